/*
 * Describes an order with its status code, shop, total and goods lines; OrderDetail extends it
 * with delivery and payment fields. Order, its goods lines and its subclass are all Serializable,
 * and the total is the only field with a setter.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order.
 */
public class Order implements Serializable {
    private int order_id;
    private int order_status; // OrderStatus
    private int shop_id;
    private String shop_name;
    /**
     * A String; setOrder_amount replaces it as a whole, and nothing here recomputes it from
     * goods_list.
     */
    private String order_amount;
    /**
     * Null unless filled from outside.
     */
    private List<OrderGoods> goods_list;

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    /**
     * Serializable so goods_list can be serialized with its Order.
     */
    public static class OrderGoods implements Serializable {
        private int goods_id;
        private String goods_name;
        private String goods_img1;
        /**
         * Held apart from goods_name, as in ConfirmOrder.CartShopGoods.
         */
        private String spec_name;
        private String current_price;
        private String original_price;
        private int num;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img1() {
            return goods_img1;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public int getNum() {
            return num;
        }
    }
}
