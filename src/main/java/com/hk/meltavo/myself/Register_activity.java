/*
 * Verifies a phone number with an SMS code as one registration step. yanchengm() requests a code.
 * Once the server accepts, it starts a countdown in runnable that re-posts itself on handler each
 * second and keeps isTime false, which blocks another request. xiayibo() sends the typed phone and
 * code to the server, and a reply code of 0 moves on to RegisterPasswordActivity. Both back paths
 * return to SignInActivity.
 */
package com.hk.meltavo.myself;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

public class Register_activity extends BaseActivity {
    /**
     * Static, so the number typed at verification is still held after this activity finishes.
     */
    static String dianhua;
    TextView huoquyanchengma;
    EditText textView9;
    TextView yanzhenma;
    LinearLayout xiayibu;
    String Return_value;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The field is declared as TextView but bound to an EditText, a TextView subclass, so
        // getText() returns what the user typed.
        yanzhenma = (EditText) findViewById(R.id.yanzhenma);
        textView9 = findViewById(R.id.textView9);
        huoquyanchengma = findViewById(R.id.huoquyanchengma);
        xiayibu = findViewById(R.id.xiayibu);
    }

    /**
     * Button handler; it only forwards to comparison().
     */
    public void xiayibo(View v) {
        comparison();
    }

    /**
     * 短信与电话验证
     */
    public void comparison() {
        dianhua = textView9.getText().toString();
        String yanzhenma_s = yanzhenma.getText().toString();
        // Phone and code go through Uri.encode, so characters such as & or spaces cannot split the
        // query string.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/judgeUserPayPassword?code=" + Uri.encode(yanzhenma_s) + "&userName=" + Uri.encode(dianhua);
        Log.i("regpath", regpath);
        HttpUtil.doPostConsignJson(regpath, "ASK_LIST_PRO", null, new VolleyUnInterfaceJson(Register_activity.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("返回值----", jsonObj.toString());
                try {
                    String code = jsonObj.getString("code");
                    // Only code 0 acts. Other replies are logged above and otherwise leave the
                    // screen as it is.
                    if (code.equals("0")) {
                        //成功  进行下一步
                        Intent intent = new Intent();
                        intent.setClass(Register_activity.this, RegisterPasswordActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });
    }

    /**
     * Replaces this screen with sign-in, the same as the back key below.
     */
    public void fanhui(View V) {
        Intent intent = new Intent();
        intent.setClass(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    //    获取验证码
    Handler handler = new Handler();

    public void yanchengm(View v) {
        // isTime is false while a countdown runs, so taps during that time do nothing.
        if (isTime) {
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/sendTextMessageCaptcha.do?" +
                    "user_name=" + Uri.encode(textView9.getText().toString()) + "&type=1";
            Log.i("regpath", regpath);
            HttpUtil.doPostConsignJson(regpath, "ASK_LIST_PRO", null, new VolleyUnInterfaceJson(Register_activity.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    try {
                        Log.i("返回值----", jsonObj.toString());
                        if (jsonObj.getString("code").equals("0")) {
                            Return_value = jsonObj.getString("resultText");
                            Log.i("返回值----", Return_value);
                            // Drops any pending tick before posting a new one, so only one chain
                            // re-posts itself even if two requests succeed.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 1000);
                            // isTime is cleared only after the server accepts, so a failed request
                            // leaves the button usable.
                            isTime = false;
                        } else {
                            //提示错误码
                            Toast.makeText(Register_activity.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                }
            });
        }

    }

    /**
     * Seconds left before another code can be requested. Each tick lowers it by one, and it
     * returns to 60 when the countdown ends.
     */
    private int recLen = 60;
    //线程接口方法
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first tick, one second after success, turns 60 into 59 and shows 59. The
            // sixtieth tick turns 1 into 0 and shows 0. The sixty-first tick finds 0, so it resets
            // the state and stops re-posting, about 61 seconds in.
            if (recLen == 0) {
                isTime = true;
                // ready for the next countdown
                recLen = 60;
                huoquyanchengma.setText("获取验证码");
            } else {
                recLen--;
                huoquyanchengma.setText(recLen + "后重新获取");
                //循环
                handler.postDelayed(this, 1000);
            }
        }
    };
    private boolean isTime = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so runnable does not touch this screen's views after it is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}
