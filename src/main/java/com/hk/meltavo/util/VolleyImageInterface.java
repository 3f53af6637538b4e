/*
 * Callback base for requests whose reply is plain text. Subclasses implement onSuccess and
 * onError; loadingListener and errorListener wrap them into Volley listener objects, and the
 * success wrapper logs the text first. The constructor stores its listener arguments in static
 * fields, so mListener and mErrorListener hold those of the most recently built instance.
 */
package com.hk.meltavo.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 表单与上传请求的回调, 返回原样的文本
 */
public abstract class VolleyImageInterface {

    public static Response.Listener<String> mListener;

    public static Response.ErrorListener mErrorListener;

    /*
     * context 不用, 与 VolleyInterface 的构造一致
     */
    public VolleyImageInterface(Context context, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Writing through this still sets the class-wide static fields, replacing values set by
        // any earlier instance.
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /*
     * 请求成功后回调监听
     */
    Response.Listener<String> loadingListener() {
        // A new listener is built on each call and bound to this instance, so it reaches this
        // subclass's onSuccess.
        Response.Listener<String> listener = new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                // The whole reply is logged before the subclass sees it.
                LogUtil.i(result);
                onSuccess(result);
            }
        };
        return listener;
    }

    /*
     * 请求失败的监听
     */
    Response.ErrorListener errorListener() {
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are forwarded without logging.
                onError(error);
            }
        };
        return errorListener;
    }

    /*
     * 请求成功后回调函数
     */
    public abstract void onSuccess(String result);

    /*
     * 请求错误后回调函数
     */
    public abstract void onError(VolleyError error);
}
