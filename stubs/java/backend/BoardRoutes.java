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
 * The discovery boards: BusinessApi (/api/Business, bean.BusinessData), CarApi (/api/Freight,
 * bean.CarData; transactionDetail is read raw), NewsApi (/api/news, bean.NewsData; publishing
 * needs a media account: Account.media_id > 0) and ShopDymicApi (/api/Dynamic, bean.ShopDymic;
 * publishing needs the user's shop: Account.shop_id > 0). Items are what the screens posted;
 * tags come from the seed (business_tags, freight_tags, news_tags, dynamic_tags).
 */
final class BoardRoutes {
    /** One board: its items (maps with the bean's stored keys), comments and reports. */
    static final class Board {
        final String idKey;
        final String titleKey;
        final String contentKey;
        final List<Map<String, Object>> items = new ArrayList<>();
        final Comments comments = new Comments();
        final List<Map<String, Object>> reports = new ArrayList<>();

        Board(String idKey, String titleKey, String contentKey) {
            this.idKey = idKey;
            this.titleKey = titleKey;
            this.contentKey = contentKey;
        }

        Map<String, Object> find(int id) {
            for (Map<String, Object> m : items) {
                if (Util.toInt(m.get(idKey)) == id) {
                    return m;
                }
            }
            return null;
        }

        Map<String, Object> item(Req req) {
            Map<String, Object> m = find(req.integer(idKey, 0));
            if (m == null) {
                throw ApiError.fail("内容不存在或已删除");
            }
            return m;
        }

        Map<String, Object> own(Req req) {
            Account me = req.login();
            Map<String, Object> m = item(req);
            if (Util.toInt(m.get("user_id")) != me.user_id) {
                throw ApiError.fail("只能操作自己发布的内容");
            }
            return m;
        }

        /** Items newest first. */
        List<Map<String, Object>> newest() {
            List<Map<String, Object>> out = new ArrayList<>(items);
            out.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("created"))
                    .thenComparingInt(m -> Util.toInt(m.get(idKey))).reversed());
            return out;
        }
    }

    private final Store s;

    private BoardRoutes(Backend b) {
        s = b.store();
    }

    static void register(Backend b) {
        BoardRoutes r = new BoardRoutes(b);
        r.business(b);
        r.freight(b);
        r.news(b);
        r.dynamics(b);
    }

    // ---- shared pieces

    private Map<String, Object> newItem(Board board, Account me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(board.idKey, s.nextId());
        m.put("user_id", me.user_id);
        m.put("created", System.currentTimeMillis());
        m.put("see_num", 0);
        m.put("lat", me.lat);
        m.put("lng", me.lng);
        m.put("region_id", me.region_id);
        board.items.add(m);
        return m;
    }

    /** The answer row: stored keys plus author, time, distance, images and comment count. */
    private Map<String, Object> view(Board board, Map<String, Object> item, Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>(item);
        m.remove("created");
        m.remove("collectors");
        Account author = s.account(Util.toInt(item.get("user_id")));
        if (author != null) {
            m.put("user_phone", author.user_phone);
            m.put("user_nickname", author.displayName());
            m.put("user_portrait", author.user_portrait);
            m.put("user_rank", author.rank());
        }
        m.put("time", Util.time((Long) item.get("created")));
        double lat = (Double) item.get("lat");
        double lng = (Double) item.get("lng");
        m.put("distance", viewer == null || (viewer.lat == 0 && viewer.lng == 0) || (lat == 0 && lng == 0)
                ? "" : Util.distance(viewer.lat, viewer.lng, lat, lng));
        m.put("imgs", Util.htmlImages((String) item.get(board.contentKey)));
        m.put("comment_num", board.comments.count(Util.toInt(item.get(board.idKey))));
        return m;
    }

    private List<Map<String, Object>> views(Board board, Req req, List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : req.page(items)) {
            out.add(view(board, item, req.user()));
        }
        return out;
    }

    /** Whether the viewer hides the item's author (blacklist either way). */
    private boolean hidden(Account viewer, Map<String, Object> item) {
        if (viewer == null) {
            return false;
        }
        Account author = s.account(Util.toInt(item.get("user_id")));
        return author == null || viewer.blacklist.contains(author.user_id) || author.blacklist.contains(viewer.user_id);
    }

    /** detail, comments, comment, blacklist the author, report, delete. The reports are shared as prefix + "reports" (for tests). */
    private void common(Backend b, Board board, String prefix, String infoPath, String commentPath) {
        b.share(prefix + "reports", board.reports);
        b.route(prefix + infoPath, req -> {
            Map<String, Object> item = board.item(req);
            item.put("see_num", Util.toInt(item.get("see_num")) + 1);
            return view(board, item, req.user());
        });
        b.route(prefix + "commentList", req -> board.comments.list(req, s, Util.toInt(board.item(req).get(board.idKey))));
        b.route(prefix + commentPath, req -> Reply.ok(
                board.comments.post(req, s, Util.toInt(board.item(req).get(board.idKey))), "评论成功"));
        b.route(prefix + "addBlack", req -> {
            Account me = req.login();
            int id = req.integer("user_id", 0);
            if (id == me.user_id || s.account(id) == null) {
                throw ApiError.fail(id == me.user_id ? "不能对自己操作" : "用户不存在");
            }
            me.blacklist.add(id);
            return Reply.ok(null, "已加入黑名单");
        });
        b.route(prefix + "addReport", req -> {
            Account me = req.login();
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put(board.idKey, board.item(req).get(board.idKey));
            rep.put("user_id", me.user_id);
            rep.put("report_type", req.integer("report_type", 0));
            rep.put("create_time", Store.now());
            board.reports.add(rep);
            return Reply.ok(null, "举报成功");
        });
    }

    private void delete(Backend b, Board board, String path) {
        b.route(path, req -> {
            Map<String, Object> item = board.own(req);
            board.items.remove(item);
            board.comments.removeTarget(Util.toInt(item.get(board.idKey)));
            return Reply.ok(null, "删除成功");
        });
    }

    // ---- tags (bean.AllTag)

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(List<Map<String, Object>> tags, int parent) {
        for (Map<String, Object> t : tags) {
            if (Util.toInt(t.get("tag_id")) == parent) {
                List<Map<String, Object>> kids = (List<Map<String, Object>>) t.get("child");
                return kids == null ? new ArrayList<Map<String, Object>>() : kids;
            }
        }
        return new ArrayList<>();
    }

    /** First-level tags without their children. */
    private static List<Map<String, Object>> firstLevel(List<Map<String, Object>> tags) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tags) {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("child", new ArrayList<>());
            out.add(m);
        }
        return out;
    }

    /** The name of a tag id (either level), or "". */
    @SuppressWarnings("unchecked")
    private static String tagName(List<Map<String, Object>> tags, int id) {
        for (Map<String, Object> t : tags) {
            if (Util.toInt(t.get("tag_id")) == id) {
                return (String) t.get("tag_name");
            }
            List<Map<String, Object>> kids = (List<Map<String, Object>>) t.get("child");
            if (kids != null) {
                String n = tagName(kids, id);
                if (!n.isEmpty()) {
                    return n;
                }
            }
        }
        return "";
    }

    private void tagRoutes(Backend b, String prefix, String allPath, List<Map<String, Object>> tags) {
        b.route(prefix + allPath, req -> tags);
        b.route(prefix + "defaultTag", req -> firstLevel(tags));
        b.route(prefix + "tagList", req -> children(tags, req.integer("parent_id", 0)));
    }

    // ---- business listings

    private void business(Backend b) {
        Board board = new Board("business_id", "business_title", "business_content");
        List<Map<String, Object>> tags = Seed.list("business_tags");
        String p = "/api/Business/";
        tagRoutes(b, p, "allTag", tags);
        common(b, board, p, "businessInfo", "businessComment");
        delete(b, board, p + "delBusiness");
        Route save = req -> {
            Map<String, Object> item = req.integer("business_id", 0) > 0 ? board.own(req) : newItem(board, req.login());
            int tag1 = req.integer("tag_id1", Util.toInt(item.get("tag_id1")));
            int tag2 = req.integer("tag_id2", Util.toInt(item.get("tag_id2")));
            if (tag1 <= 0) {
                board.items.remove(item);
                throw ApiError.fail("请选择分类");
            }
            item.put("tag_id1", tag1);
            item.put("tag_id2", tag2);
            item.put("tag_name", tagName(tags, tag2 > 0 ? tag2 : tag1));
            item.put("business_title", req.str("business_title", ""));
            item.put("business_content", req.str("business_content", ""));
            return Reply.ok(null, "发布成功");
        };
        b.route(p + "addBusiness", save);
        b.route(p + "editBusiness", req -> {
            board.own(req); // an edit names its item
            return save.handle(req);
        });
        b.route(p + "businessList", req -> {
            int tag = req.integer("tag_id", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : board.newest()) {
                if ((tag <= 0 || Util.toInt(m.get("tag_id1")) == tag || Util.toInt(m.get("tag_id2")) == tag)
                        && !hidden(req.user(), m)) {
                    out.add(m);
                }
            }
            return views(board, req, out);
        });
        b.route(p + "myBusiness", req -> views(board, req, mine(board, req.login())));
    }

    private List<Map<String, Object>> mine(Board board, Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : board.newest()) {
            if (Util.toInt(m.get("user_id")) == me.user_id) {
                out.add(m);
            }
        }
        return out;
    }

    // ---- freight

    private void freight(Backend b) {
        Board board = new Board("freight_id", "freight_title", "freight_content");
        List<Map<String, Object>> tags = Seed.list("freight_tags");
        List<Map<String, Object>> applications = new ArrayList<>();
        String p = "/api/Freight/";
        b.share(p + "applications", applications); // for tests
        tagRoutes(b, p, "allTag", tags);
        common(b, board, p, "freightInfo", "freightComment");
        delete(b, board, p + "delFreight");
        Route save = req -> {
            Map<String, Object> item = req.integer("freight_id", 0) > 0 ? board.own(req) : newItem(board, req.login());
            int tag1 = req.integer("tag_id1", Util.toInt(item.get("tag_id1")));
            int tag2 = req.integer("tag_id2", Util.toInt(item.get("tag_id2")));
            BigDecimal deposit = req.money("deposit");
            int type = req.integer("freight_type", 0);
            if (tag1 <= 0 || (type == 1 && (deposit == null || deposit.signum() <= 0))) {
                if (!item.containsKey("freight_status")) {
                    board.items.remove(item);
                }
                throw ApiError.fail(tag1 <= 0 ? "请选择分类" : "请输入保证金");
            }
            item.put("tag_id1", tag1);
            item.put("tag_id2", tag2);
            item.put("tag_name", tagName(tags, tag2 > 0 ? tag2 : tag1));
            item.put("freight_title", req.str("freight_title", ""));
            item.put("freight_content", req.str("freight_content", ""));
            item.put("freight_type", type);
            item.put("position_type", req.integer("position_type", 0));
            item.put("deposit", Util.money(deposit == null || type != 1 ? BigDecimal.ZERO : deposit));
            if (!item.containsKey("freight_status")) {
                item.put("freight_status", 0);
            }
            return Reply.ok(null, "发布成功");
        };
        b.route(p + "addFreight", save);
        b.route(p + "editFreight", req -> {
            board.own(req); // an edit names its item
            return save.handle(req);
        });
        b.route(p + "freightList", req -> {
            int tag = req.integer("tag_id", 0);
            int status = req.integer("freight_status", -1);
            int type = req.integer("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : board.newest()) {
                if ((tag <= 0 || Util.toInt(m.get("tag_id1")) == tag || Util.toInt(m.get("tag_id2")) == tag)
                        && (status < 0 || Util.toInt(m.get("freight_status")) == status)
                        && (type <= 0 || Util.toInt(m.get("position_type")) == type - 1)
                        && !hidden(req.user(), m)) {
                    out.add(m);
                }
            }
            return views(board, req, out);
        });
        b.route(p + "myFreight", req -> views(board, req, mine(board, req.login())));
        b.route(p + "acceptOrders", req -> {
            Account me = req.login();
            Map<String, Object> item = board.item(req);
            Account owner = s.account(Util.toInt(item.get("user_id")));
            if (owner == null || owner.user_id == me.user_id) {
                throw ApiError.fail("不能接自己发布的单");
            }
            if (Util.toInt(item.get("freight_status")) != 0) {
                throw ApiError.fail("该单已停止接单");
            }
            BigDecimal deposit = new BigDecimal(item.get("deposit").toString());
            if (Util.toInt(item.get("freight_type")) == 1 && deposit.signum() > 0) {
                Map<String, Object> bill = s.debit(me, deposit, Store.BILL_PAY, Store.TYPE_SERVICE,
                        "接单保证金：" + item.get("freight_title"));
                bill.put("scope", "freight");
            }
            item.put("freight_status", 2);
            item.put("taker_id", me.user_id);
            return Reply.ok(null, "接单成功");
        });
        b.route(p + "freightStatus", req -> {
            Map<String, Object> item = board.own(req);
            item.put("freight_status", req.integer("freight_status", Util.toInt(item.get("freight_status"))));
            return Reply.ok(null, "修改成功");
        });
        b.route(p + "complete", req -> {
            // the publisher confirms delivery: a guaranteed deposit goes back to the taker
            Map<String, Object> item = board.own(req);
            Account taker = s.account(Util.toInt(item.get("taker_id")));
            if (taker == null || Util.toInt(item.get("freight_status")) != 2) {
                throw ApiError.fail("该单尚未被接");
            }
            BigDecimal deposit = new BigDecimal(item.get("deposit").toString());
            if (Util.toInt(item.get("freight_type")) == 1 && deposit.signum() > 0) {
                Map<String, Object> bill = s.credit(taker, deposit, Store.BILL_REFUND, Store.TYPE_SERVICE,
                        "保证金退还：" + item.get("freight_title"));
                bill.put("scope", "freight");
            }
            item.put("freight_status", 3);
            return Reply.ok(null, "已完成");
        });
        b.route(p + "enter", req -> {
            Account me = req.login();
            for (Map<String, Object> a : applications) {
                if (Util.toInt(a.get("user_id")) == me.user_id) {
                    throw ApiError.fail("已提交申请，请等待审核");
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user_id", me.user_id);
            a.put("img1", req.need("img1", "请上传照片"));
            a.put("img2", req.need("img2", "请上传照片"));
            a.put("status", 0);
            a.put("create_time", Store.now());
            applications.add(a);
            return Reply.ok(null, "申请已提交");
        });
        b.route(p + "transactionDetail", req -> {
            // raw answer CarBillFragment parses by hand: data {"yyyy-MM": [{bill_money, bill_desc, create_time}]}
            Account me = req.login();
            Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
            List<Map<String, Object>> bills = s.billsOf(me);
            for (int i = bills.size() - 1; i >= 0; i--) {
                Map<String, Object> bill = bills.get(i);
                if (!"freight".equals(bill.get("scope"))) {
                    continue;
                }
                String created = (String) bill.get("create_time");
                List<Map<String, Object>> list = months.computeIfAbsent(created.substring(0, 7), k -> new ArrayList<>());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bill_money", bill.get("bill_money"));
                row.put("bill_desc", bill.get("bill_desc"));
                row.put("create_time", created);
                list.add(row);
            }
            return Reply.ok(months);
        });
    }

    // ---- local news

    private void news(Backend b) {
        Board board = new Board("news_id", "news_title", "news_content");
        List<Map<String, Object>> tags = Seed.list("news_tags");
        String p = "/api/news/";
        tagRoutes(b, p, "allTag", tags);
        common(b, board, p, "newsInfo", "newsComment");
        Route save = req -> {
            Account me = req.login();
            if (me.media_id <= 0) {
                throw ApiError.fail("您还不是媒体账号");
            }
            Map<String, Object> item = req.integer("news_id", 0) > 0 ? board.own(req) : newItem(board, me);
            int tag = req.integer("tag_id", Util.toInt(item.get("tag_id")));
            if (tag <= 0) {
                if (!item.containsKey("news_title")) {
                    board.items.remove(item);
                }
                throw ApiError.fail("请选择分类");
            }
            item.put("tag_id", tag);
            item.put("tag_name", tagName(tags, tag));
            item.put("news_title", req.str("news_title", ""));
            item.put("news_content", req.str("news_content", ""));
            item.put("media_name", me.displayName());
            item.put("share_num", 0);
            if (!item.containsKey("collectors")) {
                item.put("collectors", new LinkedHashSet<Integer>());
            }
            return Reply.ok(null, "发布成功");
        };
        b.route(p + "addNews", save);
        b.route(p + "editNews", req -> {
            board.own(req); // an edit names its item
            return save.handle(req);
        });
        b.route(p + "newsList", req -> {
            int tag = req.integer("tag_id", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : board.newest()) {
                if (tag <= 0 || Util.toInt(m.get("tag_id")) == tag) {
                    out.add(m);
                }
            }
            List<Map<String, Object>> rows = views(board, req, out);
            for (Map<String, Object> row : rows) {
                collected(board, row, req.user());
            }
            return rows;
        });
        // newsInfo answers is_collect too
        Route info = req -> {
            Map<String, Object> item = board.item(req);
            item.put("see_num", Util.toInt(item.get("see_num")) + 1);
            Map<String, Object> row = view(board, item, req.user());
            collected(board, row, req.user());
            return row;
        };
        b.route(p + "newsInfo", info);
        b.route(p + "newsCollection", req -> {
            Account me = req.login();
            @SuppressWarnings("unchecked")
            Set<Integer> collectors = (Set<Integer>) board.item(req).get("collectors");
            if (collectors.remove(me.user_id)) {
                return Reply.ok(null, "已取消收藏");
            }
            collectors.add(me.user_id);
            return Reply.ok(null, "收藏成功");
        });
    }

    private void collected(Board board, Map<String, Object> row, Account viewer) {
        @SuppressWarnings("unchecked")
        Set<Integer> collectors = (Set<Integer>) board.find(Util.toInt(row.get(board.idKey))).get("collectors");
        row.put("is_collect", viewer != null && collectors != null && collectors.contains(viewer.user_id) ? 1 : 0);
    }

    // ---- shop dynamics

    private static final String[] SHOP_KINDS = {"门面", "公司", "电商", "小摊", "资产"};

    /** A shop kind (ShopType 1..5) from its number or its name; 0 when unknown. */
    static int shopKind(String value) {
        if (value == null) {
            return 0;
        }
        for (int i = 0; i < SHOP_KINDS.length; i++) {
            if (SHOP_KINDS[i].equals(value)) {
                return i + 1;
            }
        }
        return Util.toInt(value);
    }

    private void dynamics(Backend b) {
        Board board = new Board("dynamic_id", "dynamic_title", "dynamic_content");
        @SuppressWarnings("unchecked")
        Map<String, List<Map<String, Object>>> tags = (Map<String, List<Map<String, Object>>>) Seed.load("dynamic_tags");
        String p = "/api/Dynamic/";
        Route kindTags = req -> {
            List<Map<String, Object>> list = tags.get(String.valueOf(shopKind(req.str("parent_id"))));
            if (list == null) {
                return new ArrayList<>();
            }
            // one level: each tag's child list is empty (the publish screen reads its size)
            for (Map<String, Object> t : list) {
                t.putIfAbsent("child", new ArrayList<>());
            }
            return list;
        };
        b.route(p + "defaultTag", kindTags);
        b.route(p + "moreTag", kindTags);
        b.route(p + "tagList", kindTags);
        common(b, board, p, "dynamicInfo", "dynamicComment");
        delete(b, board, p + "delDynamic");
        Route save = req -> {
            Account me = req.login();
            if (me.shop_id <= 0) {
                throw ApiError.fail("请先开通店铺");
            }
            Map<String, Object> item = req.integer("dynamic_id", 0) > 0 ? board.own(req) : newItem(board, me);
            int kind = shopKind(req.str("shop_type"));
            if (kind <= 0) {
                kind = Util.toInt(item.get("shop_type"));
            }
            int tag = req.integer("tag_id", Util.toInt(item.get("tag_id")));
            if (tag <= 0 || kind <= 0) {
                if (!item.containsKey("dynamic_title")) {
                    board.items.remove(item);
                }
                throw ApiError.fail("请选择分类");
            }
            item.put("shop_id", me.shop_id);
            Mall mall = Mall.of(b);
            Mall.Shop shop = mall == null ? null : mall.shops.get(me.shop_id);
            if (shop != null) {
                // where the shop is, not where its owner happens to be
                item.put("shop_name", shop.shop_name);
                if (shop.shop_region_id > 0) {
                    item.put("region_id", shop.shop_region_id);
                }
                if (shop.lat != 0 || shop.lng != 0) {
                    item.put("lat", shop.lat);
                    item.put("lng", shop.lng);
                }
            }
            item.put("shop_type", kind);
            item.put("tag_id", tag);
            String name = "";
            List<Map<String, Object>> kindTags2 = tags.get(String.valueOf(kind));
            if (kindTags2 != null) {
                name = tagName(kindTags2, tag);
            }
            item.put("tag_name", name);
            item.put("dynamic_title", req.str("dynamic_title", ""));
            item.put("dynamic_content", req.str("dynamic_content", ""));
            return Reply.ok(null, "发布成功");
        };
        b.route(p + "addDynamic", save);
        b.route(p + "editDynamic", req -> {
            board.own(req); // an edit names its item
            return save.handle(req);
        });
        b.route(p + "dynamicList", req -> {
            Account me = req.user();
            int tag = req.integer("tag_id", 0);
            int kind = shopKind(req.str("shop_type"));
            int type = req.integer("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : board.newest()) {
                if ((tag <= 0 || Util.toInt(m.get("tag_id")) == tag)
                        && (kind <= 0 || Util.toInt(m.get("shop_type")) == kind)
                        && !hidden(me, m)
                        // local: the shop's city is the viewer's city
                        && (type != 0 || me == null || me.region_id <= 0
                        || Util.regionWithin(Util.toInt(m.get("region_id")), me.region_id / 100 * 100))) {
                    out.add(m);
                }
            }
            if (type == 1 && me != null && (me.lat != 0 || me.lng != 0)) {
                out.sort(Comparator.comparingDouble(m -> Math.hypot((Double) m.get("lat") - me.lat,
                        (Double) m.get("lng") - me.lng)));
            }
            return views(board, req, out);
        });
        b.route(p + "myDynamic", req -> views(board, req, mine(board, req.login())));
    }
}
