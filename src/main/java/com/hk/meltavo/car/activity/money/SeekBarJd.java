package com.hk.meltavo.car.activity.money;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 余额充值: 拖动选择金额 (每格 100), 经 allPayInfo (payItem 0, 无订单) 取得签名后用支付宝付款
 */
public class SeekBarJd extends BaseHeadActivity {
    private TextView tv_money;
    private int money = 100;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seek_bar_jd, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money.setText("￥" + money);
        ((SeekBar) findViewById(R.id.sb_money)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                money = (progress + 1) * 100;
                tv_money.setText("￥" + money);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_top_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topUp();
            }
        });
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_top_up));
    }

    private void topUp() {
        showDialog();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/allPayInfo?payType=2&payState=4&payItem=0&userId="
                + new DENGLI_I(this).jies()[1] + "&money=" + money;
        LogUtil.i(regpath);
        HttpUtil.doPostConsignJson(regpath, "SeekBarJd", null, new VolleyUnInterfaceJson(this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    if (jsonObj.getString("code").equals("1")) {
                        alipay(jsonObj.getString("sign"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissDialog();
                showShortToastByString(getString(R.string.cars_top_up_fail));
            }

            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                LogUtil.i(error.toString());
            }
        });
    }

    private void alipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(SeekBarJd.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if ("9000".equals(result.get("resultStatus"))) {
                            showShortToastByString(getString(R.string.cars_top_up_success));
                            finish();
                        } else {
                            showShortToastByString(getString(R.string.cars_top_up_fail));
                        }
                    }
                });
            }
        }).start();
    }
}
