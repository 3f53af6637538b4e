/*
 * Shows the consignment orders for the current user, filtered by the integer state passed in the
 * launching intent. The orders are fetched from the server and shown through ConOrderAdapter.
 * initData builds the shared list and adapter and reads the user id and state, and findById wraps
 * the list view in a ViewReplacer. initView sets the title, attaches the adapter, installs the
 * click handlers and then calls notifyData, so it relies on both earlier steps having run.
 * notifyData refills mConOrderInfos in place, and every row action looks its order up in that same
 * list by position.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.consignment.adapter.ConOrderAdapter;
import com.hk.meltavo.consignment.model.ConOrderInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 寄售订单界面
 */

public class ConOrderActivity extends BaseHeadActivity {

    /**
     * Backing list handed to the adapter when it is built; it is only ever cleared and refilled,
     * never reassigned, so the adapter keeps reading the same instance.
     */
    private ArrayList<ConOrderInfo> mConOrderInfos;
    private ConOrderAdapter mConOrderAdapter;

    private GRecyclerView rvConOrder;
    /**
     * Swaps the recycler view for the loading, empty or error layout, and restore puts the list
     * back once data arrives.
     */
    private ViewReplacer mViewReplacer;
    /**
     * Order state filter from the intent, 0 when the extra is missing; it picks the title in
     * initView and is sent as indent_state in notifyData.
     */
    private int state;

    /**
     * Holds the most recently shown confirmation dialog so its confirm callback can dismiss it.
     */
    private MyDialog mMyDialog;
    private String userId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_order, true);
    }


    @Override
    protected void initData(Bundle saveInstance) {
        mConOrderInfos = new ArrayList<>();
        mConOrderAdapter = new ConOrderAdapter(this, mConOrderInfos);
        userId = new DENGLI_I(this).getUserId();
        state = getIntent().getIntExtra("state", 0);
    }

    @Override
    protected void findById() {
        rvConOrder = (GRecyclerView) findViewById(R.id.rv_con_order);
        // The replacer wraps rvConOrder, so it must exist before notifyData calls replace on it.
        mViewReplacer = new ViewReplacer(rvConOrder);

    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Only states 2, 3, 4 and 5 set a title; any other value, including the default 0, leaves
        // the title unchanged.
        if (state == 2) {
            setTitle(getString(R.string.daijiedan));
        }
        if (state == 3) {
            setTitle(getString(R.string.daifahuo));
        }
        if (state == 4) {
            setTitle(getString(R.string.daipingfen));
        }
        if (state == 5) {
            setTitle(getString(R.string.yiwancheng));
        }


        rvConOrder.setLayoutManager(layoutManager);
        rvConOrder.setAdapter(mConOrderAdapter);
        // The adapter reports row buttons through onClick with a type code from 2 to 6, and taps
        // on the whole row through onItemClick; other type codes do nothing.
        mConOrderAdapter.setOnItemClickListener(new ConOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Type 2 asks for confirmation first; the position is captured by the listener and
                // read from the list only when the user confirms.
                if (type == 2) {
                    String content = getString(R.string.dialog_cancel_order);
                    mMyDialog = new MyDialog(ConOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            cancelOrder(mConOrderInfos.get(position).getConsignment_indent_id());
                        }
                    });

                } else if (type == 3) {
                    // Type 3 sends the reminder straight away with no confirmation dialog.
                    remindGoods(mConOrderInfos.get(position).getConsignment_indent_id());

                } else if (type == 4) {
                    // Type 4 confirms receipt after a dialog; on success updateOrderState reloads
                    // the list.
                    String content = getString(R.string.dialog_confirm_goods);
                    mMyDialog = new MyDialog(ConOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            updateOrderState(mConOrderInfos.get(position).getConsignment_indent_id());
                        }
                    });

                } else if (type == 5) {
                    // Types 5 and 6 open the comment screen with mode 1 or 2 respectively, passing
                    // the three ids that screen needs to build its request.
                    Intent intent = new Intent(ConOrderActivity.this, ConPublicCommentActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("consignmentId", mConOrderInfos.get(position).getConsignment_id());
                    intent.putExtra("consignmentJoinId", mConOrderInfos.get(position).getConsignment_join_id());
                    intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getConsignment_indent_id());
                    startActivity(intent);
                } else if (type == 6) {
                    Intent intent = new Intent(ConOrderActivity.this, ConPublicCommentActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("consignmentId", mConOrderInfos.get(position).getConsignment_id());
                    intent.putExtra("consignmentJoinId", mConOrderInfos.get(position).getConsignment_join_id());
                    intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getConsignment_indent_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Opens the order detail screen with request code 50 and orderType 1.
                Intent intent = new Intent(ConOrderActivity.this, ConSellOrderDetailActivity.class);
                intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getConsignment_indent_id());
                intent.putExtra("consignmentId", mConOrderInfos.get(position).getConsignment_id());
                intent.putExtra("consignmentJoinId", mConOrderInfos.get(position).getConsignment_join_id());
                // The detail screen receives the state shifted down by one, so an indent_state of
                // 3 arrives as orderState 2.
                intent.putExtra("orderState", mConOrderInfos.get(position).getIndent_state() - 1);
                intent.putExtra("orderType", 1);
                startActivityForResult(intent, 50);
            }
        });

        notifyData();
    }

    private void cancelOrder(int id) {
    }

    private void remindGoods(int id) {
        // The order id is appended as the consignment_indent_id query parameter, and the request
        // sends no body.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/remind.do?consignment_indent_id=" + id;
        LogUtil.i(path);
        // A progress dialog shows while the request runs; each callback dismisses it, and only
        // success shows a toast.
        showDialog();
        HttpUtil.doPostCon(path, "con_add_all_sell", null, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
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

    private void notifyData() {
        // MessageFormat fills the placeholders in order, giving HOST +
        // /ninetyNineOpen/consignment/getSellerReceivingAll.do?userId=<userId>&indent_state=<state>.
        String path = MessageFormat.format("{0}userId={1}&indent_state={2}",
                com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getSellerReceivingAll.do?", userId, state);
        LogUtil.i(path);
        // The loading layout covers the list until a callback swaps in the list, the empty layout
        // or the error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        HttpUtil.doPostCon(path, "con_add_all_sell", null, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("result数据", result.toString());
                // An empty body shows the empty layout; the rows loaded earlier stay in
                // mConOrderInfos behind it.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    // The body is parsed as a JSON array of ConOrderInfo; the TypeToken keeps the
                    // element type, which a plain class literal would lose.
                    ArrayList<ConOrderInfo> conOrderInfos = gson.fromJson(result, new TypeToken<ArrayList<ConOrderInfo>>() {
                    }.getType());
                    // Clearing and then adding keeps the adapter's list reference intact before it
                    // is notified.
                    mConOrderInfos.clear();
                    mConOrderInfos.addAll(conOrderInfos);
                    mConOrderAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }


    /**
     * Confirms receipt of the given order. On success it shows a toast and calls notifyData so the
     * list is fetched again with the same state filter; on errors it only dismisses the progress
     * dialog.
     */
    private void updateOrderState(int id) {
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/affirmGoods.do?consignment_indent_id=" + id;

        LogUtil.i(path);
        showDialog();
        HttpUtil.doPostCon(path, "con_add_pay", null, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                showShortToastByString("收货成功");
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
