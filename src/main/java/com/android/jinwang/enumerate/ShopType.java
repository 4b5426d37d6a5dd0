package com.android.jinwang.enumerate;

/**
 * Shop kinds of the shop-dynamics board. The value is sent as shop_type and as the parent_id of
 * the kind's tags.
 */
public enum ShopType {
    MENMIAN("门面", 1),
    COMPANY("公司", 2),
    DIANSHANG("电商", 3),
    XIAOTAN("小摊", 4),
    ZICHAN("资产", 5);

    private String mName;
    private int mValue;

    ShopType(String name, int value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }
}
