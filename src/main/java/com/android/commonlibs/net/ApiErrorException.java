/*
 * Checked exception pairing an error code with an optional message; HandleApiError switches on the
 * code and toasts the message.
 */
package com.android.commonlibs.net;

/**
 * api error
 */
public class ApiErrorException extends Exception {

    private int errorCode;


    public ApiErrorException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ApiErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
