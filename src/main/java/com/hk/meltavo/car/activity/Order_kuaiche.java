/*
 * Shows a driver the open ride orders near their current position and lets them pick one. On
 * create it sends the driverId to the updateDriverClosed endpoint and starts AMap location at high
 * accuracy every 8000 ms. Each successful fix stores the latitude and longitude and calls qingqiu,
 * which posts them with the driverId to getIndentAll and rebuilds dingzhi_list. The handler then
 * installs a fresh InsBaseAdp_list, whose getView turns the numeric code fields into labels. Push
 * messages arriving by local broadcast play a sound and show a toast, and the pop panel opens a
 * dialog whose choices start other screens.
 */
package com.hk.meltavo.car.activity;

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

public class Order_kuaiche extends InstrumentedActivity implements AMapLocationListener {
    //点击后弹出菜单
    LinearLayout dianji_pop;
    //提示文字
    TextView textee;
    //订单listview
    ListView list_kuaiche;
    //接到单子号码
    public static String dingdain_id;
    //客户的单子列表
    List<Xiadan> dingzhi_list = new ArrayList<>();
    private DisplayImageOptions options;
    private ImageLoader loader;
    /**
     * Text forms of the last successful fix, written in onLocationChanged and concatenated into
     * the getIndentAll query string.
     */
    String Latitude, Longitude;
 /**
  * Holds the "code" field of the last getIndentAll reply; "0" is the only value treated as
  * success.
  */
 String code;
/**
 * Banner shown when the order request returns a non-zero code and hidden again on success.
 */
LinearLayout quxiao_sd;
private SwipeRefreshLayout swiperereshlayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kuaiche_jiedan);
        // Runs before any view lookup because it only needs the stored login data, not the layout.
        xiaban();
        //实例化MediaPlayer
        mPlayer= MediaPlayer.create(this,R.raw.xiachi);
        registerMessageReceiver();  // used for receive msg

        //状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        dianji_pop = (LinearLayout) findViewById(R.id.dianji_pop);
        dianji_pop.setVisibility(View.GONE);
        dianji_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info();
            }
        });
        list_kuaiche = (ListView) findViewById(R.id.list_kuaiche);
        textee = (TextView) findViewById(R.id.textee);
        quxiao_sd= (LinearLayout) findViewById(R.id.quxiao_sd);
        //listview的item设置监听
        list_kuaiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.i("进来了","进来了");
                Intent intent = new Intent();
                // arg2 is the clicked row position, which indexes dingzhi_list directly because
                // the adapter has no header rows.
                dingdain_id=dingzhi_list.get(arg2).getExpressId();
                intent.setClass(Order_kuaiche.this, JIE_BU_JIE.class);
                intent.putExtra("key", "2");
                startActivity(intent);
                // Finishing means onDestroy stops location updates and unregisters the push
                // receiver as soon as an order is chosen.
                finish();
            }
        });
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();//构建完成
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(8000);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        initView();
    }

    private void initView() {
        swiperereshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperereshlayout);
        swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_orange_light);
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The 2000 ms delay keeps the refresh spinner visible before the list is cleared
                // and refetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      // ordersAdapter exists only after the first successful reply, and the list
                      // is non-empty only after such a reply, so this guard keeps the notify call
                      // from reaching a null adapter.
                      if (dingzhi_list.size()>=1){
                          dingzhi_list.clear();
                          ordersAdapter.notifyDataSetChanged();
                      }
                        swiperereshlayout.setRefreshing(false);
                     // Refetches with the coordinates of the last fix instead of waiting for the
                     // next location callback.
                     qingqiu();
                    }
                }, 2000);
            }
        });

    }

    /***
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; any other code leaves the stored coordinates
            // and the order list unchanged.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // Storing the coordinates before calling qingqiu matters, because the request URL
                // is built from these fields.
                Latitude = amapLocation.getLatitude() + "";
                Longitude = amapLocation.getLongitude() + "";
                Log.i("jsonObj返回值----", amapLocation.toString());
                qingqiu();

            }
        }
    }
    public void qingqiu() {
        DENGLI_I  denglu_cu = new DENGLI_I(this);
        // Element 4 of the array from jies() is sent as driverId here and in xiaban.
        String[] suju = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getIndentAll.do?driverId="+suju[4]+"&longitude="+Longitude+"&latitude="+Latitude;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "Order_kuaiche_cha", null , new VolleyUnInterfaceJson(this,VolleyUnInterfaceJson.mListener,VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(final JSONObject jsonObj) {
                Log.i("jsonObj返回值详情----", jsonObj.toString());
                try {
                    // Set before the code is checked, so the menu panel opens on success and
                    // failure alike, unless the failure branch hides it again.
                    dianji_pop.setVisibility(View.VISIBLE);

                    code=jsonObj.getString("code");
                    //如果请求成功
                    if (code.equals("0")){
                        //隐藏提示栏
                        quxiao_sd.setVisibility(View.GONE);
                        //订单获取成功把数据展示
                        JSONArray array= jsonObj.getJSONArray("datalist");
                        //每次请求都返回全部订单，先清空旧数据
                        dingzhi_list.clear();
                        for (int i=0;i<array.length();i++){
                            JSONObject bject= array.getJSONObject(i);
                            Xiadan xd=new Xiadan();
                            // Any key missing from an order makes getString throw JSONException,
                            // which skips the rest of the reply; orders already added stay in the
                            // list but no adapter is installed.
                            xd.setEnd_rent_time(bject.getString("end_rent_time"));
                            xd.setTime(bject.getString("time"));
                            xd.setVehicle_model_classify(bject.getString("vehicle_model_classify"));
                            xd.setPayment(bject.getString("payment"));
                            xd.setEnd_point(bject.getString("end_point"));
                            xd.setUserId(bject.getString("userId"));
                            xd.setStarting_station_one(bject.getString("starting_station_one"));
                            xd.setStarting_station(bject.getString("starting_station"));
                            xd.setState(bject.getString("state"));
                            //机场接送类型时设置线路
                            if (bject.getString("state").equals("5")){
                                xd.setWay(bject.getString("way"));
                            }
                            xd.setCar_fare(bject.getString("car_fare"));
                            xd.setEnd_point_one(bject.getString("end_point_one"));
                            xd.setIndent_time(bject.getString("indent_time"));
                            xd.setExpressId(bject.getString("expressId"));
                            xd.setDistance(bject.getString("distance"));

                            dingzhi_list.add(xd);
                      }
                        // The list is complete before this message is queued, so the adapter built
                        // by the handler sees every order.
                        handler.sendEmptyMessage(273);
                    }else {
                        try {
                      //订单未获取成功时
                            quxiao_sd.setVisibility(View.VISIBLE);

                            dianji_pop.setVisibility(View.VISIBLE);
                            textee.setText(" "+jsonObj.getString("resultText"));
                            //识别出不能接单
                            if (jsonObj.getString("resultText").contains("权限！")){
                                dianji_pop.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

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
    }
    /**
     * Only message code 273, which qingqiu sends after filling dingzhi_list, is handled; any other
     * code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {

            if(msg.what==273){
               // A new adapter on every success resets the ListView to the current contents of
               // dingzhi_list.
               ordersAdapter=new InsBaseAdp_list();
               list_kuaiche.setAdapter(ordersAdapter);
            }
        };
    };
    InsBaseAdp_list ordersAdapter;
    /**
     * The public View parameter gives it the signature Android uses for click handlers bound by
     * name in a layout; it sends the same request as xiaban() and then closes the screen.
     */
    public void xiaban(View v){
        xiaban();
        finish();
    }

    @Override
    protected void onRestart() {
        Log.i("返回值----", "回来了");
        super.onRestart();
    }

    public void xiaban(){
        DENGLI_I  denglu_cu = new DENGLI_I(this);
        String[] yoas_s = denglu_cu.jies();
        // Unlike qingqiu, this request carries only the driverId and ignores the reply body apart
        // from logging it.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/updateDriverClosed.do?driverId="+yoas_s[4];
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "Order_kuaiche_xiaban", null , new VolleyUnInterfaceJson(this,VolleyUnInterfaceJson.mListener,VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(final JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());

            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());

            }
        });
    }
    /**
     * All rows are drawn from the outer dingzhi_list, so the adapter itself holds no copy of the
     * data.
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
            ViewHolder viewHolder=null;
            // Views are inflated and looked up only for a new row; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.layout_order_item, null);
                viewHolder.time=(TextView)convertView.findViewById(R.id.time);
                viewHolder.chufadi=(TextView)convertView.findViewById(R.id.chufadi);
                viewHolder.textView16=(TextView)convertView.findViewById(R.id.textView16);
                viewHolder.jiage=(TextView)convertView.findViewById(R.id.jiage);
                viewHolder.clleix=(TextView)convertView.findViewById(R.id.clleix);
                viewHolder.juli=(TextView)convertView.findViewById(R.id.juli);
                viewHolder.xianjing_hais=(TextView)convertView.findViewById(R.id.xianjing_hais);
                viewHolder.guocheng=(TextView)convertView.findViewById(R.id.guocheng);
                viewHolder.textView15=(TextView)convertView.findViewById(R.id.textView15);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.time.setText(dingzhi_list.get(position).getIndent_time());
            viewHolder.juli.setText(dingzhi_list.get(position).getDistance()+"km");
            // Reset on every bind because a recycled row may come from a state "7" order, which
            // hides these two views.
            viewHolder.guocheng.setVisibility(View.VISIBLE);
            viewHolder.juli.setVisibility(View.VISIBLE);
            // Payment codes map as 1 to balance, 2 to paid by another party and 3 to cash; any
            // other code leaves the label as it was.
            if (dingzhi_list.get(position).getPayment().equals("1")){
                viewHolder.xianjing_hais.setText("余额");
            }
            if (dingzhi_list.get(position).getPayment().equals("2")){
                viewHolder.xianjing_hais.setText("代付");
            }
            if (dingzhi_list.get(position).getPayment().equals("3")){
                viewHolder.xianjing_hais.setText("现金");
            }
            // States 1 to 4 share one layout: the route label changes, the extra line is cleared
            // and the "_one" start and end fields are shown.
            if (dingzhi_list.get(position).getState().equals("1")){
                viewHolder.textView15.setText("香港本地");
                viewHolder.guocheng.setText("");
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("2")){
                viewHolder.textView15.setText("深圳本地");
                viewHolder.guocheng.setText("");
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("3")){
                viewHolder.textView15.setText("香港到深圳");
                viewHolder.guocheng.setText("");
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            if (dingzhi_list.get(position).getState().equals("4")){
                viewHolder.textView15.setText("深圳到香港");
                viewHolder.guocheng.setText("");
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point_one());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station_one());
            }
            // Airport orders take their endpoints from the way code rather than the order fields;
            // for example way "2" shows the B line from the Hong Kong airport to Futian port.
            if (dingzhi_list.get(position).getState().equals("5")){
                viewHolder.textView15.setText("机场接送");
                if (dingzhi_list.get(position).getWay().equals("1")){
                    viewHolder.guocheng.setText("a线");
                    viewHolder.chufadi.setText("A线-香港国际机场");
                    viewHolder.textView16.setText("深圳湾口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("2")){
                    viewHolder.chufadi.setText("B线-香港国际机场");
                    viewHolder.guocheng.setText("b线");
                    viewHolder.textView16.setText("福田口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("3")){
                    viewHolder.chufadi.setText("c线-福田口岸");
                    viewHolder.guocheng.setText("c线");
                    viewHolder.textView16.setText("香港国际机场");
                }
                if (dingzhi_list.get(position).getWay().equals("4")){
                    viewHolder.chufadi.setText("D线-深圳湾口岸");
                    viewHolder.guocheng.setText("d线");
                    viewHolder.textView16.setText("香港国际机场");
                }
            }
            if (dingzhi_list.get(position).getState().equals("6")){
                viewHolder.textView15.setText("时租用车");
                // For hourly hire the extra line shows the hours, e.g. time "3" becomes "3小时", and
                // the plain start and end fields are used.
                viewHolder.guocheng.setText(dingzhi_list.get(position).getTime()+"小时");
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station());
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point());
            }
            if (dingzhi_list.get(position).getState().equals("7")){
                viewHolder.textView15.setText("日租自驾");
                viewHolder.guocheng.setVisibility(View.GONE);
                viewHolder.juli.setVisibility(View.GONE);

            // Day rental shows a range, so indent_time "10:00" and end_rent_time "18:00" display
            // as "10:00~18:00".
            viewHolder.time.setText(dingzhi_list.get(position).getIndent_time()+
                    "~"+dingzhi_list.get(position).getEnd_rent_time());
                viewHolder.chufadi.setText(dingzhi_list.get(position).getStarting_station());
                viewHolder.textView16.setText(dingzhi_list.get(position).getEnd_point());
            }
            // Starts empty so a vehicle code outside the listed ones shows a blank label; "10"
            // means all vehicle types.
            String celang="";
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")){
                celang="豪华型";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")){
                celang="经济型";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")){
                celang="7人商务型";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")){
                celang="32座旅游车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")){
                celang="50座旅游车";
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")){
                celang="全部车型";
            }
            viewHolder.clleix.setText(celang);
            viewHolder.jiage.setText("￥"+dingzhi_list.get(position).getCar_fare());

            return convertView;
        }
        class ViewHolder {
            public TextView chufadi, jiage, clleix, time, juli, xianjing_hais, guocheng,
                    textView15, textView16;
        }
    }
    /**
     * Left empty so the back key does nothing on this screen; xiaban(View) and picking an order
     * are the ways out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        // A static flag that other code can read to see whether this screen has been resumed.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

        // Matches registerMessageReceiver in onCreate, so the receiver never outlives the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (mPlayer != null) {
            // Nulled after release so the player is not released twice.
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
//for received customer message
private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 sits at the top of the range Android allows for ordinary applications.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                filter);
    }

    MediaPlayer mPlayer=null;
    /**
     * 接收推送消息
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Only intents with MESSAGE_RECEIVED_ACTION are handled; any exception while
                // building the text is caught and dropped, so a bad push never crashes the screen.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {


                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    // The extras line is added only when extras is non-empty, e.g. message "hi"
                    // with no extras gives just "message : hi".
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());

                }
            } catch (Exception e) {
            }
        }
    }

    private void setCostomMsg(String msg){
        // Plays the sound loaded in onCreate each time a push message is received.
        mPlayer.start();
        Toast.makeText(Order_kuaiche.this,"返回数据"+msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 辅助功能
     */
    public void info(){
        final MyWhiteDialog conSellDialog = new MyWhiteDialog(this);
        conSellDialog.Order_kuaiche_Dialog();
        conSellDialog.show();
        conSellDialog.setOnSettingListener(new MyWhiteDialog.ItemListener() {
            @Override
            public void onSetting(int type) {
                // Types 1 to 6 each start a different screen without finishing this one; any other
                // type does nothing.
                switch (type) {
                    case 1: {
                        Intent intent=new Intent(Order_kuaiche.this,PersonalData.class);
                        startActivity(intent);

                        break;
                    }

                    case 2: {
                        Intent intent=new Intent(Order_kuaiche.this,JiaoMongXingxi.class);
                        startActivity(intent);

                        break;
                    }
                    case 3: {
                        Intent intent=new Intent(Order_kuaiche.this,WoDeDINDan.class);
                        startActivity(intent);

                        break;
                    }

                    case 4: {//优惠券

                        Intent intent=new Intent(Order_kuaiche.this,Discounts.class);
                        startActivity(intent);

                        break;
                    }
                    case 5: {//我的余额

                        Intent intent=new Intent(Order_kuaiche.this, ConSellWithdrawActivity.class);
                        startActivity(intent);

                        break;
                    }
                    case 6: {//车托

                        Intent intent=new Intent(Order_kuaiche.this, TruckGrabOtherOrderActivity.class);
                        startActivity(intent);

                        break;
                    }

                    default:
                        break;
                }

            }
        });

    }
    //定位参数
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
}
