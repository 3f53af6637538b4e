/*
 * Shows the driver's profile and lets the driver change the head image. On creation, driverId_text
 * asks for the audit state, which can write a joinId into the values stored through denglu_cu.
 * query then fetches driver info using slot 4 of those values and fills the text fields, the head
 * image and the route sections. Tapping the image opens a dialog to take or pick a photo, and the
 * TakePhoto library crops it square. The library returns the result through takeSuccess, which
 * keeps the file. Confirmation_modification then posts the driver id and, when a photo was chosen,
 * the image file.
 */
package com.hk.meltavo.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * TakeResultListener receives the photo outcome through takeSuccess, takeFail and takeCancel, and
 * InvokeListener lets the TakePhoto proxy check permissions through invoke().
 */
public class PersonalData extends BaseHeadActivity implements TakePhoto.TakeResultListener,InvokeListener {
    LinearLayout   My_data;
    ImageView data_image;
    EditText name;
    TextView age,sex,Real_name, franchise_status,view;
    /**
     * Shared by xuan_image and driverId_text; query and shangchuan each make their own local
     * instance instead.
     */
    DENGLI_I denglu_cu=new DENGLI_I(this);
    RelativeLayout guonei,xiangg;
    @Override
    protected void setContentView() {
        setContentView(R.layout.person_data, true);
        // Both requests run asynchronously, so the fields are filled only later, in the callbacks.
        driverId_text();
        setTitle("我的资料");
//初始化图片请求对象
        loader = ImageLoader.getInstance();
        // 定义圆角
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading )
                .showImageForEmptyUri(R.drawable.common_image_loading) .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(1000)).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        view=(TextView)findViewById(R.id.view);
        guonei=(RelativeLayout)findViewById(R.id.guonei);
        xiangg=(RelativeLayout)findViewById(R.id.xiangg);
        My_data = (LinearLayout) findViewById(R.id.My_data);
        // Stays hidden until query succeeds; after a network error it is never shown.
        My_data.setVisibility(View.GONE);
        data_image = (ImageView) findViewById(R.id.data_image);
        name = (EditText) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        sex = (TextView) findViewById(R.id.sex);
        Real_name = (TextView) findViewById(R.id.Real_name);
        data_image = (ImageView) findViewById(R.id.data_image);
        button_yi = (TextView) findViewById(R.id.button_yi);
        partList = new ArrayList<>();
        franchise_status = (TextView) findViewById(R.id.franchise_status);
        // The photo flow starts only from this tap; no photo is picked on entry.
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

    /**
     * The clicked view is ignored; this only starts the upload.
     */
    public void Confirmation_modification(View v) {

        shangchuan();
    }

    TextView button_yi;
    RentId rentId = new RentId(this);
    /**
     * Shared by query and shangchuan; each call replaces the reference, so a callback dismisses
     * whichever dialog was created last.
     */
    private CustomProgressDialog mCustomProgressDialog;
    String hirepeopleid="";
    /**
     * 查询
     */
    public void query() {
        // 进度条
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        DENGLI_I denglu_cu = new DENGLI_I(PersonalData.this);
        final String[] suju = denglu_cu.jies();
        // suju[4] is sent as driverId; driverId_text may overwrite that same slot with a joinId.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/getDriverInfo.do?&driverId=" + suju[4];
        Log.i("返回值----", regpath);

        HttpUtil.doPostConsignJson(regpath,"PersonalData", null, new VolleyUnInterfaceJson(PersonalData.this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Dismissed and the panel revealed before parsing, so a JSONException below
                    // still leaves the screen usable.
                    mCustomProgressDialog.dismiss();
                    My_data.setVisibility(View.VISIBLE);
                    // The code is compared as the string "0"; any other code leaves every field as
                    // it was.
                    if (jsonObj.getString("code").toString().equals("0")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("datalist");

                        rentId.diyic(hirepeopleid);
                        Log.i("jsonObj返回值----", jsonObject.toString());
                        name.setText(jsonObject.getString("instancy_number"));
                        age.setText(jsonObject.getString("driver_age"));
                        sex.setText(jsonObject.getString("driver_sex"));
                        Real_name.setText(jsonObject.getString("driver_name"));
                        // These checks are independent: "1" hides guonei and "2" hides xiangg,
                        // both also hiding view, while "3" only shows view; any other value leaves
                        // the layout unchanged.
                        if(jsonObject.getString("allow_circuit").equals("1")){
                            guonei.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                        if(jsonObject.getString("allow_circuit").equals("2")){
                            xiangg.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                        if(jsonObject.getString("allow_circuit").equals("3")){
                            view.setVisibility(View.VISIBLE);
                        }
                        // Loaded with the rounded options, so a missing or failed URL shows the
                        // loading placeholder.
                        loader.displayImage(jsonObject.getString("head_image"),data_image,options);

                    } else {
                        String meg = jsonObj.getString("message");

                    }
                } catch (JSONException e) {
                    // Only logged; the panel is already visible with whatever fields were set
                    // before the failing key.
                    e.printStackTrace();
                }
                Log.i("jsonObj返回值----", jsonObj.toString());

            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only the dialog closes; My_data stays GONE.
                LogUtil.i(error.toString());
                mCustomProgressDialog.dismiss();
            }
        });
    }
    private List<Part> partList;
    /**
     * 上传
     */
    public void shangchuan() {
        DENGLI_I denglu_cu = new DENGLI_I(PersonalData.this);

        String[] suju = denglu_cu.jies();

        // 进度条
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");

        // 每次提交使用新的参数列表，避免重复追加
        partList = new ArrayList<>();
        // The driver id is read from slot 4, the same slot query uses.
        partList.add(new StringPart("driverId", suju[4], "UTF-8"));

        // Here path is still the field, set by takeSuccess, because the local of the same name is
        // declared further down; it is empty until a photo result arrives, and then only driverId
        // is sent.
        if (path.toString().length() > 0) {
            try {
                // If the file is missing, the exception is printed and the request still goes out
                // with only the driverId part.
                partList.add(new FilePart("photo", headFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        // From here on this local URL hides the path field.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/updateDriverHeadImage";

        HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(PersonalData.this,
                VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {

            @Override
            public void onError(VolleyError error) {
                // Any network failure shows the failure toast and closes the dialog.
                Toast.makeText(PersonalData.this, "上传失败", Toast.LENGTH_SHORT).show();
                mCustomProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                // The response body is only logged; the success toast appears whatever the body
                // contains.
                Log.i("张三", result);
                mCustomProgressDialog.dismiss();
                Toast.makeText(PersonalData.this, "修改成功", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * 头像
     */
    String path = "";
    /**
     * Set together with path in takeSuccess, and always pointing at the same file.
     */
    private File headFile = null;
    private MyDialog mPhotoDialog;
    SimpleDateFormat sdfTime;

    /**
     * 选择头像路径
     */
    public void xuan_image() {
        // The listener receives the button type chosen in the dialog.
        mPhotoDialog= new MyDialog(PersonalData.this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mPhotoDialog.dismiss();

                // yoas_s[1] becomes part of the file name.
                String[] yoas_s = denglu_cu.jies();
                // "ssss" pads the seconds to four digits, so 5 March 14:07:09 formats as
                // "030514070009".
                sdfTime = new SimpleDateFormat("MMddHHmmssss");
                java.util.Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                // For that time the target is JJTong/030514070009 + yoas_s[1] + "head.jpg" under
                // external storage.
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/"+strs+yoas_s[1]+ IMAGE_FILE_NAME);
                // The JJTong folder is created on first use so the camera or crop can write the
                // file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // Type 2 picks from documents and type 1 uses the camera, both with a 1:1 crop in
                // the library's own cropper; any other type only closes the dialog and prepares
                // the folder.
                if (type == 2) {
                    CropOptions cropOptions = new CropOptions.Builder().
                            setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                } else if (type == 1) {
                    CropOptions cropOptions = new CropOptions.Builder().
                            setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                }

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState); // 下句代码的前置代码
        super.onSaveInstanceState(outState);
    }

    private ImageLoader loader;
    private DisplayImageOptions options;
    /**
     * Suffix of every generated head image file name.
     */
    private final static String IMAGE_FILE_NAME = "head.jpg";
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and, when granted, resumes the call kept
        // in invokeParam by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    @Override
    public void takeSuccess(TResult result) {
        // The path of the cropped image becomes the upload source and switches on the photo part
        // in shangchuan.
        path=result.getImage().getPath();
        File file = new File(path);
        headFile = file;
        loader.displayImage("file:///" + path, data_image, options);
        LogUtil.i(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's msg is ignored; the user only sees the fixed failure toast.
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    private TakePhoto takePhoto;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so the call is saved here for
        // onRequestPermissionsResult to replay.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
 private InvokeParam invokeParam;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the library receives camera and crop results, which it then reports through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Created once, lazily; the proxy is bound with this activity as InvokeListener, so each
        // call first passes through invoke().
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 司机id状态
     */
    public void driverId_text() {

        final String[] yoas_s = denglu_cu.jies();
        // Slot 1 of the stored values is sent as userId, with item fixed to 1.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/queryAuditState?userId=" + yoas_s[1] + "&item=1";
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath,"queryAuditState", null, new VolleyUnInterfaceJson(this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Intent intent=new Intent();
                    Log.i("返回值", jsonObj.toString());
                    // Code -1 does nothing; codes 1 and 2 store the joinId; any other code also
                    // does nothing.
                    int code = jsonObj.getInt("code");

                    if (code == -1) {
                    } else if (code == 2 || code == 1) {
                        String store_join_id = jsonObj.getString("joinId");
                        // Only slot 4 changes: stored values [a,b,c,d,e,f,g] become
                        // [a,b,c,d,joinId,f,g].
                        denglu_cu.diyic(yoas_s[0], yoas_s[1],yoas_s[2], yoas_s[3], store_join_id, yoas_s[5], yoas_s[6]);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors only show a toast; the stored values stay unchanged.
                Toast.makeText(PersonalData.this, "服务器错误",
                        Toast.LENGTH_SHORT).show();
                LogUtil.i(error.toString());
            }
        });
    }
}
