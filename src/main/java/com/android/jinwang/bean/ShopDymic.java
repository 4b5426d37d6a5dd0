/*
 * Carries one dynamic post: its id, tag, title, text and image list, plus the posting user's id,
 * phone, nickname, portrait and rank, and display values for time, distance, views and comments.
 * Time and distance stay strings, so no parsing or unit conversion happens here. The class
 * implements Serializable, but imgs is declared only as List, so serializing works only when the
 * list object it holds is itself Serializable.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop dynamic.
 */
public class ShopDymic implements Serializable {
    private int dynamic_id;
    private int tag_id;
    private String tag_name;
    private String dynamic_title;
    private String dynamic_content;
    private List<String> imgs;
    private int user_id;
    private String user_phone;
    private String user_nickname;
    private String user_portrait;
    private int user_rank;
    private String time;
    private String distance;
    private int see_num;
    private int comment_num;

    public int getDynamic_id() {
        return dynamic_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getDynamic_title() {
        return dynamic_title;
    }

    public String getDynamic_content() {
        return dynamic_content;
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

    public int getComment_num() {
        return comment_num;
    }
}
