package com.android.jinwang.bean;

public class Gift {
    private int gift_id;

    public int getGift_id() {
        return gift_id;
    }
}
