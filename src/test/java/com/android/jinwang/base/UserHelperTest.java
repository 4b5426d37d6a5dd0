/*
 * Checks that UserHelper's login token, profile and place values are still there after onAppStart,
 * which each test calls after saving, as if the app had restarted. Also checks how BaseApp's
 * request handler rewrites form posts. The handler is taken from the application context and given
 * built requests directly, so nothing goes over the network.
 */
package com.android.jinwang.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.commonlibs.core.BaseApplication;
import com.android.jinwang.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** The saved login state every [login] job rests on, and the fields BaseApp adds to each form post. */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    @Test
    public void aLoginIsKeptAcrossAStartOfTheApp() {
        UserHelper.login("token-1");
        UserHelper.onAppStart();
        assertTrue(UserHelper.isLogin());
        assertEquals("token-1", UserHelper.getToken());
    }

    @Test
    public void loggingOutForgetsTokenAndProfile() {
        UserHelper.login("token-2");
        UserInfo info = new UserInfo();
        UserHelper.saveUserInfo(info);
        // onAppStart after loginOut means the test checks the state a restart would find, not only
        // what logout left in memory.
        UserHelper.loginOut();
        UserHelper.onAppStart();
        assertFalse(UserHelper.isLogin());
        assertNull(UserHelper.getUserInfo());
    }

    @Test
    public void eachPlaceValueIsSavedUnderItsOwnName() {
        // All four place values, latitude and longitude included, are saved as strings and must
        // read back unchanged.
        UserHelper.saveLat("30.27");
        UserHelper.saveLng("120.15");
        UserHelper.saveCity("杭州");
        UserHelper.saveCityId("330100");
        UserHelper.onAppStart();
        assertEquals("30.27", UserHelper.getLat());
        assertEquals("120.15", UserHelper.getLng());
        assertEquals("杭州", UserHelper.getCity());
        assertEquals("330100", UserHelper.getCityId());
    }

    @Test
    public void formPostsCarryTheTokenAndPlaceOnlyWhenLoggedIn() throws IOException {
        Request form = new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("page", "1").build()).build();
        // While logged out the handler leaves the form alone, so the body is still just page=1.
        assertEquals("page=1", body(handle(form)));

        UserHelper.login("token-3");
        UserHelper.saveCity("杭州");
        String sent = body(handle(form));
        // Once logged in, the token and the four place fields come before the form's own fields,
        // in this order. Latitude, longitude and region id are empty here because this test never
        // saved them. The assertion stops at region_name=, so the encoded city value is not
        // compared.
        assertTrue(sent, sent.startsWith("user_token=token-3&lat=&lng=&region_id=&region_name="));
        assertTrue(sent, sent.endsWith("&page=1"));

        RequestBody file = RequestBody.create(MediaType.parse("image/png"), new byte[]{1});
        Request upload = new Request.Builder().url("http://127.0.0.1/").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "a.png", file).build()).build();
        // A multipart upload is left as multipart: the returned request's body is still a
        // MultipartBody.
        assertTrue(handle(upload).body() instanceof MultipartBody);
    }

    private static Request handle(Request request) {
        // onHttpRequestBefore is called directly, and the request it returns is the one the
        // assertions read.
        return ((BaseApp) BaseApplication.getContext()).getRequestHandler().onHttpRequestBefore(request);
    }

    private static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        // writeTo serialises the body as it would go on the wire, so the string shows field order
        // and URL encoding.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }
}
