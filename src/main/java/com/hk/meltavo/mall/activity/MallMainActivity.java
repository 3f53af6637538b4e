/*
 * Runs the mall home screen: an auto-playing banner, shortcut icons that open other mall screens,
 * and a vertical list of goods fetched from the server. It also asks the server whether the
 * signed-in user has passed the seller audit. If so, it stores the returned join id in a static
 * field and reveals a seller button that opens a menu dialog. One option in that menu opens a
 * second dialog whose choice is sent back to the server together with that join id. Scrolling the
 * page fades the title bar and status bar from transparent to solid over the banner height.
 * initView needs the adapter from initData and the views and menu dialog from findById to exist
 * already.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.GlideImageLoader;
import com.hk.meltavo.view.ObservableScrollView;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.dialog.MyWhiteDialog;
import com.hk.meltavo.view.refresh.BGANormalRefreshViewHolder;
import com.hk.meltavo.view.refresh.BGARefreshLayout;
import com.hk.meltavo.view.refresh.BGARefreshViewHolder;
import com.hk.meltavo.view.refresh.GRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the single click listener for every shortcut icon and the seller button, and
 * routes taps by view id in onClick.
 */
public class MallMainActivity extends BaseHeadActivity implements View.OnClickListener{

    private ImageView iv_mail_secKill;
    private ImageView iv_mail_salablePro;
    ImageView iv_mail_salablePros;
    private ImageView iv_mail_classify;
    private ImageView iv_collect;
    private ImageView iv_shop_car;
    private GRecyclerView rvGenuine;
    /**
     * The same list instance is handed to the adapter in initData, so refreshes must clear and
     * refill it in place rather than assign a new list.
     */
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    private MallGoodListAdapter mMallGoodListAdapter;
    private Banner homeBanner;
    private BGARefreshLayout mRefreshLayout;
    private int mDistanceY;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque; computed
     * in initView from the screen width.
     */
    private int headHeight;
    private ObservableScrollView scrollMail;
    /**
     * Seller menu dialog; its item types are handled in setListener and it is shown by the seller
     * button.
     */
    private MyWhiteDialog mDialog;
    private MyDialog wakeDialog;
    private MyWhiteDialog conSellDialog;

    /**
     * Join id returned by the audit query when the user is an approved seller; stays null
     * otherwise, and wakeSetting sends whatever value it holds.
     */
    public static String store_join_id = null;
    public  static  String region ="广东省";//商品所处省份
    public static   String proId="19";//省份id
    public static   String classify="全部分类";//商品所处分类里
    public static   String parentId="0";//分类Id
    


    /**
     * Created with this activity as its argument when the instance is constructed; queryAuditState
     * reads the user id from the second element of jies().
     */
    DENGLI_I denglu_cu=new DENGLI_I(MallMainActivity.this);
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mall_main, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mDistanceY = 0;
        mGoodsListInfos = new ArrayList<>();
        mMallGoodListAdapter = new MallGoodListAdapter(this, mGoodsListInfos);
    }

    @Override
    protected void findById() {
        iv_mail_salablePros= (ImageView) findViewById(R.id.iv_mail_salablePros);
        homeBanner = (Banner) findViewById(R.id.home_banner);
        rvGenuine = (GRecyclerView) findViewById(R.id.rv_genuine);
        scrollMail = (ObservableScrollView) findViewById(R.id.scroll_mail);
        iv_mail_secKill = (ImageView) findViewById(R.id.iv_mail_secKill);
        iv_mail_classify = (ImageView) findViewById(R.id.iv_mail_classify);
        iv_mail_salablePro = (ImageView) findViewById(R.id.iv_mail_salablePro);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_shop_car = (ImageView) findViewById(R.id.iv_shop_car);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        mDialog = new MyWhiteDialog(this);
        mDialog.initSellerDialog(2);
        initBanner();
        queryAuditState();


    }

    /**
     * Feeds three fixed image addresses to the banner with a centered circle indicator, switching
     * every 2500 ms.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        images.add(ImageUlr.MallMainActivityinitBanner_1);
        images.add(ImageUlr.MallMainActivityinitBanner_2);
        images.add(ImageUlr.MallMainActivityinitBanner_3);
        // 设置banner样式
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        homeBanner.setImages(images);
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(2500);
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        homeBanner.start();
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.text_mall));
        setMargin();
        iv_right.setImageResource(R.mipmap.ic_common_seller);
        iv_right.setVisibility(View.GONE);
        wakeDialog = new MyDialog(this);
        wakeDialog.initConWakeDialog();
        wakeDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                wakeDialog.dismiss();
                // Maps the dialog choice to the value the server expects: choice 1 is sent as
                // state 2, and any other choice as state 1.
                int types = type == 1 ? 2 : 1;
                wakeSetting(types);
            }
        });
        //下拉刷新设置
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is disabled on both the outer layout and the list, and the list does
        // not load more pages, so the goods list is fetched once per screen.
        mRefreshLayout.setPullDownRefreshEnable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvGenuine.setPullRefreshEnabled(false);
        rvGenuine.setLoadingMoreEnabled(false);
        rvGenuine.setLayoutManager(layoutManager);
        rvGenuine.setAdapter(mMallGoodListAdapter);

        // Banner height is treated as width divided by 2.5, minus 80dp converted to pixels. For
        // example, a 1080-pixel-wide screen gives 432 minus that pixel value.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        float temp = size.x * 1.0f / 2.5f;
        headHeight = Math.round(temp) - DensityUtil.dip2px(this, 80);

        // Listeners are attached last because they use headHeight, the adapter and mDialog set up
        // above.
        setListener();
    }

    /**
     * Sends the chosen state for the stored join id behind a progress dialog, and reports success
     * or failure with a toast on every outcome.
     */
    private void wakeSetting(int state) {
        showDialog();
        mCustomProgressDialog.setContent(getString(R.string.setting_ing));
        JSONObject jsonObject = new JSONObject();
        try {
            // If the audit has not yet set store_join_id, it is null here, and org.json's put with
            // a null value removes the key, so the request goes without it.
            jsonObject.put("store_join_id", store_join_id);
            jsonObject.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updateGoodsOrmant.do";
        HttpUtil.doPostCon(path, "updateGoodsOrmant", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                showShortToastByString(getString(R.string.setting_success));
            }

            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                showShortToastByString(getString(R.string.setting_fail));
            }

            @Override
            public void onStateError() {
                dismissDialog();
                showShortToastByString(getString(R.string.setting_fail));
            }
        });
    }
    /**
     * Asks the server for this user's audit state; only the JSON code field decides what happens
     * next.
     */
    public  void queryAuditState() {
        String[]  yoas_s =denglu_cu.jies();
        String  regpath =  com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/queryAuditState?userId="+yoas_s[1]+"&item=5" ;
        Log.i("返回值----",regpath);
        HttpUtil.doPostConsignJson(regpath, "queryAuditState", null, new VolleyUnInterfaceJson(MallMainActivity.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("返回值",jsonObj.toString());
                    int code=jsonObj.getInt("code");
                    if(code == -1){

                    }else  if(code == 2||code ==1) {//审核通过后显示卖家入口
                        store_join_id=jsonObj.getString("joinId");
                        iv_right.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(MallMainActivity.this,"服务器错误",Toast.LENGTH_SHORT).show();
                LogUtil.i(error.toString());
            }
        });

    }
    /**
     * Wires every interactive piece of the screen, then triggers the first goods load.
     */
    private void setListener() {
        iv_mail_secKill.setOnClickListener(this);
        iv_mail_salablePro.setOnClickListener(this);
        iv_mail_salablePros.setOnClickListener(this);
        iv_mail_classify.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_shop_car.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        mRefreshLayout.setRefreshScaleDelegate(new BGARefreshLayout.BGARefreshScaleDelegate() {
            @Override
            public void onRefreshScaleChanged(float scale, int moveYDistance) {
                // Any downward pull hides the title bar; it is shown again only when the pull is
                // cancelled.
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
        // In the lambda, this refers to the activity. The three branches cover y at or above the
        // top, y within the banner, and y past it.
        scrollMail.setOnScollChangedListener((scrollView, x, y, oldx, oldy) -> {
            if (y <= 0) {   //设置标题的背景颜色
                StatusBarUtil.setTranslucentForImageView(MallMainActivity.this,  null);
                rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
            } else if (y > 0 && y <= headHeight) { //滑动距离小于banner图的高度时，背景颜色透明度渐变
                // Alpha grows linearly with scroll. For example, with headHeight 192 and y 96,
                // 96*255/192 = 127.5, which rounds to 128. When headHeight is zero or negative
                // this branch cannot be reached, so there is no division by zero.
                float scale = (float) y * 255 / headHeight;
                int scales = Math.round(scale);
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.lanshe),scales);
                rl_head.setBackgroundColor(Color.argb(scales, 99, 174, 138));
            } else {//滑动到banner下面设置普通颜色
                rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.lanshe), 255);

            }
        });
        // Any refresh that does start is ended at once, and loading more is always refused by
        // returning false.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mRefreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        mDialog.setOnSettingListener(new MyWhiteDialog.ItemListener() {
            @Override
            public void onSetting(int type) {
                switch (type) {
                    case 1:
                        Intent intent = new Intent(MallMainActivity.this, MallMyDataActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(MallMainActivity.this, MallSellMyOrderActivity.class);
                        startActivity(intent2);
                        break;
                    case 6:
                        wakeDialog.show();
                        break;
                }
            }
        });
        mMallGoodListAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallMainActivity.this, MallGoodsDetailActivity.class);//进入详情界面
                // Passes the tapped row's goods id and a fixed "2" marker to the detail screen,
                // and relies on position indexing the current contents of mGoodsListInfos.
                intent.putExtra("goodsId", mGoodsListInfos.get(position).getGoodsId());
                intent.putExtra("panduan_jimai","2");
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        notifyData();

    }

    /**
     * Posts type 3 to the goods list endpoint and expects a JSON array of goods in the response
     * body.
     */
    private void notifyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsFiftyList.do", "MALL_GOODS_QUERY", jsonObject,
                new VolleyInterface(MallMainActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("json返回值", result.toString());
                        // An empty body leaves the current list untouched, so a failed or empty
                        // reload does not wipe rows already shown.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {
                            }.getType());
                            // Replaces the contents of the shared list and tells the adapter to
                            // redraw it in full.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right://卖家入口
                mDialog.show();
                break;
            case R.id.iv_mail_secKill://必抢
                Intent intent2 = new Intent(this, MallGoodsNewActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.iv_mail_salablePro://真品大卖场
                Intent intent = new Intent(this, MallGoodsNewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;


            case R.id.iv_mail_salablePros://寄售
                Intent intent3 = new Intent(this, MallConsignmentActivity.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);
                break;
            case R.id.iv_mail_classify://分类
                Intent intent1 = new Intent(this, MallGoodsTypeActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_collect://我的收藏界面
                Intent intent4 = new Intent(this, MallCollectActivity.class);
                startActivity(intent4);
                break;
            case R.id.iv_shop_car://购物车界面
                Intent intent5 = new Intent(this, MallShopCarActivity.class);
                startActivity(intent5);
                break;
        }
    }
}
