/*
 * Shows one mall product. initData reads the product id and a mode string from the Intent, and
 * initView posts the id to the server. The success callback parses the reply into GoodDetailInfo
 * and fills the screen: prices, origin, view count, ratings, shop, a banner, a list of detail
 * images (built through the handler), service tags, and the spec, parameter, service and collect
 * dialogs. The field panduan changes from "1" to "2" only at the end of that callback, and the
 * click handlers check it before opening those dialogs. Scrolling fades the header and status bar
 * from transparent to opaque.
 */
package com.hk.meltavo.mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.mall.model.GoodDetailInfo;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.myself.SignInActivity;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.GlideImageLoader;
import com.hk.meltavo.view.ObservableScrollView;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.dialog.MyWhiteDialog;
import com.hk.meltavo.view.dialog.SelectGoodsDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */

public class MallGoodsDetailActivity extends BaseHeadActivity {
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    /**
     * Holds "1" until the detail request succeeds, then "2"; the service, parameter, spec, cart
     * and buy clicks open their dialogs only when it is "2", because those dialogs are created in
     * the success callback.
     */
    String panduan = "1";
    int listheight;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Product id from the "goodsId" extra, or 0 if the extra is absent; it is the only field sent
     * in the detail request.
     */
    private Long goodsId;
    /**
     * Stored user id read through SpUtil with a default of 0L; it is used only in the collect
     * request.
     */
    private long userId;
    /**
     * Null until the detail request succeeds; later click handlers and collectGoods read it.
     */
    private GoodDetailInfo goodDetailInfo;
    ListView list_image;
    @BindView(R.id.scroll_mail)
    ObservableScrollView mScrollMail;
    @BindView(R.id.banner_mail)
    Banner mBannerMail;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_aPrice)
    TextView mTvGoodsAPrice;
    @BindView(R.id.tv_goods_bPrice)
    TextView mTvGoodsBPrice;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;
    @BindView(R.id.tv_mark_area)
    TextView mTvMarkArea;
    @BindView(R.id.tv_delivery_area)
    TextView mTvDeliveryArea;
    @BindView(R.id.ll_goods_server)
    LinearLayout mLlGoodsServer;
    @BindView(R.id.civ_head)
    ImageView mCivHead;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_score)
    TextView mTvShopScore;
    @BindView(R.id.tv_shop_score1)
    TextView mTvShopScore1;
    @BindView(R.id.tv_shop_score2)
    TextView mTvShopScore2;
    @BindView(R.id.tv_shop_score3)
    TextView mTvShopScore3;
    @BindView(R.id.ll_image_detail)
    LinearLayout mLlImageDetail;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.iv_collectReport)
    ImageView mIvCollectReport;
    @BindView(R.id.tv_add_shopping_car)
    TextView mTvAddShoppingCar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_goods_spec)
    RelativeLayout mRlGoodsSpec;
    @BindView(R.id.rl_goods_parameter)
    RelativeLayout mRlGoodsParameter;
    @BindView(R.id.tv_all_comment)
    TextView mTvAllComment;
    @BindView(R.id.tv_comment_good)
    TextView mTvCommentGood;
    @BindView(R.id.tv_comment_medium)
    TextView mTvCommentMedium;
    @BindView(R.id.tv_comment_bad)
    TextView mTvCommentBad;
    @BindView(R.id.tv_shopping_num)
    TextView mTvShoppingNum;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    /**
     * Scroll distance in pixels over which the header goes from transparent to opaque; set in
     * initData.
     */
    private int headHeight;
    private MyDialog parameterDialog;
    private MyDialog serverDialog;
    private MyWhiteDialog collectDialog;
    private SelectGoodsDialog mSelectGoodsDialog;
    /**
     * Right margin in pixels (8 dp) placed after each service tag in mLlGoodsServer.
     */
    private int marin;
    // 设置图片的参数
    private DisplayImageOptions options;
    /**
     * The detail-image list uses loader with options (square corners); the shop logo uses
     * loader_image with options_image (round).
     */
    private ImageLoader loader;
    private ImageLoader loader_image;
    private DisplayImageOptions options_image;
    /**
     * Created only when message 273 reaches the handler, which is after the detail image URLs are
     * collected.
     */
    InsBaseAdp_list ab;
    int sun;
    int widths;
    double width;
    double height;
    double bili;
    String user_id;
    /**
     * Full URLs (imageUrl plus file name) of the detail images. The adapter reads it and it is
     * passed to the preview screen, so the row positions match the list order; entries are only
     * appended, never cleared.
     */
    List<String> Goods_image_list = new ArrayList<>();
    private Handler handler = new Handler() {// 消息发送
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 273 is the decimal form of the 0x111 that onSuccess sends.
                case 273:// 图片
                    ab = new InsBaseAdp_list();
                    list_image.setAdapter(ab);
                    // The progress dialog closes 500 ms after the adapter is attached, not at the
                    // moment the rows are drawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("listheight总", "" + listheight);
                            mCustomProgressDialog.dismiss();
                        }
                    }, 500);
                    break;
            }
        }
    };
    /**
     * Mode string from the "panduan_jimai" extra. Mode "3" hides the cart controls, and in that
     * mode freight, store join id, origin and region come from Intent extras instead of the server
     * reply.
     */
    String panduan_jimai = "0";
    /**
     * User data comes from this helper's jies() array; element 1 becomes user_id.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_detail, false);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // An empty user_id makes the spec, cart and buy clicks open SignInActivity instead of the
        // spec dialog.
        user_id = denglu_cu.jies()[1];
        marin = DensityUtil.dip2px(this, 8);
        userId = (Long) SpUtil.get(this, "userId", 0L);
        goodsId = getIntent().getLongExtra("goodsId", 0);
        // Precondition: the starting Intent must carry this extra, because findById and onSuccess
        // call equals on it directly.
        panduan_jimai = getIntent().getStringExtra("panduan_jimai");
        HomeFrameActivity.shopping_site_hotboom = panduan_jimai;
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Example: on a screen 1080 px wide where 80 dp converts to 240 px, 1080 / 2.5 = 432, so
        // headHeight = 432 - 240 = 192.
        float temp = 1.0f * point.x / 2.5f;
        headHeight = Math.round(temp) - DensityUtil.dip2px(this, 80);
    }

    @Override
    protected void findById() {
        // Mode "3" removes both the cart icon and the add-to-cart button.
        if (panduan_jimai.equals("3")) {
            mIvShopCar.setVisibility(View.GONE);
            mTvAddShoppingCar.setVisibility(View.GONE);
        }
        // Shown before the request starts. It is dismissed on onError, on onStateError, when the
        // product has no detail images, or 500 ms after the image adapter is set.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("加载中..");
        list_image = (ListView) findViewById(R.id.list_image);
        loader = ImageLoader.getInstance();
        // Corner radius 0 keeps detail images square; RGB_565 uses two bytes per pixel, half of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading).showImageForEmptyUri(R.drawable.common_image_loading).showImageOnFail(R.drawable.common_image_loading). // 设置图片在下载期间显示的图片
                displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();
        loader_image = ImageLoader.getInstance();
        // A radius of 1000 px draws any logo smaller than 2000 px across as a circle.
        options_image = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading) // 空图片
                .showImageOnFail(R.drawable.common_image_loading) // 出错时加载的图片
                .displayer(new RoundedBitmapDisplayer(1000)) // 设置成圆角图片
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();
        mScrollMail.smoothScrollTo(0, 0);
        // 图片详情点击
        list_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.i("进来了", "进来了");
                Intent intent = new Intent(MallGoodsDetailActivity.this, ImageDetailActivity.class);
                // The cast works because Goods_image_list is created as an ArrayList; arg2 is the
                // row index, which is the same index in that list.
                intent.putStringArrayListExtra("mImages", (ArrayList<String>) Goods_image_list);
                intent.putExtra("position", arg2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts {"goodsId": id}. The anonymous VolleyInterface receives the reply body in
        // onSuccess, transport failures in onError, and the other failure path in onStateError.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findGoodsByid.do", "MALL_GOODS_DETAIL_QUERY", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                goodDetailInfo = gson.fromJson(result, GoodDetailInfo.class);
                // Writes shared static fields on Home (purchasingId here, then goodsId and
                // Mall_image below).
                Home.purchasingId = goodDetailInfo.getPurchasingId();
                mTvGoodsName.setText(goodDetailInfo.getGoods_name());
                // When the discount price is "0", only the normal price is shown and the
                // crossed-out price is hidden. Example: discount "0" and price "99" show "¥99"
                // alone; discount "79" shows "¥79" with "¥99" crossed out.
                if (goodDetailInfo.getGoods_discount_fare().equals("0")) {
                    //当活动价等于0时显示原价
                    mTvGoodsAPrice.setText("¥" + goodDetailInfo.getGoods_fare());
                    mTvGoodsBPrice.setVisibility(View.GONE);
                } else {
                    mTvGoodsAPrice.setText("¥" + goodDetailInfo.getGoods_discount_fare());
                    mTvGoodsBPrice.setText("¥" + goodDetailInfo.getGoods_fare());
                }
                // The strike-through is set in both branches; in the zero-discount branch the view
                // is already hidden.
                mTvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
                // In mode "3" the store_join_id extra must be a numeric string, because
                // Integer.parseInt throws on anything else.
                if (panduan_jimai.equals("3")) {
                    goodDetailInfo.setFreight(getIntent().getStringExtra("freight"));
                    goodDetailInfo.setStore_join_id(Integer.parseInt(getIntent().getStringExtra("store_join_id")));
                    mTvMarkArea.setText("原产地：" + getIntent().getStringExtra("origin"));
                    mTvDeliveryArea.setText("发货地：" + getIntent().getStringExtra("region"));
                } else {
                    mTvMarkArea.setText("原产地：" + goodDetailInfo.getOrigin());
                    mTvDeliveryArea.setText("发货地：" + goodDetailInfo.getRegion());
                }
                // A null count concatenates to "nullss", which contains "null", so the screen
                // shows 0 viewers. Example: 12 gives "12ss" and then "12人浏览".
                String mTvLookNum_text = goodDetailInfo.getGoods_click_count() + "ss";
                Log.i("mTvLookNum_text", mTvLookNum_text);
                if (mTvLookNum_text.contains("null")) {
                    mTvLookNum.setText("0人浏览");
                } else {
                    mTvLookNum.setText(goodDetailInfo.getGoods_click_count() + "人浏览");
                }
                mTvCommentGood.setText("好评" + goodDetailInfo.getGood());
                mTvCommentMedium.setText("中评" + goodDetailInfo.getCentre());
                mTvCommentBad.setText("差评" + goodDetailInfo.getBad());
                Home.goodsId = goodDetailInfo.getGoodsId();
                // Prefixing "" turns a null logo into the text "null", which is passed to the
                // loader as the URI.
                loader_image.displayImage("" + goodDetailInfo.getStore_log(), mCivHead, options_image);
                //---------------加载顶部轮播-----------
                String s = goodDetailInfo.getGoods_navigation_image();
                Log.i("log", "" + goodDetailInfo.getStore_log());
                mTvShopName.setText(goodDetailInfo.getStore_name());
                // Same null test through concatenation: a missing navigation image gives "SSnull",
                // and then no banner is set.
                if (("SS" + goodDetailInfo.getGoods_navigation_image()).contains("null")) {
                } else {
                    List<String> list = new ArrayList<String>();
                    // Example: "a.jpg,b.jpg" splits into two names; Home.Mall_image becomes
                    // imageUrl + "a.jpg". The banner list keeps bare names, and setBanner adds
                    // imageUrl.
                    if (s.contains(",")) {
                        String[] d = s.split(",");
                        Home.Mall_image = goodDetailInfo.getImageUrl() + d[0];
                        for (int i = 0; i < d.length; i++) {
                            list.add(d[i]);
                        }
                    } else {
                        Home.Mall_image = goodDetailInfo.getImageUrl() + s;
                        list.add(s);
                    }
                    setBanner(list, goodDetailInfo.getImageUrl());
                }
                //------------加载图片介绍-----------
                String Goods_imagse = "ss" + goodDetailInfo.getGoods_image();
                Log.i("goodDetailInfo", Goods_imagse);
                String Goods_image = goodDetailInfo.getGoods_image();
                // With no detail images no handler message is sent, so the progress dialog is
                // dismissed here instead.
                if (Goods_imagse.contains("null")) {
                    mCustomProgressDialog.dismiss();
                } else {
                    if (Goods_image.contains(",")) {
                        String[] d = Goods_image.split(",");
                        for (int i = 0; i < d.length; i++) {
                            // Unlike the banner names, each detail entry is stored with imageUrl
                            // already added, because the adapter and the preview screen use these
                            // strings as they are.
                            Goods_image_list.add(goodDetailInfo.getImageUrl() + d[i]);
                        }
                        handler.sendEmptyMessage(0x111);
                    } else {
                        Goods_image_list.add(goodDetailInfo.getImageUrl() + Goods_image);
                        handler.sendEmptyMessage(0x111);
                    }
                }
                // One LayoutParams object is shared by every tag; each tag gets the same right
                // margin of marin and fills the row height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
                // Clearing first means a repeated success callback does not duplicate the tags.
                mLlGoodsServer.removeAllViews();
                // The reply must include a promises list, because size() is called on it without a
                // null check.
                int size = goodDetailInfo.getPromiseslist().size();
                for (int i = 0; i < size; i++) {
                    CheckBox checkBox = (CheckBox) View.inflate(MallGoodsDetailActivity.this, R.layout.view_server, null);
                    layoutParams.setMargins(0, 0, marin, 0);
                    checkBox.setText(goodDetailInfo.getPromiseslist().get(i).getPromisesName());
                    checkBox.setLayoutParams(layoutParams);
                    mLlGoodsServer.addView(checkBox);
                }
                //加载选择规格的Dialog
                mSelectGoodsDialog = new SelectGoodsDialog(MallGoodsDetailActivity.this, goodDetailInfo);
                // On dismiss, the choice is read from the static SelectGoodsDialog.guige; an empty
                // or null value shows the "select a spec" prompt again.
                mSelectGoodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        String spec = SelectGoodsDialog.guige;
                        if (!TextUtils.isEmpty(spec)) {
                            mTvSpec.setText("已选  " + spec);
                        } else {
                            mTvSpec.setText("请选择规格");
                        }
                    }
                });
                //加载选择参数的Dialog
                parameterDialog = new MyDialog(MallGoodsDetailActivity.this);
                parameterDialog.initGoodsParameterDialog(goodDetailInfo.getStoreparamlist());
                //加载保障服务的Dialog
                serverDialog = new MyDialog(MallGoodsDetailActivity.this);
                serverDialog.initGoodsServerDialog(goodDetailInfo.getPromiseslist());
                //加载收藏举报的dialog
                collectDialog = new MyWhiteDialog(MallGoodsDetailActivity.this);
                collectDialog.initCollectDialog(mIvCollectReport);
                // Tag 1 collects the product through collectGoods; tag 2 opens ReportActivity with
                // store_join_id, which in mode "3" is the value taken from the Intent.
                collectDialog.setOnSettingListener(new MyWhiteDialog.ItemListener() {
                    @Override
                    public void onSetting(int tag) {
                        if (1 == tag) {
                            collectGoods();
                            collectDialog.dismiss();
                        } else if (2 == tag) {
                            Intent intent = new Intent(MallGoodsDetailActivity.this, ReportActivity.class);
                            intent.putExtra("id", goodDetailInfo.getStore_join_id());
                            startActivity(intent);
                            collectDialog.dismiss();
                        }
                    }
                });
                // Set last, so the guarded clicks open dialogs only after every dialog above has
                // been built.
                panduan = "2";
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                mCustomProgressDialog.dismiss();
                showShortToastByString("加载失败");
            }

            @Override
            public void onStateError() {
                // Only dismisses the progress dialog; unlike onError it shows no toast.
                mCustomProgressDialog.dismiss();
            }
        });
        mScrollMail.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha grows linearly with scroll offset. Example with headHeight 192: y = 96
                // gives 96 * 255 / 192 = 127.5, rounded to 128. Any y above 192 stays at 255, and
                // y <= 0 is fully transparent.
                if (y <= 0) {
                    StatusBarUtil.setTranslucentForImageView(MallGoodsDetailActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (y > 0 && y <= headHeight) {
                    float temp = y * 255.0f / (headHeight * 1.0f);
                    int round = Math.round(temp);
                    StatusBarUtil.setColor(MallGoodsDetailActivity.this, ContextCompat.getColor(MallGoodsDetailActivity.this, R.color.lanshe), round);
                    rl_head.setBackgroundColor(Color.argb(round, 99, 174, 138));
                } else {
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(MallGoodsDetailActivity.this, ContextCompat.getColor(MallGoodsDetailActivity.this, R.color.lanshe), 255);
                }
            }
        });
    }

    @OnClick({R.id.tv_buy, R.id.iv_collectReport, R.id.rl_goods_parameter, R.id.ll_goods_server, R.id.rl_goods_spec, R.id.tv_all_comment, R.id.tv_add_shopping_car, R.id.iv_back, R.id.iv_shop_car})
    public void onViewClicked(View view) {
        // Used only for the sign-in redirects; other cases build their own Intents.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_goods_server:
                // The service dialog exists only after success, hence the panduan check.
                if (panduan.equals("2")) {
                    serverDialog.show();
                }
                break;
            case R.id.iv_collectReport:
                // collectDialog is also created in the success callback, so a null check guards it
                // here.
                if (collectDialog != null) {
                    collectDialog.show();
                }
                break;
            case R.id.iv_shop_car:
                Intent intent1 = new Intent(MallGoodsDetailActivity.this, MallShopCarActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_goods_parameter:
                if (panduan.equals("2")) {
                    parameterDialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_goods_spec:
                // All three purchase entries (spec, cart, buy) share this gate. They differ only
                // in the value passed to selectType: 1, 2 or 3.
                if (user_id.length() <= 0) {
                    intent.setClass(this, SignInActivity.class);
                    startActivity(intent);
                } else {
                    if (panduan.equals("2")) {
                        mSelectGoodsDialog.selectType(1);
                        mSelectGoodsDialog.show();
                    } else {
                        Toast.makeText(MallGoodsDetailActivity.this, "正在获取规格数据", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.tv_add_shopping_car:
                if (user_id.length() <= 0) {
                    intent.setClass(this, SignInActivity.class);
                    startActivity(intent);
                } else {
                    if (panduan.equals("2")) {
                        mSelectGoodsDialog.selectType(2);
                        mSelectGoodsDialog.show();
                    } else {
                        Toast.makeText(MallGoodsDetailActivity.this, "正在获取规格数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_buy:
                if (user_id.length() <= 0) {
                    intent.setClass(this, SignInActivity.class);
                    startActivity(intent);
                } else {
                    if (panduan.equals("2")) {
                        mSelectGoodsDialog.selectType(3);
                        mSelectGoodsDialog.show();
                    } else {
                        Toast.makeText(MallGoodsDetailActivity.this, "正在获取规格数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_all_comment:
                // Precondition: goodDetailInfo must already be loaded, because this case reads it
                // without the panduan check; the id is sent as a string.
                Intent intent_comment = new Intent(this, CommentActivity.class);
                intent_comment.putExtra("goodsId", goodDetailInfo.getGoodsId() + "");
                startActivity(intent_comment);
                break;
            default:
                break;
        }
    }

    // 收藏到商品
    private void collectGoods() {
        // Body fields: userId (0 if none is stored), the loaded goodsId, and type 0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("goodsId", goodDetailInfo.getGoodsId());
            jsonObject.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addGoodsCollect.do", "MALL_GOODS_COLLECT_ADD", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                showShortToastByString("收藏成功");
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // Volley leaves networkResponse null when no HTTP response arrived, for example on
                // a timeout, so the status code is logged only when one exists.
                if (error.networkResponse != null) {
                    LogUtil.i(error.networkResponse.statusCode + "");
                }
                showShortToastByString("收藏失败");
            }

            @Override
            public void onStateError() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 50 with RESULT_OK is handled. The AddressInfo extra is passed to the
        // spec dialog, and data must not be null on that path.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            // 获取地址信息
            AddressInfo addressInfo = data.getParcelableExtra("AddressInfo");
            LogUtil.i(addressInfo.toString());
            if (mSelectGoodsDialog != null) {
                mSelectGoodsDialog.notifyAddress(addressInfo);
            }
        }
    }

    /**
     * Turns bare file names into full URLs by plain concatenation (imageUrl + name, no separator
     * added), so imageUrl must already end in whatever the names need. It then configures the
     * banner and starts it.
     */
    private void setBanner(List<String> image, String imageUrl) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < image.size(); i++) {
            images.add(imageUrl + image.get(i));
        }
        mBannerMail.setBannerStyle(1);
        mBannerMail.setImageLoader(new GlideImageLoader());
        mBannerMail.setImages(images);
        mBannerMail.setIndicatorGravity(7);
        mBannerMail.isAutoPlay(true);
        // Each slide stays for 2500 ms while auto-play is on.
        mBannerMail.setDelayTime(2500);
        // 图片点击事件
        mBannerMail.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(MallGoodsDetailActivity.this, ImageDetailActivity.class);
                // The captured list holds full URLs, and position is the index of the tapped slide
                // in that list.
                intent.putStringArrayListExtra("mImages", (ArrayList<String>) images);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // banner设置方法全部调用完毕时最后调用
        mBannerMail.start();
    }

    /**
     * Supplies one ImageView row per entry of Goods_image_list. The list is read at every call, so
     * the rows follow its current contents.
     */
    class InsBaseAdp_list extends BaseAdapter {

        @Override
        public int getCount() {
            return Goods_image_list.size();
        }

        @Override
        public Object getItem(int position) {
            return Goods_image_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is also its id; rows have no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder in the tag, so the ImageView lookup
            // runs only once per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.mallgood_image_ad, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.i("listheight", "" + Goods_image_list.get(position));
            // Every call loads the URL for this position into the ImageView, whether the row is
            // new or recycled.
            loader.displayImage(Goods_image_list.get(position), viewHolder.image, options);
            return convertView;
        }

        /**
         * Caches the row's ImageView so getView does not call findViewById again for recycled
         * rows.
         */
        class ViewHolder {
            public ImageView image;
        }
    }
}
