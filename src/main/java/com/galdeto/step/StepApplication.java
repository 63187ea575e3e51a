/*
 * Component initialisation hook for the step module; init does nothing.
 */
package com.galdeto.step;

import android.app.Application;

import com.galdeto.base.impl.IComponentApplication;

public class StepApplication implements IComponentApplication {
    @Override
    public void init(Application application) {

    }
}
