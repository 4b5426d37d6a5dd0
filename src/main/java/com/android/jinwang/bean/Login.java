/*
 * Holds one user_token String with a getter and no setter.
 */
package com.android.jinwang.bean;

public class Login {
    private String user_token;

    public String getUser_token() {
        return user_token;
    }
}
