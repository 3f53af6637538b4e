/*
 * Lists the user's hire-people orders for one state taken from the launching intent, in a
 * GRecyclerView, while a ViewReplacer swaps in loading, empty or error layouts. Adapter clicks
 * send type 1 to a cancel confirmation and deleteOrder, and type 2 to a completion confirmation
 * and finishOrder. Type 3 opens the comment screen, and type 4 opens one of two detail screens
 * chosen by the order's indentState. After a response with code "0", deleteOrder and finishOrder
 * call notifyData again, so the list is reloaded from the server and not edited locally.
 */
package com.hk.meltavo.rentperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.rentperson.adapter.RentOrderAdapter;
import com.hk.meltavo.rentperson.model.RentOrderInfo;
import com.hk.meltavo.rentperson.model.RentReturnInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class RentMyOrderActivity extends BaseHeadActivity {


    private GRecyclerView rvRentOrder;
    /**
     * Cleared and refilled in place, never reassigned; click positions from the adapter index into
     * it.
     */
    private ArrayList<RentOrderInfo.DataBean> mDataBeen;
    private RentOrderAdapter mRentOrderAdapter;
    private String userId;
    private ViewReplacer mViewReplacer;
    /**
     * The intent's "state" extra minus one, sent as the list filter. For example, an extra of 2
     * sends state=1; with no extra it sends -1.
     */
    private int state;
    private MyDialog mMyDialog;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_my_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        userId = new DENGLI_I(this).getUserId();
        mDataBeen = new ArrayList<>();
        mRentOrderAdapter = new RentOrderAdapter(this,mDataBeen);
        state = getIntent().getIntExtra("state", 0) - 1;
    }

    @Override
    protected void findById() {
        rvRentOrder = (GRecyclerView)findViewById(R.id.rv_rent_order);
        // Wraps the list so loading, empty and error layouts can replace it and restore() can
        // bring it back.
        mViewReplacer = new ViewReplacer(rvRentOrder);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("我的订单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRentOrder.setLayoutManager(layoutManager);
        rvRentOrder.setAdapter(mRentOrderAdapter);
        // Pull-to-refresh and load-more both start off; notifyData turns load-more on only for a
        // full page.
        rvRentOrder.setPullRefreshEnabled(false);
        rvRentOrder.setLoadingMoreEnabled(false);

        mRentOrderAdapter.setOnItemClickListener(new RentOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, int type) {
                // Types 1 and 2 act only after the user confirms in a MyDialog; types 3 and 4
                // start a screen at once.
                if (type == 1) {
                    mMyDialog = new MyDialog(RentMyOrderActivity.this,"是否确认取消订单?", 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            // The final position is read when the confirm button is pressed, and
                            // the row's indentid becomes the id that deleteOrder sends.
                            deleteOrder(mDataBeen.get(position).getIndentid());
                        }
                    });
                } else if (type == 2) {
                    mMyDialog = new MyDialog(RentMyOrderActivity.this,"是否确认完成?", 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            // The same row's indentid is passed to finishOrder, which sets its
                            // indentState to 3.
                            finishOrder(mDataBeen.get(position).getIndentid());
                        }

                    });
                } else if (type == 3) {
                    Intent intent = new Intent(RentMyOrderActivity.this,RentPublicCommentActivity.class);
                    // The comment screen gets the row's hirepeople id and indent id under the keys
                    // "HirePeopleId" and "Indentid".
                    intent.putExtra("HirePeopleId",mDataBeen.get(position).getHirepeopleid());
                    intent.putExtra("Indentid",mDataBeen.get(position).getIndentid());
                    startActivity(intent);
                } else if (type == 4) {
                    // An order whose indentState is anything but 1 opens RentOrderDetailActivity
                    // with three separate fields. State 1 opens RentWorkOrderDetailActivity with
                    // the whole bean and isUser=true.
                    if (mDataBeen.get(position).getIndentState() != 1) {
                        Intent intent = new Intent(RentMyOrderActivity.this,RentOrderDetailActivity.class);
                        intent.putExtra("HirepeopleId",mDataBeen.get(position).getHirepeopleid());
                        intent.putExtra("IndentType",mDataBeen.get(position).getIndentType());
                        intent.putExtra("IndentState",mDataBeen.get(position).getIndentState());
                        startActivity(intent);
                    } else {
                        Intent intent1Rent = new Intent(RentMyOrderActivity.this,RentWorkOrderDetailActivity.class);
                        // The cast throws ClassCastException at runtime unless DataBean implements
                        // Parcelable.
                        intent1Rent.putExtra("dateBeen", (Parcelable) mDataBeen.get(position));
                        intent1Rent.putExtra("isUser", true);
                        startActivity(intent1Rent);
                    }
                }
            }
        });


        // The loading layout covers the list until notifyData's callback restores it or swaps in
        // the empty or error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        notifyData();
    }

    private void finishOrder(int indentId){
        final HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("indentId",""+indentId);
        // indentState "3" is the completed state sent to the server; the indentId comes from the
        // row the user confirmed.
        hashMap.put("indentState","3");
        // Parameters go through UrlUtil.getPath onto a base ending in "?"; the request body is
        // null.
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/updateHirepeopleIndent?",hashMap);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this,VolleyUnInterface.mListener,VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Called on both outcomes so any load-more indicator stops.
                rvRentOrder.loadMoreComplete();
                Gson gson = new Gson();
                RentReturnInfo rentReturnInfo = gson.fromJson(result, RentReturnInfo.class);
                LogUtil.i(result);
                // The constant comes first, so a null code takes the failure branch instead of
                // throwing.
                if ("0".equals(rentReturnInfo.getCode())){
                    showShortToastByString("操作成功,可在下个状态中查看");
                    // Reloads from the server so the list shows the order in its new state.
                    notifyData();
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

    private void deleteOrder(int id){
        final HashMap<String, String> hashMap = new HashMap<>(2);
        // The key here is "id", while finishOrder sends the same indentid under "indentId".
        hashMap.put("id",""+id);
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/deleteHirepeopleIndent?",hashMap);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this,VolleyUnInterface.mListener,VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvRentOrder.loadMoreComplete();
                Gson gson = new Gson();
                RentReturnInfo rentReturnInfo = gson.fromJson(result, RentReturnInfo.class);
                LogUtil.i(result);
                if ("0".equals(rentReturnInfo.getCode())){
                    showShortToastByString("删除成功");
                    notifyData();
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

    private void notifyData(){
        final HashMap<String, String> hashMap = new HashMap<>(2);
        // String concatenation turns a null userId into the text "null" instead of throwing.
        hashMap.put("userId",""+userId);
        hashMap.put("state",""+state);
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectSelfStatueHirepeopleIndent?",hashMap);
        Log.i("数据",path);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this,VolleyUnInterface.mListener,VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("result数据",result.toString());
                // Called on both outcomes to stop any refresh indicator.
                rvRentOrder.refreshComplete();
                Gson gson = new Gson();
                RentOrderInfo rentorderinfo = gson.fromJson(result, RentOrderInfo.class);
                LogUtil.i(result);
                if ("0".equals(rentorderinfo.getCode())){
                    mViewReplacer.restore();
                    // Old rows are dropped before the size check. An empty result therefore clears
                    // the list, shows the empty layout, and returns before the adapter is
                    // notified.
                    mDataBeen.clear();
                    if (rentorderinfo.getData().size() == 0){
                        mViewReplacer.replace(R.layout.layout_view_empty);
                        return;
                    }
                    mDataBeen.addAll(rentorderinfo.getData());
                    // Fewer than 10 rows turns load-more off, and 10 or more turns it on; for
                    // example 7 rows disables it and 10 enables it.
                    if (rentorderinfo.getData().size() < 10){
                        rvRentOrder.setLoadingMoreEnabled(false);
                    } else {
                        rvRentOrder.setLoadingMoreEnabled(true);
                    }
                    mRentOrderAdapter.notifyDataSetChanged();
                } else {
                    // A code other than "0" shows the error layout and leaves mDataBeen as it was.
                    mViewReplacer.replace(R.layout.layout_view_error);
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvRentOrder.refreshComplete();
                // On a network error the error layout replaces the list, and its rows are not
                // touched.
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }
        });
    }

}
