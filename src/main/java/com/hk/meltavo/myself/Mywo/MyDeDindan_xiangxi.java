/*
 * Shows one order's details to a driver and moves the order through its steps from a single action
 * button. onCreate binds the views and picks the button labels from the static status strings
 * Home.ZHUANGTAI and Home.ZHUANTAI, and from whether DaiQueRen.kuaiche_id is empty (a lorry order)
 * or not (a passenger order). It then calls jiedan_s, which fetches the order and fills the
 * screen. That fetch also stores the phone numbers for the dial buttons and copies the route
 * coordinates into HomeFrameActivity statics, where daohang_sss later reads them to open AMap
 * route navigation. Taps on the action button go through qujiechengke_s, which sends either an
 * accept request or a completion request, and each of these closes the screen once the server
 * answers.
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.navigation.AmapTTSController;
import com.hk.meltavo.myself.QuXiaofei.DaiQueRen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements INaviInfoCallback so this activity can be passed as the callback to
 * AmapNaviPage.showRouteActivity. Of the callback methods, only onGetNavigationText and
 * onStopSpeaking do any work, and both hand off to the shared TTS controller.
 */
public class MyDeDindan_xiangxi extends Activity implements INaviInfoCallback {
    /**
     * xianshi is the main content block. It stays hidden until jiedan_s's success handler shows
     * it, so the driver never sees the layout's placeholder text.
     */
    LinearLayout fanhui_woddiandan,quxie_w,zhongtudian_waiwei_er,zhongtudian_waiwei_yi,xianshi;
     TextView etTest,jie_c,cheke,name_w,shijian_w,rs_w,juli_w,liuyan_w,chexing,linkman,takes_time;
    private ImageLoader loader;
    private DisplayImageOptions options;
    TextView shangche_didian_daiquer,midi_didian_daiqur,dindan_w,zhotudian,zhotudian_er,zhongliang;
    RelativeLayout daohang_w;
    ImageView toxiang_jiedan,dianhua,driver_number;
    private CustomProgressDialog mCustomProgressDialog;//进度条
    AmapTTSController amapTTSController;
    /**
     * Both phone numbers start as "0" and are replaced by jiedan_s. A dial tap before the response
     * arrives therefore opens the dialer with "0".
     */
    String linkman_number="0";
    String driver_number_text="0";
   /**
    * Step flag for qujiechengke_s. While it is "6", a tap outside status "1" only relabels the
    * button and sets it to "5". Once it is "5", the next tap sends the completion request. For
    * example, status "2" gives first tap → labels change, second tap → dingdan_quereng.
    */
   String ches="6";
    /**
     * Holds the last fetch URL built by jiedan_s. dingdan_quereng and jiedan build their own local
     * URLs instead.
     */
    String  regpath;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The TTS controller is built from the application context and initialised before any
        // navigation can start, because onGetNavigationText forwards spoken text to it. onDestroy
        // releases it.
        amapTTSController = AmapTTSController.getInstance(this.getApplicationContext());
        amapTTSController.init();
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.wo_de_ding_dan_siji_jiedan);
        // This button dials the driver number. The dianhua button below dials the contact person's
        // number. Both read fields that jiedan_s fills.
        driver_number= (ImageView) findViewById(R.id.driver_number);
        driver_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("电话",driver_number_text);
                call(driver_number_text);
            }
        });
        dianhua= (ImageView) findViewById(R.id.dianhua);
        dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("电话",linkman_number);
                call(linkman_number);
            }
        });
        zhongliang= (TextView) findViewById(R.id.zhongliang);
        xianshi= (LinearLayout) findViewById(R.id.xianshi);
    // Hidden again in code, so the content appears only after a successful load.
    xianshi.setVisibility(View.GONE);
        linkman= (TextView) findViewById(R.id.linkman);
        takes_time= (TextView) findViewById(R.id.takes_time);
        chexing= (TextView) findViewById(R.id.chexing);
        zhotudian= (TextView) findViewById(R.id.zhotudian);
        zhotudian_er= (TextView) findViewById(R.id.zhotudian_er);
        zhongtudian_waiwei_er= (LinearLayout) findViewById(R.id.zhongtudian_waiwei_er);
        zhongtudian_waiwei_yi= (LinearLayout) findViewById(R.id.zhongtudian_waiwei_yi);
        etTest= (TextView) findViewById(R.id.etTest);
        shijian_w= (TextView) findViewById(R.id.shijian_w);
        name_w= (TextView) findViewById(R.id.name_w);
        daohang_w= (RelativeLayout) findViewById(R.id.daohang_w);
        daohang_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daohang_sss();
            }
        });
        quxie_w= (LinearLayout) findViewById(R.id.quxie_w);
        quxie_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qujiechengke_s();
            }
        });
        cheke= (TextView) findViewById(R.id.cheke);
        jie_c= (TextView) findViewById(R.id.jie_c);
        rs_w= (TextView) findViewById(R.id.rs_w);
        fanhui_woddiandan= (LinearLayout) findViewById(R.id.fanhui_woddiandan);
        fanhui_woddiandan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liuyan_w= (TextView) findViewById(R.id.liuyan_w);
        shangche_didian_daiquer= (TextView) findViewById(R.id.shangche_didian_daiquer);
        midi_didian_daiqur= (TextView) findViewById(R.id.midi_didian_daiqur);
        juli_w= (TextView) findViewById(R.id.juli_w);
        dindan_w= (TextView) findViewById(R.id.dindan_w);
        toxiang_jiedan= (ImageView) findViewById(R.id.toxiang_jiedan);
        loader = ImageLoader.getInstance();
        // The image options show the same loading drawable while loading, for an empty URI and on
        // failure. The corner radius of 1000 is far larger than half of an avatar's side, so the
        // picture is drawn fully rounded.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(1000))// 设置成圆角图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 考虑图片的EXIF信息
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();
        fanhui_woddiandan.setVisibility(View.VISIBLE);
        // Status "1" keeps the outlined background and lanshe text colour. The sub-status
        // Home.ZHUANTAI only changes the wording: "2" → passenger boarding, "3" → pick up goods,
        // anything else → accept the order.
        if( Home.ZHUANGTAI.equals("1")) {//待接单
            if (Home.ZHUANTAI.equals("2")) {
                etTest.setText("待接单");
                jie_c.setText("乘客");
                cheke.setText("上车");
                quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                cheke.setTextColor(getResources().getColor(R.color.lanshe));

            } else if (Home.ZHUANTAI.equals("3")) {
                etTest.setText("待接单");
                jie_c.setText("去拉");
                cheke.setText("货物");
                quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                cheke.setTextColor(getResources().getColor(R.color.lanshe));
            }else {
                etTest.setText("待接单");
                jie_c.setText("我要");
                cheke.setText("接单");
                quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                cheke.setTextColor(getResources().getColor(R.color.lanshe));
            }
        }
        // Status "2" switches to the filled background with baishe text. An empty kuaiche_id means
        // a lorry order and shows the goods wording; otherwise the passenger wording is shown.
        if(Home.ZHUANGTAI.equals("2")){        if(DaiQueRen.kuaiche_id.length()<=0){
            etTest.setText("已确定");
            jie_c.setText("去拉");
            cheke.setText("货物");
            quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_lan_woddd_siji);
            jie_c.setTextColor(getResources().getColor(R.color.baishe));
            cheke.setTextColor(getResources().getColor(R.color.baishe));
        }
        else {
            etTest.setText("已确定");
            jie_c.setText("乘客");
            cheke.setText("上车");
            quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_lan_woddd_siji);
            jie_c.setTextColor(getResources().getColor(R.color.baishe));
            cheke.setTextColor(getResources().getColor(R.color.baishe));
        }
        }
        // In statuses "3" and "4" the action button is hidden, so no request can be sent from this
        // screen. Only the status title changes.
        if(Home.ZHUANGTAI.equals("3")){
            etTest.setText("待评分");
            quxie_w.setVisibility(View.GONE);
        }
        if(Home.ZHUANGTAI.equals("4")){
            etTest.setText("已完成");
            quxie_w.setVisibility(View.GONE);
        }
        // The fetch runs for every status, after the labels are set. Its success handler only
        // touches the detail fields and never the action button labels.
        jiedan_s();
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed. The NEW_TASK flag starts the dialer in its own task.
     */
    private void call(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Has the public (View) signature that an android:onClick attribute in a layout needs. It only
     * closes the screen, like the fanhui_woddiandan click handler.
     */
    public void fanhui(View v){
        finish();
    }
      /**
       * Loads the order and fills the screen. It shows a progress dialog, builds a URL carrying
       * both order ids and the driver id, and in the success handler maps the "datalist" object
       * onto the views. Later steps depend on what it stores: phone numbers for the dial buttons
       * and coordinates for daohang_sss and qujiechengke_s.
       */
      public void jiedan_s() {
        mCustomProgressDialog = new CustomProgressDialog(MyDeDindan_xiangxi.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        DENGLI_I denglu_cu=new DENGLI_I(MyDeDindan_xiangxi.this);
        // Element 4 of the array returned by jies() is used as driverId in every request this
        // class sends.
        String [] suju=denglu_cu.jies();
        // Both expressId and lorryId are always appended, even when one of them is empty. The same
        // emptiness of kuaiche_id decides lorry versus passenger labels elsewhere in this class.
        regpath= com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndent.do?expressId="+DaiQueRen.kuaiche_id+"&lorryId="+DaiQueRen.huoche_id+"&driverId="+suju[4];
        Log.i("返回值----",regpath);
        HttpUtil.doPostConsignJson(regpath, "AD_YHXD_KUAIC", null,
                new VolleyUnInterfaceJson(MyDeDindan_xiangxi.this, VolleyUnInterfaceJson.mListener,
                        VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        try {
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            // Fields are filled only when code is "0". For any other code the
                            // fields keep their layout text, but the dialog is still dismissed and
                            // the content block still shown.
                            if (jsonObj.getString("code").equals("0")) {
                                JSONObject bject = jsonObj.getJSONObject("datalist");
                                // A JSON null comes back from getString as the text "null", so the
                                // comparison with "null" is the test that rejects it. The stopover
                                // row becomes visible only for a real value; otherwise it keeps
                                // the layout's visibility.
                                if( bject.getString("interrupt_one").length()>0&&!bject.get("interrupt_one").equals(null)&&!bject.get("interrupt_one").equals("null")){
                                    zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
                                    zhotudian.setText(bject.getString("interrupt_one"));
                                }
                                else{
                                    Log.i("jsonObj----", bject.getString("interrupt_one"));
                                }
                                if( bject.getString("interrupt_twe").toString().length()>0&&!bject.get("interrupt_twe").equals(null)&&!bject.get("interrupt_twe").equals("null")){
                                    zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
                                    zhotudian_er.setText(bject.getString("interrupt_twe"));
                                }
                                driver_number_text=bject.getString("driver_number");
                                linkman.setText("联系人 : "+bject.getString("linkman"));
                                // A missing duration falls back to a fixed "about 30 minutes"
                                // text. The state checks below may overwrite this.
                                if(!bject.getString("takes_time").equals("null")&&!bject.getString("takes_time").equals(null)){
                                    takes_time.setText("约"+bject.getString("takes_time")+"分钟");
                                }
                                    else {
                                    takes_time.setText("约30分钟");
                                }
                                shijian_w.setText(bject.getString("end_time"));
                                shangche_didian_daiquer.setText(bject.getString("starting_station_one"));
                                midi_didian_daiqur.setText(bject.getString("end_point_one"));


                                // The state checks run after the default start point, end point
                                // and duration are set, so they overwrite them. For example, state
                                // "6" with rent_time 4 shows a 4-hour rental and takes the points
                                // from starting_station/end_point instead of the "_one" fields.
                                if(bject.getString("state").toString().equals("6")){//包车
                                    takes_time.setText("租车时间为"+ bject.getString("rent_time")+"小时");
                                    shangche_didian_daiquer.setText(bject.getString("starting_station"));
                                    midi_didian_daiqur.setText(bject.getString("end_point"));
                                }
                                if(bject.getString("state").toString().equals("7")){//包车
                                    takes_time.setText("租车到期时间"+  bject.getString("end_rent_time"));
                                    shangche_didian_daiquer.setText(bject.getString("starting_station"));
                                    midi_didian_daiqur.setText(bject.getString("end_point"));
                                }
                                // For state "5", way values "1" to "4" replace both points with
                                // fixed route names. Any other way value leaves the "_one" points
                                // shown above.
                                if(bject.getString("state").toString().equals("5")) {//机场
                                    if (bject.getString("way").toString().equals("1")) {
                                        shangche_didian_daiquer.setText("A线-香港国际机场");
                                        midi_didian_daiqur.setText("深圳湾口岸");
                                    }
                                    if (bject.getString("way").toString().equals("2")) {
                                        shangche_didian_daiquer.setText("B线-香港国际机场");
                                        midi_didian_daiqur.setText("福田口岸");
                                    }
                                    if (bject.getString("way").toString().equals("3")) {
                                        shangche_didian_daiquer.setText("c线-福田口岸");
                                        midi_didian_daiqur.setText("香港国际机场");
                                    }
                                    if (bject.getString("way").toString().equals("4")) {
                                        shangche_didian_daiquer.setText("D线-深圳湾口岸");
                                        midi_didian_daiqur.setText("香港国际机场");
                                    }
                                }

                                // The same vehicle_model_classify code means different vehicles
                                // for the two order kinds. For example, "1" is a light van for a
                                // lorry order but a luxury car for a passenger order. An unlisted
                                // code leaves chexing unchanged. Only lorry orders show the
                                // weight.
                                if (DaiQueRen.kuaiche_id.length() <= 0) {
                                    if (bject.getString("vehicle_model_classify").equals("1")) {
                                        chexing.setText("轻型客货车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("2")) {
                                        chexing.setText("小型货车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("3")) {
                                        chexing.setText("中型货车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("4")) {
                                        chexing.setText("重型货车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("5")) {
                                        chexing.setText("貨柜车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("10")) {
                                        chexing.setText("全部车型");
                                    }
                                    zhongliang .setText(" "+bject.getString("lorry_weight")+"kg ");
                                    zhongliang.setVisibility(View.VISIBLE);
                                }
                                else {
                                    if (bject.getString("vehicle_model_classify").equals("1")) {
                                        chexing.setText("豪华房车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("2")) {
                                        chexing.setText("普通房车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("3")) {
                                        chexing.setText("七人商务车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("4")) {
                                        chexing.setText("32座旅游车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("5")) {
                                        chexing.setText("50座旅游车");
                                    }
                                    if (bject.getString("vehicle_model_classify").equals("10")) {
                                        chexing.setText("全部车型");
                                    }
                                }
                                dindan_w.setText("订单编号："+bject.getString("orderNo"));
                                String name;
                                name=bject.getString("head_image");
                                // An empty or failing head_image URL shows the loading drawable,
                                // as set in the options built in onCreate.
                                loader.displayImage(
                                        name,
                                        toxiang_jiedan, options);
                                linkman_number=bject.getString("linkman_number");
                                name_w.setText(bject.getString("nick_name"));
                                // A passenger count of "0" hides the count label. Any other value,
                                // including "null", is shown as text.
                                if(bject.getString("riding_number_people").equals("0")){
                                    rs_w.setVisibility(View.GONE);
                                }
                                else{
                                    rs_w.setText("  "+bject.getString("riding_number_people")+"位乘客  ");
                                }
                                bject.getString("lorry_weight");
                                // The coordinates are stored as strings in HomeFrameActivity
                                // statics. A JSON null arrives as the text "null", and that text
                                // is what qujiechengke_s and daohang_sss check before showing or
                                // starting navigation.
                                HomeFrameActivity.kaisjidu=bject.getString("create_longitude");
                                HomeFrameActivity.kaisweidu=bject.getString("create_latitude");
                                HomeFrameActivity.end_longitude=bject.getString("end_longitude");
                                HomeFrameActivity. end_latitude=bject.getString("end_latitude");
                                // An empty or null message falls back to a default "drive safely"
                                // note.
                                if(bject.getString("leave_word").equals("null")||bject.getString("leave_word").equals("")||bject.getString("leave_word").equals(null)){
                                    liuyan_w.setText("乘客留言:注意行车安全");
                                }
                                else {
                                    liuyan_w.setText("乘客留言:" + bject.getString("leave_word"));
                                }
                                // The distance row is hidden when there is no value, rather than
                                // showing "null" kilometres.
                                if(!bject.getString("distance").equals("null")&&!bject.getString("distance").equals("")&&!bject.getString("distance").equals(null)){
                                    juli_w.setText("全程约"+bject.getString("distance")+"公里");
                                }
                                else {
                                    juli_w.setVisibility(View.GONE);
                                }
                            }
                            // Reached for any code as long as no JSONException is thrown, so the
                            // content is shown even when the fields were not filled.
                            mCustomProgressDialog.dismiss();
                            xianshi.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        mCustomProgressDialog.dismiss();
                    }
                });
    }
    /**
     * Only logs. The order is not fetched again when the driver returns to this screen.
     */
    @Override
    protected void onRestart() {
        Log.i("返回值----","回来了");
     super.onRestart();
    }
    /**
     * Handles the action button. In status "1" every tap sends the accept request, and ches is
     * never changed. Otherwise the first tap, while ches is "6", relabels the button to
     * unload/complete (lorry) or passenger drop-off, may reveal the navigation entry, and sets
     * ches to "5". Every later tap calls dingdan_quereng.
     */
    public void qujiechengke_s(){
        if(Home.ZHUANGTAI.equals("1")) {
            jiedan();//确定接单
        }
        else if(ches.equals("6"))
        {
            if(Home.ZHUANGTAI.equals("2")) {
                if (DaiQueRen.kuaiche_id.length() <= 0) {
                    cheke.setVisibility(View.VISIBLE);
                    quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                    jie_c.setText("卸货");
                    jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                    cheke.setText("完成");
                    cheke.setTextColor(getResources().getColor(R.color.lanshe));
                } else {
                    quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                    jie_c.setText("乘客");
                    jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                    cheke.setText("下车");
                    cheke.setTextColor(getResources().getColor(R.color.lanshe));
                }
                // In status "2", navigation is offered only when jiedan_s stored a real start
                // longitude. The else branch below depends only on sub-status "4".
                if(!HomeFrameActivity.kaisjidu.equals("null")) {
                    daohang_w.setVisibility(View.VISIBLE);
                }
                // From here on, taps go to dingdan_quereng.
                ches="5";
            }
            else{
                if (DaiQueRen.kuaiche_id.length() <= 0) {
                    cheke.setVisibility(View.VISIBLE);
                    quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                    jie_c.setText("卸货");
                    jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                    cheke.setText("完成");
                    cheke.setTextColor(getResources().getColor(R.color.lanshe));
                } else {
                    quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
                    jie_c.setText("乘客");
                    jie_c.setTextColor(getResources().getColor(R.color.lanshe));
                    cheke.setText("下车");
                    cheke.setTextColor(getResources().getColor(R.color.lanshe));
                }
                if(Home.ZHUANTAI.equals("4")){
                    daohang_w.setVisibility(View.VISIBLE);
                }
                ches="5";
            }
        }
        else{//订单确认
            dingdan_quereng();
        }
    }
    /**
     * Starts navigation only when a start longitude was stored. The strings are parsed to doubles
     * here, not when they are fetched. The destination POI is named after the destination text
     * currently on screen.
     */
    public void daohang_sss(){
        if(!HomeFrameActivity.kaisjidu.equals("null")){
      LatLng mStartLatlng=new LatLng(Double.parseDouble(HomeFrameActivity.kaisjidu),Double.parseDouble(HomeFrameActivity.kaisweidu));
                 LatLng mEndLatlng=new LatLng(Double.parseDouble(HomeFrameActivity.end_latitude),Double.parseDouble(HomeFrameActivity. end_longitude ));

          Poi epoi=new Poi(midi_didian_daiqur.getText().toString(),mEndLatlng,"");

           // Only the destination POI goes into AmapNaviParams. This activity is the callback, so
           // navigation text comes back through onGetNavigationText.
           AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(epoi), this); }
    }

    @Override
    public void onInitNaviFailure() {

    }
    /**
     * Sends the completion request. An empty kuaiche_id selects the lorry endpoint with lorryId;
     * otherwise the express endpoint with expressId is used. Both carry the driver id from element
     * 4 of jies().
     */
    public void   dingdan_quereng(){
        String regpath;
        if(DaiQueRen.kuaiche_id.length()<=0){
            DENGLI_I denglu_cu=new DENGLI_I(MyDeDindan_xiangxi.this);
            String [] suju=denglu_cu.jies();
            regpath= com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setSuccessfulOrder.do?lorryId="+DaiQueRen.huoche_id+"&driverId="+suju[4];
        }
        else{
            DENGLI_I denglu_cu=new DENGLI_I(MyDeDindan_xiangxi.this);
            String [] suju=denglu_cu.jies();
            regpath= com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setSuccessfulOrder.do?expressId="+DaiQueRen.kuaiche_id+"&driverId="+suju[4];
        }
        Log.i("返回值----",regpath);
        // On success the screen closes whatever the response code is. On error the failure is only
        // logged and the screen stays open, so the driver can tap again.
        HttpUtil.doPostConsignJson(regpath, "dingdan_queren", null,
                new VolleyUnInterfaceJson(MyDeDindan_xiangxi.this, VolleyUnInterfaceJson.mListener,
                        VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {

                        Log.i("成功返回值----",jsonObj.toString());
                          finish();
                      }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }
                });
    }
    /**
     * Sends the accept request, split into lorry and express endpoints on kuaiche_id exactly like
     * dingdan_quereng. Any successful response closes the screen. An error is only logged.
     */
    public void jiedan(){
        if(DaiQueRen.kuaiche_id.length()<=0){
            DENGLI_I denglu_cu=new DENGLI_I(MyDeDindan_xiangxi.this);
            String [] suju=denglu_cu.jies();
            String regpath= com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setConfirmIndent.do?lorryId="+DaiQueRen.huoche_id+"&driverId="+suju[4];
            Log.i("返回值----",regpath);
            HttpUtil.doPostConsignJson(regpath, "MyDeDindan_xiangxi_jiedan_huoche", null,
                    new VolleyUnInterfaceJson(MyDeDindan_xiangxi.this, VolleyUnInterfaceJson.mListener,
                            VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {

                            Log.i("接单成功返回值----",jsonObj.toString());
                             finish();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                        }
                    });
        }
        else{
            DENGLI_I denglu_cu=new DENGLI_I(MyDeDindan_xiangxi.this);
            String [] suju=denglu_cu.jies();
            String regpath= com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setConfirmIndent.do?expressId="+DaiQueRen.kuaiche_id+"&driverId="+suju[4];
            Log.i("返回值----",regpath);
            HttpUtil.doPostConsignJson(regpath, "MyDeDindan_xiangxi_jiedan_KUAIC", null,
                    new VolleyUnInterfaceJson(MyDeDindan_xiangxi.this, VolleyUnInterfaceJson.mListener,
                            VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            Log.i("接单成功返回值----",jsonObj.toString());
                            finish();
                         }
                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                        }
                    });
        }

    }
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    /**
     * Passes each navigation prompt to the TTS controller initialised in onCreate, so route
     * guidance is spoken.
     */
    @Override
    public void onGetNavigationText(String s) {
        amapTTSController.onGetNavigationText(s);
    }

    /**
     * The controller is destroyed after super.onDestroy, and after that no navigation text can
     * reach it from this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        amapTTSController.destroy();
    }

    /**
     * Stops any speech in progress when navigation asks for it.
     */
    @Override
    public void onStopSpeaking() {
        amapTTSController.stopSpeaking();
    }

}
