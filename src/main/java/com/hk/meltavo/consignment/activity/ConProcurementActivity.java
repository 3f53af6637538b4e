/*
 * Shows a paged list of consignment goods for the category given by the type extra, with two
 * header panels that can be toggled open and shut. notifyData resets to page 1 and replaces the
 * shared list, while loadData appends the page held in pageIndex. Pull-to-refresh on the recycler
 * calls notifyData, and its load-more callback increments pageIndex before calling loadData. A
 * page with fewer than 10 items is treated as the last one. Tapping a row opens the goods detail
 * screen with that item's consignment and join ids.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.adapter.ConGoodsAdapter;
import com.hk.meltavo.consignment.adapter.SelectAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 代购界面
 */

public class ConProcurementActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Shared with ConGoodsAdapter; a refresh clears it and load-more appends to it, always in
     * place, so the adapter keeps the same instance.
     */
    private ArrayList<ConStoreInfo> mConStoreInfos;
    private ConGoodsAdapter mConGoodsAdapter;

    private GRecyclerView rvConGoods;

    private ViewReplacer mViewReplacer;
    private LinearLayout llSelectPlace;
    private LinearLayout llSelectGoods;

    /**
     * Page number sent to the server; it starts at 1, every refresh sets it back to 1, and a
     * failed load-more steps it back by one.
     */
    private int pageIndex;
    private ListView lvSelectPlace;
    private ListView lvSelectGoods;
    private SelectAdapter mSelectPlaceAdapter;
    private SelectAdapter mSelectGoodsAdapter;
    private RelativeLayout rlSelectPalce;
    private RelativeLayout rlSelectGoods;
    /**
     * Category id sent as store_kind_id, read from the type extra with 1 as the default.
     */
    private int goodsType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_procurement, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
        goodsType = getIntent().getIntExtra("type", 1);
        mConStoreInfos = new ArrayList<>();
        mConGoodsAdapter = new ConGoodsAdapter(this, mConStoreInfos);
        String[] data = {"aaa", "aaa", "aaa", "aaa", "aaa", "aaa", "aaa"};
        mSelectPlaceAdapter = new SelectAdapter(this, data);
        mSelectGoodsAdapter = new SelectAdapter(this, data);
    }

    @Override
    protected void findById() {
        rvConGoods = (GRecyclerView) findViewById(R.id.rv_con_goods);
        mViewReplacer = new ViewReplacer(rvConGoods);
        llSelectPlace = (LinearLayout) findViewById(R.id.ll_select_place);
        llSelectGoods = (LinearLayout) findViewById(R.id.ll_select_goods);

        lvSelectPlace = (ListView) findViewById(R.id.lv_select_place);
        lvSelectGoods = (ListView) findViewById(R.id.lv_select_goods);

        rlSelectPalce = (RelativeLayout) findViewById(R.id.rl_select_palce);
        rlSelectGoods = (RelativeLayout) findViewById(R.id.rl_select_goods);

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.con_shopping_guide));
        // The loading layout covers the list until the first notifyData callback restores it or
        // replaces it.
        mViewReplacer.replace(R.layout.layout_view_loading);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConGoods.setLayoutManager(layoutManager);
        rvConGoods.setAdapter(mConGoodsAdapter);

        lvSelectGoods.setAdapter(mSelectPlaceAdapter);
        lvSelectPlace.setAdapter(mSelectGoodsAdapter);

        // Pull-to-refresh restarts from page 1. Load-more bumps pageIndex first so loadData
        // requests the next page, and loadData's error callbacks undo that bump.
        rvConGoods.setLoadingListener(new GRecyclerView.LoadingListener() {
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

        mConGoodsAdapter.setOnItemClickListener(new ConGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ConProcurementActivity.this, ConGoodsDetailActivity.class);
                intent.putExtra("consignmentId", mConStoreInfos.get(position).getConsignment_id());
                intent.putExtra("consignmentJoinId", mConStoreInfos.get(position).getConsignment_join_id());
                startActivity(intent);
            }
        });

        llSelectGoods.setOnClickListener(this);
        llSelectPlace.setOnClickListener(this);

        notifyData();
    }

    private void notifyData() {
        pageIndex = 1;
        // Uses the pageIndex that was just reset, so a refresh always requests page 1 of the
        // goodsType category.
        String path = MessageFormat.format("{0}&store_kind_id={1}&pageIndex={2}", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getGoodsKindList.do?", goodsType, pageIndex);
        HttpUtil.doPostCon(path, "con_get_kindList", null, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // refreshComplete is called on every outcome, so the pull-to-refresh header is
                // always released.
                if (TextUtils.isEmpty(result)) {
                    rvConGoods.refreshComplete();
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    rvConGoods.refreshComplete();
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<ConStoreInfo>>() {
                    }.getType());
                    // A body that parses to an empty array also shows the empty layout; the list
                    // is still cleared below, so the adapter ends up empty.
                    if (conStoreInfos.size() == 0) {
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    } else {
                        mViewReplacer.restore();
                    }
                    // Load-more is turned back on with each refresh and turned off again when the
                    // first page is short. For example, 7 items means there is no page 2 to ask
                    // for.
                    rvConGoods.setLoadingMoreEnabled(true);
                    if (conStoreInfos.size() < 10) {
                        rvConGoods.setNoMore(true);
                        rvConGoods.setLoadingMoreEnabled(false);
                    }
                    // Replace rather than append: a refresh drops every earlier page.
                    mConStoreInfos.clear();
                    mConStoreInfos.addAll(conStoreInfos);

                    mConGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network error only ends the refresh and logs it; the current list and overlay
                // stay as they were.
                rvConGoods.refreshComplete();
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                rvConGoods.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_empty);
            }
        });
    }

    /**
     * Appends the page in pageIndex to the existing list. onLoadMore has already incremented it,
     * so right after a refresh this first requests page 2.
     */
    private void loadData() {
        String path = MessageFormat.format("{0}&store_kind_id={1}&pageIndex={2}", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getGoodsKindList.do?", goodsType, pageIndex);
        LogUtil.i(path);
        HttpUtil.doPostCon(path, "con_get_kindList", null, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // loadMoreComplete runs before the body is checked, so the footer is released even
                // when the body is empty.
                rvConGoods.loadMoreComplete();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<ConStoreInfo>>() {
                    }.getType());
                    // Fewer than 10 items marks the last page; here only setNoMore is called.
                    if (conStoreInfos.size() < 10) {
                        rvConGoods.setNoMore(true);
                    }
                    mConStoreInfos.addAll(conStoreInfos);
                    mConGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Undoes the increment made in onLoadMore so the next attempt asks for the same
                // page again.
                pageIndex--;
                rvConGoods.loadMoreComplete();
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                pageIndex--;
                rvConGoods.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header tap toggles its own panel between VISIBLE and INVISIBLE and always hides the
        // other one, so at most one panel shows at a time.
        switch (v.getId()) {
            case R.id.ll_select_place:
                if (rlSelectPalce.getVisibility() == View.VISIBLE) {
                    rlSelectPalce.setVisibility(View.INVISIBLE);
                } else {
                    rlSelectPalce.setVisibility(View.VISIBLE);
                }
                rlSelectGoods.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_select_goods:
                if (rlSelectGoods.getVisibility() == View.VISIBLE) {
                    rlSelectGoods.setVisibility(View.INVISIBLE);
                } else {
                    rlSelectGoods.setVisibility(View.VISIBLE);
                }
                rlSelectPalce.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
