/*
 * The constructor binds five view fields and two click listeners from source. A missing or
 * mistyped view throws at bind time, so the layout must contain every id used here. Both clicks go
 * to the same onClicked, which tells them apart by view id. unbind clears every field and listener
 * set here, then target, so it may run only once.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

/**
 * Binds MotionSettingActivity's views and routes the back and sound-settings clicks to onClicked.
 */
public class MotionSettingActivity_ViewBinding<T extends MotionSettingActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View llSoundView;

    public MotionSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType both finds and casts the view. If the id is absent or the
        // type differs, the description string names the field in the exception message.
        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwitchScreenOn = Utils.findRequiredViewAsType(source, R.id.switch_screen_on, "field 'mSwitchScreenOn'", Switch.class);
        target.mSwitchAutoLock = Utils.findRequiredViewAsType(source, R.id.switch_autolock, "field 'mSwitchAutoLock'", Switch.class);
        target.mTvVoiceSwitchHint = Utils.findRequiredViewAsType(source, R.id.tv_voice_switch_hint, "field 'mTvVoiceSwitchHint'", TextView.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // ll_sound shares the onClicked handler with back, but each view gets its own debouncing
        // listener.
        llSoundView = Utils.findRequiredView(source, R.id.ll_sound, "method 'onClicked'");
        llSoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mSwitchScreenOn = null;
        target.mSwitchAutoLock = null;
        target.mTvVoiceSwitchHint = null;

        // Listeners are cleared before the view references are dropped, so these views stop
        // calling into the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSoundView.setOnClickListener(null);
        llSoundView = null;

        this.target = null;
    }
}
