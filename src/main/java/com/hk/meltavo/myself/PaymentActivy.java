/*
 * Takes the user through paying one order, whose id and amount arrive as Intent extras. Picking a
 * method sets pay_ditch. The pay button then asks the server whether a pay password exists. A
 * six-box dialog collects the password, comparison() checks it, and info_fukuan() submits the
 * payment. A reply of 0 returns to HomeFrameActivity. A reply of 1 carries a signed order string
 * that SUJYU() hands to Alipay's PayTask on a worker thread, and the outcome comes back through
 * mHandler. Each network step replaces mCustomProgressDialog, and its callbacks dismiss it.
 */
package com.hk.meltavo.myself;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.hk.meltavo.myself.Mywo.PayResult;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivy extends Activity {
    LinearLayout daifu_id;
    ImageView jiujiutongjifen, xianjin, weixing;
    TextView fanhuii, fukuan;
    /**
     * Payment method code sent as payType. "5" means nothing is chosen yet, and the pay button
     * then shows a toast instead of proceeding. "1" is set by jiujiutongjifen(), and "2" is set by
     * both xianjin() and weixings().
     */
    String pay_ditch = "5";
    /**
     * Login data helper. jies() returns an array whose element 0 is sent as userName and element 1
     * as userId in the requests below.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    EditText daifu_id_text, nianling;//对方ID
    /**
     * Sent as payUserId. It is read from daifu_id_text only when the daifu_id row is visible at
     * submit time, and it is set to null by the two methods that hide that row.
     */
    String DUIFANG_ID;//对方ID
    //    <------------------------------订单信息--------------------------->
    String payItem; //订单Id
    /**
     * Used unchanged in three places: shown in the password dialog after a ￥ sign, sent in the
     * JSON body of the password-exists check, and sent in the payment query.
     */
    String money;//支付金额
    //---------------------------------------------------------
    Dialog dialogs;
    TextView moneys;
    /**
     * Six boxes that show one star per typed password character; mimaDalog() gathers them into
     * list in this order.
     */
    TextView id1, id2, id3, id4, id5, id6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        // The extras are read before info() wires the buttons, so they are in place before any
        // click can use them; an absent extra leaves its field null.
        Intent _intent = getIntent();
        if (_intent != null) {
            payItem = _intent.getStringExtra("payItem");
            money = _intent.getStringExtra("money");
        }
        info();
    }

    /**
     * Binds the views and the two buttons. fanhuii closes the screen. fukuan starts the password
     * check, unless no method has been picked yet.
     */
    public void info() {
        daifu_id_text = findViewById(R.id.daifu_id_text);
        daifu_id = findViewById(R.id.daifu_id);
        xianjin = findViewById(R.id.xianjin);
        jiujiutongjifen = findViewById(R.id.jiujiutongjifen);
        weixing = findViewById(R.id.weixings);
        fanhuii = findViewById(R.id.fanhuii);

        fukuan = findViewById(R.id.fukuan);
        fanhuii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pay_ditch.equals("5")) {
                    Toast.makeText(PaymentActivy.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    queryPayJudgeYESORNO();
                }
            }
        });
    }

    /**
     * Picks xianjin: payType 2. It hides the payer-id row and clears DUIFANG_ID so an earlier
     * typed value is not sent. The three icons act like radio buttons, and only the picked one
     * gets the dianjihouu image.
     */
    public void xianjin(View v) {
        pay_ditch = "2";
        daifu_id.setVisibility(View.GONE);
        DUIFANG_ID = null;
        xianjin.setImageDrawable(getResources().getDrawable(R.drawable.dianjihouu));
        jiujiutongjifen.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
        weixing.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
    }

    /**
     * Same steps as xianjin(), but with payType 1 and the jiujiutongjifen icon highlighted.
     */
    public void jiujiutongjifen(View v) {
        pay_ditch = "1";
        daifu_id.setVisibility(View.GONE);
        DUIFANG_ID = null;
        xianjin.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
        jiujiutongjifen.setImageDrawable(getResources().getDrawable(R.drawable.dianjihouu));
        weixing.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
    }

    /**
     * Also payType 2, but it shows the payer-id row so info_fukuan() reads DUIFANG_ID from it.
     * DUIFANG_ID needs no reset here because it is overwritten from the field at submit time.
     */
    public void weixings(View v) {
        pay_ditch = "2";
        daifu_id.setVisibility(View.VISIBLE);
        xianjin.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
        jiujiutongjifen.setImageDrawable(getResources().getDrawable(R.drawable.dianjiqiann));
        weixing.setImageDrawable(getResources().getDrawable(R.drawable.dianjihouu));
    }


    /**
     * Shared by all three network steps. Each step assigns a new dialog, and its callbacks dismiss
     * whatever this field holds at that moment.
     */
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Signed order string from a code-1 payment reply. It is written before SUJYU() starts its
     * thread, which reads it.
     */
    String orderInfo;

    /**
     * Submits the payment as a GET request with every value in the query string. It is reached
     * from comparison() once the server accepts the password.
     */
    public void info_fukuan() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("支付中..");
        String[] yoas_s = denglu_cu.jies();
        if (pay_ditch.equals("5")) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
        } else {
            // The payer-id row is visible only after weixings(). For the other methods, DUIFANG_ID
            // keeps the null set by xianjin() or jiujiutongjifen().
            if (daifu_id.getVisibility() == View.VISIBLE) {
                DUIFANG_ID = daifu_id_text.getText().toString();
            }
            RequestQueue mQueue = ExampleApplication.getHttpQueues();
            // payState is always 4. orderId comes from the static HomeFrameActivity.shiji_id, not
            // from this screen's extras.
            String URL = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/allPayInfo?" + "payType=" + pay_ditch + "&payState=4&payItem="
                    + payItem + "&userId=" + yoas_s[1] + "&orderId=" + HomeFrameActivity.shiji_id + "&money=" + money + "&payUserId=" + DUIFANG_ID;
            Log.i("付款结果URL", URL);
            StringRequest stringRequest = new StringRequest(URL,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.i("付款结果", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Reply codes: 0 means paid, so go home; 1 means Alipay is needed
                                // and its sign field holds the order string; -2 means the balance
                                // is too low. A reply without a code field throws JSONException,
                                // and the catch reports failure.
                                if (jsonObject.getString("code").equals("0")) {
                                    //提交成功返回申请码，判断申领状态，成功为“0”;
                                    Intent intent = new Intent();
                                    intent.setClass(PaymentActivy.this, HomeFrameActivity.class);
                                    startActivity(intent);
                                    finish();
                                    dialogs.dismiss();
                                    mCustomProgressDialog.dismiss();
                                    Toast.makeText(PaymentActivy.this, "支付成功", Toast.LENGTH_SHORT).show();
                                }
                                if (jsonObject.getString("code").equals("1")) {
                                    // orderInfo must be set before SUJYU() is called, because the
                                    // worker thread reads the field when it runs.
                                    orderInfo = jsonObject.getString("sign");
                                    dialogs.dismiss();
                                    mCustomProgressDialog.dismiss();
                                    SUJYU();
                                }
                                if (jsonObject.getString("code").equals("-2")) {
                                    Toast.makeText(PaymentActivy.this, "余额不足，请充值", Toast.LENGTH_SHORT).show();
                                    mCustomProgressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mCustomProgressDialog.dismiss();
                                Toast.makeText(PaymentActivy.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            mCustomProgressDialog.dismiss();
                            Toast.makeText(PaymentActivy.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
            mQueue.add(stringRequest);
        }
    }

    //支付宝支付代码
    public void SUJYU() {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // wrapped in a Message tagged SDK_PAY_FLAG and sent to mHandler, because the toast and the
        // navigation must happen on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivy.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The what tag that lets handleMessage pick out Alipay results from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2. PayResult wraps it so that
                    // getResultStatus() and getResult() can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than 9000 goes to the failure toast and leaves this screen
                    // open, so the user can try again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentActivy.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(PaymentActivy.this, HomeFrameActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentActivy.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Confirmation dialog. Confirm closes it and opens the password dialog; cancel only closes it.
     * Touches outside the dialog are ignored.
     */
    private void showWXLogDialog() {
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout during the
        // first show, which would replace a view set earlier.
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        //确认
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mimaDalog();
            }
        });
        //取消
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void mimaDalog() {
        // list is rebuilt on every call, so it always points at the boxes of the newest dialog.
        list = new ArrayList<TextView>();
        View customDialog = getLayoutInflater().inflate(R.layout.paymentactivity_daong, null);
        dialogs = new AlertDialog.Builder(this).create();
        nianling = customDialog.findViewById(R.id.nianling);
        moneys = customDialog.findViewById(R.id.money);
        moneys.setText("￥" + money);
        id1 = customDialog.findViewById(R.id.id1);
        id2 = customDialog.findViewById(R.id.id2);
        id3 = customDialog.findViewById(R.id.id3);
        id4 = customDialog.findViewById(R.id.id4);
        id5 = customDialog.findViewById(R.id.id5);
        id6 = customDialog.findViewById(R.id.id6);
        list.add(id1);
        list.add(id2);
        list.add(id3);
        list.add(id4);
        list.add(id5);
        list.add(id6);
        dialogs.show();
        dialogs.getWindow().setContentView(customDialog);
        dialogs.setCanceledOnTouchOutside(false);
        // Focuses nianling and asks the activity window to keep the keyboard visible, because the
        // six boxes only display stars and cannot take typing.
        showSoftInputFromWindow(this, nianling);
        // An AlertDialog window can carry FLAG_ALT_FOCUSABLE_IM, which stops the keyboard from
        // attaching to fields inside it. Clearing the flag lets nianling receive input.
        dialogs.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        nianling.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // only the length is logged, never the password itself
                Log.i("返回值----", String.valueOf(nianling.getText().toString().length()));
                // Redraws from scratch on every change: clear all six boxes, then star the first
                // N, so deleting a digit also removes its star. Example: typing a fourth digit
                // clears all six boxes and stars boxes 0 to 3.
                for (int a = 0; a < list.size(); a++) {
                    list.get(a).setText("");
                }
                for (int a = 0; a < nianling.getText().toString().length(); a++) {
                    Log.i("截取", String.valueOf(a));
                    list.get(a).setText("*");
                }
                // Verification starts as soon as the sixth character lands. Deleting and retyping
                // the sixth character sends another check.
                if (nianling.getText().toString().length() == 6) {
                    comparison();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Closes only the password dialog; nothing is submitted.
        customDialog.findViewById(R.id.guanbi_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        //忘记密码
        customDialog.findViewById(R.id.wangjimima).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens IPaymentSMS on top of this screen; this screen and the password dialog
                // remain underneath.
                Intent intent = new Intent();
                intent.setClass(PaymentActivy.this, IPaymentSMS.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The six star boxes of the current password dialog, index 0 to 5 in the order id1 to id6.
     */
    List<TextView> list = null;

    /**
     * Static helper that works with any activity. The keyboard mode is set on the activity's
     * window, not on the dialog's window.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /*.
     * 比较密码
     */
    public void comparison() {
        // Checks the typed password against the server. On code 0 it closes its progress dialog
        // and calls info_fukuan(), which opens a new one. Any other code leaves the password
        // dialog open with its stars, so the user can edit the digits.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("支付中..");
        String[] suju = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/judgeUserPayPassword?userName=" + suju[0];
        // the password goes in the request body, not in the path or the log
        Map<String, String> params = new HashMap<>();
        params.put("userPas", nianling.getText().toString());
        Log.i("regpath", regpath);
        HttpUtil.doPost(regpath, "judgeUserPayPassword", params, new VolleyImageInterface(PaymentActivy.this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("返回值----", result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String code = jsonObj.getString("code");
                    if (code.equals("0")) {
                        //密码正确  支付
                        mCustomProgressDialog.dismiss();
                        info_fukuan();
                    } else {
                        Toast.makeText(PaymentActivy.this, "密码错误", Toast.LENGTH_SHORT).show();
                        mCustomProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCustomProgressDialog.dismiss();
                    Toast.makeText(PaymentActivy.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // On a network error only the progress dialog closes; no message is shown.
                mCustomProgressDialog.dismiss();
            }
        });
    }

//    <--------------------------具体需要接受的接口--------------------------------------->

    /**
     * 查看该用户是否设置了支付密码
     */
    public void queryPayJudgeYESORNO() {
        // Sends userId and money as a JSON body. Codes 0 and -2 both lead to the password dialog,
        // and -3 asks the user to set a password first.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("效验账号中..");
        String[] suju = denglu_cu.jies();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", suju[1]);
            jsonObject.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/queryPayJudgeYESORNO.do";
        HttpUtil.doPostConsignJson(regpath, "queryPayJudgeYESORNO", jsonObject, new VolleyUnInterfaceJson(PaymentActivy.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("返回值----", jsonObj.toString());
                try {
                    String code = jsonObj.getString("code");
                    if (code.equals("0")) {
                        //已设置支付密码  输入密码
                        mimaDalog();
                        mCustomProgressDialog.dismiss();
                    } else if (code.equals("-3")) {
                        //未设置支付密码  提示设置
                        Toast.makeText(PaymentActivy.this, "请前往设置,设置支付密码(安全)", Toast.LENGTH_SHORT).show();
                        mCustomProgressDialog.dismiss();
                    }else if (code.equals("-2")){
                        mimaDalog();
                        mCustomProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                mCustomProgressDialog.dismiss();
            }
        });
    }

}
