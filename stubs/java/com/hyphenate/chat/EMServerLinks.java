/**
 * Stand-in for the chat service's links with the app's server, which the client SDK doesn't have:
 * the service's REST API as the app server calls it (the members of a group) and the service's
 * callback to the app server (contact events). The backend stand-in (stubs/java/backend) runs in
 * the same JVM, so both links are plain calls.
 */
package com.hyphenate.chat;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class EMServerLinks {
    /** What the app server hears from the chat service. */
    public interface Callback {
        /** user ended the contact with contact (both ways). */
        void onContactDeleted(String user, String contact);
    }

    private static Callback callback;

    private EMServerLinks() {
    }

    /** REST: the group's members are these chat user names (the service makes the group if new). */
    public static void setGroupMembers(String groupId, Collection<String> usernames) {
        EMClient client = EMClient.getInstance();
        synchronized (client) {
            client.groups.put(groupId, new LinkedHashSet<>(usernames));
        }
    }

    /** The app server's callback address, as given to the chat service. */
    public static synchronized void setCallback(Callback c) {
        callback = c;
    }

    /** Called outside EMClient's lock (the app server may call the REST API meanwhile). */
    static void contactDeleted(String user, String contact) {
        Callback c;
        synchronized (EMServerLinks.class) {
            c = callback;
        }
        if (c != null) {
            c.onContactDeleted(user, contact);
        }
    }
}
