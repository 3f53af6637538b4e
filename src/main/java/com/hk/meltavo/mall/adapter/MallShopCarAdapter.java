/*
 * Shows shopping-cart rows from a list of ShopListInfo in a RecyclerView, one row per entry. Row
 * taps, long presses and checkbox changes are forwarded by position to a single
 * OnItemClickListener. The constructor keeps the caller's list and builds the image options once.
 * onCreateViewHolder inflates a row whose views ViewHolder binds through ButterKnife, and
 * onBindViewHolder fills it. Every handler calls the listener without a null check, so
 * setOnItemClickListener must be called before the user touches a row.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.ShopListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MallShopCarAdapter extends RecyclerView.Adapter<MallShopCarAdapter.ViewHolder> {

    /**
     * The list is held by reference, and it is read on every bind and count. Changes the caller
     * makes to it show up after the adapter is notified.
     */
    private ArrayList<ShopListInfo> mShopListInfos;
    private ImageLoader loader;
    private DisplayImageOptions options;
    private OnItemClickListener mOnItemClickListener;


    public MallShopCarAdapter(Context context, ArrayList<ShopListInfo> shopListInfos) {
        mShopListInfos = shopListInfos;
        loader = ImageLoader.getInstance();
        // One options object is shared by every bind, so each row's image gets the same
        // placeholder, rounded corners and caching.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading)  // 设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(3)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)  // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型//
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // The position indexes the list directly, so it must be below mShopListInfos.size(), which
        // is the value getItemCount reports.
        final ShopListInfo shopListInfo = mShopListInfos.get(position);
        holder.mCbShopName.setText(shopListInfo.getStore_name());
        holder.mTvGoodsName.setText(shopListInfo.getGoods_name());
        // The b-price view shows the discount fare and the a-price view shows getParice. For
        // example, a fare of 12.5 is shown as "¥ 12.5".
        holder.mTvGoodsBPrice.setText("¥ "+shopListInfo.getGoods_discount_fare());
        holder.mTvGoodsAPrice.setText("¥ "+shopListInfo.getParice());
        holder.mTvGoodsArea.setText(shopListInfo.getSku_attr());
        // The quantity follows an "x". For example, a buy number of 2 is shown as "x2".
        holder.mTvGoodsAmount.setText("x"+shopListInfo.getGobuya_number());
        // The image URL is the getImageUrl base with getImg appended directly, without a separator
        // in between.
        loader.displayImage(shopListInfo.getImageUrl()+shopListInfo.getImg(),holder.mIvGoods, options);
        // The checked state is set before the listener is attached, so the listener left by the
        // previous bind of a recycled holder is cleared first and this call does not reach it.
        holder.mCbShopName.setOnCheckedChangeListener(null);
        if (shopListInfo.isSelected()) {
            holder.mCbShopName.setChecked(true);
        } else {
            holder.mCbShopName.setChecked(false);
        }
        // The handler reports the position captured at bind time and the new state, but it does
        // not write isSelected. The listener has to update the model, or the next bind restores
        // the old checked state.
        holder.mCbShopName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnItemClickListener.onCheck(position, isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onLongClick(position);
                // Returning true marks the long press as consumed.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mShopListInfos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_shop_name)
        CheckBox mCbShopName;
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_bPrice)
        TextView mTvGoodsBPrice;
        @BindView(R.id.tv_goods_area)
        TextView mTvGoodsArea;
        @BindView(R.id.tv_goods_aPrice)
        TextView mTvGoodsAPrice;
        @BindView(R.id.tv_goods_amount)
        TextView mTvGoodsAmount;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // MallShopCarAdapter$ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    // 条目点击回调接口
    public interface OnItemClickListener {
        void onClick(int position);

        /**
         * isCheck is the checkbox's state after the change.
         */
        void onCheck(int position, boolean isCheck);

        void onLongClick(int position);
    }


}
