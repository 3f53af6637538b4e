/*
 * Binds consignment listing records to rows of a RecyclerView list and turns coded fields into
 * text from three string-array resources. The constructor reads those arrays once, and
 * onBindViewHolder then picks entry 0 or 1 from each for every row. Each row has two action links,
 * and both report to the single OnItemClickListener with a numeric type that tells them apart.
 * That listener has to be supplied through setOnItemClickListener before any row is tapped.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.consignment.model.ConStoreInfo;

import java.util.ArrayList;

public class ConSellReleaseAdapter extends RecyclerView.Adapter<ConSellReleaseAdapter.ViewHolder> {
    private ArrayList<ConStoreInfo> mConStoreInfos;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These lookup tables are loaded once from resources and only ever read at index 0 or 1, so
     * each array needs at least two entries.
     */
    private String[] moneyTypes;
    private String[] transportTypes;
    private String[] flaws;

    public ConSellReleaseAdapter(Context context, ArrayList<ConStoreInfo> conStoreInfos) {
        mConStoreInfos = conStoreInfos;
        mContext = context;
        moneyTypes = mContext.getResources().getStringArray(R.array.money_back_guarantee_list);
        transportTypes = mContext.getResources().getStringArray(R.array.Delivery_mode_list1);
        flaws = mContext.getResources().getStringArray(R.array.Is_there_any_flaw);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_sell_release, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is final so the click listeners below can capture it, and they report the
        // position the row had when it was bound.
        final ConStoreInfo conStoreInfo = mConStoreInfos.get(position);
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        holder.tvGoodsBPrice.setText("¥" + conStoreInfo.getBuy_fare());
        String flaw;
        // Only a flaw code of exactly 1 selects flaws[0], and every other value, 0 included, falls
        // to flaws[1]. The same 1-or-else rule chooses the tab texts below.
        if (conStoreInfo.getFlaw() == 1) {
            flaw = flaws[0];
        } else {
            flaw = flaws[1];
        }
        // Builds one space-separated summary line from the storage place, the year with its
        // suffix, the condition text and the flaw label.
        holder.tvGoodsInfo.setText(conStoreInfo.getStorage_place() + " " + conStoreInfo.getYear() + "年 " + conStoreInfo.getOld_new() + " " + flaw);
        holder.tvGoodsName.setText(conStoreInfo.getStore_name());
        holder.tvGoodsAPrice.setText("¥" + conStoreInfo.getSell_fare());
        // Tab 1 takes its text from the delivery-mode list by settlement-way code: settlement_way
        // 1 shows transportTypes[0], while 2 or any other value shows transportTypes[1].
        if (conStoreInfo.getSettlement_way() == 1){
            holder.tvTab1.setText(transportTypes[0]);
        }else {
            holder.tvTab1.setText(transportTypes[1]);
        }
        if (conStoreInfo.getGuarantee() == 1) {
            holder.tvTab2.setText(moneyTypes[0]);
        } else {
            holder.tvTab2.setText(moneyTypes[1]);
        }
        // Both branches set the visibility because holders are reused, and a row recycled from a
        // mail-order item would otherwise keep tab 3 visible.
        if (conStoreInfo.getMail_order() == 1) {
            holder.tvTab3.setVisibility(View.VISIBLE);
        } else {
            holder.tvTab3.setVisibility(View.GONE);
        }

        // Type 2 marks the down link and type 1 below marks the update link, and the listener can
        // tell them apart only by this number.
        holder.tvReleaseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 2);
            }
        });

        holder.tvReleaseUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });

    }


    @Override
    public int getItemCount() {
        // There is one row per record. The constructor stores the caller's list reference, so
        // later changes to that list appear once the adapter is notified.
        return mConStoreInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's text views once at creation so that binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        TextView tvReleaseUpdate;
        TextView tvReleaseDown;
        TextView tvGoodsBPrice;
        TextView tvGoodsAPrice;
        TextView tvTab1;
        TextView tvTab2;
        TextView tvTab3;
        TextView tvGoodsInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvReleaseUpdate = (TextView) itemView.findViewById(R.id.tv_release_update);
            tvReleaseDown = (TextView) itemView.findViewById(R.id.tv_release_down);
            tvGoodsBPrice = (TextView) itemView.findViewById(R.id.tv_goods_bPrice);
            tvGoodsAPrice = (TextView) itemView.findViewById(R.id.tv_goods_aPrice);
            tvTab1 = (TextView) itemView.findViewById(R.id.tv_tab_1);
            tvTab2 = (TextView) itemView.findViewById(R.id.tv_tab_2);
            tvTab3 = (TextView) itemView.findViewById(R.id.tv_tab_3);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);

        }
    }

    /**
     * Callback for the row's action links. The position is the adapter position at bind time, and
     * the type is 1 for update or 2 for down.
     */
    public interface OnItemClickListener {
        void onClick(int position, int type);
    }
}
