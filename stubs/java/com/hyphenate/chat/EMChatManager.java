/**
 * Stand-in for the Hyphenate chat SDK's EMChatManager (the chat server can't be had): sends
 * messages inside the in-memory service of EMClient and keeps them in the logged-in user's
 * conversations. A one-to-one message sent to another account of the service lands, unread, in
 * that account's conversation with the sender, unless the receiver has blacklisted the sender.
 * A group message lands, unread, in the group conversation of every other member of the group
 * (the members the app's server gave the service, see EMServerLinks).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Delivers the message, then tells its status callback, if one is set, whether it was sent. */
    public void sendMessage(EMMessage message) {
        deliver(message);
        EMCallBack callback = message.statusCallback;
        if (callback != null && message.status == EMMessage.Status.SUCCESS) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(EMError.GENERAL_ERROR, "message not sent");
        }
    }

    private void deliver(EMMessage message) {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            if (me == null || EMClient.isEmpty(message.getTo())) {
                message.status = EMMessage.Status.FAIL;
                return;
            }
            message.from = client.currentUser;
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            conversation(me, message.getTo(), group ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.Chat).addMessage(message);
            message.status = EMMessage.Status.SUCCESS;
            if (!group && !message.getTo().equals(client.currentUser)) {
                EMClient.Account peer = client.accounts.get(message.getTo());
                if (peer != null && !peer.blacklist.contains(message.getFrom())) {
                    conversation(peer, message.getFrom(), EMConversation.EMConversationType.Chat)
                            .addMessage(message.receivedCopy());
                }
            }
            if (group) {
                for (String member : client.groups.getOrDefault(message.getTo(), Collections.emptySet())) {
                    EMClient.Account account = client.accounts.get(member);
                    if (account != null && !member.equals(client.currentUser)) {
                        conversation(account, message.getTo(), EMConversation.EMConversationType.GroupChat)
                                .addMessage(message.receivedCopy());
                    }
                }
            }
        }
    }

    /** The logged-in user's conversation with this id, or null. */
    public EMConversation getConversation(String id) {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            return me == null ? null : me.conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            if (me == null) {
                return null;
            }
            EMConversation conversation = me.conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = conversation(me, id, type);
            }
            return conversation;
        }
    }

    /** The logged-in user's conversations by id (a copy; empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client) {
            EMClient.Account me = client.currentAccount();
            return me == null ? new LinkedHashMap<>() : new LinkedHashMap<>(me.conversations);
        }
    }

    /** The service keeps every conversation in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    private static EMConversation conversation(EMClient.Account account, String id, EMConversation.EMConversationType type) {
        EMConversation conversation = account.conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            account.conversations.put(id, conversation);
        }
        return conversation;
    }
}
