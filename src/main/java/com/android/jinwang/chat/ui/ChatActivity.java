package com.android.jinwang.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.jinwang.R;
import com.hyphenate.easeui.EaseConstant;

/**
 * 聊天页面：单聊（对方的聊天账号）或群聊（群ID），内容由 ChatFragment 显示，
 * 从聊天打开的页面（群资料、用户资料、收藏、充值）也在本页面内显示
 */
public class ChatActivity extends BaseActivity {
    /**
     * The conversation's kind (enumerate.ConversationType value); also set as an int attribute of
     * this name on every message sent from the chat.
     */
    public static final String EXTRA_CONVERSATION_TYPE = "conversation_type";

    public static void start(Context context, String toUserName, int chatType, int conversationType) {
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_USER_ID, toUserName)
                .putExtra(EaseConstant.EXTRA_CHAT_TYPE, chatType)
                .putExtra(EXTRA_CONVERSATION_TYPE, conversationType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.container, ChatFragment.newInstance(getIntent().getExtras()));
        }
    }
}
