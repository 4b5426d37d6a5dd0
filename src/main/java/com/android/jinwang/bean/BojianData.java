/*
 * Carries one post with its author, counters and the viewer's praise state; it is Serializable,
 * and the only field the class lets callers change is the praise flag.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A bojian post.
 */
public class BojianData implements Serializable {
    private int post_id;
    private int post_type; // BojianType
    /**
     * Identifies the author; the author's nickname, portrait and rank are copied into this object
     * rather than looked up.
     */
    private int user_id;
    private int user_rank;
    private String post_title;
    private String post_content; // comma-separated image or video urls, or the article html
    /**
     * A separate list from post_content; the class does not keep the two in step.
     */
    private List<String> imgs;
    /**
     * An int flag; setIs_praise is the only setter in the class.
     */
    private int is_praise;
    /**
     * Counts such as this, gift_num and comment_num are Strings, so arithmetic on them needs
     * parsing first.
     */
    private String praise_num;
    private int collection_id;
    private String user_nickname;
    private String user_portrait;
    private String time;
    private String gift_num;
    private String comment_num;

    public int getPost_id() {
        return post_id;
    }

    public int getPost_type() {
        return post_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_rank() {
        return user_rank;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_content() {
        return post_content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getIs_praise() {
        return is_praise;
    }

    /**
     * Changing the flag leaves praise_num as it was, so the count shown is not adjusted here.
     */
    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getTime() {
        return time;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getComment_num() {
        return comment_num;
    }
}
