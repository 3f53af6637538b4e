/*
 * Shows the details of an order the driver has taken and runs a two-tap button flow: the first tap
 * switches the button to the drop-off stage, and the second posts order completion to the server.
 * All displayed values are read once in onCreate from static fields on JIE_BU_JIE.
 * JIE_BU_JIE.huoche equal to "2" selects freight wording and the lorry endpoint; any other value
 * selects passenger wording and the express endpoint. The field ches records the stage between
 * taps. Navigation opens only while HomeFrameActivity.kaisjidu is not the text "null".
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.navigation.GPSNaviActivity;
import com.hk.meltavo.car.activity.Order_kuaiche;
import com.hk.meltavo.car.activity.truck.HuoChe_jiedan_Activity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

/**
 * 我的订单  司机接单
 *  货车   传过来的值  2      有重量   时间   订单编号
 * **/
public class WoDeDingDan extends Activity {
    private ImageLoader loader;
    private DisplayImageOptions options;
    String regpath;
    TextView name_w,linkman,juli_w,liuyan_w,rs_w;
    LinearLayout quxie_w,xianshi,fanhui_woddiandan,zhongtudian_waiwei_er,zhongtudian_waiwei_yi;
    TextView dindan_w,chexing,zhotudian_er,zhotudian,shangche_didian_daiquer,midi_didian_daiqur,shijian_w,zhongliang,takes_time;
    RelativeLayout daohang_w;
 /**
  * driver_number_text starts as "0" and is replaced with JIE_BU_JIE.tel in onCreate; the dianhua
  * icon dials this number.
  */
 ImageView  dianhua,driver_number,toxiang_jiedan; String driver_number_text="0";TextView cheke,jie_c;
/**
 * Stage marker for qujiechengke_s: "6" means the first tap has not happened yet, "5" means it has;
 * any value other than "6" sends the completion request.
 */
String ches="6";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.wo_de_ding_dan_siji_jiedan);   //货车  接 客车   小心货车

        zhongliang=(TextView)findViewById(R.id.zhongliang);
        // Absence is signalled by the literal string "null", so the weight label is shown for any
        // other text; a real Java null here would make equals throw NullPointerException.
        if (!JIE_BU_JIE.zhongliang_xia.equals("null")){
            zhongliang.setVisibility(View.VISIBLE);
            zhongliang.setText(" "+ JIE_BU_JIE.zhongliang_xia+"kg ");
        }
        shijian_w=(TextView)findViewById(R.id.shijian_w);
        shijian_w.setText(JIE_BU_JIE.time_daiquer_text);
       xianshi=(LinearLayout)findViewById(R.id.xianshi);
        xianshi.setVisibility(View.VISIBLE);
        linkman=(TextView)findViewById(R.id.linkman);
        linkman.setText(" 联系人:"  + JIE_BU_JIE.nick_name+" ");
        takes_time=(TextView)findViewById(R.id.takes_time);
        // Same "null"-text convention: the taking time is hidden when absent and otherwise shown
        // as received.
        if (JIE_BU_JIE.time_daiquer_wo.equals("null")){
            takes_time.setVisibility(View.GONE);
        }else{
            takes_time.setText(JIE_BU_JIE.time_daiquer_wo);
        }
        chexing=(TextView) findViewById(R.id.chexing);
        chexing.setText(JIE_BU_JIE.chexing_text);
        /**中途点 两个**/
        zhotudian=(TextView)findViewById(R.id.zhotudian);
        zhotudian_er=(TextView)findViewById(R.id.zhotudian_er);
        zhongtudian_waiwei_er=(LinearLayout)findViewById(R.id.zhongtudian_waiwei_er);
        zhongtudian_waiwei_yi=(LinearLayout)findViewById(R.id.zhongtudian_waiwei_yi);
        // Two different numbers are used: tel, dialed by the dianhua icon, and call_wo, dialed by
        // the driver_number icon through dianhua_s.
        driver_number_text=JIE_BU_JIE.tel;
        // Each intermediate-stop row is made visible only for a non-empty string, so an empty
        // interrupt_one or interrupt_two leaves that row untouched.
        if (JIE_BU_JIE.interrupt_one.length()>0){
            zhongtudian_waiwei_yi.setVisibility(View.VISIBLE);
            zhotudian.setText(JIE_BU_JIE.interrupt_one);
        }
        if (JIE_BU_JIE.interrupt_two.length()>0){
            zhongtudian_waiwei_er.setVisibility(View.VISIBLE);
            zhotudian_er.setText(JIE_BU_JIE.interrupt_two);
        }
       fanhui_woddiandan=(LinearLayout)findViewById(R.id.fanhui_woddiandan);
        fanhui_woddiandan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
        driver_number=(ImageView)findViewById(R.id.driver_number);
        driver_number.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dianhua_s();
            }
        });
        dianhua=(ImageView)findViewById(R.id.dianhua);
        dianhua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                call( driver_number_text);
            }
        });
        /**乘客  名字**/
         name_w=(TextView)findViewById(R.id.name_w);
        name_w.setText(JIE_BU_JIE.name_wo);
       daohang_w =(RelativeLayout)findViewById(R.id.daohang_w);
        daohang_w.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            daohang_sss();
            }
        });
       quxie_w=(LinearLayout)findViewById(R.id.quxie_w);
        quxie_w.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                qujiechengke_s();
            }
        });
        /**车客**/
      cheke=(TextView)findViewById(R.id.cheke);
        jie_c=(TextView)findViewById(R.id.jie_c);
       /**人数**/
        rs_w=(TextView)findViewById(R.id.rs_w);
        /**乘客留言**/
      liuyan_w=(TextView)findViewById(R.id.liuyan_w);
      liuyan_w.setText("乘客留言："+  JIE_BU_JIE.liuyan_wo);
        midi_didian_daiqur = (TextView) findViewById(R.id.midi_didian_daiqur);

      shangche_didian_daiquer =(TextView)findViewById(R.id.shangche_didian_daiquer); //我的上车点
        shangche_didian_daiquer.setText(JIE_BU_JIE.shangche_didian_daiquer_wo);
        midi_didian_daiqur.setText(JIE_BU_JIE.midi_didian_daiqur_wo);     //我的目的点
     /**航程**/
        juli_w=(TextView)findViewById(R.id.juli_w);
        if (JIE_BU_JIE.lucheng_wo.equals("null")){
            juli_w.setVisibility(View.GONE);
        }else{
            juli_w.setText("全程约"+JIE_BU_JIE.lucheng_wo+"公里");
        }

/**订单****/
      dindan_w =(TextView)findViewById(R.id.dindan_w);
      dindan_w.setText("订单编号："+ JIE_BU_JIE.dingdan);
        /**头像**/
       toxiang_jiedan=(ImageView) findViewById(R.id.toxiang_jiedan);
        loader=ImageLoader.getInstance();
        // The same loading drawable stands in while loading, for an empty URI and on failure, so a
        // broken avatar looks the same as one still loading.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(1000)) // 设置图片圆角角度弧度是宽度的一半
                .cacheInMemory(true) // default
                .cacheOnDisk(true) // default
                .considerExifParams(true) // default
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        loader.displayImage(JIE_BU_JIE.image_wo,toxiang_jiedan,options);


     // 2 为货车

   if (JIE_BU_JIE.huoche.equals("2")){
       jie_c.setText("去拉货");
       cheke.setVisibility(View.GONE);
       // A count of exactly "0" hides the people row; any other text is shown, labelled as riders
       // for freight or passengers otherwise.
       if (JIE_BU_JIE.reshu_daique_wo.equals("0")){
           rs_w.setVisibility(View.GONE);
       }else{
            rs_w.setText("跟车人数:"+JIE_BU_JIE.reshu_daique_wo);
       }
   }else{
    cheke.setVisibility(View.VISIBLE);
    jie_c.setText("乘客");
    cheke.setText("上车");
       if (JIE_BU_JIE.reshu_daique_wo.equals("0")){
           rs_w.setVisibility(View.GONE);
       }else{
           rs_w.setText(JIE_BU_JIE.reshu_daique_wo+"位乘客");
       }
   }

    }

    /**
     * 电话
     * **/
    public void dianhua_s(){
        Log.i("电话",JIE_BU_JIE.call_wo);
        call(JIE_BU_JIE.call_wo);
    }

    // 拨打电话办法
    private void call(String pho) {

        // ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms
        // the call.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + pho));
        // NEW_TASK lets the dialer start in its own task rather than on top of this activity's
        // stack.
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(call);
    }
    public void onBackPressed() {
        finish();
    }
    /**
     *  点击  去接乘客   上车   下车
     *  货车   去拉货   卸货   完成
     * **/
public void qujiechengke_s (){
    // First tap: relabels and recolours the button for the drop-off stage without any network
    // request.
    if (ches.equals("6")){  //去接成功  变色  变字 变次数    ches==5
        if (JIE_BU_JIE.huoche.equals("2")){
            cheke.setVisibility(View.VISIBLE);
            quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
            jie_c.setText("卸货");
            jie_c.setTextColor(getResources().getColor(R.color.lanshe));
            cheke.setText("完成");
            cheke.setTextColor(getResources().getColor(R.color.lanshe)); //变色 圆角按钮
        }else{
            quxie_w.setBackgroundResource(R.drawable.yuanjiatoxian_woddd_siji);
            jie_c.setText("乘客");
            jie_c.setTextColor(getResources().getColor(R.color.lanshe));
            cheke.setText("下车");
            cheke.setTextColor(getResources().getColor(R.color.lanshe));  //变色 圆角按钮
        }
        // Navigation is revealed only when kaisjidu holds something other than the text "null",
        // matching the guard in daohang_sss.
        if (!HomeFrameActivity.kaisjidu.equals("null")){
            daohang_w.setVisibility(View.VISIBLE);
        }
        // From here every further tap goes to jiedan_s, including repeated taps after a failed
        // request, since ches is never reset.
        ches="5";
    }else{           //完成订单
        jiedan_s();
    }
}
    /**
     *   完成  请求数据
     * **/
    public  void  jiedan_s(){
        // Chooses the endpoint by order type: for example, with HOST H, a freight order id 12 and
        // driver id 34 the path is H +
        // "/ninetyNineOpen/lorry/setSuccessfulOrder.do?lorryId=12&driverId=34". The order id comes
        // from the static dingdain_id of HuoChe_jiedan_Activity or Order_kuaiche, and the driver
        // id from index 4 of the array returned by jies(), which must therefore have at least five
        // elements.
        if (JIE_BU_JIE.huoche.equals("2")){
            DENGLI_I denglu_cu = new DENGLI_I(WoDeDingDan.this);
            String[] suju = denglu_cu.jies();
            regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setSuccessfulOrder.do?lorryId="+HuoChe_jiedan_Activity.dingdain_id+"&driverId="+suju[4];
        }else{
            DENGLI_I denglu_cu = new DENGLI_I(WoDeDingDan.this);
            String[] suju = denglu_cu.jies();
            regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setSuccessfulOrder.do?expressId="+Order_kuaiche.dingdain_id+"&driverId="+suju[4];
        }
        Log.i("返回值----",regpath);
        // All parameters travel in the query string, and the body argument is null. The activity
        // closes only on success; on error it stays open with a toast, so the driver can tap again
        // to retry.
        HttpUtil.doPostConsignJson(regpath,"WoDeDingDan",null, new VolleyUnInterfaceJson(WoDeDingDan.this, VolleyUnInterfaceJson.mListener,VolleyUnInterfaceJson.mErrorListener) {
            public void onSuccess(JSONObject jsonObj) {
                Log.i("接单成功返回值----",jsonObj.toString());
                finish();
            }
            @Override
            public void onError(VolleyError error) {
                LogUtil.i( error.toString());
                Toast.makeText(WoDeDingDan.this, "订单完成失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /***
     *   点击导航
     * **/
  public void  daohang_sss(){
      // Without this guard the button does nothing, so tapping navigation before kaisjidu is set
      // to something other than "null" is silently ignored.
      if (!HomeFrameActivity.kaisjidu.equals("null")){
          startActivity(new Intent(WoDeDingDan.this,GPSNaviActivity.class));
      }
  }
    /**
     * 设置或取消透明状态栏标志 FLAG_TRANSLUCENT_STATUS
     */

    private void setTranslucentStatus(boolean on) {
        // Reads the current window attributes, sets or clears only the translucent-status bit and
        // writes them back, leaving every other flag as it was: OR adds the bit, and AND with its
        // complement removes it.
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
    @Override
    protected void onRestart() {
        // Only logs the return to this screen; the labels set in onCreate and the ches stage are
        // kept, because onCreate does not run again on restart.
        Log.i("返回值----", "回来了");
        super.onRestart();
    }
}
