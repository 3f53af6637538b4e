/*
 * Shows a single, unpaged list of goods whose title, banner and server endpoint depend on the
 * integer type extra, and fades the title bar in as the banner scrolls away. initData reads type
 * and builds the shared list and adapter, findById finds the list view, and initView builds the
 * image options, adds the banner header, attaches the adapter and calls setListener, which sends
 * the only request. notifyData replaces the whole list from the reply; pull refresh and load-more
 * are both off, so no further pages are requested.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.refresh.GRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodsNewActivity extends BaseHeadActivity {
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    private MallGoodListAdapter mMallGoodListAdapter;
    /**
     * Running sum of vertical scroll deltas since the listener was attached; drives the title bar
     * alpha.
     */
    private int mDistanceY;
    /**
     * Scroll distance in pixels over which the title bar fades from clear to opaque.
     */
    private int headHeight;
    private GRecyclerView rvGenuine;
    private ImageLoader loader;
    private DisplayImageOptions options;
	/**
	 * Intent value, 0 when absent; it picks the title and banner in initView and the endpoint in
	 * notifyData.
	 */
	int type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_genuine,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        type = getIntent().getIntExtra("type",0);
        mDistanceY=0;
        mGoodsListInfos=new ArrayList<>();
        mMallGoodListAdapter = new MallGoodListAdapter(this, mGoodsListInfos);
    }

    @Override
    protected void findById() {
        rvGenuine = (GRecyclerView) findViewById(R.id.rv_genuine);
    }

    @Override
    protected void initView() {
        loader=ImageLoader.getInstance();
        options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        View headView=View.inflate(this,R.layout.banner_head,null);
        ImageView banner_mail = (ImageView) headView.findViewById(R.id.banner_mail);
		// Types 1 and 2 get their own title; 0, 3 and any other value fall through to the last
		// title and reuse the banner of type 2.
		if (type==1){
			setTitle("新品上架");
			loader.displayImage(ImageUlr.NEW_PRODUCTS,banner_mail,options);

		}else if(type==2){
			setTitle("热销精品");
			loader.displayImage(ImageUlr.rementuijian,banner_mail,options);
		}else{
			setTitle("代购专区");
			loader.displayImage(ImageUlr.rementuijian,banner_mail,options);

		}

        rvGenuine.addHeaderView(headView);
        rvGenuine.setPullRefreshEnabled(false);
		// No paging: the single reply from notifyData is the whole list.
		rvGenuine.setLoadingMoreEnabled(false);
        rvGenuine.setLayoutManager(layoutManager);
        rvGenuine.setAdapter(mMallGoodListAdapter);

        Point size=new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The fade range is the screen width / 2.5 minus 80 dp; a 1080 px screen at density 3
        // gives 432 - 240 = 192 px.
        float temp=size.x*1.0f/2.5f;
        headHeight= Math.round(temp)- DensityUtil.dip2px(this, 80);

        setListener();
    }

    private void setListener() {
        rvGenuine.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY+=dy;

                // fade the title bar in while the banner scrolls out of view
                if (mDistanceY<=0){
                    StatusBarUtil.setTranslucentForImageView(MallGoodsNewActivity.this,null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                }else if (mDistanceY>0&&mDistanceY<=headHeight){

                    // Alpha rises linearly over headHeight; halfway, e.g. 96 of 192 px, it is
                    // 127.5, rounded to 128.
                    float scale= (float) mDistanceY*255/headHeight;
                    int alpha= Math.round(scale);
                    StatusBarUtil.setColor(MallGoodsNewActivity.this,ContextCompat.getColor(MallGoodsNewActivity.this,R.color.lanshe),alpha);
                    rl_head.setBackgroundColor(Color.argb(alpha, 99, 174, 138));
                }else{
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(MallGoodsNewActivity.this,ContextCompat.getColor(MallGoodsNewActivity.this,R.color.lanshe),255);
                }
            }
        });


         mMallGoodListAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
             @Override
              public void onClick(int position) {
                Intent intent=new Intent(MallGoodsNewActivity.this,MallGoodsDetailActivity.class);
                // position indexes mGoodsListInfos, the list the adapter draws, so it matches the
                // tapped row.
                intent.putExtra("goodsId",mGoodsListInfos.get(position).getGoodsId());
                intent.putExtra("panduan_jimai", "2");
                 MallGoodsNewActivity.this.startActivity(intent);
            }
            @Override
            public void onLongClick(int position) {

            }
        });
         notifyData();

    }

    private void notifyData() {
        JSONObject jsonObject=new JSONObject();
		String url;
		// Type 3 posts an empty JSON body to its own endpoint; every other type sends its number
		// as "type" to the shared list endpoint.
		if(type==3){
			url=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsDGList.do";
		}else{
			try {
				jsonObject.put("type",type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			url=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsFiftyList.do";
		}
		HttpUtil.doPostCon(url, "MALL_GOODS_QUERY", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener
        ) {
            @Override
            public void onSuccess(String result) {
                Log.i("json返回值",result.toString());
                // Only an empty string is skipped; otherwise the reply is read as a JSON array of
                // goods and replaces the list in place, so the adapter keeps its reference.
                if (!result.equals("")){
                    Gson gson=new Gson();
                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {}.getType());
                    mGoodsListInfos.clear();
                    mGoodsListInfos.addAll(goodsListInfos);
                    mMallGoodListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Failures only log; the list keeps what it had, which on the first load is
                // nothing.
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
    }

}
