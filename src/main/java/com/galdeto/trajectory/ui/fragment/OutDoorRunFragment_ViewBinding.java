/*
 * Looks up OutDoorRunFragment's views by id and stores them in its fields. Seven clickable views
 * get listeners that all call the fragment's onClicked with the clicked view, so onClicked must
 * tell them apart by that view. Clicks go through DebouncingOnClickListener, so a fast double tap
 * triggers onClicked once. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.galdeto.trajectory.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.widget.ProgressButton;
import com.galdeto.trajectory.R;

/**
 * Binds OutDoorRunFragment's views and routes the run control clicks to onClicked.
 */
public class OutDoorRunFragment_ViewBinding<T extends OutDoorRunFragment> implements Unbinder {
    /**
     * Set to null by unbind. A later unbind sees null and throws.
     */
    protected T target;

    /**
     * These clickable views are kept so that unbind can remove their listeners.
     */
    private View ivFinishView;

    private View ivContinueView;

    private View ivPauseView;

    private View ivLockView;

    private View ivMapView;

    private View ivSettingView;

    private View ivCameraView;

    public OutDoorRunFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the layout lacks the id. The description string goes into
        // that error.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.mTvGpsMsg = Utils.findRequiredViewAsType(source, R.id.tv_gpsmsg, "field 'mTvGpsMsg'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        ivFinishView = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onClicked'");
        // castView throws when the view found is not a ProgressButton.
        target.mIvFinish = Utils.castView(ivFinishView, R.id.iv_finish, "field 'mIvFinish'", ProgressButton.class);
        // The anonymous listener holds the fragment, which is why unbind removes it.
        ivFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        ivContinueView = Utils.findRequiredView(source, R.id.iv_continue, "field 'mIvContinue' and method 'onClicked'");
        target.mIvContinue = Utils.castView(ivContinueView, R.id.iv_continue, "field 'mIvContinue'", ImageView.class);
        ivContinueView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_daily_time, "field 'mTvTime'", TextView.class);
        target.signalRv = Utils.findRequiredViewAsType(source, R.id.signalrv, "field 'signalRv'", RecyclerView.class);
        target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_averagepace, "field 'mTvAveragePace'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        ivLockView = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClicked'");
        target.ivLock = Utils.castView(ivLockView, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        ivLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // The map, setting and camera views only get a listener. They have no field in the
        // fragment.
        ivMapView = Utils.findRequiredView(source, R.id.iv_map, "method 'onClicked'");
        ivMapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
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
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references keeps the fragment from holding a destroyed view tree.
        target.rootView = null;
        target.mTvGpsMsg = null;
        target.mTvStatus = null;
        target.mIvFinish = null;
        target.mIvContinue = null;
        target.mIvPause = null;
        target.mLl1 = null;
        target.mTvTime = null;
        target.signalRv = null;
        target.mTvAveragePace = null;
        target.mTvDistance = null;
        target.mTvCalories = null;
        target.ivLock = null;

        // Clearing each listener breaks the link from the views back to the fragment.
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
        ivContinueView.setOnClickListener(null);
        ivContinueView = null;
        ivPauseView.setOnClickListener(null);
        ivPauseView = null;
        ivLockView.setOnClickListener(null);
        ivLockView = null;
        ivMapView.setOnClickListener(null);
        ivMapView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;

        // Nulling the target marks the binding as cleared, so the check above fails on a second
        // unbind.
        this.target = null;
    }
}
