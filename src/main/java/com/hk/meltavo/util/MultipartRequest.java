/*
 * A Volley POST request whose body is written from Part objects in multipart/form-data form and
 * whose reply is returned as a string. The boundary is made once per instance from a fixed prefix
 * and the creation time. That same value goes into the Content-Type header from getBodyContentType
 * and into the body from getBody, so the two always match.
 */
package com.hk.meltavo.util;

import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 以 multipart/form-data 上传各部分, 返回文本
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> mListener;
    private final Part[] mParts;
    /**
     * Fixed at construction, so repeated getBody calls for this request write the same separator.
     */
    private final String mBoundary = "----meltavo" + System.currentTimeMillis();

    public MultipartRequest(String url, Part[] parts, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.mParts = parts;
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The boundary is handed over as ASCII bytes, the same text that appears in the
            // header.
            Part.sendParts(bos, mParts, mBoundary.getBytes("US-ASCII"));
        } catch (IOException e) {
            // Rethrown as AuthFailureError because that is the only checked type getBody may
            // throw; the request then fails through Volley's error path.
            throw new AuthFailureError(e.toString());
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset from Content-Type; HttpHeaderParser uses ISO-8859-1 when
            // none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // mListener must not be null, or delivery throws.
        mListener.onResponse(response);
    }
}
