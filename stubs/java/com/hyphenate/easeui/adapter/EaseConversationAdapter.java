/**
 * Stand-in for EaseUI's conversation list adapter (Hyphenate UI kit not served): one row per
 * conversation with the nickname the app's user profile provider knows for its id (else the id:
 * the other user or the group), the last message's text, its time and the unread count.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Extends BaseAdapter and takes no row layout in this stub, while the kit's adapter is an
 * ArrayAdapter of EMConversation built with a layout resource.
 */
public class EaseConversationAdapter extends BaseAdapter {
    private final Context context;
    private final List<EMConversation> conversations;

    public EaseConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ease_stub_row_conversation, parent, false);
        EMConversation conversation = getItem(position);
        EaseUI.EaseUserProfileProvider users = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = users != null ? users.getUser(conversation.conversationId()) : null;
        ((TextView) view.findViewById(R.id.ease_stub_name)).setText(user != null ? user.getNick() : conversation.conversationId());
        EMMessage last = conversation.getLastMessage();
        TextView message = view.findViewById(R.id.ease_stub_message);
        TextView time = view.findViewById(R.id.ease_stub_time);
        if (last != null) {
            message.setText(last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            time.setText(DateUtils.formatSameDayTime(last.getMsgTime(), System.currentTimeMillis(),
                    java.text.DateFormat.SHORT, java.text.DateFormat.SHORT));
        } else {
            message.setText("");
            time.setText("");
        }
        int unread = conversation.getUnreadMsgCount();
        TextView unreadView = view.findViewById(R.id.ease_stub_unread);
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        unreadView.setText(String.valueOf(unread));
        return view;
    }
}
