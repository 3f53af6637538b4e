/*
 * Shows one order line per shop-list entry on the confirm-order screen, with prices, freight,
 * goods image, address and an editable leave-message box. onCreateViewHolder inflates the row and
 * Butter Knife fills its view fields. onBindViewHolder then copies the entry at that position into
 * them. Each edit of the message box is written back into MallOrderConfirmActivity's static
 * mShopListInfos at the same index, so that list must stay index-aligned with the one given here.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.activity.MallOrderConfirmActivity;
import com.hk.meltavo.mall.model.ShopListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MallConfirmOrderAdapter extends RecyclerView.Adapter<MallConfirmOrderAdapter.ViewHolder> {
    /**
     * Held as passed in, not copied; the row count and every bound value come straight from it.
     */
    private ArrayList<ShopListInfo> mShopListInfos;
    private ImageLoader loader;
    private DisplayImageOptions options;
    private OnItemClickListener mOnItemClickListener;

    public MallConfirmOrderAdapter(Context context, ArrayList<ShopListInfo> shopListInfo) {
        this.mShopListInfos = shopListInfo;

        loader = ImageLoader.getInstance();
        // The same loading drawable stands in while loading, for an empty URI and on failure. A
        // corner radius of 0 leaves images square, and RGB_565 drops alpha to use two bytes per
        // pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build(); // 建立
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_confirm_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

//当前position的数据
        ShopListInfo shopListInfo = mShopListInfos.get(position);
        holder.mTvGoodsName.setText(shopListInfo.getGoods_name());
        holder.mTvGoodsBPrice.setText("¥ " + shopListInfo.getGoods_discount_fare());
        holder.mTvGoodsAPrice.setText("¥ " + shopListInfo.getParice());
        holder.mTvGoodsArea.setText(shopListInfo.getSku_attr());
        holder.mTvGoodsAmount.setText("x" + shopListInfo.getGobuya_number());
        holder.mTvStoreName.setText(shopListInfo.getStore_name());

        // setFlags replaces all paint flags rather than adding one, so anti-aliasing is passed
        // along with the strike-through.
        holder.mTvGoodsBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
//        发货邮费
        if (shopListInfo.getFreight().toString().equals("") || shopListInfo.getFreight().toString().equals("null") || shopListInfo.getFreight().toString().equals("0")) {
            holder.mTvFreightType.setText("包邮");
            // Blanked explicitly because a recycled holder would otherwise keep the previous row's
            // freight amount.
            holder.mTvFreigh.setText("");
        } else {
            holder.mTvFreightType.setText("邮费");
            holder.mTvFreigh.setText("￥" + shopListInfo.getFreight());
        }
//      商品图片
        loader.displayImage(shopListInfo.getImageUrl() + shopListInfo.getImg(), holder.mIvGoods, options);

        //        地址信息
        holder.mTvAddress.setText(shopListInfo.getAddress());
        holder.mTvNameTel.setText(shopListInfo.getName());
        // Holders are reused across positions, so the watcher from the earlier bind must come off
        // first. Left attached, it would keep writing this box's text to the old position.
        if (holder.mLeaveWatcher != null) {
            holder.mEtLeaveMessage.removeTextChangedListener(holder.mLeaveWatcher);
        }
        // Captures the position of this bind, and is kept on the holder so the next bind can
        // remove exactly this instance.
        holder.mLeaveWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole text on each change. The target is the activity's static list,
                // not mShopListInfos, so that list must have an entry at this position.
                MallOrderConfirmActivity.mShopListInfos.get(position).setLeave_word(holder.mEtLeaveMessage.getText().toString());
            }
        };
        holder.mEtLeaveMessage.addTextChangedListener(holder.mLeaveWatcher);

    }


    @Override
    public int getItemCount() {
        return mShopListInfos.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //        店铺名称
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.iv_chat)
        ImageView mIvChat;
        @BindView(R.id.tv_chat)
        TextView mTvChat;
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
        @BindView(R.id.tv_freight_type)
        TextView mTvFreightType;
        @BindView(R.id.tv_freigh)
        TextView mTvFreigh;
        @BindView(R.id.tv_nameTel)
        TextView mTvNameTel;
        @BindView(R.id.iv_location)
        ImageView mIvLocation;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.et_leave_message)
        EditText mEtLeaveMessage;
        /**
         * Watcher currently attached to mEtLeaveMessage; null until the first bind of this holder.
         */
        TextWatcher mLeaveWatcher;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MallConfirmOrderAdapter$ViewHolder_ViewBinding;
            // the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }


    /**
     * Row callbacks keyed by adapter position; onCheck also carries the new checked state.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);

        void onCheck(int position, boolean isChecked);
    }
}
