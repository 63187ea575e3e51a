package com.galdeto.base.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down timer that can be paused and resumed. Every countDownInterval it reports the time
 * left, then onFinish once at zero. reset() stops it and restores the full duration, after which
 * start() runs it again from the beginning.
 */
public class CountDownTimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;

    /** Time left when the timer was last started, resumed or paused. */
    private long mMillisLeft;
    /** Elapsed-realtime at which the time left reaches zero, while running. */
    private long mStopTimeInFuture;
    private boolean isRunning;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                isRunning = false;
                mMillisLeft = 0;
                if (mListener != null) {
                    mListener.onTick(0);
                    mListener.onFinish();
                }
            } else {
                if (mListener != null) {
                    mListener.onTick(millisLeft);
                }
                mHandler.postDelayed(this, Math.min(mCountDownInterval, millisLeft));
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        this.mMillisLeft = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts from the time left: the full duration after construction or reset.
     */
    public void start() {
        if (isRunning || mMillisLeft <= 0) {
            return;
        }
        isRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeft;
        mHandler.post(mTickRunnable);
    }

    public void pause() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        mHandler.removeCallbacks(mTickRunnable);
        mMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }

    /**
     * Continues from where pause() stopped.
     */
    public void resume() {
        start();
    }

    public void reset() {
        isRunning = false;
        mHandler.removeCallbacks(mTickRunnable);
        mMillisLeft = mMillisInFuture;
    }
}
