/*
 * Feeds a Gallery carousel from a list of carousel items. Each position becomes a full-size,
 * center-cropped ImageView, and Universal Image Loader loads the picture named by the item's
 * getImage value into it. The list is kept by reference, not copied, so getCount follows any later
 * change the caller makes to it.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.hk.meltavo.model.carousel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播 Gallery 的图片
 */
public class Gallery_adapter extends BaseAdapter {

    private final Context mContext;
    private final List<carousel> mList;

    public Gallery_adapter(Context context, List<carousel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast of a recycled view is sound because getView only ever hands out ImageViews.
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Layout params are set again on every call, so a recycled view still fills the whole
        // Gallery cell.
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // displayImage loads asynchronously, so a reused view is pointed at this position's image
        // instead of keeping the old one.
        ImageLoader.getInstance().displayImage(mList.get(position).getImage(), imageView);
        return imageView;
    }
}
