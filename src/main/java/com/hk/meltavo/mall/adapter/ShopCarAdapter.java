/*
 * Backs a shopping-cart RecyclerView with one item_shop_car row for each SecKillInfo in the list
 * passed in. Binding only attaches handlers. A tap logs the position through LogUtil, while a long
 * press forwards the position to the listener's onLongClick, which must already be set because it
 * is called without a null check.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.util.LogUtil;

import java.util.ArrayList;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ViewHolder> {
  private OnItemClickListener mOnItemClickListener;
  private ArrayList<SecKillInfo> mSecKillInfos;

  /**
   * Stores only the list reference; the Context argument is not kept, and getItemCount reads the
   * list's size, so the list must not be null.
   */
  public ShopCarAdapter(Context context,ArrayList<SecKillInfo> SecKillInfos){
    mSecKillInfos = SecKillInfos;
  }


  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car,parent,false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    // The position is captured at bind time and only written to the log, so a tap does not reach
    // the listener.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      LogUtil.i("pos" +position);
      }
    });
    // Returning true marks the long press as handled, so the view does not also run its click
    // listener for that same press.
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){

      @Override
      public boolean onLongClick(View v) {
        mOnItemClickListener.onLongClick(position);
        return true;
      }
    });
  }

  @Override
  public int getItemCount() {
    return mSecKillInfos.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener{
    void onClick(int pos);
    void onLongClick(int pos);
  }

  /**
   * Holds the row's views, each looked up by id once when the holder is created.
   */
  public class ViewHolder extends RecyclerView.ViewHolder{
    TextView tv_goods_name,tv_goods_aPrice,tv_goods_amount,tv_goods_bPrice;
    ImageView iv_goods;
    Button  bt_sale;
    public ViewHolder(View itemView) {
      super(itemView);
      tv_goods_name = (TextView)itemView.findViewById(R.id.tv_goods_name);
      tv_goods_aPrice =(TextView)itemView.findViewById(R.id.tv_goods_aPrice);
      tv_goods_amount =(TextView) itemView.findViewById(R.id.tv_goods_amount);
      tv_goods_bPrice =(TextView)itemView.findViewById(R.id.tv_goods_bPrice);
      iv_goods =(ImageView) itemView.findViewById(R.id.iv_goods);
      bt_sale =(Button)itemView.findViewById(R.id.bt_sale);
    }
  }
}
