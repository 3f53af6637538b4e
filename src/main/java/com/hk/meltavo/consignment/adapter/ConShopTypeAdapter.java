/*
 * Lists a fixed array of strings as tappable rows in a RecyclerView and reports the tapped row's
 * position to one OnItemClickListener. Each bind sets the row's text and its color_line
 * background, and the listener must be set before any tap.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;

public class ConShopTypeAdapter extends RecyclerView.Adapter<ConShopTypeAdapter.ViewHolder> {
    private String[] mStrings;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The array is stored as given, and its length is the row count, so it must be non-null.
     */
    public ConShopTypeAdapter(Context context, String[] strings) {
        mStrings = strings;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The background is set on every bind, so each row looks the same whether it is new or
        // recycled.
        holder.tvContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_line));
        holder.tvContent.setText(mStrings[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is reported, not the string, and mStrings[position] is the
                // matching entry.
                mOnItemClickListener.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mStrings.length;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewLine;
        TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Receives the array index of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
