/**
 * Stand-in for the chat service's links with the app's server, which the client SDK doesn't have:
 * the service's REST API as the app server calls it (the members of a group). The backend stand-in
 * (stubs/java/backend) runs in the same JVM, so the link is a plain call.
 */
package com.hyphenate.chat;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class EMServerLinks {
    private EMServerLinks() {
    }

    /** REST: the group's members are these chat user names (the service makes the group if new). */
    public static void setGroupMembers(String groupId, Collection<String> usernames) {
        EMClient client = EMClient.getInstance();
        synchronized (client) {
            client.groups.put(groupId, new LinkedHashSet<>(usernames));
        }
    }
}
