/*
 * Shows a searchable list of goods under a banner header. The list is filtered by a province id
 * and a parent category id kept in static fields of MallMainActivity. The title bar and status bar
 * fade in as the list scrolls. Each onResume copies the region and category labels from those
 * fields and reloads, so returning from the two selector screens refreshes the results. A search
 * action also reloads, with the typed text as the goods name. notifyData replaces mGoodsListInfos
 * with the parsed response. A tap opens the goods detail screen, passing the chosen item's fields
 * along.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.myself.MycollectionActivity;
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

public class MallConsignmentActivity extends BaseHeadActivity {

    private EditText et_search;
    private GRecyclerView rvGenuine;
    /**
     * Running total of vertical scroll in pixels, summed from every dy; it drives the header
     * opacity.
     */
    private int mDistanceY;
    /**
     * Scroll distance over which the header goes from transparent to opaque, computed in initView.
     */
    private int headHeight;
    TextView region;
    TextView classify;

    private DisplayImageOptions options;
    private ImageLoader loader;
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    private MallGoodListAdapter mMallGoodListAdapter;
    LinearLayout provincial;
    LinearLayout classification;
    /**
     * Read from the "type" extra, default 0, and used only to choose the banner image.
     */
    int type;
    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_commission, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
       type = getIntent().getIntExtra("type",0);
        mDistanceY = 0;
        mGoodsListInfos = new ArrayList<>();
        mMallGoodListAdapter = new MallGoodListAdapter(this, mGoodsListInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        region.setText(MallMainActivity.region);
        classify.setText(MallMainActivity.classify);
        // Clearing and notifying first empties the list on screen, so old results are not shown
        // while the new request is pending.
        mGoodsListInfos.clear();
        mMallGoodListAdapter.notifyDataSetChanged();
        notifyData();
    }

    @Override
    protected void findById() {
        et_search = (EditText) findViewById(R.id.et_search);
        region= (TextView) findViewById(R.id.region);
        classify= (TextView) findViewById(R.id.classify);
        rvGenuine = (GRecyclerView) findViewById(R.id.rv_genuine);
        provincial= (LinearLayout) findViewById(R.id.provincial);
        classification= (LinearLayout) findViewById(R.id.classification);
        // Tapping the province area opens MycollectionActivity, and the classification area opens
        // MycollectionRegionActivity. On return, onResume rereads the MallMainActivity fields.
        provincial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MallConsignmentActivity.this, MycollectionActivity.class);
                MallConsignmentActivity.this.startActivity(intent);

            }
        });
        classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MallConsignmentActivity.this, MycollectionRegionActivity.class);
                MallConsignmentActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast and consumes the action without sending a
                    // request.
                    if ("".equals(et_search.getText().toString())) {
                        showShortToastByString("搜素不能为空");
                        return true;
                    }
                    // A non-empty query clears the list, then notifyData sends the field's text as
                    // goods_name.
                    mGoodsListInfos.clear();
                    mMallGoodListAdapter.notifyDataSetChanged();
                    notifyData();
                    return true;
                }
                // Other editor actions return false, so their default handling still runs.
                return false;
            }
        });
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading)      //设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)        //设置图片的解码类型
                .build();                                   //构建完成
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View header = View.inflate(this,R.layout.banner_head,null);
        ImageView banner_mail = (ImageView) header.findViewById(R.id.banner_mail);
        banner_mail.setVisibility(View.GONE);
        // type 1 loads the NEW_PRODUCTS image; 2 and any other value load rementuijian.
        if(type == 1){
            loader.displayImage(ImageUlr.NEW_PRODUCTS,banner_mail, options);
        }else if(type == 2){
            loader.displayImage(ImageUlr.rementuijian,banner_mail, options);
        }else{
            loader.displayImage(ImageUlr.rementuijian,banner_mail, options);
        }
        rvGenuine.addHeaderView(header);
        // Pull-to-refresh and load-more are both off, so this list only changes through
        // notifyData.
        rvGenuine.setPullRefreshEnabled(false);
        rvGenuine.setLoadingMoreEnabled(false);
        rvGenuine.setLayoutManager(layoutManager);
        rvGenuine.setAdapter(mMallGoodListAdapter);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        float temp = size.x * 1.0f / 2.5f;
        // Header height is the screen width divided by 2.5, minus 80dp. A 1080 px wide screen, at
        // a density where 80dp is 240 px, gives 432 − 240 = 192 px.
        headHeight = Math.round(temp)-DensityUtil.dip2px(this,80);
        setListener();
    }

    private void setListener() {
        rvGenuine.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back up, so the sum falls toward 0 and the header
                // fades out again.
                mDistanceY += dy;
                if (mDistanceY <= 0) {
                    StatusBarUtil.setTranslucentForImageView(MallConsignmentActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (mDistanceY > 0 && mDistanceY <= headHeight) {
                    // Alpha scales linearly with distance. With headHeight 192, a distance of 96
                    // gives 96 × 255 / 192 = 127.5, rounded to 128.
                    float temp = mDistanceY * 255.0f / headHeight;
                    int scale = Math.round(temp);
                    StatusBarUtil.setColor(MallConsignmentActivity.this, ContextCompat.getColor(MallConsignmentActivity.this, R.color.lanshe), scale);
                    rl_head.setBackgroundColor(Color.argb(scale, 99, 174, 138));
                } else {
                    // Beyond headHeight the bar stays fully opaque.
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(MallConsignmentActivity.this, ContextCompat.getColor(MallConsignmentActivity.this, R.color.lanshe), 255);
                }
            }
        });
        mMallGoodListAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallConsignmentActivity.this, MallGoodsDetailActivity.class);
                intent.putExtra("goodsId", mGoodsListInfos.get(position).getGoodsId());
                intent.putExtra("panduan_jimai","3");
                intent.putExtra("origin", mGoodsListInfos.get(position).getOrigin());
                intent.putExtra("region", mGoodsListInfos.get(position).getRegion());
                // store_join_id is sent as a string by concatenating it with "".
                intent.putExtra("store_join_id", mGoodsListInfos.get(position).getStore_join_id()+"");
                intent.putExtra("freight", mGoodsListInfos.get(position).getFreight());
                // These static fields are written before startActivity, so they already hold this
                // region and "3" when the detail screen opens.
                HomeFrameActivity.shopping_site_text=MallMainActivity.region;
                HomeFrameActivity.shopping_site_hotboom="3";
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        notifyData();
    }

    private void notifyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Filters come from MallMainActivity's static fields at the moment of the call. The
            // current search text, empty or not, goes as goods_name.
            jsonObject.put("proId", MallMainActivity.proId);
            jsonObject.put("goods_name", et_search.getText().toString());
            jsonObject.put("parentId", MallMainActivity.parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsDGList.do";
        HttpUtil.doPostCon(url, "queryGoodsDGList", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("json返回值", result.toString());
                // An empty body leaves the previous list in place.
                if (!result.equals("")) {
                    Gson gson = new Gson();
                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {
                    }.getType());
                    // Replaces the whole list, so the screen shows exactly the server's array for
                    // these filters.
                    mGoodsListInfos.clear();
                    mGoodsListInfos.addAll(goodsListInfos);
                    mMallGoodListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
    }
}
