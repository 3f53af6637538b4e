/*
 * Shows a worker's rental orders as a paged, pull-to-refresh list, with four counters for orders
 * in states 1 to 4. notifyData fetches page 1, replaces the list and takes the counters from the
 * server's status summary. loadData appends the next page. Item clicks either accept or complete
 * an order through updateOrderState, which changes the item and moves one count between counters
 * without reloading, or open RentWorkOrderDetailActivity with the item. index is the shared page
 * cursor; the adapter holds mDataBeen, so every change to that list is followed by
 * notifyDataSetChanged.
 */
package com.hk.meltavo.rentperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.rentperson.adapter.RentWorkOrderAdapter;
import com.hk.meltavo.rentperson.model.RentReturnInfo;
import com.hk.meltavo.rentperson.model.RentWorkOrderInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class RentWorkMyOrderActivity extends BaseHeadActivity {
    private GRecyclerView rvRentOrder;
    private TextView tvFirstNum;
    private TextView tvSecondNum;
    private TextView tvThirdNum;
    private TextView tvForthNum;

    private RentWorkOrderAdapter mRentOrderAdapter;
    /**
     * Backing list shared with mRentOrderAdapter; it is mutated in place and never reassigned
     * after initData, so the adapter keeps seeing the same instance.
     */
    private ArrayList<RentWorkOrderInfo.DataBean> mDataBeen;
    /**
     * Page number sent to the server, 1-based; load-more raises it before requesting and failures
     * lower it back.
     */
    private int index;
    private String rentId;
    private ViewReplacer mViewReplacer;
    private MyDialog mMyDialog;
    /**
     * Cached counts for indent states 1 to 4, kept in step with the four TextViews so that
     * accept/complete can adjust them locally.
     */
    private int firstNum;
    private int secondNum;
    private int thirdNum;
    private int forthNum;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_work_my_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // rentId is sent as the "id" parameter of every list request.
        rentId = new RentId(this).jies();
        mDataBeen = new ArrayList<>();
        mRentOrderAdapter = new RentWorkOrderAdapter(this, mDataBeen);
        // Starts at the first page; onRefresh also resets it to 1.
        index = 1;
    }

    @Override
    protected void findById() {
        rvRentOrder = (GRecyclerView) findViewById(R.id.rv_rent_order);
        tvForthNum = (TextView) findViewById(R.id.tv_forth_num);
        tvThirdNum = (TextView) findViewById(R.id.tv_third_num);
        tvSecondNum = (TextView) findViewById(R.id.tv_second_num);
        tvFirstNum = (TextView) findViewById(R.id.tv_first_num);
        // The replacer swaps the list for loading, empty or error layouts and restore() brings it
        // back; it needs rvRentOrder, so findById must run before it is used.
        mViewReplacer = new ViewReplacer(rvRentOrder);
    }

    @Override
    protected void initView() {
        // Relies on initData and findById having run, because it uses the adapter and the
        // looked-up views.
        showGreen();
        setTitle("我的订单");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRentOrder.setLayoutManager(layoutManager);
        rvRentOrder.setAdapter(mRentOrderAdapter);
        rvRentOrder.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1; notifyData then replaces the list instead
                // of appending.
                index = 1;
                notifyData();
            }

            @Override
            public void onLoadMore() {
                // Advance the cursor before loadData reads it; loadData undoes this on failure so
                // a retry asks for the same page again.
                index++;
                loadData();
            }
        });
        mRentOrderAdapter.setOnItemClickListener(new RentWorkOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, int type) {
                // type 1 accepts a pending order and requests state 2, type 2 completes an
                // accepted one and requests state 3, and type 3 opens the detail screen. Any other
                // type does nothing.
                if (type == 1) { //接单操作
                    mMyDialog = new MyDialog(RentWorkMyOrderActivity.this, "是否确认接单?", 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            // position is captured at click time and is reused in the response to
                            // update that same list entry.
                            updateOrderState(mDataBeen.get(position).getIndentid(), 2, position);
                        }
                    });
                } else if (type == 2) { //完成操作
                    mMyDialog = new MyDialog(RentWorkMyOrderActivity.this, "是否确认完成?", 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            updateOrderState(mDataBeen.get(position).getIndentid(), 3, position);
                        }
                    });
                } else if (type == 3) { //跳转操作
                    Intent intent = new Intent(RentWorkMyOrderActivity.this, RentWorkOrderDetailActivity.class);
                    // The item is passed under "workOrder"; the detail screen reads this key when
                    // "isUser" is absent, since it defaults to false.
                    intent.putExtra("workOrder", (Parcelable) mDataBeen.get(position));
                    startActivity(intent);
                }
            }
        });
        // Show the loading layout until the first notifyData response replaces it with the list,
        // empty or error view.
        mViewReplacer.replace(R.layout.layout_view_loading);
        notifyData();
    }

    /**
     * 更新订单状态
     *
     * @param indentId
     * @param state
     */
    private void updateOrderState(int indentId, final int state, final int position) {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("indentId", indentId + "");
        hashMap.put("indentState", state + "");
        // Both values go into the query string built by UrlUtil.getPath; the POST body is null.
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleIndent?", hashMap);
        HttpUtil.doPostConsign_e(path, "rent_get_indent", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Ends any load-more spinner that is showing, even though this request is not a
                // page load.
                rvRentOrder.loadMoreComplete();
                Gson gson = new Gson();
                RentReturnInfo rentReturnInfo = gson.fromJson(result, RentReturnInfo.class);
                LogUtil.i(result);
                // Code "0" means success. On any other code the item and counters are left
                // unchanged.
                if ("0".equals(rentReturnInfo.getCode())) {
                    showShortToastByString("操作成功");
                    RentWorkOrderInfo.DataBean dataBean = mDataBeen.get(position);
                    dataBean.setIndentState(state);
                    // set() on the same index only rewrites the entry the adapter already shows;
                    // the state change itself was made by setIndentState.
                    mDataBeen.set(position, dataBean);
                    mRentOrderAdapter.notifyDataSetChanged();
                        // Move one order between counters instead of refetching. Example: with 5
                        // pending and 2 accepted, accepting gives 4 and 3; completing one then
                        // gives 2 accepted and 1 in state 3.
                        if (state==2){
                            firstNum--;
                            secondNum++;
                            tvFirstNum.setText(""+firstNum);
                            tvSecondNum.setText(""+secondNum);
                        }else if (state==3){
                            secondNum--;
                            thirdNum++;
                            tvSecondNum.setText(""+secondNum);
                            tvThirdNum.setText(""+thirdNum);
                        }
                } else {
                    showShortToastByString("失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvRentOrder.loadMoreComplete();
                showShortToastByString("失败");
                LogUtil.i(error.toString());
            }
        });
    }

    private void loadData() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("id", rentId + "");
        // Sends the index already raised by onLoadMore, e.g. 2 for the second page.
        hashMap.put("page", index + "");
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleIndent?", hashMap);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvRentOrder.loadMoreComplete();
                Gson gson = new Gson();
                RentWorkOrderInfo rentWorkOrderInfo = gson.fromJson(result, RentWorkOrderInfo.class);
                LogUtil.i(result);
                if ("0".equals(rentWorkOrderInfo.getCode())) { //获取数据成功
                    // Appends rather than replaces, so earlier pages stay in the list.
                    mDataBeen.addAll(rentWorkOrderInfo.getData());
                    // A page shorter than 10 is taken as the last one. For example, 7 items on
                    // page 3 turns off further load-more.
                    if (rentWorkOrderInfo.getData().size() < 10) {
                        rvRentOrder.setNoMore(true);
                    }
                     mRentOrderAdapter.notifyDataSetChanged();
                } else {
                    // Undo the onLoadMore increment so the next attempt asks for the same page;
                    // the whole list is then covered by the error layout.
                    index--;
                    mViewReplacer.replace(R.layout.layout_view_error);
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvRentOrder.loadMoreComplete();
                index--;
                showShortToastByString("失败");
                LogUtil.i(error.toString());
            }
        });
    }


    /**
     * Loads page 1 and rebuilds the list and counters from scratch. It is used for the first load
     * and for pull-to-refresh, and expects index to be 1.
     */
    private void notifyData() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("id", rentId + "");
        hashMap.put("page", index + "");
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleIndent?", hashMap);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvRentOrder.refreshComplete();
                Gson gson = new Gson();
                RentWorkOrderInfo rentWorkOrderInfo = gson.fromJson(result, RentWorkOrderInfo.class);
                LogUtil.i(result);
                if ("0".equals(rentWorkOrderInfo.getCode())) { //获取数据成功
                    // An empty first page clears the list and resets all four counters and labels
                    // to 0, because no status summary is read in this case.
                    if (rentWorkOrderInfo.getData().size() == 0) {
                        mDataBeen.clear();
                        mRentOrderAdapter.notifyDataSetChanged();
                        firstNum = secondNum = thirdNum = forthNum = 0;
                        tvFirstNum.setText("0");
                        tvSecondNum.setText("0");
                        tvThirdNum.setText("0");
                        tvForthNum.setText("0");
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    } else {
                        // Bring the list back in case the loading, empty or error layout was
                        // covering it.
                        mViewReplacer.restore();
                        mDataBeen.clear();
                        mDataBeen.addAll(rentWorkOrderInfo.getData());
                        if (rentWorkOrderInfo.getData().size() < 10) {
                            rvRentOrder.setNoMore(true);
                        } else {
                            // A full page of 10 turns load-more back on, which an earlier short
                            // page may have switched off with setNoMore.
                            rvRentOrder.setLoadingMoreEnabled(true);
                        }
                        displayData(rentWorkOrderInfo);
                        mRentOrderAdapter.notifyDataSetChanged();
                    }
                } else {
                    mViewReplacer.replace(R.layout.layout_view_error);
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvRentOrder.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }
        });
    }

    /**
     * Copies the count for each status entry with indent_state 1 to 4 into the matching field and
     * label. Other states are ignored, and a state with no entry keeps its previous value.
     * Example: entries {1:3, 3:1} set the first counter to 3 and the third to 1, and leave the
     * second and fourth unchanged.
     */
    private void displayData(RentWorkOrderInfo rentWorkOrderInfo) {
        for (RentWorkOrderInfo.StatusBean statusBean : rentWorkOrderInfo.getStatus()) {
            if (statusBean.getIndent_state() == 1) {
                firstNum = statusBean.getNumber();
                tvFirstNum.setText(statusBean.getNumber() + "");
            }
            if (statusBean.getIndent_state() == 2) {
                secondNum = statusBean.getNumber();
                tvSecondNum.setText(statusBean.getNumber() + "");
            }
            if (statusBean.getIndent_state() == 3) {
                thirdNum = statusBean.getNumber();
                tvThirdNum.setText(statusBean.getNumber() + "");
            }
            if (statusBean.getIndent_state() == 4) {
                forthNum = statusBean.getNumber();
                tvForthNum.setText(statusBean.getNumber() + "");
            }
        }

    }
}
