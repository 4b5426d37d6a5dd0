package com.android.jinwang.bean;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A shop member: a chat user (username, nickname, avatar) with the shop's member data.
 */
public class ShopUser extends EaseUser {
    private int member_id;
    private int user_rank;
    private int type; // member type
    private String amount; // amount spent in the shop

    public ShopUser(String username) {
        super(username);
    }

    public int getMember_id() {
        return member_id;
    }

    public int getUser_rank() {
        return user_rank;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
