/*
 * Collects a truck consignment order for other goods: pickup and delivery addresses, a start and
 * end date, cargo weight, count, volume, maximum length, budget and a message. Both date fields
 * share one popup date picker built in shijian; PANDUAN records which field opened it, and qureng
 * writes the confirmed date into that field. Submitting runs fabuguangbo's field checks, then a
 * confirmation dialog, then qingqiu, which URL-encodes every field into a query string and sends
 * it through HttpUtil. A success reply finishes the host activity.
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

/**
 * 货车其它货物托运界面
 */
public class TruckOtherExhibitsFragment extends Fragment implements PickTimeView.onSelectedChangeListener{

    /**
     * Its jies() result supplies the userId, taken from index 1, in qingqiu.
     */
    DENGLI_I denglu_cu;//登陆状态
    ImageView leased_line_imageView;
    EditText shouhuocizhi;//收获地址
    EditText jiaohuodizhi;//交货地址
    EditText huowuzhongliang;//货物重量
    EditText huowujianshu;//货物件数
    EditText huowutiji;//货物体积
    EditText zuidachangdu;//最大长度
    EditText yushaunjiage;//预算价格
    EditText liuyank;//留言

    /**
     * The pattern yyyy.MM.dd has fixed-width, zero-padded fields, so comparing two formatted
     * strings character by character gives date order; fabuguangbo relies on this.
     */
    SimpleDateFormat sdfTime;//年月日
    View popupView;
    /**
     * Stays empty until the picker reports a change; qureng treats empty as "use today".
     */
    String selectedDate = "";
    /**
     * Set to "2" by the start-date field and "3" by the end-date field before the popup opens;
     * qureng writes a field only for these two values, so the initial "1" matches no field.
     */
    String PANDUAN = "1";//判断正处于哪个选择时间的PopupWindow

    LinearLayout pvLayout;
    PickTimeView pickTime;
    TextView tvSelected;
    TextView kaishishijian;
    TextView jieshushijian;
    /**
     * Created in shijian and shared by both date fields, so it must exist before either click
     * listener runs.
     */
    PopupWindow pw;//时间选择

    /**
     * No arguments are placed in a Bundle; all state is built in onCreateView.
     */
    public static TruckOtherExhibitsFragment newInstance() {
        TruckOtherExhibitsFragment fragment = new TruckOtherExhibitsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.consignment_of_exhibits_activity, container, false);
        denglu_cu = new DENGLI_I(getActivity());
        //初始化控件
        leased_line_imageView = (ImageView) view.findViewById(R.id.leased_line_imageView);
        shouhuocizhi=(EditText) view.findViewById(R.id.shouhuocizhi);
        jiaohuodizhi=(EditText) view.findViewById(R.id.jiaohuodizhi);
        huowuzhongliang=(EditText) view.findViewById(R.id.huowuzhongliang);
        huowujianshu=(EditText) view.findViewById(R.id.huowujianshu);
        huowutiji=(EditText) view.findViewById(R.id.huowutiji);
        zuidachangdu=(EditText) view.findViewById(R.id.zuidachangdu);
        yushaunjiage=(EditText) view.findViewById(R.id.yushaunjiage);
        liuyank=(EditText) view.findViewById(R.id.liuyank);

        leased_line_imageView = (ImageView) view.findViewById(R.id.leased_line_imageView);

        // Must run before the date-field listeners below can fire, since they dereference pw.
        shijian();

        //时间选择
          kaishishijian = (TextView) view.findViewById(R.id.kaishishijian);
         kaishishijian.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Recorded before the popup shows so qureng knows which TextView receives the
                 // date; a second tap while the popup is open closes it instead.
                 PANDUAN = "2";
                 if (!pw.isShowing()) {
                     // Dims the activity while the picker is open; the popup's dismiss listener
                     // restores full opacity.
                     AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);//设置屏幕透明度
                     pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                 } else {
                     pw.dismiss();
                 }
             }
         });

        //时间选择
        jieshushijian = (TextView) view.findViewById(R.id.jieshushijian);
        jieshushijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PANDUAN = "3";
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);//设置屏幕透明度
                    pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    pw.dismiss();
                }
            }
        });

        //确认发布
        RelativeLayout fabuguangbo=(RelativeLayout) view.findViewById(R.id.fabuguangbo);
        // Only starts validation; nothing is sent until the user confirms in showWXLogDialog.
        fabuguangbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabuguangbo();
            }
        });

        return view;
    }




    /**
     * Builds the date-picker popup and its cancel and confirm buttons once per view creation; the
     * header label starts at today's date, while selectedDate stays empty until the picker moves.
     */
    public void shijian() {

        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);

        pvLayout = (LinearLayout) popupView.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) popupView.findViewById(R.id.pickTime);
        tvSelected = (TextView) popupView.findViewById(R.id.Main_tvSelected);

        pickTime.setViewType(2);
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate=new Date(System.currentTimeMillis());//获取当前时间

        String date    = sdfTime.format(curDate);
        tvSelected.setText(date);
        pickTime.setOnSelectedChangeListener(this);

        pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popWindow设置一个背景才有效

        pw.setOutsideTouchable(false);//点击PopupWindow外侧不响应

        // A focusable popup receives key events, so the back key dismisses it.
        pw.setFocusable(true);

        // Runs on every dismissal path, including the ones inside qureng, so the dimming from the
        // click listeners is always undone.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });

        TextView quxiao = (TextView) popupView.findViewById(R.id.quxiao);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(), 1f);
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
    public void onSelected(PickTimeView view, long selectedItem) {
        if (view == pickTime) {
            selectedDate = sdfTime.format(selectedItem);
            tvSelected.setText(selectedDate);
        }
    }


    /**
     * Formats today and the selection to yyyy.MM.dd and parses both back, which drops the time of
     * day so only whole days are compared. Example: picking today gives a difference of 0 and
     * shows the toast; picking the next day gives 86,400,000 ms and is accepted.
     */
    public void qureng() {
        sdfTime = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate=new Date(System.currentTimeMillis());//获取当前时间
        String date  = sdfTime.format(curDate);
        if (selectedDate!=null && selectedDate.length()>0) {
            try {
                Date B = sdfTime.parse(date);//获取当前时间
                Date C = sdfTime.parse(selectedDate);//选中时间

                // Positive only when the selected day is later than today.
                long now=C.getTime()-B.getTime();

                //选中日期须晚于今天
                if (now>0) {
                    if (PANDUAN.equals("2")) {
                        kaishishijian.setText(selectedDate);
                        kaishishijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                    if (PANDUAN.equals("3")) {
                        jieshushijian.setText(selectedDate);
                        jieshushijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
                else {
                    // The popup stays open so the user can choose again.
                    Toast.makeText(getActivity(),"需要提前一天预约，请重新选择时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                // A parse failure is only logged; neither date field changes and the popup stays
                // open.
                e.printStackTrace();
            }
        }else {
            // Storing it means the next confirmation goes through the comparison branch above.
            selectedDate = date;
            if (PANDUAN.equals("2")) {
                kaishishijian.setText(selectedDate);
                kaishishijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
            if (PANDUAN.equals("3")) {
                jieshushijian.setText(selectedDate);
                jieshushijian.setTextColor(getActivity().getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
        }
    }


    /**
     * Checks fields in a fixed order and stops at the first problem with one toast; the
     * confirmation dialog opens only when every check passes.
     */
    public void fabuguangbo(){
        if(shouhuocizhi.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入收获地址",Toast.LENGTH_SHORT).show();
        }else if(jiaohuodizhi.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入交货地址",Toast.LENGTH_SHORT).show();
        }else if(kaishishijian.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入时间",Toast.LENGTH_SHORT).show();
        }else if(jieshushijian.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入时间",Toast.LENGTH_SHORT).show();
        }else if(jieshushijian.getText().toString().compareTo(kaishishijian.getText().toString())<0){
            Toast.makeText(this.getActivity(),"结束时间不能早于开始时间",Toast.LENGTH_SHORT).show();
        }else if(huowuzhongliang.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入货物重量",Toast.LENGTH_SHORT).show();
        }else if(huowujianshu.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入货物件数",Toast.LENGTH_SHORT).show();
        }else if(huowutiji.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入货物体积",Toast.LENGTH_SHORT).show();
        }else if(zuidachangdu.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入长度",Toast.LENGTH_SHORT).show();
        }else if(yushaunjiage.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入价格",Toast.LENGTH_SHORT).show();
        }else if(liuyank.getText().toString().length()<=0){
            Toast.makeText(this.getActivity(),"请输入留言",Toast.LENGTH_SHORT).show();
        }else{
            showWXLogDialog();
        }

    }
    //提交托运订单
    public void qingqiu(){
        // Index 1 of the returned array becomes the userId parameter.
        String yoas_s[]=denglu_cu.jies();
        try {
            // Every user value is URL-encoded as UTF-8 and the whole order is carried in the query
            // string; item_type is fixed at 4 for this form.
            String regpath =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId="+yoas_s[1]+
                    "&item_type=4&start_site="+ URLEncoder.encode("" + shouhuocizhi.getText().toString(),"utf-8")+
                    "&end_site="+ URLEncoder.encode("" + jiaohuodizhi.getText().toString(),"utf-8")+
                    "&start_time="+URLEncoder.encode("" + kaishishijian.getText().toString(),"utf-8")+
                    "&end_time="+URLEncoder.encode("" + jieshushijian.getText().toString(),"utf-8")+
                    "&goods_weight="+ URLEncoder.encode(""+huowuzhongliang.getText().toString()  ,"utf-8")+
                    "&goods_number="+ URLEncoder.encode("" + huowujianshu.getText().toString(),"utf-8")+

                    "&goods_bulk="+URLEncoder.encode(""+huowutiji.getText().toString()  ,"utf-8")+

                    "&max_length="+URLEncoder.encode(""+zuidachangdu.getText().toString()  ,"utf-8")+
                    "&fare="+URLEncoder.encode(""+yushaunjiage.getText().toString()  ,"utf-8")+//价格
                    "&lever_word="+URLEncoder.encode(""+liuyank.getText().toString()  ,"utf-8");//留言

            Log.i("返回值----", regpath+"时间");
            // The order travels in the URL, so null is passed where a body could go; the reply is
            // handled in the anonymous overrides below.
            HttpUtil.doPostConsignJson(regpath, "ConsignmentOfExhibits", null, new VolleyUnInterfaceJson(this.getActivity(), VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i(  "jsonObj返回值----", jsonObj.toString());
                    // The reply arrives asynchronously; if the fragment has been detached,
                    // getActivity() returns null, and returning here avoids a NullPointerException
                    // in Toast and finish().
                    if (TruckOtherExhibitsFragment.this.getActivity() == null) {
                        return;
                    }
                    try {
                        // Only code "0" counts as success and closes the host activity; a reply
                        // without "code" throws JSONException, which is only logged, so the user
                        // sees no toast.
                        if(jsonObj.getString("code").equals("0")){
                            Toast.makeText(TruckOtherExhibitsFragment.this.getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
                            TruckOtherExhibitsFragment.this.getActivity().finish();
                        }else{
                            Toast.makeText(TruckOtherExhibitsFragment.this.getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                            Log.i(  "jsonObj返回值----", "失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    // Same detachment guard as onSuccess before showing the failure toast.
                    if (TruckOtherExhibitsFragment.this.getActivity() != null) {
                        Toast.makeText(TruckOtherExhibitsFragment.this.getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }

    }


    /**
     * 确认提交订单
     */

    private void showWXLogDialog() {
        // Uses a custom layout whose label is reused for the confirmation question.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_xians_jiage);
        textView.setText("确认提交订单？");
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // The AlertDialog installs its own content when shown, so the custom view is set after
        // show() to replace it.
        dialog.getWindow().setContentView(view);
        // Touches outside the dialog do not close it, leaving its two buttons or the back key to
        // do so.
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog closes at once and the result
                // toast appears later.
                qingqiu();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }




}
