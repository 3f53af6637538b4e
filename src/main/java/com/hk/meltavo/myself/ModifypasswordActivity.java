/*
 * Sends a new login password together with the name held in forgot_password.name, and closes the
 * screen on success. modify shows a progress dialog, and both callbacks close it.
 */
package com.hk.meltavo.myself;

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
 * 忘记密码第二步: 为 forgot_password 验证过的手机号设置新的登录密码
 */
public class ModifypasswordActivity extends BaseHeadActivity {
    private EditText etPassword;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_password, true);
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
        setTitle(getString(R.string.lay_forgot_password));
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });
    }

    private void modify() {
        // Both values go through Uri.encode, so characters like & or spaces stay inside their own
        // parameter; a password "a&b" is sent as "a%26b" instead of starting a new parameter.
        String path = Uris.ASK_LIST_PRO_WANGJIMIMA + "user_name=" + Uri.encode(forgot_password.name)
                + "&user_word=" + Uri.encode(etPassword.getText().toString());
        showDialog("提交中..");
        // The body is null, so everything travels in the query string.
        HttpUtil.doPostConsignJson(path, "modify_password", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                dismissDialog();
                try {
                    // Only code "0" counts as success. Any other code shows resultText and keeps
                    // the field for another try, and a reply with no code is only printed.
                    if (jsonObj.getString("code").equals("0")) {
                        showShortToastByString("修改成功");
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
                LogUtil.i(error.toString());
            }
        });
    }
}
