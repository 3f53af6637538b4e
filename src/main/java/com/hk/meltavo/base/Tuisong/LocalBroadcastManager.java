/*
 * Wraps the support library's LocalBroadcastManager in a lazily created, synchronized singleton
 * and forwards register and unregister calls to it.
 */
package com.hk.meltavo.base.Tuisong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 应用内广播, 交给支持库的 LocalBroadcastManager
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager mInstance;

    private final android.support.v4.content.LocalBroadcastManager mManager;

    /**
     * Private, so getInstance is the only way to obtain the wrapper.
     */
    private LocalBroadcastManager(Context context) {
        mManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (mInstance == null) {
            // Uses the application context, so the singleton does not keep whichever activity
            // asked first. The context passed on any later call is ignored.
            mInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
