/*
 * Lists the goods the seller has published for consignment, with pull-to-refresh and no paging.
 * notifyData fetches the issue list for the stored join id and refills the list the adapter
 * shares. It runs from initView, from pull-to-refresh, on every onResume, and when request code 50
 * returns RESULT_OK. An item's type 2 button confirms and then posts a sold-out change, after
 * which the row is removed locally. Any other type confirms and then opens the add-release screen
 * with that item and isUpdate set, and closes this screen.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.adapter.ConSellReleaseAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ConSellMyReleaseActivity extends BaseHeadActivity {

    private int consignmentJoinId;
    /**
     * Shared with the adapter; it is cleared and refilled in place on load, and after a successful
     * take-down one row is removed from it in place.
     */
    private ArrayList<ConStoreInfo> mConStoreInfos;
    private ConSellReleaseAdapter mConSellReleaseAdapter;
    private GRecyclerView rv_my_release;
    private ViewReplacer mViewReplacer;
    /**
     * Each dialog field is replaced on every tap, and its onConfirm dismisses the instance the
     * field holds at that moment.
     */
    private MyDialog downDialog;
    private MyDialog updateDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_my_release, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        consignmentJoinId = (int) SpUtil.get(this, "consignmentJoinId", 0);
        mConStoreInfos = new ArrayList<>();
        mConSellReleaseAdapter = new ConSellReleaseAdapter(this, mConStoreInfos);
    }

    @Override
    protected void findById() {
        rv_my_release = (GRecyclerView) findViewById(R.id.rv_my_release);
        mViewReplacer = new ViewReplacer(rv_my_release);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setTitle(R.string.my_release);
        rv_my_release.setLayoutManager(layoutManager);
        rv_my_release.setAdapter(mConSellReleaseAdapter);
        // Paging is off, so onLoadMore is left empty and only onRefresh reloads.
        rv_my_release.setLoadingMoreEnabled(false);
        rv_my_release.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notifyData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mConSellReleaseAdapter.setOnItemClickListener(new ConSellReleaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, int type) {
                if (type == 2) {
                    goodsDown(position);
                } else {
                    updateDialog = new MyDialog(ConSellMyReleaseActivity.this, getString(R.string.dialog_update_money), 2);
                    updateDialog.show();
                    updateDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            updateDialog.dismiss();
                            Intent intent = new Intent(ConSellMyReleaseActivity.this, ConSellAddReleaseActivity.class);
                            // The cast requires ConStoreInfo to implement Parcelable, or a
                            // ClassCastException is thrown here; isUpdate=true is sent along with
                            // the item.
                            intent.putExtra("ConStoreInfo",(Parcelable) mConStoreInfos.get(position));
                            intent.putExtra("isUpdate",true);
                            startActivityForResult(intent, 50);
                            finish();
                        }
                    });
                }
            }
        });
        // The loading layout covers the list until the first notifyData outcome either calls
        // restore() or swaps in the empty or error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        notifyData();
    }


    /**
     * Asks for confirmation, then posts store_type=2 for the item at position; nothing is sent if
     * the dialog is not confirmed.
     */
    private void goodsDown(final int position) {
        downDialog = new MyDialog(this, getString(R.string.dialog_down_goods), 2);
        downDialog.show();
        downDialog.setOnSettingListener(new MyDialog.CommonListener() {
            @Override
            public void onConfirm() {
                downDialog.dismiss();
                String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/updateConsignmentSoldOut.do?&consignment_id=" + mConStoreInfos.get(position).getConsignment_id() + "&store_type=2";
                HttpUtil.doPostCon(url, "con_update_sold", null, new VolleyInterface(ConSellMyReleaseActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        showShortToastByString("下架成功");
                        // The row is removed locally instead of reloading the list. Adapter
                        // notifications use position+1, and the changed range runs from there to
                        // the end. With 5 items and position 1, the list shrinks to 4, adapter
                        // position 2 is reported removed, and 3 items starting at position 2 are
                        // rebound.
                        mConStoreInfos.remove(position);
                        mConSellReleaseAdapter.notifyItemRemoved(position+1);
                        mConSellReleaseAdapter.notifyItemRangeChanged(position+1,mConStoreInfos.size()-position);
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
        });
    }

    /**
     * Fetches the published items for consignmentJoinId. Without a network connection it shows the
     * error layout, makes tapping it retry this method, and returns without sending a request.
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
        // MessageFormat fills {0} with the endpoint ending in '?' and {1} with the id, giving
        // '...getConsignmentIssueList.do?&consignment_join_id=' followed by the id. Passing a
        // String stops MessageFormat from adding grouping separators, such as turning 1234 into
        // 1,234.
        String url = MessageFormat
                .format("{0}&consignment_join_id={1}",
                        com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getConsignmentIssueList.do?", String.valueOf(consignmentJoinId));
        HttpUtil.doPostCon(url, "con_get_issue", null, new VolleyInterface(ConSellMyReleaseActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Every outcome calls refreshComplete, so the pull-to-refresh indicator stops
                // whether the request succeeds, fails or returns nothing.
                if (TextUtils.isEmpty(result)) {
                    //数据为空
                    rv_my_release.refreshComplete();
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    LogUtil.i(result);
                    mViewReplacer.restore();
                    rv_my_release.refreshComplete();
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<ConStoreInfo>>() {
                    }.getType());
                    // The list is refilled in place so the adapter, which holds this same list,
                    // sees the new rows.
                    mConStoreInfos.clear();
                    mConStoreInfos.addAll(conStoreInfos);
                    mConSellReleaseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rv_my_release.refreshComplete();
                LogUtil.i(error.toString());
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                rv_my_release.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == RESULT_OK)
        {
            notifyData();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Reloads every time the screen comes back to the foreground, so changes made on other
        // screens appear without a manual pull.
        notifyData();
    }
}
