/*
 * Shows a truck driver the orders near their current position and lets them pick one. onCreate
 * starts AMap location updates every 2000 ms. Each successful fix stores the latitude and
 * longitude as strings and calls qingqiu. qingqiu posts the driver id and coordinates to the
 * server, fills dingzhi_list from the "datalist" array, then uses the main-thread handler to
 * attach a fresh adapter that renders each order by its state, payment and vehicle codes.
 * Pull-to-refresh and the location callback feed the same list, and tapping a row stores the order
 * id in a static field before opening the next screen; a local push receiver plays a sound and
 * shows a toast per message, and onDestroy undoes the receiver, location and player setup.
 */
package com.hk.meltavo.car.activity.truck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.Tuisong.ExampleUtil;
import com.hk.meltavo.base.Tuisong.LocalBroadcastManager;
import com.hk.meltavo.car.activity.BidResultActivity;
import com.hk.meltavo.car.activity.Discounts;
import com.hk.meltavo.car.activity.PersonalData;
import com.hk.meltavo.car.activity.TruckGrabOtherOrderActivity;
import com.hk.meltavo.car.activity.fastcar.JIE_BU_JIE;
import com.hk.meltavo.consignment.activity.ConSellWithdrawActivity;
import com.hk.meltavo.model.Xiadan;
import com.hk.meltavo.myself.Mywo.JiaoMongXingxi;
import com.hk.meltavo.myself.Mywo.WoDeDINDan;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.MyWhiteDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener so location fixes arrive in onLocationChanged, and extends the
 * JPush InstrumentedActivity.
 */
public class HuoChe_jiedan_Activity extends InstrumentedActivity implements AMapLocationListener {

    Context cont;
    /**
     * Set to true in onResume. It is public and static so code outside this class can read it
     * without an instance.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    /**
     * A push message reaches setCostomMsg only when it is broadcast with this exact action through
     * the project's LocalBroadcastManager. KEY_MESSAGE and KEY_EXTRAS are the intent extra names
     * read in onReceive.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * quxiao_sd and textee display the server's resultText when a query returns a non-zero code.
     * dianji_pop opens the menu dialog and starts hidden until a response arrives.
     */
    LinearLayout quxiao_sd, dianji_pop;
    TextView textee;
    private AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both stay null until the first successful fix, and qingqiu returns early while either one is
     * null.
     */
    String Latitude;//纬度
    String Longitude;//经度
    ListView list_kuaiche;
    /**
     * Backing list for the adapter. qingqiu clears and refills it, pull-to-refresh clears it, and
     * the click listener and getView index it by row position, so it must match what the ListView
     * shows.
     */
    List<Xiadan> dingzhi_list = new ArrayList<>();
    InsBaseAdp_list kuaicheAdapter;
    private SwipeRefreshLayout swiperereshlayout;
    /**
     * The default constructor binds to the thread that creates the activity, which is the main
     * thread, so handleMessage runs there. Message 0X111 is sent after the list is rebuilt; it
     * creates a new adapter and sets it on the ListView rather than notifying the old one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0X111) {
                kuaicheAdapter = new InsBaseAdp_list();
                list_kuaiche.setAdapter(kuaicheAdapter);
            }
        }
    };
    /**
     * Public static so other screens can read them. code holds the last response code seen by
     * qingqiu, and dingdain_id holds the lorryId of the most recently tapped order.
     */
    public static String code;
    public static String dingdain_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kuaiche_jiedan);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Sends the updateDriverClosed request for the stored driver id before the rest of the
        // screen is built.
        xiaban();
        cont = this;
        registerMessageReceiver();  // used for receive msg
        // Sound played for every push message; it is released and nulled in onDestroy.
        mPlayer = MediaPlayer.create(this, R.raw.xiachi);
        textee = (TextView) findViewById(R.id.textee);
        quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
        dianji_pop = (LinearLayout) findViewById(R.id.dianji_pop);
        // Kept hidden until qingqiu gets a response, whose handling makes it visible.
        dianji_pop.setVisibility(View.GONE);
        dianji_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info();
            }
        });
        list_kuaiche = (ListView) findViewById(R.id.list_kuaiche);
        loader = ImageLoader.getInstance();
        // Loading, empty-URI and failure states all show the same placeholder.
        // RoundedBitmapDisplayer(0) gives square corners, images are cached in memory and on disk,
        // and RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // With high accuracy and a 2000 ms interval, onLocationChanged can fire about every two
        // seconds, and each successful fix sends a server query. The client runs until onDestroy
        // stops and destroys it.
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
        list_kuaiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped row's lorryId is stored in the static dingdain_id before JIE_BU_JIE
                // is started with extra "key" set to "1". finish() then removes this screen from
                // the back stack.
                dingdain_id = dingzhi_list.get(position).getExpressId();
                intent.setClass(HuoChe_jiedan_Activity.this, JIE_BU_JIE.class);
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });
        // Called last, after the ListView and its click listener already exist.
        initView();
    }

    private void initView() {
        swiperereshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperereshlayout);
        /**
         * 给SwipeRefreshLayout设置刷新圈的颜色，
         * 最多可以初始化4种颜色，刷新圈就是按照这4种颜色循环播放来表示正在刷新
         */
        swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_orange_light);
        /**
         * 设置SwipeRefreshLayout刷新监听，刷新圈开始转动之后
         * 会回调onRefresh()方法。
         * 我们重写这个方法，在这里访问网络获取数据
         */
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay, the runnable empties the list and redraws it, stops the
                // spinner, and calls qingqiu. qingqiu refills the list only if a location fix
                // exists, so pulling before the first fix leaves the list empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dingzhi_list.size() >= 1) {
                            dingzhi_list.clear();
                            kuaicheAdapter.notifyDataSetChanged();
                        }
                        swiperereshlayout.setRefreshing(false);
                        qingqiu();
                    }
                }, 2000);

            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means the fix succeeded. Any other code is only logged, so the previous
            // coordinates are kept and no query is sent.
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // Concatenating with "" turns the doubles into strings, because they are appended
                // straight into the query URL.
                Latitude = amapLocation.getLatitude() + "";   //纬度
                Longitude = amapLocation.getLongitude() + ""; //经度
                Log.i("jsonObj返回值----", amapLocation.toString());
                qingqiu();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    public void qingqiu() {
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // jies() is read before the coordinate check, and index 4 of its array is sent as
        // driverId.
        String[] suju = denglu_cu.jies();
        if (Longitude == null || Latitude == null) {
            return;
        }
        // The driver id and coordinates travel as URL query parameters; null is passed for the
        // body parameters.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/getIndentAll.do?driverId=" + suju[4] + "&longitude=" + Longitude + "&latitude=" + Latitude;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "HuoChe_jiedan_Activity_chaxun", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(org.json.JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                // getString throws JSONException when a key is missing. A throw inside the loop
                // jumps to the outer catch, which skips the remaining items and never sends
                // message 0X111, so the displayed adapter is not rebuilt.
                try {
                    code = jsonObj.getString("code");
                    // Code "0" means orders came back: the failure panel is hidden, the menu
                    // button is shown, and the list is rebuilt.
                    if (code.equals("0")) {
                        quxiao_sd.setVisibility(View.GONE);
                        dianji_pop.setVisibility(View.VISIBLE);
                        JSONArray order_list_shuzu = jsonObj.getJSONArray("datalist");
                        // 每次定位都会重新请求，先清空旧数据以免重复
                        dingzhi_list.clear();
                        for (int i = 0; i < order_list_shuzu.length(); i++) {
                            JSONObject order_list_json = order_list_shuzu.getJSONObject(i);
                            Xiadan xd = new Xiadan();
                            xd.setInterrupt_one(order_list_json.getString("interrupt_one"));
                            xd.setInterrupt_twe(order_list_json.getString("interrupt_twe"));
                            xd.setTime(order_list_json.getString("time"));
                            xd.setVehicle_model_classify(order_list_json.getString("vehicle_model_classify"));
                            xd.setPayment(order_list_json.getString("payment"));
                            xd.setEnd_point(order_list_json.getString("end_point"));
                            xd.setUserId(order_list_json.getString("userId"));
                            xd.setStarting_station_one(order_list_json.getString("starting_station_one"));
                            xd.setStarting_station(order_list_json.getString("starting_station"));
                            xd.setState(order_list_json.getString("state"));
                            // way is read only for state "5" orders, which is also the only state
                            // whose row calls getWay in getView.
                            if(order_list_json.getString("state").equals("5")){
                                xd.setWay(order_list_json.getString("way"));
                            }
                            // The server's "fare" is stored as car fare, and "lorryId" is stored
                            // as the express id that the click listener reads.
                            xd.setCar_fare(order_list_json.getString("fare"));
                            xd.setEnd_point_one(order_list_json.getString("end_point_one"));
                            xd.setIndent_time(order_list_json.getString("indent_time"));
                            xd.setExpressId(order_list_json.getString("lorryId"));
                            xd.setDistance(order_list_json.getString("distance"));
                            dingzhi_list.add(xd);
                        }
                        // Hands the rebuilt list to the main-thread handler, which attaches a new
                        // adapter.
                        handler.sendEmptyMessage(0X111);
                    } else {
                        try {
                            // For any other code both panels become visible and textee shows
                            // resultText with a leading space. A text containing "权限！" hides the
                            // menu button again, and exceptions in this block are printed and
                            // swallowed.
                            quxiao_sd.setVisibility(View.VISIBLE);
                            dianji_pop.setVisibility(View.VISIBLE);
                            Log.i("resultText", jsonObj.getString("resultText"));
                            textee.setText(" " + jsonObj.getString("resultText"));
                            if (jsonObj.getString("resultText").contains("权限！")) {
                                dianji_pop.setVisibility(View.GONE);
                            }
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
                // Network errors are only logged; the list and the panels keep their previous
                // state.
                LogUtil.i(error.toString());
            }
        });
    }

    //使状态栏透明
    private void setTranslucentStatus ( boolean on){
        // Sets or clears only FLAG_TRANSLUCENT_STATUS, leaves every other window flag as it was,
        // and applies the changed attributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR adds the single bit; in the else branch, AND with its complement removes it.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Image loader and display options configured in onCreate.
     */
    private ImageLoader loader;
    private DisplayImageOptions options;

    /**
     * The View parameter matches the signature of a layout onClick handler. This overload sends
     * the same request as xiaban() and finishes right away without waiting for the response.
     */
    public void xiaban(View v) {
        xiaban();
        finish();
    }

    @Override
    protected void onRestart() {
        // Only logs before the normal restart; the list is not reloaded here.
        Log.i("返回值----", "回来了");
        super.onRestart();
    }

    public void info() {
        // Shows the order menu dialog. Each menu item reports a numeric type: types 1 to 5 and 7
        // each open one screen, and any other type does nothing.
        final MyWhiteDialog conSellDialog = new MyWhiteDialog(this);
        conSellDialog.Order_huoche_Dialog();
        conSellDialog.show();
        conSellDialog.setOnSettingListener(new MyWhiteDialog.ItemListener() {
            @Override
            public void onSetting(int type) {
                switch (type) {
                    case 1://个人信息
                        Intent intent = new Intent(HuoChe_jiedan_Activity.this, PersonalData.class);
                        startActivity(intent);
                        break;
                    case 2://驾乘信息
                        Intent intent2 = new Intent(HuoChe_jiedan_Activity.this, JiaoMongXingxi.class);
                        startActivity(intent2);
                        break;
                    case 3://我的订单
                        Intent intent3 = new Intent(HuoChe_jiedan_Activity.this, WoDeDINDan.class);
                        startActivity(intent3);
                        break;
                    case 4://优惠活动
                        Intent intent4 = new Intent(HuoChe_jiedan_Activity.this, Discounts.class);
                        startActivity(intent4);
                        break;
                    case 5://卖货
                        Intent intent5 = new Intent(HuoChe_jiedan_Activity.this, ConSellWithdrawActivity.class);
                        startActivity(intent5);
                        break;
                    case 7://抢单
                        Intent intent7 = new Intent(HuoChe_jiedan_Activity.this, TruckGrabOtherOrderActivity.class);
                        startActivity(intent7);
                        break;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // The flag is set before super.onResume.
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Releases what onCreate set up: the push receiver, the location client (stopped, then
        // destroyed), and the media player, which is nulled after release.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }


    public void registerMessageReceiver() {
        // Registers only for MESSAGE_RECEIVED_ACTION on the project's LocalBroadcastManager. The
        // unregister in onDestroy must use this same receiver instance.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Turns each matching broadcast into the text "message : <msg>\n" and adds "extras :
     * <extras>\n" when extras is not empty; for example, message "hi" with empty extras gives
     * "message : hi\n". Any exception in onReceive is caught and ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Created from the raw sound in onCreate, started by setCostomMsg, and released in onDestroy.
     */
    MediaPlayer mPlayer = null;

    /**
     * Plays the sound prepared in onCreate, then shows the text as a short toast prefixed with
     * "返回数据".
     */
    private void setCostomMsg(String msg) {
        mPlayer.start();
        Toast.makeText(this, "返回数据" + msg, Toast.LENGTH_SHORT).show();


    }

    /**
     * Posts index 4 of jies() as driverId to updateDriverClosed under the request tag
     * "XIABAN_HUOCHE". Success and error responses are only logged.
     */
    public void xiaban() {
        DENGLI_I denglu_cu = new DENGLI_I(this);
        String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/updateDriverClosed.do?driverId=" + yoas_s[4];
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "XIABAN_HUOCHE", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(org.json.JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 不调用父类方法，返回键不退出 activity
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK opens BidResultActivity; every other result is
        // ignored.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.setClass(this, BidResultActivity.class);
                startActivity(intent);
            }
        }


    }

    /**
     * Adapter over dingzhi_list whose item id is simply the position. Rows are recycled through a
     * ViewHolder stored in each view's tag.
     */
    class InsBaseAdp_list extends BaseAdapter {

        @Override
        public int getCount() {
            return dingzhi_list.size();
        }

        @Override
        public Object getItem(int position) {
            return dingzhi_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is passed in; otherwise its cached
            // holder is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.layout_order_item, null);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.chufadi = (TextView) convertView.findViewById(R.id.chufadi);
                viewHolder.textView16 = (TextView) convertView.findViewById(R.id.textView16);
                viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
                viewHolder.clleix = (TextView) convertView.findViewById(R.id.clleix);
                viewHolder.juli = (TextView) convertView.findViewById(R.id.juli);
                viewHolder.xianjing_hais = (TextView) convertView.findViewById(R.id.xianjing_hais);
                viewHolder.guocheng = (TextView) convertView.findViewById(R.id.guocheng);
                viewHolder.textView15 = (TextView) convertView.findViewById(R.id.textView15);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.time.setText(dingzhi_list.get(position).getIndent_time());
            viewHolder.juli.setText(dingzhi_list.get(position).getDistance()+"km");
            // Blanks every field that the branches below may set, because a recycled row still
            // holds the previous order's texts and an order matching no branch would otherwise
            // show them.
            viewHolder.xianjing_hais.setText("");
            viewHolder.textView15.setText("");
            viewHolder.guocheng.setText("");
            viewHolder.chufadi.setText("");
            viewHolder.textView16.setText("");
            // Payment codes "1", "2" and "3" map to the three labels; any other code leaves the
            // field blank.
            if (dingzhi_list.get(position).getPayment().equals("1")) {
                viewHolder.xianjing_hais.setText("余额");
            }
            if (dingzhi_list.get(position).getPayment().equals("2")) {
                viewHolder.xianjing_hais.setText("代付");
            }
            if (dingzhi_list.get(position).getPayment().equals("3")) {
                viewHolder.xianjing_hais.setText("现金");
            }
            // States "1" to "4" differ only in their label. Each shows end_point_one and
            // starting_station_one, and guocheng shows "中" when interrupt_one is not empty.
            if (dingzhi_list.get(position).getState().equals("1")) {
                viewHolder.textView15.setText("香港本地");
                if (dingzhi_list.get(position).getInterrupt_one().toString().length() <= 0) {
                    viewHolder.guocheng.setText("");
                } else {
                    viewHolder.guocheng.setText("中");
                }
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("2")) {
                viewHolder.textView15.setText("深圳本地");
                if (dingzhi_list.get(position).getInterrupt_one().toString().length() <= 0) {
                    viewHolder.guocheng.setText("");
                } else {
                    viewHolder.guocheng.setText("中");
                }
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("3")) {
                viewHolder.textView15.setText("香港到深圳");
                if (dingzhi_list.get(position).getInterrupt_one().toString().length() <= 0) {
                    viewHolder.guocheng.setText("");
                } else {
                    viewHolder.guocheng.setText("中");
                }
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("4")) {
                viewHolder.textView15.setText("深圳到香港");
                if (dingzhi_list.get(position).getInterrupt_one().toString().length() <= 0) {
                    viewHolder.guocheng.setText("");
                } else {
                    viewHolder.guocheng.setText("中");
                }
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            // For state "5", way selects one of four fixed routes. For example, way "2" sets
            // origin "B线-香港国际机场", destination "福田口岸" and guocheng "b线".
            if (dingzhi_list.get(position).getState().equals("5")) {
                viewHolder.textView15.setText("机场接送");
                if (dingzhi_list.get(position).getWay().equals("1")) {
                    viewHolder.guocheng.setText("a线");
                    viewHolder.chufadi.setText("A线-香港国际机场");
                    viewHolder.textView16.setText("深圳湾口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("2")) {
                    viewHolder.chufadi.setText("B线-香港国际机场");
                    viewHolder.guocheng.setText("b线");
                    viewHolder.textView16.setText("福田口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("3")) {
                    viewHolder.chufadi.setText("c线-福田口岸");
                    viewHolder.guocheng.setText("c线");
                    viewHolder.textView16.setText("香港国际机场");
                }
                if (dingzhi_list.get(position).getWay().equals("4")) {
                    viewHolder.chufadi.setText("D线-深圳湾口岸");
                    viewHolder.guocheng.setText("d线");
                    viewHolder.textView16.setText("香港国际机场");
                }
            }
            // State "6" shows time followed by "小时", so "3" becomes "3小时", plus the plain start
            // and end points. State "7" shows only the points.
            if (dingzhi_list.get(position).getState().equals("6")) {
                viewHolder.textView15.setText("时租用车");
                viewHolder.guocheng.setText(dingzhi_list.get(position).getTime()+"小时");
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station());
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point());
            }
            if (dingzhi_list.get(position).getState().equals("7")) {
                viewHolder.textView15.setText("日租自驾");
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station());
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point());
            }
            // Vehicle codes "1" to "5" and "10" map to names; any other code shows an empty
            // string.
            String celang = "";
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
                celang = "轻型货车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
                celang = "小型货车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
                celang = "中型货车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
                celang = "重型货车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")) {
                celang = "貨柜车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")) {
                celang = "全部车型";
            }
            viewHolder.clleix.setText(celang);
            // The fare is prefixed with "￥", just as the distance above gets a "km" suffix.
            viewHolder.jiage.setText("￥" + dingzhi_list.get(position).getCar_fare());
            return convertView;
        }

        /**
         * Caches the row's nine TextViews so findViewById runs once per inflated row instead of on
         * every getView call.
         */
        class ViewHolder {

            public TextView time;

            public TextView chufadi;

            public TextView textView16;

            public TextView jiage;

            public TextView clleix;

            public TextView juli;

            public TextView xianjing_hais;

            public TextView guocheng;

            public TextView textView15;
        }
    }
}
