/*
 * Shows the page named in the intent's "Url" extra, but only after a plain xUtils GET to that
 * address succeeds while a progress dialog is up. On success, Webvi builds a new WebView, makes it
 * the whole content view and loads the address. On failure, the offline panel appears and its
 * refresh button calls Webvi directly. A JavaScript bridge named blin lets the page open Home, and
 * back steps through WebView history before closing.
 */
package com.hk.meltavo.travel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 旅游界面，访问URL
 */
public class TravelHome extends Activity{

    /**
     * First taken from the layout, then replaced by a new WebView on every Webvi call; onKeyDown
     * works on the latest one.
     */
    WebView webview;
    String path;
    TextView shuaxing;
    LinearLayout quxiao_sd;
    private CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cisrf);
        //获取资源
        webview=(WebView)findViewById(R.id.webview);
        quxiao_sd=(LinearLayout)findViewById(R.id.quxiao_sd);
        shuaxing=(TextView)findViewById(R.id.shuaxing);
        shuaxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Webvi();
            }
        });
        //添加activity
        SysApplication.getInstance().addActivity(this);
        //设置透明状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //获取传入的Url
        Intent intent = getIntent();
        path = intent.getStringExtra("Url");
        initHttp();
    }
    /**
     * The GET only checks that the address answers; its body is ignored, and the WebView fetches
     * the page again.
     */
    private void initHttp(){
        //动画加载
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("加载中..");
        //请求url
        String url = path;
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Webvi();
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure, the layout's offline panel replaces the WebView and the dialog is
                // closed.
                quxiao_sd.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                mCustomProgressDialog.dismiss();
            }
        });
    }

    //webView的初始化
    public void Webvi(){
        // setContentView below swaps out the whole layout, so the offline panel and refresh button
        // are no longer on screen after this runs.
        webview =new WebView(this);
        //启用支持javascript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true); //支持缩放，默认为true。
        settings.setBuiltInZoomControls(false);
        //自适应屏幕 //调整到适合webview大小
        settings.setUseWideViewPort(true);
        //页面在其通常大小(对于标准页面的100%)。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webview.loadUrl(path);
        setContentView(webview);
        mCustomProgressDialog.dismiss();
        //进行跳转页面
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer and return true. http and https links load in this
                // WebView and return false. Any other scheme is parsed and dropped, and returning
                // true keeps the WebView from loading it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    //所访问的页面不回自动弹出系统自带浏览器，系统自带的浏览器
                    view.loadUrl(url);
                    return false;
                } else {
                    Uri.parse(url);
                }
                return true;

            }
        });
        webview.addJavascriptInterface(new JavaScriptObject(), "blin");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through page history while there is any, and finishes the activity on the
        // first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    //定义类
    public class JavaScriptObject{
        //具体实现
        @JavascriptInterface
        public void getAdress(String parameters)
        {
            //点击地址
            Intent intent = new Intent();
            // Called from page script as blin.getAdress; it opens Home and shows the argument as a
            // toast.
            intent.setClass(TravelHome.this,Home.class);
            startActivity(intent);
            Toast.makeText(TravelHome.this, parameters, Toast.LENGTH_LONG).show();
        }
    }

}
