/*
 * Shows 3, then 2, then 1, each for about a second, then finishes. It does this by reposting one
 * Runnable on a Handler created on the main thread.
 */
package com.galdeto.ui;

import android.os.Handler;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;

/**
 * "Get ready" screen shown over a run that has just started: counts 3, 2, 1 a second apart, then
 * closes.
 */
@Route(path = "/base/CommonPrepareActivity")
public class CommonPrepareActivity extends BaseActivity {
    private TextView mTvCount;
    /**
     * count is both the digit on screen and the loop state. mTick decrements it before showing it,
     * so the sequence runs 3 (set in init), 2, 1, and the screen finishes at 0, about three
     * seconds in all.
     */
    private int count = 3;
    private final Handler mHandler = new Handler();
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                mTvCount.setText(String.valueOf(count));
                mHandler.postDelayed(this, 1000);
            } else {
                finish();
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_common_prepare;
    }

    @Override
    protected void init() {
        mTvCount = findViewById(R.id.tv_count);
        mTvCount.setText(String.valueOf(count));
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops it from running after the screen is gone, for example
        // when the user leaves early.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
