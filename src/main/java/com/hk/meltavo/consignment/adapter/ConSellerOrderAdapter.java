/*
 * Shows a seller's consignment orders in a RecyclerView, filling each row with prices, the goods
 * name, the buyer nickname, a status label and a thumbnail. The order's indent state decides which
 * of three action buttons is active. States 1, 2 and 3 enable, highlight and wire only the first,
 * second or third button, and state 4 disables and grays all three. Button taps go to the single
 * OnItemClickListener through onClick with the button number, and whole-row taps go through
 * onItemClick, so setOnItemClickListener must be called before rows are tapped. The thumbnail is
 * loaded with Glide from the order's image base URL plus the first name in its image list.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.model.ConOrderInfo;

import java.util.ArrayList;

public class ConSellerOrderAdapter extends RecyclerView.Adapter<ConSellerOrderAdapter.ViewHolder> {
    private ArrayList<ConOrderInfo> mConOrderInfos;
    private Context mContext;
    /**
     * This is set through setOnItemClickListener, and every click handler created in
     * onBindViewHolder calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public ConSellerOrderAdapter(Context context, ArrayList<ConOrderInfo> conOrderInfos) {
        mConOrderInfos = conOrderInfos;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_sell_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured by the click handlers created below, so each handler reports
        // the position the row had when it was bound.
        final ConOrderInfo conOrderInfo = mConOrderInfos.get(position);
        // setFlags replaces all paint flags, so anti-aliasing is set again with the
        // strikethrough.
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        // Both the sale price and the total line show the sell fare, each written as the currency
        // sign, a space and the value.
        holder.tvGoodsAPrice.setText(String.format("¥ %s",conOrderInfo.getSell_fare()));
        holder.tvGoodsBPrice.setText(String.format("¥ %s",conOrderInfo.getBuy_fare()));
        holder.tvGoodsAllPrice.setText(String.format("¥ %s",conOrderInfo.getSell_fare()));
        holder.tvGoodsName.setText(conOrderInfo.getStore_name());
        holder.tvPersonName.setText(conOrderInfo.getNickname());
        // In state 1 only the first button is enabled. It gets the highlight background and the
        // baishe text color and reports type 1, while the other two get the gray background and
        // the huishe color.
        if (conOrderInfo.getIndent_state() == 1){
            holder.tvState.setText(R.string.order_sell_wait_order);
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.baishe));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            // In each state only the enabled button gets a listener. A recycled holder may keep
            // listeners from an earlier state on the other buttons, but setEnabled(false) stops
            // those buttons from receiving clicks.
            holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 1);
                }
            });
            holder.btOrderFirst.setEnabled(true);
            holder.btOrderSecond.setEnabled(false);
            holder.btOrderThird.setEnabled(false);
        }else if (conOrderInfo.getIndent_state() == 2){
            holder.tvState.setText(R.string.order_sell_wait_delivery);
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.baishe));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(true);
            holder.btOrderThird.setEnabled(false);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 2);
                }
            });
        }else if (conOrderInfo.getIndent_state() == 3){
            holder.tvState.setText(R.string.order_sell_wait_write);
            holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.baishe));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(false);
            holder.btOrderThird.setEnabled(true);
            holder.btOrderThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 3);
                }
            });
        }
        else if (conOrderInfo.getIndent_state() == 4){
            holder.tvState.setText(R.string.order_sell_write);
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(false);
            holder.btOrderThird.setEnabled(false);
            holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
        }
        // Logs the raw comma-separated image list before it is split.
        Log.i("conOrderInfo.getImage()",""+conOrderInfo.getImage());
        // Only the first image is shown, so an image list of "a.jpg,b.jpg" makes Glide load
        // getImageUrl() + "a.jpg".
        String[] sArray = conOrderInfo.getImage().split(",");
        Glide.with(mContext).load(conOrderInfo.getImageUrl()+sArray[0]).into(holder.ivGoods);

        // A tap on the whole row reports onItemClick, which is separate from the button callbacks,
        // so the host can tell a row tap from a button action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mConOrderInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsBPrice;
        TextView tvGoodsAPrice;
        TextView tvGoodsName;
        TextView tvFreight;
        TextView tvState;
        TextView tvPersonName;
        TextView tvGoodsAllPrice;
        ImageView ivGoods;
        Button btOrderFirst;
        Button btOrderSecond;
        Button btOrderThird;

        ViewHolder(View itemView) {
            super(itemView);
            tvGoodsBPrice = (TextView) itemView.findViewById(R.id.tv_goods_bPrice);
            tvGoodsAPrice = (TextView) itemView.findViewById(R.id.tv_goods_aPrice);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvFreight = (TextView) itemView.findViewById(R.id.tv_freight);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvPersonName = (TextView) itemView.findViewById(R.id.tv_person_name);
            tvGoodsAllPrice = (TextView) itemView.findViewById(R.id.tv_goods_all_price);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            btOrderFirst = (Button) itemView.findViewById(R.id.bt_order_first);
            btOrderSecond = (Button) itemView.findViewById(R.id.bt_order_second);
            btOrderThird = (Button) itemView.findViewById(R.id.bt_order_third);

        }
    }

    /**
     * onClick carries the button number, 1 to 3, as its type, while onItemClick is for taps on the
     * row itself.
     */
    public interface OnItemClickListener {
        void onClick(int position, int type);
        void onItemClick(int position);
    }
}
