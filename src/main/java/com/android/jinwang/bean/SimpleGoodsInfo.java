/*
 * Holds a short goods record: id, name, original and current price, view and sale counts, score,
 * first image, freight and two distance fields. Each field has one plain getter and setter.
 * Prices, score and freight are Strings, so any math or sorting on them needs parsing first.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so changing the field set changes the computed default
 * and stops older serialized copies from being read back.
 */
public class SimpleGoodsInfo implements Serializable {
    /**
     * goods_id : 4444
     * goods_name : 4fdf
     * original_price : 100.00
     * current_price : 50.00
     * see_num : 0
     * sales_num : 0
     * goods_score : 5
     * goods_img1 :
     * goods_freight : 80.00
     */

    private int goods_id;
    private String goods_name;
    /**
     * Prices are text like the samples 100.00 and 50.00; as Strings "100.00" sorts before "50.00",
     * so compare them as numbers.
     */
    private String original_price;
    private String current_price;
    private int see_num;
    private int    sales_num;
    /**
     * goods_score is a String here, while AddReviewData keeps goods_score as an int.
     */
    private String goods_score;
    private String goods_img1;
    /**
     * goods_freight is separate from current_price, and nothing here adds the two.
     */
    private String goods_freight;
    /**
     * juli is an int while distance is a String; they are set independently and never derived from
     * each other here.
     */
    private int    juli;
    private String distance;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public int getSee_num() {
        return see_num;
    }

    public void setSee_num(int see_num) {
        this.see_num = see_num;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public String getGoods_score() {
        return goods_score;
    }

    public void setGoods_score(String goods_score) {
        this.goods_score = goods_score;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public void setGoods_img1(String goods_img1) {
        this.goods_img1 = goods_img1;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public int getJuli() {
        return juli;
    }

    public void setJuli(int juli) {
        this.juli = juli;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
