/*
 * Shows the my_fabu_layout screen, registers itself with SysApplication and applies the
 * transparent status bar. fanhui closes the screen, and setTranslucentStatus turns the translucent
 * status-bar window flag on or off.
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hk.meltavo.R;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

public class MyFaBu extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fabu_layout);
        SysApplication.getInstance().addActivity(this);//加入Activity管理
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    /**
     * Public with a single View parameter, the signature a layout's android:onClick handler needs.
     */
    public void fanhui(View v){
        finish();
    }
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit and AND with its complement clears only that
            // bit, leaving all other window flags as they were. The change takes effect only once
            // the params are passed back through setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
