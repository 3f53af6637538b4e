/*
 * Collects a truck booking between Hong Kong and Shenzhen. A bottom list popup supplies the
 * customs and region choices, and a PickTimeView popup supplies the pickup time. The party count
 * comes from buttons and the vehicle from the gallery page, while the pickup, destination and two
 * via-point handlers each start Gaodeditu_sosou. Four objects are given placeholder text in
 * onCreate. On every onResume, and whenever a via slot closes, xians() reads their jies() arrays
 * back, shows the texts, sums straight-line legs into distance and calls jiage() for a price.
 * xiayibu() checks the entries, copies them into public static fields and starts To_be_confirmed.
 * Much of the state (str, distance, car_fare, qibuqiqu and others) is static, so it outlives one
 * instance of the screen.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.Gaodeditu_sosou;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.gallery.GalleryViewPager;
import com.hk.meltavo.view.gallery.MyPageradapter;
import com.hk.meltavo.view.gallery.ScalePageTransformer;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the PickTimeView listener in info(), so each change of the time picker
 * arrives in onSelected().
 */
public class TruckZhongGang extends Activity implements PickTimeView.onSelectedChangeListener{

        private GalleryViewPager mViewPager;
        private SimpleAdapter mPagerAdapter;
        private RouteSearch mRouteSearch;
        private DriveRouteResult mDriveRouteResult;
         ImageView yi,er,shan,shi,wu;
         /**
          * Set to "111" in onCreate, then replaced by the car_fare string of each successful price
          * response in jiage() or jiagemiangxi_s().
          */
         public static String car_fare;//费用
         /**
          * Kilometre text built in xians(), for example "12.3", "1.2" or "123.4". It is sent as the
          * distance parameter of the price request.
          */
         public static String distance;//默认行驶距离
         /**
          * 用户名
          */
        String user_id;
         TextView dialog_xians_jiage,dialog_juli,dialog_qibujia,dialog_chaoguo,dialog_chaoguo_liechang;
         /**
          * Set in xiayibu() from the gallery page: page 0 gives "5", any other page gives "4".
          */
         public static String vehicle_model_classify;
         TextView etTest;
         /**
          * 上车地点，目的地点
          */
         public static String midi_didian,shangche;

         TextView fanhui,zhongtu_yi_text,zhongtu_er_text,shanchedidian,midididianyi;
         RelativeLayout zhongtudian_yi,zhongtudian_er;

         /**
          * 地理经纬度坐标
          */
         public static double Latitude,Longitude;
         /**
          * Display texts of the first and second jies() arrays, copied in xians().
          */
         String ids,idss;
         public static String  chufdizhi ;
         public static String  dizhi ;
         /**
          * Start region chosen in the list popup. It stays empty until a choice is made, then
          * holds "3" for the first entry or "4" for the second (position plus 3). The pickup,
          * destination and via-point handlers all refuse to go on while it is empty.
          */
         public static String  qibuqiqu = "" ;
         public static String  allow_circuit = "";
         String jiage_luxianguihua;
         /**
          * Party count, copied from ren_shu when xiayibu() moves on.
          */
         public static String renshu ;
         String ren_shu;
         /**
          * Raw text of the weight field, copied in xiayibu(); it is not parsed or checked here.
          */
         public static String truck_zhongliang_z;
        //地址所在区域
        String DUIBI,DUIBI_qidian,DUIBI_didian;
         //包关区域
         public static String baoguan_t;
        TextView baoguan_text,diqu_text;
        EditText truck_zhongliang;
        /**
         * yuyue_time holds the result of the picker check. It is "0" before any change and "1"
         * when the chosen time is three or more whole days ahead, which blocks confirmation. Any
         * other checked value sets it to "2".
         */
        String zhuantai="1",zhongzhuan = null,zhongzhuan_er = null,yuyue_time = "0";

        ImageView liu,qi;
        TextView yoncheshijian,fenshu;
        /**
         * Pickup time string in "MM-dd HH:mm" form, copied from str in xiayibu().
         */
        public static String time;
    //删除地址
    RelativeLayout shangmian_zhongtudian_yi,shangmian_zhongtudian_er;
    TextView shangmian_zhongtu_yi_text,shangmian_zhongtu_er_text;
    /**
     * Replaced by the handler with a new adapter each time the list popup is filled.
     */
    InsBaseAdp_list ab;
    /**
     * panduanxianshi records which via row was opened last ("3" to "6"). xians() writes the first
     * via text to zhongtu_yi_text only when it is "3", and the second to zhongtu_er_text only when
     * it is "4"; every other value sends the text to the shangmian_ rows. zhongtu_yi and
     * zhongtu_er hold "香港", "深圳" or "" and choose the distance formula.
     */
    String panduanxianshi = "2",zhongtu_yi ="",zhongtu_er ="";
    //获取数据
            youkedzhanghaohemiam yo=new  youkedzhanghaohemiam(this);
            youkedzhanghaohemiams you=new  youkedzhanghaohemiams(this);
            youkedzhanghaohemiamd youd=new  youkedzhanghaohemiamd(this);
            youkedzhanghaohemiamr youds=new  youkedzhanghaohemiamr(this);
DENGLI_I denglu_cu=  new DENGLI_I(this);
/**
 * se and panduan drive the add-via-point logic shared by both row sets. se "1" means the next add
 * opens slot one, "2" means slot two, and "3" means no slot is opened. panduan records which slot
 * was closed last.
 */
String se = "1",panduan = "1";

            /**
             * info() binds the views and popups that xians() and the click handlers use, so it
             * must run here before onResume() calls xians().
             */
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    SysApplication.getInstance().addActivity(this);
                    this.setContentView(R.layout.truck_zhonggang_activity);
                    // Element 1 of this array becomes user_id below.
                    String[] yoas_s =  denglu_cu.jies();
                    TextView jiagemiangxi = (TextView) findViewById(R.id.jiagemiangxi);
                    jiagemiangxi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jiagemiangxi_s();
                                }
                    });
                     // Fare shown before any price response arrives.
                     car_fare = "111";
                     user_id = yoas_s[1];
                     // Writes placeholder text, with null for the other arguments, into each of
                     // the four objects. xians() shows whatever their jies() returns, and
                     // xiayibu() treats the pickup and destination placeholders as no address.
                     yo.diyic("请输入上车地点", null, null, null);
                     you.diyic("请输入目的地点",  null, null, null);
                    youd.diyic("请输入中途点",  null, null, null);
                    youds.diyic("请输入中途点",  null, null, null);
                     etTest = (TextView) findViewById(R.id.etTest);
                StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                info();
                //加载图片
                //画廊适配器
                mViewPager = (GalleryViewPager) this.findViewById(R.id.viewpager);
                /*设置切换效果*/
                mViewPager.setPageTransformer(true, new ScalePageTransformer());
                // Touches anywhere on the root layout are passed to the gallery pager, so a swipe
                // outside the pager's own bounds still changes the page.
                findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return mViewPager.dispatchTouchEvent(event);
                    }
                });
                mPagerAdapter = new SimpleAdapter(this);
                mViewPager.setAdapter(mPagerAdapter);
                // Runs after setAdapter, so the images go into the adapter the pager already uses.
                initData();
              }
    /**
     * Binds the form views and builds the two popups: pw holds the time picker with cancel and
     * confirm controls, and pw_list holds the list for the customs and region choices. It also
     * marks party count 1 as selected.
     */
    public void  info(){
        shangmian_zhongtudian_yi = (RelativeLayout) findViewById(R.id.shangmian_zhongtudian_yi);
        shangmian_zhongtudian_er = (RelativeLayout) findViewById(R.id.shangmian_zhongtudian_er);
        shangmian_zhongtu_yi_text = (TextView) findViewById(R.id.shangmian_zhongtu_yi_text);
        shangmian_zhongtu_er_text = (TextView) findViewById(R.id.shangmian_zhongtu_er_text);
        //包关
        liu = (ImageView) findViewById(R.id.liu);
        qi = (ImageView) findViewById(R.id.qi);
        baoguan_text = (TextView) findViewById(R.id.baoguan_text);
        diqu_text = (TextView) findViewById(R.id.diqu_text);
        //总重量
        truck_zhongliang = (EditText) findViewById(R.id.truck_zhongliang);
        fenshu = (TextView) findViewById(R.id.fenshu);
        //返回
        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //中途点
        zhongtu_yi_text = (TextView) findViewById(R.id.zhongtu_yi_text);
        zhongtu_er_text = (TextView) findViewById(R.id.zhongtu_er_text);
        zhongtudian_yi = (RelativeLayout) findViewById(R.id.zhongtudian_yi);
        zhongtudian_er = (RelativeLayout) findViewById(R.id.zhongtudian_er);
        yoncheshijian = (TextView) findViewById(R.id.yoncheshijian);
        // str is static and survives between instances, so it is cleared here and a time picked
        // on an earlier visit is not reused.
        str = null;
        if(str!=null){
            yoncheshijian.setText(str);
            yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
        }

        //确定地址
         midididianyi= (TextView) findViewById(R.id.midididianyi);
        shanchedidian= (TextView) findViewById(R.id.shanchedidian);
        // 初始化 人数
         yi = (ImageView) findViewById(R.id.yi);
         er = (ImageView) findViewById(R.id.er);
         shan = (ImageView) findViewById(R.id.shan);
         shi = (ImageView) findViewById(R.id.shi);
         wu = (ImageView) findViewById(R.id.wu);
             yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
             // Default party count. Because it is non-null, xians() goes on to request a price.
             ren_shu = "1";
        //时间
        v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        TextView quxiao=(TextView) v.findViewById(R.id.quxiao);
        // Cancel restores full opacity and closes the picker without touching str.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                pw.dismiss();
            }
        });
         TextView qureng=(TextView) v.findViewById(R.id.qureng);
        // Same confirmation as qureng(View). It rejects a time flagged by onSelected() and accepts
        // str only if it is later than now. When nothing was picked, it takes the current minute.
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yuyue_time.equals("1")){
                    Toast.makeText(TruckZhongGang.this, "请重新选择", Toast.LENGTH_SHORT).show();
                }else {
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);
                    // str is null when the picker was never changed. Because onSelected() sets it
                    // on every change, a scrolled value is checked here even before it is
                    // confirmed.
                    if (str != null) {
                        try {
                            // The format has no year, so each value is placed in the year that
                            // brings it nearest to the current time before comparing.
                            Date beginTime = jinqiTime(strs);
                            //结束时间
                            Date endTime = jinqiTime(str);
                            //时间间隔
                            long betweenTime = endTime.getTime() - beginTime.getTime();
                            // Example: with now at 09:00 and a choice of 09:30, the gap is 1 800
                            // 000 ms and the time is accepted. Choosing the current minute gives 0
                            // and is rejected like a past time, because both strings are cut to
                            // minutes.
                            if (betweenTime > 0) {
                                yoncheshijian.setText(str);
                                yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                                pw.dismiss();

                            } else {
                                Toast.makeText(TruckZhongGang.this,"人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Nothing was picked, so the current minute becomes the pickup time.
                        AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                        str = strs;
                        yoncheshijian.setText(str);
                        yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
            }
        });
        pickTime.setViewType(2);
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        // This local str shadows the static one and only fills the label; the static str stays
        // null until the picker or a now button sets it.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);
            pw = new PopupWindow(v, 400,280);
            pw = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, so the picker receives touch and key input while it is shown.
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, including one not made by the buttons, restores the background alpha
        // that was dimmed to 0.5 when the popup opened.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
             h = dm.heightPixels;
             h= h-150;
        //弹框地址，所在区域
        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
       // 创建popuWindow
        pw_list = new PopupWindow(v_list, 400,280);
        pw_list = new PopupWindow(v_list, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable, unlike pw, so the activity keeps key input while the list is shown.
        pw_list.setFocusable(false);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
         TextView quxiao_pop=(TextView)  v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                pw_list.dismiss();
            }
        });
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        // Consumes ACTION_OUTSIDE events and lets every other touch through to the list.
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // A tap writes the choice that DUIBI selects. "1" sets baoguan_t to position plus 1 ("1"
        // or "2") and fills the customs label. "2" sets qibuqiqu to position plus 3 ("3" or "4")
        // and fills the region label. The row buttons in InsBaseAdp_list do the same.
        pop_list_a.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                  @Override
                  public void onItemClick(AdapterView<?> parent, View view,
                                          int position, long id) {
                      AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                      if(DUIBI.equals("1")){
                          baoguan_t = position+1+"";
                          baoguan_text.setText(dingzhi_list.get(position).getLinkurl());
                          baoguan_text.setTextColor(getResources().getColor(R.color.lanshe));
                      }
                      if(DUIBI.equals("2")){
                          qibuqiqu = position+3+"";
                          diqu_text.setText(dingzhi_list.get(position).getLinkurl());
                          diqu_text.setTextColor(getResources().getColor(R.color.lanshe));
                      }
                      pw_list.dismiss();
                  }
            });

    }
    //报关方式
   public void list_pop(){
        // Appends the two customs options to dingzhi_list, then asks the handler to attach a new
        // adapter.
        String pop_suju[] = {"货主自行报关", "司机代理报关" };
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
       handler.sendEmptyMessage(0x111);
    }
        /**
         * Clearing before filling keeps the list at two entries; without the clear, each call
         * would append another pair. If the popup is already showing, the call closes it instead
         * of setting DUIBI to "1".
         */
        public void customsdeclaration(View v){
            dingzhi_list.clear();
             list_pop();
            if (!pw_list.isShowing()) {
                DUIBI = "1";
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,0.5f );
                pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            } else {
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f );
                pw_list.dismiss();
            }
        }
    //起步区域
   public void list_pop_er(){
        // Region options; their positions become qibuqiqu "3" and "4" in the list click handlers.
        String pop_suju[] = {"香港-深圳", "深圳-香港" };
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
       handler.sendEmptyMessage(0x111);
    }
        /**
         * Works like customsdeclaration() but sets DUIBI to "2", so a tap writes qibuqiqu and the
         * region label.
         */
        public void region(View v){
            dingzhi_list.clear();
            list_pop_er();
            if (!pw_list.isShowing()) {
                DUIBI = "2";
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,0.5f );
                pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            } else {
                AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f );
                pw_list.dismiss();
            }
        }
        public void quxiao_pop(View v){
            // Closes the list popup and undoes the 0.5 dimming.
            AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f );
            pw_list.dismiss();
        }

    /**
     * 图片片轮播
     */
        private void initData(){
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.huoguiches);
            list.add(R.drawable.daxinghuoches);
            // Keeps every page in memory: min(2, 5) gives 2 for the two images.
            mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
            mPagerAdapter.addAll(list);
        }
        //立即用车
        public void mashang_yongc(View v){
            // Sets the pickup time to the current minute with no check; sdfTime was created in
            // info().
            Date curDate = new Date(System.currentTimeMillis());
            str = sdfTime.format(curDate);
            yoncheshijian.setText(str);
            yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
        }
    /**
     * Stores each picker value in str at once and shows it. Values three or more whole days ahead
     * are flagged so that confirmation refuses them.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {

        if( view == pickTime) {
            str = sdfTime.format(timeMillis);

            tvSelected.setText(str);
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String strs = sdfTime.format(curDate);

            if(str!=null){
                try {
                    Date beginTime = jinqiTime(strs);
                    //结束时间
                    Date endTime = jinqiTime(str);
                    //时间间隔
                    long betweenTime = endTime.getTime() - beginTime.getTime();
                    // Whole days, truncated, at 86 400 000 ms per day. A choice 3 days 5 hours
                    // ahead gives 3 and is flagged; one 2 days 23 hours ahead gives 2 and passes.
                    // Past values give zero or less and pass here, and confirmation rejects them.
                    long betweenDay = betweenTime / (1000 * 60 * 60 * 24);
                    if (betweenDay >= 3) {
                        tvSelected.setText(str + "(只能预约3天)");
                        yuyue_time = "1";
                    } else {
                        yuyue_time = "2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Confirm handler for the picker; it takes the same steps as the confirm listener set in
     * info().
     */
    public void qureng(View v){
        if(yuyue_time.equals("1")){
            Toast.makeText(this, "请重新选择", Toast.LENGTH_SHORT).show();
        }else {
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String strs = sdfTime.format(curDate);
            if (str != null) {
                // A ParseException leaves the popup open and changes nothing.
                try {
                    Date beginTime = jinqiTime(strs);
                    //结束时间
                    Date endTime = jinqiTime(str);
                    //时间间隔
                    long betweenTime = endTime.getTime() - beginTime.getTime();

                    // Only a time strictly later than now, at minute precision, is shown and
                    // closes the picker.
                    if (betweenTime > 0) {
                        yoncheshijian.setText(str);
                        yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(this,1f);
                        pw.dismiss();

                    } else {
                        Toast.makeText(this,"人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                AMapUtil.setBackgroundAlpha(this,1f);
                str = strs;
                yoncheshijian.setText(str);
                yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
        }
    }
    public void quxiao(View v){
        AMapUtil.setBackgroundAlpha(this,1f );
        pw.dismiss();
    }
    /**
     * Parses an "MM-dd HH:mm" string in last year, this year and next year, and returns the
     * candidate nearest the current instant. For example, when read in late December, "01-02
     * 08:00" is nearest in the next year, so a pick across New Year compares as a future time.
     */
    private Date jinqiTime(String s) throws ParseException {
        SimpleDateFormat geshi = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar rili = Calendar.getInstance();
        int nian = rili.get(Calendar.YEAR);
        long now = rili.getTimeInMillis();
        Date zuijin = null;
        for (int n = nian - 1; n <= nian + 1; n++) {
            Date d = geshi.parse(n + "-" + s);
            // Strict less-than keeps the earlier year on a tie.
            if (zuijin == null || Math.abs(d.getTime() - now) < Math.abs(zuijin.getTime() - now)) {
                zuijin = d;
            }
        }
        return zuijin;
    }
    LinearLayout pvLayout;
    TextView tvSelected;
    /**
     * Shared "MM-dd HH:mm" formatter; several handlers replace it with a new one of the same
     * pattern before use.
     */
    SimpleDateFormat sdfTime;
    /**
     * Time picker popup built in info(). It is opened only from the reserve button of the
     * WXLogDialog prompt, and yonche() closes it when it is showing.
     */
    PopupWindow pw;
    int h;
    PickTimeView pickTime;
    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes. OR adds the bit and AND
     * with its complement removes it, leaving the other flags as they were.
     */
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



    /**
     * Party count buttons: each sets ren_shu, requests a fresh price and shows its own highlighted
     * image while resetting the other three.
     */
    public void yi(View v ){
        ren_shu = "1";
        jiage();
            yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
            er.setImageDrawable(getResources().getDrawable(R.drawable.er));
            shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
            shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }
    public void er(View v ){
        ren_shu = "2";
        jiage();
            yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
            er.setImageDrawable(getResources().getDrawable(R.drawable.two_s));
            shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
            shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }
    public void shan(View v ){
        ren_shu = "3";
        jiage();
            yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
            er.setImageDrawable(getResources().getDrawable(R.drawable.er));
            shan.setImageDrawable(getResources().getDrawable(R.drawable.threen_s));
            shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }
    public void shi(View v ){
        ren_shu = "4";
        jiage();
            yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
            er.setImageDrawable(getResources().getDrawable(R.drawable.er));
            shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
            shi.setImageDrawable(getResources().getDrawable(R.drawable.four_s));
    }

    /**
     * 立即约车--提醒谈窗
     */
    public void yonche(View v ){
        // Opens the now-or-reserve prompt when the picker is closed; if the picker is showing, the
        // call closes it instead.
        if (!pw.isShowing()) {
            WXLogDialog();
        } else {
            AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
            pw.dismiss();
        }
    }
    /**
     * 提醒弹框
     */
    private void WXLogDialog() {
        // Prompt with two buttons. quereng sets str to the current minute, and quxiao, relabelled
        // "预约", opens the time picker.
        View customDialog =  getLayoutInflater().inflate(R.layout.layout_dialog, null);

        TextView tv = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        tv.setText("是否立即用车?");
        TextView tv_quxiao =  (TextView)customDialog.findViewById(R.id.quxiao);
        tv_quxiao.setText("预约");
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        final Dialog dialog = normalDialog.create();
        // show() comes before setContentView on the window, so the custom view replaces the
        // content the AlertDialog installs when it is shown.
        dialog.show();

        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Date curDate = new Date(System.currentTimeMillis());
                str = sdfTime.format(curDate);
                yoncheshijian.setText(str);
                yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));

                dialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(TruckZhongGang.this,0.5f);
                    // Anchored on v, the picker layout inflated in info(). The background is
                    // dimmed to 0.5 and restored by the dismiss listener.
                    pw.showAtLocation(TruckZhongGang.this.v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                    pw.dismiss();
                }

                dialog.dismiss();
            }
        });
    }
    /**
     * 下一步
     */
        public void xiayibu(View v ){
            // Page 0 of the gallery maps to "5" and every other page to "4".
            if(mViewPager.getCurrentItem() == 0){
                vehicle_model_classify = "5";
            }else{
                vehicle_model_classify = "4";
            }

            // Addresses are checked through the stored text, which holds a placeholder rather than
            // null once xians() has run, so the placeholder text also counts as missing.
            if( str!= null&&ren_shu!=null&&DUIBI_didian!=null&&DUIBI_qidian!=null
                    &&!DUIBI_didian.equals("请输入目的地点")&&!DUIBI_qidian.equals("请输入上车地点")) {
                // Apart from "key", the booking data is not placed in the intent; it goes into the
                // static fields set below.
                Intent intent = new Intent();
                intent.setClass(this, To_be_confirmed.class);
                intent.putExtra("key", "5");
                time = str;//发车时间
                // shangche and midi_didian come from the static fields chufdizhi and dizhi, not
                // from the texts shown on this screen.
                shangche= chufdizhi;//上车地址
                midi_didian= dizhi;//目的地地址
                renshu = ren_shu;
                truck_zhongliang_z = truck_zhongliang.getText().toString();
                startActivity(intent);
            }else{
                Toast.makeText(this, "请补充完成数据", Toast.LENGTH_SHORT).show();
            }
        }
    /**
     * 填写上车地点
     */
        public void shangchedidian(View v ){
            // Requires a region first. Home.fenbie is set to "1" for region "3" and to "2"
            // otherwise, then Gaodeditu_sosou starts with key "1" and tisi "1".
            if(qibuqiqu.length()<=0){
                Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
            }else{
                if(qibuqiqu.equals("3")){
                    Home.fenbie = "1";
                }else{
                    Home.fenbie = "2";
                }
                Intent intent = new Intent();
                intent.setClass(this, Gaodeditu_sosou.class);
                intent.putExtra("key", "1");
                intent.putExtra("tisi", "1");
                startActivity(intent);
            }
        }
    /**
     * 填写目的地点
     */
        public void mudididian(View v ){
            // Key "2" and tisi "3". Home.fenbie is "2" for region "3" and "1" for region "4", the
            // reverse of the pickup handler.
            if(qibuqiqu.length()<=0){
                Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
            }else{
                if(qibuqiqu.equals("3")){
                    Home.fenbie = "2";
                }else{
                    Home.fenbie = "1";
                }
                Intent intent = new Intent();
                intent.setClass(this, Gaodeditu_sosou.class);
                intent.putExtra("key", "2");
                intent.putExtra("tisi", "3");
                startActivity(intent);
            }
        }
        //填写中途点
        public void zhongtu_dian_yi(View v ){
            // For the zhongtudian_ rows, region "3" tags the first via slot "深圳" with fenbie "2",
            // and region "4" tags it "香港" with fenbie "1". The tag later picks the distance
            // formula in xians(), and panduanxianshi "3" sends the returned text to
            // zhongtu_yi_text.
            if(qibuqiqu.length()<=0){
                Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
            }else{
                if(qibuqiqu.equals("3")){
                    zhongtu_yi ="深圳";
                    Home.fenbie = "2";
                }else{
                    zhongtu_yi ="香港";
                    Home.fenbie = "1";
                }
                panduanxianshi = "3";
                Intent intent = new Intent();
                intent.setClass(this, Gaodeditu_sosou.class);
                intent.putExtra("key", "3");
                intent.putExtra("tisi", "1");
                startActivity(intent);
            }
        }
        public void zhongtu_dian_er(View v){
            // Second via slot of the zhongtudian_ rows. It uses the same tagging as
            // zhongtu_dian_yi() but writes zhongtu_er, with key "4" and panduanxianshi "4".
            if(qibuqiqu.length()<=0){
                Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
            }else{
                if(qibuqiqu.equals("3")){
                    zhongtu_er ="深圳";
                    Home.fenbie = "2";
                }else{
                    zhongtu_er ="香港";
                    Home.fenbie = "1";
                }
                panduanxianshi = "4";
                Intent intent = new Intent();
                intent.setClass(this, Gaodeditu_sosou.class);
                intent.putExtra("key", "4");
                intent.putExtra("tisi", "1");
                startActivity(intent);
            }
        }
    /**
     * 编辑剩余的地址
     */
    public void shangmian_zhongtu_dian_yi(View v){
        // The shangmian_ rows use the reverse tags: region "3" gives "香港" with fenbie "1", and
        // region "4" gives "深圳" with fenbie "2". panduanxianshi "5" leaves the first via text in
        // the shangmian_ row.
        if(qibuqiqu.length()<=0){
            Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
        }else{
            if(qibuqiqu.equals("3")){
                zhongtu_yi = "香港";
                Home.fenbie = "1";
            }else{
                zhongtu_yi = "深圳";
                Home.fenbie = "2";
            }
            panduanxianshi = "5";
            Intent intent = new Intent();
            intent.setClass(this, Gaodeditu_sosou.class);
            intent.putExtra("key", "3");
            intent.putExtra("tisi", "2");
            startActivity(intent);
        }
    }
    public void shangmian_zhongtu_dian_er(View v ){
        // Second slot of the shangmian_ rows, with the same reverse tags, key "4" and
        // panduanxianshi "6".
        if(qibuqiqu.length()<=0){
            Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
        }else{
            if(qibuqiqu.equals("3")){
                zhongtu_er = "香港";
                Home.fenbie = "1";
            }else{
                zhongtu_er = "深圳";
                Home.fenbie = "2";
            }
            panduanxianshi = "6";
            Intent intent = new Intent();
            intent.setClass(this, Gaodeditu_sosou.class);
            intent.putExtra("key", "4");
            intent.putExtra("tisi", "2");
            startActivity(intent);
        }
    }

    /**
     * Adds a via point in the shangmian_ rows, using the state shared with tianjiazhongtudian().
     * Trace from the start (se "1", panduan "1", shuzhi 0): an add opens slot one (shuzhi 1, se
     * "2"), and another opens slot two (shuzhi 2, se "3"). Closing slot two sets se "2" and
     * panduan "2"; the next add reopens slot two and sets se "1".
     */
    public void shangmian_dianji_tanchuzhonngdian(View v ){
        if(qibuqiqu.length()<=0){
            Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
        }else{
            if (se.equals("1")) {
                // shuzhi counts the open slots; at 2, nothing is added.
                if (shuzhi!= 2) {
                    shuzhi++;
                    Log.i("shuzhi的值",shuzhi + "");
                    youd.diyic("请输入中途点",  null, null, null);
                    shangmian_zhongtudian_yi.setVisibility(View.VISIBLE);
                    shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
                    shangmian_zhongtu_yi_text.setText("请输入中途点");
                    se = "2";
                }
            } else if (se.equals("2")) {
                if (shuzhi != 2) {
                    // panduan "1" means slot one was closed last, or no slot was closed, so se
                    // moves on to "3". panduan "2" means slot two is being reopened after its
                    // close, and se goes back to "1"; with shuzhi now at 2, no further add happens
                    // until a close resets se.
                    if(panduan.equals("1")){
                        shuzhi++;
                        Log.i("shuzhi的值",shuzhi + "");
                        youds.diyic("请输入中途点", null, null, null);
                        shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                        shangmian_zhongtudian_er.setVisibility(View.VISIBLE);
                        shangmian_zhongtu_er_text.setText("请输入中途点");
                        se = "3";
                    }else{
                        shuzhi++;
                        Log.i("shuzhi的值",shuzhi + "");
                        youds.diyic("请输入中途点", null, null, null);
                        shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                        shangmian_zhongtudian_er.setVisibility(View.VISIBLE);
                        shangmian_zhongtu_er_text.setText("请输入中途点");
                        se = "1";
                    }
                }

            }
        }
    }

    /**
     * Closes the first shangmian_ via slot. It decrements shuzhi and sets se and panduan to "1" so
     * the next add reopens slot one. It then writes the placeholder back into youd, clears the
     * slot's tag and recomputes distance and price.
     */
    public void shangmian_quxiao_yi(View v){
        shuzhi = shuzhi - 1;
        panduan = "1";
        Log.i("shuzhi的值",shuzhi+"");
        se = "1";
        youd.diyic("请输入中途点", null, null, null);
        shangmian_zhongtu_yi_text.setText("请输入中途点");
        shangmian_zhongtudian_yi.setVisibility(View.GONE);
        zhongtu_yi ="";
        // With zhongtu_yi now "", the route in xians() depends only on zhongtu_er's tag.
        xians();
    }
    /**
     * Closes the second slot; se "2" with panduan "2" makes the next add reopen slot two.
     */
    public void shangmian_quxiao_er(View v ){
        shuzhi = shuzhi - 1;
        Log.i("shuzhi的值",shuzhi+"");
        se = "2";
        panduan = "2";
        youds.diyic("请输入中途点", null, null, null);
        shangmian_zhongtu_er_text.setText("请输入中途点");
        shangmian_zhongtudian_er.setVisibility(View.GONE);
        zhongtu_er = "";
        xians();
    }
    /**
     * 增加中途点
     */
        public void tianjiazhongtudian(View v ){
            // Same add logic as shangmian_dianji_tanchuzhonngdian(), but it shows the zhongtudian_
            // rows. Both methods share se, panduan, shuzhi and the youd and youds objects.
            if(qibuqiqu.length()<=0){
                Toast.makeText(this, "请先选择起步地区", Toast.LENGTH_SHORT).show();
            }else{
                if (se.equals("1")) {
                    if (shuzhi!= 2) {
                        shuzhi++;
                        Log.i("shuzhi的值",shuzhi + "");
                        youd.diyic("请输入中途点", null, null, null);
                        zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
                        zhongtudian_yi.setVisibility(View.VISIBLE);
                        zhongtu_yi_text.setText("请输入中途点");
                        se = "2";
                    }
                } else if (se.equals("2")) {
                    if (shuzhi != 2) {
                        if(panduan.equals("1")){
                            shuzhi++;
                            Log.i("shuzhi的值",shuzhi + "");
                            youds.diyic("请输入中途点",  null, null, null);
                            zhongtudian_er.setVisibility(View.VISIBLE);
                            zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                            zhongtu_er_text.setText("请输入中途点");
                            se = "3";
                        }else{
                            shuzhi++;
                            Log.i("shuzhi的值",shuzhi + "");
                            youds.diyic("请输入中途点", null, null, null);
                            zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                            zhongtudian_er.setVisibility(View.VISIBLE);
                            zhongtu_er_text.setText("请输入中途点");
                            se = "1";
                        }
                    }

                }
            }
        }
        /**
         * 关闭第一个中途点
         */
        public void guanbi_yi(View V){
            // Mirror of shangmian_quxiao_yi() for the zhongtudian_ rows.
            shuzhi = shuzhi - 1;
            Log.i("shuzhi的值",shuzhi+"");
            panduan = "1";
            se = "1";
            youd.diyic("请输入中途点",  null, null, null);
            zhongtu_yi_text.setText("请输入中途点");
            zhongtudian_yi.setVisibility(View.GONE);
            zhongtu_yi ="";
            xians();
        }
    /**
     * 关闭第二个中途点
     */
    public void guanbi_er(View V){
        // Mirror of shangmian_quxiao_er() for the zhongtudian_ rows.
        shuzhi = shuzhi - 1;
        Log.i("shuzhi的值",shuzhi+"");
        se = "2";
        panduan = "2";
        youds.diyic("请输入中途点", null, null, null);
        zhongtu_er_text.setText("请输入中途点");
        zhongtudian_er.setVisibility(View.GONE);
        zhongtu_er ="";
        xians();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * Holds the last car_fare string received by either price callback.
     */
    String code = "0";
    /**
     * 价格明细
     */
    public void jiagemiangxi_s(){
        // Shows the fare breakdown: it sends the same request as jiage() and fills the dialog
        // fields from the response. The dialog is built by showWXLogDialog() right after the
        // request is queued, and the callback writes into the TextViews that call assigns.
        String he =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/priceDetail.do?";
        String regpath = "";

            // Only distance varies; vehicle_model_classify, vehicle_model and allow_circuit are
            // fixed in the URL. distance is null if xians() has not yet set it.
            regpath = he+"vehicle_model_classify=4"+"&distance="+distance+"&vehicle_model=2&allow_circuit=3";

        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "TruckZhongGang_jiage", null, new VolleyUnInterfaceJson(TruckZhongGang.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    code = jsonObj.getString("car_fare");
                    car_fare = code;
                    dialog_xians_jiage.setText("￥"+code);
                    dialog_qibujia.setText("￥"+jsonObj.getString("openMoney"));
                    dialog_juli.setText("（总公里"+distance+"公里）");
                    fenshu.setText("￥"+car_fare);
                    // An empty beyond_mileage_point shows zero extra kilometres and zero extra
                    // fare; otherwise beyond_mileage and beyond_mileage_point are shown.
                    if(jsonObj.getString("beyond_mileage_point").length()<=0){
                        dialog_chaoguo.setText("￥"+0);
                        dialog_chaoguo_liechang.setText("超过公里数0公里");
                    }else{
                        dialog_chaoguo_liechang.setText("超过公里数"+jsonObj.getString("beyond_mileage")+"公里");
                        dialog_chaoguo.setText("￥"+jsonObj.getString("beyond_mileage_point"));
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
        showWXLogDialog();
    }
    /**
     * Requests the price for the current distance and shows car_fare in fenshu; it runs after each
     * distance recompute and each party-count change. A failed request or a missing key is only
     * logged, and the previous fare stays on screen.
     */
    public void jiage(){
        String he =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/priceDetail.do?";

        String regpath = "";

        regpath = he+"vehicle_model_classify=4"+"&distance="+distance+"&vehicle_model=2&allow_circuit=3";

        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "TruckZhongGang_JIAGE", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    code = jsonObj.getString("car_fare");
                    car_fare = code;
                    fenshu.setText("￥"+car_fare);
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
     * 价格明细弹框
     */
    private void showWXLogDialog() {
        // Builds the fare dialog and assigns the dialog_* fields that the jiagemiangxi_s()
        // callback writes to; each call points them at the new dialog's views.
        View customDialog =  getLayoutInflater().inflate(R.layout.dialog_jiagemingxi, null);
         dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
         dialog_juli = (TextView) customDialog.findViewById(R.id.dialog_juli);
         dialog_qibujia = (TextView) customDialog.findViewById(R.id.dialog_qibujia);
         dialog_chaoguo = (TextView) customDialog.findViewById(R.id.dialog_chaoguo);
         dialog_chaoguo_liechang = (TextView) customDialog.findViewById(R.id.dialog_chaoguo_liechang);

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        final Dialog dialog = normalDialog.create();
        dialog.show();

        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.nizai).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
        /**
         * Chosen pickup time in "MM-dd HH:mm" form. It is set by onSelected(), by the now buttons
         * and by confirmation when nothing was picked, and xiayibu() reads it.
         */
        static String str ;

        /**
         * Runs on the first show and each time the screen returns to the front, for example after
         * Gaodeditu_sosou. This re-reads addresses and refreshes distance and price from the
         * stored values.
         */
        @Override
        protected void onResume() {
            xians();
            super.onResume();
        }
    /**
     * Number of open via slots, from 0 to 2, shared by both row sets.
     */
    int shuzhi;
    /**
     * Reads the four jies() arrays (text at index 0, latitude at 1, longitude at 2) and shows each
     * text in blue unless it is its placeholder. It keeps the coordinates in the LatLng fields,
     * then picks a route from the via tags and sums straight-line leg lengths in metres. The total
     * is stored as kilometre text in distance, and a price is requested.
     */
    public void xians()
    {
        String [] yoa= yo.jies();
        ids= yoa[0];
        shanchedidian.setText(ids);
        if(!ids.equals("请输入上车地点")){
            shanchedidian.setTextColor(getResources().getColor(R.color.lanshe));
        }
        DUIBI_qidian = yoa[0];
        // Coordinates are parsed only when the latitude text is non-empty. Otherwise
        // locationLatLng keeps its earlier value, which is null before any pickup has been stored.
        if(yoa[1].length()>0) {
            Double geoLat = Double.valueOf(yoa[1]);
            Double geoLng = Double.valueOf(yoa[2]);
            locationLatLng = new LatLng(geoLat, geoLng);
        }
        String[]yoas=you.jies();
        idss= yoas[0];
        DUIBI_didian=yoas[0];
        midididianyi.setText(idss);
        if(!idss.equals("请输入目的地点")){
            midididianyi.setTextColor(getResources().getColor(R.color.lanshe));
        }
        if(yoas[1].length()>0) {
            Double geoLat_z = Double.valueOf(yoas[1]);
            Double geoLng_z = Double.valueOf(yoas[2]);
            locationLatLng_zhonv = new LatLng(geoLat_z, geoLng_z);
        }
        // youmeiyou and youmeiyou_er become "2" when the matching via slot shows real text rather
        // than the placeholder. The one-tag branches below use them to choose between a two-leg
        // and a three-leg route.
        String youmeiyou= "1";
        String[]yoas_s=youd.jies();
        String idss_s= yoas_s[0];
        if(idss_s.length()>0){
            // Only panduanxianshi "3" sends this text to the zhongtudian_ row; every other value
            // sends it to the shangmian_ row.
            if(panduanxianshi.equals("3")){
                //大中途点
                zhongtu_yi_text.setText(idss_s);
                if(idss_s.equals("请输入中途点")){
                    zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
                }else{
                    youmeiyou= "2";
                    zhongtu_yi_text.setTextColor(getResources().getColor(R.color.lanshe));
                }
            }else{
                shangmian_zhongtu_yi_text.setText(idss_s);
                if(idss_s.equals("请输入中途点")){
                    shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
                }else{
                    youmeiyou= "2";
                    shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.lanshe));
                }
            }
        }
        // Same rule as for the pickup: via one's coordinates change only when its latitude text is
        // non-empty.
        if(yoas_s [1].length()>0) {
            Double geoLat_z = Double.valueOf(yoas_s[1]);
            Double geoLng_z = Double.valueOf(yoas_s[2]);
            locationLatLng_zhongdudian = new LatLng(geoLat_z, geoLng_z);
        }
        String youmeiyou_er= "1";
        String[]yoas_r=youds.jies();
        String idss_r= yoas_r[0];
        if(idss_r.length()>0){
            if(panduanxianshi.equals("4")){
                //大中途点
                zhongtu_er_text.setText(idss_r);
                if(idss_r.equals("请输入中途点")){
                    zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                }else{
                    youmeiyou_er= "2";
                    zhongtu_er_text.setTextColor(getResources().getColor(R.color.lanshe));
                }
            }else{
                shangmian_zhongtu_er_text.setText(idss_r);
                if(idss_r.equals("请输入中途点")){
                    shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
                }else{
                    youmeiyou_er= "2";
                    shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.lanshe));
                }
            }
        }
        if(yoas_r [1].length()>0) {
            Double geoLat_z = Double.valueOf(yoas_r[1]);
            Double geoLng_z = Double.valueOf(yoas_r[2]);
            locationLatLng_zhongdudian_er = new LatLng(geoLat_z, geoLng_z);
        }

        double zhong;
        double julis;

        // Both tags are "香港": three legs in the order pickup, via one, via two, destination,
        // whether or not the via texts are filled.
        if(zhongtu_yi.equals("香港")&&zhongtu_er.equals("香港")){
             //直接到目的地  三个直接到  票点，目点 上车点
            double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhongdudian );
            double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er );
            double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );

            zhong = juli+zhon+zhon_er;
            String julis_ =zhong / 1000+"" ;
             // Keeps one decimal of the kilometre text. For example, 12345.6 m
             // gives "12.3456" and then "12.3"; 1234 m gives "1.2"; 123456 m gives "123.4".
             julis_= julis_.substring(0, julis_.indexOf(".") + 2);
            distance = julis_;
        }else{
            Log.i("进来没","进来了");
            //直接到目的地  三个直接到  票点，目点 上车点
            if(!zhongtu_yi.equals("香港")&&!zhongtu_er.equals("香港")){
                // Neither tag is "香港" here. If both are "深圳", the sum is the same three legs.
                if(zhongtu_yi.equals("深圳")&&zhongtu_er.equals("深圳")){
                    //有两个计算 二个点 中点，目点 上车
                            double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhongdudian );
                            double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er );
                            double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );

                            zhong = juli+zhon+zhon_er;
                            String julis_ =zhong / 1000+"" ;
                            julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                            distance =julis_;
                }else{ //有一个计算 二个点
                    // Neither tag is "深圳" either, as when both slots are empty, so the distance is
                    // the single pickup-to-destination leg. The single & evaluates both sides,
                    // which gives the same result here because equals has no side effect.
                    if(!zhongtu_yi.equals("深圳")&!zhongtu_er.equals("深圳")){
                        //直接到目的地
                            double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhonv );

                            julis=juli;
                            String julis_ =julis / 1000+"" ;
                             julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                            distance = julis_;
                    }else{
                        // Exactly one tag is "深圳" at this point. If it is on via one and both via
                        // texts are filled, the route runs through via one and then via two;
                        // otherwise it runs through via one alone.
                        if(zhongtu_yi.equals("深圳")){
                            if(youmeiyou.equals("2")&youmeiyou_er.equals("2")){

                                double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhongdudian );
                                double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er );
                                double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );
                                zhong = juli+zhon+zhon_er;
                                String julis_ =zhong / 1000+"" ;
                                julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                                distance = julis_;
                            }else{
                                double juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhongdudian);
                                double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian, locationLatLng_zhonv);

                                zhong = juli + zhon;
                                String julis_ = zhong / 1000 + "";
                                julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                                distance = julis_;
                            }
                        }
                        // Tag on via two: the route runs pickup, via two, via one when both texts
                        // are filled, and pickup, via two, destination otherwise.
                        if(zhongtu_er.equals("深圳")){
                            //先到目点二 上车，目点二
                            if(youmeiyou.equals("2")&youmeiyou_er.equals("2")){
                                double juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhongdudian_er);
                                double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhongdudian );
                                double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv );
                                zhong = juli+zhon+zhon_er;
                                String julis_ =zhong / 1000+"" ;
                                julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                                distance = julis_;
                            }else{
                                double juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhongdudian_er);
                                double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );

                                zhong = juli+zhon;
                                String julis_ =zhong / 1000+"" ;
                                julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                                distance = julis_;
                            }
                        }
                    }
                }
            }else{
                // Exactly one tag is "香港" here, since the both case was handled above. The legs
                // mirror the "深圳" case, with the tagged slot visited first.
                if(zhongtu_yi.equals("香港")){
                        if(youmeiyou.equals("2")&youmeiyou_er.equals("2")){

                            double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhongdudian );
                            double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er );
                            double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );
                            zhong = juli+zhon+zhon_er;
                            String julis_ =zhong / 1000+"" ;
                            julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                            distance = julis_;
                        }else{
                            double juli = AMapUtils.calculateLineDistance(locationLatLng,locationLatLng_zhongdudian );
                            double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv );
                            zhong = juli+zhon;
                            String julis_ =zhong / 1000+"" ;
                            julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                            distance = julis_;
                        }
                }
                if(zhongtu_er.equals("香港")){
                    //先到目点二 上车，目点二
                    if(youmeiyou.equals("2")&youmeiyou_er.equals("2")){
                        double juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhongdudian_er);
                        double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhongdudian );
                        double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv );
                        zhong = juli+zhon+zhon_er;
                        String julis_ =zhong / 1000+"" ;
                        julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                        distance = julis_;
                    }else{
                        double juli = AMapUtils.calculateLineDistance(locationLatLng, locationLatLng_zhongdudian_er);
                        double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv );
                        zhong = juli+zhon;
                        String julis_ =zhong / 1000+"" ;
                        julis_= julis_.substring(0, julis_.indexOf(".") + 2);
                        distance = julis_;
                    }
                }
            }
        }
        // ren_shu is set to "1" in info(), so after setup each recompute ends with a price
        // request.
        if(ren_shu!=null){
          jiage();
        }
    }
    /**
     * Pager adapter over drawable ids. getView reuses the passed view as an ImageView when one is
     * given and tags it with its position.
     */
    public class SimpleAdapter extends MyPageradapter {
        private final List<Integer> mList = new ArrayList<>();
        private final Context mContext;

        public SimpleAdapter(Context context) {
            mContext = context;
        }

        /**
         * Appends the ids and notifies the pager; initData() calls it once with the two truck
         * images.
         */
        public void addAll(List<Integer> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(mContext);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setTag(position);
            imageView.setImageResource(mList.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.getCurrentItem();
                }
            });
            return imageView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }


    }

    /*
                 * 区域适配器
                 */
    class InsBaseAdp_list extends BaseAdapter {

        /**
         * Backs pop_list_a with the current dingzhi_list, showing each entry's getLinkurl() text
         * on a Button; the position doubles as the id.
         */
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates pop_list_ab only when no view is recycled, and keeps its Button in a
            // ViewHolder stored as the tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pop_list_ab, null);
                holder.title =  (Button)convertView.findViewById(R.id.pop_list_text);

                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(dingzhi_list.get(position).getLinkurl());

            // Each bind sets a new listener that captures this position. The tap applies the
            // choice in the same way as the ListView item listener in info().
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AMapUtil.setBackgroundAlpha(TruckZhongGang.this,1f);
                    if(DUIBI.equals("1")){
                        baoguan_t = position+1+"";
                        baoguan_text.setText(dingzhi_list.get(position).getLinkurl());
                        baoguan_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }
                    if(DUIBI.equals("2")){
                        qibuqiqu = position+3+"";

                        diqu_text.setText(dingzhi_list.get(position).getLinkurl());
                        diqu_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }
                    pw_list.dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public Button title;
        }

    }
    /**
     * Message 0x111, sent after a list is filled, attaches a new InsBaseAdp_list so the ListView
     * shows the current entries; other codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x111:
                    ab = new InsBaseAdp_list();
                    pop_list_a.setAdapter(ab);
                    break;

                default:
                    break;
            }
        }
    };


    private final int ROUTE_TYPE_DRIVE = 2;

    LatLonPoint mStartPoint = null;//起点
    LatLonPoint mEndPoint = null;//终点
    /**
     * Coordinates of the pickup, destination, via one and via two. xians() sets them from the
     * stored latitude and longitude texts and uses them for the leg lengths.
     */
    LatLng locationLatLng,locationLatLng_zhonv,locationLatLng_zhongdudian,locationLatLng_zhongdudian_er ;

    //pop上车地点
    ListView pop_list_a;
    /**
     * List popup shared by the customs and region choices; DUIBI tells the click handlers which of
     * the two it is showing.
     */
    PopupWindow pw_list;
    //popView
    View v,v_list;

    /**
     * Entries of the list popup, cleared and refilled with two entries each time the customs or
     * region control opens it.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();

    }
