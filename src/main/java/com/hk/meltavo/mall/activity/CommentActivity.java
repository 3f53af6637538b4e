/*
 * Shows a product's reviews in a paged list, with counts for all, good, neutral and bad reviews
 * shown above it. findById reads the goodsId extra and fires two POST requests: notifyData for
 * page 1 of the reviews and notify_suliang for the counts. Pull-to-refresh reloads page 1 and
 * replaces the list. Load-more raises pageIndex and appends through loadData. ViewReplacer swaps
 * the list for loading, empty or error layouts and restores it once data arrives. A page holding
 * fewer than 10 reviews is treated as the last one.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.CommentAdapter;
import com.hk.meltavo.mall.model.CommentInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseHeadActivity {
    private GRecyclerView rv_comment;

    private CommentAdapter mCommentAdapter;
    private ArrayList<CommentInfo> mSecKillInfos;
    TextView quanbu;
    TextView haoping;
    TextView zhongping;
    TextView chaping;
    private ViewReplacer mViewReplacer;
    private String  goodsId;
    /**
     * Number of the last page requested. onRefresh resets it to 1 and onLoadMore raises it before
     * the request; the failure paths of loadData lower it again.
     */
    private int pageIndex;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        pageIndex = 1;
    }

    @Override
    protected void findById() {
        quanbu = (TextView) findViewById(R.id.quanbu);
        haoping = (TextView) findViewById(R.id.haoping);
        zhongping = (TextView) findViewById(R.id.zhongping);
        chaping = (TextView) findViewById(R.id.chaping);
        rv_comment = (GRecyclerView) findViewById(R.id.rv_comment);
        mViewReplacer = new ViewReplacer(rv_comment);
        // goodsId must be a decimal number string: each request builder runs Long.parseLong on it,
        // and its JSONException catch does not cover NumberFormatException.
        goodsId = getIntent().getStringExtra("goodsId");
        // Both requests are only queued here; their callbacks arrive later, after the adapter
        // below has been created and attached.
        notifyData();
        notify_suliang();
        mSecKillInfos = new ArrayList<>();

        // Five empty placeholder rows are shown until the first successful response clears them.
        for (int i = 0; i < 5; i++) {
            CommentInfo secKillInfo = new CommentInfo();
            mSecKillInfos.add(secKillInfo);
        }
        mCommentAdapter = new CommentAdapter(this, mSecKillInfos);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setTitle("全部评价");
        rv_comment.setLayoutManager(layoutManager);
        rv_comment.setAdapter(mCommentAdapter);
        rv_comment.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                notifyData();
            }

            @Override
            public void onLoadMore() {
                // Raised before loadData so the request asks for the next page. On failure it is
                // rolled back, so a second try asks for the same page again: a failed page 2 puts
                // pageIndex back to 1, and the next load-more asks for 2.
                pageIndex++;
                loadData();
            }
        });
    }

    private void notifyData() {//刷新数据
        // The loading layout covers the list until a callback either restores it or swaps in the
        // empty or error layout.
        mViewReplacer.replace(R.layout.layout_view_loading);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", Long.parseLong(goodsId));
            // Always page 1, whatever pageIndex holds, because this path replaces the whole list.
            jsonObject.put("pageIndex", 1);
            jsonObject.put("evaluate_comment", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findEvaluateByGoodsId.do",
                "MALL_GOODS_QUERY",  jsonObject,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("json返回值",result.toString());
                        // An empty body shows the empty layout. Any other body is parsed as a JSON
                        // array of CommentInfo.
                        if (TextUtils.isEmpty(result)) {
                            mViewReplacer.replace(R.layout.layout_view_empty);
                        } else {
                            rv_comment.refreshComplete();
                            mViewReplacer.restore();
                            Gson gson = new Gson();
                            ArrayList<CommentInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<CommentInfo>>() {
                            }.getType());
                            // Load-more is turned back on after every refresh, then off again when
                            // the page is short. Example: 7 results mean no more pages; 10 results
                            // mean load-more stays on.
                            rv_comment.setLoadingMoreEnabled(true);
                            if (goodsListInfos.size() < 10) {
                                rv_comment.setNoMore(true);
                                rv_comment.setLoadingMoreEnabled(false);
                            }
                            // clear then addAll keeps the same list object the adapter holds, so
                            // notifyDataSetChanged shows the new contents.
                            mSecKillInfos.clear();
                            mSecKillInfos.addAll(goodsListInfos);
                            mCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        rv_comment.refreshComplete();
                        mViewReplacer.replace(R.layout.layout_view_error);
                    }

                    @Override
                    public void onStateError() {
                        rv_comment.refreshComplete();
                        mViewReplacer.replace(R.layout.layout_view_error);
                    }
                });
    }

    private void loadData() {//多页加载
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", Long.parseLong(goodsId));
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("evaluate_comment", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/findEvaluateByGoodsId.do",
                "MALL_GOODS_QUERY",  jsonObject,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("json返回值",result.toString());
                        rv_comment.loadMoreComplete();
                        // An empty body only ends the load-more spinner. The list and pageIndex
                        // stay as they are, and no "no more" flag is set.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            ArrayList<CommentInfo> goodsListInfos = gson.fromJson(result, new TypeToken<ArrayList<CommentInfo>>() {
                            }.getType());
                            // A page with fewer than 10 reviews marks the end; its reviews are
                            // still appended.
                            if (goodsListInfos.size() < 10) {
                                rv_comment.setNoMore(true);
                            }
                            mSecKillInfos.addAll(goodsListInfos);
                            mCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                        pageIndex--;
                        rv_comment.loadMoreComplete();
                    }

                    @Override
                    public void onStateError() {
                        pageIndex--;
                        rv_comment.refreshComplete();
                        mViewReplacer.replace(R.layout.layout_view_error);
                    }
                });
    }
    private void notify_suliang() {//刷新评价数量
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", Long.parseLong(goodsId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryEvaluateGoodsNumber.do",
                "queryEvaluateGoodsNumber",  jsonObject,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("json返回值",result.toString());
                        if (!TextUtils.isEmpty(result)) {
                            // The four labels are filled in order all, good, centre, bad. If a key
                            // is missing, getString throws, and the labels after it keep their old
                            // text.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                quanbu.setText("全部  "+jsonObject.getString("all"));
                                haoping.setText("好评  "+jsonObject.getString("good"));
                                zhongping.setText("中评  "+jsonObject.getString("centre"));
                                chaping.setText("差评  "+jsonObject.getString("bad"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }

                    // A state error leaves the count labels as they are in the layout.
                    @Override
                    public void onStateError() {

                    }
                });
    }

}
