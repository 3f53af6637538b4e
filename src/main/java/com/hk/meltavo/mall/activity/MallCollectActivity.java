/*
 * Lists the user's collected goods in a pull-to-refresh, load-more list. A tap opens a goods
 * detail screen and a long press removes the collection entry. The user id comes from SpUtil, with
 * 0 when unset. notifyData always fetches the first page and replaces the list, while loadData
 * appends the page held in pageIndex. Both parse the JSON array response with Gson into the shared
 * mGoodsListInfos, which the adapter displays directly.
 */
package com.hk.meltavo.mall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCollectActivity extends BaseHeadActivity {

    private GRecyclerView rvCollect;
    private MallGoodListAdapter mMallGoodListAdapter;
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    /**
     * Page number for the next loadData; refresh resets it to 1 and each load-more raises it
     * before requesting.
     */
    private int pageIndex;
    private Long userId;
    private Button mButton;
    private LinearLayout mLinearLayout;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setContentView() {
        setContentView(R.layout.activity_collect, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
        userId = (Long) SpUtil.get(this, "userId", 0L);
        mGoodsListInfos = new ArrayList<>();
        mMallGoodListAdapter = new MallGoodListAdapter(this, mGoodsListInfos);
    }

    @Override
    protected void findById() {
        rvCollect = (GRecyclerView) findViewById(R.id.rv_collect);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("收藏商品");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(layoutManager);
        rvCollect.setAdapter(mMallGoodListAdapter);
        rvCollect.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, before the request returns; with pageIndex back at 1,
                // the next load-more asks for page 2.
                rvCollect.refreshComplete();
                pageIndex = 1;
                notifyData();
            }

            @Override
            public void onLoadMore() {
                rvCollect.loadMoreComplete();
                // Incremented before loadData sends it, so from page 1 the first scroll to the end
                // requests page 2; loadData's failure paths step it back.
                pageIndex++;
                loadData();
            }
        });
        mMallGoodListAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallCollectActivity.this, MallGoodsDetailActivity.class);
                intent.putExtra("goodsId", mGoodsListInfos.get(position).getGoodsId());
                // "panduan_jimai" is sent as the string "2" from this screen, while
                // MallConsignmentActivity sends "3".
                intent.putExtra("panduan_jimai","2");
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {
               cancelCollect(position);
            }
        });
        notifyData();
    }

    /**
     * Posts the row's rec_id to the delete endpoint. goodsListInfo is captured now so the success
     * handler can find the same entry even if the list has changed by then.
     */
    private void cancelCollect(final int position){
        final GoodsListInfo goodsListInfo = mGoodsListInfos.get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rec_id", goodsListInfo.getRec_id());
        } catch (JSONException e) {
            // A JSONException here is only printed, and the request still goes out, possibly
            // without rec_id.
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/delGoodsCollect.do", "MALL_GOODS_COLLECT_DEL", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                showShortToastByString("取消收藏成功!");
                // The row is looked up again by rec_id, since a list reload before this response
                // arrives can move it or drop it.
                int index = -1;
                for (int i = 0; i < mGoodsListInfos.size(); i++) {
                    if (mGoodsListInfos.get(i).getRec_id() == goodsListInfo.getRec_id()) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                mGoodsListInfos.remove(index);
                // Adapter positions run one above the list index. Removing list row 2 from 6 rows
                // notifies a removal at 3, then a change range starting at 3 that covers the 3
                // rows now after it.
                mMallGoodListAdapter.notifyItemRemoved(index+1);
                mMallGoodListAdapter.notifyItemRangeChanged(index+1,mGoodsListInfos.size()-index);
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // networkResponse is null when no HTTP response arrived, such as on a timeout, so
                // the status code is logged only when present.
                if (error.networkResponse != null) {
                    LogUtil.i(error.networkResponse.statusCode+"");
                }
            }

            @Override
            public void onStateError() {

            }
        });
    }

    private void notifyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            // Always page 1, whatever pageIndex holds, because this call rebuilds the list from
            // the start.
            jsonObject.put("pageIndex", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsCollect.do", "MALL_GOODS_COLLECT_QUERY", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty body leaves the list and the refresh state untouched.
                if (!result.equals("")) {
                    rvCollect.refreshComplete();
                    Gson gson = new Gson();
                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {
                    }.getType());
                    // Load-more is re-enabled on every successful refresh, then turned off again
                    // when the first page is short.
                    rvCollect.setLoadingMoreEnabled(true);
                    // Fewer than 10 items is read as the last page. For example, 7 results set
                    // no-more and disable load-more, while 10 results leave it enabled.
                    if(goodsListInfos.size()<10){
                        rvCollect.setNoMore(true);
                        rvCollect.setLoadingMoreEnabled(false);
                    }
                    // Clearing before adding replaces the list, so a refresh never duplicates rows
                    // already shown.
                    mGoodsListInfos.clear();
                    mGoodsListInfos.addAll(goodsListInfos);
                    mMallGoodListAdapter.notifyDataSetChanged();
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

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsCollect.do", "MALL_GOODS_COLLECT_QUERY", jsonObject, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                if (!result.equals("")) {
                    rvCollect.loadMoreComplete();
                    Gson gson = new Gson();
                    ArrayList<GoodsListInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {
                    }.getType());
                    // The same 10-item test applies here; a full page keeps load-more available
                    // for the next page.
                    if(goodsListInfos.size()<10){
                        rvCollect.setNoMore(true);
                    }
                    // New rows are appended rather than replacing the list, so earlier pages stay
                    // on screen.
                    mGoodsListInfos.addAll(goodsListInfos);
                    mMallGoodListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvCollect.loadMoreComplete();
                // Undoes the increment from onLoadMore so the next attempt re-requests the same
                // page. A failed page 3 sets pageIndex back to 2, and the next scroll asks for 3
                // again.
                pageIndex--;
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                rvCollect.loadMoreComplete();
                pageIndex--;
            }
        });
    }

}
