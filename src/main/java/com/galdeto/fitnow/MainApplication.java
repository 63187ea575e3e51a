package com.galdeto.fitnow;

import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.step.StepApplication;

/**
 * The app's Application (manifest android:name). The base libraries are set up by BaseApplication;
 * here the module hooks run and the local database is opened.
 */
public class MainApplication extends BaseApplication {
    private static MainApplication instance;

    /**
     * Registration id sent as "registrationId" at login. No push service runs, so it stays null.
     */
    public static String mobpushId;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initComponents(new StepApplication());
        // Same name and version as MainActivity uses after the permissions are granted, so screens
        // opened before that find the database too.
        RealmDbHelper.init("Meet_Base", 1, this);
    }
}
