/*
 * Wraps a caller's adapter so the list shows, in order, a refresh header, any added header views,
 * the caller's rows and, while loading more is enabled, a load-more footer. Touch moves resize the
 * refresh header while it is attached at the top; lifting the finger either starts a refresh
 * through LoadingListener.onRefresh or closes the header and reports a cancel. A scroll that stops
 * with the last position in sight asks for the next page. The caller ends each phase with
 * refreshComplete, loadMoreComplete or setNoMore, which reset the flags and texts.
 */
package com.hk.meltavo.view.refresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull to refresh and load more. The adapter set on it is shown behind a
 * refresh header at position 0 and any added header views, with a load-more footer after it; its
 * notifications are passed on at the same positions, so a caller notifying the row at index i
 * passes i + 1.
 */
public class GRecyclerView extends RecyclerView {
    /**
     * View types of the added items; header view i gets TYPE_HEADER + i, so the caller's own view
     * types must stay clear of these values.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;
    /**
     * The header grows by the finger's move divided by this, that is by half of it.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mRefreshHeader;
    private final TextView mFooterView;
    private final int mRefreshHeight;
    private WrapAdapter mWrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNoMore;
    /**
     * -1 means no last position is known; the next event then takes its own position as the start.
     */
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private RefreshStateListener mRefreshStateListener;

    /**
     * Passes the caller's adapter's notices on to the wrapper; insert, remove and move positions
     * go through unchanged, so they must already count the refresh header and the header views.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // rows only: the headers and the footer are never changed
            int first = Math.max(positionStart, 1 + mHeaderViews.size());
            // Example with one header view and 5 rows: the rows sit at 2 to 6, so a change from 0
            // for 4 items is narrowed to positions 2 and 3; a change wholly outside the rows
            // leaves end <= first and sends nothing.
            int end = Math.min(positionStart + itemCount, 1 + mHeaderViews.size() + mWrapAdapter.mAdapter.getItemCount());
            if (end > first) {
                mWrapAdapter.notifyItemRangeChanged(first, end - first);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public GRecyclerView(Context context) {
        this(context, null);
    }

    public GRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels: the header height that starts a refresh, and the footer's fixed height.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        // The refresh header starts at zero height, so it takes no room until pulled.
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeight));
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshStateListener(RefreshStateListener listener) {
        mRefreshStateListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A wrapper already in use must rebuild, since every row position moves down by one.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Only a real change notifies, as it adds or removes the footer item.
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Also ends any load in progress, so the footer shows either the no-more message or the
     * load-more prompt.
     */
    public void setNoMore(boolean noMore) {
        isLoadingMore = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void refreshComplete() {
        isRefreshing = false;
        setRefreshHeight(0);
        // A finished refresh also clears the no-more state, so a reloaded list can page again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        updateFooter();
    }

    /**
     * The RecyclerView only ever sees the wrapper; observing the caller's adapter is what carries
     * its notices through.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layout;
            // In a grid, each row takes one span while the refresh header, header views and footer
            // take the full width.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && mWrapAdapter.isRow(position) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * A scroll that comes to rest with the footer in sight starts loading the next page, if the
     * list is longer than the screen.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Nothing starts unless the scroll has stopped, a listener exists, loading more is enabled
        // and no load, refresh or no-more state is active.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingMore || isNoMore || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // The last visible position must be the last item, and there must be more items than
        // attached children, so a short list that fits the screen never pages; for example 20
        // items with 8 attached and the last one in sight start a load.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // The flag is set before the listener runs, so a second idle scroll cannot start
            // another load before loadMoreComplete or setNoMore.
            isLoadingMore = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Pulling down at the top opens the refresh header by half the finger's way; letting go with
     * it fully open refreshes, else it closes and the pull is cancelled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers a gesture whose down was not seen here, such as one after a pointer event reset
        // the start point.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The header moves only while attached to the list, that is while position 0 is
                // laid out; a move up still shrinks it while it is open.
                if (pullRefreshEnabled && !isRefreshing && mRefreshHeader.getParent() != null
                        && (deltaY > 0 || mRefreshHeader.getLayoutParams().height > 0)) {
                    // Example: a 100-pixel move down adds 50 pixels; the height never goes below
                    // 0.
                    setRefreshHeight(Math.max(0, mRefreshHeader.getLayoutParams().height + (int) (deltaY / DRAG_RATE)));
                    if (mRefreshStateListener != null) {
                        mRefreshStateListener.refreshDelegate(mRefreshHeader.getLayoutParams().height);
                    }
                    if (mRefreshHeader.getLayoutParams().height > 0) {
                        // Returning false while the header is open keeps the list from also
                        // scrolling with this move.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger going down or up resets the start point, so the jump between
                // fingers is not taken as a pull.
                mLastY = -1;
                break;
            default:
                // Up, cancel and other actions end the drag: a header at least mRefreshHeight tall
                // starts a refresh and stays at that height, while a shorter one closes and
                // reports a cancel.
                mLastY = -1;
                if (pullRefreshEnabled && !isRefreshing && mRefreshHeader.getLayoutParams().height > 0) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                        isRefreshing = true;
                        setRefreshHeight(mRefreshHeight);
                        if (mLoadingListener != null) {
                            mLoadingListener.onRefresh();
                        }
                    } else {
                        setRefreshHeight(0);
                        if (mRefreshStateListener != null) {
                            mRefreshStateListener.onCancel();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setRefreshHeight(int height) {
        mRefreshHeader.getLayoutParams().height = height;
        // The text reads isRefreshing, so callers set that flag before calling this.
        mRefreshHeader.setText(isRefreshing ? "正在刷新..." : height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        mRefreshHeader.requestLayout();
    }

    private void updateFooter() {
        mFooterView.setText(isNoMore ? "没有更多了" : isLoadingMore ? "正在加载..." : "上拉加载更多");
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
        }

        /**
         * Rows are positions 1 + header count up to header count + row count; for example with 2
         * header views and 3 rows, positions 3 to 5.
         */
        boolean isRow(int position) {
            return position > mHeaderViews.size() && position <= mHeaderViews.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Example: 2 header views, 3 rows and loading more enabled give 1 + 2 + 3 + 1 = 7.
            return 1 + mHeaderViews.size() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position <= mHeaderViews.size()) {
                // Header views are told apart by type, so the type at position p is always built
                // from mHeaderViews at p - 1.
                return TYPE_HEADER + position - 1;
            }
            if (isRow(position)) {
                return mAdapter.getItemViewType(position - 1 - mHeaderViews.size());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFooterView;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - TYPE_HEADER);
            } else {
                return mAdapter.onCreateViewHolder(parent, viewType);
            }
            // Each added type has a single view instance, so its holder is kept out of recycling.
            ViewHolder holder = new ViewHolder(view) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only rows are bound, at the caller's own position; the headers and footer keep their
            // views as they are.
            if (isRow(position)) {
                mAdapter.onBindViewHolder(holder, position - 1 - mHeaderViews.size());
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface RefreshStateListener {
        void onCancel();

        void refreshDelegate(float delegate);
    }
}
