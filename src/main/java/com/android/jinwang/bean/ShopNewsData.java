/*
 * Holds one article: id, title, content, image list, creation time string and view count. It
 * implements Serializable, but because imgs is typed only as List, serialization works only if the
 * list stored there is itself Serializable.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A mall article.
 */
public class ShopNewsData implements Serializable {
    private int article_id;
    private String article_title;
    private String article_content;
    private List<String> imgs;
    private String create_time;
    private int see_num;

    public int getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_content() {
        return article_content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getSee_num() {
        return see_num;
    }
}
