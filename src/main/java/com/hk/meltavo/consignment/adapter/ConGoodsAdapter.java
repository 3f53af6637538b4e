/*
 * Fills goods rows from a list of ConStoreInfo. Integer codes for flaw, settlement way and
 * guarantee choose between two labels loaded from string arrays in the constructor. The mail-order
 * code shows or hides a third tag. Prices, name, view count and a summary line are written as
 * text, and the first image name is loaded with Glide. A row click passes its position to the
 * listener set through setOnItemClickListener.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.model.ConStoreInfo;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ConGoodsAdapter extends RecyclerView.Adapter<ConGoodsAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;    //声明一个接口
    private ArrayList<ConStoreInfo> mConStoreInfos;
    private Context mContext;
    /**
     * Each array is read as a pair: index 0 is used when a code equals 1, and index 1 for any
     * other value.
     */
    private String[] moneyTypes;
    private String[] flaws;
    private String[] transportTypes;

    //绑定数据源（构造函数）
    public ConGoodsAdapter(Context mContext, ArrayList<ConStoreInfo> mConStoreInfos) {
        this.mConStoreInfos = mConStoreInfos;
        this.mContext = mContext;
        moneyTypes = mContext.getResources().getStringArray(R.array.money_back_guarantee_list);
        transportTypes = mContext.getResources().getStringArray(R.array.Delivery_mode_list1);
        flaws = mContext.getResources().getStringArray(R.array.Is_there_any_flaw);
    }

    //创建ViewHolder,每个Item的创建
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_goods, parent, false);
        return new ViewHolder(v);
    }

    //数据填充，每个item的数据填充
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConStoreInfo conStoreInfo = mConStoreInfos.get(position);
        String flaw;
        // Example: flaw 1 gives flaws[0]; flaw 0 or 2 gives flaws[1].
        if (conStoreInfo.getFlaw() == 1) {
            flaw = flaws[0];
        } else {
            flaw = flaws[1];
        }
        // setFlags replaces the paint's flags, so anti-aliasing is passed along with
        // strike-through for the buy price.
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvGoodsAPrice.setText(String.format("¥ %s", conStoreInfo.getSell_fare()));
        holder.tvGoodsBPrice.setText(String.format("¥%s", conStoreInfo.getBuy_fare()));
        holder.tvGoodsName.setText(conStoreInfo.getStore_name());
        // View count followed by the text_look string, with no space between them.
        holder.tvLook.setText(MessageFormat.format("{0}{1}", conStoreInfo.getNumber(), mContext.getString(R.string.text_look)));
        // Storage place, year with "年", condition and flaw label, joined by spaces.
        holder.tvGoodsInfo.setText(MessageFormat.format("{0} {1}年 {2} {3}", conStoreInfo.getStorage_place(), conStoreInfo.getYear(), conStoreInfo.getOld_new(), flaw));
        if (conStoreInfo.getSettlement_way() == 1) {
            holder.tvTab1.setText(transportTypes[0]);
        } else {
            holder.tvTab1.setText(transportTypes[1]);
        }
        if (conStoreInfo.getGuarantee() == 1) {
            holder.tvTab2.setText(moneyTypes[0]);
        } else {
            holder.tvTab2.setText(moneyTypes[1]);
        }
        // Visibility is set in both branches so that a recycled row does not keep the tag from an
        // earlier item.
        if (conStoreInfo.getMail_order() == 1) {
            holder.tvTab3.setVisibility(View.VISIBLE);
        } else {
            holder.tvTab3.setVisibility(View.GONE);
        }
        // Example: "a.jpg,b.jpg" gives sArray[0] = "a.jpg", loaded from getImageUrl() + "a.jpg"; a
        // value with no comma is used whole.
        String[] sArray = conStoreInfo.getStore_image().split(",");

        Glide.with(mContext)
                .load(conStoreInfo.getImageUrl() + sArray[0])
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
        return mConStoreInfos.size();
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        LinearLayout llTags;
        TextView tvTab1;
        TextView tvTab2;
        TextView tvTab3;
        TextView tvGoodsName;
        TextView tvGoodsInfo;
        TextView tvLook;
        TextView tvGoodsAPrice;
        TextView tvGoodsBPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvGoodsAPrice = (TextView) itemView.findViewById(R.id.tv_goods_aPrice);
            tvGoodsBPrice = (TextView) itemView.findViewById(R.id.tv_goods_bPrice);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvTab1 = (TextView) itemView.findViewById(R.id.tv_tab_1);
            tvTab2 = (TextView) itemView.findViewById(R.id.tv_tab_2);
            tvTab3 = (TextView) itemView.findViewById(R.id.tv_tab_3);
            tvLook = (TextView) itemView.findViewById(R.id.tv_look);
            llTags = (LinearLayout) itemView.findViewById(R.id.ll_tags);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the clicked row.
         */
        void onClick(int position);           //点击按钮的回调方法
    }


    //在Activity中设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
