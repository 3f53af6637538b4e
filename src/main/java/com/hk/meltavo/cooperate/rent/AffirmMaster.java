/*
 * Shows the affirm_master layout, where the fanhuii view closes the screen. qureng_zhifu, which
 * has the shape of a layout onClick handler, opens PaymentActivy with a string extra.
 */
package com.hk.meltavo.cooperate.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

public class AffirmMaster extends Activity {
 TextView  fanhuii;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affirm_master);
        // The cast assumes R.id.fanhuii is a TextView, and setContentView must run first or
        // findViewById returns null.
        fanhuii = (TextView) findViewById(R.id.fanhuii);
        fanhuii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        SysApplication.getInstance().addActivity(this);
    }
    //确认订单
    public void qureng_zhifu(View view) {
        Intent intent=new Intent();
        // This class sets the string "1" under the extra name "key" but never reads it back.
        intent.putExtra("key","1");

        // finish() is not called, so this screen stays beneath PaymentActivy and back returns to
        // it.
        intent.setClass(this, PaymentActivy.class);
        startActivity(intent);
    }
}
