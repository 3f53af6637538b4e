/*
 * Fills order rows from a list of ConOrderInfo and turns each row's buttons into action codes sent
 * to one listener. indent_state picks the status text and the second button: state 1 or 2 gives
 * action 3, state 3 gives 4, state 4 gives 5 and state 5 gives 6. States 4 and 5 also hide the
 * first button. The first button always reports action 1, and a tap on the row itself goes to
 * onItemClick with its position.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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

public class ConOrderAdapter extends RecyclerView.Adapter<ConOrderAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;    //声明一个接口
    private ArrayList<ConOrderInfo> mConOrderInfos;

    private Context mContext;

    //绑定数据源（构造函数）
    public ConOrderAdapter(Context mContext, ArrayList<ConOrderInfo> mConOrderInfos) {
        this.mConOrderInfos = mConOrderInfos;
        this.mContext = mContext;
    }

    //创建ViewHolder,每个Item的创建
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_order, parent, false);
        return new ViewHolder(v);
    }

    //数据填充，每个item的数据填充
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConOrderInfo conOrderInfo = mConOrderInfos.get(position);
        // setFlags replaces the paint's flags, so anti-aliasing is passed with strike-through.
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvGoodsAPrice.setText(String.format("¥ %s", conOrderInfo.getSell_fare()));
        holder.tvGoodsBPrice.setText(String.format("¥ %s", conOrderInfo.getBuy_fare()));
        holder.tvGoodsName.setText(conOrderInfo.getStore_name());
        holder.tvPersonName.setText(conOrderInfo.getNickname());
        // Freight is fixed text, and the total shown is sell_fare alone.
        holder.tvFreight.setText("含运费: ¥0");
        holder.tvGoodsAllPrice.setText("¥ " + conOrderInfo.getSell_fare());

        //复用的item可能隐藏过第一个按钮
        holder.btOrderFirst.setVisibility(View.VISIBLE);

        //几种订单状态的按钮
        if (conOrderInfo.getIndent_state() == 2 || conOrderInfo.getIndent_state() == 1) {
            // States 1 and 2 share the awaiting-delivery label and the remind-delivery button.
            holder.tvState.setText(R.string.order_wait_delivery);
            holder.btOrderSecond.setText(R.string.order_remind_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position, 3);
                }
            });
        } else if (conOrderInfo.getIndent_state() == 3) {
            // State 3 shows awaiting receipt; the second button confirms receipt.
            holder.tvState.setText(R.string.order_wait_take_delivery);
            holder.btOrderSecond.setText(R.string.order_confirm_take_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position, 4);
                }
            });
        } else if (conOrderInfo.getIndent_state() == 4) {
            // State 4 has no comment yet, so only the comment button stays visible.
            holder.tvState.setText(R.string.order_no_comment);
            holder.btOrderSecond.setText(R.string.text_comment);
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position, 5);
                }
            });
        } else if (conOrderInfo.getIndent_state() == 5) {
            // State 5 is finished; the second button offers a follow-up comment.
            holder.tvState.setText(R.string.order_finish);
            holder.btOrderSecond.setText(R.string.text_add_comment);
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position, 6);
                }
            });
        }

        // Example: "x.png,y.png" loads getImageUrl() + "x.png"; with no comma the whole value is
        // used.
        String[] sArray = conOrderInfo.getImage().split(",");

        Glide.with(mContext)
                .load(conOrderInfo.getImageUrl() + sArray[0])
                .into(holder.ivGoods);

        //事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处调用了接口的抽象方法，其具体实现在activity里
                mOnItemClickListener.onItemClick(position);
            }
        });
        // The first button's listener is attached for every state, but it can only be clicked
        // where the button is visible, that is in states other than 4 and 5.
        holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处调用了接口的抽象方法，其具体实现在activity里
                mOnItemClickListener.onClick(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConOrderInfos.size();
    }


    //自定义ViewHolder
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
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * action is 1 for the first button, or 3 to 6 for the second button depending on
         * indent_state.
         */
        void onClick(int position, int action);           //点击按钮的回调方法

        /**
         * Called when the row outside the buttons is tapped.
         */
        void onItemClick(int position);           //点击item的回调方法
    }


    //在Activity中设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
