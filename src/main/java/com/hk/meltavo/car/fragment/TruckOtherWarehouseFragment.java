/*
 * Collects a warehouse order form (warehouse name, two addresses, start and end dates, goods
 * weight, count, volume, maximum length, price and message) and lets the user pick each date from
 * a bottom popup. It checks that every field is filled, asks for confirmation, then sends the
 * values as URL query parameters to the server. The date popup is built once in shijian and shared
 * by both date fields. PANDUAN records which field opened it, and str carries the last scrolled
 * date until qureng writes it into that field. A response with code "0" closes the host activity.
 */
package com.hk.meltavo.car.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TruckOtherWarehouseFragment extends Fragment implements PickTimeView.onSelectedChangeListener {

    TextView kaishishijian;
    TextView jieshushijian;
    PickTimeView pickTime;
    /**
     * The pattern yyyy.MM.dd gives fixed-width, zero-padded text, so formatted dates sort the same
     * way as strings as they do in time; fabuguangbo relies on this.
     */
    SimpleDateFormat sdfTime;
    TextView tvSelected;
    /**
     * Created once in shijian during onCreateView; both date fields open and close this same
     * popup.
     */
    PopupWindow pw;
    LinearLayout pvLayout;
    View popupView;
    /**
     * Last date scrolled to in the picker, formatted with sdfTime. It stays empty until onSelected
     * first fires and is kept across popup openings, so confirming without scrolling reuses the
     * previous pick.
     */
    String str = "";
    DENGLI_I denglu_cu;
    /**
     * Target field for the popup: kaishishijian sets it to "2" and jieshushijian to "3" before
     * showing; with the initial "1", qureng writes to neither field.
     */
    String PANDUAN = "1";
    ImageView leased_line_imageView;
    EditText shouhuocizhi;
    EditText jiaohuodizhi;
    EditText huowuzhongliang;
    EditText changkumingcheng;
    EditText huowujianshu;
    EditText huowutiji;
    EditText zuidachangdu;
    EditText yushaunjiage;
    EditText liuyank;

    public static TruckOtherWarehouseFragment newInstance() {
        TruckOtherWarehouseFragment fragmentOrders = new TruckOtherWarehouseFragment();
        return fragmentOrders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.warehouse_activity, container, false);
        leased_line_imageView = ((ImageView) view.findViewById(R.id.leased_line_imageView));
        shouhuocizhi = (EditText) view.findViewById(R.id.shouhuocizhi);
        jiaohuodizhi = (EditText) view.findViewById(R.id.jiaohuodizhi);
        denglu_cu = new DENGLI_I(getActivity());
        // Must run before either date field's listener can fire, because those listeners use pw,
        // which shijian creates.
        shijian();
        kaishishijian = (TextView) view.findViewById(R.id.kaishishijian);
        kaishishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Marks the start field as the popup's target before opening it, so qureng knows
                // which TextView receives the date.
                PANDUAN = "2";
                // Tapping while the popup is open closes it; otherwise the window is dimmed to
                // half alpha, which the popup's dismiss listener restores to 1.0.
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    pw.dismiss();
                }
            }
        });
        jieshushijian = (TextView) view.findViewById(R.id.jieshushijian);
        jieshushijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same toggle as the start field, but qureng will write into the end field.
                PANDUAN = "3";
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    pw.dismiss();
                }
            }
        });
        huowuzhongliang = (EditText) view.findViewById(R.id.huowuzhongliang);
        changkumingcheng = (EditText) view.findViewById(R.id.changkumingcheng);
        huowujianshu = (EditText) view.findViewById(R.id.huowujianshu);
        huowutiji = (EditText) view.findViewById(R.id.huowutiji);
        zuidachangdu = (EditText) view.findViewById(R.id.zuidachangdu);
        yushaunjiage = (EditText) view.findViewById(R.id.yushaunjiage);
        liuyank = (EditText) view.findViewById(R.id.liuyank);

        RelativeLayout fabuguangbo = (RelativeLayout) view.findViewById(R.id.fabuguangbo);
        fabuguangbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabuguangbo();
            }
        });


        return view;
    }

    //发布广播
    public void fabuguangbo() {
        // Fields are checked in screen order and the first empty one stops the chain with a toast.
        // Only emptiness is tested, so non-numeric weight, count or price text passes through to
        // the request.
        if (changkumingcheng.getText().toString().length() > 0) {
            if (shouhuocizhi.getText().toString().length() > 0) {
                if (jiaohuodizhi.getText().toString().length() > 0) {
                    if (kaishishijian.getText().toString().length() > 0) {
                        // Comparing strings is enough because both texts come from sdfTime's
                        // fixed-width format; equal dates pass. An empty end field skips this test
                        // and falls to the branch that asks for a time.
                        if (jieshushijian.getText().toString().length() > 0 && jieshushijian.getText().toString().compareTo(kaishishijian.getText().toString()) < 0) {
                            Toast.makeText(getActivity(), "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else if (jieshushijian.getText().toString().length() > 0) {
                            if (huowuzhongliang.getText().toString().length() > 0) {
                                if (huowujianshu.getText().toString().length() > 0) {
                                    if (huowutiji.getText().toString().length() > 0) {
                                        if (zuidachangdu.getText().toString().length() > 0) {
                                            if (yushaunjiage.getText().toString().length() > 0) {
                                                if (liuyank.getText().toString().length() > 0) {

                                                    // Every field is present; the request is only sent
                                                    // once the user confirms in the dialog.
                                                    showWXLogDialog();

                                                } else {
                                                    Toast.makeText(getActivity(), "请输入留言", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), "请输入价格", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "请输入长度", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "请输入货物体积", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "请输入货物件数", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "请输入货物重量", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请输入时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请输入时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入交货地址", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "请输入收获地址", Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(getActivity(), "请输入仓库名称", Toast.LENGTH_SHORT).show();

        }
    }

    //生成订单请求
    public void qingqiu() {
        // Element 1 of the returned array is sent as userId, and it is appended without URL
        // encoding.
        String[] yoas_s = denglu_cu.jies();


        try {
            // Each form value is URL-encoded as UTF-8 before it joins the query string, so spaces,
            // ampersands and Chinese text cannot break the parameters; item_type is fixed at 2.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId="
                    + yoas_s[1]
                    + "&item_type=2"
                    +
                    "&company_name=" + URLEncoder.encode("" + changkumingcheng.getText().toString(), "utf-8")
                    +
                    "&start_site=" + URLEncoder.encode("" + shouhuocizhi.getText().toString(), "utf-8")
                    +
                    "&end_site=" + URLEncoder.encode("" + jiaohuodizhi.getText().toString(), "utf-8")
                    +
                    "&start_time=" + URLEncoder.encode("" + kaishishijian.getText().toString(), "utf-8")
                    +
                    "&end_time=" + URLEncoder.encode("" + jieshushijian.getText().toString(), "utf-8")
                    +
                    "&goods_weight=" + URLEncoder.encode("" + huowuzhongliang.getText().toString(), "utf-8")
                    +
                    "&goods_number=" + URLEncoder.encode("" + huowujianshu.getText().toString(), "utf-8")
                    +
                    "&goods_bulk=" + URLEncoder.encode("" + huowutiji.getText().toString(), "utf-8")
                    +
                    "&max_length=" + URLEncoder.encode("" + zuidachangdu.getText().toString(), "utf-8")
                    +
                    "&fare=" + URLEncoder.encode("" + yushaunjiage.getText().toString(), "utf-8")
                    +
                    "&lever_word=" + URLEncoder.encode("" + liuyank.getText().toString(), "utf-8");
            Log.i("返回值----", regpath + "时间");
            HttpUtil.doPostConsignJson(regpath,
                    "Warehouse",
                    null,
                    new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            Log.i("jsonObj返回值----", jsonObj.toString());
                            // The response can arrive after the fragment has left its activity;
                            // getActivity then returns null, and Toast or finish would fail.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // Code "0" shows success and finishes the host activity; any other
                                // code keeps the form open for another try. A reply without a code
                                // key throws JSONException, which is only printed, so the user
                                // sees no toast.
                                if (jsonObj.getString("code").equals("0")) {

                                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                    getActivity().finish();

                                } else {
                                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                                    Log.i("jsonObj返回值----", "失败");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
    }

    /***
     * 日期
     */
    public void shijian() {

        //布局加载
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) popupView.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) popupView.findViewById(R.id.pickTime);
        tvSelected = (TextView) popupView.findViewById(R.id.Main_tvSelected);

        //设置显示类型，包括（年、月、日、时、分、秒）
        //这里设置的是： yyyy、MM、dd（创建SimpleDateFormat对象时需用到）
        pickTime.setViewType(2);

        //初始化SimpleDateFormat对象
        //参数对应上面设置的显示类型：yyyy、MM、dd
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");

        //获取系统当前时间
        Date curDate = new Date(System.currentTimeMillis());

        //格式化时间
        String str = sdfTime.format(curDate);

        //显示
        tvSelected.setText(str + "（选择天数）");

        //设置监听
        pickTime.setOnSelectedChangeListener(TruckOtherWarehouseFragment.this);

        // Full width and content height; the date-field listeners show it anchored to the bottom
        // of the window.
        pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Color 0 is fully transparent, so only the popup layout's own background shows.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow外部区域是否可触摸
        pw.setOutsideTouchable(false);
        // 设置PopupWindow是否能响应点击事件
        pw.setFocusable(true);
        // Restores full alpha on every dismissal, including the back key and the pw.dismiss calls
        // in qureng, undoing the 0.5 dimming applied when the popup opened.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        TextView quxiao = (TextView) popupView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                pw.dismiss();
            }
        });

        TextView qureng = (TextView) popupView.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qureng();
            }
        });
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Identity check against the one picker this fragment listens to. The callback only
        // updates str and the preview label; the form fields change only when qureng runs.
        if (view == pickTime) {
            str = sdfTime.format(timeMillis);
            tvSelected.setText(str + "（选择天数）");

        }
    }

    public void qureng() {
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");

        //获取系统当前时间
        Date curDate = new Date(System.currentTimeMillis());

        //格式化时间
        String strs = sdfTime.format(curDate);
        // str is empty only if the picker has never reported a change; in that case today's date
        // is used as it is.
        if (str != null && str.length() > 0) {
            try {

                // Parsing both formatted strings drops the time of day, so the difference counts
                // whole days. Picking today gives 0 and is rejected, picking tomorrow gives a
                // day's worth of milliseconds and is accepted, and earlier dates are rejected too.
                java.util.Date beginTime = sdfTime.parse(strs);
                java.util.Date endTime = sdfTime.parse(str);

                if (endTime.getTime() - beginTime.getTime() > 0) {

                    if (PANDUAN.equals("2")) {
                        kaishishijian.setText(str);
                        kaishishijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                    if (PANDUAN.equals("3")) {
                        jieshushijian.setText(str);
                        jieshushijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                } else {
                    // The popup stays open so the user can pick another date.
                    Toast.makeText(getActivity(), "需要提前一天预约，请重新选择时间", Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Today's date is written without the after-today comparison; str is set here, so
            // later confirms take the comparison branch.
            str = strs;
            if (PANDUAN.equals("2")) {
                kaishishijian.setText(str);
                kaishishijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
            if (PANDUAN.equals("3")) {
                jieshushijian.setText(str);
                jieshushijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
        }


    }

    /**
     * Confirmation dialog with a custom layout: confirm starts qingqiu and closes the dialog,
     * cancel only closes it.
     */
    private void showWXLogDialog() {
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);

        TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("确认提交订单？");

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = builder.create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        // Touches outside the dialog no longer close it; the back key can still cancel it, since
        // cancelable keeps its default.
        dialog.setCanceledOnTouchOutside(false);

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed right after the request starts; the outcome is reported
                // later through the callbacks in qingqiu.
                qingqiu();
                dialog.dismiss();
            }
        });

        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
