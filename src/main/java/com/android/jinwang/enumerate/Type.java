package com.android.jinwang.enumerate;

/**
 * Yes flag as the server sends it (for example an address's is_default).
 */
public enum Type {
    YES(1);

    private int value;

    Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
