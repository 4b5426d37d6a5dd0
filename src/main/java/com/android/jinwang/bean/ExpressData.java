/*
 * Holds a courier's type and name as two Strings.
 */
package com.android.jinwang.bean;

/**
 * A courier.
 */
public class ExpressData {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
