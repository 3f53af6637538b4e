/*
 * Collects a consignment order from ten input fields and checks that none is empty. It then asks
 * for confirmation in a custom dialog and submits the order to the server as URL query parameters.
 * Control runs from fabuguangbo to showWXLogDialog, and then to qingqiu when the user confirms.
 * The server's code field decides whether the screen closes. onCreate must run first, because the
 * other methods read the view fields it binds; it also loads the banner image at the top from a
 * remote URL through Universal Image Loader.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsignmentOfExhibits extends Activity {
    /**
     * Banner image; the fields below are the order inputs, read by fabuguangbo for validation and
     * by qingqiu for the request, and all stay null until onCreate binds them.
     */
    ImageView leased_line_imageView;
    EditText shouhuocizhi;
    EditText jiaohuodizhi;
    TextView kaishishijian;
    TextView jieshushijian;
    EditText huowuzhongliang;
    EditText huowujianshu;
    EditText huowutiji;
    EditText zuidachangdu;
    EditText yushaunjiage;
    EditText liuyank;
    /**
     * options and loader are set in onCreate and used only there, for the banner.
     */
    private DisplayImageOptions options;
    private ImageLoader loader;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);

        // setContentView must come before the findViewById calls, which would otherwise find none
        // of these ids.
        setContentView(R.layout.consignment_of_exhibits_activity);



        leased_line_imageView= (ImageView) findViewById(R.id.leased_line_imageView);
        shouhuocizhi=(EditText) findViewById(R.id.shouhuocizhi);
        jiaohuodizhi=(EditText) findViewById(R.id.jiaohuodizhi);
        kaishishijian=(TextView) findViewById(R.id.kaishishijian);
        jieshushijian=(TextView) findViewById(R.id.jieshushijian);
        huowuzhongliang=(EditText)findViewById(R.id.huowuzhongliang);
        huowujianshu=(EditText)findViewById(R.id.huowujianshu);
        huowutiji=(EditText)findViewById(R.id.huowutiji);
        zuidachangdu=(EditText)findViewById(R.id.zuidachangdu);
        yushaunjiage=(EditText)findViewById(R.id.yushaunjiage);
        liuyank=(EditText)findViewById(R.id.liuyank);
        leased_line_imageView = (ImageView) findViewById(R.id.leased_line_imageView);

        loader = ImageLoader.getInstance();
        // The same placeholder shows while loading, for an empty URI and on failure; a radius of 0
        // leaves the corners square, and RGB_565 stores 2 bytes per pixel with no alpha, half of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading)  //设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(0))//设置成圆角位图
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中

                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();




        // The banner URL is the shared image base plus a fixed relative path; if loading fails,
        // the placeholder stays.
        loader.displayImage(com.hk.meltavo.util.ImageUlr.Url + "lorry_image/hc/zpty.png", leased_line_imageView, options);

    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, so each tap shows at most
     * one toast; with both addresses empty, only the first prompt appears. Length 0 is the only
     * failing case, so a field holding just a space passes. Only when all ten pass does it open
     * the confirm dialog; it never sends the request itself.
     */
    public void fabuguangbo(View v)

    {

        if (shouhuocizhi.getText().toString().length()<=0){
            Toast.makeText(this,"请输入收获地址",Toast.LENGTH_SHORT).show();
        }else if (jiaohuodizhi.getText().toString().length()<=0){
            Toast.makeText(this, "请输入交货地址", Toast.LENGTH_SHORT).show();
        }else if(kaishishijian.getText().toString().length()<=0){
           Toast.makeText(this,"请输入时间",Toast.LENGTH_SHORT).show();
        }else if(jieshushijian.getText().toString().length()<=0){
            Toast.makeText(this,"请输入时间",Toast.LENGTH_SHORT).show();
        }else if(huowuzhongliang.getText().toString().length()<=0){
            Toast.makeText(this,"请输入货物重量",Toast.LENGTH_SHORT).show();
        }else if(huowujianshu.getText().toString().length()<=0){
            Toast.makeText(this,"请输入货物件数",Toast.LENGTH_SHORT).show();
        }else if(huowutiji.getText().toString().length()<=0){
            Toast.makeText(this,"请输入货物体积",Toast.LENGTH_SHORT).show();
        }else if(zuidachangdu.getText().toString().length()<=0){
            Toast.makeText(this,"请输入长度",Toast.LENGTH_SHORT).show();
        }else if(yushaunjiage.getText().toString().length()<=0){
            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
        }else if(liuyank.getText().toString().length()<=0){
            Toast.makeText(this,"请输入留言",Toast.LENGTH_SHORT).show();
        }else {
            showWXLogDialog();
        }
    }
    /**
     * A field initializer, so it is created with the Activity before onCreate runs; qingqiu sends
     * element 1 of its jies() result as userId.
     */
    DENGLI_I denglu_cu =new DENGLI_I(this);
    /**
     * Puts every value into the URL's query string and passes null as the third argument to
     * doPostConsignJson; the outcome arrives later through the callbacks, so this method returns
     * before the server answers.
     */
    public void qingqiu(){

        String[] yoas_s=denglu_cu.jies();

        try {

            // Each value goes through URLEncoder with UTF-8, so an & or = typed by the user cannot
            // split a parameter. A space becomes +, so "A B" is sent as "A+B", and Chinese text is
            // percent-encoded byte by byte. item_type is fixed at 4 here.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId=" + yoas_s[1] + "&item_type=4&start_site=" +
                    URLEncoder.encode(""+shouhuocizhi.getText().toString(),"utf-8")+"&end_site="+ URLEncoder.encode(""+jiaohuodizhi.getText().toString(),"utf-8") +"&start_time="+
                    URLEncoder.encode(""+kaishishijian.getText().toString(),"utf-8")+"&end_time="+ URLEncoder.encode(""+jieshushijian.getText().toString(),"utf-8") +"&goods_weight="+
                    URLEncoder.encode(""+huowuzhongliang.getText().toString(),"utf-8")+"&goods_number="+ URLEncoder.encode(""+huowujianshu.getText().toString(),"utf-8") +"&goods_bulk="+
                    URLEncoder.encode(""+huowutiji.getText().toString(),"utf-8")+"&max_length="+ URLEncoder.encode(""+zuidachangdu.getText().toString(),"utf-8") +"&fare="+
                    URLEncoder.encode(""+yushaunjiage.getText().toString(),"utf-8")+"&lever_word="+URLEncoder.encode(""+liuyank.getText().toString(),"utf-8");

            Log.i("返回值----", regpath+"时间");

            HttpUtil.doPostConsignJson(regpath, "ConsignmentOfExhibits", null, new VolleyUnInterfaceJson(this,VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----",jsonObj.toString());
                    try {
                        // getString also accepts a numeric value, so {"code":0} and {"code":"0"}
                        // both count as success and close the screen. Any other value shows the
                        // failure toast and keeps the form filled. A response without code throws
                        // JSONException, which is only printed, so the user then sees no toast.
                        if (jsonObj.getString("code").equals("0")) {
                            Toast.makeText(ConsignmentOfExhibits.this, "提交成功", Toast.LENGTH_SHORT).show();
                            ConsignmentOfExhibits.this.finish();
                        } else {
                            Toast.makeText(ConsignmentOfExhibits.this, "提交失败", Toast.LENGTH_SHORT).show();
                            Log.i("jsonObj返回值----","失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a request error the form stays open with its input, so the user can
                    // confirm again.
                    LogUtil.i(error.toString());
                    Toast.makeText(ConsignmentOfExhibits.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the confirm dialog from layout_dialog; the order is sent only through its confirm
     * button.
     */
    private void showWXLogDialog() {

        View customDialog = getLayoutInflater().inflate(
                R.layout.layout_dialog, null);

        TextView textView= (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);

        textView.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before the window content is set, so the AlertDialog has already built its
        // own view and the custom layout then replaces it.
        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);//点击外面区域不会让dialog消失

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {//接收订单确认事件
            @Override
            public void onClick(View arg0) {

                // qingqiu only starts the request, so the dialog closes at once and the outcome is
                // reported later by toast; each confirm tap sends one request.
                qingqiu();

                dialog.dismiss();
            }
        });

        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {//取消订单事件
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
            }
        });

    }
}
