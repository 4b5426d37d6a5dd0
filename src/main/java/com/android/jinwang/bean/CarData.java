/*
 * Carries one freight listing in the same shape as BusinessData, plus a freight type, a position
 * type and a deposit; all fields are read-only and the object is Serializable.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A freight listing.
 */
public class CarData implements Serializable {
    private int freight_id;
    /**
     * As in BusinessData, there are two tag ids but a single tag_name.
     */
    private int tag_id1;
    private int tag_id2;
    private String tag_name;
    private String freight_title;
    private String freight_content;
    /**
     * Plain int codes; nothing in the class keeps them to the documented 0 and 1, so callers
     * should handle other values.
     */
    private int freight_type; // 0 offline, 1 guaranteed
    private int position_type; // 0 fixed, 1 mobile
    /**
     * A String, not a number, so it needs parsing before any arithmetic.
     */
    private String deposit; // deposit
    private List<String> imgs;
    /**
     * The poster's details are copied into each listing, as in BusinessData.
     */
    private int user_id;
    private String user_phone;
    private String user_nickname;
    private String user_portrait;
    private int user_rank;
    private String time;
    private String distance;
    /**
     * A String here, unlike BusinessData, where see_num is an int.
     */
    private String see_num;
    private String comment_num;

    public int getFreight_id() {
        return freight_id;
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

    public String getFreight_title() {
        return freight_title;
    }

    public String getFreight_content() {
        return freight_content;
    }

    public int getFreight_type() {
        return freight_type;
    }

    public int getPosition_type() {
        return position_type;
    }

    public String getDeposit() {
        return deposit;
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

    public String getSee_num() {
        return see_num;
    }

    public String getComment_num() {
        return comment_num;
    }
}
