package com.android.jinwang.bean;

/**
 * Upload token and public url prefix for file uploads.
 */
public class QiniuToken {
    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
