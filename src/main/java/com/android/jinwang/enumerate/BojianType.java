/*
 * Binds each constant to an integer code through getValue; All uses -1 rather than a non-negative
 * code.
 */
package com.android.jinwang.enumerate;

public enum BojianType {
    KUAIZHAO(0),
    AIPAI(1),
    JIAWEN(2),
    All(-1);

    private int value;

    BojianType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
