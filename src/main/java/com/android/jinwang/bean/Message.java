/*
 * Holds one message as a type, content and creation time, all Strings.
 */
package com.android.jinwang.bean;

/**
 * A mall message.
 */
public class Message {
    private String type;
    private String content;
    private String create_time;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
