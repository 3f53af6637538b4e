/*
 * Keeps a Context and answers isNetWorkConnected by passing that Context to
 * NetworkUtil.isConnected.
 */
package com.hk.meltavo.travel;

import android.content.Context;

import com.hk.meltavo.util.NetworkUtil;

/**
 * 网页界面加载前检查网络
 */
public class CheckNet {

    private final Context mContext;

    public CheckNet(Context context) {
        this.mContext = context;
    }

    public boolean isNetWorkConnected() {
        return NetworkUtil.isConnected(mContext);
    }
}
