/*
 * Fills a compact goods grid from ConStoreInfo items, showing only the sell price and the first
 * image. The list is held by reference from the caller, so getItemCount follows its current size.
 * A click on any row passes that row's position to the listener set through
 * setOnItemClickListener.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.model.ConStoreInfo;

import java.util.ArrayList;

public class ConMainGoodsAdapter extends RecyclerView.Adapter<ConMainGoodsAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;    //声明一个接口
    /**
     * Despite its name, this holds ConStoreInfo items, the same type used by ConGoodsAdapter.
     */
    private ArrayList<ConStoreInfo> mConBargainInfos;

    private Context mContext;

    //绑定数据源（构造函数）
    public ConMainGoodsAdapter(Context mContext, ArrayList<ConStoreInfo> mConBargainInfos) {
        this.mConBargainInfos = mConBargainInfos;
        this.mContext = mContext;
    }

    //创建ViewHolder,每个Item的创建
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_main_goods, parent, false);
        return new ViewHolder(v);
    }

    //数据填充，每个item的数据填充
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConStoreInfo conBargainInfo = mConBargainInfos.get(position);
        // The price is shown as "¥ " followed by sell_fare as text.
        holder.tvPrice.setText(String.format("¥ %s", conBargainInfo.getSell_fare()));

        // store_image holds comma-separated names; the first is appended to getImageUrl, as in ConGoodsAdapter.
        Glide.with(mContext)
                .load(conBargainInfo.getImageUrl() + conBargainInfo.getStore_image().split(",")[0])
                .into(holder.ivGoods);

        //事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处调用了接口的抽象方法，其具体实现在activity里
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConBargainInfos.size();
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        ImageView ivGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the position of the clicked grid item.
         */
        void onClick(int position);           //点击按钮的回调方法
    }


    //在Activity中设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
