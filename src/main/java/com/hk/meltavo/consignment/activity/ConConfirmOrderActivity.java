/*
 * Shows a consignment order for confirmation and submits it. The item, settlement way, seller name
 * and, unless the settlement way is 2, a delivery address all come from intent extras read in
 * initData. initView fills the views bound in findById from those fields, so both must have run
 * first. Tapping the balance view posts the order as JSON. On a non-negative response code it
 * stores the new indent id in a static field of HomeFrameActivity and opens PaymentActivy with the
 * sale price.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.consignment.model.ConIndentId;
import com.hk.meltavo.consignment.model.ConsignmentIndentInfo;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyUnInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄售订单确认页面
 */
public class ConConfirmOrderActivity extends BaseHeadActivity {
    private TextView tvGoodsBPrice;
    private TextView tvGoodsAPrice;
    private TextView tvNameTel;
    private TextView tvAddress;
    private TextView tvGoodsName;
    private TextView tvMoneyGuarantee;
    private TextView tvGoodsAllPrice;
    private TextView tvFreight;
    private TextView tv_balance;
    private TextView tv_name;
    private TextView tvType;

    private EditText et_leave_message;

    private RelativeLayout dizhi;

    /**
     * Read from the "SettlementWay" extra, default 0. Values 1, 2 and 3 each pick a delivery label
     * with ¥0 freight, and 2 also means no address is used. Any other value leaves the label and
     * freight views as the layout defines them.
     */
    private int settlementWay; //结算方式
    private Long userId;
    private ImageView ivGoods;

    /**
     * Stays null when settlementWay is 2, because it is never read then; every use sits behind the
     * same settlementWay != 2 check.
     */
    private AddressInfo mAddressInfo;
    private ConsignmentIndentInfo mConsignmentIndentInfo;
    /**
     * moneyTypes[0] is shown when guarantee is 1, otherwise moneyTypes[1]; transportTypes[0] and
     * [1] label settlement ways 1 and 2.
     */
    private String[] moneyTypes;
    private String[] transportTypes;
    private String nickName;
    private String sellName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_confirm_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // The current user's name is sent as "nickname" in the order, while sellName is only
        // displayed.
        nickName = new DENGLI_I(this).getUserName();
        mConsignmentIndentInfo = getIntent().getParcelableExtra("ConStoreInfo");
        settlementWay = getIntent().getIntExtra("SettlementWay", 0);
        sellName = getIntent().getStringExtra("nickName");
        if(settlementWay != 2) {
            mAddressInfo = getIntent().getParcelableExtra("AddressInfo");
        }
        // Falls back to 0L when nothing is stored; the cast assumes any stored value is a Long.
        userId = (Long)SpUtil.get(this, "userId", 0L);
        moneyTypes = getResources().getStringArray(R.array.money_back_guarantee_list);
        transportTypes = getResources().getStringArray(R.array.Delivery_mode_list1);
    }

    @Override
    protected void findById() {
        dizhi = (RelativeLayout) findViewById(R.id.dizhi);
        tvGoodsBPrice = (TextView) findViewById(R.id.tv_goods_bPrice);
        tvGoodsAllPrice = (TextView) findViewById(R.id.tv_goods_all_price);
        tvGoodsAPrice = (TextView) findViewById(R.id.tv_goods_aPrice);
        tvFreight = (TextView) findViewById(R.id.tv_freight);
        tvType = (TextView) findViewById(R.id.tv_type);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tvNameTel = (TextView) findViewById(R.id.tv_nameTel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvMoneyGuarantee = (TextView) findViewById(R.id.tv_money_guarantee);
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        et_leave_message = (EditText) findViewById(R.id.et_leave_message);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.text_confirm_order));
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is included to keep the
        // struck-through original price smoothed.
        tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvGoodsBPrice.setText("¥" + mConsignmentIndentInfo.getBuy_fare());
        tvGoodsAPrice.setText("¥" + mConsignmentIndentInfo.getSell_fare());
        // The total equals the sell fare because every branch below sets the freight to ¥0.
        tvGoodsAllPrice.setText("¥" + mConsignmentIndentInfo.getSell_fare());
        if(settlementWay != 2) {
            tvNameTel.setText(mAddressInfo.getConsignee() + " " + mAddressInfo.getPhone());
            tvAddress.setText(mAddressInfo.getLocation() + mAddressInfo.getAddress());
        }else{
            dizhi.setVisibility(View.GONE);
        }
        tv_name.setText(sellName);
        tvGoodsName.setText(mConsignmentIndentInfo.getStore_name());
        if(mConsignmentIndentInfo.getGuarantee() == 1){
            tvMoneyGuarantee.setText(moneyTypes[0]);
        }else {
            tvMoneyGuarantee.setText(moneyTypes[1]);
        }

        if(settlementWay == 1){
            tvType.setText(transportTypes[0] + ":");
            tvFreight.setText("¥0");
        }else if(settlementWay == 2){
            tvType.setText(transportTypes[1] + ":");
            tvFreight.setText("¥0");
        }else if (settlementWay == 3){
            tvType.setText(getString(R.string.con_text_abroad_buy) + ":");
            tvFreight.setText("¥0");
        }

        // The URL is the image base joined to the first image name, so getImage() must hold at
        // least one entry or get(0) throws.
        Glide.with(this).load(mConsignmentIndentInfo.getImageUrl() + mConsignmentIndentInfo.getImage().get(0)).into(ivGoods);

        // Each tap sends its own order request.
        tv_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAddOrder();
            }
        });
    }

    /**
     * Builds the order body from the fields read in initData and posts it, with a progress dialog
     * open until either callback closes it. On success the reply is parsed as ConIndentId.
     */
    private void userAddOrder(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);                   //用户id
            jsonObject.put("consignment_id", Long.valueOf(mConsignmentIndentInfo.getConsignment_id())); //寄售id
            jsonObject.put("consignment_join_id", mConsignmentIndentInfo.getConsignment_join_id()); //参与id
            // With settlement way 2 there is no address, so site id 0 and an empty site string are
            // sent instead.
            if(settlementWay != 2) {
                jsonObject.put("consignment_site_id", mAddressInfo.getAddress_id());                //寄售地址id
                jsonObject.put("site", mAddressInfo.getAddress());                //寄售现场地址
            }else{
                jsonObject.put("consignment_site_id", 0);                //寄售地址id
                jsonObject.put("site", "");                //寄售现场地址
            }
            jsonObject.put("nickname", nickName);                     //购买者名字
            jsonObject.put("store_name", mConsignmentIndentInfo.getStore_name());                     //商品名
            jsonObject.put("buy_fare", mConsignmentIndentInfo.getBuy_fare());                  //寄售商品原价
            jsonObject.put("sell_fare", mConsignmentIndentInfo.getSell_fare());  //寄售商品现价
            // The final amount equals sell_fare because the freight sent is always "0".
            jsonObject.put("fare", mConsignmentIndentInfo.getSell_fare());   //最终寄卖金额
            jsonObject.put("freight", "0");//运费
            jsonObject.put("store_size", 1);  //商品大小
            jsonObject.put("way_type", settlementWay);   //结算方式
            jsonObject.put("image", mConsignmentIndentInfo.getStore_image());        //商品图片
            jsonObject.put("leave_word", et_leave_message.getText().toString());   //订单留言
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showDialog();
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostConsign(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/addUserIndent.do?",
                "con_add_order", jsonObject, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        Gson gson = new Gson();
                        ConIndentId conIndentId = gson.fromJson(result, ConIndentId.class);
                        // Only a code of 0 or more counts as success; a negative code leaves the
                        // user here with the dialog closed and nothing shown.
                        if (conIndentId.getCode() >= 0) {
                            Intent intent = new Intent(ConConfirmOrderActivity.this, PaymentActivy.class);
                            // Prefixing "" turns the numeric indent id into a String for the
                            // static field. The payment screen itself gets payItem "6" and the
                            // money as extras.
                            HomeFrameActivity.shiji_id = "" + conIndentId.getConsignment_indent_id();
                            intent.putExtra("payItem", "6");
                            intent.putExtra("money", mConsignmentIndentInfo.getSell_fare());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissDialog();
                        LogUtil.i(error.toString());
                    }
                });
    }

}
