/*
 * Shows the details of one ride or freight order and lets the user dial the driver, cancel the
 * order or go to rating. onCreate binds the views (mostly through info()) and then adjusts the
 * status panel from Home.ZHUANGTAI. info() ends by calling qingqiu(), which posts the user id and
 * the DaiQueRen order ids to the server and fills the fields from the "datalist" object in the
 * reply. The cancel/rate button goes through quxiaodingdan_ss(), which branches on the same
 * Home.ZHUANGTAI value, and on code "0" the cancel request closes the screen.
 */
package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.Mywo.Pingfen;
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

public class ChaKanXiangXi extends Activity {
    LinearLayout fanhui;//返回按钮
    TextView zhotudian_er;//司机中途点
    TextView zhotudian;//司机中途点
    LinearLayout zhongtudian_waiwei_er;//司机路途外围样式
    LinearLayout zhongtudian_waiwei_yi;//司机路途外围样式
    RelativeLayout tupian_xians;//显示图片
    ImageView toxiang_jiedan;//头像
    TextView rs_w;//车牌号
    TextView name_w;//名字
    TextView liuyan;//留言
    TextView lucheng;//路程
    TextView chexing;//车型
    RelativeLayout lucheng_text;
    TextView zhongliang;//重量
    LinearLayout shuaxing; //刷新
    RelativeLayout zhongliang_text;//重量视图

    TextView reshu_daique;//人数
    RelativeLayout renshu_text;
    TextView shangche_didian_daiquer;//上车
    //终点
    TextView midi_didian_daiqur;
    //时间
    TextView time_daiquer;
    private ImageLoader loader;
    private DisplayImageOptions options;
    TextView quxiaodingdan_s;//取消订单
    TextView etTest_wodxiaofei;//订单状态
    TextView text_text;//状态提示

    TextView name;//联系人
    TextView call;//联系人电话
    ImageView dianhua;//打电话
    TextView textView7;//时间
    private CustomProgressDialog mCustomProgressDialog;// 用于显示等待提示

    /**
     * Number used by the dial button; it stays null until a successful detail response stores
     * "driver_number" here.
     */
    String call_shiji;//司机号
    /**
     * URL of the last detail request built in qingqiu(); qingqiu_quxiao() uses its own local
     * variable of the same name and leaves this field untouched.
     */
    String regpath;//路径
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodexiaofei_s);
        SysApplication.getInstance().addActivity(this);
        // text_text and zhongliang are looked up here rather than in info(), but still before the
        // request that info() starts, because both the status block below and the response handler
        // write to them.
        text_text = (TextView) findViewById(R.id.text_text);
        zhongliang = (TextView) findViewById(R.id.zhongliang);
        // Must run before the status checks below: they use tupian_xians, quxiaodingdan_s and
        // etTest_wodxiaofei, which are only assigned inside info(), and would throw
        // NullPointerException if still unset.
        info();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // loader and options are assigned after info() has already sent the request, and the
        // success handler reads both, so the avatar step depends on the response arriving after
        // onCreate has finished.
        loader = ImageLoader.getInstance();
        // Avatar display settings: the same toxiang drawable is shown while loading, for an empty
        // URI and on failure. The large corner radius makes square images appear round, and
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.toxiang) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.toxiang) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.toxiang) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(1000)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565).build(); // 设置图片的解码类型
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        //返回按钮事件
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dianhua= (ImageView) findViewById(R.id.dianhua);
        dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap before the detail response has arrived (or after it failed) does nothing,
                // because call_shiji is still null.
                if (call_shiji == null) {
                    return;
                }
                Log.i("电话",call_shiji);
                call(call_shiji);

            }
        });
        // Order status set elsewhere in the app. "10" hides the driver panel, "2" shows it with a
        // cancel action, "3" turns the button into a rating link and "4" marks the order done. Any
        // other value leaves the layout's default texts and visibility.
        if (Home.ZHUANGTAI.equals("10")){
            tupian_xians.setVisibility(View.GONE);
            quxiaodingdan_s.setText("取消订单");
            etTest_wodxiaofei.setText("待接单");
        }
        if (Home.ZHUANGTAI.equals("2")){
            quxiaodingdan_s.setText("取消订单");
            tupian_xians.setVisibility(View.VISIBLE);
            etTest_wodxiaofei.setText("已确认");
            text_text.setText("司机正在路上,请耐心等待！");
        }
        if (Home.ZHUANGTAI.equals("3")){
            quxiaodingdan_s.setText("去评价");
            etTest_wodxiaofei.setText("去评分");
            tupian_xians.setVisibility(View.VISIBLE);
            text_text.setText("司机正在等待你的评分哦！");
        }

        if (Home.ZHUANGTAI.equals("4")){
            // With an empty label the button shows nothing, and quxiaodingdan_ss() does nothing
            // for "4", so a completed order has no action.
            quxiaodingdan_s.setText("");
            etTest_wodxiaofei.setText("已完成");
            text_text.setText("你的订单已完成！");
            tupian_xians.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL and a tel: URI, so the user
     * must still press call. For example "12345" becomes tel:12345. The flag starts the dialer in
     * its own task.
     */
    private void call(String phone) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Binds the remaining views, hides the optional rows, wires the cancel/rate button and finally
     * starts the detail request.
     */
    public void info() {
        //重量
        zhongliang_text = (RelativeLayout) findViewById(R.id.zhongliang_text);//重量
        // The weight, refresh, passenger-count and distance rows start hidden; the success handler
        // shows each one only when the reply has data for it.
        zhongliang_text.setVisibility(View.GONE);
        //刷新
        shuaxing = (LinearLayout) findViewById(R.id.shuaxing);
        shuaxing.setVisibility(View.GONE);
        /**
         * 人数
         */
        renshu_text = (RelativeLayout) findViewById(R.id.renshu_text);
        renshu_text.setVisibility(View.GONE);
        /**
         * 路程
         */
        lucheng_text = (RelativeLayout) findViewById(R.id.lucheng_text);
        lucheng_text.setVisibility(View.GONE);

        /***
         * 司机中途点返回值
         * 中途点返回值
         */
        zhotudian = (TextView) findViewById(R.id.zhotudian);//第一个司机中途点返回
        zhotudian_er = (TextView) findViewById(R.id.zhotudian_er);//第二个司机中途点返回
        /***
         * 司机中途点外围样式
         * 中途点第二类外围容器
         */
        zhongtudian_waiwei_er = (LinearLayout) findViewById(R.id.zhongtudian_waiwei_er);//第二类外围
        zhongtudian_waiwei_yi = (LinearLayout) findViewById(R.id.zhongtudian_waiwei_yi);
        //订单状态
        etTest_wodxiaofei = (TextView) findViewById(R.id.etTest_wodxiaofei);
        //取消订单
        quxiaodingdan_s = (TextView) findViewById(R.id.quxiaodingdan_s);
        // The label set in onCreate says what this button means, but the action is chosen again
        // from Home.ZHUANGTAI in quxiaodingdan_ss().
        quxiaodingdan_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quxiaodingdan_ss();
            }
        });
        //显示图片
        tupian_xians = (RelativeLayout) findViewById(R.id.tupian_xians);
        //显示头像
        toxiang_jiedan = (ImageView) findViewById(R.id.toxiang_jiedan);
        //车牌号
        rs_w = (TextView) findViewById(R.id.rs_w);
        //名字
        name_w = (TextView) findViewById(R.id.name_w);
        //留言
        liuyan = (TextView) findViewById(R.id.liuyan);
        //路程
        lucheng = (TextView) findViewById(R.id.lucheng);
        //车型
        chexing = (TextView) findViewById(R.id.chexing);
        //上车
        shangche_didian_daiquer = (TextView) findViewById(R.id.shangche_didian_daiquer);
        //下车
        midi_didian_daiqur = (TextView) findViewById(R.id.midi_didian_daiqur);
        //时间
        time_daiquer = (TextView) findViewById(R.id.time_daiquer);
        //人数
        reshu_daique = (TextView) findViewById(R.id.reshu_daique);
        //联系人
        name = (TextView) findViewById(R.id.name);
        call = (TextView) findViewById(R.id.call);
        //时间
        textView7 = (TextView) findViewById(R.id.textView7);
        /***
         * 请求数据
         */
        qingqiu();
    }
    /**
     * Loads the order details. The progress dialog shown here is dismissed on code "0", on a
     * non-zero code and on a network error. If a JSONException is thrown before the code check,
     * the dialog stays up.
     */
    public  void  qingqiu(){
        // 实例化ProgressDialog
        mCustomProgressDialog = new CustomProgressDialog(ChaKanXiangXi.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("加载中..");

        //取登录用户信息
        DENGLI_I denglu_cu = new DENGLI_I(ChaKanXiangXi.this);
        // jies() returns the stored login fields, and index 1 is sent as userId. An array shorter
        // than two elements would throw here.
        String yoas_s[] = denglu_cu.jies();
        // Both order ids are appended raw, without URL encoding. Which of them is non-empty
        // decides later whether the order is shown as a passenger or a freight order.
        regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndent.do?userId=" + yoas_s[1] + "&expressId="+DaiQueRen.kuaiche_id+"&lorryId="+DaiQueRen.huoche_id;
        Log.i("返回值----", regpath);
        // The string "ChaKanXiangXi" is passed as the request tag, next to a null body, and the
        // two overridden callbacks below handle the reply.
        HttpUtil.doPostConsignJson(regpath, "ChaKanXiangXi", null,
                new VolleyUnInterfaceJson(ChaKanXiangXi.this, VolleyUnInterfaceJson.mListener,
                        VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj)
                    {
                        try{
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            // Any code other than "0" counts as a server failure and only shows a
                            // toast.
                            if (jsonObj.getString("code").equals("0")){
                                mCustomProgressDialog.dismiss();
                                shuaxing.setVisibility(View.VISIBLE);
                                // org.json's getString returns the text "null" for a JSON null,
                                // hence the checks against "null" below. A missing key throws
                                // JSONException, which jumps to the outer catch and leaves every
                                // later field unfilled.
                                JSONObject array = jsonObj.getJSONObject("datalist");
                                /**
                                 * 司机中途点
                                 */
                                if (array.getString("interrupt_one").length()>0
                                        && !array.getString("interrupt_one").equals("null")){
                                    //司机停靠点一个
                                    zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
                                    // A waypoint row is shown only when the value is non-empty and
                                    // not "null"; otherwise the row keeps its layout visibility
                                    // and the value is just logged.
                                    zhotudian.setText(array.getString("interrupt_one"));
                                } else{
                                    Log.i("jsonObj----", array.getString("interrupt_one"));
                                }
                                //判断是否带第二个中途点
                                if (array.getString("interrupt_twe").toString().length() > 0
                                        && !array.getString("interrupt_twe").equals("null")){
                                    //司机停靠点多个
                                    zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
                                    // The second waypoint is handled independently, so it can
                                    // appear even when the first one is absent.
                                    zhotudian_er.setText(array.getString("interrupt_twe"));
                                }  else{
                                    Log.i("jsonObj返回值----", array.toString());
                                }
                                /**
                                 * 上下车地点
                                 */
                                if (array.getString("starting_station_one").length() >0){
                                    // The route, distance and duration are filled only when
                                    // "starting_station_one" is non-empty. The state checks
                                    // further down may then replace the pickup and drop-off texts.
                                    Log.i("shangche_didian_返回值----", array.getString("starting_station_one"));
                                    shangche_didian_daiquer.setText(""+array.getString("starting_station_one"));
                                    midi_didian_daiqur.setText(""+array.getString("end_point_one"));

                                    //路程
                                    if (array.getString("distance").equals("null")||array.getString("distance").equals("")|| array.getString("distance").equals(null)){
                                        // The distance row is hidden for "null" or an empty value;
                                        // otherwise "km" is appended, so "12.5" is shown as
                                        // "12.5km".
                                        lucheng_text.setVisibility(View.GONE);
                                    }else{
                                        lucheng_text.setVisibility(View.VISIBLE);
                                        lucheng.setText(""+array.getString("distance")+"km");
                                    }
                                    //时间
                                    if (!array.getString("time").equals(null)&&!array.getString("time").equals("null")){
                                        // A real "time" value is shown in minutes, for example
                                        // "30" becomes "30分钟". When it is "null", "rent_time" is
                                        // shown in hours instead, for example "4" becomes "4小时".
                                        textView7.setText(""+array.getString("time")+"分钟");
                                    }else{
                                        textView7.setText(""+array.getString("rent_time")+"小时");
                                    }
                                }
                                // A non-empty DaiQueRen.kuaiche_id selects the passenger-vehicle
                                // names for "vehicle_model_classify"; otherwise the truck names
                                // are used and the weight row is shown. Codes other than 1 to 5
                                // and 10 leave chexing unchanged.
                                Log.i("那个id",DaiQueRen.kuaiche_id+":2:"+DaiQueRen.huoche_id);
                                //车辆状态
                                if (DaiQueRen.kuaiche_id.length() > 0){
                                    //客车
                                    if (array.getString("vehicle_model_classify").equals("1")){
                                        chexing.setText("豪华房车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("2")){
                                        chexing.setText("普通房车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("3")){
                                        chexing.setText("七人商务车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("4")){
                                        chexing.setText("32座旅游车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("5")){
                                        chexing.setText("50座旅游车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("10")){
                                        chexing.setText("全部车型");
                                    }

                                }else{
                                    //货车
                                    if (array.getString("vehicle_model_classify").equals("1")){
                                        // Same codes as the passenger branch but mapped to truck
                                        // classes. Only this branch reveals the weight row.
                                        chexing.setText("轻型客货车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("2")){
                                        chexing.setText("小型货车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("3")){
                                        chexing.setText("中型货车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("4")){
                                        chexing.setText("重型货车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("5")){
                                        chexing.setText("貨柜车");
                                    }
                                    if (array.getString("vehicle_model_classify").equals("10")){
                                        chexing.setText("全部车型");
                                    }
                                    //重量
                                    zhongliang_text.setVisibility(View.VISIBLE);
                                    zhongliang.setText(""+array.getString("lorry_weight"));
                                }
                                //名字
                                name_w.setText(""+array.getString("driver_name"));
                                //车牌号
                                rs_w.setText("车牌号："+array.getString("licence_number"));
                                //头像
                                loader.displayImage(array.getString("head_image"), toxiang_jiedan, options);
                                //时间
                                time_daiquer.setText(""+array.getString("end_time"));
                                //联系人电话和姓名
                                name.setText(""+array.getString("linkman"));
                                Log.i("linkman_number返回值----", array.getString("linkman_number"));
                                call.setText(""+array.getString("linkman_number"));
                                // The dial button uses "driver_number", while the number displayed
                                // in call is "linkman_number", so the shown number and the dialled
                                // number can differ.
                                call_shiji = array.getString("driver_number");
                                //判断车状态
                                if (array.getString("state").toString().equals("7")){
                                    //上车
                                    shangche_didian_daiquer.setText(array.getString("starting_station"));
                                    //下车
                                    midi_didian_daiqur.setText(array.getString("end_point"));
                                }
                                // States "6" and "7" both replace the pickup and drop-off texts
                                // with "starting_station" and "end_point", overriding the "_one"
                                // values set above.
                                if (array.getString("state").toString().equals("6")){
                                    //上车
                                    shangche_didian_daiquer.setText(array.getString("starting_station"));
                                    //下车
                                    midi_didian_daiqur.setText(array.getString("end_point"));
                                }
                                // State "5" is a fixed shuttle route. "way" 1 to 4 each set a
                                // preset pickup and drop-off pair, and any other way value keeps
                                // the earlier texts.
                                if (array.getString("state").toString().equals("5")){
                                    if (array.getString("way").toString().equals("1")){
                                        //上车
                                        shangche_didian_daiquer.setText("A线-香港国际机场");
                                        //下车
                                        midi_didian_daiqur.setText("深圳湾口岸");

                                    } if (array.getString("way").toString().equals("2")){
                                        //上车
                                        shangche_didian_daiquer.setText("B线-香港国际机场");
                                        //下车
                                        midi_didian_daiqur.setText("福田口岸");

                                    } if (array.getString("way").toString().equals("3")){
                                        //上车
                                        shangche_didian_daiquer.setText("c线-福田口岸");
                                        //下车
                                        midi_didian_daiqur.setText("香港国际机场");

                                    } if (array.getString("way").toString().equals("4")){
                                        //上车
                                        shangche_didian_daiquer.setText("D线-深圳湾口岸");
                                        //下车
                                        midi_didian_daiqur.setText("香港国际机场");

                                    }
                                }
                                /**
                                 * 留言
                                 */
                                if (array.getString("leave_word").length() > 0){
                                    //判断
                                    if (array.getString("leave_word").equals("null")){
                                        // An empty or "null" message falls back to the default
                                        // safety reminder in both branches.
                                        liuyan.setText("请注意行车安全");
                                    }else{
                                        liuyan.setText(""+array.getString("leave_word"));

                                    }

                                }
                                else{
                                    liuyan.setText("请注意行车安全");
                                }
                                //人数不为空 显示
                                if (array.getString("fare_number").equals("null")||array.getString("fare_number").equals("")
                                        || array.getString("fare_number").equals(null)||array.getString("fare_number").equals("0")){
                                        // The passenger count is hidden for "null", an empty value
                                        // or "0", so a count of 0 never appears.
                                        renshu_text.setVisibility(View.GONE);

                                }else{
                                    //人数
                                    renshu_text.setVisibility(View.VISIBLE);
                                    reshu_daique.setText(""+array.getString("fare_number"));
                                }
                            }else {
                                //服务器开小差了
                                try{
                                    // The dialog is dismissed before the toast. Anything thrown
                                    // here is caught and printed so the handler does not crash.
                                    mCustomProgressDialog.dismiss();
                                    Toast.makeText(ChaKanXiangXi.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }

                            }

                        }catch (JSONException e) {
                            // On a parse error the fields filled before the failing key stay on
                            // screen and the rest stay at their defaults.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        // Network failures are only logged; the user sees the loading dialog close
                        // with no message.
                        mCustomProgressDialog.dismiss();
                    }

                });


    }

    //区分取消订单 还是去评价
    public void quxiaodingdan_ss(){
        // Each status in turn is compared with the current value. "10" and "2" send the cancel
        // request, "3" opens the rating screen, and "1", "4" and any other value do nothing.
        if (Home.ZHUANGTAI.equals("10")){
            qingqiu_quxiao();
        }
        if (Home.ZHUANGTAI.equals("1")){


        }
        if (Home.ZHUANGTAI.equals("2")){
            /**
             * 取消订单
             */
            qingqiu_quxiao();
        }
        if (Home.ZHUANGTAI.equals("3")){

            //去评价
            Intent intent = new Intent();
            // Opens the rating screen without extras and keeps this screen on the back stack.
            intent.setClass(ChaKanXiangXi.this, Pingfen.class);
            startActivity(intent);

        }
        if (Home.ZHUANGTAI.equals("4")){


        }
    }

    //取消订单
    public  void  qingqiu_quxiao(){
        //取登录用户信息
        DENGLI_I denglu_cu = new DENGLI_I(ChaKanXiangXi.this);
        // Uses the same login fields and order ids as qingqiu(), but posts to the delete endpoint
        // with its own request tag. No progress dialog is shown while it runs.
        String yoas_s[] = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/deleteIntent.do?userId=" + yoas_s[1] + "&expressId="+DaiQueRen.kuaiche_id+"&lorryId="+DaiQueRen.huoche_id;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "ChaKanXiangXi_QUXIAO", null,
                new VolleyUnInterfaceJson(ChaKanXiangXi.this, VolleyUnInterfaceJson.mListener,
                        VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj)
                    {
                        try{
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            if (jsonObj.getString("code").equals("0")){
                                // Closing the screen is the only confirmation the user gets that
                                // the cancel succeeded.
                                finish();
                            }else {
                                // The server's "resultText" is shown as the reason. If that key is
                                // missing, getString throws and nothing is shown.
                                Toast.makeText(ChaKanXiangXi.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                            }
                            }catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        // Unlike the detail request, a network failure here shows a toast, because
                        // the user pressed the button and expects a result.
                        Toast.makeText(ChaKanXiangXi.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                    }

                });
    }
    /**
     * Sets or clears only the translucent-status bit in the window flags, then writes the
     * attributes back. For example, if the flags hold that bit plus others, on=false uses & ~bits
     * to drop just that bit and keeps the rest.
     */
    @SuppressWarnings("deprecation")
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();

        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {

            winParams.flags |= bits;

        } else {

            winParams.flags &= ~bits;

        }

        win.setAttributes(winParams);

    }
}
