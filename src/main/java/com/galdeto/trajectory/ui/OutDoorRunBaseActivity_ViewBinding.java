/*
 * Binds the view with id vp in the activity layout to the activity's vp field, failing if the view
 * is missing or is not a NoScrollViewPager. unbind sets the field back to null and drops the
 * target, so a second unbind throws.
 */
package com.galdeto.trajectory.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdeto.base.widget.NoScrollViewPager;
import com.galdeto.trajectory.R;

public class OutDoorRunBaseActivity_ViewBinding<T extends OutDoorRunBaseActivity> implements Unbinder {
    protected T target;

    public OutDoorRunBaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vp = null;

        this.target = null;
    }
}
