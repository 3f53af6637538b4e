/*
 * Second sign-up screen: tapping the submit button runs register. register sends the phone number
 * held in Register_activity.dianhua and the typed password to the TI_JIAO_PASSWORD address, then
 * handles the JSON reply. register reads etPassword, which findById looks up, and initView
 * attaches register to the button. A progress dialog opened before the request is closed in both
 * the success and the error callback. A code of "0" opens SignInActivity and closes this screen;
 * any other code shows the server's resultText.
 */
package com.hk.meltavo.myself;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.Uris;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第二步: 为 Register_activity 验证过的手机号设置登录密码
 */
public class RegisterPasswordActivity extends BaseHeadActivity {
    private EditText etPassword;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register_password, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        etPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.lay_register));
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        // Both values go through Uri.encode, so an & or = in the password cannot split the query
        // into extra parameters. The pairs are appended directly after TI_JIAO_PASSWORD, with no
        // separator added here.
        String path = Uris.TI_JIAO_PASSWORD + "user_name=" + Uri.encode(Register_activity.dianhua)
                + "&user_word=" + Uri.encode(etPassword.getText().toString());
        showDialog("注册中..");
        HttpUtil.doPostConsignJson(path, "register_password", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                dismissDialog();
                try {
                    // The code is compared as text. A reply without code or resultText throws
                    // JSONException, which is only printed, so the user stays on this screen with
                    // no message.
                    if (jsonObj.getString("code").equals("0")) {
                        showShortToastByString("注册成功");
                        startActivity(new Intent(RegisterPasswordActivity.this, SignInActivity.class));
                        // Finishing removes this step from the back stack, so Back from sign-in
                        // does not return to the password form.
                        finish();
                    } else {
                        showShortToastByString(jsonObj.getString("resultText"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                // The failure is only logged; no message reaches the user.
                LogUtil.i(error.toString());
            }
        });
    }
}
