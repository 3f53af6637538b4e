/*
 * Binds RentWorkOrderInfo.DataBean entries to rows inflated from item_rent_work_order, one order
 * per row. The type sets the label and the address text. The state decides which of the two
 * buttons is enabled and styled as active: first button in state 1, second button in state 2, and
 * both disabled in states 3 and 4. Row and button taps pass the position and an action code to one
 * OnItemClickListener, which must be set before any tap because the handlers do not check it for
 * null.
 */
package com.hk.meltavo.rentperson.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.rentperson.model.RentWorkOrderInfo;

import java.util.ArrayList;

public class RentWorkOrderAdapter extends RecyclerView.Adapter<RentWorkOrderAdapter.ViewHolder> {

    /**
     * Used only to resolve the drawables and colors that style the two buttons for each state.
     */
    private Context mContext;

    private ArrayList<RentWorkOrderInfo.DataBean> mDataBeen;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * type is 1 for the first button in state 1, 2 for the second button in state 2, and 3 for
         * a tap on the row.
         */
        void onClick(int pos, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RentWorkOrderAdapter(Context context, ArrayList<RentWorkOrderInfo.DataBean> data) {
        mDataBeen = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_work_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are recycled, so the extra address row is hidden at the start of every bind, and
        // only type 1 turns it back on.
        holder.endSite_text.setVisibility(View.GONE);
        RentWorkOrderInfo.DataBean dataBean = mDataBeen.get(position);
        // For type 1, tvStart holds the delivery address and endSite_start holds the pickup
        // address. Types 2 and 3 show only getEndSite in tvStart, each with its own prefix.
        if (dataBean.getIndentType() == 1) {
            holder.tvType.setText("路人送货");
            holder.tvStart.setText("送货地址:" + dataBean.getEndSite());
            holder.endSite_text.setVisibility(View.VISIBLE);
            holder.endSite_start.setText("接货地址:" + dataBean.getCreateSite());

        } else if (dataBean.getIndentType() == 2) {
            holder.tvType.setText("师傅到家");
            holder.tvStart.setText("到家地址:" + dataBean.getEndSite());

        } else if (dataBean.getIndentType() == 3) {
            holder.tvType.setText("兼职达人");
            holder.tvStart.setText("工作地址:" + dataBean.getEndSite());

        }


        // Each state sets both buttons' background, text color and enabled flag together, because
        // a recycled row may still carry another state's styling. The active button gets
        // yuanjiatoxian_lan_woddd_siji with baishe text, and an inactive one gets bg_radius_gray
        // with huishe text.
        if (dataBean.getIndentState() == 1) {
            holder.tvState.setText("您还未接单");
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext, R.color.baishe));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_radius_gray));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext, R.color.huishe));
            holder.btOrderSecond.setEnabled(false);
            holder.btOrderFirst.setEnabled(true);
            holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 1);
                }
            });
        } else if (dataBean.getIndentState() == 2) {
            holder.tvState.setText("您已接单");
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext, R.color.baishe));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_radius_gray));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext, R.color.huishe));
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(true);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 2);
                }
            });
        } else if (dataBean.getIndentState() == 3) {
            holder.tvState.setText("等待用户评价");
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(false);
        } else if (dataBean.getIndentState() == 4) {
            holder.tvState.setText("您已完成");
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setEnabled(false);
            holder.btOrderSecond.setEnabled(false);
        }


        // A fare of 40 shows as "¥ 40", and getInviteTime and getCTime are joined with two spaces.
        holder.tvMoney.setText("¥ " + dataBean.getFare());
        holder.tvTime.setText(dataBean.getInviteTime() + "  " + dataBean.getCTime());

        // A row tap reports code 3, which follows the two button codes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 3);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBeen.size();
    }


    /**
     * Looks up each child view once per inflated row, so every bind only restyles and fills these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvState;
        TextView tvTime;
        ImageView ivStart;
        TextView tvStart;
        TextView tvMoney;
        Button btOrderFirst;
        Button btOrderSecond;
        TextView endSite_start;
        RelativeLayout endSite_text;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivStart = (ImageView) itemView.findViewById(R.id.iv_start);
            tvStart = (TextView) itemView.findViewById(R.id.tv_start);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            btOrderFirst = (Button) itemView.findViewById(R.id.bt_order_first);
            btOrderSecond = (Button) itemView.findViewById(R.id.bt_order_second);
            endSite_start = (TextView)itemView.findViewById(R.id.endSite_start);
            endSite_text = (RelativeLayout)itemView.findViewById(R.id.endSite_text) ;

        }


    }
}
