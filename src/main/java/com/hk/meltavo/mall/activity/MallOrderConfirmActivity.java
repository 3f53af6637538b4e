/*
 * Shows the items passed in by the caller for confirmation and submits them as one order. initData
 * reads the user id, total price and item list from the intent and builds the adapter, and
 * initView shows the items and the total. A tap on the balance view posts one JSON entry per item
 * to the order endpoint. On a parsable reply the returned order ids are stored in
 * HomeFrameActivity.shiji_id, the payment screen opens with the same total, and this screen
 * closes.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallConfirmOrderAdapter;
import com.hk.meltavo.mall.model.ShopListInfo;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderConfirmActivity extends BaseHeadActivity {
    /**
     * Static, so the list stays reachable from other classes; initData replaces it each time this
     * screen is created.
     */
    public static ArrayList<ShopListInfo> mShopListInfos;
    @BindView(R.id.rv_mall_confirm_order)
    RecyclerView mRvMallConfirmOrder;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_text_total)
    TextView mTvTextTotal;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    private MallConfirmOrderAdapter mMallConfirmOrderAdapter;
    private Long userId;
    /**
     * Order total from the caller. It is shown in the price view, sent as fare in every item entry
     * and passed on as the amount to pay.
     */
    private double goodsPrice;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        Intent intent = getIntent();
        // A missing extra yields 0 for both the user id and the total.
        userId = intent.getLongExtra("userId", 0);
        goodsPrice = intent.getDoubleExtra("allPrice", 0);
        mShopListInfos = intent.getParcelableArrayListExtra("shopListInfo");
        mMallConfirmOrderAdapter = new MallConfirmOrderAdapter(this, mShopListInfos);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("确认订单");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMallConfirmOrder.setLayoutManager(layoutManager);
        mRvMallConfirmOrder.setAdapter(mMallConfirmOrderAdapter);

        // Plain double concatenation, so 12.5 shows as "¥ 12.5" and 30 as "¥ 30.0".
        mTvGoodsPrice.setText("¥ " + goodsPrice);
    }


    @OnClick(R.id.tv_balance)
    public void onViewClicked() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObjects = null;
        // Each ShopListInfo becomes one entry of datalist, in list order; an empty list sends an
        // empty array.
        int size = mShopListInfos.size();
        try {
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = new JSONObject();
                ShopListInfo shopListInfo = mShopListInfos.get(i);
                Log.i("mShopListInfo", "" + mShopListInfos.get(i).getGobuya_number());
                jsonObject.put("purchasingId", mShopListInfos.get(i).getPurchasingId());
                jsonObject.put("sku_id", shopListInfo.getSku_id());
                jsonObject.put("store_join_id", shopListInfo.getStore_join_id());
                jsonObject.put("userId", userId);
                jsonObject.put("buy_num", mShopListInfos.get(i).getGobuya_number());
                jsonObject.put("address_id", shopListInfo.getAddress_id());
                // delivery_way is fixed at 1 for every item.
                jsonObject.put("delivery_way", 1);
                jsonObject.put("freight", "" + mShopListInfos.get(i).getFreight());
                // fare carries the whole order total in every entry, not a per-item share.
                jsonObject.put("fare", "" + goodsPrice);
                jsonObject.put("leave_word", "" + mShopListInfos.get(i).getLeave_word());
                jsonArray.put(jsonObject);
            }

            jsonObjects = new JSONObject();
            jsonObjects.put("datalist", jsonArray);
            Log.i("datalist", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObjects.toString());
        // The request is tagged MALL_GOODS_ORDER_ADD; the reply is handled in the callbacks below.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addGoodsOrderAdvanceORList.do", "MALL_GOODS_ORDER_ADD", jsonObjects,
                new VolleyInterface(MallOrderConfirmActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(final String result) {
                        LogUtil.i(result);
                        // An empty reply does nothing: no toast, no navigation, and the screen
                        // stays open for another tap.
                        if (!TextUtils.isEmpty(result)) {
                            Intent intent = new Intent(MallOrderConfirmActivity.this, PaymentActivy.class);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // advance_order_ids is read as a string; if it is absent,
                                // getString throws and the failure toast is shown instead of
                                // navigating.
                                String payOrderId = jsonObject.getString("advance_order_ids");
                                showShortToastByString("下单成功,请支付");
                                HomeFrameActivity.shiji_id = payOrderId;
                                // The payment screen receives payItem "7" and the total as text,
                                // while the order ids travel through the static
                                // HomeFrameActivity.shiji_id set above.
                                intent.putExtra("payItem", "7");
                                intent.putExtra("money", "" + goodsPrice);
                                startActivity(intent);
                                // finish() after startActivity removes this screen, so going back
                                // from payment does not return here.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showShortToastByString("下单失败");
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network errors are only logged; the user sees no message.
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {

                    }

                });
    }

}
