// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util): the app's package name; exit.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * Finishes every activity. The library then also ends the process; here it does not, since
     * the process is the host running the app (Robolectric).
     */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
