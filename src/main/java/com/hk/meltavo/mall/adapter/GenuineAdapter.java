/*
 * Shows one row per SecKillInfo, but a row's content does not come from that entry. Each bind
 * fills the row's tag strip with three tag views inflated from view_tag, spaced by a right margin
 * of 5 dp that the constructor converts to pixels once. Tapping a row passes its bind-time
 * position to the listener, which must be set before any tap.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.util.DensityUtil;

import java.util.ArrayList;

public class GenuineAdapter extends RecyclerView.Adapter<GenuineAdapter.ViewHolder> {
    private ArrayList<SecKillInfo> mSecKillInfos;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private int marin;

    public GenuineAdapter(Context context, ArrayList<SecKillInfo> secKillInfos) {
        mSecKillInfos = secKillInfos;
        mContext = context;
        // The dp value is converted once here, so every bind reuses the same pixel margin instead
        // of recomputing it.
        marin = DensityUtil.dip2px(context, 5.0F);
    }

    @Override
    public GenuineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_genuine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenuineAdapter.ViewHolder holder, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Holders are recycled, so the old tags are cleared first; without this, a reused row
        // would gain three more tags on every bind and show 6, then 9.
        holder.ll_tags.removeAllViews();
        for (int i = 0; i < 3; i++) {
            TextView tv_tag = (TextView) View.inflate(mContext, R.layout.view_tag, null);
            // One LayoutParams object is shared by all three tags, and each gets the same right
            // margin, so the last tag also has trailing space.
            layoutParams.setMargins(0, 0, marin, 0);
            tv_tag.setLayoutParams(layoutParams);
            holder.ll_tags.addView(tv_tag);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSecKillInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_tags;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tags = (LinearLayout) itemView.findViewById(R.id.ll_tags);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
