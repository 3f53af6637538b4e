/*
 * Shows a confirmation screen for a ride or freight booking and submits the order. onCreate reads
 * the "key" extra into _value, which should be "1" to "5". info() then fills the screen: it copies
 * route, time, passenger count, distance, fare and vehicle class from static fields of the booking
 * screen that matches the key, reads the start, end and two optional intermediate points from four
 * stores, and prefills the contact name and phone from the login store. Tapping the confirm view
 * calls qudingche_s(), which rereads the stores and builds a query string from them and from the
 * fields info() set. It posts the query, and when the response code is "0" it saves the returned
 * order id in HomeFrameActivity.shiji_id and opens PaymentActivy with the fare.
 */
package com.hk.meltavo.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.fastcar.ChinaToHongKongActibity;
import com.hk.meltavo.car.activity.fastcar.Shenzhen_to;
import com.hk.meltavo.car.activity.truck.TruckHuangkang;
import com.hk.meltavo.car.activity.truck.TruckZhongGang;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.myself.SignInActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class To_be_confirmed extends Activity {
    /**
     * Booking type from the "key" extra. Each of "1" to "5" picks the source screen whose static
     * fields info() copies and the endpoint qudingche_s() posts to. It stays null when the extra
     * is absent.
     */
    String _value;
    /**
     * Order values are copied here by info() and sent later as query parameters. For key "2" only
     * distance and vehicle_model_classify are assigned among these.
     */
    String vehicle_model_classify;
    String time;
    String distance;
    String allow_circuit;
    String renshu;
    TextView reshu_daique;
    TextView zhongliang;
    RelativeLayout zhongliang_text;
    TextView time_daiquer;
    TextView midi_didian_daiqur;
    TextView shangche_didian_daiquer;
    TextView chexing;
    TextView textView8;
    TextView gongli;
    TextView textView7;
    EditText name;
    EditText call;
    String name_z;
    String call_z;
    EditText liuyan;
    TextView qudingche;
    /**
     * Weight text, set only for keys "3" and "5". It is shown in the zhongliang row and sent as
     * lorry_weight.
     */
    String truck_zhongliang_z;
    LinearLayout fanhui;
    /**
     * Estimated minutes as a whole-number string. info() computes it from distance, and the
     * request sends it as the time parameter.
     */
    String st;
    LinearLayout  zhongtudian_waiwei_er;

    TextView zhotudian_er;
    TextView zhotudian;
    LinearLayout  zhongtudian_waiwei_yi;
    /**
     * Fare string. It is shown after the yen sign, sent as car_fare, and passed to the payment
     * screen as "money".
     */
    String car_fare_s;
    /**
     * Each store's jies() returns a String array. For the start and end stores, index 0 is sent as
     * the station name, 1 and 2 as latitude and longitude, and 3 as the *_one field. For the
     * intermediate-point stores only index 0 is read.
     */
    youkedzhanghaohemiam startPointStore = new youkedzhanghaohemiam(To_be_confirmed.this);//初始数据
    youkedzhanghaohemiams endPointStore = new youkedzhanghaohemiams(To_be_confirmed.this);//初始数据
    youkedzhanghaohemiamd interruptOneStore = new youkedzhanghaohemiamd(To_be_confirmed.this);//初始数据
    youkedzhanghaohemiamr interruptTwoStore = new youkedzhanghaohemiamr(To_be_confirmed.this);//初始数据
    /**
     * In the login store's array, an empty index 0 means nobody is logged in. Index 1 is sent as
     * userId; index 3 prefills the name field and index 0 prefills the phone field.
     */
    DENGLI_I loginStore = new DENGLI_I(To_be_confirmed.this);//登录页面储取信息
    /**
     * A new dialog is created on each confirm tap. In every branch that sends a request, both
     * callbacks dismiss it, and the not-logged-in path dismisses it before leaving.
     */
    private CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.to_be_confirmed_activity);
        SysApplication.getInstance().addActivity(this);//将之添加到Activity中
        Intent _intent = getIntent();
        // When the extra is missing, _value stays null and the first _value.equals in info()
        // throws, so callers must always put "key".
        if (_intent != null) {
            _value = _intent.getStringExtra("key");

        }
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // This runs after setContentView because info() looks up views by id in that layout.
        info();
    }

    /**
     * Binds the views and listeners, then fills every field that qudingche_s() later sends, so it
     * has to run before the confirm view can be tapped. The key branches are independent ifs with
     * distinct values, so at most one of them copies data.
     */
    public void info(){
        zhongliang = (TextView) findViewById(R.id.zhongliang);
        zhongliang_text=(RelativeLayout)findViewById(R.id.zhongliang_text);
        qudingche = (TextView) findViewById(R.id.qudingche);
        // The confirm view starts the order request.
        qudingche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qudingche_s();
            }
        });
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whichever activity is below it in the back stack.
                To_be_confirmed.this.finish();
            }
        });
        textView7=(TextView)findViewById(R.id.textView7);
        gongli=(TextView)findViewById(R.id.gongli);
        zhotudian=(TextView)findViewById(R.id.zhotudian);
        zhotudian_er=(TextView)findViewById(R.id.zhotudian_er);
        zhongtudian_waiwei_er=(LinearLayout)findViewById(R.id.zhongtudian_waiwei_er);
        zhongtudian_waiwei_yi=(LinearLayout)findViewById(R.id.zhongtudian_waiwei_yi);
        // Store two is read before store one. Only the first element of each is used, as the
        // point's display text.
        String[] yoas_r = interruptTwoStore.jies();

        String idss_r= yoas_r[0];
        String[] yoas_yi = interruptOneStore.jies();
        String idss_yi= yoas_yi[0];
        Log.i("返回值----","一："+idss_yi+"二："+idss_r);
        // If the first element equals the placeholder prompt or is empty, there is no intermediate
        // point. The store is reset with nulls and the row is not made visible. A null element
        // would throw here, since equals is called on it before the length check.
        if(idss_yi.equals("请输入中途点")){
            interruptOneStore.diyic(null,null,null,null);
        }else if(idss_yi.length()<=0){
            interruptOneStore.diyic(null,null,null,null);
        } else{

            zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
            zhotudian.setText("" + yoas_yi[0]);

        }
        // Same rule for the second intermediate point and its row.
        if(idss_r.equals("请输入中途点")){
            interruptTwoStore.diyic(null,null,null,null);
        }else if(idss_r.length()<=0){
            interruptTwoStore.diyic(null,null,null,null);
        } else{

            zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
            zhotudian_er.setText("" + yoas_r[0]);

        }


        String[] yoas_s = loginStore.jies();
        name=(EditText)findViewById(R.id.name);
        call=(EditText)findViewById(R.id.call);
        String yoa=yoas_s[0];
        // A non-empty index 0 marks a logged-in user. Only then are the name and phone fields
        // prefilled; otherwise they keep the layout's content.
        if(yoa.length()>0){
            name.setText(yoas_s[3]);
            call.setText(yoas_s[0]);
            name_z=yoas_s[3];
            call_z=yoas_s[0];
        }
        liuyan=(EditText)findViewById(R.id.liuyan);
        textView8=(TextView)findViewById(R.id.textView8);
        chexing=(TextView)findViewById(R.id.chexing);
        shangche_didian_daiquer=(TextView)findViewById(R.id.shangche_didian_daiquer);
        midi_didian_daiqur=(TextView)findViewById(R.id.midi_didian_daiqur);
        time_daiquer=(TextView)findViewById(R.id.time_daiquer);
        reshu_daique=(TextView)findViewById(R.id.reshu_daique);
        // Key "1": every displayed and sent value comes from Shenzhen_to's static fields,
        // including the start and destination names.
        if(_value.equals("1")){
            shangche_didian_daiquer.setText(Shenzhen_to.shangche);
            midi_didian_daiqur.setText(Shenzhen_to.midi_didian);
            time_daiquer.setText(Shenzhen_to.time);
            reshu_daique.setText(Shenzhen_to.renshu+"人");
            time=Shenzhen_to.time;
            renshu=Shenzhen_to.renshu;
            allow_circuit=Shenzhen_to.allow_circuit;
            distance=Shenzhen_to.distance;
            gongli.setText(distance);
            vehicle_model_classify=Shenzhen_to.vehicle_model_classify;
            car_fare_s=Shenzhen_to.car_fare;
        }
        // Key "2" sets only the display texts, distance and vehicle class. time, renshu,
        // allow_circuit and car_fare_s are left as they were.
        if(_value.equals("2")) {
            shangche_didian_daiquer.setText(ChinaToHongKongActibity.shangche);
            midi_didian_daiqur.setText(ChinaToHongKongActibity.midi_didian);
            time_daiquer.setText(ChinaToHongKongActibity.time);
            reshu_daique.setText(ChinaToHongKongActibity.renshu + "人");
            distance=ChinaToHongKongActibity.distance;
            vehicle_model_classify=ChinaToHongKongActibity.vehicle_model_classify;
            gongli.setText(distance);
        }
        // Key "3": the start and end names come from the stores rather than the source screen. The
        // weight row is made visible and filled.
        if(_value.equals("3")) {
            String[] chufa = startPointStore.jies();
            String[] midi = endPointStore.jies();
            shangche_didian_daiquer.setText(chufa[0]);
            midi_didian_daiqur.setText(midi[0]);
            time_daiquer.setText(TruckHuangkang.time);
            reshu_daique.setText(TruckHuangkang.renshu + "人");
            time=TruckHuangkang.time;
            renshu=TruckHuangkang.renshu;
            allow_circuit=TruckHuangkang.allow_circuit;
            distance=TruckHuangkang.distance;
            vehicle_model_classify=TruckHuangkang.vehicle_model_classify;
            car_fare_s=TruckHuangkang.car_fare;
            truck_zhongliang_z=TruckHuangkang.truck_zhongliang_z;
            distance=TruckHuangkang.distance;
            gongli.setText(distance);
            zhongliang_text.setVisibility(View.VISIBLE);
            zhongliang.setText(truck_zhongliang_z);
        }
        // Key "4" reads ChinaToHongKongActibity like key "2", but it copies the full set of values
        // and takes the place names from the stores.
        if(_value.equals("4")) {
            String[] chufa = startPointStore.jies();
            String[] midi = endPointStore.jies();
            shangche_didian_daiquer.setText(chufa[0]);
            midi_didian_daiqur.setText(midi[0]);
            time_daiquer.setText(ChinaToHongKongActibity.time);
            reshu_daique.setText(ChinaToHongKongActibity.renshu + "人");
            time=ChinaToHongKongActibity.time;
            renshu=ChinaToHongKongActibity.renshu;
            allow_circuit=ChinaToHongKongActibity.allow_circuit;
            distance=ChinaToHongKongActibity.distance;
            vehicle_model_classify=ChinaToHongKongActibity.vehicle_model_classify;
            car_fare_s=ChinaToHongKongActibity.car_fare;
            distance=ChinaToHongKongActibity.distance;
            gongli.setText(distance);

        }
        // Key "5" follows key "3" but takes its values from TruckZhongGang. gongli gets its text
        // only at the shared assignment below.
        if(_value.equals("5")) {
            Log.i("返回值----",_value);
            String[] chufa = startPointStore.jies();
            String[] midi = endPointStore.jies();
            shangche_didian_daiquer.setText(chufa[0]);
            midi_didian_daiqur.setText(midi[0]);
            time_daiquer.setText(TruckZhongGang.time);
            reshu_daique.setText(TruckZhongGang.renshu + "人");
            time=TruckZhongGang.time;
            renshu=TruckZhongGang.renshu;
            allow_circuit=TruckZhongGang.allow_circuit;
            distance=TruckZhongGang.distance;
            vehicle_model_classify=TruckZhongGang.vehicle_model_classify;
            car_fare_s=TruckZhongGang.car_fare;
            truck_zhongliang_z=TruckZhongGang.truck_zhongliang_z;
            distance=TruckZhongGang.distance;
            zhongliang_text.setVisibility(View.VISIBLE);
            zhongliang.setText(truck_zhongliang_z);

        }
        // This overwrites any distance text set in a branch, for every key, adding the km unit.
        gongli.setText(distance+"km");

        // The estimate assumes 30 km/h plus a fixed 30 minutes. For "15", 15/30*60 = 30, plus 30
        // gives 60. A null distance, for example from a key outside "1" to "5", throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        Double julis= (Double.parseDouble(distance)/30*60+30);
        // Values of 1 or less become "1". Other values are rounded to a whole number by
        // DecimalFormat("#"), which rounds half-even. For 12.3 km, 24.6+30 = 54.6 gives "55"; for
        // 11.25 km, 22.5+30 = 52.5 gives "52".
        if (julis <= 1) {
            st="1";
        } else {
            DecimalFormat df = new DecimalFormat("#");
            st=df.format(julis);
        }



        Log.i("distance",st +  "sss" + Double.parseDouble(distance)/30*60);
        Log.i("distance",distance+"");
        // The minutes unit is added only for display; st itself stays a bare number for the
        // request.
        textView7.setText(st+"分钟");

        textView8.setText("￥"+car_fare_s);
        // Keys "1" and "4" use three car grades: 1 luxury, 2 economy, 3 business. All other keys
        // use five truck classes, from 1 light van up to 5 container truck. A code with no match
        // leaves the layout's text, and a null code throws on equals.
        if(_value.equals("1")) {
            if (vehicle_model_classify.equals("1")) {
                chexing.setText("豪华型");
            }
            if (vehicle_model_classify.equals("2")) {
                chexing.setText("经济型");
            }
            if (vehicle_model_classify.equals("3")) {
                chexing.setText("商务型");
            }
        }else if(_value.equals("4")){
            if (vehicle_model_classify.equals("1")) {
                chexing.setText("豪华型");
            }
            if (vehicle_model_classify.equals("2")) {
                chexing.setText("经济型");
            }
            if (vehicle_model_classify.equals("3")) {
                chexing.setText("商务型");
            }
        }else{
            if (vehicle_model_classify.equals("1")) {
                chexing.setText("轻型客货车");
            }
            if (vehicle_model_classify.equals("2")) {
                chexing.setText("小型货车");
            }
            if (vehicle_model_classify.equals("3")) {
                chexing.setText("中型货车");
            }
            if (vehicle_model_classify.equals("4")) {
                chexing.setText("重型货车");
            }
            if (vehicle_model_classify.equals("5")) {
                chexing.setText("貨柜车");
            }
        }

    }
    /**
     * Places the order for the current key. The stores are reread at tap time, so point changes
     * made since info() are picked up. Distance, fare, estimate, passenger count and vehicle class
     * come from the fields info() set.
     */
    public void qudingche_s() {
        String[] chufa = startPointStore.jies();//起点信息
        String[] midi = endPointStore.jies();//终点信息
        String[] yoas_s = loginStore.jies();//登录信息
        String[] zhongting_qid= interruptOneStore.jies();//一号途点信息
        String[] zhongting_zdian= interruptTwoStore.jies();//二号途点信息
        String duis=yoas_s[0];
        // The dialog is shown before the login check, so both the sign-in path and the request
        // path dismiss the same instance.
        mCustomProgressDialog = new CustomProgressDialog(To_be_confirmed.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("下单中...");
        // Without a login, the sign-in screen opens and this screen stays underneath, so the user
        // can come back and tap again.
        if(duis.length()<=0){
            mCustomProgressDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(To_be_confirmed.this, SignInActivity.class);
            startActivity(intent);
        }else {
            Log.i("返回值----",_value);
            // Key "1" posts to the express endpoint with tag "AD_YHXD_KUAIC".
            if (_value.equals("1")) {
                try {
                    // Each value passed to URLEncoder is prefixed with "", so a null array element
                    // is sent as the text "null" instead of throwing. distance, car_fare, time,
                    // riding_number_people, vehicle_model_classify and allow_circuit are appended
                    // without encoding. Name, phone and message are read from the EditTexts at tap
                    // time, so edits to the prefilled values are what get sent.
                    String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId=" + yoas_s[1] + "&starting_station=" + URLEncoder.encode("" + chufa[0], "utf-8") + "&starting_station_one=" + URLEncoder.encode("" + chufa[3], "utf-8") + "&interrupt_one=" + URLEncoder.encode("" + zhongting_qid[0], "utf-8") + "&interrupt_twe=" + URLEncoder.encode("" + zhongting_zdian[0], "utf-8") + "&end_point=" + URLEncoder.encode("" + midi[0], "utf-8") + "&end_point_one=" + URLEncoder.encode("" + midi[3], "utf-8") + "&distance=" + distance + "&car_fare=" + car_fare_s + "&time=" + st + "&riding_number_people=" + renshu + "&create_latitude=" + URLEncoder.encode("" + chufa[1], "utf-8") + "&create_longitude=" + URLEncoder.encode("" + chufa[2], "utf-8") + "&end_latitude=" + URLEncoder.encode("" + midi[1], "utf-8") + "&end_longitude=" + URLEncoder.encode("" + midi[2], "utf-8") + "&indent_time=" +

                            URLEncoder.encode("" + time, "utf-8") + "&leave_word=" + URLEncoder.encode("" + liuyan.getText().toString(), "utf-8") + "&linkman=" + URLEncoder.encode("" + name.getText().toString(), "utf-8") + "&linkman_number=" + URLEncoder.encode("" + call.getText().toString(), "utf-8") + "&vehicle_model_classify=" + vehicle_model_classify + "&allow_circuit=" + allow_circuit;
                    Log.i("返回值----", regpath);
                    // The anonymous subclass receives the parsed JSON in onSuccess and the Volley
                    // failure in onError. Both run after this method has returned.
                    HttpUtil.doPostConsignJson(regpath, "AD_YHXD_KUAIC", null, new VolleyUnInterfaceJson(To_be_confirmed.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        public void onSuccess(JSONObject jsonObj) {
                            mCustomProgressDialog.dismiss();
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            try {
                                // Only code "0" counts as success. Any other code just logs, and
                                // the dialog is already closed, so the user stays on this screen.
                                // A missing key throws JSONException, which is caught and printed.
                                if (jsonObj.getString("code").equals("0")) {
                                    // The express id is stored in the shared static before the
                                    // payment screen starts. payItem "1" marks an express order.
                                    HomeFrameActivity.shiji_id=jsonObj.getString("expressId");
                                    Intent intent = new Intent();
                                    intent.setClass(To_be_confirmed.this, PaymentActivy.class);
                                    intent.putExtra("payItem", "1");
                                    intent.putExtra("money", car_fare_s);
                                    startActivity(intent);
                                } else {
                                    Log.i("jsonObj返回值----", "失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onError(VolleyError error) {
                            // On a network or server error the failure is logged and the dialog
                            // closed; nothing else changes.
                            LogUtil.i(error.toString());
                            mCustomProgressDialog.dismiss();
                        }
                    }) ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Key "3" posts to the lorry endpoint with tag "YHXD_HUOCE". It adds lorry_weight from
            // the weight copied in info(), unencoded.
            if (_value.equals("3")) {
                try {
                    String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setRidingIndent.do?userId=" + yoas_s[1] + "&starting_station=" + URLEncoder.encode("" + chufa[0], "utf-8") + "&starting_station_one=" + URLEncoder.encode("" + chufa[3], "utf-8") + "&interrupt_one=" + URLEncoder.encode("" + zhongting_qid[0], "utf-8") + "&interrupt_twe=" + URLEncoder.encode("" + zhongting_zdian[0], "utf-8") + "&end_point=" + URLEncoder.encode("" + midi[0], "utf-8") + "&end_point_one=" + URLEncoder.encode("" + midi[3], "utf-8") + "&distance=" + distance + "&car_fare=" + car_fare_s + "&time=" + st + "&riding_number_people=" + renshu + "&create_latitude=" + URLEncoder.encode("" + chufa[1], "utf-8") + "&create_longitude=" + URLEncoder.encode("" + chufa[2], "utf-8") + "&end_latitude=" + URLEncoder.encode("" + midi[1], "utf-8") + "&end_longitude=" + URLEncoder.encode("" + midi[2], "utf-8") + "&indent_time=" +

                            URLEncoder.encode("" + time, "utf-8") + "&leave_word=" + URLEncoder.encode("" + liuyan.getText().toString(), "utf-8") + "&linkman=" + URLEncoder.encode("" + name.getText().toString(), "utf-8") + "&linkman_number=" + URLEncoder.encode("" + call.getText().toString(), "utf-8") + "&vehicle_model_classify=" + vehicle_model_classify + "&allow_circuit=" + allow_circuit + "&lorry_weight=" + truck_zhongliang_z;
                    Log.i("返回值----",regpath);
                    HttpUtil.doPostConsignJson(regpath, "YHXD_HUOCE", null, new VolleyUnInterfaceJson(To_be_confirmed.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        public void onSuccess(JSONObject jsonObj) {
                            mCustomProgressDialog.dismiss();
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            try {
                                // On success the payment screen opens with payItem "2". lorryId is
                                // read after startActivity, so a response without it still opens
                                // payment but leaves shiji_id unchanged.
                                if (jsonObj.getString("code").equals("0")) {
                                    Intent intent = new Intent();
                                    intent.setClass(To_be_confirmed.this, PaymentActivy.class);
                                    intent.putExtra("payItem", "2");
                                    intent.putExtra("money", car_fare_s);
                                    startActivity(intent);
                                    HomeFrameActivity.shiji_id=jsonObj.getString("lorryId");
                                } else {
                                    Log.i("jsonObj返回值----", "失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            mCustomProgressDialog.dismiss();
                        }
                    }) ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Key "4" posts to the express endpoint with tag "YHXD_KUAIC". vehicle_model_classify
            // is fixed at 3 whatever the field holds, and strategic_pass is appended from
            // ChinaToHongKongActibity.guanko without encoding.
            if(_value.equals("4")) {
                try {
                    String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId=" + yoas_s[1] + "&starting_station=" + URLEncoder.encode("" + chufa[0], "utf-8") + "&starting_station_one=" + URLEncoder.encode("" + chufa[3], "utf-8") + "&interrupt_one=" + URLEncoder.encode("" + zhongting_qid[0], "utf-8") + "&interrupt_twe=" + URLEncoder.encode("" + zhongting_zdian[0], "utf-8") + "&end_point=" + URLEncoder.encode("" + midi[0], "utf-8") + "&end_point_one=" + URLEncoder.encode("" + midi[3], "utf-8") + "&distance=" + distance + "&car_fare=" + car_fare_s + "&time=" + st + "&riding_number_people=" + renshu + "&create_latitude=" + URLEncoder.encode("" + chufa[1], "utf-8") + "&create_longitude=" + URLEncoder.encode("" + chufa[2], "utf-8") + "&end_latitude=" + URLEncoder.encode("" + midi[1], "utf-8") + "&end_longitude=" + URLEncoder.encode("" + midi[2], "utf-8") + "&indent_time=" +

                            URLEncoder.encode("" + time, "utf-8") + "&leave_word=" + URLEncoder.encode("" + liuyan.getText().toString(), "utf-8") + "&linkman=" + URLEncoder.encode("" + name.getText().toString(), "utf-8") + "&linkman_number=" + URLEncoder.encode("" + call.getText().toString(), "utf-8") + "&vehicle_model_classify=3" + "&allow_circuit=" + allow_circuit + "&strategic_pass=" + ChinaToHongKongActibity.guanko;
                    Log.i("返回值----",regpath);
                    HttpUtil.doPostConsignJson(regpath, "YHXD_KUAIC", null, new VolleyUnInterfaceJson(To_be_confirmed.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        public void onSuccess(JSONObject jsonObj) {
                            mCustomProgressDialog.dismiss();
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            try {
                                if (jsonObj.getString("code").equals("0")) {
                                    // As for key "1", the express id is stored before the payment
                                    // screen opens with payItem "1".
                                    HomeFrameActivity.shiji_id=jsonObj.getString("expressId");
                                    Intent intent = new Intent();
                                    intent.setClass(To_be_confirmed.this, PaymentActivy.class);
                                    intent.putExtra("payItem", "1");
                                    intent.putExtra("money", car_fare_s);
                                    startActivity(intent);
                                } else {
                                    Log.i("jsonObj返回值----", "失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onError(VolleyError error) {
                            mCustomProgressDialog.dismiss();
                            LogUtil.i(error.toString());
                        }
                    }) ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Key "5" posts to the lorry endpoint. ways_customs and allow_circuit are read
            // directly from TruckZhongGang's static fields at tap time, not from the allow_circuit
            // field copied in info(), and both are appended unencoded.
            if(_value.equals("5")) {
                try {
                    Log.i("vehicle----", vehicle_model_classify);

                    String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setRidingIndent.do?userId=" + yoas_s[1] + "&starting_station=" + URLEncoder.encode("" + chufa[0], "utf-8") + "&starting_station_one=" + URLEncoder.encode("" + chufa[3], "utf-8") + "&interrupt_one=" + URLEncoder.encode("" + zhongting_qid[0], "utf-8") + "&interrupt_twe=" + URLEncoder.encode("" + zhongting_zdian[0], "utf-8") + "&end_point=" + URLEncoder.encode("" + midi[0], "utf-8") + "&end_point_one=" + URLEncoder.encode("" + midi[3], "utf-8") + "&distance=" + distance + "&car_fare=" + car_fare_s + "&time=" + st + "&riding_number_people=" + renshu + "&create_latitude=" + URLEncoder.encode("" + chufa[1], "utf-8") + "&create_longitude=" + URLEncoder.encode("" + chufa[2], "utf-8") + "&end_latitude=" + URLEncoder.encode("" + midi[1], "utf-8") + "&end_longitude=" + URLEncoder.encode("" + midi[2], "utf-8") + "&indent_time=" +

                            URLEncoder.encode("" + time, "utf-8") + "&leave_word=" + URLEncoder.encode("" + liuyan.getText().toString(), "utf-8") + "&linkman=" + URLEncoder.encode("" + name.getText().toString(), "utf-8") + "&linkman_number=" + URLEncoder.encode("" + call.getText().toString(), "utf-8") + "&vehicle_model_classify=" + vehicle_model_classify + "&lorry_weight=" + truck_zhongliang_z + "&ways_customs=" + TruckZhongGang.baoguan_t + "&allow_circuit=" + TruckZhongGang.qibuqiqu;
                    Log.i("返回值----",regpath);
                    HttpUtil.doPostConsignJson(regpath, "YHXD_HUOCE", null, new VolleyUnInterfaceJson(To_be_confirmed.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        public void onSuccess(JSONObject jsonObj) {
                            mCustomProgressDialog.dismiss();
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            try {
                                if (jsonObj.getString("code").equals("0")) {
                                    Intent intent = new Intent();
                                    intent.setClass(To_be_confirmed.this, PaymentActivy.class);
                                    intent.putExtra("payItem", "2");
                                    intent.putExtra("money", car_fare_s);
                                    startActivity(intent);
                                    // As for key "3", lorryId is read after the payment screen has
                                    // been started.
                                    HomeFrameActivity.shiji_id=jsonObj.getString("lorryId");
                                } else {
                                    Log.i("jsonObj返回值----", "失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        public void onError(VolleyError error) {
                            mCustomProgressDialog.dismiss();
                            LogUtil.i(error.toString());
                        }
                    }) ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * URL-encodes text as UTF-8 and returns the result. The checked exception is declared to the
     * caller, although every Java platform supports UTF-8.
     */
    public String StringPart(String text) throws UnsupportedEncodingException{
        String utf= URLEncoder.encode(text,"utf-8");//按utf-8进行URL编码
        return utf;

    }
}
