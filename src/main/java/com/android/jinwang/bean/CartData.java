/*
 * Groups one shop's cart lines under its id and name; CartGoods holds each line, and its quantity
 * and check state are the only values that can be changed in place.
 */
package com.android.jinwang.bean;

import java.util.List;

/**
 * One shop's lines in the cart.
 */
public class CartData {
    private int shop_id;
    private String shop_name;
    /**
     * Null unless filled from outside; no empty list is created by default.
     */
    private List<CartGoods> list;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<CartGoods> getList() {
        return list;
    }

    /**
     * A single cart line; cart_id is an int here, while BuyGoods carries it as a String.
     */
    public static class CartGoods {
        private int cart_id;
        private String goods_name; // "goods name-spec name"
        private String goods_img1;
        /**
         * A double, unlike the String prices in Collect and GoodsInfo.
         */
        private double current_price;
        private int num;
        /**
         * No other field depends on this flag, so toggling it changes nothing else on the line.
         */
        private boolean is_select;

        public int getCart_id() {
            return cart_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img1() {
            return goods_img1;
        }

        public double getCurrent_price() {
            return current_price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Named is_select() rather than isIs_select() as in CouponData and EditGoodsSpec, so code
         * that looks up getters by name must use this form.
         */
        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
