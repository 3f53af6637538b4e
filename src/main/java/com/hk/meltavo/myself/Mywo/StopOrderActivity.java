/*
 * Shows a paged list of shopping orders in one status, taken from the "state" intent extra and
 * sent to the server as goods_state = state + 1. notifyData loads page 1 and replaces the rows.
 * loadData appends the page named by pageIndex, and the two share that counter. A ViewReplacer
 * swaps the list for loading, empty or error placeholders. Adapter callbacks route row buttons to
 * order reminders, receipt confirmation behind a dialog, the comment screen, or the order detail
 * screen.
 */
package com.hk.meltavo.myself.Mywo;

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
import com.hk.meltavo.mall.activity.MallSellOrderDetailActivity;
import com.hk.meltavo.myself.model.Shoppingindent;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StopOrderActivity extends BaseHeadActivity {

    /**
     * Status shown here, read from the intent with a default of 0. Values 1–4 pick the title, and
     * every request sends state + 1 as goods_state.
     */
    private int state;
    private GRecyclerView rvConOrder;
    private ViewReplacer mViewReplacer;
    /**
     * Rows backing mConOrderAdapter, which is built from this list. It is only changed in place
     * with clear/addAll, each followed by notifyDataSetChanged.
     */
    private ArrayList<Shoppingindent> mConOrderInfos;
    private StopOrderAdapter mConOrderAdapter;

    private MyDialog mMyDialog;
    private String userId;
    /**
     * 1-based page number. notifyData resets it to 1, onLoadMore raises it before loadData, and
     * loadData's failure callbacks lower it again so the next load-more asks for the same page.
     */
    private int pageIndex;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        pageIndex = 1;
        mConOrderInfos = new ArrayList<>();
        mConOrderAdapter = new StopOrderAdapter(this, mConOrderInfos);
        userId = new DENGLI_I(this).getUserId();
        state = getIntent().getIntExtra("state", 0);
    }

    @Override
    protected void findById() {
        rvConOrder = (GRecyclerView) findViewById(R.id.rv_con_order);
        mViewReplacer = new ViewReplacer(rvConOrder);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // These are independent checks. A state outside 1–4 sets no title.
        if (state == 1) {
            setTitle(getString(R.string.daijiedan));
        }
        if (state == 2) {
            setTitle(getString(R.string.daifahuo));
        }
        if (state == 3) {
            setTitle(getString(R.string.daipingfen));
        }
        if(state == 4){
            setTitle(getString(R.string.yiwancheng));
        }
        rvConOrder.setLayoutManager(layoutManager);
        rvConOrder.setAdapter(mConOrderAdapter);
        rvConOrder.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notifyData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. loadData lowers it again on error or state
                // error, so a failed page is not skipped.
                pageIndex++;
                loadData();
            }
        });



        mConOrderAdapter.setOnItemClickListener(new StopOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, int type) {
                Log.i("type", type + "");
                if (type == 2) {
                    //取消订单
                    String content = getString(R.string.dialog_cancel_order);
                    mMyDialog = new MyDialog(StopOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            cancelOrder(mConOrderInfos.get(position).getOrderId());
                        }
                    });
                } else if (type == 3) {
                    //提醒发货
                    remindGoods(mConOrderInfos.get(position).getOrderId());
                } else if (type == 4) {
                    //确认收货
                    String content = getString(R.string.dialog_confirm_goods);
                    mMyDialog = new MyDialog(StopOrderActivity.this, content, 2);
                    mMyDialog.show();
                    mMyDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mMyDialog.dismiss();
                            updateOrderState(mConOrderInfos.get(position).getOrderId());
                        }
                    });
                } else if (type == 5) {
                    //评价
                    Intent intent = new Intent(StopOrderActivity.this, StopPublicCommentActivity.class);
                    // The comment screen is opened with type 1 here and type 2 in the view-comment
                    // branch below. Both branches use request code 50 and an empty imageUrl.
                    intent.putExtra("type", 1);
                    intent.putExtra("isUpdate", false);
                    intent.putExtra("sku_attr", mConOrderInfos.get(position).getSku_attr());
                    intent.putExtra("orderId", mConOrderInfos.get(position).getOrderId());
                    intent.putExtra("goodsId", mConOrderInfos.get(position).getGoodsId());
                    intent.putExtra("imageUrl", "");
                    startActivityForResult(intent, 50);
                } else if (type == 6) {
                    //查看评价
                    Intent intent = new Intent(StopOrderActivity.this, StopPublicCommentActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("isUpdate", false);
                    intent.putExtra("sku_attr", mConOrderInfos.get(position).getSku_attr());
                    intent.putExtra("orderId", mConOrderInfos.get(position).getOrderId());
                    intent.putExtra("goodsId", mConOrderInfos.get(position).getGoodsId());
                    intent.putExtra("imageUrl", "");
                    startActivityForResult(intent, 50);
                }
            }

            @Override
            public void onItemClick(final int position) {
                Intent intent = new Intent(StopOrderActivity.this, MallSellOrderDetailActivity.class);
                intent.putExtra("consignmentIndentId", mConOrderInfos.get(position).getOrderId());
                // Order status is sent as goods_state - 1, which is the same scale as this
                // screen's state, since requests send state + 1. For example, goods_state 3 gives
                // orderState 2.
                intent.putExtra("orderState", mConOrderInfos.get(position).getGoods_state() - 1);
                intent.putExtra("goodsId", mConOrderInfos.get(position).getGoodsId());
                intent.putExtra("orderType", 1);
                startActivityForResult(intent, 50);
            }
        });
        // Initial load of page 1 once the adapter and listeners are in place.
        notifyData();
    }

    private void cancelOrder(int orderId) {

    }

    private void remindGoods(int orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The int id becomes a long through its decimal text, so the value is unchanged: 17
            // becomes "17" and then 17L.
            jsonObject.put("orderId", Long.parseLong(orderId + ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/remindGoods.do";
        LogUtil.i(path);
        // A progress dialog is shown for the request, and each of the three callbacks dismisses
        // it.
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

    private void notifyData() {
        // Reloading starts again from the first page
        pageIndex = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            // Literal 1 matches the pageIndex reset just above.
            jsonObject.put("pageIndex", 1);
            // userId must be a numeric string. Long.parseLong throws NumberFormatException
            // otherwise, and a null id becomes the text "null". Only JSONException is caught here.
            jsonObject.put("userId", Long.parseLong(userId + ""));
            jsonObject.put("goods_state", state + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentList.do";
        LogUtil.i(path);
        // The loading placeholder covers the list until a callback restores it or swaps in the
        // empty or error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        HttpUtil.doPostCon(path, "con_add_all_sell", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("result数据", result.toString());
                // Ends the pull-to-refresh indicator in every outcome, including the error
                // callbacks below.
                rvConOrder.refreshComplete();
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<Shoppingindent> conOrderInfos = gson.fromJson(result, new TypeToken<ArrayList<Shoppingindent>>() {
                    }.getType());
                    // Load-more is enabled again on each refresh because an earlier short page may
                    // have turned it off. Pages hold up to 10 rows: a page of 7 marks the end and
                    // disables load-more, while a page of exactly 10 leaves it enabled.
                    rvConOrder.setLoadingMoreEnabled(true);
                    if (conOrderInfos.size() < 10) {
                        rvConOrder.setNoMore(true);
                        rvConOrder.setLoadingMoreEnabled(false);
                    }
                    // A refresh replaces the rows, unlike loadData, which appends them.
                    mConOrderInfos.clear();
                    mConOrderInfos.addAll(conOrderInfos);
                    mConOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvConOrder.refreshComplete();
                LogUtil.i(error.toString());
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                rvConOrder.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("userId", Long.parseLong(userId + ""));
            jsonObject.put("goods_state", state + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentList.do";
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "con_add_all_sell", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("path.详细", result.toString());
                // Stops the load-more footer whatever the result. Each callback below does the
                // same.
                rvConOrder.loadMoreComplete();
                // An empty body leaves the rows and pageIndex unchanged, so the next load-more
                // asks for the following page.
                if (!TextUtils.isEmpty(result)) {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<Shoppingindent> conOrderInfos = gson.fromJson(result, new TypeToken<ArrayList<Shoppingindent>>() {
                    }.getType());
                    // A short page stops further paging through setNoMore. Load-more stays enabled
                    // here, unlike in notifyData.
                    if (conOrderInfos.size() < 10) {
                        rvConOrder.setNoMore(true);
                    }
                    mConOrderInfos.addAll(conOrderInfos);
                    mConOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvConOrder.loadMoreComplete();
                LogUtil.i(error.toString());
                // Undoes the increment from onLoadMore so a retry fetches the same page.
                pageIndex--;
            }

            @Override
            public void onStateError() {
                rvConOrder.loadMoreComplete();
                pageIndex--;
            }
        });
    }

    /**
     * Marks the given order as received by posting goods_state 4 for it and this user. On success
     * it reloads from page 1 so the list reflects the server's new status.
     */
    private void updateOrderState(int orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", Long.parseLong(orderId + ""));
            jsonObject.put("userId", Long.parseLong(userId + ""));
            // Always 4, whatever status this screen shows.
            jsonObject.put("goods_state", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataGoodsIndentAll.do";
        LogUtil.i(path);
        showDialog();
        HttpUtil.doPostCon(path, "updataGoodsIndentAll", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                showShortToastByString("收货成功");
                dismissDialog();
                // The reload starts over from page 1 and resets pageIndex, dropping any pages
                // appended by load-more.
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
