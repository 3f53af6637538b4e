/*
 * Edits the signed-in user's nickname, sex and avatar. onCreate copies the cached login array from
 * DENGLI_I into fields. Picking an avatar runs through TakePhoto (camera or documents, cropped
 * 1:1), then Luban compression and an upload; on code 0 the returned image name replaces image and
 * isUpdateImage is set. Tapping xiugai_text sends nickname, image, sex and userId to
 * updateUserInfo, and on success writes the values back through denglu_cu.diyic before finishing.
 * TakePhoto depends on this activity forwarding onCreate, onSaveInstanceState, onActivityResult
 * and permission results to it.
 */
package com.hk.meltavo.myself.Mywo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.luban.Luban;
import com.hk.meltavo.luban.OnCompressListener;
import com.hk.meltavo.model.ImageInfo;
import com.hk.meltavo.myself.MyActivity;
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity fills several roles itself: it is the click handler for fanhui, the receiver of
 * TakePhoto results, and the InvokeListener that checks permissions before a pick.
 */
public class Xiugaizhil extends Activity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final String IMAGE_FILE_NAME = "head.jpg";
    TextView fanhui;//返回
    private MyDialog mPhotoDialog;//使用自己的dialog
    private MyDialog mSexDialog;
    private CircleImageView civ_person;//头像
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Constructed during field initialization with this activity as its argument, before onCreate
     * runs; jies() is first called in onCreate.
     */
    DENGLI_I denglu_cu =new DENGLI_I(this);
    EditText name;//姓名
    TextView xingbie_text,xiugai_text;//性别
    //登录时缓存的用户信息
    private String phone_number,userid,image,name1,driverId;
    /**
     * Stays empty until a sex is chosen in xuanzhe_xianlu, so saving without choosing sends an
     * empty sex parameter even though the label shows MyActivity.sex.
     */
    String xingbie_xuanz="";
    /**
     * Set only after a successful avatar upload; it decides whether the save stores the server's
     * imageUrl or keeps cached slot 6.
     */
    private boolean isUpdateImage = false;//是否修改headurl
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaizhil);
        // Creates TakePhoto lazily and passes it the saved bundle first, so it can restore its own
        // state after the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        xingbie_text=(TextView)findViewById(R.id.xingbie_text);
        xingbie_text.setText(MyActivity.sex);
        civ_person=(CircleImageView) findViewById(R.id.civ_person);
        xiugai_text=(TextView)findViewById(R.id.xiugai_text);
        fanhui=(TextView) findViewById(R.id.fanhui);
        //获取登录是的本地缓存
        String[] yoas_s= denglu_cu.jies();
        phone_number=yoas_s[0];
        userid=yoas_s[1];
        image=yoas_s[2];
        name1=yoas_s[3];
        driverId=yoas_s[4];
        //设置昵称
        name=(EditText)findViewById(R.id.name);
        name.setText(name1);//设置默认昵称

        civ_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap; position 1 is the camera, position 2 is the
                // documents picker, and any other position only closes the dialog.
                mPhotoDialog = new MyDialog(Xiugaizhil.this,1);
                mPhotoDialog.show();
                mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
                    @Override
                    public void onSetting(int pos) {
                        mPhotoDialog.dismiss();
                        // Both sources target the same fixed file, and its parent directory is
                        // created first if it is missing.
                        File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + IMAGE_FILE_NAME);
                        //判断是否存在
                        if (!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        if (pos == 2) {
                            // Uses a 1:1 aspect ratio with the library's own crop screen; the
                            // outcome arrives in takeSuccess, takeFail or takeCancel.
                            CropOptions cropOptions = new CropOptions.Builder().
                                    setAspectX(1).
                                    setAspectY(1).
                                    setWithOwnCrop(true).
                                    create();
                            getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);//相册
                        } else if (pos == 1) {
                            CropOptions cropOptions = new CropOptions.Builder().
                                    setAspectX(1).
                                    setAspectY(1).
                                    setWithOwnCrop(true).
                                    create();
                            getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);//相机
                        }
                    }
                });
            }
        });
        xiugai_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // name1 is overwritten here, so both the request and the later diyic call use the
                // edited nickname.
                name1=name.getText().toString();
                LogUtil.i("image"+image);
                String regpath = null;
                try {
                    // Nickname and sex are URL-encoded as UTF-8, so 男 becomes %E7%94%B7, while
                    // image and userId are appended as they are.
                    regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/updateUserInfo.do?nick_name="+ URLEncoder.encode(name1,"utf-8")+""+"&head_image="+image+"&sex="+ URLEncoder.encode(xingbie_xuanz,"utf-8")+""+"&userId="+userid;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.i("返回值----", regpath);
                HttpUtil.doPostConsignJson(regpath, "UpdatePersonInfo", null, new VolleyUnInterfaceJson(
                        Xiugaizhil.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                    @Override
                    public void onSuccess(JSONObject jsonobject) {
                        // The cache is read again so that slots 5 and 6, which this screen never
                        // edits, can be written back.
                        String[] yoas_s = denglu_cu.jies();
                        // With a new avatar, slot 6 is replaced by the response's imageUrl;
                        // otherwise the cached slot 6 is kept. A missing imageUrl throws, is
                        // printed and skips the diyic write, but the screen still finishes.
                        if (isUpdateImage) {
                            try {
                                Log.i("jsonObj返回值----", jsonobject.getString("imageUrl").toString());
                                denglu_cu.diyic(phone_number, userid, image, name1, driverId, yoas_s[5], jsonobject.getString("imageUrl"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            denglu_cu.diyic(phone_number, userid, image, name1, driverId, yoas_s[5], yoas_s[6]);
                        }
                            Xiugaizhil.this.finish();
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // A failed save is only logged, and the screen stays open.
                        LogUtil.i(volleyError.toString());
                    }
                });

            }
        });
        fanhui.setOnClickListener(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the same bundle before the superclass saves its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    //选择性别
    public void xuanzhe_xianlu(View v){
        mSexDialog = new MyDialog(this,2);
        mSexDialog.show();
        mSexDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int pos) {
                mSexDialog.dismiss();
                if (pos == 1) {
                    xingbie_xuanz="男";
                    xingbie_text.setText("男") ;
                    xingbie_text.setTextColor(ContextCompat.getColor(Xiugaizhil.this,R.color.lanshe));
                }
                else if (pos == 2) {
                    xingbie_xuanz="女";
                    xingbie_text.setText("女") ;
                    xingbie_text.setTextColor(ContextCompat.getColor(Xiugaizhil.this,R.color.lanshe));
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and lets PermissionManager continue or
        // drop the pick that invoke stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        String path = result.getImage().getPath();
        // The target passed to the compressor is the full head.jpg path under the same directory
        // the picker writes to.
        String yasuo=Environment.getExternalStorageDirectory()+"/JJTong/head.jpg";
        //压缩
        Luban.with(this).load(path).ignoreBy(100).setTargetDir(yasuo).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The compressed file becomes a string through BitmapUtil.getBaseString
                        // and is posted as the head_image field; file is final because the nested
                        // callback loads it into civ_person.
                        String headPortrait = BitmapUtil.getBaseString(file);//头像
                        HashMap<String,String> hashMap =new HashMap<>();
                        hashMap.put("head_image",headPortrait);
                        HttpUtil.doPost(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/uploading.do?", "upHeadIcon", hashMap, new VolleyImageInterface(Xiugaizhil.this,
                                VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                            @Override
                            public void onSuccess(String result) {
                                LogUtil.i(result);
                                Gson gson =new Gson();
                                ImageInfo imageInfo = gson.fromJson(result,ImageInfo.class);
                                Toast.makeText(Xiugaizhil.this,imageInfo.getResultText(),Toast.LENGTH_SHORT).show();

                                // The server's message is shown as a toast either way; only code 0
                                // shows the new picture, replaces image with the returned name and
                                // sets isUpdateImage, so the next save sends that name.
                                if (imageInfo.getCode() ==0){
                                    Glide.with(Xiugaizhil.this).load(file).into(civ_person);
                                    image=imageInfo.getImage_name();

                                    isUpdateImage = true;
                                }
                            }

                            // Upload failures show nothing; image and isUpdateImage stay
                            // unchanged, so a save keeps the old avatar.
                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("错误"+e.toString());
                    }
                }).
                launch();
    }

    /**
     * Returns fis.available() for an existing file and closes the stream in finally; for a missing
     * file it creates an empty one and returns 0.
     */
    public static long getFileSize(File f) throws Exception{
        long size = 0;
        if (f.exists()){
            FileInputStream fis = new FileInputStream(f);
            try {
                size =  fis.available();
            } finally {
                fis.close();
            }

        }else{
            f.createNewFile();
             LogUtil.i("不存在");
        }

        return size;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick only shows a toast; the avatar state stays as it was.
        Toast.makeText(this,"上传失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(this,"上传取消",Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check returns WAIT, the pending call is kept in invokeParam so
        // onRequestPermissionsResult can hand it back once the user answers; other types are
        // returned without being stored.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the field directly, so it relies on getTakePhoto having run in onCreate; camera,
        // documents and crop results are all handed to TakePhoto.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler bound to this InvokeListener,
     * so calls can pass through invoke for a permission check; the proxy is built once and then
     * reused.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS with a bit mask and leaves the other window
     * flags unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Only fanhui reaches this handler; civ_person and xiugai_text have their own anonymous
     * listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.fanhui:
                Xiugaizhil.this.finish();
                break;
        }
    }
}
