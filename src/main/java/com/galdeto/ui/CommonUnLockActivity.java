package com.galdeto.ui;

import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The slide-to-unlock screen opened when the display turns off during a run; it also shows over
 * the system lock screen and turns the display back on.
 */
@Route(path = "/base/CommonUnLockActivity")
public class CommonUnLockActivity extends CommonSlideUnlockActivity {
    @Override
    protected void beforeSetContent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
