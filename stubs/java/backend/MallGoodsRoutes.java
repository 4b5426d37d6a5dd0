/*
 * Part of the stand-in for the app's backend (the real server can't be had): goods and the mall's
 * browsing routes (GoodsApi, ShopHomeApi, ShopCommonApi). See Backend and MallRoutes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shop's goods and services (add/edit with specs, on/off sale, special, delete), goods detail,
 * the mall home lists (by shop type, tag, category, price, side, sort), search and hot words, ads,
 * the shop page, reviews, collections, mall messages, articles and feedback.
 */
final class MallGoodsRoutes {
    private MallGoodsRoutes() {
    }

    static void register(Backend b, Mall m) {
        // ---- the shop's goods
        b.route("/api/shop/goodsList", req -> {
            Mall.Shop s = m.myShop(req);
            boolean hotOnly = req.integer("is_hot", 0) == 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Goods g : newestFirst(m)) {
                if (g.shop_id != s.shop_id || g.deleted) {
                    continue;
                }
                if (req.has("goods_type") && g.goods_type != req.integer("goods_type", 1)) {
                    continue;
                }
                if (hotOnly && g.is_hot != 1) {
                    continue;
                }
                if (req.has("is_sale") && g.is_sale != req.integer("is_sale", 1)) {
                    continue;
                }
                out.add(m.goodsInfo(g));
            }
            return req.page(out);
        });
        b.route("/api/mall/goodsInfo", req -> {
            Mall.Goods g = m.liveGoods(req.integer("goods_id", 0));
            Account viewer = req.user();
            Mall.Shop s = m.shops.get(g.shop_id);
            boolean owner = viewer != null && s != null && s.user_id == viewer.user_id;
            if (s == null || (s.shop_verify != 1 && !owner)) {
                throw ApiError.fail("商品不存在");
            }
            if (!owner) {
                g.see_num++;
                m.visit(g.shop_id, g.goods_id, viewer);
            }
            return m.goodsInfo(g);
        });
        b.route("/api/shop/addGoods", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Goods g = new Mall.Goods();
            g.shop_id = s.shop_id;
            int type = req.integer("goods_type", -1);
            if (type != 0 && type != 1) {
                throw ApiError.fail("商品类型不正确");
            }
            g.goods_type = type;
            fillGoods(m, g, req);
            g.goods_id = m.store().nextId();
            g.created = Mall.now();
            m.goods.put(g.goods_id, g);
            return Reply.ok(null, "发布成功");
        });
        b.route("/api/shop/editGoods", req -> {
            Mall.Goods g = ownGoods(m, req);
            fillGoods(m, g, req);
            return Reply.ok(null, "保存成功");
        });
        b.route("/api/shop/delGoods", req -> {
            Mall.Goods g = ownGoods(m, req);
            g.deleted = true;
            // cart lines of the goods go with it
            for (Iterator<Mall.CartLine> it = m.cart.values().iterator(); it.hasNext(); ) {
                if (it.next().goods_id == g.goods_id) {
                    it.remove();
                }
            }
            return Reply.ok(null, "删除成功");
        });
        b.route("/api/shop/goodsHot", req -> {
            Mall.Goods g = ownGoods(m, req);
            g.is_hot = req.integer("is_hot", 0) == 1 ? 1 : 0;
            return Reply.ok(null, g.is_hot == 1 ? "已设为特色" : "已取消特色");
        });
        b.route("/api/shop/goodsSale", req -> {
            Mall.Goods g = ownGoods(m, req);
            g.is_sale = req.integer("is_sale", 0) == 1 ? 1 : 0;
            return Reply.ok(null, g.is_sale == 1 ? "已上架" : "已下架");
        });

        // ---- categories, shop types and tags
        b.route("/api/mall/classifyList", req -> classifyList(m));
        b.route("/api/shop/classifyList", req -> classifyList(m));
        b.route("/api/mall/shopTag", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : m.tags) {
                Map<String, Object> r = new LinkedHashMap<>(t);
                r.put("is_selected", 0);
                out.add(r);
            }
            return out;
        });

        // ---- the mall home
        b.route("/api/mall/adList", req -> {
            // the first picture of each verified shop's hot-sale ad page, newest shop first
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.Shop> list = new ArrayList<>(m.shops.values());
            Collections.reverse(list);
            Pattern img = Pattern.compile("<img[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
            for (Mall.Shop s : list) {
                if (s.shop_verify != 1 || s.shop_ad.isEmpty()) {
                    continue;
                }
                Matcher mt = img.matcher(s.shop_ad);
                if (mt.find()) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("ad_img", mt.group(1));
                    r.put("shop_id", s.shop_id);
                    out.add(r);
                }
            }
            return out;
        });
        b.route("/api/mall/indexList", req -> indexList(b, m, req));
        b.route("/api/mall/searchList", req -> {
            String key = req.str("key");
            if (key == null) {
                return new ArrayList<>();
            }
            if (req.integer("page", 1) <= 1) {
                m.searched(key);
            }
            Account viewer = req.user();
            double lat = req.dbl("lat", viewer == null ? 0 : viewer.lat);
            double lng = req.dbl("lng", viewer == null ? 0 : viewer.lng);
            String k = key.toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Goods g : newestFirst(m)) {
                if (!m.onSale(g)) {
                    continue;
                }
                Mall.Shop s = m.shops.get(g.shop_id);
                if (g.goods_name.toLowerCase().contains(k) || g.goods_brand.toLowerCase().contains(k)
                        || m.classifyName(g.classify_id).contains(key) || s.shop_name.toLowerCase().contains(k)) {
                    out.add(m.simpleGoods(g, lat, lng));
                }
            }
            return req.page(out);
        });
        b.route("/api/mall/hotSearch", req -> {
            List<Map.Entry<String, long[]>> list = new ArrayList<>(m.searches.entrySet());
            list.sort((x, y) -> x.getValue()[0] != y.getValue()[0]
                    ? Long.compare(y.getValue()[0], x.getValue()[0])
                    : Long.compare(y.getValue()[1], x.getValue()[1]));
            List<String> out = new ArrayList<>();
            for (int i = 0; i < list.size() && i < 10; i++) {
                out.add(list.get(i).getKey());
            }
            return out;
        });

        // ---- the shop page
        b.route("/api/mall/shopInfo", req -> {
            Account viewer = req.user();
            Mall.Shop s = m.visibleShop(req.integer("shop_id", 0), viewer);
            if (viewer == null || viewer.user_id != s.user_id) {
                m.visit(s.shop_id, 0, viewer);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("shop_id", s.shop_id);
            r.put("shop_name", s.shop_name);
            r.put("shop_phone", m.customService(s));
            r.put("shop_banner", s.shop_banner);
            r.put("shop_hours", s.shop_hours);
            r.put("shop_address", s.shop_address);
            r.put("shop_rank", s.shop_rank);
            r.put("is_collect", viewer != null && m.collection(viewer.user_id, 1, s.shop_id) != null ? 1 : 0);
            r.put("shop_column", m.columnMaps(s));
            return r;
        });

        // ---- reviews
        b.route("/api/mall/allComment", req -> {
            Mall.Goods g = m.goods.get(req.integer("goods_id", 0));
            if (g == null) {
                throw ApiError.fail("商品不存在");
            }
            int type = req.integer("type", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.Comment> list = m.commentsOf(g);
            Collections.reverse(list);
            for (Mall.Comment c : list) {
                if (type < 0 || c.type == type) {
                    out.add(m.commentMap(c));
                }
            }
            return req.page(out);
        });
        b.route("/api/mall/commentList", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = m.comments.size() - 1; i >= 0; i--) {
                if (m.comments.get(i).user_id == me.user_id) {
                    out.add(m.commentMap(m.comments.get(i)));
                }
            }
            return req.page(out);
        });

        // ---- collections of goods (0) and shops (1)
        b.route("/api/mall/addCollection", req -> {
            Account me = req.login();
            int kind = req.integer("collection_type", -1);
            int target = req.integer("type_id", 0);
            if (kind == 0) {
                Mall.Goods g = m.liveGoods(target);
                if (m.shops.get(g.shop_id).shop_verify != 1) {
                    throw ApiError.fail("商品不存在");
                }
            } else if (kind == 1) {
                m.visibleShop(target, null);
            } else {
                throw ApiError.fail("收藏类型不正确");
            }
            Mall.Collection c = m.collection(me.user_id, kind, target);
            if (c != null) {
                m.collections.remove(c);
                return Reply.ok(null, "已取消收藏");
            }
            c = new Mall.Collection();
            c.kind = kind;
            c.target = target;
            c.user_id = me.user_id;
            c.created = Mall.now();
            m.collections.add(c);
            return Reply.ok(null, "收藏成功");
        });
        b.route("/api/mall/collectionList", req -> {
            Account me = req.login();
            int kind = req.integer("collection_type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = m.collections.size() - 1; i >= 0; i--) {
                Mall.Collection c = m.collections.get(i);
                if (c.user_id != me.user_id || c.kind != kind) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                if (kind == 0) {
                    Mall.Goods g = m.goods.get(c.target);
                    if (g == null || g.deleted) {
                        continue;
                    }
                    r.put("goods_id", g.goods_id);
                    r.put("goods_name", g.goods_name);
                    r.put("goods_img1", g.goods_img1);
                    r.put("current_price", Mall.money(g.current_price));
                } else {
                    Mall.Shop s = m.shops.get(c.target);
                    if (s == null) {
                        continue;
                    }
                    r.put("shop_id", s.shop_id);
                    r.put("shop_name", s.shop_name);
                    r.put("shop_banner", s.shop_banner);
                }
                out.add(r);
            }
            return req.page(out);
        });

        // ---- mall messages (0 system, 1 logistics, 2 activity, 3 refund)
        b.route("/api/mall/messageList", req -> {
            Account me = req.login();
            int type = req.integer("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = m.messages.size() - 1; i >= 0; i--) {
                Mall.Message msg = m.messages.get(i);
                if (msg.user_id == me.user_id && msg.type == type) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("message_id", msg.message_id);
                    // bean.Message shows "type" as the message's title
                    r.put("type", msg.title);
                    r.put("content", msg.content);
                    r.put("create_time", Mall.time(msg.created));
                    out.add(r);
                }
            }
            return req.page(out);
        });

        // ---- mall articles and feedback
        b.route("/api/mall/articleList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Article a : m.articles) {
                out.add(articleMap(a));
            }
            return req.page(out);
        });
        b.route("/api/mall/articleInfo", req -> {
            int id = req.integer("article_id", 0);
            for (Mall.Article a : m.articles) {
                if (a.article_id == id) {
                    a.see_num++;
                    return articleMap(a);
                }
            }
            throw ApiError.fail("文章不存在");
        });
        b.route("/api/shop/feedback", req -> {
            Account me = req.login();
            Mall.Feedback f = new Mall.Feedback();
            f.feedback_id = m.store().nextId();
            f.user_id = me.user_id;
            f.content = req.need("feedback_content", "请输入反馈内容");
            f.created = Mall.now();
            m.feedback.add(f);
            return Reply.ok(null, "感谢您的反馈");
        });
    }

    private static Map<String, Object> articleMap(Mall.Article a) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("article_id", a.article_id);
        r.put("article_title", a.article_title);
        r.put("article_content", a.article_content);
        r.put("imgs", a.imgs);
        r.put("create_time", a.create_time);
        r.put("see_num", a.see_num);
        return r;
    }

    private static List<Map<String, Object>> classifyList(Mall m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : m.classify) {
            Map<String, Object> r = new LinkedHashMap<>(c);
            r.put("classify_img", "");
            r.put("create_time", "");
            out.add(r);
        }
        return out;
    }

    private static List<Mall.Goods> newestFirst(Mall m) {
        List<Mall.Goods> list = new ArrayList<>(m.goods.values());
        Collections.reverse(list);
        return list;
    }

    /** The logged-in owner's goods named by goods_id. */
    private static Mall.Goods ownGoods(Mall m, Req req) {
        Mall.Shop s = m.myShop(req);
        Mall.Goods g = m.goods.get(req.integer("goods_id", 0));
        if (g == null || g.deleted || g.shop_id != s.shop_id) {
            throw ApiError.fail("商品不存在");
        }
        return g;
    }

    /** The publish form (PublishGoodsFragment) and its goods_spec JSON (a list of bean.EditGoodsSpec). */
    private static void fillGoods(Mall m, Mall.Goods g, Req req) {
        String img1 = req.str("goods_img1");
        if (img1 == null) {
            throw ApiError.fail("请上传商品图片");
        }
        String name = req.need("goods_name", "请输入商品名称");
        String sn = req.need("goods_sn", "请输入商品编码");
        int stock = req.integer("stock_num", -1);
        if (stock < 0) {
            throw ApiError.fail("请输入库存");
        }
        int classifyId = req.integer("classify_id", 0);
        if (m.classifyName(classifyId).isEmpty()) {
            throw ApiError.fail("请选择分类");
        }
        BigDecimal original = req.money("original_price");
        if (original == null || original.signum() < 0) {
            throw ApiError.fail("请输入原价");
        }
        BigDecimal current = req.money("current_price");
        if (current == null || current.signum() <= 0) {
            throw ApiError.fail("请输入现价");
        }
        BigDecimal freight = req.money("goods_freight");
        if (freight == null || freight.signum() < 0) {
            throw ApiError.fail("请输入运费");
        }
        String param = req.need("goods_param", "请输入商品参数");
        List<Mall.Spec> specs = parseSpecs(req.str("goods_spec"));
        g.goods_name = name;
        g.goods_sn = sn;
        g.goods_brand = req.str("goods_brand", g.goods_brand);
        g.stock_num = stock;
        g.classify_id = classifyId;
        g.original_price = original;
        g.current_price = current;
        g.goods_freight = freight;
        g.goods_param = param;
        g.goods_detail = req.str("goods_detail", "");
        g.goods_video = req.str("goods_video", "");
        g.goods_img1 = img1;
        g.goods_img2 = req.str("goods_img2", "");
        g.goods_img3 = req.str("goods_img3", "");
        g.goods_img4 = req.str("goods_img4", "");
        g.specs.clear();
        g.specs.addAll(specs);
    }

    private static List<Mall.Spec> parseSpecs(String json) {
        List<Mall.Spec> out = new ArrayList<>();
        if (json == null) {
            return out;
        }
        JsonElement el;
        try {
            el = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            throw ApiError.fail("商品规格格式不正确");
        }
        if (!el.isJsonArray()) {
            throw ApiError.fail("商品规格格式不正确");
        }
        for (JsonElement item : (JsonArray) el) {
            if (!item.isJsonObject()) {
                throw ApiError.fail("商品规格格式不正确");
            }
            JsonObject o = (JsonObject) item;
            Mall.Spec s = new Mall.Spec();
            s.name = text(o, "name");
            if (s.name == null) {
                throw ApiError.fail("请输入规格名称");
            }
            s.current = Mall.dec(text(o, "current"));
            if (s.current == null || s.current.signum() <= 0) {
                throw ApiError.fail("请输入规格“" + s.name + "”的现价");
            }
            s.original = Mall.dec(text(o, "original"));
            String stock = text(o, "stock");
            try {
                s.stock = stock == null ? -1 : Integer.parseInt(stock);
            } catch (NumberFormatException e) {
                s.stock = -1;
            }
            if (s.stock < 0) {
                throw ApiError.fail("请输入规格“" + s.name + "”的库存");
            }
            out.add(s);
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /**
     * /api/mall/indexList: type 0 goods, 1 shops, 2 services; shop_type, tag_id, classify_id (0: any),
     * price "min,max", side 0 local / 1 non-local (the shops pushed to the viewer's region), sort
     * 0 distance, 1 popularity, 2 rating, 3 sales (else newest first).
     */
    private static Object indexList(Backend b, Mall m, Req req) {
        Account viewer = req.user();
        double lat = req.dbl("lat", viewer == null ? 0 : viewer.lat);
        double lng = req.dbl("lng", viewer == null ? 0 : viewer.lng);
        int region = req.integer("region_id", viewer == null ? 0 : viewer.region_id);
        int type = req.integer("type", 0);
        int shopType = req.integer("shop_type", 0);
        int tagId = req.integer("tag_id", 0);
        int classifyId = req.integer("classify_id", 0);
        int side = req.integer("side", 0);
        int sort = req.integer("sort", -1);
        BigDecimal min = null;
        BigDecimal max = null;
        String price = req.str("price");
        if (price != null) {
            String[] p = price.split(",");
            min = p.length > 0 ? Mall.dec(p[0]) : null;
            max = p.length > 1 ? Mall.dec(p[1]) : null;
        }

        List<Mall.Shop> shops = new ArrayList<>();
        for (Mall.Shop s : m.shops.values()) {
            if (s.shop_verify == 1 && (shopType <= 0 || s.shop_type_id == shopType)
                    && (tagId <= 0 || s.tagIds.contains(tagId)) && sideMatches(b, s, side, region)) {
                shops.add(s);
            }
        }

        List<Mall.Goods> goods = new ArrayList<>();
        int goodsType = type == 2 ? 0 : 1;
        for (Mall.Goods g : newestFirst(m)) {
            Mall.Shop s = m.shops.get(g.shop_id);
            if (!m.onSale(g) || !shops.contains(s)) {
                continue;
            }
            if ((classifyId > 0 && g.classify_id != classifyId)
                    || (min != null && g.current_price.compareTo(min) < 0)
                    || (max != null && g.current_price.compareTo(max) > 0)) {
                continue;
            }
            if (type == 1 || g.goods_type == goodsType) {
                goods.add(g);
            }
        }

        if (type == 1) {
            // shops with goods that pass the category and price filters (all shops when none is set)
            List<Mall.Shop> out = new ArrayList<>();
            List<Mall.Shop> newest = new ArrayList<>(shops);
            Collections.reverse(newest);
            for (Mall.Shop s : newest) {
                boolean has = classifyId <= 0 && min == null && max == null;
                for (Mall.Goods g : goods) {
                    has |= g.shop_id == s.shop_id;
                }
                if (has) {
                    out.add(s);
                }
            }
            Comparator<Mall.Shop> cmp = null;
            if (sort == 0) {
                cmp = Comparator.comparingDouble(s -> {
                    double d = Mall.metres(s, lat, lng);
                    return d < 0 ? Double.MAX_VALUE : d;
                });
            } else if (sort == 1) {
                cmp = (x, y) -> Integer.compare(m.shopSeeNum(y), m.shopSeeNum(x));
            } else if (sort == 2) {
                cmp = (x, y) -> Double.compare(Double.parseDouble(m.shopScore(y)), Double.parseDouble(m.shopScore(x)));
            } else if (sort == 3) {
                cmp = (x, y) -> Integer.compare(m.shopSales(y), m.shopSales(x));
            }
            if (cmp != null) {
                out.sort(cmp);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Mall.Shop s : req.page(out)) {
                rows.add(m.simpleShop(s, viewer, lat, lng));
            }
            return rows;
        }

        Comparator<Mall.Goods> cmp = null;
        if (sort == 0) {
            cmp = Comparator.comparingDouble(g -> {
                double d = Mall.metres(m.shops.get(g.shop_id), lat, lng);
                return d < 0 ? Double.MAX_VALUE : d;
            });
        } else if (sort == 1) {
            cmp = (x, y) -> Integer.compare(y.see_num, x.see_num);
        } else if (sort == 2) {
            cmp = (x, y) -> Double.compare(Double.parseDouble(m.goodsScore(y)), Double.parseDouble(m.goodsScore(x)));
        } else if (sort == 3) {
            cmp = (x, y) -> Integer.compare(y.sales_num, x.sales_num);
        }
        if (cmp != null) {
            goods.sort(cmp);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Mall.Goods g : req.page(goods)) {
            rows.add(m.simpleGoods(g, lat, lng));
        }
        return rows;
    }

    /**
     * Local: the shop lies in the viewer's region (or the viewer's region in the shop's); every
     * shop when the viewer's region is unknown. Non-local: the shop pushed itself to the viewer's
     * region (any shop that pushed anywhere when the region is unknown), and is not local.
     */
    private static boolean sideMatches(Backend b, Mall.Shop s, int side, int region) {
        boolean local = region <= 0 || MallLinks.sameArea(b, s.shop_region_id, region);
        if (side != 1) {
            return local;
        }
        if (region <= 0) {
            return !s.nonlocal.isEmpty();
        }
        if (local) {
            return false;
        }
        for (int r : s.nonlocal) {
            if (MallLinks.sameArea(b, r, region)) {
                return true;
            }
        }
        return false;
    }
}
