package com.hk.meltavo.view.refresh;

import android.content.Context;
import android.view.View;

/**
 * The look of a BGARefreshLayout's refresh header, and whether the layout asks for more at the
 * bottom.
 */
public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /** The header view, shown above the content as it is pulled down. */
    public abstract View getRefreshHeaderView();

    /** The header is pulled open by scale (1 = far enough to refresh), or closed with 0. */
    public abstract void handleScale(float scale);

    public abstract void changeToRefreshing();
}
