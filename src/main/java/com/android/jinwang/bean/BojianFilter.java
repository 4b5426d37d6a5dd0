/*
 * Serializable set of public filter fields: user_sex starts as Sex.ALL, user_active and user_type
 * start at -1, and the rest start null, 0 or false.
 */
package com.android.jinwang.bean;

import com.android.jinwang.enumerate.Sex;

import java.io.Serializable;

public class BojianFilter implements Serializable {

    public String user_age;
    public String user_hobby;
    public String user_occupation;
    public Sex    user_sex    = Sex.ALL;
    public int    user_active = -1;
    public int    region_id;
    public int    user_type   = -1;
    public boolean user_rank;
}
