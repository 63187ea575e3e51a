/*
 * start posts mTickRunnable, which calls tick and reposts itself every TICK_MILLIS while mRunning
 * holds; stop clears the flag and the queued runnable. Only tick computes mTimeElapsed from mBase,
 * so setBase, start and stop all refresh it through tick.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 毫秒计时器: a TextView counting up from a base (SystemClock.elapsedRealtime() time) every 10
 * ms while started. Each tick goes to the OnChronometerTickListener, or shows mm:ss.SSS when
 * there is none. getTimeElapsed() keeps its value while stopped, so
 * setBase(elapsedRealtime() - getTimeElapsed()) then start() resumes where it stopped.
 */
public class MilliSecondChronometer extends AppCompatTextView {

    private static final long TICK_MILLIS = 10;

    private long mBase;
    private long mTimeElapsed;
    private boolean mRunning;
    private OnChronometerTickListener mOnChronometerTickListener;

    /**
     * Checking mRunning ends the repost chain once stop has cleared it.
     */
    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                tick();
                postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public MilliSecondChronometer(Context context) {
        this(context, null);
    }

    public MilliSecondChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MilliSecondChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Until setBase is called the count starts from when the view was built.
        mBase = SystemClock.elapsedRealtime();
    }

    public void setBase(long base) {
        mBase = base;
        // Refreshes the elapsed time and the display at once, even while stopped.
        tick();
    }

    public void start() {
        if (mRunning) {
            // A second start would otherwise queue a second chain of ticks.
            return;
        }
        mRunning = true;
        post(mTickRunnable);
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        removeCallbacks(mTickRunnable);
        // The last tick fixes mTimeElapsed at the moment of stopping.
        tick();
    }

    public long getTimeElapsed() {
        return mTimeElapsed;
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        mOnChronometerTickListener = listener;
    }

    private void tick() {
        mTimeElapsed = SystemClock.elapsedRealtime() - mBase;
        if (mOnChronometerTickListener != null) {
            mOnChronometerTickListener.onChronometerTick(this);
        } else {
            long seconds = mTimeElapsed / 1000;
            // E.g. 83,456 ms: seconds 83, shown as "01:23.456"; past 99 minutes the minute field
            // just grows wider.
            setText(String.format(Locale.getDefault(), "%02d:%02d.%03d", seconds / 60, seconds % 60, mTimeElapsed % 1000));
        }
    }

    public interface OnChronometerTickListener {
        void onChronometerTick(MilliSecondChronometer chronometer);
    }
}
