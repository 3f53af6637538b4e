/*
 * Shows goods in a RecyclerView as rows of three cells, each row under a category label.
 * getItemCount decides how many rows exist. onBindViewHolder maps each row to three consecutive
 * list entries, loads their images through the shared ImageLoader with a single set of display
 * options, and wires each cell's tap to the registered OnItemClickListener with the flat list
 * index.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.GoodsTypeInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MallHotGoodsAdapter extends RecyclerView.Adapter<MallHotGoodsAdapter.ViewHolder>{

    /**
     * Held by reference as passed in. getItemCount and onBindViewHolder read it on every call.
     */
    private ArrayList<GoodsTypeInfo> mGoodsTypeInfos;
    private OnItemClickListener mOnItemClickListener;
    private ImageLoader loader;
    /**
     * Built once in the constructor and reused for every image load.
     */
    private DisplayImageOptions options;
    public MallHotGoodsAdapter(Context context, ArrayList<GoodsTypeInfo> goodsTypeInfos){
        this.mGoodsTypeInfos = goodsTypeInfos;
        loader = ImageLoader.getInstance();
        // A single placeholder drawable stands in while loading, for an empty URI and on failure.
        // RoundedBitmapDisplayer(0) gives a corner radius of 0, and RGB_565 drops alpha to use two
        // bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public MallHotGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the layout params of item_hot_shop apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MallHotGoodsAdapter.ViewHolder holder, final int position) {

        // With an empty list the rows stay as inflated, with no labels, images or click listeners.
        // Row n reads indices 3n to 3n+2, so getItemCount counts only the rows the list fills.
        if (mGoodsTypeInfos.size() != 0){

            // The labels are tied to positions 0 to 3, the most rows getItemCount returns.
            if (position == 0) {
                holder.mTvType.setText("婴儿用品");
            }
            if (position == 1) {
                holder.mTvType.setText("化妆护理");
            }
            if (position == 2) {
                holder.mTvType.setText("女士服装");
            }
            if (position == 3) {
                holder.mTvType.setText("男士服装");
            }

            // For row 2 the loop reads entries 6, 7 and 8 into the first, second and third cell.
            // With 7 entries getItemCount gives 2 rows, so entries 0 to 5 are read and entry 6
            // never appears.
            for (int i = 0; i < 3; i++) {
                GoodsTypeInfo mGoodsTypeInfo = mGoodsTypeInfos.get(position * 3 + i);
                if (i == 0) {
                    // The image address is getImageUrl and getImg joined with no separator added.
                    loader.displayImage(mGoodsTypeInfo.getImageUrl()+mGoodsTypeInfo.getImg(),holder.mIvFirst,options);
                    holder.mTvFirst.setText(mGoodsTypeInfo.getTypeName());
                }
                else if (i == 1) {
                    loader.displayImage(mGoodsTypeInfo.getImageUrl()+mGoodsTypeInfo.getImg(),holder.mIvSecond,options);
                    holder.mTvSecond.setText(mGoodsTypeInfo.getTypeName());
                }
                else if(i == 2) {
                    loader.displayImage(mGoodsTypeInfo.getImageUrl() + mGoodsTypeInfo.getImg(), holder.mIvThird, options);
                    holder.mTvThird.setText(mGoodsTypeInfo.getTypeName());
                }
            }
            // Each bind replaces the earlier listeners, so a recycled row reports its new
            // position. A tap passes the cell's flat list index; for example, the first cell of
            // row 1 gives 3. The handlers call the listener without a null check, so
            // setOnItemClickListener must be called before any tap.
            holder.mLlGoods1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position*3);
                }
            });
            holder.mLlGoods2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position*3+1);
                }
            });
            holder.mLlGoods3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position*3+2);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Four rows for an empty list; else the full rows of three that the list fills, four at most.
        return mGoodsTypeInfos.size() == 0 ? 4 : Math.min(4, mGoodsTypeInfos.size() / 3);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.iv_first)
        ImageView mIvFirst;
        @BindView(R.id.tv_first)
        TextView mTvFirst;
        @BindView(R.id.iv_second)
        ImageView mIvSecond;
        @BindView(R.id.tv_second)
        TextView mTvSecond;
        @BindView(R.id.iv_third)
        ImageView mIvThird;
        @BindView(R.id.tv_third)
        TextView mTvThird;
        @BindView(R.id.ll_goods1)
        LinearLayout mLlGoods1;
        @BindView(R.id.ll_goods2)
        LinearLayout mLlGoods2;
        @BindView(R.id.ll_goods3)
        LinearLayout mLlGoods3;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ButterKnife's generated binding. The returned
            // Unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickListener {
        /**
         * position is an index into the adapter's list, not a row position.
         */
        void onClick(int position);
    }

    /**
     * The click handlers read this field when tapped, so a listener set after binding is still
     * used.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
