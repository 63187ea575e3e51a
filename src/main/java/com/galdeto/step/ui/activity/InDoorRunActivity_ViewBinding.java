/*
 * Binds InDoorRunActivity to its layout in one pass: eleven views go into the activity's fields,
 * and five debounced listeners forward the clicked view. Lock, pause and continue are both fields
 * and clickable, while setting and camera are kept only by this binding. Each lookup throws when
 * its id is missing or the view has another class, so construction needs the complete layout.
 * unbind() undoes the bindings and works for one call only.
 */
package com.galdeto.step.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.ProgressButton;
import com.galdeto.step.R;

/**
 * Binds InDoorRunActivity's views and routes the pause, continue, setting, camera and lock clicks
 * to onClicked. Finishing goes through the ProgressButton callback, not a click.
 */
public class InDoorRunActivity_ViewBinding<T extends InDoorRunActivity> implements Unbinder {
    protected T target;

    /**
     * Private references to the five clickable views, used by unbind() to remove their listeners;
     * for setting and camera they are the only fields that hold those views.
     */
    private View ivLockView;

    private View ivPauseView;

    private View ivContinueView;

    private View ivSettingView;

    private View ivCameraView;

    public InDoorRunActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // rootView is taken as a plain View with no cast, so any view class at this id is
        // accepted.
        target.rootView = Utils.findRequiredView(source, R.id.view, "field 'rootView'");
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_average_pace, "field 'mTvAveragePace'", TextView.class);
        // The lookup result goes straight into the private field, which then serves both the cast
        // into ivLock and the listener.
        ivLockView = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClicked'");
        target.ivLock = Utils.castView(ivLockView, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        // Every listener calls the same onClicked with the clicked view, so the activity has to
        // tell the five buttons apart by their id.
        ivLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        ivPauseView = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onClicked'");
        target.mIvPause = Utils.castView(ivPauseView, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
        ivPauseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
        target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
        // The cast is to ProgressButton from com.galdeto.base.widget, so a layout holding any
        // other class at iv_finish makes this lookup throw.
        target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ProgressButton.class);
        ivContinueView = Utils.findRequiredView(source, R.id.iv_continue, "field 'mIvContinue' and method 'onClicked'");
        target.mIvContinue = Utils.castView(ivContinueView, R.id.iv_continue, "field 'mIvContinue'", ImageView.class);
        ivContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // Only the listener needs this view, so the description names the method alone and no
        // activity field is set.
        ivSettingView = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClicked'");
        ivSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        ivCameraView = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClicked'");
        ivCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind(), so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.mTvStatus = null;
        target.mTvTime = null;
        target.mTvDistance = null;
        target.mTvAveragePace = null;
        target.ivLock = null;
        target.mIvPause = null;
        target.mRl1 = null;
        target.mLl1 = null;
        target.mIvFinish = null;
        target.mIvContinue = null;

        // Listeners are removed through the private copies, because the lock, pause and continue
        // fields were nulled just above and setting and camera never had fields.
        ivLockView.setOnClickListener(null);
        ivLockView = null;
        ivPauseView.setOnClickListener(null);
        ivPauseView = null;
        ivContinueView.setOnClickListener(null);
        ivContinueView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;

        this.target = null;
    }
}
