/*
 * Holds one staff member's id, image, number, name, phone, specialty, introduction and status, all
 * read through getters. It implements Serializable, and every field is a primitive or a String, so
 * instances serialize without extra work.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * A shop staff member.
 */
public class StaffData implements Serializable {
    private int staff_id;
    private String user_img;
    private String user_num;
    private String user_name;
    private String user_phone;
    private String user_specialty;
    private String user_introduce;
    private int user_status; // 1 online

    public int getStaff_id() {
        return staff_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_specialty() {
        return user_specialty;
    }

    public String getUser_introduce() {
        return user_introduce;
    }

    public int getUser_status() {
        return user_status;
    }
}
