/*
 * Runs the booking screen for an airport shuttle seat. The user picks a route from a fixed
 * four-entry popup list, a passenger count of 1 to 5 from five image buttons, and a boarding time
 * from a PickTimeView popup. The fare jiage is the route's unit price danjia times the count
 * shuliang, recomputed whenever the route or the count is picked. Once route, count, nonzero fare
 * and time are all set, xiayibu shows a confirm dialog whose confirm button calls jichang. jichang
 * posts the order and, on code "0", opens PaymentActivy with the fare.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

/**
 * Implements the picker listener so that pickTime reports each scroll selection to onSelected.
 */
public  class AirportPass extends Activity implements PickTimeView.onSelectedChangeListener{

   LinearLayout pvLayout;
    View v;  View v_list;
    PickTimeView pickTime;
    TextView tvSelected;
   /**
    * Static, so it is shared by every instance; onCreate resets it to null. Holds the chosen time
    * as "MM-dd HH:mm", and null means no time is chosen yet, which blocks submission.
    */
   static String selectedTime  ;
    long xuanze_shijian;//选中的上车时间（毫秒）
    /**
     * Reassigned to a fresh "MM-dd HH:mm" formatter in several places; onSelected formats the
     * picker's millis with whichever instance is current.
     */
    SimpleDateFormat sdfTime;
    PopupWindow pw;
    PopupWindow pw_list;
    ListView pop_list_a;
    TextView xianlu;
    String DUIBI;
    ProgressBar pbLarge;
    ImageView yi;ImageView er;ImageView shan;ImageView shi;ImageView wu;
    /**
     * Passenger count as the text "1" to "5", sent as riding_number_people; it stays null until a
     * count button is pressed.
     */
    String ren_shu;
    /**
     * Total fare; a value of 0 fails the submit checks in xiayibu and jichang.
     */
    int jiage;
    /**
     * Per-person price set by the route click: 100, 120, 110 or 105. It is 0 before any route is
     * picked, so picking a count first gives a fare of 0.
     */
    int danjia;
    TextView shijian;TextView fenshu_s;
    /**
     * Route entries for the popup list; xuanzhe_xianlu clears and refills it each time the popup
     * is toggled.
     */
    List<dingzhi> dingzhi_list=new ArrayList<dingzhi>();
    /**
     * Its jies() array supplies the user fields that jichang puts into the order URL.
     */
    DENGLI_I denglu_cu=new DENGLI_I(this);
    /**
     * Passenger count as a number; 0 until a count is chosen, and the route click only recomputes
     * the fare when it is nonzero.
     */
    InsBaseAdp_list adapter;int shuliang;
    /**
     * Route number "1" to "4" (list position + 1), sent as the way parameter.
     */
    String xianlu_duibi ;
    /**
     * Created on the main thread during field setup, so the 0x111 message builds a new adapter
     * over the current dingzhi_list and attaches it on the UI thread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == 0x111){
                adapter = new InsBaseAdp_list(AirportPass.this,dingzhi_list);
                pop_list_a.setAdapter(adapter);
            }
        };

    };
Context context=this;
    /**
     * Set by onSelected to "1" when the picked time is 3 or more days ahead (confirm refused) or
     * "2" when it is accepted.
     */
    String yuyue_time="0"; //没有预约时间，定义一个值，判断用户有没有操作

// 初始化
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_pass_activity);
        SysApplication.getInstance().addActivity(this);
        yi=(ImageView)findViewById(R.id.yi);er=(ImageView)findViewById(R.id.er);shan=(ImageView)findViewById(R.id.shan);shi=(ImageView)findViewById(R.id.shi);wu=(ImageView)findViewById(R.id.wu);
        shijian=(TextView)findViewById(R.id.shijian);  fenshu_s=(TextView)findViewById(R.id.fenshu_s);
        pbLarge=(ProgressBar)findViewById(R.id.pbLarge);
        // Clears any time left in the static field by an earlier instance, so a time is only
        // counted once it is picked on this screen.
        selectedTime = null;
        info();//入口
    }

    /**
     * Builds the time popup pw and the route popup pw_list once; shijian_s, xuanzhe_xianlu and the
     * confirm and cancel handlers all depend on these having been created here.
     */
    public void info() {
        xianlu=(TextView)findViewById(R.id.xianlu);
        // The picker popup's content is inflated without a parent and lives only inside pw, not in
        // the activity's own layout.
        v= LayoutInflater.from(this).inflate(R.layout.activity_main,null);
        pvLayout=(LinearLayout)v.findViewById(R.id.Main_pvLayout);
        pickTime=(PickTimeView)v.findViewById(R.id.pickTime);
        tvSelected=(TextView)v.findViewById(R.id.Main_tvSelected);
        TextView  quxiao =(TextView)v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                pw.dismiss();
            }
        });
        TextView  qureng =(TextView)v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pick flagged as 3 or more days ahead cannot be confirmed until a later pick
                // resets the flag.
                if (yuyue_time.equals("1")) {
                    Toast.makeText(AirportPass.this,"请重新选择",Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间s
                    String strs = sdfTime.format(curDate);
                    // Non-null once the picker has reported a time or an earlier confirm stored
                    // the current time.
                    if (selectedTime!= null) {
                        try {
                            // Formatting and reparsing with the year included cuts both times to
                            // whole minutes, e.g. now 10:05:40 becomes 10:05:00, so the difference
                            // compares minute-precise full dates.
                            SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date beginTime = sdfFull.parse(sdfFull.format(curDate));
                            Date endTime = sdfFull.parse(sdfFull.format(xuanze_shijian));
                            //得到时间差值ms
                            long beginTimes = endTime.getTime();
                            long endTimes = beginTime.getTime();
                            // Positive only when the picked minute is strictly later than the
                            // current minute; picking the current minute itself is refused.
                            long diff = beginTimes - endTimes;
                            if (diff > 0) { //现在到预约时间~
                                shijian.setText(selectedTime);
                                shijian.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                                pw.dismiss();
                            } else {
                                Toast.makeText(AirportPass.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // With nothing picked, confirming books the current time, formatted as
                        // "MM-dd HH:mm", with no further check.
                        AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                        selectedTime =strs;
                        shijian.setText(selectedTime);
                        shijian.setTextColor(getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
            }
        });

        pickTime.setViewType(2);
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The picker's label starts at the current time before any selection is made.
        String nowTime = sdfTime.format(curDate);
        tvSelected.setText(nowTime);
        pickTime.setOnSelectedChangeListener(this);
        pw = new PopupWindow(v, 400, 280);  // 创建了一个 400,280 像素弹出窗
        // This full-width, content-height window replaces the fixed-size one just built, and it is
        // the one shown and dismissed afterwards.
        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  // 宽度铺满，高度自适应
        pw.setFocusable(false);  // 设置弹出窗口是否可以获取焦点，获取焦点后，点击其他区域无法退出
        pw.setTouchable(true); // 设置弹出窗口是否可以点击响应
        pw.setOutsideTouchable(false);// 设置点击出了弹出窗口是否隐藏窗口
        pw.setBackgroundDrawable(new BitmapDrawable());// 设置背景，点击返回键可以消失弹出窗口
        // Returning true marks outside touches as handled; every other event returns false and
        // reaches the popup content as usual.
        pw.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true; // 设置点击弹出窗口外是否退出
                }
                return false;
            }
        });

        // pop 第二个弹出窗 选择路线的
        v_list= LayoutInflater.from(this).inflate(R.layout.pop_list,null);
        // The list gets its adapter only through the handler's 0x111 message, sent by list_pop.
        pop_list_a=(ListView)v_list.findViewById(R.id.pop_list);

        pw_list = new PopupWindow(v_list, 400, 280);  // 创建了一个 400,280 像素弹出窗
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  // 宽度铺满，高度自适应
        TextView  quxiao_pop =(TextView)v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                pw_list.dismiss();
            }
        });
        pw_list.setFocusable(false);  // 设置弹出窗口是否可以获取焦点，获取焦点后，点击其他区域无法退出
        pw_list.setTouchable(true); // 设置弹出窗口是否可以点击响应
        pw_list.setOutsideTouchable(false);// 设置点击出了弹出窗口是否隐藏窗口
        pw_list.setBackgroundDrawable(new BitmapDrawable());// 设置背景，点击返回键可以消失弹出窗口
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true; // 设置点击弹出窗口外是否退出
                }
                return false;
            }
                                    });}




    // 加载固定的路线列表
  public void list_pop() {
    // The array order fixes the route numbers and prices: index 0 becomes route "1" at 100, index
    // 1 becomes "2" at 120, and so on, so reordering these strings changes what each route costs.
    String[] pop_suju={"香港机场>深圳湾口岸>海月地铁站","香港机场>皇岗口岸>福田口岸地铁站","海月地铁站>深圳湾口岸>香港机场","福田口岸地铁站>皇岗口岸>香港机场"};
      for (int i=0;i<pop_suju.length;i++){
          dingzhi dingzh =new dingzhi();
          dingzh.setLinkurl(pop_suju[i]);
          dingzhi_list.add(dingzh);
      }
      // The adapter is attached when the main looper handles this message, not synchronously
      // inside this call.
      handler.sendEmptyMessage(0x111);
  }



    /* 路线列表的适配器，每一项是一个可点击的按钮 */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;
        class ViewHolder {
            public Button title ;
        }

        private DisplayImageOptions options;
        private ImageLoader loader;
        /**
         * Renders each route as a Button; a click sets the route number, unit price and fare,
         * shows the route text and closes the route popup.
         */
        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            this.context = context;
            // Keeps the passed list reference itself, which here is dingzhi_list, so getCount and
            // getView read the live entries.
            this.list = list;
            Log.i("info","list有没有数据"+list.size());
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
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder;
            // Standard view recycling: a row is inflated only when no recycled view is offered,
            // and its Button is cached in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());

            // The listener is replaced on each bind so a recycled row captures its current
            // position.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
              //      线路地址
                    AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);
                  // Positions 0 to 3 map to route numbers "1" to "4".
                  xianlu_duibi=""+(position+1);
                    // For example, route 2 with 3 passengers gives 120 × 3 = 360, shown as ￥360.
                    // If no count is chosen yet, jiage keeps its old value (0 at first) and that
                    // is what gets displayed.
                    if (xianlu_duibi.equals("1")){       danjia=100;
                        if (shuliang !=0){  jiage=danjia*shuliang;      }
                        fenshu_s.setText("￥"+jiage);}
                    if(xianlu_duibi.equals("2")){    danjia=120;
                        if (shuliang !=0){jiage=danjia*shuliang;     }
                        fenshu_s.setText("￥"+jiage);  }
                    if (xianlu_duibi.equals("3")){        danjia=110;
                         if (shuliang !=0){jiage=danjia*shuliang;  }
                        fenshu_s.setText("￥"+jiage); }
                    if (xianlu_duibi.equals("4")){    danjia=105;
                        if (shuliang !=0){jiage=danjia*shuliang;   }
                        fenshu_s.setText("￥"+jiage);     }

                    // Reads the route text from dingzhi_list, the same list this adapter holds.
                    xianlu.setText(dingzhi_list.get(position).getLinkurl());
                    xianlu.setTextColor(getResources().getColor(R.color.lanshe));
                    pw_list.dismiss();
                }
            });

            return convertView;
        }


    }


    // 线路选择的
    public void xuanzhe_xianlu(View v) {
        // Clearing first stops every toggle from appending another four entries to the list.
        dingzhi_list.clear();
        list_pop();
        // Acts as a toggle: it dims the background and shows the popup at the bottom, or restores
        // full brightness and hides it if it is already showing.
        if (!pw_list.isShowing()) {
           DUIBI="1";
        AMapUtil.setBackgroundAlpha(this,0.5f);//设置背景变暗
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this,1.0f);//设置为变亮的值
            pw_list.dismiss();
        }
    }

    // 退出选择路线pop
    public void quxiao_pop(View v) {
        AMapUtil.setBackgroundAlpha(this, 1.0f);//取消背景透明
        pw_list.dismiss();
    }

  // 选择人数
   public void yi(View v){
       // Each count handler sets the text and numeric count, recomputes the fare from the current
       // unit price, and shows the selected image only on its own button while resetting the other
       // four.
       ren_shu="1";
       shuliang=1;  //便于逻辑的 选中之后总价
           jiage=danjia*shuliang;  fenshu_s.setText("￥"+jiage);
       yi.setImageDrawable(this.getResources().getDrawable(R.drawable.one_s));
       er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
       shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
       shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
       wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
   }

    public void er(View v){
        ren_shu="2";
        shuliang=2;
          // For example, with route 1 (100 each) the fare becomes 200; with no route picked it
          // becomes 0.
          jiage=danjia*shuliang;  fenshu_s.setText("￥"+jiage);
        yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(this.getResources().getDrawable(R.drawable.two_s));
        shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
    }
    public void shan(View v){
        ren_shu="3";
        shuliang=3;
           jiage=danjia*shuliang; fenshu_s.setText("￥"+jiage);
        yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(this.getResources().getDrawable(R.drawable.threen_s));
        shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
    }
    public void shi(View v){
        ren_shu="4";
        shuliang=4;
           jiage=danjia*shuliang;  fenshu_s.setText("￥"+jiage);
        yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(this.getResources().getDrawable(R.drawable.four_s));
        wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
    }
    public void wu(View v){
        ren_shu="5";
        shuliang=5;
         jiage=danjia*shuliang; fenshu_s.setText("￥"+jiage);
        yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(this.getResources().getDrawable(R.drawable.five_s));
    }

    // 确认之后数据交互的 走的什么样的线
    public void jichang(){ //线路 人数  金额
        // Repeats the xiayibu checks because jichang runs from the dialog and submits only when
        // all four values are set.
        if (xianlu_duibi!=null&&ren_shu!=null&&jiage!=0&&selectedTime!=null){
            // Element 1 is sent as userId, element 3 as linkman (URL-encoded) and element 0 as
            // linkman_number.
            String[] yoas_s=denglu_cu.jies();
            String   regpath  ;
            try {
                // Only the time and the linkman are URL-encoded as UTF-8, since the time holds a
                // space and a colon; the other values are appended as they are.
                regpath  =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?userId="+yoas_s[1]+"&project=5&allow_circuit=3&vehicle_model_classify=3&way="+xianlu_duibi
                        +"&riding_number_people="+ren_shu+"&car_fare="+jiage+"&indent_time="+ URLEncoder.encode(""+selectedTime,"utf-8")+"&linkman="+URLEncoder.encode(""+yoas_s[3],"utf-8")+"&linkman_number="+yoas_s[0];
                Log.i("返回值----",regpath);
                HttpUtil.doPostConsignJson(regpath, "AD_YHXD_KUAIC", null,
                        new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                                VolleyUnInterfaceJson.mErrorListener) {
                            @Override
                            public void onSuccess(JSONObject jsonObj) {
                                try {
                                    // A "code" of "0" means the order was accepted, and its
                                    // expressId is stored in the static HomeFrameActivity.shiji_id
                                    // before moving to payment.
                                    if (jsonObj.getString("code").equals("0")) {  HomeFrameActivity.shiji_id=jsonObj.getString("expressId");
                                        Log.i("jsonObj返d回值----",jiage+"");
                                        Intent intent = new Intent();
                                        intent.setClass(AirportPass.this, PaymentActivy.class);
                                        intent.putExtra("payItem", "1");
                                        // The payment screen receives the integer fare as text,
                                        // e.g. "360".
                                        intent.putExtra("money", String.valueOf(jiage)); //支付金额
                                        AirportPass.this.startActivity(intent);
                                        pbLarge.setVisibility(View.GONE);
                                    }else{
                                        Log.i("jsonObj返回值----","失败");
                                        Toast.makeText(AirportPass.this,"订单提交失败，请重试",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // A reply missing "code" or, on success, "expressId" ends
                                    // here, and the user sees no message.
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(VolleyError error) {
                                LogUtil.i(error.toString());
                                // Network or server failures only show a toast; the entered data
                                // stays as it was, so the user can confirm again.
                                Toast.makeText(AirportPass.this,"网络异常，订单提交失败",Toast.LENGTH_SHORT).show();
                            }});

            } catch (UnsupportedEncodingException e1) {    e1.printStackTrace();}
        }else{ Toast.makeText(this,"请完整填写数据",Toast.LENGTH_SHORT).show();}
    }

    // 数据填写完整后弹出确认对话框
    public void xiayibu(View v){
        // A nonzero fare here also implies that both a route and a count have been chosen.
        if (xianlu_duibi!=null&&ren_shu!=null&&jiage!=0&&selectedTime!=null) {
            showWXLogDialog();
          }else{ Toast.makeText(this,"请完整填写数据",Toast.LENGTH_SHORT).show();}
    }

    @Override													//  PickTimeView 中的接口回调 回返回上车时间
    public void onSelected(PickTimeView view, long timeMillis) {

        if (view == pickTime) {
            // Stores both the formatted text and the raw millis; the popup's confirm listener
            // compares the millis and qureng(View) compares the text.
            selectedTime=(sdfTime.format(timeMillis));
            xuanze_shijian = timeMillis;
            tvSelected.setText(selectedTime);

            // 判断时间，距离上车不可以超过3天
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间s
            String strs = sdfTime.format(curDate);
            if (selectedTime != null) {
                try {
                    // Both strings parse without a year, so they land in the same default year and
                    // the difference reflects only month, day and time.
                    Date beginTime = sdfTime.parse(strs);
                    Date endTime = sdfTime.parse(selectedTime);
                    //得到时间差值ms
                    long beginTimes = endTime.getTime();
                    long endTimes = beginTime.getTime();
                    long diff = beginTimes - endTimes;

                    // Integer division truncates: from day 1 10:00 to day 4 10:00 gives 3 and is
                    // flagged, while day 4 09:59 gives 2 and is accepted.
                    if (diff / 86400000L >= 3) { // 86400000 为一天的毫秒数
                        tvSelected.setText(selectedTime+"(只能预约3天)");
                        yuyue_time="1"; //1表示有问题
                    }else{
                        yuyue_time="2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Performs the same confirm flow as the popup's confirm listener, but compares the year-less
     * "MM-dd HH:mm" strings and leaves the label color unchanged.
     */
    public void qureng(View v) {
            if (yuyue_time.equals("1")) {
                Toast.makeText(this,"请重新选择",Toast.LENGTH_SHORT).show();
            } else {
                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间s
                String strs = sdfTime.format(curDate);
                if (selectedTime!= null) {
                    try {
                        Date beginTime = sdfTime.parse(strs);
                        Date endTime = sdfTime.parse(selectedTime);
                        //得到时间差值ms
                        long beginTimes = endTime.getTime();
                        long endTimes = beginTime.getTime();
                        // Both values are whole minutes parsed from the same pattern, so only a
                        // later minute gives a positive difference.
                        long diff = beginTimes - endTimes;

                        if (diff > 0) { //现在到预约时间~
                            shijian.setText(selectedTime);
                            AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                            pw.dismiss();
                        } else {
                            Toast.makeText(AirportPass.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
                    selectedTime =strs;
                    shijian.setText(selectedTime);
                    pw.dismiss();
                }
            }
    }

    /**
     * Closes the time popup and restores full background brightness without changing any chosen
     * value.
     */
    public void quxiao(View v) {
            AMapUtil.setBackgroundAlpha(AirportPass.this, 1.0f);//取消背景透明
            pw.dismiss();
    }



    // 选择上车时间
    public void shijian_s(View V){
        // Acts as a toggle like xuanzhe_xianlu: it dims and shows the time popup, or restores full
        // brightness and hides it.
        if (!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha(this,0.5f);//设置背景变暗
            pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(this,1.0f);//设置为变亮的值
            pw.dismiss();
        }
    }


    /**
     * Shows a custom confirm dialog. setContentView is called after show() because AlertDialog
     * sets up its own window content when first shown, and setting the custom layout afterwards
     * keeps it.
     */
    private void showWXLogDialog() {
        final Dialog dialog;
       View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog,null);
        TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("确认提交订单？");
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog closes whatever the submission result; any error appears as a toast
                // from jichang.
                jichang();  // 机场通 去支付
                dialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
