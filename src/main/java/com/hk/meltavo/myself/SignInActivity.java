/*
 * Login screen: the user enters a phone number and password, and denglu posts them to the server.
 * On a success code it stores the returned account data in several holders and preferences. After
 * storing, it registers the user id as a push alias and the device id as a push tag through
 * TagAliasOperatorHelper, then finishes. info wires links to the forgot-password and register
 * screens, while the back text and fanhui both just finish. userid is shared state: denglu sets it
 * before onTagAliasAction reads it through getInPutAlias.
 */
package com.hk.meltavo.myself;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.IDIdentification;
import com.hk.meltavo.base.Tuisong.ExampleUtil;
import com.hk.meltavo.base.Tuisong.TagAliasOperatorHelper;
import com.hk.meltavo.model.LoginInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends InstrumentedActivity {
    TextView zhuche_onClick;// 注册
    TextView wangjimima;// 忘记密码
    EditText Phone;// 手机号码
    EditText password;// 密码
    DENGLI_I denglu_cu = new DENGLI_I(this);
    IDIdentification idIdentification = new IDIdentification(this);
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Set only by a successful login; getInPutAlias reads it, so alias registration must run after
     * it is assigned.
     */
    String userid;
    String phone;// 手机号码

    TextView fanhui;// 返回

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_n_activity);
        SysApplication.getInstance().addActivity(this);   //把当前Activity放进application
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        info();
    }

    public void info() {
        Phone = (EditText) findViewById(R.id.Phone);
        password = (EditText) findViewById(R.id.password);
        wangjimima = (TextView) findViewById(R.id.wangjimima);
        wangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This screen is not finished, so leaving the forgot-password screen returns here;
                // the register link below finishes this screen instead.
                intent.setClass(SignInActivity.this, forgot_password.class);
                startActivity(intent);
            }
        });
        zhuche_onClick = (TextView) findViewById(R.id.zhuche_onClick);
        zhuche_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SignInActivity.this, Register_activity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Wired by name, taking the clicked View. Only the length of the number is checked: 8 or 11
     * characters pass, so "12345678" is sent, and a 10-character entry gets the error toast
     * whatever its characters are.
     */
    public void denglu(View v) {
        phone = Phone.getText().toString();
        if (phone.length() == 11 || phone.length() == 8) {
            mCustomProgressDialog = new CustomProgressDialog(this);
            mCustomProgressDialog.show();
            mCustomProgressDialog.setContent("登录中..");
            // The phone number is escaped with Uri.encode for the query, and the device id is
            // appended as getIMEI returns it.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/getlogin.do?user_name=" + Uri.encode(phone) + "&deviceNumber=" + getIMEI(this);
            // 密码放在请求体中，不在地址和日志里
            Map<String, String> params = new HashMap<>();
            params.put("user_word", password.getText().toString());
            Log.i("返回值----", regpath);
            HttpUtil.doPost(regpath, "Order_kuaiche_cha", params, new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                @Override
                public void onSuccess(String result) {
                    Log.i("jsonObj返回值----", result);
                    Gson gson = new Gson();
                    Log.i("返回值数据----", result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // Code "0" is success, and any other code shows the server's resultText. A
                        // JSONException, such as a missing code field, ends in the catch with a
                        // generic failure toast. The dialog is dismissed on each of these paths.
                        if (jsonObj.getString("code").equals("0")) {
                            mCustomProgressDialog.dismiss();
                            // The same JSON is parsed again with Gson into LoginInfo to read the
                            // nested datalist fields.
                            LoginInfo loginInfo = gson.fromJson(jsonObj.toString(), LoginInfo.class);
                            String head_image = loginInfo.getDatalist().getHead_image().replaceAll("\\\\", "");
                            String driverId = String.valueOf(loginInfo.getDatalist().getDriverId());
                            userid = String.valueOf(loginInfo.getDatalist().getUserId());
                            Log.i("UserId", loginInfo.getDatalist().getUserId() + "");
                            // The cast stores userId as a long, the type SetUp writes back as 0L
                            // on logout.
                            SpUtil.put(SignInActivity.this, "userId", (long) loginInfo.getDatalist().getUserId());
                            SpUtil.put(SignInActivity.this, "consignmentJoinId", loginInfo.getDatalist().getConsignment_join_id());//物流
                            // Stores the phone and password as two values; SetUp's logout passes
                            // two nulls to the same call.
                            idIdentification.diyic(phone, password.getText().toString());
                            String insurance_join_id = String.valueOf(loginInfo.getDatalist().getInsurance_join_id());
                            Log.i("返回", loginInfo.getDatalist().getUser_name());
                            // Argument order matters: userid goes second, and other screens read
                            // index 1 of denglu_cu.jies() as the user id.
                            denglu_cu.diyic(loginInfo.getDatalist().getUser_name(), userid, head_image, loginInfo.getDatalist().getNick_name(), driverId, insurance_join_id, loginInfo.getImageUrl());
                            Toast.makeText(SignInActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            // Order: data is stored first, then the alias is sent (it needs userid
                            // set above), then the tags, then the screen finishes.
                            onTagAliasAction();
                            tags_up();
                            finish();
                        } else {
                            mCustomProgressDialog.dismiss();
                            Toast.makeText(SignInActivity.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mCustomProgressDialog.dismiss();
                        Toast.makeText(SignInActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // Network and server errors end here; only the dialog and a toast are handled,
                    // and the screen stays open for another try.
                    LogUtil.i(volleyError.toString());
                    mCustomProgressDialog.dismiss();
                    Toast.makeText(SignInActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(SignInActivity.this, "请填写正确的号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Layout-wired back handler with the same effect as the fanhui text listener.
     */
    public void fanhui(View v) {
        finish();
    }



    /**
     * 别名设置
     */
    public void onTagAliasAction() {

        // Registers the user id as the push alias with action code 2. When getInPutAlias gives
        // null, the method returns before the shared sequence counter is bumped, so no request is
        // sent.
        Set<String> tags = null;

        String alias = getInPutAlias();
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        boolean isAliasAction = true;

        int action = 2;

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

        tagAliasBean.action = action;

        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;

        } else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

    }

    /**
     * Returns userid only if it is non-empty and passes ExampleUtil.isValidTagAndAlias; otherwise
     * it returns null, which makes onTagAliasAction stop early.
     */
    private String getInPutAlias() {
        String alias = userid;
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return null;
        }
        return alias;
    }

    /**
     * 获取手机IMEI值
     */
    public static String getIMEI(Context context) {
        // getDeviceId may return null, for example on devices without telephony; getInPutTags
        // checks for an empty value.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    /**
     * 标签设置
     */
    public void tags_up() {

        // Same request shape as onTagAliasAction but with isAliasAction false, so the tags branch
        // runs; a null tag set ends the method before the counter changes.
        String alias = null;

        boolean isAliasAction = false;

        Set<String> tags = getInPutTags();
        if (tags == null) {
            return;
        }

        int action = 2;

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

        tagAliasBean.action = action;

        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;

        } else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

    }

    private Set<String> getInPutTags() {
        // getIMEI is called twice, once for the value and again for the empty check.
        String tag = getIMEI(this);
        if (TextUtils.isEmpty(getIMEI(this))) {
            Toast.makeText(getApplicationContext(), R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return null;
        }

        // The id is split on commas, so a value without commas gives one tag. Any item that fails
        // validation aborts the whole set with a toast. LinkedHashSet keeps first-seen order and
        // drops repeats, so "a,b,a" gives {a, b}.
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
                return null;
            }
            tagSet.add(sTagItme);
        }

        // Reached when splitting yields no items: "," splits to an empty array because Java drops
        // trailing empty strings.
        if (tagSet.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return null;
        }

        return tagSet;
    }

}
