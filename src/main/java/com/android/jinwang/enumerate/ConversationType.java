package com.android.jinwang.enumerate;

/**
 * Kind of a one-to-one conversation, passed to the chat screen. Codes follow the chat tabs:
 * friends, customers, businessmen, passers-by.
 */
public enum ConversationType {
    FRIENDS(0),
    CUSTOMER(1),
    SHOPS(2),
    STRANGER(3);

    private int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
