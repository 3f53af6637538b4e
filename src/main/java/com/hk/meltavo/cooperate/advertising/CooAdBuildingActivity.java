/*
 * Screen for composing a building rental or sale listing and posting it to the server, either as a
 * new listing or as an edit of a BuildingInfo passed in the intent. initData reads the intent
 * extras and the picker string arrays, and findById, which relies on isUpdate, rentToBuy and
 * mBuildingInfo from it and so must run after it, binds the views and, when editing, fills them
 * from the listing. Picker dialogs write their choice straight into TextViews, and picture choice
 * goes through UpImageActivity and comes back in onActivityResult. gehttp then reads those
 * TextViews back, checks them, and posts either to the insert or to the update endpoint.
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
import com.hk.meltavo.pagingdvertising.model.BuildingInfo;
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

public class CooAdBuildingActivity extends BaseHeadActivity {
    EditText edt_content;
    TextView image_add;
    EditText dizhi;
    EditText zhuzhing;
    EditText mianji;
    EditText call;
    EditText biaoti;
    TextView fabu;
    TextView sojia;
    ImageView image_select;
    /**
     * Each array is loaded in initData and backs one picker dialog: welfare for renovation,
     * industry for building type, daixisoujian for orientation, paizao_daoqir for the incidental
     * multi-choice, nianjian_daoqir for room count, homeResources for source and roomHeight for
     * floor.
     */
    String[] welfare;
    String[] industry;
    String[] daixisoujian;
    String[] paizao_daoqir;
    String[] nianjian_daoqir;
    String[] homeResources;
    String[] roomHeight;
    TextView fanyuan;
    TextView welfare_text;
    TextView industry_text;
    TextView etTest_s;
    TextView yewuquyu_text;
    TextView position_text;
    TextView paizao_daoqi_shijian;
    TextView nianjian_text;
    TextView roomHeight_text;
    /**
     * Region label sent as the city parameter; gehttp derives it from the area text on every
     * submit.
     */
    String fuli;
    /**
     * Set only when the area dialog is confirmed; edit mode does not fill it from mBuildingInfo.
     */
    private String street;
    /**
     * Prefix joined with an image name to load the preview; empty for a new listing until the
     * upload screen returns one.
     */
    private String imageUrl;
    /**
     * Picture names, joined with commas into the picture parameter; onActivityResult replaces the
     * whole list.
     */
    private ArrayList<String> images;

    /**
     * Chooses edit or create mode: prefilling, resellId versus userid, the endpoint, the success
     * message and whether RESULT_OK is set.
     */
    private boolean isUpdate;
    private String userId;
    /**
     * Sent as rentorbuy; initView shows the rent title only for 1, and findById shows the selling
     * label only for 2.
     */
    private int rentToBuy;
    /**
     * Items ticked in the currently open incidental dialog; only copied to otherMessages_text on
     * confirm.
     */
    private List<String> otherMessages;
    /**
     * Confirmed incidental items; this is the list gehttp actually sends.
     */
    private List<String> otherMessages_text;
    private BuildingInfo mBuildingInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_ad_building, true);

    }

    @Override
    protected void initData(Bundle saveInstance) {
        // The lists are created here because findById adds the stored incidental items and
        // pictures to them when editing.
        otherMessages = new ArrayList<String>();
        otherMessages_text = new ArrayList<>();
        images = new ArrayList<>();
        welfare = getResources().getStringArray(R.array.welfare_list_sell);
        daixisoujian = getResources().getStringArray(R.array.daixisoujian_list_sell);
        industry = getResources().getStringArray(R.array.industry_list_sell);
        paizao_daoqir = getResources().getStringArray(R.array.paizao_daoqir_list_sell);
        nianjian_daoqir = getResources().getStringArray(R.array.nianjian_daoqir_list_sell);
        homeResources = getResources().getStringArray(R.array.home_resources);
        roomHeight = getResources().getStringArray(R.array.roomHeight);
        userId = new DENGLI_I(this).getUserId();
        // Without the extra this defaults to create mode.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            imageUrl = getIntent().getStringExtra("imageUrl");
            mBuildingInfo = getIntent().getParcelableExtra("BuildingInfo");
            // Edit mode requires the BuildingInfo extra, since getRentorbuy on a missing one
            // throws a NullPointerException; the rent-or-sell value then comes from the listing,
            // not from a rentToBuy extra.
            rentToBuy = mBuildingInfo.getRentorbuy();
        } else {
            imageUrl = "";
            // A missing rentToBuy extra gives 0, which findById treats as rent and initView treats
            // as sale.
            rentToBuy = getIntent().getIntExtra("rentToBuy", 0);
        }
    }

    @Override
    protected void findById() {
        edt_content = (EditText) findViewById(R.id.edt_content);
        fanyuan = (TextView) findViewById(R.id.fanyuan);
        dizhi = (EditText) findViewById(R.id.dizhi);
        zhuzhing = (EditText) findViewById(R.id.zhuzhing);
        mianji = (EditText) findViewById(R.id.mianji);
        call = (EditText) findViewById(R.id.call);
        biaoti = (EditText) findViewById(R.id.biaoti);
        fabu = (TextView) findViewById(R.id.fabu);
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is only triggered here; gehttp validates before any request is made.
                gehttp();
            }
        });
        etTest_s = (TextView) findViewById(R.id.etTest_s);
        sojia = (TextView) findViewById(R.id.sojia);
        if (rentToBuy == 2) {
            sojia.setText(R.string.selling);
        } else {
            sojia.setText(R.string.rent_money);
        }

        image_add = (TextView) findViewById(R.id.image_add);
        welfare_text = (TextView) findViewById(R.id.welfare_text);
        industry_text = (TextView) findViewById(R.id.industry_text);
        position_text = (TextView) findViewById(R.id.position);
        yewuquyu_text = (TextView) findViewById(R.id.yewuquyu_text);
        paizao_daoqi_shijian = (TextView) findViewById(R.id.paizao_daoqi_shijian);
        nianjian_text = (TextView) findViewById(R.id.nianjian_text);
        roomHeight_text = (TextView) findViewById(R.id.roomHeight);
        image_select = (ImageView) findViewById(R.id.image_select);

        image_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CooAdBuildingActivity.this, UpImageActivity.class);
                // Existing picture names are passed along so the upload screen starts from the
                // current selection.
                if (images != null) {
                    intent.putExtra("isUpdate", true);
                    intent.putStringArrayListExtra("image", images);
                } else {
                    intent.putExtra("isUpdate", false);
                }
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("type",1);
                // Request code 50 is the value onActivityResult checks for.
                startActivityForResult(intent, 50);
            }
        });

        if (isUpdate) {
            // area and city are seeded from the listing so an edit that does not reopen the area
            // dialog still sends a region.
            area = mBuildingInfo.getRegion();
            city = mBuildingInfo.getCity();
            welfare_text.setText(mBuildingInfo.getRenovation());
            edt_content.setText(mBuildingInfo.getHouseDescribe());
            roomHeight_text.setText(mBuildingInfo.getFloor());
            position_text.setText(mBuildingInfo.getOrientation());
            industry_text.setText(mBuildingInfo.getBuildingltype());
            // The area text is rebuilt as city-region because gehttp searches it to pick the fuli
            // label.
            yewuquyu_text.setText(mBuildingInfo.getCity() + "-" + mBuildingInfo.getRegion());
            String incidental = mBuildingInfo.getIncidental();
            // The stored incidental string wraps each item as "&item#", so dropping the first and
            // last characters and splitting on "#&" recovers the items. For example, "&a#&b#"
            // becomes "a#&b" and then ["a", "b"]. An empty or one-character value holds no items.
            if (incidental.length() > 1) {
                // A value like "&a#&b#" becomes "a#&b" and then ["a", "b"].
                String[] strArray = incidental.substring(1,incidental.length()-1).split("#&");
                // gehttp sends otherMessages_text, so the stored items are kept there until the
                // incidental dialog is confirmed again.
                Collections.addAll(otherMessages_text,strArray);
                // The prefill shows the items as "[a, b]", while a confirmed dialog shows them
                // space separated.
                paizao_daoqi_shijian.setText(Arrays.toString(strArray));
            }
            fanyuan.setText(mBuildingInfo.getHouseSource());
            dizhi.setText(mBuildingInfo.getHouseAddress());
            zhuzhing.setText(mBuildingInfo.getRent());
            mianji.setText(mBuildingInfo.getMeasure());
            call.setText(mBuildingInfo.getTelephone());
            biaoti.setText(mBuildingInfo.getResellTitle());
            nianjian_text.setText(mBuildingInfo.getRoom());
            // Pictures are stored comma-separated, the same format gehttp joins; split returns at
            // least one element even for an empty string, so get(0) below has an entry to read.
            String[] sArray = mBuildingInfo.getPicture().split(",");
            Collections.addAll(images, sArray);
            // The add hint is hidden once a preview image is loaded over it.
            image_add.setVisibility(View.GONE);
            Glide.with(this).load(imageUrl + images.get(0)).into(image_select);

        }

    }

    @Override
    protected void initView() {
        showGreen();
        if (rentToBuy == 1) {
            // Any value other than 1, including the default 0, takes the sale title.
            setTitle("楼宇出租");
        } else {
            setTitle("楼宇出售");
        }
    }

    /*装修情况 开始*/
    public void welfare_onclick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("装修情况")
                .setItems(welfare, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        welfare_text.setText(welfare[which]);
                    }
                }).create();
        dialog.show();
    }

    public void industry_onclick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("楼宇类型")
                .setItems(industry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        industry_text.setText(industry[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Orientation picker, filled from the daixisoujian array.
     */
    public void dulicheshuo(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("朝向")
                .setItems(daixisoujian, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position_text.setText(daixisoujian[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Room-count picker; its text is sent as room but gehttp does not require it.
     */
    public void inspection(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("房间数量")
                .setItems(nianjian_daoqir, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nianjian_text.setText(nianjian_daoqir[which]);
                    }
                }).create();
        dialog.show();
    }

    public void homeSourse(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("房源来自").setItems(homeResources,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fanyuan.setText(homeResources[which]);
                    }
                }).create();
        dialog.show();
    }

    public void roomHeight(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择层数").setItems(roomHeight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                roomHeight_text.setText(roomHeight[which]);

            }
        }).create();
        dialog.show();
    }

    /*附带消息 开始*/
    public void paizhao_daoqi(View v) {
        // Cleared before showing because the dialog opens with nothing ticked, so stale picks from
        // a cancelled dialog must not carry over.
        otherMessages.clear();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("附带消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str_Other = "";
                        // Confirming replaces the earlier items instead of adding to them;
                        // cancelling leaves otherMessages_text as it was.
                        otherMessages_text.clear();
                        int sizeMy = otherMessages.size();
                        // For example ticking a, then b, then unticking a leaves [b], so the text
                        // becomes "b ".
                        for (int i = 0; i < otherMessages.size(); i++) {
                            str_Other = str_Other + otherMessages.get(i) + " ";
                            otherMessages_text.add(otherMessages.get(i));
                        }
                        paizao_daoqi_shijian.setText(str_Other);
                        otherMessages.clear();
                    }
                })
                .setMultiChoiceItems(paizao_daoqir, null, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            otherMessages.add(paizao_daoqir[which]);
                        } else {
                            // Removing by value drops the first equal entry, which matches the
                            // single add made when it was ticked.
                            otherMessages.remove(paizao_daoqir[which]);
                        }


                    }
                })
                .create();
        dialog.show();
    }

    /*附带消息 结束*/

    /*营业区域 开始*/
    public void region(View v) {
        selectArea();
    }

    /**
     * city is stored but not sent; gehttp sends fuli as city and area as region.
     */
    private String city = null;
    private String area = null;

    private void selectArea() {
        AreaDialog areaDialog = new AreaDialog(CooAdBuildingActivity.this);
        areaDialog.showWXLogDialog();
        // The listener is attached after showing, so it only takes effect for a confirm that comes
        // after this call.
        areaDialog.setOnConfirmListener(new AreaDialog.ConfirmListener() {

            @Override
            public void onConfirm(String city, String area, String street) {
                CooAdBuildingActivity.this.city = city;
                CooAdBuildingActivity.this.street = street;
                CooAdBuildingActivity.this.area = area;
                // The dialog reports a missing street as the text "null", which is compared as a
                // string so only city-area is shown.
                if (street.equals("null")) {
                    yewuquyu_text.setText(city + "-" + area);
                } else {
                    yewuquyu_text.setText(city + "-" + area + "-" + street);
                }

            }
        });
    }

    /*营业区域 结束*/

    public void gehttp() {
        // Checks run in this order and stop at the first empty field, showing that field's hint as
        // the toast, so only one missing field is reported per tap. Room count, area and
        // incidental items are not checked.
        if ("".equals(welfare_text.getText().toString())) {
            showShortToastByString(welfare_text.getHint());
            return;
        } else if ("".equals(industry_text.getText().toString())) {
            showShortToastByString(industry_text.getHint());
            return;
        } else if ("".equals(edt_content.getText().toString())) {
            showShortToastByString(edt_content.getHint());
            return;
        } else if ("".equals(position_text.getText().toString())) {
            showShortToastByString(position_text.getHint());
            return;
        } else if ("".equals(call.getText().toString())) {
            showShortToastByString(call.getHint());
            return;
        } else if ("".equals(dizhi.getText().toString())) {
            showShortToastByString(dizhi.getHint());
            return;
        } else if ("".equals(zhuzhing.getText().toString())) {
            showShortToastByString(zhuzhing.getHint());
            return;
        } else if ("".equals(fanyuan.getText().toString())) {
            showShortToastByString(fanyuan.getHint());
            return;
        } else if ("".equals(roomHeight_text.getText().toString())) {
            showShortToastByString(roomHeight_text.getHint());
            return;
        } else if ("".equals(mianji.getText().toString())) {
            showShortToastByString(mianji.getHint());
            return;
        } else if ("".equals(biaoti.getText().toString())) {
            showShortToastByString(biaoti.getHint());
            return;
        } else if (yewuquyu_text.getText().toString().contains("香港")) {
            fuli = "香港地区";
        } else if (yewuquyu_text.getText().toString().contains("深圳")) {
            fuli = "深圳地区";
        } else {
            fuli = "深圳周边";
        }
        String otherMessage = "";
        // Walks the list backwards and wraps each item as "&item#", so [a, b] becomes "&b#&a#",
        // the form findById unpacks; an empty list sends an empty string.
        for (int i = otherMessages_text.size() - 1; i >= 0; i--) {
            otherMessage = otherMessage + "&" + otherMessages_text.get(i) + "#";
        }

        Log.i("otherMessage", otherMessage);

        String allImage = "";
        for (int i = 0; i < images.size(); i++) {
            allImage = allImage + images.get(i) + ",";
        }

        // drop the trailing comma; no pictures gives an empty list
        String allImage1 = allImage.isEmpty() ? "" : allImage.substring(0, allImage.length() - 1);

        Log.i("香港地区", fuli);

        // rentorbuy, city, region, street and picture go in as they are, while the free-text
        // fields are URL-encoded as UTF-8 first.
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            if (isUpdate) {
                // Edit requests identify the listing by resellId and send no userid; create
                // requests send only userid.
                hashMap.put("resellId", mBuildingInfo.getResellId() + "");
            } else {
                hashMap.put("userid", userId);
            }
            hashMap.put("rentorbuy", rentToBuy + "");
            hashMap.put("city", fuli);
            hashMap.put("region", area);
            hashMap.put("street", street);
            hashMap.put("buildingltype", URLEncoder.encode(industry_text.getText().toString(), "utf-8"));
            // Newlines are turned into "</br>" before encoding, so line breaks survive as markup.
            hashMap.put("houseDescribe", URLEncoder.encode(edt_content.getText().toString().replace("\n", "</br>"), "utf-8"));
            hashMap.put("orientation", URLEncoder.encode(position_text.getText().toString(), "utf-8"));
            hashMap.put("floor", URLEncoder.encode(roomHeight_text.getText().toString(), "utf-8"));
            hashMap.put("measure", URLEncoder.encode(mianji.getText().toString(), "utf-8"));
            hashMap.put("renovation", URLEncoder.encode(welfare_text.getText().toString(), "utf-8"));
            hashMap.put("incidental", URLEncoder.encode(otherMessage, "utf-8"));
            hashMap.put("room", URLEncoder.encode(nianjian_text.getText().toString(), "utf-8"));
            hashMap.put("telephone", URLEncoder.encode(call.getText().toString(), "utf-8"));
            hashMap.put("resellTitle", URLEncoder.encode(biaoti.getText().toString(), "utf-8"));
            hashMap.put("rent", URLEncoder.encode(zhuzhing.getText().toString(), "utf-8"));
            hashMap.put("houseAddress", URLEncoder.encode(dizhi.getText().toString(), "utf-8"));
            hashMap.put("houseSource", URLEncoder.encode(fanyuan.getText().toString(), "utf-8"));
            hashMap.put("picture", allImage1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String path;
        // The same parameter map goes to the update endpoint when editing and to the insert
        // endpoint otherwise.
        if (isUpdate) {
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/updateByBuildingl.do?", hashMap);
        } else {
            path = UrlUtil.getPathEn(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/insertBuildingl.do?", hashMap);
        }
        HttpUtil.doPostConsign(path, "AD_ADD_BUILD", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {

            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                if (isUpdate) {
                    showShortToastByString("修改成功");
                    // RESULT_OK is set only for edits, so the caller can tell an edit saved; the
                    // screen closes in both modes.
                    setResult(RESULT_OK);
                } else {
                    showShortToastByString("发布完成，可在分类广告中查看");
                }
                finish();
            }

            // On failure the screen stays open with all input kept, so the user can tap submit
            // again.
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
        // Other request codes and a cancelled upload screen leave images and imageUrl unchanged.
        if(requestCode==50 && resultCode==RESULT_OK){
            images = data.getStringArrayListExtra("image");
            imageUrl = data.getStringExtra("imageUrl");
            // An empty returned list still replaces images but leaves the old preview and hint on
            // screen.
            if(images.size() >0){

                Glide.with(this).load(imageUrl + images.get(0)).into(image_select);
                image_add.setVisibility(View.GONE);
            }
        }
    }
}
