/*
 * Holds one shop's summary figures: a banner string, all_count and the pending and already_* order
 * counts, in_transit and return counts, and user_money. Every value, counts and money alike, is a
 * String with a plain getter and setter, so callers must parse it before any arithmetic or
 * comparison.
 */
package com.android.jinwang.bean;

public class ShopManagerData {

    /**
     * all_count : 0
     * already_completed_count : 0
     * already_received_count : 0
     * already_shipped_count : 0
     * pending_delivery_count : 0
     * user_money : 0.00
     */

    private String shop_banner;
    /**
     * all_count is stored on its own, and nothing checks that it equals the sum of the other
     * counts.
     */
    private String all_count;
    private String already_completed_count;
    private String already_received_count;
    private String already_shipped_count;
    private String pending_delivery_count; // 待发货
    /**
     * pending_payment_count is not in the sample above and reads null until set.
     */
    private String pending_payment_count;

    /**
     * in_transit has no _count suffix but is a String like the counts and is set apart from
     * already_shipped_count.
     */
    private String in_transit;
    /**
     * user_money is text such as the sample 0.00; as text "10.00" sorts before "9.00", so compare
     * amounts as decimals, for example with BigDecimal.
     */
    private String user_money;
    /**
     * The two return counts are stored apart from each other.
     */
    private String all_return_count; // 已退款
    private String in_return_count; // 退款申请


    /**
     * Returns shop_banner as stored, which is null when it was never set.
     */
    public String getShop_banner() {
        return shop_banner;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getIn_transit() {
        return in_transit;
    }

    public void setIn_transit(String in_transit) {
        this.in_transit = in_transit;
    }

    public String getPending_payment_count() {
        return pending_payment_count;
    }

    public void setPending_payment_count(String pending_payment_count) {
        this.pending_payment_count = pending_payment_count;
    }

    public String getPending_delivery_count() {
        return pending_delivery_count;
    }

    public void setPending_delivery_count(String pending_delivery_count) {
        this.pending_delivery_count = pending_delivery_count;
    }

    public String getAlready_shipped_count() {
        return already_shipped_count;
    }

    public void setAlready_shipped_count(String already_shipped_count) {
        this.already_shipped_count = already_shipped_count;
    }

    public String getAlready_received_count() {
        return already_received_count;
    }

    public void setAlready_received_count(String already_received_count) {
        this.already_received_count = already_received_count;
    }

    public String getAlready_completed_count() {
        return already_completed_count;
    }

    public void setAlready_completed_count(String already_completed_count) {
        this.already_completed_count = already_completed_count;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public String getIn_return_count() {
        return in_return_count;
    }

    public void setIn_return_count(String in_return_count) {
        this.in_return_count = in_return_count;
    }

    public String getAll_return_count() {
        return all_return_count;
    }

    public void setAll_return_count(String all_return_count) {
        this.all_return_count = all_return_count;
    }

}
