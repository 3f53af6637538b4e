/*
 * Lets the user fill in a cargo order form and submit it to a server. The form holds two
 * addresses, start and end dates, weight, piece count, volume, maximum length, price, a message
 * and one of four warehouse types. Dates come from a bottom popup holding a PickTimeView:
 * onSelected stores the scrolled date in str, and qureng copies it into whichever date field
 * PANDUAN names after checking that it lies after today. The submit row runs fabuguangbo, which
 * validates the fields in order; then showWXLogDialog asks for confirmation, and qingqiu sends
 * every value as a URL-encoded query parameter and finishes the activity when the reply code is
 * zero. shijian must run before the date fields can be clicked, since it creates pw and sdfTime.
 */
package com.hk.meltavo.car.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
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

public class TruckOtherCargoFragment extends Fragment implements PickTimeView.onSelectedChangeListener {
    /**
     * Root view of the date popup; inside the click listeners the onClick parameter also named v
     * shadows it.
     */
    View v;
    PopupWindow pw;
    DENGLI_I denglu_cu;
    PickTimeView pickTime;
    LinearLayout pvLayout,henwen_s,minichang_s,lendong_s,weixing_s;
    TextView tvSelected,kaishishijian,jieshushijian;
    SimpleDateFormat sdfTime;
    EditText shouhuocizhi,jiaohuodizhi,
            huowuzhongliang,huowujianshu,huowutiji,zuidachangdu,yushaunjiage,liuyank;
    /**
     * Last date picked in the popup, formatted as yyyy.MM.dd. It stays empty until onSelected
     * fires, and qureng treats empty as "use today".
     */
    String str = "";
    /**
     * Selects the field the popup fills: "2" is the start date and "3" the end date. The initial
     * "1" matches neither, so qureng would set no field for it.
     */
    String PANDUAN = "1";
    public static TruckOtherCargoFragment newInstance() {
        TruckOtherCargoFragment fragment = new TruckOtherCargoFragment();
        return fragment;
    }
    ImageView leased_line_imageView,henwen,lendong,weixing;
    /**
     * Warehouse type label. It is null until one option row is tapped, and fabuguangbo refuses to
     * submit while it is null.
     */
    String changkuleix;
    ImageView minichang;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.freight_station_storage_activity, container, false);
        // qingqiu later reads the user id from this object's jies() result.
        denglu_cu = new DENGLI_I(getActivity());

        henwen = (ImageView) view.findViewById(R.id.henwen);
        lendong = (ImageView) view.findViewById(R.id.lendong);
        weixing = (ImageView) view.findViewById(R.id.weixing);
        minichang = (ImageView) view.findViewById(R.id.minichang);
        henwen_s = (LinearLayout) view.findViewById(R.id.henwen_s);
        lendong_s = (LinearLayout) view.findViewById(R.id.lendong_s);
        weixing_s = (LinearLayout) view.findViewById(R.id.weixing_s);
        minichang_s = (LinearLayout) view.findViewById(R.id.minichang_s);

        // 弹出框
        shijian();
        // shijian has already run at this point, so pw exists before either date field can be
        // clicked.
        kaishishijian = (TextView) view.findViewById(R.id.kaishishijian);
        kaishishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the start date as the target before opening, so that qureng writes into
                // kaishishijian.
                PANDUAN = "2";
                if (!pw.isShowing()) {
                    // Dims the activity behind the popup; the popup's dismiss listener restores
                    // full opacity.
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
            public void onClick(View v) {
                // Same as the start field, but targets jieshushijian through the value "3".
                PANDUAN = "3";
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    pw.dismiss();
                }
            }
        });
        henwen_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four option rows stores its own label and puts the xuanzhong icon on
                // its own image only, resetting the other three to weixuanzhong, so exactly one
                // type appears chosen.
                changkuleix = "恒温";
                henwen.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                lendong.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                weixing.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                minichang.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
            }
        });
        lendong_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changkuleix = "冷冻";
                henwen.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                lendong.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                weixing.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                minichang.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
            }
        });
        weixing_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changkuleix = "危险";
                henwen.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                lendong.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                weixing.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                minichang.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
            }
        });
        minichang_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changkuleix = "迷你仓";
                henwen.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                lendong.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                weixing.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                minichang.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
            }
        });

        leased_line_imageView = (ImageView) view.findViewById(R.id.leased_line_imageView);

        shouhuocizhi = (EditText) view.findViewById(R.id.shouhuocizhi);
        jiaohuodizhi = (EditText) view.findViewById(R.id.jiaohuodizhi);
        huowuzhongliang = (EditText) view.findViewById(R.id.huowuzhongliang);
        huowujianshu = (EditText) view.findViewById(R.id.huowujianshu);
        huowutiji = (EditText) view.findViewById(R.id.huowutiji);
        zuidachangdu = (EditText) view.findViewById(R.id.zuidachangdu);
        yushaunjiage = (EditText) view.findViewById(R.id.yushaunjiage);
        liuyank = (EditText) view.findViewById(R.id.liuyank);


        RelativeLayout fabuguangbo = (RelativeLayout) view.findViewById(R.id.fabuguangbo);
        // The submit row only starts validation; nothing is sent until the confirmation dialog is
        // accepted.
        fabuguangbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabuguangbo();
            }
        });
        return view;
    }
    /**
     * Builds the date popup once: it inflates the layout, sets the PickTimeView to view type 2
     * with this fragment as its listener, and wires the cancel and confirm buttons.
     */
    public void shijian() {
        v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        // qureng recreates this same zero-padded pattern, and fabuguangbo compares the formatted
        // strings directly, so the pattern must stay identical in both places.
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // This local str shadows the field, so the field stays empty and only the preview label
        // shows today's date.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);

        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background. setFocusable(true) lets the popup take focus so its picker and
        // buttons receive touches.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);

        // Runs on every dismissal, whether from cancel, confirm or a second tap on a date field,
        // so the dimming set by the click handlers is always undone.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qureng();
            }
        });
    }
    /**
     * Confirms the popup choice. Today and str are both parsed with the same pattern, so each
     * becomes midnight of its day. A day one after today gives a difference of 86,400,000 ms and
     * is accepted; today or an earlier day gives zero or less, shows a toast and leaves the popup
     * open. An accepted date goes into the field named by PANDUAN.
     */
    public void qureng() {
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String strs = sdfTime.format(curDate);
        if (str != null && str.length() > 0) {
            Date beginTime = null;
            try {
                beginTime = sdfTime.parse(strs);
                Date endTime = sdfTime.parse(str);
                if (endTime.getTime() - beginTime.getTime() > 0) {// 提前一天预约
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
                    Toast.makeText(getActivity(), "需要提前一天预约，请重新选择时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                // If parsing fails, no field is set and the popup stays open.
                e.printStackTrace();
            }
        } else {
            // With no date picked yet, today is written without the one-day-ahead check. Because
            // it is also stored in str, a later confirm without scrolling compares today with
            // today and is rejected.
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
     * 发布广播
     */
    public void fabuguangbo() {
        // The checks run in this order, and only the first failing one shows its toast. The dialog
        // opens only when all of them pass.
        if (shouhuocizhi.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入收获地址", Toast.LENGTH_SHORT).show();
        } else if (jiaohuodizhi.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入交货地址", Toast.LENGTH_SHORT).show();
        } else if (kaishishijian.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入时间", Toast.LENGTH_SHORT).show();
        } else if (jieshushijian.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入时间", Toast.LENGTH_SHORT).show();
        } else if (jieshushijian.getText().toString().compareTo(kaishishijian.getText().toString()) < 0) {
            Toast.makeText(getActivity(), "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
        } else if (huowuzhongliang.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入货物重量", Toast.LENGTH_SHORT).show();
        } else if (huowujianshu.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入货物件数", Toast.LENGTH_SHORT).show();
        } else if (huowutiji.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入货物体积", Toast.LENGTH_SHORT).show();
        } else if (zuidachangdu.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入长度", Toast.LENGTH_SHORT).show();
        } else if (yushaunjiage.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入价格", Toast.LENGTH_SHORT).show();
        } else if (liuyank.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "请输入留言", Toast.LENGTH_SHORT).show();
        } else if (changkuleix == null) {
            Toast.makeText(getActivity(), "请选择仓库类型", Toast.LENGTH_SHORT).show();
        } else {
            showWXLogDialog();
        }
    }

    public void qingqiu() {
        // The user id sent to the server is element 1 of the array returned by jies().
        String[] userInfo = denglu_cu.jies();
        try {
            // Every form value is URL-encoded as UTF-8 and carried in the query string. item_type
            // is fixed at 5, and goods_kinds carries the warehouse label chosen above.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId="+userInfo[1]+"&item_type=5"
                    +"&start_site="+ URLEncoder.encode(""+shouhuocizhi.getText().toString(), "utf-8")
                    +"&end_site="+URLEncoder.encode(""+jiaohuodizhi.getText().toString(), "utf-8")
                    +"&start_time="+URLEncoder.encode(""+kaishishijian.getText().toString(), "utf-8")
                    +"&end_time="+URLEncoder.encode(""+jieshushijian.getText().toString(), "utf-8")
                    +"&goods_weight="+URLEncoder.encode(""+huowuzhongliang.getText().toString(), "utf-8")
                    +"&goods_number="+URLEncoder.encode(""+huowujianshu.getText().toString(), "utf-8")
                    +"&goods_bulk="+URLEncoder.encode(""+huowutiji.getText().toString(), "utf-8")
                    +"&max_length="+URLEncoder.encode(""+zuidachangdu.getText().toString(), "utf-8")
                    +"&goods_kinds="+URLEncoder.encode(""+changkuleix, "utf-8")
                    +"&fare="+URLEncoder.encode(""+yushaunjiage.getText().toString(), "utf-8")
                    +"&lever_word="+URLEncoder.encode(""+liuyank.getText().toString(), "utf-8");

            Log.i("返回值----",regpath+"时间");
            // The outcome arrives through the onSuccess and onError overrides of the
            // VolleyUnInterfaceJson passed here.
            HttpUtil.doPostConsignJson(regpath, "FreightStationStorage",
                    null, new VolleyUnInterfaceJson(getActivity(), VolleyUnInterfaceJson.mListener,
                            VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            Log.i("jsonObj返回值----",jsonObj.toString());
                            // The fragment may be detached by the time the reply arrives;
                            // getActivity() then returns null, and the toast and finish below
                            // cannot run.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // A code of "0" means success: it shows a toast and finishes the
                                // host activity, closing the form. Any other code keeps the form
                                // open. A reply without a code throws JSONException, which is only
                                // printed, so the user sees no message.
                                if(jsonObj.getString("code").equals("0")){
                                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                    getActivity().finish();

                                }else{
                                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                                    Log.i("jsonObj返回值----","失败");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            // The same detachment guard as in onSuccess, since errors can also
                            // arrive after the fragment is gone.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            // The Java platform guarantees UTF-8 support, so this branch is not expected to run.
            e.printStackTrace();
        }
    }
    /**
     * 显示确认提交订单的对话框
     */
    private void showWXLogDialog() {
        // Shows a custom confirmation dialog; only its confirm button reaches qingqiu.
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView dialog_xians_jiage=(TextView)customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("确认提交订单？");

        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace content set earlier.
        dialog.show();//显示对话框
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);//点击空白不会瞎掉

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Confirm submits and then closes the dialog. Cancel only closes it and leaves
                // every field as it was.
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

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Reacts only to this fragment's picker. It formats the millisecond value with sdfTime,
        // since DateFormat.format accepts a Number, and updates str and the preview label; the
        // form fields change only when qureng confirms.
        if (view == pickTime) {
            str = sdfTime.format(timeMillis);
            tvSelected.setText(str);
        }
    }
}
