/*
 * Home screen that sends each tapped entry to a native screen or to a web page shown in Ceu, and
 * loads a scrolling list of hot drivers. Entries of type ClickTextView report taps through
 * OnComing, and plain LinearLayouts report them through onClick. Web entries pass Ceu a "PanDuan"
 * marker and a "Url" built from Uris.HOST, the language in HomeFrameActivity.zhiti, and element 1
 * of denglu_cu.jies() as userId. Driver-side entries first set the fields item and Carorder and
 * then call driverId_text, which asks the server for the join state and routes on the returned
 * code. Public static fields carry values such as fenbie and jiage_Put to the screens opened from
 * here.
 */
package com.hk.meltavo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.HorizontalListViewAdapter;
import com.hk.meltavo.car.activity.HotDriver;
import com.hk.meltavo.car.activity.Order_kuaiche;
import com.hk.meltavo.car.activity.fastcar.CarOtherProjectActivity;
import com.hk.meltavo.car.activity.fastcar.ChinaToHongKongActibity;
import com.hk.meltavo.car.activity.fastcar.Shenzhen_to;
import com.hk.meltavo.car.activity.truck.HuoChe_jiedan_Activity;
import com.hk.meltavo.car.activity.truck.TruckHuangkang;
import com.hk.meltavo.car.activity.truck.TruckOtherProjectActivity;
import com.hk.meltavo.car.activity.truck.TruckZhongGang;
import com.hk.meltavo.consignment.activity.ConMainActivity;
import com.hk.meltavo.cooperate.Discounts_ab;
import com.hk.meltavo.cooperate.ExpressfranchiseActivity;
import com.hk.meltavo.cooperate.HuocheJIaMong;
import com.hk.meltavo.jiujiucharity.CharityRequest;
import com.hk.meltavo.mall.activity.MallMainActivity;
import com.hk.meltavo.rentperson.activity.RentMainActivity;
import com.hk.meltavo.travel.Ceu;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.util.otherUtil;
import com.hk.meltavo.view.ClickTextView;
import com.hk.meltavo.view.GlideImageLoader;
import com.hk.meltavo.view.HorizontalListView;
import com.hk.meltavo.view.ObservableScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class Home extends BaseActivity implements ClickTextView.ClickListener,View.OnClickListener{
    private Banner homeBanner;
    private ClickTextView Cruise_line, Parent_child, City_and_Region, dingzhiluxing;
    private LinearLayout paging_advertising, ll_mail;
    /**
     * Login helper bound to this activity; element 1 of its jies() array goes into URLs as userId,
     * and driverId_text rewrites the record with a new element 4 through diyic.
     */
    DENGLI_I denglu_cu=new DENGLI_I(this);//登录信息工具类
    HorizontalListView hListView;
    /**
     * These public statics are process-wide and outlive any Home instance; in this class only
     * fenbie and jiage_Put are ever written, so the rest keep their initial values unless other
     * screens set them.
     */
    public static Long goodsId;//商品编号
    public static String Address;
    public static String Consignee;//收件人名字
    public static String purchasingId;//商品id
    public static String Phone;//电话
    /**
     * Holds the four-letter text "null", not a null reference, so a null check on it is false.
     */
    public static String position = "null";//位置信息
    public static String ZHUANGTAI;//支付状态
    public static String ZHUANGTAI_dingdan = "1";//订单状态
    /**
     * Written just before opening Shenzhen_to, ChinaToHongKongActibity, TruckHuangkang or
     * TruckZhongGang; the route choice travels only through this static, never as an Intent extra.
     */
    public static String fenbie;//点击区分线路
    public static String ZHUANTAI = "1";//推送状态
    public static String vehicle_model = "1";//车型
    public static String Mall_image = "";//商城的图片
    LinearLayout charity_id, Insurance;//保险和慈善资助
    LinearLayout ll_consignment;//寄件
    HorizontalListViewAdapter hListViewAdapter;//第三方数据适配器
    RelativeLayout elativeLayout;
    ObservableScrollView scrollView_s;//滑动的控制器
    private LinearLayout Rent;//短租
    ClickTextView kuaiche_dianj, truck_dianji;
    /**
     * Set to the clicked hot driver's getDepreciate() value just before HotDriver starts, so it
     * always belongs to the most recently clicked driver.
     */
    public static String jiage_Put;//进入所需的价格
    ClickTextView homestay_a,homestay_g, homestay_h, textView14, textView6, liuou, xianggan_xianggang,
            china_hongkong_kuaiji, truck_xianggang, truck_zhonggang, truck_shenzhneg;
    LinearLayout ll_plane;//机场候接
    ClickTextView qitaxiangmu;//其他项目
    /**
     * Container for the hot-driver list; hidden in onCreate and shown only once a response with a
     * non-empty data list arrives.
     */
    LinearLayout xianshi;//显示隐藏的
    TextView huoqujiaodian;//隐藏的焦点
    /**
     * Callback for every ClickTextView wired in onCreate, dispatched on view id. Web entries open
     * Ceu with a distinct PanDuan marker, for example "9" for homestay_g and "8" for homestay_h,
     * which differ only in typess=1 versus typess=2. Route entries set fenbie, where 1, 2 and 3
     * select the line inside a shared target screen. Driver entries only set flags and call
     * driverId_text, so no screen opens until the server replies.
     */
    @Override
    public void OnComing(View v) {
        Intent intent = new Intent();
        // Fetched on every tap, even for cases that never use it; some cases call jies() again
        // instead of using this copy.
        String[] deng=denglu_cu.jies();
        switch (v.getId()) {
            case R.id.dingzhiluxing://私人定制
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("PanDuan", "4");//识别标志
                String[] xingxii=denglu_cu.jies();
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/travleAdded/travelingup.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+xingxii[1]);
                startActivity(intent);
                break;
            case R.id.homestay_g:
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("PanDuan", "9");
                String[]  xing=denglu_cu.jies();
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/hotel/inHotel.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+xing[1]+"&typess=1");//typess==1国内，2国外
                startActivity(intent);
                break;
            case R.id.homestay_h:
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("PanDuan", "8");
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/hotel/inHotel.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+deng[1]+"&typess=2");//typess==1国内，2国外
                startActivity(intent);
                break;
            // Sets only item to "6"; Carorder keeps its last value, but driverId_text reads
            // Carorder only when item is "1", so this opens the hotel seller order page once the
            // join check passes.
            case R.id.homestay_a:
                item="6";
                driverId_text();
                break;

            case R.id.City_and_Region://同城地接人
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("PanDuan", "1");
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/travel.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+deng[1]);
                startActivity(intent);
                break;
            case R.id.Cruise_line://邮轮定制
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("PanDuan", "2");
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/travelSteamer.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+deng[1]);
                startActivity(intent);
                break;

            case R.id.Parent_child://亲子游
                intent.setClass(Home.this, Ceu.class);
                intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/travelOffspring.html?langue=" +
                        HomeFrameActivity.zhiti+"&userId="+deng[1]);
                intent.putExtra("PanDuan", "3");
                startActivity(intent);
                break;

            // Carorder "1" with item "1": on a joined reply (code 1 or 2), driverId_text stores
            // joinId and opens Order_kuaiche.
            case R.id.kuaiche_dianj://快车订单
                Carorder = "1";
                item = "1";
                driverId_text();
                break;

            case R.id.textView6://其他项目
                intent.setClass(Home.this, CarOtherProjectActivity.class);
                startActivity(intent);
                break;

            // Same target as xianggan_xianggang below; only fenbie differs, 2 here and 1 there.
            case R.id.textView14:
                intent.setClass(Home.this, Shenzhen_to.class);
                fenbie = "2";
                startActivity(intent);
                break;

            case R.id.china_hongkong_kuaiji://中港快车
                fenbie = "3";
                intent.setClass(Home.this, ChinaToHongKongActibity.class);
                startActivity(intent);
                break;
            case R.id.xianggan_xianggang://香港去大陆
                intent.setClass(Home.this, Shenzhen_to.class);
                fenbie = "1";
                startActivity(intent);
                break;
            case R.id.charity_id://慈善资助
                intent.setClass(Home.this, CharityRequest.class);
                startActivity(intent);
                break;

            // Item "2" makes a joined reply open the travel order page in Ceu with PanDuan "6".
            case R.id.liuou://流欧
                item = "2";
                driverId_text();
                break;
            // Same server check as kuaiche_dianj, since item is also "1"; Carorder "2" makes a
            // joined reply open HuoChe_jiedan_Activity instead.
            case R.id.truck_dianji://货车订单
                Carorder = "2";
                item = "1";
                driverId_text();
                break;
            // The two TruckHuangkang entries differ only by fenbie, 1 here and 2 for
            // truck_shenzhneg.
            case R.id.truck_xianggang://中港货运香港线路
                fenbie = "1";
                intent.setClass(Home.this, TruckHuangkang.class);
                startActivity(intent);
                break;
            case R.id.truck_shenzhneg://中港货运深圳路线
                fenbie = "2";
                intent.setClass(Home.this, TruckHuangkang.class);
                startActivity(intent);
                break;
            case R.id.qitaxiangmu://中港货运其他项目
                intent.setClass(Home.this, TruckOtherProjectActivity.class);
                startActivity(intent);
                break;
            case R.id.truck_zhonggang://中港货运港珠澳跨境
                fenbie = "3";
                intent.setClass(Home.this, TruckZhongGang.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * setContentView must come before every findViewById, or the lookups return null. The activity
     * registers with SysApplication, binds each view, wires the two listener kinds, and gives the
     * hidden huoqujiaodian view the initial focus.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.home_layout_activity );
        SysApplication.getInstance().addActivity(this);
        xianshi= (LinearLayout) findViewById(R.id.xianshi);//显示
        // Kept hidden until hListView's success handler finds data.
        xianshi.setVisibility(View.GONE);
        homestay_a= (ClickTextView) findViewById(R.id.homestay_a);
        homestay_g= (ClickTextView) findViewById(R.id.homestay_g);//国内酒店
        homestay_h= (ClickTextView) findViewById(R.id.homestay_h);//国外酒店
        paging_advertising = (LinearLayout) findViewById(R.id.paging_advertising);//广告
        Insurance = (LinearLayout) findViewById(R.id.Insurance);//保险咨询
        ll_plane = (LinearLayout) findViewById(R.id.ll_plane);//飞机
        City_and_Region = (ClickTextView) findViewById(R.id.City_and_Region);//同城地接游
        Cruise_line = (ClickTextView) findViewById(R.id.Cruise_line);//邮轮定制
        Parent_child = (ClickTextView) findViewById(R.id.Parent_child);//亲子游
        dingzhiluxing = (ClickTextView) findViewById(R.id.dingzhiluxing);//私人定制
        charity_id = (LinearLayout) findViewById(R.id.charity_id);//慈善资助
        xianggan_xianggang = (ClickTextView) findViewById(R.id.xianggan_xianggang);
        textView14 = (ClickTextView) findViewById(R.id.textView14);
        china_hongkong_kuaiji = (ClickTextView) findViewById(R.id.china_hongkong_kuaiji);//中港快车
        textView6 = (ClickTextView) findViewById(R.id.textView6);//其他项目
        kuaiche_dianj = (ClickTextView) findViewById(R.id.kuaiche_dianj);//快车订单
        homeBanner = (Banner) findViewById(R.id.home_banner);//轮播
        liuou = (ClickTextView) findViewById(R.id.liuou);//流欧包车
        truck_dianji = (ClickTextView) findViewById(R.id.truck_dianji);//货车订单
        huoqujiaodian= (TextView)findViewById(R.id.huoqujiaodian);//隐藏的焦点
        truck_xianggang = (ClickTextView) findViewById(R.id.truck_xianggang);
        truck_shenzhneg = (ClickTextView) findViewById(R.id.truck_shenzhneg);
        qitaxiangmu = (ClickTextView) findViewById(R.id.qitaxiangmu);//其他项目
        truck_zhonggang = (ClickTextView) findViewById( R.id.truck_zhonggang );
        scrollView_s = (ObservableScrollView) findViewById(R.id.scrollView_s);
        elativeLayout = (RelativeLayout) findViewById(R.id.waicheng);
        ll_mail = (LinearLayout) findViewById(R.id.ll_mail);//商城
        Rent = (LinearLayout) findViewById(R.id.Rent);//短租
        ll_consignment = (LinearLayout) findViewById( R.id.ll_consignment );//寄件
        xianggan_xianggang.setOnComingListener(this);//香港去大陆
        kuaiche_dianj.setOnComingListener(this);//快车订单
        china_hongkong_kuaiji.setOnComingListener(this);//中港快车
        textView14.setOnComingListener(this);
        textView6.setOnComingListener(this);//其他项目
        truck_dianji.setOnComingListener(this);//货车订单
        truck_xianggang.setOnComingListener(this);//中港货运香港线路
        truck_shenzhneg.setOnComingListener(this);//中港货运深圳线路
        qitaxiangmu.setOnComingListener(this);//中港货运其他项目
        truck_zhonggang.setOnComingListener( this );//中港货运港珠澳跨境
        homestay_a.setOnComingListener(this);
        homestay_g.setOnComingListener(this);//国内酒店
        homestay_h.setOnComingListener(this);//国外酒店
        liuou.setOnComingListener(this);//流欧包车
        City_and_Region.setOnComingListener(this);//同城地接游
        Parent_child.setOnComingListener(this);//亲子游
        Cruise_line.setOnComingListener(this);//邮轮定制
        dingzhiluxing.setOnComingListener(this);//私人定制

        // These LinearLayouts use the standard click listener, so their taps arrive in onClick,
        // not OnComing.
        ll_mail.setOnClickListener(this);//商城
        ll_consignment.setOnClickListener(this);
        Insurance.setOnClickListener(this);//保险咨询
        ll_plane.setOnClickListener(this);//机场候接
        Rent.setOnClickListener(this);//短租
        paging_advertising.setOnClickListener(this);//广告
        // Focusable in touch mode must also be set, or requestFocus would not move focus to this
        // view on a touch device.
        huoqujiaodian.setFocusable(true);//隐藏的获取焦点
        huoqujiaodian.setFocusableInTouchMode(true);
        huoqujiaodian.requestFocus();
        // Also called from onResume, so the list is requested again each time this screen returns
        // to the foreground, including right after this first call.
        hListView();//热门司机列表
        initBanner();
        // Switches the header background at a scroll offset of 500 px. For example, y = 499 uses
        // the transparent drawable and y = 500 the colored one; scrolling back below 500 restores
        // the transparent one.
        scrollView_s.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.i("滑动值", "x" + x + "--y--" + y);
                if (y >= 500) {
                    elativeLayout.setBackgroundResource(R.drawable.yuanjia_jiamong_lan);
                } else {
                    elativeLayout.setBackgroundResource(R.drawable.yuanjia_jiamong_toming);
                }
            }
        });
    }

    /**
     * Plays the three local drawables in a loop through GlideImageLoader, moving on every 2500 ms;
     * start() runs last, after the images and loader are set.
     */
    private void initBanner() {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.home_banner_first);
        images.add(R.drawable.home_banner_second);
        images.add(R.drawable.home_banner_third);
        homeBanner.setBannerStyle(1);
        homeBanner.setImageLoader(new GlideImageLoader());
        homeBanner.setImages(images);
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(2500);
        homeBanner.setIndicatorGravity(6);
        homeBanner.start();
    }

    /**
     * Latest parsed hot-driver response; the item-click handler indexes its data list by the
     * clicked position.
     */
    Discounts_ab particulars;//接口返回JSON
    /**
     * Backing list handed to HorizontalListViewAdapter; cleared when a request is sent and filled
     * when its response arrives.
     */
    List<Discounts_ab.DataBean> DataBean = new ArrayList<>();

    /**
     * 获取热门司机优惠列表
     */

    public void hListView() {
        // Posts to selectDriverPreferential for page 1 with no body. On success, Gson maps the
        // JSON onto Discounts_ab, the container is shown only if the data list is non-empty, and a
        // new adapter is built from DataBean. On error, only a log line is written.
        DataBean.clear();
        hListView = (HorizontalListView) findViewById( R.id.horizon_listview );
        DENGLI_I denglu_cu=new DENGLI_I(this);//登录信息工具类
        String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectDriverPreferential?page=1";
        Log.i( "返回值----", regpath );
        HttpUtil.doPostConsignJson(regpath, "selectDriverPreferential", null, new VolleyUnInterfaceJson(Home.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i( "热门司机返回值----", jsonObj.toString() );
                Gson gson = new Gson();
                particulars = gson.fromJson( jsonObj.toString(), Discounts_ab.class );
                Log.i( "driver_id", "" + particulars.getData().toString() );
                // An empty list prints as "[]", so this text comparison tests for an empty data
                // list.
                if ( particulars.getData().toString().equals( "[]" ) ){
                    xianshi.setVisibility(View.GONE);
                } else {
                    xianshi.setVisibility(View.VISIBLE);
                }
                DataBean.addAll( particulars.getData() );
                // A new adapter is made on each success rather than refreshing the old one, using
                // the application context.
                hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(), DataBean);
                hListView.setAdapter(hListViewAdapter);
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i( error.toString() );
            }

        } );

        // Attached at once, before any response; the clicked position indexes
        // particulars.getData(), the same list copied into DataBean on the latest success.
        hListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Home.this, HotDriver.class);//进入热门司机
                // The "" + turns the driver id into a String extra, whatever type getDriver_id
                // returns.
                intent.putExtra( "driver_id", "" + particulars.getData().get( position ).getDriver_id() );
                Log.i( "driver_id", "" + particulars.getData().get( position ).getDriver_id() );
                jiage_Put = particulars.getData().get( position ).getDepreciate();//折扣
                startActivity( intent );
            }
        } );


    }

    /**
     * The back key is consumed: ExitApp runs with the application context and true is returned, so
     * the default finish does not happen. Any other key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                System.out.println( "--------------------------" );
                otherUtil.ExitApp( getApplicationContext() );
                return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onResume() {
        super.onResume();
        hListView();
    }

    //加盟提示弹出框
    private void showWXLogDialog() {
        // The dialog text and the confirm target both branch on to_join: "2" means fast-car
        // joining, and any other value means truck joining. to_join must be non-null before this
        // runs.
        final View customDialog = getLayoutInflater().inflate( R.layout.layout_dialog,
                null );//获取自定义对话框布局(界面)
        TextView dialog_xians_jiage = (TextView) customDialog.findViewById( R.id.dialog_xians_jiage );//提示文字
        if ( to_join.equals( "2" ) ) {
            dialog_xians_jiage.setText( "去加盟快车？" );
        } else {
            dialog_xians_jiage.setText( "去加盟货车？" );
        }
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown; setting the window content afterwards replaces that layout with
        // customDialog.
        final Dialog dialog = new AlertDialog.Builder( this ).create();//获取对话框
        dialog.show();//设置显示对话框
        dialog.getWindow().setContentView( customDialog );//将自定义布局加载到对话框
        //点击对话框外部不取消
        dialog.setCanceledOnTouchOutside( false );
        //弹窗里的确认
        customDialog.findViewById( R.id.quereng ).setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Opens ExpressfranchiseActivity or HuocheJIaMong, using the same to_join test as
                // the text above, then closes the dialog.
                if ( to_join.equals( "2" ) ) {
                    intent.setClass( Home.this, ExpressfranchiseActivity.class );
                    startActivity( intent );
                } else {
                    intent.setClass( Home.this, HuocheJIaMong.class );
                    startActivity( intent );
                }
                dialog.dismiss();
            }
        } );
        //弹窗里的取消
        customDialog.findViewById( R.id.quxiao ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        } );

    }

    String to_join;//区分判断 2快车 其他货车


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch ( v.getId() ) {
            case R.id.Insurance://保险咨询
                String[] sujuss = denglu_cu.jies();
                intent.setClass( Home.this, Ceu.class );
                intent.putExtra( "PanDuan", "7" );
                intent.putExtra( "Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/insurance/insurance-consulting.html?userId=" + sujuss[1] + "&langue=" + HomeFrameActivity.zhiti );
                startActivity( intent );
                break;

            case R.id.ll_plane:
                Toast.makeText( this, "该功能未开放", Toast.LENGTH_SHORT ).show();
                break;
        case R.id.paging_advertising://广告
                intent.setClass( Home.this, Ceu.class );
                intent.putExtra( "PanDuan", "5" );
                intent.putExtra( "Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/advertisement/add.html?langue=" + HomeFrameActivity.zhiti );
                startActivity( intent );
                break;

            case R.id.Rent://短租
                intent.setClass( Home.this, RentMainActivity.class );
                startActivity( intent );
                break;
            case R.id.ll_consignment://寄件
                intent.setClass( Home.this, ConMainActivity.class );
                startActivity( intent );
                break;
            case R.id.ll_mail://商城
                intent.setClass( Home.this, MallMainActivity.class );
                startActivity( intent );
                break;
        }
    }

    /**
     * "1" means fast car and any other value truck; read only when item is "1", and set only by
     * the two order entries in OnComing.
     */
    String Carorder;
    /**
     * Sent as the item query parameter and read again in the response handler: "1" for fast car or
     * truck orders, "2" for the travel orders, "6" for hotel orders.
     */
    String item = "1";//公共标识

    /**
     * 判断快车 货车 流欧的公共私用
     */
    public void driverId_text() {
        // Asks queryAuditState for this user and the current item, then routes on the returned
        // code: -1 shows a not-joined toast, 3 shows an under-review toast, 1 or 2 opens the
        // screen chosen by item, and any other code does nothing. The request URL takes item at
        // call time, but the handler reads item and Carorder when the reply arrives.
        String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/queryAuditState?userId=" + yoas_s[1] + "&item=" + item;
        Log.i( "返回值----", regpath );
        HttpUtil.doPostConsignJson( regpath, "queryAuditState", null,
                new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        try {
                            Intent intent = new Intent();
                            Log.i( "返回值", "" + jsonObj.toString() );
                            // getInt throws JSONException when "code" is missing; the catch below
                            // only prints the stack, so the user sees nothing.
                            int code = jsonObj.getInt( "code" );//-1 未加盟 1、2 已加盟 3 审核中
                            if ( code == -1 ) {
                                //你未加盟货车或是快车
                                Toast.makeText( Home.this, "您未加盟该功能", Toast.LENGTH_SHORT ).show();
                            } else if ( code == 2 || code == 1 ) {
                                if ( item.equals( "1" ) ) {
                                    // For example, item "1", Carorder "2" and code 2 store this
                                    // joinId and then open HuoChe_jiedan_Activity. A missing
                                    // joinId throws before anything is saved or opened.
                                    String store_join_id = jsonObj.getString( "joinId" );//id
                                    //根据item判断是 快车与 取值和货车一致
                                    denglu_cu.diyic( yoas_s[0],
                                            yoas_s[1],
                                            yoas_s[2],
                                            yoas_s[3],
                                            store_join_id,  //保存id
                                            yoas_s[5],
                                            yoas_s[6] );
                                    if ( Carorder.equals( "1" ) ) {
                                        //进入快车接单
                                        intent.setClass( Home.this, Order_kuaiche.class );
                                        startActivity( intent );
                                    } else {
                                        intent.setClass( Home.this, HuoChe_jiedan_Activity.class );
                                        startActivity( intent );
                                    }
                                }else if(item.equals("2")){//流欧订单
                                    intent.setClass( Home.this, Ceu.class );
                                    intent.putExtra( "PanDuan", "6" );
                                    String[] xingxii = denglu_cu.jies();
                                    intent.putExtra( "Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/travelOrder.html?langue=" +
                                            HomeFrameActivity.zhiti + "&userId=" + xingxii[1] );
                                    startActivity( intent );
                                }else if(item.equals("6")){
                                    intent.setClass( Home.this, Ceu.class );
                                    intent.putExtra( "PanDuan", "10" );
                                    String[] xingxi = denglu_cu.jies();
                                    intent.putExtra( "Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/hotel/hotelSellerlOrder.html?langue=" +
                                            HomeFrameActivity.zhiti + "&userId=" + xingxi[1]+"&typess=1" );
                                    startActivity( intent );
                                }
                            } else if ( code == 3 ) {//审核中
                                Toast.makeText( Home.this, "审核中", Toast.LENGTH_SHORT ).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network or server failures show a generic toast and a log line; item and
                        // Carorder keep their values until the next tap.
                        Toast.makeText( Home.this, "服务器错误", Toast.LENGTH_SHORT ).show();
                        LogUtil.i( error.toString() );
                    }
                } );
    }

}
