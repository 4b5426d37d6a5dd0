/*
 * Holds two nested shapes, one for collected goods and one for collected shops; the outer class
 * has no fields and only serves as a namespace.
 */
package com.android.jinwang.bean;

/**
 * Collected goods and shops.
 */
public class Collect {

    /**
     * A String price here, while cart lines use a double, so the two are not directly comparable.
     */
    public static class CollectGoods {
        private int goods_id;
        private String goods_name;
        private String goods_img1;
        private String current_price;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img1() {
            return goods_img1;
        }

        public String getCurrent_price() {
            return current_price;
        }
    }

    /**
     * The shop's banner image is its only picture; no logo field is kept.
     */
    public static class CollectShop {
        private int shop_id;
        private String shop_name;
        private String shop_banner;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_banner() {
            return shop_banner;
        }
    }
}
