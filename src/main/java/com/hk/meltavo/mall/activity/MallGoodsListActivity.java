/*
 * Shows one goods category as a vertically scrolling list, with a banner header picked by the
 * position extra, and pages more goods in from the server as the user reaches the end. initData
 * reads the intent extras and builds the shared list and adapter, findById creates the image
 * loader and finds the views, and initView, which needs both, sets up the list and calls
 * setListener, which sends the first request. notifyData fetches page 1 and replaces the list,
 * while loadData appends the page held in pageIndex. Both post the same kind of body to the same
 * endpoint and fill the mGoodsListInfos list the adapter draws from, and a scroll listener fades
 * the title bar in as the banner leaves view.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.mall.model.GoodsTypeInfo;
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

/**
 * Acts as its own click listener for the back button and the search bar.
 */
public class MallGoodsListActivity extends BaseHeadActivity implements View.OnClickListener {
    private GRecyclerView rvOtherGoods;
    /**
     * Backing list shared with mGenuineAdapter; it is cleared and refilled or appended in place,
     * so the adapter keeps drawing from the same reference.
     */
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    /**
     * Running sum of vertical scroll deltas, i.e. how far the list has moved from its top since
     * the listener was attached; it drives the title bar alpha.
     */
    private int mDistanceY;
    /**
     * Scroll distance in pixels over which the title bar goes from clear to opaque; set in
     * initView from the screen width.
     */
    private int headHeight;
    private GoodsTypeInfo mGoodsTypeInfo;
    /**
     * Page of the last request, starting at 1; reset by notifyData, raised by onLoadMore and
     * lowered again when that load fails.
     */
    private int pageIndex;
    private MallGoodListAdapter mGenuineAdapter;
    private RelativeLayout rlSearch;
    /**
     * When true, both request builders also send the category's type_id.
     */
    private boolean isHotGoods;
    private ImageLoader loader;
    private DisplayImageOptions options;
    /**
     * Category number from the intent as a string; values "1" to "18" pick the banner, and it is
     * passed on to search as subType.
     */
    String position;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_other_goods,false);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex=1;
        mDistanceY=0;
        mGoodsListInfos=new ArrayList<>();
        mGenuineAdapter=new MallGoodListAdapter(this,mGoodsListInfos);
        // The intent must carry goodsTypeInfo: both request builders read its parentId without a
        // null check.
        mGoodsTypeInfo=getIntent().getParcelableExtra("goodsTypeInfo");
        // Must be present: initView switches on it, and a Java switch on a null string throws
        // NullPointerException.
        position = getIntent().getStringExtra("position");
        isHotGoods=getIntent().getBooleanExtra("isHotGoods",false);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		 View headView = View.inflate(this, R.layout.banner_head, null);
	     ImageView banner_mail = (ImageView) headView.findViewById(R.id.banner_mail);
		 // loader and options come from findById, so findById must have run before this. Any value
		 // outside "1" to "18" makes no load call and the header keeps whatever the layout gives
		 // it.
		 switch (position) {
            case "1":
                 loader.displayImage(ImageUlr.classify_1,banner_mail,options);
                break;
            case "2":
                loader.displayImage(ImageUlr.classify_2,banner_mail,options);
                break;
            case "3":
                loader.displayImage(ImageUlr.classify_3,banner_mail,options);
                 break;
             case "4":
                 loader.displayImage(ImageUlr.classify_4,banner_mail,options);
                 break;
             case "5":
                 loader.displayImage(ImageUlr.classify_5,banner_mail,options);
                 break;
             case "6":
                 loader.displayImage(ImageUlr.classify_6,banner_mail,options);
                 break;
             case "7":
                 loader.displayImage(ImageUlr.classify_7,banner_mail,options);
                 break;
             case "8":
                 loader.displayImage(ImageUlr.classify_8,banner_mail,options);
                 break;
             case "9":
                 loader.displayImage(ImageUlr.classify_9,banner_mail,options);
                 break;
                case "10":
                    loader.displayImage(ImageUlr.classify_10,banner_mail,options);
                 break;
             case "11":
                 loader.displayImage(ImageUlr.classify_11,banner_mail,options);
                 break;
             case "12":
                 loader.displayImage(ImageUlr.classify_12,banner_mail,options);
                 break;
             case "13":
                 loader.displayImage(ImageUlr.classify_13,banner_mail,options);
                 break;
             case "14":
                 loader.displayImage(ImageUlr.classify_14,banner_mail,options);
                 break;
             case "15":
                 loader.displayImage(ImageUlr.classify_15,banner_mail,options);
                 break;
             case "16":
                 loader.displayImage(ImageUlr.classify_16,banner_mail,options);
                 break;
             case "17":
                 loader.displayImage(ImageUlr.classify_17,banner_mail,options);
                 break;
             case "18":
                 loader.displayImage(ImageUlr.classify_18,banner_mail,options);
                 break;

		 }
        // Added as a header row, so the banner scrolls away with the items, and that scroll is
        // what mDistanceY measures.
        rvOtherGoods.addHeaderView(headView);

        // Pull-to-refresh is off; loading more at the end becomes available once notifyData
        // enables it.
        rvOtherGoods.setPullRefreshEnabled(false);


        rvOtherGoods.setLayoutManager(layoutManager);
        rvOtherGoods.setAdapter(mGenuineAdapter);


        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Example: a 1080 px wide screen gives 1080 / 2.5 = 432 px; at a density of 3, 80 dp is
        // 240 px, so headHeight is 192 px.
        float temp = size.x * 1.0f / 2.5f;
        headHeight = Math.round(temp) - DensityUtil.dip2px(this, 80);
        // Registers the listeners and sends the first request, so it has to come after the adapter
        // is attached and headHeight is known.
        setListener();
    }

    @Override
    protected void findById() {
        // Built here rather than in initView because initView already needs the loader and options
        // for the banner.
        loader=ImageLoader.getInstance();
        options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weixianshi_log)
                .showImageForEmptyUri(R.drawable.weixianshi_log)
                .showImageOnFail(R.drawable.weixianshi_log)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        rvOtherGoods = (GRecyclerView) findViewById(R.id.rv_other_goods);
        // iv_back and rl_head are not declared in this class; they come from BaseHeadActivity.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rlSearch = ((RelativeLayout) findViewById(R.id.rl_search));

    }

    private void setListener() {
        iv_back.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        rvOtherGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while the content moves up, so the sum grows as the user scrolls
                // down and falls back toward 0 going up.
                mDistanceY += dy;

                // fade the title bar in while the banner scrolls out of view
                if (mDistanceY <= 0) {
                    StatusBarUtil.setTranslucentForImageView(MallGoodsListActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (mDistanceY > 0 && mDistanceY <= headHeight) {

                    // Linear ramp from 0 to 255 over headHeight; with headHeight 192 and
                    // mDistanceY 96, 96 * 255 / 192 = 127.5, rounded to 128.
                    float scale = (float) mDistanceY * 255 / headHeight;
                    int alpha = Math.round(scale);
                    StatusBarUtil.setColor(MallGoodsListActivity.this, ContextCompat.getColor(MallGoodsListActivity.this, R.color.lanshe), alpha);
                    rl_head.setBackgroundColor(Color.argb(alpha, 99, 174, 138));
                } else {
                    // Past headHeight the bar and status bar stay fully opaque.
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(MallGoodsListActivity.this, ContextCompat.getColor(MallGoodsListActivity.this, R.color.lanshe), 255);
                }
            }
        });

        rvOtherGoods.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Shows the title bar again, since refreshDelegate hides it while the list is
                // being pulled.
                rl_head.setVisibility(View.VISIBLE);
                // The refresh indicator is closed at once; the reload then runs with no spinner
                // showing.
                rvOtherGoods.refreshComplete();
                notifyData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request; loadData undoes this if the
                // request fails.
                pageIndex++;
                loadData();
            }
        });

        rvOtherGoods.setRefreshStateListener(new GRecyclerView.RefreshStateListener() {
            @Override
            public void onCancel() {
                rl_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshDelegate(float delegate) {
                // Any positive pull distance hides the title bar; onCancel or onRefresh brings it
                // back.
                if (delegate > 0) {
                    rl_head.setVisibility(View.GONE);

                }

            }
        });

        mGenuineAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallGoodsListActivity.this, MallGoodsDetailActivity.class);
                // position is the adapter's index into mGoodsListInfos, the same list it draws, so
                // it matches the tapped row.
                intent.putExtra("goodsId", mGoodsListInfos.get(position).getGoodsId());
                intent.putExtra("panduan_jimai", "2");
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        // First load of the category, sent once the list and its listeners are in place.
        notifyData();
    }

    /**
     * Reloads the first page and replaces the whole list, so paging starts again from page 1.
     */
    private void notifyData() {
        // Resetting here means the next load-more asks for page 2, however far paging had gone
        // before.
        pageIndex = 1;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("parentId", mGoodsTypeInfo.getParentId());
            jsonObject.put("pageIndex", 1);
            // Hot-goods lists narrow the query by the category's type id as well as its parent.
            if (isHotGoods){
                jsonObject.put("type_id",mGoodsTypeInfo.getTypeId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());

        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsAll.do", "MALL_GOODS_QUERY", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener
        ) {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)){
                    // Closes any refresh state before the list is rebuilt.
                    rvOtherGoods.refreshComplete();
                    Gson gson=new Gson();

                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {}.getType());
                    // Load-more is switched on again for each first page, undoing an end-of-list
                    // state left by an earlier short page.
                    rvOtherGoods.setLoadingMoreEnabled(true);
                    // A reply with fewer than 10 items is taken as the last page: the footer shows
                    // no more and load-more is turned off, so with 7 items no second request is
                    // made.
                    if (goodsListInfos.size()<10){
                        rvOtherGoods.setNoMore(true);
                        rvOtherGoods.setLoadingMoreEnabled(false);
                    }
                    // Replaces the whole list with page 1, dropping any pages appended earlier.
                    mGoodsListInfos.clear();
                    mGoodsListInfos.addAll(goodsListInfos);
                    mGenuineAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                if (error.networkResponse != null) {
                    LogUtil.i(error.networkResponse.statusCode+"");
                }
            }

            @Override
            public void onStateError() {

            }
        });
    }

    /**
     * Fetches the page in pageIndex and appends it; called from onLoadMore after the page number
     * has been raised.
     */
    public void loadData(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("parentId", mGoodsTypeInfo.getParentId());
            jsonObject.put("pageIndex", pageIndex);
            if (isHotGoods){
                jsonObject.put("type_id",mGoodsTypeInfo.getTypeId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());

        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsAll.do", "MALL_GOODS_QUERY", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener
        ) {
            @Override
            public void onSuccess(String result) {
                // The footer is released as soon as a reply arrives. The error and
                // state-error callbacks release it too, so the list is not left stuck in
                // loading.
                rvOtherGoods.loadMoreComplete();
                if (!TextUtils.isEmpty(result)){
                    Gson gson=new Gson();

                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {}.getType());

                    // A short page marks the end of the list, but unlike notifyData this leaves
                    // load-more enabled.
                    if (goodsListInfos.size()<10){
                        rvOtherGoods.setNoMore(true);
                    }
                    // Appends rather than replaces, so items follow the pages in the order their
                    // replies arrive.
                    mGoodsListInfos.addAll(goodsListInfos);
                    mGenuineAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // Undoes the increment from onLoadMore so the next attempt asks for the same page:
                // page 3 failing drops pageIndex back to 2, and the retry raises it to 3 again.
                pageIndex--;
                rvOtherGoods.loadMoreComplete();
            }

            @Override
            public void onStateError() {
                pageIndex--;
                rvOtherGoods.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent; a view id can match at most one of them.
        if (v.getId()==R.id.iv_back){
            finish();
        }
		 if (v.getId()==R.id.rl_search){
			 Intent intent=new Intent(this, SearchActivity.class);
			 // Opens search with type 2 and this category's position as subType.
			 intent.putExtra("type",2);
			 intent.putExtra("subType",position);
			 startActivity(intent);
		 }
    }
}
