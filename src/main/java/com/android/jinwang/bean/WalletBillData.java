/*
 * Holds one bill's int id along with its amount, description, date and time as strings, plus a
 * month string. Only the month has a setter, so it can be filled in after the rest of the bill has
 * been built.
 */
package com.android.jinwang.bean;

/**
 * A wallet bill.
 */
public class WalletBillData {
    private int bill_id;
    private String money;
    private String desc;
    private String date;
    private String time;
    private String yyyyMMdate; // month, set from the list's month key

    public int getBill_id() {
        return bill_id;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getYyyyMMdate() {
        return yyyyMMdate;
    }

    public void setYyyyMMdate(String yyyyMMdate) {
        this.yyyyMMdate = yyyyMMdate;
    }
}
