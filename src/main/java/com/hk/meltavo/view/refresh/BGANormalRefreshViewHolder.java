/*
 * A refresh header of one centered TextView, made on first request; its text follows the pull and
 * turns to the refreshing prompt when refreshing begins. getRefreshHeaderView must run before the
 * other methods, as it creates the view.
 */
package com.hk.meltavo.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A refresh header of one line of text telling what letting go will do.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView mHeaderView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new TextView(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
        }
        return mHeaderView;
    }

    @Override
    public void handleScale(float scale) {
        // A scale of 1 or more means the pull is far enough, so the text asks the user to let go.
        mHeaderView.setText(scale >= 1 ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void changeToRefreshing() {
        mHeaderView.setText("正在刷新...");
    }
}
