/*
 * Lets the user pick or photograph up to Number images, each cropped to a 2:1 aspect, shows them
 * in a grid and uploads them to the server. The TakePhoto helper is created in onCreate and fed by
 * onActivityResult and the permission callbacks. It delivers each result to takeSuccess, which
 * appends to two parallel static lists: file paths for display and encoded strings for upload.
 * Changes are signalled through the handler, which rebuilds the grid adapter and copies the first
 * path into Xianggangbusiness.image. shangchuan sends the encoded strings and, on a zero code,
 * stores the returned names in image_Return and closes the screen.
 */
package com.hk.meltavo.cooperate.advertising;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectImage extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    SimpleDateFormat sdfTime;
    /**
     * Maximum image count, read as a string extra; a missing or non-numeric extra makes parseInt
     * throw NumberFormatException during onCreate.
     */
    int Number;
    TextView civ_person;
    /**
     * Static, so the selection outlives this activity and is shown again on the next launch; this
     * class adds and removes entries here at the same indexes as in dingzhi_shangchuan.
     */
    public static List<String> dingzhi_list = new ArrayList<>();
    /**
     * Names the server returned for the last successful upload; cleared at the start of every
     * success callback.
     */
    public static List<String> image_Return = new ArrayList<>();

    /**
     * Encoded form of each picked image, the strings shangchuan sends; the Number limit is checked
     * against its size.
     */
    public static List<String> dingzhi_shangchuan = new ArrayList<>();
    GridView gridview;
    InsBaseAdp_list adapter;
    LinearLayout fanhui;
    TextView affirm;
    private CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image_activity);
        getTakePhoto().onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(SelectImage.this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        Number = Integer.parseInt(getIntent().getStringExtra("Number"));
        gridview = (GridView) findViewById(R.id.dingzhi);
        civ_person = (TextView) findViewById(R.id.civ_person);
        // Selections left from a previous visit are rendered at once through the handler, which
        // needs at least one path.
        if (dingzhi_list.size() > 0) {
            handler.sendEmptyMessage(0x111);
        }
        civ_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the chooser opens and again in takeSuccess, since
                // the result arrives later.
                if (dingzhi_shangchuan.size() < Number) {
                    mPhotoDialog = new MyDialog(SelectImage.this, 1);
                    mPhotoDialog.show();
                    mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
                        @Override
                        public void onSetting(int tag) {
                            mPhotoDialog.dismiss();
                            sdfTime = new SimpleDateFormat("MMddHHmmssss");//初始化当前日期
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String strs = sdfTime.format(curDate);//格式化输出时间
                            Uri imageUri;
                            // Each pick gets its own timestamp-prefixed file in a JJTong folder on
                            // external storage, created if needed, to serve as the crop output.
                            File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + IMAGE_FILE_NAME);
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            imageUri = Uri.fromFile(file);
                            // tag 2 picks from documents and tag 1 takes a photo; both crop to a
                            // 2:1 aspect with the library's own cropper, and any other tag does
                            // nothing.
                            if (tag == 2) {
                                //相册
                                CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(1).setWithOwnCrop(true).create();
                                getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                            } else if (tag == 1) {
                                //拍照
                                CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(1).setWithOwnCrop(true).create();
                                getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                            }
                        }
                    });
                } else {
                    Toast.makeText(SelectImage.this, "该类型只能上传" + Number + "图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        affirm = (TextView) findViewById(R.id.affirm);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shangchuan();
            }
        });
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is resolved with the invokeParam saved in invoke, so the call that
        // was waiting for permission can go on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    @Override
    public void takeSuccess(TResult result) {
        // The cropped file's path is kept for display and its BitmapUtil string form for upload,
        // and both are appended at the same index.
        String path = result.getImage().getPath();
        String headPortrait = BitmapUtil.bitmapToString(path);
        if (dingzhi_shangchuan.size() < Number) {
            dingzhi_shangchuan.add(headPortrait);
            dingzhi_list.add(path);
            handler.sendEmptyMessage(0x111);
        } else {
            Toast.makeText(this, "该类型只能上传" + Number + "图片", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void takeCancel() {
        Toast.makeText(this, "上传取消", Toast.LENGTH_SHORT).show();
    }
    //权限申请
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT answer stores the parameter, because onRequestPermissionsResult has to
        // finish that case later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private MyDialog mPhotoDialog;
    private static final String IMAGE_FILE_NAME = "head.jpg";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and crop results are passed to takePhoto, which reports back through this
        // activity's takeSuccess, takeFail or takeCancel; onCreate already created it through
        // getTakePhoto.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler bound to this activity, which
            // is also the InvokeListener whose invoke checks permissions.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Shows a progress dialog, joins the encoded images with commas into imgStre and posts them
     * with judge set to 1; both callbacks dismiss the dialog.
     */
    public void shangchuan() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        String headPortrait = "";
        for (int i = 0; i < dingzhi_shangchuan.size(); i++) {
            headPortrait += dingzhi_shangchuan.get(i) + ",";
        }
        Log.i("图片文件", dingzhi_shangchuan.size() + "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("judge", "1");
        hashMap.put("imgStre", headPortrait);
        HttpUtil.doPost(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/customImage", "upHeadIcon", hashMap,
                new VolleyImageInterface(SelectImage.this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                    Log.i("图片2",result);
                    mCustomProgressDialog.dismiss();
                        image_Return.clear();
                    JSONObject jsonbject;
                    try {
                        jsonbject = new JSONObject(result);
                        // Only code 0 counts as success: every datalist entry is stored as a
                        // string and the screen finishes. Other codes leave the screen open with
                        // the dialog already dismissed.
                        if (jsonbject.getString("code").equals("0")) {

                            JSONArray array = jsonbject.getJSONArray("datalist");
                            for (int i = 0; i < array.length(); i++) {
                                image_Return.add(array.get(i).toString());
                            }
                          // Strips the brackets from the list text only for the log, e.g. [a, b]
                          // becomes a, b; the stored list is untouched.
                          String image_image = image_Return.toString();
                            image_image=   image_image.replace("[","");
                            Log.i("返回值",""+ image_image.replace("]",""));
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SelectImage.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(SelectImage.this, "上传失败", Toast.LENGTH_SHORT).show();
                        mCustomProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Message 0x111 means the lists changed: the first path is published to
     * Xianggangbusiness.image and a new adapter replaces the old one. It is sent only after a path
     * was added or when dingzhi_list is non-empty, as get(0) needs.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        if (msg.what == 0x111) {
            Xianggangbusiness.image=dingzhi_list.get(0);
            adapter = new InsBaseAdp_list();
            gridview.setAdapter(adapter);
        }
        }
        ;
    };

    // 已选图片列表适配器
    class InsBaseAdp_list extends BaseAdapter {
        /**
         * Rows come straight from the static path list, so the grid reflects whatever that list
         * holds when it is next laid out.
         */
        @Override
        public int getCount() {
            return dingzhi_list.size();
        }

        @Override
        public Object getItem(int position) {
            return dingzhi_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.select_image_ab, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dingzhitupians);
                viewHolder.title = (TextView) convertView.findViewById(R.id.delete_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row loads from the local file path, not from the encoded string.
            Glide.with(SelectImage.this).load(new File(dingzhi_list.get(position)))
                    .into(viewHolder.imageView);
            // position is fixed when the row is bound. Removing that index from both lists keeps
            // them paired, and notifyDataSetChanged rebinds the rows so later clicks see the new
            // positions. For example, with three images, deleting position 1 leaves two and leaves
            // the first image unchanged.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dingzhi_list.remove(position);
                    dingzhi_shangchuan.remove(position);
                    adapter.notifyDataSetChanged();
                    // Xianggangbusiness.image keeps tracking the first remaining path, or becomes
                    // empty once none are left.
                    if (dingzhi_list.size()>0){
                        Xianggangbusiness.image= dingzhi_list.get(0);
                    }else {
                        Xianggangbusiness.image= "";
                    }

                }
            });
            return convertView;
        }

        /**
         * Holds a row's views, found once per inflated row and saved as its tag for reuse.
         */
        class ViewHolder {
            public TextView title;
            public ImageView imageView;
        }
    }
}
