/**
 * Stand-in for the Hyphenate chat SDK's EMGroupManager (the chat server can't be had). Groups and
 * their members live in the app's backend; the in-memory service keeps only group conversations
 * (EMChatManager), so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
