/*
 * Shows the consumption screen: four status counts fetched from the server, a row of status panels
 * that each open an order list, and an optional entry for other orders. onCreate binds the views,
 * attaches one shared click listener, sets the static Home.ZHUANGTAI_dingdan flag, starts the
 * count request and picks the heading from Home.vehicle_model. Each status click writes a code
 * into the static Home.ZHUANGTAI and then starts DaiQueRen. qingqiu runs again in onRestart, so
 * the counts are refreshed when the user comes back from a launched screen.
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.content.Intent;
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
import com.hk.meltavo.car.activity.Helse.Truck_other_items;
import com.hk.meltavo.myself.QuXiaofei.DaiQueRen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.jauker.widget.BadgeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消费
 */
public class MyXiaofei extends Activity {
    /**
     * shuliang1 to shuliang4 receive number1 to number4 from the count response, in that order.
     */
    TextView etTest_s,shuliang1,shuliang2,shuliang3,shuliang4,tishi;//查询代表发货的数量

    LinearLayout fanhui,daiquren,qupingfen,wangcheng,
            yijingquedeing;//消费流程点击的
    RelativeLayout other_consumption,//除专线运输以外的消费订单
            wodshouchang;//我的收场
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.my_xiao_fei);
        etTest_s = (TextView) findViewById(R.id.etTest_s);

        shuliang1 = (TextView) findViewById(R.id.shuliang1);
        shuliang2 = (TextView) findViewById(R.id.shuliang2);
        shuliang3 = (TextView) findViewById(R.id.shuliang3);
        shuliang4 = (TextView) findViewById(R.id.shuliang4);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        daiquren = (LinearLayout) findViewById(R.id.daiquren);
        tishi = (TextView)findViewById(R.id.tishi);
        //提示代收获的个数
        BadgeView badgeView = new BadgeView(this);
        //target为View，可以是Button、TextView等
        badgeView.setTargetView(daiquren);
        // The badge is a local attached to daiquren with a fixed count of 0; no reference is kept,
        // so nothing in this class changes it afterwards.
        badgeView.setBadgeCount(0);

        other_consumption = (RelativeLayout) findViewById(R.id.other_consumption);

        yijingquedeing = (LinearLayout) findViewById(R.id.yijingquedeing);
        qupingfen= (LinearLayout) findViewById(R.id.qupingfen);
        wangcheng = (LinearLayout) findViewById(R.id.wangcheng);
        wodshouchang = (RelativeLayout) findViewById(R.id.wodshouchang);

        MyClickListener myClickListener = new MyClickListener();
        other_consumption.setOnClickListener(myClickListener);
        fanhui.setOnClickListener(myClickListener);
        daiquren.setOnClickListener(myClickListener);
        yijingquedeing.setOnClickListener(myClickListener);
        qupingfen.setOnClickListener(myClickListener);
        wangcheng.setOnClickListener(myClickListener);
        wodshouchang.setOnClickListener(myClickListener);

        //待确认 标记 1 = 代确认
        Home.ZHUANGTAI_dingdan = "1";
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Android does not call onRestart on first creation, so this call loads the counts the
        // first time and onRestart covers later returns.
        qingqiu(); //请求数量接口
        //标识载重车 还是快车 快车不显示

        //vehicle_model 车型ID 1专线车 2载重车
        if (Home.vehicle_model.equals("1")){
            // Home.vehicle_model must be non-null here because equals is called on it; "1" hides
            // other_consumption, and any other value, "2" included, shows it.
            etTest_s.setText("快车订单");
            other_consumption.setVisibility(View.GONE);
        }else{
            etTest_s.setText("货车订单");
            other_consumption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One instance serves all seven clickable views and tells them apart by view id.
     */
    class MyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // A fresh Intent is built on every click; the fanhui branch never uses it.
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.fanhui:
                    finish();
                    break;
                //除专线运输以外的消费订单
                case R.id.other_consumption:
                    intent.setClass(MyXiaofei.this, Truck_other_items.class);
                    startActivity(intent);
                    break;
                //待确认
                case R.id.daiquren:
                    intent.setClass(MyXiaofei.this, DaiQueRen.class);
                    // All status branches open the same DaiQueRen class, so the code written to
                    // the static Home.ZHUANGTAI (10, 2, 3, 4 or 3) is the only thing that differs;
                    // it is written before startActivity is called.
                    Home.ZHUANGTAI = "10";
                    startActivity(intent);
                    break;
                //1.已确认
                case R.id.yijingquedeing:
                    Home.ZHUANGTAI = "2";
                    intent.setClass(MyXiaofei.this, DaiQueRen.class);
                    startActivity(intent);
                    break;
                //2.取货中
                case R.id.qupingfen:
                    Home.ZHUANGTAI = "3";
                    intent.setClass(MyXiaofei.this, DaiQueRen.class);
                    startActivity(intent);
                    break;
                //3.完成
                case R.id.wangcheng:
                    Home.ZHUANGTAI = "4";
                    intent.setClass(MyXiaofei.this, DaiQueRen.class);
                    startActivity(intent);
                    break;
                case R.id.wodshouchang:
                    // This writes "3", the same code as the qupingfen branch, so both open
                    // DaiQueRen with the same state.
                    Home.ZHUANGTAI = "3";
                    intent.setClass(MyXiaofei.this, DaiQueRen.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    //设置透明
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit; if flags were 0x0 they become exactly that
            // bit, and any other bits already set are kept.
            winParams.flags |= bits;
        } else {
            // AND with the inverted mask clears only that bit and leaves every other flag as it
            // was.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    //请求接口 显示个数
    public void qingqiu(){
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // Element 1 of the returned array is used as the user id, so the array needs at least two
        // entries.
        String[] yoas_s = denglu_cu.jies();
        // Both values are appended to the query string without encoding.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getIndentTypeStateNumber.do?userId=" + yoas_s[1] +
                "&vehicle_model=" + Home.vehicle_model;
        Log.i("返回值----", regpath);
        // The body argument is null; every parameter travels in the URL.
        HttpUtil.doPostConsignJson(regpath, "MyXiaofei", null, new VolleyUnInterfaceJson(this,VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    //code0是成功
                    if (jsonObj.getString("code").equals("0")){
                        // getString throws JSONException for a missing key, so if number3 is
                        // absent, labels 1 and 2 are updated while 3 and 4 keep their old text.
                        shuliang1.setText( "" + jsonObj.getString("number1"));
                        shuliang2.setText( "" + jsonObj.getString("number2"));
                        shuliang3.setText( "" + jsonObj.getString("number3"));
                        shuliang4.setText( "" + jsonObj.getString("number4"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors are only logged, so the labels keep whatever they showed before.
                LogUtil.i(error.toString());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        qingqiu();
    }
}
