/*
 * Binds InDoorRunFinishActivity's layout: nineteen views are stored into its fields, and two
 * debounced listeners hand the clicked view on. Each lookup throws when its id is missing or has a
 * different class, so the constructor needs a layout containing every one of them. unbind() clears
 * the fields, then removes both listeners, and a second call throws.
 */
package com.galdeto.step.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.step.R;

/**
 * Binds InDoorRunFinishActivity's plain view fields and routes the back and submit clicks to
 * onClicked.
 */
public class InDoorRunFinishActivity_ViewBinding<T extends InDoorRunFinishActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can reach the submit listener after the activity's btnSubmit has been
     * nulled.
     */
    private View btnSubmitView;

    /**
     * The back view has no activity field, so this is the only reference the binding keeps for
     * removing its listener.
     */
    private View ivBackView;

    public InDoorRunFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups run in this order, so when several ids are missing the exception names the first
        // one reached here.
        target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_average_speed, "field 'mTvAverageSpeed'", TextView.class);
        target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_average_pace, "field 'mTvAveragePace'", TextView.class);
        target.mTvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_max_speed, "field 'mTvMaxSpeed'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTargetCount = Utils.findRequiredViewAsType(source, R.id.tv_target_count, "field 'mTvTargetCount'", TextView.class);
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        target.mTvTargetDuration = Utils.findRequiredViewAsType(source, R.id.tv_target_duration, "field 'mTvTargetDuration'", TextView.class);
        target.mTvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'mTvStepCount'", TextView.class);
        target.mTvStepFreq = Utils.findRequiredViewAsType(source, R.id.tv_step_freq, "field 'mTvStepFreq'", TextView.class);
        // btnSubmit is taken as a plain View with no cast, so the submit control may be any view
        // class.
        btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
        target.btnSubmit = btnSubmitView;
        // Submit and back both call onClicked, which tells them apart by the clicked view's id.
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // mTaskLayout is also an uncast View; only its presence at task_layout is checked.
        target.mTaskLayout = Utils.findRequiredView(source, R.id.task_layout, "field 'mTaskLayout'");
        target.mEdtFeel = Utils.findRequiredViewAsType(source, R.id.edt_feel, "field 'mEdtFeel'", EditText.class);
        // rgMood is bound only as a RadioGroup, with no checked-change listener set here, so
        // reading the mood choice is left to the activity.
        target.rgMood = Utils.findRequiredViewAsType(source, R.id.rg_mood, "field 'rgMood'", RadioGroup.class);
        target.mTvFeelLength = Utils.findRequiredViewAsType(source, R.id.tv_feel_length, "field 'mTvFeelLength'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after a first unbind(), so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeadIcon = null;
        target.mTvName = null;
        target.mTvDistance = null;
        target.mTvAverageSpeed = null;
        target.mTvAveragePace = null;
        target.mTvMaxSpeed = null;
        target.mTvTime = null;
        target.mTvTargetCount = null;
        target.mTvCurrentTime = null;
        target.mTvTargetDuration = null;
        target.mTvStepCount = null;
        target.mTvStepFreq = null;
        target.btnSubmit = null;
        target.mTaskLayout = null;
        target.mEdtFeel = null;
        target.rgMood = null;
        target.mTvFeelLength = null;
        target.mTvTitle = null;
        target.mTvTaskName = null;

        // Listener removal uses the binding's own references, since btnSubmit was nulled above and
        // the back view never had an activity field.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
