package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.FooterLoadingListener;
import app.common.adapter.HeaderRefreshListener;

/**
 * RecyclerView whose adapter (LoadMoreAdapter2 / PullRefreshTimeHeaderAdapter) puts a pull-down
 * header first and a load-more footer last. Pulling down at the top opens the header; released
 * past its loading height it starts loading and calls the HeaderRefreshListener until
 * {@link #finishRefresh()}. Reaching the footer while more pages exist calls the
 * FooterLoadingListener's onLoading.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /** Finger travel is divided by this to give the header height. */
    private static final float DRAG_RATE = 2f;

    public AbsPullToRefreshHeaderView headView;
    public PullToRefreshFooterView footerView;
    public HeaderRefreshListener headerRefreshListener;
    public FooterLoadingListener footerLoadingListener;
    public boolean refreshing;
    public boolean loadingMore;
    public boolean hasMore = false;
    private float lastY = -1f;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setHeadView(AbsPullToRefreshHeaderView header) {
        this.headView = header;
    }

    public void setPullToRefreshFooterView(PullToRefreshFooterView footer) {
        this.footerView = footer;
        if (footerLoadingListener != null) {
            footer.setFooterLoadingListener(footerLoadingListener);
        }
    }

    public void setHeaderRefreshListener(HeaderRefreshListener listener) {
        this.headerRefreshListener = listener;
    }

    public void setFooterLoadingListener(FooterLoadingListener listener) {
        this.footerLoadingListener = listener;
        if (footerView != null) {
            footerView.setFooterLoadingListener(listener);
        }
    }

    /** Whether another page can be loaded; the footer shows "all loaded" otherwise. */
    public void setFootViewAddMore(boolean addMore) {
        this.hasMore = addMore;
        this.loadingMore = false;
        if (footerView != null) {
            footerView.updateLoadState(footerView.getAutoLoading(), addMore, false, null);
        }
    }

    /**
     * Ends a page load: after an error the footer offers "click to load more"; otherwise it goes
     * back to loading automatically while hasMore, and shows "all loaded" when not.
     */
    public void loadMore(boolean isError, boolean hasMore, boolean isRefresh) {
        this.loadingMore = false;
        this.hasMore = hasMore;
        if (footerView != null) {
            footerView.updateLoadState(!isError, hasMore, isRefresh, null);
        }
    }

    public void loadMore(boolean isError, boolean hasMore) {
        loadMore(isError, hasMore, false);
    }

    public void setFootViewTextViewColor(int color) {
        if (footerView != null) {
            footerView.setTextViewColor(color);
        }
    }

    public void setFooterViewTxtContainerPaddingTop(int paddingTopDp) {
        if (footerView != null) {
            footerView.setLoadingTxtContainerPaddingTop(paddingTopDp);
        }
    }

    /** Ends a pull-down refresh: the header stops loading and closes. */
    public void finishRefresh() {
        refreshing = false;
        loadingMore = false;
        if (headView != null) {
            final AbsPullToRefreshHeaderView header = headView;
            header.stopLoading();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    header.setHeaderViewHeightAndShow(0);
                    header.onRefreshReset();
                    header.onHeaderReset();
                }
            }, header.getBeforeFinishResetDuration());
        }
    }

    private boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (headView == null || headerRefreshListener == null || refreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isAtTop() && (deltaY > 0 || headView.headerHeight > 0)) {
                    headView.setHeaderViewHeightAndShow((int) (headView.headerHeight + deltaY / DRAG_RATE));
                    if (headView.headerHeight > 0) {
                        headView.onPulling();
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1f;
                if (headView.headerHeight > 0) {
                    if (headView.headerHeight >= headView.getHeaderLoadingHeightByPX()) {
                        refreshing = true;
                        headView.setHeaderViewHeightAndShow(headView.getHeaderLoadingHeightByPX());
                        headView.startLoading();
                        if (footerView != null) {
                            footerView.updateLoadState(footerView.getAutoLoading(), true, true, null);
                        }
                        headerRefreshListener.onRefresh();
                    } else {
                        headView.setHeaderViewHeightAndShow(0);
                        headView.onRefreshReset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Asks for the next page once the footer comes into view. */
    private void checkLoadMore() {
        if (footerView == null || footerLoadingListener == null || !hasMore || loadingMore || refreshing) {
            return;
        }
        if (!footerView.getAutoLoading() || footerView.getParent() == null || !footerView.isShown()) {
            return;
        }
        if (!canScrollVertically(1) || footerView.getTop() < getHeight()) {
            loadingMore = true;
            footerView.showProgress();
            footerView.playLoadingAnimation();
            footerLoadingListener.onLoading();
        }
    }
}
