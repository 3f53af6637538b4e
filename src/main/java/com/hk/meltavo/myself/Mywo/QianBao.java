/*
 * Shows a wallet screen with three balances fetched from the server, and links to payment, top-up
 * and spending-record screens. onCreate binds the three text views before calling jiage. jiage
 * posts the user id from DENGLI_I to the remaining-sum endpoint and, when the code is "0", writes
 * JJT_integral with a ￥ prefix, user_DRbalance and user_HKbalance into those views. The remaining
 * click handlers each either start one other activity or finish this one.
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.money.SeekBarJd;
import com.hk.meltavo.myself.ExpenseCalendar;
import com.hk.meltavo.myself.IPaymentSMS;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

public class QianBao extends Activity {
    RelativeLayout iPayment;
    TextView jiujiutongjifen_text;
    TextView guorei_text;
    TextView textView19;
    /**
     * Constructed during field initialisation, before onCreate runs; jies() is called on it only
     * later, inside jiage.
     */
    DENGLI_I denglu_cu = new DENGLI_I(QianBao.this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qianban_activity);
        SysApplication.getInstance().addActivity(this);
        iPayment = (RelativeLayout) findViewById(R.id.iPayment);
        // Opens IPaymentSMS through an explicit-class Intent without extras.
        iPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(QianBao.this, IPaymentSMS.class);
                startActivity(intent);
            }
        });
        jiujiutongjifen_text = (TextView) findViewById(R.id.jiujiutongjifen_text);
        guorei_text = (TextView) findViewById(R.id.guorei_text);
        textView19 = (TextView) findViewById(R.id.textView19);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Must run after the findViewById calls above, because its success callback writes into
        // those three text views.
        jiage();
    }

    /**
     * Fetches balances asynchronously and returns nothing; the views change only inside onSuccess.
     * A code other than "0" leaves them showing what the layout set.
     */
    public void jiage() {
        String yoas_s[] = denglu_cu.jies();
        String user_id = yoas_s[1];
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/getRemainingSum.do" + "?userId=" + user_id;

        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "QianBao", null, new VolleyUnInterfaceJson(QianBao.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                try {
                    if (jsonObj.getString("code").equals("0")) {
                        String user_HKbalance = jsonObj.getString("user_HKbalance");
                        String JJT_integral = jsonObj.getString("JJT_integral");
                        String user_DRbalance = jsonObj.getString("user_DRbalance");
                        // Only JJT_integral gets the ￥ prefix; the other two values are shown
                        // exactly as the server sent them.
                        jiujiutongjifen_text.setText("￥" + jsonObj.getString("JJT_integral"));
                        guorei_text.setText(jsonObj.getString("user_DRbalance"));
                        textView19.setText(jsonObj.getString("user_HKbalance"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failure is only logged; the views keep their current text and no retry is
                // made.
                LogUtil.i(error.toString());
            }
        });
    }

    /**
     * fanhui, chongzi and xiaofeijili have the public void name(View) shape a layout
     * android:onClick handler needs; each either finishes this screen or starts another screen by
     * explicit class.
     */
    public void fanhui(View view) {
        finish();
    }

    public void chongzi(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SeekBarJd.class);
        startActivity(intent);
    }

    public void xiaofeijili(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ExpenseCalendar.class);
        startActivity(intent);
    }

    /**
     * Toggles only the translucent-status-bar flag, leaving other window flags unchanged, then
     * applies it with setAttributes.
     */
    public void setTranslucentStatus(boolean on) {
        android.view.Window win = getWindow();
        android.view.WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
