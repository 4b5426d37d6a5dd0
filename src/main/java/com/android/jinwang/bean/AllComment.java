/*
 * Holds one comment and the replies under it; the outer comment and each reply both pair
 * comment_type with comment_content, so content is read according to its type code.
 */
package com.android.jinwang.bean;

import java.util.List;

/**
 * A comment with its replies.
 */
public class AllComment {
    private int comment_id;
    private String user_portrait;
    private String user_nickname;
    private int user_rank;
    private String time;
    private String distance;
    /**
     * Only 0 and 1 are described, and nothing here rejects other values, so readers should not
     * assume the code is binary.
     */
    private int comment_type; // 0 text, 1 voice (comment_content is then the clip url)
    private String comment_content;
    /**
     * Never assigned in this class, so it is null unless filled from outside; check for null
     * before iterating.
     */
    private List<ReplyBean> reply;

    public int getComment_id() {
        return comment_id;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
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

    public int getComment_type() {
        return comment_type;
    }

    public String getComment_content() {
        return comment_content;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * A trimmed comment with no id, portrait or time; it keeps the same type and content pair as
     * the outer comment.
     */
    public static class ReplyBean {
        private String user_nickname;
        private int comment_type;
        private String comment_content;

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getComment_type() {
            return comment_type;
        }

        public String getComment_content() {
            return comment_content;
        }
    }
}
