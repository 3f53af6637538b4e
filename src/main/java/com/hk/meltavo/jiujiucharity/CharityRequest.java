/*
 * Shows the charity request screen with a transparent status bar and registers the activity with
 * SysApplication's activity list. The two views fanhui and in_put each get their own
 * MyClickListener, and a tap on either one closes the screen.
 */
package com.hk.meltavo.jiujiucharity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hk.meltavo.R;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

public class CharityRequest extends Activity {

    LinearLayout  fanhui;
    RelativeLayout in_put;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charity_request_activity);
        StatusBarUtil.setTransparentForImageViewInFragment(CharityRequest.this, null);
        SysApplication.getInstance().addActivity(this);
        info();
    }

    /**
     * Must run after setContentView in onCreate, because findViewById finds nothing before the
     * layout is set and setOnClickListener would then throw a NullPointerException.
     */
    public void info() {
        fanhui= (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new MyClickListener());
        in_put= (RelativeLayout) findViewById(R.id.in_put);
        in_put.setOnClickListener(new MyClickListener());

    }
    class MyClickListener implements View.OnClickListener{

        Intent intent = new Intent();

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // Both cases call finish(), so the two views behave the same; a click from any
                // other view id matches no case and does nothing.
                case R.id.fanhui:
                    finish();
                    break;
                case R.id.in_put:
                   finish();
                    break;
            }

        }
    }
}
