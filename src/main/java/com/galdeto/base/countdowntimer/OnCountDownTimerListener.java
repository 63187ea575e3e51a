package com.galdeto.base.countdowntimer;

/**
 * Callbacks of CountDownTimerSupport, both on the main thread.
 */
public interface OnCountDownTimerListener {
    /**
     * @param millisUntilFinished time left
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
