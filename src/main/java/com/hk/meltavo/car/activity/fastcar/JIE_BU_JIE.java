/*
 * Shows the details of one pending order, either a lorry order or an express order, and lets the
 * driver accept it or back out of it. onCreate reads the "key" extra into _value, binds the views
 * in info(), then qingqiu() fetches the order whose id comes from
 * HuoChe_jiedan_Activity.dingdain_id when _value is "1" and from Order_kuaiche.dingdain_id
 * otherwise. The fetch callback fills the views and copies most values into public static fields,
 * including route coordinates on HomeFrameActivity, so they outlive this activity. Accepting calls
 * jiedan_s(), which opens WoDeDingDan when the server answers code "0"; the system back key and
 * the fanhui button both call tuichu(), which posts a retreat request and leaves the screen.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.Order_kuaiche;
import com.hk.meltavo.car.activity.truck.HuoChe_jiedan_Activity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JIE_BU_JIE extends Activity {
    /**
     * View references, bound once in info() and written later from the network callbacks;
     * zhotudian and zhotudian_er show the two optional intermediate stops.
     */
    TextView zhotudian_er, zhotudian, lucheng, chexing, shangche_didian_daiquer, midi_didian_daiqur, time_daiquer, reshu_daique, name, call, liuyan, zhongliang, textView7;
    LinearLayout jiedan, fanhui, zhongtudian_waiwei_yi, zhongtudian_waiwei_er;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * regpath keeps the last fetch URL; huoceh keeps the order id read from whichever list
     * activity matches _value.
     */
    String regpath, huoceh;
    /**
     * Taken from the "key" extra; the exact text "1" selects the lorry endpoints in every method,
     * and any other value selects the express endpoints.
     */
    String _value;
    DENGLI_I denglu_cu = new DENGLI_I(this);
    RelativeLayout zhongliang_text,lucheng_on,shixian_on;

    /**
     * Package-private and static, so it is shared by every instance: it starts as "1", becomes "2"
     * after a lorry order is accepted and "1" after an express order is accepted.
     */
    static String huoche = "1";
    /**
     * Order data copied out of the fetch response. Being static, the values stay set after this
     * activity finishes and are overwritten by the next fetch; fields that one branch never writes
     * keep whatever an earlier fetch left.
     */
    public static String nick_name, image_wo, liuyan_wo, call_wo, name_wo, shangche_didian_daiquer_wo, midi_didian_daiqur_wo, lucheng_wo, time_daiquer_wo, reshu_daique_wo, chexing_text, time_daiquer_text, dingdan,
            interrupt_one,
            interrupt_two;
    /**
     * Starts as the text "null" and only the lorry fetch overwrites it with lorry_weight, so an
     * express fetch leaves the previous value in place.
     */
    public static String zhongliang_xia = "null";
    /**
     * Written only by the express fetch, from its "tel" key.
     */
    public static String tel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jie_bu_jie_layout);
        // Registers this activity with the app-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);
        //透明状态栏、
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The dialog is shown before any request starts; the fetch callbacks dismiss it on a
        // handled response or a failed request.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("加载中..");
        // The "key" extra decides the lorry or express branch for the fetch, the retreat and the
        // accept requests alike.
        Intent _intent = getIntent();
        if (_intent != null) {
            _value = _intent.getStringExtra("key");
        }
        // info() must run before qingqiu(), because the response callback writes into the views
        // that info() binds.
        info();
        qingqiu();
    }

    //控件初始化
    public void info() {
        zhongliang = (TextView) findViewById(R.id.zhongliang);
        zhongliang_text = (RelativeLayout) findViewById(R.id.zhongliang_text);
        // The weight row stays hidden until a lorry fetch succeeds; the express branch never shows
        // it.
        zhongliang_text.setVisibility(View.GONE);

        lucheng_on = (RelativeLayout) findViewById(R.id.lucheng_on);
        shixian_on = (RelativeLayout) findViewById(R.id.shixian_on);

        zhotudian = (TextView) findViewById(R.id.zhotudian);
        zhotudian_er = (TextView) findViewById(R.id.zhotudian_er);
        zhongtudian_waiwei_er = (LinearLayout) findViewById(R.id.zhongtudian_waiwei_er);
        zhongtudian_waiwei_yi = (LinearLayout) findViewById(R.id.zhongtudian_waiwei_yi);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        // The on-screen back control behaves like the system back key: both retreat from the order
        // through tuichu().
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuichu();
            }
        });
        jiedan = (LinearLayout) findViewById(R.id.jiedan);
        // Accepting the order starts the confirm request in jiedan_s().
        jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jiedan_s();
            }
        });
        liuyan = (TextView) findViewById(R.id.liuyan);
        lucheng = (TextView) findViewById(R.id.lucheng);
        chexing = (TextView) findViewById(R.id.chexing);
        shangche_didian_daiquer = (TextView) findViewById(R.id.shangche_didian_daiquer);
        midi_didian_daiqur = (TextView) findViewById(R.id.midi_didian_daiqur);
        time_daiquer = (TextView) findViewById(R.id.time_daiquer);
        reshu_daique = (TextView) findViewById(R.id.reshu_daique);
        name = (TextView) findViewById(R.id.name);
        call = (TextView) findViewById(R.id.call);
        textView7 = (TextView) findViewById(R.id.textView7);
    }

    //数据获取
    public void qingqiu() {
        // Picks the lorry endpoint when _value is "1"; each branch reads its order id from a
        // different list activity's static dingdain_id.
        if (_value.equals("1")) {
            huoceh = HuoChe_jiedan_Activity.dingdain_id;
            DENGLI_I denglu_cu = new DENGLI_I(this);
            // Element 4 of the array returned by jies() is sent as the driverId query parameter.
            String suju[] = denglu_cu.jies();
            // The parameters ride in the query string; with dingdain_id "123" the path ends in
            // getIndent.do?driverId=<suju[4]>&lorryId=123.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/getIndent.do?driverId=" + suju[4] + "&lorryId=" + huoceh;
            Log.i("返回值----", regpath);
            // The request body argument is null, so everything the server needs is in the URL; the
            // anonymous subclass handles the reply on success or failure.
            HttpUtil.doPostConsignJson(regpath, "jiedan_huoche", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("返回值----", jsonObj.toString());
                    try {
                        String code = jsonObj.getString("code");
                        // Only code "0" fills the screen; any other code dismisses the dialog and
                        // shows a short toast instead.
                        if (code.equals("0")) {

                            mCustomProgressDialog.dismiss();
                            // Despite the variable name, "datalist" is read as a single JSON
                            // object holding every field of this order.
                            final JSONObject array = jsonObj.getJSONObject("datalist");
                            Log.i("jsonObj返回值----", array.toString());
                            // An intermediate stop is shown only when its text is non-empty;
                            // otherwise the static copy is reset to "" so a stop from an earlier
                            // order does not linger.
                            if (array.getString("interrupt_one").length() > 0) {
                                zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
                                zhotudian.setText(array.getString("interrupt_one"));
                                interrupt_one = array.getString("interrupt_one");
                            } else {
                                interrupt_one = "";
                                Log.i("jsonObj----", array.getString("interrupt_one"));
                            }
                            // The response key is spelled interrupt_twe while the field it fills
                            // is interrupt_two.
                            if (array.getString("interrupt_twe").toString().length() > 0) {
                                zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
                                zhotudian_er.setText(array.getString("interrupt_twe"));
                                interrupt_two = array.getString("interrupt_twe");
                            } else {
                                interrupt_two = "";
                            }
                            image_wo = array.getString("head_image");
                            dingdan = array.getString("orderNo");
                            nick_name = array.getString("nick_name");
                            name.setText(array.getString("linkman")+"");
                            // A non-empty starting_station_one gates the whole route block; when
                            // it is empty the start, end, distance and time views stay unfilled
                            // and HomeFrameActivity's coordinates keep their old values.
                            if (array.getString("starting_station_one").length() > 0) {
                                // Start and end coordinates are stored as strings in
                                // HomeFrameActivity's static fields rather than parsed to numbers.
                                HomeFrameActivity.kaisjidu = array.getString("create_longitude");
                                HomeFrameActivity.kaisweidu = array.getString("create_latitude");
                                HomeFrameActivity.end_longitude = array.getString("end_longitude");
                                HomeFrameActivity.end_latitude = array.getString("end_latitude");
                                Log.i("shangche_didian_返回值----", array.getString("starting_station") + "");
                                shangche_didian_daiquer.setText(array.getString("starting_station")+"");
                                shangche_didian_daiquer_wo = array.getString("starting_station");
                                midi_didian_daiqur.setText(array.getString("end_point")+"");
                                midi_didian_daiqur_wo = array.getString("end_point");

                                // The distance view gets a "km" suffix, but lucheng_wo keeps the
                                // bare value, e.g. distance "12" shows "12km" and stores "12".
                                lucheng.setText(array.getString("distance")+"km");
                                lucheng_wo = array.getString("distance");

                                // With time "25" the view shows "25分钟" while time_daiquer_wo
                                // becomes "约25分钟".
                                textView7.setText(array.getString("time") + "分钟");
                                time_daiquer_wo = "约" + array.getString("time") + "分钟";
                            }

                            // Maps the lorry vehicle codes 1 to 5 and 10 to fixed labels; any
                            // other code leaves the view's previous text in place.
                            if (array.getString("vehicle_model_classify").equals("1"))
                                chexing.setText("轻型货车");
                            if (array.getString("vehicle_model_classify").equals("2"))
                                chexing.setText("小型货车");
                            if (array.getString("vehicle_model_classify").equals("3"))
                                chexing.setText("9吨货车");
                            if (array.getString("vehicle_model_classify").equals("4"))
                                chexing.setText("重型货车");
                            if (array.getString("vehicle_model_classify").equals("5"))
                                chexing.setText("貨柜车");
                            if (array.getString("vehicle_model_classify").equals("10"))
                                chexing.setText("全部车型");
                            // The static copy takes whatever label ended up displayed, including
                            // an unchanged default when no code matched.
                            chexing_text = chexing.getText().toString();

                            // indent_time is shown and stored unformatted, exactly as the server
                            // sent it.
                            time_daiquer.setText(array.getString("indent_time")+"");
                            time_daiquer_text=array.getString("indent_time");

                            reshu_daique.setText(array.getString("riding_number_people")+"");
                            reshu_daique_wo=array.getString("riding_number_people");

                            // An empty linkman stores a fixed placeholder name in name_wo, while
                            // the name view above still shows the empty text.
                            if (array.getString("linkman").toString().length() <= 0){
                                name_wo="大老板";
                            }
                            else{
                                name_wo=array.getString("linkman");
                            }
                            call.setText(array.getString("linkman_number")+"");
                            call_wo=array.getString("linkman_number");

                            // An empty leave_word and the literal text "null" both fall back to
                            // the same fixed reminder, for the view and for liuyan_wo alike.
                            if (array.getString("leave_word").length() <= 0) {
                                liuyan.setText("请注意行车安全");
                                liuyan_wo = "请注意行车安全";
                            } else if (array.getString("leave_word").equals("null")) {
                                liuyan.setText("请注意行车安全");
                                liuyan_wo = "请注意行车安全";
                            } else {
                                liuyan.setText(array.getString("leave_word")+"");
                                liuyan_wo = array.getString("leave_word");
                            }
                            array.getString("fare");
                            // Shows the weight row that info() hid, now that lorry_weight is
                            // known.
                            zhongliang_text.setVisibility(View.VISIBLE);
                            zhongliang.setText(array.getString("lorry_weight"));
                            zhongliang_xia = array.getString("lorry_weight");

                        } else {
                            // Non-zero code: the dialog is closed and a generic toast is shown;
                            // any exception from either call is only printed.
                            try {
                                mCustomProgressDialog.dismiss();
                                Toast.makeText(JIE_BU_JIE.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mCustomProgressDialog.dismiss();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a network failure the dialog is closed and the error is logged; the
                    // screen keeps its unfilled views.
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                }
            });

        } else {
            huoceh = Order_kuaiche.dingdain_id;
            DENGLI_I denglu_cu = new DENGLI_I(this);
            String suju[] = denglu_cu.jies();
            // Express counterpart of the lorry URL, keyed by expressId instead of lorryId.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getIndent.do?driverId=" + suju[4] + "&expressId=" + huoceh;
            Log.i("返回值----", regpath);
            // Same request shape as the lorry fetch, with a different tag and the express order
            // id.
            HttpUtil.doPostConsignJson(regpath, "kuaiche_jiean", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    try {
                        String code = jsonObj.getString("code");
                        if (code.equals("0")) {
                            mCustomProgressDialog.dismiss();
                            final JSONObject array = jsonObj.getJSONObject("datalist");
                            if (array.getString("interrupt_one").length() > 0) {
                                zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
                                zhotudian.setText(array.getString("interrupt_one"));
                                interrupt_one = array.getString("interrupt_one");
                            } else {
                                interrupt_one = "";
                                Log.i("jsonObj----", array.getString("interrupt_one"));
                            }
                            // Same stop handling as the lorry branch, again reading the key
                            // interrupt_twe.
                            if (array.getString("interrupt_twe").toString().length() > 0) {
                                zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
                                zhotudian_er.setText(array.getString("interrupt_twe"));
                                interrupt_two = array.getString("interrupt_twe");
                            } else {
                                interrupt_two = "";
                            }
                            Log.i("jsonObj返回值----", array.toString());
                            // tel is stored statically here and, for project "7", also replaces
                            // the phone number shown below.
                            tel=array.getString("tel");

                            image_wo = array.getString("head_image");
                            dingdan = array.getString("orderNo");
                            nick_name = array.getString("nick_name");
                            name.setText(array.getString("linkman")+"");
                            // Both texts are set up front; project "7" later overwrites the call
                            // view with tel.
                            call.setText(array.getString("linkman_number")+"");

                            // As in the lorry branch, an empty starting_station_one skips all
                            // route, distance and time handling.
                            if (array.getString("starting_station_one").length() > 0) {
                                // Project "5" ignores the server's stations and coordinates: the
                                // map coordinates are set to the text "null" and the route comes
                                // from the fixed "way" table.
                                if (array.getString("project").equals("5")) {
                                    HomeFrameActivity.kaisjidu = "null";
                                    HomeFrameActivity.kaisweidu = "null";
                                    HomeFrameActivity.end_longitude = "null";
                                    HomeFrameActivity.end_latitude = "null";
                                    // way "1" to "4" each select a fixed start and end pair; any
                                    // other way value leaves both route views and their static
                                    // copies unchanged.
                                    if (array.getString("way").equals("1")) {
                                        shangche_didian_daiquer.setText("A线-香港国际机场");
                                        midi_didian_daiqur.setText("深圳湾口岸");
                                        shangche_didian_daiquer_wo = "A线-香港国际机场";
                                        midi_didian_daiqur_wo = "深圳湾口岸";
                                    }
                                    if (array.getString("way").equals("2")) {
                                        shangche_didian_daiquer.setText("B线-香港国际机场");
                                        midi_didian_daiqur.setText("福田口岸");
                                        shangche_didian_daiquer_wo = "B线-香港国际机场";
                                        midi_didian_daiqur_wo = "福田口岸";
                                    }
                                    if (array.getString("way").equals("3")) {
                                        shangche_didian_daiquer.setText("C线-福田口岸");
                                        midi_didian_daiqur.setText("香港国际机场");
                                        shangche_didian_daiquer_wo = "C线-福田口岸";
                                        midi_didian_daiqur_wo = "香港国际机场";
                                    }
                                    if (array.getString("way").equals("4")) {
                                        shangche_didian_daiquer.setText("D线-深圳湾口岸");
                                        midi_didian_daiqur.setText("香港国际机场");
                                        shangche_didian_daiquer_wo = "D线-深圳湾口岸";
                                        midi_didian_daiqur_wo = "香港国际机场";
                                    }
                                    // Project "5" always shows a fixed "10km" and "60分钟", and
                                    // stores "约60分钟" as the time text.
                                    lucheng.setText("10km");
                                    lucheng_wo = "10km";
                                    textView7.setText("60分钟");
                                    time_daiquer_wo="约60分钟";
                                    time_daiquer_text=array.getString("indent_time");
                                    time_daiquer.setText(array.getString("indent_time")+"");

                                } else {
                                    // Default time text, kept for project "7" and ordinary orders
                                    // but overwritten for project "6" just below.
                                    time_daiquer_wo = "约" + array.getString("time") + "分钟";
                                    // Project "6" shows the rental hours instead of a travel time,
                                    // e.g. rent_time "4" gives "租用时间为4小时", takes the order time
                                    // from create_rent_time and hides the distance row.
                                    if (array.getString("project").equals("6")) {
                                        HomeFrameActivity.kaisjidu = "null";
                                        HomeFrameActivity.kaisweidu = "null";
                                        HomeFrameActivity.end_longitude = "null";
                                        HomeFrameActivity.end_latitude = "null";
                                        time_daiquer_wo="租用时间为"+array.getString("rent_time")+"小时";
                                        textView7.setText("租用时间为"+array.getString("rent_time")+"小时");
                                        time_daiquer_text=array.getString("create_rent_time");
                                        time_daiquer.setText(array.getString("create_rent_time")+"");
                                        lucheng_on.setVisibility(View.GONE);
                                    }else if (array.getString("project").equals("7")){
                                        HomeFrameActivity.kaisjidu = "null";
                                        HomeFrameActivity.kaisweidu = "null";
                                        HomeFrameActivity.end_longitude = "null";
                                        HomeFrameActivity.end_latitude = "null";
                                        time_daiquer_text=array.getString("create_rent_time")+"~"+array.getString("end_rent_time");
                                        time_daiquer.setText(array.getString("create_rent_time")+"~"+array.getString("end_rent_time"));
                                        lucheng_on.setVisibility(View.GONE);
                                        shixian_on.setVisibility(View.GONE);

                                        // Replaces the linkman_number set earlier, so project "7"
                                        // orders display tel as the contact number while call_wo
                                        // still stores linkman_number.
                                        call.setText(array.getString("tel"));
                                        Log.i("tel",array.getString("tel"));
                                    } else {
                                        // Every other project uses the server coordinates,
                                        // indent_time and the distance row, formatted the same way
                                        // as in the lorry branch.
                                        HomeFrameActivity.kaisjidu = array.getString("create_longitude");
                                        HomeFrameActivity.kaisweidu = array.getString("create_latitude");
                                        HomeFrameActivity.end_longitude = array.getString("end_longitude");
                                        HomeFrameActivity.end_latitude = array.getString("end_latitude");
                                        time_daiquer_text=array.getString("indent_time");
                                        time_daiquer.setText(array.getString("indent_time")+"");
                                        lucheng_on.setVisibility(View.VISIBLE);
                                        lucheng.setText(array.getString("distance")+"km");
                                        textView7.setText(array.getString("time") + "分钟");
                                    }
                                    // Runs for projects "6", "7" and all others, but not for "5",
                                    // whose stations came from the fixed table.
                                    Log.i("shangche_didian_返回值----", array.getString("starting_station"));
                                    shangche_didian_daiquer.setText(array.getString("starting_station")+"");
                                    shangche_didian_daiquer_wo = array.getString("starting_station");
                                    midi_didian_daiqur.setText(array.getString("end_point")+"");
                                    midi_didian_daiqur_wo = array.getString("end_point");

                                    // The bare distance is stored, e.g. "12", while project "5"
                                    // stores "10km" with its suffix.
                                    lucheng_wo = array.getString("distance");
                                }
                            }

                            // Express vehicle codes 1 to 6 map to their own labels, different from
                            // the lorry table; unmatched codes leave the previous text.
                            String cartype_one = array.getString("vehicle_model_classify");
                            if (cartype_one.equals("1")) {
                                chexing.setText("豪华型");
                            }
                            if (cartype_one.equals("2")) {
                                chexing.setText("经济型");
                            }
                            if (cartype_one.equals("3")) {
                                chexing.setText("7人商务型");
                            }
                            if (cartype_one.equals("4")) {
                                chexing.setText("32座旅游车");
                            }
                            if (cartype_one.equals("5")) {
                                chexing.setText("50座旅游车");
                            }
                            if (cartype_one.equals("6")) {
                                chexing.setText("全部车型");
                            }
                            chexing_text=chexing.getText().toString();

                            // A passenger count of "0" shows a placeholder phrase, but
                            // reshu_daique_wo still stores the raw "0".
                            if (array.getString("riding_number_people").equals("0")){
                                reshu_daique.setText("由租车人决定");
                            }else {
                                reshu_daique.setText(array.getString("riding_number_people")+"");
                            }
                            reshu_daique_wo=array.getString("riding_number_people");


                            // Same placeholder rule for an empty linkman as in the lorry branch.
                            if (array.getString("linkman").toString().length() <= 0)
                                name_wo="大老板";
                            else
                                name_wo=array.getString("linkman");
                            call_wo=array.getString("linkman_number");

                            // Same fallback rule as in the lorry branch: empty or literal "null"
                            // becomes the fixed reminder.
                            if (array.getString("leave_word").length() <= 0) {
                                liuyan.setText("请注意行车安全");
                                liuyan_wo = "请注意行车安全";
                            } else if (array.getString("leave_word").equals("null")) {
                                liuyan.setText("请注意行车安全");
                                liuyan_wo = "请注意行车安全";

                            } else {
                                liuyan.setText(array.getString("leave_word")+"");
                                liuyan_wo = array.getString("leave_word");

                            }
                            array.getString("car_fare");
                        } else {
                            try {
                                mCustomProgressDialog.dismiss();
                                Toast.makeText(JIE_BU_JIE.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Network failure: the dialog is closed and the error is logged.
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                }
            });
        }
    }

    //返回
    public void tuihui(View view) {
        tuichu();
    }
    /**
     * Posts a retreat request for the current order, then leaves: on a response it reopens the
     * matching list activity, on a failure it only finishes this screen.
     */
    public void tuichu() {
        if (_value.equals("1")) {
            huoceh = HuoChe_jiedan_Activity.dingdain_id;
            // Unlike the fetch and accept requests, the retreat URL carries only the order id and
            // no driverId.
            String regpath_s = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/retreatIndent.do?lorryId=" + huoceh;
            Log.i("返回值----", regpath_s);
            HttpUtil.doPostConsignJson(regpath_s, "Out_of_order_huoche", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("退单----", jsonObj.toString());
                    Intent intent = new Intent();
                    intent.setClass(JIE_BU_JIE.this, HuoChe_jiedan_Activity.class);
                    startActivity(intent);
                    // finish() follows startActivity so this detail screen is removed from the
                    // back stack.
                    finish();
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    finish();
                }
            });
        } else {
            // Reads Order_kuaiche.dingdain_id directly rather than through huoceh.
            String regpath_s = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/retreatIndent.do?expressId=" + Order_kuaiche.dingdain_id;
            Log.i("返回值----", regpath_s);
            // Same retreat flow as the lorry branch, returning to Order_kuaiche on a response.
            HttpUtil.doPostConsignJson(regpath_s, "Out_of_order_kuaiche", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    Intent intent = new Intent();
                    intent.setClass(JIE_BU_JIE.this, Order_kuaiche.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    finish();
                }
            });
        }
    }

    //点击接单发送请求，跳转到我的订单页面
    public void jiedan_s() {
        // A new dialog object replaces the one from onCreate before the accept request starts.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("接单中..");
        if (_value.equals("1")) {
            huoceh = HuoChe_jiedan_Activity.dingdain_id;
            DENGLI_I denglu_cu=new DENGLI_I(this);
            String suju[]=denglu_cu.jies();
            // Here the order id comes first and driverId second, e.g.
            // setConfirmIndent.do?lorryId=123&driverId=<suju[4]>.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setConfirmIndent.do?lorryId=" + huoceh + "&driverId=" + suju[4];
            Log.i("返回值----", regpath);
            HttpUtil.doPostConsignJson(regpath, "order_huoche", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("接单成功返回值----", jsonObj.toString());
                    try {
                        String code = jsonObj.getString("code");
                        // Only code "0" means the order was accepted; the driver then moves to
                        // WoDeDingDan.
                        if (code.equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(JIE_BU_JIE.this, WoDeDingDan.class);
                            startActivity(intent);
                            finish();
                            mCustomProgressDialog.dismiss();
                            // Records that a lorry order was accepted; the express branch sets "1"
                            // instead.
                            huoche = "2";
                        } else {
                            // On a refusal the server's own resultText is shown to the driver, and
                            // the screen stays open so the driver can retry or back out.
                            Toast.makeText(JIE_BU_JIE.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                            mCustomProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        // A reply without "code" or "resultText" only prints the exception and
                        // closes the dialog.
                        e.printStackTrace();
                        mCustomProgressDialog.dismiss();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a network failure the dialog closes and the screen stays, so the driver
                    // can press accept again.
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                }
            });

        } else {
            DENGLI_I denglu_cu=new DENGLI_I(this);
            String suju[]=denglu_cu.jies();
            // Express accept request, keyed by expressId and the same driverId element.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setConfirmIndent.do?expressId=" + Order_kuaiche.dingdain_id + "&driverId=" + suju[4];
            Log.i("返回值----", regpath);
            HttpUtil.doPostConsignJson(regpath, "order_kuaiche", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("接单成功返回值----", jsonObj.toString());
                    try {
                        String code = jsonObj.getString("code");
                        if (code.equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(JIE_BU_JIE.this, WoDeDingDan.class);
                            startActivity(intent);
                            // The dialog is dismissed before finish() here, the reverse of the
                            // lorry branch.
                            mCustomProgressDialog.dismiss();
                            finish();
                            // Records that an express order was accepted, resetting the shared
                            // flag to "1".
                            huoche = "1";
                        } else {
                            // A refusal toasts the server's resultText and keeps this screen open.
                            Toast.makeText(JIE_BU_JIE.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                            mCustomProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mCustomProgressDialog.dismiss();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Same failure handling as the lorry accept: close the dialog, log, stay.
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        tuichu();
    }

    @Override
    protected void onRestart() {
        // Only logs the return to this screen; the order is not fetched again.
        Log.i("返回值----", "回来了");
        super.onRestart();
    }
}
