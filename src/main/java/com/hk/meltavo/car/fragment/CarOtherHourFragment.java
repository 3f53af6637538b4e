/*
 * Collects a chartered-car booking and submits it as an order. A tap on a row goes through
 * onViewClicked to one of two popups: a time picker (pw), or a shared list popup (pw_list) whose
 * rows are rebuilt for area, vehicle type or hour count. DUIBI records which list is open, so the
 * adapter's row click knows which fields to set. The vehicle type fixes an hourly rate and the
 * hour choice a count, and whichever of the two is picked second computes the total in zhongjige.
 * The next-step row checks every field and asks for confirmation, then jichang posts the order
 * and, on success, opens the payment screen.
 */
package com.hk.meltavo.car.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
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

public class CarOtherHourFragment extends Fragment implements PickTimeView.onSelectedChangeListener {
    /**
     * Creates the fragment with no arguments; all of its state is built later in onCreateView.
     */
    public static CarOtherHourFragment newInstance() {
        CarOtherHourFragment ofg = new CarOtherHourFragment();
        return ofg;
    }
    /**
     * Source of the array that jichang reads with jies(); its entries at indices 1, 0 and 3 fill
     * userId, linkman_number and linkman.
     */
    DENGLI_I denglu_cu;
    /**
     * The five RelativeLayout rows below are bound by ButterKnife.bind in onCreateView, and taps
     * on them reach onViewClicked.
     */
    @BindView(R.id.time_zhuche)
    RelativeLayout mTimeZhuche;
    @BindView(R.id.use_area)
    RelativeLayout mUseArea;
    @BindView(R.id.type_of_vehicle)
    RelativeLayout mTypeOfVehicle;
    @BindView(R.id.zhuche_shijiandan)
    RelativeLayout mZhucheShijiandan;
    @BindView(R.id.xiayibu)
    RelativeLayout mXiayibu;
    private TextView tvSelected;//   选择的时间
    private TextView time_text;
    private TextView use_area_text;
    private TextView type_vehicle;
    private TextView zhuche_shijiandaun_text;
    private TextView xianshi_jiage;
    /**
     * Sent as end_point, while shangche_text below is sent as starting_station; xiayibu requires
     * both to hold some text.
     */
    private EditText xiachedidain_ss;
    private EditText shangche_text;
    private PickTimeView pickTime;
    private SimpleDateFormat sdfTime;
    LinearLayout pvLayout;
    /**
     * Stays null until the confirm button in the time popup is pressed, so xiayibu cannot pass
     * before then; the text is in MM-dd HH:mm form, without a year.
     */
    String str;//选中的时间
    /**
     * Zero means the picker has not reported a selection, which the confirm button treats as a
     * request to use the current time.
     */
    long selectedMillis;

    /**
     * Set to the 1-based row of the vehicle-type list, from "1" to "5".
     */
    String zhonglei;//车的种类
    /**
     * One of 100, 200, 300, 400 or 500 by vehicle type; it stays 0 until a type is chosen, which
     * the duration branch checks before pricing.
     */
    int cheliang_jiage;//车的租金(按小时算)
    /**
     * Hours as a string from "4" to "8", taken as row position plus 4.
     */
    String shujian=null;//用车时长
    /**
     * Total price, rate times hours; it stays 0 until both a type and a duration are chosen, and
     * xiayibu treats 0 as an incomplete form.
     */
    int zhongjige;
    /**
     * Area code, row position plus 1 ("1" to "4"), sent as allow_circuit.
     */
    String DIQU;
    /**
     * Says which list pw_list is showing: "1" area, "2" type, "3" duration; it is set only when a
     * list popup opens.
     */
    String DUIBI;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shizu_yongche_activity, container, false);
        xianshi_jiage = (TextView) view.findViewById(R.id.xianshi_jiage);
        time_text = (TextView) view.findViewById(R.id.time_text);
        xiachedidain_ss = (EditText) view.findViewById(R.id.xiachedidain_ss);
        shangche_text = (EditText) view.findViewById(R.id.shangche_text);
        use_area_text = (TextView) view.findViewById(R.id.use_area_text);
        type_vehicle = (TextView) view.findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text = (TextView) view.findViewById(R.id.zhuche_shijiandaun_text);
        denglu_cu = new DENGLI_I(getActivity());
        info();
        shijian();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    View v;
    /********************************************拿到选中的时间****************************************/
    public void shijian() {
        // Inflated once here; pw shows this same view each time it opens.
        v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores full window brightness before closing; any value the picker has already
                // reported stays in selectedMillis.
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                pw.dismiss();

            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                Date curDate =  new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                // When the picker was never moved, the current time is used as is, without the
                // future check.
                if (selectedMillis != 0) {
                    try {
                        // Both times are cut to whole minutes by formatting and re-parsing, so
                        // seconds are dropped; for example, now 10:30:45 and a pick of 10:30:10
                        // both become 10:30, giving between 0 and the toast.
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date beginTime = sdfYear.parse(sdfYear.format(curDate));
                        Date endTime = sdfYear.parse(sdfYear.format(new Date(selectedMillis)));
                        long between = (endTime.getTime() - beginTime.getTime());// 得到两者的毫秒数
                        // Only a strictly later minute is accepted; in every other case the popup
                        // stays open.
                        if (between > 0) {
                            // This text is what jichang sends as create_rent_time.
                            str = sdfTime.format(selectedMillis);
                            time_text.setText(str);
                            time_text.setTextColor(getResources().getColor(R.color.lanshe));
                            AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                            pw.dismiss();
                        } else {
                            Toast.makeText(getActivity(),"人不可能活在过去，请重新选择上车时间",Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    str = strs;
                    time_text.setText(str);
                    time_text.setTextColor(getResources().getColor(R.color.lanshe));
                    AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                    pw.dismiss();
                }

            }
        });
        // sdfTime must be set before the listener is registered below, because onSelected formats
        // with it.
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
         Date curDate =  new Date(System.currentTimeMillis());
        // This local shadows the field str, so the preview does not count as a choice; only the
        // confirm button sets the field.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);

        // v_list comes from info(), which therefore has to run first; the cancel button of the
        // list popup is wired here.
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                pw_list.dismiss();
            }
        });
        // Full width at the bottom of the screen; the dismiss listener restores brightness
        // whichever way the popup closes.
        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
    }
    PopupWindow pw;

    /**
     * Picker callback that keeps the raw millis for confirm and mirrors them in the preview in
     * sdfTime's MM-dd HH:mm form; events from any other PickTimeView are ignored.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            selectedMillis = timeMillis;
            tvSelected.setText(sdfTime.format(timeMillis));

        }
    }

    /**
     * Toggles the time popup, dimming the activity to half alpha while it is shown.
     */
    public void time_zhuche() {
        if (!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            pw.dismiss();
        }

    }
    /********************************************用车区域****************************************/

    ListView pop_list_a;
    /**
     * Shared content of pw_list; its ListView is refilled for each of the three menus.
     */
    View v_list;
    PopupWindow pw_list;
    InsBaseAdp_list adapter;
    /**
     * Backing data for every menu: each open clears it and a list_pop method refills it, and the
     * adapter's click reads labels from it by position.
     */
    List<dingzhi> dingzhi_list= new ArrayList<dingzhi>();

    /**
     * Builds pw_list over v_list; the popup kept is the full-width, content-height one from the
     * second constructor.
     */
    public void info() {
        v_list = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw_list.setFocusable(true);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
    }
    /**
     * Appends the four area labels, stored through setLinkurl, and attaches a fresh adapter;
     * callers clear the list first, or the labels would repeat.
     */
    public void list_pop() {
        String[] pop_suju ={"香港本地","深圳本地","香港—深圳","深圳—香港"};
        for(int a=0;a<pop_suju.length;a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        adapter = new InsBaseAdp_list(getActivity(),dingzhi_list);
        pop_list_a.setAdapter(adapter);
    }
    /**
     * Refills the list even when the call only closes the popup; DUIBI becomes "1" only on
     * opening, before any row can be tapped.
     */
    public void use_area(){
        dingzhi_list.clear();
        list_pop();

        if (!pw_list.isShowing()) {
            DUIBI="1";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            pw_list.dismiss();
        }


    }
    /********************************************用车类型****************************************/
    public void list_pop_a() {
        // The order of these five types fixes their codes and rates in the adapter: row 0 is code
        // "1" at 100 per hour, row 4 is code "5" at 500.
        String[] pop_suju ={"豪华房车","普通房车","7人商务车","32座旅游车","50座旅游车"};
        for(int a=0;a<pop_suju.length;a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        adapter = new InsBaseAdp_list(getActivity(),dingzhi_list);
        pop_list_a.setAdapter(adapter);
    }
    /**
     * Same toggle as use_area, with DUIBI set to "2".
     */
    public void type_of_vehicle(){
        dingzhi_list.clear();
        list_pop_a();

        if (!pw_list.isShowing()) {
            DUIBI="2";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            pw_list.dismiss();
        }


    }
    /********************************************租车时间段****************************************/

    public void list_pop_shijianduan() {
        // The adapter turns row position p into p+4 hours, so this order must match the labels,
        // from 4 to 8 hours.
        String[] pop_suju ={"4小时","5小时","6小时","7小时","8小时"};
        for(int a=0;a<pop_suju.length;a++){
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        adapter = new InsBaseAdp_list(getActivity(),dingzhi_list);
        pop_list_a.setAdapter(adapter);
    }
    /**
     * Same toggle as use_area, with DUIBI set to "3".
     */
    public void zhuche_shijiandan(){
        dingzhi_list.clear();
        list_pop_shijianduan();
        if (!pw_list.isShowing()) {
            DUIBI="3";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            pw_list.dismiss();

        }
    }
    /**
     * Requires every choice before going on: a nonzero zhongjige implies that both type and
     * duration were picked, a non-null str means confirm was pressed in the time popup, and both
     * addresses must contain text. Only then is the confirmation dialog shown.
     */
    public void xiayibu(){
        if(zhonglei!=null&&zhongjige!=0&&str!=null&&shujian!=null&&DIQU!=null
                &&shangche_text.getText().toString().length()>0
                &&xiachedidain_ss.getText().toString().length()>0){
            showWXLogDialog();}
        else
        {
            Toast.makeText(getActivity(),"请完整填写数据",Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Renders each dingzhi label as a Button and applies a tap to the fragment's fields according
     * to DUIBI; it is built over dingzhi_list itself, so clearing that list also empties the
     * adapter's data.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;

        private ImageLoader loader;
        private DisplayImageOptions options;

        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            super();
            this.context = context;
            this.list = list;
            Log.i("info", "list有没有数据" + list.size());
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            // Positions double as ids; the click handler turns them into codes.
            return position;
        }

        class ViewHolder {
            public Button title;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the tag, so findViewById runs only when a row is
            // inflated.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder =new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            // The listener is replaced on every bind, so a recycled button reports its current
            // position.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用车区域
                    if(DUIBI.equals("1")){
                        // The area code is 1-based: row 2 ("香港—深圳") gives "3".
                        DIQU=""+(position+1);
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        use_area_text.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                        pw_list.dismiss();
                    }
                    //用车类型
                    if(DUIBI.equals("2")){
                        // Each type sets its rate, and if a duration is already chosen the total
                        // is recomputed at once; for example, type "3" with shujian "6" gives 300
                        // × 6 = 1800, shown as ￥1800.
                        zhonglei=""+(position+1);
                        //当选择豪华房车时
                        if(zhonglei.equals("1"))
                        {
                            cheliang_jiage=100;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);

                            }
                        }
                        //当选择普通房车时
                        if(zhonglei.equals("2"))
                        {
                            cheliang_jiage=200;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }

                        }
                        //当选择7人商务车时
                        if(zhonglei.equals("3"))
                        {

                            cheliang_jiage=300;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }

                        }
                        //当选择32座旅游车时
                        if(zhonglei.equals("4"))
                        {
                            cheliang_jiage=400;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }

                        }
                        //当选择50座旅游车时
                        if(zhonglei.equals("5"))
                        {
                            cheliang_jiage=500;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                xianshi_jiage.setText("￥"+zhongjige);
                            }

                        }

                        // The label is read from dingzhi_list by position, the same list the
                        // adapter renders.
                        type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                        type_vehicle.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                        pw_list.dismiss();
                    }
                    //租车时间段选择
                    if(DUIBI.equals("3")){
                        // Each check below matches exactly one value from "4" to "8" and prices
                        // only when a rate already exists; if the type comes later, its branch
                        // prices instead. For example, rate 200 and row 3 give 7 hours and 1400.
                        shujian=""+(position+4);
                        if(shujian.equals("4")&& cheliang_jiage>0){
                            int sun=Integer.parseInt(shujian);
                            zhongjige=cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("5")&& cheliang_jiage>0){
                            int sun=Integer.parseInt(shujian);
                            zhongjige=cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("6")&& cheliang_jiage>0){
                            int sun=Integer.parseInt(shujian);
                            zhongjige=cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("7")&& cheliang_jiage>0){
                            int sun=Integer.parseInt(shujian);
                            zhongjige=cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        if(shujian.equals("8")&& cheliang_jiage>0){
                            int sun=Integer.parseInt(shujian);
                            zhongjige=cheliang_jiage*sun;
                            xianshi_jiage.setText(""+zhongjige);
                            xianshi_jiage.setTextColor(getResources().getColor(R.color.lanshe));
                        }
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                        pw_list.dismiss();
                    }

                }
            });
            return convertView;
        }
    }

    /*********************************将数据传给后台************************************************/

    public void jichang(){
        // Posts the order as query parameters: the values from jies(), type code, total, start
        // time, hours, area code and both addresses, with project fixed at 6. Text that may hold
        // spaces, colons or Chinese characters is URL-encoded as UTF-8.
        String[] yoas_s =denglu_cu.jies();
        try{
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId="
                    +yoas_s[1]+"&project=6&linkman_number="+yoas_s[0]+"&vehicle_model_classify="+zhonglei
                    +"&car_fare="+zhongjige+"&create_rent_time="
                    +java.net.URLEncoder.encode(str, "utf-8")+"&rent_time="
                    +java.net.URLEncoder.encode(shujian, "utf-8")+"&allow_circuit="+DIQU+"&starting_station="
                    +java.net.URLEncoder.encode(shangche_text.getText().toString(), "utf-8")+"&end_point="
                    +java.net.URLEncoder.encode(xiachedidain_ss.getText().toString(), "utf-8")+"&linkman="+java.net.URLEncoder.encode(""+yoas_s[3], "utf-8");



            Log.i("返回值----",regpath);
            // The reply arrives in onSuccess or onError of this VolleyUnInterfaceJson subclass.
            HttpUtil.doPostConsignJson(regpath,"hourly_car_indent",null, new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----",jsonObj.toString());
                    try {
                        //订单提交成功
                        if(jsonObj.getString("code").equals("0")){
                            HomeFrameActivity.shiji_id=jsonObj.getString("expressId");
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PaymentActivy.class);
                            intent.putExtra("payItem","1");
                            intent.putExtra("money",""+zhongjige);
                            startActivity(intent);
                            // The notice dialog is shown on this fragment's activity after the
                            // payment activity has been started.
                            showNormalDialog(getActivity());
                        }else{
                            Log.i("jsonObj返回值----","失败");
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),"订单提交失败，请重试",Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"订单提交失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /********************************************提交成功后对话框****************************************/
    public static void showNormalDialog(Context context){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setIcon(R.drawable.jiujiutongg);
        normalDialog.setTitle("您的订单已经提交");
        normalDialog.setMessage("    请耐心等待");
        normalDialog.show();
    }
    /********************************************订单提交确认对话框****************************************/
    private void showWXLogDialog() {
        final View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView tv_cancel = (TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        tv_cancel.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        //按空白处不能取消对话框
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                jichang();
                dialog.dismiss();

            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
    }
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pw.dismiss();
        pw_list.dismiss();
        unbinder.unbind();
    }

    @OnClick({R.id.time_zhuche, R.id.use_area, R.id.type_of_vehicle, R.id.zhuche_shijiandan, R.id.xiayibu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_zhuche:
                time_zhuche();
                break;
            case R.id.use_area:
                use_area();
                break;
            case R.id.type_of_vehicle:
                type_of_vehicle();
                break;
            case R.id.zhuche_shijiandan:
                zhuche_shijiandan();
                break;
            case R.id.xiayibu:
                xiayibu();
                break;
        }
    }
}
