/*
 * Lists the consignment goods of one kind, given by the "type" extra, in a pull-to-refresh list
 * that pages ten items at a time. notifyData resets to page 1 and replaces the list; loadData
 * appends the page in pageIndex. A ViewReplacer swaps the list for loading, empty or error
 * layouts. An item tap opens ConGoodsDetailActivity with that item's ids, and the search bar opens
 * SearchActivity with type 1 and this kind as subType.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.adapter.ConGoodsAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.mall.activity.SearchActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 某个分类下的寄售商品列表页面
 */
public class ConGoodsActivity extends BaseHeadActivity {
    private GRecyclerView rvConGoods;
    private ViewReplacer mViewReplacer;
    private RelativeLayout rlSearch;

    private ConGoodsAdapter mConGoodsAdapter;
    private ArrayList<ConStoreInfo> mConStoreInfos;
    /**
     * Page numbers start at 1. onLoadMore raises it before loadData, and a failed load lowers it
     * again.
     */
    private int pageIndex;
    /**
     * Sent as store_kind_id in every list request and passed to search as subType.
     */
    private int goodsType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_goods, false);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
        goodsType = getIntent().getIntExtra("type", 1);
        mConStoreInfos = new ArrayList<>();
        // The adapter shares this list instance, so the list must be changed in place with clear
        // and addAll, never reassigned, for notifyDataSetChanged to show the changes.
        mConGoodsAdapter = new ConGoodsAdapter(this, mConStoreInfos);
    }

    @Override
    protected void findById() {
        rvConGoods = (GRecyclerView) findViewById(R.id.rv_con_goods);
        mViewReplacer = new ViewReplacer(rvConGoods);

        // iv_back is not declared in this class; it is bound here from this activity's layout.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
    }

    @Override
    protected void initView() {
        showGreen();
        // The loading layout stays until the first response restores the list or replaces it with
        // an empty or error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConGoods.setLayoutManager(layoutManager);
        rvConGoods.setAdapter(mConGoodsAdapter);
        rvConGoods.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notifyData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before loadData so the request asks for the next page, e.g. page 2
                // right after the first refresh.
                pageIndex++;
                loadData();
            }
        });

        mConGoodsAdapter.setOnItemClickListener(new ConGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ConGoodsActivity.this, ConGoodsDetailActivity.class);
                intent.putExtra("consignmentId", mConStoreInfos.get(position).getConsignment_id());
                intent.putExtra("consignmentJoinId", mConStoreInfos.get(position).getConsignment_join_id());
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConGoodsActivity.this, SearchActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("subType", goodsType);
                startActivity(intent);
            }
        });
        notifyData();
    }

    private void notifyData() {
        // When offline no request is sent; the error layout is shown, and tapping it calls
        // notifyData again.
        if (!NetworkUtil.isConnected(this)) {
            mViewReplacer.replace(R.layout.layout_view_error);
            mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                }
            });
            return;
        }

        // A refresh always starts over at page 1, so the next load-more asks for page 2.
        pageIndex = 1;
        // The base URL ends with "?", so the parameters are joined as
        // "...getGoodsKindList.do?&store_kind_id=1&pageIndex=1" when the kind is 1.
        String path = MessageFormat.format("{0}&store_kind_id={1}&pageIndex={2}",
                com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getGoodsKindList.do?", goodsType, pageIndex);
        HttpUtil.doPostCon(path, "con_get_kindList", null, new VolleyInterface(
                this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvConGoods.refreshComplete();
                // An empty body means the kind has no goods, so the empty layout replaces the
                // list.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    mViewReplacer.restore();
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result,
                            new TypeToken<ArrayList<ConStoreInfo>>() {}.getType());
                    // Load-more is switched back on at each refresh, since an earlier short page
                    // may have turned it off. A page of fewer than 10 items is taken as the last,
                    // e.g. 7 items ends paging at once.
                    rvConGoods.setLoadingMoreEnabled(true);
                    if (conStoreInfos.size() < 10) {
                        rvConGoods.setNoMore(true);
                        rvConGoods.setLoadingMoreEnabled(false);
                    }
                    // Clearing first drops every earlier page, so the list holds only the fresh
                    // page 1.
                    mConStoreInfos.clear();
                    mConStoreInfos.addAll(conStoreInfos);
                    mConGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvConGoods.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }

            @Override
            public void onStateError() {
                // A state error is handled like a network error: the spinner stops and the error
                // layout shows.
                rvConGoods.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }


    private void loadData() {
        String path = MessageFormat.format("{0}&store_kind_id={1}&pageIndex={2}",
                com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getGoodsKindList.do?", goodsType, pageIndex);
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "con_get_kindList", null, new VolleyInterface(
                this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                rvConGoods.loadMoreComplete();
                // An empty body leaves the list as it was while pageIndex keeps its raised value.
                if(!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result,
                            new TypeToken<ArrayList<ConStoreInfo>>() {}.getType());
                    // Unlike a refresh, a short page here only marks the end and does not switch
                    // load-more off.
                    if (conStoreInfos.size() < 10) {
                        rvConGoods.setNoMore(true);
                    }
                    mConStoreInfos.addAll(conStoreInfos);
                    mConGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Undoes the increment from onLoadMore, e.g. a failed page 3 sets pageIndex back
                // to 2 so the next load-more asks for page 3 again.
                pageIndex--;
                rvConGoods.loadMoreComplete();
                showShortToastByString(getString(R.string.error_network));
            }

            @Override
            public void onStateError() {
                // Rolls back the page number as on a network error, but shows no toast.
                pageIndex--;
                rvConGoods.loadMoreComplete();
            }
        });
    }
}
