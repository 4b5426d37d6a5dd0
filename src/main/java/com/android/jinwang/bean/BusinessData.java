/*
 * Carries one business listing: its content and images, its tag, the poster's contact details and
 * view statistics; all fields are read-only, and being Serializable it can be passed whole.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A business listing.
 */
public class BusinessData implements Serializable {
    private int business_id;
    /**
     * Two tag ids are kept but only one tag_name, so only one of the two tags has its name carried
     * here.
     */
    private int tag_id1;
    private int tag_id2;
    private String tag_name;
    private String business_title;
    private String business_content;
    private List<String> imgs;
    /**
     * The poster's id, phone, nickname, portrait and rank are copied into each listing rather than
     * referenced.
     */
    private int user_id;
    private String user_phone;
    private String user_nickname;
    private String user_portrait;
    private int user_rank;
    private String time;
    /**
     * Kept as text, not a number, so sorting by distance needs parsing.
     */
    private String distance;
    /**
     * An int here, while comment_num below and see_num in CarData are Strings.
     */
    private int see_num;
    private String comment_num;

    public int getBusiness_id() {
        return business_id;
    }

    public int getTag_id1() {
        return tag_id1;
    }

    public int getTag_id2() {
        return tag_id2;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getBusiness_title() {
        return business_title;
    }

    public String getBusiness_content() {
        return business_content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public int getUser_rank() {
        return user_rank;
    }

    public String getTime() {
        return time;
    }

    public String getDistance() {
        return distance;
    }

    public int getSee_num() {
        return see_num;
    }

    public String getComment_num() {
        return comment_num;
    }
}
