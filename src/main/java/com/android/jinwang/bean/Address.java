/*
 * Holds one saved delivery address as read-only fields; nothing in the class assigns them, so they
 * keep Java defaults (0 or null) unless filled by reflection, and being Serializable it can travel
 * whole, as ConfirmOrder does when it holds one.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class Address implements Serializable {
    private int address_id;
    private String user_name;
    private String phone;
    private int region_id;
    private String merger_name; // province, city and district names
    private String address_info; // street address
    /**
     * An int flag, not a boolean; the class does not say which values count as default.
     */
    private int is_default;

    public int getAddress_id() {
        return address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getMerger_name() {
        return merger_name;
    }

    public String getAddress_info() {
        return address_info;
    }

    public int getIs_default() {
        return is_default;
    }
}
