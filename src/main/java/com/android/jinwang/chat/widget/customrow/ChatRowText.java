/*
 * Renders one text message as a chat row. The message direction picks the received or sent layout,
 * and the body's text fills the content view. Where the layout has a name view, it shows the
 * sender's contact nickname, or the raw sender id when no contact matches, and it is visible only
 * in group chats.
 */
package com.android.jinwang.chat.widget.customrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.chat.DemoHelper;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Chat row of a text message; a received one also shows the sender's name.
 */
public class ChatRowText extends EaseChatRow {
    private TextView mContent;
    private TextView mUserNick;

    public ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() ==
                EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_text : R.layout.chat_row_send_text, this);
    }

    @Override
    protected void onFindViewById() {
        mContent = (TextView) findViewById(R.id.tv_chatcontent);
        mUserNick = (TextView) findViewById(R.id.tv_userid);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to EMTextMessageBody, so this row must be built only for text messages,
        // or the cast throws.
        mContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
        // findViewById returns null when the inflated layout has no tv_userid, so the name is set
        // only for layouts that carry that view.
        if (mUserNick != null) {
            // The sender id is looked up in the contact map; sender "u1" with no entry there is
            // shown as "u1" itself.
            EaseUser user = DemoHelper.getInstance().getContactList().get(message.getFrom());
            mUserNick.setText(user != null ? user.getNick() : message.getFrom());
            mUserNick.setVisibility(message.getChatType() == EMMessage.ChatType.GroupChat ? View.VISIBLE : View.GONE);
        }
    }
}
