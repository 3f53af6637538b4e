/*
 * Shows saved delivery addresses in a RecyclerView, one row per AddressInfo. Four touch targets in
 * each row lead to the same callback, and each passes the row position with its own action code.
 * Row content comes from the consignee, phone, location and address. An icon marks the entry whose
 * type is 2. setOnItemClickListener must be called before any tap, because the handlers call the
 * listener without checking it.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.AddressInfo;

import java.util.ArrayList;

public class ManageAddressAdapter extends RecyclerView.Adapter<ManageAddressAdapter.ViewHolder> {

    private ArrayList<AddressInfo> mAddressInfos;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;


    public ManageAddressAdapter(Context context, ArrayList<AddressInfo> addressInfos) {
        mAddressInfos = addressInfos;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddressInfo addressInfo = mAddressInfos.get(position);
        // The first line is the consignee and the phone number joined by a single space.
        holder.tvInfo.setText(addressInfo.getConsignee()+" "+addressInfo.getPhone());
        // Every "-" is removed from the location and the address is appended directly. For
        // example, location "A-B-C" and address "Road 1" give "ABCRoad 1".
        holder.tvAddress.setText(addressInfo.getLocation().replace("-","")+addressInfo.getAddress());
        // Type 2 shows the pressed check icon and any other type shows the plain one. Both
        // branches set the image, so a recycled row never keeps the previous icon.
        if (addressInfo.getType() == 2) {
            holder.ivDefault.setImageResource(R.mipmap.ic_common_check_press);
        } else {
            holder.ivDefault.setImageResource(R.mipmap.ic_common_check);
        }

        // Tapping the default area sends action 1 for this position.
        holder.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });
        // Delete sends 3 and edit sends 2, so the action codes do not follow the order in which
        // the listeners are attached.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 3);
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 2);
            }
        });
        // Taps on the three clickable inner layouts go to their own listeners; the row listener
        // receives the other taps and sends 4.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 4);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAddressInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress, tvInfo;
        LinearLayout llDelete, llEdit, llDefault;
        ImageView ivDefault;
        public ViewHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvInfo = itemView.findViewById(R.id.tv_info);
            llDelete = itemView.findViewById(R.id.ll_delete);
            llEdit = itemView.findViewById(R.id.ll_edit);
            llDefault = itemView.findViewById(R.id.ll_default);
            ivDefault = itemView.findViewById(R.id.iv_default);
        }
    }




    /**
     * Replaces any earlier listener; one listener receives every action from every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    // 条目点击回调接口，action：1 设为默认，2 编辑，3 删除，4 点击条目
    public interface OnItemClickListener {
        void onClick(int position, int action);
    }
}
