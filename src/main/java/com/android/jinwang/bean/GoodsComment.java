/*
 * Describes one goods review, with an anonymity flag, reviewer details, text, a creation time in
 * seconds and up to four image slots.
 */
package com.android.jinwang.bean;

/**
 * A goods review.
 */
public class GoodsComment {
    /**
     * An int flag; the class does not say which value hides the reviewer.
     */
    private int anonymous;
    private String user_name;
    private String user_portrait;
    private String content;
    /**
     * Multiply by 1000 before passing it to java.util.Date; for example, 1,000 s becomes 1,000,000
     * ms.
     */
    private long create_time; // seconds
    /**
     * Four fixed slots rather than a list, so any of them may be null when fewer images exist.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;

    public int getAnonymous() {
        return anonymous;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }
}
