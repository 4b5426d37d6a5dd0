/*
 * Static helpers around the Hyphenate chat client that keep its session matched to the app's
 * signed-in user and manage contacts and profile data. startChat decides between logging in and
 * opening ChatActivity. Login goes through loginEaseAction, and a USER_NOT_FOUND error there leads
 * to createAccountAndLogin, which registers the name and calls loginEaseAction again. Blocking SDK
 * calls such as account creation, contact changes and profile updates each run on a new thread.
 * Their results are only logged, never returned to the caller. Contacts are built as EaseUser
 * objects and stored through DemoHelper.
 */
package com.android.jinwang.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.commonlibs.common.LogKw;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseApp;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.chat.utils.PreferenceManager;
import com.android.jinwang.utils.PrefereUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class EmUtils {
    private static final String TAG = "EmUtils";
    /**
     * createAccount, loginEaseAction and createAccountAndLogin all pass this one constant as the
     * password, so chat accounts differ only by username.
     */
    private static final String em_pwd = "EM_PASSWORD_PLACEHOLDER";
    // 默认头像
    private static final String avater_url = "2131492888";

    /**
     * One-to-one chat overload; conversation_type is passed through unchanged.
     */
    public static void startChat(Context context, String toUserName, int conversation_type) {
        startChat(context, toUserName, EaseConstant.CHATTYPE_SINGLE, conversation_type);
    }

    /**
     * Opens ChatActivity only when the chat session already belongs to the app user. Otherwise it
     * starts a login and returns without opening anything, so the caller must call again. Example:
     * the preferences hold "alice" but the chat client is logged in as "bob", so
     * loginEase("alice") runs and no chat opens.
     */
    public static void startChat(Context context, String toUserName, int chatType, int conversation_type) {
        // When the app user is not logged in, nothing happens at all.
        if (UserHelper.isLogin()) {
            String currentUserName = PrefereUtils.getInstance().getLastPhone();
            // Not logged in to chat: log in as the app user and stop here.
            if (!DemoHelper.getInstance().isLoggedIn()) {
                loginOutEm();
                loginEaseAction(currentUserName);
            } else if (!EMClient.getInstance().getCurrentUser().equals(currentUserName)) {
                // A chat session for a different account is switched over by loginEase.
                loginEase(currentUserName);
            } else if (currentUserName.equals(toUserName)) {
                // Chatting with oneself is refused with a toast instead of opening the screen.
                Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
            } else {
                // An empty target is only logged; ChatActivity is never started with it.
                if (TextUtils.isEmpty(toUserName)) {
                    LogKw.e("EmUtils", "// TODO:  聊天账号为空 ");
                    return;
                }
                ChatActivity.start(context, toUserName, chatType, conversation_type);
            }
        }
    }

    /**
     * 注册环信
     *
     * @param userName
     */
    public static void createAccount(String userName) {
        // Account creation blocks on the network, so it runs on its own thread. Every failure is
        // only logged with a message chosen by error code, and the caller is never told.
        new Thread(() -> {
            try {
                EMClient.getInstance().createAccount(userName, em_pwd);
            } catch (HyphenateException e) {
                e.printStackTrace();
                int errorCode = e.getErrorCode();
                if (errorCode == EMError.NETWORK_ERROR) {
                    LogKw.e(TAG, BaseApp.getContext().getString(R.string.network_anomalies));
                } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                    LogKw.e(TAG, BaseApp.getContext().getString(R.string.User_already_exists));
                } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                    LogKw.e(TAG, BaseApp.getContext().getString(R.string.registration_failed_without_permission));
                } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                    LogKw.e(TAG, BaseApp.getContext().getString(R.string.illegal_user_name));
                } else {
                    // Unrecognized codes append the numeric code to the generic failure text.
                    LogKw.e(TAG, BaseApp.getContext().getString(R.string.Registration_failed) + e.getErrorCode());
                }
            }
        }).start();

    }

    /***
     * 登陆环信
     * @param currentUsername
     */

    public static void loginEase(final String currentUsername) {


        // An empty name is rejected before any SDK call.
        if (TextUtils.isEmpty(currentUsername)) {
            LogKw.e(TAG, "login,user is null");
            return;
        }

        // No earlier session means a plain login is enough.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            //自主登陆
            loginEaseAction(currentUsername);
        } else {
            // The same user is already logged in, so there is nothing to do.
            if (currentUsername.equals(DemoHelper.getInstance().getCurrentUsernName())) {
                LogKw.d(TAG, "login,user is login");
                return;
            } else {
                // A different user is logged in. The new login starts only from onSuccess, after
                // logout finishes. If logout fails, the error is logged and no login is tried.
                DemoHelper.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        //自主登陆
                        loginEaseAction(currentUsername);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogKw.d(TAG, "loginEase logout-->onProgress:code-" + progress + ":message-" + status);
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogKw.e(TAG, "loginEase logout-->onError:code-" + code + ":message-" + message);
                    }

                });
            }
        }

    }


    /**
     * 登陆环信后续操作
     *
     * @param currentUsername
     */

    private static void loginEaseAction(final String currentUsername) {
        LogKw.d(TAG, "loginEaseAction" + currentUsername);
        // Login is asynchronous; every outcome arrives through this callback.
        EMClient.getInstance().login(currentUsername, em_pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                LogKw.e(TAG, "login: onSuccess");
                // 加载所有群组和会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                // Groups and conversations are loaded into memory before the current user's
                // profile is fetched, so chat screens see the local history.
                EMClient.getInstance().chatManager().loadAllConversations();

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                LogKw.e(TAG, "login: onError: code is --->" + code + ". message is----->" + message);
                // Only USER_NOT_FOUND is acted on, by registering the name and retrying. Every
                // other error code is just logged.
                switch (code) {
                    case EMError.USER_NOT_FOUND: {
                        //自动注册
                        createAccountAndLogin(currentUsername);
                    }
                    break;
                }
            }
        });


    }

    private static void createAccountAndLogin(final String userName) {
        // Registration then login run on a new thread, because createAccount blocks. If the
        // account already exists, the name is treated as usable and login is still attempted. Any
        // other failure ends here.
        new Thread(() -> {
            try {
                EMClient.getInstance().createAccount(userName, em_pwd);
                loginEaseAction(userName);
            } catch (HyphenateException e) {
                e.printStackTrace();
                LogKw.e(TAG, BaseApp.getContext().getString(R.string.Registration_failed) + e.getErrorCode());
                if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                    loginEaseAction(userName);
                }
            }
        }).start();
    }

    /**
     * 退出登陆Em
     */
    public static void loginOutEm() {
        // Logout is requested only while DemoHelper reports a session, and its outcome is only
        // logged.
        if (DemoHelper.getInstance().isLoggedIn()) {
            LogKw.d(TAG, "loginOutEm");
            DemoHelper.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                    LogKw.d(TAG, "loginOutEm-->onSuccess");
                }

                @Override
                public void onProgress(int progress, String status) {
                    LogKw.d(TAG, "loginOutEm-->onProgress:code-" + progress + ":message-" + status);
                }

                @Override
                public void onError(int code, String message) {
                    LogKw.d(TAG, "loginOutEm-->onError:code-" + code + ":message-" + message);
                }

            });
        }
    }

    /**
     * Writes the nick and avatar to local preferences only; no server call is made.
     */
    public static void saveCurrentUserInfo(String name, String avater) {
        PreferenceManager.getInstance().setCurrentUserNick(name);
        PreferenceManager.getInstance().setCurrentUserAvatar(avater);
    }

    /***
     * 保存联系人对象到数据库
     * @param userName
     * @param userNick
     */

    public static void saveEaseUser(int user_id, String userName, String userNick) {
        saveEaseUser(user_id, userName, userNick, avater_url);
    }

    /**
     * An empty userName is ignored. An empty avatar falls back to avater_url before the contact is
     * saved through DemoHelper.
     */
    public static void saveEaseUser(int user_id, String userName, String userNick, String userAcater) {
        if (!TextUtils.isEmpty(userName)) {
            DemoHelper.getInstance().saveContact(getEaseUser(user_id, userName, userNick, (TextUtils.isEmpty(userAcater) ? avater_url : userAcater)));
        }
    }

    /**
     * A null list is ignored; a non-null list goes to DemoHelper as a whole.
     */
    public static void saveEaseUser(List<EaseUser> easeUsers) {
        if (easeUsers != null) {
            DemoHelper.getInstance().updateContactList(easeUsers);
        }
    }

    /**
     * Builds the contact and fills in its initial letter, which ContactListFragment and
     * PickContactNoCheckboxActivity sort by.
     */
    @NonNull
    private static EaseUser getEaseUser(int user_id, String userName, String userNick, String userAcater) {
        EaseUser easeUser = new EaseUser(userName);
        easeUser.setNickname(userNick);
        easeUser.setUser_id(user_id);
        easeUser.setAvatar(userAcater);
        EaseCommonUtils.setUserInitialLetter(easeUser);
        return easeUser;
    }


    /**
     * 更新用户昵称
     *
     * @param nickName
     */
    public static void updateCurrentUserNick(final String nickName) {
        // An empty nick is ignored and no thread is started.
        if (!TextUtils.isEmpty(nickName)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the failure branch writes the nick to local preferences here.
                    boolean updatenick = DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickName);
                    if (!updatenick) {
                        LogKw.e(TAG, "更新昵称失败!");
                        PreferenceManager.getInstance().setCurrentUserNick(nickName);
                    } else {
                        LogKw.e(TAG, "更新昵称成功!!");
                    }

                    // The push nickname is updated separately, whether or not the profile update
                    // succeeded.
                    boolean updatenickApn = EMClient.getInstance().pushManager().updatePushNickname(nickName);
                    if (!updatenickApn) {
                        Log.e("EmUtils", "update current user nick fail");
                    }
                }
            }).start();
        }
    }

    public static void updateCurrentUserAvatar(Bitmap photo) {
        // The bitmap is encoded as PNG bytes and uploaded by the byte-array overload.
        updateCurrentUserAvatar(Bitmap2Bytes(photo));
    }

    public static void updateCurrentUserAvatar(final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null URL counts as a failed upload; either way the result is only logged.
                String avatarUrl = DemoHelper.getInstance().getUserProfileManager().uploadUserAvatar(data);
                if (avatarUrl != null) {
                    LogKw.e(TAG, "更新头像成功!!");
                } else {
                    LogKw.e(TAG, "更新头像失败!!");
                }
            }
        }).start();
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100. The whole encoded image is
        // held in memory.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 添加联系人
     *
     * @param mContext
     * @param userName
     */
    public static void addContact(Context mContext, String userName) {
        // Adding oneself shows a dialog and stops before any request is made.
        if (EMClient.getInstance().getCurrentUser().equals(userName)) {
            new EaseAlertDialog(mContext, R.string.not_add_myself).show();
            return;
        }

        // addContact blocks, so it runs on a new thread with a request reason read from resources.
        // Any exception is caught and logged.
        new Thread(() -> {
            try {
                EMClient.getInstance().contactManager().addContact(userName, mContext.getResources().getString(R.string.Add_a_friend));
                LogKw.e(TAG, "添加好友成功");
            } catch (Exception e) {
                LogKw.e(TAG, "添加好友失败");
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * 接受添加
     *
     * @param userName
     */
    public static void agreeFriend(Context context, String userName) {
        // Accepting the invitation runs on a new thread; success or failure is only logged.
        new Thread(() -> {
            try {
                EMClient.getInstance().contactManager().acceptInvitation(userName);
                LogKw.e(TAG, "接受添加");
            } catch (Exception e) {
                e.printStackTrace();
                LogKw.e(TAG, "拒绝添加");
            }
        }).start();
    }

}
