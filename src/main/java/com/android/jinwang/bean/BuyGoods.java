/*
 * Wraps one cart_id String, whereas CartData.CartGoods stores cart_id as an int.
 */
package com.android.jinwang.bean;

public class BuyGoods {
    private String cart_id;

    public String getCart_id() {
        return cart_id;
    }
}
