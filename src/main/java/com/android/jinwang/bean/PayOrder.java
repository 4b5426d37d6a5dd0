/*
 * Wraps one order_id String; Order keeps its order_id as an int.
 */
package com.android.jinwang.bean;

public class PayOrder {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
