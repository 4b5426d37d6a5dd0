/*
 * AUTH_TIMEOUT suppresses the toast in HandleApiError; ApiObserver raises NETWORK_ERROR itself
 * when offline.
 */
package com.android.commonlibs.net;

/**
 * 错误码
 */

public interface ApiErrorCode {

    int SUCCESS_CODE = 1;

    int AUTH_TIMEOUT = 2;

    int NETWORK_ERROR = 10001;
}
