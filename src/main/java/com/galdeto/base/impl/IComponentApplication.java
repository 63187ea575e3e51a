package com.galdeto.base.impl;

import android.app.Application;

/**
 * Init hook of a module. The application creates each module's implementation and calls init once
 * from its onCreate.
 */
public interface IComponentApplication {
    void init(Application application);
}
