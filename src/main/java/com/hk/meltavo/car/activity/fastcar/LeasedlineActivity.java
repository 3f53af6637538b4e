/*
 * Lets the user pick a number from 1 to 5 by tapping one of five images, and stores the choice in
 * ren_shu as text. Each tap handler takes a View and swaps all five images between their plain and
 * highlighted drawables. The next-step handler then opens To_be_confirmed. onCreate must run
 * first, because the handlers use the image fields it fills.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.util.SysApplication;

/*专线乘车人数Activity*/

public class LeasedlineActivity extends Activity {

    /**
     * Holds the chosen count as the string "1" to "5", and stays null until a number is tapped.
     */
    String ren_shu;

    /**
     * Each image is looked up once in onCreate, so a handler that ran before onCreate would hit
     * null fields.
     */
    ImageView yi,er,shan,shi,wu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leasedline_activity);
        SysApplication.getInstance().addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        yi = (ImageView) findViewById(R.id.yi);
        er = (ImageView) findViewById(R.id.er);
        shan = (ImageView) findViewById(R.id.shan);
        shi = (ImageView) findViewById(R.id.shi);
        wu= (ImageView) findViewById(R.id.wu);
    }

    /**
     * Closes this screen and drops the selection, which is kept nowhere but this activity.
     */
    public void fanhui(View view) {
        finish();
    }

    /**
     * Each number handler resets all five images instead of only the previous choice, so the
     * result does not depend on which number was tapped earlier.
     */
    public void yi(View view) {
        ren_shu="1";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi_lam));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void er(View view) {
        ren_shu="2";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er_lam));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void shan(View view) {
        ren_shu="3";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void shi(View view) {
        ren_shu="4";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi_lam));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void wu(View view) {
        ren_shu="5";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.wu_lan));
    }

    /**
     * Starts To_be_confirmed on top without finishing this screen, so pressing back returns here
     * with the last images still shown.
     */
    public void xiayibu(View view) {
        Intent intent=new Intent();
        intent.setClass(LeasedlineActivity.this,To_be_confirmed.class);
        startActivity(intent);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, and every other window flag is left
        // as it was. setAttributes is what applies the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
