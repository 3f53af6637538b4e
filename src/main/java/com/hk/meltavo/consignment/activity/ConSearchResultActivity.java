/*
 * Shows the paged results of a consignment goods search. The goods type and search text come from
 * the launching intent, and each page is fetched by POST from one search endpoint and parsed from
 * a JSON array. notifyData restarts at page one and replaces the list, while the recycler view's
 * load-more advances the page counter and appends through loadData. Both share pageIndex and the
 * backing list, which the adapter holds, so changing that list and then notifying the adapter
 * updates the screen.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.adapter.ConGoodsAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

public class ConSearchResultActivity extends BaseHeadActivity {

    private GRecyclerView rvConGoods;

    private ViewReplacer mViewReplacer;

    private ConGoodsAdapter mConGoodsAdapter;

    private ArrayList<ConStoreInfo> mConStoreInfos;

    /**
     * Sent as store_kind_id; defaults to 1 when the intent has no "type" extra.
     */
    private int goodsType;

    /**
     * Sent as store_name; a missing extra is null, and string concatenation turns it into the text
     * "null" before encoding.
     */
    private String searchName;

    /**
     * One-based page number; load-more raises it before its request and lowers it again when that
     * request fails.
     */
    private int pageIndex;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_search_result, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
        goodsType = getIntent().getIntExtra("type", 1);
        searchName = getIntent().getStringExtra("search");
        mConStoreInfos = new ArrayList<>();
        // The adapter gets this same list instance, so later clear and addAll calls on
        // mConStoreInfos are what it shows.
        mConGoodsAdapter = new ConGoodsAdapter(this, mConStoreInfos);
    }

    @Override
    protected void findById() {
        rvConGoods = (GRecyclerView) findViewById(R.id.rv_con_goods);
        // Lets a loading or empty layout take the list's place until restore() brings the list
        // back.
        mViewReplacer = new ViewReplacer(rvConGoods);
    }

    @Override
    protected void initView() {
        showGreen();

        setTitle(getString(R.string.text_search_result));

        // The loading layout covers the list until the first response arrives.
        mViewReplacer.replace(R.layout.layout_view_loading);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConGoods.setLayoutManager(layoutManager);
        rvConGoods.setAdapter(mConGoodsAdapter);
        rvConGoods.setLoadingListener(new GRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                //下拉刷新
                notifyData();
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                pageIndex++;
                // loadData reads pageIndex when it builds the URL, so the increment must come
                // first; after page 1 this requests page 2.
                loadData();
            }
        });

        mConGoodsAdapter.setOnItemClickListener(new ConGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ConSearchResultActivity.this, ConGoodsDetailActivity.class);
                // position indexes the shared list, which holds the same rows the adapter shows.
                intent.putExtra("consignmentId", mConStoreInfos.get(position).getConsignment_id());
                intent.putExtra("consignmentJoinId", mConStoreInfos.get(position).getConsignment_join_id());
                startActivity(intent);
            }
        });

        notifyData();
    }

    private void notifyData() {

        // A refresh restarts paging, so the next load-more asks for page 2.
        pageIndex = 1;

        String url = null;

        try {
            // Each value becomes a string before formatting, so MessageFormat inserts it as is
            // instead of number-formatting it. The host part ends in "?", giving a URL like
            // ...do?&store_kind_id=1&store_name=...&pageIndex=1.
            url = MessageFormat.format(
                    "{0}&store_kind_id={1}&store_name={2}&pageIndex={3}",
                    com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/queryConsignmentSeek.do?",
                    URLEncoder.encode("" + goodsType, "utf-8"),
                    URLEncoder.encode("" + searchName, "utf-8"),
                    URLEncoder.encode("" + pageIndex, "utf-8")
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtil.doPostCon(url, "con_get_kindList", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Every callback ends the pull-refresh indicator before doing anything else.
                rvConGoods.refreshComplete();
                // An empty response shows the empty layout and leaves the list and the paging state
                // exactly as they were.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result,
                            new TypeToken<ArrayList<ConStoreInfo>>() {
                            }.getType());
                    if (conStoreInfos.size() == 0) {
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    } else {
                        mViewReplacer.restore();
                    }

                    // Load-more is turned back on for each fresh first page, then turned off when
                    // fewer than 10 items arrive; 7 results disable it, while 10 keep it on.
                    rvConGoods.setLoadingMoreEnabled(true);
                    if (conStoreInfos.size() < 10) {
                        rvConGoods.setNoMore(true);
                        rvConGoods.setLoadingMoreEnabled(false);
                    }
                    // Replace rather than append, so a refresh drops every page loaded before it.
                    mConStoreInfos.clear();
                    mConStoreInfos.addAll(conStoreInfos);
                    mConGoodsAdapter.notifyDataSetChanged();
                } else {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvConGoods.refreshComplete();
                // Only logs, so the list and any overlay stay as they were; a failed first load
                // keeps showing the loading layout.
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                rvConGoods.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_empty);
            }
        });

    }

    private void loadData() {
        String url = null;

        try {
            url = MessageFormat.format(
                    "{0}&store_kind_id={1}&store_name={2}&pageIndex={3}",
                    com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/queryConsignmentSeek.do?",
                    URLEncoder.encode("" + goodsType, "utf-8"),
                    URLEncoder.encode("" + searchName, "utf-8"),
                    URLEncoder.encode("" + pageIndex, "utf-8")
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.i(url);
        HttpUtil.doPostCon(url, "con_get_kindList", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvConGoods.loadMoreComplete();
                Gson gson = new Gson();
                ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result,
                        new TypeToken<ArrayList<ConStoreInfo>>() {
                        }.getType());
                // Gson returns null for an empty response; it is treated as an empty page, which
                // then counts as the last one.
                if (conStoreInfos == null) {
                    conStoreInfos = new ArrayList<>();
                }

                // A page of under 10 items marks the end, but unlike notifyData, load-more is left
                // enabled.
                if (conStoreInfos.size() < 10) {
                    rvConGoods.setNoMore(true);
                }
                // New items go after the earlier pages, so existing positions still match their
                // items for clicks.
                mConStoreInfos.addAll(conStoreInfos);
                mConGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError error) {
                rvConGoods.loadMoreComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page; a failed page 3 leaves pageIndex at 2.
                pageIndex--;
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                rvConGoods.loadMoreComplete();
                // Same rollback as onError, so the page can be requested again.
                pageIndex--;
            }
        });

    }

}
