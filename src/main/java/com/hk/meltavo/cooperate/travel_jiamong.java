/*
 * Collects a travel-agency application and posts it to insertTravelJoin as a multipart request.
 * The application holds two text fields, a phone field, a value shown in tvSex and two cropped
 * photos. All clicks go through onClick: the two image views set selectImageType and open the
 * photo dialog, the sex row opens SelectAddress, and the apply button validates and uploads. The
 * TakePhoto helper sits behind a permission proxy and reports back through takeSuccess, which
 * reads selectImageType to pick the target view and File. selectImageType is saved in the instance
 * state so that routing survives the activity being recreated. onResume copies the first element
 * of accountHelper.jies() into tvSex whenever it is non-empty.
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
import android.widget.Toast;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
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
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LastInputEditText;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 旅行社加盟
 */

public class travel_jiamong extends BaseHeadActivity implements TakePhoto.TakeResultListener,InvokeListener
        ,View.OnClickListener{
    private ImageView civHead;//头像
    private ImageView ivIdentity;//单位或身份证
    private LastInputEditText etNickname;
    private LastInputEditText etName;
    private LastInputEditText etAge;
    private TextView tvSex;
    private TextView tvApply;
    private RelativeLayout rlSex;

    private File headPortrait = null;//头像
    private File identityPortrait= null;//单位或身份证
    youkedzhanghaohemiam accountHelper=new youkedzhanghaohemiam(this);

    private MyDialog mPhotoDialog;     //相机对话框
    private MyDialog mSexDialog;    //选择性别对话框


    private static final String IMAGE_FILE_NAME = "head.jpg";//头像路径
    private TakePhoto takePhoto;      //拍照工具类
    private InvokeParam invokeParam;  //权限获取类
    /**
     * Must be set before the picker opens, because takeSuccess reads it only after the picker
     * returns. Any value other than 1 is treated as the second image.
     */
    private int selectImageType;   //选择图片类型 1:头像 2:单位或身份证
    private String userId;    //用户Id
    private List<Part> partList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_travel,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Lets the helper restore its own state after recreation. selectImageType falls back to
        // its current value when the bundle lacks the key.
        getTakePhoto().onCreate(saveInstance);
        if (saveInstance != null) {
            selectImageType = saveInstance.getInt("selectImageType", selectImageType);
        }
        accountHelper.diyic(null,null,null,null);
        userId = new DENGLI_I(this).getUserId();
    }

    @Override
    protected void findById() {
        civHead = (ImageView) findViewById(R.id.civ_head);
        ivIdentity = (ImageView) findViewById(R.id.iv_identity);
        etNickname = (LastInputEditText) findViewById(R.id.et_nickname);
        etName = (LastInputEditText) findViewById(R.id.et_name);
        etAge = (LastInputEditText) findViewById(R.id.et_age);
        tvSex = (TextView)findViewById(R.id.tv_sex);
        tvApply = (TextView)findViewById(R.id.tv_apply);
        rlSex = (RelativeLayout)findViewById(R.id.rl_sex);
        partList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getResources().getString(R.string.Tourism_franchise));
        civHead.setOnClickListener(this);
        ivIdentity.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        rlSex.setOnClickListener(this);

        tvApply.setOnClickListener(this);
    }

    /**
     * 选择照片
     */
    private void selectImage(){
        mPhotoDialog = new MyDialog(this,1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {
                mPhotoDialog.dismiss();
                // "ssss" prints seconds padded to four digits. At 14:05:07 on 3 March this gives
                // "03031405" + "0007", so the file is JJTong/030314050007head.jpg. Two picks in
                // the same second reuse the same name.
                SimpleDateFormat sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" +strs+IMAGE_FILE_NAME);
                // Creates the JJTong folder on first use so the picker has a place to write to
                // imageUri.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // The head photo is cropped 1:1 and the second image 2:3. Type 1 captures from the
                // camera and type 2 picks from documents; any other type only dismisses the
                // dialog.
                if (selectImageType == 1) {
                    if (type == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri,cropOptions);
                    } else if (type == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                }else {
                    if (type == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri,cropOptions);
                    } else if (type == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.civ_head:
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
    private void applyData(){
        String nickname = etNickname.getText().toString();
        String name = etName.getText().toString();
        String sexs=tvSex.getText().toString();
        String phones=etAge.getText().toString();
        // Every text field must be non-empty and both photos must be chosen; otherwise a toast is
        // shown and nothing is sent. Text made only of spaces still passes.
        if (nickname.equals("")||name.equals("")||sexs.equals("")||phones.equals("")||(headPortrait == null)||(identityPortrait == null)){
            showShortToastByString(getResources().getString(R.string.Information_can_not_be_empty));
        }else {
            showDialog();
            mCustomProgressDialog.setContent("提交中..");
            // The part list is rebuilt on each submit so parts from an earlier attempt are not
            // sent again.
            partList = new ArrayList<>();
            // Field mapping: etNickname goes to agencyName, etName to agentName, the tvSex text to
            // agencyAddress and etAge to agencyPhone.
            partList.add(StringPart("userId",userId));
            partList.add(StringPart("agencyName",nickname));
            partList.add(StringPart("agentName",name));
            partList.add(StringPart("agencyAddress",sexs));
            partList.add(StringPart("agencyPhone",phones));
            // If photo1 throws, photo2 is never added. The stack trace is printed and the request
            // still goes out with the parts already in the list.
            try {
                partList.add(new FilePart("photo1",headPortrait));
                partList.add(new FilePart("photo2",identityPortrait));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String path=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertTravelJoin";
            // On success the progress dialog is dismissed, a toast is shown and the activity
            // finishes. On error the screen stays open with its inputs, so the user can submit
            // again.
            HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                @Override
                public void onSuccess(String result) {
                    Log.i("李华", result);
                    LogUtil.i(result);
                    mCustomProgressDialog.dismiss();
                    Toast.makeText(travel_jiamong.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    Toast.makeText(travel_jiamong.this, "上传失败", Toast.LENGTH_SHORT).show();
                    mCustomProgressDialog.dismiss();
                }
            });
        }
    }
    /**
     * Adds a UTF-8 charset so Chinese text fields are encoded as UTF-8. Calls without "new"
     * resolve to this method, not to the constructor.
     */
    public StringPart StringPart(String key,String value){
        return new StringPart(key,value,"UTF-8");
    }
    /**
     * 选择地址
     */
    private void selectSex() {
        // The chosen value does not come back through onActivityResult; onResume picks it up from
        // accountHelper.
        Intent intent=new Intent();
        intent.setClass(travel_jiamong.this,SelectAddress.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The invokeParam saved by invoke is passed along so PermissionManager can act on the pick
        // that was waiting for permission.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The image path from the result becomes a File; selectImageType decides which preview and
        // which upload field receive it.
        File file = new File(result.getImage().getPath());
        if (selectImageType == 1) {
            Glide.with(this).load(file).into(civHead);
            headPortrait = file;
        } else {
            Glide.with(this).load(file).into(ivIdentity);
            identityPortrait = file;
        }
    }

    /**
     * A failed pick leaves the earlier image and File unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * A cancelled pick also keeps whatever was chosen before.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The proxy calls this before a TakePhoto method runs. The parameter is stored only when
        // the permission state is WAIT, so onRequestPermissionsResult can hand it back.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera, picker and crop results to the helper, which then calls takeSuccess,
        // takeFail or takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto(){
        // Created lazily and only once. Binding through TakePhotoInvocationHandler makes each
        // helper call pass through invoke for the permission check.
        if (takePhoto == null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Helper state and selectImageType are written before super so they are in the bundle that
        // initData later receives.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putInt("selectImageType", selectImageType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        String ids=accountHelper.jies()[0];
        // An empty first element leaves tvSex as it is. Otherwise the value is shown in the
        // highlight colour and becomes the agencyAddress that applyData sends.
        if (!ids.equals("")&&!ids.equals(null)){
            tvSex.setText(ids);
            tvSex.setTextColor(getResources().getColor(R.color.lanshe));
        }

        super.onResume();
    }
}
