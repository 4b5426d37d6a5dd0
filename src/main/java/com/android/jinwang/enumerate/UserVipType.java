package com.android.jinwang.enumerate;

/**
 * A user's user_rank: 0 for a common user, then the VIP levels bought through the VIP service.
 */
public enum UserVipType {
    COMMON_USRE(0),
    VIP(1),
    SVIP(2);

    private int value;

    UserVipType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
