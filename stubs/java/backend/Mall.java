/*
 * Part of the stand-in for the app's backend (the real server can't be had): the mall's store.
 * See Backend and MallRoutes.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The mall's tables and the rules the routes share: shops (applied for, verified only by
 * verifyShop), goods and their specs, cart lines, orders and their states, refunds, reviews,
 * collections, coupons, mall messages, visits and the seed reference data (stubs/resources/backend
 * mall_*.json). One Mall per Backend.reset(); routes reach it through Mall.of(backend).
 * <pre>
 *   Mall mall = Mall.of(Backend.get());
 *   mall.verifyShop(shopId);          // no screen verifies a shop: tests do
 *   mall.rejectShop(shopId);
 *   mall.payNotify(payRef);           // the pay provider's notice for a toSettlement reference
 * </pre>
 */
public final class Mall {

    // ---- order states (enumerate.OrderStatus); a cancelled order is kept out of every list
    public static final int CANCELLED = -1;
    public static final int WAIT_PAY = 0;
    public static final int WAIT_DELIVER = 1;
    public static final int WAIT_RECEIVE = 2;
    public static final int RECEIVED = 3;
    public static final int EVALUATED = 4;
    public static final int REFUND_APPLIED = 5;
    public static final int REFUNDING = 6;
    public static final int REFUNDED = 7;

    // ---- refund states (enumerate.RefundStatus); 3 = rejected by the shop
    public static final int RF_APPLYING = 0;
    public static final int RF_RETURNING = 1;
    public static final int RF_DONE = 2;
    public static final int RF_REJECTED = 3;

    // ---- message types (MessageFragment.MessageType)
    public static final int MSG_SYSTEM = 0;
    public static final int MSG_LOGISTICS = 1;
    public static final int MSG_ACTIVITY = 2;
    public static final int MSG_REFUND = 3;

    // ---- coupon types (enumerate.CouponType)
    public static final int CP_MONEY = 0;
    public static final int CP_REDUCE = 1;
    public static final int CP_FREE_FREIGHT = 2;
    public static final int CP_DISCOUNT = 3;

    /** Shop page columns a new shop starts with (the shop page shows four tabs). */
    static final String[] DEFAULT_COLUMNS = {"notice", "goods", "staff", "coupon"};
    static final int MIN_COLUMNS = 4;

    final Backend backend;

    // ---- seed reference data
    final List<Map<String, Object>> shopTypes = Seed.list("mall_shop_types");
    final List<Map<String, Object>> tags = Seed.list("mall_tags");
    final List<Map<String, Object>> business = Seed.list("mall_business");
    final List<Map<String, Object>> operates = Seed.list("mall_operate");
    final List<Map<String, Object>> classify = Seed.list("mall_classify");
    final List<Map<String, Object>> express = Seed.list("mall_express");
    final List<Map<String, Object>> school = Seed.list("mall_school");
    final List<List<Map<String, Object>>> services = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();

    // ---- tables
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Menu> menus = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, CartLine> cart = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Refund> refunds = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, UserCoupon> userCoupons = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final Map<Integer, Staff> staff = new LinkedHashMap<>();
    final List<ShopId> shopIds = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    /** Keyword -> [times searched, order of the last search]. */
    final Map<String, long[]> searches = new LinkedHashMap<>();
    final Map<String, PayRef> payRefs = new LinkedHashMap<>();
    final Map<Integer, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    /** Shop id -> group ids of the shop's group chats. */
    final Map<Integer, List<String>> shopGroups = new LinkedHashMap<>();
    private long searchTick;

    Mall(Backend backend) {
        this.backend = backend;
        for (Map<String, Object> m : Seed.list("mall_menus")) {
            Menu menu = new Menu();
            menu.menu_id = (Integer) m.get("menu_id");
            menu.menu_tag = (String) m.get("menu_tag");
            menu.menu_name = (String) m.get("menu_name");
            menu.menu_img = "";
            menu.menu_content = "";
            menus.put(menu.menu_id, menu);
        }
        @SuppressWarnings("unchecked")
        List<List<Map<String, Object>>> svc = (List<List<Map<String, Object>>>) Seed.load("mall_services");
        for (List<Map<String, Object>> group : svc) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : group) {
                s.put("service_id", store().nextId());
                s.put("create_time", Store.now());
                out.add(s);
            }
            services.add(out);
        }
        for (Map<String, Object> m : Seed.list("mall_articles")) {
            Article a = new Article();
            a.article_id = store().nextId();
            a.article_title = (String) m.get("article_title");
            a.article_content = (String) m.get("article_content");
            @SuppressWarnings("unchecked")
            List<String> imgs = (List<String>) m.get("imgs");
            a.imgs = imgs == null ? new ArrayList<String>() : imgs;
            a.create_time = (String) m.get("create_time");
            articles.add(a);
        }
        // newest first
        articles.sort((x, y) -> y.create_time.compareTo(x.create_time));
    }

    /** The mall of a backend (made by MallRoutes.register). */
    public static Mall of(Backend b) {
        return b.shared(MallRoutes.SHARED_KEY);
    }

    Store store() {
        return backend.store();
    }

    // =====================================================================================
    // test hooks (no screen can do these)

    /** Verifies a shop: its owner sees the shop dashboard, and its goods show in the mall. */
    public void verifyShop(int shopId) {
        synchronized (backend) {
            Shop s = shops.get(shopId);
            if (s == null) {
                throw new IllegalArgumentException("no shop " + shopId);
            }
            s.shop_verify = 1;
            Account owner = store().account(s.user_id);
            if (owner != null) {
                owner.shop_verify = 1;
            }
            message(s.user_id, MSG_SYSTEM, "店铺审核通过", "您的店铺“" + s.shop_name + "”已通过审核，现在可以发布商品了。");
        }
    }

    /** Rejects a shop application: the owner is offered to apply again. */
    public void rejectShop(int shopId) {
        synchronized (backend) {
            Shop s = shops.get(shopId);
            if (s == null) {
                throw new IllegalArgumentException("no shop " + shopId);
            }
            s.shop_verify = 2;
            Account owner = store().account(s.user_id);
            if (owner != null) {
                owner.shop_verify = 2;
            }
            message(s.user_id, MSG_SYSTEM, "店铺审核未通过", "您的店铺“" + s.shop_name + "”未通过审核，请修改资料后重新申请。");
        }
    }

    /** The shop of a user, or null. */
    public Shop shopOf(int userId) {
        synchronized (backend) {
            for (Shop s : shops.values()) {
                if (s.user_id == userId) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * What the pay provider would tell the server for a reference toSettlement or buyService
     * answered (AliPay/WeChat): the orders (or the shop service) are paid. Payment itself can't
     * be had, so only a test calls this.
     */
    public void payNotify(String payRef) {
        synchronized (backend) {
            PayRef ref = payRefs.get(payRef);
            if (ref == null) {
                throw new IllegalArgumentException("no payment " + payRef);
            }
            if (ref.paid) {
                return;
            }
            ref.paid = true;
            if (ref.serviceOrderId > 0) {
                ServiceOrder so = serviceOrders.get(ref.serviceOrderId);
                Shop shop = shops.get(so.shop_id);
                Account owner = store().account(shop.user_id);
                store().bill(owner, so.amount.negate(), Store.BILL_PAY, Store.TYPE_SERVICE, Store.STATUS_DONE,
                        "购买店铺服务：" + VIP_NAMES.get(so.service_type));
                applyService(shop, so);
            } else {
                Account buyer = store().account(ref.user_id);
                BigDecimal total = BigDecimal.ZERO;
                for (int id : ref.orderIds) {
                    total = total.add(orders.get(id).order_amount);
                }
                store().bill(buyer, total.negate(), Store.BILL_PAY, Store.TYPE_SHOP, Store.STATUS_DONE, "商城订单支付");
                for (int id : ref.orderIds) {
                    Order o = orders.get(id);
                    if (o.status == WAIT_PAY) {
                        markPaid(o);
                    }
                }
            }
        }
    }

    // =====================================================================================
    // entities (fields named as the app's JSON keys where they are sent as they are)

    public static final class Shop {
        public int shop_id;
        public int user_id;
        public String shop_phone;
        public String shop_contacts;
        public String shop_name;
        public int shop_region_id;
        public String shop_address;
        /** The type name, and its id in mall_shop_types as the settle-in screen sends it. */
        public String shop_type;
        public int shop_type_id;
        public int shop_business;
        public String shop_operate;
        public String true_name;
        public String bank_card;
        public int shop_status = 1;
        /** 0 pending, 1 verified, 2 rejected. */
        public int shop_verify;
        /** VIPServerType of the bought yearly service (0: none). */
        public int shop_rank;
        public long rank_time;
        public String create_time;
        public String shop_hours = "";
        public String purchase_notice = "";
        public String shop_honor = "";
        public String shop_banner = "";
        public String shop_licence = "";
        public String shop_notice = "";
        public String shop_cooperation = "";
        public String shop_ad = "";
        public double lat;
        public double lng;
        public String buy_date = "";
        public final List<Integer> nonlocal = new ArrayList<>();
        public final List<Integer> tagIds = new ArrayList<>();
        final List<Column> columns = new ArrayList<>();
        long created;
    }

    static final class Column {
        int column_id;
        int menu_id;
    }

    static final class Menu {
        int menu_id;
        /** 0: a menu every shop has; else the shop of a custom menu. */
        int shop_id;
        String menu_tag;
        String menu_name;
        String menu_img;
        String menu_content;
    }

    public static final class Goods {
        public int goods_id;
        public int shop_id;
        /** enumerate.GoodsType: 0 service, 1 goods. */
        public int goods_type;
        public String goods_name;
        public String goods_sn;
        public String goods_brand = "";
        public int classify_id;
        public String goods_img1 = "";
        public String goods_img2 = "";
        public String goods_img3 = "";
        public String goods_img4 = "";
        public String goods_video = "";
        public BigDecimal original_price;
        public BigDecimal current_price;
        public BigDecimal goods_freight = BigDecimal.ZERO;
        public int stock_num;
        public String goods_param = "";
        public String goods_detail = "";
        public final List<Spec> specs = new ArrayList<>();
        public int is_hot;
        public int is_sale = 1;
        public int sales_num;
        public int see_num;
        boolean deleted;
        long created;
    }

    /** One entry of goods_spec (bean.EditGoodsSpec: name, original, current, stock). */
    public static final class Spec {
        public String name;
        public BigDecimal original;
        public BigDecimal current;
        public int stock;
    }

    static final class CartLine {
        int cart_id;
        int user_id;
        int goods_id;
        /** Index into the goods' specs; -1 when it has none. */
        int spec;
        int num;
        /** A buy-now line: not in the cart list. */
        boolean buyNow;
        long created;
    }

    public static final class Order {
        public int order_id;
        public int user_id;
        public int shop_id;
        public int status;
        int prevStatus;
        final List<OrderLine> lines = new ArrayList<>();
        public BigDecimal goods_amount;
        public BigDecimal shipping_fee;
        public BigDecimal discount = BigDecimal.ZERO;
        public BigDecimal order_amount;
        int uc_id;
        String user_name;
        String phone;
        String merger_name;
        String address_info;
        String remark = "";
        long created;
        long paid;
        long received;
        String express_type;
        String express_name;
        String express_sn;
        /** Trace lines (time, text), oldest first. */
        final List<Object[]> events = new ArrayList<>();
        /** The money reached the shop owner (receipt) or went back (refund). */
        boolean settled;
        int bill_id;
        BigDecimal refunded = BigDecimal.ZERO;
        float depict;
        float deliver;
        float service;
    }

    static final class OrderLine {
        int goods_id;
        int spec;
        String goods_name;
        String goods_img1;
        String spec_name;
        BigDecimal current_price;
        BigDecimal original_price;
        int num;
    }

    static final class Refund {
        int return_id;
        int order_id;
        int user_id;
        int shop_id;
        /** 0 money only, 1 return the goods. */
        int type;
        int status;
        BigDecimal money;
        String reason;
        String explain;
        String message = "";
        String imgs = "";
        String express_type = "";
        String express_name = "";
        String express_sn = "";
        long created;
        int prevStatus;
    }

    static final class Comment {
        int comment_id;
        int order_id;
        int goods_id;
        int shop_id;
        int user_id;
        /** EvaluateType value: 5 good, 3 middle, 1 bad. */
        int type;
        String content;
        final String[] imgs = {"", "", "", ""};
        String video = "";
        int anonymous;
        long created;
    }

    static final class Collection {
        /** 0 goods, 1 shop. */
        int kind;
        int target;
        int user_id;
        long created;
    }

    static final class Coupon {
        int coupon_id;
        int shop_id;
        String coupon_name;
        int coupon_type;
        String coupon_value;
        long receive_start;
        long receive_end;
        long use_start;
        long use_end;
        int coupon_num;
        int max_num;
        int received;
        /** 1 enabled (can be claimed), 0 disabled. */
        int coupon_status = 1;
        long created;
    }

    static final class UserCoupon {
        int uc_id;
        int coupon_id;
        int user_id;
        /** The order it was used on (0: unused). */
        int order_id;
        long created;
    }

    static final class Message {
        int message_id;
        int user_id;
        int type;
        String title;
        String content;
        long created;
    }

    static final class Visit {
        int shop_id;
        int goods_id;
        int user_id;
        long time;
    }

    static final class Staff {
        int staff_id;
        int shop_id;
        String user_img = "";
        String user_num = "";
        String user_name = "";
        String user_phone = "";
        String user_specialty = "";
        String user_introduce = "";
        int user_status;
    }

    static final class ShopId {
        int shop_id;
        int user_id;
        /** 0 customer service, 1 employee, 2 salesman. */
        int type;
        long created;
    }

    static final class Feedback {
        int feedback_id;
        int user_id;
        String content;
        long created;
    }

    static final class Article {
        int article_id;
        String article_title;
        String article_content;
        List<String> imgs;
        String create_time;
        int see_num;
    }

    static final class PayRef {
        String ref;
        int user_id;
        final List<Integer> orderIds = new ArrayList<>();
        int serviceOrderId;
        boolean paid;
    }

    static final class ServiceOrder {
        int id;
        int shop_id;
        int service_id;
        int service_type;
        int service_cycle;
        BigDecimal amount;
    }

    static final Map<Integer, String> VIP_NAMES = new LinkedHashMap<>();

    static {
        VIP_NAMES.put(3, "个人普通店");
        VIP_NAMES.put(4, "个人VIP店");
        VIP_NAMES.put(5, "个人SVIP店");
        VIP_NAMES.put(6, "企业普通店");
        VIP_NAMES.put(7, "企业VIP店");
        VIP_NAMES.put(8, "企业SVIP店");
    }

    // =====================================================================================
    // helpers

    static long now() {
        return Store.nowSeconds();
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    /** Start of the local day of a time. */
    static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** "12.50" */
    static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** For bean fields that are doubles. */
    static double num(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static BigDecimal dec(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static int toInt(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids from "3,7," or "3,7". */
    static List<Integer> idList(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) {
            return out;
        }
        for (String p : s.split(",")) {
            p = p.trim();
            if (!p.isEmpty()) {
                try {
                    out.add((int) Double.parseDouble(p));
                } catch (NumberFormatException ignored) {
                    // skip
                }
            }
        }
        return out;
    }

    static String joinIds(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    // =====================================================================================
    // shops

    /** The logged-in user's shop, verified; else an error the app shows. */
    Shop myShop(Req req) {
        Account me = req.login();
        Shop s = me.shop_id > 0 ? shops.get(me.shop_id) : null;
        if (s == null) {
            throw ApiError.fail("您还没有店铺，请先申请入驻");
        }
        if (s.shop_verify != 1) {
            throw ApiError.fail(s.shop_verify == 0 ? "店铺正在审核中" : "店铺审核未通过");
        }
        return s;
    }

    /** A shop customers may see (verified), or an error. */
    Shop visibleShop(int shopId, Account viewer) {
        Shop s = shops.get(shopId);
        if (s == null || (s.shop_verify != 1 && (viewer == null || viewer.user_id != s.user_id))) {
            throw ApiError.fail("店铺不存在");
        }
        return s;
    }

    Menu menuOf(Shop s, int menuId) {
        Menu m = menus.get(menuId);
        if (m == null || (m.shop_id != 0 && m.shop_id != s.shop_id)) {
            return null;
        }
        return m;
    }

    Menu menuByTag(String tag) {
        for (Menu m : menus.values()) {
            if (m.shop_id == 0 && m.menu_tag.equals(tag)) {
                return m;
            }
        }
        return null;
    }

    void addColumn(Shop s, Menu m) {
        Column c = new Column();
        c.column_id = store().nextId();
        c.menu_id = m.menu_id;
        s.columns.add(c);
    }

    Map<String, Object> menuMap(Menu m, int columnId) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("menu_id", m.menu_id);
        r.put("column_id", columnId);
        r.put("menu_tag", m.menu_tag);
        r.put("menu_name", m.menu_name);
        r.put("menu_img", m.menu_img);
        r.put("menu_content", m.menu_content);
        return r;
    }

    List<Map<String, Object>> columnMaps(Shop s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Column c : s.columns) {
            Menu m = menus.get(c.menu_id);
            if (m != null) {
                out.add(menuMap(m, c.column_id));
            }
        }
        return out;
    }

    String typeName(int typeId) {
        for (Map<String, Object> t : shopTypes) {
            if (toInt(t.get("type_id")) == typeId) {
                return (String) t.get("type_name");
            }
        }
        return null;
    }

    /** The customer-service phone: the first customer-service ID of the shop, else the shop phone. */
    String customService(Shop s) {
        for (ShopId id : shopIds) {
            if (id.shop_id == s.shop_id && id.type == 0) {
                Account a = store().account(id.user_id);
                if (a != null) {
                    return a.user_phone;
                }
            }
        }
        return s.shop_phone;
    }

    String idUsers(Shop s, int type) {
        List<Integer> ids = new ArrayList<>();
        for (ShopId id : shopIds) {
            if (id.shop_id == s.shop_id && id.type == type) {
                ids.add(id.user_id);
            }
        }
        return joinIds(ids);
    }

    /** The shop's score: the mean of the three scores of its reviewed orders, "5.0" before any. */
    String shopScore(Shop s) {
        double sum = 0;
        int n = 0;
        for (Order o : orders.values()) {
            if (o.shop_id == s.shop_id && o.depict > 0) {
                sum += (o.depict + o.deliver + o.service) / 3.0;
                n++;
            }
        }
        return n == 0 ? "5.0" : String.format(Locale.US, "%.1f", sum / n);
    }

    int shopSales(Shop s) {
        int n = 0;
        for (Goods g : goods.values()) {
            if (g.shop_id == s.shop_id) {
                n += g.sales_num;
            }
        }
        return n;
    }

    int shopSeeNum(Shop s) {
        int n = 0;
        for (Visit v : visits) {
            if (v.shop_id == s.shop_id) {
                n++;
            }
        }
        return n;
    }

    /** bean.ShopInfo */
    Map<String, Object> shopInfo(Shop s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shop_id", s.shop_id);
        m.put("user_id", s.user_id);
        m.put("shop_phone", s.shop_phone);
        m.put("shop_contacts", s.shop_contacts);
        m.put("shop_name", s.shop_name);
        m.put("shop_region_id", s.shop_region_id);
        m.put("shop_address", s.shop_address);
        m.put("shop_type", s.shop_type);
        m.put("shop_business", s.shop_business);
        m.put("shop_operate", s.shop_operate);
        m.put("true_name", s.true_name);
        m.put("bank_card", s.bank_card);
        m.put("shop_status", s.shop_status);
        m.put("shop_verify", s.shop_verify);
        m.put("shop_rank", s.shop_rank);
        m.put("rank_time", (int) s.rank_time);
        m.put("create_time", s.create_time);
        m.put("custom_service", customService(s));
        m.put("shop_staff", idUsers(s, 1));
        m.put("shop_salesman", idUsers(s, 2));
        m.put("shop_hours", s.shop_hours);
        m.put("purchase_notice", s.purchase_notice);
        m.put("shop_honor", s.shop_honor);
        m.put("shop_banner", s.shop_banner);
        m.put("shop_licence", s.shop_licence);
        m.put("shop_notice", s.shop_notice);
        m.put("shop_cooperation", s.shop_cooperation);
        m.put("shop_ad", s.shop_ad);
        m.put("lat", String.valueOf(s.lat));
        m.put("lng", String.valueOf(s.lng));
        m.put("buy_date", s.buy_date);
        m.put("nonlocal_region_id", joinIds(s.nonlocal));
        m.put("tag_id", joinIds(s.tagIds));
        m.put("shop_score", shopScore(s));
        m.put("see_num", shopSeeNum(s));
        m.put("sales_num", shopSales(s));
        return m;
    }

    /** A row of the mall's shop list (bean.SimpleShopInfo carries no fields; these are for the row). */
    Map<String, Object> simpleShop(Shop s, Account viewer, double lat, double lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shop_id", s.shop_id);
        m.put("shop_name", s.shop_name);
        m.put("shop_banner", s.shop_banner);
        m.put("shop_address", s.shop_address);
        m.put("shop_rank", s.shop_rank);
        m.put("shop_score", shopScore(s));
        m.put("sales_num", shopSales(s));
        m.put("see_num", shopSeeNum(s));
        putDistance(m, s, lat, lng);
        return m;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Metres from the viewer, or -1 when either position is unknown. */
    static double metres(Shop s, double lat, double lng) {
        if ((s.lat == 0 && s.lng == 0) || (lat == 0 && lng == 0)) {
            return -1;
        }
        return distance(lat, lng, s.lat, s.lng);
    }

    static void putDistance(Map<String, Object> m, Shop s, double lat, double lng) {
        double d = metres(s, lat, lng);
        m.put("juli", d < 0 ? 0 : (int) Math.round(d));
        m.put("distance", d < 0 ? "" : d < 1000 ? Math.round(d) + "m" : String.format(Locale.US, "%.1fkm", d / 1000));
    }

    // =====================================================================================
    // goods

    Goods liveGoods(int goodsId) {
        Goods g = goods.get(goodsId);
        if (g == null || g.deleted) {
            throw ApiError.fail("商品不存在");
        }
        return g;
    }

    String classifyName(int classifyId) {
        for (Map<String, Object> c : classify) {
            if (toInt(c.get("classify_id")) == classifyId) {
                return (String) c.get("classify_name");
            }
        }
        return "";
    }

    List<Comment> commentsOf(Goods g) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.goods_id == g.goods_id) {
                out.add(c);
            }
        }
        return out;
    }

    /** The mean review score of the goods, "5.0" before any review. */
    String goodsScore(Goods g) {
        List<Comment> list = commentsOf(g);
        if (list.isEmpty()) {
            return "5.0";
        }
        double sum = 0;
        for (Comment c : list) {
            sum += c.type;
        }
        return String.format(Locale.US, "%.1f", sum / list.size());
    }

    /** The price of a spec (or of the goods when it has none). */
    static BigDecimal price(Goods g, int spec) {
        return spec >= 0 && spec < g.specs.size() ? g.specs.get(spec).current : g.current_price;
    }

    static BigDecimal originalPrice(Goods g, int spec) {
        if (spec >= 0 && spec < g.specs.size() && g.specs.get(spec).original != null) {
            return g.specs.get(spec).original;
        }
        return g.original_price;
    }

    static int stock(Goods g, int spec) {
        return spec >= 0 && spec < g.specs.size() ? g.specs.get(spec).stock : g.stock_num;
    }

    static String specName(Goods g, int spec) {
        return spec >= 0 && spec < g.specs.size() ? nz(g.specs.get(spec).name) : "";
    }

    /** Takes num off the stock (the spec's and the goods'). */
    static void takeStock(Goods g, int spec, int num) {
        if (spec >= 0 && spec < g.specs.size()) {
            g.specs.get(spec).stock -= num;
        }
        g.stock_num = Math.max(0, g.stock_num - num);
    }

    static void putBackStock(Goods g, int spec, int num) {
        if (spec >= 0 && spec < g.specs.size()) {
            g.specs.get(spec).stock += num;
        }
        g.stock_num += num;
    }

    /** The index of the spec a cart line names ("0" when the goods has none), or an error. */
    static int specIndex(Goods g, String specId) {
        if (g.specs.isEmpty()) {
            return -1;
        }
        int i = specId == null ? -1 : toInt(specId);
        if (specId == null || i < 0 || i >= g.specs.size()) {
            throw ApiError.fail("请选择规格");
        }
        return i;
    }

    List<Map<String, Object>> specMaps(Goods g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Spec s : g.specs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s.name);
            m.put("original", s.original == null ? "" : money(s.original));
            m.put("current", money(s.current));
            m.put("stock", String.valueOf(s.stock));
            m.put("buyNum", 0);
            m.put("is_select", false);
            out.add(m);
        }
        return out;
    }

    /** bean.GoodsInfo */
    Map<String, Object> goodsInfo(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.goods_id);
        m.put("shop_id", g.shop_id);
        m.put("goods_type", g.goods_type);
        m.put("goods_name", g.goods_name);
        m.put("goods_sn", g.goods_sn);
        m.put("goods_brand", g.goods_brand);
        m.put("classify_id", g.classify_id);
        m.put("classify_name", classifyName(g.classify_id));
        m.put("goods_img1", g.goods_img1);
        m.put("goods_img2", g.goods_img2);
        m.put("goods_img3", g.goods_img3);
        m.put("goods_img4", g.goods_img4);
        m.put("goods_video", g.goods_video);
        m.put("original_price", money(g.original_price));
        m.put("current_price", money(g.current_price));
        m.put("goods_freight", money(g.goods_freight));
        m.put("stock_num", g.stock_num);
        m.put("goods_param", g.goods_param);
        m.put("goods_detail", g.goods_detail);
        m.put("goods_spec", specMaps(g));
        m.put("is_hot", g.is_hot);
        m.put("is_sale", g.is_sale);
        m.put("sales_num", g.sales_num);
        m.put("see_num", g.see_num);
        m.put("goods_score", goodsScore(g));
        Shop s = shops.get(g.shop_id);
        m.put("shop_score", s == null ? "5.0" : shopScore(s));
        List<Comment> list = commentsOf(g);
        m.put("comment_count", String.valueOf(list.size()));
        List<Map<String, Object>> tags = new ArrayList<>();
        String[] names = {"好评", "中评", "差评"};
        int[] types = {5, 3, 1};
        for (int i = 0; i < types.length; i++) {
            int count = 0;
            for (Comment c : list) {
                if (c.type == types[i]) {
                    count++;
                }
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("name", names[i]);
            t.put("count", count);
            t.put("type", types[i]);
            tags.add(t);
        }
        m.put("comment_tag", tags);
        m.put("custom_service", s == null ? "" : customService(s));
        return m;
    }

    /** bean.SimpleGoodsInfo */
    Map<String, Object> simpleGoods(Goods g, double lat, double lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.goods_id);
        m.put("goods_name", g.goods_name);
        m.put("original_price", money(g.original_price));
        m.put("current_price", money(g.current_price));
        m.put("see_num", g.see_num);
        m.put("sales_num", g.sales_num);
        m.put("goods_score", goodsScore(g));
        m.put("goods_img1", g.goods_img1);
        m.put("goods_freight", money(g.goods_freight));
        putDistance(m, shops.get(g.shop_id), lat, lng);
        return m;
    }

    /** On sale, not deleted, of a verified shop. */
    boolean onSale(Goods g) {
        Shop s = shops.get(g.shop_id);
        return !g.deleted && g.is_sale == 1 && s != null && s.shop_verify == 1;
    }

    void visit(int shopId, int goodsId, Account viewer) {
        Visit v = new Visit();
        v.shop_id = shopId;
        v.goods_id = goodsId;
        v.user_id = viewer == null ? 0 : viewer.user_id;
        v.time = now();
        visits.add(v);
    }

    void searched(String key) {
        long[] c = searches.get(key);
        if (c == null) {
            c = new long[2];
            searches.put(key, c);
        }
        c[0]++;
        c[1] = ++searchTick;
    }

    // =====================================================================================
    // collections

    Collection collection(int userId, int kind, int target) {
        for (Collection c : collections) {
            if (c.user_id == userId && c.kind == kind && c.target == target) {
                return c;
            }
        }
        return null;
    }

    // =====================================================================================
    // coupons

    /** What a coupon takes off a shop's order (null when it can't be used on it). */
    static BigDecimal couponDiscount(Coupon c, BigDecimal goodsAmount, BigDecimal shipping) {
        switch (c.coupon_type) {
            case CP_MONEY: {
                BigDecimal v = dec(c.coupon_value);
                return v == null ? null : v.min(goodsAmount);
            }
            case CP_REDUCE: {
                String[] p = nz(c.coupon_value).split(",");
                BigDecimal threshold = p.length > 1 ? dec(p[0]) : null;
                BigDecimal reduce = p.length > 1 ? dec(p[1]) : null;
                if (threshold == null || reduce == null || goodsAmount.compareTo(threshold) < 0) {
                    return null;
                }
                return reduce.min(goodsAmount);
            }
            case CP_FREE_FREIGHT:
                return shipping.signum() > 0 ? shipping : null;
            case CP_DISCOUNT: {
                BigDecimal rate = discountRate(c.coupon_value);
                if (rate == null) {
                    return null;
                }
                return goodsAmount.subtract(goodsAmount.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
            }
            default:
                return null;
        }
    }

    /** "8.5" (8.5折) -> 0.85; "0.85" -> 0.85. */
    static BigDecimal discountRate(String value) {
        BigDecimal v = dec(value);
        if (v == null || v.signum() <= 0 || v.compareTo(BigDecimal.TEN) >= 0) {
            return null;
        }
        return v.compareTo(BigDecimal.ONE) > 0 ? v.divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP) : v;
    }

    /** Whether the use window of a coupon (whole days) holds now. */
    static boolean usableNow(Coupon c) {
        long t = now();
        return t >= dayStart(c.use_start) && t < dayStart(c.use_end) + 86400;
    }

    static boolean claimableNow(Coupon c) {
        long t = now();
        return t >= dayStart(c.receive_start) && t < dayStart(c.receive_end) + 86400;
    }

    int claimedBy(Coupon c, int userId) {
        int n = 0;
        for (UserCoupon uc : userCoupons.values()) {
            if (uc.coupon_id == c.coupon_id && uc.user_id == userId) {
                n++;
            }
        }
        return n;
    }

    /** bean.CouponData of a coupon. */
    Map<String, Object> couponMap(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupon_id", c.coupon_id);
        m.put("coupon_name", c.coupon_name);
        m.put("coupon_type", c.coupon_type);
        m.put("coupon_value", c.coupon_value);
        m.put("coupon_status", c.coupon_status);
        m.put("use_start_time", day(c.use_start));
        m.put("use_end_time", day(c.use_end));
        m.put("receive_start_time", day(c.receive_start));
        m.put("receive_end_time", day(c.receive_end));
        m.put("coupon_num", c.coupon_num);
        m.put("max_num", c.max_num);
        m.put("received_num", c.received);
        return m;
    }

    /** bean.CouponData of a claimed coupon. */
    Map<String, Object> userCouponMap(UserCoupon uc) {
        Coupon c = coupons.get(uc.coupon_id);
        Map<String, Object> m = couponMap(c);
        m.put("uc_id", uc.uc_id);
        String status;
        if (uc.order_id > 0) {
            status = "已使用";
        } else if (now() >= dayStart(c.use_end) + 86400) {
            status = "已过期";
        } else {
            status = "未使用";
        }
        m.put("status", status);
        m.put("shop_id", c.shop_id);
        Shop s = shops.get(c.shop_id);
        m.put("shop_name", s == null ? "" : s.shop_name);
        return m;
    }

    /** The user's unused coupons of a shop that fit an order of these amounts, with what each takes off. */
    List<Map<String, Object>> usableCoupons(int userId, int shopId, BigDecimal goodsAmount, BigDecimal shipping) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (UserCoupon uc : userCoupons.values()) {
            Coupon c = coupons.get(uc.coupon_id);
            if (uc.user_id != userId || uc.order_id > 0 || c.shop_id != shopId || !usableNow(c)) {
                continue;
            }
            BigDecimal d = couponDiscount(c, goodsAmount, shipping);
            if (d == null) {
                continue;
            }
            Map<String, Object> m = userCouponMap(uc);
            m.put("discount_fee", num(d));
            m.put("order_amount", num(goodsAmount.add(shipping).subtract(d).max(BigDecimal.ZERO)));
            m.put("is_select", false);
            out.add(m);
        }
        return out;
    }

    // =====================================================================================
    // orders

    void event(Order o, String text) {
        o.events.add(new Object[]{now(), text});
    }

    void markPaid(Order o) {
        o.status = WAIT_DELIVER;
        o.paid = now();
        o.bill_id = store().nextId();
        for (OrderLine l : o.lines) {
            Goods g = goods.get(l.goods_id);
            if (g != null) {
                g.sales_num += l.num;
            }
        }
        event(o, "买家已付款，等待商家发货");
        message(o.user_id, MSG_SYSTEM, "订单支付成功", "订单" + o.order_id + "已支付 ￥" + money(o.order_amount) + "，等待商家发货。");
        Shop s = shops.get(o.shop_id);
        if (s != null) {
            message(s.user_id, MSG_SYSTEM, "您有新的订单", "订单" + o.order_id + "已付款，请尽快发货。");
        }
    }

    /** The money of a received order reaches the shop owner. */
    void settle(Order o) {
        if (o.settled) {
            return;
        }
        o.settled = true;
        BigDecimal income = o.order_amount.subtract(o.refunded);
        Shop s = shops.get(o.shop_id);
        Account owner = s == null ? null : store().account(s.user_id);
        if (owner != null && income.signum() > 0) {
            store().credit(owner, income, Store.BILL_RECHARGE, Store.TYPE_SHOP, "订单收入：" + o.order_id);
        }
    }

    /** An error when the money of a settled order can't come back from the owner's balance. */
    void checkRefundable(Refund r) {
        Order o = orders.get(r.order_id);
        Account owner = store().account(shops.get(o.shop_id).user_id);
        if (o.settled && owner.money.compareTo(r.money) < 0) {
            throw ApiError.fail("余额不足，无法退款");
        }
    }

    /** A refund is done: the money goes back to the buyer (from the owner when the order was settled). */
    void completeRefund(Refund r) {
        Order o = orders.get(r.order_id);
        Account buyer = store().account(o.user_id);
        Shop s = shops.get(o.shop_id);
        Account owner = store().account(s.user_id);
        if (o.settled) {
            store().debit(owner, r.money, Store.BILL_REFUND, Store.TYPE_SHOP, "订单退款：" + o.order_id);
        }
        store().credit(buyer, r.money, Store.BILL_REFUND, Store.TYPE_SHOP, "订单退款：" + o.order_id);
        o.refunded = o.refunded.add(r.money);
        r.status = RF_DONE;
        o.status = REFUNDED;
        if (!o.settled) {
            // the rest of the money held for the order reaches the shop
            settle(o);
        }
        event(o, "退款完成，退款金额 ￥" + money(r.money));
        message(o.user_id, MSG_REFUND, "退款成功", "订单" + o.order_id + "的退款 ￥" + money(r.money) + "已退回您的余额。");
    }

    Refund latestRefund(Order o) {
        Refund last = null;
        for (Refund r : refunds.values()) {
            if (r.order_id == o.order_id) {
                last = r;
            }
        }
        return last;
    }

    /** bean.Order */
    Map<String, Object> orderMap(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("order_status", o.status);
        m.put("shop_id", o.shop_id);
        Shop s = shops.get(o.shop_id);
        m.put("shop_name", s == null ? "" : s.shop_name);
        m.put("order_amount", money(o.order_amount));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("goods_id", l.goods_id);
            g.put("goods_name", l.goods_name);
            g.put("goods_img1", l.goods_img1);
            g.put("spec_name", l.spec_name);
            g.put("current_price", money(l.current_price));
            g.put("original_price", money(l.original_price));
            g.put("num", l.num);
            lines.add(g);
        }
        m.put("goods_list", lines);
        return m;
    }

    /** bean.OrderDetail; custom_service is whom the viewer calls: the shop, or for the shop the buyer. */
    Map<String, Object> orderDetail(Order o, boolean forShop) {
        Map<String, Object> m = orderMap(o);
        m.put("user_name", o.user_name);
        m.put("phone", o.phone);
        m.put("merger_name", o.merger_name);
        m.put("address_info", o.address_info);
        m.put("goods_amount", money(o.goods_amount));
        m.put("shipping_fee", money(o.shipping_fee));
        m.put("discount_fee", money(o.discount));
        m.put("remark", o.remark);
        m.put("create_time", time(o.created));
        m.put("pay_time", String.valueOf(o.paid));
        if (forShop) {
            Account buyer = store().account(o.user_id);
            m.put("custom_service", buyer == null ? "" : buyer.user_phone);
        } else {
            Shop s = shops.get(o.shop_id);
            m.put("custom_service", s == null ? "" : customService(s));
        }
        m.put("express_name", nz(o.express_name));
        m.put("express_sn", nz(o.express_sn));
        return m;
    }

    /** bean.ExpressDetailData, or an error before the order is shipped. */
    Map<String, Object> expressInfo(Order o) {
        if (o.express_sn == null) {
            throw ApiError.fail("暂无物流信息");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("express_name", o.express_name);
        m.put("express_sn", o.express_sn);
        m.put("goods_img1", o.lines.isEmpty() ? "" : o.lines.get(0).goods_img1);
        List<String> trace = new ArrayList<>();
        for (Object[] e : o.events) {
            trace.add(time((Long) e[0]) + " " + e[1]);
        }
        Collections.reverse(trace);
        m.put("express_info", trace);
        return m;
    }

    /** bean.RefundInfo */
    Map<String, Object> refundMap(Refund r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("return_id", r.return_id);
        m.put("order_id", r.order_id);
        m.put("type", r.type);
        m.put("return_status", r.status);
        m.put("money", money(r.money));
        m.put("reason", r.reason);
        m.put("explain", r.explain);
        m.put("message", r.message);
        m.put("imgs", r.imgs);
        m.put("express_name", r.express_name);
        m.put("express_sn", r.express_sn);
        m.put("create_time", time(r.created));
        return m;
    }

    /** bean.GoodsComment */
    Map<String, Object> commentMap(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        Account a = store().account(c.user_id);
        m.put("comment_id", c.comment_id);
        m.put("goods_id", c.goods_id);
        Goods g = goods.get(c.goods_id);
        m.put("goods_name", g == null ? "" : g.goods_name);
        m.put("type", c.type);
        m.put("anonymous", c.anonymous);
        m.put("user_name", a == null ? "" : a.displayName());
        m.put("user_portrait", a == null ? "" : nz(a.user_portrait));
        m.put("content", c.content);
        m.put("create_time", c.created);
        m.put("img1", c.imgs[0]);
        m.put("img2", c.imgs[1]);
        m.put("img3", c.imgs[2]);
        m.put("img4", c.imgs[3]);
        return m;
    }

    // =====================================================================================
    // messages

    void message(int userId, int type, String title, String text) {
        Message m = new Message();
        m.message_id = store().nextId();
        m.user_id = userId;
        m.type = type;
        m.title = title;
        m.content = "<p>" + text + "</p>";
        m.created = now();
        messages.add(m);
    }

    // =====================================================================================
    // shop service

    Map<String, Object> service(int serviceId) {
        for (List<Map<String, Object>> group : services) {
            for (Map<String, Object> s : group) {
                if (toInt(s.get("service_id")) == serviceId) {
                    return s;
                }
            }
        }
        return null;
    }

    /** A bought yearly service: the shop's rank, extended from now or from the current end. */
    void applyService(Shop s, ServiceOrder so) {
        Calendar c = Calendar.getInstance();
        long from = s.shop_rank == so.service_type && s.rank_time > now() ? s.rank_time : now();
        c.setTimeInMillis(from * 1000);
        c.add(Calendar.MONTH, so.service_cycle);
        s.shop_rank = so.service_type;
        s.rank_time = c.getTimeInMillis() / 1000;
        s.buy_date = Store.now();
        message(s.user_id, MSG_SYSTEM, "店铺服务已开通", "您的店铺已开通" + VIP_NAMES.get(so.service_type)
                + "，有效期至" + day(s.rank_time) + "。");
    }

    /** How many type tags a shop may push to: more with a higher yearly service. */
    static int tagLimit(Shop s) {
        switch (s.shop_rank) {
            case 4:
            case 7:
                return 5;
            case 5:
            case 8:
                return 8;
            default:
                return 3;
        }
    }

    static final BigDecimal NONLOCAL_PRICE = new BigDecimal("10.00");

    // =====================================================================================
    // users as the shop sees them

    /** Users who ordered from (paid) or collected the shop or its goods, latest first. */
    List<Integer> customers(Shop s) {
        Set<Integer> ids = new LinkedHashSet<>();
        List<Order> list = new ArrayList<>(orders.values());
        Collections.reverse(list);
        for (Order o : list) {
            if (o.shop_id == s.shop_id && o.status != CANCELLED) {
                ids.add(o.user_id);
            }
        }
        for (int i = collections.size() - 1; i >= 0; i--) {
            Collection c = collections.get(i);
            if ((c.kind == 1 && c.target == s.shop_id)
                    || (c.kind == 0 && goods.containsKey(c.target) && goods.get(c.target).shop_id == s.shop_id)) {
                ids.add(c.user_id);
            }
        }
        ids.remove(s.user_id);
        return new ArrayList<>(ids);
    }

    /** What a user paid the shop (less refunds). */
    BigDecimal spent(Shop s, int userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (o.shop_id == s.shop_id && o.user_id == userId && o.paid > 0) {
                sum = sum.add(o.order_amount).subtract(o.refunded);
            }
        }
        return sum;
    }

    /** The first time a user paid the shop (0: never). */
    long firstPaid(Shop s, int userId) {
        long first = 0;
        for (Order o : orders.values()) {
            if (o.shop_id == s.shop_id && o.user_id == userId && o.paid > 0 && (first == 0 || o.paid < first)) {
                first = o.paid;
            }
        }
        return first;
    }
}
