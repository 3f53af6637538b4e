/*
 * Shows the details of one mall order and lets the user act on it according to the order's state.
 * initData reads the order id, state and type from the launching Intent. initView shows a loading
 * layout, labels the action button and calls notifyData, which posts the order id, parses the
 * reply with Gson into conSellDetailInfo, fills the views and then chains setAddress for the
 * delivery contact. Taps on the action button go to userState when orderType is 1 and to
 * updateState otherwise. orderState is shared by the button label, the status text and the
 * requests, and is advanced locally after a confirmed receipt.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.Mywo.StopPublicCommentActivity;
import com.hk.meltavo.mall.model.MallsellDetailInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MallSellOrderDetailActivity extends BaseHeadActivity {
    /**
     * Swaps the sl_main region between the loading or error layouts and the real content;
     * notifyData calls restore() on success to bring the content back.
     */
    private ViewReplacer mViewReplacer;

    private TextView tvState;
    private TextView tvNametel;
    private TextView tvNickname;
    private TextView tvAddress;
    private TextView tvGoodsName;
    TextView quantity;
    private TextView tvGoodsAprice;
    private TextView tvGoodsBprice;
    private TextView tvGoodsAllPrice;
    private TextView tvFreight;
    private TextView tvPayType;
    private TextView tvOrderId;
    private TextView tvTimeOrder;
    private TextView tvTimePay;
    private TextView tvTimeSend;
    private TextView tvTimeReceive;
    private TextView tvLeaveMessage;
    private TextView tvFreightType;
    /**
     * Delivery mode labels; index 0 is used for delivery_way "1" and index 1 for "2", so the array
     * order in resources matters.
     */
    private String[] transportTypes;
    private TextView tv_goods_area;
    private TextView tvBalance;
    private ImageView ivGoods;

    /**
     * Read from the Intent with default 0. It picks the button label, the status text, the dialog
     * text and which request runs; orderType 1 handles 0 to 4 for the button, other types only 1
     * to 3.
     */
    private int orderState;//订单状态
    /**
     * A value of 1 selects the order_detail title and the userState path; any other value selects
     * order_sell_detail and updateState.
     */
    private int orderType;//订单类型
    /**
     * Sent as orderId by remindGoods (through userState), updateState and notifyData; it stays 0
     * if the extra is missing.
     */
    private int consignmentIndentId;//委托订单id
    /**
     * Kept in a field so the anonymous confirm listener can dismiss it; each tap that needs
     * confirmation replaces it with a new dialog.
     */
    private MyDialog mMyDialog;
    /**
     * Null until notifyData succeeds; userState for states 2 to 4 and setAddress read it, so they
     * depend on the details having loaded.
     */
    private MallsellDetailInfo conSellDetailInfo;//订单信息
    private int consignmentId;
    private int consignmentJoinId;
    /**
     * Passed unchanged to the comment screen.
     */
    String goodsId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_order_detail, true);
    }

    @Override
    protected void findById() {
        quantity = (TextView) findViewById(R.id.quantity);
        tv_goods_area = (TextView) findViewById(R.id.tv_goods_area);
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
        // Must exist before initView calls replace, so findById has to run before initView.
        mViewReplacer = new ViewReplacer(findViewById(R.id.sl_main));

    }

    @Override
    protected void initData(Bundle saveInstance) {
        transportTypes = getResources().getStringArray(R.array.Delivery_mode_list1);
        // Missing extras fall back to 0 for every int read here.
        consignmentIndentId = getIntent().getIntExtra("consignmentIndentId", 0);
        orderState = getIntent().getIntExtra("orderState", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        goodsId = getIntent().getStringExtra("goodsId");
        // The consignment ids are read only for orderType 1.
        if (orderType == 1) {
            consignmentId = getIntent().getIntExtra("consignmentId", 0);
            consignmentJoinId = getIntent().getIntExtra("consignmentJoinId", 0);
        }
    }

    @Override
    protected void initView() {
        showGreen();
        if (orderType == 1) {
            setTitle(getString(R.string.order_detail));
        } else {
            setTitle(getString(R.string.order_sell_detail));

        }
        // The loading layout covers the content until notifyData either restores it or swaps in
        // the error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        // The label comes from the Intent state, so the button has its text before any network
        // reply.
        setTextBalance();
        notifyData();

        // orderType and orderState are read at click time, so after updateOrderState increments
        // the state the next tap takes the next branch.
        tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType == 1) {
                    userState();
                } else {
                    updateState();
                }

            }
        });

    }

    /**
     * Maps the pair (orderType, orderState) to the action button label. A pair that matches no
     * branch leaves content null, and TextView shows null as empty text; for example type 0 with
     * state 4 gives a blank button.
     */
    private void setTextBalance() {
        String content = null;
        Log.i("orderState", orderState + "SSS");
        if (orderType == 1) {
            // States 0 and 1 share the remind label, matching userState, which reminds for both.
            if (orderState == 0) {
                content = getString(R.string.order_remind_delivery);
            } else if (orderState == 1) {
                content = getString(R.string.order_remind_delivery);

            } else if (orderState == 2) {
                content = getString(R.string.order_confirm_take_delivery);

            } else if (orderState == 3) {
                content = getString(R.string.text_comment);
            } else if (orderState == 4) {
                content = getString(R.string.text_add_comment);

            }
        } else {
            // For types other than 1 only states 1 to 3 have a label.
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
     * For type 1, states 0 and 1 send a reminder with no dialog, state 2 asks for confirmation and
     * then confirms receipt, and states 3 and 4 open the comment screen with request code 50.
     */
    private void userState() {
        if (orderState == 1 || orderState == 0) {
            remindGoods(consignmentIndentId);
        } else if (orderState == 2) {
            String content = getString(R.string.dialog_confirm_goods);
            mMyDialog = new MyDialog(this, content, 2);
            mMyDialog.show();
            mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                @Override
                public void onConfirm() {
                    mMyDialog.dismiss();
                    // Uses the orderId from the loaded details, not consignmentIndentId.
                    updateOrderState(conSellDetailInfo.getOrderId());
                }
            });
        } else if (orderState == 3) {
            Intent intent = new Intent(this, StopPublicCommentActivity.class);
            // type 1 here opens a first comment; the state 4 branch below passes type 2 for an
            // added comment.
            intent.putExtra("type", 1);
            intent.putExtra("isUpdate", false);
            intent.putExtra("sku_attr", conSellDetailInfo.getSku_attr());
            intent.putExtra("orderId", conSellDetailInfo.getOrderId());
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("imageUrl", "");
            startActivityForResult(intent, 50);
        } else if (orderState == 4) {
            Intent intent = new Intent(this, StopPublicCommentActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("isUpdate", false);
            intent.putExtra("sku_attr", conSellDetailInfo.getSku_attr());
            intent.putExtra("orderId", conSellDetailInfo.getOrderId());
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("imageUrl", "");
            startActivityForResult(intent, 50);
        }
    }

    /**
     * Posts the order id, the logged-in user id and goods_state 4. On success it increments
     * orderState, relabels the button and reloads the details. Example: state 2, confirmed,
     * succeeds, so orderState becomes 3, the button shows text_comment and the status shows
     * order_sell_wait_write_text.
     */
    private void updateOrderState(int id) {
        String userId = new DENGLI_I(this).getUserId();
        JSONObject jsonObject = new JSONObject();
        try {
            // Converts the int to a long through its decimal string, e.g. 1024 becomes "1024",
            // then 1024L.
            jsonObject.put("orderId", Long.parseLong(id + ""));
            // The user id string from DENGLI_I must be numeric for Long.parseLong.
            jsonObject.put("userId", Long.parseLong(userId + ""));
            jsonObject.put("goods_state", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataGoodsIndentAll.do";
        LogUtil.i(path);
        // Every callback below calls dismissDialog, so the progress dialog closes on success, on
        // error and on a state error alike.
        showDialog();
        HttpUtil.doPostCon(path, "updataGoodsIndentAll", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                showShortToastByString("收货成功");
                dismissDialog();
                // The state is advanced locally instead of being read back from the reply; the
                // notifyData call after it re-fetches the details.
                orderState++;
                setTextBalance();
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

    /**
     * Sends only the order id. Success shows a toast and leaves orderState and the button
     * unchanged.
     */
    private void remindGoods(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", Long.parseLong(id + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/remindGoods.do";
        LogUtil.i(path);
        showDialog();
        HttpUtil.doPostCon(path, "remindGoods", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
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
     * Picks the confirmation text from orderState; a state outside 1 to 3 leaves content null when
     * it is passed to the dialog.
     */
    private void updateState() {
        String content = null;
        if (orderState == 1) {
            content = getString(R.string.dialog_confirm_accept);

        } else if (orderState == 2) {
            content = getString(R.string.dialog_confirm_send);

        } else if (orderState == 3) {
            content = getString(R.string.dialog_confirm_write);

        }
        mMyDialog = new MyDialog(this, content, 2);
        mMyDialog.show();
        mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
            @Override
            public void onConfirm() {
                mMyDialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    // MallMainActivity.store_join_id is a static string that must hold a number
                    // for Long.parseLong.
                    jsonObject.put("store_join_id", Long.parseLong(MallMainActivity.store_join_id));
                    jsonObject.put("orderId", Long.parseLong(consignmentIndentId + ""));
                    // Evaluated left to right, so the number is added before it becomes text:
                    // orderState 2 gives 2 + 1 = 3, then "3".
                    jsonObject.put("goods_state", orderState + 1 + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataGoodsIndentAll.do";
                showDialog();
                HttpUtil.doPostCon(path, "updataGoodsIndentAll", jsonObject, new VolleyInterface(MallSellOrderDetailActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("result", result.toString());
                        dismissDialog();
                        showShortToastByString("操作成功");
                        // The screen reports RESULT_OK and closes instead of refreshing itself.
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
     * Fetches the order by consignmentIndentId, fills every detail view and, once parsed, starts
     * the address lookup.
     */
    private void notifyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", Long.parseLong(consignmentIndentId + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndent.do";
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "remindGoods", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("result", result.toString());
                // The content is restored before the views are filled, replacing the loading
                // layout.
                mViewReplacer.restore();
                Gson gson = new Gson();
                conSellDetailInfo = gson.fromJson(result, MallsellDetailInfo.class);
                // The status text depends on both type and state. States 0 and 1 hide the send and
                // receive time rows, and state 2 hides only the send time row.
                if (orderType == 1) {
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
                        tvTimeSend.setVisibility(View.GONE);
                    } else if (orderState == 3) {
                        tvState.setText(getString(R.string.order_sell_wait_write_text));

                    } else if (orderState == 4) {
                        tvState.setText(getString(R.string.order_sell_write));

                    }
                } else {
                    if (orderState == 0) {
                        tvState.setText(getString(R.string.order_sell_wait_order));
                        tvTimeSend.setVisibility(View.GONE);
                        tvTimeReceive.setVisibility(View.GONE);
                    } else if (orderState == 1) {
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
                // Clears the name and address, which are filled only once setAddress returns.
                tvNametel.setText("");
                tvAddress.setText("");

                tvNickname.setText(conSellDetailInfo.getNick_name());
                tvGoodsName.setText(conSellDetailInfo.getStore_name());
                quantity.setText("x" + conSellDetailInfo.getBuy_num());
                // The flags are replaced, not added to, so the original price is struck through
                // with anti-aliasing kept on.
                tvGoodsBprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A discount fare of 0 shows only the getParice price and hides the struck-through
                // one; otherwise both prices are shown.
                if (conSellDetailInfo.getGoods_discount_fare() == 0) {

                    tvGoodsAprice.setText(String.format("¥ %s", conSellDetailInfo.getParice()));
                    tvGoodsBprice.setVisibility(View.GONE);
                } else {
                    tvGoodsAprice.setText("¥" + conSellDetailInfo.getParice());
                    tvGoodsBprice.setText("¥" + conSellDetailInfo.getGoods_discount_fare());
                }

                tvGoodsAllPrice.setText("¥" + conSellDetailInfo.getFare());
                tvFreight.setText("¥" + conSellDetailInfo.getFreight());
                tvOrderId.setText(getString(R.string.order_id) + conSellDetailInfo.getOrderNo() + "");
                tvTimeOrder.setText(getString(R.string.order_time) + conSellDetailInfo.getCreate_time() + "");
                tvTimePay.setText(getString(R.string.order_pay_time) + conSellDetailInfo.getPay_time());
                tvTimeReceive.setText(getString(R.string.order_accept_time) + conSellDetailInfo.getReceiving_time());
                tvTimeSend.setText(getString(R.string.order_send_time) + conSellDetailInfo.getShipments_time());
                tvLeaveMessage.setText(conSellDetailInfo.getLeave_word());
                tv_goods_area.setText("规格：" + conSellDetailInfo.getSku_attr());
                // pay_way "1", "2" and "3" each append a payment label; any other value leaves
                // tvPayType unchanged.
                if (conSellDetailInfo.getPay_way().equals("1")) {
                    tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_99));
                } else if (conSellDetailInfo.getPay_way().equals("2")) {
                    tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_other));
                } else if (conSellDetailInfo.getPay_way().equals("3")) {
                    tvPayType.setText(getString(R.string.text_pay_type) + getString(R.string.text_pay_cash));

                }
                // img holds comma-separated names and only the first one is appended to the base
                // URL; "a.jpg,b.jpg" loads base + "a.jpg", and a value without a comma is used
                // whole.
                String[] sArray = conSellDetailInfo.getImg().split(",");
                Log.i("image", conSellDetailInfo.getImageUrl() + sArray[0]);

                Glide.with(mContext).load(conSellDetailInfo.getImageUrl() + sArray[0]).into(ivGoods);
                // Runs only after conSellDetailInfo is parsed, because the lookup needs its
                // address id.
                setAddress();
                // Delivery ways "1" and "2" use the resource array labels; "3" uses a separate
                // string, and any other value leaves the text unchanged.
                if (conSellDetailInfo.getDelivery_way().equals("1")) {
                    tvFreightType.setText(transportTypes[0] + ":");

                } else if (conSellDetailInfo.getDelivery_way().equals("2")) {
                    tvFreightType.setText(transportTypes[1] + ":");
                } else if (conSellDetailInfo.getDelivery_way().equals("3")) {
                    tvFreightType.setText(getString(R.string.con_text_abroad_buy) + ":");
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Both failure callbacks swap in the error layout in place of the loading one.
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    /**
     * Looks up the address by address_id, sent in the query string with a null body. On success it
     * shows the consignee and phone joined by a space, and the location and address joined with no
     * separator. A JSONException is only printed, so both fields stay as cleared by notifyData,
     * and the failure callbacks leave the layout unchanged.
     */
    public void setAddress() {
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/findAddressId.do?address_id=" + conSellDetailInfo.getAddress_id();
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "findAddressId", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    tvNametel.setText(jsonObject.getString("consignee") + " " + jsonObject.getString("phone"));
                    tvAddress.setText(jsonObject.getString("location") + jsonObject.getString("address"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
    }
}
