/*
 * Vertical layout with the refresh header at index 0 and the content view after it.
 * onInterceptTouchEvent watches moves: a pull down past the touch slop while the content is at its
 * top takes over the gesture, and a push up at its bottom asks the delegate for more, once per
 * gesture. onTouchEvent then sizes the header by half the pull and, on release, either holds it
 * open and starts refreshing or closes it. setRefreshViewHolder must be called first, and
 * endRefreshing closes the header once the refresh is done.
 */
package com.hk.meltavo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds one scrolling content view. Pulled down at the top of its content it opens the refresh
 * header, reporting the pull to the BGARefreshScaleDelegate; let go fully open it begins
 * refreshing (if pull-down refresh is enabled) and tells the delegate, else it closes and reports
 * the cancel. Pushed up at the bottom of its content it asks the delegate to load more, if the
 * view holder allows it.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshScaleDelegate mRefreshScaleDelegate;
    private boolean mPullDownRefreshEnable = true;
    /**
     * True from a release past the threshold until endRefreshing; no new pull is taken over
     * meanwhile.
     */
    private boolean mIsRefreshing;
    /**
     * Set once a pull is taken over, so onTouchEvent drives the header until the finger lifts.
     */
    private boolean mIsPulling;
    /**
     * Limits load-more requests to one per gesture; each down clears it.
     */
    private boolean mAskedLoadingMore;
    private float mDownY;
    private final int mTouchSlop;
    private final int mRefreshHeight;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Height the header must reach to refresh: 60 dp, for example 180 pixels at density 3.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshScaleDelegate(BGARefreshScaleDelegate delegate) {
        mRefreshScaleDelegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        // Added first with zero height, so it takes no room until a pull gives it height.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        mIsPulling = false;
        setHeaderHeight(0);
    }

    private View getContentView() {
        // The content is the first child without a header and the second with one.
        return getChildAt(mHeaderView == null ? 0 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (mHeaderView == null || content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mAskedLoadingMore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // canScrollVertically(-1) being false means the content is already at its top.
                if (dy > mTouchSlop && !mIsRefreshing && !content.canScrollVertically(-1)) {
                    // Resetting the start point makes the header's height count from where the
                    // pull was taken over, not from the down.
                    mDownY = ev.getY();
                    mIsPulling = true;
                    return true;
                }
                if (dy < -mTouchSlop && !mAskedLoadingMore && mRefreshViewHolder.mIsLoadingMoreEnabled
                        && !content.canScrollVertically(1) && mDelegate != null) {
                    // nothing here shows a footer, so the delegate's answer is not needed
                    mAskedLoadingMore = true;
                    mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, never negative; for example 240 pixels down gives 120,
                // a scale of 120 / 180, about 0.67, at density 3.
                int moveYDistance = Math.max(0, (int) ((ev.getY() - mDownY) / 2));
                float scale = moveYDistance * 1f / mRefreshHeight;
                setHeaderHeight(moveYDistance);
                mRefreshViewHolder.handleScale(scale);
                if (mRefreshScaleDelegate != null) {
                    mRefreshScaleDelegate.onRefreshScaleChanged(scale, moveYDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsPulling = false;
                // Refreshing needs both the enable flag and a header at least mRefreshHeight tall;
                // a pull that is too short, or made while refreshing is disabled, closes the
                // header and reports a cancel.
                if (mPullDownRefreshEnable && mHeaderView.getLayoutParams().height >= mRefreshHeight) {
                    mIsRefreshing = true;
                    setHeaderHeight(mRefreshHeight);
                    mRefreshViewHolder.changeToRefreshing();
                    if (mDelegate != null) {
                        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    setHeaderHeight(0);
                    if (mRefreshScaleDelegate != null) {
                        mRefreshScaleDelegate.onRefreshCancel();
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void setHeaderHeight(int height) {
        if (mHeaderView != null) {
            mHeaderView.getLayoutParams().height = height;
            mHeaderView.requestLayout();
        }
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public interface BGARefreshScaleDelegate {
        void onRefreshScaleChanged(float scale, int moveYDistance);

        void onRefreshCancel();
    }
}
