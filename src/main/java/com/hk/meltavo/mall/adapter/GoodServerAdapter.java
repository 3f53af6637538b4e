/*
 * Shows one item_goods_server row per entry of the names array, pairing mNames[i] as the title
 * with mDetails[i] as the text.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;

/**
 * 商品服务 / 退货保证：每行一个名称和它的说明，两个数组按下标对应
 */
public class GoodServerAdapter extends RecyclerView.Adapter<GoodServerAdapter.ViewHolder> {

    private String[] mNames;
    private String[] mDetails;

    public GoodServerAdapter(Context context, String[] names, String[] details) {
        mNames = names;
        mDetails = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_server, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(mNames[position]);
        // The count comes from mNames, so mDetails must be at least as long. A shorter one throws
        // ArrayIndexOutOfBoundsException when that row binds, and extra details are never shown.
        holder.tvIntro.setText(mDetails[position]);
    }

    @Override
    public int getItemCount() {
        // A null names array throws NullPointerException here.
        return mNames.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }
}
