/*
 * Hosts a classified-ads web page in a WebView. Its URL comes from the Url intent extra, Webvi
 * configures it, and loading and error overlays follow page progress and load errors. Pages call
 * back through the JavaScript object registered as blin: getInsurance hands its JSON string to the
 * UI thread through handler, and jsons_insurance then sets the title, the right-hand icon, the
 * comparison mode and possibly a new path. The right icon opens AdMyReleaseActivity in mode 1 and
 * otherwise reloads the WebView at path. Back presses step through web history before closing the
 * activity.
 */
package com.hk.meltavo.pagingdvertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.travel.CachePath;
import com.hk.meltavo.travel.CheckNet;
import com.hk.meltavo.view.ViewReplacer;

import org.json.JSONException;
import org.json.JSONObject;

public class PagingAdvertisingHome extends BaseHeadActivity {

	private WebView webview;
	private CheckNet checkNet;
	private ViewReplacer mViewReplacer;
	/**
	 * Last JSON string passed in by getInsurance; the handler reads it later.
	 */
	String titles;
	/**
	 * Created on the main thread, so handleMessage runs there; JavascriptInterface methods run on
	 * a WebView background thread. 274 equals 0x112, the value getInsurance sends.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 274)
			{
				jsons_insurance(titles);
			}
		}
	};

	/**
	 * Page to load; it starts as the Url extra and jsons_insurance may replace it with a
	 * detail-page URL, which the next Webvi call loads.
	 */
	String path;
	@Override
	protected void setContentView() {
		setContentView(R.layout.paging_advertising_home);
	}

	@Override
	protected void initData(Bundle saveInstance) {
		path = getIntent().getStringExtra("Url");
	}

	@Override
	protected void findById() {
		webview = (WebView) findViewById(R.id.webView);
		mViewReplacer = new ViewReplacer(webview);
	}

	@Override
	protected void initView() {
		showGreen();
		setTitle("分类广告");
		iv_right.setImageResource(R.mipmap.ic_sound);
		iv_right.setVisibility(View.GONE);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionKey(KeyEvent.KEYCODE_BACK);
			}
		});

		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// comparison "1" is the list mode (also the initial value) and "2" is the detail
				// mode, both set by jsons_insurance.
				if (comparison.equals("1")) {
					Intent intent = new Intent(PagingAdvertisingHome.this,AdMyReleaseActivity.class);
					startActivity(intent);
				} else {
					Webvi();
				}

			}

		});
		Webvi();
	}

	/**
	 * Injects a key press through Instrumentation on a new thread, because sendKeyDownUpSync
	 * cannot be called from the main thread; the back key sent here arrives in onKeyDown like a
	 * real press.
	 */
	public void actionKey(final int keyCode) {
		new Thread() {
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(keyCode);
					webview.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Reapplies every setting and both clients on each call; besides the first load it runs again
	 * from the right icon to reload path.
	 */
	public void Webvi() {
		checkNet = new CheckNet(this);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);  //支持js
		webSettings.setGeolocationEnabled(true);  //启用地理定位
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置缓存模式
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(CachePath.getCachePath());    // 设置　Application Caches 缓存目录
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		// Overrides the LOAD_DEFAULT set above: when offline, cached content is used even if
		// stale.
		if (checkNet.isNetWorkConnected()) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //按照cache-control控制
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时，使用cache
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局,默认
		webSettings.setLoadWithOverviewMode(true); // 缩放屏幕
		webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links open the dialer; http(s) links whose host differs from the current
				// path's host open in an external app, outside the blin interface; everything else
				// loads here. Returning true means WebView never navigates by itself.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
				} else if (url.startsWith("http") && !Uri.parse(url).getHost().equals(Uri.parse(path).getHost())) {
					//其他网站用浏览器打开，不带 blin 接口
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					// 设置可以用WebView进行跳转
					webview.setVisibility(View.VISIBLE);
					view.loadUrl(url);
				}

				return true;

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mViewReplacer.replace(R.layout.layout_view_error);
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				askLocation(PagingAdvertisingHome.this, origin, callback, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Any progress below 100 shows the loading layout; reaching 100 restores the
				// WebView, which also replaces an error layout shown by onReceivedError.
				if (progress == 100) {
					mViewReplacer.restore();
				} else {
					mViewReplacer.replace(R.layout.layout_view_loading);
				}
			}
		});


		webview.setOnLongClickListener(new View.OnLongClickListener() {
			// Consuming long presses suppresses the WebView's own long-press handling.
			public boolean onLongClick(View v) {
				return true;
			}
		});
		webview.loadUrl(path);
		iv_back.setVisibility(View.VISIBLE);
		webview.addJavascriptInterface(new JavaScriptObject(), "blin");
	}

	// 供网页调用的javascript接口
	public class JavaScriptObject {
		@JavascriptInterface
		public void getAdress(String name) {
			Toast.makeText(PagingAdvertisingHome.this,
					"111",Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(PagingAdvertisingHome.this, Home.class);
			startActivity(intent);

		}
		@JavascriptInterface
		public void title_text(String name) {
			Toast.makeText(PagingAdvertisingHome.this,
					name,Toast.LENGTH_LONG).show();

		}
		@JavascriptInterface
		public void getInsurance(String title) {
			Log.i("进来",title);
			// Stores the payload and then posts to handler, so the view changes in jsons_insurance
			// happen on the main thread.
			titles = title;
			handler.sendEmptyMessage(0x112);
		}
	}
	String comparison = "1";//进入状态

	/**
	 * Expects JSON with message, plus url for detail pages. The icon is hidden first. A message
	 * equal to 分类广告 selects mode 1 with the sound icon. Any message containing 详情 selects mode 2
	 * with the report icon and sets path to HOST + /ninetyNineOpen/ + url. Other messages keep the
	 * previous comparison with the icon hidden, and malformed JSON or a missing message changes
	 * nothing.
	 */
	public void jsons_insurance(String name) {

		try {
			JSONObject jsonObject = new JSONObject(name);
			setTitle(jsonObject.getString("message"));
			iv_right.setVisibility(View.GONE);
			if (jsonObject.getString("message").toString().equals("分类广告")) {
				comparison = "1";
				iv_right.setImageResource(R.mipmap.ic_sound);
				iv_right.setVisibility(View.VISIBLE);
			}
			if (jsonObject.getString("message").toString().contains("详情") ) {
				comparison = "2";
				iv_right.setVisibility(View.VISIBLE);
				iv_right.setImageResource(R.drawable.jubao);
				path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/" + jsonObject.getString("url");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 询问用户是否允许地理定位 ask the user for permission to use geolocation; retain keeps the answer. */
	public static void askLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback, final boolean retain) {
		new AlertDialog.Builder(activity)
				.setMessage(origin + " 请求获取您的位置")
				.setCancelable(false)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Allowing passes retain through, while denying never retains, so the
						// denial is not remembered for the origin.
						callback.invoke(origin, true, retain);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks WebView history; with no history left it finishes the activity and
		// returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {  //表示按返回键 时的操作
			webview.goBack();   //后退
			webview.setVisibility(View.VISIBLE);
			return true;    //已处理
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
