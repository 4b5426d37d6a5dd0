/**
 * Stand-in for the Hyphenate chat SDK's EMGroupManager (the chat server can't be had). The app's
 * backend gives the in-memory service each group's members (EMServerLinks) and the service keeps
 * the group conversations (EMChatManager), so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
