/*
 * The four offsets are fixed at construction and getItemOffsets hands them to every item alike.
 */
package com.galdeto.base.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距：every item gets the same left, top, right and bottom offsets, in px.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours' offsets add up: top 8 and bottom 8 leave 16 px between two rows.
        outRect.set(left, top, right, bottom);
    }
}
