/*
 * Loads a hire profile for the user id in element 1 of denglu_cu.jies(), shows it, and lets the
 * user change the nickname and head picture. setContentView binds the views and calls query, whose
 * callback fills the form, keeps hirepeopleid and reveals the content. Tapping the picture runs
 * xuan_image, which starts a square-cropped pick or camera capture through the TakePhoto library.
 * The result comes back through onActivityResult to takeSuccess, which sets path and headFile.
 * Confirmation_modification then runs shangchuan, which posts the nickname, hirepeopleid and, when
 * path is set, the photo as a multipart upload.
 */
package com.hk.meltavo.rentperson.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.VolleyError;
import com.gpw.takephoto.app.TakePhoto;
import com.gpw.takephoto.app.TakePhotoImpl;
import com.gpw.takephoto.model.CropOptions;
import com.gpw.takephoto.model.InvokeParam;
import com.gpw.takephoto.model.TContextWrap;
import com.gpw.takephoto.model.TResult;
import com.gpw.takephoto.permission.InvokeListener;
import com.gpw.takephoto.permission.PermissionManager;
import com.gpw.takephoto.permission.TakePhotoInvocationHandler;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//个人资料界面

public class RentSellMyDataActivy extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener {


    DENGLI_I denglu_cu = new DENGLI_I(this);
    RentId rentId = new RentId(this);

    /**
     * Created lazily by getTakePhoto(), so always reach it through that method, as
     * onSaveInstanceState and onActivityResult do.
     */
    private TakePhoto takePhoto;//相机
    /**
     * Set by invoke() only while a permission request is pending, then handed back in
     * onRequestPermissionsResult so the library can continue the call it held back.
     */
    private InvokeParam invokeParam;//权限列表
    /**
     * Suffix of each generated picture file name; a timestamp and the user id are put in front of
     * it.
     */
    private static final String IMAGE_FILE_NAME = "head.jpg";
    EditText name;
    TextView age;
    TextView sex;
    TextView Real_name;//身份证姓名
    ImageView data_image;
    Button button_yi;
    private DisplayImageOptions options;
    SimpleDateFormat sdfTime;
    private ImageLoader loader;
    private CustomProgressDialog mCustomProgressDialog;
    private MyDialog mPhotoDialog;
    /**
     * Multipart fields for the update request, rebuilt from scratch on every shangchuan call.
     */
    private List<Part> partList;
    TextView franchise_status;
    LinearLayout My_data;
    /**
     * The picture chosen in takeSuccess; it stays null until then.
     */
    private File headFile = null;

    @Override
    protected void setContentView() {
        // All setup happens here, including view binding and the profile request, so query()
        // starts as soon as the layout is set and findById stays empty.
        setContentView(R.layout.rentsellmydataactivity, true);
        setTitle("我的资料");
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu)    // 设置图片加载期间显示的图片
                .showImageForEmptyUri(R.drawable.weidenglu)// 设置图片Uri为空或是错误的时候显示的图
                .showImageOnFail(R.drawable.weidenglu)        // 设置图片加载失败时显示的图片
                .displayer(new RoundedBitmapDisplayer(1000)) //设置成圆角图片
                .cacheInMemory(true).cacheOnDisk(true)    // 设置下载的图片是否缓存在内存和SD卡中
                .considerExifParams(true)    // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)    // 设置图片的解码类型
                .build();

        My_data = (LinearLayout) findViewById(R.id.My_data);
        // Hidden until query's success callback runs, so a request that fails leaves the form
        // invisible.
        My_data.setVisibility(View.GONE);

        data_image = (ImageView) findViewById(R.id.data_image);
        name = (EditText) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        sex = (TextView) findViewById(R.id.sex);
        Real_name = (TextView) findViewById(R.id.Real_name);
        data_image = (ImageView) findViewById(R.id.data_image);
        button_yi = (Button) findViewById(R.id.button_yi);
        partList = new ArrayList<Part>();
        franchise_status = (TextView) findViewById(R.id.franchise_status);
        data_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xuan_image();
            }
        });
        query();
    }

    @Override
    protected void initData(Bundle saveInstance) {
    }

    @Override
    protected void initView() {
        showGreen();
    }

    @Override
    protected void findById() {

    }

    //修改
    public void Confirmation_modification(View v) {
        // Has the public void (View) shape that android:onClick handlers use; it only starts the
        // upload.
        shangchuan();
    }

    /**
     * Filled from the profile response and sent back as hirepeopleId; it is still empty if
     * shangchuan runs before query has succeeded.
     */
    String hirepeopleid = "";

    public void query() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        //开启进度条
        mCustomProgressDialog.show();
        //进度条显示的内容
        mCustomProgressDialog.setContent("提交中..");
        String[] yoas_s = denglu_cu.jies();
        // The user id is the only parameter, and it travels in the query string.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleJoin" + "?" +
                "userId=" + yoas_s[1];
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "AD_YHXD_KUAIC", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {

                try {
                    // The dialog is dismissed first, so it closes even when a missing field makes
                    // the parsing below throw.
                    mCustomProgressDialog.dismiss();
                    // The content is revealed for any successful response, whatever its code.
                    My_data.setVisibility(View.VISIBLE);
                    if (jsonObj.getString("code").toString().equals("0")) {
                        String imageUrl = jsonObj.getString("imageUrl");
                        JSONObject jsonObject = jsonObj.getJSONObject("data");
                        String nickname = jsonObject.getString("nickname");
                        // State "3" hides the edit button and shows the pending-review notice
                        // instead; any other state shows the button.
                        if (jsonObject.getString("state").equals("3")) {
                            button_yi.setVisibility(View.GONE);
                            franchise_status.setText("正在审核中");
                            franchise_status.setVisibility(View.VISIBLE);
                        } else {
                            button_yi.setVisibility(View.VISIBLE);
                        }
                        hirepeopleid = jsonObject.getString("hirepeopleid");
                        // The id is also passed to rentId.diyic, not only kept in this screen's
                        // field.
                        rentId.diyic(hirepeopleid);
                        Log.i("jsonObj返回值----", hirepeopleid);
                        name.setText(jsonObject.getString("nickname"));
                        age.setText(jsonObject.getString("age"));
                        sex.setText(jsonObject.getString("sex"));
                        Real_name.setText(jsonObject.getString("realname"));
                        // The avatar URI is the response's imageUrl prefix joined with the
                        // profile's headImage value.
                        loader.displayImage(imageUrl + jsonObject.getString("headImage"), data_image, options);
                    } else {
                        String message = jsonObj.optString("message");
                        Toast.makeText(RentSellMyDataActivy.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so it logs the body whether or not parsing failed.
                Log.i("jsonObj返回值----", jsonObj.toString());
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                mCustomProgressDialog.dismiss();
            }

        });
    }

    //上传
    public void shangchuan() {
        String[] yoas_s = denglu_cu.jies();
        mCustomProgressDialog = new CustomProgressDialog(this);
        //开启进度条
        mCustomProgressDialog.show();
        //进度条显示的内容
        mCustomProgressDialog.setContent("提交中..");
        // 每次提交只发送本次的字段
        partList.clear();
        // Text parts go through the StringPart helper below, so the nickname is sent as UTF-8.
        partList.add(StringPart("nickName", name.getText().toString()));
        partList.add(StringPart("hirepeopleId", hirepeopleid));
        // Here path is the field set by takeSuccess, not the URL local declared further down,
        // because a local's scope starts at its declaration. The field is non-empty only after a
        // picture was chosen, so the photo part is added only then.
        if (path.toString().length() > 0) {
            try {
                // If the file cannot be opened, the exception is only printed and the request
                // still goes out with just the text fields.
                partList.add(new FilePart("photo", headFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleJoin";
        HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("uploadResult", result);
                mCustomProgressDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Any code other than "0" shows the server's message, or "上传失败" when there is
                    // none, and returns before the success toast.
                    if (!jsonObj.getString("code").equals("0")) {
                        Toast.makeText(RentSellMyDataActivy.this, jsonObj.optString("message", "上传失败"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(RentSellMyDataActivy.this, "修改成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(RentSellMyDataActivy.this, "上传失败", Toast.LENGTH_SHORT).show();
                mCustomProgressDialog.dismiss();
            }

        });
    }

    /**
     * Local path of the last picture returned to takeSuccess; it is empty until one is chosen.
     */
    String path = "";

    //选择图片
    public void xuan_image() {


        // MyDialog reports the choice as type: 2 picks from documents and 1 captures with the
        // camera. Any other value launches nothing, though the folder is still created.
        mPhotoDialog = new MyDialog(this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mPhotoDialog.dismiss();
                String[] yoas_s = denglu_cu.jies();
                //用于格式化日期,作为图片文件名的一部分
                sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + yoas_s[1] + IMAGE_FILE_NAME);
                // The JJTong folder under external storage is created on first use, so imageUri
                // points into a directory that exists.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);

                if (type == 2) {
                    // Both choices crop to a 1:1 square with the library's own cropper and write
                    // the result to imageUri.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                } else if (type == 1) {
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The TakePhoto state is saved together with the activity's, so the library can keep a
        // pending pick across recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type and lets the library resume the call kept in
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // path and headFile are both set here; shangchuan tests the first and uploads the second.
        path = result.getImage().getPath();
        File file = new File(path);
        headFile = file;
        // The local file is shown with the same rounded options used for the remote avatar.
        loader.displayImage("file:///" + path, data_image, options);
        LogUtil.i(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(RentSellMyDataActivy.this, "上传失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void takeCancel() {
        Toast.makeText(RentSellMyDataActivy.this, "上传取消", Toast.LENGTH_SHORT).show();

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, where the user is still being asked, needs invokeParam kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the library finish the pick or crop and report back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding the instance with TakePhotoInvocationHandler to this activity routes its
            // calls through invoke(), so permissions are checked first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Builds a text part with the UTF-8 charset; shangchuan uses it for both of its text fields.
     */
    public StringPart StringPart(String key, String str) {
        return new StringPart(key, str, "UTF-8");
    }
}
