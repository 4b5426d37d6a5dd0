/*
 * Creates Retrofit service proxies from the shared RetrofitFactory, using either the
 * Gson-converting instance or the one without a converter.
 */
package com.android.commonlibs.net;

/**
 * 生成api
 */
public class ApiManager {

    public <T> T createApi(Class<T> tClass) {
        return RetrofitFactory.getInstance().createApi(tClass);
    }

    public <T> T createApiUseRetrofit2StringClient(Class<T> tClass) {
        return RetrofitFactory.getInstance().getRetrofit2StringInstance()
                .create(tClass);
    }

}
