/**
 * Stand-in for the Hyphenate chat SDK's EMPushManager (the push service can't be had): keeps the
 * logged-in account's push nickname in EMClient's in-memory service.
 */
package com.hyphenate.chat;

public class EMPushManager {
    private final EMClient client;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** Stores the nickname; false when nobody is logged in or the name is empty. */
    public boolean updatePushNickname(String nickname) {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            if (me == null || EMClient.isEmpty(nickname)) {
                return false;
            }
            me.pushNickname = nickname;
            return true;
        }
    }
}
