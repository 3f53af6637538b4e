/*
 * Shows a mall category screen with a banner image and two vertical lists, each filled by its own
 * POST request whose JSON array is parsed into GoodsTypeInfo items. initData creates the backing
 * lists and adapters, findById binds the views, and initView attaches the adapters and listeners
 * and then starts both requests, so it needs the other two to have run first. Tapping an item in
 * either list opens MallGoodsListActivity with that item, a position string and a flag saying
 * which list it came from. Scrolling fades the header bar and status bar from transparent to solid
 * over the first 340 pixels.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallHotGoodsAdapter;
import com.hk.meltavo.mall.adapter.MallShopTypeAdapter;
import com.hk.meltavo.mall.model.GoodsTypeInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ObservableScrollView;
import com.hk.meltavo.view.refresh.BGANormalRefreshViewHolder;
import com.hk.meltavo.view.refresh.BGARefreshLayout;
import com.hk.meltavo.view.refresh.BGARefreshViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 *
 * 商城分类 activity
 */

public class MallGoodsTypeActivity extends BaseHeadActivity implements View.OnClickListener {
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView rv_mail_hot, rv_type;
    private ObservableScrollView scroll_mail;
    private RelativeLayout rl_search;
    /**
     * Backs mShopTypeAdapter in rv_type; it is filled from the findSubclass.do response and clicks
     * index into it.
     */
    private ArrayList<GoodsTypeInfo> mFirstTypes;
    /**
     * Backs mHotShopAdapter in rv_mail_hot; it is filled from the findParentByid.do response.
     */
    private ArrayList<GoodsTypeInfo> mSecondTypes;
    private MallShopTypeAdapter mShopTypeAdapter;
    private MallHotGoodsAdapter mHotShopAdapter;
    ImageView banner_mail;
    private DisplayImageOptions options;

    private ImageLoader loader;

    /**
     * Only set here in the shown code, so the search screen always gets subType 0.
     */
    private int goodsType = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_type, false);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // The adapters hold these same list objects, so the responses clear and refill them in
        // place rather than replacing them; a new list would not reach the adapter.
        mFirstTypes = new ArrayList<>();
        mSecondTypes = new ArrayList<>();
        mShopTypeAdapter = new MallShopTypeAdapter(this, mFirstTypes);
        mHotShopAdapter = new MallHotGoodsAdapter(this, mSecondTypes);
    }

    @Override
    protected void findById() {
        banner_mail = (ImageView) findViewById(R.id.banner_mail);
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(0)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();
        // The banner loads with the options just built, showing the loading drawable until the
        // image arrives or if it fails.
        loader.displayImage(ImageUlr.classify, banner_mail, options);

        rv_mail_hot = (RecyclerView) findViewById(R.id.rv_mail_hot);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rv_type = (RecyclerView) findViewById(R.id.rv_type);
        // Stays hidden until the first successful findSubclass.do response makes it visible.
        rv_type.setVisibility(View.GONE);
        scroll_mail = (ObservableScrollView) findViewById(R.id.scroll_mail);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        // iv_back is declared outside this class, so it is assigned here for setListener to attach
        // the click handler.
        iv_back = (ImageView) findViewById(R.id.iv_back);

    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_mail_hot.setLayoutManager(linearLayoutManager);
        rv_type.setLayoutManager(linearLayoutManager1);
        rv_mail_hot.setAdapter(mHotShopAdapter);
        rv_type.setAdapter(mShopTypeAdapter);
        // Both lists sit inside scroll_mail, so turning off their own nested scrolling lets the
        // outer view do the scrolling and report the offsets that drive the header fade.
        rv_type.setNestedScrollingEnabled(false);
        rv_mail_hot.setNestedScrollingEnabled(false);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is off, and the delegate below also ends any refresh at once, so no
        // reload is ever triggered from here.
        mRefreshLayout.setPullDownRefreshEnable(false);
        setListener();
    }

    private void setListener() {
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mRefreshLayout.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means no load-more is started.
                return false;
            }
        });
        iv_back.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        mShopTypeAdapter.setOnItemClickListener(new MallShopTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallGoodsTypeActivity.this, MallGoodsListActivity.class);
                // The tapped GoodsTypeInfo goes in whole, and the position is sent as a string, so
                // position 2 becomes "2".
                intent.putExtra("goodsTypeInfo", mFirstTypes.get(position));
                intent.putExtra("position", position + "");
                intent.putExtra("isHotGoods", false);
                startActivity(intent);
            }
        });
        mHotShopAdapter.setOnItemClickListener(new MallHotGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i("position", mSecondTypes.get(position).getParentId() + "");
                Intent intent = new Intent(MallGoodsTypeActivity.this, MallGoodsListActivity.class);
                intent.putExtra("goodsTypeInfo", mSecondTypes.get(position));
                // The position is derived from the item's parent id rather than its list index: a
                // parentId of 3 sends "2", a parentId of 1 sends "0".
                intent.putExtra("position", (mSecondTypes.get(position).getParentId() - 1) + "");
                intent.putExtra("isHotGoods", true);
                startActivity(intent);
            }
        });
        mRefreshLayout.setRefreshScaleDelegate(new BGARefreshLayout.BGARefreshScaleDelegate() {
            @Override
            public void onRefreshScaleChanged(float scale, int moveYDistance) {
                // Any downward pull distance hides the header; it returns only through
                // onRefreshCancel.
                if (moveYDistance > 0) {
                    rl_head.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefreshCancel() {
                mRefreshLayout.endRefreshing();
                rl_head.setVisibility(View.VISIBLE);
            }
        });
        scroll_mail.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 改变标题颜色，透明度
                if (y <= 0) {
                    // At the top or overscrolled (y of 0 or less) the header is fully transparent.
                    StatusBarUtil.setTranslucentForImageView(MallGoodsTypeActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (y > 0 && y <= 340) {
                    // Alpha grows linearly with the scroll offset: y = 170 gives 170 * 255 / 340 =
                    // 127.5, which rounds to 128, and y = 340 gives 255.
                    float scale = y * 255.0F / 340.0F;
                    int i = Math.round(scale);
                    StatusBarUtil.setColor(MallGoodsTypeActivity.this, ContextCompat.getColor(MallGoodsTypeActivity.this, R.color.lanshe), i);
                    rl_head.setBackgroundColor(Color.argb(i, 99, 174, 138));
                } else {
                    // Past 340 pixels the header and status bar stay fully opaque.
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(MallGoodsTypeActivity.this, ContextCompat.getColor(MallGoodsTypeActivity.this, R.color.lanshe), 255);
                }
            }
        });
        notifyData();
    }

    private void notifyData() {
        // First of two independent requests; each fills only its own list, so they can finish in
        // either order.
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findSubclass.do";
        HttpUtil.doPostCon(url, "MALL_GOODS_TYPE", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The body is parsed as a JSON array of GoodsTypeInfo through a TypeToken, since a
                // generic list type cannot be passed as a plain class.
                ArrayList<GoodsTypeInfo> goodsTypeInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsTypeInfo>>() {
                }.getType());
                // Clearing before addAll replaces the old contents instead of appending duplicates
                // when the request runs again.
                mFirstTypes.clear();
                mFirstTypes.addAll(goodsTypeInfos);
                mShopTypeAdapter.notifyDataSetChanged();
                // The category list is shown only after its data has arrived.
                rv_type.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(VolleyError error) {
                // Failures are only logged, so rv_type stays hidden and the list keeps whatever it
                // held.
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
        // Second request, for the hot list in rv_mail_hot, which is visible from the start and
        // stays empty until this succeeds.
        String url2 = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findParentByid.do";
        HttpUtil.doPostCon(url2, "MALL_GOODS_TYPE1", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ArrayList<GoodsTypeInfo> goodsTypeInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsTypeInfo>>() {
                }.getType());
                // Same in-place replacement as the first request, and the adapter is notified
                // right after.
                mSecondTypes.clear();
                mSecondTypes.addAll(goodsTypeInfos);
                mHotShopAdapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(MallGoodsTypeActivity.this, SearchActivity.class);
                // The search screen is opened with type 2 and the goodsType value as subType.
                intent.putExtra("type", 2);
                intent.putExtra("subType", goodsType);
                startActivity(intent);
                break;
        }
    }

}
