/*
 * A down touch records its time and posts mProgressRunnable, which recomputes mProgress from the
 * time held and reposts itself every FRAME_MILLIS until it reaches 1; up or cancel removes it.
 * onDraw turns mProgress into an arc drawn over the image.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 长按结束按钮: while it is clickable, holding it down fills a ring around it; once the ring is
 * full (HOLD_MILLIS) the listener's onFinish runs. Letting go earlier empties the ring.
 */
public class ProgressButton extends AppCompatImageView {

    private static final long HOLD_MILLIS = 1500;
    private static final long FRAME_MILLIS = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mDownTime;
    private float mProgress;
    private ProgressButtonFinishCallback mListener;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // E.g. 750 ms after the down: 750/1500 = 0.5, drawn as a half ring; the cap at 1 ends
            // the chain.
            mProgress = Math.min(1f, (SystemClock.uptimeMillis() - mDownTime) / (float) HOLD_MILLIS);
            if (mProgress < 1f) {
                invalidate();
                postDelayed(this, FRAME_MILLIS);
                return;
            }
            // The ring is emptied before onFinish runs, so the button shows reset when the
            // listener is called.
            mProgress = 0;
            invalidate();
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    };

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#00bc70"));
    }

    public void setListener(ProgressButtonFinishCallback listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not clickable: the event is left unconsumed and no ring starts.
        if (!isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = SystemClock.uptimeMillis();
                // Dropping any queued run first keeps a single chain, so a fresh down restarts the
                // timing from zero.
                removeCallbacks(mProgressRunnable);
                post(mProgressRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mProgressRunnable);
                mProgress = 0;
                invalidate();
                break;
        }
        // The view's own press and click handling still sees each event; returning true keeps the
        // later moves and the up coming to this view.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress <= 0) {
            return;
        }
        // Inset by half the stroke so the ring is not clipped at the view's edges; the arc starts
        // at -90, the top.
        float inset = mPaint.getStrokeWidth() / 2f;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, -90, 360 * mProgress, false, mPaint);
    }

    public interface ProgressButtonFinishCallback {
        void onFinish();
    }
}
