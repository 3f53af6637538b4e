/*
 * Runs the order confirmation screen for renting the person whose profile is read from the static
 * MasterGaode.particulars. It shows that profile, lets the user pick a day in a bottom PopupWindow
 * and an hour range in a dialog, and keeps a running total from the hourly fare, hour count and
 * tip. The chosen day lives in the static str, the hour labels and wheel indices in DIYI/DIER and
 * index_1/index_2, and the total in JIAGE, which both jisuan and the hour dialog write. The
 * confirm button checks every input in turn and only then calls modifydata. That method posts the
 * order as URL query parameters and, when the server returns code "0", opens PaymentActivy with
 * the total and closes this screen.
 */
package com.hk.meltavo.cooperate.rent.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.rent.MasterGaode;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//确认下单

public class AffirmMaster extends Activity implements PickTimeView.onSelectedChangeListener{

    /**
     * Day-picker popup, built once by info() during onCreate; the row click handler and the
     * popup's own cancel and confirm buttons show and hide it.
     */
    PopupWindow pw;
    View v;
    LinearLayout pvLayout;
    PickTimeView pickTime;

    SimpleDateFormat sdfTime;
    /**
     * Day-choice state: "0" before any pick, "1" when onSelected found the picked day 7 or more
     * days ahead (the popup's confirm then refuses it), "2" otherwise.
     */
    String yuyue_time = "0";
    TextView tvSelected;
    /**
     * Selected day as yyyy-MM-dd. It is static, so every instance shares it, which is why onCreate
     * clears it. onSelected writes it, the popup confirm copies it into source, and the submit
     * check and the inviteTime parameter read it.
     */
    static String str = "";
    Dialog dialogBuilder;
    /**
     * Start-hour label such as "13:00"; null until the start wheel moves, in which case the hour
     * dialog's confirm substitutes list entry 12.
     */
    String DIYI;

    /**
     * End-hour label; it stays empty until the end wheel is scrolled, and submission is refused
     * while it is empty.
     */
    String DIER ="";
    TextView kaisishijian;
    TextView jieshushijian;
    TextView fanhuii;
    TextView jige;
    /**
     * Hours booked, always computed as index_2 - index_1.
     */
    int quantity;//数量
    /**
     * Hourly fare parsed from the profile's day fare; stays 0 until the hour dialog is confirmed.
     */
    int dayfare;
    EditText tip;
    /**
     * Order total, sent as the fare parameter and passed to the payment screen as money.
     */
    int JIAGE;
    EditText endSite;
    EditText call;
    TextView source;

    private CustomProgressDialog mCustomProgressDialog;
    EditText edt_content;

    TextView qureng_zhifu;
    RelativeLayout time_text_text;
    /**
     * Last tip text seen by jisuan; the hour dialog checks it to decide whether to add the tip.
     */
    String shuru = "";

    private DisplayImageOptions options;
    private ImageLoader loader;

    /**
     * Wheel positions of the start and end hour; position i holds the label for hour i+1, so their
     * difference is the number of hours.
     */
    int index_1;
    int index_2;
    /**
     * Builds the image loader options, binds the input fields and the profile header, creates the
     * day popup through info(), and wires the confirm, back, day-row and tip listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affirm_master_aff);
        // Clears a day left in the static field by an earlier instance, so the date check on
        // submit starts unmet.
        str = "";

        loader = ImageLoader.getInstance();
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.weidenglu) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.weidenglu) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(1000)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)  // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片以如何的编码方式显示
                .build();
        endSite = (EditText) findViewById(R.id.endSite);
        call = (EditText) findViewById(R.id.call);
        tip = (EditText)findViewById(R.id.tip);
        edt_content= (EditText)findViewById(R.id.edt_content);

        tip.setFocusable(true);
        tip.setFocusableInTouchMode(true);
        tip.requestFocus();
        jige = (TextView)findViewById(R.id.jige);

        qureng_zhifu = (TextView)findViewById(R.id.qureng_zhifu);
        qureng_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accepts the day only when it was confirmed through the popup: the popup confirm
                // is the only place that writes str into source, so a day picked on the wheel but
                // not confirmed fails this equality.
                if(str.length()>0 && str.equals(source.getText().toString())){
                }else {
                    Toast.makeText(AffirmMaster.this,"请选择租用日期",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(DIER.length()>0){
                }else {
                    Toast.makeText(AffirmMaster.this,"请选择时间段",Toast.LENGTH_SHORT).show();
                    return;
                }
                //地址
                if(endSite.getText().toString().length()>0){
                }else {
                    Toast.makeText(AffirmMaster.this,"请输入地点",Toast.LENGTH_SHORT).show();
                    return;
                }
                //手机号
                if(call.getText().toString().length()>0){
                }else {
                    Toast.makeText(AffirmMaster.this,"请输入电话号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(tip.getText().toString().length()>0){
                }else {
                    Toast.makeText(AffirmMaster.this,"请输入小费",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order request is sent only from here, after the date, hour range, place,
                // phone, tip and message have each been found non-empty; each failed check shows a
                // toast and returns.
                if(edt_content.getText().toString().length()>0){

                    modifydata();
                }else {
                    Toast.makeText(AffirmMaster.this,"请输入留言",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        fanhuii = (TextView)findViewById(R.id.fanhuii);
        fanhuii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);


        TextView nickname_text = (TextView) findViewById(R.id.nickname_text);
        TextView age_text = (TextView) findViewById(R.id.age_text);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        TextView Day_time_text = (TextView) findViewById(R.id.Day_time_text);
        TextView dizhi_text = (TextView) findViewById(R.id.dizhi_text);//地址
        TextView skill = (TextView) findViewById(R.id.skill);
        TextView visitsTo = (TextView) findViewById(R.id.visitsTo);
        TextView introduce = (TextView) findViewById(R.id.introduce);//介绍

        TextView randk = (TextView) findViewById(R.id.randk);

        // The avatar URL is the profile's image base URL joined to its head image path; the
        // options show the placeholder while loading, for an empty URI and on failure, and draw
        // the picture with rounded corners.
        loader.displayImage(MasterGaode.particulars.getImageUrl()+MasterGaode.particulars.getHeadImage(), imageView, options);
        nickname_text.setText("昵称:"+MasterGaode.particulars.getNickName());
        age_text.setText(""+MasterGaode.particulars.getAge()+"岁  ID:"+MasterGaode.particulars.getData().getHirepeopleid());

        Day_time_text.setText(MasterGaode.particulars.getData().getDaytimeFrame()+"  ￥"+MasterGaode.particulars.getData().getDayFare()+"/小时");
        dizhi_text.setText("出没于 : "+MasterGaode.particulars.getData().getDaytimeSite());
        // Skills arrive as one comma-separated string; the first entry goes to skill and a second
        // one, if present, to randk, which is made visible only in that case. Further entries are
        // not shown.
        String[] split = MasterGaode.particulars.getData().getSkill().split(",");

        skill.setText(" "+split[0]+" ");
        if(split.length>1){
            randk.setText(" "+split[1]+" ");
            randk.setVisibility(View.VISIBLE);
        }
        visitsTo.setText(" "+MasterGaode.particulars.getData().getOvermanRank()+" ");
        introduce.setText("自我介绍:"+MasterGaode.particulars.getData().getIntroduce());

        kaisishijian = (TextView) findViewById(R.id.kaisishijian);
        jieshushijian = (TextView) findViewById(R.id.jieshushijian);
        time_text_text = (RelativeLayout) findViewById(R.id.time_text_text);


        source = (TextView) findViewById(R.id.source);
        TextView hao = (TextView) findViewById(R.id.hao);
        TextView zhong = (TextView) findViewById(R.id.zhong);
        TextView cha = (TextView) findViewById(R.id.cha);

        hao.setText("  好评"+MasterGaode.particulars.getHao()+"  ");
        zhong.setText("  中评"+MasterGaode.particulars.getZhong()+"  ");
        cha.setText("  差评"+MasterGaode.particulars.getCha()+"  ");
        // Must run before the day row can be clicked, because that row's handler dereferences pw.
        info();

        time_text_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup, dimming the window to half alpha while it is open and
                // restoring full alpha when it closes.
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(AffirmMaster.this,0.5f);
                    pw.showAtLocation(v, Gravity.BOTTOM,0,0);
                } else {
                    AMapUtil.setBackgroundAlpha(AffirmMaster.this,1f);
                    pw.dismiss();
                }
            }
        });

        tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("返回值----",tip.getText().toString());
                // Recomputes the total on every keystroke in the tip field.
                jisuan();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputes JIAGE from the hour count, hourly fare and tip, and shows it. Example: index_1
     * 12, index_2 15, dayfare 50 and tip "10" give quantity 3 and 3*50+10 = 160. Before the hour
     * dialog is confirmed the indices and dayfare are 0, so the total equals the tip. The tip text
     * goes through Integer.parseInt, so it is expected to hold an integer.
     */
    public void jisuan(){
        quantity = index_2 - index_1;//数量
        shuru = tip.getText().toString();
        Log.i("返回值-s---",shuru.toString());


        if(shuru.length()>0) {
            // When quantity is 0, one hour's fare is charged instead of none.
            if (quantity == 0) {
                JIAGE = dayfare + Integer.parseInt(tip.getText().toString());
            } else {
                JIAGE = quantity * dayfare + Integer.parseInt(tip.getText().toString());
            }
        }else {
            JIAGE = quantity * dayfare;
        }
        jige.setText("总计:￥"+JIAGE);
    }
    /**
     * Inflates the day-picker layout, wires its cancel and confirm buttons, shows today's date in
     * the label, registers this activity as the PickTimeView listener and creates the popup
     * window.
     */
    public void info(){
        v = LayoutInflater.from(this).inflate(R.layout.picketime_er, null);

        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(AffirmMaster.this,1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A day 7 or more days ahead, flagged by onSelected, is refused here and the popup
                // stays open.
                if (yuyue_time.equals("1")) {
                    Toast.makeText(AffirmMaster.this, "请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String strs = sdfTime.format(curDate);

                    // With a wheel pick, the day is accepted only if it is today or later. Both
                    // strings are parsed back as midnight dates, so today gives a difference of 0
                    // and passes.
                    if( str != null && !str.equals("")) {
                        try {
                            Date beginTime = sdfTime.parse(strs);
                            Date endTime = sdfTime.parse(str);
                            // 两者毫秒之差
                            long Minutes = (endTime.getTime() - beginTime.getTime());
                            if (Minutes >= 0) {
                                source.setText(str);
                                source.setTextColor(getResources().getColor(R.color.lanshe));

                                AMapUtil.setBackgroundAlpha(AffirmMaster.this,1f);
                                pw.dismiss();
                            }else {
                                Toast.makeText(AffirmMaster.this,"人不可能活在过去，请重新选择上车时间",Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }else {

                        // No pick was made on the wheel, so today's date becomes the chosen day.
                        AMapUtil.setBackgroundAlpha(AffirmMaster.this,1f);
                        str = strs;
                        source.setText(str);
                        source.setTextColor(getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
            }
        });

        pickTime.setViewType(1);

        sdfTime = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // This local str shadows the static field, so showing today's date here does not count as
        // a selection.
        String str =  sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);
        pw = new PopupWindow(v, 400, 280);

        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(false);// 不需要抢占焦点
        pw.setTouchable(true); // 设置PopupWindow可触摸
        pw.setOutsideTouchable(false); // 设置非PopupWindow区域不可触摸
        pw.setBackgroundDrawable(new BitmapDrawable()); //要为popWindow设置一个背景才有效
        // Consumes outside touches, so together with setOutsideTouchable(false) a tap outside the
        // popup does not close it; only cancel, confirm or the row toggle do.
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Called by PickTimeView whenever its selection changes. It stores the day in the static str,
     * shows it, and sets yuyue_time by how many whole days the day lies after today.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            sdfTime = new SimpleDateFormat("yyyy-MM-dd");
            str =  sdfTime.format(timeMillis);
            tvSelected.setText(str);
            Date curDate = new Date(System.currentTimeMillis());
            String strs =  sdfTime.format(curDate);

                if (str != null && !str.equals("")) {
                    try {
                        Date beginTime = sdfTime.parse(strs);
                        Date endTime = sdfTime.parse(str);
                        // 两者天之差
                        long day = (endTime.getTime() - beginTime.getTime()) / (24 * 60 * 60 * 1000);

                        // The day count is the millisecond difference divided by 86,400,000: a day
                        // exactly one week ahead gives 7 and is flagged "1", while 6 days ahead
                        // gives "2". A past day gives a negative count and "2" here, and the popup
                        // confirm rejects it later.
                        if (day >= 7) {
                            tvSelected.setText(str + "(只能预约3天)");
                            yuyue_time = "1";

                        } else {
                            yuyue_time = "2";
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

        }

    }

    /**
     * Opens the hour-range dialog with two wheels holding the same 24 labels, "1:00" to "24:00".
     * Each wheel records the label and index of its current item, and confirm checks the range,
     * computes the total and copies the labels into kaisishijian and jieshushijian.
     */
    private void showDialog() {
        // Clears the previous range, so the end wheel must be scrolled again each time the dialog
        // opens.
        DIYI = null;
        DIER ="";
        View customDialog = null;
        LayoutInflater inflater = getLayoutInflater();
        customDialog = inflater.inflate(R.layout.dialog_view, null);
        dialogBuilder = new android.app.AlertDialog.Builder(this).create();
        dialogBuilder.show();
        dialogBuilder.getWindow().setContentView(customDialog);
        dialogBuilder.setCanceledOnTouchOutside(false);
        final TextView quxiao = (TextView) customDialog.findViewById(R.id.quxiao);

        final TextView qureng = (TextView) customDialog.findViewById(R.id.qureng);
        final LoopView loopView = (LoopView) customDialog.findViewById(R.id.loopView);
        final LoopView loopView_2 = (LoopView) customDialog.findViewById(R.id.loopView_2);
        final ArrayList<String> list = new ArrayList<>();
        // Entry i holds hour i+1, so index 12 is "13:00" and index 23 is "24:00".
        for (int i=0;i<24;i++){
            int f = i + 1;
            list.add(     f + ":"+ "00");
        }

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });

        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unmoved start wheel falls back to index 12, "13:00".
                if(DIYI==null){
                    DIYI = list.get(12);
                    index_1=12;
                }
                if(DIER.equals("")){
                    Toast.makeText(AffirmMaster.this,"请滑动选择时间",Toast.LENGTH_SHORT).show();
                }else {

                    // The end index must be strictly greater than the start; an equal or earlier
                    // end shows a toast and keeps the dialog open. Example: start index 12, end
                    // index 15 and fare 40 give 3 hours and JIAGE 120 before the tip.
                    if(index_2>index_1){
                        dayfare = Integer.parseInt(MasterGaode.particulars.getData().getDayFare());

                        quantity = index_2 - index_1;//数量

                        if(quantity==0){
                                JIAGE = dayfare;
                        }else {
                            JIAGE = quantity * dayfare;
                        }

                        // The tip is added only when the last text jisuan saw was non-empty; the
                        // amount itself is parsed again from the field.
                        if(shuru.length()>0) {

                            if(quantity==0){
                                JIAGE = dayfare + Integer.parseInt(tip.getText().toString());
                            }else {
                                JIAGE = quantity * dayfare + Integer.parseInt(tip.getText().toString());
                            }
                        }else {
                            JIAGE = quantity * dayfare;
                        }

                        jige.setText("总计:￥"+JIAGE);
                        kaisishijian.setText(DIYI);
                        jieshushijian.setText(DIER);
                        dialogBuilder.dismiss();

                    }else {
                        Toast.makeText(AffirmMaster.this,"开始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        // Each wheel listener keeps only its newest selection, overwriting the label and index on
        // every change.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                DIYI = list.get(index);
                index_1 = index;
            }
        });
        loopView_2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                DIER = list.get(index);
                index_2 = index;
            }
        });
        loopView_2.setItems(list);
        loopView.setItems(list);
    }

    /**
     * Has the public single-View-parameter form that android:onClick handlers use; nothing in this
     * class calls it.
     */
    public void xuanzhe_time(View view) {
        showDialog();
    }

    /**
     * Builds the order URL from the form and the shared selection state, shows a progress dialog
     * and posts the request. The dialog is dismissed in both the success and the error callback.
     */
    public void modifydata(){
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // Index 1 of the array returned by DENGLI_I.jies() is sent as userId and also appended to
        // the order number.
        final String[] yoas_s = denglu_cu.jies();

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        // Order number prefix: month, day, hour, minute and the SimpleDateFormat SS field of the
        // current time, followed by the user id.
        sdfTime = new SimpleDateFormat("MMddHHmmSS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strs =  sdfTime.format(curDate);

        try {
            // Each free-text value is URL-encoded as UTF-8, while hirepeopleId and userId are
            // appended raw. createSite and weight are sent empty, indentType is fixed at 3, and
            // cTime joins the two hour labels, for example "13:00~16:00".
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleIndent?hirepeopleId=" + MasterGaode.particulars.getData().getHirepeopleid() + "&userId=" + yoas_s[1] + "&indentType=" + 3 +
                    "&orederON=" + URLEncoder.encode(strs+yoas_s[1], "utf-8") + "&createSite=" + URLEncoder.encode("", "utf-8") +
                    "&endSite=" + URLEncoder.encode(""+endSite.getText().toString(), "utf-8") + "&inviteTime=" + URLEncoder.encode(str, "utf-8") + "&weight=" + URLEncoder.encode("", "utf-8") +
                    "&phone=" + URLEncoder.encode(""+call.getText().toString(), "utf-8") + "&tip=" + URLEncoder.encode(""+tip.getText().toString(), "utf-8") + "&fare=" + URLEncoder.encode(""+JIAGE, "utf-8") +
                    "&leaveWord=" + URLEncoder.encode(""+edt_content.getText().toString(), "utf-8") + "&cTime="+URLEncoder.encode(DIYI+"~"+DIER, "utf-8");
            Log.i("返回值----",regpath.toString());

            // The request carries no body; all the data travel in the query string, and the call
            // is tagged "AffirmMaster".
            HttpUtil.doPostConsignJson(regpath,"AffirmMaster",null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----",jsonObj.toString());
                    mCustomProgressDialog.dismiss();
                    try {
                        // Code "0" means success; any other code shows the server's message and
                        // leaves the form as it is.
                        if(jsonObj.getString("code").equals("0")){
                            Toast.makeText(AffirmMaster.this, "下单成功" ,Toast.LENGTH_SHORT).show();
                            // The new order id goes into the static HomeFrameActivity.shiji_id,
                            // payItem "9" and the total go to PaymentActivy as extras, and
                            // finish() removes this screen so Back does not return to the
                            // submitted form.
                            HomeFrameActivity.shiji_id = jsonObj.getString("orderId");
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("payItem", "9");
                            resultIntent.putExtra("money", ""+JIAGE);
                            resultIntent.setClass(AffirmMaster.this, PaymentActivy.class);
                            startActivity(resultIntent);

                            finish();
                        }else {
                            Toast.makeText(AffirmMaster.this, jsonObj.getString("message").toString() ,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    // A network error only logs and closes the progress dialog; the form stays
                    // filled, so the user can submit again.
                    LogUtil.i(error.toString());
                    mCustomProgressDialog.dismiss();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
