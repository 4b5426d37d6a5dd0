/**
 * Stand-in for the Hyphenate chat SDK's EMContactManager (the chat server can't be had): friend
 * invitations, contacts and blacklist of the logged-in account in EMClient's in-memory service.
 * The calls block and run on the caller's thread. A deleted contact is told to the app's server
 * (EMServerLinks), as the service's callback does.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Sends an invitation to an account of the service; it becomes a contact when that user accepts. */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (client) {
            EMClient.Account me = client.requireLogin();
            if (EMClient.isEmpty(username) || username.equals(client.currentUser)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "can't invite " + username);
            }
            EMClient.Account target = client.accounts.get(username);
            if (target == null) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "user not found: " + username);
            }
            if (!me.contacts.contains(username) && !target.blacklist.contains(client.currentUser)) {
                target.invitations.put(client.currentUser, reason);
            }
        }
    }

    /** Accepts the invitation that username sent; both become each other's contact. */
    public void acceptInvitation(String username) throws HyphenateException {
        synchronized (client) {
            EMClient.Account me = client.requireLogin();
            if (!me.invitations.containsKey(username)) {
                throw new HyphenateException(EMError.GENERAL_ERROR, "no invitation from " + username);
            }
            me.invitations.remove(username);
            me.contacts.add(username);
            EMClient.Account other = client.accounts.get(username);
            if (other != null) {
                other.contacts.add(client.currentUser);
            }
        }
    }

    /** Ends the contact both ways. */
    public void deleteContact(String username) throws HyphenateException {
        String me;
        synchronized (client) {
            EMClient.Account mine = client.requireLogin();
            if (EMClient.isEmpty(username)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "user name is empty");
            }
            mine.contacts.remove(username);
            me = client.currentUser;
            EMClient.Account other = client.accounts.get(username);
            if (other != null) {
                other.contacts.remove(me);
            }
        }
        EMServerLinks.contactDeleted(me, username);
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (client) {
            return new ArrayList<>(client.requireLogin().contacts);
        }
    }

    /** The contacts kept on this device; here the same in-memory list as the service's. */
    public List<String> getContactsFromLocal() throws HyphenateException {
        return getAllContactsFromServer();
    }

    /** Blocks messages from username to the logged-in user; both is accepted and not used. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (client) {
            EMClient.Account me = client.requireLogin();
            if (EMClient.isEmpty(username)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "user name is empty");
            }
            me.blacklist.add(username);
        }
    }

    public List<String> getBlackListUsernames() {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            return me == null ? new ArrayList<>() : new ArrayList<>(me.blacklist);
        }
    }
}
