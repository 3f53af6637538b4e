/*
 * Runs a wallet top-up. The seek bar sets an integer amount that is shown as it changes, and the
 * submit button posts it with the user id to allPayInfo. A response code of "1" hands the returned
 * sign to Alipay's PayTask on a worker thread. The result comes back through mHandler on the main
 * thread, which toasts and closes the screen only when the status is 9000.
 */
package com.hk.meltavo.car.activity.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.Mywo.PayResult;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.Uris;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包充值: 拖动选择金额, 经 allPayInfo 取得支付宝订单 (code "1" + sign) 后用支付宝支付
 */
public class SeekBarJd extends BaseHeadActivity {
    /**
     * what code put on the pay-result message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SeekBar sbMoney;
    private TextView tvMoney;
    /**
     * Built at field initialization, which happens before onCreate. topUp reads index 1 of jies
     * from it as the userId.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);

    /**
     * A no-argument Handler binds to the thread that creates it, here the main thread during
     * activity construction. Results posted from the pay thread are therefore handled where toasts
     * and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2, and PayResult reads the resultStatus from it.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // resultStatus 为 9000 才是支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                showShortToastByString("充值成功");
                finish();
            } else {
                showShortToastByString("充值失败");
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seek_bar_jd, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        sbMoney = (SeekBar) findViewById(R.id.sb_money);
        tvMoney = (TextView) findViewById(R.id.tv_money);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.lay_top_up));
        sbMoney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is shown as the amount itself, so the bar's maximum caps the top-up.
                tvMoney.setText("￥" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topUp();
            }
        });
    }

    private void topUp() {
        // payType, payState and payItem are fixed. Only userId and money vary, and money is the
        // bar's current progress at submit time.
        String path = Uris.BASE_URL + "allPayInfo?payType=2&payState=4&payItem=10&userId=" + denglu_cu.jies()[1]
                + "&money=" + sbMoney.getProgress();
        HttpUtil.doPostConsignJson(path, "SeekBarJd", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Only code "1" starts payment. Any other code toasts failure. A missing code
                    // or sign key throws JSONException, which is only printed, so the user sees no
                    // message.
                    if (jsonObj.getString("code").equals("1")) {
                        pay(jsonObj.getString("sign"));
                    } else {
                        showShortToastByString("充值失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors are only logged, with no toast.
                LogUtil.i(error.toString());
            }
        });
    }

    /**
     * payV2 blocks for the whole Alipay flow, so it runs on a new thread. The true argument asks
     * Alipay to show its loading indicator.
     */
    private void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(SeekBarJd.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map travels to the UI thread inside a Message instead of being
                // touched from this worker thread.
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
