/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of one kind of item (posts, listings, news, dynamics): text or voice
 * (comment_type 0/1, a voice clip's url as content), top-level or replies (parent_id). Answers
 * use the keys of bean.AllComment.
 */
final class Comments {
    static final class Comment {
        int comment_id;
        int target_id;
        int parent_id;
        int user_id;
        int comment_type;
        String comment_content;
        long created;
    }

    private final List<Comment> all = new ArrayList<>();

    int count(int targetId) {
        int n = 0;
        for (Comment c : all) {
            if (c.target_id == targetId) {
                n++;
            }
        }
        return n;
    }

    /**
     * Adds a comment from the request (parent_id, comment_type, comment_content). Answers the new
     * comment, or for a reply the comment replied to with its replies.
     */
    Map<String, Object> post(Req req, Store s, int targetId) {
        Account me = req.login();
        String content = req.need("comment_content", "请输入评论内容");
        int parentId = req.integer("parent_id", 0);
        Comment parent = null;
        if (parentId > 0) {
            parent = find(parentId);
            if (parent == null || parent.target_id != targetId) {
                throw ApiError.fail("评论不存在");
            }
            // a reply to a reply belongs to the top-level comment
            while (parent.parent_id > 0) {
                parent = find(parent.parent_id);
            }
        }
        Comment c = new Comment();
        c.comment_id = s.nextId();
        c.target_id = targetId;
        c.parent_id = parent == null ? 0 : parent.comment_id;
        c.user_id = me.user_id;
        c.comment_type = req.integer("comment_type", 0);
        c.comment_content = content;
        c.created = System.currentTimeMillis();
        all.add(c);
        return view(parent == null ? c : parent, s, me);
    }

    /** The page asked for of the top-level comments, newest first, each with its replies. */
    List<Map<String, Object>> list(Req req, Store s, int targetId) {
        List<Comment> top = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            if (c.target_id == targetId && c.parent_id == 0) {
                top.add(c);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : req.page(top)) {
            out.add(view(c, s, req.user()));
        }
        return out;
    }

    void removeTarget(int targetId) {
        all.removeIf(c -> c.target_id == targetId);
    }

    private Comment find(int id) {
        for (Comment c : all) {
            if (c.comment_id == id) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> view(Comment c, Store s, Account viewer) {
        Account author = s.account(c.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment_id", c.comment_id);
        m.put("user_id", c.user_id);
        m.put("user_portrait", author == null ? null : author.user_portrait);
        m.put("user_nickname", author == null ? "" : author.displayName());
        m.put("user_rank", author == null ? 0 : author.rank());
        m.put("time", Util.time(c.created));
        m.put("distance", Util.distance(viewer, author));
        m.put("comment_type", c.comment_type);
        m.put("comment_content", c.comment_content);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Comment r : all) {
            if (r.parent_id == c.comment_id) {
                Account ra = s.account(r.user_id);
                Map<String, Object> rm = new LinkedHashMap<>();
                rm.put("comment_id", r.comment_id);
                rm.put("user_nickname", ra == null ? "" : ra.displayName());
                rm.put("comment_type", r.comment_type);
                rm.put("comment_content", r.comment_content);
                replies.add(rm);
            }
        }
        m.put("reply", replies);
        return m;
    }
}
