/*
 * Hourly car-hire booking screen. The user picks a pickup time from a bottom popup wheel, picks
 * the area, vehicle type and hour count from one shared list popup, taps one of five passenger
 * icons, and types pickup and drop-off addresses. Each choice is kept in an activity field, and
 * the vehicle's hourly rate times the hour count gives the total price shown on screen. The
 * next-step button checks that the required fields are filled and asks for confirmation. It then
 * sends the order as a query string to the server and, on success, opens the payment screen.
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

// 时租  包车
public class ShiZu extends Activity implements PickTimeView.onSelectedChangeListener{
    /**
     * Time wheel inside the pickup-time popup; its selections arrive through onSelected.
     */
    PickTimeView pickTime;
    SimpleDateFormat sdfTime;
    TextView tvSelected;
    LinearLayout pvLayout;
    View v;
    PopupWindow pw;
    /**
     * Pickup time as "MM-dd HH:mm" text. It stays null until the wheel reports a selection or the
     * confirm button fills it with the current time, and the next-step check treats null as no
     * time chosen.
     */
    String str;
    long xuanze_shijian;//选中的上车时间（毫秒）
    TextView time_text;
    EditText xiachedidain_ss;
    EditText shangche_text;
    TextView use_area_text;//使用地区
    PopupWindow pw_list;
    View v_list;
    ListView pop_list_a;
    /**
     * Adapter for the shared list popup, rebuilt by the handler each time the list contents are
     * replaced.
     */
    InsBaseAdp_list ab;

    /**
     * Marks which list the shared popup is showing: "1" area, "2" vehicle type, "3" hour count.
     * The item click handler reads it to decide which field to set.
     */
    String DUIBI;//当前点击的
    TextView type_vehicle;
    TextView zhuche_shijiandaun_text;

    String ren_shu;//保存人数
    TextView xianshi_jiage;

    /**
     * Area code "1" to "4", taken from the clicked row's position plus one and sent as
     * allow_circuit.
     */
    String DIQU;//区域

    /**
     * Hourly rate picked from the vehicle type: row 0 gives 100, up to row 4 giving 500. It stays
     * 0 until a type is chosen, and 0 blocks the hour-count handler from computing a total.
     */
    int cheliang_jiage;//车辆的价格，表示车辆的价格
    /**
     * Rate times hours. For example, the third vehicle row (300) with "6小时" (6) gives 1800. The
     * next-step check needs it non-zero, so a type and an hour count must both be chosen.
     */
    int zhongjige;//总的价格，表示出现在界面上的价格

    ImageView yi;
    ImageView er;
    ImageView shan;
    ImageView shi;
    ImageView wu;
    /**
     * Kept so the static confirmation dialog can be shown from inside the network callback.
     */
    Context context = this;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide tracker, presumably so it can be finished
        // together with the others.
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.shizu_yongche_activity);
        // Views must be bound before info and shijian, because the click handlers they install
        // write into these fields.
        sez();
        yi = (ImageView)findViewById(R.id.yi);
        er = (ImageView)findViewById(R.id.er);
        shan = (ImageView)findViewById(R.id.shan);
        shi = (ImageView)findViewById(R.id.shi);
        wu = (ImageView)findViewById(R.id.wu);
        // info must run before shijian, because shijian looks up the cancel button inside v_list,
        // which info inflates.
        info();
        shijian();
    }

    public void sez() {
        xianshi_jiage = (TextView)findViewById(R.id.xianshi_jiage);
        time_text = (TextView)findViewById(R.id.time_text);
        xiachedidain_ss = (EditText)findViewById(R.id.xiachedidain_ss);
        shangche_text = (EditText)findViewById(R.id.shangche_text);
        use_area_text = (TextView)findViewById(R.id.use_area_text);
        type_vehicle = (TextView)findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text = (TextView)findViewById(R.id.zhuche_shijiandaun_text);
    }
    /**
     * Builds the pickup-time popup: it inflates the wheel layout, wires the cancel and confirm
     * buttons, and makes the popup fill the width at the bottom. It also attaches the list popup's
     * cancel button.
     */
    public void shijian() {
        v = LayoutInflater.from(this).inflate(
                R.layout.activity_main, null);
        pvLayout = (LinearLayout) v
                .findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v
                .findViewById(R.id.pickTime);
        tvSelected = (TextView) v
                .findViewById(R.id.Main_tvSelected);
        //时间类型选择
        pickTime.setViewType(2);
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: if the wheel was never moved, str is null and the current time is
                // accepted. Otherwise the chosen time must be later than now.
                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                Date curDate =   new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                if(str!=null){
                    try {
                        // Both times go through a format and parse with a minute-precision
                        // pattern, so seconds and milliseconds are dropped. A time in the same
                        // minute as now counts as not later and is rejected.
                        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // Includes the year so that the comparison does not wrap at year end,
                        // which "MM-dd" alone would.
                        Date beginTime= sdfFull.parse(sdfFull.format(curDate));
                        Date endTime= sdfFull.parse(sdfFull.format(xuanze_shijian));
                        // Strictly greater: the chosen minute has to be after the current minute.
                        if(endTime.getTime()-beginTime.getTime()>0){
                            time_text.setText(str);
                            time_text.setTextColor(getResources().getColor(R.color.lanshe));
                            AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                            pw.dismiss();
                        }else{
                            Toast.makeText(ShiZu.this,"人不可能活在过去，请重新选择上车时间",Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Adopts the current time as the pickup time, so str is no longer null when
                    // validated.
                    str = strs;
                    time_text.setText(strs);
                    time_text.setTextColor(getResources().getColor(R.color.lanshe));
                    AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                    pw.dismiss();
                }
            }
        });
        //日期格式化
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate =   new Date(System.currentTimeMillis());
        // This local shadows the str field, so the field stays null here and only the label shows
        // the current time.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);

        // The list popup's cancel button lives in v_list, so this line depends on info having run
        // first.
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                pw_list.dismiss();
            }
        });
        pw = new PopupWindow(v, 400, 280);
        // Popup content fills the screen width and wraps its height. Focusable plus
        // outside-touchable with a background drawable lets taps outside close it.
        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
    }
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Checks that the event came from this activity's own wheel before trusting the timestamp.
        if (view == pickTime) {
            xuanze_shijian = timeMillis;
            // Keeps the raw millis for the future-time check and the formatted text for display
            // and upload. The format uses sdfTime as most recently assigned in shijian or the
            // confirm handler.
            str = sdfTime.format(timeMillis);
            tvSelected.setText(str);
        }
    }

    //上车时间
    public void time_zhuche(View V){
        if (!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha((Activity)ShiZu.this, 0.5f);
            pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha((Activity)ShiZu.this, 1);
            pw.dismiss();
        }
    }

    /**
     * Creates the single list popup shared by area, vehicle type and hour-count choices; only its
     * rows change between uses.
     */
    public void info() {
        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so it closes only through a row click or
        // cancel.
        pw_list.setFocusable(false);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截popupwindow外部的点击
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Backing list shared with the adapter. Each opener clears it and then refills it, so stale
     * rows are never mixed in.
     */
    List<dingzhi> dingzhi_list = new ArrayList<>();

    /**
     * Fills the area choices. Row order matters, because the click handler turns position into the
     * area code (row 0 becomes "1").
     */
    public void list_pop(){
        String pop_suju[] = {"香港本地","深圳本地","香港—深圳","深圳—香港"};
        for (int a = 0; a <pop_suju.length; a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        // Asks the main-thread handler to rebuild the adapter over the refilled list.
        handler.sendEmptyMessage(0x111);
    }

    //使用地区点击事件
    public void use_area(View v){

        // Clears before refilling; without it, the rows from the previously opened list would
        // remain above the new ones.
        dingzhi_list.clear();
        list_pop();

        // DUIBI is set only when opening. A second tap closes the popup and leaves DUIBI at its
        // last value.
        if (!pw_list.isShowing()) {
            DUIBI = "1";
            AMapUtil.setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1);
            pw_list.dismiss();
        }

    }

    /**
     * Fills the vehicle types. Position 0 to 4 maps to codes "1" to "5" and to rates 100 to 500 in
     * the click handler.
     */
    public void list_pop_a(){
        String pop_suju_a[] = {"豪华房车","普通房车","7人商务车","32座旅游车","50座旅游车"};
        for (int a = 0; a <pop_suju_a.length; a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju_a[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    //车辆类型点击事件
    public void type_of_vehicle(View v){
        dingzhi_list.clear();
        list_pop_a();
        if (!pw_list.isShowing()) {
            DUIBI = "2";
            AMapUtil.setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1);
            pw_list.dismiss();
        }
    }

    /**
     * Fills the hour choices. Position plus 4 gives the hour count, so row 0 is 4 hours and row 4
     * is 8 hours.
     */
    public void list_pop_shijianduan(){
        String pop_suju_shijianduan[] = {"4小时","5小时","6小时","7小时","8小时"};
        for (int a = 0; a <pop_suju_shijianduan.length; a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju_shijianduan[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }
    //租车时间段点击事件
    public void zhuche_shijiandan(View v){
        dingzhi_list.clear();
        list_pop_shijianduan();
        if (!pw_list.isShowing()) {
            DUIBI = "3";
            AMapUtil.setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this, 1);
            pw_list.dismiss();
        }
    }

    /**
     * Layout-bound cancel for the list popup, which restores full window alpha before closing.
     */
    public void quxiao_pop(View v){
        AMapUtil.setBackgroundAlpha(this, 1);
        pw_list.dismiss();

    }
    /**
     * Created on the activity's thread, so adapter replacement runs on the UI thread after the
     * list methods post message 0x111.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 刷新弹出列表
            if (msg.what == 0x111) {

                // A new adapter is built over the same list object on every refresh instead of
                // notifying the old one.
                ab = new InsBaseAdp_list(ShiZu.this,
                        dingzhi_list);
                pop_list_a.setAdapter(ab);

            }
        }
    };
    /**
     * Renders each entry as a button whose click writes the choice into the activity field chosen
     * by DUIBI. The click also updates the price when possible and closes the popup.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        private ImageLoader loader;
        private DisplayImageOptions options;
        Context context;
        List<dingzhi> list;

        public InsBaseAdp_list(Context context,
                               List<dingzhi> list) {

            this.context = context;
            this.list = list;
            // Logs the row count, which helps confirm that the list was filled before the adapter
            // was attached.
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder viewHolder;
            // Standard view recycling: the inflated row and its button are reused through the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView
                        .findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }

            viewHolder.title.setText(list.get(position).getLinkurl());

            // The listener is set again on every bind because recycled rows change position, and
            // the closure captures the current position.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 本地地区
                    if (DUIBI.equals("1")) {
                        AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                        // Stores the area code as text: row 0 gives "1" and row 3 gives "4".
                        DIQU = ""+(position+1);
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        use_area_text.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //车辆类型
                    if (DUIBI.equals("2")) {
                        // Vehicle code is position plus one. Each branch sets the rate, and
                        // recomputes the total only when an hour count already exists.
                        zhonglei = ""+(position+1);
                        if(zhonglei.equals("1")) {
                            cheliang_jiage = 100;
                            if(shujian!=null){
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage*sun;
                                // This path prefixes the total with a currency sign.
                                xianshi_jiage.setText("￥"+zhongjige);
                            }
                        }
                        if(zhonglei.equals("2")) {
                            cheliang_jiage = 200;
                            if(shujian!=null){
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }
                        }
                        if(zhonglei.equals("3")) {
                            cheliang_jiage = 300;
                            if(shujian!=null){
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }
                        }
                        if(zhonglei.equals("4")) {
                            cheliang_jiage = 400;
                            if(shujian!=null){
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }
                        }
                        if(zhonglei.equals("5")) {
                            cheliang_jiage = 500;
                            if(shujian!=null){
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }
                        }

                        // Restores window alpha and shows the chosen type name in blue.
                        AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                        type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                        type_vehicle.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //租车时间段
                    if (DUIBI.equals("3")) {
                        AMapUtil.setBackgroundAlpha(ShiZu.this, 1);
                        // Hour count is position plus 4. Each branch recomputes the total only
                        // when a vehicle rate was already chosen, so choosing hours first leaves
                        // the total at 0.
                        shujian = ""+(position+4);
                        if(shujian.equals("4") && cheliang_jiage>0){
                            int sun = Integer.parseInt(shujian);
                            zhongjige = cheliang_jiage*sun;
                            // This path writes the bare number, with no currency sign, and also
                            // turns the price blue.
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("5") && cheliang_jiage>0){
                            int sun = Integer.parseInt(shujian);
                            zhongjige = cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("6") && cheliang_jiage>0){
                            int sun = Integer.parseInt(shujian);
                            zhongjige = cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("7") && cheliang_jiage>0){
                            int sun = Integer.parseInt(shujian);
                            zhongjige = cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("8") && cheliang_jiage>0){
                            int sun = Integer.parseInt(shujian);
                            zhongjige = cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        // Shows the chosen period label, such as "6小时", even if no total could be
                        // computed yet.
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the row's button so getView does not search the view tree again on reuse.
         */
        class ViewHolder {
            public Button title;
        }

    }

    /**
     * Vehicle type code "1" to "5", sent as vehicle_model_classify; null until a type is picked.
     */
    String zhonglei;
    /**
     * Hour count "4" to "8"; null until a period is picked, and the vehicle handler checks it
     * before multiplying.
     */
    String shujian = null;

    //人数点击
    public void yi(View v){
        ren_shu = "1";
        yi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.yi_lam));
        er.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.wu));

    }
    public void er(View v){
        ren_shu = "2";
        yi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.er_lam));
        shan.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.wu));

    }
    public void shan(View v){
        ren_shu = "3";
        yi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.wu));

    }
    public void shi(View v){
        ren_shu = "4";
        yi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shi_lam));
        wu.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.wu));

    }
    public void wu(View v){
        ren_shu = "5";
        yi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(ShiZu.this.getResources().getDrawable(R.drawable.wu_lan));

    }
    /**
     * Next step. Every listed field must be set and both address fields must be non-empty before
     * the confirmation dialog opens; otherwise a toast asks for full input.
     */
    public void xiayibu(View v){
        if(zhonglei!=null && zhongjige!=0 && str!=null && shujian!=null && DIQU!=null && shangche_text.getText().toString().length()>0 && xiachedidain_ss.getText().toString().length()>0){

          showWXLogDialog();
        }else{
            Toast.makeText(this,"请完整填写数据",Toast.LENGTH_SHORT).show();
        }

    }

    /*下单*/
    DENGLI_I denglu_cu = new DENGLI_I(this);
    /**
     * Places the order. It reads the stored login values, builds the request URL with the choices
     * as query parameters, and sends it. Success gives the server's express id to the home screen
     * and moves on to payment.
     */
    public void jichang() {
        // Array from the login helper. Index 1 is sent as userId, index 0 as linkman_number and
        // index 3 as linkman.
        String yoas_s[] =denglu_cu.jies();
        String regpath = null;
        try {
            // Free-text and time values are URL-encoded as UTF-8 because they may hold spaces or
            // Chinese text. The numeric codes and the total are appended unencoded.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId="+yoas_s[1]+"&project=6&linkman_number="+yoas_s[0]+"&vehicle_model_classify="+zhonglei+"&car_fare="+zhongjige+"&create_rent_time="+ URLEncoder.encode(str, "utf-8")+"&rent_time="+URLEncoder.encode(shujian, "utf-8")+"&allow_circuit="+DIQU+"&starting_station="+URLEncoder.encode(shangche_text.getText().toString(), "utf-8")+"&end_point="+URLEncoder.encode(xiachedidain_ss.getText().toString(), "utf-8")+"&linkman="+URLEncoder.encode(yoas_s[3], "utf-8");
            Log.i("返回值----", regpath);
            HttpUtil.doPostConsignJson(regpath,"hourly_car_indent", null, new VolleyUnInterfaceJson(ShiZu.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    try {
                        // Code "0" is the only success. Any other code, or a missing field causing
                        // JSONException, shows the retry toast.
                        if(jsonObj.getString("code").equals("0")){
                            // Shared static field through which the order's expressId reaches the
                            // home screen and later steps.
                            HomeFrameActivity.shiji_id = jsonObj.getString("expressId");

                            Intent intent = new Intent();
                            // The payment screen receives payItem "1" and the integer total as
                            // money.
                            intent.setClass(ShiZu.this,PaymentActivy.class);
                            intent.putExtra("payItem","1");
                            intent.putExtra("money",ShiZu.this.zhongjige);
                            ShiZu.this.startActivity(intent);
                            // Shown on this activity's context after the payment screen has been
                            // started.
                            ShiZu.showNormalDialog(ShiZu.this.context);
                        }else{
                            Log.i("jsonObj返回值----", "失败");
                            Toast.makeText(ShiZu.this,"下单失败，请重试",Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ShiZu.this,"下单失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    // Network or server failures are only logged and reported with a toast; the
                    // screen state stays as it was for a retry.
                    LogUtil.i(error.toString());
                    Toast.makeText(ShiZu.this,"网络异常，请重试",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Static so it can be called with a stored context; it only informs the user and has no
     * buttons.
     */
    public static void showNormalDialog(Context context){
    /* @setIcon 设置对话框图标
     * @setTitle 设置对话框标题
     * @setMessage 设置对话框消息提示
     */
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setIcon(R.drawable.jiujiutongg);
        normalDialog.setTitle("您的订单已经提交");
        normalDialog.setMessage("    请耐心等待");
        // 显示
        normalDialog.show();
    }
    /**
     * Confirmation step before ordering: confirm calls jichang and closes the dialog, and cancel
     * only closes it.
     */
    private void showWXLogDialog() {

        View customDialog = getLayoutInflater().inflate(
                R.layout.layout_dialog,null);
        TextView title = (TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        title.setText("确认提交订单？");
       final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The content view is set after show, so the custom layout replaces the default alert
        // content.
        dialog.getWindow().setContentView(customDialog);
        // Taps outside do not close it, so the user must choose confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                    jichang();
                    dialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
