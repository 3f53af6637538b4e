/*
 * Lets the user build a set of images, some already on the server and some picked or shot on the
 * device, then uploads the new ones and hands the full list of names back to the calling screen.
 * In update mode, initData seeds mImageUpInfos from the intent as remote entries. takeSuccess
 * appends local entries from TakePhoto, and the grid adapter shows both kinds and lets any entry
 * be removed. upImage encodes every local entry into one comma-joined string and posts it. On
 * success it joins the remote names with the names the server returns in "rows". getTakePhoto runs
 * in initData, so takePhoto is set before onActivityResult reads the field directly.
 */
package com.hk.meltavo.cooperate.advertising;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.MyGridView;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片页面
 */

public class UpImageActivity extends BaseHeadActivity implements TakePhoto.TakeResultListener, InvokeListener {
    TextView affirm;
    MyGridView gv_image;
    TextView tv_add_image;
    InsBaseAdp_list imageAdapter;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Names of images already on the server, taken from the intent in update mode and otherwise
     * empty; only read while seeding mImageUpInfos.
     */
    private ArrayList<String> imageUpdateList;
    /**
     * Base prefixed to each remote entry's path when Glide loads it; stays null unless the screen
     * opens in update mode.
     */
    private String imageUrl;
    private int type;
    /**
     * Feeds both the grid and the upload, in display order: a local entry holds a device file
     * path, and a remote entry holds a name relative to imageUrl.
     */
    private ArrayList<ImageUpInfo> mImageUpInfos;
    private String userId;
    private MyDialog mPhotoDialog;
    /**
     * Rebuilt from empty on each upImage call; every encoded local image is followed by a comma,
     * so a non-empty value always ends with one.
     */
    private String allImage;

    //选择图片
    private InvokeParam invokeParam;
    /**
     * Built lazily by getTakePhoto and wrapped by TakePhotoInvocationHandler, so actions that need
     * permissions are routed through invoke first.
     */
    private TakePhoto takePhoto;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_up_image, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        userId = new DENGLI_I(this).getUserId();
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        type = getIntent().getIntExtra("type", 0);

        mImageUpInfos = new ArrayList<>();
        // In update mode the caller must pass the "image" list, because its size() is read here
        // without a null check.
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

        // Passes the saved bundle to the library and, as a side effect, makes sure takePhoto
        // exists before any activity result arrives.
        getTakePhoto().onCreate(saveInstance);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the library store its own pending state before the base class writes the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void findById() {
        gv_image = (MyGridView) findViewById(R.id.gv_image);
        tv_add_image = (TextView) findViewById(R.id.tv_add_image);

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("上传图片");
        tv_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Listener type 2 picks up to 5 gallery
                // images, and type 1 shoots one photo into a FileUtil temp file; both crop to 4:3.
                mPhotoDialog = new MyDialog(UpImageActivity.this, 1);
                mPhotoDialog.show();
                mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
                    @Override
                    public void onSetting(int type) {
                        mPhotoDialog.dismiss();
                        if (type == 2) {
                            CropOptions cropOptions = new CropOptions.Builder().setAspectX(4).setAspectY(3).setWithOwnCrop(true).create();
                            getTakePhoto().onPickMultipleWithCrop(5, cropOptions);
                        } else if (type == 1) {
                            File file = FileUtil.getTempFile(userId, UpImageActivity.this);
                            Uri imageUri = Uri.fromFile(file);
                            CropOptions cropOptions = new CropOptions.Builder().setAspectX(4).setAspectY(3).setWithOwnCrop(true).create();
                            getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                        }
                    }
                });

            }
        });
        affirm = (TextView) findViewById(R.id.affirm);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upImage();
            }
        });

        imageAdapter = new InsBaseAdp_list();
        gv_image.setAdapter(imageAdapter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system grant result into TakePhoto's permission type and hands it back to the
        // library together with the call that invoke kept.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each returned image becomes a local entry and starts its own Luban job. The adapter is
        // refreshed once, after the loop.
        for (int i = 0; i < result.getImages().size(); i++) {
            ImageUpInfo imageUpInfo = new ImageUpInfo();
            imageUpInfo.setLocal(true);
            imageUpInfo.setPath(result.getImages().get(i).getPath());
            mImageUpInfos.add(imageUpInfo);

            // The compression outcome is only logged; the entry keeps the path TakePhoto returned.
            Luban.with(this).load(imageUpInfo.getPath())
                    .ignoreBy(100)
                    .setTargetDir(imageUpInfo.getPath())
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
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(this, "上传取消", Toast.LENGTH_SHORT).show();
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
        // Forwarded so TakePhoto can finish the camera, gallery or crop flow it started.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * Grid adapter over mImageUpInfos that uses the position as the item id; each cell shows the
     * image and a delete control.
     */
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates only when there is no recycled view; otherwise it reuses the holder stored
            // in the tag.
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
            // Local entries load from the device file; remote ones load from imageUrl joined
            // directly with the stored name, with no separator added.
            if (imageUpInfo.isLocal()) {
                Glide.with(UpImageActivity.this).load(new File(imageUpInfo.getPath())).into(viewHolder.imageView);
            } else {
                Glide.with(UpImageActivity.this).load(imageUrl + imageUpInfo.getPath()).into(viewHolder.imageView);
            }

            // Rebound on every getView call, so the captured position matches the cell as it is
            // now. Removing an entry shifts the later ones down, and the refresh rebinds them.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageUpInfos.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView title;
        }
    }


    public void upImage() {
        // Refuses an empty set before any dialog or request is created.
        if (mImageUpInfos.size() == 0) {
            showShortToastByString("图片不能为空");
            return;
        }

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();

        mCustomProgressDialog.setContent("上传中..");
        // Reset so that a retry after a failed upload does not resend the data from the earlier
        // attempt.
        allImage = "";

        for (int i = 0; i < mImageUpInfos.size(); i++) {
            ImageUpInfo imageUpInfo = mImageUpInfos.get(i);

            // Remote entries are skipped here, since onSuccess adds them back by name. For
            // example, two local entries and one remote entry give "b1,b2,", where b1 and b2 are
            // the encoded files.
            if (imageUpInfo.isLocal()) {
                File file = new File(imageUpInfo.getPath());
                allImage += BitmapUtil.getBaseString(file) + ",";
            }
        }

        HashMap<String, String> hashMap = new HashMap<>(16);
        hashMap.put("num", "2");
        hashMap.put("file", allImage);
        String path = com.hk.meltavo.util.Uris.APP_SERVER_HOST + "/app/file/xcxUploadImage";
        HttpUtil.doPost(path, "upConImage", hashMap, new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                mCustomProgressDialog.dismiss();
                // 原有的图片在前, 新上传的图片名 (rows, 逗号分隔) 在后, 交回调用的界面
                ArrayList<String> image = new ArrayList<>();
                for (ImageUpInfo imageUpInfo : mImageUpInfos) {
                    if (!imageUpInfo.isLocal()) {
                        image.add(imageUpInfo.getPath());
                    }
                }
                try {
                    // optString gives an empty string when "rows" is missing, so nothing is added.
                    // Unparsable JSON is only logged, and the caller still gets the remote names.
                    String rows = new JSONObject(result).optString("rows");
                    if (rows.length() > 0) {
                        image.addAll(Arrays.asList(rows.split(",")));
                    }
                } catch (JSONException e) {
                    LogUtil.i(e.toString());
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("image", image);
                // The caller gets ImageUlr.Url as the base for every name, not the imageUrl it
                // passed in.
                intent.putExtra("imageUrl", ImageUlr.Url);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                // On failure the screen stays open with every entry kept, so the user can try
                // again.
                mCustomProgressDialog.dismiss();
                LogUtil.i(error.toString());
                showShortToastByString("上传失败，请检查网络");
            }
        });

    }
}
