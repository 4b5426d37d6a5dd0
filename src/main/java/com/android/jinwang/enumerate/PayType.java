/*
 * Gives each payment method an integer code; ALIPAY is 0, WECHAT 1, BALANCE 2.
 */
package com.android.jinwang.enumerate;

public enum PayType {
    WECHAT(1),
    ALIPAY(0),
    BALANCE(2);

    private int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
