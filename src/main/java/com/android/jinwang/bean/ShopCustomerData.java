package com.android.jinwang.bean;

/**
 * A shop's customer.
 */
public class ShopCustomerData {
    private int user_rank;

    public int getUser_rank() {
        return user_rank;
    }
}
