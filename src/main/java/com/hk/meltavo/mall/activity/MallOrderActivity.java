/*
 * Shows the current user's order list, filtered by a state code taken from the launching Intent,
 * and handles the actions offered on each row. The list is loaded with the user id and state in
 * the query string. A ViewReplacer swaps the list for loading, empty or error layouts while this
 * happens. Row buttons report a numeric action type. Cancelling and confirming receipt first ask
 * for confirmation in a dialog. Reminding the seller to ship is sent at once. Confirming receipt
 * reloads the whole list afterwards. The adapter shares mGoodsOrderInfos, which is refilled in
 * place on each load.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.consignment.activity.ConSellOrderDetailActivity;
import com.hk.meltavo.consignment.model.ConOrderInfo;
import com.hk.meltavo.mall.adapter.MallOrderAdapter;
import com.hk.meltavo.mall.model.GoodsOrderInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;
import com.hk.meltavo.myself.Mywo.StopPublicCommentActivity;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderActivity extends BaseHeadActivity {
    private GRecyclerView rvMallOrder;
    private ArrayList<GoodsOrderInfo> mGoodsOrderInfos;
    private MallOrderAdapter mMallOrderAdapter;
    private String userId;
    private MyDialog mMyDialog;
    private ViewReplacer mViewReplacer;
    /**
     * Order state filter sent as indent_state; 0 when the launching Intent carries no "state"
     * extra.
     */
    private int state;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mall_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mGoodsOrderInfos = new ArrayList<>();
        mMallOrderAdapter = new MallOrderAdapter(this, mGoodsOrderInfos);
        DENGLI_I dengliI=new DENGLI_I(this);
        userId=dengliI.getUserId();
        state = getIntent().getIntExtra("state", 0);
    }

    @Override
    protected void findById() {
        rvMallOrder = (GRecyclerView) findViewById(R.id.rv_mall_order);
        // Wraps the list so notifyData can put placeholder layouts in its place and later restore
        // it.
        mViewReplacer = new ViewReplacer(rvMallOrder);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        setTitle(getString(R.string.text_con_order));
        rvMallOrder.setLayoutManager(layoutManager);
        rvMallOrder.setAdapter(mMallOrderAdapter);

        mMallOrderAdapter.setOnItemClickListener(new MallOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                if (type == 1) {//取消订单
                    String content = getString(R.string.dialog_cancel_order);
                    // A new confirmation dialog is built for each tap; its confirm callback reads
                    // the order id at the clicked position only when the user confirms.
                    mMyDialog = new MyDialog(MallOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            cancelOrder(mGoodsOrderInfos.get(position).getOrderId());
                        }
                    });
                } else if (type == 2) {//提醒发货
                    remindGoods(mGoodsOrderInfos.get(position).getOrderId());
                } else if (type == 3) {//确认收货
                    String content = getString(R.string.dialog_confirm_goods);
                    mMyDialog = new MyDialog(MallOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            updateOrderState(mGoodsOrderInfos.get(position).getOrderId());
                        }
                    });
                } else if (type == 4) {//订单详情
                    Intent intent = new Intent(MallOrderActivity.this, MallOrderDetailActivity.class);
                    // The detail and comment screens get only a fixed type extra and no order id.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (type == 5) {//评论
                    Intent intent = new Intent(MallOrderActivity.this, StopPublicCommentActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Tapping the row itself, rather than a button, opens the consignment order detail
                // with request code 50.
                Intent intent = new Intent(MallOrderActivity.this, ConSellOrderDetailActivity.class);
                startActivityForResult(intent, 50);
            }
        });

        notifyData();
    }

    /**
     * 取消订单
     *
     * @param id 订单id
     */
    private void cancelOrder(int id) {

    }

    /**
     * 提醒发货
     *
     * @param id 订单id
     */
    private void remindGoods(int id) {
        // Sends the order id as a JSON body. A progress dialog is shown first, and every callback
        // dismisses it; only success shows a toast.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        showDialog();
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/remindGoods.do", "MALL_GOODS_REMIND", jsonObject,
                new VolleyInterface(MallOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        showShortToastByString(getString(R.string.toast_remind_success));
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissDialog();
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {
                        dismissDialog();
                    }
                });
    }
    /**
     * 查询订单列表
     */
    private void notifyData() {
        // Builds the address by placing the endpoint that ends in "?" at {0}, the user id at {1}
        // and the state at {2}. For example, state 0 gives
        // "...getSellerReceivingAll.do?userId=<id>&indent_state=0".
        String path = MessageFormat.format("{0}userId={1}&indent_state={2}",com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getSellerReceivingAll.do?", userId,state);
        LogUtil.i(path);
        // The loading layout stays until one of the three callbacks replaces it.
        mViewReplacer.replace(R.layout.layout_view_loading);
        HttpUtil.doPostCon(path, "con_add_all_sell", null, new VolleyInterface(
                MallOrderActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty body shows the empty layout and keeps the old rows in the hidden list.
                // A body that parses to an empty array instead restores the list with no rows.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<GoodsOrderInfo> goodsOrderInfos = gson.fromJson(result, new
                            TypeToken<ArrayList<GoodsOrderInfo>>() {
                            }.getType());
                    // Refilling the shared list in place keeps the adapter pointing at the same
                    // data.
                    mGoodsOrderInfos.clear();
                    mGoodsOrderInfos.addAll(goodsOrderInfos);
                    mMallOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // Both transport errors and state errors show the error layout in place of the
                // list.
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param id 订单id
     */
    private void updateOrderState(int id) {
        // Marks the order as received by sending goods_state=4 with the order and user ids in the
        // query string and no body.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataGoodsIndentAll.do?" + "orderId=" + id + "&userId=" + userId + "&goods_state=4";
        LogUtil.i(path);
        showDialog();
        HttpUtil.doPostCon(path, "MALL_GOODS_ORDER_UPDATE", null, new
                VolleyInterface(MallOrderActivity.this, VolleyInterface.mListener, VolleyInterface
                .mErrorListener) {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                showShortToastByString("收货成功");
                // Reloads the list after a successful update so the row shows its new state;
                // failures only close the progress dialog.
                notifyData();
            }

            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                dismissDialog();
            }
        });
    }

}
