/*
 * Holds the login session and the chosen location in static fields that mirror values kept by
 * PrefereUtils, and the request hook in BaseApp reads them on every request. onAppStart must run
 * first to load the fields. Each save method writes preferences and then the field, and each
 * getter reloads from preferences only while its field is empty. The full user record is kept
 * apart, in a disk cache under the key user_info.
 */
package com.android.jinwang.base;

import android.text.TextUtils;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.utils.PrefereUtils;

/**
 * 用户信息保存.取出 和用户登出处理操作
 */
public class UserHelper {

    private static boolean sLogin;
    private static String sToken;
    private static String sLat;
    private static String sLng;
    private static String sCity;
    private static String sCityId;

    static void onAppStart() {
        sLogin = PrefereUtils.getInstance().isLogin();
        sToken = PrefereUtils.getInstance().getToken();
        sLat = PrefereUtils.getInstance().getLatitude();
        sLng = PrefereUtils.getInstance().getLongitude();
        sCity = PrefereUtils.getInstance().getCity();
        sCityId = PrefereUtils.getInstance().getCityId();
    }

    public static boolean isLogin() {
        // Both the flag and a non-empty token are required, so a stored flag with an empty token
        // counts as logged out.
        return sLogin && !TextUtils.isEmpty(sToken);
    }

    public static void login(String user_token) {
        PrefereUtils.getInstance().fixLoginStatus(true);
        sLogin = true;
        PrefereUtils.getInstance().saveToken(user_token);
        sToken = user_token;
    }

    public static String getToken() {
        // While the cached token is empty, each call rereads preferences; after loginOut the
        // stored token is also empty, so every call rereads it.
        if (!TextUtils.isEmpty(sToken)) {
            return sToken;
        }
        sToken = PrefereUtils.getInstance().getToken();
        return sToken;
    }

    public static void saveLat(String lat) {
        PrefereUtils.getInstance().saveLatitude(lat);
        sLat = lat;
    }

    public static String getLat() {
        if (!TextUtils.isEmpty(sLat)) {
            return sLat;
        }
        sLat = PrefereUtils.getInstance().getLatitude();
        return sLat;
    }

    public static void saveLng(String lng) {
        PrefereUtils.getInstance().saveLongitude(lng);
        sLng =lng;
    }

    public static String getLng() {
        if (!TextUtils.isEmpty(sLng)) {
            return sLng;
        }
        sLng = PrefereUtils.getInstance().getLongitude();
        return sLng;
    }

    public static void saveCity(String city) {
        PrefereUtils.getInstance().saveCity(city);
        sCity = city;
    }

    public static String getCity() {
        if (!TextUtils.isEmpty(sCity)) {
            return sCity;
        }
        sCity = PrefereUtils.getInstance().getCity();
        return sCity;
    }

    public static void saveCityId(String cityId) {
        PrefereUtils.getInstance().saveCityId(cityId);
        sCityId = cityId;
    }

    public static String getCityId() {
        if (!TextUtils.isEmpty(sCityId)){
            return sCityId;
        }
        sCityId = PrefereUtils.getInstance().getCityId();
        return sCityId;
    }


    /**
     * 用户信息
     */
    public static UserInfo getUserInfo() {
        // Returns null when logged out, even if a record is still in the disk cache.
        if (!isLogin()) {
            return null;
        }
        return (UserInfo) DiskLruCacheHelper.get(BaseApp.getContext())
                .getAsSerializable("user_info");
    }

    public static void saveUserInfo(UserInfo user_info) {
        if (user_info != null) {
            // Also stores the user id as text, so id 42 is saved as "42". A null record leaves the
            // stored id alone but still overwrites the cached record with null.
            PrefereUtils.getInstance().saveUid(user_info.getUser_id() + "");
        }
        DiskLruCacheHelper.get(BaseApp.getContext())
                .put("user_info", user_info);
    }

    /**
     * 登出
     */
    public static void loginOut() {
        // Clears the flag and the token both in preferences and in memory, so isLogin returns
        // false at once for the request hook. It then blanks the saved phone, id and password,
        // drops the cached user record and logs out of chat.
        PrefereUtils.getInstance().fixLoginStatus(false);
        sLogin = false;
        PrefereUtils.getInstance().saveToken("");
        sToken = "";
        PrefereUtils.getInstance().saveLastPhone("");
        PrefereUtils.getInstance().saveUid("");
        PrefereUtils.getInstance().savePassword("");
        saveUserInfo(null);
        EmUtils.loginOutEm();
    }
}
