/*
 * Shows one consignment item's detail page: it reads the item ids and a flag from the launching
 * intent, fetches the item with a single POST request, fills the views and offers purchase paths.
 * The base class drives initData, findById and initView; initView wires the listeners and then
 * calls notifyData. notifyData either fills the page or, through showError, swaps in a retry
 * layout whose click calls notifyData again. A successful load sets conStoreInfo and builds
 * abroadDialog, which the delivery buttons and onActivityResult reuse. The click handler sets
 * settlementWay before the dialog or order screen reads it, and mAddressInfo may come from saved
 * preferences or the address picker.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.model.ConGoodsDetailInfo;
import com.hk.meltavo.consignment.model.ConsignmentIndentInfo;
import com.hk.meltavo.mall.activity.ImageDetailActivity;
import com.hk.meltavo.mall.activity.ManageAddressActivity;
import com.hk.meltavo.mall.activity.ReportActivity;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.GlideImageLoader;
import com.hk.meltavo.view.ObservableScrollView;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.BGANormalRefreshViewHolder;
import com.hk.meltavo.view.refresh.BGARefreshLayout;
import com.hk.meltavo.view.refresh.BGARefreshViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views and as the refresh-layout delegate, so onClick and
 * the two BGA callbacks below are reached through those registrations.
 */
public class ConGoodsDetailActivity extends BaseHeadActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private RelativeLayout rlGoodsEnsure;
    private LinearLayout llGoodsServer;
    private CircleImageView civPerson;
    private TextView tvSameArea;
    private TextView tvOwnPick;
    private TextView tvAbroad;
    private ImageView ivReport;
    private TextView tvSellName;
    private TextView tvPersonPlace;
    private TextView tvPlace;
    private TextView tvYear;
    private TextView tvDegree;
    private TextView tvContent;
    private TextView tvFlaw;
    private TextView tvGoodsName;
    private TextView tvTab1;
    private TextView tvTab2;
    private TextView tvTab3;
    private TextView tvLook;
    private TextView tvGoodsAPrice;
    private TextView tvGoodsBPrice;
    private Banner mBanner;
    private LinearLayout llBtn;
    private ViewReplacer mViewReplacer;
    private LinearLayout ll_other;
    private ObservableScrollView scrollMail;
    private BGARefreshLayout mRefreshLayout;

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque;
     * computed in initData.
     */
    private int headHeight;
    /**
     * Both ids come from intent extras, default to 0 and are sent as query parameters in
     * notifyData.
     */
    private int consignmentId;
    private int consignmentJoinId;
    /**
     * Indexed by the guarantee flag: index 0 when the flag is 1, index 1 otherwise.
     */
    private String[] moneyTypes;
    /**
     * Indexed by the settlement flag: index 0 when settlement_way is 1, index 1 otherwise.
     */
    private String[] transportTypes;
    /**
     * Seller nickname, empty until a load succeeds; it is passed to the order screen.
     */
    private String nickName;
    /**
     * Parsed item; it stays null until a successful load, and the purchase and report handlers
     * read it.
     */
    private ConsignmentIndentInfo conStoreInfo;
    /**
     * Right margin in pixels placed after each service tag, from 8dp.
     */
    private int marin;
    private boolean isBarGain;
    /**
     * Set by onClick to 1 for same-area delivery, 2 for own pickup and 3 for abroad delivery, then
     * read when the order screen starts.
     */
    private int settlementWay;
    /**
     * Delivery address taken from preferences, replaced by the picker result in onActivityResult.
     */
    private AddressInfo mAddressInfo;
    /**
     * Purchase dialog, rebuilt on each successful load.
     */
    private MyDialog abroadDialog;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_goods_detail, false);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        marin = DensityUtil.dip2px(this, 8);
        nickName = "";
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Width divided by 2.5 matches the 5:2 header image; e.g. a 1080px wide screen gives 432,
        // and 80dp converted to pixels is then subtracted to give headHeight.
        float temp = point.x * 1f / 2.5f;  //顶部背景图宽高比例为5：2
        headHeight = Math.round(temp) - DensityUtil.dip2px(this, 80);
        // Missing extras fall back to 0 and false, and those values are still sent in the request.
        consignmentId = getIntent().getIntExtra("consignmentId", 0);
        consignmentJoinId = getIntent().getIntExtra("consignmentJoinId", 0);
        isBarGain = getIntent().getBooleanExtra("isBarGain", false);
        moneyTypes = getResources().getStringArray(R.array.money_back_guarantee_list);
        transportTypes = getResources().getStringArray(R.array.Delivery_mode_list1);
        //取得保存地址
        Gson gson = new Gson();
        // The address is stored as JSON under "Address"; when it is empty mAddressInfo stays null,
        // and the dialog's onFinish then only shows a toast.
        String addressMessage = (String) SpUtil.get(this, "Address", "");
        if (!TextUtils.isEmpty(addressMessage)) {
            mAddressInfo = gson.fromJson(addressMessage, AddressInfo.class);
        }


    }

    @Override
    protected void findById() {
        llGoodsServer = (LinearLayout) findViewById(R.id.ll_goods_server);
        rlGoodsEnsure = (RelativeLayout) findViewById(R.id.rl_goods_ensure);
        civPerson = (CircleImageView) findViewById(R.id.civ_person);
        tvSameArea = (TextView) findViewById(R.id.tv_same_area);
        tvOwnPick = (TextView) findViewById(R.id.tv_own_pick);
        tvAbroad = (TextView) findViewById(R.id.tv_abroad);
        ivReport = (ImageView) findViewById(R.id.iv_report);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvPersonPlace = (TextView) findViewById(R.id.tv_person_place);
        tvPlace = (TextView) findViewById(R.id.tv_place);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvDegree = (TextView) findViewById(R.id.tv_degree);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvFlaw = (TextView) findViewById(R.id.tv_flaw);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTab1 = (TextView) findViewById(R.id.tv_tab_1);
        tvTab2 = (TextView) findViewById(R.id.tv_tab_2);
        tvTab3 = (TextView) findViewById(R.id.tv_tab_3);
        tvLook = (TextView) findViewById(R.id.tv_look);
        tvSellName = (TextView) findViewById(R.id.tv_sell_name);
        tvGoodsAPrice = (TextView) findViewById(R.id.tv_goods_aPrice);
        tvGoodsBPrice = (TextView) findViewById(R.id.tv_goods_bPrice);
        mBanner = (Banner) findViewById(R.id.banner);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        scrollMail = (ObservableScrollView) findViewById(R.id.scroll_mail);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        // Wraps ll_other so showError can swap in an error layout and a later success can restore
        // the original content.
        mViewReplacer = new ViewReplacer(ll_other);
    }

    @Override
    protected void initView() {
        //设置刷新布局
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // Pull-down refresh is disabled; the scale delegate below only handles showing and hiding
        // the header while the layout is pulled.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setRefreshScaleDelegate(new BGARefreshLayout.BGARefreshScaleDelegate() {
            @Override
            public void onRefreshScaleChanged(float fraction, int moveYDistance) {
                // Hides the title bar while content is pulled down so it does not overlap the
                // stretched header.
                if (moveYDistance > 0) {
                    rl_head.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefreshCancel() {
                // Ends the refresh and brings the title bar back when the pull is cancelled.
                mRefreshLayout.endRefreshing();
                rl_head.setVisibility(View.VISIBLE);
            }
        });
        //isBarGain 时不显示购买按钮
        if (isBarGain) {
            llBtn.setVisibility(View.GONE);
        } else {
            llBtn.setVisibility(View.VISIBLE);
        }
        scrollMail.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // At the top the status bar goes translucent over the image and the title bar is
                // fully transparent.
                if (y <= 0) {
                    StatusBarUtil.setTranslucentForImageView(ConGoodsDetailActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (y > 0 && y <= headHeight) {
                    //滑动距离小于头部高度时，标题栏和状态栏颜色透明度渐变
                    float temp = y * 255f / (headHeight * 1f);
                    // The alpha grows linearly with scroll; e.g. headHeight 200 and y 50 give
                    // 63.75, rounded to 64.
                    int scale = Math.round(temp);
                    StatusBarUtil.setColor(ConGoodsDetailActivity.this, (ContextCompat.getColor(ConGoodsDetailActivity.this, R.color.lanshe)), scale);
                    rl_head.setBackgroundColor(Color.argb(scale, 99, 174, 138));
                } else {
                    // Past headHeight both bars stay fully opaque, so the header color does not
                    // keep changing while scrolling further.
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(ConGoodsDetailActivity.this, (ContextCompat.getColor(ConGoodsDetailActivity.this, R.color.lanshe)), 255);
                }
            }
        });

        rlGoodsEnsure.setOnClickListener(this);
        civPerson.setOnClickListener(this);
        tvSameArea.setOnClickListener(this);
        tvOwnPick.setOnClickListener(this);
        tvAbroad.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ivReport.setOnClickListener(this);

        // Starts the first load only after every listener is in place, so the result can use them.
        notifyData();
    }

    private void notifyData() {
        // Without a network connection the error layout is shown and no request is sent.
        if (!NetworkUtil.isConnected(this)) {
            showError();
            return;
        }
        showDialog();
        String url = "{0}&consignment_join_id={1}&consignment_id={2}";
        // The ids pass through String.valueOf because MessageFormat would format a raw int with
        // grouping separators, e.g. 12345 as "12,345"; the base path ends in "?", so the query
        // reads "?&consignment_join_id=...".
        String path = MessageFormat.format(url, com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getGoodsKindDetails.do?",
                String.valueOf(consignmentJoinId), String.valueOf(consignmentId));
        LogUtil.i(path);
        VolleyUnInterface volley = new VolleyUnInterface(ConGoodsDetailActivity.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                Gson gson = new Gson();
                ConGoodsDetailInfo conGoodsDetailInfo = gson.fromJson(result, ConGoodsDetailInfo.class);
                // A non-negative code counts as success; any negative code shows the retry layout.
                if (conGoodsDetailInfo.getCode() >= 0) {
                    dismissDialog();
                    // Restores the content in case an earlier failure swapped in the error layout.
                    mViewReplacer.restore();
                    ivReport.setClickable(true);
                    civPerson.setClickable(true);
                    // showError hides the buttons, so their visibility is applied again here and
                    // follows isBarGain.
                    llBtn.setVisibility(isBarGain ? View.GONE : View.VISIBLE);
                    // The item itself sits inside the response's JSON element and is parsed in a
                    // second step.
                    conStoreInfo = gson.fromJson(conGoodsDetailInfo.getJsonElement(), ConsignmentIndentInfo.class);
                    tvYear.setText(conStoreInfo.getYear());
                    tvDegree.setText(conStoreInfo.getOld_new());
                    tvGoodsName.setText(conStoreInfo.getStore_name());
                    // Strikes through the buy price so it reads as the original price next to the
                    // sell price.
                    tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvGoodsAPrice.setText(String.format("\u00A5 %s", conStoreInfo.getSell_fare()));
                    tvGoodsBPrice.setText(String.format("\u00A5%s", conStoreInfo.getBuy_fare()));
                    tvLook.setText(MessageFormat.format("{0}浏览", conStoreInfo.getNumber()));
                    tvPersonPlace.setText(conStoreInfo.getStorage_place());
                    tvFlaw.setText(conStoreInfo.getFlaw_describe());
                    tvContent.setText(conStoreInfo.getStore_describe());
                    tvPlace.setText(conStoreInfo.getPlace());
                    Glide.with(ConGoodsDetailActivity.this).load(conGoodsDetailInfo.getHead_portrait()).into(civPerson);
                    tvSellName.setText(conGoodsDetailInfo.getNickname());
                    nickName = conGoodsDetailInfo.getNickname();
                    LinearLayout.LayoutParams params;
                    // One params object is shared by every tag view, so each tag gets the same 8dp
                    // right margin.
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // Clears earlier tags so a reload does not duplicate them.
                    llGoodsServer.removeAllViews();
                    // The attach message is comma separated; e.g. "a,b" gives two tags, and an
                    // empty string gives one tag with empty text because split returns a single
                    // empty element.
                    String[] otherMessages = conStoreInfo.getAttach_message().split(",");
                    for (String otherMessage : otherMessages) {
                        CheckBox server = (CheckBox) View.inflate(ConGoodsDetailActivity.this, R.layout.view_server, null);
                        params.setMargins(0, 0, marin, 0);
                        server.setLayoutParams(params);
                        server.setText(otherMessage);
                        llGoodsServer.addView(server);
                    }
                    //配送方式
                    if (conStoreInfo.getSettlement_way() == 1) {
                        tvTab1.setText(transportTypes[0]);
                        tvOwnPick.setVisibility(View.GONE);
                    } else {
                        tvTab1.setText(transportTypes[1]);
                        tvSameArea.setVisibility(View.GONE);
                    }
                    if (conStoreInfo.getGuarantee() == 1) {
                        tvTab2.setText(moneyTypes[0]);
                    } else {
                        tvTab2.setText(moneyTypes[1]);
                    }
                    // Only mail_order 1 shows the third tag and the abroad delivery button.
                    if (conStoreInfo.getMail_order() == 1) {
                        tvTab3.setVisibility(View.VISIBLE);
                        tvAbroad.setVisibility(View.VISIBLE);
                    } else {
                        tvTab3.setVisibility(View.GONE);
                        tvAbroad.setVisibility(View.GONE);
                    }
                    abroadDialog = new MyDialog(ConGoodsDetailActivity.this);
                    abroadDialog.setOnSettingListener(new MyDialog.SelectListener() {
                        @Override
                        public void onSetting(View v) {
                            Intent intent = new Intent(ConGoodsDetailActivity.this, ManageAddressActivity.class);
                            // Request code 50 is matched in onActivityResult, which reopens this
                            // dialog with the picked address.
                            startActivityForResult(intent, 50);
                            abroadDialog.dismiss();
                        }

                        @Override
                        public void onFinish() {
                            // The order screen needs an address, so without one the user only gets
                            // a toast.
                            if (mAddressInfo == null) {
                                showShortToastByString(getString(R.string.toast_address_null));
                            } else {
                                Intent intent = new Intent(ConGoodsDetailActivity.this, ConConfirmOrderActivity.class);
                                intent.putExtra("AddressInfo", mAddressInfo);
                                intent.putExtra("ConStoreInfo", conStoreInfo);
                                intent.putExtra("SettlementWay", settlementWay);
                                intent.putExtra("nickName", nickName);
                                startActivity(intent);
                            }
                        }
                    });
                    // The banner is built last, from the image names and their shared base URL.
                    setBanner(conStoreInfo.getImage(), conStoreInfo.getImageUrl());
                } else {
                    showError();
                }
            }

            @Override
            public void onError(VolleyError error) {
                showError();
            }
        };
        HttpUtil.doPostConsign(path, "con_get_detail", null, volley);
    }

    /**
     * Stops the progress dialog, disables the report and seller views, hides the buy buttons and
     * shows the error layout; tapping that layout retries notifyData.
     */
    private void showError() {
        dismissDialog();
        showGreen();
        ivReport.setClickable(false);
        llBtn.setVisibility(View.GONE);
        mViewReplacer.replace(R.layout.layout_view_error);
        civPerson.setClickable(false);
        mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyData();
            }
        });
    }


    /**
     * 初始化顶部图片轮播
     */
    private void setBanner(List<String> image, String imageUrl) {
        // Each name is prefixed with imageUrl to form the full image address; e.g. base "B/" and
        // name "a.jpg" give "B/a.jpg".
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < image.size(); i++) {
            images.add(imageUrl + image.get(i));
        }
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        mBanner.isAutoPlay(true);
        // Auto-play advances the carousel every 2500 milliseconds.
        mBanner.setDelayTime(2500);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ConGoodsDetailActivity.this, ImageDetailActivity.class);
                // images was created as an ArrayList above, so the cast to ArrayList holds.
                intent.putStringArrayListExtra("mImages", (ArrayList<String>) images);
                // The tapped position lets the image screen open at that same picture.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mBanner.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_goods_ensure:  //保障
                MyDialog dialog = new MyDialog(this);
                dialog.initConGoodGuaranteeDialog();
                dialog.show();
                break;
            case R.id.civ_person:   //卖家
                Intent intent = new Intent(this, ConSellInfoActivity.class);
                // Before a successful load the seller screen receives join id 0.
                if (conStoreInfo == null) {
                    intent.putExtra("consignmentJoinId", 0);
                } else {
                    intent.putExtra("consignmentJoinId", conStoreInfo.getConsignment_join_id());
                }
                startActivity(intent);
                break;
            case R.id.tv_own_pick:      //自提
                // Own pickup skips the address dialog and opens the order screen directly, without
                // an address extra.
                settlementWay = 2;
                Intent ownIntent = new Intent(this, ConConfirmOrderActivity.class);
                ownIntent.putExtra("ConStoreInfo", conStoreInfo);
                ownIntent.putExtra("SettlementWay", settlementWay);
                ownIntent.putExtra("nickName", nickName);
                startActivity(ownIntent);
                break;
            case R.id.tv_same_area:  //同城配送
                settlementWay = 1;
                // The dialog shows the first image, the sell price and the current address (which
                // may be null); it relies on abroadDialog and conStoreInfo from a successful load.
                abroadDialog.initConBuyDialog(conStoreInfo.getImageUrl() + conStoreInfo.getImage().get(0), conStoreInfo.getSell_fare(), mAddressInfo);
                abroadDialog.show();
                break;
            case R.id.tv_abroad:    //国际配送
                // Abroad delivery uses the same dialog as same-area delivery; only settlementWay
                // differs, and that value reaches the order screen.
                settlementWay = 3;
                abroadDialog.initConBuyDialog(conStoreInfo.getImageUrl() + conStoreInfo.getImage().get(0), conStoreInfo.getSell_fare(), mAddressInfo);
                abroadDialog.show();
                break;
            case R.id.iv_report:
                Intent intentReport = new Intent(this, ReportActivity.class);
                // Reports the item by its consignment id from the loaded data.
                intentReport.putExtra("id", conStoreInfo.getConsignment_id());
                startActivity(intentReport);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends any refresh right away and restores the title bar; no data is reloaded here.
        rl_head.setVisibility(View.VISIBLE);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down every load-more request.
        return false;
    }

    /**
     * 选择地址返回后重新显示购买对话框
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the address picker's request code 50 with RESULT_OK is handled; a cancelled pick
        // leaves the current address unchanged.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {

                // The picked address replaces the saved one for this screen, and the purchase
                // dialog is rebuilt and shown again with it.
                mAddressInfo = data.getParcelableExtra("AddressInfo");
                abroadDialog.initConBuyDialog(conStoreInfo.getImageUrl() + conStoreInfo.getImage().get(0), conStoreInfo.getSell_fare(), mAddressInfo);
                abroadDialog.show();
            }
        }
    }
}
