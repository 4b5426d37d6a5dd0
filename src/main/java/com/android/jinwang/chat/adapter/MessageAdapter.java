/*
 * Turns a list of chat messages into ListView rows, choosing among three row classes by message
 * attributes and splitting each class by direction, so a recycled row always matches. The list is
 * the caller's own object, not a copy, so changes to it show up after notifyDataSetChanged.
 */
package com.android.jinwang.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.jinwang.chat.Constant;
import com.android.jinwang.chat.widget.customrow.ChatRowText;
import com.android.jinwang.chat.widget.customrow.EaseChatRowCard;
import com.android.jinwang.chat.widget.customrow.EaseChatRowCollect;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.List;

/**
 * Rows of a conversation: card and collected-post messages (told by their attributes) get their
 * own rows, every other message a text row; each sent or received.
 */
public class MessageAdapter extends BaseAdapter {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_CARD = 1;
    private static final int TYPE_COLLECT = 2;

    private final Context mContext;
    private final List<EMMessage> mMessages;

    public MessageAdapter(Context context, List<EMMessage> messages) {
        mContext = context;
        mMessages = messages;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three row kinds times two directions; this must cover every value getItemViewType
        // returns, which is 0 to 5.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        // The card flag is tested first, so a message carrying both flags shows as a card;
        // anything else, including gift messages, gets a text row.
        int type = message.getBooleanAttribute(Constant.MESSAGE_ATTR_IS_CARD, false) ? TYPE_CARD
                : message.getBooleanAttribute(Constant.MESSAGE_ATTR_IS_COLLECT, false) ? TYPE_COLLECT
                : TYPE_TEXT;
        // Encodes kind and direction together: a received card gives 1*2+1 = 3, and a sent text
        // gives 0*2+0 = 0.
        return type * 2 + (message.direct() == EMMessage.Direct.RECEIVE ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // ListView hands back only a view created for the same view type, so the cast and
        // setUpView rebind a row of the right class and direction.
        if (convertView != null) {
            ((EaseChatRow) convertView).setUpView(message, position);
            return convertView;
        }
        // Dividing by two drops the direction bit and recovers the kind; for example, 3/2 = 1 =
        // TYPE_CARD.
        switch (getItemViewType(position) / 2) {
            case TYPE_CARD:
                return new EaseChatRowCard(mContext, message, position, this);
            case TYPE_COLLECT:
                return new EaseChatRowCollect(mContext, message, position, this);
            default:
                return new ChatRowText(mContext, message, position, this);
        }
    }
}
