/*
 * Keeps a process-wide stack of activities, added and removed through one shared instance.
 */
package com.sellerex.onecardpassable.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理打开的Activity
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * remove drops only the first matching entry, so an activity added twice stays once.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
