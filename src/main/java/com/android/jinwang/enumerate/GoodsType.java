/*
 * Pairs each goods kind with an integer code: SERVER 0, GOODS 1.
 */
package com.android.jinwang.enumerate;

public enum GoodsType {
    SERVER(0),
    GOODS(1);

    private int value;

    GoodsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
