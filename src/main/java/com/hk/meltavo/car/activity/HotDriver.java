/*
 * Drives an order screen for booking one promoted driver, whose id arrives as the "driver_id"
 * intent extra. At startup qingqiu_put fetches the driver's details, fills the profile views, and
 * sets the fields allow_circuit, vehicle_model_classify, vehicle_model and payment that the order
 * later sends. Pick-up and drop-off points come back from SelectAddress through visitorAccount and
 * are read in onResume. The date comes from a bottom popup built by info() and checked in
 * onSelected. put_http checks the form, derives distance and time, posts the order and, on code
 * "0", opens the payment screen.
 */
package com.hk.meltavo.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.model.HotDriver_ab;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 推广司机下单
 */
public class HotDriver extends Activity implements PickTimeView.onSelectedChangeListener {
    /**
     * Tells onResume which address a SelectAddress return fills: "1" fills the pick-up point and
     * any other value fills the drop-off point, so the initial "3" routes an early result to the
     * drop-off point.
     */
    String panduan = "3";
    /**
     * Shared with SelectAddress through jies(), whose array is read as name at index 0, latitude
     * at 1 and longitude at 2.
     */
    youkedzhanghaohemiam visitorAccount = new youkedzhanghaohemiam(this);
    private ImageLoader loader;
    private DisplayImageOptions options;
    EditText number, name_text, call, jiage, edt_content;
    /**
     * Despite the names, the daytime pair holds the drop-off coordinates and the night pair the
     * pick-up coordinates, as assigned in onResume and sent in put_http.
     */
    String daytimeLongitude = "";
    String daytimeLatitude = "";
    String nightLongitude = "";
    String nightLatitude = "";
    /**
     * Date-range flag: "0" means nothing picked yet, "1" means the picked date is 3 or more days
     * ahead and the confirm button rejects it, and "2" means it is within range.
     */
    String yuyue_time = "0";

    /**
     * Rebuilt from the string coordinates on each submit only to measure the straight-line
     * distance between the two points.
     */
    LatLng locationLatLng;
    LatLng locationLatLng_zhonv;
    String distance;
    String jiage_Put;
    String driver_id;
    /**
     * Set by the detail response to "2" for vehicle_model "2" and to "1" otherwise, then passed to
     * the payment screen as "payItem".
     */
    String payment;
    String vehicle_model_classify;
    /**
     * Set by the detail response to "3" for both plates, "2" for only the DR plate and "1" for
     * only the HK plate; with neither plate it keeps its previous value, which starts as null.
     */
    String allow_circuit;
    String vehicle_model;
    HotDriver_ab particulars;

    TextView hao, zhong, cha, jige, diqu_text;                 //评价字段
    ImageView image_shiji;          //司机头像
    TextView kuai_huo, chexing, chepai_shenz, chepai_xiangg;    // 车型字段
    TextView name, nianling, ID, cheliang_pingpai, chenche_rens;   //司机信息
    LinearLayout xianshi;
    TextView diandanbianhao;
    TextView startSite,endSite;
    TextView fanhuii;
    TextView text_text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        // Called with four nulls before the layout is shown; onResume only acts on the account
        // data when the first element returned by jies() is non-empty.
        visitorAccount.diyic(null, null, null, null);
        setContentView(R.layout.hotdriver_activity);

        loader = ImageLoader.getInstance();
        // Every state uses the same loading drawable, and the large corner radius of 1000 makes
        // the avatar display as a circle; images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(1000))
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .build();

        driver_id = getIntent().getStringExtra("driver_id");
        Log.i("driver_id", driver_id);

        hao = (TextView)findViewById(R.id.hao);
        zhong = (TextView)findViewById(R.id.zhong);
        cha = (TextView)findViewById(R.id.cha);
        jige = (TextView)findViewById(R.id.jige);               //价格
        diqu_text = (TextView)findViewById(R.id.diqu_text);     //地区
        xianshi = (LinearLayout)findViewById(R.id.xianshi);
        // The rating bar stays hidden until the driver detail response arrives with code "0".
        xianshi.setVisibility(View.GONE);

        kuai_huo = (TextView)findViewById(R.id.kuai_huo);
        chexing = (TextView)findViewById(R.id.chexing);         //车型
        image_shiji = (ImageView)findViewById(R.id.image_shiji);
        chepai_shenz = (TextView)findViewById(R.id.chepai_shenz);
        chepai_xiangg = (TextView)findViewById(R.id.chepai_xiangg);

        name = (TextView)findViewById(R.id.name);           //昵称
        nianling = (TextView)findViewById(R.id.nianling);
        ID = (TextView)findViewById(R.id.ID);
        cheliang_pingpai = (TextView)findViewById(R.id.cheliang_pingpai);       //品牌车型
        chenche_rens = (TextView)findViewById(R.id.chenche_rens);       //乘车人数
        diandanbianhao = (TextView)findViewById(R.id.diandanbianhao);       //点单编号
        startSite = (TextView)findViewById(R.id.startSite);//上车地点
        endSite = (TextView)findViewById(R.id.endSite);//下车地点
        fanhuii=(TextView)findViewById(R.id.fanhuii);
        fanhuii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        time_text_text = (RelativeLayout) findViewById(R.id.time_text_text);
        source = (TextView) findViewById(R.id.source);
        // info() must run before the click listener below, because the listener reads pw, which
        // info() creates.
        info();
        time_text_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date popup and dims the window to half alpha while it shows; every
                // dismiss path in the popup restores alpha 1.
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(HotDriver.this, 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(HotDriver.this, 1f);
                    pw.dismiss();
                }
            }
        });

        // Runs the asynchronous detail request before the form fields are bound; its callback
        // fills the profile views when the response arrives.
        qingqiu_put();
        put_();
        // Shows a fixed remote image in the avatar view at once; a successful detail response
        // loads head_image into the same view.
        loader.displayImage("http://img0.imgtn.bdimg.com/it/u=511139256,2968373034&fm=27&gp=0.jpg",image_shiji, options);

    }







    /**
     * Binds the order form fields and gives the price field focus; the price watcher keeps the
     * shown total in step with each edit.
     */
    public void put_() {

        number = (EditText) findViewById(R.id.number);
        name_text = (EditText) findViewById(R.id.name_text);
        call = (EditText) findViewById(R.id.call);
        jiage = (EditText) findViewById(R.id.jiage);
        edt_content = (EditText) findViewById(R.id.edt_content);

        jiage.setFocusable(true);
        jiage.setFocusableInTouchMode(true);
        jiage.requestFocus();


        jiage.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("返回值----", jiage.getText().toString());

                // 价格被清空时不计算
                if (jiage.getText().toString().length() == 0) {
                    return;
                }
                // Price minus the value in Home.jiage_Put, both parsed as integers; e.g. typing
                // "100" with Home.jiage_Put "20" gives jiage_Put "80", the car_fare and money
                // later sent.
                jiage_Put = String.valueOf(Integer.parseInt(jiage.getText().toString()) - Integer.parseInt(Home.jiage_Put));
                // Shows the subtraction itself, e.g. "总计:100-20=80".
                jige.setText("总计:" + jiage.getText().toString() + "-" + Home.jiage_Put + "=" + jiage_Put);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Click handler for the confirm button; it only runs the checks and the request in put_http.
     */
    public void qureng_zhifu(View v) {
        put_http();
    }

    //下单请求
    public void put_http() {
        // All eight text fields must be non-empty, including both addresses and the date;
        // otherwise only a toast is shown and nothing is sent.
        if (call.getText().toString().length() > 0 && startSite.getText().toString().length() > 0
                && endSite.getText().toString().length() > 0 && jiage.getText().toString().length() > 0
                && number.getText().toString().length() > 0
                && source.getText().toString().length() > 0 && edt_content.getText().toString().length() > 0
                && name_text.getText().toString().length() > 0) {
            try {
                // The start and end coordinates are the strings stored in onResume after
                // SelectAddress returns.
                Double geoLat = Double.valueOf(nightLatitude);
                Double geoLng = Double.valueOf(nightLongitude);
                locationLatLng = new LatLng(geoLat, geoLng);

                Double geoLat_z = Double.valueOf(daytimeLatitude);
                Double geoLng_z = Double.valueOf(daytimeLongitude);
                locationLatLng_zhonv = new LatLng(geoLat_z, geoLng_z);


                // The result is in metres; the next lines turn it into kilometres with one decimal
                // digit.
                float juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhonv);
                distance = ((double) juli / 1000.0d) + "";
                // Truncates, not rounds, to one decimal place: 12345 m gives "12.345" and then
                // "12.3".
                distance = distance.substring(0, distance.indexOf(".") + 2);
                // Time estimate at 30 km per hour plus a fixed 30: for "12.3", 12.3 / 30 * 60 + 30
                // = 54.6.
                Double time_text = (Double.parseDouble(distance) / 30) * 60 + 30;

                DENGLI_I denglu_cu = new DENGLI_I(this);
                // Only the second element of the returned array is used, as the userId query
                // parameter.
                String[] suju = denglu_cu.jies();

                // Every value is sent in the query string; user-entered text and coordinates are
                // URL-encoded as UTF-8, while ids, distance, fare and the three detail-derived
                // fields are appended as they stand when the order is submitted.
                String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setAssignIndent.do?userId=" + suju[1]
                        + "&driverId=" + driver_id
                        + "&starting_station=" + URLEncoder.encode(startSite.getText().toString(), "utf-8")
                        + "&starting_station_one=" + URLEncoder.encode("" + startSite.getText().toString(), "utf-8")
                        + "&end_point=" + URLEncoder.encode(endSite.getText().toString(), "utf-8")
                        + "&end_point_one=" + URLEncoder.encode(endSite.getText().toString(), "utf-8")
                        + "&distance=" + distance
                        + "&car_fare=" + jiage_Put
                        + "&time=" + time_text
                        + "&riding_number_people=" + URLEncoder.encode(number.getText().toString(), "utf-8")
                        + "&create_latitude=" + URLEncoder.encode("" + nightLatitude, "utf-8")
                        + "&create_longitude=" + URLEncoder.encode("" + nightLongitude, "utf-8")
                        + "&end_latitude=" + URLEncoder.encode("" + daytimeLatitude, "utf-8")
                        + "&end_longitude=" + URLEncoder.encode("" + daytimeLongitude, "utf-8")
                        + "&indent_time=" + URLEncoder.encode("" + source.getText().toString(), "utf-8")
                        + "&leave_word=" + URLEncoder.encode("" + edt_content.getText().toString(), "utf-8")
                        + "&linkman=" + URLEncoder.encode("" + name_text.getText().toString(), "utf-8")
                        + "&linkman_number=" + URLEncoder.encode(call.getText().toString(), "utf-8")
                        + "&vehicle_model_classify=" + vehicle_model_classify
                        + "&allow_circuit=" + allow_circuit
                        + "&vehicle_model=" + vehicle_model;

                Log.i("返回值----", regpath);

                // Sent under the request tag "YHXD_HUOCE"; an encoding failure skips the request
                // and only prints the stack trace.
                HttpUtil.doPostConsignJson(regpath, "YHXD_HUOCE", null,
                        new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                            @Override
                            public void onSuccess(JSONObject jsonObj) {
                                Log.i("jsonObj返回值----", jsonObj.toString());

                                try {
                                    // Only code "0" continues to payment; any other code is just
                                    // logged and the user stays on this screen.
                                    if (jsonObj.getString("code").equals("0")) {
                                        Intent intent = new Intent();
                                        // Passes the payment type from the detail response and the
                                        // discounted fare worked out by the price watcher.
                                        intent.setClass(HotDriver.this, PaymentActivy.class);
                                        intent.putExtra("payItem", payment);
                                        intent.putExtra("money", jiage_Put);
                                        startActivity(intent);

                                        // The new order id is kept in a static field of
                                        // HomeFrameActivity, where other screens can read it.
                                        HomeFrameActivity.shiji_id = jsonObj.getString("Id");
                                    } else {
                                        Log.i("jsonObj返回值----", "失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                LogUtil.i(error.toString());
                            }
                        });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
        }
    }

    //请求司机详情
    public void qingqiu_put() {
        DENGLI_I denglu_cu = new DENGLI_I(HotDriver.this);
        denglu_cu.jies();

        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectDriverPreferentialDetail?driverId=" + driver_id;

        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "HotDriver", null,
                new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        Log.i("热门司机返回值下单界面查询----", jsonObj.toString());
                        Gson gson = new Gson();
                        // Gson fills particulars for the code and the rating counts, and the raw
                        // JSONObject is read directly for the driver data.
                        particulars = gson.fromJson(jsonObj.toString(), HotDriver_ab.class);

                        if (particulars.getCode().equals("0")) {
                            try {
                                Log.i("jsonObj返回值司机详情----", jsonObj.toString());

                                if (jsonObj.getString("code").equals("0")) {
                                    // 评价
                                    if (particulars.getCount().size() >= 1) {
                                        hao.setText("  好评 " + particulars.getCount().get(0).getNumber() + "  ");
                                        if (particulars.getCount().size() >= 2) {
                                            zhong.setText("  中评 " + particulars.getCount().get(1).getNumber() + "  ");
                                        }
                                        if (particulars.getCount().size() >= 3) {
                                            cha.setText("  差评 " + particulars.getCount().get(2).getNumber() + "  ");
                                        }
                                    }
                                    // The rating bar is shown once the response code is "0", even
                                    // when the count list is empty.
                                    xianshi.setVisibility(View.VISIBLE);

                                    // All driver fields below come from the "data" object; any
                                    // missing key throws JSONException, which stops the remaining
                                    // view updates.
                                    JSONObject array = jsonObj.getJSONObject("data");
                                    loader.displayImage(array.getString("head_image"), image_shiji, options);


                                    String region = "";
                                    String region_2 = "";

                                    // A plate counts as missing when its text is "null" or empty;
                                    // a missing plate's view is hidden, and region records which
                                    // plates exist.
                                    if (array.getString("DR_licence_number").equals("null") || array.getString("DR_licence_number").equals(null) || array.getString("DR_licence_number").equals("")) {
                                        chepai_shenz.setVisibility(View.GONE);
                                        region = "1";
                                    } else {
                                        chepai_shenz.setText(array.getString("DR_licence_number"));
                                        region = "2";
                                    }

                                    if (array.getString("HK_licence_number").equals("null") || array.getString("HK_licence_number").equals(null) || array.getString("HK_licence_number").equals("")) {
                                        chepai_xiangg.setVisibility(View.GONE);
                                        region_2 = "1";
                                    } else {
                                        chepai_xiangg.setText(array.getString("HK_licence_number"));
                                        region_2 = "2";
                                    }

                                    // The two plate flags pick the region label and allow_circuit,
                                    // e.g. only a DR plate gives "深圳地区" and "2".
                                    if (region.equals("2") && region_2.equals("2")) {
                                        diqu_text.setText("中港两地");
                                        allow_circuit = "3";
                                    } else if (region.equals("2")) {
                                        diqu_text.setText("深圳地区");
                                        allow_circuit = "2";
                                    } else if (region_2.equals("2")) {
                                        diqu_text.setText("香港地区");
                                        allow_circuit = "1";
                                    }

//10代表全部车型
                                    //车型
                                    vehicle_model_classify = (array.getString("vehicleId").toString());      //车辆型号id
                                    vehicle_model = (array.getString("vehicle_model").toString());  //  2货车    其他房车
                                    // vehicle_model "2" selects the truck names; a vehicleId
                                    // outside 1 to 5 and 10 leaves chexing with its layout text.
                                    if (array.getString("vehicle_model").equals("2")) {
                                        if (array.getString("vehicleId").equals("1")) {
                                            chexing.setText("轻型客货车");
                                        }
                                        if (array.getString("vehicleId").equals("2")) {
                                            chexing.setText("小型货车");
                                        }
                                        if (array.getString("vehicleId").equals("3")) {
                                            chexing.setText("中型货车");
                                        }
                                        if (array.getString("vehicleId").equals("4")) {
                                            chexing.setText("重型货车");
                                        }
                                        if (array.getString("vehicleId").equals("5")) {
                                            chexing.setText("\u8ca8\u67dc\u8f66");
                                        }
                                        if (array.getString("vehicleId").equals("10")) {
                                            chexing.setText("全部车型");
                                        }
                                        kuai_huo.setText("货车司机资料");
                                        // Truck drivers use payment type "2".
                                        payment = "2";
                                    } else {
                                        if (array.getString("vehicleId").equals("1")) {
                                            chexing.setText("豪华房车");
                                        }
                                        if (array.getString("vehicleId").equals("2")) {
                                            chexing.setText("普通房车");
                                        }
                                        if (array.getString("vehicleId").equals("3")) {
                                            chexing.setText("七人商务车");
                                        }
                                        if (array.getString("vehicleId").equals("4")) {
                                            chexing.setText("32座旅游车");
                                        }
                                        if (array.getString("vehicleId").equals("5")) {
                                            chexing.setText("50座旅游车");
                                        }
                                        if (array.getString("vehicleId").equals("10")) {
                                            chexing.setText("全部车型");
                                        }
                                        // Every other vehicle_model value uses the car labels and
                                        // payment type "1".
                                        kuai_huo.setText("快车司机资料");
                                        payment = "1";
                                    }
                                    // Profile labels are plain concatenations of the raw strings,
                                    // e.g. driver_age "30" shows as " 30岁 ".
                                    name.setText("昵称:" + array.getString("driver_name"));
                                    nianling.setText(" " + array.getString("driver_age") + "岁 ");
                                    ID.setText("ID:" + array.getString("id"));
                                    cheliang_pingpai.setText(array.getString("vehicle_brand"));         //汽车品牌
                                    chenche_rens.setText("可乘:" + array.getString("fare_number") + "人");


                                } else {
                                    try {
                                        Toast.makeText(HotDriver.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }
                });
    }


    public void shangchedidian(View v) {
        Intent intent = new Intent();
        intent.setClass(HotDriver.this, SelectAddress.class);
        startActivity(intent);
        // Set after starting SelectAddress so that onResume, which runs on return, puts the chosen
        // address in the pick-up slot.
        panduan = "1";
    }

    public void xiachedidain(View v) {
        Intent intent = new Intent();
        intent.setClass(HotDriver.this, SelectAddress.class);
        startActivity(intent);
        // Marks the drop-off slot as the one onResume fills on return.
        panduan = "2";
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the first; an empty name in element 0 leaves both
        // address fields unchanged.
        String[] yoa = visitorAccount.jies();
        String ids = yoa[0];
        if (ids.equals("")) {
        } else {
            // The stored latitude is at index 1 and the longitude at index 2; the name goes into
            // the visible address field.
            if (panduan.equals("1")) {
                nightLongitude = yoa[2];
                nightLatitude = yoa[1];
                startSite.setText(ids);
                startSite.setTextColor(getResources().getColor(R.color.lanshe));
            } else {
                daytimeLongitude = yoa[2];
                daytimeLatitude = yoa[1];
                endSite.setText(ids);
                endSite.setTextColor(getResources().getColor(R.color.lanshe));
            }
        }
        super.onResume();
    }



    /*
          出车时间
          启动器(时间)
   */
    LinearLayout pvLayout;
    RelativeLayout time_text_text;

    View infoView;
    PopupWindow pw;
    PickTimeView pickTime;
    SimpleDateFormat sdfTime;
    TextView tvSelected;
    TextView source;

    /**
     * Builds the date popup once; the confirm listener checks the date picked through onSelected
     * before it writes the date field.
     */
    public void info() {
        infoView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) infoView.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) infoView.findViewById(R.id.pickTime);
        tvSelected = (TextView) infoView.findViewById(R.id.Main_tvSelected);
        // 取消
        TextView quxiao = (TextView) infoView.findViewById(R.id.quxiao);
        // Cancel only closes the popup and restores window alpha; the date field keeps its
        // previous value.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(HotDriver.this, 1f);
                pw.dismiss();
            }
        });
        // 确定
        TextView qureng = (TextView) infoView.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date 3 or more days ahead, flagged in onSelected, blocks confirmation until
                // another date is picked.
                if (yuyue_time.equals("1")) {
                    Toast.makeText(HotDriver.this, "请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);

                    // This reads the static field str. When no date has been picked, today's date,
                    // formatted as yyyy-MM-dd, is used and accepted.
                    if (str == null || str.equals("")) {
                        AMapUtil.setBackgroundAlpha(HotDriver.this, 1f);
                        str = strs;
                        source.setText(str);
                        source.setTextColor(getResources().getColor(R.color.lanshe));
                        pw.dismiss();

                    } else {


                        try {
                            Log.i("str", str);

                            // Both dates are parsed from yyyy-MM-dd strings, so the time of day
                            // drops out and only whole days are compared.
                            Date beginTime = sdfTime.parse(strs);
                            Date endTime = sdfTime.parse(str);

                            // 所选日期与今天相差的毫秒数
                            long result = endTime.getTime() - beginTime.getTime();
                            // Today or a later day is accepted; a past day only shows a toast and
                            // leaves the popup open.
                            if (result >= 0) {
                                source.setText(str);
                                source.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(HotDriver.this, 1f);
                                pw.dismiss();
                            } else {
                                Toast.makeText(HotDriver.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
        // View type 1 is passed to the picker as is; with this format only the date part of its
        // selection is used.
        pickTime.setViewType(1);
        sdfTime = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // This local str only sets the first label text; the listeners read the static field str
        // declared below.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);
        pw = new PopupWindow(infoView, 400, 280);
        // This second popup replaces the fixed-size one made on the line above, so the popup spans
        // the full width and fits its content height.
        pw = new PopupWindow(infoView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(false);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);
        // A background drawable is set on the popup window; the interceptor below decides what
        // outside touches do.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes touches outside the popup, so only the cancel and confirm buttons close
                // it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static, so a picked date stays in this field for any later instance of this screen in the
     * same process.
     */
    static String str = "";

    @Override
    public void onSelected(PickTimeView v, long timeMillis) {
        // Only reacts to this screen's own picker.
        if (v == pickTime) {
            // Keeps only the yyyy-MM-dd part of the picked time, which the confirm button later
            // checks and writes to the date field.
            str = sdfTime.format(timeMillis);
            tvSelected.setText(str);

            sdfTime = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            String strs = sdfTime.format(curDate);

            if (str == null || str.equals("")) {

            } else {
                try {
                    Date beginTime = sdfTime.parse(strs);
                    Date endTime = sdfTime.parse(str);

                    // 得到天数
                    long result = endTime.getTime() - beginTime.getTime();
                    // Whole days between today and the picked date, both at midnight; e.g.
                    // 259200000 ms / 86400000 = 3.
                    long day = result / (24 * 60 * 60 * 1000);
                    // At 3 or more days the label shows the limit and yuyue_time becomes "1", so
                    // confirm is refused; past dates give a negative day and pass here but are
                    // rejected by confirm.
                    if (day>=3){
                        tvSelected.setText(str+"(只能预约3天)");

                        yuyue_time="1";
                    }else {
                        yuyue_time="2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
