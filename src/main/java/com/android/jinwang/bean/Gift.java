/*
 * Describes a gift: its id, name, image and price.
 */
package com.android.jinwang.bean;

public class Gift {
    private int gift_id;
    private String gift_name;
    private String gift_img;
    /**
     * The price is a String, so totals need parsing.
     */
    private String gift_price;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public String getGift_price() {
        return gift_price;
    }
}
