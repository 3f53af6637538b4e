/*
 * Shows the order-count screen. onCreate binds four count labels and six clickable rows, then
 * qingqiu posts the cached driver id to the order-count endpoint and copies number1 to number4
 * into shuliang1 to shuliang4 when code is "0". Each tapped row except fanhui writes a status
 * string into the static Home.ZHUANGTAI and then opens DaiQueRen, so the choice travels through
 * shared static state rather than the Intent. onRestart calls qingqiu again, so the counts are
 * fetched anew whenever the screen returns from being stopped.
 */
package com.hk.meltavo.myself.Mywo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.QuXiaofei.DaiQueRen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class WoDeDINDan extends Activity {
    LinearLayout fanhui,daiquren,yijingquedeing,qupingfen,wangcheng;
   RelativeLayout wodshouchang;

    /**
     * shuliang1 to shuliang4 are written only on a successful response with code "0"; on error or
     * any other code they keep their previous text.
     */
    TextView etTest,shuliang1,shuliang2,shuliang3,shuliang4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fabu_layout);
        // Home.ZHUANGTAI_dingdan is a different static field from Home.ZHUANGTAI; it is reset to
        // "2" each time this screen is created.
        Home.ZHUANGTAI_dingdan="2";
        SysApplication.getInstance().addActivity(this);
        etTest=findViewById(R.id.etTest_s);
        shuliang1=findViewById(R.id.shuliang1);
        shuliang2=findViewById(R.id.shuliang2);
        shuliang3=findViewById(R.id.shuliang3);
        shuliang4=findViewById(R.id.shuliang4);
        etTest.setText("我的订单");
        fanhui=(LinearLayout) findViewById(R.id.fanhui);
        daiquren=(LinearLayout) findViewById(R.id.daiquren);
        yijingquedeing=(LinearLayout) findViewById(R.id.yijingquedeing);
        qupingfen=(LinearLayout) findViewById(R.id.qupingfen);
        wangcheng=(LinearLayout) findViewById(R.id.wangcheng);
        wodshouchang=(RelativeLayout)findViewById(R.id.wodshouchang);
        // Each row gets its own MyClickListener instance, but the class holds no state and
        // branches only on the clicked view's id.
        fanhui.setOnClickListener(new MyClickListener());
        daiquren.setOnClickListener(new MyClickListener());
        yijingquedeing.setOnClickListener(new MyClickListener());
        qupingfen.setOnClickListener(new MyClickListener());
        wangcheng.setOnClickListener(new MyClickListener());
        wodshouchang.setOnClickListener(new MyClickListener());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Counts are requested here and again in onRestart rather than in onResume, so a first
        // start does not fetch twice.
        qingqiu();
    }
     /**
      * Sets or clears only FLAG_TRANSLUCENT_STATUS with a bit mask and leaves every other window
      * flag as it was; on=false ANDs the flags with the inverted bit.
      */
     @TargetApi(Build.VERSION_CODES.KITKAT)
     public void setTranslucentStatus(boolean on) {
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
     * 请求网络
     */
    public void qingqiu(){
        DENGLI_I denglu_cu=new DENGLI_I(WoDeDINDan.this);
        String[] yoas_s = denglu_cu.jies();
        // Slot 4 of the cached login array is the same slot Xiugaizhil keeps as driverId.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getIndentTypeStateNumber.do?driverId=" + yoas_s[4];
        Log.i("返回值----", regpath);
        // The body argument is null, so the only input is the query string in the URL.
        HttpUtil.doPostConsignJson(regpath, "WoDeDINDan", null, new VolleyUnInterfaceJson(
                WoDeDINDan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    // A missing key throws JSONException, which is printed and stops the remaining
                    // updates; for example, if number3 is absent, shuliang1 and shuliang2 get new
                    // values while shuliang3 and shuliang4 keep their old ones.
                    if (jsonObj.getString("code").equals("0")) {
                        shuliang1.setText(""+jsonObj.getString("number1"));
                        shuliang2.setText(""+jsonObj.getString("number2"));
                        shuliang3.setText(""+jsonObj.getString("number3"));
                        shuliang4.setText(""+jsonObj.getString("number4"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failure is only logged; the labels keep whatever they showed before.
                LogUtil.i(error.toString());

            }
        });

        }
    /**
     * Maps rows to status strings: daiquren "1", yijingquedeing "2", qupingfen "3", and both
     * wangcheng and wodshouchang "4". The static field is written before startActivity, so it is
     * already set when DaiQueRen starts.
     */
    class MyClickListener implements  View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The Intent is built for every click; the fanhui branch only finishes and never uses
            // it.
            Intent intent = new Intent();
            switch (view.getId()){
                case  R.id.fanhui:
                    WoDeDINDan.this.finish();

                    break;
                case  R.id.daiquren:
                    intent.setClass(WoDeDINDan.this, DaiQueRen.class);
                    Home.ZHUANGTAI="1";
                    WoDeDINDan.this.startActivity(intent);
                    break;
                case  R.id.yijingquedeing:
                    Home.ZHUANGTAI="2";
                    intent.setClass(WoDeDINDan.this, DaiQueRen.class);
                    WoDeDINDan.this.startActivity(intent);
                    break;
                case  R.id.qupingfen:
                    Home.ZHUANGTAI="3";
                    intent.setClass(WoDeDINDan.this, DaiQueRen.class);
                    WoDeDINDan.this.startActivity(intent);
                    break;
                case  R.id.wangcheng:
                    //已完成!
                    Home.ZHUANGTAI="4";
                    intent.setClass(WoDeDINDan.this, DaiQueRen.class);
                    WoDeDINDan.this.startActivity(intent);
                    break;
                case R.id.wodshouchang:
                    Home.ZHUANGTAI="4";
                    intent.setClass(WoDeDINDan.this, DaiQueRen.class);
                    WoDeDINDan.this.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Runs when the stopped activity comes back, for example on return from DaiQueRen, so the
     * counts are requested again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        qingqiu();
        //重新启动
    }
}
