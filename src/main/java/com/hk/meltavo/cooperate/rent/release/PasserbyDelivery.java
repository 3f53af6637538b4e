/*
 * Form screen for publishing a passerby delivery listing, or editing one already published, and
 * sending it to the server as URL-encoded query parameters. onCreate wires the views and, when
 * Home.position is not the string "null", uses it as an index into
 * RentMyReleaseActivity.rentMyRelease to prefill every field. Picker dialogs fill the identity,
 * tool and skill fields from resource arrays through the shared dingzhi_lists and the daishu code,
 * and two wheel dialogs fill the day and night time ranges. Places are chosen in SelectAddress;
 * onResume, which also runs on return from it, reads an address and coordinates from
 * touristAccount. The release button checks ten fields in a fixed order and then calls Submitdata
 * for a new listing or modifydata for an edit.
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
import com.hk.meltavo.cooperate.adapter.InsBaseAdp_list_4;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路人送货
 */
public class PasserbyDelivery extends Activity {
    /**
     * Which range the time dialog edits: 1 for daytime, set by Daytime_hours_onclick, or 2 for
     * night. showDialog also picks its hour list from this value.
     */
    int time_panduan;
    String daishu;//1 : master_id,2 : Work_certification,4: Work_skills
    ListView list_3;
    Dialog dialog;
    Dialog dialogBuilder;
    /**
     * List indices of the start and end wheels in the current time dialog. Confirm compares these
     * indices, not the time strings, so "later" means later in the list.
     */
    int index_1, index_2;
    LinearLayout fanhui;
    InsBaseAdp_list_4 adp_list_4;
    TextView Day_address_text, Daytime_hours_text, Work_certification_text, Night_address_text, master_id_text, Work_skills_text, prime_time_text;
    EditText self_introduction, Evening_rent, day_price;
    TextView release;
    /**
     * Option arrays loaded from resources in onCreate and copied into dingzhi_lists by the
     * matching onclick handler.
     */
    String[] master_id;
    String[] Work_certification_list;
    String[] Work_skills_list;
    /**
     * Single option list shared by all three pickers. Each handler refills it before systemdog
     * builds the adapter, so it holds one picker's options at a time.
     */
    List<String> dingzhi_lists = new ArrayList<>();
    /**
     * Its jies() array is read in onResume. Element 0 is the address text, and empty means there
     * is nothing to apply. Element 1 is the latitude and element 2 the longitude.
     */
    youkedzhanghaohemiam touristAccount = new youkedzhanghaohemiam(this);
    /**
     * Night hours for the time wheels: 13 entries running from 18:00 past 24:00 to 6:00. Because
     * confirm compares indices, a range can cross midnight; for example 22:00 (index 4) to 2:00
     * (index 8) passes the index_2 > index_1 check.
     */
    String[] time_list = {

            "18:00",
            "19:00",
            "20:00",
            "21:00",
            "22:00",
            "23:00",
            "24:00",
            "1:00",
            "2:00",
            "3:00",
            "4:00",
            "5:00",
            "6:00"

    };
    /**
     * Its jies() value is sent as hirepeopleId when publishing a new listing.
     */
    RentId rentId = new RentId(this);
    /**
     * Coordinates kept as strings. They stay empty until onResume or the edit-mode prefill sets
     * them, and if never set they are sent as empty parameters.
     */
    String daytimeLongitude = "";
    String daytimeLatitude = "";
    String nightLongitude = "";
    String nightLatitude = "";
    /**
     * Which address the next onResume updates: "1" after choosing the night place, "2" after the
     * day place. Any value other than "1", including this initial "3", sends a non-empty address
     * to the daytime fields.
     */
    String panduan = "3";
    /**
     * Chosen start and end time in the open time dialog. showDialog resets DIYI to null and DIER
     * to empty so that confirm can tell when a wheel was never touched.
     */
    String DIYI, DIER = "";
    private CustomProgressDialog mCustomProgressDialog;//提示框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passerby_delivery);
        // Called with four nulls before any picker runs; onResume later reads
        // touristAccount.jies() to decide whether an address was picked.
        touristAccount.diyic(null, null, null, null);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        // The back control only closes the screen; nothing entered is saved.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prime_time_text = (TextView) findViewById(R.id.prime_time_text);//晚间时间
        Daytime_hours_text = (TextView) findViewById(R.id.Daytime_hours_text);//日间时间
        Day_address_text = (TextView) findViewById(R.id.Day_address_text);//日间地点
        Night_address_text = (TextView) findViewById(R.id.Night_address_text);//晚间地点
        master_id_text = (TextView) findViewById(R.id.master_id_text);//送货身份
        Work_skills_text = (TextView) findViewById(R.id.Work_skills_text);//工作能力
        Work_certification_text = (TextView) findViewById(R.id.Work_certification_text);//送货工具
        day_price = (EditText) findViewById(R.id.day_price);//日间租价
        Evening_rent = (EditText) findViewById(R.id.Evening_rent);//晚间租价
        self_introduction = (EditText) findViewById(R.id.self_introduction);//自我介绍


        // Option sets for the three list pickers. They must be loaded before any picker handler
        // runs, because those handlers iterate these arrays.
        Work_certification_list = getResources().getStringArray(R.array.Work_certification_list_2);
        Work_skills_list = getResources().getStringArray(R.array.Working_ability_list_2);
        master_id = getResources().getStringArray(R.array.master_id_list_2);
        release = (TextView) findViewById(R.id.release);
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the fields in this order: day time, day place, night time, night place,
                // identity, skills, tool, day price, night price, introduction. Only the first
                // empty one is reported by toast, and nothing is sent. Only emptiness is checked,
                // so any non-empty text passes.
                if (Daytime_hours_text.getText().toString().length() > 0) {

                    if (Day_address_text.getText().toString().length() > 0) {

                        if (prime_time_text.getText().toString().length() > 0) {

                            if (Night_address_text.getText().toString().length() > 0) {

                                if (master_id_text.getText().toString().length() > 0) {

                                    if (Work_skills_text.getText().toString().length() > 0) {

                                        if (Work_certification_text.getText().toString().length() > 0) {

                                            if (day_price.getText().toString().length() > 0) {

                                                if (Evening_rent.getText().toString().length() > 0) {

                                                    if (self_introduction.getText().toString().length() > 0) {

                                                        // The string "null" marks a new listing. Any other
                                                        // value is the edit index, so the update path is
                                                        // taken.
                                                        if (Home.position.equals("null")) {

                                                            Submitdata();

                                                        } else {

                                                            modifydata();

                                                        }


                                                    } else {
                                                        Toast.makeText(PasserbyDelivery.this, "请输入自我介绍", Toast.LENGTH_SHORT).show();

                                                    }


                                                } else {
                                                    Toast.makeText(PasserbyDelivery.this, "请输入晚间租价", Toast.LENGTH_SHORT).show();

                                                }


                                            } else {
                                                Toast.makeText(PasserbyDelivery.this, "请输入日间租价", Toast.LENGTH_SHORT).show();

                                            }


                                        } else {
                                            Toast.makeText(PasserbyDelivery.this, "请选择送货工具", Toast.LENGTH_SHORT).show();

                                        }


                                    } else {
                                        Toast.makeText(PasserbyDelivery.this, "请选择工作能力", Toast.LENGTH_SHORT).show();

                                    }


                                } else {
                                    Toast.makeText(PasserbyDelivery.this, "请选择送货身份", Toast.LENGTH_SHORT).show();

                                }


                            } else {
                                Toast.makeText(PasserbyDelivery.this, "请选择晚间地点", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(PasserbyDelivery.this, "请选择晚间时间", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(PasserbyDelivery.this, "请选择日间地点", Toast.LENGTH_SHORT).show();

                    }


                } else {
                    Toast.makeText(PasserbyDelivery.this, "请选择日间时间", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Edit mode: Home.position must parse to a valid index into the list held by
        // RentMyReleaseActivity. Every text field and the four coordinate strings are copied from
        // that record.
        if (!Home.position.equals("null")) {

            //修改编辑
            day_price.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDayFare() + "");
            nightLatitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightLatitude() + "";

            nightLongitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightLongitude() + "";

            Night_address_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightSite());
            prime_time_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightTime());
            self_introduction.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getIntroduce());
            Evening_rent.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getNightFare() + "");

            Work_certification_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getVisitsTo());
            daytimeLongitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLongitude() + "";

            daytimeLatitude = RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeLatitude() + "";

            Day_address_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeSite());
            Daytime_hours_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getDaytimeFrame());
            Work_skills_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getSkill());
            master_id_text.setText(RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getRank());


            // Only the place texts get the highlight colour here, the same colour onResume and the
            // pickers use to mark a chosen value.
            Day_address_text.setTextColor(getResources().getColor(R.color.lanshe));
            Night_address_text.setTextColor(getResources().getColor(R.color.lanshe));

            //发布按钮
            release.setText("修改发布");

        }


    }

    //发布数据
    public void Submitdata() {
        // Shows a progress dialog, builds the insert URL and posts it. Every field is URL-encoded
        // as UTF-8, and the "" + prefix turns each value into a string first. Both callbacks
        // dismiss the dialog.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        try {
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleAsserby?hirepeopleId=" + rentId.jies() + "&passerbyRank=" +
                    java.net.URLEncoder.encode("" + master_id_text.getText().toString(), "utf-8") + "&skill=" + java.net.URLEncoder.encode("" + Work_skills_text.getText().toString(), "utf-8") + "&daytimeFrame=" +
                    java.net.URLEncoder.encode("" + Daytime_hours_text.getText().toString(), "utf-8") + "&daytimeSite=" + java.net.URLEncoder.encode("" + Day_address_text.getText().toString(), "utf-8") + "&daytimeLongitude=" +
                    java.net.URLEncoder.encode("" + daytimeLongitude, "utf-8") + "&daytimeLatitude=" + java.net.URLEncoder.encode("" + daytimeLatitude, "utf-8") + "&nightTime=" + java.net.URLEncoder.encode("" + prime_time_text.getText().toString(), "utf-8") + "&nightSite=" +
                    java.net.URLEncoder.encode("" + Night_address_text.getText().toString(), "utf-8") + "&nightLongitude=" + java.net.URLEncoder.encode("" + nightLongitude, "utf-8") + "&nightLatitude=" + java.net.URLEncoder.encode("" + nightLatitude, "utf-8") + "&visitsTo=" +
                    java.net.URLEncoder.encode("" + Work_certification_text.getText().toString(), "utf-8") + "&dayFare=" + java.net.URLEncoder.encode("" + day_price.getText().toString(), "utf-8") + "&nightFare=" +
                    java.net.URLEncoder.encode("" + Evening_rent.getText().toString(), "utf-8") + "&introduce=" + java.net.URLEncoder.encode("" + self_introduction.getText().toString(), "utf-8");

            // The anonymous VolleyUnInterfaceJson subclass overrides onSuccess and onError, so the
            // reply is handled here. The tag and the null argument are passed through to HttpUtil.
            HttpUtil.doPostConsignJson(regpath, "PasserbyDelivery_fabu", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                @Override
                public void onSuccess(JSONObject jsonObj) {

                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();
                    try {

                        // The server signals success with code "0", and the screen then closes.
                        // Any other code shows the server's message and leaves the form open for
                        // another attempt.
                        if (jsonObj.getString("code").equals("0")) {

                            Toast.makeText(PasserbyDelivery.this, "发布成功", Toast.LENGTH_SHORT).show();


                            finish();


                        } else {
                            Toast.makeText(PasserbyDelivery.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();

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
            // Every Java platform must support UTF-8, so encode does not throw for this charset.
            e.printStackTrace();
        }

    }

    //送货身份
    public void master_id_onclick(View v) {
        // Refills the shared list with identity options, opens the picker and sets daishu to "1".
        // Setting daishu after systemdog returns still works, because the item click that reads it
        // can only come later.
        if (dingzhi_lists.size() > 0) {
            dingzhi_lists.clear();

        }
        for (int i = 0; i < master_id.length; i++) {

            dingzhi_lists.add(master_id[i]);

        }
        systemdog();
        daishu = "1";
    }

    //送货工具
    public void Work_certification_onclick(View v) {
        // Same flow as the identity picker, with the tool options and daishu "2".
        if (dingzhi_lists.size() > 0) {
            dingzhi_lists.clear();

        }
        for (int i = 0; i < Work_certification_list.length; i++) {

            dingzhi_lists.add(Work_certification_list[i]);

        }
        systemdog();
        daishu = "2";
    }

    //工作能力
    public void Work_skills_onclick(View v) {
        // Same flow with the skill options and daishu "4".
        if (dingzhi_lists.size() > 0) {
            dingzhi_lists.clear();

        }
        for (int i = 0; i < Work_skills_list.length; i++) {

            dingzhi_lists.add(Work_skills_list[i]);

        }
        systemdog();
        daishu = "4";
    }

    //晚间地点
    public void Night_address_onclick(View v) {
        // Opens the place chooser. panduan = "1" tells onResume, which runs when this screen comes
        // back to the front, to write the result into the night fields.
        Intent intent = new Intent();
        intent.setClass(this, SelectAddress.class);
        startActivity(intent);
        panduan = "1";

    }

    //日间地点
    public void Day_address_onclick(View v) {
        // panduan = "2" routes the next picked address to the daytime fields.
        Intent intent = new Intent();
        intent.setClass(this, SelectAddress.class);
        startActivity(intent);
        panduan = "2";
    }

    //日间时间
    public void Daytime_hours_onclick(View v) {
        // Must be set before showDialog, which reads it to choose the hour list and the target
        // text view.
        time_panduan = 1;
        showDialog();
    }

    //晚间时间
    public void prime_time_onclick(View v) {
        time_panduan = 2;
        showDialog();
    }


    public void systemdog() {
        // Builds a list dialog over dingzhi_lists. The custom view is set after show() so that it
        // replaces the content the AlertDialog creates when shown. Touching outside the dialog
        // does not close it.
        View customDialog = getLayoutInflater().inflate(R.layout.system_time,
                null);
        list_3 = (ListView) customDialog.findViewById(R.id.list_3);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        adp_list_4 = new InsBaseAdp_list_4(this, dingzhi_lists);
        list_3.setAdapter(adp_list_4);

        list_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // daishu chooses which text view receives the tapped option. Values other than 1,
                // 2 and 4 change none of them, but the dialog still closes.
                adp_list_4.changeSelected(position);
                if (daishu.equals("1")) {
                    master_id_text.setText(dingzhi_lists.get(position));
                    master_id_text.setTextColor(getResources().getColor(R.color.lanshe));

                }
                if (daishu.equals("2")) {
                    Work_certification_text.setText(dingzhi_lists.get(position));
                    Work_certification_text.setTextColor(getResources().getColor(R.color.lanshe));

                }
                if (daishu.equals("4")) {
                    Work_skills_text.setText(dingzhi_lists.get(position));
                    Work_skills_text.setTextColor(getResources().getColor(R.color.lanshe));

                }
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onResume() {

        // Runs on first start and on every return, including from SelectAddress. When the stored
        // address text is non-empty, it and its coordinates go to the night fields if panduan is
        // "1", and otherwise to the daytime fields.
        String[] account = touristAccount.jies();

        String ids = account[0];

        if (!ids.equals("")) {
            if (panduan.equals("1")) {
                nightLongitude = account[2];
                nightLatitude = account[1];
                Night_address_text.setText(ids);
                Night_address_text.setTextColor(getResources().getColor(R.color.lanshe));

            } else {

                daytimeLongitude = account[2];
                daytimeLatitude = account[1];
                Day_address_text.setText(ids);
                Day_address_text.setTextColor(getResources().getColor(R.color.lanshe));
            }
        }


        super.onResume();
    }

    private void showDialog() {
        // Resetting both choices makes confirm treat an unscrolled wheel as untouched instead of
        // reusing a previous dialog's pick.
        DIYI = null;
        DIER = "";
        View customDialog = getLayoutInflater().inflate(R.layout.dialog_view,
                null);
        dialogBuilder = new AlertDialog.Builder(this).create();
        dialogBuilder.show();
        dialogBuilder.getWindow().setContentView(customDialog);
        dialogBuilder.setCanceledOnTouchOutside(false);
        TextView quxiao = (TextView) customDialog.findViewById(R.id.quxiao);
        TextView qureng = (TextView) customDialog.findViewById(R.id.qureng);
        final LoopView loopView = (LoopView) customDialog
                .findViewById(R.id.loopView);
        final LoopView loopView_2 = (LoopView) customDialog
                .findViewById(R.id.loopView_2);
        final ArrayList<String> list = new ArrayList<String>();
        // Daytime hours are generated: 6 + i is summed as an int before ":00" is appended. This
        // gives 13 entries, from 6:00 (i = 0) to 18:00 (i = 12). Night uses time_list, which also
        // has 13 entries.
        if (time_panduan == 1) {

            for (int i = 0; i < 13; i++) {

                list.add(6 + i + ":00");

            }
        } else {
            for (int i = 0; i < time_list.length; i++) {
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
                // If the start wheel was never scrolled, the start falls back to the entry at
                // index 7: 13:00 in the daytime list, 1:00 in the night list.
                if (DIYI == null) {
                    DIYI = list.get(7);
                    index_1 = 7;

                }
                // The end wheel has no fallback. It must be scrolled at least once in this dialog
                // before confirming.
                if (DIER.equals("")) {
                    Toast.makeText(PasserbyDelivery.this, "请滑动选择时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The end must come later in the list than the start; equal indices are
                    // rejected as well. The result is stored as "start~end", for example
                    // "9:00~17:00".
                    if (index_2 > index_1) {

                        if (time_panduan == 1) {
                            Daytime_hours_text.setText(DIYI + "~" + DIER);
                            dialogBuilder.dismiss();

                        } else {

                            prime_time_text.setText(DIYI + "~" + DIER);
                            dialogBuilder.dismiss();

                        }
                    } else {
                        Toast.makeText(PasserbyDelivery.this, "结束时间不能大于开始时间",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // The wheel listeners record both the text and the index of each selection; confirm uses
        // the indices for the ordering check.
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
        // Both wheels show the same list, so an index from one wheel can be compared with an index
        // from the other.
        loopView_2.setItems(list);
        loopView.setItems(list);
    }

    public void modifydata() {
        // Same request as Submitdata, but sent to the update endpoint and identified by the id of
        // the record at Home.position instead of by hirepeopleId.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        try {
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleAsserby?passerbydeliveryid=" + RentMyReleaseActivity.rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId() + "&passerbyRank="
                    + java.net.URLEncoder.encode("" + master_id_text.getText().toString(), "utf-8") + "&skill=" + java.net.URLEncoder.encode("" + Work_skills_text.getText().toString(), "utf-8") + "&daytimeFrame=" +
                    java.net.URLEncoder.encode("" + Daytime_hours_text.getText().toString(), "utf-8") + "&daytimeSite=" + java.net.URLEncoder.encode("" + Day_address_text.getText().toString(), "utf-8") + "&daytimeLongitude=" +
                    java.net.URLEncoder.encode("" + daytimeLongitude, "utf-8") + "&daytimeLatitude=" + java.net.URLEncoder.encode("" + daytimeLatitude, "utf-8") + "&nightTime=" + java.net.URLEncoder.encode("" + prime_time_text.getText().toString(), "utf-8") + "&nightSite=" +
                    java.net.URLEncoder.encode("" + Night_address_text.getText().toString(), "utf-8") + "&nightLongitude=" + java.net.URLEncoder.encode("" + nightLongitude, "utf-8") + "&nightLatitude=" + java.net.URLEncoder.encode("" + nightLatitude, "utf-8") + "&visitsTo=" +
                    java.net.URLEncoder.encode("" + Work_certification_text.getText().toString(), "utf-8") + "&dayFare=" + java.net.URLEncoder.encode("" + day_price.getText().toString(), "utf-8") + "&nightFare=" +
                    java.net.URLEncoder.encode("" + Evening_rent.getText().toString(), "utf-8") + "&introduce=" + java.net.URLEncoder.encode("" + self_introduction.getText().toString(), "utf-8");

            Log.i("返回值----", regpath.toString());

            HttpUtil.doPostConsignJson(regpath, "PasserbyDelivery_xiugai", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                @Override
                public void onSuccess(JSONObject jsonObj) {

                    Log.i("jsonObj返回值----", jsonObj.toString());
                    mCustomProgressDialog.dismiss();
                    try {

                        if (jsonObj.getString("code").equals("0")) {

                            Toast.makeText(PasserbyDelivery.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Resetting to "null" makes the next opening of this screen start in
                            // new-listing mode. After a failed update it stays set, so a retry
                            // still updates.
                            Home.position = "null";

                            finish();


                        } else {
                            Toast.makeText(PasserbyDelivery.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    // Network errors are only logged; the form stays open with its input intact.
                    mCustomProgressDialog.dismiss();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
