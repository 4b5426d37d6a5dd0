/*
 * Maps shop-side order tabs to display names and string codes "0" to "8", plus All, which has no
 * numeric code, and resolves a code back to its name by linear scan.
 */
package com.android.jinwang.enumerate;

import java.util.ArrayList;
import java.util.List;

public enum ShopOrderStatus {
    All("我的订单",""),
    WAIT_PAY("待付款", "0"),
    WAIT_DELIVER("待发货", "1"),
    /**
     * Codes "2" and "3" keep the same constant names as OrderStatus but have different display
     * names here.
     */
    WAIT_DELIVERY("已发货", "2"),
    FINISH("已收货", "3"),
    EVALUATED("已完成", "4"),
    ALL_ORDER("全部订单", "5"),
    REFUNDING("退款中", "6"),
    ALL_REFUND("全部退款", "7"),
    ON_WAY_MONEY("在途货款", "8");

    // 成员变量
    private String mStatusName;
    private String nStatusValue;

    // 构造方法
    private ShopOrderStatus(String value, String text) {
        this.mStatusName = value;
        this.nStatusValue = text;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String strName) {
        this.mStatusName = strName;
    }

    public String getValue() {
        return nStatusValue;
    }

    /**
     * Changes the shared constant for every caller in the process.
     */
    public void setValue(String value) {
        this.nStatusValue = value;
    }

    public static List<ShopOrderStatus> toList() {
        ShopOrderStatus[] distances = ShopOrderStatus.values();
        List<ShopOrderStatus> listDistances = new ArrayList<>();

        for (int i = 0; i < distances.length; i++) {
            listDistances.add(distances[i]);
        }
        return listDistances;
    }

    /**
     * Matching uses equals in declaration order, so "8" gives ON_WAY_MONEY's name; a null or
     * unknown id returns an empty string.
     */
    public static String getNameById(String id) {
        List<ShopOrderStatus> list = toList();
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
