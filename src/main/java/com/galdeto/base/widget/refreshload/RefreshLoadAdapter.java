/*
 * Extends BaseQuickAdapter so that a RefreshRecyclerView can show a pull-to-refresh header row and
 * a load-more footer row around its data rows. Positions run as the header when pullRefreshEnable
 * is set, then addNum extra rows, then the data, then the footer when showFooter is set or an
 * empty view is present. getItemCount, getItemViewType, getHeaderLayoutCount and the index mapping
 * in onBindViewHolder must all agree on that layout. bindRecyclerView must run before rows are
 * counted or bound, since these methods read the bound view's flags. Binding the footer runs
 * updateFooter, which picks the loading animation, no-more-data, click-to-load or automatic
 * loading from pageSize and the last added batch.
 */
package com.galdeto.base.widget.refreshload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;

import java.util.Collection;
import java.util.List;

public abstract class RefreshLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Negative so they never clash with the data row type, 0, or the base adapter's own types.
     */
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER = -1;

    /**
     * When false, the footer row is counted only while an empty view is present.
     */
    public boolean showFooter = true;
    public int headerHeight;
    public int synchronizeHeight;
    private int footerHeight;
    private int footerPaddingBottom;

    private View refreshHeaderLayout;
    private View loadFooterLayout;
    private RefreshRecyclerView mRecyclerView;
    public TextView refreshHeaderHint;
    public View refreshHeaderLoadView, loadFooterLoadView, loadFooterLoadLayout;
    public TextView loadFooterHint;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * -1 means unset; updateFooter then always shows no more data.
     */
    private int pageSize = -1;
    /**
     * Size of the batch passed to the last addData call, 0 for null, and -1 before any call.
     */
    private int addDataSize = -1;

    /**
     * 列表数据前额外占用的条目数
     */
    private int addNum = 0;

    public RefreshLoadAdapter(final Context mContext, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        setNewData(data);
        // Ids are positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        setHasStableIds(true);
    }


    /**
     * Appends the batch, records its size for updateFooter, ends the loading state and redraws the
     * whole list.
     */
    @Override
    public void addData(Collection<? extends T> newData) {
        if (newData != null) {
            this.mData.addAll(newData);
        }
        addDataSize = newData == null ? 0 : newData.size();
        mRecyclerView.loadSuccess();

        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public K onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case TYPE_HEADER:
                refreshHeaderLayout = mLayoutInflater.inflate(R.layout.refresh_layout, viewGroup, false);
                refreshHeaderHint = refreshHeaderLayout.findViewById(R.id.refresh_hint);
                refreshHeaderLoadView = refreshHeaderLayout.findViewById(R.id.refresh_load_view);
                //如果是header，高度置为0，当刷新的时候我们显示headerview
                refreshHeaderLayout.measure(0, 0);
                //headerHeight需要设置padding
                headerHeight = refreshHeaderLayout.getMeasuredHeight() + mRecyclerView.mRefreshLayoutPaddingTop;

                headerHeight += mRecyclerView.mRefreshLayoutPaddingBottom;
                // About 1.2 times the header height, rounded: a headerHeight of 100 gives 120.
                synchronizeHeight = (int) (headerHeight * 1.2f + 0.5f);

                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.height = 0;

                // The extra padding is added on top of the layout's own padding, matching the
                // amounts counted into headerHeight.
                refreshHeaderLayout.setPadding(refreshHeaderLayout.getPaddingLeft(), refreshHeaderLayout.getPaddingTop() + mRecyclerView.mRefreshLayoutPaddingTop,
                        refreshHeaderLayout.getPaddingRight(), refreshHeaderLayout.getPaddingBottom() + mRecyclerView.mRefreshLayoutPaddingBottom);

                refreshHeaderLayout.setLayoutParams(layoutParams);
                return createBaseViewHolder(refreshHeaderLayout);
            case TYPE_FOOTER:
                loadFooterLayout = mLayoutInflater.inflate(R.layout.load_footer, viewGroup, false);
                loadFooterLoadView = loadFooterLayout.findViewById(R.id.load_footer_load_view);
                loadFooterHint = loadFooterLayout.findViewById(R.id.load_footer_hint);
                loadFooterLoadLayout = loadFooterLayout.findViewById(R.id.load_footer_load_layout);
                //设置了底部加载布局背景时使用该背景
                if (mRecyclerView.mFooterLoadLayoutBackground != 0)
                    loadFooterLayout.setBackgroundColor(mRecyclerView.mFooterLoadLayoutBackground);


                loadFooterLayout.measure(0, 0);
                // Measured the same way as the header and kept for the fit test in updateFooter.
                footerHeight = loadFooterLayout.getMeasuredHeight();
                footerPaddingBottom = loadFooterLayout.getPaddingBottom();
                return createBaseViewHolder(loadFooterLayout);
            case EMPTY_VIEW:
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }


    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FOOTER:
                holder.setGone(R.id.load_footer_hint,true);
                updateFooter();
                break;

            case TYPE_HEADER:
                if (mRecyclerView.mRefreshLayoutTextColor!=0)
                    holder.setTextColor(R.id.refresh_hint,mRecyclerView.mRefreshLayoutTextColor);

                if (mRecyclerView.mRefreshLayoutBackgroundColor!=0)
                    holder.itemView.setBackgroundColor(mRecyclerView.mRefreshLayoutBackgroundColor);
                break;
            case EMPTY_VIEW:
                break;
            default:
                // Example with the header on and addNum 2: position 5 binds data index 5 - 2 - 1 =
                // 2.
                convert(holder, getItem(position - addNum - (mRecyclerView.pullRefreshEnable ? 1 : 0)));
                break;
        }
    }

    public View getHeaderView() {
        return refreshHeaderLayout;
    }

    public View getFooterView() {
        return loadFooterLayout;
    }

    /**
     * The checks run in order and the first match wins: loading in progress, page size unset,
     * fewer rows than a page, a short last batch, then a fit test.
     */
    private void updateFooter() {
        if (mRecyclerView.isLoading) {
            mRecyclerView.startLoadAnimation();
            return;
        }

        if (pageSize == -1) {
            mRecyclerView.showNoMoreData();
            return;
        }

        // A list shorter than one page cannot have more pages.
        if (mData == null || mData.size() < pageSize) {
            mRecyclerView.showNoMoreData();
            return;
        }

        // Example with pageSize 20: 35 rows after a 15-row add stop paging, while 40 rows after a
        // 20-row add continue. An empty page (one past the end) stops paging as well.
        if ((mData.size() > pageSize || addDataSize == 0) && addDataSize < pageSize) {
            mRecyclerView.showNoMoreData();
            return;
        }

        // Counts attached child views, which include the header and footer rows.
        int childCount = mRecyclerView.getChildCount();
        Log.i("lzx","childCount:"+childCount);
        if (childCount > 1) {
            //childCount大于1表明列表中有item，判断最后一个item的bottom加上footer高度是否不超过recyclerView的height
            int offset = footerHeight - footerPaddingBottom;
            View lastVisibleView = mRecyclerView.getChildAt(childCount - 1);
            int bottom = lastVisibleView == null ? 0 : lastVisibleView.getBottom();
            int recyclerViewHeight = mRecyclerView.getHeight();
            Log.i("lzx","recyclerViewHeight == footerHeight + bottom:"+recyclerViewHeight +"=="+footerHeight+"+"+bottom);
            // Example: height 1000, footerHeight 80, bottom padding 20, so offset 60. A last
            // bottom of 900 fits (960), so loading waits for a click. A bottom of 950 does not fit
            // (1010), so loading starts at once.
            if (recyclerViewHeight >= bottom + offset) {
                mRecyclerView.clickLoad();
            } else {
                mRecyclerView.initLoadFooter();
                mRecyclerView.loadMore();
            }
        }
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    /**
     * Example: 10 data rows, addNum 2, refresh on and footer shown gives 14.
     */
    @Override
    public int getItemCount() {
        //FooterView和HeaderView也需要显示
        return (mData == null ? 0 : mData.size()) + addNum + (mRecyclerView.pullRefreshEnable ? 1 : 0) + ((showFooter || getEmptyViewCount() == 1) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so position 0 is never treated as the empty view or the
        // footer.
        if (mRecyclerView.pullRefreshEnable && position == 0) {
            return TYPE_HEADER;
        } else if (getEmptyViewCount() == 1 && position == 1) {
            return EMPTY_VIEW;
        } else {
            // Every other position is a data row of type 0, except that the last position is the
            // footer when one is shown.
            if (!showFooter) {
                return 0;
            } else {
                if ((position + 1) >= getItemCount()) {
                    return TYPE_FOOTER;
                } else {
                    return 0;
                }
            }
        }
    }

    //以位置作为稳定id
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be called before the adapter is used, because the count, type and bind methods read
     * this view.
     */
    public void bindRecyclerView(RefreshRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public int getHeaderLayoutCount() {
        // Counts the refresh header row and the addNum rows on top of the base adapter's own
        // header count.
        return super.getHeaderLayoutCount() + addNum + (mRecyclerView.pullRefreshEnable ? 1 : 0);

    }
}
