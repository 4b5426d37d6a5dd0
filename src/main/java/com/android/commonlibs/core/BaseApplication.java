package com.android.commonlibs.core;

import android.app.Application;
import android.content.Context;

import com.android.commonlibs.net.ApiErrorCallback;
import com.android.commonlibs.net.RequestHandler;

/**
 * Base application of the common library. It passes its lifecycle to an AppDelegate and supplies
 * the network layer with the base URL, the request hooks and the API error callback.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;
    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegateImpl();
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegateImpl();
        }
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            mAppDelegate.onTerminate(this);
        }
    }

    /**
     * The running application; set in onCreate.
     */
    public static BaseApplication getContext() {
        return sInstance;
    }

    /**
     * Base URL of the API; Retrofit requires it to end with "/".
     */
    public abstract String getBaseUrl();

    public abstract RequestHandler getRequestHandler();

    public abstract ApiErrorCallback getApiErrorCallback();
}
