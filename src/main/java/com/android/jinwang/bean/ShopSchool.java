/*
 * Holds the title and content of one article, both read-only strings.
 */
package com.android.jinwang.bean;

/**
 * A business-school article.
 */
public class ShopSchool {
    private String article_title;
    private String article_content;

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_content() {
        return article_content;
    }
}
