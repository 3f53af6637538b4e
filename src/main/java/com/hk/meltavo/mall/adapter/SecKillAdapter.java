/*
 * Supplies one row per SecKillInfo entry to a RecyclerView, inflating item_mall_seckill for each
 * holder. Binding only styles the tv_goods_bPrice text with a strike-through and anti-aliasing,
 * and the row count follows the size of the list passed in.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.SecKillInfo;

import java.util.ArrayList;

public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.ViewHolder>{
    private ArrayList<SecKillInfo> mSecKillInfos;


    public SecKillAdapter(Context context, ArrayList<SecKillInfo> mPushList) {
        this.mSecKillInfos = mPushList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_seckill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setFlags replaces all of the paint's flags with these two, so anti-aliasing has to be
        // included here to keep it. Repeating the call on a recycled holder gives the same result.
        holder.tv_goods_bPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, which is held by reference.
        return mSecKillInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_bPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_bPrice = itemView.findViewById(R.id.tv_goods_bPrice);
        }
    }
}
