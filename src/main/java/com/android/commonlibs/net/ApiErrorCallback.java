/*
 * Hook the application supplies; HandleApiError invokes it for every API error.
 */
package com.android.commonlibs.net;

/**
 * apiError回调
 */
public interface ApiErrorCallback {
    public void onApiErrorHandler(ApiErrorException apiErrorException);
}
