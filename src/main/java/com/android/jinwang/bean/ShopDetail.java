/*
 * Holds the data for one shop's page: name, phone, banners, hours, address, rank, a collect flag
 * and the page's columns as a list of ShopMgrMenu entries.
 */
package com.android.jinwang.bean;

import java.util.List;

/**
 * A shop's page.
 */
public class ShopDetail {
    private String shop_name;
    private String shop_phone;
    /**
     * Several banners share this one string; nothing here splits it on the commas, so every reader
     * has to.
     */
    private String shop_banner; // comma-separated
    private String shop_hours;
    private String shop_address;
    private int shop_rank; // VIPServerType
    private int is_collect;
    private List<ShopMgrMenu> shop_column;

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_banner() {
        return shop_banner;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public String getShop_address() {
        return shop_address;
    }

    public int getShop_rank() {
        return shop_rank;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * The only setter in the class, so is_collect is the one field that can be changed after the
     * object is filled.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<ShopMgrMenu> getShop_column() {
        return shop_column;
    }
}
