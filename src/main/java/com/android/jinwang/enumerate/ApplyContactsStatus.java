/*
 * Maps contact-request states to the integer codes returned by getValue; APPLY is 0.
 */
package com.android.jinwang.enumerate;

public enum ApplyContactsStatus {
    ACCEPT(1),
    APPLY(0),
    REJECT(2);

    private int value;

    ApplyContactsStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
