/*
 * Writes info-level log lines under one fixed tag. String.valueOf turns a null message into the
 * text "null".
 */
package com.hk.meltavo.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "meltavo";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
