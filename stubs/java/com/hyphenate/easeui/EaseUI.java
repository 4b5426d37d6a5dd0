/** Stand-in for EaseUI's EaseUI (Hyphenate UI kit not served): holds the app's user profile provider, which the kit's rows ask for a user's nickname. */
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public interface EaseUserProfileProvider {
        /** The app's user of this chat account, or null if it knows none. */
        EaseUser getUser(String username);
    }
}
