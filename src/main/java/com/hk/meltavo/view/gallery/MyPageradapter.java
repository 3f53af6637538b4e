/*
 * Keeps each page view the pager destroys and offers the oldest kept one to getView as convertView
 * when a page is next created; each page's key object is its own view.
 */
package com.hk.meltavo.view.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that asks its subclass for each page through getView, handing back a page view
 * removed earlier for reuse.
 */
public abstract class MyPageradapter extends PagerAdapter {
    private final List<View> mRecycledViews = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the front reuses views in the order they were removed; with none kept,
        // getView gets null and must build the page itself.
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(0);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
