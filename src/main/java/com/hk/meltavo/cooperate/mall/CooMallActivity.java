/*
 * Collects a merchant-join application made of four text fields, a shop photo and a
 * business-licence photo, then posts it as JSON to the server. Tapping either image sets
 * selectImageType and opens a source dialog. The lazily built TakePhoto helper checks permissions,
 * picks or captures the image, crops it and reports back in takeSuccess, which uses
 * selectImageType to decide which preview and which encoded string to fill. selectImageType is
 * saved and restored across recreation so a late result still lands in the right slot. applyData
 * validates every input in turn and submits only when all are present.
 */
package com.hk.meltavo.cooperate.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CooMallActivity extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.iv_identity)
    ImageView mIvIdentity;
    @BindView(R.id.et_shop_name)
    LastInputEditText mEtShopName;
    @BindView(R.id.et_boss_name)
    LastInputEditText mEtBossName;
    @BindView(R.id.et_shop_address)
    LastInputEditText mEtShopAddress;
    @BindView(R.id.et_shop_tel)
    LastInputEditText mEtShopTel;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    /**
     * Created only through getTakePhoto. onActivityResult reads this field directly rather than
     * calling getTakePhoto, so it must already be set when a result arrives.
     */
    private TakePhoto takePhoto;
    //标记图片选择类型  1 表示选择店铺照片  2表示选择证件照片
    private int selectImageType;
    /**
     * Set only when invoke returns WAIT, so that onRequestPermissionsResult can hand the pending
     * pick call back to PermissionManager once the user answers the prompt.
     */
    private InvokeParam invokeParam;
    private MyDialog mPhotoDialog;
    /**
     * Encoded shop photo from BitmapUtil.bitmapToString. While it is empty or null, applyData
     * refuses to submit; once set, it is sent as store_log.
     */
    private String headPortrait;
    /**
     * Encoded licence photo, sent as business_license, and required in the same way.
     */
    private String identityPortrait;
    /**
     * Read from DENGLI_I in initData and converted with Long.valueOf when the request is built.
     */
    private String userId;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_mall,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Restores TakePhoto's own state, so a pick that was in progress when the activity was
        // recreated can still complete.
        getTakePhoto().onCreate(saveInstance);
        if (saveInstance != null) {
            // Keeps the current value if the key is absent from the bundle.
            selectImageType = saveInstance.getInt("selectImageType", selectImageType);
        }
        DENGLI_I dengli=new DENGLI_I(this);
        userId=dengli.getUserId();
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("正品商城加盟");
    }

    private void selectImage() {
        // A new dialog is built on each tap. The listener's id picks the source: 1 is camera
        // capture and 2 is the document picker. Any other id only dismisses the dialog.
        mPhotoDialog = new MyDialog(CooMallActivity.this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int id) {
                mPhotoDialog.dismiss();
                // The timestamp prefix varies the output name between picks, giving a file such as
                // JJTong/<timestamp>head.jpg on external storage.
                SimpleDateFormat sdfTime= new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);
                String IMAGE_FILE_NAME = "head.jpg";
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs
                        + IMAGE_FILE_NAME);
                // Creates the JJTong folder when it is missing, so the crop output has somewhere
                // to be written.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // Shop photos are cropped square (1:1), and licence photos at 2:3 width to height.
                // Both use TakePhoto's own cropper.
                if (selectImageType == 1) {
                    if (id == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                    } else if (id == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                } else {
                    if (id == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                    } else if (id == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                }
            }
        });
    }

    /**
     * Checks boss name, address, shop name, phone, then the two photos, in that order. The first
     * empty one shows its hint or a prompt as a toast and ends the call, so only one problem is
     * reported per tap.
     */
    private void applyData() {
        String bossName = mEtBossName.getText().toString();
        String shopAddress = mEtShopAddress.getText().toString();
        String shopName = mEtShopName.getText().toString();
        String shopTel = mEtShopTel.getText().toString();
        if (TextUtils.isEmpty(bossName)) {
            showShortToastByString(mEtBossName.getHint());
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            showShortToastByString(mEtShopAddress.getHint());
            return;
        }
        if (TextUtils.isEmpty(shopName)) {
            showShortToastByString(mEtShopName.getHint());
            return;
        }
        if (TextUtils.isEmpty(shopTel)) {
            showShortToastByString(mEtShopTel.getHint());
            return;
        }
        if (TextUtils.isEmpty(headPortrait)) {
            showShortToastByString("请选择店铺照片");
            return;
        }
        if (TextUtils.isEmpty(identityPortrait)) {
            showShortToastByString("请选择营业执照照片");
            return;
        }
        // Each of the three callbacks dismisses this dialog. Only success closes the activity, so
        // after an error the form stays filled in.
        showDialog();
        mCustomProgressDialog.setContent("提交中..");
        JSONObject jsonObject=new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever keys
            // were put before the failure.
            jsonObject.put("userId",Long.valueOf(userId));
            jsonObject.put("store_address",shopAddress);
            jsonObject.put("merchant_name",bossName);
            jsonObject.put("merchant_phone", shopTel);
            jsonObject.put("store_name", shopName);
            jsonObject.put("store_log", headPortrait);
            jsonObject.put("business_license", identityPortrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        // The listener overrides run on this activity. onStateError gets the same dismissal as
        // onError but logs nothing.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addGoodsJoin.do", "MALL_JOIN",jsonObject, new VolleyInterface(CooMallActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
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
                // Volley leaves networkResponse null when no HTTP response arrived, for example on
                // a timeout, so the status code is logged only when one exists.
                if (error.networkResponse != null) {
                    LogUtil.i(""+error.networkResponse.statusCode);
                }
            }

            @Override
            public void onStateError() {
                mCustomProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a TakePhoto permission type, then lets
        // PermissionManager continue or drop the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The bitmap for the preview and the encoded string are both read from the cropped file
        // before deleteFile removes it. Neither depends on the file afterwards.
        String path = result.getImage().getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Any value other than 1 is treated as the licence slot.
        if (selectImageType == 1) {
            headPortrait = BitmapUtil.bitmapToString(path);
            mIvShop.setImageBitmap(bitmap);
        } else {
            identityPortrait = BitmapUtil.bitmapToString(path);
            mIvIdentity.setImageBitmap(bitmap);
        }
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
        // Reached through the TakePhoto proxy before a pick method runs. WAIT means a permission
        // prompt is showing, so the call is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands camera, picker and crop results to TakePhoto, which finishes in takeSuccess,
        // takeFail or takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes each call through invoke so permissions are checked first. This
            // activity serves as both the context and the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Saved next to TakePhoto's state so that, after recreation, takeSuccess can still tell
        // which image slot to fill.
        outState.putInt("selectImageType", selectImageType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler below. Until this runs, those
        // view fields are null.
        ButterKnife.bind(this);
    }
    /**
     * The image taps record which slot the next pick result belongs to before the dialog opens.
     */
    @OnClick({R.id.iv_shop, R.id.iv_identity, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop:    //店铺照片
                selectImageType = 1;
                selectImage();
                break;
            case R.id.iv_identity:   //营业执照
                selectImageType = 2;
                selectImage();
                break;
            case R.id.tv_apply:     //申请加盟
                applyData();
                break;
        }
    }
}
