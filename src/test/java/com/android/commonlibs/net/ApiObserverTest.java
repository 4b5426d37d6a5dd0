package com.android.commonlibs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.commonlibs.core.BaseApplication;
import com.android.commonlibs.mvp.BaseContract;
import com.android.commonlibs.rx.RxSchedulersHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The API layer as the screens use it: ApiManager -> Retrofit -> RequestInterceptor -> a local HTTP
 * server, answers through RxSchedulersHelper into ApiObserver, errors through HandleApiError.
 */
@RunWith(RobolectricTestRunner.class)
// RetrofitFactory keeps the first base URL of its class loader: naming a package to instrument gives
// this class a Robolectric sandbox of its own, apart from the tests that use the backend stand-in.
@Config(application = ApiObserverTest.App.class, instrumentedPackages = "com.android.commonlibs.rx")
public class ApiObserverTest {

    /** The server all requests of this JVM go to (RetrofitFactory reads the base URL once). */
    static final MockWebServer SERVER = new MockWebServer();

    public static class App extends BaseApplication {
        final List<ApiErrorException> handled = new ArrayList<>();

        @Override
        public String getBaseUrl() {
            try {
                SERVER.start();
            } catch (IOException | IllegalStateException alreadyStarted) {
                // started by an earlier test of this JVM
            }
            return SERVER.url("/").toString();
        }

        @Override
        public RequestHandler getRequestHandler() {
            return new RequestHandler() {
                @Override
                public Request onHttpRequestBefore(Request request) {
                    return request.newBuilder().header("X-Hook", "before").build();
                }

                @Override
                public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                    return response;
                }
            };
        }

        @Override
        public ApiErrorCallback getApiErrorCallback() {
            return handled::add;
        }
    }

    public static class Item {
        String name;
    }

    interface TestApi {
        @FormUrlEncoded
        @POST("api/test/item")
        Observable<Result<Item>> item(@FieldMap Map<String, Object> params);
    }

    static class Recorder extends ApiObserver<Item> {
        Item data;
        String msg;
        ApiErrorException error;
        int completed;

        @Override
        protected void onApiSuccess(Item data, String msg) {
            this.data = data;
            this.msg = msg;
        }

        @Override
        protected void onApiError(ApiErrorException e) {
            error = e;
            super.onApiError(e);
        }

        @Override
        public void onComplete() {
            completed++;
        }
    }

    private App mApp;

    @Before
    public void setUp() {
        mApp = (App) BaseApplication.getContext();
        while (SERVER.getRequestCount() > 0 && takeRequest() != null) {
            // drop requests left by an earlier test
        }
    }

    private static RecordedRequest takeRequest() {
        try {
            return SERVER.takeRequest(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private Recorder call() {
        Recorder recorder = new Recorder();
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("id", 7);
        new ApiManager().createApi(TestApi.class).item(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(recorder);
        long end = System.currentTimeMillis() + 10000;
        while (recorder.completed == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        return recorder;
    }

    @Test
    public void successHandsDataAndMessageToTheScreen() throws Exception {
        SERVER.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"data\":{\"name\":\"tea\"}}"));
        Recorder r = call();
        assertEquals("tea", r.data.name);
        assertEquals("ok", r.msg);
        assertNull(r.error);
        RecordedRequest request = SERVER.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/api/test/item", request.getPath());
        assertEquals("id=7", request.getBody().readUtf8());
        assertEquals("before", request.getHeader("X-Hook"));
    }

    @Test
    public void errorCodeShowsTheServerMessageAndReachesTheAppCallback() {
        SERVER.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"库存不足\"}"));
        Recorder r = call();
        assertNull(r.data);
        assertEquals(0, r.error.getErrorCode());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mApp.handled.size());
        assertEquals(0, mApp.handled.get(0).getErrorCode());
    }

    @Test
    public void expiredTokenIsHandedOnWithoutAToast() {
        SERVER.enqueue(new MockResponse().setBody("{\"code\":2,\"msg\":\"请重新登录\"}"));
        Recorder r = call();
        assertEquals(ApiErrorCode.AUTH_TIMEOUT, r.error.getErrorCode());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(ApiErrorCode.AUTH_TIMEOUT, mApp.handled.get(0).getErrorCode());
    }

    @Test
    public void httpFailureShowsTheNetworkErrorAndCompletes() {
        SERVER.enqueue(new MockResponse().setResponseCode(500));
        Recorder r = call();
        assertEquals(1, r.completed);
        assertNull(r.data);
        assertEquals(mApp.getString(com.android.commonlibs.R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brokenConnectionShowsTheTimeoutMessage() {
        SERVER.enqueue(new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START));
        Recorder r = call();
        assertEquals(1, r.completed);
        assertEquals(mApp.getString(com.android.commonlibs.R.string.net_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheAppIsTold() {
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = SERVER.getRequestCount();
        Recorder r = call();
        assertTrue(r.completed >= 1);
        assertNull(r.data);
        assertEquals(before, SERVER.getRequestCount());
        assertEquals(ApiErrorCode.NETWORK_ERROR, mApp.handled.get(0).getErrorCode());
    }

    @Test
    public void withoutANetworkTheDialogAndTheLoadingViewAreClosedAgain() {
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> calls = new ArrayList<>();
        BaseContract.IBaseView view = (BaseContract.IBaseView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseContract.IBaseView.class}, (proxy, method, args) -> calls.add(method.getName()));
        Observable.<Result<Item>>never().subscribe(new DialogObserver<Item>(view) {
            @Override
            protected void onApiSuccess(Item data, String msg) {
            }
        });
        Observable.<Result<Item>>never().subscribe(new ProgressObserver<Item>(view) {
            @Override
            protected void onApiSuccess(Item data, String msg) {
            }
        });
        assertEquals(Arrays.asList("showProgressDialog", "dismissProgressDialog", "showLoading", "showContent"), calls);
    }
}
