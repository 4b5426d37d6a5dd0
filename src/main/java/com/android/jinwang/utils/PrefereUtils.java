/*
 * Wraps one SharedPreferences file, "jinwang_prefs", with a getter and setter pair per setting.
 * Strings default to "" and the login flag defaults to false. Writes go through apply(), which
 * updates memory at once and saves to disk in the background. The password is never stored as
 * typed, only as the salted hash built by hash().
 */
package com.android.jinwang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.commonlibs.core.BaseApplication;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app's saved settings: login state, token, last login phone, a hash of its password, user id
 * and the location sent with every request. Strings read "" when never saved.
 */
public class PrefereUtils {
    private static final String PREFS_NAME = "jinwang_prefs";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_LAST_PHONE = "last_phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_UID = "uid";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_CITY = "city";
    private static final String KEY_CITY_ID = "city_id";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PrefereUtils sInstance = new PrefereUtils();

    private PrefereUtils() {
    }

    public static PrefereUtils getInstance() {
        return sInstance;
    }

    // Looked up on every call, so the prefs always belong to the running application.
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A key that was never saved reads as "", not null.
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() returns before the disk write finishes, but a read right after it already sees
        // the new value.
        prefs().edit().putString(key, value).apply();
    }

    public boolean isLogin() {
        return prefs().getBoolean(KEY_LOGIN, false);
    }

    /**
     * Stores only the flag; the token and other values are left as they were.
     */
    public void fixLoginStatus(boolean login) {
        prefs().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getLastPhone() {
        return getString(KEY_LAST_PHONE);
    }

    public void saveLastPhone(String phone) {
        putString(KEY_LAST_PHONE, phone);
    }

    /** Kept only as a salted PBKDF2 hash ("salt:hash", Base64), never as typed; "" clears it. */
    public void savePassword(String password) {
        // A null password throws NullPointerException at isEmpty.
        putString(KEY_PASSWORD, password.isEmpty() ? "" : hash(password));
    }

    private static String hash(String password) {
        // A fresh 16-byte salt on each call means saving the same password twice stores different
        // strings. Any check has to re-derive the hash with the salt stored before ':'.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations and a 256-bit key give a 32-byte hash. With NO_WRAP Base64 the
            // 16-byte salt takes 24 characters and the hash 44, so the stored value is 69
            // characters long.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A device lacking the algorithm fails with an unchecked exception instead of saving
            // an unhashed password.
            throw new IllegalStateException(e);
        }
    }

    public void saveUid(String uid) {
        putString(KEY_UID, uid);
    }

    /**
     * Location values are stored and returned as plain strings, with no parsing.
     */
    public String getLatitude() {
        return getString(KEY_LATITUDE);
    }

    public void saveLatitude(String latitude) {
        putString(KEY_LATITUDE, latitude);
    }

    public String getLongitude() {
        return getString(KEY_LONGITUDE);
    }

    public void saveLongitude(String longitude) {
        putString(KEY_LONGITUDE, longitude);
    }

    public String getCity() {
        return getString(KEY_CITY);
    }

    public void saveCity(String city) {
        putString(KEY_CITY, city);
    }

    public String getCityId() {
        return getString(KEY_CITY_ID);
    }

    public void saveCityId(String cityId) {
        putString(KEY_CITY_ID, cityId);
    }
}
