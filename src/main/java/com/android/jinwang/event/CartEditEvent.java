package com.android.jinwang.event;

/**
 * Cart change: num 0 means the selection or a quantity changed, 1 that the cart must reload.
 */
public class CartEditEvent {
    private int num;

    public CartEditEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
