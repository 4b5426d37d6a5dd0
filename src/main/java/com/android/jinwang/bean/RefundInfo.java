/*
 * Describes a refund request on an order: type and status codes, amount, reason and explanation, a
 * message, images and the return waybill number.
 */
package com.android.jinwang.bean;

/**
 * A refund request.
 */
public class RefundInfo {
    private int return_id;
    private int order_id;
    private int type; // RefundType
    private int return_status; // RefundStatus
    /**
     * A String, so it needs parsing before arithmetic.
     */
    private String money;
    private String reason;
    private String explain;
    private String message;
    /**
     * Split on commas to get the urls; for example "a,b" gives two entries.
     */
    private String imgs; // comma-separated
    private String express_sn;
    private String create_time;

    public int getReturn_id() {
        return return_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public int getReturn_status() {
        return return_status;
    }

    public String getMoney() {
        return money;
    }

    public String getReason() {
        return reason;
    }

    public String getExplain() {
        return explain;
    }

    public String getMessage() {
        return message;
    }

    public String getImgs() {
        return imgs;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public String getCreate_time() {
        return create_time;
    }
}
