/*
 * Runs a two-step form for joining homestays. Step one collects three photos, each picked or
 * captured through TakePhoto and cropped, plus principal and administrator contact fields. Step
 * two collects hotel name, type, address, nearby traffic and business area, then posts everything
 * as one multipart request. The field tijiao tracks the step, and xuanzhe is shared by the image
 * click handlers, xuan_image and takeSuccess so each photo result lands in the slot that was
 * tapped. Location picks come back through public static fields that onResume reads, and the
 * address and coordinates come from touristAccount.jies().
 */
package com.hk.meltavo.cooperate.homestay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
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
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CooHomeStayActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    EditText principalName;
    EditText principalCall;
    EditText mailbox;

    TextView Subordinate_position;

    TextView fanhui;
    DENGLI_I denglu_cu = new DENGLI_I(this);
    TextView sijiXingxi;
    TextView zhengjianShangchang;

    LinearLayout tianxie_text;
    LinearLayout homestay_Information;


    /**
     * Current step: "1" while the contact and photo page shows, "2" after xiayibu has validated
     * step one; the next xiayibu call then submits instead of switching.
     */
    String tijiao = "1";

    TextView xiayibi;
    List<String> dingzhi_lists = new ArrayList<String>();
    youkedzhanghaohemiam touristAccount = new youkedzhanghaohemiam(this);
    ListView list_3;
    String traffic_text = "";
    String Trading_Area = "";
    /**
     * Image slot the next photo result fills: "1" cover, "2" second image, "3" third image; set by
     * the click listeners just before xuan_image runs.
     */
    String xuanzhe = "1";

    ImageView fongmian_image;//封面
    ImageView qingliangwaimao_image; //轻量外貌
    ImageView chexiangwaimao_image;  //车箱外貌
    LinearLayout tupian_tianjai;

    EditText administratorText;
    EditText administratorCall;
    EditText administratorMailbox;

    EditText hotelName;
    TextView hotel_business;
    EditText detailedAddress;
    private MyDialog mPhotoDialog;
    private CustomProgressDialog mCustomProgressDialog;
    private static final String IMAGE_FILE_NAME = "head.jpg"; // 头像名称
    /**
     * Reused for every submit; shangchuan clears it before adding parts.
     */
    private List<Part> partList;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Slot 3's file; it is sent as "photo2", while headFile (slot 1) goes as "photo" and idFile
     * (slot 2) as "photo3".
     */
    private File wordFile = null;
    private File headFile = null;
    private File idFile = null;
    SimpleDateFormat sdfTime;
    String[] Part_time_date_list;

    /**
     * Static so another screen can leave a point here; onResume copies it into the
     * business-district or nearby-traffic point depending on panduan.
     */
    public static LatLng locationLatLng_text;
    /**
     * Point of the chosen business area, measured against the hotel address in shangchuan.
     */
    LatLng locationLatLng_er_text;
    /**
     * Point of the chosen nearby traffic, measured against the hotel address in shangchuan.
     */
    LatLng locationLatLng_shan_text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homestay_join);
        partList = new ArrayList<>();

        xiayibi = (TextView) findViewById(R.id.xiayibi);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        sijiXingxi = (TextView) findViewById(R.id.siji_xingxi);
        zhengjianShangchang = (TextView) findViewById(R.id.zhengjian_shangchang);
        Part_time_date_list = getResources().getStringArray(R.array.minsu_date_list);
        tupian_tianjai = (LinearLayout) findViewById(R.id.tupian_tianjia);
        tianxie_text = (LinearLayout) findViewById(R.id.tianxie_text);
        homestay_Information = (LinearLayout) findViewById(R.id.homestay_Information);
        // The screen starts on step one with the hotel-information section hidden.
        tianxie_text.setVisibility(View.VISIBLE);
        homestay_Information.setVisibility(View.GONE);
        // Registers this activity with the app-wide SysApplication list.
        SysApplication.getInstance().addActivity(this);

        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Calls diyic with four nulls, the same call info makes when the screen opens.
                touristAccount.diyic(null, null, null, null);
            }
        });

        info();
    }

    public void info() {

        // Same four-null call as the back button makes, done here before any view is bound.
        touristAccount.diyic(null, null, null, null);
        fongmian_image = (ImageView) findViewById(R.id.fongmian_image);
        qingliangwaimao_image = (ImageView) findViewById(R.id.qingliangwaimao_image);
        chexiangwaimao_image = (ImageView) findViewById(R.id.chexiangwaimao_image);

        // Each of the three image listeners first sets xuanzhe, so the shared dialog and result
        // callback know which slot to use.
        fongmian_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "1";
                xuan_image();
            }
        });
        qingliangwaimao_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "2";
                xuan_image();
            }
        });
        chexiangwaimao_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe = "3";
                xuan_image();
            }
        });

        principalName = (EditText) findViewById(R.id.principal_name);
        principalCall = (EditText) findViewById(R.id.principal_call);
        mailbox = (EditText) findViewById(R.id.mailbox);
        administratorText = (EditText) findViewById(R.id.administrator_text);
        administratorCall = (EditText) findViewById(R.id.administrator_call);
        administratorMailbox = (EditText) findViewById(R.id.administrator_mailbox);
        hotel_business = (TextView) findViewById(R.id.hotel_business);
        hotelName = (EditText) findViewById(R.id.hotel_name);

        Subordinate_position = (TextView) findViewById(R.id.Subordinate_position);
        Near_traffic = (TextView) findViewById(R.id.Near_traffic);
        business_district = (TextView) findViewById(R.id.business_district);
        detailedAddress = (EditText) findViewById(R.id.detailed_address);

    }


    /**
     * Bound from the layout's "next" control. On step one it requires all three image paths, which
     * only takeSuccess fills, and all six contact fields to be non-empty; otherwise it shows a
     * toast and stays put. On step two it delegates to shangchuan.
     */
    public void xiayibu(View view) {
        if (tijiao.equals("1")) {

            if (image1.length() > 0 && image2.length() > 0 && image3.length() > 0) {
                if (principalName.getText().toString().length() > 0 && principalCall.getText().toString().length() > 0 && mailbox.getText().toString().length() > 0 && administratorText.getText().toString().length() > 0 && administratorCall.getText().toString().length() > 0 && administratorMailbox.getText().toString().length() > 0) {
                    // Swaps the highlight from the first step label to the second.
                    sijiXingxi.setBackgroundResource(R.drawable.yuanjia_jiamong);
                    sijiXingxi.setTextColor(getResources().getColor(R.color.aixix));
                    zhengjianShangchang.setBackgroundResource(R.drawable.yuanjia_jiamong_lan);
                    zhengjianShangchang.setTextColor(getResources().getColor(R.color.baishe));
                    // Hides the photo row and contact fields and shows the hotel section; the
                    // button text becomes the submit label.
                    tupian_tianjai.setVisibility(View.GONE);
                    tianxie_text.setVisibility(View.GONE);
                    homestay_Information.setVisibility(View.VISIBLE);
                    tijiao = "2";
                    xiayibi.setText("提交");
                } else {
                    Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请查看是否选择了头像或身份证", Toast.LENGTH_SHORT).show();
            }
        } else {
            shangchuan();
        }
    }

    /**
     * Rebuilds dingzhi_lists from the minsu_date_list resource each time, clearing it first so
     * reopening never duplicates entries. A new adapter is made on every call, so no row starts
     * highlighted.
     */
    public void hotel_business(View view) {
        if (dingzhi_lists.size() > 0) {
            dingzhi_lists.clear();
        }
        for (int i = 0; i < Part_time_date_list.length; i++) {
            dingzhi_lists.add(Part_time_date_list[i]);
        }
        View customDialog = this.getLayoutInflater().inflate(R.layout.system_time, null);
        list_3 = (ListView) customDialog.findViewById(R.id.list_3);
        dialog = new AlertDialog.Builder(CooHomeStayActivity.this).create();
        dialog.show();

        // The inflated list replaces the dialog window's content after show().
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(true);  //点击屏幕其它地方弹出框消失

        adp_list_4 = new InsBaseAdp_list_4(CooHomeStayActivity.this, dingzhi_lists);
        list_3.setAdapter(adp_list_4);
        list_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adp_list_4.changeSelected(position);

                // The chosen text is what shangchuan later compares with "国内民宿" to pick hotelType.
                hotel_business.setText(dingzhi_lists.get(position));
                hotel_business.setTextColor(getResources().getColor(R.color.lanshe));
                dialog.dismiss();

            }
        });

    }

    InsBaseAdp_list_4 adp_list_4;
    Dialog dialog;

    /**
     * Sets panduan to "1" before opening TrafficAddress, so the next onResume treats the returned
     * value as nearby traffic.
     */
    public void Near_traffic_on(View view) {
        Intent intent = new Intent();
        intent.setClass(CooHomeStayActivity.this, TrafficAddress.class);
        panduan = "1";
        startActivity(intent);
    }

    /**
     * Static, so its value outlives this activity; "2" means the last pick was the business area,
     * anything else means nearby traffic.
     */
    public static String panduan = "1";
    /**
     * Text of the last location pick, read by onResume.
     */
    public static String traffic;

    public void shangquan(View view) {
        Intent intent = new Intent();
        // "2" routes the next returned value to the business-area field in onResume.
        panduan = "2";
        intent.setClass(CooHomeStayActivity.this, TrafficAddress.class);
        startActivity(intent);
    }

    TextView Near_traffic;
    TextView business_district;

    @Override
    protected void onResume() {

        // Runs on every resume, including the first: with panduan at "1" the else branch copies
        // traffic and locationLatLng_text, which may still be null, into the nearby-traffic slot.
        if (panduan.equals("2")) {
            business_district.setText(traffic);
            Trading_Area = traffic;
            locationLatLng_er_text = locationLatLng_text;
        } else {
            locationLatLng_shan_text = locationLatLng_text;
            traffic_text = traffic;
            Near_traffic.setText(traffic);
        }
        // Index 0 of touristAccount.jies() is the address; shangchuan checks the same value and
        // sends it as "address".
        String ids = touristAccount.jies()[0];
        if (!ids.equals("")) {
            Subordinate_position.setText(ids);
            Subordinate_position.setTextColor(getResources().getColor(R.color.lanshe));
        }
        super.onResume();
    }

    public void jiudainweiz(View view) {
        Intent intent = new Intent();
        intent.setClass(CooHomeStayActivity.this, SelectAddress.class);
        startActivity(intent);
    }


    /**
     * Opens MyDialog. Choice 2 picks from documents and choice 1 captures with the camera; both
     * use TakePhoto's own cropper. Slot 3 is cropped at 2:3 and slots 1 and 2 at 1:1.
     */
    public void xuan_image() {
        // 底部对话框
        mPhotoDialog = new MyDialog(CooHomeStayActivity.this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int str) {
                mPhotoDialog.dismiss();
                String[] suju = denglu_cu.jies();
                // "MMddHHmmssss" pads seconds to four digits, so March 15, 14:25:07 gives
                // "031514250007".
                sdfTime = new SimpleDateFormat("MMddHHmmssss");      //获取系统时间
                Date curDate = new Date(System.currentTimeMillis());
                String strs = sdfTime.format(curDate);

                // The output name joins that timestamp, denglu_cu.jies()[1] and "head.jpg" under
                // JJTong on external storage.
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + suju[1] + "head.jpg");

                // The parent directory is created before the crop target is written into it.
                if (!file.getParentFile().exists()) {
                    //如果目标文件所在的目录不存在，则创建父目录
                    file.getParentFile().mkdirs();
                }

                Uri imageUri = Uri.fromFile(file);

                if (xuanzhe.equals("3")) {
                    if (str == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);//选择相册的返回图片路径
                    } else if (str == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(3).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                } else {
                    if (str == 2) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);//选择相册的返回图片路径
                    } else if (str == 1) {
                        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending state if the activity is recreated while the camera or
        // picker is open.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed back to TakePhoto together with the invokeParam that invoke saved
        // while waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    String image1 = "";
    String image2 = "";
    String image3 = "";


    /**
     * Stores the cropped file in the slot named by xuanzhe: its path string, which xiayibu checks,
     * and the File, which shangchuan uploads. It also previews the image with Glide.
     */
    @Override
    public void takeSuccess(TResult result) {
        String path = result.getImage().getPath();  //路径
        LogUtil.i(path);
        File file = new File(path);
        LogUtil.i(xuanzhe);
        if (xuanzhe.equals("1")) {//封面
            Glide.with(CooHomeStayActivity.this).load(new File(path)).into(fongmian_image);
            LogUtil.i(path);
            image1 = path;
            headFile = file;
        } else if (xuanzhe.equals("2")) {
            idFile = file;
            Glide.with(CooHomeStayActivity.this).load(new File(path)).into(qingliangwaimao_image);
            image2 = path;
        } else if (xuanzhe.equals("3")) {
            wordFile = file;
            Glide.with(CooHomeStayActivity.this).load(new File(path)).into(chexiangwaimao_image);
            image3 = path;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(CooHomeStayActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(CooHomeStayActivity.this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the TakePhoto call needs; only on WAIT is the call saved so
        // onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker and camera results so TakePhoto can crop and then call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler bound to this listener, so each
     * TakePhoto call passes through invoke's permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * Sends the form. It needs a non-empty address from touristAccount plus hotel name, detailed
     * address and hotel-type text. It shows a progress dialog, builds partList and posts to
     * insertHotelJoin.
     */
    public void shangchuan() {
        String[] yoas_s = denglu_cu.jies();
        String[] yoa = touristAccount.jies();
        String ids = yoa[0];

        if (ids.length() > 0) {
            if (hotelName.getText().toString().length() > 0 && detailedAddress.getText().toString().length() > 0 && hotel_business.getText().toString().length() > 0) {
                String hotelType;
                // Type "1" only for the exact text "国内民宿"; any other text gives "2".
                if (hotel_business.getText().toString().equals("国内民宿")) {
                    hotelType = "1";
                } else {
                    hotelType = "2";
                }
                // The straight-line distance from the business-area point to the hotel coordinates
                // is divided by 60 and rounded to a whole number by the "#" format, so 1500
                // becomes "25"; only nr is logged.
                float juli = AMapUtils.calculateLineDistance(locationLatLng_er_text, new LatLng(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]))) / 60;
                String nr = new DecimalFormat("#").format(juli);

                float juli_er = AMapUtils.calculateLineDistance(locationLatLng_shan_text, new LatLng(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]))) / 60;
                String nr_er = new DecimalFormat("#").format(juli_er);

                mCustomProgressDialog = new CustomProgressDialog(CooHomeStayActivity.this);
                mCustomProgressDialog.show();
                mCustomProgressDialog.setContent("提交中..");
                Log.i("lat", nr + "");
                // Cleared first so a retry after a failed send does not repeat parts.
                partList.clear();
                partList.add(StringPart("userid", yoas_s[1]));
                partList.add(StringPart("chargeName", principalName.getText().toString()));   //负责人姓名
                partList.add(StringPart("chargeTel", principalCall.getText().toString()));   //负责人电话
                partList.add(StringPart("chargeEmail", mailbox.getText().toString()));    //负责人邮箱

                partList.add(StringPart("dayAdmin", administratorText.getText().toString()));  //日常管理员姓名
                partList.add(StringPart("adminTel", administratorCall.getText().toString()));  //日常管理员电话
                partList.add(StringPart("adminEmail", administratorMailbox.getText().toString()));//日常管理员邮箱

                partList.add(StringPart("hotelType", hotelType)); //酒店类型 1国内民宿
                partList.add(StringPart("hotelName", hotelName.getText().toString()));   //酒店名称
                partList.add(StringPart("address", ids)); //地址
                // "nearbyAres" takes the nearby-traffic text and "nearbyTraffic" takes the
                // business-area text.
                partList.add(StringPart("nearbyAres", Near_traffic.getText().toString()));   //附近交通
                partList.add(StringPart("nearbyTraffic", business_district.getText().toString()));   //附近商圈
                partList.add(StringPart("lat", yoa[1]));  //地址维度
                partList.add(StringPart("log", yoa[2]));   //地址经度
                // The district comes from the static Xianggangbusiness.subLoc, not from this
                // screen.
                partList.add(StringPart("area", Xianggangbusiness.subLoc));    //地址（区）
                partList.add(StringPart("detailedAddress", detailedAddress.getText().toString()));  //详细地址


                // Each FilePart can throw FileNotFoundException; the exception is printed and the
                // request still goes out with whatever parts were added before it.
                try {
                    partList.add(new FilePart("photo", headFile));
                    partList.add(new FilePart("photo2", wordFile));
                    partList.add(new FilePart("photo3", idFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHotelJoin";

                // On success the dialog closes, a toast shows and the screen finishes; on error
                // the form stays open for another try.
                HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(this,
                        VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("王五", result);

                        mCustomProgressDialog.dismiss();
                        Toast.makeText(CooHomeStayActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        Toast.makeText(CooHomeStayActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        mCustomProgressDialog.dismiss();
                    }

                });

            } else {
                Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Unqualified StringPart(...) calls in this class go to this method, which sets every text
     * part to UTF-8.
     */
    public StringPart StringPart(String key, String text) {
        StringPart stringPart = new StringPart(key, text, "UTF-8");

        return stringPart;
    }


}
