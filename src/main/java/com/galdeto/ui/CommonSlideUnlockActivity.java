package com.galdeto.ui;

import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;

/**
 * Lock screen over a run: only sliding the bar to its end closes it (back does nothing). A slide
 * let go before the end springs back. Closing sets result code 10, which the run screens check.
 */
@Route(path = "/base/CommonSlideUnlockActivity")
public class CommonSlideUnlockActivity extends BaseActivity {
    public static final int RESULT_UNLOCKED = 10;

    @Override
    protected int initLayout() {
        return R.layout.activity_common_slide_unlock;
    }

    @Override
    protected void init() {
        SeekBar seekBar = findViewById(R.id.seekbar_unlock);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax()) {
                    setResult(RESULT_UNLOCKED);
                    finish();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
    }
}
