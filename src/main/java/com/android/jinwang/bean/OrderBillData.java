/*
 * Describes one bill entry: its id, amount, creation time and the order it belongs to.
 */
package com.android.jinwang.bean;

/**
 * A shop bill.
 */
public class OrderBillData {
    private int bill_id;
    private String amount;
    private String create_time;
    /**
     * Links the bill to an Order by its int id.
     */
    private int order_id;

    public int getBill_id() {
        return bill_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getOrder_id() {
        return order_id;
    }
}
