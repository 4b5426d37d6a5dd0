/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BojianApi (posts: snapshot 0 / video 1 / article 2), the user's collections of posts
 * (UserApi collectionList, delCollection), follows, blacklist and one window. Answers use the
 * keys of bean.BojianData. Seed: gifts.json, bojian_config.json.
 */
public final class BojianRoutes {
    static final class Post {
        int post_id;
        int post_type;
        int user_id;
        String post_title;
        String post_content;
        long created;
        int see_num;
        final Set<Integer> praises = new LinkedHashSet<>();
        int gift_num;
        BigDecimal gift_money = BigDecimal.ZERO;
    }

    static final class Collection {
        int collection_id;
        int user_id;
        int post_id;
    }

    private final Store s;
    private final List<Post> posts = new ArrayList<>();
    private final List<Collection> collections = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Comments comments = new Comments();
    private final List<Map<String, Object>> gifts = Seed.list("gifts");

    private BojianRoutes(Backend b) {
        s = b.store();
    }

    static void register(Backend b) {
        BojianRoutes p = new BojianRoutes(b);
        b.share("bojian", p);
        Store s = p.s;

        b.route("/api/post/index", req -> Seed.load("bojian_config"));

        b.route("/api/post/release", req -> {
            Account me = req.login();
            Post post = new Post();
            post.post_id = s.nextId();
            post.user_id = me.user_id;
            post.created = System.currentTimeMillis();
            p.fill(post, req);
            p.posts.add(post);
            return Reply.ok(null, "发布成功");
        });
        b.route("/api/post/editPost", req -> {
            Post post = p.own(req);
            p.fill(post, req);
            return Reply.ok(null, "修改成功");
        });
        b.route("/api/post/delPost", req -> {
            Post post = p.own(req);
            p.posts.remove(post);
            p.collections.removeIf(c -> c.post_id == post.post_id);
            p.comments.removeTarget(post.post_id);
            return Reply.ok(null, "删除成功");
        });

        b.route("/api/post/postList", req -> p.list(req));
        b.route("/api/post/minePost", req -> {
            Account me = req.login();
            List<Post> mine = new ArrayList<>();
            for (Post post : p.newest()) {
                if (post.user_id == me.user_id) {
                    mine.add(post);
                }
            }
            return p.views(req, mine);
        });
        b.route("/api/Friends/friendsPost", req -> {
            Account me = req.user();
            Account other = s.account(req.integer("user_id", 0));
            if (other == null) {
                throw ApiError.fail("用户不存在");
            }
            boolean self = me != null && me.user_id == other.user_id;
            if (!self && other.allow_others_to_see_my_state == 0) {
                throw ApiError.fail("对方设置了不允许查看动态");
            }
            List<Post> theirs = new ArrayList<>();
            for (Post post : p.newest()) {
                if (post.user_id == other.user_id) {
                    theirs.add(post);
                }
            }
            return p.views(req, theirs);
        });

        b.route("/api/post/postInfo", req -> {
            Post post = p.post(req);
            Account me = req.user();
            post.see_num++;
            Account author = s.account(post.user_id);
            if (me != null && author != null && me.user_id != author.user_id) {
                author.visitors.remove(me.user_id);
                author.visitors.add(me.user_id);
            }
            return p.view(post, me, 0);
        });
        b.route("/api/post/praiseList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : p.post(req).praises) {
                Account a = s.account(id);
                if (a != null) {
                    out.add(a.easeUser());
                }
            }
            return out;
        });
        b.route("/api/post/postPraise", req -> {
            Account me = req.login();
            Post post = p.post(req);
            if (!post.praises.add(me.user_id)) {
                throw ApiError.fail("您已经赞过了");
            }
            return Reply.ok(null, "点赞成功");
        });
        b.route("/api/post/commentList", req -> p.comments.list(req, s, p.post(req).post_id));
        b.route("/api/post/postComment", req -> Reply.ok(p.comments.post(req, s, p.post(req).post_id), "评论成功"));

        b.route("/api/post/giftList", req -> p.gifts);
        b.route("/api/post/toGift", req -> {
            Account me = req.login();
            Post post = p.post(req);
            Account author = s.account(post.user_id);
            if (author == null || author.user_id == me.user_id) {
                throw ApiError.fail("不能给自己送礼物");
            }
            Map<String, Object> gift = null;
            for (Map<String, Object> g : p.gifts) {
                if (Util.toInt(g.get("gift_id")) == req.integer("gift_id", 0)) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw ApiError.fail("礼物不存在");
            }
            BigDecimal price = new BigDecimal(gift.get("gift_price").toString());
            s.debit(me, price, Store.BILL_PAY, Store.TYPE_SERVICE, "赠送礼物：" + gift.get("gift_name"));
            s.credit(author, price, Store.BILL_RECHARGE, Store.TYPE_BALANCE, "收到礼物：" + gift.get("gift_name"));
            post.gift_num++;
            post.gift_money = post.gift_money.add(price);
            return Reply.ok(null, "赠送成功");
        });

        b.route("/api/post/postCollection", req -> {
            Account me = req.login();
            Post post = p.post(req);
            for (Collection c : p.collections) {
                if (c.user_id == me.user_id && c.post_id == post.post_id) {
                    throw ApiError.fail("您已收藏过了");
                }
            }
            Collection c = new Collection();
            c.collection_id = s.nextId();
            c.user_id = me.user_id;
            c.post_id = post.post_id;
            p.collections.add(c);
            return Reply.ok(null, "收藏成功");
        });
        b.route("/api/user/collectionList", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = p.collections.size() - 1; i >= 0; i--) {
                Collection c = p.collections.get(i);
                Post post = p.find(c.post_id);
                if (c.user_id == me.user_id && post != null) {
                    out.add(p.view(post, me, c.collection_id));
                }
            }
            return req.page(out);
        });
        b.route("/api/user/delCollection", req -> {
            Account me = req.login();
            int id = req.integer("collection_id", 0);
            if (!p.collections.removeIf(c -> c.collection_id == id && c.user_id == me.user_id)) {
                throw ApiError.fail("收藏不存在");
            }
            return Reply.ok(null, "已取消收藏");
        });

        b.route("/api/post/addFollow", req -> {
            Account me = req.login();
            Account other = p.other(req, me);
            me.following.put(other.user_id, req.integer("follow_type", 0));
            return Reply.ok(null, "关注成功");
        });
        b.route("/api/post/addBlack", req -> {
            Account me = req.login();
            me.blacklist.add(p.other(req, me).user_id);
            return Reply.ok(null, "已加入黑名单");
        });
        b.route("/api/post/addOne", req -> {
            Account me = req.login();
            me.oneWindow.add(p.other(req, me).user_id);
            return Reply.ok(null, "已加入一窗口");
        });
        b.route("/api/post/addReport", req -> {
            Account me = req.login();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("post_id", p.post(req).post_id);
            r.put("user_id", me.user_id);
            r.put("report_type", req.integer("report_type", 0));
            r.put("create_time", Store.now());
            p.reports.add(r);
            return Reply.ok(null, "举报成功");
        });
    }

    /** The reports made so far (post_id, user_id, report_type, create_time): a test hook. */
    public static List<Map<String, Object>> reports(Backend b) {
        BojianRoutes p = b.shared("bojian");
        return new ArrayList<>(p.reports);
    }

    // ----

    private void fill(Post post, Req req) {
        post.post_type = req.integer("post_type", post.post_type);
        post.post_title = req.str("post_title", "");
        String content = req.need("post_content", "请输入内容");
        if (post.post_type != 2) {
            // image / video urls: one comma-joined text (ApiClient.formatListParams)
            content = String.join(",", req.list("post_content"));
        }
        post.post_content = content;
    }

    private Post find(int id) {
        for (Post post : posts) {
            if (post.post_id == id) {
                return post;
            }
        }
        return null;
    }

    private Post post(Req req) {
        Post post = find(req.integer("post_id", 0));
        if (post == null) {
            throw ApiError.fail("内容不存在或已删除");
        }
        return post;
    }

    private Post own(Req req) {
        Account me = req.login();
        Post post = post(req);
        if (post.user_id != me.user_id) {
            throw ApiError.fail("只能操作自己发布的内容");
        }
        return post;
    }

    private Account other(Req req, Account me) {
        Account other = s.account(req.integer("user_id", 0));
        if (other == null) {
            throw ApiError.fail("用户不存在");
        }
        if (other.user_id == me.user_id) {
            throw ApiError.fail("不能对自己操作");
        }
        return other;
    }

    private List<Post> newest() {
        List<Post> out = new ArrayList<>(posts);
        out.sort(Comparator.comparingLong((Post x) -> x.created).thenComparingInt(x -> x.post_id).reversed());
        return out;
    }

    private List<Map<String, Object>> views(Req req, List<Post> list) {
        Account me = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post post : req.page(list)) {
            out.add(view(post, me, 0));
        }
        return out;
    }

    /** postList: by type, by relation (post_cate) or ranking (post_order), and the people filter. */
    private List<Map<String, Object>> list(Req req) {
        Account me = req.user();
        int type = req.integer("post_type", -1);
        int cate = req.integer("post_cate", 0);
        int order = req.integer("post_order", 0);
        List<Post> out = new ArrayList<>();
        for (Post post : newest()) {
            Account author = s.account(post.user_id);
            if (author == null || (type >= 0 && post.post_type != type)) {
                continue;
            }
            boolean mine = me != null && me.user_id == author.user_id;
            if (!mine && (author.allow_others_to_see_my_state == 0
                    || (me != null && (me.blacklist.contains(author.user_id) || author.blacklist.contains(me.user_id))))) {
                continue;
            }
            if (order == 0 && !inCate(cate, me, author)) {
                continue;
            }
            if (!matches(req, author)) {
                continue;
            }
            out.add(post);
        }
        if (order > 0) {
            out.sort(Comparator.comparingInt((Post x) -> score(x, order)).reversed());
        }
        return views(req, out);
    }

    /** 0 passers-by (everyone), 1 my followers, 2 whom I follow, 3 friends, 4 my visitors, 5 me. */
    private boolean inCate(int cate, Account me, Account author) {
        if (cate == 0) {
            return true;
        }
        if (me == null) {
            throw new ApiError(Backend.TOKEN, "请先登录");
        }
        switch (cate) {
            case 1:
                return author.following.containsKey(me.user_id);
            case 2:
                return me.following.containsKey(author.user_id);
            case 3:
                return me.friends.contains(author.user_id);
            case 4:
                return me.visitors.contains(author.user_id);
            case 5:
                return me.user_id == author.user_id;
            default:
                return true;
        }
    }

    /** The people filter of BojianFilterFragment. */
    private boolean matches(Req req, Account a) {
        int sex = req.integer("user_sex", -1);
        if (sex >= 0 && a.user_sex != sex) {
            return false;
        }
        List<Integer> ages = req.ints("user_age");
        if (ages.size() == 2) {
            int age = Util.age(a.user_birthday);
            if (age < ages.get(0) || age > ages.get(1)) {
                return false;
            }
        }
        if (!Util.contains(a.user_hobby, req.str("user_hobby"))
                || !Util.contains(a.user_occupation, req.str("user_occupation"))) {
            return false;
        }
        if (req.integer("user_rank", 0) == 1 && a.rank() == 0) {
            return false;
        }
        int active = req.integer("user_active", -1);
        if (active >= 0) {
            long[] windows = {3600_000L, 6 * 3600_000L, 24 * 3600_000L, 48 * 3600_000L, 7 * 24 * 3600_000L};
            if (System.currentTimeMillis() - a.lastSeen > windows[Math.min(active, 4)]) {
                return false;
            }
        }
        String regionField = req.fields().containsKey("user_type") ? "region_id" : null;
        if (regionField != null) {
            // the filter's region is the last region_id sent (the interceptor's comes first)
            int region = req.integer("region_id", 0);
            int areaType = req.integer("user_type", -1);
            if (region > 0 && areaType == 1 && !Util.regionWithin(a.home_region_id, region)) {
                return false;
            }
            if (region > 0 && areaType != 1 && !Util.regionWithin(a.region_id, region)) {
                return false;
            }
        }
        return true;
    }

    /** 1 popularity, 2 likes, 3 gifts, 4 comments, 5 recommended. */
    private int score(Post post, int order) {
        int comments = this.comments.count(post.post_id);
        switch (order) {
            case 1:
                return post.see_num + post.praises.size() * 2 + comments * 3 + post.gift_num * 5;
            case 2:
                return post.praises.size();
            case 3:
                return post.gift_num;
            case 4:
                return comments;
            default:
                Account a = s.account(post.user_id);
                return (a == null ? 0 : a.rank() * 100) + post.praises.size() + comments + post.gift_num;
        }
    }

    private Map<String, Object> view(Post post, Account viewer, int collectionId) {
        Account author = s.account(post.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("post_id", post.post_id);
        m.put("post_type", post.post_type);
        m.put("user_id", post.user_id);
        m.put("user_rank", author == null ? 0 : author.rank());
        m.put("post_title", post.post_title);
        m.put("post_content", post.post_content);
        List<String> imgs = new ArrayList<>();
        if (post.post_type == 2) {
            imgs = Util.htmlImages(post.post_content);
        } else if (post.post_content != null && !post.post_content.isEmpty()) {
            String[] parts = post.post_content.split(",");
            imgs.add(parts[0]);
            if (post.post_type == 0) {
                for (int i = 1; i < parts.length; i++) {
                    imgs.add(parts[i]);
                }
            }
        }
        m.put("imgs", imgs);
        m.put("is_praise", viewer != null && post.praises.contains(viewer.user_id) ? 1 : 0);
        m.put("praise_num", String.valueOf(post.praises.size()));
        m.put("collection_id", collectionId);
        m.put("user_nickname", author == null ? "" : author.displayName());
        m.put("user_portrait", author == null ? null : author.user_portrait);
        m.put("time", Util.time(post.created));
        m.put("gift_num", String.valueOf(post.gift_num));
        m.put("comment_num", String.valueOf(comments.count(post.post_id)));
        m.put("see_num", post.see_num);
        m.put("distance", Util.distance(viewer, author));
        return m;
    }
}
