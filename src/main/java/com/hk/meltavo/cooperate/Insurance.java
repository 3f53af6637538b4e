/*
 * Runs an insurance-join application form where the user fills in text fields, picks a sex from a
 * dialog and supplies an avatar and an ID-card image. Tapping either image sets selectImageType
 * and opens a camera-or-gallery dialog; the TakePhoto library crops the picture to 1:1 and calls
 * takeSuccess, which previews it, compresses it with Luban and stores the string from
 * BitmapUtil.getBaseString in headPortrait or identityPortrait. selectImageType is the state
 * shared between the tap and the asynchronous result, so it is saved with the instance state and
 * restored in initData. applyData posts all values only when every field and both image strings
 * are non-empty.
 */
package com.hk.meltavo.cooperate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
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
import com.hk.meltavo.luban.Luban;
import com.hk.meltavo.luban.OnCompressListener;
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.FileUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LastInputEditText;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 保险加盟页面
 */

public class Insurance extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {
    /**
     * Created lazily by getTakePhoto; initData calls the getter first, so onActivityResult can use
     * the field directly afterwards.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the call that is waiting on a runtime permission; set in invoke on WAIT and handed
     * back to PermissionManager in onRequestPermissionsResult so the call can resume.
     */
    private InvokeParam invokeParam;
    private CircleImageView civHead;
    private ImageView ivIdentity;
    private LastInputEditText etNickname, etName, etAge,License_plate_number;
    private TextView tvSex, tvApply;
    private MyDialog mPhotoDialog, mSexDialog;
    private RelativeLayout rlSex;

    /**
     * 1 means the avatar and 2 means the ID card; takeSuccess and the compress callback treat any
     * value other than 1 as the ID card.
     */
    private int selectImageType;
    private String userId;

    /**
     * Null until a compression succeeds for the avatar; applyData rejects both null and empty.
     */
    private String headPortrait;//头像

    private String identityPortrait;//身份证

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_insurance, true);

    }

    @Override
    protected void initData(Bundle saveInstance) {
        // TakePhoto restores its own state from the same bundle before selectImageType is read
        // back.
        getTakePhoto().onCreate(saveInstance);
        if (saveInstance != null) {
            // If the key is missing, the current value (0 on a fresh activity) is kept.
            selectImageType = saveInstance.getInt("selectImageType", selectImageType);
        }
        userId = new DENGLI_I(this).getUserId();

    }

    @Override
    protected void findById() {
        civHead = (CircleImageView) findViewById(R.id.civ_head);
        ivIdentity = (ImageView) findViewById(R.id.iv_identity);
        etNickname = (LastInputEditText) findViewById(R.id.et_nickname);
        etName = (LastInputEditText) findViewById(R.id.et_name);
        etAge = (LastInputEditText) findViewById(R.id.et_age);
        License_plate_number = (LastInputEditText) findViewById(R.id.License_plate_number);

        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);


    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("保险加盟");
        civHead.setOnClickListener(this);
        ivIdentity.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        tvApply.setOnClickListener(this);


    }


    /**
     * @Title: selectImage
     * @Description: 头像和身份证处理
     */

    private void selectImage() {

        mPhotoDialog = new MyDialog(Insurance.this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mPhotoDialog.dismiss();

                // 下面这句指定调用相机拍照后的照片存储的路径
                SimpleDateFormat sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                // With the pattern "MMddHHmmssss", 15 March at 14:07:09 gives "031514070009",
                // because the four s letters pad the seconds to four digits; the file becomes
                // 031514070009head.jpg under JJTong in external storage. The same name scheme is
                // used for both the avatar and the ID card.
                String strs = sdfTime.format(curDate);
                String IMAGE_FILE_NAME = "head.jpg";
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/JJTong/" + strs + IMAGE_FILE_NAME);

                // The camera or crop writes to this path, so its folder has to exist first.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // The dialog reports 2 for gallery/documents and 1 for camera, and both paths crop
                // square with the library's own cropper. Any other value only creates the folder.
                if (type == 2) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head: //头像

                selectImageType=1;
                selectImage();
                break;
            case R.id.iv_identity: //身份证
                selectImageType=2;
                selectImage();
                break;
            case R.id.tv_apply: //提交申请

                applyData();

                break;

            case R.id.rl_sex: //选择性别
                selectSex();
                break;
        }
    }

    /**
     * @Title: applyData
     * @Description: 保险加盟申请表
     */

    private void applyData() {
        String nickName = etNickname.getText().toString();
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String age = etAge.getText().toString();
        // Sex has no text field, so tvSex only gets a value through selectSex; the licence plate
        // field is read here and again when it is sent.
        if (nickName.equals("") || name.equals("") || sex.equals("") || age.equals("") || headPortrait == null || headPortrait.equals("") || identityPortrait == null || identityPortrait.equals("")||License_plate_number.getText().toString().equals("")) {
            showShortToastByString("信息不能为空");
        } else {

            showDialog();
            mCustomProgressDialog.setContent("提交中..");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", userId);
            // The server keys cross over the field names: etName is sent as nickname and
            // etNickname as userName.
            hashMap.put("nickname", name);//本名
            hashMap.put("userName", nickName);//昵称
            hashMap.put("age", age);//年龄
            hashMap.put("sex", sex);//性别 男 女
            hashMap.put("identityCard", identityPortrait);//身份证图片
            hashMap.put("headPortrait", headPortrait);//头像

            // The licence plate text is sent under the key workNumber.
            hashMap.put("workNumber",License_plate_number.getText().toString());

            // On success the dialog closes and the screen finishes. On error the form stays filled
            // so the user can submit again.
            HttpUtil.doPost(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insuranceOrder/insetJoin", "insurance_add_join", hashMap,
                    new VolleyImageInterface(Insurance.this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("result", result);
                            mCustomProgressDialog.dismiss();
                            showShortToastByString("提交资料成功，请等待审核");
                            finish();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            mCustomProgressDialog.dismiss();
                            LogUtil.i(error.toString());
                            showShortToastByString("提交失败，请稍后重试");
                        }
                    });

        }
    }


    /**
     * @Title: selectSex
     * @Description: 选择性别
     */

    private void selectSex() {

        // MyDialog type 2 returns 1 for male or 2 for female; any other value leaves tvSex
        // unchanged.
        mSexDialog = new MyDialog(Insurance.this, 2);
        mSexDialog.show();
        mSexDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mSexDialog.dismiss();
                if (type == 1) {
                    tvSex.setText("男");
                } else if (type == 2) {
                    tvSex.setText("女");
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the grant results into a permission type and, with the saved
        // invokeParam, re-runs or rejects the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {

        // The preview is shown immediately from the uncompressed file, before compression
        // finishes.
        File file = new File(result.getImage().getPath());
        if (selectImageType==1){
            Glide.with(this).load(file).into(civHead);
        }else{
            Glide.with(this).load(file).into(ivIdentity);
        }
        // selectImageType is read again when compression finishes, not when the photo arrived. The
        // target directory is set to the picked file's own path.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(file.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.i("压缩成功");
                        if (selectImageType==1){

                            // The compressed file is only needed until it is turned into a string,
                            // so it is deleted right after.
                            headPortrait = BitmapUtil.getBaseString(file);
                        }else{
                            identityPortrait = BitmapUtil.getBaseString(file);

                        }


                        FileUtil.deleteFile(file);
                        LogUtil.i("headPortrait" + headPortrait);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The preview already shows the new picture, but headPortrait or
                        // identityPortrait keeps its earlier value, null if none succeeded.
                        LogUtil.i("鲁班压缩失败" + e.toString());
                        showShortToastByString("图片处理失败，请重新选择");
                    }
                }).launch();

    }

    /**
     * A failure leaves the previous preview and stored string untouched.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Cancelling the picker likewise keeps whatever image was set before.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is now outstanding, so the call is kept for
        // onRequestPermissionsResult. Other results are returned without storing anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(Insurance.this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and crop results come back here and must reach TakePhoto for takeSuccess
        // to be called.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler bound to this
            // InvokeListener, so TakePhoto calls go through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving selectImageType lets a recreated activity, for example after the camera app
        // returns, send the result to the right image.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putInt("selectImageType", selectImageType);
        super.onSaveInstanceState(outState);
    }
}
