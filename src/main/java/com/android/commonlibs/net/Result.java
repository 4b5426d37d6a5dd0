package com.android.commonlibs.net;

/**
 * Envelope of every API answer: {"code": ..., "msg": ..., "data": ...}. Code 1 means success.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == ApiErrorCode.SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
