/*
 * Connects an OurDoorRunFinishActivity to the views of its layout and wires their click handling,
 * then undoes all of it on request. The constructor looks up each view under the given source view
 * by resource id and stores it in a field of the target. It also attaches a listener to six
 * clickable views, and every listener forwards to the same target.onClicked. unbind later nulls
 * those fields and detaches the listeners, and it may be called only once per instance.
 */
package com.galdeto.trajectory.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galdeto.base.widget.TrickNestedScrollView;
import com.galdeto.trajectory.R;

/**
 * The type parameter lets one binding serve the activity or any subclass of it, since only fields
 * and onClicked declared on OurDoorRunFinishActivity are touched.
 */
public class OurDoorRunFinishActivity_ViewBinding<T extends OurDoorRunFinishActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * These six click views are kept so that unbind can remove their listeners. Five of them are
     * never stored on the target, so these fields are the only remaining reference.
     */
    private View btnSubmitView;
    private View ivBackView;
    private View ivShareView;
    private View ivCameraView;
    private View llAddimgView;
    private View ivLocationView;

    /**
     * Every lookup is required. ButterKnife's Utils throws IllegalStateException, quoting the
     * description string, when an id is missing from source. The AsType variants also fail when
     * the view is not of the stated class. A layout lacking any of these ids therefore stops
     * construction partway.
     */
    public OurDoorRunFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // titleBar and mTaskLayout are looked up without a type, so they are bound as plain View.
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.mTaskLayout = Utils.findRequiredView(source, R.id.task_layout, "field 'mTaskLayout'");
        target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
        target.mTvTargetDuration = Utils.findRequiredViewAsType(source, R.id.tv_target_duration, "field 'mTvTargetDuration'", TextView.class);
        target.mTvTargetCount = Utils.findRequiredViewAsType(source, R.id.tv_target_count, "field 'mTvTargetCount'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_average_pace, "field 'mTvAveragePace'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        target.mTvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepcount, "field 'mTvStepCount'", TextView.class);
        target.mTvAverageStepFrequ = Utils.findRequiredViewAsType(source, R.id.tv_averagestepfrequ, "field 'mTvAverageStepFrequ'", TextView.class);
        target.mTvStride = Utils.findRequiredViewAsType(source, R.id.tv_stride, "field 'mTvStride'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", TrickNestedScrollView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'mIvHeadIcon'", ImageView.class);
        target.mTvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_maxspeed, "field 'mTvMaxSpeed'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_averagespeed, "field 'mTvAverageSpeed'", TextView.class);
        target.rgMood = Utils.findRequiredViewAsType(source, R.id.rg_mood, "field 'rgMood'", RadioGroup.class);
        target.mEdtFeel = Utils.findRequiredViewAsType(source, R.id.edt_feel, "field 'mEdtFeel'", EditText.class);
        target.mTvFeelLength = Utils.findRequiredViewAsType(source, R.id.tv_feel_length, "field 'mTvFeelLength'", TextView.class);
        target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        // The submit button is bound both as a field and as a click source; the description string
        // names both uses for the error message.
        btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
        target.btnSubmit = btnSubmitView;
        // Each listener captures the final target parameter rather than the field, so the listener
        // keeps its own reference to the activity until unbind detaches it. ButterKnife's
        // debouncing listener drops a click that arrives while an earlier one is still being
        // handled.
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The back, share, camera, add-image and location views are bound for clicks only. All of
        // them share onClicked with the submit button, so onClicked must tell the six apart by the
        // view it receives, such as by its id.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        ivShareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onClicked'");
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        ivCameraView = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClicked'");
        ivCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        llAddimgView = Utils.findRequiredView(source, R.id.ll_addimg, "method 'onClicked'");
        llAddimgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        ivLocationView = Utils.findRequiredView(source, R.id.iv_location, "method 'onClicked'");
        ivLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Clearing the fields lets the activity's view references go. Removing the listeners also
     * drops their captured reference to the activity.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before touching anything. The target field is nulled only at
        // the very end, so this check is what guards the rest of the method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.mTaskLayout = null;
        target.mTvTaskName = null;
        target.mTvTargetDuration = null;
        target.mTvTargetCount = null;
        target.mMapView = null;
        target.mTvDistance = null;
        target.mTvAveragePace = null;
        target.mTvDuration = null;
        target.mTvCalories = null;
        target.mTvStepCount = null;
        target.mTvAverageStepFrequ = null;
        target.mTvStride = null;
        target.mScrollview = null;
        target.mLlContent = null;
        target.mTvName = null;
        target.mIvHeadIcon = null;
        target.mTvMaxSpeed = null;
        target.mTvTime = null;
        target.mTvAverageSpeed = null;
        target.rgMood = null;
        target.mEdtFeel = null;
        target.mTvFeelLength = null;
        target.mLlPhoto = null;
        target.btnSubmit = null;

        // Listeners are set to null before the view fields are cleared, because the field is the
        // handle needed to reach each view.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
        llAddimgView.setOnClickListener(null);
        llAddimgView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;

        // Done last so that every earlier step still has the target available and any later unbind
        // call is rejected.
        this.target = null;
    }
}
