/*
 * Mirrors each activity's lifetime into the shared ActivityManager, so the list holds exactly the
 * created, not yet destroyed activities once these callbacks are registered.
 */
package com.android.commonlibs.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityManager's list of live activities: added when created, removed when destroyed.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs for every activity, including one recreated after a configuration change.
        ActivityManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this, destroyed activities would stay referenced in the list.
        ActivityManager.getInstance().removeActivity(activity);
    }
}
