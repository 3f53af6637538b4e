/*
 * Lists goods that match a search name, optionally narrowed to a category, and pages through them
 * in a pull-to-load list. initData reads the name and the category type. initView shows a loading
 * placeholder and calls notifyData for page 1; pull-to-refresh repeats notifyData, and reaching
 * the end of the list bumps pageIndex and calls loadData. Both requests use the same endpoint,
 * body layout and backing list, which notifyData replaces and loadData appends to. Tapping an item
 * opens its detail screen.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallGoodListAdapter;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallSearchResultActivity extends BaseHeadActivity {
    private GRecyclerView rvConGoods;

    private ViewReplacer mViewReplacer;
    private MallGoodListAdapter mConGoodsAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same object.
     */
    private ArrayList<GoodsListInfo> mConStoreInfos;
    /**
     * Number of the page last requested; notifyData resets it to 1, and loadData relies on
     * onLoadMore having already incremented it.
     */
    private int pageIndex;
    private int goodsType;
    private String searchName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_search_result, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
        // Category id sent as parentId; 0 means search by name only, and a missing extra defaults
        // to 1.
        goodsType = getIntent().getIntExtra("type", 1);
        searchName = getIntent().getStringExtra("search");
        mConStoreInfos = new ArrayList<>();
        mConGoodsAdapter = new MallGoodListAdapter(this, mConStoreInfos);
    }

    @Override
    protected void findById() {
        rvConGoods = (GRecyclerView) findViewById(R.id.rv_con_goods);
        // The replacer swaps the list for the loading or empty layout, and restore() brings the
        // list back.
        mViewReplacer = new ViewReplacer(rvConGoods);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.text_search_result));

        // The loading placeholder stays until a non-empty reply, an error or a state error
        // arrives.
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
                // Incremented before the request; loadData's failure callbacks step it back, so
                // the next scroll retries the same page.
                pageIndex++;
                loadData();
            }
        });

        mConGoodsAdapter.setOnItemClickListener(new MallGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MallSearchResultActivity.this, MallGoodsDetailActivity.class);
                intent.putExtra("goodsId", mConStoreInfos.get(position).getGoodsId());
                // The detail screen gets the tapped row's goodsId and panduan_jimai set to "2".
                intent.putExtra("panduan_jimai", "2");

                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        notifyData();
    }

    /**
     * Reloads from page 1 and replaces the whole list; used for the first load and for
     * pull-to-refresh.
     */
    private void notifyData() {
        pageIndex = 1;
        JSONObject jsonObject = new JSONObject();
        // Both branches send pageIndex 1 and goods_name, and only a non-zero type adds parentId.
        // For example, type 3 with name "tea" sends parentId 3, pageIndex 1, goods_name "tea".
        if (goodsType == 0) {
            try {
                jsonObject.put("pageIndex", 1);
                jsonObject.put("goods_name", searchName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("parentId", goodsType);
                jsonObject.put("pageIndex", 1);
                jsonObject.put("goods_name", searchName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findGoodsByGoodName.do", "con_get_kindList", jsonObject,
                new VolleyInterface(MallSearchResultActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        rvConGoods.refreshComplete();
                        // An empty body only ends the refresh animation, leaving the list and any
                        // placeholder as they were.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            ArrayList<GoodsListInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {}.getType());
                            if (conStoreInfos.size() == 0) {
                                mViewReplacer.replace(R.layout.layout_view_empty);
                            } else {
                                mViewReplacer.restore();
                            }


                            // Load more is re-enabled on every refresh and switched off again for
                            // a short page. A reply with fewer than 10 items, for example 7, is
                            // taken as the last page.
                            rvConGoods.setLoadingMoreEnabled(true);
                            if (conStoreInfos.size() < 10) {
                                rvConGoods.setNoMore(true);
                                rvConGoods.setLoadingMoreEnabled(false);
                            }
                            // Clearing before adding drops the old pages, so a refresh never
                            // duplicates rows.
                            mConStoreInfos.clear();
                            mConStoreInfos.addAll(conStoreInfos);
                            mConGoodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        rvConGoods.refreshComplete();
                        // On failure, rows already shown are kept; the empty layout only appears
                        // when there is nothing to show.
                        if (mConStoreInfos.isEmpty()) {
                            mViewReplacer.replace(R.layout.layout_view_empty);
                        }
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {
                        rvConGoods.refreshComplete();
                        // Unlike onError, a state error always shows the empty layout, even over
                        // existing rows.
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    }
                });
    }

    /**
     * Fetches page pageIndex and appends it to the list; the caller must have already advanced
     * pageIndex.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        if (goodsType == 0) {
            try {
                jsonObject.put("pageIndex", pageIndex);
                jsonObject.put("goods_name", searchName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("parentId", goodsType);
                jsonObject.put("pageIndex", pageIndex);
                jsonObject.put("goods_name", searchName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findGoodsByGoodName.do", "con_get_kindList", jsonObject,
                new VolleyInterface(MallSearchResultActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        rvConGoods.loadMoreComplete();
                        Gson gson = new Gson();
                        ArrayList<GoodsListInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<GoodsListInfo>>() {}.getType());
                        // Gson returns null for an empty body, so it is treated as an empty page,
                        // which then marks the end of the list.
                        if (conStoreInfos == null) {
                            conStoreInfos = new ArrayList<>();
                        }
                        // Here a short page only sets no-more; load more stays enabled until the
                        // next refresh.
                        if (conStoreInfos.size() < 10) {
                            rvConGoods.setNoMore(true);
                        }
                        mConStoreInfos.addAll(conStoreInfos);
                        mConGoodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        rvConGoods.loadMoreComplete();
                        // Rolling back the page number keeps pageIndex pointing at the last page
                        // actually appended.
                        pageIndex--;
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {
                        rvConGoods.loadMoreComplete();
                        pageIndex--;
                    }
                });
    }
}
