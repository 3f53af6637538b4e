/*
 * Binds a list of ConOrderInfo records into seller order rows inflated from item_mall_sell_order,
 * one row per list element. Each bind fills in the two prices, the store name and the nickname. It
 * then uses the record's indent_state to pick the status text and to choose which of three buttons
 * is highlighted and enabled. It also loads the first image from the record's comma-separated
 * image field with Glide and wires up the clicks. Button clicks and row clicks both go to a single
 * OnItemClickListener, which must be set through setOnItemClickListener before any tap, because
 * the handlers call it without a null check.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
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

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.ViewHolder> {
  /**
   * Receives both whole-row taps and status-button taps; it is only assigned through
   * setOnItemClickListener.
   */
  private
  OnItemClickListener mOnItemClickListener;
  /**
   * Used for the ContextCompat colour and drawable lookups and as the context passed to Glide.
   */
  private
  Context mContext;

  /**
   * Kept as the same list reference the caller passed in, so later changes the caller makes to it
   * are seen by getItemCount and the next bind; it must not be null.
   */
  private
  ArrayList<ConOrderInfo> mConOrderInfos;

  public
  SellerOrderAdapter(Context context, ArrayList<ConOrderInfo> ConOrderInfos) {
    mConOrderInfos = ConOrderInfos;
    mContext = context;
  }

  @Override
  public
  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
    // parent's layout params still apply to it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_sell_order, parent, false);
    return
        new ViewHolder(view);
  }

  @Override
  public
  void onBindViewHolder(final ViewHolder holder, final int position) {
    final ConOrderInfo conOrderInfo = mConOrderInfos.get(position);

    // ORs in the strike-through flag so the buy fare shows crossed out; running this again on a
    // reused holder leaves the flag set, not toggled.
    holder.tvGoodsBPrice.getPaint().setFlags(holder.tvGoodsBPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // The sell fare is the main price and the buy fare the struck one; %s uses the value's string
    // form, so a sell fare of 12.5 shows as "¥ 12.5".
    holder.tvGoodsAPrice.setText(String.format("¥ %s",conOrderInfo.getSell_fare()));
    holder.tvGoodsBPrice.setText(String.format("¥ %s",conOrderInfo.getBuy_fare()));
    holder.tvGoodsName.setText(conOrderInfo.getStore_name());
    holder.tvPersonName.setText(conOrderInfo.getNickname());
    //1代表待接单,2代表待发货,3代表待评价，4代表评价
    if (conOrderInfo.getIndent_state() == 1) {
      holder.tvState.setText(R.string.order_sell_wait_order);

      holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.baishe));
      holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
      holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));

      holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
      holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
      holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));

      // Reports type 1 with the position captured at bind time, so tapping the first button of a
      // state-1 row calls onClick(position, 1).
      holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickListener.onClick(position,1);
        }
      });

      // Only the highlighted button is enabled, and disabled buttons deliver no clicks.
      holder.btOrderFirst.setEnabled(true);
      holder.btOrderSecond.setEnabled(false);
      holder.btOrderThird.setEnabled(false);


    } else if (conOrderInfo.getIndent_state() == 2) {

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

      // Reports type 2, matching the second button highlighted for state 2.
      holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickListener.onClick(position,2);
        }
      });

    } else if (conOrderInfo.getIndent_state() == 3) {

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

      // Reports type 3 for the third button, the only one enabled in state 3.
      holder.btOrderThird.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickListener.onClick(position,3);
        }
      });

    } else if (conOrderInfo.getIndent_state() == 4) {

      // State 4 disables all three buttons and greys them, so no status action can be taken from
      // that row.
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

    // Only the first comma-separated entry is used and it is appended to getImageUrl(); for an
    // image field of "a.jpg,b.jpg" Glide loads getImageUrl() followed by "a.jpg", and getImage()
    // must not return null.
    String[] sArray= conOrderInfo.getImage().split(",");
    Glide.with(mContext)
        .load(conOrderInfo.getImageUrl()+sArray[0])
        .into(holder.ivGoods);



    // A tap on the whole row reports only the position through onItemClick, separate from the
    // button callback.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mOnItemClickListener.onItemClick(position);
      }
    });
  }

  @Override
  public
  int getItemCount() {
    return mConOrderInfos.size();
  }

  public
  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  /**
   * onItemClick receives row taps; onClick receives the row position plus the tapped button's
   * type, which is 1, 2 or 3.
   */
  public
  interface OnItemClickListener {
    void onItemClick(int position);

    void onClick(int position,int type);
  }

  /**
   * Finds each row view once, when the holder is created, so that onBindViewHolder can reuse the
   * references on every bind.
   */
  public
  class ViewHolder extends RecyclerView.ViewHolder {
    ImageView ivGoods;

    TextView tvGoodsAPrice;
    TextView tvGoodsBPrice;
    TextView tvFreight;
    TextView tvGoodsAllPrice;
    TextView tvState;
    TextView tvGoodsName;
    TextView tvPersonName;
    Button btOrderFirst;
    Button btOrderSecond;
    Button btOrderThird;

    ViewHolder(View itemView) {
      super(itemView);

      tvGoodsBPrice =(TextView) itemView.findViewById(R.id.tv_goods_bPrice);
      tvGoodsAPrice =(TextView)itemView.findViewById(R.id.tv_goods_aPrice);
      tvGoodsName = (TextView)itemView.findViewById(R.id.tv_goods_name);
      tvFreight =(TextView) itemView.findViewById(R.id.tv_freight);
      tvState = (TextView)itemView.findViewById(R.id.tv_state);
      tvPersonName =(TextView) itemView.findViewById(R.id.tv_person_name);
      tvGoodsAllPrice =(TextView) itemView.findViewById(R.id.tv_goods_all_price);

      ivGoods = (ImageView)itemView.findViewById(R.id.iv_goods);

      btOrderFirst =(Button)itemView.findViewById(R.id.bt_order_first);
      btOrderSecond =(Button)itemView.findViewById(R.id.bt_order_second);
      btOrderThird =(Button)itemView.findViewById(R.id.bt_order_third);
    }
  }
}
