/*
 * A horizontal RecyclerView that, whenever scrolling comes to rest, snaps its first visible item
 * so that item's left edge lines up with its own left margin, either by pulling it back or by
 * advancing to the next item. The constructor registers a scroll listener that calls rebound on
 * the idle state. rebound reads the first visible child's left edge, width and margin from the
 * LinearLayoutManager and issues one smooth scroll. Touch events are only logged and passed on
 * unchanged.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持水平方向的recyclerview的滑动的回弹效果
 */
public class SlideHorizontalRecyclerView extends RecyclerView {

    public SlideHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public SlideHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        // Snapping runs only when scrolling settles. The snap scroll settles to idle again, and
        // then left equals the margin or the list is at its end, so it stops.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case SCROLL_STATE_IDLE:
                        rebound();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("lzx", "onTouchEvent ACTION_DOWN");
                break;
            // An up event has no break, so it falls through and logs the cancel line as well.
            case MotionEvent.ACTION_UP:
                Log.i("lzx", "onTouchEvent ACTION_UP");
            case MotionEvent.ACTION_CANCEL:
                Log.i("lzx", "onTouchEvent ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("lzx", "onTouchEvent ACTION_MOVE");
                break;
        }
        // Every event still goes to the RecyclerView, so scrolling and flinging behave as usual.
        return super.onTouchEvent(ev);
    }

    /**
     * 回弹效果实现
     */

    public void rebound() {
        // The layout manager must be a LinearLayoutManager, or this cast throws a
        // ClassCastException.
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        View firstChildView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        if (firstChildView == null) return;

        RecyclerView.LayoutParams rl = (LayoutParams) firstChildView.getLayoutParams();

            Log.i("lzx", "firstChildView.getLeft():" + firstChildView.getLeft());
            Log.i("lzx", "rl.leftMargin:" + rl.leftMargin);

        int left = firstChildView.getLeft();
        int layoutItemWidth = firstChildView.getWidth();
        Log.i("lzx", "left:" + left);

        // Already aligned, so no scroll is issued.
        if (left == rl.leftMargin) {

        } else {
            int offSet = Math.abs(left - rl.leftMargin);
            // Example with width 300 and leftMargin 10: left -100 gives offSet 110, below 150, so
            // it scrolls by -110 and the item moves back to left 10. Left -200 gives offSet 210,
            // so it scrolls by 300 - 210 + 20 = 110, bringing the next item (left 120 when it has
            // the same margins) to 10.
            if (offSet < layoutItemWidth / 2) {
                smoothScrollBy(-offSet, 0);
            } else if (canScrollHorizontally(1)) {
                smoothScrollBy(layoutItemWidth - offSet + rl.leftMargin * 2, 0);
            }
        }

    }
}
