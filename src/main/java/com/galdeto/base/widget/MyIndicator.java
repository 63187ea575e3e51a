/*
 * setTotalPage and setCurrentPage only store and redraw; onMeasure asks for three dot sizes per
 * page plus three more, and onDraw lays the dots left to right from a start x worked out from the
 * row length.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器：one dot per page in a centred row; the current page's dot is a longer green bar.
 */
public class MyIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDotSize;
    private int mTotalPage;
    private int mCurrentPage;

    public MyIndicator(Context context) {
        this(context, null);
    }

    public MyIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDotSize = 6 * getResources().getDisplayMetrics().density;
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. density 2 gives a 12 px dot; four pages ask for 12*3*5 = 180 px wide and 12 px
        // high, which resolveSize may cut to the parent's limit.
        setMeasuredDimension(resolveSize((int) (mDotSize * 3 * (mTotalPage + 1)), widthMeasureSpec),
                resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot takes one dot size plus a gap of the same; the current one is three sizes long.
        float width = mTotalPage <= 0 ? 0 : (mTotalPage - 1) * mDotSize * 2 + mDotSize * 3;
        // With four 12 px dots the row length is 3*24 + 36 = 108, so in a 180 px wide view x
        // starts at 36.
        float x = (getWidth() - width) / 2f;
        float top = (getHeight() - mDotSize) / 2f;
        for (int i = 0; i < mTotalPage; i++) {
            // A current page outside 0..total-1 leaves every dot plain.
            boolean current = i == mCurrentPage;
            float length = current ? mDotSize * 2 : mDotSize;
            mPaint.setColor(current ? Color.parseColor("#00bc70") : Color.parseColor("#d8d8d8"));
            mRect.set(x, top, x + length, top + mDotSize);
            // A corner radius of half the height makes plain dots circles and the current bar a
            // pill.
            canvas.drawRoundRect(mRect, mDotSize / 2f, mDotSize / 2f, mPaint);
            x += length + mDotSize;
        }
    }
}
