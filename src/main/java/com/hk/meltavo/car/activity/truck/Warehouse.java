/*
 * Lets a user fill in a warehouse order form, pick start and end days from one shared bottom
 * popup, confirm in a dialog and post the form to the server. onCreate wires up the fields and the
 * two date labels, then calls shijian to build the popup. The PANDUAN field records which label
 * opened the popup, so qureng knows which label gets the chosen day. onSelected keeps the wheel's
 * day in selectedDate, and qureng checks that day against today. fabuguangbo checks every field in
 * order and opens the confirm dialog, whose confirm button calls qingqiu to send the request and
 * close the activity on success.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Warehouse extends Activity implements
        PickTimeView.onSelectedChangeListener {
    /**
     * The array from its jies() call supplies, at index 1, the userId that qingqiu sends.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    EditText changkumingcheng, shouhuocizhi, jiaohuodizhi,
            huowuzhongliang, huowujianshu, huowutiji, zuidachangdu,
            yushaunjiage, liuyank;

    TextView kaishishijian, jieshushijian;
    PopupWindow pw;
    View v;
    TextView tvSelected;
    LinearLayout pvLayout;
    PickTimeView pickTime;
    /**
     * Day-only pattern, set in shijian and again in qureng; onSelected formats with it, so it must
     * exist before the wheel reports a pick.
     */
    SimpleDateFormat sdfTime;
    /**
     * Last day picked on the wheel, kept across popup openings; it stays empty until the first
     * pick, and qureng treats empty as today.
     */
    String selectedDate = "";
    /**
     * Which label opened the popup: 2 for kaishishijian, 3 for jieshushijian; the initial 1
     * matches neither, so qureng would set no label.
     */
    String PANDUAN = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.warehouse_activity);
        leased_line_imageView = (ImageView) findViewById(R.id.leased_line_imageView);
        shouhuocizhi = (EditText) findViewById(R.id.shouhuocizhi);
        jiaohuodizhi = (EditText) findViewById(R.id.jiaohuodizhi);
        kaishishijian = (TextView) findViewById(R.id.kaishishijian);
        // Marks the start label as the target, then toggles the shared popup, passing alpha 0.5 to
        // AMapUtil.setBackgroundAlpha while it shows and 1 when it closes.
        kaishishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PANDUAN = "2";
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(Warehouse.this, 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                    pw.dismiss();
                }
            }
        });
        jieshushijian = (TextView) findViewById(R.id.jieshushijian);
        // Same toggle as above, but it makes the end label the target.
        jieshushijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PANDUAN = "3";
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(Warehouse.this, 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                    pw.dismiss();
                }
            }
        });
        huowuzhongliang = (EditText) findViewById(R.id.huowuzhongliang);
        changkumingcheng = (EditText) findViewById(R.id.changkumingcheng);
        huowujianshu = (EditText) findViewById(R.id.huowujianshu);
        huowutiji = (EditText) findViewById(R.id.huowutiji);
        zuidachangdu = (EditText) findViewById(R.id.zuidachangdu);
        yushaunjiage = (EditText) findViewById(R.id.yushaunjiage);
        liuyank = (EditText) findViewById(R.id.liuyank);
        // Builds pw, which both click listeners above use, so it must run here before any click
        // can arrive.
        shijian();

        loader = ImageLoader.getInstance();
        // One placeholder covers loading, an empty URI and failure; images are cached in memory
        // and on disk; RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, and a radius
        // of 0 leaves the corners square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        loader.displayImage(com.hk.meltavo.util.ImageUlr.Url + "lorry_image/hc/ckjt.png",
                leased_line_imageView, options);
    }

    private DisplayImageOptions options; // 图片加载配置信息
    private ImageLoader loader;

    ImageView leased_line_imageView;

    /**
     * Checks the fields in form order and stops at the first empty one with a toast that names it;
     * only when all are filled does it open the confirm dialog, so nothing is sent without
     * confirmation.
     */
    public void fabuguangbo(View v) {
        if (changkumingcheng.getText().toString().length() > 0) {
            if (shouhuocizhi.getText().toString().length() > 0) {
                if (jiaohuodizhi.getText().toString().length() > 0) {
                    if (kaishishijian.getText().toString().length() > 0) {
                        // Both labels hold the fixed-width yyyy.MM.dd pattern, so string order
                        // equals date order and compareTo < 0 means the end day comes before the
                        // start day; an equal day passes. An empty end label skips this test and
                        // falls to the final branch, which asks for a time.
                        if (jieshushijian.getText().toString().length() > 0 && jieshushijian.getText().toString().compareTo(kaishishijian.getText().toString()) < 0) {
                            Toast.makeText(this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else if (jieshushijian.getText().toString().length() > 0) {
                            if (huowuzhongliang.getText().toString().length() > 0) {
                                if (huowujianshu.getText().toString().length() > 0) {
                                    if (huowutiji.getText().toString().length() > 0) {
                                        if (zuidachangdu.getText().toString().length() > 0) {
                                            if (yushaunjiage.getText().toString().length() > 0) {
                                                if (liuyank.getText().toString().length() > 0) {
                                                    showWXLogDialog();
                                                } else {
                                                    Toast.makeText(this, "请输入留言", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            } else {
                                                Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } else {
                                            Toast.makeText(this, "请输入长度", Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    } else {
                                        Toast.makeText(this, "请输入货物体积", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else {
                                    Toast.makeText(this, "请输入货物件数", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } else {
                                Toast.makeText(this, "请输入货物重量", Toast.LENGTH_SHORT)
                                        .show();

                            }
                        } else {
                            Toast.makeText(this, "请输入时间", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(this, "请输入时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入交货地址", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(this, "请输入收获地址", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入仓库名称", Toast.LENGTH_SHORT).show();

        }
    }

    public void qingqiu() {
        String[] yoas_s = denglu_cu.jies();
        String regpath = null;
        try {
            // Each user value is URL-encoded as UTF-8 into the query string, and item_type is
            // fixed at 2; every field travels in the URL while the body argument below is null.
            // Java guarantees UTF-8 support, so the catch at the end is not reached in practice.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?" + "userId=" + yoas_s[1] + "&item_type=2" + "&company_name=" + URLEncoder.encode("" + changkumingcheng.getText().toString(), "utf-8") + "&start_site=" + URLEncoder.encode("" + shouhuocizhi.getText().toString(), "utf-8") + "&end_site=" + URLEncoder.encode("" + jiaohuodizhi.getText().toString(), "utf-8") + "&start_time=" + URLEncoder.encode("" + kaishishijian.getText().toString(), "utf-8") + "&end_time=" + URLEncoder.encode("" + jieshushijian.getText().toString(), "utf-8") + "&goods_weight=" + URLEncoder.encode("" + huowuzhongliang.getText().toString(), "utf-8") + "&goods_number=" + URLEncoder.encode("" + huowujianshu.getText().toString(), "utf-8") + "&goods_bulk=" + URLEncoder.encode("" + huowutiji.getText().toString(), "utf-8") + "&max_length=" + URLEncoder.encode("" + zuidachangdu.getText().toString(), "utf-8") + "&fare=" + URLEncoder.encode("" + yushaunjiage.getText().toString(), "utf-8") + "&lever_word=" + URLEncoder.encode("" + liuyank.getText().toString(), "utf-8");
            Log.i("返回值----", regpath + "时间");
            HttpUtil.doPostConsignJson(regpath, "Warehouse", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString() );
                    try {
                        // Only a code of "0" counts as success and closes the activity; a missing
                        // code throws JSONException, which is only printed, so the user sees no
                        // toast.
                        if (jsonObj.getString("code").equals("0")) {
                            Toast.makeText(Warehouse.this, "提交成功", Toast.LENGTH_SHORT).show();
                            Warehouse.this.finish();
                        } else {
                            Toast.makeText(Warehouse.this, "提交失败", Toast.LENGTH_SHORT).show();
                            Log.i("jsonObj返回值----", "失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a network error it logs and shows a toast but does not finish, so the
                    // filled form stays for another try.
                    LogUtil.i(error.toString());
                    Toast.makeText(Warehouse.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    public void shijian() {
        // Inflates the picker layout once; the popup, the wheel, the label and both buttons all
        // come from this one view.
        v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateText = sdfTime.format(curDate);
        // Shows today until the wheel reports a pick through onSelected.
        tvSelected.setText(dateText + "（选择天数）");
        pickTime.setOnSelectedChangeListener(this);

        pw = new PopupWindow(v, 400, 280);
        // Full width and content height; this instance replaces the one above and is the one every
        // listener uses.
        pw = new PopupWindow(v,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside or Back can
        // close the popup.
        pw.setFocusable(true);

        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());

        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm checks and applies the picked day; see qureng.
                qureng();
            }
        });
    }


    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Ignores any other picker; formatting drops the time of day, so only the day is kept.
        if (view == pickTime) {
            selectedDate = sdfTime.format(timeMillis);
            tvSelected.setText(selectedDate + "（选择天数）");
        }
    }

    /**
     * Writes the picked day into the label chosen by PANDUAN, but only when that day comes after
     * today.
     */
    public void qureng() {
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String today = sdfTime.format(curDate);
        if (selectedDate != null && selectedDate.length() > 0) {
            Date beginTime;
            try {
                // Both strings parse back to midnight of their day, so the difference counts whole
                // days in milliseconds. Tomorrow gives about 86,400,000 and passes; today gives 0
                // and a past day a negative value, and both are rejected with a toast while the
                // popup stays open.
                beginTime = sdfTime.parse(today);
                //选中的日期
                Date endTime = sdfTime.parse(selectedDate);
                //相差毫秒数
                long day = (endTime.getTime() - beginTime.getTime());
                if (day > 0) {
                    if (PANDUAN.equals("2")) {
                        kaishishijian.setText(selectedDate);
                        kaishishijian.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                        pw.dismiss();
                    }
                    if (PANDUAN.equals("3")) {
                        jieshushijian.setText(selectedDate);
                        jieshushijian.setTextColor(getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                        pw.dismiss();
                    }

                } else {
                    Toast.makeText(this, "需要提前一天预约，请重新选择时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                // An unparsable date is only printed, and the popup stays open.
                e.printStackTrace();
            }
        } else {
            // With no pick yet, today's date is applied without the day-ahead check above.
            selectedDate = today;
            if (PANDUAN.equals("2")) {
                kaishishijian.setText(selectedDate);
                kaishishijian.setTextColor(getResources().getColor(R.color.lanshe));
                AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                pw.dismiss();
            }
            if (PANDUAN.equals("3")) {
                jieshushijian.setText(selectedDate);
                jieshushijian.setTextColor(getResources().getColor(R.color.lanshe));
                AMapUtil.setBackgroundAlpha(Warehouse.this, 1f);
                pw.dismiss();
            }
        }
    }

    /**
     * Asks for confirmation before qingqiu sends the order.
     */
    private void showWXLogDialog() {
        View customDialog = getLayoutInflater().inflate(
                R.layout.layout_dialog, null);
        TextView xianjia = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        xianjia.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Set after show(), since AlertDialog builds its own content when first shown and would
        // replace content set earlier.
        dialog.getWindow().setContentView(customDialog);
        // A tap outside does not close it; the buttons below do.
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Sends the order, then closes the dialog; on success, qingqiu's callback
                        // later finishes the activity.
                        qingqiu();
                        dialog.dismiss();

                    }
                });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }
}
