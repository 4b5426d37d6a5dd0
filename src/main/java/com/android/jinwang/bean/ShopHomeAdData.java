/*
 * Wraps a single ad image string, read through its only getter.
 */
package com.android.jinwang.bean;

public class ShopHomeAdData {
    private String ad_img;

    public String getAd_img() {
        return ad_img;
    }
}
