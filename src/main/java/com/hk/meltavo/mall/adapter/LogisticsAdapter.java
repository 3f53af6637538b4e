/*
 * Inflates one item_logistics row per element of the given list and binds no data, so every row
 * shows the layout exactly as inflated.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk.meltavo.R;
import com.hk.meltavo.model.SecKillInfo;

import java.util.ArrayList;

/**
 * 查看物流：一条物流记录一行；SecKillInfo 不带数据，行数跟随列表
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    private ArrayList<SecKillInfo> mSecKillInfos;

    public LogisticsAdapter(Context context, ArrayList<SecKillInfo> secKillInfos) {
        mSecKillInfos = secKillInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The element at position is never read, so null or duplicate elements display the same as any
     * other.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list at call time; a null list throws here.
        return mSecKillInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
