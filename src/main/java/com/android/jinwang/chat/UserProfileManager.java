package com.android.jinwang.chat;

import android.content.Context;
import android.net.Uri;

import com.android.jinwang.chat.utils.PreferenceManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 当前聊天用户的资料（昵称、头像），保存在本地设置中
 */
public class UserProfileManager {
    private Context appContext;
    private EaseUser currentUser;

    void init(Context context) {
        appContext = context;
    }

    synchronized void reset() {
        currentUser = null;
    }

    /**
     * The logged-in chat user with the nick and avatar saved on this device.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        if (currentUser == null) {
            currentUser = new EaseUser(EMClient.getInstance().getCurrentUser());
            currentUser.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
            currentUser.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
        }
        return currentUser;
    }

    /**
     * Reloads the current user's profile on a worker thread and gives the saved nick to the chat
     * service as the push nickname.
     */
    public void asyncGetCurrentUserInfo() {
        new Thread(() -> {
            synchronized (UserProfileManager.this) {
                currentUser = null;
            }
            EaseUser user = getCurrentUserInfo();
            if (user.getNickname() != null) {
                EMClient.getInstance().pushManager().updatePushNickname(user.getNickname());
            }
        }).start();
    }

    /**
     * Saves the nick of the logged-in user; false when nobody is logged in.
     */
    public boolean updateCurrentUserNickName(String nickname) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return false;
        }
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
        getCurrentUserInfo().setNickname(nickname);
        return true;
    }

    /**
     * Stores the avatar picture in the app's files and returns its address, or null when nobody is
     * logged in or it can't be written.
     */
    public String uploadUserAvatar(byte[] data) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return null;
        }
        File dir = new File(appContext.getFilesDir(), "avatar");
        File file = new File(dir, EMClient.getInstance().getCurrentUser() + ".png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return null;
        }
        String avatarUrl = Uri.fromFile(file).toString();
        PreferenceManager.getInstance().setCurrentUserAvatar(avatarUrl);
        getCurrentUserInfo().setAvatar(avatarUrl);
        return avatarUrl;
    }
}
