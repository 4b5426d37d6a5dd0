package com.android.jinwang.ui.fragment.chatmsg;

import com.android.jinwang.enumerate.ConversationType;

/**
 * Chat-message tab: conversations with customers (of the user's shop).
 */
public class CustomerCvsListFragment extends BaseCvsListFragment {

    @Override
    protected ConversationType getTabType() {
        return ConversationType.CUSTOMER;
    }
}
