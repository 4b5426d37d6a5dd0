/*
 * Extends Order with the delivery address fields, amount breakdown, times and customer-service
 * info, and inherits Order's status, goods lines and Serializable.
 */
package com.android.jinwang.bean;

/**
 * An order with its delivery and payment details.
 */
public class OrderDetail extends Order {
    private String user_name;
    private String phone;
    /**
     * The same address fields as Address, but flattened into the order.
     */
    private String merger_name;
    private String address_info;
    /**
     * Goods amount and shipping fee are Strings kept next to the inherited order_amount; nothing
     * here sums them.
     */
    private String goods_amount;
    private String shipping_fee;
    private String create_time;
    /**
     * Seconds kept as a String, so it must be parsed and multiplied by 1000 before use with
     * java.util.Date.
     */
    private String pay_time; // seconds
    private String custom_service;

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMerger_name() {
        return merger_name;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getCustom_service() {
        return custom_service;
    }
}
