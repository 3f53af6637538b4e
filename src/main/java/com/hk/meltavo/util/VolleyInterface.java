/*
 * Adapts Volley callbacks into three abstract hooks, which subclasses implement before handing the
 * listeners from loadingListener and errorListener to a Volley request. Each JSON reply is parsed
 * into ReturnInfo. An empty object or a null datalist yields onSuccess(""), and code -1 toasts
 * resultText and calls onStateError. Otherwise the datalist's string form goes to onSuccess.
 */
package com.hk.meltavo.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.model.ReturnInfo;

import org.json.JSONObject;

public abstract class VolleyInterface {

    public Context mContext;

    /**
     * Static, so every construction replaces the listener seen by all instances; the listeners
     * built below never read these fields.
     */
    public static Response.Listener<JSONObject> mListener;

    public static Response.ErrorListener mErrorListener;

    public VolleyInterface(Context context, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        this.mContext = context;
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /*
     * 请求成功后回调监听
     * @return
     */
    Response.Listener<JSONObject> loadingListener() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                Gson gson = new Gson();
                ReturnInfo info = gson.fromJson(result.toString(),
                        ReturnInfo.class);
                // Gson parsing runs before this check, and a reply of exactly {} maps to onSuccess
                // with an empty string, the same as a null datalist.
                if (result.toString().equals("{}")) {
                    onSuccess("");
                } else if (info.getCode() == -1) {

                    Toast.makeText(mContext, info.getResultText(),
                            Toast.LENGTH_SHORT).show();
                    onStateError();
                } else {
                    if (info.getDatalist() == null) {
                        onSuccess("");
                    } else {
                        String str = info.getDatalist().toString();
                        LogUtil.i(info.getDatalist().toString());
                        onSuccess(str);
                    }
                }
            }
        };

        return listener;
    }

    /*
     * 请求失败的监听
     * @return
     */
    Response.ErrorListener errorListener() {
        Response.ErrorListener errListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        };
        return errListener;
    }

    /*
     * 请求成功后回调函数
     */
    public abstract void onSuccess(String response);

    /*
     * 请求错误后回调函数
     * @param error
     */
    public abstract void onError(VolleyError error);

    /*
     * code为负一的回调函数
     */
    public abstract void onStateError();
}
