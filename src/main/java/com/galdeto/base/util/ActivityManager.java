package com.galdeto.base.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's open activities, oldest first. BaseActivity pushes itself in onCreate and
 * removes itself in onDestroy, so lastElement() is the newest screen still alive.
 */
public class ActivityManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
