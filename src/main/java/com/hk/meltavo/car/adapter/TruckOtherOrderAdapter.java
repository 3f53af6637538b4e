/*
 * Shows a list of TruckOtherOrder records in RecyclerView rows built from item_car_other_order.
 * Each row takes one of three shapes, chosen by the record's item type 1, 2 or 3: the same label
 * and content pairs get new captions and values, and three optional sections are shown or hidden.
 * The constructor loads two string arrays once, and binding uses them to turn numeric codes into
 * display text. A tap on the grab-price view passes the row's position to the listener given
 * through setOnItemClickListener, so that listener has to be set before rows can be tapped.
 */
package com.hk.meltavo.car.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.car.model.TruckOtherOrder;

import java.util.ArrayList;

public class TruckOtherOrderAdapter extends RecyclerView.Adapter<TruckOtherOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept as the same list the caller passed, so getItemCount and binding always read that
     * caller-owned list.
     */
    private ArrayList<TruckOtherOrder> mTruckOtherOrders;
    /**
     * Indexed by vehicle_model_classify minus one, so code 1 maps to the first entry.
     */
    private String[] truckType;
    /**
     * Indexed by allow_circuit minus one; it is used only for item type 1.
     */
    private String[] carLine;
    private OnItemClickListener mOnItemClickListener;

    public TruckOtherOrderAdapter(Context context, ArrayList<TruckOtherOrder> truckOtherOrders) {
        mContext = context;
        mTruckOtherOrders = truckOtherOrders;
        truckType = context.getResources().
                getStringArray(R.array.truck_type);
        carLine = context.getResources().
                getStringArray(R.array.car_line);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_car_other_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TruckOtherOrder truckOtherOrder = mTruckOtherOrders.get(position);
        // Rows are recycled, so each of the three branches sets the visibility of all three
        // sections (mLlForth, mLlGoodsInfo, mLlCarType). For any other item type, only order
        // number, fare and click are set, and the remaining views keep what an earlier bind left.
        if (truckOtherOrder.getItem_type() == 1) {
            //人员
            holder.mTvFirst.setText("使用地区:");
            // The code is shifted to a zero-based index: allow_circuit 1 gives carLine[0]. A code
            // of 0, or one above the array length, throws an index-out-of-bounds exception.
            holder.mTvFirstContent.setText(carLine[Integer.valueOf(truckOtherOrder.getAllow_circuit()) - 1]);
            holder.mTvSecond.setText("上车地点:");
            holder.mTvSecondContent.setText(truckOtherOrder.getStart_site());
            holder.mTvThird.setText("下车地点:");
            holder.mTvThirdContent.setText(truckOtherOrder.getEnd_site());
            holder.mTvCarType.setText(truckType[Integer.valueOf(truckOtherOrder.getVehicle_model_classify()) - 1]);
            // mTvCarTime holds the rental hours here, while the type 3 branch puts the staff count
            // in the same view.
            holder.mTvCarTime.setText(truckOtherOrder.getRent_number() + "小时");
            holder.mTvTime.setText("租用时间: " + truckOtherOrder.getStart_time());
            holder.mLlForth.setVisibility(View.GONE);
            holder.mLlGoodsInfo.setVisibility(View.GONE);
            holder.mLlCarType.setVisibility(View.VISIBLE);
        } else if (truckOtherOrder.getItem_type() == 2) {
            //场地
            holder.mTvFirst.setText("仓库名称:");
            holder.mTvFirstContent.setText(truckOtherOrder.getCompany_name());
            holder.mTvSecond.setText("收货地址:");
            holder.mTvSecondContent.setText(truckOtherOrder.getStart_site());
            holder.mTvThird.setText("交互地址:");
            holder.mTvThirdContent.setText(truckOtherOrder.getEnd_site());
            holder.mLlForth.setVisibility(View.GONE);
            holder.mLlGoodsInfo.setVisibility(View.VISIBLE);
            holder.mLlCarType.setVisibility(View.GONE);
            // Each goods figure is padded with spaces on both sides and given its unit, so a
            // weight of 20 shows as " 20kg ".
            holder.mTvKg.setText(" " + truckOtherOrder.getGoods_weight() + "kg ");
            holder.mTvCbm.setText(" " + truckOtherOrder.getGoods_bulk() + "cbm ");
            holder.mTvAmount.setText(" " + truckOtherOrder.getGoods_number() + "件 ");
            holder.mTvLength.setText(" " + truckOtherOrder.getMax_length() + "m ");
            // Types 2 and 3 show a start to end range, while type 1 shows only the start time.
            holder.mTvTime.setText("进仓时间: " + truckOtherOrder.getStart_time() + " - " + truckOtherOrder.getEnd_time());
        } else if (truckOtherOrder.getItem_type() == 3) {
            //配送
            holder.mTvFirst.setText("上货地点:");
            holder.mTvFirstContent.setText(truckOtherOrder.getStart_site());
            holder.mTvSecond.setText("派送范围:");
            holder.mTvSecondContent.setText(truckOtherOrder.getScope_dclivery());
            holder.mTvThird.setText("每周工作:");
            holder.mTvThirdContent.setText(truckOtherOrder.getWork_weekly());
            // The fourth label and content are filled here, and mLlForth is shown just below.
            holder.mTvForth.setText("每天工作:");
            holder.mTvForthContent.setText(truckOtherOrder.getWork_time());
            holder.mLlForth.setVisibility(View.VISIBLE);
            holder.mLlGoodsInfo.setVisibility(View.GONE);
            holder.mLlCarType.setVisibility(View.VISIBLE);
            // The same zero-based truckType lookup as type 1, with the same range limits on the
            // code.
            holder.mTvCarType.setText(truckType[Integer.valueOf(truckOtherOrder.getVehicle_model_classify()) - 1]);
            holder.mTvCarTime.setText(truckOtherOrder.getStaff() + "跟车人数");
            holder.mTvTime.setText("配送时间: " + truckOtherOrder.getStart_time() + " - " + truckOtherOrder.getEnd_time());
        }
        // Order number and fare are set for every item type, whichever branch ran.
        holder.mTvOrderNum.setText(truckOtherOrder.getOrderNo());
        holder.mTvMoney.setText(truckOtherOrder.getFare() + "元  ");
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item; it reports the position captured when this bind ran.
        holder.mTvGrabPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so the count follows whatever the caller has put in
        // it.
        return mTruckOtherOrders.size();
    }

    /**
     * Inner non-static holder whose fields are filled by ButterKnife when it is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_first)
        TextView mTvFirst;
        @BindView(R.id.tv_first_content)
        TextView mTvFirstContent;
        @BindView(R.id.changkus)
        LinearLayout mChangkus;
        @BindView(R.id.tv_car_type)
        TextView mTvCarType;
        @BindView(R.id.tv_car_time)
        TextView mTvCarTime;
        @BindView(R.id.ll_car_type)
        LinearLayout mLlCarType;
        @BindView(R.id.tv_second)
        TextView mTvSecond;
        @BindView(R.id.tv_second_content)
        TextView mTvSecondContent;
        @BindView(R.id.tv_third)
        TextView mTvThird;
        @BindView(R.id.tv_third_content)
        TextView mTvThirdContent;
        @BindView(R.id.tv_kg)
        TextView mTvKg;
        @BindView(R.id.tv_cbm)
        TextView mTvCbm;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_length)
        TextView mTvLength;
        @BindView(R.id.ll_goods_info)
        LinearLayout mLlGoodsInfo;
        @BindView(R.id.tv_forth)
        TextView mTvForth;
        @BindView(R.id.tv_forth_content)
        TextView mTvForthContent;
        @BindView(R.id.ll_forth)
        LinearLayout mLlForth;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_order_num)
        TextView mTvOrderNum;
        @BindView(R.id.tv_grab_price)
        TextView mTvGrabPrice;

        public ViewHolder(View view) {
            super(view);
            // Binding happens at construction, so every view field is set before onBindViewHolder
            // first uses it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the row whose grab-price view was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
