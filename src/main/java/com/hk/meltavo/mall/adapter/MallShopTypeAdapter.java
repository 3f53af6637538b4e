/*
 * Lists category names from GoodsTypeInfo entries in a RecyclerView. The first row is drawn
 * highlighted: its line marker is visible and it uses the lanshe text color on a baishe
 * background. Every other row uses the plain colors with the marker hidden. Taps on any row are
 * passed by position to a single OnItemClickListener, which must be set before a tap.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.GoodsTypeInfo;

import java.util.ArrayList;

public class MallShopTypeAdapter extends RecyclerView.Adapter<MallShopTypeAdapter.ViewHolder> {

    private ArrayList<GoodsTypeInfo> mFirstTypes;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public MallShopTypeAdapter(Context context, ArrayList<GoodsTypeInfo> firstTypes) {
        mFirstTypes = firstTypes;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The highlight is tied to position 0, not to the last tapped row. Both branches set the
        // marker visibility, both colors and clickability, so a recycled holder never keeps the
        // other row's style.
        if (position == 0) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.lanshe));
            holder.tvContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.baishe));
            holder.itemView.setClickable(false);
        } else {
            holder.tvContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_line));
            holder.viewLine.setVisibility(View.GONE);
            holder.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_font));
            holder.itemView.setClickable(true);
        }
        // The position indexes mFirstTypes and must be below its size; each row shows the entry's
        // getParentName.
        GoodsTypeInfo typeInfo = mFirstTypes.get(position);
        holder.tvContent.setText(typeInfo.getParentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed straight to the listener, which
                // must already be set.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFirstTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        View viewLine;
        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and then reused on every bind.
            tvContent = itemView.findViewById(R.id.tv_content);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }




    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    // 条目点击回调接口
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
