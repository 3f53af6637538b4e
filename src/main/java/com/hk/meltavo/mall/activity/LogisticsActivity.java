/*
 * Shows a vertical list of logistics rows filled with five default-constructed SecKillInfo objects
 * rather than data from a request. initData creates the list and its adapter before any view
 * lookup. initView then attaches that adapter to the recycler found in findById.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.LogisticsAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class LogisticsActivity extends BaseHeadActivity{
    private ArrayList<SecKillInfo> mSecKillInfos;
    private LogisticsAdapter mLogisticsAdapter;
    private GRecyclerView rv_logistics;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logistics,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mSecKillInfos= new ArrayList<>();
        // Exactly five rows, each holding whatever defaults SecKillInfo's constructor leaves.
        for(int i = 0;i<5;i++){
            SecKillInfo secKillInfo = new SecKillInfo();
            mSecKillInfos.add(secKillInfo);
        }
        mLogisticsAdapter = new LogisticsAdapter(this, mSecKillInfos);
    }

    @Override
    protected void findById() {
        rv_logistics = (GRecyclerView) findViewById(R.id.rv_logistics);
    }

    @Override
    protected void initView() {
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setTitle("查看物流");
        rv_logistics.setLayoutManager(layoutManager);
        rv_logistics.setAdapter(mLogisticsAdapter);
    }
}
