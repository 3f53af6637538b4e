/*
 * A screen that posts either a goods review or a follow-up review for an order, with the mode
 * taken from the "type" intent extra. Mode 1 shows the image grid and picker plus four rating
 * bars. Mode 2 hides the rating block and sends only follow-up text. Photos come from a TakePhoto
 * instance that returns camera or gallery results to takeSuccess, which adds them to mImageUpInfos
 * and refreshes the InsBaseAdp_list grid. With isUpdate, images passed in the intent are added
 * first as remote entries. applyData builds a JSON body, encoding local images through BitmapUtil,
 * and posts it with HttpUtil. On success it opens OrderSelectActivity and closes this screen.
 */
package com.hk.meltavo.myself.Mywo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.hk.meltavo.model.ImageUpInfo;
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.FileUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.MyGridView;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dose: 商品评价、追加评价.
 */

public class StopPublicCommentActivity extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private int orderId;
    private int goodsId;
    MyGridView gv_image;
    TextView tv_add_image;//选择图片按钮
    /**
     * Backs both the grid and the upload. Local entries hold file paths; remote entries hold paths
     * that are shown after the imageUrl prefix.
     */
    private ArrayList<ImageUpInfo> mImageUpInfos;
    private MyDialog mPhotoDialog;
    private CustomProgressDialog mCustomProgressDialog;
    private String userId;
    /**
     * Created in initView. Any change to mImageUpInfos must be followed by
     * ab.notifyDataSetChanged() so the grid redraws.
     */
    InsBaseAdp_list ab;
    private String imageUrl;
    private int types,type;
    private ArrayList<String> imageUpdateList;
    private RatingBar rbCommentDescribe,rbCommentCredit,rbCommentSafety,rbCommentManner;//点描述、点诚信、安全、物流
    private EditText etContent;//输入内容
    private Button btApply;//发表内容
    private LinearLayout llComment;
    /**
     * Encoded local images, each followed by a comma. For example, two local images A and B give
     * "A,B," with a trailing comma.
     */
    private String allImage;
    String sku_attr;
    // 商城
    private  TakePhoto takePhoto;
    /**
     * Kept only when the permission check answers WAIT, so the pending TakePhoto call can be
     * handled in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    //初始化视图
    protected void setContentView() {
        setContentView(R.layout.stop_activity_con_comment, true);
    }

    @Override
    //初始化数据
    protected void initData(Bundle saveInstance) {
        // findById and initView both branch on types, so this hook must run before them.
        types = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        goodsId=getIntent().getIntExtra("goodsId", 0);
        sku_attr=getIntent().getStringExtra("sku_attr");
        userId = new DENGLI_I(this).getUserId();
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        type = getIntent().getIntExtra("type", 0);
        mImageUpInfos = new ArrayList<>();
        // In update mode, the existing image paths come from the intent and are stored as
        // non-local entries. The grid later loads them as imageUrl plus the path.
        if (isUpdate) {
            imageUrl = getIntent().getStringExtra("imageUrl");
            imageUpdateList = getIntent().getStringArrayListExtra("image");
            for (int i = 0; i < imageUpdateList.size(); i++) {
                ImageUpInfo imageUpInfo = new ImageUpInfo();
                imageUpInfo.setLocal(false);
                imageUpInfo.setPath(imageUpdateList.get(i));
                mImageUpInfos.add(imageUpInfo);
            }
        } else {
            imageUpdateList = new ArrayList<>();
        }
        // 商城
        getTakePhoto().onCreate(saveInstance);
    }

    // 商城--保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending capture or crop state so it can be restored after the
        // activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    //初始化控件
    protected void findById()
    {
        gv_image = (MyGridView) findViewById(R.id.gv_image);
        tv_add_image = (TextView) findViewById(R.id.tv_add_image);
        rbCommentDescribe = (RatingBar) findViewById(R.id.rb_comment_describe);
        rbCommentCredit= (RatingBar) findViewById(R.id.rb_comment_credit);
        rbCommentSafety  = (RatingBar) findViewById(R.id.rb_comment_safety);
        rbCommentManner  = (RatingBar) findViewById(R.id.rb_comment_manner);
        etContent  = (EditText) findViewById(R.id.et_content);
        btApply  = (Button) findViewById(R.id.bt_apply);
        llComment  = (LinearLayout) findViewById(R.id.ll_comment);
        // Only mode 1 offers images. Every other mode hides both the grid and the add button.
        if (types == 1) {
            gv_image.setVisibility(View.VISIBLE);
            tv_add_image.setVisibility(View.VISIBLE);
        } else {
            gv_image.setVisibility(View.GONE);
            tv_add_image.setVisibility(View.GONE);
        }
    }

    @Override
        //初始化控件数据
    protected void initView()
    {
        showGreen();
        // Mode 2 hides the rating block and uses the follow-up title. Any other value shows the
        // ratings and the normal title.
        if (types == 2) {
            llComment.setVisibility(View.GONE);
            setTitle(getString(R.string.text_add_comment));
        } else {
            llComment.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.text_public_comment));
        }
        //发表评论
        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyData();
            }
        });
        //上传图片照相机
        showGreen();
        tv_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoDialog=new MyDialog(StopPublicCommentActivity.this,1);
                mPhotoDialog.show();
                mPhotoDialog.setOnSettingListener(new MyDialog. BottomListener() {
                    @Override
                    public void onSetting(int type) {
                        // The dialog reports 2 for the gallery and 1 for the camera. Any other
                        // value only closes the dialog.
                        mPhotoDialog.dismiss();
                        //设置跳转到各自的地方
                        if(type==2)
                        {
                            //相册
                            CropOptions cropOptions=new CropOptions.Builder().setAspectX(4).setAspectY(3).setWithOwnCrop(true).create();
                            // Lets the user pick up to 5 images per pick, each cropped 4:3 with
                            // TakePhoto's own cropper. Every pick adds to the images already in
                            // the list.
                            getTakePhoto().onPickMultipleWithCrop(5, cropOptions);
                        }else if(type==1){
                            //拍照
                            File file = FileUtil.getTempFile(userId, StopPublicCommentActivity.this);
                            Uri imageUri = Uri.fromFile(file);
                            CropOptions cropOptions2=new CropOptions.Builder().setAspectX(4).setAspectY(3).setWithOwnCrop(true).create();
                            getTakePhoto().onPickFromCaptureWithCrop(imageUri,cropOptions2);
                        }
                    }
                });
            }
        });
        //九图片显式展示
        ab = new InsBaseAdp_list();
        gv_image.setAdapter(ab);
    }



    // 商城--转发权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the system result into a permission type, and the invokeParam
        // saved in invoke is handled with it.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    // 商城--获取图片成功的回调
    @Override
    public void takeSuccess(TResult result) {
        // Each returned image is added as a local entry with the path from TakePhoto. The Luban
        // onSuccess callback only logs the compressed file and leaves the entry unchanged.
        for (int i = 0; i < result.getImages().size(); i++) {
            ImageUpInfo imageUpInfo = new ImageUpInfo();
            imageUpInfo.setLocal(true);
            imageUpInfo.setPath(result.getImages().get(i).getPath());
            mImageUpInfos.add(imageUpInfo);
            Luban.with(this).load(imageUpInfo.getPath()).ignoreBy(100).setTargetDir(imageUpInfo.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.i("压缩成功");
                            LogUtil.i("file--" + file.getPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("压缩错误" + e.toString());
                        }
                    }).launch();
        }
        // Refreshes the grid once, after all returned images have been added.
        ab.notifyDataSetChanged();
    }

    // 商城--获取图片失败的回调
    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    // 商城--获取图片取消的回调
    @Override
    public void takeCancel() {
        Toast.makeText(this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    // 商城--权限
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the TakePhoto method about to run. WAIT means a system request
        // is pending, so the call's parameters are kept until the answer arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    // 商城--转发页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePhoto is used directly here because initData has already created it through
        // getTakePhoto. TakePhoto then calls takeSuccess, takeFail or takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    // 商城--获取 TakePhoto 实例
    public TakePhoto getTakePhoto() {
        // Created lazily, once per activity. The handler is built with this activity as
        // InvokeListener, so calls on the returned proxy go through invoke() for permission checks
        // before reaching TakePhotoImpl.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    private void applyData() {
        // 判断是否是网上图片
        if (types == 1) {
            if (mImageUpInfos.size() == 0) {
                showShortToastByString("图片不能为空");
                return;
            } else {
                allImage = "";
                for (int i = 0; i < mImageUpInfos.size(); i++) {
                    ImageUpInfo imageUpInfo = mImageUpInfos.get(i);
                    if (imageUpInfo.isLocal()) {
                        File file = new File(imageUpInfo.getPath());
                        allImage += BitmapUtil.getBaseString(file) + ",";
                    }
                }

            }
        }

        // Ratings are truncated to whole numbers, so 3.5 stars is sent as 3.
        int describeNum = (int) rbCommentDescribe.getRating();
        int creditNum = (int) rbCommentCredit.getRating();
        int safetyNum = (int) rbCommentSafety.getRating();
        int mannerNum = (int) rbCommentManner.getRating();
        String content = etContent.getText().toString();

            // The progress dialog opens before the request, and each of the three callbacks closes
            // it.
            showDialog();
            // 网络访问

            JSONObject jsonObject = new JSONObject();
            try {
                // Bars map to keys as follows: credit to evaluate_grade_manner, safety to
                // evaluate_grade_shipments and manner to evaluate_grade_logistics.
                jsonObject.put("orderId", orderId);
                if (types == 1) {
                    jsonObject.put("userId", userId);
                    jsonObject.put("goodsId", goodsId);
                    jsonObject.put("leave_word_image", allImage);
                    jsonObject.put("sku_attr", sku_attr);
                    jsonObject.put("evaluate_grade_describe", describeNum);
                    jsonObject.put("evaluate_grade_manner", creditNum);
                    jsonObject.put("evaluate_grade_shipments", safetyNum);
                    jsonObject.put("evaluate_grade_logistics", mannerNum);
                    jsonObject.put("leave_word", content);
                } else {
                    // Every mode other than 1 sends only orderId and the follow-up text.
                    jsonObject.put("leave_word_superaddition", content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i(jsonObject.toString());
            HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addGoodsEvaluate.do", "con_add_evaluate", jsonObject,
                    new VolleyInterface(this, VolleyInterface.mListener,
                            VolleyInterface.mErrorListener) {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.i(result.toString());
                            // finish() removes this screen, so going back from OrderSelectActivity
                            // does not return to the submitted form.
                            dismissDialog();
                            showShortToastByString(getString(R.string.toast_comment_success));
                            Intent intent = new Intent(StopPublicCommentActivity.this, OrderSelectActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Errors only close the dialog. No message is shown, and the typed
                            // text, ratings and images stay in place for another try.
                            dismissDialog();
                        }

                        @Override
                        public void onStateError() {
                            dismissDialog();
                        }
                    });
        }

    //九图片adapter
    class InsBaseAdp_list extends BaseAdapter {
        @Override
        public int getCount() {
            return mImageUpInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mImageUpInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView title;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given. Its child views are
            // cached in the tag holder and reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.select_image_ab, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dingzhitupians);
                viewHolder.title = (TextView) convertView.findViewById(R.id.delete_image);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageUpInfo imageUpInfo = mImageUpInfos.get(position);
            // Local entries load from the file on disk, and remote ones from imageUrl followed by
            // the stored path.
            if (imageUpInfo.isLocal()) {
                Glide.with(StopPublicCommentActivity.this).load(new File(imageUpInfo.getPath())).into(viewHolder.imageView);
            } else {
                Glide.with(StopPublicCommentActivity.this).load(imageUrl + imageUpInfo.getPath()).into(viewHolder.imageView);
            }
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position bound to this row. The refresh that
                    // follows rebinds every row, so later rows get their new positions.
                    mImageUpInfos.remove(position);
                    ab.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

}
