/*
 * Sets up the app process at start-up and supplies the network layer's hooks. onCreate loads the
 * cached session through UserHelper first. It then installs fragment navigation, the QR scanner,
 * the sign-in keys and the chat helper, and it skips all of this in the leak-analysis process. On
 * each request, the request hook reads the same UserHelper state and adds session and location
 * fields to form bodies. When the server reports error code 2, the error hook clears that state
 * and opens the login screen.
 */
package com.android.jinwang.base;

import android.app.Activity;

import com.android.commonlibs.core.ActivityManager;
import com.android.commonlibs.core.BaseApplication;
import com.android.commonlibs.net.ApiErrorCallback;
import com.android.commonlibs.net.RequestHandler;
import com.android.jinwang.R;
import com.android.jinwang.chat.DemoHelper;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.umshare.share.ShareInterface;
import com.android.umshare.share.ShareKey;
import com.squareup.leakcanary.LeakCanary;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Must run before any request is sent, because the request hook and UserHelper.isLogin
        // read the static fields it fills from preferences.
        UserHelper.onAppStart();
        fragmentation();
        zxing();
        share();
        DemoHelper.getInstance().init(this);
    }

    /**
     * 扫一扫
     */
    private void zxing() {
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * 初始化三方登录密钥
     */
    private void share() {
        // All four keys are read from string resources and handed to ShareInterface.init, so
        // changing a key means editing the resources.
        ShareKey shareKey = new ShareKey.Builder()
                .qqKey(getContext().getResources().getString(R.string.qq_app_id))//appId
                .qqSecret(getContext().getResources().getString(R.string.qq_app_key))//appKey
                .wxKey(getContext().getResources().getString(R.string.wx_app_id))//appId
                .wxSecret(getContext().getResources().getString(R.string.wx_app_secret))//appSecret
                .build();
        ShareInterface.init(this, shareKey);
    }

    @Override
    public String getBaseUrl() {
        // Uses the jinwang.base_url system property when it is set and the built-in default
        // otherwise; a value set with System.setProperty is seen only by calls made after it.
        return System.getProperty("jinwang.base_url", "http://app.example/");
    }

    @Override
    public RequestHandler getRequestHandler() {
        return new RequestHandler() {
            @Override
            public Request onHttpRequestBefore(Request request) {
                RequestBody body = request.body();
                // Form bodies are rebuilt with the session fields first and the original pairs
                // after them, copied with addEncoded so they are not encoded twice. Example: a
                // logged-in POST of page=1 goes out as user_token, lat, lng, region_id,
                // region_name, then page=1. When logged out, only the original pairs are copied.
                if (body != null && body instanceof FormBody) {
                    FormBody oldFormBody = (FormBody) body;
                    FormBody.Builder newFormBody = new FormBody.Builder();
                    if (UserHelper.isLogin()) {
                        newFormBody.add("user_token", UserHelper.getToken());
                        newFormBody.add("lat", UserHelper.getLat());
                        newFormBody.add("lng", UserHelper.getLng());
                        newFormBody.add("region_id",UserHelper.getCityId());
                        newFormBody.add("region_name",UserHelper.getCity());
                    }
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        newFormBody.addEncoded(oldFormBody.encodedName(i),
                                oldFormBody.encodedValue(i));
                    }
                    // Only the URL, the method and the new body go into the rebuilt request;
                    // headers of the original request are not copied.
                    Request.Builder newRequestBuilder = new Request.Builder();
                    newRequestBuilder.url(request.url());
                    newRequestBuilder.method(request.method(), newFormBody.build());
                    request = newRequestBuilder.build();
                } else if (body != null && !(body instanceof MultipartBody)) {
                    FormBody.Builder newFormBody = new FormBody.Builder();
                    Request.Builder newRequestBuilder = new Request.Builder();
                    if (UserHelper.isLogin()) {
                        newFormBody.add("user_token", UserHelper.getToken());
                        newFormBody.add("lat", UserHelper.getLat());
                        newFormBody.add("lng", UserHelper.getLng());
                        newFormBody.add("region_id",UserHelper.getCityId());
                        newFormBody.add("region_name",UserHelper.getCity());
                    }
                    newRequestBuilder.url(request.url());
                    newRequestBuilder.method(request.method(), newFormBody.build());
                    request = newRequestBuilder.build();
                }
                return request;
            }

            @Override
            public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                return response;
            }
        };
    }

    @Override
    public ApiErrorCallback getApiErrorCallback() {
        return e -> {
            switch (e.getErrorCode()) {
                case 2://token失效
                    UserHelper.loginOut();
                    // Walks the tracked activities from the newest down and finishes each one that
                    // is not a SupportActivity. The first SupportActivity found starts
                    // LoginFragment from its top fragment and ends the walk, so the activities
                    // below it stay open.
                    for (int i = ActivityManager.getInstance().getActivityList().size() - 1; i >= 0; i--) {
                        Activity activity = ActivityManager.getInstance().getActivityList().get(i);
                        if (activity instanceof SupportActivity) {
                            ((SupportFragment) ((SupportActivity) activity).getTopFragment())
                                    .start(LoginFragment.newInstance());
                            break;
                        } else {
                            activity.finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    }

    private void fragmentation() {
        // Turns on the floating stack-view bubble, keeps debug mode off, and only prints
        // exceptions reported by the fragment library.
        Fragmentation.builder()
                // 显示悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出   NONE：隐藏
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .handleException(e -> e.printStackTrace())
                .install();
    }
}
