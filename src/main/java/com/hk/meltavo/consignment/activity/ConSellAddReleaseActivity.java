/*
 * Shows a form where a seller lists an item for consignment, or edits a listing passed in by the
 * caller, and posts it to the server. initData reads the string arrays, the stored join id, the
 * user id and the edit-mode flag. findById binds the views, and initView then fills them from the
 * passed ConStoreInfo when editing. Picker dialogs set both a label and a numeric code field, and
 * the image screen returns file names plus a URL prefix. applyData checks every required field,
 * builds one JSON object from the labels and codes, and calls the add or the amend endpoint
 * depending on isUpdate.
 */
package com.hk.meltavo.consignment.activity;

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
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.cooperate.advertising.UpImageActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LastInputEditText;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.AreaDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄卖 卖家发布产品界面
 */
public class ConSellAddReleaseActivity extends BaseHeadActivity {

    private ConStoreInfo mConStoreInfo;
    /**
     * Set once in initData from the "isUpdate" intent extra and never changed afterwards; it
     * chooses prefilling in initView, the extra consignment_id key, the endpoint and what happens
     * after a successful post.
     */
    private boolean isUpdate;

    @Override
    protected void setContentView() {
        // The true flag goes to BaseHeadActivity's setContentView overload, which keeps the shared
        // header used by setTitle and showGreen in initView.
        setContentView(R.layout.activity_con_sell_add_release, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Falls back to 0 when no join id is stored; the value is sent unchanged as
        // consignment_join_id.
        consignmentJoinId = (int) SpUtil.get(this, "consignmentJoinId", 0);
        // Each picker dialog lists one of these arrays, and initView indexes them to turn stored
        // codes back into labels, so the array order must match the codes the server keeps.
        incidentalInformation = getResources().getStringArray(R.array.incidental_information);
        isThereAnyFlaw = getResources().getStringArray(R.array.Is_there_any_flaw);
        oldAndNewDegree = getResources().getStringArray(R.array.Old_and_new_degree);
        deliveryModeText = getResources().getStringArray(R.array.Delivery_mode_list1);
        type = getResources().getStringArray(R.array.Product_category_list);
        overseasMailOrder = getResources().getStringArray(R.array.Overseas_mail_order);
        moneyBackGuarantee = getResources().getStringArray(R.array.money_back_guarantee_list);
        // The picker codes start at 0 on every open; a dialog pick later stores its index plus
        // one.
        mailOrder = 0;
        settlementWay = 0;
        guarantee = 0;
        flaw = 0;
        otherMessages = new ArrayList<>();
        // Long.valueOf throws NumberFormatException if the id text is not numeric, so a
        // non-numeric id stops the screen during setup.
        userId = Long.valueOf(new DENGLI_I(this).getUserId());
        images = new ArrayList<>();
        // In edit mode the caller must also supply the ConStoreInfo parcelable; the next lines
        // dereference it without a null check.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            mConStoreInfo = getIntent().getParcelableExtra("ConStoreInfo");
            // The listing's image URL prefix is kept so the image screen and the preview can build
            // full URLs from bare file names.
            imageUrl = mConStoreInfo.getImageUrl();
        }
    }

    private TextView tvIndustry, tvLeftAddress, tvSettlement, tvMoneyGuarantee, tvAbroad, tvDegree, tvFlaw, tvOtherMessage;
    private EditText etContent;// 商品描述
    private LastInputEditText etFlaw, etSellPrice, etBuyAge, etBuyPrice, etTitle,etAddress,etPlace;

    private ImageView imageSelect;//添加图片
    private TextView imageAdd;//平铺的加号

    @Override
    protected void findById() {
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvLeftAddress = (TextView) findViewById(R.id.tv_left_address);
        tvSettlement = (TextView) findViewById(R.id.tv_settlement);
        TextView fabu = (TextView) findViewById(R.id.fabu);
        tvMoneyGuarantee = (TextView) findViewById(R.id.tv_money_guarantee);
        tvDegree = (TextView) findViewById(R.id.tv_degree);
        tvFlaw = (TextView) findViewById(R.id.tv_flaw);
        tvOtherMessage = (TextView) findViewById(R.id.tv_other_message);
        tvAbroad = (TextView) findViewById(R.id.tv_abroad);
        etContent = (EditText) findViewById(R.id.et_content);
        etFlaw = (LastInputEditText) findViewById(R.id.et_flaw);
        etSellPrice = (LastInputEditText) findViewById(R.id.et_sell_price);
        etBuyAge = (LastInputEditText) findViewById(R.id.et_buy_age);
        etBuyPrice = (LastInputEditText) findViewById(R.id.et_buy_price);
        etAddress = (LastInputEditText) findViewById(R.id.et_address);
        etTitle = (LastInputEditText) findViewById(R.id.et_title);
        etPlace = (LastInputEditText) findViewById(R.id.et_place);

        //添加图片
        imageSelect = (ImageView) findViewById(R.id.image_select);
        imageAdd = findViewById(R.id.image_add);
        // Opens the image screen with request code 50, which onActivityResult handles; the current
        // names and prefix are passed so the user edits the existing set instead of starting over.
        imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ConSellAddReleaseActivity.this, UpImageActivity.class);
                if (ConSellAddReleaseActivity.this.images != null){
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("isUpdate", true);
                    intent.putStringArrayListExtra("image", ConSellAddReleaseActivity.this.images);
                }else {
                    intent.putExtra("isUpdate", false);
                }
                // Sent to UpImageActivity under the key "type"; this screen always passes 2.
                intent.putExtra("type",2);
                // 50 must match the case in onActivityResult, or the chosen images are never read
                // back.
                startActivityForResult(intent,50);
            }
        });
        //发布
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyData();
            }
        });
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.con_release));
        // Edit mode copies every stored value into the form, so the user can publish again without
        // filling any field a second time.
        if (isUpdate) {
            tvLeftAddress.setText(mConStoreInfo.getStorage_place());
            // Both branches store the same value, so each code field simply takes the stored code.
            if(mConStoreInfo.getMail_order()==0){
                mailOrder = mConStoreInfo.getMail_order();
            }else {
                mailOrder = mConStoreInfo.getMail_order();
            }
            if(mConStoreInfo.getSettlement_way()==0){
                settlementWay = mConStoreInfo.getSettlement_way();
            }else {
                settlementWay = mConStoreInfo.getSettlement_way();
            }
            if(mConStoreInfo.getGuarantee()==0){
                guarantee = mConStoreInfo.getGuarantee();
            }else {
                guarantee = mConStoreInfo.getGuarantee();
            }
            if(mConStoreInfo.getFlaw()==0){
                flaw = mConStoreInfo.getFlaw();
            }else {
                flaw = mConStoreInfo.getFlaw();
            }
            if(mConStoreInfo.getStore_kind_id()==0){
                industryType = mConStoreInfo.getStore_kind_id();
            }else {
                industryType = mConStoreInfo.getStore_kind_id();
            }
            Log.i("mConStoreInfo",""+mConStoreInfo.getStore_kind_id());
            // Stored kind ids 0 and 1 index the type array directly, and higher ids are shifted
            // down by two, which undoes goodType's which + 2. For example, picking item 0 stores
            // 2, and reopening shows type[0].
            if(mConStoreInfo.getStore_kind_id()==0||mConStoreInfo.getStore_kind_id()==1){
                tvIndustry.setText(type[mConStoreInfo.getStore_kind_id()]);
            }else {
                tvIndustry.setText(type[mConStoreInfo.getStore_kind_id()-2]);
            }
            // Codes 1 and up were saved as index + 1 by the pickers, so one is subtracted; code 0
            // is shown as the first label. The same rule holds for guarantee, mail order and flaw
            // below.
            if(mConStoreInfo.getSettlement_way()==0){
                tvSettlement.setText(deliveryModeText[mConStoreInfo.getSettlement_way()]);
            }else {
                tvSettlement.setText(deliveryModeText[mConStoreInfo.getSettlement_way()-1]);
            }
            if(mConStoreInfo.getGuarantee()==0){
                tvMoneyGuarantee.setText(moneyBackGuarantee[mConStoreInfo.getGuarantee()]);
            }else {
                tvMoneyGuarantee.setText(moneyBackGuarantee[mConStoreInfo.getGuarantee()-1]);
            }
            if(mConStoreInfo.getMail_order()==0){
                tvAbroad.setText(overseasMailOrder[mConStoreInfo.getMail_order()]);

            }else {
                tvAbroad.setText(overseasMailOrder[mConStoreInfo.getMail_order()-1]);

            }
            // The condition is stored as its label text, not as a code, so it is shown directly.
            tvDegree.setText(mConStoreInfo.getOld_new());
            if(mConStoreInfo.getFlaw()==0){
                tvFlaw.setText(isThereAnyFlaw[mConStoreInfo.getFlaw()]);
            }else {
                tvFlaw.setText(isThereAnyFlaw[mConStoreInfo.getFlaw()-1]);
            }

            tvOtherMessage.setText(mConStoreInfo.getAttach_message());
            etAddress.setText(mConStoreInfo.getSite());
            etTitle.setText(mConStoreInfo.getTitle());
            etBuyAge.setText(mConStoreInfo.getYear());
            etPlace.setText(mConStoreInfo.getYear());
            etBuyPrice.setText(mConStoreInfo.getBuy_fare());
            etSellPrice.setText(mConStoreInfo.getSell_fare());
            etFlaw.setText(mConStoreInfo.getFlaw_describe());
            etContent.setText(mConStoreInfo.getStore_describe());
            // etPlace is set from getPlace last, so the place value is the one left in the field.
            etPlace.setText(mConStoreInfo.getPlace());
            // The server keeps the images as one comma-joined string. String.split drops trailing
            // empty parts, so a value such as "a.jpg,b.jpg," written by applyData comes back as
            // two names.
            String[] sArray = mConStoreInfo.getStore_image().split(",");
            Collections.addAll(images, sArray);
            if (images.size() > 0){
                // The preview URL is the prefix followed by the first file name; the plus
                // placeholder is hidden once a picture is shown.
                Glide.with(this).load(mConStoreInfo.getImageUrl() + images.get(0)).into(imageSelect);
                imageAdd.setVisibility(View.GONE);
            }

        }
    }


    private AreaDialog areaDialog;
    /**
     * Filled by region's confirm callback; only the joined label in tvLeftAddress is sent as
     * storage_place.
     */
    private String city = null, area = null, street;
    String[] type;//产品类型
    private int consignmentJoinId;
    /**
     * Holds the picked index plus two (see goodType), so type[0] is sent as 2.
     */
    private int industryType;//产品类型
    String[] overseasMailOrder;//海外邮购
    String[] moneyBackGuarantee;//退款担保
    String[] oldAndNewDegree;//新旧程度
    String[] isThereAnyFlaw;//是否有瑕疵
    String[] incidentalInformation;//附加信息
    String[] deliveryModeText;//交货方式
    private int mailOrder;//海外邮购
    private int settlementWay;//结算方式
    private int guarantee;//退款担保
    private int flaw;//是否有瑕疵
    /**
     * Collects the labels ticked in the extra-information dialog in tick order;
     * incidentalInformation clears it on every open.
     */
    private List<String> otherMessages;

    /**
     * Checks the fields in screen order and stops at the first empty one, showing that view's hint
     * as a toast. Only the flaw description may be left empty. It then joins the image names,
     * builds the JSON request and posts it.
     */
    private void applyData() {

        String storeName = tvIndustry.getText().toString();
        if ("".equals(storeName)) {
            showShortToastByString(tvIndustry.getHint());
            return;
        }
        String storagePlace = tvLeftAddress.getText().toString();
        if ("".equals(storagePlace)) {
            showShortToastByString(tvLeftAddress.getHint());
            return;
        }
        String settlementStr = tvSettlement.getText().toString();
        if ("".equals(settlementStr)) {
            showShortToastByString(tvSettlement.getHint());
            return;
        }
        String mailOrderStr = tvAbroad.getText().toString();
        if ("".equals(mailOrderStr)) {
            showShortToastByString(tvAbroad.getHint());
            return;
        }
        String title = etTitle.getText().toString();
        if ("".equals(title)) {
            showShortToastByString(etTitle.getHint());
            return;
        }
        String site = etAddress.getText().toString();
        if ("".equals(site)) {
            showShortToastByString(etAddress.getHint());
            return;
        }
        String buyFare = etBuyPrice.getText().toString();
        if ("".equals(buyFare)) {
            showShortToastByString(etBuyPrice.getHint());
            return;
        }
        String sellFare = etSellPrice.getText().toString();
        if ("".equals(sellFare)) {
            showShortToastByString(etSellPrice.getHint());
            return;
        }
        String year = etBuyAge.getText().toString();
        if ("".equals(year)) {
            showShortToastByString(etBuyAge.getHint());
            return;
        }
        String place = etPlace.getText().toString();
        if ("".equals(place)) {
            showShortToastByString(etPlace.getHint());
            return;
        }
        String flawDescribe = etFlaw.getText().toString();
        String storeDescribe = etContent.getText().toString();
        if ("".equals(storeDescribe)) {
            showShortToastByString(etContent.getHint());
            return;
        }
        String guaranteeStr = tvMoneyGuarantee.getText().toString();
        if ("".equals(guaranteeStr)) {
            showShortToastByString(tvMoneyGuarantee.getHint());
            return;
        }
        String flawStr = tvFlaw.getText().toString();
        if ("".equals(flawStr)) {
            showShortToastByString(tvFlaw.getHint());
            return;
        }
        String oldNew = tvDegree.getText().toString();
        if ("".equals(oldNew)) {
            showShortToastByString(tvDegree.getHint());
            return;
        }
        String attachMessage = tvOtherMessage.getText().toString();
        if ("".equals(attachMessage)) {
            showShortToastByString(tvOtherMessage.getHint());
            return;
        }

        // At least one image is required; the list comes from initView or from the image screen.
        if (images.size()  == 0) {
            showShortToastByString(getString(R.string.toast_image_no));
            return;
        }
        // Each name is followed by a comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,", the same
        // form initView splits when editing.
        String allImage = "";
        for (int i = 0; i < images.size(); i++) {
            allImage += images.get(i)+",";
        }



        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_kind_id", industryType);
            jsonObject.put("consignment_join_id", consignmentJoinId);
            jsonObject.put("userId", userId);
            jsonObject.put("guarantee", guarantee);
            jsonObject.put("mail_order", mailOrder);
            jsonObject.put("flaw", flaw);
            jsonObject.put("settlement_way", settlementWay);
            // store_name is filled from the title field; the industry label read at the top is
            // used only for the empty check.
            jsonObject.put("store_name", title);
            jsonObject.put("storage_place", storagePlace);
            jsonObject.put("site", site);
            // The condition, the extra information and the storage place are sent as the visible
            // label text, while kind, guarantee, mail order, flaw and settlement are sent as the
            // numeric codes.
            jsonObject.put("old_new", oldNew);
            jsonObject.put("title", title);
            // year is sent as a number, so the buy-age field must hold only digits. Other text
            // makes Integer.valueOf throw NumberFormatException, which shows the field's hint and
            // stops the publish.
            jsonObject.put("year", Integer.valueOf(year));
            jsonObject.put("place", place);
            jsonObject.put("buy_fare", buyFare);
            jsonObject.put("sell_fare", sellFare);
            jsonObject.put("attach_message", attachMessage);
            jsonObject.put("flaw_describe", flawDescribe);
            jsonObject.put("store_describe", storeDescribe);
            jsonObject.put("store_image", allImage);
            if (isUpdate) {
                // Only edits carry consignment_id, which names the listing to change; new listings
                // have none.
                jsonObject.put("consignment_id", mConStoreInfo.getConsignment_id());
            }

        } catch (JSONException e) {
            // A JSON put failure is only printed and the request still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            showShortToastByString(etBuyAge.getHint());
            return;
        }
        LogUtil.i(jsonObject.toString());
        // The progress dialog must be showing before setContent is called on mCustomProgressDialog
        // below.
        showDialog();
        String path;
        if (isUpdate) {
            mCustomProgressDialog.setContent("修改中...");
            // 寄卖-修改店铺
            path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/amendConsignmentStoreInfo.do?";
        } else {
            mCustomProgressDialog.setContent("添加中...");
            // 寄卖-添加店铺
            path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/addConsignmentStore.do?";
        }

        // "con_add_store" is passed to HttpUtil as a tag for both endpoints; the VolleyInterface
        // subclass gets the result through these three callbacks.
        HttpUtil.doPostCon(path, "con_add_store", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // After an edit, RESULT_OK goes back to the caller with the original intent so it
                // can refresh. After a new listing, the user's listing screen is opened instead,
                // and this screen closes in both cases.
                if (isUpdate) {
                    showShortToastByString("修改成功");
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showShortToastByString("发布成功");
                    Intent intent = new Intent(ConSellAddReleaseActivity.this, ConSellMyReleaseActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Failures only dismiss the progress dialog, so the form and its values stay in
                // place for another try.
                dismissDialog();
            }

            @Override
            public void onStateError() {
                dismissDialog();
            }
        });
    }

    /**
     * 选择地区
     */
    public void region(View v) {
        // A new AreaDialog is built on each tap, so the last confirmed area replaces any earlier
        // one.
        areaDialog = new AreaDialog(this);
        areaDialog.showWXLogDialog();
        areaDialog.setOnConfirmListener(new AreaDialog.ConfirmListener() {
            @Override
            public void onConfirm(String city, String area, String street) {
                ConSellAddReleaseActivity.this.city = city;
                ConSellAddReleaseActivity.this.street = street;
                ConSellAddReleaseActivity.this.area = area;
                // AreaDialog reports a missing street as the literal text "null", which is left
                // out. Otherwise the label is "city-area-street".
                if (street.equals("null")) {
                    tvLeftAddress.setText(city + "-" + area);
                } else {
                    tvLeftAddress.setText(city + "-" + area + "-" + street);
                }
            }
        });
    }

    /**
     * 产品种类
     */
    public void goodType(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("产品种类")

                .setItems(type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Codes start at 2, offset from the dialog index; initView reverses this
                        // with its minus-two rule.
                        industryType = which + 2;
                        tvIndustry.setText(type[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 结算方式
     */
    public void deliveryMode(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.settlement_style))
                .setItems(deliveryModeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSettlement.setText(deliveryModeText[which]);
                        // The code is the index plus one, so the first option is sent as 1; the
                        // guarantee, mail-order and flaw pickers follow the same rule.
                        settlementWay = which + 1;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 退款担保
     */
    public void moneyBackGuarantee(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.Refund_Guarantee))

                .setItems(moneyBackGuarantee, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvMoneyGuarantee.setText(moneyBackGuarantee[which]);
                        guarantee = which + 1;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 海外邮购
     */
    public void overseasMailOrder(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.con_text_abroad_buy))

                .setItems(overseasMailOrder, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvAbroad.setText(overseasMailOrder[which]);
                        mailOrder = which + 1;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 产品新旧程度
     */
    public void oldAndNewDegree(View view) {
        // Only the label is kept here, with no code field, because applyData sends the condition
        // as tvDegree's text.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.degree))

                .setItems(oldAndNewDegree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvDegree.setText(oldAndNewDegree[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 是否有瑕疵
     */
    public void isThereAnyFlaw(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.text_is_flaw)

                .setItems(isThereAnyFlaw, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvFlaw.setText(isThereAnyFlaw[which]);
                        flaw = which + 1;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 附加信息
     */
    public void incidentalInformation(View v) {
        // The list is cleared and setMultiChoiceItems gets null checked states, so every opening
        // starts with nothing ticked. Cancelling after ticking leaves the old label on screen
        // while the list is empty.
        otherMessages.clear();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.incidental_information))

                .setNegativeButton("取消", null)
                .setPositiveButton(getString(R.string.text_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ticked labels are joined in tick order with a trailing comma. For
                        // example, ticking B then A gives "B,A,". The result replaces the field
                        // text only when confirmed.
                        String strOther = "";
                        for (int i = 0; i < otherMessages.size(); i++) {
                            strOther += otherMessages.get(i) + ",";
                        }
                        tvOtherMessage.setText(strOther);
                    }
                })

                .setMultiChoiceItems(incidentalInformation, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    otherMessages.add(incidentalInformation[which]);
                                } else {
                                    // Removal is by value, which takes out the first equal string,
                                    // so each label is present at most once.
                                    otherMessages.remove(incidentalInformation[which]);
                                }
                            }
                        }).create();
        dialog.show();

    }

    /**
     * images and imageUrl are set by initView when editing and replaced whole by onActivityResult;
     * the image tap and applyData read them.
     */
    private Long userId;
    private ArrayList<String> images;
    private String imageUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 50:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the old one instead of adding to it, and the
                    // returned prefix replaces imageUrl; a result without the "image" extra would
                    // make images null.
                    images= data.getStringArrayListExtra("image");
                    imageUrl = data.getStringExtra("imageUrl");
                    // When the returned list is empty, the old preview is left as it was.
                    if (images.size() > 0){
                        Glide.with(this).load(imageUrl + images.get(0)).into(imageSelect);
                        imageAdd.setVisibility(View.GONE);
                    }
                }
            // Case 50 has no break of its own and runs into default, which only breaks, so the
            // fall-through changes nothing.
            default:
                break;
        }
    }
}
