/*
 * Pages through drawable resource ids in a MyPageradapter, one ImageView per id. The adapter owns
 * its id list, which starts empty and grows only through addAll.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hk.meltavo.view.gallery.MyPageradapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型画廊: 每页一张车型图片
 */
public class SimpleAdapter extends MyPageradapter {

    private final Context mContext;
    private final List<Integer> mList = new ArrayList<Integer>();

    public SimpleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so two calls with the same list show each image twice.
     * notifyDataSetChanged then refreshes the pager.
     */
    public void addAll(List<Integer> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        // Each entry is a drawable resource id, so setImageResource decodes it on the calling
        // thread.
        imageView.setImageResource(mList.get(position));
        return imageView;
    }
}
