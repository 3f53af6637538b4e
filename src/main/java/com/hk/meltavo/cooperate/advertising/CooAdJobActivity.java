/*
 * Activity screen for creating a new recruitment advertisement or editing an existing one, chosen
 * by the launch intent's "isUpdate" flag. initData reads that flag and, for edits, the RecruitInfo
 * record and image URL prefix. findById and initView both read mRecruitInfo in edit mode, so they
 * depend on initData having run first. Picker dialogs fill the industry, job, welfare, pay-system
 * and area fields, and image choice is handed to UpImageActivity under request code 50.
 * releaseInfo checks the text fields, builds the request parameters and sends a GET to either the
 * insert or the update endpoint, finishing the screen on success.
 */
package com.hk.meltavo.cooperate.advertising;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.pagingdvertising.model.RecruitInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.dialog.AreaDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CooAdJobActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Label prompting to add an image; hidden once a first image is shown in imageSelect.
     */
    private TextView imageAdd;
    private ImageView imageSelect;
    private RelativeLayout rlArea, rlIndustry, rlJob, rlGood, rlRules;
    private EditText thePrice, biaoti, mingcheng, dizhi, call;
    private TextView tvRelease;
    private EditText edtContent;
    /**
     * Welfare items currently chosen, filled either from the record's encoded string in edit mode
     * or from the multi-choice dialog, and serialised again in releaseInfo.
     */
    private List<String> goodMessages;
    /**
     * Pay-system options from R.array.system, offered by the rl_rules dialog.
     */
    private String[] systemText;
    private String userId;
    /**
     * Image names without the host prefix; imageUrl is prepended for display, and the names are
     * sent comma-joined as "picture".
     */
    private ArrayList<String> images;
    /**
     * Location parts set from the record in edit mode or from AreaDialog; in create mode city and
     * area stay null until an area is confirmed.
     */
    private String city = null, area = null, street;
    private String[] welfare;
    private String[] industry;
    private TextView industryText, salarySystem,welfareText;
    private TextView yewuquyuText;
    private String[] zhiye;
    private TextView etJob;
    /**
     * Prefix joined to each image name when loading it; empty in create mode until UpImageActivity
     * returns one.
     */
    private String imageUrl;
    private boolean isUpdate;
    /**
     * Record being edited; only set when isUpdate is true.
     */
    private RecruitInfo mRecruitInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_ad_job, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Created here, so images is non-null until onActivityResult replaces it.
        images = new ArrayList<String>();
        userId = new DENGLI_I(this).getUserId();
        systemText = getResources().getStringArray(R.array.system);
        welfare = getResources().getStringArray(R.array.welfare_list);
        industry = getResources().getStringArray(R.array.industry_list);
        zhiye = getResources().getStringArray(R.array.zhiye_list);
        // Defaults to false when the extra is absent, so a plain launch means create mode.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            imageUrl = getIntent().getStringExtra("imageUrl");
            mRecruitInfo = getIntent().getParcelableExtra("RecruitInfo");
        } else {
            imageUrl = "";
        }
        goodMessages = new ArrayList<>();
    }

    @Override
    protected void findById() {
        imageAdd = (TextView) findViewById(R.id.image_add);
        welfareText = (TextView) findViewById(R.id.welfare_text);
        salarySystem = (TextView) findViewById(R.id.salary_system);
        industryText = (TextView) findViewById(R.id.industry_text);
        yewuquyuText = (TextView) findViewById(R.id.yewuquyu_text);
        tvRelease = (TextView) findViewById(R.id.tv_release);
        imageSelect = (ImageView) findViewById(R.id.image_select);
        rlArea = (RelativeLayout) findViewById(R.id.rl_area);
        rlIndustry = (RelativeLayout) findViewById(R.id.rl_industry);
        rlJob = (RelativeLayout) findViewById(R.id.rl_job);
        rlGood = (RelativeLayout) findViewById(R.id.rl_good);
        rlRules = (RelativeLayout) findViewById(R.id.rl_rules);
        thePrice = (EditText) findViewById(R.id.the_price);
        biaoti = (EditText) findViewById(R.id.biaoti);
        mingcheng = (EditText) findViewById(R.id.mingcheng);
        dizhi = (EditText) findViewById(R.id.dizhi);
        call = (EditText) findViewById(R.id.call);
        edtContent = (EditText) findViewById(R.id.edt_content);
        etJob = (TextView) findViewById(R.id.et_job);
        if (isUpdate) {
            // Seeding the location from the record means an edit that never opens the area picker
            // resubmits the same city, region and street.
            area=mRecruitInfo.getRegion();
            city=mRecruitInfo.getCity();
            street=mRecruitInfo.getStreet();
        }
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.various_recruitment));
        rlArea.setOnClickListener(this);
        rlIndustry.setOnClickListener(this);
        rlJob.setOnClickListener(this);
        rlGood.setOnClickListener(this);
        rlRules.setOnClickListener(this);
        if (isUpdate) {
            tvRelease.setText(getString(R.string.text_update));
            industryText.setText(mRecruitInfo.getIndustry());
            // Joins the three parts with "-", e.g. city "A", region "B", street "C" shows "A-B-C".
            yewuquyuText.setText(mRecruitInfo.getCity()+"-"+mRecruitInfo.getRegion()+"-"+mRecruitInfo.getStreet());
            etJob.setText(mRecruitInfo.getJobTitle());
            // Stored as "&item#&item#..."; strip the outer markers and split on the separators
            String corporateWelfare = mRecruitInfo.getCorporateWelfare();
            // The length check keeps substring from failing on an empty or one-character value;
            // e.g. "&Meals#&Housing#" becomes "Meals#&Housing" and then ["Meals", "Housing"],
            // shown as "[Meals, Housing]".
            if (corporateWelfare.length() > 1) {
                String[] strArray = corporateWelfare.substring(1, corporateWelfare.length()-1).split("#&");
                Collections.addAll(goodMessages,strArray);
                welfareText.setText(Arrays.toString(strArray));
            }
            salarySystem.setText(mRecruitInfo.getPayrollSystem());
            thePrice.setText(mRecruitInfo.getWages());
            biaoti.setText(mRecruitInfo.getRecruittitle());
            mingcheng.setText(mRecruitInfo.getReleasename());
            dizhi.setText(mRecruitInfo.getPublishAddress());
            // Line breaks travel as "</br>" in the stored text; releaseInfo converts them back
            // before sending.
            edtContent.setText(mRecruitInfo.getJobRequirements().replace("</br>", "\n"));
            call.setText(mRecruitInfo.getTelephone());
            // The stored picture value is comma-separated; the first entry is the one displayed.
            String[] sArray = mRecruitInfo.getPicture().split(",");
            Collections.addAll(images,sArray);
            imageAdd.setVisibility(View.GONE);
            Glide.with(this).load(imageUrl+images.get(0)).into(imageSelect);
        } else {
            tvRelease.setText(getString(R.string.text_public));
        }
        imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CooAdJobActivity.this, UpImageActivity.class);
                // Because images is created in initData, this branch runs in both modes and passes
                // the current list, empty in create mode; the else branch only follows if a
                // returned result carried no list.
                if (null != images) {
                    intent.putExtra("isUpdate", true);
                    intent.putStringArrayListExtra("image", images);
                    intent.putExtra("imageUrl", imageUrl);
                } else {
                    intent.putExtra("isUpdate", false);
                }
                intent.putExtra("type",1);
                // Request code 50 is the one onActivityResult matches to take the chosen images
                // back.
                startActivityForResult(intent, 50);
            }
        });
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseInfo();
            }
        });
    }

    private void releaseInfo() {
        // Checks run in this order and stop at the first empty field, showing that field's hint as
        // the toast text; only an exactly empty string fails, so whitespace passes.
        if ("".equals(industryText.getText().toString())){
            Toast.makeText(this,industryText.getHint(),Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(etJob.getText().toString())){
            Toast.makeText(this,etJob.getHint(),Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(welfareText.getText().toString())) {
            Toast.makeText(this, welfareText.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(salarySystem.getText().toString())) {
            Toast.makeText(this, salarySystem.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(thePrice.getText().toString())) {
            Toast.makeText(this, thePrice.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(biaoti.getText().toString())) {
            Toast.makeText(this, biaoti.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(mingcheng.getText().toString())) {
            Toast.makeText(this, mingcheng.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(dizhi.getText().toString())){
            Toast.makeText(this,dizhi.getHint(),Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(call.getText().toString())){
            Toast.makeText(this,call.getHint(),Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(edtContent.getText().toString())) {
            Toast.makeText(this, edtContent.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        String corporateWelfare = "";
        // Walks the list backwards, wrapping each item as "&item#": ["Meals", "Housing"] gives
        // "&Housing#&Meals#", which the parsing in initView splits back into that stored order.
        for (int i = goodMessages.size() - 1; i >= 0; i--) {
            corporateWelfare = corporateWelfare + "&" + goodMessages.get(i)+"#";
        }
        String allImage="";
        // Joins names with commas and then drops the trailing one: ["a.jpg", "b.jpg"] gives
        // "a.jpg,b.jpg"; an empty list gives "".
        for (int i = 0; i <images.size() ; i++) {
            allImage+=images.get(i)+",";
        }
        if (allImage.length() > 0) {
            allImage = allImage.substring(0,allImage.length()-1);
        }
        Log.i("allImage", city + "-" + area + "-" + street);
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // An update is keyed by the record's recruitid and a new post by the user id; only one
            // of the two is ever put.
            if (isUpdate){
                hashMap.put("recruitid",mRecruitInfo.getRecruitid());
            }else {
                hashMap.put("userid",userId);
            }
            // Free-text values are URL-encoded as UTF-8 before going into the map, while picture,
            // city, region and street are put as they stand.
            hashMap.put("recruittitle", URLEncoder.encode(biaoti.getText().toString(), "utf-8"));
            hashMap.put("releasename", URLEncoder.encode(mingcheng.getText().toString(), "utf-8"));
            hashMap.put("publishAddress", URLEncoder.encode(dizhi.getText().toString(), "utf-8"));
            hashMap.put("jobRequirements", URLEncoder.encode(edtContent.getText().toString().replace("\n", "</br>"), "utf-8"));
            hashMap.put("telephone", URLEncoder.encode(call.getText().toString(), "utf-8"));
            hashMap.put("picture", allImage);
            hashMap.put("industry", URLEncoder.encode(industryText.getText().toString(), "utf-8"));
            hashMap.put("jobTitle", URLEncoder.encode(etJob.getText().toString(), "utf-8"));
            hashMap.put("corporateWelfare", URLEncoder.encode(corporateWelfare, "utf-8"));
            hashMap.put("payrollSystem", URLEncoder.encode(salarySystem.getText().toString(), "utf-8"));
            hashMap.put("city", city);
            hashMap.put("region", area);
            hashMap.put("street", street);
            hashMap.put("wages", URLEncoder.encode(thePrice.getText().toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String path;
        // The flag picks the endpoint, matching the recruitid or userid key chosen above.
        if (isUpdate){
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/updateByRecruit.do?", hashMap);
        }else {
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/insertRecruit.do?", hashMap);
        }
        // The response body is only logged, so any reply that reaches onSuccess is treated as a
        // completed submission.
        HttpUtil.doGetUn(path, "AD_ADD_Job", new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                if(isUpdate){
                    showShortToastByString(getString(R.string.text_update_success));
                    // Only edits set RESULT_OK; a new post finishes with the activity's default
                    // result, RESULT_CANCELED.
                    setResult(RESULT_OK);
                }else {
                    showShortToastByString(getString(R.string.text_release_finish));
                }
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // Failure keeps the screen open with all entered data so the user can resubmit.
                showShortToastByString("提交失败，请检查网络后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area:
                selectArea();
                break;
            case R.id.rl_good:
                // Starts empty on each opening and no item is pre-ticked, so confirming replaces
                // goodMessages with only what was ticked in this dialog, while cancelling leaves
                // the earlier choice untouched.
                final List<String> selected = new ArrayList<>();
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(welfareText.getHint())
                        .setNegativeButton(getString(R.string.text_common_cancel), null)
                        .setPositiveButton(getString(R.string.text_sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        goodMessages.clear();
                                        goodMessages.addAll(selected);
                                        String strOther = "";
                                        for (int i = 0; i < goodMessages.size(); i++) {
                                            strOther += goodMessages.get(i)+" ";
                                        }
                                        // Items are joined with a trailing space, e.g. "Meals
                                        // Housing ", which only needs to be non-empty for
                                        // releaseInfo's check.
                                        welfareText.setText(strOther);
                                    }
                                }
                        ).setMultiChoiceItems(welfare, null, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    selected.add(welfare[which]);
                                } else {
                                    // Unticking removes one matching entry, keeping selected equal
                                    // to the ticked set.
                                    selected.remove(welfare[which]);
                                }
                            }
                        }).create();
                dialog.show();
                break;
            case R.id.rl_industry:
                // Plain item lists apply a choice as soon as it is tapped and close, with no
                // confirm step; the job and pay-system pickers below work the same way.
                AlertDialog industryDialog = new AlertDialog.Builder(this).setTitle(industryText.getHint())
                        .setItems(industry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                industryText.setText(industry[which]);
                            }
                        }).create();
                industryDialog.show();
                break;
            case R.id.rl_job:
                AlertDialog jobDialog = new AlertDialog.Builder(this).setTitle(etJob.getHint())
                        .setItems(zhiye, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etJob.setText(zhiye[which]);
                            }
                        }).create();
                jobDialog.show();
                break;
            case R.id.rl_rules:
                AlertDialog rulesDialog = new AlertDialog.Builder(this).setTitle(salarySystem.getHint())
                        .setItems(systemText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                salarySystem.setText(systemText[which]);
                            }
                        }).create();
                rulesDialog.show();
                break;
        }
    }

    /**
     * The confirm callback may run after the dialog closes, and it overwrites city, area and
     * street together, so all three always come from the same choice.
     */
    private void selectArea() {
        AreaDialog areaDialog = new AreaDialog(this);
        areaDialog.showWXLogDialog();
        areaDialog.setOnConfirmListener(new AreaDialog.ConfirmListener() {
            @Override
            public void onConfirm(String citys, String areas, String streetss) {
                city = citys;
                street = streetss;
                area = areas;
                Log.i("allImage", city + "-" + area + "-" + street);
                // AreaDialog reports a missing street as the text "null", which is then left out
                // of the display but still stored in street and sent as the "street" parameter.
                if (street.equals("null")) {
                    yewuquyuText.setText(city + "-" + area);
                } else {
                    yewuquyuText.setText(city + "-" + area + "-" + street);
                }
            }
        });
    }

    /**
     * Handles the result of the image picker started with request code 50.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == RESULT_OK) {
            // Replaces both the list and the prefix with the returned values, so the picker's list
            // becomes the full set sent as "picture".
            images = data.getStringArrayListExtra("image");
            imageUrl = data.getStringExtra("imageUrl");
            // With an empty returned list, the previously shown image and the visibility of
            // imageAdd are left as they were.
            if (images.size() > 0) {
                Glide.with(this).load(imageUrl + images.get(0)).into(imageSelect);
                imageAdd.setVisibility(View.GONE);
            }
        }
    }
}
