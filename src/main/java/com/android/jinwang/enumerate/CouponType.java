/*
 * Pairs each coupon kind with a display name and an integer code, and turns a code back into its
 * name by scanning the constants in declaration order.
 */
package com.android.jinwang.enumerate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum CouponType {
    COUPON_MONEY("抵扣券", 0),
    COUPON_ENOUGH_REDUCE("满减券 ", 1),
    COUPON_FREE_FREIGHT("包邮券", 2),
    COUPON_DISCOUNT("折扣券", 3),;

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private CouponType(String name, int value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String strName) {
        this.mStatusName = strName;
    }

    public int getValue() {
        return mStatusValue;
    }

    /**
     * Enum constants are single shared instances, so these setters change the name or code seen by
     * every caller for the rest of the process.
     */
    public void setValue(int value) {
        this.mStatusValue = value;
    }

    public static List<CouponType> toList() {
        CouponType[] distances = CouponType.values();
        List<CouponType> listDistances = new ArrayList<>();

        listDistances.addAll(Arrays.asList(distances));
        return listDistances;
    }

    /**
     * Returns the name of the first constant whose code equals id, e.g. 3 gives COUPON_DISCOUNT's
     * name; an unmatched id returns an empty string.
     */
    public static String getNameById(int id) {
        List<CouponType> list = toList();
        String strName = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == id) {
                strName = list.get(i).getName();
                break;
            }
        }
        return strName;
    }
}
