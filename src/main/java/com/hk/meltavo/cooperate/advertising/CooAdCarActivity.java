/*
 * Runs a form for publishing a new vehicle-sale advertisement or, when started with isUpdate true,
 * editing one passed as a VehicleInfo extra. initData reads the picker string arrays and intent
 * extras, and findById binds the views; initView needs both to have run, since it prefills the
 * form from mVehicleInfo in update mode and wires the submit and image listeners. The picker
 * handlers and selectArea write choices into text views and the city/area/street fields, and
 * onActivityResult replaces the image list returned by UpImageActivity. releaseInfo validates the
 * form, builds a parameter map and posts it to an insert or update endpoint chosen by isUpdate.
 */
package com.hk.meltavo.cooperate.advertising;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.hk.meltavo.model.VehicleInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.dialog.AreaDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 广告
 */
public class CooAdCarActivity extends BaseHeadActivity {
    TextView nianjian_text;
    TextView welfare_text;
    TextView industry_text;
    TextView yewuquyu_text;
    TextView fabu;
    TextView position_text;//制造年份
    TextView paizao_daoqi_shijian;//牌照到期
    TextView image_add;//添加图片
    RelativeLayout sources_of_the_vehicle;//车辆来源
    EditText pailiang;//排量
    EditText gongli;//公里
    EditText source;//来源
    EditText price;//价格
    EditText dizhi;//地址
    EditText call;//电话
    EditText edt_content;//内容
    /**
     * Each array is loaded in initData and backs one selection dialog; the dialog's which index is
     * read straight back from the same array, so items and lookup must stay in the same order.
     */
    String[] welfare, industry, paizao_daoqir, nianjian_daoqir, daixisoujian, Sources_of_the;
    private ImageView image_select;
    /**
     * Holds bare image names, not full URLs; they are shown by prefixing imageUrl and joined with
     * commas for the picture parameter.
     */
    private ArrayList<String> images;
    /**
     * Prefix placed before image names for Glide; it starts empty for a new ad and is replaced by
     * the value UpImageActivity returns.
     */
    private String imageUrl;
    private String userId;
    /**
     * Selects prefilling, the recruitId or userid parameter, the endpoint and the success
     * behaviour.
     */
    private boolean isUpdate;
    /**
     * Set from mVehicleInfo in update mode or by the area dialog; releaseInfo does not send this
     * field, because its city parameter is derived from yewuquyu_text instead.
     */
    private String city = null;
    private String area = null;
    /**
     * Stays null in update mode unless the area dialog is confirmed, and is sent as the street
     * parameter unchanged.
     */
    private String street;
    EditText biaoti;
    /**
     * Assigned only in update mode, so initView and releaseInfo read it only behind an isUpdate
     * check.
     */
    private VehicleInfo mVehicleInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_ad_car, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        Sources_of_the = getResources().getStringArray(R.array.Sources_of_the);
        welfare = getResources().getStringArray(R.array.welfare_list_Accoun);
        daixisoujian = getResources().getStringArray(R.array.daixisoujian_list_Accoun);
        industry = getResources().getStringArray(R.array.industry_list_Accn);
        paizao_daoqir = getResources().getStringArray(R.array.paizao_daoqir_list_Accoun);
        nianjian_daoqir = getResources().getStringArray(R.array.nianjian_daoqir_list_Accoun);
        // The user id is sent only when creating a new ad; updates identify the record by
        // recruitId instead.
        userId = new DENGLI_I(this).getUserId();
        images = new ArrayList<>();
        // A missing extra defaults to false, which means a new ad; the empty imageUrl then makes
        // the Glide path just the bare image name.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate){
            imageUrl = getIntent().getStringExtra("imageUrl");
            mVehicleInfo = getIntent().getParcelableExtra("VehicleInfo");
        }
        else
            imageUrl = "";


    }

    @Override
    protected void findById() {
        welfare_text = (TextView) findViewById(R.id.welfare_text);
        industry_text = (TextView) findViewById(R.id.industry_text);
        position_text = (TextView) findViewById(R.id.position);
        yewuquyu_text = (TextView) findViewById(R.id.yewuquyu_text);
        nianjian_text = (TextView) findViewById(R.id.nianjian_text);
        paizao_daoqi_shijian = (TextView) findViewById(R.id.paizao_daoqi_shijian);
        fabu = (TextView) findViewById(R.id.fabu);
        pailiang = (EditText) findViewById(R.id.pailiang);
        gongli = (EditText) findViewById(R.id.gongli);
        source = (EditText) findViewById(R.id.source);
        price = (EditText) findViewById(R.id.price);
        dizhi = (EditText) findViewById(R.id.dizhi);
        call = (EditText) findViewById(R.id.call);
        edt_content = (EditText) findViewById(R.id.edt_content);
        biaoti = (EditText) findViewById(R.id.biaoti);
        image_add = (TextView) findViewById(R.id.image_add);
        image_select = (ImageView) findViewById(R.id.image_select);
        sources_of_the_vehicle = (RelativeLayout) findViewById(R.id.sources_of_the_vehicle);
        // The picker fills the editable source field, so the user may pick a listed source or type
        // a different one.
        sources_of_the_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(CooAdCarActivity.this).setTitle("车辆来源").setItems(Sources_of_the, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                source.setText(Sources_of_the[which]);
                            }
                        }).create();
                dialog.show();
            }
        });


    }

    @Override
    protected void initView() {
        showGreen();
        this.setTitle("车辆买卖");
        // Prefill needs mVehicleInfo from initData and the views bound in findById.
        if (isUpdate){
            area = mVehicleInfo.getRegion();
            city = mVehicleInfo.getCity();
            // Shown as city-region, the same two-part form selectArea produces when no street is
            // chosen.
            yewuquyu_text.setText(mVehicleInfo.getCity()+"-"+mVehicleInfo.getRegion());
            industry_text.setText(mVehicleInfo.getBrand());
            position_text.setText(mVehicleInfo.getProductionTime());
            welfare_text.setText(mVehicleInfo.getStall());
            nianjian_text.setText(mVehicleInfo.getLimited());
            paizao_daoqi_shijian.setText(mVehicleInfo.getLicenseplate());
            pailiang.setText(mVehicleInfo.getDisplacement());
            // Appending "" turns the value into a String, so setText receives text.
            gongli.setText(mVehicleInfo.getRunningKilometers()+"");
            source.setText(mVehicleInfo.getVehicleProvenance());
            price.setText(mVehicleInfo.getPrice());
            dizhi.setText(mVehicleInfo.getVehicleAddress());
            call.setText(mVehicleInfo.getTelephone());
            edt_content.setText(mVehicleInfo.getVehicleDescription());
            biaoti.setText(mVehicleInfo.getRecruitTitle());
            // 拆分图片
            String image[] = mVehicleInfo.getPicture().split(",");
            java.util.Collections.addAll(images, image);
            image_add.setVisibility(View.GONE);
            // split always returns at least one element, so get(0) exists; only the first image is
            // previewed, and an empty picture string loads just imageUrl.
            Glide.with(this).load(imageUrl + images.get(0)).into(image_select);
        }
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseInfo();
            }
        });
        image_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CooAdCarActivity.this, UpImageActivity.class);
                // UpImageActivity gets the current list and prefix so it can edit existing images;
                // a non-null but empty list still sends isUpdate true.
                if (images != null) {
                    intent.putExtra("isUpdate", true);
                    intent.putStringArrayListExtra("image", images);
                    intent.putExtra("imageUrl", imageUrl);

                } else {
                    intent.putExtra("isUpdate", false);
                }
                intent.putExtra("type", 1);
                // Request code 50 is the one onActivityResult matches to take the returned images.
                startActivityForResult(intent, 50);
            }
        });


    }

    /**
     * Shows the transmission-type list; the chosen entry goes into welfare_text, which releaseInfo
     * requires and sends as stall.
     */
    public void welfare_onclick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("变速类型").setItems(welfare, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        welfare_text.setText(welfare[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Shows the brand list; the choice fills industry_text, sent as brand.
     */
    public void industry_onclick(View v) {
        AlertDialog industryDialog = new AlertDialog.Builder(this).setTitle("车辆品牌").setItems(industry, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        industry_text.setText(industry[which]);
                    }
                }).create();
        industryDialog.show();
    }

    /**
     * Shows the manufacturing-year list; the choice fills position_text, sent as productionTime.
     */
    public void dulicheshuo(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("制造年份").setItems(daixisoujian, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position_text.setText(daixisoujian[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 牌照到期日
     *
     * @param v
     */
    public void paizhao_daoqi(View v) {
        // The choice is sent as licenseplate, but releaseInfo does not check this field, so it may
        // be submitted empty.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("政府车牌到期日").setItems(paizao_daoqir, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paizao_daoqi_shijian.setText(paizao_daoqir[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 年检到期日
     *
     * @param v
     */
    public void inspection(View v) {
        // The choice fills nianjian_text, sent as limited; releaseInfo requires it to be
        // non-empty.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("年检到期日").setItems(nianjian_daoqir, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nianjian_text.setText(nianjian_daoqir[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 地区
     *
     * @param v
     */
    public void region(View v) {
        selectArea();
    }

    /**
     * The dialog is shown before the confirm listener is attached; the values only change when the
     * user confirms.
     */
    private void selectArea() {
        AreaDialog areaDialog = new AreaDialog(CooAdCarActivity.this);
        areaDialog.showWXLogDialog();
        areaDialog.setOnConfirmListener(new AreaDialog.ConfirmListener() {
            @Override
            public void onConfirm(String city, String area, String street) {
                /** 区域选择 **/
                CooAdCarActivity.this.city = city;
                CooAdCarActivity.this.street = street;
                CooAdCarActivity.this.area = area;
                // The literal string "null" marks that no street was chosen; the label then drops
                // the street part, but the street field still keeps "null" and is sent.
                if (street.equals("null")) {
                    yewuquyu_text.setText(city + "-" + area);
                } else {
                    yewuquyu_text.setText(city + "-" + area + "-" + street);
                }
            }
        });
    }



    /**
     * Checks fields in a fixed order and stops at the first empty one, showing that field's hint
     * as the toast, so each hint also serves as the error message.
     */
    public void releaseInfo() {
        if ("".equals(industry_text.getText().toString())) {
            Toast.makeText(this,industry_text.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(position_text.getText().toString())) {
            Toast.makeText(this, position_text.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(welfare_text.getText().toString())) {
            Toast.makeText(this, welfare_text.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(dizhi.getText().toString())) {
            Toast.makeText(this, dizhi.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(price.getText().toString())) {
            Toast.makeText(this, price.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(biaoti.getText().toString())) {
            Toast.makeText(this, biaoti.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(pailiang.getText().toString())) {
            Toast.makeText(this, pailiang.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(gongli.getText().toString())) {
            Toast.makeText(this, gongli.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(source.getText().toString())) {
            Toast.makeText(this, source.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(dizhi.getText().toString())) {
            Toast.makeText(this, dizhi.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }


        if ("".equals(call.getText().toString())) {
            Toast.makeText(this, call.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(edt_content.getText().toString())) {
            Toast.makeText(this, edt_content.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(nianjian_text.getText().toString())) {
            Toast.makeText(this, nianjian_text.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }


        // Joins the image names with commas and trims the last one, e.g. [a, b] gives "a,b,",
        // which becomes "a,b"; an empty list leaves "".
        String allImage1 = "";
        for (int i = 0; i < images.size(); i++) {
            allImage1 += images.get(i) + ",";
        }
        if (allImage1.length() > 0) {
            allImage1 = allImage1.substring(0, allImage1.length() - 1);
        }
        // The city parameter comes from the displayed region text: text containing 香港 gives 香港地区,
        // text containing 深圳 gives 深圳地区, and anything else, including an empty label, gives 深圳周边.
        String fuli;
        if (yewuquyu_text.getText().toString().contains("香港")) {
            fuli = "香港地区";
        } else if (yewuquyu_text.getText().toString().contains("深圳")) {
            fuli = "深圳地区";
        } else {
            fuli = "深圳周边";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // Exactly one of recruitId or userid goes into the map, matching the update or insert
            // endpoint chosen below.
            if (isUpdate) {
                hashMap.put("recruitId", mVehicleInfo.getRecruitId() + "");// 汽车ID
            } else {
                hashMap.put("userid", userId);
            }
            hashMap.put("recruitTitle", biaoti.getText().toString());// 标题
            hashMap.put("stall", welfare_text.getText().toString());
            hashMap.put("brand", industry_text.getText().toString());
            hashMap.put("productionTime", position_text.getText().toString() + "");// 制造年份
            hashMap.put("publishAddress", dizhi.getText().toString());
            hashMap.put("telephone", call.getText().toString());
            hashMap.put("displacement", pailiang.getText().toString());// 排量
            hashMap.put("runningKilometers", gongli.getText().toString());// 公里数
            hashMap.put("licenseplate", paizao_daoqi_shijian.getText().toString());// 牌照到期日
            hashMap.put("vehicleProvenance", source.getText().toString());// 来源
            hashMap.put("price", price.getText().toString());// 价格
            // Newlines become </br> before encoding, e.g. "a\nb" becomes "a</br>b", then
            // "a%3C%2Fbr%3Eb"; this is the only value URL-encoded here.
            hashMap.put("vehicleDescription", URLEncoder.encode(edt_content.getText().toString().replace("\n", "</br>"), "utf-8"));// 车描述
            hashMap.put("picture", allImage1);// 图片
            hashMap.put("limited", nianjian_text.getText().toString());// 年检到期日
            hashMap.put("vehicleAddress", dizhi.getText().toString());// 地址

            hashMap.put("city", fuli);
            hashMap.put("region", area);
            hashMap.put("street", street);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The parameters go into the URL through getPathEn, and the request body argument is null.
        String path;
        if (isUpdate)
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/updataByVehicle.do?", hashMap);
        else
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/insertVehicle.do?", hashMap);
        // The progress dialog is dismissed in both callbacks.
        showDialog();
        HttpUtil.doPostConsign(path, "AD_ADD_Car", null, new VolleyUnInterface(CooAdCarActivity.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i( result );
                dismissDialog();
                // Only an update sets RESULT_OK, so the caller can tell an edit succeeded; both
                // cases close the form.
                if (isUpdate) {
                    showShortToastByString("修改成功");
                    setResult(RESULT_OK);
                } else
                    showShortToastByString("发布完成，可在分类广告中查看");
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                // The activity stays open with the form intact, so the user can retry.
                dismissDialog();
                LogUtil.i( error.toString() );
                showShortToastByString("提交失败，请检查网络后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result is handled; the preview and the add hint change only when
        // at least one image comes back.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            images = data.getStringArrayListExtra("image");// 当前的图片
            imageUrl = data.getStringExtra("imageUrl");
            if (images.size() > 0) {
                Glide.with(CooAdCarActivity.this).load(imageUrl + images.get(0)).into(image_select);
                image_add.setVisibility(View.GONE);
            }
        }
    }
}
