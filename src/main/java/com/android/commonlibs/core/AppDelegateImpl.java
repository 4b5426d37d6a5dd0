/*
 * Implements the application delegate: it installs MultiDex when the base context is attached,
 * registers one ActivityLifecycle callback on the Application in onCreate, and unregisters it in
 * onTerminate before clearing both references.
 */
package com.android.commonlibs.core;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Application代理的实现类
 */
public class AppDelegateImpl implements AppDelegate {

    private Application mApplication;
    private ActivityLifecycle mActivityLifecycle;

    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);
    }

    @Override
    public void onCreate(Application application) {
        mApplication = application;
        // The existing callback object is reused if onCreate runs again.
        if (mActivityLifecycle == null) {
            mActivityLifecycle = new ActivityLifecycle();
        }
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycle);
    }

    @Override
    public void onTerminate(Application application) {
        // Relies on onCreate having set mApplication; nothing is unregistered if no callback was
        // ever created.
        if (mActivityLifecycle != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        this.mActivityLifecycle = null;
        this.mApplication = null;
    }
}
