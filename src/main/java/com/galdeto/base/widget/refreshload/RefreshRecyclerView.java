package com.galdeto.base.widget.refreshload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView for a RefreshLoadAdapter, which setAdapter binds to it (bindRecyclerView).
 * <p>
 * Pull to refresh (with setRefreshEnable(true)): dragging down at the top opens the adapter's
 * refresh header; released past synchronizeHeight it stays open at headerHeight and
 * RefreshLoadListener.onRefresh runs until refreshCompleted(). Released earlier it closes.
 * <p>
 * Load more: the adapter's footer decides when it is bound (loading, no more data, click to load,
 * or loadMore()). loadMore() runs RefreshLoadListener.upLoad; the page's arrival (the adapter's
 * addData) calls loadSuccess(), a failure loadFailed(), after which a click on the footer retries.
 */
public class RefreshRecyclerView extends RecyclerView {

    /**
     * A drag of n px opens the header by n / DRAG_RATE px.
     */
    private static final float DRAG_RATE = 2f;

    public boolean pullRefreshEnable;
    public boolean isLoading;
    public int mRefreshLayoutPaddingTop;
    public int mRefreshLayoutPaddingBottom;
    /**
     * Colours; 0 keeps the layout's own.
     */
    public int mFooterLoadLayoutBackground;
    public int mRefreshLayoutTextColor;
    public int mRefreshLayoutBackgroundColor;

    private boolean isRefreshing;
    private float mLastY = -1;
    private RefreshLoadListener mRefreshLoadListener;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof RefreshLoadAdapter) {
            ((RefreshLoadAdapter) adapter).bindRecyclerView(this);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setRefreshLoadListener(RefreshLoadListener listener) {
        mRefreshLoadListener = listener;
    }

    /**
     * Closes the refresh header after a refresh.
     */
    public void refreshCompleted() {
        isRefreshing = false;
        setHeaderHeight(0);
        RefreshLoadAdapter adapter = getRefreshAdapter();
        if (adapter != null && adapter.refreshHeaderLoadView != null) {
            adapter.refreshHeaderLoadView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts loading the next page, unless a load or refresh is already running.
     */
    public void loadMore() {
        if (isLoading || isRefreshing || mRefreshLoadListener == null) {
            return;
        }
        isLoading = true;
        startLoadAnimation();
        mRefreshLoadListener.upLoad();
    }

    /**
     * A page arrived; the footer is rebound with it and shows what comes next.
     */
    public void loadSuccess() {
        isLoading = false;
        stopLoadAnimation();
    }

    public void loadFailed() {
        isLoading = false;
        stopLoadAnimation();
        setFooter("加载失败，点击重试", true);
    }

    public void startLoadAnimation() {
        RefreshLoadAdapter adapter = getRefreshAdapter();
        if (adapter != null && adapter.loadFooterLoadView != null) {
            adapter.loadFooterLoadView.setVisibility(View.VISIBLE);
        }
        setFooter("正在加载...", false);
    }

    /**
     * Shows that every page is loaded.
     */
    public void showNoMoreData() {
        stopLoadAnimation();
        setFooter("没有更多数据了", false);
    }

    /**
     * The list does not fill the view, so the next page loads on a click of the footer.
     */
    public void clickLoad() {
        stopLoadAnimation();
        setFooter("点击加载更多", true);
    }

    /**
     * Footer back to its plain state before loadMore().
     */
    public void initLoadFooter() {
        stopLoadAnimation();
        setFooter("上拉加载更多", false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View header = getRefreshAdapter() == null ? null : getRefreshAdapter().getHeaderView();
        if (!pullRefreshEnable || isRefreshing || header == null) {
            return super.onTouchEvent(e);
        }
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int height = header.getLayoutParams().height;
                // Only while the header row is on screen at the top.
                if (header.getParent() != null && header.getTop() >= 0 && (dy > 0 || height > 0)) {
                    setHeaderHeight(Math.max(0, (int) (height + dy / DRAG_RATE)));
                    getRefreshAdapter().refreshHeaderHint.setText(
                            header.getLayoutParams().height >= getRefreshAdapter().synchronizeHeight ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (header.getLayoutParams().height > 0) {
                    release();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void release() {
        RefreshLoadAdapter adapter = getRefreshAdapter();
        if (adapter.getHeaderView().getLayoutParams().height < adapter.synchronizeHeight) {
            setHeaderHeight(0);
            return;
        }
        isRefreshing = true;
        setHeaderHeight(adapter.headerHeight);
        adapter.refreshHeaderHint.setText("正在刷新...");
        if (adapter.refreshHeaderLoadView != null) {
            adapter.refreshHeaderLoadView.setVisibility(View.VISIBLE);
        }
        if (mRefreshLoadListener != null) {
            mRefreshLoadListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        RefreshLoadAdapter adapter = getRefreshAdapter();
        View header = adapter == null ? null : adapter.getHeaderView();
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    private void stopLoadAnimation() {
        RefreshLoadAdapter adapter = getRefreshAdapter();
        if (adapter != null && adapter.loadFooterLoadView != null) {
            adapter.loadFooterLoadView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the footer text; a clickable footer starts loadMore() on a click.
     */
    private void setFooter(String hint, boolean clickable) {
        RefreshLoadAdapter adapter = getRefreshAdapter();
        if (adapter == null || adapter.getFooterView() == null) {
            return;
        }
        if (adapter.loadFooterHint != null) {
            adapter.loadFooterHint.setText(hint);
        }
        if (clickable) {
            adapter.getFooterView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
        } else {
            adapter.getFooterView().setOnClickListener(null);
            adapter.getFooterView().setClickable(false);
        }
    }

    private RefreshLoadAdapter getRefreshAdapter() {
        return getAdapter() instanceof RefreshLoadAdapter ? (RefreshLoadAdapter) getAdapter() : null;
    }

    public interface RefreshLoadListener {
        /**
         * Load the next page.
         */
        void upLoad();

        void onRefresh();
    }
}
