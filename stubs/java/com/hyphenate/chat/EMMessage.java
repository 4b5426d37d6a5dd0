/**
 * Stand-in for the Hyphenate chat SDK's EMMessage (the chat server can't be had): a text message
 * with sender, receiver, time, direction, unread state and extension attributes (String, boolean
 * or int values), sent through EMChatManager.sendMessage.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Direct {
        SEND, RECEIVE
    }

    /**
     * The SDK's ChatType also has ChatRoom, which this stub lacks.
     */
    public enum ChatType {
        Chat, GroupChat
    }

    /**
     * Only TXT in this stub; the SDK's Type also has IMAGE, VIDEO, LOCATION, VOICE, FILE and CMD.
     */
    public enum Type {
        TXT
    }

    /**
     * The SDK's Status also has INPROGRESS; here a sent message goes from CREATE straight to
     * SUCCESS or FAIL.
     */
    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final String msgId;
    String from;
    private final String to;
    private final long msgTime;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    boolean unread;
    Status status = Status.CREATE;
    EMCallBack statusCallback;

    private EMMessage(String msgId, String from, String to, long msgTime, Direct direct, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.direct = direct;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(String.valueOf(NEXT_ID.incrementAndGet()), EMClient.getInstance().getCurrentUser(),
                username, System.currentTimeMillis(), Direct.SEND, new EMTextMessageBody(content));
    }

    /** The receiver's copy of a sent message: same id, time, body and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, from, to, msgTime, Direct.RECEIVE, body);
        copy.chatType = chatType;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        copy.status = Status.SUCCESS;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    /**
     * Always TXT in this stub, unlike the SDK, where the type follows the message body (image,
     * voice, file and others).
     */
    public Type getType() {
        return Type.TXT;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    public Status status() {
        return status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    /** The id of the conversation the message belongs to: the other user, or the group. */
    public String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, int value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute) throws HyphenateException {
        Object value = attributes.get(attribute);
        if (!(value instanceof String)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "no string attribute " + attribute);
        }
        return (String) value;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIntAttribute(String attribute, int defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
