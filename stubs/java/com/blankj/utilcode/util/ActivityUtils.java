// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj.utilcode.util): finishes activities of
// the app's activity stack (tracked by Utils).
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Finishes the activities above the newest one of class {@code clz}, and that one too when
     * {@code isIncludeSelf}. Returns false (having finished every activity) when none is of that
     * class.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    activity.finish();
                }
                return true;
            }
            activity.finish();
        }
        return false;
    }

    /** Finishes every activity of the app, newest first. */
    public static void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
