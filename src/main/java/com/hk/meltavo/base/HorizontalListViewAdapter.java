/*
 * Backs a horizontal list of driver discount entries. Each Discounts_ab.DataBean becomes a
 * centered, two-line TextView built in code without a layout resource. The list is held by
 * reference from the caller, and the position also serves as the item id.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hk.meltavo.cooperate.Discounts_ab;

import java.util.List;

/**
 * 首页热门司机优惠横条: 每项显示路线与折扣
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Discounts_ab.DataBean> mList;

    public HorizontalListViewAdapter(Context context, List<Discounts_ab.DataBean> list) {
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
        // A recycled view can only be a TextView made here, so the cast holds. New ones start bare
        // and get styled below.
        TextView textView = convertView == null ? new TextView(mContext) : (TextView) convertView;
        Discounts_ab.DataBean bean = mList.get(position);
        textView.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp.
        textView.setPadding(20, 10, 20, 10);
        // getGo_site fills the first line and getDepreciate the second. Because this is string
        // concatenation, a null field prints as the text null.
        textView.setText(bean.getGo_site() + "\n" + bean.getDepreciate());
        return textView;
    }
}
