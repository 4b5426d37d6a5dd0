/*
 * Lists order states, each with a display name and a string code from "0" to "7" in declaration
 * order, and resolves a code to its name.
 */
package com.android.jinwang.enumerate;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatus {
    WAIT_PAY("待付款", "0"),
    WAIT_DELIVER("待发货", "1"),
    WAIT_DELIVERY("待收货", "2"),
    FINISH("待评价", "3"),
    EVALUATED("已完成", "4"),
    REFUND("退货申请", "5"),
    REFUNDING("退货中", "6"),
    REFUNDED("退货完成", "7");

    // 成员变量
    private String mStatusName;
    private String nStatusValue;

    // 构造方法
    private OrderStatus(String value, String text) {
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
     * Setters change the single shared constant, so every later getNameById call sees the new name
     * or code.
     */
    public void setValue(String value) {
        this.nStatusValue = value;
    }

    public static List<OrderStatus> toList() {
        OrderStatus[] distances = OrderStatus.values();
        List<OrderStatus> listDistances = new ArrayList<>();

        for (int i = 0; i < distances.length; i++) {
            listDistances.add(distances[i]);
        }
        return listDistances;
    }

    /**
     * Linear scan over toList; a matching code such as "6" returns REFUNDING's name, and no match
     * or a null id returns an empty string.
     */
    public static String getNameById(String id) {
        List<OrderStatus> list = toList();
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
