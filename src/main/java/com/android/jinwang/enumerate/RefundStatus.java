/*
 * Numbers refund stages 0 to 2 in declaration order, read through getStatsu.
 */
package com.android.jinwang.enumerate;

public enum RefundStatus {
    APPLYING(0),
    REFUNDING(1),
    COMPLETE(2);

    private int statsu;
    RefundStatus(int statsu) {
        this.statsu = statsu;
    }

    public int getStatsu() {
        return statsu;
    }
}
