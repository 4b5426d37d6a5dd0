package com.android.jinwang.ui.fragment.chatmsg;

import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.enumerate.ConversationType;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat-message tab: the one-to-one conversations of one kind. A message carries its kind in
 * the int attribute {@link ChatActivity#EXTRA_CONVERSATION_TYPE} (a {@link ConversationType}
 * value, set by the chat screen on what it sends). CUSTOMER is what a customer writes to a shop and SHOPS
 * what a shop writes to a user, so for each side the other is a customer or a businessman. A
 * conversation whose messages carry no kind is a friend's when the user is a contact, else a
 * passer-by's. A tap opens the chat, which then sends with the kind that keeps it in this tab.
 */
public abstract class BaseCvsListFragment extends EaseConversationListFragment {

    /** The kind of conversations this tab shows. */
    protected abstract ConversationType getTabType();

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        setConversationListItemClickListener(conversation -> ChatActivity.start(getActivity(),
                conversation.conversationId(), EaseConstant.CHATTYPE_SINGLE, sendType(getTabType()).getValue()));
    }

    @Override
    protected List<EMConversation> loadConversationList() {
        List<String> contacts;
        try {
            contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (HyphenateException e) {
            try {
                contacts = EMClient.getInstance().contactManager().getContactsFromLocal();
            } catch (HyphenateException localError) {
                contacts = new ArrayList<>();
            }
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : super.loadConversationList()) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && tabOf(conversation, contacts) == getTabType()) {
                list.add(conversation);
            }
        }
        return list;
    }

    private static ConversationType tabOf(EMConversation conversation, List<String> contacts) {
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage message = messages.get(i);
            int value = message.getIntAttribute(ChatActivity.EXTRA_CONVERSATION_TYPE, -1);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            if (value == ConversationType.FRIENDS.getValue()) {
                return ConversationType.FRIENDS;
            } else if (value == ConversationType.STRANGER.getValue()) {
                return ConversationType.STRANGER;
            } else if (value == ConversationType.CUSTOMER.getValue()) {
                return sent ? ConversationType.SHOPS : ConversationType.CUSTOMER;
            } else if (value == ConversationType.SHOPS.getValue()) {
                return sent ? ConversationType.CUSTOMER : ConversationType.SHOPS;
            }
        }
        return contacts.contains(conversation.conversationId()) ? ConversationType.FRIENDS : ConversationType.STRANGER;
    }

    /** The kind to send with from a tab, so that the conversation stays in it. */
    private static ConversationType sendType(ConversationType tab) {
        switch (tab) {
            case CUSTOMER:
                return ConversationType.SHOPS;
            case SHOPS:
                return ConversationType.CUSTOMER;
            default:
                return tab;
        }
    }
}
