/*
 * Describes an order awaiting confirmation: one delivery address and, for each shop, its goods,
 * amounts, usable coupons and the buyer's remark.
 */
package com.android.jinwang.bean;

import java.util.List;

/**
 * An order to confirm, grouped by shop.
 */
public class ConfirmOrder {
    /**
     * Null unless filled from outside, so an order with no address must be handled by the reader.
     */
    private Address address;
    private List<CartShop> list;

    public Address getAddress() {
        return address;
    }

    public List<CartShop> getList() {
        return list;
    }

    /**
     * One shop's part of the order; the remark is the only field with a setter, so it is the one
     * value edited before submitting.
     */
    public static class CartShop {
        private int shop_id;
        private String shop_name;
        /**
         * The three amounts are separate doubles; nothing here derives one from another, so
         * picking a coupon does not update order_amount, and CouponData carries its own
         * order_amount for that case.
         */
        private double goods_amount;
        private double shipping_fee;
        private double order_amount;
        private List<CouponData> coupon; // coupons usable for this shop
        /**
         * Null until set, either from outside or through setRemark.
         */
        private String remark;
        private List<CartShopGoods> list;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public double getGoods_amount() {
            return goods_amount;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public List<CouponData> getCoupon() {
            return coupon;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<CartShopGoods> getList() {
            return list;
        }

        /**
         * Keeps the spec name apart from the goods name, whereas CartData.CartGoods joins them in
         * goods_name.
         */
        public static class CartShopGoods {
            private int cart_id;
            private String goods_name;
            private String goods_img1;
            private String spec_name;
            private double current_price;
            private int num;

            public int getCart_id() {
                return cart_id;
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

            public double getCurrent_price() {
                return current_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
