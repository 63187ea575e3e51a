package com.galdeto.base.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.galdeto.base.impl.IComponentApplication;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

/**
 * Application of the base module. It sets up the libraries every module relies on, runs the init
 * hook of each module and hands out the process-wide speech manager.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private static BaiDuAiSpeekManager sBaiDuAiSpeekManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sBaiDuAiSpeekManager = null;
        Utils.init(this);
        MMKV.initialize(this);
        ARouter.init(this);
        OkGo.getInstance().init(this);
    }

    /**
     * Runs the init hook of every given module with this application.
     */
    protected void initComponents(IComponentApplication... components) {
        for (IComponentApplication component : components) {
            component.init(this);
        }
    }

    /**
     * One manager serves the whole process, created on first use with the application context, so
     * this never returns null. It reads the chosen voice at each announcement, so nothing needs
     * reloading; the flag (false from OutDoorRunActivity, true from the other callers) does not
     * change what is returned.
     */
    public static BaiDuAiSpeekManager getBaiDuAiSpeekManager(boolean flag) {
        if (sBaiDuAiSpeekManager == null) {
            sBaiDuAiSpeekManager = new BaiDuAiSpeekManager(sInstance);
        }
        return sBaiDuAiSpeekManager;
    }
}
