/*
 * Shows the seller's consignment orders in a paged, pull-to-refresh list with four per-state
 * counts above it, all loaded by POST requests that send the store id held in
 * MallMainActivity.store_join_id. initView wires the list and adapter callbacks, then calls
 * displayData for the counts and notifyData for the first page. onLoadMore increments pageIndex
 * and calls loadData to append the next page. An item action opens a confirmation dialog, and on
 * confirm updateOrderState posts the next state and reloads both the list and the counts.
 * Returning from the detail screen with RESULT_OK reloads the first page.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.mall.adapter.MallSellerOrderAdapter;
import com.hk.meltavo.mall.model.MallSellInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 寄卖-卖家的寄卖订单<br>
 */

public class MallSellMyOrderActivity extends BaseHeadActivity {

    /**
     * Count labels filled by displayData from the response keys number4, number3, number2 and
     * number1 respectively.
     */
    private TextView tvForthNum;
    private TextView tvThirdNum;
    private TextView tvSecondNum;
    private TextView tvFirstNum;
    private GRecyclerView rvConSellerOrder;
    /**
     * Passed to the adapter at construction; the code only changes it in place with clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private ArrayList<MallSellInfo> mConOrderInfos;
    private MallSellerOrderAdapter mSellerOrderAdapter;
    /**
     * Puts an error or empty layout in place of the list; notifyData calls restore on a non-empty
     * result to bring the list back.
     */
    private ViewReplacer mViewReplacer;
    /**
     * Page last requested. It is 1 after initData and after each successful refresh, is
     * incremented before each load-more, and is decremented when that request fails.
     */
    private int pageIndex;
    /**
     * Its jies() result supplies the userId, element 1, that displayData sends.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    /**
     * Holds the last confirmation dialog so that onConfirm can dismiss it.
     */
    private MyDialog mMyDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_my_order, true);

    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Paging starts at page 1, matching the fixed page that notifyData requests.
        pageIndex = 1;
        mConOrderInfos = new ArrayList<>();
        // The adapter is built around the same list instance that the load callbacks later fill.
        mSellerOrderAdapter = new MallSellerOrderAdapter(this, mConOrderInfos);

    }

    @Override
    protected void findById() {
        tvForthNum = (TextView) findViewById(R.id.tv_forth_num);
        tvThirdNum = (TextView) findViewById(R.id.tv_third_num);
        tvSecondNum = (TextView) findViewById(R.id.tv_second_num);
        tvFirstNum = (TextView) findViewById(R.id.tv_first_num);
        rvConSellerOrder = (GRecyclerView) findViewById(R.id.rv_con_seller_order);
        // The replacer is bound to the recycler view, so the error and empty layouts take the
        // list's place.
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
        // Pull-to-refresh reloads page 1 through notifyData. Reaching the end increments pageIndex
        // before loadData reads it, so with page 1 shown, page 2 is requested.
        rvConSellerOrder.setLoadingListener(new GRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                notifyData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData();
            }
        });
        mSellerOrderAdapter.setOnItemClickListener(new MallSellerOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, final int type) {
                // type selects the prompt: 1, 2 and 3 pick the accept, send and write texts, and
                // any other value leaves content null.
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
                mMyDialog = new MyDialog(MallSellMyOrderActivity.this, content, 2);
                mMyDialog.show();
                mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                    @Override
                    public void onConfirm() {
                        mMyDialog.dismiss();
                        // The state sent is type + 1, so action type 2 posts goods_state 3.
                        // position is read when the user confirms, so it indexes whatever
                        // mConOrderInfos holds at that moment.
                        updateOrderState(mConOrderInfos.get(position).getOrderId(), type + 1);
                    }
                });

            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MallSellMyOrderActivity.this, MallSellOrderDetailActivity.class);
                // The detail screen receives the order id and its current state. Request code 50
                // is matched in onActivityResult to refresh the list.
                intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getOrderId());
                intent.putExtra("orderState", mConOrderInfos.get(position).getGoods_state());
                startActivityForResult(intent, 50);


            }
        });
        // The counts and the first page are requested independently, so either may finish first.
        displayData();
        notifyData();
    }

    /**
     * 修改订单状态
     */
    private void updateOrderState(int id, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Long.parseLong throws NumberFormatException, not JSONException, when store_join_id
            // is null or not numeric, so that failure is not caught by this block.
            jsonObject.put("store_join_id", Long.parseLong(MallMainActivity.store_join_id));
            // The int id becomes a long through its decimal string, so 57 becomes 57L.
            jsonObject.put("orderId", Long.parseLong(id + ""));
            jsonObject.put("goods_state", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataGoodsIndentAll.do";
        Log.i("path", path);
        // The progress dialog is dismissed in all three callbacks. After a success, displayData's
        // callbacks call dismissDialog again.
        showDialog();
        HttpUtil.doPostCon(path, "updataGoodsIndentAll", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("result", result.toString());
                dismissDialog();
                showShortToastByString("操作成功");
                // After a state change, page 1 and the four counts are both requested again.
                notifyData();
                displayData();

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
     * 刷新数据
     */
    private void notifyData() {
        // When offline, the error layout replaces the list and tapping it retries this method.
        // pageIndex and the list are left unchanged.
        if (!NetworkUtil.isConnected(MallSellMyOrderActivity.this)) {
            mViewReplacer.replace(R.layout.layout_view_error);
            mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                }
            });
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Always asks for page 1 whatever pageIndex holds, with the same goods_state 0 that
            // loadData sends.
            jsonObject.put("pageIndex", 1);
            jsonObject.put("store_join_id", Long.parseLong(MallMainActivity.store_join_id));
            jsonObject.put("goods_state", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentList.do";
        Log.i("path", path + MallMainActivity.store_join_id);
        HttpUtil.doPostCon(path, "queryGoodsIndentList", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Each callback calls refreshComplete first, so the pull indicator stops whatever
                // the outcome.
                rvConSellerOrder.refreshComplete();
                // An empty body shows the empty layout but leaves the previous items in
                // mConOrderInfos.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    Log.i("result", result.toString());
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<MallSellInfo> conOrderInfos = gson.fromJson(result,
                            new TypeToken<ArrayList<MallSellInfo>>() {
                            }.getType());
                    // Load-more is re-enabled on each refresh and switched off again when fewer
                    // than 10 items come back, which marks the last page. A response of 7 items
                    // disables it, and exactly 10 items keep it on.
                    rvConSellerOrder.setLoadingMoreEnabled(true);
                    if (conOrderInfos.size() < 10) {
                        rvConSellerOrder.setNoMore(true);
                        rvConSellerOrder.setLoadingMoreEnabled(false);
                    }
                    // the list now holds only the first page again
                    pageIndex = 1;
                    mConOrderInfos.clear();
                    mConOrderInfos.addAll(conOrderInfos);
                    mSellerOrderAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(VolleyError error) {
                rvConSellerOrder.refreshComplete();
                // Either failure replaces the list with the error layout and keeps the existing
                // items.
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                rvConSellerOrder.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    /**
     * Fetches page pageIndex with the same filters as notifyData and appends it to the list.
     * Unlike notifyData, it does no connectivity check and never changes the replacer's layout.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("store_join_id", Long.parseLong(MallMainActivity.store_join_id));
            jsonObject.put("goods_state", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentList.do";
        Log.i("path", path);
        HttpUtil.doPostCon(path, "queryGoodsIndentList", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("path.详细", result.toString());

                // loadMoreComplete runs before parsing, so the footer is released even when the
                // body is empty.
                rvConSellerOrder.loadMoreComplete();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<MallSellInfo> conOrderInfos = gson.fromJson(result,
                            new TypeToken<ArrayList<MallSellInfo>>() {
                            }.getType());
                    // A page of fewer than 10 items marks the list as having no more. An empty
                    // body adds nothing.
                    if (conOrderInfos.size() < 10) rvConSellerOrder.setNoMore(true);
                    mConOrderInfos.addAll(conOrderInfos);
                    mSellerOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                rvConSellerOrder.loadMoreComplete();
                // Rolls back the increment made in onLoadMore so the next load-more asks for the
                // same page: a failed request for page 3 returns pageIndex to 2, and the retry
                // requests 3.
                pageIndex--;
            }

            @Override
            public void onStateError() {
                rvConSellerOrder.loadMoreComplete();
                pageIndex--;
            }
        });

    }

    /**
     * 显示数目
     */
    private void displayData() {
        // Element 1 of jies() is sent as userId. store_join_id goes as the raw string here, while
        // the other requests send it parsed to a long.
        String[] yoas_s = denglu_cu.jies();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_join_id", MallMainActivity.store_join_id);
            jsonObject.put("userId", yoas_s[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentNumber.do";
        Log.i("path", path);
        HttpUtil.doPostCon(path, "queryGoodsIndentNumber", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.i("result", result.toString());
                    JSONObject jsonObject = new JSONObject(result);
                    // The counts are read by key in order. If a key is missing, getString throws,
                    // the labels already set keep their new text, and the rest keep their old
                    // text.
                    tvFirstNum.setText("" + jsonObject.getString("number1"));
                    tvSecondNum.setText("" + jsonObject.getString("number2"));
                    tvThirdNum.setText("" + jsonObject.getString("number3"));
                    tvForthNum.setText("" + jsonObject.getString("number4"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after parsing whether or not it threw, so a malformed body still closes the
                // dialog.
                dismissDialog();

            }

            @Override
            public void onError(VolleyError error) {

                dismissDialog();
            }

            @Override
            public void onStateError() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen opened with request code 50 triggers a reload.
        // Only the list is refreshed here; the counts are not.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            notifyData();
        }


    }
}
