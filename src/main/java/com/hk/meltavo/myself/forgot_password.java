/*
 * Runs a two-step password reset. huoquyanzhengma sends the typed user name to
 * sendTextMessageCaptcha with type=2 and starts a 60-second countdown on its button. xiayibo then
 * sends the entered code with the user name to updateAmendWord. The string flag sd gates the first
 * step: "2" allows a request, while "1" blocks it until the countdown runnable or the error
 * listener sets it back. On a "0" reply to the second step, the user name is kept in the static
 * name field, ModifypasswordActivity is started and this screen finishes.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

public class forgot_password extends Activity {
    EditText textView9;
    TextView huoquyanchengma;
    /**
     * Static, so the value stays set after this activity finishes and is reachable from anywhere
     * in the process.
     */
    static String name;
    String Return_value;
    EditText yanzhenma_xiugaimima;
    Handler handler = new Handler();
    /**
     * Reset to 60 in huoquyanzhengma before each countdown starts.
     */
    private int recLen = 60;//验证码倒计时秒数
    /**
     * "2" means a new code may be requested; "1" means a countdown is running.
     */
    String sd="2";
    /**
     * Each run either decrements and reposts itself one second later, or, once recLen is 0,
     * restores the button. Example: starting from 60, the first tick shows "59后重新获取", the 60th
     * shows "0后重新获取", and the 61st, about 61 seconds after the tap, resets the text and sets sd to
     * "2".
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (recLen == 0) {
                sd="2";
                huoquyanchengma.setText("获取验证码");
            } else {
                recLen--;
                huoquyanchengma.setText(recLen+"后重新获取");
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        SysApplication.getInstance().addActivity(this);//加入到退出管理器
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        textView9= (EditText) findViewById(R.id.textView9);
        huoquyanchengma= (TextView) findViewById(R.id.huoquyanchengma);
        yanzhenma_xiugaimima= (EditText) findViewById(R.id.yanzhenma_xiugaimima);
    }
    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable cannot touch views of a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    public  void fanhui(View V){
        finish();
    }


    //下一步
    public  void xiayibo(View v){
        // Both inputs go through Uri.encode, so spaces, & or = in them cannot break the query
        // string. Empty fields are not checked here; the server's reply decides.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/updateAmendWord.do?code="+Uri.encode(yanzhenma_xiugaimima.getText().toString())+"&user_name="+Uri.encode(textView9.getText().toString());
        HttpUtil.doPostConsignJson(regpath, "change_password ", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("返回值----", jsonObj.toString());
                    // Only code "0" moves on; any other reply toasts resultText and leaves the
                    // user here to retry.
                    if (jsonObj.getString("code").equals("0")){
                        Intent intent = new Intent();
                        // Read from the field when the reply arrives, so any edit made while the
                        // request was in flight is what gets stored.
                        name=textView9.getText().toString();
                        intent.setClass(forgot_password.this, ModifypasswordActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(forgot_password.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                // Network failures are only logged; the user stays on this screen with no message.
                LogUtil.i(error.toString());
            }
        });
    }
    //获取验证码
    public  void huoquyanzhengma(View v){
        // Taps while sd is "1" do nothing, so no second code can be requested during a countdown.
        if (sd.equals("2")) {
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/sendTextMessageCaptcha.do?user_name="+Uri.encode(textView9.getText().toString())+"&type=2";
        Toast.makeText(this,regpath,Toast.LENGTH_SHORT).show();
        // A plain GET through the queue returned by ExampleApplication.getHttpQueues(), not
        // through HttpUtil like xiayibo.
        RequestQueue mQueue = ExampleApplication.getHttpQueues();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,regpath,null ,
                new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject jsonObj) {
                        try {
                            if (jsonObj.getString("code").equals("0")) {
                                Return_value = jsonObj.getString("resultText");
                                Toast.makeText(forgot_password.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                            } else {
                                // A failed reply reads msg rather than resultText; if msg is
                                // missing, the JSONException is only printed.
                                Toast.makeText(forgot_password.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error cancels the countdown and re-enables the button at once instead
                // of waiting out the 60 seconds.
                handler.removeCallbacks(runnable);
                sd="2";
                huoquyanchengma.setText("获取验证码");
                Toast.makeText(forgot_password.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue.add(jsonRequest);
        // The countdown starts as soon as the request is queued, before any reply. recLen is reset
        // each time so a value left by an earlier run does not carry over.
        recLen = 60;
        handler.postDelayed(runnable, 1000);//一秒后开始倒计时
        // Set after the first tick is posted; it blocks further requests until the countdown
        // reaches 0 or the error listener clears it.
        sd="1";
        }
    }
}
