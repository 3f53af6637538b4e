/*
 * Shows a cart screen as a vertical list of thirty blank SecKillInfo entries. initData builds the
 * list and the ShopCarAdapter, and initView depends on that adapter because it attaches it to the
 * list view and registers its listeners. A long press opens a confirmation dialog, and confirming
 * removes the entry from the activity's list and notifies the adapter. Pull-to-refresh and
 * load-more end at once without loading anything.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.ShopCarAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

/**
 * 商城购物车
 */
public class ShopCarActivity extends BaseHeadActivity {
    private GRecyclerView rv_shop_car;
    private ArrayList<SecKillInfo> mSecKillInfos;
    private ShopCarAdapter mShopCarAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_car, true);
    }

    @Override
    protected void findById() {
        rv_shop_car = (GRecyclerView) findViewById(R.id.rv_shop_car);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mSecKillInfos = new ArrayList<>();
        // Every entry is a default-constructed SecKillInfo, so the screen starts with thirty
        // placeholder rows and no real cart data.
        for (int i = 0; i < 30; i++) {
            SecKillInfo secKillInfo = new SecKillInfo();
            mSecKillInfos.add(secKillInfo);
        }
        mShopCarAdapter = new ShopCarAdapter(this, mSecKillInfos);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shop_car.setLayoutManager(linearLayoutManager);
        rv_shop_car.setAdapter(mShopCarAdapter);
        setTitle("购物车");
        showGreen();
        mShopCarAdapter.setOnItemClickListener(new ShopCarAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onLongClick(int position) {
                final MyDialog hintDialog = new MyDialog(ShopCarActivity.this, "是否确定删除订单？", 1);
                hintDialog.show();
                hintDialog.setOnSettingListener(new MyDialog.CommonListener() {
                    @Override
                    public void onConfirm() {
                        hintDialog.dismiss();
                        // The notifications below use an adapter position one past the list index,
                        // and the changed count covers every row after the removed one. For
                        // example, with 30 items and position 4, the list drops to 29, row 5 is
                        // reported removed, and 25 rows from row 5 onward are reported changed.
                        mSecKillInfos.remove(position);
                        mShopCarAdapter.notifyItemRemoved(position + 1);
                        mShopCarAdapter.notifyItemRangeChanged(position + 1, mSecKillInfos.size() - position);
                    }
                });
            }
        });

        rv_shop_car.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both callbacks only report completion back to the view, so no data is fetched or
                // added and the list never changes here.
                rv_shop_car.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                rv_shop_car.loadMoreComplete();
            }
        });
    }
}
