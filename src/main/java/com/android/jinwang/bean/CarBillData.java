/*
 * Plain holder for one bill entry: money, description, creation time and yyyyMMdate, all kept as
 * Strings with no parsing or checks.
 */
package com.android.jinwang.bean;

public class CarBillData {
    private String bill_money;
    private String bill_desc;
    private String create_time;
    /**
     * Stored apart from create_time, and nothing here derives one from the other, so the caller
     * must set both.
     */
    private String yyyyMMdate;

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public String getBill_desc() {
        return bill_desc;
    }

    public void setBill_desc(String bill_desc) {
        this.bill_desc = bill_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getYyyyMMdate() {
        return yyyyMMdate;
    }

    public void setYyyyMMdate(String yyyyMMdate) {
        this.yyyyMMdate = yyyyMMdate;
    }
}
