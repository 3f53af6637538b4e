/*
 * Adapter for a drop-down list that shows one string per row, inflated from item_select. It serves
 * the array it was given directly, with each row's id equal to its position.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hk.meltavo.R;

/**
 * 下拉选择列表：每个字符串一行
 */
public class SelectAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mDatas;

    /**
     * datas must not be null, since getCount reads its length. The array is kept as given, so
     * later changes to it appear after the adapter is notified.
     */
    public SelectAdapter(Context context, String[] datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        return mDatas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. The root of item_select must be a TextView, because the
        // row is cast to TextView to set its text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select, parent, false);
        }
        ((TextView) convertView).setText(mDatas[position]);
        return convertView;
    }
}
