/*
 * Runs the car-rental booking screen. The user picks a start and a return time in a wheel popup, a
 * usage area and a vehicle type from a shared list popup, pickup and drop-off text, and a
 * passenger count. Both popups are built once in onCreate and reused. The string DUIBI decides
 * what a list row tap or a time confirm writes. The price is recomputed whenever a time or vehicle
 * type changes, as the per-day rate times whole rental days. xiayibu validates every input, a
 * confirm dialog then calls jichang, and a successful reply opens the payment screen.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//租车             
public class RentCar extends Activity implements PickTimeView.onSelectedChangeListener{
    /**
     * Formatter for the "MM-dd HH:mm" labels. It is created in shijian before the picker listener
     * is registered, because onSelected formats with it, and it is created again on each confirm.
     */
    SimpleDateFormat sdfTime;
    LinearLayout pvLayout;
    PopupWindow pw;
    TextView tvSelected;//点击事件显示
    /**
     * v holds the time-picker popup layout and v_list the list popup layout. shijian looks up a
     * cancel button inside v_list, so v_list must already exist.
     */
    View v,v_list;
    TextView time_text;//租车使用时间
    EditText shangche_text;//上车地点
    TextView use_area_text;//允许使用地区
    TextView type_vehicle;//车辆类型
    TextView zhuche_shijiandaun_text;//租车时间段
    ListView pop_list_a;
    PopupWindow pw_list;
    PickTimeView pickTime;
    EditText xiachedidain_ss;//下车地点
    /**
     * Start and return times as the "MM-dd HH:mm" labels the user saw. Null means not yet chosen.
     * Both null checks gate price recalculation and order submission.
     */
    String kaishishijian;
    String xiacheshijian;
    ImageView yi,er,shan,shi,wu;
    TextView fanshu;//合计金额
    /**
     * cheliang_jiage is the per-day rate set by vehicle type, and shijian_jisuan is the number of
     * whole rental days. zhongjige is their product; it is sent as car_fare and passed on to
     * payment.
     */
    int cheliang_jiage;
    int shijian_jisuan;
    int zhongjige;
    /**
     * Passenger count "1" to "5", set by the five icon buttons; it stays null until one is tapped.
     */
    String ren_shu;
    /**
     * Backs the list popup. It is cleared and refilled with area or vehicle rows before each show,
     * and the adapter is handed this same list.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    /**
     * Mode of the shared popups: "1" is the area list, "2" the vehicle list, and "3" makes the
     * picker set the return time. Any other value, including the initial "7" and the "6" written
     * after a return time, makes the picker set the start time.
     */
    String DUIBI="7";
    String selectedTime="";
    /**
     * xuanze_shijian is written only by onSelected and is 0 before any call. The confirm check
     * compares against whatever the wheel last reported.
     */
    long xuanze_shijian, kaishi_shijian, xiache_shijian;//选中、租车、还车时间（毫秒）
    /**
     * DIQU and zhonglei hold the 1-based row picked in the area and vehicle lists, as strings.
     * Empty means not chosen, and xiayibu rejects that.
     */
    String DIQU="";
    String zhonglei="";
    Context context=this;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_car_activity);

        SysApplication.getInstance().addActivity(this);

        sez();
        yi = (ImageView) findViewById(R.id.yi);
        er = (ImageView) findViewById(R.id.er);
        shan = (ImageView) findViewById(R.id.shan);
        shi = (ImageView) findViewById(R.id.shi);
        wu = (ImageView) findViewById(R.id.wu);
        fanshu = (TextView) findViewById(R.id.fanshu);
        // Order matters here: info builds v_list before shijian looks up quxiao_pop inside it.
        // Swapping the two calls would dereference a null v_list.
        info();
        shijian();
    }
    public void sez() {
        time_text = (TextView) findViewById(R.id.time_text);
        xiachedidain_ss = (EditText) findViewById(R.id.xiachedidain_ss);
        shangche_text = (EditText) findViewById(R.id.shangche_text);
        use_area_text = (TextView) findViewById(R.id.use_area_text);
        type_vehicle = (TextView)findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text = (TextView)findViewById(R.id.zhuche_shijiandaun_text);
    }

    /**
     * Builds a fresh adapter when list_pop or list_pop_a post 0x111. The handler is created on the
     * UI thread, so the rows are attached after the posting method returns, just after the popup
     * has been shown.
     */
    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                adapter = new InsBaseAdp_list(RentCar.this,dingzhi_list);
                pop_list_a.setAdapter(adapter);
            }
        }
    };
/**
 * Login data source. jichang reads entries 1 and 3 of jies() as the userId and linkman parameters.
 */
DENGLI_I denglu_cu = new DENGLI_I(this);
    /**
     * 租车使用时间
     */
    public void shijian(){
        // Built once. The same popup serves both the start and the return time, and DUIBI decides
        // which field a confirm writes.
        v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        /**取消*/
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(RentCar.this, 1);//屏幕透明度0.0-1.0 1表示完全不透明
                pw.dismiss();
            }
        });

        /**确定*/

        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                if (selectedTime != null) {
                    try {
                        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // Both instants go through a minute-resolution format, so seconds are
                        // dropped. The pick must be at least one whole minute after now. For
                        // example, at 10:05:40 a pick of 10:05 gives a difference of 0 and is
                        // rejected, while 10:06 gives 60000 and passes.
                        Date beginTime = sdfFull.parse(sdfFull.format(curDate));
                        Date endTime = sdfFull.parse(sdfFull.format(xuanze_shijian));
                        if (endTime.getTime() - beginTime.getTime() > 0) {
                            // DUIBI "3" means zhuche_shijiandan opened the picker for the return
                            // time; every other mode falls to the start-time branch.
                            if (DUIBI.equals("3")) {
                                zhuche_shijiandaun_text.setText(selectedTime);
                                zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                                xiacheshijian = selectedTime;
                                xiache_shijian = endTime.getTime();
                                if(kaishishijian!=null){
                                    Date xiache = new Date(xiache_shijian);
                                    Date kaiche = new Date(kaishi_shijian);
                                    // Whole days come from integer division of the millisecond
                                    // gap: 47 hours gives 1 and 49 hours gives 2. Anything under
                                    // 1, including a return before the start, is raised to 1. So
                                    // at rate 200, a 49-hour rental shows ￥400 and a 5-hour one
                                    // ￥200. The rate is still 0 if no vehicle type has been chosen
                                    // yet.
                                    shijian_jisuan = (int) ((xiache.getTime() - kaiche.getTime())/(1000*60*60*24));
                                    if(shijian_jisuan<1){
                                        shijian_jisuan=1;
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }else{
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }


                                }
                                AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                                pw.dismiss();
                                // Leaves mode "3" so that a later open through time_zhuche, which
                                // does not set DUIBI, targets the start time.
                                DUIBI = "6";
                            } else {
                                kaishishijian = selectedTime;
                                // kaishi_shijian keeps the minute-truncated pick that the day
                                // count subtracts from the return time.
                                kaishi_shijian = endTime.getTime();
                                time_text.setText(selectedTime);
                                time_text.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                                pw.dismiss();
                                // Recomputes only when a return time exists; otherwise the price
                                // waits for the return pick, whose branch does the same
                                // calculation.
                                if(xiacheshijian!=null){
                                    Date xiache = new Date(xiache_shijian);
                                    Date kaiche = new Date(kaishi_shijian);
                                    shijian_jisuan = (int) ((xiache.getTime() - kaiche.getTime())/(1000*60*60*24));
                                    if(shijian_jisuan<1){
                                        shijian_jisuan=1;
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }else{
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(RentCar.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                        }


                    } catch (
                            ParseException e
                                    )

                    {
                        e.printStackTrace();
                    }
                } else {
                    kaishishijian = strs;
                    time_text.setText(strs);
                    time_text.setTextColor(getResources().getColor(R.color.lanshe));
                    pw.dismiss();
                }

            }
        }

        );
        // Seeds the label and selectedTime with the current time before any wheel change arrives.
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        selectedTime = sdfTime.format(curDate);
        tvSelected.setText(selectedTime);
        pickTime.setOnSelectedChangeListener(this);
        // The list popup's cancel button is wired here, which requires v_list from info.
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                pw_list.dismiss();
            }
        });
        pw = new PopupWindow(v, 400, 280);
        // Focusable, outside-touchable and given a background drawable, so a tap outside the
        // picker or the back key closes it.
        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Reacts only to this screen's picker. It stores both the label for display and the raw
        // milliseconds for the confirm check.
        if (view == pickTime) {
            selectedTime = sdfTime.format(timeMillis);
            xuanze_shijian = timeMillis;
            tvSelected.setText(selectedTime);
        }
    }

    /**
     * 租车时间点击事件
     */
    public void time_zhuche(View V) {
        // Toggles the picker: it either shows it from the bottom with the window dimmed to half
        // alpha, or closes it and restores full alpha. DUIBI is left unchanged, so the picker sets
        // the start time unless the mode is still "3".
        if (!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha(this, 0.5f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw.showAtLocation(V, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw.dismiss();
        }
    }



    /**
     * list 页面
     */
    public void info(){
        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        // Not focusable but touchable, and the interceptor below consumes outside touches. This
        // popup therefore stays open until a row tap or the cancel button dismisses it.
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw_list.setFocusable(false);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

//拦截popupwindow外部的点击，popupwindow不会消失
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    // Returning true consumes the ACTION_OUTSIDE event, so PopupWindow does not
                    // dismiss on it.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 使用地区
     */
    public void list_pop(){
        // Row order defines the area code: the n-th entry is sent as allow_circuit n, from 1 to 4.
        String pop_suju[]={"香港本地","深圳本地","香港—深圳","深圳—香港"};
        for(int i=0;i<pop_suju.length;i++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        // Posting rather than setting the adapter directly hands the work to handler, which wraps
        // the refilled list in a new adapter.
        handler.sendEmptyMessage(0x111);
    }

    public void use_area(View v){
        // Clearing first keeps rows from the vehicle list or an earlier open from piling up. The
        // list is refilled even when this tap is closing the popup.
        dingzhi_list.clear();
        list_pop();
        if (!pw_list.isShowing()) {
            // Set before showing so the adapter's click handler treats a row tap as an area
            // choice.
            DUIBI = "1";
            AMapUtil.setBackgroundAlpha(this, 0.5f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw_list.dismiss();
        }
    }

    /**
     * 车辆类型点击事件的所调用的list
     */

    public void list_pop_a(){
        // Row order gives vehicle codes 1 to 3, which the adapter maps to per-day rates of 100,
        // 200 and 300.
        String pop_suju[]={"普通房车","豪华房车","7人商务车"};
        for(int i=0;i<pop_suju.length;i++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * 车辆车辆类型的点击事件
     */
    public void type_of_vehicle(View v){
        dingzhi_list.clear();
        list_pop_a();
        if (!pw_list.isShowing()) {
            // Set before showing so a row tap is handled as a vehicle-type choice that also
            // updates the rate.
            DUIBI = "2";
            AMapUtil.setBackgroundAlpha(this, 0.5f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw_list.dismiss();
        }
    }
    InsBaseAdp_list adapter;

    /**
     * Renders each dingzhi row as a button labelled with its linkurl text. A tap on that button
     * becomes a field assignment chosen by the current DUIBI mode.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;
        private com.nostra13.universalimageloader.core.ImageLoader loader;
        private DisplayImageOptions options;

        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            this.context = context;
            this.list = list;
            Log.i("info", "list有没有数据" + list.size());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses the inflated row through a ViewHolder. The click listener is rebound on every
            // call so it captures the position now shown rather than a recycled row's earlier one.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DUIBI.equals("1")) {
                        AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                        // The area code is the 1-based row, so the third row sets DIQU to "3".
                        DIQU = position + 1 + "";
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        use_area_text.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    if (DUIBI.equals("2")) {
                        AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                        // Code n sets a rate of n×100; for example, the second row sets 200. The
                        // total is refreshed only if a start time exists. It uses shijian_jisuan
                        // from the last time confirm, which stays 0 until both times have been
                        // set.
                        zhonglei = position + 1 + "";
                        if (zhonglei.equals("1")) {
                            cheliang_jiage = 100;
                            if (kaishishijian != null) {

                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText(zhongjige + "");
                            }
                        }
                        if (zhonglei.equals("2")) {
                            cheliang_jiage = 200;
                            if (kaishishijian != null) {



                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText(zhongjige + "");
                            }
                        }
                        if (zhonglei.equals("3")) {
                            cheliang_jiage = 300;
                            if (kaishishijian != null) {



                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText(zhongjige + "");
                            }
                        }
                        if (zhonglei.equals("4")) {
                            cheliang_jiage = 400;
                            if (kaishishijian != null) {




                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText(zhongjige + "");
                            }
                        }
                        if (zhonglei.equals("5")) {
                            cheliang_jiage = 500;
                            if (kaishishijian != null) {




                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText(zhongjige + "");
                            }
                        }

                            // The label update runs for every row, whichever rate branch matched.
                            type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                            type_vehicle.setTextColor(getResources().getColor(R.color.lanshe));

                        pw_list.dismiss();
                    }
                    if (DUIBI.equals("3")) {
                        AMapUtil.setBackgroundAlpha(RentCar.this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                }
            });
            return convertView;
        }
        class ViewHolder{
            public Button title;
        }

    }
    /**
     * Opens the shared picker in return-time mode; DUIBI "3" is what makes the confirm handler
     * write the return fields.
     */
    public void zhuche_shijiandan(View v) {
        if (!pw.isShowing()) {
            DUIBI = "3";
            AMapUtil.setBackgroundAlpha(this, 0.5f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
            pw.dismiss();
        }
    }
    /**
     * Closes the list popup and restores full window alpha, the same as the quxiao_pop listener
     * wired in shijian.
     */
    public void quxiao_pop(View v){
        AMapUtil.setBackgroundAlpha(this, 1.0f);//屏幕透明度0.0-1.0 1表示完全不透明
        pw_list.dismiss();
    }
    /**
     * All five passenger buttons follow one pattern. Each sets ren_shu to its own count and shows
     * its highlighted icon while resetting the other four, so one icon at a time looks selected.
     */
    public void yi(View v){
        ren_shu = "1";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void er(View v){
        ren_shu = "2";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.two_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void shan(View v){
        ren_shu = "3";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.threen_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void shi(View v){
        ren_shu = "4";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.four_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));

    }
    public void wu(View v){
        ren_shu = "5";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.five_s));

    }
    /**
     * 下一步
     */
    public void xiayibu(View v) {
        // Checks fields in a fixed order and reports only the first missing one: vehicle type,
        // start time, return time, area, pickup, drop-off, passengers. Only when all pass does the
        // confirm dialog appear.
        if (zhonglei.length() > 0) {
            if (kaishishijian != null) {
                if (xiacheshijian != null) {
                    if (DIQU.length() > 0) {
                        if (shangche_text.getText().toString().length() > 0) {
                            if (xiachedidain_ss.getText().toString().length() > 0) {
                                if (ren_shu != null) {
                                    showWXLogDialog();
                                } else {
                                    Toast.makeText(this, "乘车人数为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "下车地点为空", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(this, "上车地点为空"+shangche_text.getText().toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "使用地区为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "还车日期为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "租用日期为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "车辆类型为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the order as query parameters appended to the host URL. Free-text fields and the time
     * labels are URL-encoded as UTF-8. The codes, total and passenger count go in as they are, and
     * project is fixed at 7.
     */
    public void jichang(){
        String yoas_s[] = denglu_cu.jies();
        try {
            // userId and linkman come from entries 1 and 3 of the login data array, and car_fare
            // is the current zhongjige.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId="+yoas_s[1]+"&project=7&vehicle_model_classify="+zhonglei+"&car_fare="+zhongjige+"&create_rent_time="+ URLEncoder.encode(kaishishijian, "utf-8")+"&end_rent_time="+URLEncoder.encode(xiacheshijian, "utf-8")+"&allow_circuit="+DIQU+"&starting_station="+URLEncoder.encode(shangche_text.getText().toString(), "utf-8")+"&end_point="+URLEncoder.encode(xiachedidain_ss.getText().toString(), "utf-8")+"&linkman="+URLEncoder.encode(""+yoas_s[3], "utf-8")+"&riding_number_people="+ren_shu;


            Log.i("返回值----", regpath);
            HttpUtil.doPostConsignJson(regpath, "YHXD_KUAIC", null, new VolleyUnInterfaceJson(RentCar.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    try {

                        // A code of "0" marks success. The returned expressId is stored in
                        // HomeFrameActivity.shiji_id, then the payment screen opens with payItem
                        // "1" and the total as an int extra.
                        if (jsonObj.getString("code").equals("0")) {
                            HomeFrameActivity.shiji_id = jsonObj.getString("expressId");
                            final Intent intent = new Intent();
                            intent.setClass(RentCar.this, PaymentActivy.class);
                            intent.putExtra("payItem", "1");
                            intent.putExtra("money", zhongjige);
                            startActivity(intent);
                            ShiZu.showNormalDialog(RentCar.this.context);


                        } else {

                            Log.i("jsonObj返回值----","失败");
                            Toast.makeText(RentCar.this, "下单失败", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        // A reply without code, or a success without expressId, lands here and is
                        // reported as a failed order.
                        e.printStackTrace();
                        Toast.makeText(RentCar.this, "下单失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Network errors are only logged; the user sees no message.
                    LogUtil.i(error.toString());
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }


    }

    /**
     * Asks for confirmation before submitting. Only the confirm button calls jichang; cancel just
     * closes the dialog and leaves the form as it was.
     */
    private void showWXLogDialog() {
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView xians = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        xians.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                jichang();
                dialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
