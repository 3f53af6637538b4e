/*
 * Shows a seller's orders in a RecyclerView, one row per list entry, with three step buttons; the
 * order state highlights and enables one of them. onBindViewHolder fills quantity, prices, freight
 * and names, styles the buttons from getGoods_state, loads the goods image through the shared
 * ImageLoader, and routes taps to the registered OnItemClickListener. A button tap passes the row
 * position with the action code 1, 2 or 3 of the enabled button. A row tap passes only the
 * position.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.MallSellInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MallSellerOrderAdapter extends RecyclerView.Adapter<MallSellerOrderAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; each entry must be non-null because bind calls its getters
     * directly.
     */
    private ArrayList<MallSellInfo> mConOrderInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Resolves the colours and drawables used to style the buttons on every bind.
     */
    private Context mContext;
    private ImageLoader loader;
    private DisplayImageOptions options;

    public MallSellerOrderAdapter(Context context, ArrayList<MallSellInfo> conOrderInfos){
        this.mConOrderInfos = conOrderInfos;
        mContext = context;
        loader = ImageLoader.getInstance();
        // A single placeholder drawable covers loading, empty URI and failure.
        // RoundedBitmapDisplayer(3) rounds corners with radius 3, and RGB_565 stores two bytes per
        // pixel with no alpha. The options are built once and reused for every image load.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(3))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent supplies the
        // layout params of item_mall_sell_order.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mall_sell_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MallSellInfo conOrderInfo = mConOrderInfos.get(position);
        // A buy count of 2 shows as "x2".
        holder.quantity.setText("x"+conOrderInfo.getBuy_num());
        // setFlags replaces the whole flag set, so anti-aliasing is passed along with
        // strike-through. It stays set across recycling.
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvGoodsAllPrice.setText(String.format("¥ %s", conOrderInfo.getFare()));
        holder.tvFreight.setText("含运费：￥"+conOrderInfo.getFreight());
        // A discount fare of 0 hides the struck-through price, so only getParice shows; any other
        // value shows both. Visibility is set in both branches because a recycled row may arrive
        // in the other state.
        if(conOrderInfo.getGoods_discount_fare() == 0){
            holder.tvGoodsAPrice.setText(String.format("¥ %s", conOrderInfo.getParice()));
            holder.tvGoodsBPrice.setVisibility(View.GONE);
        }else {
            holder.tvGoodsAPrice.setText(String.format("¥ %s", conOrderInfo.getParice()));
            holder.tvGoodsBPrice.setText(String.format("¥ %s", conOrderInfo.getGoods_discount_fare()));
            holder.tvGoodsBPrice.setVisibility(View.VISIBLE);
        }

        holder.tvGoodsName.setText(conOrderInfo.getGoods_name());
        holder.tvPersonName.setText(conOrderInfo.getStore_name());
        // Each branch for states 1 to 3 sets colour, background and enabled flag on all three
        // buttons, so none of these carry over from a previous binding. The button at the state's
        // index is highlighted. Only the enabled button gets a fresh listener; the other two may
        // keep listeners from earlier binds, but a disabled button does not fire clicks.
        if (conOrderInfo.getGoods_state() == 1){//待接单
            holder.tvState.setText(R.string.order_sell_wait_order);
            holder.btOrderFirst.setTextColor(ContextCompat.getColor(mContext,R.color.baishe));
            holder.btOrderSecond.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderThird.setTextColor(ContextCompat.getColor(mContext,R.color.huishe));
            holder.btOrderFirst.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuanjiatoxian_lan_woddd_siji));
            holder.btOrderSecond.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderThird.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_radius_gray));
            holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 1 enables the first button, which reports action 1.
                    mOnItemClickListener.onClick(position, 1);
                }
            });
            holder.btOrderFirst.setEnabled(true);
            holder.btOrderSecond.setEnabled(false);
            holder.btOrderThird.setEnabled(false);
        }else if (conOrderInfo.getGoods_state() == 2){//待发货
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
                    mOnItemClickListener.onClick(position,2);
                }
            });
        }else if (conOrderInfo.getGoods_state() == 3){//待评价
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
                    mOnItemClickListener.onClick(position,3);
                }
            });
        }else if (conOrderInfo.getGoods_state() == 4){//已完成
            // Completed orders get all three buttons grey and disabled, with no new listener. A
            // state outside 1 to 4 matches no branch and leaves tvState and the buttons as the
            // recycled row last had them.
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
        // Logs the image name at info level on every bind.
        Log.i("conOrderInfo.getImage()",""+conOrderInfo.getImg());
        // getImageUrl and getImg are joined with no separator added.
        String URL = conOrderInfo.getImageUrl()+conOrderInfo.getImg();//图片请求路径
        //加载图片
        loader.displayImage(URL,holder.ivGoods,options);
        // Replaced on every bind so the row reports its current position. None of the handlers
        // check for null, so setOnItemClickListener must be called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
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

        TextView quantity;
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
            quantity = itemView.findViewById(R.id.quantity);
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
            btOrderThird = itemView.findViewById(R.id.bt_order_third);
        }
    }
    /**
     * action names the tapped button, 1 to 3, which is also the order state that enabled it.
     * onItemClick is for taps on the row itself.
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
