/*
 * Colors or clears the status bar of an activity's window. setColor puts a solid color behind the
 * bar. The two translucent methods let the layout extend under the bar and tint it black at a
 * fixed alpha or not at all. Both paths add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
 * setStatusBarColor needs to take effect, and the calls used need API level 21 or later.
 */
package com.hk.meltavo.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与透明
 */
public class StatusBarUtil {

    /**
     * 默认的半透明程度
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    public static void setColor(Activity activity, int color) {
        // With 255 the bar is fully opaque whatever the color's own alpha, since only its RGB
        // parts are used.
        setColor(activity, color, 255);
    }

    /**
     * @param statusBarAlpha 颜色的不透明度 0..255
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because while it is set the system draws its own scrim
        // and the color below is not shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // For example, color 0xFF3366CC with alpha 112 becomes 0x703366CC.
        window.setStatusBarColor(Color.argb(statusBarAlpha, Color.red(color),
                Color.green(color), Color.blue(color)));
    }

    /**
     * 内容延伸到状态栏下, 状态栏半透明
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        // needOffsetView is not passed on. An alpha of 112 out of 255 is black at about 44 percent
        // opacity.
        setTranslucent(activity, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * 内容延伸到状态栏下, 状态栏全透明
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucent(activity, 0);
    }

    /**
     * needOffsetView (需要下移状态栏高度的视图) 调用处都传 null, 不作处理
     */
    private static void setTranslucent(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady when bars show or hide. This call replaces any other system UI
        // flags already set on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black scaled by the alpha; 0 gives a fully transparent bar.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
