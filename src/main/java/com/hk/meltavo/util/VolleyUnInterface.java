/*
 * Callback base for requests whose reply arrives as a JSONObject but reaches subclasses as text.
 * The listener from loadingListener logs the object's string form and passes that string to
 * onSuccess. errorListener forwards failures to onError. As in VolleyImageInterface, the
 * constructor writes its listener arguments into static fields shared by all instances, so each
 * construction replaces them.
 */
package com.hk.meltavo.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 回调整个返回的 json 文本, code 由调用处自己判断
 */
public abstract class VolleyUnInterface {

    public static Response.Listener<JSONObject> mListener;

    public static Response.ErrorListener mErrorListener;

    /*
     * context 不用, 与 VolleyInterface 的构造一致
     */
    public VolleyUnInterface(Context context, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /*
     * 请求成功后回调监听
     */
    Response.Listener<JSONObject> loadingListener() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                LogUtil.i(result.toString());
                // toString reserializes the parsed object, so key order and spacing may differ
                // from what the server sent; the subclass must parse the text again to read
                // fields.
                onSuccess(result.toString());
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
