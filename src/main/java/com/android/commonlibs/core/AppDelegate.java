package com.android.commonlibs.core;

import android.app.Application;
import android.content.Context;

/**
 * Application lifecycle work that BaseApplication hands to a delegate.
 */
public interface AppDelegate {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
