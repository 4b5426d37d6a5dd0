/*
 * Holds one account attached to a shop: user id, phone, portrait and real name, all read-only
 * through getters.
 */
package com.android.jinwang.bean;

/**
 * A shop's service, staff or salesman account.
 */
public class ShopMgrId {
    private int user_id;
    private String user_phone;
    private String user_portrait;
    private String user_truename;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getUser_truename() {
        return user_truename;
    }
}
