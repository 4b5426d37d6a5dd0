/*
 * Supplies the shops conversation type to the conversation-list fragment it extends; all other
 * behaviour is inherited from that base.
 */
package com.android.jinwang.ui.fragment.chatmsg;

import com.android.jinwang.enumerate.ConversationType;

/**
 * Chat-message tab: conversations with businessmen (shops).
 */
public class ShopsCvsListFragment extends BaseCvsListFragment {

    @Override
    protected ConversationType getTabType() {
        return ConversationType.SHOPS;
    }
}
