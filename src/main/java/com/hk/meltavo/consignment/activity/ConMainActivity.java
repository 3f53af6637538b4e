/*
 * Runs the consignment home screen: a banner image, a vertical list of product categories and a
 * two-column grid of bargain stores fetched from the server. The lifecycle hooks share the work:
 * initData reads the stored join id and works out the header fade distance, findById starts the
 * seller-state query and loads the banner, and initView wires the lists, dialogs and listeners
 * before notifyData fetches the stores. A seller-state reply of 1 or 2 stores a join id and can
 * reveal the right header button. That button opens a seller menu whose sixth item opens a dialog
 * that posts a dormant state for that join id.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.hk.meltavo.consignment.adapter.ConMainGoodsAdapter;
import com.hk.meltavo.consignment.adapter.ConShopTypeAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.ObservableScrollView;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.dialog.MyWhiteDialog;
import com.hk.meltavo.view.refresh.BGANormalRefreshViewHolder;
import com.hk.meltavo.view.refresh.BGARefreshLayout;
import com.hk.meltavo.view.refresh.BGARefreshViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh delegate, click listener and white-dialog item listener itself, so the
 * refresh callbacks, the back and right buttons, and the seller menu items all come back to this
 * activity.
 */
public class ConMainActivity extends BaseHeadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, MyWhiteDialog.ItemListener {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView rvConGoods;
    private MyDialog wakeDialog;
    private ViewReplacer mViewReplacer;
    private ImageLoader loader;
    private DisplayImageOptions options;
    private RecyclerView rvType;
    private ConShopTypeAdapter mShopTypeAdapter;
    private ConMainGoodsAdapter mGoodsAdapter;
    private ArrayList<ConStoreInfo> mConBargainInfos;
    /**
     * Seller join id from SpUtil, defaulting to 0 when nothing is stored; queryAuditState can
     * overwrite it, and wakeSetting puts it into the dormant request URL.
     */
    private int consignmentJoinId;
    private MyWhiteDialog conSellDialog;
    private ObservableScrollView scrollMail;
    private ImageView banner_mail;
    /**
     * Scroll distance in pixels over which the header background and status bar go from
     * transparent to fully opaque.
     */
    private int headHeight;
    /**
     * Built in the constructor with this activity; queryAuditState sends element 1 of its jies()
     * result as the userId.
     */
    DENGLI_I denglu_cu;

    public ConMainActivity() {
        denglu_cu = new DENGLI_I(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_consignment_main, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // The cast to Integer only holds because queryAuditState stores this key as an int.
        consignmentJoinId = (Integer) SpUtil.get(this, "consignmentJoinId", 0);
        mConBargainInfos = new ArrayList<>();
        String[] goodsTypes = getResources().getStringArray(R.array.Product_category_list);
        mShopTypeAdapter = new ConShopTypeAdapter(this, goodsTypes);
        // The adapter keeps this same list instance, so notifyData refills it in place and only
        // has to call notifyDataSetChanged.
        mGoodsAdapter = new ConMainGoodsAdapter(this, mConBargainInfos);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Example: on a screen 1080 px wide, 1080 / 2.5 = 432; with 80 dp at density 3 (240 px)
        // taken off, headHeight is 192.
        float temp = size.x * 1.0f / 2.5f;
        headHeight = Math.round(temp) - DensityUtil.dip2px(this, 80.0f);
    }

    @Override
    protected void findById() {
        // The request is asynchronous, and its callback changes iv_right later, after initView has
        // set that button up.
        queryAuditState();
        banner_mail = (ImageView) findViewById(R.id.banner_mail);
        rvConGoods = (RecyclerView) findViewById(R.id.rv_con_goods);
        rvType = (RecyclerView) findViewById(R.id.rv_type);
        scrollMail = (ObservableScrollView) findViewById(R.id.scroll_mail);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        // Wraps rl_goods so its content can be swapped for loading, error or empty layouts and
        // later put back with restore.
        mViewReplacer = new ViewReplacer(findViewById(R.id.rl_goods));
        loader = ImageLoader.getInstance();
        // One placeholder drawable covers loading, an empty URI and failure; a corner radius of 0
        // keeps corners square, and RGB_565 uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weixianshi_log)
                .showImageForEmptyUri(R.drawable.weixianshi_log)
                .showImageOnFail(R.drawable.weixianshi_log)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        loader.displayImage(ImageUlr.ConMainActivityBanlin,
                banner_mail, options);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.ji_mai));
        setMargin();
        iv_right.setImageResource(R.mipmap.ic_common_seller);
        iv_right.setOnClickListener(this);
        // The button stays hidden until queryAuditState gets code 1 or 2 with a nonzero join id.
        iv_right.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off on both lists so they do not take nested scroll events
        // themselves.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(linearLayoutManager);
        rvType.setAdapter(mShopTypeAdapter);

        GridLayoutManager layoutManage = new GridLayoutManager(this, 2);
        rvConGoods.setLayoutManager(layoutManage);
        rvConGoods.setNestedScrollingEnabled(false);
        rvConGoods.setLayoutManager(layoutManage);
        rvConGoods.setAdapter(mGoodsAdapter);

        conSellDialog = new MyWhiteDialog(this);
        conSellDialog.initSellerDialog(1);
        conSellDialog.setOnSettingListener(this);
        wakeDialog = new MyDialog(this);
        wakeDialog.initConWakeDialog();
        // The dialog's type is mapped before posting: type 1 becomes state 2, and any other value
        // becomes state 1.
        wakeDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                ConMainActivity.this.wakeDialog.dismiss();
                int types;
                if (type == 1) {
                    types = 2;
                } else {
                    types = 1;
                }
                wakeSetting(types);
            }
        });
        mRefreshLayout.setDelegate(this);
        //设置刷新样式
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is disabled, and onBGARefreshLayoutBeginRefreshing ends any refresh
        // that still starts at once.
        mRefreshLayout.setPullDownRefreshEnable(false);
        iv_back.setOnClickListener(this);
        mShopTypeAdapter.setOnItemClickListener(new ConShopTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ConMainActivity.this, ConGoodsActivity.class);
                // Category positions are offset by two, so position 0 opens ConGoodsActivity with
                // type 2.
                intent.putExtra("type", position + 2);
                startActivity(intent);
            }
        });
        mRefreshLayout.setRefreshScaleDelegate(new BGARefreshLayout.BGARefreshScaleDelegate() {
            @Override
            public void onRefreshScaleChanged(float scale, int moveYDistance) {
                // The header is hidden while the refresh layout is being pulled; onRefreshCancel
                // and a scroll past 100 px show it again.
                if (moveYDistance > 0) {
                    ConMainActivity.this.rl_head.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefreshCancel() {
                mRefreshLayout.endRefreshing();
                ConMainActivity.this.rl_head.setVisibility(View.VISIBLE);
            }
        });
        //动态改变滚动条数据
        scrollMail.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The alpha grows linearly with scroll: with headHeight 192 and y = 96, 96 * 255 /
                // 192 = 127.5, which rounds to 128. At y <= 0 the status bar turns translucent,
                // and past headHeight both are fully opaque.
                if (y <= 0) {
                    StatusBarUtil.setTranslucentForImageView(ConMainActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (y > 0 && y <= headHeight) {
                    float temp = y * 255.0f / (headHeight * 1.0f);
                    int scale = Math.round(temp);
                    StatusBarUtil.setColor(ConMainActivity.this, ContextCompat.getColor(ConMainActivity.this, R.color.lanshe), scale);
                    rl_head.setBackgroundColor(Color.argb(scale, 99, 174, 138));
                } else {
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(ConMainActivity.this, ContextCompat.getColor(ConMainActivity.this, R.color.lanshe), 255);
                }
                if (y > 100) {
                    mRefreshLayout.endRefreshing();
                    rl_head.setVisibility(View.VISIBLE);
                }
            }
        });

        mGoodsAdapter.setOnItemClickListener(new ConMainGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        notifyData();
    }

    /**
     * Shows the progress dialog with a "setting" message; each of the three callbacks dismisses it
     * and shows a success or failure toast.
     */
    private void wakeSetting(int state) {
        showDialog();
        mCustomProgressDialog.setContent(getString(R.string.setting_ing));
        // Sends the current join id, which is still 0 if no seller-state reply has set it.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/dormant.do?consignment_join_id=" + consignmentJoinId + "&state=" + state;
        HttpUtil.doPostCon(path, "con_get_dormant", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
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
     * The loading view goes up first. When there is no connection, the error view replaces it and
     * a tap on it calls notifyData again.
     */
    private void notifyData() {
        mViewReplacer.replace(R.layout.layout_view_loading);
        if (!NetworkUtil.isConnected(this)) {
            mViewReplacer.replace(R.layout.layout_view_error);
            mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                }
            });
            return;
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getBargainStoreList.do?", "con_get_bargain", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty body shows the empty layout. Otherwise the original content is restored
                // and the body is parsed as a JSON array of ConStoreInfo.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conBargainInfos = gson.fromJson(result, new TypeToken<ArrayList<ConStoreInfo>>() {
                    }.getType());
                    // Clearing and then adding keeps the list instance the adapter holds, and
                    // replaces rather than appends to any earlier results.
                    mConBargainInfos.clear();
                    mConBargainInfos.addAll(conBargainInfos);
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends at once, because a refresh gesture reloads nothing here.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                conSellDialog.show();
                break;
        }
    }

    /**
     * Menu items 1 to 5 each open one seller activity and item 6 opens the dormant dialog; any
     * other type does nothing.
     */
    @Override
    public void onSetting(int type) {
        switch (type) {
            case 1:
                Intent intent1 = new Intent(this, ConSellMyDataActivity.class);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, ConSellMyOrderActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(this, ConSellMyReleaseActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(this, ConSellAddReleaseActivity.class);
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(this, ConSellWithdrawActivity.class);
                startActivity(intent5);
                break;
            case 6:
                wakeDialog.show();
                break;
        }
    }
    //查询我的卖家状态
    public void queryAuditState() {
        // Element 1 of jies() goes into the URL as userId, and item is fixed at 4.
        String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/" + "user/queryAuditState?userId="
                + yoas_s[1] +"&item="+ "4";
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "queryAuditState", null,
                new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                        VolleyUnInterfaceJson.mErrorListener) {
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            Log.i("返回值", jsonObject.toString());
                            // Codes -1 and 0, and any code not listed, leave the join id and
                            // button as they are; only 1 and 2 read joinId.
                            int code = jsonObject.getInt("code");
                            if (code != -1) {
                                switch (code) {
                                    case 0:
                                        break;
                                    case 2:
                                    case 1:
                                        String store_join_id = jsonObject.getString("joinId");
                                        // parseInt needs joinId to be a decimal integer string;
                                        // the value is stored and then read back, so the field
                                        // matches what SpUtil holds.
                                        SpUtil.put(ConMainActivity.this, "consignmentJoinId", Integer.parseInt(store_join_id));
                                        consignmentJoinId = (Integer) SpUtil.get(ConMainActivity.this, "consignmentJoinId", 0);
                                        // The seller button is shown only for a nonzero join id.
                                        if (consignmentJoinId == 0) {
                                            iv_right.setVisibility(View.GONE);
                                        } else {
                                            iv_right.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request shows a short server-error toast and logs the Volley error.
                    public void onError(VolleyError error) {
                        Toast.makeText(ConMainActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                        LogUtil.i(error.toString());
                    }
                });
    }
}
