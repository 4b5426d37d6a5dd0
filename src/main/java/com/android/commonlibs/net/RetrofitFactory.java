/*
 * Singleton that owns two Retrofit instances aimed at the application's base URL, both with
 * RxJava2 call adapters. Each uses an OkHttp client with 10-second connect, read and write
 * timeouts and an interceptor built from the application's RequestHandler. The Gson instance is
 * built in the constructor on first getInstance. The converter-less one is built on the first
 * getRetrofit2StringInstance call. Both read BaseApplication's context, so the base URL and
 * handler must be ready before first use.
 */
package com.android.commonlibs.net;

import com.android.commonlibs.core.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络框架工厂类
 */
class RetrofitFactory {

    // 超时时间
    private static final int TIME_OUT = 10;

    private static Retrofit mRetrofit;
    /**
     * Has no converter, so its service methods can only use body types Retrofit handles itself,
     * such as ResponseBody.
     */
    private static Retrofit mRetrofit2String;

    private RetrofitFactory() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getContext().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(initClient())
                .build();
    }

    /**
     * Called once per Retrofit instance, so the two instances get separate clients and connection
     * pools.
     */
    private OkHttpClient initClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(BaseApplication.getContext().getRequestHandler()))
                .build();
    }

    private Interceptor initInterceptor() {
        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    static RetrofitFactory getInstance() {
        return InstanceHolder.sRetrofitFactory;
    }

    Retrofit getRetrofit2StringInstance() {
        if (mRetrofit2String == null) {
            mRetrofit2String = initRetrofitToString();
        }
        return mRetrofit2String;
    }


    private Retrofit initRetrofitToString() {
        return new Retrofit.Builder()
                .baseUrl(BaseApplication.getContext().getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(initClient())
                .build();
    }


    <T> T createApi(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    /**
     * 静态内部类单例设计模式
     */
    private static class InstanceHolder {
        /**
         * Built by the JVM when InstanceHolder is first touched, under class-initialisation
         * locking, so only one instance ever exists.
         */
        static RetrofitFactory sRetrofitFactory = new RetrofitFactory();
    }
}
