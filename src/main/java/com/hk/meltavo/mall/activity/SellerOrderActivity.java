/*
 * Seller order list screen. initData builds five default CommentImageInfo objects in
 * mSecKillInfos. initView looks up the GRecyclerView, gives it a vertical LinearLayoutManager,
 * applies green styling and the title, and attaches mSellerOrderAdapter.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.SellerOrderAdapter;
import com.hk.meltavo.model.CommentImageInfo;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class SellerOrderActivity extends BaseHeadActivity {


    private ArrayList<CommentImageInfo> mSecKillInfos;
    private SellerOrderAdapter mSellerOrderAdapter;
    private GRecyclerView rv_seller_order;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seller_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        mSecKillInfos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CommentImageInfo mCommentImageInfo = new CommentImageInfo();
            mSecKillInfos.add(mCommentImageInfo);
        }

    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        // The recycler is looked up here rather than in the empty findById, so this must run
        // before any other use of rv_seller_order.
        rv_seller_order = (GRecyclerView) findViewById(R.id.rv_seller_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showGreen();
        setTitle("商家订单");
        rv_seller_order.setLayoutManager(layoutManager);
        rv_seller_order.setAdapter(mSellerOrderAdapter);


    }
}
