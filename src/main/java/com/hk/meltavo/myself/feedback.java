/*
 * Feedback form: the user types an opinion and a phone number, and saveData posts them as JSON
 * with the logged-in user id. Back, by the row or the system key, starts a new SetUp and finishes
 * this screen, since SetUp finished itself when it opened this one. A successful submit only
 * finishes, without opening SetUp. Failures are only logged.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈
 */
public class feedback extends Activity {
    EditText edt_content;//意见文本
    EditText call;//手机号码
    LinearLayout fanhui;// 返回
    TextView tuichudenglu;// 提交
    /**
     * Read through jies(); index 1 is used as the user id.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this); //登录信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        edt_content = (EditText) findViewById(R.id.edt_content);
        call = (EditText) findViewById(R.id.call);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        // Matches onBackPressed below, so both back paths land on a new SetUp.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(feedback.this, SetUp.class);
                startActivity(intent);
                finish();
            }
        });
        //提交
        tuichudenglu = (TextView) findViewById(R.id.tuichudenglu);
        tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }
    /**
     * 网络请求提交意见信息
     */
    private void saveData() {
        String [] yoas_s=denglu_cu.jies();
        // Both fields must be non-empty. The check compares exactly to the empty string, so text
        // of only spaces is accepted and sent.
        if ("".equals(edt_content.getText().toString()) || "".equals(call.getText().toString())) {
            Toast.makeText(feedback.this, "请填写数据", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // yoas_s[1] is the user id slot written at login; user_id, telephone and opinion
                // are the key names sent in the body.
                jsonObject.put("user_id", yoas_s[1]);
                jsonObject.put("telephone", call.getText().toString());
                jsonObject.put("opinion", edt_content.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted as a JSON object through doPostCon, unlike the form map SignInActivity sends
            // with doPost.
            HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/feedback/addByfeedback.do", "con_update_join_person", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(feedback.this,"提交成功",Toast.LENGTH_SHORT).show();
                    // After success the screen only finishes; unlike the back paths, it does not
                    // start SetUp.
                    finish();
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // On failure only a log line is written and no toast appears; the typed text
                    // stays in the form.
                    LogUtil.i(volleyError.toString());
                }

                @Override
                public void onStateError() {

                }
            });
        }

    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(feedback.this, SetUp.class);
        startActivity(intent);
        finish();
    }
}
