package com.galdeto.base.util;

import android.os.CountDownTimer;

/**
 * Count-down of millisInFuture reporting every countDownInterval, as used for the 60-second wait
 * between verification codes. Callbacks run on the thread that called start (the main thread).
 */
public class TimerUtil {
    private final CountDownTimer mCountDownTimer;

    public TimerUtil(long millisInFuture, long countDownInterval, final TimerUtilListener listener) {
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onTimerFinished();
            }
        };
    }

    public void start() {
        mCountDownTimer.start();
    }

    public void cancel() {
        mCountDownTimer.cancel();
    }

    public interface TimerUtilListener {
        void onTimerTick(long millisUntilFinished);

        void onTimerFinished();
    }
}
