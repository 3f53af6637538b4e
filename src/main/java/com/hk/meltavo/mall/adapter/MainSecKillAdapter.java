/*
 * Shows one flash-sale card per SecKillInfo entry. Each bind only strikes through the original
 * price and routes a tap on the card to the listener with its bind-time position. The listener
 * must be set before any tap.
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

public class MainSecKillAdapter extends RecyclerView.Adapter<MainSecKillAdapter.ViewHolder> {
    private ArrayList<SecKillInfo> mSecKillInfos;
    private OnItemClickListener mOnItemClickListener;

    public MainSecKillAdapter(Context context, ArrayList<SecKillInfo> secKillInfos) {
        mSecKillInfos = secKillInfos;
    }

    @Override
    public MainSecKillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_mseckill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainSecKillAdapter.ViewHolder holder, final int position) {
        // Setting this on every bind means a recycled holder always ends with exactly these two
        // paint flags, whatever its paint held before.
        holder.tv_goods_bPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so rows must be rebound after
                // entries shift for taps to report the current index.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSecKillInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_bPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_bPrice = (TextView) itemView.findViewById(R.id.tv_goods_bPrice);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
