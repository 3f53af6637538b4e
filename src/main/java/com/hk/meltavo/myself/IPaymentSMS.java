/*
 * Lets a user set a payment password in two steps: request an SMS code, then submit the code with
 * the new password. Both buttons go through send, which posts to the given URL and reads the
 * reply's code field. In both requests the user name is the first element of denglu_cu.jies().
 */
package com.hk.meltavo.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.Uris;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付密码: 短信验证码验证后设置 6 位支付密码 (PaymentActivy 用 user/judgeUserPayPassword 比较)
 */
public class IPaymentSMS extends BaseHeadActivity {
    private EditText etCode;
    private EditText etPayPassword;
    /**
     * Created once per activity instance, and read again on every click.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment_sms, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        etCode = (EditText) findViewById(R.id.et_code);
        etPayPassword = (EditText) findViewById(R.id.et_pay_password);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.lay_pay_password));
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type=3 is sent as given. This request has no body; a success shows nothing, and
                // only a failing code shows resultText.
                send(Uris.ASK_LIST_PRO + "user_name=" + denglu_cu.jies()[0] + "&type=3", null, false);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the code and the pay password go in the request body, not in the path
                Map<String, String> body = new HashMap<>();
                body.put("code", etCode.getText().toString());
                body.put("userPas", etPayPassword.getText().toString());
                // The user name goes in the query string, while the code and password go in the
                // JSON body; empty fields are sent as empty strings.
                send(Uris.BASE_URL + "user/updateUserPayPassword.do?userName=" + denglu_cu.jies()[0], new JSONObject(body), true);
            }
        });
    }

    /**
     * 发送验证码 (isSet false) 或设置支付密码 (isSet true, body 带验证码和密码, 成功后关闭)
     */
    private void send(String path, JSONObject body, final boolean isSet) {
        HttpUtil.doPostConsignJson(path, "IPaymentSMS", body, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // getString coerces, so a numeric 0 also matches "0", and a reply with no
                    // "code" throws and is only printed. Any other code shows resultText and keeps
                    // the screen open.
                    if (!jsonObj.getString("code").equals("0")) {
                        showShortToastByString(jsonObj.getString("resultText"));
                    } else if (isSet) {
                        showShortToastByString("设置成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors are only logged; no toast is shown, so the user sees no change.
                LogUtil.i(error.toString());
            }
        });
    }
}
