/*
 * setParams stores done and total and asks for a redraw; onDraw fits a square, inset by half the
 * stroke, into the view's centre and draws the full grey ring, the green arc on the same oval and
 * the centred text, all sized from the shorter side.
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
 * 圆形进度：已完成天数/总天数。A grey ring with a green arc from the top, clockwise, for the done
 * share (full when done reaches total), and "done/total" in the middle.
 */
public class CircleProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mDone;
    private int mTotal;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setColor(Color.parseColor("#efefef"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#00bc70"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setParams(int done, int total) {
        mDone = done;
        mTotal = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // E.g. a 200x100 view with an 8 px stroke: size 100, oval from (54, 4) to (146, 96), so
        // the stroke stays inside the view.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // A total of zero or less draws no arc instead of dividing by zero; done above total is
        // capped, e.g. 3/12 sweeps 90 degrees and 15/12 the full 360.
        float sweep = mTotal <= 0 ? 0 : 360f * Math.min(mDone, mTotal) / mTotal;
        canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        mTextPaint.setTextSize(size / 5f);
        // Shifting the baseline by half of ascent plus descent (ascent is negative) puts the
        // middle of the text on the view's centre.
        canvas.drawText(mDone + "/" + mTotal, getWidth() / 2f, getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
    }
}
