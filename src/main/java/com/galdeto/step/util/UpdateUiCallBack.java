package com.galdeto.step.util;

/**
 * Told by StepService of every change of its step count.
 */
public interface UpdateUiCallBack {

    /**
     * @param stepCount the steps counted since the service started, pauses left out
     */
    void updateUi(int stepCount);
}
