/**
 * Stand-in for the Hyphenate chat SDK's EMClient (the chat server can't be had): an in-memory chat
 * service on the device, one per process. It keeps the accounts (name and the password given at
 * creation), the logged-in user and, per account, its contacts, the invitations it received, its
 * blacklist, its conversations and its push nickname; and the members of each group, as the app's
 * server gives them (EMServerLinks). Blocking calls (createAccount, the contact
 * manager's) run on the caller's thread; login/logout with a callback run on a worker thread and
 * call back there, as the SDK does.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "em-client");
        thread.setDaemon(true);
        return thread;
    });
    final Map<String, Account> accounts = new HashMap<>();
    /** Group id -> its members' user names. */
    final Map<String, Set<String>> groups = new HashMap<>();
    String currentUser;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager(this);

    /** What the service keeps for one account. */
    static final class Account {
        final String password;
        final Set<String> contacts = new LinkedHashSet<>();
        /** Users who asked to become this account's contact, with their reason. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        String pushNickname;

        Account(String password) {
            this.password = password;
        }
    }

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        if (isEmpty(username) || isEmpty(pwd)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "user name or password is empty");
        }
        synchronized (this) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists: " + username);
            }
            accounts.put(username, new Account(pwd));
        }
    }

    public void login(String username, String pwd, EMCallBack callBack) {
        worker.execute(() -> {
            int code = EMError.EM_NO_ERROR;
            String message = null;
            synchronized (EMClient.this) {
                Account account = accounts.get(username);
                if (currentUser != null) {
                    code = EMError.USER_ALREADY_LOGIN;
                    message = "already logged in as " + currentUser;
                } else if (isEmpty(username)) {
                    code = EMError.USER_ILLEGAL_ARGUMENT;
                    message = "user name is empty";
                } else if (account == null) {
                    code = EMError.USER_NOT_FOUND;
                    message = "user not found: " + username;
                } else if (!account.password.equals(pwd)) {
                    code = EMError.INVALID_PASSWORD;
                    message = "wrong password";
                } else {
                    currentUser = username;
                }
            }
            if (callBack != null) {
                if (code == EMError.EM_NO_ERROR) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, message);
                }
            }
        });
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user's name, or "" when nobody is logged in. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        worker.execute(() -> {
            logout(unbindToken);
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The logged-in account, or null; call while holding this object's lock. */
    Account currentAccount() {
        return currentUser == null ? null : accounts.get(currentUser);
    }

    Account requireLogin() throws HyphenateException {
        Account account = currentAccount();
        if (account == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return account;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
