package com.android.jinwang.enumerate;

/**
 * Purpose of an SMS code, sent as "type" to /api/base/sendSms.
 */
public enum VerifyCodeType {
    LOGIN("1"),
    REGISTER("2"),
    FORGET("3");

    private String value;

    VerifyCodeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
