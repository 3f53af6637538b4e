/*
 * Holds the items for a TagFlowLayout and builds one view per item through the subclass's getView.
 */
package com.hk.meltavo.view.tag;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Gives a TagFlowLayout its tags: one view per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = Arrays.asList(datas);
    }

    int getCount() {
        // A null list counts as empty, so no item is ever fetched.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
