/*
 * Lists a product's parameters, one row per StoreparamlistBean, showing the parameter name beside
 * its value. The list passed to the constructor is kept as is, so a caller that changes it must
 * notify the adapter.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.GoodDetailInfo;

import java.util.List;

/**
 * 商城商品详情产品参数
 */
public class GoodParameterAdapter extends RecyclerView.Adapter<GoodParameterAdapter.ViewHolder> {
    private List<GoodDetailInfo.StoreparamlistBean> mStoreparamlistBeans;
    private Context mContext;

    public GoodParameterAdapter(Context context, List<GoodDetailInfo.StoreparamlistBean> storeparamlistBeans) {
        mStoreparamlistBeans = storeparamlistBeans;
        mContext = context;
    }

    @Override
    public GoodParameterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_parameter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodParameterAdapter.ViewHolder holder, int position) {
        // Each bind reads the entry at this position from the list as it is now, and getItemCount
        // reads the same list, so the row count and contents stay in step.
        GoodDetailInfo.StoreparamlistBean storeparamlistBean = mStoreparamlistBeans.get(position);
        holder.tvName.setText(storeparamlistBean.getParameterName());
        holder.tvIntro.setText(storeparamlistBean.getParameterValue());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly here.
        return mStoreparamlistBeans.size();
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
