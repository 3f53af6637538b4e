/*
 * Shows a vertical favourites list filled with 30 empty SecKillInfo placeholders through
 * GenuineAdapter. Pull-to-refresh and load-more end at once without fetching anything, so the list
 * never changes after it is built.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.GenuineAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class CollectActivity extends BaseHeadActivity {
    private GRecyclerView rv_collect;

    private GenuineAdapter mGenuineAdapter;
    private ArrayList<SecKillInfo> mSecKillInfos;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mSecKillInfos = new ArrayList<>();
        // The thirty items are default-constructed objects, so every row shows whatever
        // GenuineAdapter renders for an empty SecKillInfo.
        for (int i = 0; i < 30; i++) {
            SecKillInfo secKillInfo = new SecKillInfo();
            mSecKillInfos.add(secKillInfo);
        }
        mGenuineAdapter = new GenuineAdapter(this,mSecKillInfos);
    }

    @Override
    protected void findById() {
        rv_collect = (GRecyclerView) findViewById(R.id.rv_collect);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collect.setLayoutManager(layoutManager);
        rv_collect.setAdapter(mGenuineAdapter);
        setTitle("收藏");
        showGreen();
        rv_collect.setLoadingListener(new GRecyclerView.LoadingListener() {
            // Both callbacks only end the spinner; calling complete is needed, or the refresh and
            // load-more indicators would keep showing.
            @Override
            public void onRefresh() {
                rv_collect.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                rv_collect.loadMoreComplete();
            }
        });
    }
}
