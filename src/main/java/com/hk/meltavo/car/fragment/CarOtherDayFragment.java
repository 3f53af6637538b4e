/*
 * Collects a multi-day chartered car booking and posts it as an order, then opens the payment
 * screen. Pickup and return times come from one shared time-picker popup, and the usage area and
 * vehicle type come from one shared list popup. The passenger count comes from five icons, and the
 * pickup and drop-off places from two text fields. The string field DUIBI records which selector
 * opened a popup ("6" pickup time, "3" return time, "1" area, "2" vehicle), and the confirm and
 * item-click handlers branch on it to decide which field to fill. Each accepted time or vehicle
 * choice recomputes the total as per-day price times whole days. xiayibu() validates the form
 * before a confirm dialog leads to jichang(), which sends the order and handles the reply.
 */
package com.hk.meltavo.car.fragment;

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
import android.view.ViewGroup.LayoutParams;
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

//包车
public class CarOtherDayFragment extends Fragment implements
        PickTimeView.onSelectedChangeListener {
    /**
     * Views bound by ButterKnife in onCreateView; the first four open selectors through
     * onViewClicked, the five ImageViews pick a passenger count and mXiayibu submits.
     */
    @BindView(R.id.time_zhuche)
    RelativeLayout mTimeZhuche;
    @BindView(R.id.use_area)
    RelativeLayout mUseArea;
    @BindView(R.id.type_of_vehicle)
    RelativeLayout mTypeOfVehicle;
    @BindView(R.id.zhuche_shijiandan)
    RelativeLayout mZhucheShijiandan;
    @BindView(R.id.yi)
    ImageView yi;
    @BindView(R.id.er)
    ImageView er;
    @BindView(R.id.shan)
    ImageView shan;
    @BindView(R.id.shi)
    ImageView shi;
    @BindView(R.id.wu)
    ImageView wu;
    @BindView(R.id.xiayibu)
    RelativeLayout mXiayibu;
    Unbinder unbinder;
    LinearLayout pvLayout;
    TextView tvSelected;
    PopupWindow pw;
    /**
     * Last scrolled picker time in short form; str and str_nian stay null until onSelected first
     * fires, which the confirm handler treats as the picker not having been moved.
     */
    String str;
    SimpleDateFormat sdfTime;
    /**
     * Year-to-minute format used for every stored time that is compared or counted in days;
     * parsing its own output drops seconds, so all comparisons work at minute resolution.
     */
    SimpleDateFormat sdfNian = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String str_nian;
    /**
     * Full-format pickup (kaishi_nian) and return (xiache_nian) times used for ordering checks and
     * the day count; kaishishijian and xiacheshijian hold the matching short texts that are sent
     * in the order.
     */
    String kaishi_nian;
    String xiache_nian;
    PickTimeView pickTime;
    PopupWindow pw_list;
    String kaishishijian;
    DENGLI_I denglu_cu;
    String xiacheshijian;
    TextView use_area_text;
    TextView type_vehicle;
    TextView time_text;
    View v;
    View v_list;
    EditText xiachedidain_ss;
    EditText shangche_text;
    ListView pop_list_a;
    /**
     * Passenger count "1" to "5" set by the icon handlers; null until one is tapped, which blocks
     * submission.
     */
    String ren_shu;
    /**
     * Backing list shared by reference with the adapter, cleared and refilled with labels each
     * time the area or vehicle popup opens.
     */
    List<dingzhi> dingzhi_list=new ArrayList<dingzhi>();
    /**
     * Mode marker read by the popup handlers; the initial "7" matches none of the handled modes.
     */
    String DUIBI="7";
    InsBaseAdp_list ab;
    /**
     * Whole rental days, at least 1 once both times are accepted; it stays 0 before that, so a
     * total computed earlier comes out 0.
     */
    int shijian_jisuan;
    TextView zhuche_shijiandaun_text;
    Context context = getActivity();
    public static CarOtherDayFragment newInstance() {
        CarOtherDayFragment fragment = new CarOtherDayFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_activity, container, false);
        time_text = (TextView)view.findViewById(R.id.time_text);
        xiachedidain_ss = (EditText)view.findViewById(R.id.xiachedidain_ss);
        shangche_text = (EditText)view.findViewById(R.id.shangche_text);
        use_area_text = (TextView)view.findViewById(R.id.use_area_text);
        type_vehicle = (TextView)view.findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text = (TextView)view.findViewById(R.id.zhuche_shijiandaun_text);
        fanshu = (TextView)view.findViewById(R.id.fanshu);
        // DENGLI_I is built from the activity here and queried later in jichang() for the user
        // fields of the order.
        denglu_cu=new DENGLI_I(getActivity());
        // info() has to run before shijian(), which reads a view from v_list, the layout info()
        // inflates.
        info();
        shijian();
        // Binding comes after the popups are built; ButterKnife fills the @BindView fields and
        // wires onViewClicked for the listed ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Builds the time-picker popup pw, shared by the pickup and return selectors, wires its cancel
     * and confirm buttons, and also wires the cancel button of the list popup.
     */
    public void shijian(){

        v=LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout)v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView)v.findViewById(R.id.pickTime);
        tvSelected = (TextView)v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        TextView quxiao = (TextView)v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView)v.findViewById(R.id.qureng);
        // With a scrolled time it must be at least one minute after now; in return mode ("3") it
        // must not precede the pickup, and in pickup mode an existing return must not precede it.
        // With no scroll, return mode is refused while pickup mode takes the current time.
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                // Current time in both formats, used as the lower bound and as the default pickup
                // when the picker was not moved.
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                String strs_nian = sdfNian.format(curDate);

                if(str!=null) {
                    try {
                        // Both values are parsed from minute-resolution strings, so a choice in
                        // the current minute gives a difference of 0 and is refused as being in
                        // the past, while the next minute passes.
                        Date beginTime = sdfNian.parse(strs_nian);
                        Date endTime = sdfNian.parse(str_nian);

                        if(endTime.getTime()-beginTime.getTime()>0){
                            if(DUIBI.equals("3")){
                                // Only a strictly earlier return is refused, and only once a
                                // pickup exists; equal pickup and return minutes pass.
                                if(kaishi_nian!=null&&endTime.getTime()<sdfNian.parse(kaishi_nian).getTime()){
                                    Toast.makeText(getActivity(),"还车时间不能早于租用时间",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                zhuche_shijiandaun_text.setText(str);
                                zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                                xiacheshijian = str;
                                xiache_nian = str_nian;
                                // Recomputes only when a pickup exists; the pickup branch below
                                // does the mirror check on xiacheshijian.
                                if(kaishishijian!=null){
                                    Date xiache = sdfNian.parse(xiache_nian);
                                    Date kaiche = sdfNian.parse(kaishi_nian);
                                    // Integer division truncates to whole days: pickup 03-01 10:00
                                    // and return 03-04 15:00 differ by 3 days 5 hours, giving 3; a
                                    // return at 03-02 09:00 gives 0, which the next step raises to
                                    // 1.
                                    shijian_jisuan=(int) ((xiache.getTime() - kaiche.getTime())/(24 * 60 * 60 * 1000));
                                    if(shijian_jisuan<1){
                                        shijian_jisuan=1;
                                        // With a per-day price of 200 and 3 days, zhongjige is 600
                                        // and fanshu shows ￥600; with no vehicle chosen yet
                                        // cheliang_jiage is 0, so the total is 0.
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }
                                    else{
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }
                                }
                                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                                pw.dismiss();
                                // Puts the mode back to pickup after a return is accepted, so a
                                // later confirm is treated as a pickup choice until
                                // zhuche_shijiandan sets "3" again.
                                DUIBI="6";
                            }else{
                                // A new pickup is refused only when a return already exists and is
                                // strictly earlier than it.
                                if(xiache_nian!=null&&sdfNian.parse(xiache_nian).getTime()<endTime.getTime()){
                                    Toast.makeText(getActivity(),"租用时间不能晚于还车时间",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                kaishishijian = str;
                                kaishi_nian = str_nian;
                                time_text.setText(str);
                                time_text.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                                pw.dismiss();
                                if(xiacheshijian!=null){
                                    Date xiache = sdfNian.parse(xiache_nian);
                                    Date kaiche = sdfNian.parse(kaishi_nian);
                                    shijian_jisuan=(int) ((xiache.getTime() - kaiche.getTime())/(24 * 60 * 60 * 1000));
                                    if(shijian_jisuan<1){
                                        shijian_jisuan=1;
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }
                                    else{
                                        zhongjige=cheliang_jiage*shijian_jisuan;
                                        fanshu.setText("￥"+zhongjige);
                                    }
                                }
                            }
                        }
                        else{
                            Toast.makeText(getActivity(),"人不可能活在过去，请重新选择上车时间",Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else if(DUIBI.equals("3")){
                    Toast.makeText(getActivity(),"人不可能活在过去，请重新选择还车时间",Toast.LENGTH_SHORT).show();
                }else{
                    // Without scrolling, the pickup defaults to the current minute; this path does
                    // not recompute the day count or the total.
                    kaishishijian = strs;
                    kaishi_nian = strs_nian;
                    time_text.setText(strs);
                    time_text.setTextColor(getResources().getColor(R.color.lanshe));
                    AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                    pw.dismiss();
                }


            }
        });

        // The local str shadows the field, so the field stays null here; the header simply starts
        // at the current time in short form.
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = sdfTime.format(curDate);

        tvSelected.setText(str);

        // onSelected formats with sdfTime, which is assigned just above before the listener is
        // registered.
        pickTime.setOnSelectedChangeListener(this);


        // v_list must already be inflated by info(); its cancel button closes the list popup.
        TextView quxiao_pop = (TextView)v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                pw_list.dismiss();
            }
        });
        // Full-width popup sized to its content; being focusable it takes key input while shown.
        pw = new PopupWindow(v, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0x0000000));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        // Any dismissal, by button or otherwise, restores full brightness, undoing the 0.5 dim set
        // by the openers.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }

    /**
     * Called by the picker on each scroll; for the picker inside pw it stores the time in short
     * and full form and previews the short form in the popup header.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            str = sdfTime.format(timeMillis);
            str_nian = sdfNian.format(timeMillis);
            tvSelected.setText(str);
        }
    }
    /**
     * Toggles the time popup in pickup mode ("6"): shows it at the bottom over a half-dimmed
     * screen, or hides it if it is already showing.
     */
    public void time_zhuche(){
        if (!pw.isShowing()) {
            DUIBI="6";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);// 设置屏幕透明度
            pw.showAtLocation(getView(), Gravity.BOTTOM, 0,
                    0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw.dismiss();

        }
    }
    /**
     * Builds the list popup shared by area and vehicle selection; its rows are filled by list_pop
     * or list_pop_a right before it is shown.
     */
    public void info() {
        v_list = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        pw_list.setFocusable(true);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }
    /**
     * Appends the four area labels, stored through setLinkurl; the adapter turns position into the
     * area code, so the first label becomes "1" and the fourth "4". The list must be cleared
     * first, as use_area does, or labels pile up.
     */
    public void list_pop(){
        String pop_suju[] = {"香港本地", "深圳本地","香港—深圳", "深圳—香港"};
        for(int i =0 ;i<pop_suju.length;i++){
            dingzhi dingzh=new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    /**
     * Refills the list with area labels and toggles the list popup in area mode ("1").
     */
    public void use_area() {
        dingzhi_list.clear();
        list_pop();
        if (!pw_list.isShowing()) {
            DUIBI="1";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);// 设置屏幕透明度
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0,
                    0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw_list.dismiss();

        }

    }
    /**
     * Vehicle labels: position 0 becomes code "1" priced 100 per day, position 1 code "2" at 200
     * and position 2 code "3" at 300.
     */
    public void list_pop_a(){
        String pop_suju[] = {"豪华房车","普通房车", "7人商务车"};
        for(int i =0 ;i<pop_suju.length;i++){
            dingzhi dingzh=new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    /**
     * Refills the list with vehicle labels and toggles the list popup in vehicle mode ("2").
     */
    public void type_of_vehicle() {
        dingzhi_list.clear();
        list_pop_a();
        if (!pw_list.isShowing()) {
            DUIBI="2";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);// 设置屏幕透明度
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0,
                    0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw_list.dismiss();

        }
    }
    /**
     * Opens the same time popup as time_zhuche but in return mode ("3"), so the confirm handler
     * fills the return time.
     */
    public void zhuche_shijiandan(){
        if (!pw.isShowing()) {
            DUIBI="3";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);// 设置屏幕透明度
            pw.showAtLocation(getView(), Gravity.BOTTOM, 0,
                    0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw.dismiss();

        }

    }
    /**
     * Checks fields in a fixed order and toasts the first missing one: vehicle, pickup time,
     * return time, area, pickup place, drop-off place, passengers. zhonglei and DIQU start empty,
     * so the length checks catch an unmade choice. Only a complete form reaches the confirm
     * dialog.
     */
    public void xiayibu(){
        if(zhonglei.length()<=0){
            Toast.makeText(getActivity(),"车辆类型为空",Toast.LENGTH_SHORT).show();
        }else
        if(kaishishijian==null){
            Toast.makeText(getActivity(),"租用日期为空",Toast.LENGTH_SHORT).show();
        }else
        if(xiacheshijian==null){
            Toast.makeText(getActivity(),"还车日期为空",Toast.LENGTH_SHORT).show();
        }else
        if(DIQU==null||DIQU.length()<=0){
            Toast.makeText(getActivity(),"使用地区为空",Toast.LENGTH_SHORT).show();
        }else
        if(shangche_text.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"上车地点为空"+shangche_text.getText().toString(),Toast.LENGTH_SHORT).show();
        }else
        if(xiachedidain_ss.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"下车地点为空",Toast.LENGTH_SHORT).show();
        }else
        if(ren_shu==null){
            Toast.makeText(getActivity(),"乘车人数为空",Toast.LENGTH_SHORT).show();
        }
        else{
            showWXLogDialog();
        }
    }
    /**
     * Posts the order to a URL carrying every field as a query parameter; times, places and the
     * contact are URL-encoded as UTF-8 while codes and numbers are appended raw. User id and
     * contact are elements 1 and 3 of the array from denglu_cu.jies().
     */
    public void jichang(){
        String yoas_s[]=denglu_cu.jies();
        try {
         String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId="+yoas_s[1]+"" +
                 "&project=7" +
                 "&vehicle_model_classify="+zhonglei+"" +
                 "&car_fare="+zhongjige+"" +
                 "&create_rent_time="+ URLEncoder.encode(kaishishijian,"utf-8")+""+
                 "&end_rent_time="+ URLEncoder.encode(xiacheshijian,"utf-8")+""+
                 "&allow_circuit="+DIQU+""+
                 "&starting_station="+ URLEncoder.encode(shangche_text.getText().toString(),"utf-8")+""+
                 "&end_point="+ URLEncoder.encode(xiachedidain_ss.getText().toString(),"utf-8")+""+
                 "&linkman="+URLEncoder.encode(yoas_s[3],"utf-8")+""+
                 "&riding_number_people="+ren_shu;
                Log.i("返回值----", regpath);
            // The callback runs later; if the fragment has been detached by then, getActivity() is
            // null and the success path returns without touching the UI.
            HttpUtil.doPostConsignJson(regpath, "YHXD_KUAIC", null, new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // Code "0" means accepted: expressId goes into the static
                        // HomeFrameActivity.shiji_id, PaymentActivy starts with payItem "1" and
                        // the total as money, and a notice dialog is shown. Any other code, or a
                        // reply without code, ends in a failure toast.
                        if(jsonObj.getString("code").equals("0")){

                            HomeFrameActivity.shiji_id=jsonObj.getString("expressId");
                            Intent intent=new Intent();
                            intent.setClass(getActivity(), PaymentActivy.class);
                            intent.putExtra("payItem","1");
                            intent.putExtra("money",zhongjige+"");
                            startActivity(intent);
                            showNormalDialog(getActivity());
                        }else{
                            Log.i("jsonObj返回值----","失败");
                            Toast.makeText(getActivity(),"订单提交失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"订单提交失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"订单提交失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the popups and their listeners are left as they are.
        unbinder.unbind();
    }
    /**
     * fanshu shows the total; DIQU holds area code "1" to "4" and zhonglei vehicle code "1" to
     * "3", both empty until chosen. cheliang_jiage is the per-day price and zhongjige the total
     * sent as car_fare and as the payment amount.
     */
    TextView fanshu;
    String DIQU="";
    String zhonglei="";
    int cheliang_jiage;
    int zhongjige;
    /**
     * One click entry for all bound ids, dispatching by view id to the selectors, the submit check
     * and the passenger handlers.
     */
    @OnClick({R.id.time_zhuche, R.id.type_of_vehicle, R.id.use_area, R.id.zhuche_shijiandan, R.id.xiayibu,R.id.yi,R.id.er,R.id.shan,R.id.shi,R.id.wu})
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
            case R.id.yi:
                yi();
                break;
            case R.id.er:
                er();
                break;
            case R.id.shan:
                shan();
                break;
            case R.id.shi:
                shi();
                break;
            case R.id.wu:
                wu();
                break;
            default:
                break;
        }
    }
    /**
     * Each passenger handler sets ren_shu to its count and redraws all five icons, so only the
     * chosen one shows its highlighted drawable.
     */
    public void yi(){
        ren_shu="1";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void er(){
        ren_shu="2";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.two_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void shan(){
        ren_shu="3";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.threen_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void shi(){
        ren_shu="4";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.four_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void wu(){
        ren_shu="5";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.five_s));
    }


    /**
     * Adapter over the shared dingzhi_list that shows each label on a button; clicks are taken by
     * the button rather than the ListView, and what a click fills depends on DUIBI at click time.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        private ImageLoader loader;
        private DisplayImageOptions options;
        Context context;
        List<dingzhi> list;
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
            // The row position doubles as the item id.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // New rows are inflated and tagged with their holder; recycled rows reuse the holder
            // from their tag.
            InsBaseAdp_list.ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new InsBaseAdp_list.ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsBaseAdp_list.ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            // A new listener is set on every bind, capturing the current position, so a recycled
            // row never keeps another row's position.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(DUIBI.equals("1")){
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        // Area code is position plus one, so the third row gives "3"; the label is
                        // read from dingzhi_list, the same list this adapter holds.
                        DIQU=""+(position+1);
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        use_area_text.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        pw_list.dismiss();
                    }

                    if(DUIBI.equals("2")){
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        // Vehicle code is position plus one and selects the per-day price; the
                        // total is recomputed only when a pickup exists, using shijian_jisuan,
                        // which is 0 until a return is accepted. For example, code "2" with 3 days
                        // gives 600.
                        zhonglei=""+(position+1);
                        if(zhonglei.equals("1")){
                        cheliang_jiage=100;
                            if(kaishishijian!=null) {
                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText("" + zhongjige);
                            }
                        }
                        if(zhonglei.equals("2")){
                            cheliang_jiage=200;
                            if(kaishishijian!=null) {
                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText("" + zhongjige);
                            }
                        }
                        if(zhonglei.equals("3")){
                            cheliang_jiage=300;
                            if(kaishishijian!=null) {
                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText("" + zhongjige);
                            }
                        }
                        if(zhonglei.equals("4")){
                            cheliang_jiage=400;
                            if(kaishishijian!=null) {
                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText("" + zhongjige);
                            }
                        }
                        if(zhonglei.equals("5")){
                            cheliang_jiage=500;
                            if(kaishishijian!=null) {
                                zhongjige = cheliang_jiage * shijian_jisuan;
                                fanshu.setText("" + zhongjige);
                            }
                        }
                        type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                        type_vehicle.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        pw_list.dismiss();
                    }
                    if(DUIBI.equals("3")){
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        pw_list.dismiss();
                    }
                }
            });
            return convertView;
        }
        class ViewHolder {
            public Button title;
        }
    }
    /**
     * Confirm dialog with a custom layout; its content is replaced after show(), once the dialog
     * window exists. Confirming calls jichang() and then dismisses, cancelling only dismisses, and
     * touches outside do not close it.
     */
    private void showWXLogDialog() {
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView xians_jiage = (TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        xians_jiage.setText("确认提交订单？");

        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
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
    /**
     * Static so any context can show it; a plain dialog with icon, title and message but no
     * buttons, shown right after the payment screen is started.
     */
    public static void showNormalDialog(Context context){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setIcon(R.drawable.jiujiutongg);
        normalDialog.setTitle("您的订单已经提交");
        normalDialog.setMessage("    请耐心等待");
        // 显示
        normalDialog.show();
    }
}
