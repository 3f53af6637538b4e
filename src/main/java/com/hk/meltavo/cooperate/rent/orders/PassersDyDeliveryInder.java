/*
 * Builds a delivery order for the worker whose profile is held in MasterGaode.particulars, then
 * posts the order and opens the payment screen. The date comes from a PickTimeView in a bottom
 * popup built by info(). onSelected stores each scrolled date in selectedDate and flags dates
 * three or more days ahead, and the popup's confirm button copies an accepted date into dateView.
 * showDialog() shows two 24-entry hour wheels, and its confirm button prices the range by day and
 * night rates into dayFee; jisuan() and the tip field's watcher add the tip to give totalPrice.
 * The submit button checks each field in turn and only then calls modifydata(), whose success
 * reply hands the order id and total to the payment screen.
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
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.picktime.PickTimeView;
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

/**
 * 路人送货
 * 用JsonOBject判断code==0  下单成功(如果不是,弹窗显示message消息); orderId订单号
 */
public class PassersDyDeliveryInder extends Activity implements PickTimeView.onSelectedChangeListener{
    /**
     * Last date reported by the picker as yyyy-MM-dd, or empty before any report. Submit requires
     * it to equal dateView's text, so scrolling the picker after confirming blocks the order until
     * the popup is confirmed again.
     */
    static String selectedDate = "";
    LinearLayout pvLayout;
    TextView tvSelected;
    PopupWindow popupWindow;
    View pickerView;
    PickTimeView pickTime;
    SimpleDateFormat sdfTime;
    TextView startTimeView,totalPriceView,endTimeView,dateView,rankView,backView,qureng_zhifu;
    /**
     * startTime is the start wheel's label, from "1:00" to "24:00", or null until that wheel
     * reports a selection in the open dialog. tipInput is the tip text as last read by jisuan(),
     * which showDialog's pricing tests for emptiness.
     */
    String startTime,tipInput="";
    /**
     * Date check result set by onSelected: "0" before any scroll, "1" when the scrolled date is
     * three or more days ahead (the popup then refuses to confirm), and "2" otherwise.
     */
    String reserveState="0";
    /**
     * End wheel label; empty means no end hour is chosen, which both the hour dialog and submit
     * refuse.
     */
    String endTime="";
    Dialog dialogBuilder;
    int quantity;
    RelativeLayout time_text_text;
    /**
     * Hour fee plus tip; sent as the fare parameter and passed as money to the payment screen.
     */
    int totalPrice;
    /**
     * startIndex and endIndex are wheel positions 0–23; dayFee is the fare for that range at the
     * hourly dayRate and nightRate, computed in showDialog.
     */
    int dayRate,nightRate,dayFee=0,startIndex,endIndex;
    private ImageLoader loader;
    private DisplayImageOptions options;
    EditText endSite,call,edt_content,startSite,zhongliang,tip;
    String times=null;//"1" 黑晚, "0" 白天
    private CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passers_dy_delivery_inder);
        // selectedDate is static and outlives the activity, so a value left by an earlier instance
        // is cleared here.
        selectedDate = "";
        backView=(TextView)findViewById(R.id.fanhuii);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassersDyDeliveryInder.this.finish();
            }
        });
        loader = ImageLoader.getInstance();
        // Profile picture options: the same placeholder while loading, for an empty URL and on
        // failure, drawn with a corner radius of 1000 and cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu)
                .showImageForEmptyUri(R.drawable.weidenglu)
                .showImageOnFail(R.drawable.weidenglu)
                .displayer(new RoundedBitmapDisplayer(1000))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        StatusBarUtil.setTransparentForImageViewInFragment(PassersDyDeliveryInder.this,null);
        SysApplication.getInstance().addActivity(this);
        endSite=(EditText)findViewById(R.id.endSite);
        call=(EditText)findViewById(R.id.call);
        edt_content=(EditText)findViewById(R.id.edt_content);
        startSite=(EditText)findViewById(R.id.startSite);
        zhongliang=(EditText)findViewById(R.id.zhongliang);
        rankView=(TextView)findViewById(R.id.randk);
        qureng_zhifu=(TextView)findViewById(R.id.qureng_zhifu);
        qureng_zhifu.setOnClickListener(new View.OnClickListener() {//订单提交
            @Override
            public void onClick(View v) {//判断输入值
                // Fields are checked in this order, and the first empty one is named in a toast;
                // only length is tested. The date must be non-empty and still equal to the
                // confirmed text in dateView.
                if (selectedDate.length()>0 && selectedDate.equals(dateView.getText().toString())){
                    // endTime is non-empty once the end wheel has been moved in the current hour
                    // dialog; opening or cancelling that dialog empties it again.
                    if (endTime.length()>0){
                        if (startSite.getText().toString().length()>0){
                            if (endSite.getText().toString().length()>0){
                                if (zhongliang.getText().toString().length()>0){
                                    if (call.getText().toString().length()>0){
                                        if (tip.getText().toString().length()>0){
                                            if (edt_content.getText().toString().length()>0){
                                                modifydata();//下单
                                            }else {
                                                Toast.makeText(PassersDyDeliveryInder.this, "请输入留言", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(PassersDyDeliveryInder.this, "请输入小费", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(PassersDyDeliveryInder.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(PassersDyDeliveryInder.this, "请输入重量", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(PassersDyDeliveryInder.this, "请输入送货地点", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(PassersDyDeliveryInder.this, "请输入到家地点", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(PassersDyDeliveryInder.this, "请选择时间段", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(PassersDyDeliveryInder.this, "请选择租用日期", Toast.LENGTH_SHORT).show();

                }

            }
        });
        TextView nickname_text=(TextView) findViewById(R.id.nickname_text);//昵称
        TextView age_text=(TextView) findViewById(R.id.age_text);//年龄
        ImageView imageView=(ImageView) findViewById(R.id.imageView);//头像
        TextView Day_time_text=(TextView)findViewById(R.id.Day_time_text);//白天时间
        TextView dizhi_text=(TextView)findViewById(R.id.dizhi_text);//地址
        TextView skill = (TextView) findViewById(R.id.skill);//技能
        TextView visitsTo = (TextView) findViewById(R.id.visitsTo);//增值
        TextView introduce= (TextView) findViewById(R.id.introduce);//介绍

        /*点赞*/
        rankView.setText(" "+MasterGaode.particulars.getData().getPasserbyRank()+" ");//用于用户查看
        // The avatar URL is the image base URL joined with the head-image path.
        loader.displayImage(MasterGaode.particulars.getImageUrl()+MasterGaode.particulars.getHeadImage(), imageView,options);

        TextView Night_time_time=(TextView)findViewById(R.id.Night_time_time);//黑晚时间
        TextView Night_address_text=(TextView)findViewById(R.id.Night_address_text);
        Night_address_text.setText("出没于 : "+MasterGaode.particulars.getData().getNightSite());
        Night_time_time.setText(MasterGaode.particulars.getData().getNightTime()+"  ￥"+MasterGaode.particulars.getData().getNightFare()+"/小时");
        nickname_text.setText("昵称:"+ MasterGaode.particulars.getNickName());//昵称
        age_text.setText(MasterGaode.particulars.getAge()+"岁"+"  ID:"+ MasterGaode.particulars.getData().getHirepeopleid());//年龄id
        Day_time_text.setText(MasterGaode.particulars.getData().getDaytimeFrame()+"  ￥"+MasterGaode.particulars.getData().getDayFare()+"/小时");//白天时间加价格
        dizhi_text.setText("出没于 : "+MasterGaode.particulars.getData().getDaytimeSite());//地址
        skill.setText(" "+MasterGaode.particulars.getData().getSkill()+" ");//技能
        visitsTo.setText(" "+MasterGaode.particulars.getData().getVisitsTo()+" ");//特长

        introduce.setText("自我介绍:"+MasterGaode.particulars.getData().getIntroduce());//自我介绍
        TextView hao=(TextView)findViewById(R.id.hao);
        TextView zhong=(TextView)findViewById(R.id.zhong);
        TextView cha=(TextView)findViewById(R.id.cha);

        hao.setText("  好评"+MasterGaode.particulars.getHao()+"  ");
        zhong.setText("  中评"+MasterGaode.particulars.getZhong()+"  ");
        cha.setText("  差评"+MasterGaode.particulars.getCha()+"  ");//以上效果用于查看

        startTimeView=(TextView)findViewById(R.id.kaisishijian);
        endTimeView=(TextView)findViewById(R.id.jieshushijian);
        time_text_text=(RelativeLayout)findViewById(R.id.time_text_text);
        dateView=(TextView)findViewById(R.id.source);
        // info() has to run before the date row can be tapped, because it creates popupWindow,
        // which the listener below uses.
        info();
        /*时间选择弹窗*/
        time_text_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date popup, dimming the window to half opacity while it shows and
                // restoring full opacity when it closes.
                if (!popupWindow.isShowing()) {
                    AMapUtil.setBackgroundAlpha(PassersDyDeliveryInder.this, 0.5f);  //状态透明度
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0,0);
                } else {
                    AMapUtil.setBackgroundAlpha(PassersDyDeliveryInder.this, 1f);
                    popupWindow.dismiss();
                }
            }
        });
        /*时间选择弹窗*/
        totalPriceView=(TextView)findViewById(R.id.jige);
        tip=(EditText) findViewById(R.id.tip);
        tip.setFocusable(true);
        tip.setFocusableInTouchMode(true);
        tip.requestFocus();
        // Each edit of the tip recomputes the total through jisuan(), so the shown total follows
        // the tip as it is typed.
        tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("返回值----", tip.getText().toString());
                jisuan();//计算
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /*计算价格*/
    public void jisuan(){
        quantity=endIndex-startIndex;//计算时长(小时)
        tipInput=tip.getText().toString();
        Log.i("返回值-s---", tipInput.toString());
        // An empty tip counts as zero; otherwise the text is parsed as an integer, so a
        // non-numeric tip makes Integer.parseInt throw. Example: dayFee 220 and tip "15" give
        // totalPrice 235.
        if (tipInput.length()>0){
            totalPrice=dayFee+Integer.parseInt(tip.getText().toString());//小费加上时间
        }else {
            totalPrice=dayFee;
        }
        totalPriceView.setText("总计:￥"+totalPrice);
    }
    /*时间选择弹窗*/
    public void info(){
        // Builds the date popup once per activity: the picker, a preview label, and cancel and
        // confirm buttons.
        pickerView= LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) pickerView.findViewById(R.id.Main_pvLayout);//大布局
        pickTime = (PickTimeView) pickerView.findViewById(R.id.pickTime);
        tvSelected = (TextView) pickerView.findViewById(R.id.Main_tvSelected);//selectedDate
        TextView quxiao=(TextView)pickerView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                AMapUtil.setBackgroundAlpha(PassersDyDeliveryInder.this, 1f);
                popupWindow.dismiss();
            }
        });

        TextView qureng=(TextView)pickerView.findViewById(R.id.qureng);

        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确认(限制选择天数)
                // "1" means onSelected found the scrolled date three or more days ahead, so
                // confirmation is refused until another date is scrolled.
                if (reserveState.equals("1")) {
                    Toast.makeText(PassersDyDeliveryInder.this, "请重新选择", Toast.LENGTH_SHORT).show();//是
                }else{
                    sdfTime = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
                    String strs     =   sdfTime.format(curDate);
                    // With no date reported yet, today's date is taken as the choice and the popup
                    // closes.
                    if(selectedDate == null || selectedDate.equals("")){
                        AMapUtil.setBackgroundAlpha(PassersDyDeliveryInder.this, 1f);
                        PassersDyDeliveryInder.selectedDate = strs;
                        dateView.setText(selectedDate);
                        dateView.setTextColor(getResources().getColor(R.color.  lanshe));
                        popupWindow.dismiss();
                    }else {
                        try {
                            Log.i("str", selectedDate);
                            // Both strings are parsed back with yyyy-MM-dd, so each Date is the
                            // start of its day and the difference compares whole days. Zero
                            // (today) or more is accepted; a negative value means a past date and
                            // keeps the popup open.
                            Date beginTime  =   sdfTime.parse(strs);
                            Date endTime    =   sdfTime.parse(selectedDate);
                            long between    =   (endTime.getTime() - beginTime.getTime());// 得到两者的毫秒数
                            if (between >= 0) {//day>=0
                                dateView.setText(selectedDate);
                                dateView.setTextColor(getResources().getColor(R.color.  lanshe));
                                AMapUtil.setBackgroundAlpha(PassersDyDeliveryInder.this, 1f);
                                popupWindow.dismiss();
                            }else {
                                Toast.makeText(PassersDyDeliveryInder.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();//否
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        /*滑动*/
        pickTime.setViewType(1);
        // The preview label starts at today's date.
        sdfTime    = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
        String dateStr     =   sdfTime.format(curDate);
        tvSelected.setText(dateStr);//时间

        // The activity receives picker changes through its own onSelected.
        pickTime.setOnSelectedChangeListener(this);
        popupWindow=new PopupWindow(pickerView,400,280);
        // The popup spans the full width and wraps its height; the date-row listener in onCreate
        // shows it at the bottom.
        popupWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹窗可触摸但不获取焦点
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 拦截弹窗外部的触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_OUTSIDE, consuming touches outside the popup so
                // they do not act on it. Other events go on to the popup's content, and the popup
                // is closed by its own buttons or by the date-row toggle.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Only the picker built in info() is handled.
        if(view == pickTime){
            sdfTime = new SimpleDateFormat("yyyy-MM-dd");
            // Every scrolled date is stored, even one that will be refused, so selectedDate can
            // differ from the confirmed text in dateView.
            selectedDate = sdfTime.format(new Date(timeMillis));
            tvSelected.setText(selectedDate);
            Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
            String strs     =   sdfTime.format(curDate);
            if(selectedDate == null || selectedDate.equals("")){
                return;
            }else {
                try {
                    Date beginTime = sdfTime.parse(strs);
                    Date endTime = sdfTime.parse(selectedDate);
                    // Whole days from today: the millisecond difference divided by 86,400,000,
                    // truncated. Example: a date three days ahead gives 3, so reserveState becomes
                    // "1" and the preview adds a note. Today, the next two days and any past date
                    // give "2", and past dates are refused later by the confirm check.
                    long day = (endTime.getTime() - beginTime.getTime()) / (24 * 60 * 60 * 1000);//day>=0
                    if (day >= 3) {
                        tvSelected.setText(selectedDate+"(只能预约3天)");
                        reserveState="1";
                    } else {
                        reserveState="2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }
    /*时间选择弹窗*/
    private void showDialog(){//小时
        // Each opening clears both labels, so an end hour has to be picked again. startIndex and
        // endIndex keep their old values until a wheel reports a selection.
        startTime=null;
        endTime="";
        View customDialog =getLayoutInflater().inflate(R.layout.dialog_view, null);
        // The dialog is shown before its window gets the custom view, and outside taps do not
        // close it.
        dialogBuilder=new AlertDialog.Builder(this).create();
        dialogBuilder.show();
        dialogBuilder.getWindow().setContentView(customDialog);
        dialogBuilder.setCanceledOnTouchOutside(false);
        TextView quxiao=(TextView) customDialog.findViewById(R.id.quxiao);//取消
        TextView qureng=(TextView)customDialog.findViewById(R.id.qureng);//确认

        final LoopView loopView = (LoopView) customDialog.findViewById(R.id.loopView);
        final LoopView loopView_2 = (LoopView) customDialog.findViewById(R.id.loopView_2);
        final ArrayList<String> list = new ArrayList<>();
        // Entry i reads "(i+1):00", so index 0 is "1:00" and index 23 is "24:00"; pricing works on
        // the indices.
        for (int i=0;i<24;i++){
            list.add((i+1)+":00");//时间数组
        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                // Cancelling empties the end hour, so submit stays blocked even if an earlier
                // range had been confirmed.
                endTime="";
                dialogBuilder.dismiss();
            }
        });
        /*确认时间*/
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//qureng
                // If the start wheel reported nothing since the dialog opened, index 12 ("13:00")
                // is used.
                if (startTime==null){
                    startTime=list.get(12);//未滑动时默认索引12
                    startIndex=12;
                }
                // The end wheel has no default and must be moved.
                if (endTime.equals("")){
                    Toast.makeText(PassersDyDeliveryInder.this, "请滑动选择时间", Toast.LENGTH_SHORT).show();
                }else {

                    // Rates are parsed from the profile strings on each confirm; a fare string
                    // that is not an integer makes parseInt throw.
                    dayRate=Integer.parseInt(MasterGaode.particulars.getData().getDayFare());//白天时间
                    nightRate=Integer.parseInt(MasterGaode.particulars.getData().getNightFare());//黑夜时间

                    // Pricing treats indices below 6 and above 18 as night and 6–18 as day. Later
                    // if blocks overwrite earlier ones, so their order matters.
                    if (endIndex>startIndex){//开始时间不能大于或等于结束时间

                        // Example with nightRate 50 and dayRate 30: start 4 and end 10 give
                        // 50*(6-4)+(10-6)*30 = 220. Start 4 and end 20 give 50*2+30*12+(20-18)*50
                        // = 560. Start 2 and end 5 first take the end<=18 formula, then the end<6
                        // block replaces it with 50*(5-2) = 150.
                        if (startIndex<6){//计算黑晚时间
                            if(endIndex<=18){
                                dayFee=nightRate*(6-startIndex)+(endIndex-6)*dayRate;
                            }
                            if(endIndex>18){
                                dayFee=nightRate*(6-startIndex)+dayRate*12+(endIndex-18)*nightRate;
                            }
                            if(endIndex<6){
                                dayFee=nightRate*(endIndex-startIndex);
                            }
                        }

                        // Example with the same rates: start 8 and end 20 give
                        // 30*(18-8)+50*(20-18) = 400.
                        if (startIndex>=6){//计算白天时间
                            if(endIndex<=18){
                                dayFee=dayRate*(endIndex-startIndex);
                            }
                            if(endIndex>18){
                                dayFee=dayRate*(18-startIndex)+nightRate*(endIndex-18);
                            }
                        }

                        // Overwrites the start>=6 result when the start is past 18. Example: start
                        // 20 and end 22 first get 30*(18-20)+50*2 = 40 above, then 50*(22-20) =
                        // 100 here.
                        if (startIndex>18){//计算晚上时间大于18点
                            dayFee=nightRate*(endIndex-startIndex);
                        }
                        /*判断小费输入框有没输入，有输入就组合*/
                        totalPrice=dayFee;
                        // tipInput is refreshed by jisuan() on every tip edit, so its emptiness
                        // matches the field parsed here.
                        if (tipInput.length()>0){
                            totalPrice=dayFee+Integer.parseInt(tip.getText().toString());//小费加上时间
                        }else {
                            totalPrice=dayFee;
                        }
                        totalPriceView.setText("总计:￥"+totalPrice);

                        // Only a valid range reaches the labels and closes the dialog; an invalid
                        // one keeps the dialog open with a toast.
                        startTimeView.setText(startTime);//开始时间
                        endTimeView.setText(endTime);//结束时间
                        dialogBuilder.dismiss();
                    }else {
                        Toast.makeText(PassersDyDeliveryInder.this, "开始时间不能大于或等于结束时间", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each wheel callback updates the label and the index together, keeping pricing
                // and the cTime parameter in step.
                startTime=list.get(index);
                startIndex=index;
            }
        });
        loopView_2.setListener(new OnItemSelectedListener() {//结束时间
            @Override
            public void onItemSelected(int index) {
                endTime=list.get(index);
                endIndex=index;
            }
        });
        loopView_2.setItems(list);
        loopView.setItems(list);
    }
    /*选择时间段*/
    public void xuanzhe_time(View v){
        showDialog();
    }


    /*  判断时间  */
    public void shijian(){
        // Pattern HH gives the current hour of day, 00–23, from the device clock.
        sdfTime = new SimpleDateFormat("HH");
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
        String strs     =   sdfTime.format(curDate);
        if (Integer.parseInt(strs)>18) {//黑晚时间
            times = "1";
        }
        if (Integer.parseInt(strs)<6) {//黑晚时间
            times = "1";
        }
        if (Integer.parseInt(strs)>5){
            times="0";
        }
        if (Integer.parseInt(strs)<18){
            times="0";
        }

    }
    public void modifydata(){
        // jies() returns an array whose second element is sent as userId and is also built into
        // the order number.
        DENGLI_I dl_i = new DENGLI_I(PassersDyDeliveryInder.this);
        String Token[] = dl_i.jies();
        mCustomProgressDialog = new CustomProgressDialog(PassersDyDeliveryInder.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        // The order number starts with the month, day, hour, minute and the SS millisecond field
        // of the current time, followed by the user id and a fixed suffix.
        sdfTime = new SimpleDateFormat("MMddHHmmSS");
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
        String strs     =   sdfTime.format(curDate);
        try {
            // User-entered values, the date, the price and the time range are URL-encoded as UTF-8
            // into the query string, while hirepeopleId and userId are appended as they are. cTime
            // joins the two hour labels, for example "13:00~18:00".
            String HttpPathRenZheng = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleIndent?hirepeopleId="+MasterGaode.particulars.getData().getHirepeopleid()+"&userId="+Token[1]+"&indentType=1&orederON="+URLEncoder.encode(strs+Token[1]+"rentpeople","utf-8")+
                    "&createSite="+URLEncoder.encode(startSite.getText().toString(),"utf-8")+"&endSite="+URLEncoder.encode(""+ endSite.getText().toString(),"utf-8")+
                    "&inviteTime="+URLEncoder.encode(selectedDate,"utf-8")+"&weight="+URLEncoder.encode(zhongliang.getText().toString(),"utf-8")
                    +"&phone="+URLEncoder.encode(""+call.getText().toString(),"utf-8")+"&tip="+URLEncoder.encode(""+tip.getText().toString(),"utf-8")
                    +"&fare="+URLEncoder.encode(""+totalPrice,"utf-8")+"&leaveWord="+URLEncoder.encode(""+edt_content.getText().toString(),"utf-8")
                    +"&cTime="+URLEncoder.encode(startTime+"~"+endTime,"utf-8");
            Log.i("返回值----",HttpPathRenZheng.toString());
            // The callbacks run after the request completes, so the progress dialog stays up until
            // one of them dismisses it.
            HttpUtil.doPostConsignJson(HttpPathRenZheng, "PassersDyDeliveryInder", null, new VolleyUnInterfaceJson(PassersDyDeliveryInder.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj){
                Log.i("jsonObj返回值----",jsonObj.toString());
                mCustomProgressDialog.dismiss();
                try {
                    // Code "0" is success: orderId is stored in the static
                    // HomeFrameActivity.shiji_id, the payment screen opens with payItem "9" and
                    // the total as money, and this screen finishes.
                    if (jsonObj.getString("code").equals("0")){//0是成功
                        Toast.makeText(PassersDyDeliveryInder.this, "下单成功", Toast.LENGTH_SHORT).show();
                        HomeFrameActivity.shiji_id=jsonObj.getString("orderId");
                        Intent intent = new Intent();
                        intent.putExtra("payItem","9");
                        intent.putExtra("money",""+totalPrice);

                        intent.setClass(PassersDyDeliveryInder.this,PaymentActivy.class);
                        startActivity(intent);//去付款页面
                        PassersDyDeliveryInder.this.finish();
                    }else {
                        // Any other code shows the server's message and leaves the form open as
                        // filled.
                        Toast.makeText(PassersDyDeliveryInder.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {//错误监听
                // A network or server error is only logged and closes the progress dialog; the
                // form keeps its values.
                LogUtil.i(error.toString());
                mCustomProgressDialog.dismiss();
        }});
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this catch does not run in
            // practice.
            e.printStackTrace();
        }
    }
}
