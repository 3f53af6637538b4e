/*
 * Collects a consignment join application (nickname, real name, age, sex, a head portrait and an
 * identity photo) and posts it as JSON. Both image views share one picker flow. selectImageType
 * records which view was tapped, so takeSuccess knows where the cropped result goes, and it is
 * saved and restored when the activity is recreated. takeSuccess turns each image into a string
 * with BitmapUtil and deletes the file. applyData then sends only those strings, and only when
 * every field and both images are filled in.
 */
package com.hk.meltavo.cooperate.consignment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.FileUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LastInputEditText;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CooConActivity extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {
    private CircleImageView civHead;
    private ImageView ivIdentity;
    private LastInputEditText etNickname;
    private LastInputEditText etName;
    private LastInputEditText etAge;
    private TextView tvSex;
    private TextView tvApply;
    private RelativeLayout rlSex;

    private String userId;
    /**
     * Encoded identity image set by takeSuccess; while it is null, applyData refuses to submit.
     */
    private String identityPortrait;
    /**
     * Encoded head portrait, set the same way and required in the same way.
     */
    private String headPortrait;
    /**
     * 1 sends the next photo result to the head portrait; any other value, including the default
     * 0, sends it to the identity image.
     */
    private int selectImageType;

    private MyDialog mPhotoDialog;
    private MyDialog mSexDialog;

    //选择图片
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_identity, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Runs first so the saved bundle reaches the library and takePhoto exists before
        // onActivityResult.
        getTakePhoto().onCreate(saveInstance);
        if (saveInstance != null) {
            // Restores which view the pending result belongs to. Without this, a result that
            // arrives after recreation would see 0 and land in the identity view.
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
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("寄卖加盟");

        civHead.setOnClickListener(this);
        ivIdentity.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    private void selectImage() {
        mPhotoDialog = new MyDialog(this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mPhotoDialog.dismiss();
                // Builds a file name from the current time in the MMddHHmmssss pattern followed by
                // head.jpg, under JJTong on external storage, so successive picks get different
                // files.
                SimpleDateFormat sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                String IMAGE_FILE_NAME = "head.jpg";
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + IMAGE_FILE_NAME);
                // Creates the JJTong folder on first use so the capture and crop have a place to
                // write.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // Type 2 picks from documents and type 1 captures; both crop to a square (1:1)
                // into imageUri.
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
            case R.id.civ_head:
                // Set before the picker opens, because takeSuccess reads it later to choose which
                // slot to fill.
                selectImageType = 1;
                selectImage();
                break;
            case R.id.iv_identity:
                selectImageType = 2;
                selectImage();
                break;
            case R.id.rl_sex:
                selectSex();
                break;
            case R.id.tv_apply:
                applyData();
                break;
        }
    }

    private void applyData() {
        String nickName = etNickname.getText().toString();
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String age = etAge.getText().toString();
        // All four text fields must be non-empty and both encoded images must exist; otherwise a
        // toast is shown and nothing is sent.
        if (!"".equals(nickName) && !name.equals("") && !sex.equals("") && !age.equals("")
                && headPortrait != null && !headPortrait.equals("")
                && identityPortrait != null && !identityPortrait.equals("")) {
            showDialog();
            mCustomProgressDialog.setContent("提交中..");

            // Field names match what the join endpoint reads. The images go in as the encoded
            // strings, not as files.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                jsonObject.put("name", name);
                jsonObject.put("nickname", nickName);
                jsonObject.put("age", age);
                jsonObject.put("sex", sex);
                jsonObject.put("identity_card", identityPortrait);
                jsonObject.put("head_portrait", headPortrait);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/addConsignmentJoin.do?", "con_add_join", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                @Override
                public void onSuccess(String result) {
                    mCustomProgressDialog.dismiss();
                    showShortToastByString("提交资料成功，请等待审核");
                    finish();
                }

                @Override
                public void onError(VolleyError error) {
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                    // no response exists when the request fails without reaching the server
                    if (error.networkResponse != null) {
                        LogUtil.i(error.networkResponse.statusCode + "");
                    }
                }

                @Override
                public void onStateError() {
                    mCustomProgressDialog.dismiss();
                }
            });
        } else {
            showShortToastByString("信息不能为空");
        }

    }

    private void selectSex() {
        mSexDialog = new MyDialog(this, 2);
        mSexDialog.show();
        mSexDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mSexDialog.dismiss();
                // Type 1 sets 男 and type 2 sets 女; any other value leaves the current text as it
                // is.
                if (type == 1) {
                    tvSex.setText("男");
                } else if (type == 2) {
                    tvSex.setText("女");
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Decodes the file for display and encodes it before deleting it, because both reads need
        // the file to exist.
        String path = result.getImage().getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (selectImageType == 1) {
            headPortrait = BitmapUtil.bitmapToString(path);
            civHead.setImageBitmap(bitmap);
        } else {
            identityPortrait = BitmapUtil.bitmapToString(path);
            ivIdentity.setImageBitmap(bitmap);
        }
        // Removes the cropped file once its encoded string is kept, so nothing stays on disk.
        FileUtil.deleteFile(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePhoto is already set by initData, so the field is used directly.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Builds TakePhoto once; results return to this activity, and permission checks go through
        // invoke.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Saved so that a camera or crop result delivered after recreation still reaches the view
        // the user tapped.
        outState.putInt("selectImageType", selectImageType);
        super.onSaveInstanceState(outState);
    }
}
