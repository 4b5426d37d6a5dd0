/*
 * Builds chat text messages that carry structured payloads, each a fixed label body plus a boolean
 * flag attribute and a JSON data attribute from Constant. Gson turns the payload object into JSON.
 * Receivers test the flag first and then parse the data attribute back into the same type.
 */
package com.android.jinwang.chat;

import com.android.jinwang.bean.BojianData;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 环信消息发送器
 */
public class EmMessageCreator {

    public static EMMessage createCartMessage(EaseUser easeUser, String toChatUsername) {
        //发一条名片消息，名片数据以JSON放在扩展属性中
        EMMessage message = EMMessage.createTxtSendMessage("名片", toChatUsername);
        // Setting the flag to true is what marks the message as a card; without it the message
        // would pass for plain text.
        message.setAttribute(Constant.MESSAGE_ATTR_IS_CARD, true);
        // A fresh Gson serializes every field of the user object under its field name, so renaming
        // a field changes the JSON a receiver parses.
        message.setAttribute(Constant.MESSAGE_EXTRA_CARD_DATA, new Gson().toJson(easeUser));
        return message;
    }

    public static EMMessage createCollectMessage(BojianData bojianData, String toChatUsername) {
        //发一条收藏消息，收藏数据以JSON放在扩展属性中
        EMMessage message = EMMessage.createTxtSendMessage("收藏", toChatUsername);
        // Same pattern as the card message, under the collect keys, so a receiver must check which
        // flag is present before parsing.
        message.setAttribute(Constant.MESSAGE_ATTR_IS_COLLECT, true);
        message.setAttribute(Constant.MESSAGE_EXTRA_COLLECT_DATA, new Gson().toJson(bojianData));
        return message;
    }
}
