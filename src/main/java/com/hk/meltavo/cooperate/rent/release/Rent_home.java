/*
 * Collects a renter's registration details and up to four photos, then posts them together as one
 * multipart request. Each photo slot's click handler stores a slot code in xuanzhe and opens a
 * bottom dialog. The chosen camera or document source runs through the TakePhoto helper with a
 * square crop, and takeSuccess reads xuanzhe to decide which preview, path string and File receive
 * the result. TakePhoto is a lazily built proxy, and the activity forwards onCreate,
 * onSaveInstanceState, onActivityResult and permission callbacks to it. shangchuan checks the text
 * fields and the first two photos, derives mark from which optional photos exist, sends all parts
 * to the server, and finishes the activity on success.
 */
package com.hk.meltavo.cooperate.rent.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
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

/*
* 出租人注册资料
* */

public class Rent_home extends Activity implements TakePhoto.TakeResultListener, InvokeListener {

    LinearLayout fanhui;
    TextView etTest_s;
    private DisplayImageOptions options;
    private ImageLoader loader;
    private TakePhoto takePhoto;
    EditText name ;
    EditText real_name ;
    EditText age ;
    TextView sex ;
    ImageView shenfenzheng;
    ImageView gongzuo_zheng;
    ImageView toxiang_jimai;
    LinearLayout toxiang_jimai_linear;//头像1
    TextView tijiao;//提交
    ImageView wenping; //图片
    TextView text_tisi;
    /**
     * Slot code of the photo being picked: "1" head, "2" shenfenzheng, "3" gongzuo_zheng, "4"
     * wenping. Each click handler sets it before calling xuan_image, so that takeSuccess knows
     * where the result belongs.
     */
    String xuanzhe = "1";
    /**
     * Stays empty until a choice is made in the sex dialog, and shangchuan refuses to submit while
     * it is empty.
     */
    String xingbie_xuanz ="";
    /**
     * Local path of each picked photo, numbered like the xuanzhe codes. An empty string means the
     * slot has no photo, which is the test shangchuan uses.
     */
    String image1 = "";
    String image2 = "";
    String image3 = "";
    String image4 = "";
    /**
     * These are the files handed to the upload parts. takeSuccess sets each one together with its
     * matching image path, and a slot that was never picked leaves its file null.
     */
    private File headFile = null;
    private File idFile = null;
    private File wordFile = null;
    private File wenpinFile = null;
    private DisplayImageOptions options_2;
    private ImageLoader loader_2;
    private CustomProgressDialog mCustomProgressDialog;
    private InvokeParam invokeParam;
    /**
     * Set by shangchuan from which of image3 and image4 are filled, and sent as the mark part.
     */
    String mark;
    SimpleDateFormat sdfTime;
    /**
     * 选择拍照或相册、选择性别
     */
    private MyDialog mPhotoDialog, mSexDialog;
    /* 图片文件名后缀 */
    private static final String IMAGE_FILE_NAME = "head.jpg";
    /**
     * Reused across submissions and cleared before each build, so repeated taps on tijiao do not
     * stack parts from an earlier attempt.
     */
    private List<Part> partList;
    /**
     * Element 1 of its jies() result is used both as userId in the upload and inside the generated
     * photo file names.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignment_authentication_layout);
        SysApplication.getInstance().addActivity(this);
        // Creates the TakePhoto proxy here. onActivityResult depends on this because it reads the
        // takePhoto field directly instead of calling getTakePhoto.
        getTakePhoto().onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(Rent_home.this, null);
        name = findViewById(R.id.name);
        real_name = findViewById(R.id.real_name);
        age = findViewById(R.id.age);
        toxiang_jimai = findViewById(R.id.toxiang_jimai);
        shenfenzheng = findViewById(R.id.shenfenzheng);
        gongzuo_zheng = findViewById(R.id.gongzuo_zheng);
        wenping = findViewById(R.id.wenping);
        sex = findViewById(R.id.sex);
        etTest_s = findViewById(R.id.etTest_s);
        fanhui = findViewById(R.id.fanhui);
        etTest_s.setText(R.string.Rent);
        text_tisi = findViewById(R.id.text_tisi);
        text_tisi.setText("提交后，详细信息请在我的发布添加");
        partList = new ArrayList<>();
        /**
         * 返回
         */
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 工作证
         */
        gongzuo_zheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "3";
                xuan_image();
            }
        });
        /**
         * 身份证
         */
        shenfenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "2";
                xuan_image();
            }
        });
        /**
         * 头像
         */
        toxiang_jimai_linear = findViewById(R.id.toxiang_jimai_linear);
        toxiang_jimai_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "1";
                xuan_image();
            }
        });
        /**
         * 提交
         */
        tijiao = findViewById(R.id.tijiao);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shangchuan();
            }
        });
        /**
         * 图片4
         */
        wenping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "4";
                xuan_image();
            }
        });
        //从指定文件
        loader = ImageLoader.getInstance();
        // Round-cornered options used only for the head preview in takeSuccess; the other three
        // slots are loaded with Glide instead.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) //连接时显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading) //图片Uri为空的时候显示的图片；
                .showImageOnFail(R.drawable.common_image_loading) //加载图片出现问题，显示的图片
                .displayer(new RoundedBitmapDisplayer(1000)) //设置图片为圆角
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        //从指定文件
        loader_2 = ImageLoader.getInstance();
        options_2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) //连接时显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading) //图片Uri为空的时候显示的图片；
                .showImageOnFail(R.drawable.common_image_loading) //加载图片出现问题，显示的图片
                .displayer(new RoundedBitmapDisplayer(0)) //不设圆角
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /*
    * 弹出框*/
    public void xuan_image() {
        // The type 1 dialog offers the photo source. Its listener gets type 1 for the camera and
        // type 2 for the document picker; any other value only creates the folder.
        mPhotoDialog = new MyDialog(this, 1);
        mPhotoDialog.show();
        /**
         * 底部弹出框
         */
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(final int type) {
                mPhotoDialog.dismiss();
                String[] suju = denglu_cu.jies();
                sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
                String strs = sdfTime.format(curDate); // 格式化
                // Saves under JJTong on external storage, named from the timestamp, the user id
                // from jies() index 1, and head.jpg. Each pick therefore writes a new file, and
                // missing parent folders are created first.
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + suju[1] + IMAGE_FILE_NAME);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                Uri imageUri = Uri.fromFile(file);
                if (type == 2) {
                    // Both sources crop to a 1:1 aspect with the library's own cropper and write
                    // the result into imageUri.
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
        // TakePhoto stores its pending pick state in the bundle, and getTakePhoto().onCreate reads
        // it back if the activity is recreated during a capture.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //以下是权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and lets the manager replay the call that
        // invoke kept in invokeParam, if one was deferred.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        File file;
        // The result path serves both as the preview source and as the path string that marks the
        // slot as filled.
        String path = result.getImage().getPath();
        LogUtil.i(path);
        file = new File(path);//拍照图片的地址
        LogUtil.i(xuanzhe);
        // Only the four known codes are handled; any other xuanzhe value leaves every slot
        // unchanged.
        if (xuanzhe.equals("1")) {
            loader.displayImage("file:///" + path, toxiang_jimai, options);  //头像
            LogUtil.i(path);
            image1 = path;
            headFile = file;
        }else  if (xuanzhe.equals("2")){
            idFile = file;
            Glide.with(this)
                    .load(new File(path))
                    .into(shenfenzheng);
            image2 = path;
        }else  if (xuanzhe.equals("3")){
            wordFile = file;
            Glide.with(this)
                    .load(new File(path))
                    .into(gongzuo_zheng);
            image3 = path;
        }else  if (xuanzhe.equals("4")){
            wenpinFile = file;
            Glide.with(this)
                    .load(new File(path))
                    .into(wenping);
            image4 =path;
        }
    }

    @Override
    public void takeFail(TResult uriTResult, String msg) {
        // Neither failure nor cancel touches the slot fields, so a photo picked earlier for the
        // slot is kept.
        Toast.makeText(Rent_home.this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(Rent_home.this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission that the pending TakePhoto method needs. On WAIT the call is kept
        // in invokeParam, so onRequestPermissionsResult can finish it after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 交给TakePhoto处理返回结果
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps the implementation in the invocation handler, so calls pass through invoke for
            // a permission check. It is built once and cached in takePhoto.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //选择性别
    public void xuanzhe_xianlu(View Views) {
        // In this dialog type 1 selects 男 and type 2 selects 女; any other type leaves
        // xingbie_xuanz and the label as they were.
        mSexDialog = new MyDialog(this, 2);
        mSexDialog.show();
        /**
         * 底部弹出框
         */
        mSexDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(final int type) {
                mSexDialog.dismiss();
                if (type == 1) {
                    xingbie_xuanz = "男";
                    sex.setText("男");
                    sex.setTextColor(ContextCompat.getColor(Rent_home.this, R.color.lanshe));
                } else if (type == 2) {
                    xingbie_xuanz = "女";
                    sex.setText("女");
                    sex.setTextColor(ContextCompat.getColor(Rent_home.this, R.color.lanshe));
                }
            }
        });

    }
    //上传
   public void  shangchuan(){
       // mark encodes the optional photos: both image3 and image4 give "0", only image3 gives "1",
       // only image4 gives "2", and neither gives "3". For example, with image3 set and image4
       // empty, the first branch is skipped, the first inner test sets "1", and the other two
       // tests fail.
       if (image3.length()>0 && image4.length()>0){
           mark = "0";
       }else {
           if (image3.length()>0){
               mark = "1";
           }
           if (image4.length()>0){
               mark = "2";
           }if (image3.length()==0 && image4.length()==0){
               mark = "3";
           }
       }
       // Head (image1) and shenfenzheng (image2) are required. The text fields and sex are checked
       // only once both exist, so a missing photo shows its own message first.
       if (image1.length()>0 && image2.length()>0){
           if (name.getText().toString().length()>0 && age.getText().toString().length()>0 && real_name.getText().toString().length()>0
                   && xingbie_xuanz.length()>0){
               String[] yoas_s = denglu_cu.jies();
               mCustomProgressDialog = new CustomProgressDialog(Rent_home.this);
               mCustomProgressDialog.show();
               mCustomProgressDialog.setContent("提交中..");
               partList.clear();
               partList.add(StringPart("nickName", name.getText().toString()));
               partList.add(StringPart("age", age.getText().toString()));
               partList.add(StringPart("sex", xingbie_xuanz));
               partList.add(StringPart("realName", real_name.getText().toString()));
               partList.add(StringPart("userId", yoas_s[1]));
               partList.add(StringPart("mark", mark));
               // Building a FilePart opens its File and can throw FileNotFoundException. The
               // exception is only printed, the file parts after it are not added, and the request
               // is still sent.
               try {
                   partList.add(new FilePart("photo", headFile));
                   // The gongzuo_zheng file goes out as photo2 and the shenfenzheng file as
                   // photo3, the reverse of their xuanzhe codes 3 and 2.
                   partList.add(new FilePart("photo2", wordFile));
                   partList.add(new FilePart("photo3", idFile));
                   partList.add(new FilePart("photo4", wenpinFile));
               } catch (FileNotFoundException e) {
                   e.printStackTrace();
               }
               String  path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleJoin";
               // Posts the parts to the insertHirepeopleJoin endpoint on the configured host. The
               // callbacks below run when the response or error arrives, and the progress dialog
               // shown above stays up until one of them dismisses it.
               HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(this,
                       VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                   @Override
                   public void onSuccess(String result) {
                       // Any response that reaches onSuccess closes the form; the body is only
                       // logged, not checked.
                       Log.i("张三",result);
                       LogUtil.i(result);
                       mCustomProgressDialog.dismiss();
                       finish();
                       Toast.makeText(Rent_home.this, "提交成功", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onError(VolleyError error) {
                       LogUtil.i(error.toString());
                       // On error the activity stays open with all fields and photos in place, so
                       // the user can tap tijiao again.
                       Toast.makeText(Rent_home.this, "上传失败", Toast.LENGTH_SHORT).show();
                       mCustomProgressDialog.dismiss();
                   }
               });

           }else {
               Toast.makeText(Rent_home.this, "请完整填写数据", Toast.LENGTH_SHORT).show();
           }
       }else {
           Toast.makeText(Rent_home.this, "请查看是否选择了头像或身份证", Toast.LENGTH_SHORT).show();
       }
   }
    public StringPart StringPart(String namer,String value){
        // Sets UTF-8 as the charset, so non-ASCII values such as the sex text are encoded as UTF-8
        // in the multipart body.
        StringPart stringpart = new StringPart(namer,value,"UTF-8");
        return stringpart;
    }
}
