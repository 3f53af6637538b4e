/*
 * Hosts a WebView page whose address arrives in the launching intent's "Url" extra, and links that
 * page to native features through a JavaScript bridge named blin. Bridge methods run off the UI
 * thread, so they store their argument in a field (titles or takingTitle) and post a message code
 * to handler. On the main thread, handler updates the title bar and buttons, starts the QR scanner
 * or opens the camera. Scan text goes straight back to the page, while photos are uploaded with
 * OkHttp and the outcome reaches the page through uploadResult and handler codes 279 or 280.
 */
package com.hk.meltavo.travel;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.pagingdvertising.AdMyReleaseActivity;
import com.hk.meltavo.pagingdvertising.PagingAdvertisingHome;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.zxing.android.CaptureActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Ceu extends Activity {
    //标题
    TextView etTest;
    //页面加载
    private WebView webview;
    TextView shuaxing;
    /**
     * Address that Webvi loads; it starts as the "Url" extra and is replaced by a detail address
     * when the page reports a title or message containing 详情. Its host also decides which http
     * links stay inside this WebView.
     */
    String path;
    String url_2;
    TextView text;
    TextView fanhui;
    TextView geren;
    TextView jubao;
    private ProgressBar loadProgressBar;
    /**
     * Offline panel, shown in place of the WebView when there is no network or a page load fails.
     */
    LinearLayout quxiao_sd;
    //接收传来的json；
    String titles;

    //二维码常量标志
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra key under which the scan activity returns the decoded text, read in onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    TextView fenleiguanggao;
    //判断点击的是什么状态
    String comparison="1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cisrf);
        text=(TextView)findViewById(R.id.text);
        //设置图片
        geren = (TextView) findViewById(R.id.geren);
        // Hidden at start; jsons and jsons_insurance show it only for certain page titles, and a
        // tap calls the page's own show() function.
        geren.setVisibility(View.GONE);
        //图片点击事件
        geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //JavaScript调用js方法时方法名要与js对应
                webview.loadUrl("javascript:show()");
            }
        });
        //分类广告
        fenleiguanggao = (TextView) findViewById(R.id.fenleiguanggao);
        fenleiguanggao.setVisibility(View.GONE);
        //分类广告的点击事件
        fenleiguanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comparison is "1" after a 分类广告 message, so the tap opens AdMyReleaseActivity;
                // after a detail message it is "2" and the tap reloads path, which by then holds
                // the detail address.
                if (comparison.equals("1")){
                    Intent intent = new Intent(Ceu.this,AdMyReleaseActivity.class);
                    startActivity(intent);
                }else {
                    Webvi();
                }
            }
        });
        //保险举报
        jubao = (TextView) findViewById(R.id.jubao);
        jubao.setVisibility(View.GONE);
        //点击事件
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Reloads through Webvi, so after a detail message the page at the rebuilt path is
            // shown.
            Webvi();
            }
        });
        //标题
        etTest=(TextView)findViewById(R.id.etTest);
        //进度条
        loadProgressBar=(ProgressBar)findViewById(R.id.loadding_progress);
        //webview
        webview=(WebView)findViewById(R.id.ssss);
        quxiao_sd=(LinearLayout)findViewById(R.id.quxiao_sd);
        //刷新
        shuaxing=(TextView)findViewById(R.id.shuaxing);
        //返回
        fanhui=(TextView)findViewById(R.id.fanhui);
        fanhui.setVisibility(View.GONE);
        //刷新
        shuaxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reruns the whole Webvi setup, which also rechecks the network before
                // loading path again.
                Webvi();
            }
        });
        //返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a hardware back press; onKeyDown receives it and finishes this
                // activity rather than moving back in WebView history.
                actionKey(KeyEvent.KEYCODE_BACK);
            }
        });
        //添加界面
        SysApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        path = intent.getStringExtra("Url");
        url_2=path;
        Webvi();
    }

    //webview初始化
    public void Webvi() {
        //判断网络
        checkNet = new CheckNet(this);
        // Applies settings, clients and the bridge to the same WebView on every call (from
        // onCreate and from the refresh, report and ad buttons), then loads path. The checkNet
        // built just above is reused later by network(), so Webvi must run before network().
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许启用地理定位
        webSettings.setGeolocationEnabled(true);
        //支持缩放 不必须
        webSettings.setSupportZoom(true);
        //隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //通过 JS 开启 DomStorage缓存，可以存储 Cookie 无法存储的大量的数据。
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // The app cache lives in the directory given by CachePath and is capped at 8 * 1024 * 1024
        // = 8388608 bytes.
        webSettings.setAppCacheEnabled(true);//缓存机制
        webSettings.setAppCachePath(CachePath.getCachePath());//设置缓存机制的路径
        //设置最大缓存空间
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // When offline, the WebView is hidden and the panel shown, but loadUrl below still runs;
        // the default cache mode is set only when online.
        if (checkNet.isNetWorkConnected()) {
            //有网络
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webview.setVisibility(View.GONE);
            quxiao_sd.setVisibility(View.VISIBLE);
        }
        webSettings.setDomStorageEnabled(true);
        //关闭宽屏
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //设置定位的数据
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        //确定跳转页面
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") && !Uri.parse(url).getHost().equals(Uri.parse(path).getHost())) {
                    //其他网站用浏览器打开，不带 blin 接口
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error swaps the page for the offline panel; network() or actionKey
                // makes the WebView visible again.
                webview.setVisibility(View.GONE);
                quxiao_sd.setVisibility(View.VISIBLE);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
                //询问用户是否允许定位
                PagingAdvertisingHome.askLocation(Ceu.this, s, callback, true);
                super.onGeolocationPermissionsShowPrompt(s, callback);
            }

            //进度条
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each progress update makes the bar opaque again, and it turns transparent only
                // at 100, so a new load shows it without any visibility change.
                loadProgressBar.setAlpha(1);
                Log.i("progress", progress + "");
                loadProgressBar.setProgress(progress);
                if (progress == 100) {
                    //加载完成进度条消失
                    loadProgressBar.setAlpha(0);
                }
            }
        });
        //屏蔽长按
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming long presses keeps the WebView from starting its own text selection or
                // context menu.
                return true;
            }
        });
        webview.loadUrl(path);
        fanhui.setVisibility(View.VISIBLE);
        // Only methods marked @JavascriptInterface on JavaScriptObject are reachable from page
        // script, under the name blin.
        webview.addJavascriptInterface(new JavaScriptObject(), "blin");
    }

    /**
     * Built with this activity as a field initializer; jsons_insurance reads element 5 of its
     * jies() array to decide whether geren is shown.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    private CheckNet checkNet;
    //保险界面
    public void jsons_insurance(String message) {
        // Expects JSON with a "message" key and, for detail messages, a "url" key. All three extra
        // buttons are hidden first, then re-shown by message. {"message":"分类广告"} shows
        // fenleiguanggao with comparison "1". {"message":"订单详情","url":"a/1"} shows jubao, sets
        // comparison to "2" and sets path to HOST + "/ninetyNineOpen/a/1". A missing "url" throws
        // after jubao is shown, leaving path unchanged; bad JSON is only logged.
        try {
            JSONObject obj = new JSONObject(message);
            etTest.setText(obj.getString("message"));
            geren.setVisibility(View.GONE);
            jubao.setVisibility(View.GONE);
            fenleiguanggao.setVisibility(View.GONE);
            network();
            String[] sujuss = denglu_cu.jies();
            //判断是不是保险界面
            if (obj.getString("message").toString().equals("保险咨询")) {
                // Only the 保险咨询 message can show geren, and only when element 5 of the stored
                // array is not "0".
                if (sujuss[5].equals("0")) {
                    geren.setVisibility(View.GONE);
                } else {
                    geren.setVisibility(View.VISIBLE);
                }
            }
            //判断是否是展示详情
            if (obj.getString("message").toString().contains("详情")) {
                jubao.setVisibility(View.VISIBLE);
                path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/" + obj.getString("url");
            }
            //分类广告
            if (obj.getString("message").toString().equals("分类广告")) {
                comparison="1";
                fenleiguanggao.setVisibility(View.VISIBLE);
            }
            if (obj.getString("message").toString().contains("详情")){
                comparison="2";
                jubao.setVisibility(View.VISIBLE);
                path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/" + obj.getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as jsons_insurance but is keyed on "title". The title text goes to
     * the header, detail titles show jubao and rebuild path from "url", and titles containing
     * 商家旅游订单 show geren. comparison is left unchanged here.
     */
    public void jsons(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            etTest.setText(obj.getString("title"));
            jubao.setVisibility(View.GONE);
            geren.setVisibility(View.GONE);
            //判断网络
            network();
            //判断是否是详情
            if (obj.getString("title").toString().contains("详情")) {
                jubao.setVisibility(View.VISIBLE);
                path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/" + obj.getString("url");
            }
            //判断是不是商家旅游订单界面
            if (obj.getString("title").toString().contains("商家旅游订单")) {
                geren.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //网络
    public void network() {
        // Shows the page or the offline panel to match the current connection; it relies on
        // checkNet, which Webvi creates.
        if (checkNet.isNetWorkConnected()) {
            //有网络
            webview.setVisibility(View.VISIBLE);
            quxiao_sd.setVisibility(View.GONE);
        } else {
            webview.setVisibility(View.GONE);
            quxiao_sd.setVisibility(View.VISIBLE);
        }
    }

    //定义类
    public class JavaScriptObject {

        //点击地址进入
        @JavascriptInterface
        public void getAdress(String parameters) {

            // Bridge methods run on a WebView background thread, and this one only starts Home.
            // The others post message codes to handler or use runOnUiThread, so view changes
            // happen on the main thread.
            Toast.makeText(Ceu.this, "111", Toast.LENGTH_LONG).show();
            //跳转页面
            Intent intent = new Intent();
            intent.setClass(Ceu.this, Home.class);
            startActivity(intent);
        }

        @JavascriptInterface
        //二维码扫描
        public void scanAction() {
            // Code 277 makes handler start CaptureActivity for a result.
            handler.sendEmptyMessage(277);
        }

        @JavascriptInterface
        //获取界面点击哪一页
        public void title_text(final String parameters) {

            Toast.makeText(Ceu.this, parameters, Toast.LENGTH_LONG).show();
            // TextView updates must happen on the main thread, hence runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etTest.setText(parameters);
                }
            });
        }

        @JavascriptInterface
        public void getPhoneTitle(String parameters) {
            // The JSON string is parked in titles for handler to read; code 273 routes it to
            // jsons, while getInsurance below uses 274 for jsons_insurance.
            Log.i("进来", parameters);
            //json传过来的值
            titles = parameters;
            //ui 线程
            handler.sendEmptyMessage(273);
        }

        //js调用保险
        @JavascriptInterface
        public void getInsurance(String parameters) {
            Log.i("进来", parameters);
            //json传过来的值
            titles = parameters;
            //ui 线程
            handler.sendEmptyMessage(274);
        }

        //js调用拍照
        @JavascriptInterface
        public void startTaking(String parameters) {
            // The page's argument is kept in takingTitle so it can be appended to the upload
            // result later; code 278 opens the camera.
            takingTitle = parameters;
            //ui 线程
            handler.sendEmptyMessage(278);
        }
    }

    /**
     * Created during construction on the main thread, so every message is handled there. Codes 273
     * and 274 parse titles, 277 scans, 278 opens the camera, and 279 and 280 report an upload
     * result to the page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //  界面获取时候哪个界面
            if (msg.what == 273) {
                jsons(titles);
            }
            //获取时候保险界面
            if (msg.what == 274) {
                jsons_insurance(titles);
            }
            //二维码进入扫描
            if (msg.what == 277) {
                Intent intentss = new Intent(Ceu.this, CaptureActivity.class);
                startActivityForResult(intentss, REQUEST_CODE_SCAN);
            }
            if (msg.what == 278) {
                xuan_image();
            }
            if (msg.what == 279) {
                Log.i("javascript",uploadResult+"&"+takingTitle);
                // JSONObject.quote turns the text into a quoted, escaped JavaScript string:
                // uploadResult "img/7.jpg" and takingTitle "front" give
                // sendImage("img/7.jpg&front").
                webview.loadUrl("javascript:sendImage(" + JSONObject.quote(uploadResult+"&"+takingTitle) + ")");
                text.setText("图片zyx成功"+uploadResult);
            }
            if (msg.what == 280) {
                // Failures send the exception text or the server's error body to the page's
                // requestFailed.
                webview.loadUrl("javascript:requestFailed(" + JSONObject.quote(uploadResult) + ")");
                text.setText("图片zyx失败"+uploadResult);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity outright and reports the key as unhandled; WebView history is
        // not used.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

    /**
     * Instrumentation.sendKeyDownUpSync cannot be called from the main thread, so the key is
     * injected from a new thread; it reaches onKeyDown like a real back press.
     */
    public void actionKey(final int keyCode) {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                    //返回时显示界面太
                    webview.setVisibility(View.VISIBLE);
                    quxiao_sd.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public Resources getResources() {
        // Each call updates the Resources to a default Configuration, so settings such as the font
        // scale stay at their defaults whatever the device uses.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    //接收二维码扫描返回的信息
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data is forwarded; the decoded text goes to the
        // page's sendQRCodeValue as a quoted string.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // 将解析结果传递给js方法
                webview.loadUrl("javascript:sendQRCodeValue(" + JSONObject.quote(content) + ")");
                Log.i("解码结果", content);

            }
        }
        //点击事件调取相机或相册
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 188 matches the request code given to PictureSelector in checkPermission. The
            // previous selection is replaced by the new one, and each item is uploaded on its own
            // from its compressed path with an empty parameter map, so only the file part is sent.
            selectList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                selectList.get(i).getPath();
                text.setText("图片地址"+selectList.get(i).getCompressPath());
                try {
                    // 调用客户端封装好的上传接口将图片上传至服务器
                    Map<String, Object> map = new HashMap<>();
                    upLoadFile(map, new File(selectList.get(i).getCompressPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //调用的js传进来字符串
    String takingTitle="";
    /**
     * Passed to the picker as the already-selected media and replaced by each new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //打开相机拍照
    public void xuan_image() {
        checkPermission();
    }
    /**
     * Opens the camera for a single image with preview and synchronous compression; the result
     * comes back to onActivityResult under code 188.
     */
    private void checkPermission() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compress(true)
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(188);//结果回调onActivityResult code
    }

    //初始值是空的
    String uploadResult="";
    /**
     * Builds a multipart form POST to WWW_UPLOAD_HOST + "/web/fileDownload/showImg1" and sends it
     * asynchronously. The callbacks run on an OkHttp thread, so the outcome is stored in
     * uploadResult and handed to handler as code 279 or 280.
     */
    public void upLoadFile(Map<String, Object> params, File file) {
        //创建OkHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //MediaType.parse() 里面是上传的文件类型。
        if (file != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            //添加到body参数中传递后台
            requestBody.addFormDataPart("uploadFile", filename, body);
        }
        //添加其它信息
        if (params != null) {
            for (Map.Entry entry : params.entrySet()) {
                Log.i("mass", entry.getKey() + "  " + entry.getValue());
                // Each parameter is sent as a text part, with key and value converted by
                // String.valueOf.
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        //填写服务器要和上传对应
        Log.i("mass", requestBody.toString());
        Request request = new Request.Builder()
                .url(com.hk.meltavo.util.Uris.WWW_UPLOAD_HOST + "/web/fileDownload/showImg1")
                .post(requestBody.build())
                .build();

        // newBuilder keeps the first client's settings and adds a 5000 ms read timeout.
        OkHttpClient mOkHttpClient2 = mOkHttpClient.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build();
        //new call  封装参数
        Call call = mOkHttpClient2.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("zyx","onFailure");
                // Network errors and timeouts store the exception text and report code 280.
                uploadResult=e.toString();
                handler.sendEmptyMessage(280);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONObject json=new JSONObject(response.body().string());
                        // A 2xx reply must be JSON with a "rows" string; if parsing fails,
                        // uploadResult keeps its previous value and 279 is still sent.
                        uploadResult=json.getString("rows");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("zyx成功",uploadResult);
                    //调取H5的代码
                    handler.sendEmptyMessage(279);
                }else {
                    // Non-2xx replies pass the raw body text to the page through code 280.
                    uploadResult=response.body().string();
                    handler.sendEmptyMessage(280);
                }
            }
        });
    }

}
