/*
 * Binds a list of RentOrderInfo.DataBean entries to rows inflated from item_rent_order, one row
 * per entry. Each bind takes the type label and address text from getIndentType, then the status
 * text and button layout from getIndentState, and then fills in the fare and time. Clicks are not
 * handled here: each row and button passes its position and an action code to the single
 * OnItemClickListener. setOnItemClickListener must therefore be called before any row is clicked,
 * since the handlers call the listener without a null check.
 */
package com.hk.meltavo.rentperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.rentperson.model.RentOrderInfo;

import java.util.ArrayList;

public class RentOrderAdapter extends RecyclerView.Adapter<RentOrderAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The constructor stores this list by reference, and getItemCount and onBindViewHolder read it
     * directly, so changes the caller makes appear only after the caller notifies the adapter.
     */
    private ArrayList<RentOrderInfo.DataBean> mDataBeen;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * pos is the adapter position captured at bind time. type is the action code: 1 for the
         * first button in states 1 and 2, 2 for the second button in state 2, 3 for the second
         * button in state 3, and 4 for a tap on the row itself.
         */
        void onClick(int pos, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RentOrderAdapter(Context context, ArrayList<RentOrderInfo.DataBean> data) {
        mDataBeen = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are recycled, so visibility changed by an earlier bind is reset to the defaults
        // before this entry is applied; an earlier bind may have shown the address row for type 1,
        // hidden the first button for state 3 or hidden the button bar for state 4.
        holder.endSite_text.setVisibility(View.GONE);
        holder.ll_btn.setVisibility(View.VISIBLE);
        holder.btOrderFirst.setVisibility(View.VISIBLE);
        RentOrderInfo.DataBean dataBean = mDataBeen.get(position);
        // Only type 1 shows two addresses: the pickup address goes in tvStart and the delivery
        // address in the extra endSite row made visible here. Types 2 and 3 show only getEndSite
        // in tvStart.
        if (dataBean.getIndentType() == 1) {
            holder.tvType.setText("路人送货");
            holder.endSite_text.setVisibility(View.VISIBLE);
            holder.endSite.setText("送货地址:" + dataBean.getEndSite());
            holder.tvStart.setText("接货地址:" + dataBean.getCreateSite());


        } else if (dataBean.getIndentType() == 2) {
            holder.tvType.setText("师傅到家");
            holder.tvStart.setText("到家地址:" + dataBean.getEndSite());

        } else if (dataBean.getIndentType() == 3) {
            holder.tvType.setText("兼职达人");
            holder.tvStart.setText("工作地址:" + dataBean.getEndSite());

        }

            // The state picks which buttons appear. State 1 shows only the first button, state 2
            // shows both with the second labelled from R.string.text_write, state 3 hides the
            // first button and sets the second button's text directly, and state 4 hides the whole
            // button bar.
            if (dataBean.getIndentState() == 1) {
            holder.tvState.setText("等待对方接单");
            holder.btOrderSecond.setVisibility(View.GONE);
            holder.btOrderFirst.setEnabled(true);
            holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 1);
                }
            });
        } else if (dataBean.getIndentState() == 2) {
            holder.tvState.setText("对方已接单");
            holder.btOrderSecond.setVisibility(View.VISIBLE);
            holder.btOrderSecond.setText(R.string.text_write);
            holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 1);
                }
            });

            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 2);
                }
            });

        } else if (dataBean.getIndentState() == 3) {

            holder.tvState.setText("您还未评价");
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setText("评价");
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 3);
                }
            });

        } else if (dataBean.getIndentState() == 4) {
            holder.tvState.setText("订单已完成");
            holder.ll_btn.setVisibility(View.GONE);

        }


        // A yen sign and a space go before the fare, so a fare of 25 shows as "¥ 25". The time
        // line joins getInviteTime and getCTime with two spaces.
        holder.tvMoney.setText("¥ " + dataBean.getFare());
        holder.tvTime.setText(dataBean.getInviteTime() + "  " + dataBean.getCTime());

        // A tap anywhere on the row reports action code 4, which is kept apart from the button
        // codes 1 to 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 4);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataBeen.size();
    }


    /**
     * Looks up each child view once per inflated row, so every later bind only updates these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvState;
        TextView tvTime;
        ImageView ivStart;
        TextView tvStart;
        TextView endSite;
        TextView tvMoney;
        RelativeLayout endSite_text;
        Button btOrderFirst;
        Button btOrderSecond;
        LinearLayout ll_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            endSite_text = (RelativeLayout)itemView.findViewById(R.id.endSite_text);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivStart = (ImageView) itemView.findViewById(R.id.iv_start);
            tvStart = (TextView) itemView.findViewById(R.id.tv_start);
            endSite = (TextView) itemView.findViewById(R.id.endSite);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            btOrderFirst = (Button) itemView.findViewById(R.id.bt_order_first);
            btOrderSecond = (Button) itemView.findViewById(R.id.bt_order_second);

            ll_btn = (LinearLayout)itemView.findViewById(R.id.ll_btn);
        }


    }
}
