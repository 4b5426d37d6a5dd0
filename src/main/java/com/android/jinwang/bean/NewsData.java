/*
 * Describes one news item with its tag, title, content, source name, images, counters and the
 * user's collect flag; all fields are read-only and the object is Serializable.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A local news item.
 */
public class NewsData implements Serializable {
    private int news_id;
    private int tag_id;
    private String tag_name;
    private String news_title;
    private String news_content;
    private String media_name;
    /**
     * Null unless filled from outside.
     */
    private List<String> imgs;
    /**
     * See, share and comment counts are Strings, so arithmetic needs parsing.
     */
    private String see_num;
    private String share_num;
    private String comment_num;
    /**
     * An int flag with no setter, so collecting or uncollecting does not change it on this object.
     */
    private int is_collect;

    public int getNews_id() {
        return news_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getMedia_name() {
        return media_name;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getSee_num() {
        return see_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public int getIs_collect() {
        return is_collect;
    }
}
