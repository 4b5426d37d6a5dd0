package com.android.jinwang.bean;

/**
 * Collected goods and shops.
 */
public class Collect {

    public static class CollectGoods {
        private int goods_id;

        public int getGoods_id() {
            return goods_id;
        }
    }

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
