package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for xUtils 2's HttpUtils (HTTP client). Sends through OkHttp and calls the callback back on the main
 * thread: onSuccess with the body text for a 2xx answer, else onFailure with the status code (0 when no answer).
 */
public class HttpUtils {
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Nothing is returned here, so a sent request cannot be cancelled; the library's send returns
     * an HttpHandler for that.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        RequestBody body = null;
        if (method == HttpRequest.HttpMethod.POST) {
            body = params != null ? params.toRequestBody() : RequestBody.create(null, new byte[0]);
        }
        Request request = new Request.Builder().url(url).method(method.name(), body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(0, e.toString()), e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(new ResponseInfo<String>(text));
                        } else {
                            callBack.onFailure(new HttpException(code, text), text);
                        }
                    }
                });
            }
        });
    }
}
