/*
 * Opens the rent home screen, asks the server whether the current user has a hire-people join
 * record, and uses the answer to set `state`, store the record's hirepeopleid through rentId, and
 * show or hide the seller icon. Tapping that icon opens a MyWhiteDialog whose item types 1 to 6
 * start other screens or open an accept/decline dialog. Types 3 to 6 do nothing while `state` is
 * "3". The accept/decline dialog calls shangchuan, which posts the chosen state and the stored
 * hirepeopleid as multipart parts. query runs again in onRestart, so the icon and `state` track
 * changes made on other screens.
 */
package com.hk.meltavo.rentperson.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.consignment.activity.ConSellWithdrawActivity;
import com.hk.meltavo.cooperate.rent.JiuJiuHirePeople;
import com.hk.meltavo.cooperate.rent.MasterGaode;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.ImageUlr;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyWhiteDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RentMainActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Banner views, filled with remote images in findById.
     */
    ImageView image1, image3, imageView2;
    List<String> list = new ArrayList<>();
    /**
     * Stays null until query gets its first response with code "0". It is then "4" when the
     * response has no join record, or the record's own state string otherwise.
     */
    String state;
    /**
     * Built from this Activity as a field initializer; query reads element 1 of its jies() array
     * as the userId.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    /**
     * query writes the hirepeopleid into it with diyic, and shangchuan reads it back with jies(),
     * so an upload sends the id from the latest successful query.
     */
    RentId rentId = new RentId(this);
    /**
     * A new dialog is created for each shangchuan call and dismissed in both the success and the
     * error callback.
     */
    private CustomProgressDialog mCustomProgressDialog;

    private DisplayImageOptions options;
    private ImageLoader loader;
    /**
     * Reusable multipart body for shangchuan, cleared before each upload.
     */
    private List<Part> partList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_main, true);
        // Created here so the list exists before any accept/decline tap can reach shangchuan.
        partList = new ArrayList<>();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The join-status request starts as soon as the layout is set; iv_right stays hidden until
        // its answer arrives.
        query();
    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    @Override
    protected void initView() {
        showGreen();
        // Starts hidden; only a query response that carries a join record makes it visible.
        iv_right.setVisibility(View.GONE);
        iv_right.setImageResource(R.mipmap.ic_common_seller);
        iv_right.setOnClickListener(this);
        setTitle(getResources().getString(R.string.immediately_issue));
    }

    @Override
    protected void findById() {
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        image1 = (ImageView) findViewById(R.id.image1);
        image3 = (ImageView) findViewById(R.id.image3);
        loader = ImageLoader.getInstance();
        // Loading, empty-URI and failure all show the same placeholder. A rounding radius of 0
        // keeps the corners square, and RGB_565 stores 2 bytes per pixel instead of 4 for
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) // resource or drawable
                .showImageForEmptyUri(R.drawable.common_image_loading) // resource or drawable
                .showImageOnFail(R.drawable.common_image_loading) // resource or drawable
                .displayer(new RoundedBitmapDisplayer(0)) //设置圆角矩形图片，SimpleBitmapDisplayer默认为普通矩形图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)//启用EXIF和JPEG图像格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Each banner URL is ImageUlr.Url followed by a fixed path under hirepeople/banner/.
        loader.displayImage(ImageUlr.Url + "hirepeople/banner/lurensonghuo.png", imageView2, options);
        loader.displayImage(ImageUlr.Url + "hirepeople/banner/shifudaojia.png", image1, options);
        loader.displayImage(ImageUlr.Url + "hirepeople/banner/jianzhidaren.png", image3, options);
    }

    @Override
    public void onClick(View v) {
        // Only the seller icon is routed here; clicks from other views fall through the switch.
        switch (v.getId()) {
            case R.id.iv_right:
                // A fresh dialog is built on each tap, and initSellerDialog(1) fills in its items
                // before it is shown.
                MyWhiteDialog conSellDialog = new MyWhiteDialog(RentMainActivity.this);
                conSellDialog.initSellerDialog(1);
                conSellDialog.show();
                // The listener is attached after show(); it receives the item type the dialog
                // reports.
                conSellDialog.setOnSettingListener(new MyWhiteDialog.ItemListener() {
                    @Override
                    public void onSetting(int type) {
                        switch (type) {


                            case 1:
                                // 我是卖家 点击进入我的资料
                                Intent intent = new Intent(RentMainActivity.this, RentSellMyDataActivy.class);
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent1 = new Intent(RentMainActivity.this, RentWorkMyOrderActivity.class);
                                startActivity(intent1);
                                break;
                            case 3:
                                // For types 3 to 6, state "3" ends the handler before any screen
                                // opens, so only types 1 and 2 work in that state.
                                if (state.equals("3")) {
                                    return;
                                }
                                Intent intent2 = new Intent(RentMainActivity.this, RentMyReleaseActivity.class);
                                startActivity(intent2);
                                break;
                            case 4:
                                if (state.equals("3")) {
                                    return;
                                }
                                Intent intent3 = new Intent(RentMainActivity.this, JiuJiuHirePeople.class);
                                startActivity(intent3);
                                break;
                            case 5:
                                if (state.equals("3")) {
                                    return;
                                }
                                Intent intent4 = new Intent(RentMainActivity.this, ConSellWithdrawActivity.class);
                                startActivity(intent4);
                                break;
                            case 6:
                                if (state.equals("3")) {
                                    return;
                                }
                                // Type 6 opens no screen; it asks whether to accept orders and
                                // sends the answer through shangchuan.
                                showWXLogDialog();
                                break;
                        }
                    }
                });
                break;
        }

    }

    /**
     * 立即雇人
     *
     * @param view
     */
    public void Hire_someone_right_away(View view) {
        // All four entry handlers start MasterGaode with no extras, so the target screen gets no
        // sign of which entry was tapped; the View argument is ignored.
        Intent intent = new Intent();
        intent.setClass(this, MasterGaode.class);
        startActivity(intent);
    }


    /**
     * 路人送货
     *
     * @param view
     */
    public void Passers_by_delivery(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MasterGaode.class);
        startActivity(intent);
    }

    /**
     * 师傅到家
     *
     * @param view
     */
    public void Master_home(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MasterGaode.class);
        startActivity(intent);
    }

    /**
     * 兼职达人
     *
     * @param view
     */
    public void Part_time_talent(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MasterGaode.class);
        startActivity(intent);
    }

    /**
     * 查询当前用户的雇佣入驻状态
     */
    public void query() {
        // Element 1 of the jies() array is put straight into the query string as userId; the
        // request body is null.
        String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleJoin?userId=" + yoas_s[1];
        Log.i("返回值----", regpath);
        // The request is tagged "RentMainActivity", and the JSON callbacks below decide state and
        // icon visibility.
        HttpUtil.doPostConsignJson(regpath, "RentMainActivity", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Only code "0" changes anything. Any other code leaves `state` and the icon
                    // as they were, and its message is read but not shown.
                    if (jsonObj.getString("code").toString().equals("0")) {
                        // A JSON null under "data" comes back from getString as the text "null".
                        // That case means no join record: state becomes "4" and the icon is
                        // hidden.
                        if (jsonObj.getString("data").equals(null) || jsonObj.getString("data").equals("null")) {
                            state = "4";
                            iv_right.setVisibility(View.GONE);

                        } else {
                            JSONObject jsonObject = jsonObj.getJSONObject("data");
                            jsonObject.getString("nickname");

                            // The record's id is stored before state is read, so a later
                            // shangchuan sends this id.
                            rentId.diyic(jsonObject.getString("hirepeopleid"));
                            iv_right.setVisibility(View.VISIBLE);
                            // The server's state string is kept as it is; "3" disables dialog
                            // items 3 to 6.
                            state = jsonObject.getString("state");
                        }

                    } else {
                        jsonObj.getString("message");

                    }
                } catch (JSONException e) {
                    // A missing key or wrong type only prints a stack trace, so `state` keeps its
                    // previous value, which may still be null.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors are only logged; the icon and `state` stay unchanged.
                LogUtil.i(error.toString());
            }
        });

    }

    /**
     * 显示选择dialog
     */
    private void showWXLogDialog() {
        final View dialog_view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView title_view = (TextView) dialog_view.findViewById(R.id.dialog_xians_jiage);
        TextView tv_head_pager = (TextView) dialog_view.findViewById(R.id.quereng);
        TextView tv_xixn = (TextView) dialog_view.findViewById(R.id.quxiao);
        title_view.setText("设置");
        tv_head_pager.setText("接单");
        tv_xixn.setText("不接单");


        // The window's content view is replaced after show(), because an AlertDialog installs its
        // own content when first shown and would otherwise overwrite dialog_view.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialog_view);
        // Outside taps do not close the dialog, so it closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失

        dialog_view.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "接单" sends state "2", and "不接单" below sends "1"; each closes the dialog after
                // starting the upload.
                shangchuan("2");
                dialog.dismiss();
            }
        });

        dialog_view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shangchuan("1");

                dialog.dismiss();
            }
        });
    }

    /**
     * 上传
     */
    public void shangchuan(String suju) {
        denglu_cu.jies();
        // The progress dialog is shown before the request and stays up until either callback
        // dismisses it.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        // Cleared so parts from an earlier upload are not sent again; the body always has exactly
        // these two UTF-8 string parts.
        partList.clear();
        partList.add(new StringPart("state", suju, "UTF-8"));
        partList.add(new StringPart("hirepeopleId", rentId.jies(), "UTF-8"));

        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleJoin";
        // Tagged "upHeadIcon". Any successful HTTP response shows the success toast, because the
        // result text is only logged and never parsed.
        HttpUtil.doPostUn(path, "upHeadIcon", partList, new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("测试员", result);
                mCustomProgressDialog.dismiss();
                Toast.makeText(RentMainActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(RentMainActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                mCustomProgressDialog.dismiss();

            }
        });
    }

    @Override
    protected void onRestart() {
        // Re-query on return to this screen, so changes made elsewhere update `state` and the
        // seller icon.
        query();
        super.onRestart();
    }
}
