/*
 * Activity with a form for publishing a new part-time talent listing or editing an existing one.
 * Three single-choice pickers share one backing list, dingzhi_lists, and a mode string, daishu, to
 * decide which TextView receives the picked value. The skills picker is multi-choice and keeps its
 * checked states in a parallel list, boxList. The address is chosen on SelectAddress and read back
 * from accountStore in onResume. The release button checks every field, then either inserts or
 * updates depending on Home.position, sending all values as URL-encoded query parameters and
 * closing the screen when the server returns code "0".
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
import com.hk.meltavo.rentperson.activity.RentMyReleaseActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartTimeTalent  extends Activity {
    Dialog dialog;
    LinearLayout fanhui;

    /**
     * Shared items for whichever picker opened last: each picker clears and refills it before
     * building its dialog, so a clicked position always indexes the current picker's strings.
     */
    List<String> dingzhi_lists = new ArrayList<>();
    ListView list_3;
    TextView release;
     TextView master_id_text;
     String [] master_id;
     InsBaseAdp_list_4 adp_list_4;
     /**
      * Picker mode read by the single-choice dialog's click handler: "1" is talent identity, "2"
      * is work certification, "3" is part-time date. It is set just after systemdog() returns,
      * which is still before the user can click an item.
      */
     String daishu;
     TextView  Work_certification_text;
     String [] Work_certification_list;
     TextView Part_time_date_text;
     String [] Part_time_date_list;
    /**
     * Holds the address chosen on SelectAddress; onResume reads jies() as [0] site text, [1]
     * latitude, [2] longitude.
     */
    youkedzhanghaohemiam accountStore =new youkedzhanghaohemiam(this);
     TextView select_address_text;
     /**
      * Coordinates are kept as strings and stay empty until an address is picked or edit mode
      * loads them; they are sent unchanged in both requests.
      */
     String daytimeLongitude ="";
     String daytimeLatitude ="";
    /**
     * Supplies the hirePeopleId value through jies() when a new listing is inserted.
     */
    RentId rentId =new RentId(this);
     EditText Evening_rent;
     EditText self_introduction;
    private CustomProgressDialog mCustomProgressDialog;
     TextView Work_skills_text;
    private Button button;
    private CheckBox checkBox;
    String [] Work_skills_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_time_talent);
        // Called with four nulls here and again on the back button; onResume then copies an
        // address from the store only when its first element is non-empty.
        accountStore.diyic(null, null, null, null);
        master_id_text = (TextView) findViewById(R.id.master_id_text);
        Work_certification_text = (TextView) findViewById(R.id.Work_certification_text);
        Part_time_date_text = (TextView) findViewById(R.id.Part_time_date_text);
        select_address_text = (TextView) findViewById(R.id.select_address_text);
        Work_skills_text = (TextView) findViewById(R.id.Work_skills_text);
        Evening_rent = (EditText) findViewById(R.id.Evening_rent);
        self_introduction = (EditText) findViewById(R.id.self_introduction);

        // These resource arrays hold the choices: the first three feed the single-choice dialog
        // and Work_skills_list feeds the multi-select dialog.
        master_id = getResources().getStringArray(R.array.master_id_list);
        Work_certification_list = getResources().getStringArray(R.array.Work_certification_list);
        Part_time_date_list = getResources().getStringArray(R.array.Part_time_date_list);
        Work_skills_list = getResources().getStringArray(R.array.Work_skills_list);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        fanhui =(LinearLayout)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountStore.diyic(null, null, null, null);
                finish();
            }
        });
        release = (TextView) findViewById(R.id.release);
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in a fixed order: date, address, identity, skills,
                // certification, rent, introduction. The first empty one shows its own toast and
                // stops the chain, and a request is sent only when all seven hold text.
                if (Part_time_date_text.getText().toString().length() > 0) {
                    if (select_address_text.getText().toString().length() > 0) {
                        if (master_id_text.getText().toString().length() > 0) {
                            if (Work_skills_text.getText().toString().length() > 0) {
                                if (Work_certification_text.getText().toString().length() > 0) {
                                    if (Evening_rent.getText().toString().length() > 0) {
                                        if (self_introduction.getText().toString().length() > 0) {
                                            // Home.position is a String: the literal "null" means
                                            // a new listing, and any other value is parsed as an
                                            // index into RentMyReleaseActivity.rentMyRelease data
                                            // and leads to an update.
                                            if (Home.position.equals("null")) {
                                                Submitdata();
                                            } else {
                                                modifydata();
                                            }
                                        }else{
                                            Toast.makeText(PartTimeTalent.this, "请输入自我介绍", Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(PartTimeTalent.this, "请输入出租价", Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(PartTimeTalent.this, "请选择工作认证", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(PartTimeTalent.this, "请选择工作技能", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(PartTimeTalent.this, "请选择达人身份", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(PartTimeTalent.this, "请选择出没地", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(PartTimeTalent.this, "请选择兼职日期", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Edit mode fills the form from the stored entry. Integer.parseInt throws
        // NumberFormatException if position is not numeric, and the index must fall inside
        // getData(). Appending "" turns the coordinates into strings, so a null value would become
        // the text "null".
        if (!Home.position.equals("null")) {
            self_introduction.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getIntroduce());
            Evening_rent.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDayFare());
            Work_certification_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getVisitsTo());

            daytimeLongitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLongitude() + "";
            daytimeLatitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLatitude() + "";
            select_address_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeSite());
            Part_time_date_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeFrame());
            Work_skills_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getSkill());
            master_id_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getRank());

            // Only the address field gets the highlight colour here; the picker fields are
            // coloured when the user picks a value.
            select_address_text.setTextColor(getResources().getColor(R.color.lanshe));
            // Changes the button label to mark the screen as an edit; the listener still decides
            // insert or update from Home.position, not from this text.
            release.setText("修改发布");
        }


    }
    /***选择出没地址
     * @param v*/
    public void select_address_onclick(View v) {
        // No result comes back through the Intent; the chosen address is read from accountStore in
        // onResume when this activity returns to the front.
        Intent intent =new Intent();
        intent.setClass(PartTimeTalent.this,SelectAddress.class);
        startActivity(intent);
    }

    /***达人身份
     * @param v*/
    public void master_id_onclick(View v) {
        // Reloads the shared list with the identity choices, then opens the single-choice dialog
        // in mode "1".
        if(dingzhi_lists.size()>0){
            dingzhi_lists.clear();
        }
        for (int i=0;i<master_id.length;i++){
            dingzhi_lists.add(master_id[i]);
        }
        systemdog();
        daishu="1";
    }

    /***工作认证
     * @param v*/
    public void Work_certification_onclick(View v) {
        if(dingzhi_lists.size()>0){
            dingzhi_lists.clear();
        }
        for (int i=0;i<Work_certification_list.length;i++){
            dingzhi_lists.add(Work_certification_list[i]);
        }
        systemdog();
        daishu="2";
    }

    /***兼职日期
     * @param v*/
    public void Part_time_date_onClick(View v) {
        if(dingzhi_lists.size()>0){
            dingzhi_lists.clear();
        }
        for (int i=0;i<Part_time_date_list.length;i++){
            dingzhi_lists.add(Part_time_date_list[i]);
        }
        systemdog();
        daishu="3";
    }


    /**
     * Builds a fresh dialog on each call and replaces the dialog and list_3 fields. The adapter
     * wraps dingzhi_lists directly, and a click copies the string at that position into the
     * TextView chosen by daishu, colours it, and dismisses.
     */
    public  void  systemdog() {
        View customDialog = getLayoutInflater().inflate(R.layout.system_time, null);

        list_3 = (ListView) customDialog.findViewById(R.id.list_3);

        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        // Touching outside does not close the dialog; picking an item dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        adp_list_4 = new InsBaseAdp_list_4(this, dingzhi_lists);
        list_3.setAdapter(adp_list_4);

        list_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adp_list_4.changeSelected(position);
                if(daishu.equals("1")){
                    master_id_text.setText(dingzhi_lists.get(position));
                    master_id_text.setTextColor(getResources().getColor(R.color.lanshe));
                }

                if(daishu.equals("2")){
                    Work_certification_text.setText(dingzhi_lists.get(position));
                    Work_certification_text.setTextColor(getResources().getColor(R.color.lanshe));
                }

                if(daishu.equals("3")){
                    Part_time_date_text.setText(dingzhi_lists.get(position));
                    Part_time_date_text.setTextColor(getResources().getColor(R.color.lanshe));
                }

                if(daishu.equals("4")){
                    Work_skills_text.setText(dingzhi_lists.get(position));
                    Work_skills_text.setTextColor(getResources().getColor(R.color.lanshe));
                }

                dialog.dismiss();
            }
        });

    }

    /***
     * 提交发布数据
     */
    public  void Submitdata() {
        // The progress dialog is dismissed in both the success and the error callbacks of the
        // request below.
        mCustomProgressDialog = new CustomProgressDialog(PartTimeTalent.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        try {
            // Every value goes in the query string of a POST, URL-encoded as UTF-8, which every
            // Java platform supports. For example, a skills text "X,Y" is sent as "X%2CY" and a
            // space becomes "+". hirePeopleId is appended without encoding.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleExpert?hirePeopleId="+rentId.jies()+
                    "&overmanRank="+ URLEncoder.encode(""+master_id_text.getText().toString(), "utf-8")+
                    "&skill="+ URLEncoder.encode(""+Work_skills_text.getText().toString(), "utf-8")+
                    "&daytimeFrame="+  URLEncoder.encode(""+Part_time_date_text.getText().toString(), "utf-8")+
                    "&daytimeSite="+ URLEncoder.encode(""+select_address_text.getText().toString(), "utf-8")+
                    "&daytimeLongitude="+ URLEncoder.encode(""+daytimeLongitude, "utf-8")+
                    "&daytimeLatitude="+ URLEncoder.encode(""+daytimeLatitude, "utf-8")+
                    "&visitsTo="+ URLEncoder.encode(""+Work_certification_text.getText().toString(), "utf-8")+
                    "&dayFare="+ URLEncoder.encode(""+Evening_rent.getText().toString(), "utf-8")+
                    "&introduce="+ URLEncoder.encode(""+self_introduction.getText().toString(), "utf-8");
            Log.i("返回值----",regpath);

            // The string "PartTimeTalent_fabu" is passed to HttpUtil as the request's tag, and the
            // request body is null.
            HttpUtil.doPostConsignJson(regpath, "PartTimeTalent_fabu", null, new VolleyUnInterfaceJson(PartTimeTalent.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();

                    try {
                        // A code of "0" shows a success toast and closes the screen; any other
                        // code shows the server's message. A missing key throws JSONException,
                        // which is only logged, and the progress dialog has already been dismissed
                        // by then.
                        if(jsonObj.getString ("code").equals("0")){
                            Toast.makeText(PartTimeTalent.this, "发布成功", Toast.LENGTH_SHORT).show();
                            PartTimeTalent.this.finish();
                        }else{
                            Toast.makeText(PartTimeTalent.this,jsonObj.getString ("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    mCustomProgressDialog.dismiss();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /***
     * 修改发布数据
     * */
    public  void   modifydata() {
        mCustomProgressDialog = new CustomProgressDialog(PartTimeTalent.this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        try {
            // The update request uses the id of the entry at Home.position in place of
            // hirePeopleId; its other parameters match the insert request.
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleExpert?expertid="+ RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId()+
                    "&overmanRank="+ URLEncoder.encode(""+master_id_text.getText().toString(), "utf-8") +
                    "&skill="+URLEncoder.encode(""+Work_skills_text.getText().toString(), "utf-8") +
                    "&daytimeFrame="+URLEncoder.encode(""+Part_time_date_text.getText().toString(), "utf-8") +
                    "&daytimeSite="+ URLEncoder.encode(""+select_address_text.getText().toString(), "utf-8") +
                    "&daytimeLongitude="+URLEncoder.encode( ""+daytimeLongitude, "utf-8") +
                    "&daytimeLatitude="+URLEncoder.encode( ""+daytimeLatitude, "utf-8") +
                    "&visitsTo="+ URLEncoder.encode(""+Work_certification_text.getText().toString(), "utf-8") +
                    "&dayFare="+ URLEncoder.encode(""+Evening_rent.getText().toString(), "utf-8") +
                    "&introduce="+URLEncoder.encode( ""+self_introduction.getText().toString(), "utf-8") ;
            Log.i("返回值----",regpath);

             HttpUtil.doPostConsignJson(regpath, "PartTimeTalent_xiugai", null, new VolleyUnInterfaceJson(PartTimeTalent.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();

                    try {
                        if(jsonObj.getString ("code").equals("0")){
                            // Home.position is reset to "null" only on success, so the next time
                            // this screen opens it starts in insert mode. After a failure it keeps
                            // the index, so a retry updates the same entry.
                            Home.position="null";
                            Toast.makeText(PartTimeTalent.this, "修改成功", Toast.LENGTH_SHORT).show();
                            PartTimeTalent.this.finish();
                        }else{
                            Toast.makeText(PartTimeTalent.this,jsonObj.getString ("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    mCustomProgressDialog.dismiss();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



    }


    @Override
    protected void onResume() {
        // Runs on first start and on each return from SelectAddress. A non-empty site name
        // replaces the address text and the coordinates, including values prefilled in edit mode.
        // The element order is [1] latitude, [2] longitude.
        String []usetel =accountStore.jies();
        String ids =usetel[0];
        if (!ids.equals("")){
            daytimeLongitude =usetel[2];
            daytimeLatitude =usetel[1];
            select_address_text.setText(ids);
            select_address_text.setTextColor(getResources().getColor(R.color.lanshe));
        }
        super.onResume();
    }



    /***
     * 工作技能
     * */
    public void Work_skills_onclick(View v) {
        // initBoxBeanList must run after the list is refilled, because it sizes boxList from
        // dingzhi_lists.
        if(dingzhi_lists.size()>0){
            dingzhi_lists.clear();
        }
        for (int i=0;i<Work_skills_list.length;i++){
            dingzhi_lists.add(Work_skills_list[i]);
        }
        initBoxBeanList ();
        xuanzhe() ;
    }






    /**
     * Parallel to dingzhi_lists: entry i holds the checked state of item i, and checkedStateChange
     * updates it by position.
     */
    private List<CheckBoxBean> boxList =new ArrayList<>();
    MyAdapter adapter;

    /**
     * Multi-select dialog for skills. Its ListView is a local variable, so the list_3 field used
     * by systemdog is left untouched. The Done button runs deleteCheckedItem, and the select-all
     * checkbox is hidden.
     */
    public void xuanzhe() {
        View customDialog = getLayoutInflater().inflate(R.layout.welfare_item, null);

        ListView list_3 = (ListView) customDialog.findViewById(R.id.list_3);

        button =(Button) customDialog.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCheckedItem();
            }
        });

        checkBox =(CheckBox) customDialog.findViewById(R.id.checkBox);
        checkBox.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.notifyDataSetChanged();
            }
        });

        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        // This static flag is set before the adapter is built.
        Xianggangbusiness.multiSelect="5";
        adapter = new MyAdapter(dingzhi_lists,boxList ,PartTimeTalent.this);
        list_3.setAdapter(adapter);

    }

    /**
     * 初始化boxList，作默认值处理
     */
    private void initBoxBeanList() {
        // Adds one unchecked entry per item, so boxList.get(i) is valid for every index that
        // deleteCheckedItem visits.
        boxList.clear();
        for (int i = 0; i < dingzhi_lists.size(); i++) {
            boxList.add(new CheckBoxBean(false));
        }
    }
    int selectedCount = 0 ;
    String replace ="";
    /**
     * 完成按钮的点击事件，拼接已勾选的Item并显示，最多两种
     */
    private void deleteCheckedItem() {
        // The count and the joined text are reset on each press, so pressing again after the
        // warning does not keep earlier results.
        selectedCount = 0 ;
        replace ="";
        // The loop walks from the last item to the first, so the joined text lists items in
        // reverse order. If items 0 and 2 are checked, replace becomes "C,A," and is shown as
        // "C,A".
        for (int i = dingzhi_lists.size()-1; i >=0; i--) {
            if (boxList.get(i).isChecked()) {
                selectedCount ++;
                Log.i("选中", dingzhi_lists.get(i).toString());
                replace =replace +dingzhi_lists.get(i).toString()+",";

            }

        }

        // With more than two checked, only a warning appears and the dialog stays open for
        // changes. With none checked, the text becomes empty and the release check later rejects
        // it.
        if(selectedCount>2){
            Toast.makeText(PartTimeTalent.this, "最多选择两种", Toast.LENGTH_SHORT).show();
        }else{
            // 去掉末尾的逗号；未勾选时为空
            Work_skills_text.setText(replace.length() > 0 ? replace.substring(0,replace.length()-1) : "");
            Work_skills_text.setTextColor(getResources().getColor(R.color.lanshe));
            dialog.dismiss();
        }

    }

    /**
     * Records one item's checked state, then redraws the list. The position must lie inside
     * boxList, which initBoxBeanList sized to the current items.
     */
    public void checkedStateChange(int position, boolean isChecked) {
        boxList.get(position).setChecked(isChecked);

        adapter.notifyDataSetChanged();

    }



}
