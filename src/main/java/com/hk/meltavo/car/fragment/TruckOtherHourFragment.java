/*
 * Collects an hourly truck rental order from a form, validates it and sends it to the server as
 * query parameters of a POST request. Three choices (area, vehicle type, hours) share one list
 * popup, pw_list, whose rows come from dingzhi_list and are drawn by InsBaseAdp_list. The DUIBI
 * flag, set when that popup opens, tells the row click handler which choice it is filling. A
 * second popup holds a PickTimeView whose confirm button, through qureng, stores the pickup time
 * in str. Row clicks store codes in allow_circuit, vehicle_model_classify and rent_number and keep
 * a running price (vehicle rate times hours) in fenshu, and xiayibu gates a confirmation dialog
 * that leads to qingqiu.
 */
package com.hk.meltavo.car.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.FrameLayout;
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
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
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

/**
 * Registers itself as the PickTimeView selection listener in shijian, so onSelected receives every
 * wheel change from the time popup.
 */
public class TruckOtherHourFragment extends Fragment implements PickTimeView.onSelectedChangeListener{

    /**
     * Backing rows for whichever list popup is open; it is cleared and refilled before each
     * opening, and the adapter holds this same list, so row clicks read labels from it by
     * position.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();

    View v_list;
     ListView pop_list_a;
    /**
     * One popup serves the area, vehicle type and hours choices; its content is swapped by setting
     * a new adapter on pop_list_a.
     */
    PopupWindow pw_list;
     InsBaseAdp_list popListAdapter;
    View v;
     PickTimeView pickTime;
     TextView tvSelected;
     LinearLayout pvLayout;
     /**
      * Time picker popup built once per view in shijian and toggled by time_zhuche.
      */
     PopupWindow pw;
     /**
      * Reassigned in qureng with the same pattern "yyyy.MM.dd HH:mm", so every parsed and
      * formatted time has minute precision.
      */
     SimpleDateFormat sdfTime;
    @BindView(R.id.time_zhuche)
    RelativeLayout mTimeZhuche;
    /**
     * Confirmed pickup time text; it stays empty until qureng accepts a time, and xiayibu stops
     * with a toast while it is empty.
     */
    String str = "";
    /**
     * Last time reported by the wheel; empty means the wheel was never moved, in which case qureng
     * takes the current time.
     */
    String selectedTime = "";
    /**
     * Hourly rate of the chosen vehicle type, 100 times its 1-based position; 0 until a type is
     * picked, which the hours branch checks.
     */
    int cheliang_jiage;//车辆价格
    /**
     * Chosen hours as a string "4" to "8"; null until picked, which the vehicle branch checks
     * before parsing it.
     */
    String shujian;//数量
    String zhonglei;//车辆种类
    ImageView leased_line_imageView;
    EditText yusuanchefei;//预算车费
    EditText liuyan;//留言
    TextView fenshu;//总价
    TextView time_text;//时间
    TextView use_area_text;//使用地区
    TextView type_vehicle;//车辆类型
    TextView zhuche_shijiandaun_text;
    EditText xiachedidain_ss;
    EditText shangche_text;//上车地点
    String indent_time;
    String start_site;
    String end_site;

    /**
     * Total shown in fenshu: rate times hours, so the second type (200) with 6 hours gives 1200.
     */
    int zhongjige;//总价格

    String DIQU;//地区
    /**
     * "1", "2" or "3" for the area, vehicle type or hours list; set only when that list's popup is
     * opened and read by every row click.
     */
    String DUIBI;//用来作对比

    /**
     * Supplies login data; qingqiu sends element 1 of its jies() array as userId.
     */
    DENGLI_I denglu_cu;
    Unbinder unbinder;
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

    private DisplayImageOptions options;
    private ImageLoader loader;

    public static TruckOtherHourFragment newInstance() {
        TruckOtherHourFragment ofg = new TruckOtherHourFragment();
        return ofg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields without @BindView get their views only here; the five icon fields are also
        // annotated, so ButterKnife.bind below assigns them again from the same layout.
        View view = inflater.inflate(R.layout.leased_line_activity, container, false);
        denglu_cu=new DENGLI_I(getActivity());
        leased_line_imageView=(ImageView) view.findViewById(R.id.leased_line_imageView);
        yusuanchefei=(EditText)view.findViewById(R.id.yusuanchefei);
        liuyan=(EditText)view.findViewById(R.id.liuyan);
        fenshu=(TextView) view.findViewById(R.id.fenshu);
        time_text=(TextView)view.findViewById(R.id.time_text);
        xiachedidain_ss=(EditText)view.findViewById(R.id.xiachedidain_ss);
        shangche_text=(EditText)view.findViewById(R.id.shangche_text);
        use_area_text=(TextView)view.findViewById(R.id.use_area_text);
        type_vehicle=(TextView)view.findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text=(TextView)view.findViewById(R.id.zhuche_shijiandaun_text);
        yi = (ImageView)view.findViewById(R.id.yi);
        er  = (ImageView)view.findViewById(R.id.er);
        shan  = (ImageView)view.findViewById(R.id.shan);
        shi  = (ImageView)view.findViewById(R.id.shi);
        wu  = (ImageView)view.findViewById(R.id.wu);
        // Both popups are built before the view is returned, so the click handlers bound next can
        // show them; they are rebuilt on each onCreateView.
        info();
        shijian();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the time popup: a PickTimeView of view type 2, a label starting at the current time,
     * and cancel and confirm buttons. Confirm delegates to qureng, which decides whether the popup
     * closes. Every way of closing restores full background alpha, so the dimming applied by
     * time_zhuche does not stay.
     */
    public void shijian(){
        v= LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);


        pickTime.setViewType(2);

        sdfTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        // This local str only fills the label; the field str keeps its value until qureng runs.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);

        pw = new PopupWindow(v, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(false);
        // Focusable lets the popup take input; with outside touch off, it closes through its
        // buttons or a second tap on the time row.
        pw.setFocusable(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        TextView quxiao = (TextView)v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView)v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qureng();
            }
        });
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Only the picker built in shijian updates the selection; the millis are formatted to
        // minute precision.
        if (view == pickTime) {
            selectedTime = sdfTime.format(timeMillis);
            tvSelected.setText(selectedTime);
        }
    }


    /**
     * Accepts the picked time only if it is later than the current minute. Both times pass through
     * the same formatter, so seconds are dropped: a pick equal to the current minute gives a
     * difference of 0, shows the toast and leaves the popup open. When the wheel was never moved,
     * the current minute is taken without that check. On acceptance the time goes into str,
     * time_text turns to the highlight colour and the popup closes.
     */
    public void qureng(){
        sdfTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String strs = sdfTime.format(curDate);
        if(selectedTime.length()>0){
            Date beginTime = null;
            try {
                beginTime = sdfTime.parse(strs);
                Date endTime = sdfTime.parse(selectedTime);
                if(endTime.getTime() - beginTime.getTime()>0){
                    str = selectedTime;
                    time_text.setText(str);
                    time_text.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                    AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                    pw.dismiss();
                }else{
                    Toast.makeText(getActivity(), "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                // A parse failure is only printed; str and the popup stay as they were.
                e.printStackTrace();
            }
        }else{
            str=strs;
            time_text.setText(str);
            time_text.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw.dismiss();
        }
    }


    /**
     * Toggles the time popup; opening dims the activity to half alpha and anchors the popup to the
     * bottom of the fragment view.
     */
    public void time_zhuche(){
        if(!pw.isShowing()){
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }else{
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw.dismiss();
        }
    }

    /**
     * Builds the shared list popup once per view; its rows are supplied later by list_pop,
     * list_pop_a or list_pop_shijianduan.
     */
    public void info(){
        v_list= LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView)v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list,400, 280);
        // This assignment replaces the 400 by 280 popup from the line above, so the list popup
        // spans the full width and wraps its height.
        pw_list = new PopupWindow(v_list, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        TextView quxiao_pop = (TextView)v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw_list.dismiss();
            }
        });

        pw_list.setFocusable(true);
        // Every dismissal runs this listener, so alpha is reset even when a row click closes the
        // popup.
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        pw_list.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Appends the four area labels; callers clear dingzhi_list first, otherwise these rows would
     * follow the old ones. A new adapter is set each time, so the ListView reloads from its first
     * row.
     */
    public void list_pop(){
        String pop_suju[]={"香港本地","深圳本地","香港—深圳","深圳—香港"};

        for(int a=0;a<pop_suju.length;a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        popListAdapter = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(popListAdapter);
    }

    //使用地区
    public void use_area(){
        // Clearing before the refill keeps exactly four rows whichever list was shown last.
        dingzhi_list.clear();
        list_pop();
        // If the popup is already open this call closes it instead, though the rows were already
        // refilled above; DUIBI changes only on opening.
        if(!pw_list.isShowing()){
            DUIBI="1";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

        }else{
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw_list.dismiss();
        }
    }

    /**
     * Vehicle type labels; the row click turns positions 0 to 3 into codes "1" to "4" and rates
     * 100 to 400.
     */
    public void list_pop_a(){
        String pop_suju[]={"轻型客货车","小型货车","中型货车","重型货车"};

        for(int a=0;a<pop_suju.length;a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        popListAdapter = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(popListAdapter);
    }

    // 车辆种类
    public void type_of_vehicle(){
        dingzhi_list.clear();
        list_pop_a();
        if(!pw_list.isShowing()){
            DUIBI="2";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

        }else{
            AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            pw_list.dismiss();
        }
    }

  /**
   * Hour labels from 4 to 8 hours; a row's hour count is its position plus 4.
   */
  public void list_pop_shijianduan(){
      String pop_suju[]={"4小时","5小时","6小时","7小时","8小时"};

      for(int a=0;a<pop_suju.length;a++) {
          dingzhi dingzh = new dingzhi();
          dingzh.setLinkurl(pop_suju[a]);
          dingzhi_list.add(dingzh);
      }
      popListAdapter = new InsBaseAdp_list(getActivity(), dingzhi_list);
      pop_list_a.setAdapter(popListAdapter);
  }

    /**
     * Same toggle as use_area, with DUIBI "3" so a row click fills the hour count.
     */
    public void zhuche_shijiandan(){
      dingzhi_list.clear();
      list_pop_shijianduan();
      if(!pw_list.isShowing()){
          DUIBI="3";
          AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
          pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

      }else{
          AMapUtil.setBackgroundAlpha(getActivity(), 1f);
          pw_list.dismiss();
      }
}


     /**
      * Closes the list popup and restores full alpha.
      */
     public void quxiao_pop(){
         AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw_list.dismiss();
    }

    /**
     * yi through wu each store a count from "1" to "5" in ren_shu and set all five icons, so the
     * result does not depend on which icon was tapped before.
     */
    public void yi(){
        ren_shu="1";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi_lam));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));

    }
  public void er(){
        ren_shu="2";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er_lam));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));

  }
    public void shan(){
        ren_shu="3";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void shi(){
        ren_shu="4";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi_lam));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }
    public void wu(){
        ren_shu="5";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu_lan));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each listed id dispatches to the method of the same name; ButterKnife wires this when bind
     * runs in onCreateView.
     */
    @OnClick({R.id.use_area, R.id.type_of_vehicle, R.id.time_zhuche, R.id.zhuche_shijiandan, R.id.yi, R.id.er,
            R.id.shan, R.id.shi, R.id.wu, R.id.xiayibu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.er:
                er();
                break;
            case R.id.shan:
                shan();
                break;
            case R.id.shi:
                shi();
                break;
            case R.id.time_zhuche:
                time_zhuche();
                break;
            case R.id.type_of_vehicle:
                type_of_vehicle();
                break;
            case R.id.use_area:
                use_area();
                break;
            case R.id.wu:
                wu();
                break;
            case R.id.xiayibu:
                xiayibu();
                break;
            case R.id.yi:
                yi();
                break;
            case R.id.zhuche_shijiandan:
                zhuche_shijiandan();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the inputs in form order and toasts about the first missing one, so one tap shows one
     * message. The picker values start as "" and the text fields are checked by length only, so
     * text of spaces passes. Only when every check passes is the confirm dialog shown; in this
     * class, qingqiu is called only from that dialog.
     */
    public void xiayibu(){
        if(allow_circuit.length()<=0){
            Toast.makeText(getActivity(),"请输入使用地区",Toast.LENGTH_SHORT).show();
        }else if(vehicle_model_classify.length()<=0){
            Toast.makeText(getActivity(),"请输入车型种类",Toast.LENGTH_SHORT).show();
        }else if(rent_number.length()<=0){
            Toast.makeText(getActivity(),"请输入租车时数",Toast.LENGTH_SHORT).show();
        }else if(shangche_text.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"请输入上车地点",Toast.LENGTH_SHORT).show();
        }else if(xiachedidain_ss.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"请输入下车地点",Toast.LENGTH_SHORT).show();
        }else if(str.length()<=0){
            Toast.makeText(getActivity(),"请输入租车时间",Toast.LENGTH_SHORT).show();
        }else if(yusuanchefei.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"请输入预算费用",Toast.LENGTH_SHORT).show();
        }else if(liuyan.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"请输入留言",Toast.LENGTH_SHORT).show();
        }else {
            showWXLogDialog();
        }
    }

    public void qingqiu(){
        // The login array must have at least two elements, since element 1 becomes userId.
        String[] yoas_s = denglu_cu.jies();
        try {
            // The picker codes are digit strings and go in as they are, while the typed text and
            // the time are URL encoded as UTF-8 because they may hold spaces, Chinese text or the
            // colon of the time. item_type is fixed at 1.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId="+yoas_s[1]+"&" +
                    "item_type="+1+"&allow_circuit="+allow_circuit+"&vehicle_model_classify="+vehicle_model_classify+"&" +
                    "rent_number="+rent_number+"&start_site="+ URLEncoder.encode(""+shangche_text.getText().toString(),"utf-8")+"&" +
                    "end_site="+URLEncoder.encode(""+xiachedidain_ss.getText().toString(),"utf-8")+"&start_time="+URLEncoder.encode(""+str,"utf-8") +
                    "&fare="+ URLEncoder.encode(yusuanchefei.getText().toString(),"utf-8")+"&lever_word="+URLEncoder.encode(liuyan.getText().toString(),"utf-8");
            Log.i("返回值----",regpath+"时间"+str);
            // The full URL carries every parameter; the callbacks below run when the response or
            // an error arrives.
            HttpUtil.doPostConsignJson(regpath, "HLeasedlineActivity", null,
                    new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener,
                            VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {

                            Log.i("jsonObj返回值----",jsonObj.toString());
                            // The response can arrive after the fragment has left its activity, so
                            // the handler stops when getActivity is null before toasting or
                            // finishing.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // Only code "0" counts as success and closes the host activity;
                                // any other code keeps the form for another try. A response
                                // without "code" throws JSONException, which is only printed.
                                if(jsonObj.getString("code").equals("0")){
                                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                }else{
                                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                                    Log.i("jsonObj返回值----","失败");
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            // Same detach guard as onSuccess.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // When encoding fails the request is not sent and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation dialog; confirm submits the order through qingqiu and closes the
     * dialog, cancel only closes it.
     */
    private void showWXLogDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customDialog = inflater.inflate(R.layout.layout_dialog, null);
        TextView dialog_xians_jiage = (TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .create();
        dialog.show();
        // The custom layout is set after show, once the AlertDialog has built its window, so it
        // replaces the default content.
        dialog.getWindow().setContentView(customDialog);
        // Outside taps do not close it, so the dialog ends only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                qingqiu();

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
     * The three picker values hold codes as strings and start as "" so xiayibu can test their
     * length; allow_circuit and vehicle_model_classify are 1-based positions, rent_number is the
     * hour count 4 to 8.
     */
    String  allow_circuit="";    //地区
    String  vehicle_model_classify="";//车型种类
    String  rent_number="";    //租车时数
    String  ren_shu;    //人数

    /**
     * Draws each popup row as a button labelled with its linkurl text and handles the tap
     * according to DUIBI. Being an inner class lets the tap write the fragment's fields and views
     * directly.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        private DisplayImageOptions options;
        private ImageLoader loader;
        Context context;
        List<dingzhi> list;

        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            this.context = context;
            this.list = list;
            // Logging only; the list must not be null here.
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
            ViewHolder viewHolder = null;
            // View holder pattern: a recycled row reuses its button, and the label and listener
            // are set again on every call, so a recycled row shows this position's data.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pop_list_ab, null);

                viewHolder.title = (Button) convertView
                        .findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            // The listener captures this call's position; labels are read from dingzhi_list, the
            // same list the adapter holds.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Area choice: stores position + 1 in both allow_circuit and DIQU, so the
                    // third row gives "3".
                    if (DUIBI.equals("1")) {
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        allow_circuit=(position+1)+"";
                        use_area_text.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                        DIQU = (position + 1) + "";
                    }
                    if (DUIBI.equals("2")) {

                        // Vehicle choice: the rate is 100 times the type code. The total updates
                        // only if hours were already picked; otherwise the hours choice computes
                        // it later with the same multiplication.
                        zhonglei=(position+1)+"";
                        if(zhonglei.equals("1")){
                            cheliang_jiage=100;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                // With the second type (rate 200) and shujian "6", this gives
                                // 1200.
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }
                        }
                        if(zhonglei.equals("2")){
                            cheliang_jiage=200;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }
                        }
                        if(zhonglei.equals("3")){
                            cheliang_jiage=300;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }
                        }
                        if(zhonglei.equals("4")){
                            cheliang_jiage=400;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }
                        }
                        if(zhonglei.equals("5")){
                            cheliang_jiage=500;
                            if(shujian!=null){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }
                        }
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                        vehicle_model_classify=(position+1)+"";
                        type_vehicle.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    // Hours choice: row 0 maps to "4" and row 4 to "8". The total updates only
                    // when a vehicle rate is set; a rate of 0 means no type yet.
                    if (DUIBI.equals("3")) {
                        //4  5  6  7  8
                        shujian=(position+4)+"";
                        if(shujian.equals("4")){
                            if(cheliang_jiage>0){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }

                        }
                        if(shujian.equals("5")){
                            if(cheliang_jiage>0){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }

                        }
                        if(shujian.equals("6")){
                            if(cheliang_jiage>0){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }

                        }
                        if(shujian.equals("7")){
                            if(cheliang_jiage>0){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }

                        }
                        if(shujian.equals("8")){
                            if(cheliang_jiage>0){
                                int sun=Integer.parseInt(shujian);
                                zhongjige=cheliang_jiage*sun;
                                fenshu.setText(zhongjige+"");
                            }

                        }
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        // rent_number mirrors shujian; it is the value xiayibu checks and qingqiu
                        // sends.
                        rent_number=(position+4)+"";
                        zhuche_shijiandaun_text.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        pw_list.dismiss();
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the row's button so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            public Button title;
        }
    }


}
