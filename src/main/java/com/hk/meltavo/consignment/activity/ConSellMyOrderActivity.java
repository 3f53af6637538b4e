/*
 * Shows the seller's consignment orders in a list, with counts per order state shown above it.
 * initData reads the join id and builds the list that the adapter shares. initView wires the
 * adapter callbacks and calls notifyData, which fetches all orders, refills that list in place and
 * calls displayData to recount the states. Confirming an action button posts a state change
 * through updateOrderState and then reloads. Tapping a row opens the detail screen with request
 * code 50, and a RESULT_OK return from it reloads too.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.adapter.ConSellerOrderAdapter;
import com.hk.meltavo.consignment.model.ConOrderInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class ConSellMyOrderActivity extends BaseHeadActivity {

    private TextView tvForthNum;
    private TextView tvThirdNum;
    private TextView tvSecondNum;
    private TextView tvFirstNum;
    private GRecyclerView rvConSellerOrder;
    /**
     * This is the same list instance handed to the adapter in initData, so notifyData must clear
     * and refill it rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private ArrayList<ConOrderInfo> mConOrderInfos;
    private ConSellerOrderAdapter mSellerOrderAdapter;
    /**
     * Read from SpUtil once at startup with a default of 0 and sent as consignment_join_id on
     * every list request; it is not read again later.
     */
    private int consignmentJoinId;
    private ViewReplacer mViewReplacer;
    /**
     * Replaced on every action-button tap; onConfirm dismisses whichever dialog this field holds
     * at that moment.
     */
    private MyDialog mMyDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_my_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mConOrderInfos = new ArrayList<>();
        mSellerOrderAdapter = new ConSellerOrderAdapter(this, mConOrderInfos);
        consignmentJoinId = (int) SpUtil.get(this, "consignmentJoinId", 0);
    }

    @Override
    protected void findById() {
        tvForthNum = (TextView) findViewById(R.id.tv_forth_num);
        tvThirdNum = (TextView) findViewById(R.id.tv_third_num);
        tvSecondNum = (TextView) findViewById(R.id.tv_second_num);
        tvFirstNum = (TextView) findViewById(R.id.tv_first_num);
        rvConSellerOrder = (GRecyclerView) findViewById(R.id.rv_con_seller_order);
        mViewReplacer = new ViewReplacer(rvConSellerOrder);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setTitle(getString(R.string.my_order));
        rvConSellerOrder.setLayoutManager(layoutManager);
        rvConSellerOrder.setAdapter(mSellerOrderAdapter);
        // Pull-to-refresh is off and the list is marked as having no more pages, so all rows come
        // from one request and reload only through notifyData.
        rvConSellerOrder.setPullRefreshEnabled(false);
        rvConSellerOrder.setNoMore(true);
        mSellerOrderAdapter.setOnItemClickListener(new ConSellerOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position,final  int type) {
                // Type 1, 2 and 3 each pick a confirmation string; any other type leaves content
                // null when the dialog is built.
                String content = null;
                if (type == 1) {
                    content = getString(R.string.dialog_confirm_accept);
                }
                if (type == 2) {
                    content = getString(R.string.dialog_confirm_send);
                }
                if (type == 3) {
                    content = getString(R.string.dialog_confirm_write);
                }
                mMyDialog = new MyDialog(ConSellMyOrderActivity.this,content,2);
                mMyDialog.show();
                mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                    @Override
                    public void onConfirm() {
                        mMyDialog.dismiss();
                        // The requested new state is type+1: tapping the type 1 button posts
                        // indent_state=2 for that row's indent id. The position is read at confirm
                        // time, so it indexes whatever the list holds then.
                        updateOrderState(mConOrderInfos.get(position).getConsignment_indent_id(),type+1);
                    }
                });

            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ConSellMyOrderActivity.this, ConSellOrderDetailActivity.class);
                intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getConsignment_indent_id());
                intent.putExtra("orderState",mConOrderInfos.get(position).getIndent_state());
                // Request code 50 is matched in onActivityResult; the detail screen must return
                // RESULT_OK for this list to reload.
                startActivityForResult(intent, 50);
            }
        });
        notifyData();
    }

    /**
     * Posts the new indent_state for one order, with the id and state in the query string and no
     * body. On success it shows a toast and reloads the whole list, so both the rows and the
     * counts come from the server. On either failure it only hides the progress dialog and leaves
     * the list unchanged.
     */
    private void updateOrderState(int id, int type) {
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/updateIndentState.do?" +
                "consignment_indent_id=" + id + "&indent_state=" + type;
        LogUtil.i(url);
        showDialog();
        HttpUtil.doPostCon(url, "con_add_pay", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                showShortToastByString("操作成功");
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
     * Loads all orders for consignmentJoinId. Without a network connection it swaps the list for
     * the error layout, makes tapping that layout retry this method, and returns before sending
     * any request.
     */
    private void notifyData() {
        if (!NetworkUtil.isConnected(this)) {
            //无网络连接
            mViewReplacer.replace(R.layout.layout_view_error);
            mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                }
            });
            return;
        }
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getSellerReceivingAll.do?" +
                "consignment_join_id="+consignmentJoinId;
        LogUtil.i(url);
        HttpUtil.doPostCon(url, "con_add_all_sell", null,new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty body shows the empty layout but leaves the old rows and counts in the
                // hidden list.
                if (TextUtils.isEmpty(result)) {
                    //数据为空
                    mViewReplacer.replace(R.layout.layout_view_empty);
                }else {
                    // restore() brings the list back in case an earlier call had swapped in the
                    // empty or error layout.
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<ConOrderInfo> conOrderInfos = gson.fromJson(result, new TypeToken<ArrayList<ConOrderInfo>>() {
                    }.getType());
                    mConOrderInfos.clear();
                    mConOrderInfos.addAll(conOrderInfos);
                    mSellerOrderAdapter.notifyDataSetChanged();
                    displayData();
                }
            }

            @Override
            public void onError(VolleyError error) {
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    /**
     * Counts orders by indent_state 1 to 4 and writes the totals to the first through forth
     * counters; any other state is not counted. For states [1,1,3,5] the counters show 2, 0, 1 and
     * 0.
     */
    private void displayData() {
        int fouthNum = 0;
        int thirdNum = 0;
        int secondNum = 0;
        int firstNum = 0;
        for (int i = 0; i < mConOrderInfos.size(); i++)
        {
            if (mConOrderInfos.get(i).getIndent_state() == 1)
            {
                firstNum ++;
            }else if (mConOrderInfos.get(i).getIndent_state() == 2)
            {
                secondNum ++;
            }else if (mConOrderInfos.get(i).getIndent_state() == 3)
            {
                thirdNum ++;
            }else if (mConOrderInfos.get(i).getIndent_state() == 4)
            {
                fouthNum ++;
            }
        }
        tvFirstNum.setText(""+firstNum);
        tvSecondNum.setText(""+secondNum);
        tvThirdNum.setText(""+thirdNum);
        tvForthNum.setText(""+fouthNum);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the screen launched with code 50 triggers a reload, and only when it
        // returns RESULT_OK.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            notifyData();
        }
    }
}
