/*
 * Shows one consignment order's details to either the buyer or the seller, and drives a single
 * bottom action that depends on the order state. initData reads the order id, state and role from
 * the launching Intent. initView covers the content with a loading view, labels the bottom button
 * and calls notifyData, whose callback fills every view from the parsed ConSellDetailInfo. A
 * button click goes to userState for buyers or updateState for sellers. These either send a
 * reminder, open the comment screen, or post the next state and close with RESULT_OK. orderState
 * is read once and is never changed here.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.model.ConSellDetailInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;

import java.text.MessageFormat;

public class ConSellOrderDetailActivity extends BaseHeadActivity {
    // 选择送货方式
    private String[] transportTypes;

    /**
     * Address block, hidden only when the order's way_type is 2.
     */
    RelativeLayout et_address_detail;
    private TextView tvState;
    private TextView tvNametel;
    private TextView tvAddress;
    private TextView tvLeaveMessage;
    private TextView tvNickname;
    private TextView tvGoodsName;
    private TextView tvGoodsBprice;
    private TextView tvGoodsAprice;
    private TextView tvGoodsAllPrice;
    private TextView tvFreightType;
    private TextView tvFreight;
    private TextView tvPayType;
    private TextView tvOrderId;
    private TextView tvTimeOrder;
    private TextView tvTimePay;
    private TextView tvTimeSend;
    private TextView tvTimeReceive;
    private ImageView ivGoods;
    private TextView tvBalance;
    /**
     * Each confirmation creates a new MyDialog and overwrites this reference; every onConfirm
     * listener dismisses whichever dialog is current.
     */
    private MyDialog mMyDialog;//  确认框
    /**
     * Wraps sl_main: replace swaps in the loading or error layout, restore brings the real content
     * back after a successful load.
     */
    private ViewReplacer mViewReplacer;

    /**
     * Taken from the Intent and never updated here, so labels and actions always reflect the state
     * at launch; after a seller update the screen finishes rather than reloading.
     */
    private int orderState;
    private int orderType;// 1为买家
    /**
     * Defaults to 0 when the extra is missing; it is the id used in all three request URLs.
     */
    private int consignmentIndentId;
    /**
     * Read only for buyers (orderType 1); for sellers these stay 0, and they are only forwarded to
     * the comment screen.
     */
    private int consignmentId;
    private int consignmentJoinId;
    /**
     * Replaced on each successful load; nothing outside notifyData's callback reads it.
     */
    private ConSellDetailInfo conSellDetailInfo;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_order_detail, true);
    }

    @Override
    protected void findById() {
        et_address_detail = (RelativeLayout) findViewById(R.id.et_address_detail);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvNametel = (TextView) findViewById(R.id.tv_nameTel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLeaveMessage = (TextView) findViewById(R.id.tv_leave_message);
        tvNickname = (TextView) findViewById(R.id.tv_nickName);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsBprice = (TextView) findViewById(R.id.tv_goods_bPrice);
        tvGoodsAprice = (TextView) findViewById(R.id.tv_goods_aPrice);
        tvGoodsAllPrice = (TextView) findViewById(R.id.tv_goods_all_price);
        tvFreightType = (TextView) findViewById(R.id.tv_freight_type);
        tvFreight = (TextView) findViewById(R.id.tv_freight);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvTimeOrder = (TextView) findViewById(R.id.tv_time_order);
        tvTimePay = (TextView) findViewById(R.id.tv_time_pay);
        tvTimeSend = (TextView) findViewById(R.id.tv_time_send);
        tvTimeReceive = (TextView) findViewById(R.id.tv_time_receive);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        // Built here because initView calls replace on it right away.
        mViewReplacer = new ViewReplacer(findViewById(R.id.sl_main));
    }

    @Override
    protected void initData(Bundle saveInstance) {
        transportTypes = getResources().getStringArray(R.array.Delivery_mode_list1);
        consignmentIndentId = getIntent().getIntExtra("consignmentIndentId", 0);
        orderState = getIntent().getIntExtra("orderState", 0);
        Log.i("orderState", orderState + "ＳＳ");
        orderType = getIntent().getIntExtra("orderType", 0);
        // Only the buyer flow needs these ids, since only buyers can open the comment screen.
        if (orderType == 1) {
            consignmentId = getIntent().getIntExtra("consignmentId", 0);
            consignmentJoinId = getIntent().getIntExtra("consignmentJoinId", 0);
        }
    }

    @Override
    protected void initView() {
        // Relies on findById and initData having already run, for the views and for orderType,
        // orderState and the order id.
        showGreen();
        if (orderType == 1) {
            setTitle(getString(R.string.order_detail));
        } else {
            setTitle(getString(R.string.order_sell_detail));
        }
        // The loading placeholder stays until notifyData's callbacks either restore the content or
        // switch to the error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        // The label depends only on the Intent values, so it is set before the request returns.
        setTextBalance();
        notifyData();
        // One button serves both roles; any orderType other than 1 is handled as the seller.
        tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType == 1) {//买家
                    userState();
                } else {
                    updateState();
                }

            }
        });
    }

    /**
     * 设置底部菜单文字
     */
    private void setTextBalance() {
        // content starts as null, so unmatched states leave the button with empty text, e.g.
        // seller state 0 or 4, or buyer state 5.
        String content = null;
        if (orderType == 1) {// 买家
            // Buyer states 0 and 1 share the reminder label, while the seller branch has no label
            // for state 0.
            if (orderState == 1 || orderState == 0) {
                content = getString(R.string.order_remind_delivery);
            } else if (orderState == 2) {
                content = getString(R.string.order_confirm_take_delivery);
            } else if (orderState == 3) {
                content = getString(R.string.text_comment);
            } else if (orderState == 4) {
                content = getString(R.string.text_add_comment);
            }
        } else {
            if (orderState == 1) {
                content = getString(R.string.text_accept);
            } else if (orderState == 2) {
                content = getString(R.string.text_send);
            } else if (orderState == 3) {
                content = getString(R.string.text_write);
            }
        }
        tvBalance.setText(content);
    }

    /**
     * 用户点击底部状态
     */
    private void userState() {

        // The branches match the labels set in setTextBalance, so the action always agrees with
        // the button text.
        if (orderState == 1 || orderState == 0) {// 提醒发货
            remindGoods(consignmentIndentId);
        } else if (orderState == 2) {// 确认收货
            String content = getString(R.string.dialog_confirm_goods);
            // Confirming only closes the dialog; this branch sends no request.
            mMyDialog = new MyDialog(ConSellOrderDetailActivity.this, content, 2);
            mMyDialog.show();
            mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                @Override
                public void onConfirm() {
                    mMyDialog.dismiss();
                }
            });
        } else if (orderState == 3) {// 评论
            Intent intent = new Intent(ConSellOrderDetailActivity.this, ConPublicCommentActivity.class);
            // type 1 opens a first comment and type 2 (state 4) a follow-up comment; both carry
            // the same three ids.
            intent.putExtra("type", 1);
            intent.putExtra("consignmentId", consignmentId);
            intent.putExtra("consignmentJoinId", consignmentJoinId);
            intent.putExtra("consignmentIndentId", consignmentIndentId);
            startActivity(intent);
        } else if (orderState == 4) {// 追评
            Intent intent = new Intent(ConSellOrderDetailActivity.this, ConPublicCommentActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("consignmentId", consignmentId);
            intent.putExtra("consignmentJoinId", consignmentJoinId);
            intent.putExtra("consignmentIndentId", consignmentIndentId);
            startActivity(intent);
        }
    }

    /**
     * 提醒卖家发货
     */
    private void remindGoods(int consignmentIndentId) {
        // The id is passed through String.valueOf so MessageFormat does not apply locale digit
        // grouping, which would turn 12345 into "12,345".
        String path = MessageFormat.format("{0}consignment_indent_id={1}",
                com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/remind.do?", String.valueOf(consignmentIndentId));
        LogUtil.i(path);
        // Every callback below dismisses this progress dialog, on success and on both failure
        // paths.
        showDialog();
        HttpUtil.doPostCon(path, "con_add_all_sell", null,
                new VolleyInterface(this, VolleyInterface.mListener
                , VolleyInterface.mErrorListener) {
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
     * 点击底部菜单状态
     */
    private void updateState() {
        // Only states 1 to 3 have a seller action; any other state returns before a dialog is
        // shown.
        String content = null;
        if (orderState == 1) {// 接单
            content = getString(R.string.dialog_confirm_accept);
        } else if (orderState == 2) {// 发货
            content = getString(R.string.dialog_confirm_send);
        } else if (orderState == 3) {
            content = getString(R.string.dialog_confirm_write);
        } else {
            return;
        }
        mMyDialog = new MyDialog(ConSellOrderDetailActivity.this, content, 2);
        mMyDialog.show();
        mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
            @Override
            public void onConfirm() {
                mMyDialog.dismiss();
                // Posts the next state as orderState + 1, e.g. state 2 (send) posts
                // indent_state=3. This int is formatted by MessageFormat as a number, which has no
                // effect on single-digit states.
                String path = MessageFormat.format("{0}consignment_indent_id={1}&indent_state={2}",
                        com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/updateIndentState.do?",
                        String.valueOf(consignmentIndentId), orderState + 1);
                LogUtil.i(path);
                showDialog();
                HttpUtil.doPostCon(path, "con_add_pay", null,
                        new VolleyInterface(ConSellOrderDetailActivity.this, VolleyInterface.mListener
                        , VolleyInterface.mErrorListener) {
                            @Override
                            public void onSuccess(String result) {
                                showShortToastByString("操作成功");
                                // Reports RESULT_OK to the launching screen and closes, instead of
                                // reloading this one.
                                setResult(RESULT_OK);
                                finish();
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
        });
    }

    /**
     * 加载订单信息
     */
    private void notifyData() {
        // Fetches the order details for consignmentIndentId; the success callback is the only
        // place the detail views are filled.
        String path = MessageFormat.format("{0}consignment_indent_id={1}",
                com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getSellerReceiving.do?",
                String.valueOf(consignmentIndentId));
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "con_add_pay", null,
                new VolleyInterface(this, VolleyInterface.mListener
                , VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        // The real content is restored before parsing, so the views are visible
                        // once they are filled.
                        mViewReplacer.restore();
                        Gson gson = new Gson();
                        conSellDetailInfo = gson.fromJson(result, ConSellDetailInfo.class);
                        // Status text is chosen by role and by the state from the Intent, not by
                        // any state in the response. Buyer states 0 and 1 show the same text and
                        // hide both the ship and receive times.
                        if (orderType == 1) {// 买家

                            if (orderState == 0) {
                                tvState.setText(getString(R.string.order_sell_wait_order_text));
                                tvTimeSend.setVisibility(View.GONE);
                                tvTimeReceive.setVisibility(View.GONE);
                            } else if (orderState == 1) {
                                tvState.setText(getString(R.string.order_sell_wait_order_text));
                                tvTimeSend.setVisibility(View.GONE);
                                tvTimeReceive.setVisibility(View.GONE);
                            } else if (orderState == 2) {
                                tvState.setText(getString(R.string.order_sell_wait_delivery_text));
                                // Buyer state 2 shows the ship time, while seller state 2 hides
                                // it; the receive time keeps its layout visibility in these
                                // branches.
                                tvTimeSend.setVisibility(View.VISIBLE);
                            } else if (orderState == 3) {
                                tvState.setText(getString(R.string.order_sell_wait_write_text));
                            } else if (orderState == 4) {
                                tvState.setText(getString(R.string.order_sell_write));
                            }
                        } else {// 卖家
                            if (orderState == 1) {
                                tvState.setText(getString(R.string.order_sell_wait_order));
                                tvTimeSend.setVisibility(View.GONE);
                                tvTimeReceive.setVisibility(View.GONE);
                            } else if (orderState == 2) {
                                tvState.setText(getString(R.string.order_sell_wait_delivery));
                                tvTimeSend.setVisibility(View.GONE);
                            } else if (orderState == 3) {
                                tvState.setText(getString(R.string.order_sell_wait_write));
                            } else if (orderState == 4) {
                                tvState.setText(getString(R.string.order_sell_write));
                            }
                        }

                        tvNametel.setText(conSellDetailInfo.getConsignee() + " " + conSellDetailInfo.getPhone());
                        tvAddress.setText(conSellDetailInfo.getAddress());
                        tvNickname.setText(conSellDetailInfo.getConsignee());
                        tvGoodsName.setText(conSellDetailInfo.getStore_name());
                        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set again next
                        // to the strike-through; this line shows the buy fare as a crossed-out
                        // price.
                        tvGoodsBprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvGoodsAprice.setText("¥" + conSellDetailInfo.getSell_fare());
                        tvGoodsBprice.setText("¥" + conSellDetailInfo.getBuy_fare());
                        // The total is the sell fare alone, because freight is shown as a fixed 0
                        // on the next line.
                        tvGoodsAllPrice.setText("¥" + conSellDetailInfo.getSell_fare());
                        tvFreight.setText("¥" + 0);
                        tvOrderId.setText(getString(R.string.order_id) + conSellDetailInfo.getOrder_num());
                        tvTimeOrder.setText(getString(R.string.order_time) + conSellDetailInfo.getCreate_time());
                        tvTimePay.setText(getString(R.string.order_pay_time) + conSellDetailInfo.getPay_time());
                        tvTimeReceive.setText(getString(R.string.order_accept_time) + conSellDetailInfo.getReceiving_time());
                        tvTimeSend.setText(getString(R.string.order_send_time) + conSellDetailInfo.getShipments_time());
                        tvLeaveMessage.setText(conSellDetailInfo.getLeave_word());

                        // 付款方式
                        if (conSellDetailInfo.getPay_way().equals("1")) {
                            tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_99));
                        } else if (conSellDetailInfo.getPay_way().equals("2")) {
                            tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_other));
                        } else if (conSellDetailInfo.getPay_way().equals("3")) {
                            tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_cash));
                        }
                        // 显示图片
                        String sArray[] = conSellDetailInfo.getImage().split(",");
                        Glide.with(mContext).load(conSellDetailInfo.getImageUrl() + sArray[0])
                                .into(ivGoods);


                        // way_type 1 and 2 take their labels from transportTypes[0] and [1], and 3
                        // uses the abroad-purchase string; only 2 hides the address block.
                        if (conSellDetailInfo.getWay_type() == 1) {
                            tvFreightType.setText(transportTypes[0] + ":");
                        } else if (conSellDetailInfo.getWay_type() == 2) {
                            tvFreightType.setText(transportTypes[1] + ":");
                            et_address_detail.setVisibility(View.GONE);
                        } else if (conSellDetailInfo.getWay_type() == 3) {
                            tvFreightType.setText(getString(R.string.con_text_abroad_buy) + ":");
                        }


                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The error layout replaces the loading one, so no partly filled content
                        // is shown.
                        mViewReplacer.replace(R.layout.layout_view_error);
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {
                        mViewReplacer.replace(R.layout.layout_view_error);
                    }
                });
    }
}
