/*
 * Supplies the friends conversation type to the conversation-list fragment it extends; everything
 * else is inherited.
 */
package com.android.jinwang.ui.fragment.chatmsg;

import com.android.jinwang.enumerate.ConversationType;

/**
 * Chat-message tab: conversations with friends.
 */
public class FriendsCvsListFragment extends BaseCvsListFragment {

    @Override
    protected ConversationType getTabType() {
        return ConversationType.FRIENDS;
    }
}
