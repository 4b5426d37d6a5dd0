/*
 * Keeps the current user's nickname and avatar string in a private SharedPreferences file, behind
 * one process-wide instance. init creates that instance once and getInstance hands it out. Setters
 * write through apply, and getters read the value back, giving null for a key never written.
 */
package com.android.jinwang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 环信相关的本地设置：当前用户的昵称和头像
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String SHARED_KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

    /**
     * Null until init runs, so getInstance returns null before then; a later init with another
     * context keeps the first instance.
     */
    private static PreferenceManager mPreferenceManager;
    private final SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        // The application context is used because the instance lives for the whole process and
        // should hold no activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called once from DemoHelper.init, before any getInstance.
     */
    public static synchronized void init(Context context) {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        return mPreferenceManager;
    }

    public void setCurrentUserNick(String nick) {
        // apply queues the disk write and returns at once, while the new value is readable from
        // the preferences right away.
        mSharedPreferences.edit().putString(SHARED_KEY_CURRENTUSER_NICK, nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        mSharedPreferences.edit().putString(SHARED_KEY_CURRENTUSER_AVATAR, avatar).apply();
    }

    public String getCurrentUserNick() {
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_NICK, null);
    }

    public String getCurrentUserAvatar() {
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_AVATAR, null);
    }
}
