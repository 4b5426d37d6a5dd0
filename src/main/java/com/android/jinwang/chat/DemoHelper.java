/*
 * Keeps one app-wide helper that sets up chat profile storage, reports login state and caches
 * saved contacts. Contacts live in two places: a SharedPreferences file holding one JSON string
 * per account name, and an in-memory map that getContactList builds lazily from that file. Every
 * write changes both. init must run before any contact method, because it opens the store. A
 * successful logout clears the map, the file and the current user's profile together.
 */
package com.android.jinwang.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.jinwang.chat.utils.PreferenceManager;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信帮助类：初始化、登录状态、本地保存的联系人（聊天账号 -> 用户资料）和当前用户资料
 */
public class DemoHelper {
    private static final String CONTACTS_PREFERENCE = "em_contacts";

    private static DemoHelper instance;

    private Context appContext;
    private SharedPreferences contactStore;
    private Map<String, EaseUser> contactList;
    private UserProfileManager userProManager;
    private final Gson gson = new Gson();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held for the life of the singleton.
        appContext = context.getApplicationContext();
        PreferenceManager.init(appContext);
        contactStore = appContext.getSharedPreferences(CONTACTS_PREFERENCE, Context.MODE_PRIVATE);
        // PreferenceManager is set up first because the profile manager reads the saved nick and
        // avatar through it.
        getUserProfileManager().init(appContext);
        // Chat rows look up users in the contact map by account name; an unknown name gets null
        // back from the map.
        EaseUI.getInstance().setUserProfileProvider(username -> getContactList().get(username));
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Logs out of the chat service; on success the saved contacts and the current user's profile
     * are dropped before the callback is told.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // reset runs before the caller's onSuccess, so the callback already sees an empty
                // contact list.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public String getCurrentUsernName() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * The saved users by chat account name (read from local storage the first time).
     */
    public synchronized Map<String, EaseUser> getContactList() {
        // The map is built once. After reset sets it to null, the next call rebuilds it from the
        // now-cleared file and gets an empty map. The live map is returned, so a caller who edits
        // it changes the cache but not the stored JSON.
        if (contactList == null) {
            contactList = new LinkedHashMap<>();
            for (Map.Entry<String, ?> entry : contactStore.getAll().entrySet()) {
                // Each stored value is cast to String, matching the JSON written by saveContact
                // and updateContactList.
                contactList.put(entry.getKey(), gson.fromJson((String) entry.getValue(), EaseUser.class));
            }
        }
        return contactList;
    }

    public synchronized void saveContact(EaseUser user) {
        // An empty name is skipped because the name is the key in both the map and the file; a
        // repeated name replaces the earlier entry.
        if (TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        getContactList().put(user.getUsername(), user);
        contactStore.edit().putString(user.getUsername(), gson.toJson(user)).apply();
    }

    public synchronized void deleteContact(String username) {
        getContactList().remove(username);
        contactStore.edit().remove(username).apply();
    }

    /**
     * All accepted users go through one editor and a single apply; null users and empty names are
     * skipped.
     */
    public synchronized void updateContactList(List<EaseUser> contactInfoList) {
        SharedPreferences.Editor editor = contactStore.edit();
        for (EaseUser user : contactInfoList) {
            if (user != null && !TextUtils.isEmpty(user.getUsername())) {
                getContactList().put(user.getUsername(), user);
                editor.putString(user.getUsername(), gson.toJson(user));
            }
        }
        editor.apply();
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    private synchronized void reset() {
        contactList = null;
        contactStore.edit().clear().apply();
        getUserProfileManager().reset();
    }
}
