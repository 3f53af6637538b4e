/*
 * Lets a user fill in a business-transfer advertisement and post it to the server, either as a new
 * listing or as an edit of an existing one. initData picks the mode from the isUpdate extra. When
 * editing, it keeps the passed ResellInfo and image base path, and initView copies that record
 * into the form. Dialog handlers fill the type, toilet, extra-message and area fields, and the
 * image picker screen returns the image list through onActivityResult. releaseInfo reads all of
 * this shared state, builds the request map and closes the screen once the server answers with
 * success.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.pagingdvertising.model.ResellInfo;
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

public class CooAdStoreActivity extends BaseHeadActivity {
    /**
     * Selected extra-message options, filled from the incoming record when editing or from the
     * multi-choice dialog; releaseInfo joins them into the incidental parameter.
     */
    private List<String> otherMessages;// 其它消息
    /**
     * Image names relative to imageUrl; replaced as a whole by the list the picker returns, and
     * joined with commas for the picture parameter.
     */
    private ArrayList<String> images;// 图片
    String[] welfare;
    String[] daixisoujian;// 独立厕所选项
    String[] industry;// 店铺类型
    private String userId;// 用户信息
    EditText biaoti;// 广告标题
    EditText jiaqian;// 转让费
    EditText zhujing;// 租金
    EditText mingcheng;// 名称
    EditText dizhi;// 地址
    EditText call;// 手机号
    EditText mianji;// 面积
    EditText edt_content;// 店铺经营内容
    private String imageUrl;
    TextView fabu;// 发布
    TextView image_add;// 添加 图片
    ImageView image_select;// 选择图片
    TextView welfare_text;// 附带消息
    TextView industry_text;// 店铺类型

    TextView position_text;// 独立厕所
    TextView yewuquyu_text;// 业务地区
    /**
     * city, area and street stay null until the area dialog confirms or an edited record supplies
     * them; only the dialog sets street.
     */
    private String city = null;// 地区
    private String street = null;
    private String area = null;
    /**
     * True when the caller is editing an existing record; it selects prefilling, the resellId key
     * and the update endpoint.
     */
    private boolean isUpdate ;
    private ResellInfo mResellInfo;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_ad_store,true);

    }

    @Override
    protected void initData(Bundle saveInstance) {
        otherMessages = new ArrayList<>();// 其它消息的集合
        images = new ArrayList<>();// 图片集合
        welfare = getResources().getStringArray(R.array.welfare_list_Negocios);
        daixisoujian = getResources().getStringArray(R.array.daixisoujian_list_Negocios);// 独立厕所选项
        industry = getResources().getStringArray(R.array.industry_list_Negocios);
        userId = new DENGLI_I(this).getUserId();
        // A missing extra defaults to false, so a plain launch posts a new listing.
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);
        if(isUpdate) {
            imageUrl = getIntent().getStringExtra("imageUrl");
            mResellInfo = getIntent().getParcelableExtra("ResellInfo");
        }else {
            // Empty base path when creating, so preview loads use the picked image names as they
            // are until onActivityResult supplies a base.
            imageUrl="";
        }

    }

    @Override
    protected void findById() {
        mianji = (EditText)findViewById(R.id.mianji);
        zhujing = (EditText)findViewById(R.id.zhujing);
        jiaqian = (EditText)findViewById(R.id.jiaqian);
        mingcheng = (EditText)findViewById(R.id.mingcheng);
        dizhi = (EditText)findViewById(R.id.dizhi);
        call = (EditText)findViewById(R.id.call);
        edt_content = (EditText)findViewById(R.id.edt_content);
        biaoti = (EditText)findViewById(R.id.biaoti);
        fabu = (TextView)findViewById(R.id.fabu);
        image_add = (TextView)findViewById(R.id.image_add);

        welfare_text = (TextView)findViewById(R.id.welfare_text);
        industry_text = (TextView)findViewById(R.id.industry_text);
        position_text = (TextView)findViewById(R.id.position);
        yewuquyu_text = (TextView)findViewById(R.id.yewuquyu_text);
        image_select = (ImageView)findViewById(R.id.image_select);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("生意转让");
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseInfo();
            }
        });
        // Prefilling needs initData to have stored mResellInfo and findById to have bound the
        // views.
        if(isUpdate){
            area = mResellInfo.getRegion();
            city = mResellInfo.getCity();
            yewuquyu_text.setText(mResellInfo.getCity()+"-"+mResellInfo.getRegion());//业务地区
            industry_text.setText(mResellInfo.getCommodityType());//行业
            position_text.setText(mResellInfo.getToilet());//独立厕所
            String incidental = mResellInfo.getIncidental();
            // incidental is stored in the form releaseInfo builds, with each option wrapped as
            // &option#. Cutting the first and last character and splitting on #& recovers the
            // options, e.g. "&B#&A#" becomes "B#&A" and then [B, A]. An empty value holds none.
            if (incidental.length() > 1) {
                String[] strArray = incidental.substring(1, incidental.length() - 1).split("#&");
                Collections.addAll(otherMessages, strArray);
                // Shown in list form, e.g. [B, A], whereas the dialog's confirm button shows the
                // options separated by spaces.
                welfare_text.setText(Arrays.toString(strArray));//福利
            }
            mianji.setText(mResellInfo.getMeasure());//面积
            zhujing.setText(mResellInfo.getRent());
            biaoti.setText(mResellInfo.getResellTitle());
            jiaqian.setText(mResellInfo.getTransferFee());
            mingcheng.setText(mResellInfo.getReleasename());
            dizhi.setText(mResellInfo.getCommodityAddress());
            call.setText(""+mResellInfo.getTelephone());
            edt_content.setText(mResellInfo.getCommodityDescribe());
            // picture is a comma-joined list, the same form releaseInfo sends; the first entry
            // becomes the preview, so at least one image is expected.
            String[] sArray = mResellInfo.getPicture().split(",");
            Collections.addAll(images, sArray);
            image_add.setVisibility(View.GONE);
            Glide.with(this).load(imageUrl+images.get(0)).into(image_select);
        }

        image_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CooAdStoreActivity.this, UpImageActivity.class);
                // images is created in initData, so the picker normally opens in update mode with
                // the current list to edit.
                if(images!=null){
                intent.putExtra("isUpdate",true);
                intent.putStringArrayListExtra("image",images);}else {
                    intent.putExtra("isUpdate",false);
                }
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("type", 1);
                // Request code 50 is the one onActivityResult checks before taking the returned
                // images.
                startActivityForResult(intent, 50);
            }
        });
    }
    /**
     * which indexes the same industry array the dialog lists, so the chosen label is shown and
     * later sent as commodityType.
     */
    public void industry_onclick(View v) {
        AlertDialog industryDialog = new AlertDialog.Builder(this).setTitle("店铺类型")
                .setItems(industry, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        industry_text.setText(industry[which]);
                    }
                }).create();
        industryDialog.show();
    }
    public void dulicheshuo(View v) {
        AlertDialog industryDialog = new AlertDialog.Builder(this).setTitle("独立厕所")
                .setItems(daixisoujian, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position_text.setText(daixisoujian[which]);
                    }
                }).create();
        industryDialog.show();
    }
    /**
     * Each opening starts a new list, matching the dialog, whose items all start unchecked
     * because null is passed for the checked states. Only the confirm button puts it in place.
     */
    public void welfare_onclick(View v) {
        final List<String> selected = new ArrayList<>();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("附带消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        otherMessages.clear();
                        otherMessages.addAll(selected);
                        String str_Other = "";
                        for (int i = 0; i < otherMessages.size(); i++) {
                            str_Other += otherMessages.get(i) + " ";
                        }
                        welfare_text.setText(str_Other);
                    }
                })
                .setMultiChoiceItems(welfare, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                // Checking adds the option text and unchecking removes the first
                                // equal entry, so the list follows the ticks in the order they
                                // were made.
                                if (isChecked) {// 添加
                                    selected.add(welfare[which]);

                                } else {// 移除
                                    selected.remove(welfare[which]);
                                }
                            }
                        }).create();
        dialog.show();
    }
    public void region(View v) {
        selectArea();
    }
    /**
     * The confirm listener is registered right after the dialog is shown, and it writes the chosen
     * values into the fields releaseInfo sends.
     */
    private void selectArea() {
        AreaDialog areaDialog = new AreaDialog(this);
        areaDialog.showWXLogDialog();
        areaDialog.setOnConfirmListener(new AreaDialog.ConfirmListener() {
            @Override
            public void onConfirm(String city, String area, String street) {
                CooAdStoreActivity.this.city = city;
                CooAdStoreActivity.this.street = street;
                CooAdStoreActivity.this.area = area;
                // A street given as the text "null" means none was picked, so only city-area is
                // shown, e.g. A-B instead of A-B-C.
                if (street.equals("null")) {
                    yewuquyu_text.setText(city
                            + "-" + area);
                } else {
                    yewuquyu_text.setText(city
                            + "-" + area
                            + "-" + street
                    );
                }
            }
        });
    }
    /**
     * Builds the request from the current form and shared state, picks the insert or update
     * endpoint and posts it; the screen closes only on success.
     */
    public void releaseInfo() {
        String fuli;

        //香港 深圳 周边
        if(yewuquyu_text.getText().toString().contains("香港")){
            fuli="香港地区";
        }else if(yewuquyu_text.getText().toString().contains("深圳")){
            fuli = "深圳地区";
        }else{
            fuli ="深圳周边";
        }
        String otherMessage = "";
        // Walks the list backwards and wraps each option as &option#, e.g. [A, B] gives "&B#&A#",
        // the form initView parses when editing.
        for (int i = otherMessages.size()-1; i >=0 ; i--) {
            otherMessage += "&"+otherMessages.get(i)+"#";
        }
        String allImage = "";
        for (int i = 0; i <images.size() ; i++) {
            allImage+=images.get(i)+",";
        }
        // Drops the trailing comma, e.g. "a.jpg,b.jpg," becomes "a.jpg,b.jpg"; an empty list
        // leaves an empty string.
        if (allImage.length() > 0) {
            allImage = allImage.substring(0,allImage.length()-1);
        }
        Log.i("region", "" + area);
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // An edit keys the request by the record id, and a new listing by the current user id.
            if(isUpdate){
                hashMap.put("resellId",""+mResellInfo.getResellId());
            }else {
                hashMap.put("userid", userId);
            }
            hashMap.put("city", fuli);
            hashMap.put("region", area);
            hashMap.put("street", street);
            hashMap.put("street", street);
            hashMap.put("commodityType", industry_text.getText().toString());
            // Line breaks become </br> before UTF-8 URL encoding, so the whole description travels
            // as one encoded value.
            hashMap.put("commodityDescribe", URLEncoder.encode(edt_content.getText().toString().replace("\n","</br>"),"utf-8"));
            hashMap.put("toilet", position_text.getText().toString());
            hashMap.put("picture", allImage);
            hashMap.put("incidental", URLEncoder.encode(otherMessage,"utf-8"));
            hashMap.put("measure", mianji.getText().toString());
            hashMap.put("telephone", call.getText().toString());
            hashMap.put("commodityAddress", dizhi.getText().toString());
            hashMap.put("releasename", mingcheng.getText().toString());
            hashMap.put("resellTitle", biaoti.getText().toString());
            hashMap.put("transferFee", jiaqian.getText().toString());
            hashMap.put("rent", zhujing.getText().toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String path="";
        // Both modes send the same map to different endpoints: the update path when editing, the
        // insert path otherwise.
        if(isUpdate){
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/updataByResell.do?",hashMap);
        }else {
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/insertResell.do?", hashMap);
        }
        HttpUtil.doPostConsign(path, "AD_ADD_Store", null,
                new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(result);
                        // Only an edit reports RESULT_OK, which lets a caller that started this
                        // screen for a result react; both modes then finish.
                        if(isUpdate){
                            showShortToastByString("修改成功");
                            setResult(RESULT_OK);
                        }else {
                            showShortToastByString("发布完成，可在分类广告中查看");
                        }
                        finish();
                    }
                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        showShortToastByString("提交失败，请检查网络后重试");
                    }
                });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with code 50 and confirmed with RESULT_OK replaces the image
        // list and base path. The preview shows the first image and hides the add prompt only when
        // the list is non-empty.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            images =  data.getStringArrayListExtra("image");
            imageUrl =  data.getStringExtra("imageUrl");
            if (images.size() > 0) {
                Glide.with(this).load(imageUrl
                        +images.get(0)).into(image_select);
                image_add.setVisibility(View.GONE);
            }
        }
    }
}
