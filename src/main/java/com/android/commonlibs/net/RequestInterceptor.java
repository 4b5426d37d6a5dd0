package com.android.commonlibs.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets the application rewrite each request before it is sent and look at each answer body.
 */
class RequestInterceptor implements Interceptor {

    private final RequestHandler mRequestHandler;

    RequestInterceptor(RequestHandler requestHandler) {
        this.mRequestHandler = requestHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mRequestHandler == null) {
            return chain.proceed(request);
        }
        request = mRequestHandler.onHttpRequestBefore(request);
        Response response = chain.proceed(request);

        String httpResult = null;
        ResponseBody body = response.body();
        if (body != null) {
            // Reading the body consumes it, so the response is rebuilt around the text read.
            MediaType contentType = body.contentType();
            httpResult = body.string();
            response = response.newBuilder()
                    .body(ResponseBody.create(contentType, httpResult))
                    .build();
        }
        return mRequestHandler.onHttpResultResponse(httpResult, chain, response);
    }
}
