/*
 * Shows a buyer's orders in a RecyclerView, one row per list entry. onBindViewHolder fills the
 * prices, names, freight and total from the entry. It then picks the status text and the second
 * button's label from getGoods_state, and routes taps to the registered OnItemClickListener with
 * the row position and an action code. Every bind rewrites the row's listeners, so a recycled row
 * reports its current position.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.GoodsOrderInfo;

import java.util.ArrayList;

public class MallOrderAdapter extends RecyclerView.Adapter<MallOrderAdapter.ViewHolder> {

    /**
     * Read by reference on every getItemCount and bind; each entry must be non-null because bind
     * calls its getters directly.
     */
    private ArrayList<GoodsOrderInfo> mConOrderInfos;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MallOrderAdapter(Context context, ArrayList<GoodsOrderInfo> conOrderInfos){
        this.mConOrderInfos = conOrderInfos;
        mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_con_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsOrderInfo conOrderInfo = mConOrderInfos.get(position);
        // setFlags replaces the whole flag set, so anti-aliasing is passed along with
        // strike-through.
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // %s prints whatever the getter returns in its string form, with no rounding or fixed
        // number of decimals.
        holder.tvGoodsBPrice.setText(String.format("¥ %s", conOrderInfo.getGoods_discount_fare()));
        holder.tvGoodsAPrice.setText(String.format("¥ %s", conOrderInfo.getParice()));
        holder.tvGoodsName.setText(conOrderInfo.getGoods_name());
        holder.tvPersonName.setText(conOrderInfo.getStore_name());
        holder.tv_goods_area.setText(conOrderInfo.getSku_attr());
        // The concatenation prints the freight value in its string form, the same way as the %s
        // formats above.
        holder.tvFreight.setText("含运费: ¥ " + conOrderInfo.getFreight());
        holder.tvGoodsAllPrice.setText("¥ " + conOrderInfo.getFare());
        // Recycled views may still have the first button hidden from a previous binding
        holder.btOrderFirst.setVisibility(View.VISIBLE);

        // The second button passes an action code by state: state 1 gives 2, state 2 gives 3,
        // state 3 gives 4 and state 4 gives 5. A state outside 1 to 4 leaves tvState, the second
        // button's text and its listener as the row last had them, or as inflated.
        if (conOrderInfo.getGoods_state() == 1){
            holder.tvState.setText(R.string.order_wait_delivery);
            holder.btOrderSecond.setText(R.string.order_remind_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 2);
                }
            });
        }else if (conOrderInfo.getGoods_state() == 2){
            holder.tvState.setText(R.string.order_wait_take_delivery);
            holder.btOrderSecond.setText(R.string.order_confirm_take_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 3);
                }
            });
        }else if (conOrderInfo.getGoods_state() == 3){
            holder.tvState.setText(R.string.order_no_comment);
            holder.btOrderSecond.setText(R.string.text_comment);
            // Hidden for states 3 and 4. The VISIBLE reset above makes it show again when the row
            // is reused for any other state.
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 4);
                }
            });
        }else if (conOrderInfo.getGoods_state() == 4){
            holder.tvState.setText(R.string.order_finish);
            holder.btOrderSecond.setText(R.string.text_add_comment);
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 5);
                }
            });
        }
        // A tap on the row outside the buttons reports onItemClick with just the position. The
        // handlers call the listener without a null check, so setOnItemClickListener must come
        // before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        // This listener is set on every bind, even when the button is GONE. A gone view takes no
        // taps, so action 1 arrives only for states other than 3 and 4.
        holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry, so an empty list shows no rows.
        return mConOrderInfos.size();
    }

    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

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
        TextView tv_goods_area;
        ViewHolder(View itemView) {
            super(itemView);
            tvGoodsBPrice = itemView.findViewById(R.id.tv_goods_bPrice);
            tvGoodsAPrice = itemView.findViewById(R.id.tv_goods_aPrice);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvFreight = itemView.findViewById(R.id.tv_freight);
            tvState = itemView.findViewById(R.id.tv_state);
            tvPersonName = itemView.findViewById(R.id.tv_person_name);
            tvGoodsAllPrice = itemView.findViewById(R.id.tv_goods_all_price);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            btOrderFirst = itemView.findViewById(R.id.bt_order_first);
            btOrderSecond = itemView.findViewById(R.id.bt_order_second);
            tv_goods_area = itemView.findViewById(R.id.tv_goods_area);
        }
    }
    /**
     * action is 1 for the first button and 2 to 5 for the second, by order state. onItemClick is
     * for taps on the row itself.
     */
    public interface OnItemClickListener {
        void onClick(int position, int action);

        void onItemClick(int position);
    }

    /**
     * The click handlers read this field when tapped, so a listener set after binding is still
     * used.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
