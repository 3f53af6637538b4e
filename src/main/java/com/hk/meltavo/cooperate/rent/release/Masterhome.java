/*
 * Lets a user publish a new master rental listing, or edit an existing one, through a form with
 * night and day time ranges, night and day addresses with coordinates, rank, skills,
 * certification, day and night prices and a self-introduction. Picker dialogs fill most text
 * fields. Addresses come back from SelectAddress and are read in onResume. The release button
 * checks every field in a fixed order. It then calls Submitdata when Home.position is the string
 * "null", or modifydata for the record at that index in RentMyReleaseActivity.rentMyRelease. Both
 * build a URL query from the form, post it through HttpUtil and close the screen when the server
 * returns code "0".
 */
package com.hk.meltavo.cooperate.rent.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.cooperate.adapter.InsBaseAdp_list_4;
import com.hk.meltavo.cooperate.advertising.CheckBoxBean;
import com.hk.meltavo.cooperate.advertising.MyAdapter;
import com.hk.meltavo.cooperate.rent.entity.RentMyRelease;
import com.hk.meltavo.rentperson.activity.RentMyReleaseActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Masterhome extends Activity{
TextView prime_time_text;
TextView Daytime_hours_text;
TextView Day_address_text;
TextView Night_address_text;
TextView master_id_text;
TextView Work_skills_text;
TextView Work_certification_text;
EditText day_price;
EditText Evening_rent;
EditText self_introduction;
LinearLayout fanhui;
ListView list_3;
 /**
  * Option list shared by the rank, certification and skill pickers; each picker clears and refills
  * it before opening its dialog, so it only ever holds the options of the picker opened last.
  */
 List<String> dingzhi_lists=new ArrayList<String>();
youkedzhanghaohemiam yo=new youkedzhanghaohemiam(this);
String[] Work_certification_list;
String[] Work_skills_list;
InsBaseAdp_list_4 adp_list_4;
/**
 * Evening choices run from 18:00 past midnight to 6:00 (13 entries); the end-after-start check
 * compares positions in this order, not clock values.
 */
String[] time_list=new String[]{"18:00","19:00","20:00","21:00","22:00","23:00","24:00","1:00","2:00","3:00","4:00","5:00","6:00"};//时间的
Dialog dialogBuilder;
String[] master_id;
TextView  release;
RentId rentId=new RentId(this);
Dialog dialog;
/**
 * Tells the single-choice dialog which field a tapped option goes to: "1" writes the rank, "2" the
 * certification, "4" the skills.
 */
String daishu;
/**
 * Coordinates stay empty strings until edit mode prefills them or an address is picked; they are
 * appended to request URLs without encoding.
 */
String daytimeLongitude="";
String daytimeLatitude="";
String nightLongitude="";
String nightLatitude="";
/**
 * Selects which address the next onResume fills: "1" fills the night address, any other value
 * fills the day address, including this initial "3".
 */
String panduan="3";
    MyAdapter adapter;
 /**
  * Start and end picked in the time dialog; DIYI null means the start wheel was not scrolled, DIER
  * "" means the end wheel was not scrolled.
  */
 String DIYI; String DIER="";
@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_home);
    yo.diyic(null,null, null,null);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
    fanhui=(LinearLayout) findViewById(R.id.fanhui);
    fanhui.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    prime_time_text=(TextView) findViewById(R.id.prime_time_text);
    Daytime_hours_text=(TextView) findViewById(R.id.Daytime_hours_text);
    Day_address_text=(TextView) findViewById(R.id.Day_address_text);
    Night_address_text=(TextView) findViewById(R.id.Night_address_text);
    master_id_text=(TextView) findViewById(R.id.master_id_text);
    Work_skills_text=(TextView) findViewById(R.id.Work_skills_text);
    Work_certification_text=(TextView) findViewById(R.id.Work_certification_text);
    day_price=(EditText)findViewById(R.id.day_price);
    Evening_rent=(EditText) findViewById(R.id.Evening_rent);
    self_introduction=(EditText) findViewById(R.id.self_introduction);
    Work_certification_list = getResources().getStringArray(R.array.Work_certification_list);
    Work_skills_list = getResources().getStringArray(R.array.Working_ability_list);
        master_id = getResources().getStringArray(R.array.master_id_list);
        release=(TextView) findViewById(R.id.release);
    release.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run from night time through self-introduction, and only the first empty field
            // gets a toast, so the user sees one message per tap.
            if(prime_time_text.getText().toString().length()>0){
                if(Daytime_hours_text.getText().toString().length()>0){
                    if(Day_address_text.getText().toString().length()>0){
                        if(Night_address_text.getText().toString().length()>0){
                            if(master_id_text.getText().toString().length()>0){
                                if(Work_skills_text.getText().toString().length()>0){
                                    if(Work_certification_text.getText().toString().length()>0){
                                        if(day_price.getText().toString().length()>0){
                                            if(Evening_rent.getText().toString().length()>0){
                                                if(self_introduction.getText().toString().length()>0){
                                                    // Home.position is a string index; the literal
                                                    // "null" means create mode, anything else is parsed
                                                    // as an index into the released list.
                                                    if(Home.position.equals("null")){
                                                        Submitdata();
                                                    }else{
                                                    modifydata();
                                                    }
                                                }else{
                                                    Toast.makeText(Masterhome.this,"请输入自我介绍",Toast.LENGTH_SHORT).show();
                                                }
                                            }else{
                                                Toast.makeText(Masterhome.this,"请输入晚间租价",Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            Toast.makeText(Masterhome.this,"请输入日间租价",Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(Masterhome.this,"请选择工作认证",Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(Masterhome.this,"请选择工作能力",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(Masterhome.this,"请选择师傅身份",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(Masterhome.this,"请选择晚间地点",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(Masterhome.this,"请选择日间地点",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Masterhome.this,"请选择日间时间",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(Masterhome.this,"请选择晚间时间",Toast.LENGTH_SHORT).show();
            }
        }
    });
    // In edit mode every field is prefilled from the record at Home.position; Integer.parseInt
    // throws NumberFormatException if the string is not numeric.
    if(Home.position.equals("null")){
    }else{
        day_price.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDayFare());//日间租价
        // Coordinates are turned into strings with +"" so they can be appended to the update URL
        // exactly as when picked fresh.
        nightLatitude=RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightLatitude()+"";//晚间地点纬度
        nightLongitude=RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightLongitude()+"";//晚间地点经度
        Night_address_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightSite());//晚间地点
        prime_time_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightTime());//晚间时间
        self_introduction.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getIntroduce());//自我介绍
        Evening_rent.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightFare());//晚间租价
        Work_certification_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getVisitsTo());//工作认证
        daytimeLongitude=RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLongitude()+"";//日间地点经度
        daytimeLatitude=RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLatitude()+"";//日间地点纬度
        Day_address_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeSite());//日间地点
        Daytime_hours_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeFrame());//日间时间
        Work_skills_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getSkill());//工作能力
        master_id_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getRank());//师傅身份
        // Blue text marks the addresses as chosen, matching the color the pickers apply after a
        // selection.
        Day_address_text.setTextColor(getResources().getColor(R.color.lanshe));
        Night_address_text.setTextColor(getResources().getColor(R.color.lanshe));
        // Relabels the button so the user sees that tapping it updates the record rather than
        // creating one.
        release.setText("修改发布");
        }
        }
    //提交发布
public void Submitdata() {
    // The progress dialog is dismissed in both the success and error callbacks.
    mCustomProgressDialog = new CustomProgressDialog(this);
    mCustomProgressDialog.show();
    mCustomProgressDialog.setContent("提交中..");

    try {
        // Each text field is URL-encoded as UTF-8 so commas, "~" and Chinese text survive the
        // query string; hirepeopleId comes from rentId.jies() and the coordinates are appended
        // raw.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleOvreman?hirepeopleId="
                +rentId.jies()
                +"&overmanRank="
                + URLEncoder.encode(""+master_id_text.getText().toString(), "utf-8")//师傅身份
                +"&skill="
                + URLEncoder.encode(""+Work_skills_text.getText().toString(), "utf-8")//工作能力
                +"&daytimeFrame="
                + URLEncoder.encode(""+Daytime_hours_text.getText().toString(), "utf-8")//日间时间
                +"&daytimeSite="
                + URLEncoder.encode(""+Day_address_text.getText().toString(), "utf-8")//日间地点
                 +"&daytimeLongitude="
                 + daytimeLongitude//日间地点经度
                 +"&daytimeLatitude="
                 + daytimeLatitude//日间地点纬度
              +"&nightTime="
                + URLEncoder.encode(""+prime_time_text.getText().toString(), "utf-8")//晚间时间
                +"&nightSite="
                + URLEncoder.encode(""+Night_address_text.getText().toString(), "utf-8")//晚间地点
                +"&nightLongitude="
                + nightLongitude//晚间地点经度
                +"&nightLatitude="
                + nightLatitude//晚间地点纬度
             +"&visitsTo="
                + URLEncoder.encode(""+Work_certification_text.getText().toString(), "utf-8")//工作认证
               +"&dayFare="
                + URLEncoder.encode(""+day_price.getText().toString(), "utf-8")//日间租价
               +"&nightFare="
                + URLEncoder.encode(""+Evening_rent.getText().toString(), "utf-8")//晚间租价
              +"&introduce="
                + URLEncoder.encode(""+self_introduction.getText().toString(), "utf-8");//自我介绍
        Log.i("返回值----", regpath.toString());
        // Sends the request with a null body, tagged "Masterhome_fabu"; all form data travels in
        // the URL.
        HttpUtil.doPostConsignJson(regpath, "Masterhome_fabu", null,new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(final JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                mCustomProgressDialog.dismiss();
                try {
                    // Only code "0" counts as success and closes the screen; any other code shows
                    // the server's message. A missing key throws JSONException, which is only
                    // logged, with the dialog already dismissed.
                    if (jsonObj.getString("code").equals("0")) {
                        Toast.makeText(Masterhome.this, "发布成功", Toast.LENGTH_SHORT).show();
                        Masterhome.this.finish();
                    } else {
                        Toast.makeText(Masterhome.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                LogUtil.i(e.toString());
          mCustomProgressDialog.dismiss();
            }

        });

    } catch (UnsupportedEncodingException e1) {
        e1.printStackTrace();
    }

}
    //师傅身份
public void master_id_onclick(View v){
    // The list is cleared before refilling so options from the previous picker do not pile up.
    if(dingzhi_lists.size()>0){
    dingzhi_lists.clear();
    }
    for(int i=0;i<master_id.length;i++){
        dingzhi_lists.add(master_id[i]);
    }
 // daishu is set after the dialog opens, which still works because the option click handler reads
 // it only later, when the user taps.
 systemdog();
 daishu="1";
}
    //工作认证
public void Work_certification_onclick(View v){
    if(dingzhi_lists.size()>0){
        dingzhi_lists.clear();
    }
    for(int i=0;i<Work_certification_list.length;i++){
        dingzhi_lists.add(Work_certification_list[i]);
    }
    systemdog();
    daishu="2";
}
    //晚间地点
public void Night_address_onclick(View v){
    // The selected address is not returned through the intent; onResume picks it up when this
    // screen comes back, and panduan tells it which field to fill.
    Intent intent=new Intent();
    intent.setClass(this,SelectAddress.class);
    startActivity(intent);
    panduan="1";
}
    //日间地点
public void Day_address_onclick(View v){
    Intent intent=new Intent();
    intent.setClass(this,SelectAddress.class);
    startActivity(intent);
    panduan="2";
}
    //日间时间
public void Daytime_hours_onclick(View v){
       // time_panduan 1 builds the daytime hour list in showDialog and writes to
       // Daytime_hours_text; 2 uses time_list and writes to prime_time_text.
       time_panduan=1;
    showDialog();
}
    //晚间时间
public void prime_time_onclick(View v){
    time_panduan=2;
    showDialog();
}
//订做的dialog
public void systemdog() {
 // A fresh dialog and adapter are built on each call, bound to whatever dingzhi_lists holds at
 // that moment.
 View customDialog = getLayoutInflater().inflate(R.layout.system_time,
         null);
    list_3 = (ListView) customDialog.findViewById(R.id.list_3);
dialog= new AlertDialog.Builder(this).create();
dialog.show();
// The custom view is set after show(), since AlertDialog installs its own content when first shown
// and would replace a view set earlier.
dialog.getWindow().setContentView(customDialog);
dialog.setCanceledOnTouchOutside(false);
adp_list_4=new InsBaseAdp_list_4(this,dingzhi_lists);
    list_3.setAdapter(adp_list_4);
    list_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adp_list_4.changeSelected(position);
            // The tapped index reads from dingzhi_lists, which still holds the options this dialog
            // was built from because no other picker can open while it is modal.
            if(daishu.equals("1")){
                master_id_text.setText(dingzhi_lists.get(position));   //师傅身份
                master_id_text.setTextColor(getResources().getColor(R.color.lanshe));
            }
            if(daishu.equals("2")){
                Work_certification_text.setText(dingzhi_lists.get(position));   //工作认证
                Work_certification_text.setTextColor(getResources().getColor(R.color.lanshe));

            }
            if(daishu.equals("4")){
                Work_skills_text.setText(dingzhi_lists.get(position));   //工作能力
                Work_skills_text.setTextColor(getResources().getColor(R.color.lanshe));
            }
            // Any tap closes the dialog; a tapped option only fills a field when daishu matches
            // one of the three branches.
            dialog.dismiss();
        }
    });
}
 @Override
 protected void onResume() {
 // yoa[0] is the address text, yoa[1] the latitude and yoa[2] the longitude; an empty yoa[0] means
 // nothing is picked and the fields are left as they are.
 String[] yoa=yo.jies();
 String ids=yoa[0];
 if(ids.equals("")){

 }else{
     // Example: after Night_address_onclick, panduan is "1", so a returned address fills the night
     // text while yoa[2] and yoa[1] become nightLongitude and nightLatitude.
     if(panduan.equals("1")){
         nightLongitude=yoa[2];
         nightLatitude=yoa[1];
         Night_address_text.setText(ids);//晚间地点
         Night_address_text.setTextColor(getResources().getColor(R.color.lanshe));
     }else{
         daytimeLongitude=yoa[2];
         daytimeLatitude=yoa[1];
         Day_address_text.setText(ids);//日间地点
         Day_address_text.setTextColor(getResources().getColor(R.color.lanshe));
     }
 }
  super.onResume();
 }
/**
 * 1 for daytime, 2 for evening; set by the two time click handlers just before showDialog.
 */
int time_panduan;
 //底部弹出时间
 int index_1,index_2;
private void showDialog() {
    // Resetting both values each time forces a fresh pick in this dialog instead of reusing the
    // last range.
    DIYI=null;
   DIER="";
        View customDialog = getLayoutInflater().inflate(R.layout.dialog_view, null);
    dialogBuilder = new AlertDialog.Builder(this).create();
    dialogBuilder.show();
    dialogBuilder.getWindow().setContentView(customDialog);
    dialogBuilder.setCanceledOnTouchOutside(false);
        TextView quxiao=(TextView) customDialog.findViewById(R.id.quxiao);
        TextView qureng=(TextView) customDialog.findViewById(R.id.qureng);
        LoopView loopView = (LoopView) customDialog.findViewById(R.id.loopView);
        LoopView loopView_2 = (LoopView) customDialog.findViewById(R.id.loopView_2);
        final ArrayList<String> list = new ArrayList<>();
         if(time_panduan==1){
             // Builds 13 daytime entries, i = 0..12 giving 6:00 through 18:00, so both wheels show
             // the same list.
             for (int i = 0; i < 12+1; i++) {//日间
                 int s=6+i;
                 list.add(s+":00");
             }
         }else{
             for (int i = 0; i < time_list.length; i++) {//晚间
                 list.add(time_list[i]);
             }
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
            // If the start wheel was never scrolled, the start defaults to index 7: 13:00 in the
            // day list, 1:00 in the evening list.
            if(DIYI==null){
                DIYI=list.get(7);
                index_1=7;
            }
            // The end has no default and must be scrolled, otherwise a prompt is shown and the
            // dialog stays open.
            if(DIER.equals("")){
                Toast.makeText(Masterhome.this,"请滑动选择时间",Toast.LENGTH_SHORT).show();
            }else{
                // End must sit strictly after start in the list. Example: day start 8:00 (index 2)
                // and end 12:00 (index 6) gives "8:00~12:00". Evening 22:00 (index 4) to 2:00
                // (index 8) passes because time_list continues past midnight. Equal indices are
                // rejected.
                if(index_2>index_1){
                    if(time_panduan==1){
                        Daytime_hours_text.setText(DIYI+"~"+DIER);
                        dialogBuilder.dismiss();
                    }else{
                        prime_time_text.setText(DIYI+"~"+DIER);
                        dialogBuilder.dismiss();
                    }
                }else{
                    Toast.makeText(Masterhome.this,"结束时间不能大于开始时间",Toast.LENGTH_SHORT).show();
                }
            }
        }
    });
    loopView.setListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // Each wheel stores both the label, for the displayed range, and the index, for the
            // order check.
            DIYI=list.get(index);
            index_1=index;
        }
    });
    loopView_2.setListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            DIER=list.get(index);
            index_2=index;
        }
    });
    // Items are set after the listeners are attached.
    loopView_2.setItems(list);
    loopView.setItems(list);
}
    /**
     * Shared by Submitdata and modifydata; each call replaces it with a new instance.
     */
    private CustomProgressDialog mCustomProgressDialog;
public void modifydata() {

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");

        try {
            // Same parameters as Submitdata, except the record is identified by overmanid, the id
            // of the entry at Home.position, instead of hirepeopleId.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleOvreman?overmanid="
                + RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId()+//师傅ID
                "&overmanRank="
                + URLEncoder.encode(""+master_id_text.getText().toString(), "utf-8")//师傅身份
                +"&skill="
                + URLEncoder.encode(""+Work_skills_text.getText().toString(), "utf-8")//工作能力
                +"&daytimeFrame="
                + URLEncoder.encode(""+Daytime_hours_text.getText().toString(), "utf-8")//日间时间
                +"&daytimeSite="
                + URLEncoder.encode(""+Day_address_text.getText().toString(), "utf-8")//日间地点
                +"&daytimeLongitude="
                + daytimeLongitude//日间地点经度
                +"&daytimeLatitude="
                + daytimeLatitude//日间地点纬度
              +"&nightTime="
                + URLEncoder.encode(""+prime_time_text.getText().toString(), "utf-8")//晚间时间
                +"&nightSite="
                + URLEncoder.encode(""+Night_address_text.getText().toString(), "utf-8")//晚间地点
                +"&nightLongitude="
                + nightLongitude//晚间地点经度
                +"&nightLatitude="
                + nightLatitude//晚间地点纬度
             +"&visitsTo="
                + URLEncoder.encode(""+Work_certification_text.getText().toString(), "utf-8")//工作认证
               +"&dayFare="
                + URLEncoder.encode(""+day_price.getText().toString(), "utf-8")//日间租价
               +"&nightFare="
                + URLEncoder.encode(""+Evening_rent.getText().toString(), "utf-8")//晚间租价
              +"&introduce="
                + URLEncoder.encode(""+self_introduction.getText().toString(), "utf-8");//自我介绍

            Log.i("返回值----", regpath.toString());
            HttpUtil.doPostConsignJson(regpath, "Masterhome_xiugai", null,new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                    VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(final JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();
                    try {
                        if (jsonObj.getString("code").equals("0")) {
                            Toast.makeText(Masterhome.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Home.position goes back to "null" so the next time this screen opens
                            // it starts in create mode.
                            Home.position="null";
                            Masterhome.this.finish();
                        } else {
                            Toast.makeText(Masterhome.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError e) {
                    LogUtil.i(e.toString());
                    mCustomProgressDialog.dismiss();
                }

            });

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Checked flags kept in parallel with dingzhi_lists: the flag at index i belongs to option i,
     * which deleteCheckedItem relies on.
     */
    private List<CheckBoxBean> boxList = new ArrayList<CheckBoxBean>();
    //工作能力
public void Work_skills_onclick(View v){
    if(dingzhi_lists.size()>0){
        dingzhi_lists.clear();
    }
    for(int i=0;i<Work_skills_list.length;i++){
        dingzhi_lists.add(Work_skills_list[i]);
    }
   // Must run after dingzhi_lists is refilled, so that boxList gets one unchecked flag per skill
   // option.
   initBoxBeanList();
    xuanzhe();
}
    private Button button;
    private CheckBox checkBox;
    public void xuanzhe(){
        View customDialog = getLayoutInflater().inflate(R.layout.welfare_item,
                null);
        // This local list_3 shadows the field, so the field still points at the single-choice
        // dialog's list.
        ListView list_3 = (ListView) customDialog.findViewById(R.id.list_3);
        button = (Button) customDialog.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //确认选中的工作能力
                deleteCheckedItem();
            }
        });
        checkBox = (CheckBox) customDialog.findViewById(R.id.checkBox);
        // The checkbox is hidden, so its listener only runs if something else toggles it.
        checkBox.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.notifyDataSetChanged();
            }
        });

        // Reuses the shared dialog field so deleteCheckedItem can dismiss this dialog once the
        // choice is valid.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        Xianggangbusiness.multiSelect="6";
          adapter= new MyAdapter(dingzhi_lists,boxList,this);
        list_3.setAdapter(adapter);
    }
    /**
     * Working values for deleteCheckedItem, rebuilt from scratch on every confirm.
     */
    String replace="";
    int suju=0;
//收集选中的项(最多两项)并显示到工作能力
    private void deleteCheckedItem() {
        // Counters are reset so earlier confirm attempts do not add to this count.
        suju=0;
        replace="";
        // Walks from the last option to the first, so selections appear in reverse list order.
        // Example: with options A, B and C and both A and C checked, replace becomes "C,A," and
        // the field shows "C,A".
        for (int i =dingzhi_lists.size() - 1; i >=0 ; i--){
            if (boxList.get(i).isChecked()) {
                suju++;
                Log.i("选中",dingzhi_lists.get(i).toString());
                replace+=dingzhi_lists.get(i).toString()+",";
            }
            }
        // Three or more selections are refused and the dialog stays open; zero selections also
        // keep it open with a prompt.
        if(suju>2){
            Toast.makeText(Masterhome.this,"最多选择两种",Toast.LENGTH_SHORT).show();
        }else{
            if(suju>0){
                // Drops the trailing comma left by the loop.
                Work_skills_text.setText(replace.substring(0,replace.length() - 1));
                Work_skills_text.setTextColor(getResources().getColor(R.color.lanshe));
                dialog.dismiss();
            }else{
                Toast.makeText(Masterhome.this,"请选择",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Stores the new checked state at position in boxList and redraws the list so the change
     * shows.
     */
    public void checkedStateChange(int position, boolean isC){
        boxList.get(position).setChecked(isC);
        adapter.notifyDataSetChanged();
    }
    /**
     * Starts every option unchecked each time the skill picker opens, so earlier selections are
     * not restored.
     */
    private void initBoxBeanList() {
        boxList.clear();
        for (int i = 0; i <dingzhi_lists.size(); i++) {
            CheckBoxBean cbl = new CheckBoxBean(false);
            //CheckBoxBean对象
            boxList.add(cbl);
        }

    }
}
