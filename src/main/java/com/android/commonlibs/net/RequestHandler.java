/*
 * Application hooks passed to RequestInterceptor: one returns the Request to send, the other
 * returns a Response.
 */
package com.android.commonlibs.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {

    Request onHttpRequestBefore(Request request);

    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

}
