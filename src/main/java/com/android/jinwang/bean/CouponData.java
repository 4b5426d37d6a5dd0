/*
 * Describes a coupon, the user's claimed copy of it and how it affects an order; the status code,
 * the on-screen selection and an order amount with the coupon applied sit together, and the status
 * code and selection can be changed.
 */
package com.android.jinwang.bean;

/**
 * A coupon.
 */
public class CouponData {
    private int coupon_id;
    private int uc_id; // id of the user's claimed coupon
    private String coupon_name;
    private int coupon_type; // CouponType
    private String coupon_value;
    private int coupon_status; // 0 disabled, 1 enabled
    /**
     * Separate from coupon_status; setCoupon_status does not update this text.
     */
    private String status;
    /**
     * The validity times are Strings, so comparing them with a date needs parsing.
     */
    private String use_start_time;
    private String use_end_time;
    /**
     * A double, while coupon_value is a String.
     */
    private double discount_fee;
    private double order_amount; // order amount with this coupon
    /**
     * Only an on-screen selection flag; nothing else in the class reads it.
     */
    private boolean is_select;

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getUc_id() {
        return uc_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getStatus() {
        return status;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public double getDiscount_fee() {
        return discount_fee;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
