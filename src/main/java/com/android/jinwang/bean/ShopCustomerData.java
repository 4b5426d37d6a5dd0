/*
 * Holds one customer's rank, portrait, name and phone; nothing in the class writes these fields,
 * which are read only through getters.
 */
package com.android.jinwang.bean;

/**
 * A shop's customer.
 */
public class ShopCustomerData {
    private int user_rank;
    private String user_portrait;
    private String user_name;
    private String user_phone;

    public int getUser_rank() {
        return user_rank;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }
}
