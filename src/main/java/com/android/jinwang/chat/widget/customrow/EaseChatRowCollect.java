/*
 * Renders a chat row for a shared collected post, choosing the received or sent layout by message
 * direction and showing only the post title parsed from a JSON attribute on the message.
 */
package com.android.jinwang.chat.widget.customrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.chat.Constant;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowCollect extends EaseChatRow {
    private TextView mTvTitle;

    public EaseChatRowCollect(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() ==
                EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_collect : R.layout.chat_row_send_collect, this);
    }

    @Override
    protected void onFindViewById() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        // With no attribute, the empty default parses to null and mTvTitle keeps its layout text;
        // a record whose title is null sets empty text.
        String collectData = message.getStringAttribute(Constant.MESSAGE_EXTRA_COLLECT_DATA, "");
        BojianData bojianData = new Gson().fromJson(collectData, BojianData.class);
        if (bojianData != null) {
            mTvTitle.setText(bojianData.getPost_title());
        }
    }
}
