/*
 * Passes push-related messages to android.util.Log at debug level.
 */
package com.hk.meltavo.base.Tuisong;

import android.util.Log;

/**
 * 推送相关日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
