/*
 * Lists the orders of one status, fixed at construction by orderType, so every row shows the same
 * action buttons. Each bind strikes through the original price, sets up one or two buttons for
 * that status, and wires three click targets. A tap on the row reports onItemClick, while the
 * first and second buttons report onClick with type 0 and 1. The listener must be set before any
 * tap, and SecKillInfo entries supply only the row count.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.SecKillInfo;

import java.util.ArrayList;

/**
 * 商城中订单
 */
public class MailOrderAdapter extends RecyclerView.Adapter<MailOrderAdapter.ViewHolder> {
    private ArrayList<SecKillInfo> mSecKillInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Chooses the buttons in onBindViewHolder. Values 0 to 2 show only the first button with a
     * label for that status. Values 3 and 4 show both buttons, with the second labelled for
     * viewing logistics. A value outside 0 to 4 leaves both buttons as the inflated or recycled
     * view had them.
     */
    private int orderType;

    public MailOrderAdapter(Context context, ArrayList<SecKillInfo> secKillInfos, int orderType) {
        mSecKillInfos = secKillInfos;
        this.orderType = orderType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // setFlags replaces all paint flags, so anti-aliasing is passed along with strike-through.
        holder.tv_goods_bPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Each case sets the visibility of both buttons rather than relying on the layout
        // defaults. For example, orderType 3 labels the first button for confirming receipt and
        // the second for viewing logistics, so a tap on the second calls onClick(position, 1).
        switch (orderType) {
            case 0:
                holder.bt_order_first.setVisibility(View.VISIBLE);
                holder.bt_order_second.setVisibility(View.GONE);
                holder.bt_order_first.setText("全部");
                break;
            case 1:
                holder.bt_order_first.setVisibility(View.VISIBLE);
                holder.bt_order_second.setVisibility(View.GONE);
                holder.bt_order_first.setText("马上付款");
                break;
            case 2:
                holder.bt_order_first.setVisibility(View.VISIBLE);
                holder.bt_order_second.setVisibility(View.GONE);
                holder.bt_order_first.setText("提醒发货");
                break;
            case 3:
                holder.bt_order_first.setVisibility(View.VISIBLE);
                holder.bt_order_second.setVisibility(View.VISIBLE);
                holder.bt_order_first.setText("确认收货");
                holder.bt_order_second.setText("查看物流");
                break;
            case 4:
                holder.bt_order_first.setVisibility(View.VISIBLE);
                holder.bt_order_second.setVisibility(View.VISIBLE);
                holder.bt_order_first.setText("评价");
                holder.bt_order_second.setText("查看物流");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        holder.bt_order_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type argument only tells the listener which button was pressed, 0 for the
                // first and 1 for the second. It does not carry orderType, so a listener that
                // needs the status must keep it itself.
                mOnItemClickListener.onClick(position, 0);
            }
        });
        holder.bt_order_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSecKillInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_bPrice;
        Button bt_order_first;
        Button bt_order_second;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_bPrice = (TextView) itemView.findViewById(R.id.tv_goods_bPrice);
            bt_order_first = itemView.findViewById(R.id.bt_order_first);
            bt_order_second = itemView.findViewById(R.id.bt_order_second);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, int type);

        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
