/*
 * Binds a list of Shoppingindent order records to RecyclerView rows built from item_con_order.
 * Each row shows the prices, goods name, store name, freight, total, quantity, a goods image and a
 * state label. The record's goods state chooses the label, the text of the second button and
 * whether the first button shows. Clicks are not handled here: each handler passes the row
 * position, and for buttons an action code, to the OnItemClickListener given through
 * setOnItemClickListener, so that listener must be set before any row is tapped.
 */
package com.hk.meltavo.myself.Mywo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.myself.model.Shoppingindent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class StopOrderAdapter extends RecyclerView.Adapter<StopOrderAdapter.ViewHolder> {
    /**
     * Only the reference is kept, not a copy, so getItemCount follows the caller's list and the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<Shoppingindent> mConOrderInfos;
    private Context mContext;
    private DisplayImageOptions options;
    private ImageLoader loader;
    private OnItemClickListener mOnItemClickListener;

    public StopOrderAdapter(Context context, ArrayList<Shoppingindent> conOrderInfos) {
        mConOrderInfos = conOrderInfos;
        this.mContext = context;
        loader = ImageLoader.getInstance();
        // Built once and reused for every row. The same placeholder covers loading, an empty URI
        // and a failed load, and corners are rounded with radius 3. RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weixianshi_log) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.weixianshi_log) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.weixianshi_log) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(3))
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 构建完成
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_order, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Shoppingindent conOrderInfo = mConOrderInfos.get(position);

        // 添加删除线
        holder.tvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For example, a getParice value of 12.5 is shown as "¥ 12.5".
        holder.tvGoodsAPrice.setText(String.format("¥ %s", conOrderInfo.getParice()));
        holder.tvGoodsBPrice.setText(String.format("¥ %s",conOrderInfo.getGoods_discount_fare()));
        holder.tvGoodsName.setText(conOrderInfo.getGoods_name());
        holder.tvPersonName.setText(conOrderInfo.getStore_name());
        holder.tvFreight.setText("含运费: ¥ " + conOrderInfo.getFreight());
        holder.tvGoodsAllPrice.setText("¥ " + conOrderInfo.getFare());
        holder.quantity.setText("x" + conOrderInfo.getBuy_num());
        Log.i("type", conOrderInfo.getGoods_state()+"");
        // Shown again on every bind because holders are recycled: states 4 and 5 hide this button,
        // and a reused row would otherwise keep it hidden.
        holder.btOrderFirst.setVisibility(View.VISIBLE);
        // State-to-action mapping for the second button: 1 or 2 sends code 3, 3 sends code 4, 4
        // sends code 5 and 5 sends code 6.
        if (conOrderInfo.getGoods_state() == 1 || conOrderInfo.getGoods_state() == 2) {
            holder.tvState.setText(R.string.order_wait_delivery);
            holder.btOrderSecond.setText(R.string.order_remind_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 3);
                }
            });
        } else if (conOrderInfo.getGoods_state() == 3) {
            holder.tvState.setText(R.string.order_wait_take_delivery);
            holder.btOrderSecond.setText(R.string.order_confirm_take_delivery);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 4);
                }
            });
        } else if (conOrderInfo.getGoods_state() == 4) {
            holder.tvState.setText(R.string.order_no_comment);
            holder.btOrderSecond.setText(R.string.text_comment);
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 5);
                }
            });
        } else if (conOrderInfo.getGoods_state() == 5) {
            holder.tvState.setText(R.string.order_finish);
            holder.btOrderSecond.setText(R.string.text_add_comment);
            holder.btOrderFirst.setVisibility(View.GONE);
            holder.btOrderSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, 6);
                }
            });
        }
        // The URL is the record's image prefix with the image name appended directly; no separator
        // is inserted between them.
        loader.displayImage(conOrderInfo.getImageUrl()+conOrderInfo.getImg(), holder.ivGoods, options);

        // Tapping anywhere on the row outside the buttons reports only the position through
        // onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        // The first button reports code 1 whatever the state is. That keeps it apart from the
        // second button's codes 3 to 6.
        holder.btOrderFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConOrderInfos.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View itemView) {
            super(itemView);
            quantity= (TextView) itemView.findViewById(R.id.quantity);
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

    /**
     * onItemClick gets row taps. onClick gets button taps as (position, code), where this adapter
     * sends code 1 for the first button and 3, 4, 5 or 6 for the second.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onClick(int position, int state);
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
