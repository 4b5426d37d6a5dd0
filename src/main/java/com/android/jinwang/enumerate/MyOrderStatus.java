/*
 * Maps the user's order tabs to display names and string status codes, and resolves a code back to
 * its name. All uses code "5", which OrderStatus assigns to a different state.
 */
package com.android.jinwang.enumerate;

import java.util.ArrayList;
import java.util.List;

public enum MyOrderStatus {
    All("我的订单","5"),
    WAIT_PAY("待付款", "0"),
    WAIT_DELIVER("待发货", "1"),
    WAIT_DELIVERY("待收货", "2"),
    FINISH("待评价", "3"),
    EVALUATED("已完成", "4"),
    REFUNDING("退款中", "6");

    // 成员变量
    private String mStatusName;
    private String nStatusValue;

    // 构造方法
    private MyOrderStatus(String value, String text) {
        this.mStatusName = value;
        this.nStatusValue = text;
    }

    public String getName() { return mStatusName; }

    public void setName(String strName) {
        this.mStatusName = strName;
    }

    public String getValue() {
        return nStatusValue;
    }

    /**
     * Setters change the shared enum constant for every caller in the process.
     */
    public void setValue(String value) {
        this.nStatusValue = value;
    }

    public static List<MyOrderStatus> toList() {
        MyOrderStatus[] distances = MyOrderStatus.values();
        List<MyOrderStatus> listDistances = new ArrayList<>();

        for (int i = 0; i < distances.length; i++) {
            listDistances.add(distances[i]);
        }
        return listDistances;
    }

    /**
     * Codes compare with equals in declaration order, so "05" does not match "5"; a null or
     * unknown id yields an empty string.
     */
    public static String getNameById(String id) {
        List<MyOrderStatus> list = toList();
        String strName = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(id)) {
                strName = list.get(i).getName();
                break;
            }
        }
        return strName;
    }

}
