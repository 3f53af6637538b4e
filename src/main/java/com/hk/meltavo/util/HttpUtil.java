/*
 * Builds Volley requests and places them on the application's shared request queue. Each method
 * first cancels every queued request that carries the same tag, then builds a JSON, form-string or
 * multipart request bound to the caller's listener object, sets one retry policy and the tag, and
 * enqueues it. Because of this cancel-then-add order, a second call with the same tag drops the
 * earlier unfinished call, so callers sharing a tag only see the latest response. The static
 * fields keep just the most recently built request of each kind and are shared by every caller.
 */
package com.hk.meltavo.util;

import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.hk.meltavo.base.Tuisong.ExampleApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 普通网络请求的封装
 * 
 */
public class HttpUtil {
	private static StringRequest sStringRequest;
	private static JsonObjectRequest sJsonObjectRequest;
	private static MultipartRequest sMultipartRequest;

	/**
	 * 执行get请求, 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param jsonRequest
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doGet(String url, String tag,
			final JSONObject jsonRequest, VolleyInterface vif) {
		// cancelAll must run before add; otherwise the request built below would carry the same
		// tag and be cancelled along with the older ones.
		ExampleApplication.getHttpQueues().cancelAll(tag);

		// jsonRequest is sent as the request body, and the reply is parsed into a JSONObject
		// before vif's loading listener receives it. A parse or network failure goes to vif's
		// error listener instead.
		sJsonObjectRequest = new JsonObjectRequest(Method.GET, url,
				jsonRequest, vif.loadingListener(), vif.errorListener());
		// DefaultRetryPolicy(5000, 1, 1.0f) allows one retry with a 1.0 backoff. The first try
		// waits up to 5000 ms, and the retry grows the timeout by 5000 × 1.0 to 10000 ms, so a
		// request can take about 15 s before it fails.
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 执行post请求, 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param jsonRequest
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPostCon(String url, String tag,
			final JSONObject jsonRequest, VolleyInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);

		sJsonObjectRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, vif.loadingListener(), vif.errorListener());
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 执行post请求, 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param jsonRequest
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPostConsignJson(String url, String tag,
			final JSONObject jsonRequest, VolleyUnInterfaceJson vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);

		// Same flow as doPostCon; only the listener interface type differs.
		sJsonObjectRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, vif.loadingListener(), vif.errorListener());
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 执行post请求, 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param jsonRequest
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPostConsign_e(String url, String tag,
			final JSONObject jsonRequest, VolleyUnInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);

		// This method and doPostConsign below build identical requests; they differ only in name.
		sJsonObjectRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, vif.loadingListener(), vif.errorListener());
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 执行post请求, 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param jsonRequest
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPostConsign(String url, String tag,
			final JSONObject jsonRequest, VolleyUnInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);

		sJsonObjectRequest = new JsonObjectRequest(Method.POST, url,
				jsonRequest, vif.loadingListener(), vif.errorListener());
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 执行get请求 数据返回解析为json
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param vif
	 *            网络返回接口
	 */
	public static void doGetUn(String url, String tag, VolleyUnInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);
		// The null body makes this a plain GET whose reply is still parsed as JSON.
		sJsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
				vif.loadingListener(), vif.errorListener());
		sJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sJsonObjectRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sJsonObjectRequest);
	}

	/**
	 * 以参数map执行post请求,数据返回解析为string
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param params
	 *            请求参数
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPost(String url, String tag,
			final Map<String, String> params, VolleyImageInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);
		// 请求网络
		sStringRequest = new StringRequest(Method.POST, url,
				vif.loadingListener(), vif.errorListener()) {
			// Volley reads getParams when it builds the POST body and form-encodes the pairs as
			// key=value joined by &. The caller's map is returned as is, so any change made to it
			// before the request goes out shows up in the body.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			// A new empty map is returned on each call, so no headers are added beyond those
			// Volley sets itself.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				return headers;
			}
		};
		sStringRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sStringRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sStringRequest);
	}

	/**
	 * 上传文件:执行post请求,数据返回解析为string
	 * 
	 * @param url
	 *            请求地址
	 * @param tag
	 *            请求标签
	 * @param partList
	 *            上传的各部分
	 * @param vif
	 *            网络返回接口
	 */
	public static void doPostUn(String url, String tag, List<Part> partList,
			VolleyImageInterface vif) {
		ExampleApplication.getHttpQueues().cancelAll(tag);
		// 请求网络
		sMultipartRequest = new MultipartRequest(url, partList.toArray(new Part[partList.size()]), vif.loadingListener(), vif.errorListener());
		sMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				1,
				1.0f));
		sMultipartRequest.setTag(tag);
		ExampleApplication.getHttpQueues().add(sMultipartRequest);
	}
}
