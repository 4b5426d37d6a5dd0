/*
 * Renders a chat row that shows a shared user card. It picks the received or sent layout by
 * message direction, looks up the avatar and two text views, then fills them from a JSON user
 * record stored in a message attribute. The base row drives the order: onInflateView must run
 * before onFindViewById, and the fields found there must be set before onSetUpView reads them.
 */
package com.android.jinwang.chat.widget.customrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.chat.Constant;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowCard extends EaseChatRow {
    private ImageView mCardAvatar;
    private TextView mCardUserName;
    private TextView mCardUserNick;

    public EaseChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() ==
                EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_card : R.layout.chat_row_send_card, this);
    }

    @Override
    protected void onFindViewById() {
        mCardAvatar = (ImageView) findViewById(R.id.iv_user_avatar);
        mCardUserName = (TextView) findViewById(R.id.tv_user_name);
        mCardUserNick = (TextView) findViewById(R.id.tv_user_nick);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        // A missing attribute falls back to the empty string, which Gson parses to null, so the
        // row keeps its layout defaults.
        String cardData = message.getStringAttribute(Constant.MESSAGE_EXTRA_CARD_DATA, "");
        EaseUser easeUser = new Gson().fromJson(cardData, EaseUser.class);
        if (easeUser != null) {
            MineBindingAdapter.loadImage(mCardAvatar, easeUser.getAvatar());
            mCardUserName.setText("姓名：" + easeUser.getUser_truename());
            mCardUserNick.setText("昵称：" + easeUser.getNickname());
        }
    }
}
