/*
 * Shows an order confirmation screen for hiring the person held in MasterGaode.particulars. The
 * user picks an appointment time, fills in place, phone, tip and message, and then the screen
 * posts the order and opens the payment screen. onCreate fills the profile views, builds the
 * time-picker popup through info(), and wires up the submit button and the tip watcher. The static
 * str carries the picked time from onSelected to the popup's confirm button, which copies it into
 * source, and submitting only goes ahead when the two match. shijian() chooses the day or night
 * fare, jisuan() adds the tip into JIAGE, and modifydata() sends JIAGE as both the fare and the
 * payment amount.
 */
package com.hk.meltavo.cooperate.rent.orders;

import android.app.Activity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单
 *
 */

public class MasterHomeIndent extends Activity implements PickTimeView.onSelectedChangeListener{

    private ImageLoader loader;
    /**
     * Shows the weidenglu drawable while loading, for an empty URI and on failure; the 1000 corner
     * radius is larger than any avatar side, so the image is drawn as a circle.
     */
    private DisplayImageOptions options;
    TextView fanhuii,jige,qureng_zhifu;
    EditText call,endSite,tip,edt_content;
    /**
     * Total of fare plus tip, set only by jisuan(); modifydata() sends it as the fare parameter
     * and passes it to the payment screen as money.
     */
    int JIAGE;
    /**
     * "1" marks a picked time three or more days ahead, and the confirm button rejects it; "2"
     * marks an acceptable pick, and the initial "0" is also accepted.
     */
    String yuyue_time="0";
    private CustomProgressDialog mCustomProgressDialog;

    LinearLayout pvLayout;
    PickTimeView pickTime;
    TextView tvSelected;
    RelativeLayout time_text_text;
    PopupWindow pickerPopup;
    View pickerView;
    TextView source;
    SimpleDateFormat sdfTime;
    /**
     * Holds the raw millisecond value from the last onSelected call; the confirm button compares
     * it with the current minute.
     */
    long xuanze_shijian;//选中的时间（毫秒）


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affirm_master);
        // str is static, so a time picked on an earlier instance of this screen would survive;
        // clearing it here forces a fresh pick.
        str = "";
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu)
                .showImageForEmptyUri(R.drawable.weidenglu)
                .showImageOnFail(R.drawable.weidenglu)
                .displayer(new RoundedBitmapDisplayer(1000)).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        fanhuii=(TextView)findViewById(R.id.fanhuii);
        fanhuii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jige=(TextView)findViewById(R.id.jige);
        endSite=(EditText)findViewById(R.id.endSite);
        call=(EditText)findViewById(R.id.call);
        tip=(EditText)findViewById(R.id.tip);
        edt_content=(EditText)findViewById(R.id.edt_content);
        qureng_zhifu=(TextView)findViewById(R.id.qureng_zhifu);
        qureng_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (date, place, phone, tip, message), and only the first
                // missing item is reported. str must match source's text, so a time that was
                // scrolled to in the picker but never confirmed, or confirmed and then changed,
                // sends the user back to the date prompt.
                if (str.length()>0 && str.equals(source.getText().toString())){
                    if (endSite.getText().toString().length()>0){
                        if (call.getText().toString().length()>0){
                            if (tip.getText().toString().length()>0){
                                if (edt_content.getText().toString().length()>0){
                                    modifydata();
                                }else{
                                    Toast.makeText(MasterHomeIndent.this, "请输入留言", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(MasterHomeIndent.this, "请输入小费", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(MasterHomeIndent.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(MasterHomeIndent.this, "请输入地点", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(MasterHomeIndent.this, "请选择租用日期", Toast.LENGTH_SHORT).show();
                }

            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        /**
         * 头像，钱
         */

        TextView nickname_text=(TextView)findViewById(R.id.nickname_text);

        TextView age_text=(TextView)findViewById(R.id.age_text);

        ImageView imageView=(ImageView)findViewById(R.id.imageView);

        TextView Day_time_text=(TextView)findViewById(R.id.Day_time_text);


        TextView dizhi_text=(TextView)findViewById(R.id.dizhi_text);


        TextView skill=(TextView)findViewById(R.id.skill);

        TextView visitsTo=(TextView)findViewById(R.id.visitsTo);

        TextView introduce=(TextView)findViewById(R.id.introduce);

        TextView Night_time_time=(TextView)findViewById(R.id.Night_time_time);

        TextView Night_address_text=(TextView)findViewById(R.id.Night_address_text);

        // Each profile value below is read from the static MasterGaode.particulars, so that object
        // must be filled before this activity starts.
        loader.displayImage(MasterGaode.particulars.getImageUrl()+MasterGaode.particulars.getHeadImage(), imageView, options);
        Night_address_text.setText("出没于 : " + MasterGaode.particulars.getData().getNightSite());
        Night_time_time.setText(MasterGaode.particulars.getData().getNightTime() + "  ￥" + MasterGaode.particulars.getData().getNightFare() + "/次");
        nickname_text.setText("昵称:" + MasterGaode.particulars.getNickName());
        age_text.setText(MasterGaode.particulars.getAge() + "岁" + "  ID:" + MasterGaode.particulars.getData().getHirepeopleid());
        Day_time_text.setText(MasterGaode.particulars.getData().getDaytimeFrame() + "  ￥" + MasterGaode.particulars.getData().getDayFare() + "/次");
        dizhi_text.setText("出没于 : " + MasterGaode.particulars.getData().getDaytimeSite());
        skill.setText(" " + MasterGaode.particulars.getData().getSkill() + " ");
        visitsTo.setText(" " + MasterGaode.particulars.getData().getOvermanRank() + " ");
        introduce.setText("自我介绍:" + MasterGaode.particulars.getData().getIntroduce());


        TextView randk=(TextView)findViewById(R.id.randk);
        // The skill string is split on commas. The first entry replaces the text set just above,
        // and a second entry appears in randk, which becomes visible only then. For example,
        // "singing,dancing" shows "singing" and "dancing" as two tags.
        String [] skill_s=MasterGaode.particulars.getData().getSkill().split(",");
        skill.setText(" "+skill_s[0]+" ");
        if(skill_s.length>1){
            randk.setText(" "+skill_s[1]+" ");
            randk.setVisibility(View.VISIBLE);
        }

        TextView hao=(TextView)findViewById(R.id.hao);

        TextView zhong=(TextView)findViewById(R.id.zhong);

        TextView cha=(TextView)findViewById(R.id.cha);

        hao.setText("  好评"+MasterGaode.particulars.getHao()+"  ");
        zhong.setText("  中评"+MasterGaode.particulars.getZhong()+"  ");
        cha.setText("  差评"+MasterGaode.particulars.getCha()+"  ");
        // shijian() must run before time is read, because time starts as null and is only set
        // there.
        shijian();
        int zng=0;
        if (time.equals("0")){
            zng=Integer.parseInt(MasterGaode.particulars.getData().getDayFare());
        }else{
            zng=Integer.parseInt(MasterGaode.particulars.getData().getNightFare());
        }
        jige.setText("总计:￥"+zng);
        time_text_text=(RelativeLayout)findViewById(R.id.time_text_text);

        source=(TextView)findViewById(R.id.source);

        // info() builds pickerPopup, and the time row click handler below relies on it already
        // existing.
        info();

        // Toggles the picker: showing it dims the window to half alpha, and hiding it restores
        // full alpha.
        time_text_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换背景颜色的方法
                if (!pickerPopup.isShowing()) {
                    AMapUtil.setBackgroundAlpha(MasterHomeIndent.this, 0.5f);
                    pickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(MasterHomeIndent.this, 1f);
                    pickerPopup.dismiss();
                }
            }
        });
        /**
         * 监听文字改变
         */
        tip.setFocusable(true);
        tip.setFocusableInTouchMode(true);
        tip.requestFocus();
        tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Every edit to the tip recomputes the total, so JIAGE always reflects the latest tip
            // text.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i("返回值----", tip.getText().toString());
                jisuan();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Inflates the picker layout, wires its cancel and confirm buttons, and creates the popup that
     * holds it.
     */
    public void info(){
        //popupwindow的布局
        pickerView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);

        pvLayout = (LinearLayout)pickerView.findViewById(R.id.Main_pvLayout);

        pickTime = (PickTimeView)pickerView.findViewById(R.id.pickTime);

        tvSelected =(TextView) pickerView.findViewById(R.id.Main_tvSelected);

        TextView quxiao= (TextView)pickerView.findViewById(R.id.quxiao);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(MasterHomeIndent.this, 1f);
                pickerPopup.dismiss();
            }
        });

        TextView qureng= (TextView)pickerView.findViewById(R.id.qureng);

        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button first rejects a pick flagged as three or more days ahead. If
                // str is empty, no time has been scrolled to since the screen opened, so the
                // current minute is used and accepted at once.
                if(yuyue_time.equals("1")){
                    Toast.makeText(MasterHomeIndent.this, "请重新选择", Toast.LENGTH_SHORT).show();
                }else{
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);


                    if(str!=null && !str.equals("")) {
                        try {
                            SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // Formatting and then parsing both times with a minute pattern drops
                            // seconds and milliseconds. A pick in the current minute therefore
                            // gives diff 0 and is rejected as being in the past.
                            Date beginTime = sdfFull.parse(sdfFull.format(curDate));
                            Date endTime = sdfFull.parse(sdfFull.format(xuanze_shijian));
                            long diff = endTime.getTime() - beginTime.getTime();
                            if (diff > 0) {
                                source.setText(str);
                                source.setTextColor(getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(MasterHomeIndent.this, 1f);
                                pickerPopup.dismiss();
                            } else {
                                Toast.makeText(MasterHomeIndent.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(MasterHomeIndent.this, "请重新选择", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        AMapUtil.setBackgroundAlpha(MasterHomeIndent.this, 1f);
                        str = strs;
                        source.setText(str);
                        source.setTextColor(getResources().getColor(R.color.lanshe));
                        pickerPopup.dismiss();
                    }
                }
            }
        });

        //设置模式和回调
        pickTime.setViewType(2);
        // This local str shadows the static field. It only fills the preview label with the
        // current time and leaves the field empty until onSelected runs.
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = sdfTime.format(curDate);

        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);

        pickerPopup = new PopupWindow(pickerView,400,280);
        pickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take focus, and outside touches do not close it. The interceptor
        // consumes ACTION_OUTSIDE events, so only the cancel and confirm buttons or the time row
        // dismiss it.
        pickerPopup.setFocusable(false);
        pickerPopup.setTouchable(true);
        pickerPopup.setOutsideTouchable(false);
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        pickerPopup.setTouchInterceptor(new View.OnTouchListener() {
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
     * Shared between the picker callback, the confirm button, the submit check and the inviteTime
     * request parameter.
     */
    static String str="";

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            str = sdfTime.format(timeMillis);
            xuanze_shijian = timeMillis;
            tvSelected.setText(str);



            Date curDate = new Date(System.currentTimeMillis());


            if(str!=null) {
                try {
                    SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date beginTime = sdfFull.parse(sdfFull.format(curDate));
                    Date endTime = sdfFull.parse(sdfFull.format(timeMillis));
                    long between = (endTime.getTime() - beginTime.getTime());
                    // Integer division by a day's milliseconds counts only whole days. A pick 2
                    // days 23 hours ahead gives day 2 and is allowed. A pick exactly 72 hours
                    // ahead gives day 3, gets the "(只能预约3天)" suffix and sets yuyue_time to "1".
                    long day = between / (24 * 60 * 60 * 1000);
                    if (day >= 3) {
                        tvSelected.setText(str + "(只能预约3天)");
                        yuyue_time = "1";

                    }else{
                        yuyue_time = "2";

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * "0" means day fare and "1" means night fare; it stays null until shijian() runs.
     */
    String time=null;

    /**
     * Builds the order request from the form and the picked time, shows a progress dialog, and
     * posts it. On success it opens the payment screen.
     */
    public void modifydata() {
        shijian();
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // The second element of the array from jies() is sent as userId and also appended to the
        // order number.
        String[] yoas_s = denglu_cu.jies();
        int zng=0;
        if (time.equals("0")){
            zng=Integer.parseInt(MasterGaode.particulars.getData().getDayFare());
        }else{
            zng=Integer.parseInt(MasterGaode.particulars.getData().getNightFare());
        }
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        // The order number is the current time in the pattern MMddHHmmSS, where S is the
        // millisecond field, followed by the user id.
        sdfTime = new SimpleDateFormat("MMddHHmmSS");
        Date curDate = new Date(System.currentTimeMillis());
        String strs = sdfTime.format(curDate);


        try {
            // Every free-text value is URL-encoded as UTF-8 into the query string. fare carries
            // JIAGE, so jisuan() must have run through a tip edit for it to hold the tip-inclusive
            // total.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleIndent?hirepeopleId=" +
                    MasterGaode.particulars.getData().getHirepeopleid()+ "&userId="+yoas_s[1]+"&indentType=2&orederON=" +
                    URLEncoder.encode(strs+yoas_s[1], "utf-8")+ "&endSite="+ URLEncoder.encode(""+endSite.getText().toString(), "utf-8")+
                    "&inviteTime="+ URLEncoder.encode(str, "utf-8")+"&phone="+URLEncoder.encode(""+call.getText().toString(), "utf-8")+
                    "&tip="+URLEncoder.encode(""+tip.getText().toString(), "utf-8")+"&fare="+URLEncoder.encode(JIAGE+"", "utf-8")+
                    "&leaveWord="+URLEncoder.encode(""+edt_content.getText().toString(), "utf-8");

            Log.i("返回值----", regpath.toString());
            // Passing null as the third argument sends no separate body, so every parameter
            // travels in the query string.
            HttpUtil.doPostConsignJson(regpath, "MasterHomeIndent", null, new VolleyUnInterfaceJson(this,
                    VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();
                    try {
                        // A code of "0" means the order was accepted. The returned orderId is
                        // stored in HomeFrameActivity.shiji_id, the payment screen opens with
                        // payItem "9" and the total, and this screen closes. Any other code shows
                        // the server's message.
                        if (jsonObj.getString("code").equals("0")) {
                            Toast.makeText(MasterHomeIndent.this, "下单成功", Toast.LENGTH_SHORT).show();
                            HomeFrameActivity.shiji_id = jsonObj.getString("orderId");
                            Intent intent = new Intent();
                            intent.putExtra("payItem", "9");
                            intent.putExtra("money", JIAGE+"");
                            intent.setClass(MasterHomeIndent.this, PaymentActivy.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(MasterHomeIndent.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a network error the dialog is closed and the screen stays open, so the
                    // user can submit again.
                    LogUtil.i(error.toString());
                    mCustomProgressDialog.dismiss();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断日夜间
     */
    public void shijian() {
        // Reads the current hour from 0 to 23. Hours 19 to 23 and 0 to 5 set night ("1"), and 6 to
        // 18 set day ("0"). For example, 18:45 reads as 18 and is day, while 05:30 reads as 5 and
        // is night.
        sdfTime = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());
        String strs = sdfTime.format(curDate);
        if (Integer.parseInt(strs)>18){
            time = "1";
        }
        if (Integer.parseInt(strs)<6){
            time = "1";
        }

        if (Integer.parseInt(strs)>5 && Integer.parseInt(strs)<=18){
            time = "0";
        }
    }


    /**
     * Picks the day or night fare for the current hour, adds the tip as a whole number, and stores
     * the result in JIAGE and in the total label. For example, a day fare of "100" and a tip of
     * "20" give 120 and show "总计:￥120".
     */
    public void jisuan(){
        shijian();
        int zng=0;
        if (time.equals("0")){
            zng=Integer.parseInt(MasterGaode.particulars.getData().getDayFare());
        }else{
            zng=Integer.parseInt(MasterGaode.particulars.getData().getNightFare());
        }
        // an emptied tip field counts as no tip
        String tipText = tip.getText().toString();
        int tipValue = tipText.length() > 0 ? Integer.parseInt(tipText) : 0;
        zng=tipValue+zng;
        JIAGE=zng;
        jige.setText("总计:￥"+zng);
    }
}
