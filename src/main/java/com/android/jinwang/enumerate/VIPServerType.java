package com.android.jinwang.enumerate;

/**
 * service_type of a bought service. VIP and SVIP are the user's membership (they match
 * UserVipType); the SHOP_ types are a shop's yearly service, and a shop's shop_rank holds the
 * type it bought.
 */
public enum VIPServerType {
    VIP("VIP", 1),
    SVIP("SVIP", 2),
    SHOP_PERSONAL_COMMON("个人普通店", 3),
    SHOP_PERSONAL_VIP("个人VIP店", 4),
    SHOP_PERSONAL_SVIP("个人SVIP店", 5),
    SHOP_COMPANY_COMMON("企业普通店", 6),
    SHOP_COMPANY_VIP("企业VIP店", 7),
    SHOP_COMPANY_SVIP("企业SVIP店", 8);

    private String mName;
    private int mValue;

    VIPServerType(String name, int value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown id gives an empty string.
     */
    public static String getNameById(int id) {
        for (VIPServerType type : values()) {
            if (type.getValue() == id) {
                return type.getName();
            }
        }
        return "";
    }
}
