/*
 * Lists goods rows, each showing image, name, origin, shipping region, price and view count.
 * onBindViewHolder fills a row from the entry at its position. It also installs click and
 * long-click listeners that report that position to the OnItemClickListener given to
 * setOnItemClickListener. Images load through the shared ImageLoader with a fixed placeholder, and
 * a row with no base image URL gets the placeholder directly.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.GoodsListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MallGoodListAdapter extends RecyclerView.Adapter<MallGoodListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GoodsListInfo> mGoodsListInfos;
    private ImageLoader loader;
    private DisplayImageOptions options;
    private OnItemClickListener mOnItemClickListener;

    public MallGoodListAdapter(Context context, ArrayList<GoodsListInfo> goodsListInfos) {
        this.mGoodsListInfos = goodsListInfos;
        this.mContext = context;

        loader = ImageLoader.getInstance();
        // One placeholder drawable covers loading, an empty URI and load failure; radius 0 keeps
        // corners square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weixianshi_log) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.weixianshi_log) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.weixianshi_log) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build(); // 建立

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_genuine, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
//当前position的数据
        GoodsListInfo goodsListInfo = mGoodsListInfos.get(position);
        // Prefixing "ss" turns a null count into the text "ssnull", so null shows "0人浏览". A count
        // of 25 gives "ss25" and shows "25人浏览".
        if (("ss" + goodsListInfo.getGoods_click_count()).contains("null")) {
            holder.goods_click_coun.setText("0人浏览");
        } else {
            holder.goods_click_coun.setText(goodsListInfo.getGoods_click_count() + "人浏览");
        }
        holder.mTvGoodsName.setText(goodsListInfo.getGoods_name());
        holder.mTvGoodsArea.setText("发货地:" + goodsListInfo.getRegion());
        holder.mTvMakeArea.setText("原产地:" + goodsListInfo.getOrigin());
        holder.mTvGoodsAPrice.setText("¥" + goodsListInfo.getGoods_fare());
        //商品图片
        if (goodsListInfo.getImageUrl() != null && !goodsListInfo.getImageUrl().equals("")) {
            loader.displayImage(goodsListInfo.getImageUrl() + goodsListInfo.getGoods_show_image(), holder.mIvGoods, options);
        } else {
            // Cancelling first stops a load that an earlier row started for this recycled
            // ImageView from finishing later and replacing the placeholder.
            loader.cancelDisplayTask(holder.mIvGoods);
            holder.mIvGoods.setImageResource(R.drawable.weixianshi_log);
        }

        //商品点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Called with no null check, so setOnItemClickListener must run before any row is
                // clicked.
                mOnItemClickListener.onClick(position);

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onLongClick(position);

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }




    @Override
    public int getItemCount() {

        return mGoodsListInfos.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //        商品图片
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        //        商品名字
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        //        产地
        @BindView(R.id.tv_make_area)
        TextView mTvMakeArea;
        //        发货地
        @BindView(R.id.tv_goods_area)
        TextView mTvGoodsArea;
        //        商品价格
        @BindView(R.id.tv_goods_aPrice)
        TextView mTvGoodsAPrice;
        /**
         * The field spelling goods_click_coun differs from the id goods_click_count;
         * MallGoodListAdapter$ViewHolder_ViewBinding assigns it under that spelling.
         */
        @BindView(R.id.goods_click_count)
        TextView goods_click_coun;


        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * Receives the adapter position of a clicked or long-pressed row.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);

    }


}
