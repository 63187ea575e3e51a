package com.galdeto.base.util;

import android.widget.TextView;

/**
 * 60-second wait on a "send code" TextView: while it runs the view is not clickable and shows the
 * seconds left ("59秒"); at the end it is clickable again and reads "获取验证码".
 */
public class CountDownUtils {
    private static final long MILLIS_IN_FUTURE = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private final TextView mTextView;
    private final TimerUtil mTimerUtil;

    public CountDownUtils(TextView textView) {
        this.mTextView = textView;
        mTimerUtil = new TimerUtil(MILLIS_IN_FUTURE, INTERVAL, new TimerUtil.TimerUtilListener() {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                mTextView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onTimerFinished() {
                mTextView.setClickable(true);
                mTextView.setText("获取验证码");
            }
        });
    }

    public void start() {
        mTextView.setClickable(false);
        mTimerUtil.start();
    }

    /**
     * Stops the wait; the view keeps its current text.
     */
    public void cancel() {
        mTimerUtil.cancel();
    }
}
