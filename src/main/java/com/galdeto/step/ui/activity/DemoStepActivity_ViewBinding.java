/*
 * ButterKnife view binder for DemoStepActivity. The constructor finds the record TextView and the
 * chronometer in the source view and assigns them to the activity's fields. unbind clears both
 * fields and drops the target.
 */
package com.galdeto.step.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdeto.base.widget.MilliSecondChronometer;
import com.galdeto.step.R;

public class DemoStepActivity_ViewBinding<T extends DemoStepActivity> implements Unbinder {
    protected T target;

    public DemoStepActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_recoord, "field 'tvRecord'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chromometer, "field 'chronometer'", MilliSecondChronometer.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRecord = null;
        target.chronometer = null;

        this.target = null;
    }
}
