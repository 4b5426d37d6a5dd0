/*
 * Groups a nonlocal_price, a shop_tag_num value, a nonlocal_region_id String and a list of
 * TagListData items, each with a plain getter and setter.
 */
package com.android.jinwang.bean;

import java.util.List;

public class ShopSendTag {

    /**
     * Held as a double, so a value like 0.1 is a binary approximation; round it when showing or
     * summing.
     */
    private double           nonlocal_price;
    /**
     * Stored on its own and not kept equal to the size of tag_list.
     */
    private int              shop_tag_num;
    private String           nonlocal_region_id;
    private List<TagListData> tag_list;

    public double getNonlocal_price() {
        return nonlocal_price;
    }

    public void setNonlocal_price(double nonlocal_price) {
        this.nonlocal_price = nonlocal_price;
    }

    public int getShop_tag_num() {
        return shop_tag_num;
    }

    public void setShop_tag_num(int shop_tag_num) {
        this.shop_tag_num = shop_tag_num;
    }

    public String getNonlocal_region_id() {
        return nonlocal_region_id;
    }

    public void setNonlocal_region_id(String nonlocal_region_id) {
        this.nonlocal_region_id = nonlocal_region_id;
    }

    public List<TagListData> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListData> tag_list) {
        this.tag_list = tag_list;
    }
}
