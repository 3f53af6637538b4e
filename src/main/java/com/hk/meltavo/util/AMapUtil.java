/*
 * Dims or restores an activity's whole window by writing alpha into its layout attributes. The
 * attributes must be set back on the window for the change to show.
 */
package com.hk.meltavo.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹窗时窗口背景透明度
 */
public class AMapUtil {

    /**
     * @param bgAlpha 1 为不透明, 弹窗打开时调暗, 关闭时恢复
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
