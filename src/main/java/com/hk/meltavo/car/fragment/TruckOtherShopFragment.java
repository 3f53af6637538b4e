/*
 * Lets a logged-in user fill in and submit a truck order with item_type 3 as an HTTP request. The
 * start and end dates come from one shared date-picker popup, with PANDUAN routing each confirmed
 * day to one of the two fields. Loading place, delivery range, truck type, escort and daily hours
 * come from one shared list popup, with DUIBI telling the row click handler which field and
 * backing string to fill. Weekdays are toggled on and off, and fare and message are typed.
 * fasongguanbo validates everything, showWXLogDialog asks for confirmation, and qingqiu builds the
 * URL and handles the reply.
 */
package com.hk.meltavo.car.fragment;

import android.app.ActionBar;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;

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
 *车辆---其他
 */
public class TruckOtherShopFragment extends Fragment  implements PickTimeView.onSelectedChangeListener {
   //最上面的一排数据
   TextView shiajin_qishi,shijian_mowei;//起始时间，结束时间
    /**
     * Date-picker popup, built once in shijian() and shared by both date fields; PANDUAN decides
     * which field a confirmed day goes to.
     */
    PopupWindow pw;//日历的pop
    PickTimeView pickTime;
    TextView tvSelected;//日历pop上显示的选中日期
    LinearLayout pvLayout;//日历上面个布局
    /**
     * Pattern "yyyy.MM.dd" is used for display, for parsing in qureng, and for the plain string
     * comparison of the two dates in fasongguanbo.
     */
    SimpleDateFormat sdfTime;
    View v;//pop上面的View

    //上下布局
    EditText chefei,nidliyan;//车费，留言
    ImageView leased_line_imageView;
    TextView shangludizhi;//上门地址,start_site
                 /**
                  * Chosen loading place; it stays empty until a row is picked while DUIBI is "1",
                  * and while empty fasongguanbo refuses to submit.
                  */
                 String shanghuodidian="";
     /**
      * Route code for the list popup: "1" loading place, "2" delivery range, "3" truck type, "4"
      * escort, "5" work time; it is set only on the branch that opens the popup.
      */
     String DUIBI;//弹出列表对应的字段（1-5）
    TextView paisongfanwui;//派送范围，scope_dclivery
               String paisongfanwei="";//派送返回的参数值
    TextView huochezhonglei;//货车种类vehicle_model_classify
        /**
         * Holds the 1-based position of the chosen truck type as text, not its label; for example,
         * the third row gives "3".
         */
        String huochezhongleis="";//初始化货车种类
    TextView gencherenshu;//跟车人数
                String gengcherenshu="";//跟车人数初始化点击
    TextView gongzhoshijian;//工作时间
                String meitiangongzhoshijian="";
    //每周的条件（依，二，三。。。设置为可点击的点击状态）
    ImageView zhoyi,zhoer,zhoshan,zhoshi,zhowu,zholiu,zhor;//周一到周天的图标
    LinearLayout zhoyi_s,zhoer_s,zhoshan_s,zhoshi_s,zhowu_s,zholiu_s,zhor_s;//单行布局单击的事件
                  //每周的点击（点击状态1或2（1代表正常N,2代表选中Y）,其中1代表false,2代表true）
                   String yi="1",er="1",shan="1",shi="1",wu="1",liu="1",qi="1";
                         /**
                          * Each string is "周X," while its day is selected and "" otherwise;
                          * qingqiu joins them in fixed Monday-to-Sunday order, whatever the tap
                          * order.
                          */
                         String zhoyi_dai="",zhoer_dai="",zhoshan_dai="",zhosi_dai="",zhuwu_dai="",zholiu_dai="",zhiqi_dai="";
     /*判断点击的是起始时间还是结束时间*/
  String PANDUAN="1";

   /* 预约参数*/
   DENGLI_I denglu_cu;//登录信息
    /**
     * Shared by every option list: each opener clears and refills it, and the adapter keeps this
     * same list object, so rows shown and rows read on click always agree.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    View v_list;//点击弹出后的PopuWindow
    ListView pop_list_a;
    InsBaseAdp_list ab;
    /**
     * One popup reused for all five option lists; only its contents and DUIBI change between uses.
     */
    PopupWindow pw_list;//点击弹出后的
    public TruckOtherShopFragment() {
    }

    public static TruckOtherShopFragment newInstance() {
        TruckOtherShopFragment fragment = new TruckOtherShopFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.store_distribution_activity, container, false);
          // qingqiu later reads the user id from this object.
          denglu_cu=new DENGLI_I(getActivity());
        shiajin_qishi= (TextView) rootView.findViewById(R.id.shiajin_qishi);//起始时间
        shiajin_qishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PANDUAN is set before the toggle, so even a tap that closes the popup changes
                // which field the next confirm fills.
                PANDUAN = "2";
                // A tap while the popup is showing closes it and restores full opacity; otherwise
                // the screen is dimmed to 0.5 and the popup slides in at the bottom.
                if (pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 1f);//设置屏幕透明度
                    pw.dismiss();
                } else {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        shijian_mowei= (TextView) rootView.findViewById(R.id.shijian_mowei);//结束时间
        shijian_mowei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the start field, routing to the end field instead.
                PANDUAN = "3";
                if (pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 1f);//设置屏幕透明度
                    pw.dismiss();
                } else {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }

            }
        });

        chefei= (EditText) rootView.findViewById(R.id.chefei);//车费
        nidliyan= (EditText) rootView.findViewById(R.id.nidliyan);//留言
        leased_line_imageView= (ImageView) rootView.findViewById(R.id.leased_line_imageView);

        shangludizhi= (TextView) rootView.findViewById(R.id.shangludizhi);//上路地址
        paisongfanwui= (TextView) rootView.findViewById(R.id.paisongfanwui);//派送范围
        huochezhonglei= (TextView) rootView.findViewById(R.id.huochezhonglei);//货车种类
        gencherenshu= (TextView) rootView.findViewById(R.id.gencherenshu);//跟车人数
        gongzhoshijian= (TextView) rootView.findViewById(R.id.gongzhoshijian);//工作时间
        gongzhoshijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first matters: without it, reopening would append three more rows to
                // whatever list was shown last. The list is refilled even when this tap only
                // closes the popup.
                dingzhi_list.clear();
                list_pop_gongzuoshijain();
                if (pw_list.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                    pw_list.dismiss();
                } else {
                    // DUIBI is set only when opening, so the row click handler treats taps as
                    // work-time choices.
                    DUIBI="5";
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            }
        });

         zhoyi= (ImageView) rootView.findViewById(R.id.zhoyi);//周一图标
        zhoer= (ImageView) rootView.findViewById(R.id.zhoer);//周二图标
        zhoshan= (ImageView) rootView.findViewById(R.id.zhoshan);//周三图标
        zhoshi= (ImageView) rootView.findViewById(R.id.zhoshi);//周四图标
        zhowu= (ImageView) rootView.findViewById(R.id.zhowu);//周五图标
        zholiu= (ImageView) rootView.findViewById(R.id.zholiu);//周六图标
        zhor= (ImageView) rootView.findViewById(R.id.zhor);//周天图标
        //周点击布局
         zhoyi_s= (LinearLayout) rootView.findViewById(R.id.zhoyi_s);//周一布局
        zhoer_s= (LinearLayout) rootView.findViewById(R.id.zhoer_s);//周二布局
        zhoshan_s= (LinearLayout) rootView.findViewById(R.id.zhoshan_s);//周三布局
        zhoshi_s= (LinearLayout) rootView.findViewById(R.id.zhoshi_s);//周四布局
        zhowu_s= (LinearLayout) rootView.findViewById(R.id.zhowu_s);//周五布局
        zholiu_s= (LinearLayout) rootView.findViewById(R.id.zholiu_s);//周六布局
        zhor_s= (LinearLayout) rootView.findViewById(R.id.zhor_s);//周天布局
        // info() builds pw_list and shijian() builds pw; the listeners above only touch those
        // popups when tapped, which happens after this method has built them.
        info();
        dianji();
        shijian();
       //发送请求
      RelativeLayout fabuguangbo= (RelativeLayout) rootView.findViewById(R.id.fasongguanbo);
        fabuguangbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only after fasongguanbo's checks pass and the user confirms
                // in the dialog.
                fasongguanbo();
            }
        });
        return rootView;
    }
   /**
    * Registers the openers for four option fields and the toggle handlers for the seven weekday
    * rows; each opener follows the same clear, fill, toggle pattern with its own DUIBI code.
    */
   public void dianji() {
       //跟车人数
       gencherenshu.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dingzhi_list.clear();
               // Fills the two escort choices before the popup shows.
               list_pop_genchershu();
               if (pw_list.isShowing()) {
                   AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                   pw_list.dismiss();
               } else {
                   DUIBI="4";
                   AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                   pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
               }
           }
       });
       //货车种类
       huochezhonglei.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dingzhi_list.clear();
               // Fills the four truck types; the chosen row's position, not its label, becomes
               // huochezhongleis.
               list_pop_huochedi();
               if (pw_list.isShowing()) {
                   AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                   pw_list.dismiss();
               } else {
                   DUIBI="3";
                   AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                   pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
               }
           }
       });
//派送范围
       paisongfanwui.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dingzhi_list.clear();
               list_pop_paisongfanwei();
               if (pw_list.isShowing()) {
                   AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                   pw_list.dismiss();
               } else {
                   DUIBI="2";
                   AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                   pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
               }
           }
       });
       //上路地址
       shangludizhi.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dingzhi_list.clear();
               // Despite the method name, this fills the four loading places used for start_site.
               list_pop_shijianduan();
               if (pw_list.isShowing()) {
                   AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                   pw_list.dismiss();
               } else {
                   DUIBI="1";
                   AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                   pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
               }
           }
       });
     //周几事件
       //周一事件
       zhoyi_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Example: tapping Monday twice moves yi from "1" to "2" with zhoyi_dai "周一,", then
               // back to "1" with "". Icon, flag and text always change together.
               if (yi.equals("1")){//正常状态设置为选中
                   zhoyi.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));//选中状态
                   zhoyi_dai="周一,";
                   yi="2";
               }else {
                   zhoyi.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));//取消状态
                    zhoyi_dai="";
                   yi="1";
               }
           }
       });
       //周二事件
       zhoer_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (er.equals("1")){
                   zhoer_dai="周二,";
           //点击状态设为选中
                    zhoer.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   er="2";
               }else {
                   //点击状态转为正常
                   zhoer_dai="";
                   zhoer.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                    er="1";
               }
           }
       });
       //周三事件
       zhoshan_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (shan.equals("1")){
                   zhoshan_dai="周三,";
                   zhoshan.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   shan="2";
               }
               else {
                   zhoshan_dai="";
                   zhoshan.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                    shan="1";
               }
           }
       });
       //周四事件
       zhoshi_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (shi.equals("1")){
                   zhosi_dai="周四,";
                   zhoshi.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   shi="2";
               }else {
                   zhosi_dai="";
                   zhoshi.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                   shi="1";
               }
           }
       });
       //周五事件
       zhowu_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (wu.equals("1")){
                   zhuwu_dai="周五,";
                   zhowu.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   wu="2";
               }else {
                   zhuwu_dai="";
                   zhowu.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                   wu="1";
               }
           }
       });
       //周六事件
       zholiu_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (liu.equals("1")){
                   zholiu_dai="周六,";
                   zholiu.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   liu="2";

               }else {
                   zholiu_dai="";
                   zholiu.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                   liu="1";
               }
           }
       });
       //周天事件
       zhor_s.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (qi.equals("1")){
                   // Sunday is sent with the label "周天".
                   zhiqi_dai="周天,";
                   zhor.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                   qi="2";
               }else{
                   zhiqi_dai="";
                   zhor.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                   qi="1";
               }
           }
       });
   }

    /*条件选择的pop布局*/
    public void info() {

        // 利用layoutInflater获得View
        v_list = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button restores opacity itself; the dismiss listener below covers the
                // other ways the popup can close.
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw_list.dismiss();
            }
        });


        // Focusable, so the popup takes input focus while open.
        pw_list.setFocusable(true);

        // Runs on every dismissal, so the dimmed background never stays after the popup closes.
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 还原屏幕透明度
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);

            }
        });

        pw_list.setTouchable(true);

        pw_list.setOutsideTouchable(false);

        // A background drawable is set on the popup window so it handles dismissal the way
        // PopupWindow expects on older platform versions.
        pw_list.setBackgroundDrawable(new BitmapDrawable());


    }

    //选择工作时间段
    public void list_pop_gongzuoshijain() {

        // The picked label itself is stored and sent as work_time.
        String[] pop_suju = {"2-4小时","4-8小时","8小时"};
        for (int ia = 0; ia < pop_suju.length; ia++) {
            dingzhi f = new dingzhi();
            f.setLinkurl(pop_suju[ia]);
            dingzhi_list.add(f);
        }
        // A new adapter over the same shared list each time; the earlier adapter is simply
        // replaced.
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }

    //上货地点
    public void list_pop_shijianduan(){
        String[]pop_suju={"香港","九龙","新界","深圳"};
        for (int ia = 0; ia < pop_suju.length; ia++) {
            dingzhi f = new dingzhi();
            f.setLinkurl(pop_suju[ia]);
            dingzhi_list.add(f);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    //派送范围
    public void list_pop_paisongfanwei(){
        // Same places as the loading list plus "不定"; the label is sent as scope_dclivery.
        String[]pop_suju={"香港","九龙","新界","深圳","不定"};
        for (int ia = 0; ia < pop_suju.length; ia++) {
            dingzhi f = new dingzhi();
            f.setLinkurl(pop_suju[ia]);
            dingzhi_list.add(f);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    //货车种类
    public void list_pop_huochedi(){
        String[]pop_suju={"轻型客货车","小型货车","中型货车","重型货车"};

        for (int ia = 0; ia < pop_suju.length; ia++) {
            dingzhi f = new dingzhi();
            f.setLinkurl(pop_suju[ia]);
            dingzhi_list.add(f);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    //跟车人数
    public void list_pop_genchershu(){
        // "有" or "没有" is sent verbatim as staff.
        String[]pop_suju={"有","没有"};
        for (int ia = 0; ia < pop_suju.length; ia++) {
            dingzhi f = new dingzhi();
            f.setLinkurl(pop_suju[ia]);
            dingzhi_list.add(f);
        }
        ab = new InsBaseAdp_list(getActivity(), dingzhi_list);
        pop_list_a.setAdapter(ab);
    }
    /*
     * 点击发送：校验输入后弹出确认框
     * */
    public void fasongguanbo(){

        // The checks run in this order and stop at the first failure, showing one toast; only when
        // all pass does the confirmation dialog appear.
        if (shiajin_qishi.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入配送时间", Toast.LENGTH_SHORT).show();
        } else if (shijian_mowei.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入配送时间", Toast.LENGTH_SHORT).show();
        } else if (shijian_mowei.getText().toString().compareTo(shiajin_qishi.getText().toString()) < 0) {
            Toast.makeText(getActivity(), "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
        }
        else if (shanghuodidian.length() <= 0) {
            Toast.makeText(getActivity(), "请选择上货地点", Toast.LENGTH_SHORT).show();
        }
        else if (paisongfanwei.length() <= 0) {
            Toast.makeText(getActivity(), "请选择派送范围", Toast.LENGTH_SHORT).show();

        } else if (gengcherenshu.length() <= 0) {
            Toast.makeText(getActivity(), "请选择是否跟车", Toast.LENGTH_SHORT).show();
        } else if (meitiangongzhoshijian.length() <= 0) {
            Toast.makeText(getActivity(), "请选择工作时间", Toast.LENGTH_SHORT).show();
        }
        else if (huochezhongleis.length() <= 0) {
            Toast.makeText(getActivity(), "请选择货车种类", Toast.LENGTH_SHORT).show();
        }
        else if (chefei.length() <= 0) {
            Toast.makeText(getActivity(), "请输入预算车费", Toast.LENGTH_SHORT).show();
        }
        else if (nidliyan.length() <= 0) {
            Toast.makeText(getActivity(), "请输入留言", Toast.LENGTH_SHORT).show();

        }else {
            showWXLogDialog();//提示
        }

    }

    /**
     * 发送请求
     */
    public void qingqiu() {
        //获取值
        String[] yoas_s =denglu_cu.jies();
        try {
            // Every parameter goes in the query string. Each text or label value is URL-encoded as
            // UTF-8 so Chinese labels and spaces survive. vehicle_model_classify is appended as
            // is, because it only holds the digits from position+1.
            final String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?" + "userId=" + yoas_s[1] + "&item_type=3&" +
                    "start_time=" + URLEncoder.encode("" + shiajin_qishi.getText().toString(), "utf-8") + "&" +
                    "end_time=" + URLEncoder.encode("" + shijian_mowei.getText().toString(), "utf-8") + "&" +
                    "start_site=" + URLEncoder.encode(shanghuodidian, "utf-8") + "&" +//地区
                    "scope_dclivery=" + URLEncoder.encode(paisongfanwei, "utf-8") + "&" +//配送范围
                    "staff=" + URLEncoder.encode(gengcherenshu, "utf-8") + "&" +// 跟车
                    "work_weekly=" + URLEncoder.encode(zhoyi_dai + zhoer_dai + zhoshan_dai + zhosi_dai + zhuwu_dai + zholiu_dai + zhiqi_dai, "utf-8") + "&" +//星期
                    "work_time=" + URLEncoder.encode(meitiangongzhoshijian, "utf-8") + "&" +// 工作时间
                    "vehicle_model_classify=" +  huochezhongleis + "&" +//货车种类序号
                    "fare=" + URLEncoder.encode(chefei.getText().toString(), "utf-8") + "&" +//预算
                    "lever_word=" + URLEncoder.encode(nidliyan.getText().toString(), "utf-8");//留言
            Log.i("返回值----", zhoyi_dai+zhoer_dai+zhoshan_dai+zhosi_dai+zhuwu_dai+zholiu_dai+zhiqi_dai+"时间");
            // The call returns at once; exactly one of the two callbacks runs later on the reply.
            HttpUtil.doPostConsignJson(regpath, "Storedistribution", null, new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                                      @Override
                                      public void onSuccess(final JSONObject jsonObj) {

                                          Log.i("jsonObj返回值----", jsonObj.toString());
                                          // The reply can arrive after the fragment is detached;
                                          // getActivity() is then null, and returning early keeps
                                          // Toast and finish() from failing.
                                          if (getActivity() == null) {
                                              return;
                                          }
                                          try {
                                              // Success is the string "0" in "code", which closes
                                              // the hosting activity. Any other code shows a
                                              // failure toast. A reply without "code" throws
                                              // JSONException, which is only printed, so the user
                                              // sees nothing.
                                              if (jsonObj.getString("code").equals("0")) {

                                                  Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                                  getActivity().finish();
                                              } else {
                                                  //失败
                                                  Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                                                  Log.i("jsonObj返回值----", "失败");
                                              }

                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                          }
                                      }

                                      @Override
                                      public void onError(VolleyError volleyError) {

                                          // Network or server errors are logged, and a toast
                                          // appears only if the fragment is still attached.
                                          LogUtil.i(volleyError.toString());
                                          if (getActivity() != null) {
                                              Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                                          }

                                      }
                                  }
            );

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders each dingzhi's linkurl on a Button and, on tap, writes the choice into the field
     * that DUIBI names.
     */
    public class InsBaseAdp_list extends BaseAdapter {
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

            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Standard holder reuse: a new row is inflated only when there is no recycled view,
            // and the holder is cached in its tag.
            if (null == convertView) {

                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);

                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();

            }
            viewHolder.title.setText(list.get(position).getLinkurl());

            // The listener is set again on every call, so a recycled row captures its current
            // position rather than the one it first showed.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // These are separate ifs, but DUIBI holds a single value, so at most one
                     // branch runs. Each branch copies the label into the visible field and its
                     // backing string, colours it, restores opacity and closes the popup.
                     if (DUIBI.equals("1")) {//上路地址
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        shangludizhi.setText(dingzhi_list.get(position).getLinkurl());
                        shanghuodidian=dingzhi_list.get(position).getLinkurl();
                        shangludizhi.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                      }
                    //派送范围
                    if (DUIBI.equals("2")) {
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        paisongfanwui.setText(dingzhi_list.get(position).getLinkurl());
                        paisongfanwei= dingzhi_list.get(position).getLinkurl();
                        paisongfanwui.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //货车种类
                    if (DUIBI.equals("3")) {
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        huochezhonglei.setText(dingzhi_list.get(position).getLinkurl());
                        // Example: tapping "中型货车", the third row at position 2, stores "3".
                        huochezhongleis=""+(position+1);
                        huochezhonglei.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //跟车人数
                    if (DUIBI.equals("4")) {
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        gencherenshu.setText(dingzhi_list.get(position).getLinkurl());
                        gengcherenshu=dingzhi_list.get(position).getLinkurl();
                        gencherenshu.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //工作时间段
                    if (DUIBI.equals("5")) {
                        AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                        gongzhoshijian.setText(dingzhi_list.get(position).getLinkurl());
                        meitiangongzhoshijian=dingzhi_list.get(position).getLinkurl();
                        gongzhoshijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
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

    /*日历点击后的布局效果*/
    public void shijian(){
        // Builds the date-picker popup once; cancel only closes it, and confirm goes through
        // qureng().
        v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        //设置日期格式
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());
        String dateText = sdfTime.format(curDate);
        // Shows today until the picker is scrolled; onSelected then replaces the label.
        tvSelected.setText(dateText + "（选择天数）");
        // Scroll events come back to this fragment's onSelected.
        pickTime.setOnSelectedChangeListener(this);
        pw = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // A fully transparent background lets the popup's own layout show through.
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景透明
        pw.setOutsideTouchable(false);//设置弹出窗体点击屏幕外部其他属性器件消失  true为可消失
        pw.setFocusable(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);//设置取消日历时  还原原屏幕透明度

            }
        });

        TextView quxiao= (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw.dismiss();

            }
        });
        TextView qureng= (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qureng();

            }
        });
    }

    // 日期选择框滑动 则获取数据 改变TextView的值
    String selectedDay="";//日期滑动时的获取值
    /**
     * Only records the scrolled day and updates the preview label; the date fields are written in
     * qureng after confirm.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            selectedDay = sdfTime.format(timeMillis);
            tvSelected.setText(selectedDay + "（选择天数）");

        }

    }

    //点击确定事件
    public void qureng() {
        // The formatter is rebuilt with the same pattern, so today's text matches what onSelected
        // produced.
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = sdfTime.format(curDate);//获取当前系统时间


        // selectedDay is a field and is not reset after a confirm, so once the picker has been
        // scrolled, later confirms for either date reuse that day until it is scrolled again.
        if (selectedDay != null && selectedDay.length() > 0) {
            try {
                Date beginTime = sdfTime.parse(today);
                Date endTime = sdfTime.parse(selectedDay);
                // Both strings are parsed back to midnight dates, so the difference is positive
                // only for a later day; for example, the next day gives about 86,400,000 ms. Today
                // or any earlier day shows the toast and leaves the popup open.
                long between = (endTime.getTime() - beginTime.getTime());
                if (between > 0) {
                    //起始时间
                    if (PANDUAN.equals("2")) {
                        shiajin_qishi.setText(selectedDay);
                        shiajin_qishi.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                    //结束时间
                    if (PANDUAN.equals("3")) {
                        shijian_mowei.setText(selectedDay);
                        shijian_mowei.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }

                } else {
                    Toast.makeText(getActivity(), "不可选择当前日期", Toast.LENGTH_SHORT).show();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // The picker was never scrolled, so today is taken as it is, without the later-day
            // check used above.
            selectedDay = today;
            if (PANDUAN.equals("2")) {
                shiajin_qishi.setText(selectedDay);
                shiajin_qishi.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
            if (PANDUAN.equals("3")) {
                shijian_mowei.setText(selectedDay);
                shijian_mowei.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
        }
    }
    //确认提交对话框
    private void showWXLogDialog() {
        // Builds a confirmation dialog from a custom layout, with its message replaced by the
        // confirm question.
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView wancheng=(TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        wancheng.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes first so that setContentView replaces the content the AlertDialog sets up
        // when shown.
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        // Only the two buttons close the dialog; taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the asynchronous request and closes the dialog immediately, without
                // waiting for the reply.
                qingqiu();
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
}
