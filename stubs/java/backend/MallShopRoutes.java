/*
 * Part of the stand-in for the app's backend (the real server can't be had): the shop owner's
 * routes (ShopMgrApi). See Backend and MallRoutes.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Settle-in (a user applies; the shop stays pending until Mall.verifyShop), the shop's own data
 * and pages, menus and columns, staff, IDs, tags and regions, statistics, school, customers and
 * members, group chats, coupons and the yearly shop service.
 */
final class MallShopRoutes {
    private MallShopRoutes() {
    }

    static void register(Backend b, Mall m) {
        // ---- reference lists of the settle-in form
        b.route("/api/mall/shopType", req -> m.shopTypes);
        b.route("/api/mall/shopBusiness", req -> m.business);
        b.route("/api/mall/shopOperate", req -> m.operates);

        b.route("/api/mall/shopEnter", req -> shopEnter(b, m, req));

        b.route("/api/shop/shopInfo", req -> {
            Account me = req.login();
            Mall.Shop s = me.shop_id > 0 ? m.shops.get(me.shop_id) : null;
            if (s == null) {
                throw ApiError.fail("您还没有店铺，请先申请入驻");
            }
            return m.shopInfo(s);
        });

        b.route("/api/shop/index", req -> {
            Mall.Shop s = m.myShop(req);
            int[] count = new int[8];
            int all = 0;
            BigDecimal inTransit = BigDecimal.ZERO;
            for (Mall.Order o : m.orders.values()) {
                if (o.shop_id != s.shop_id || o.status == Mall.CANCELLED) {
                    continue;
                }
                all++;
                count[o.status]++;
                if (o.paid > 0 && !o.settled) {
                    inTransit = inTransit.add(o.order_amount).subtract(o.refunded);
                }
            }
            Account owner = req.login();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("shop_banner", s.shop_banner);
            r.put("all_count", String.valueOf(all));
            r.put("pending_payment_count", String.valueOf(count[Mall.WAIT_PAY]));
            r.put("pending_delivery_count", String.valueOf(count[Mall.WAIT_DELIVER]));
            r.put("already_shipped_count", String.valueOf(count[Mall.WAIT_RECEIVE]));
            r.put("already_received_count", String.valueOf(count[Mall.RECEIVED]));
            r.put("already_completed_count", String.valueOf(count[Mall.EVALUATED]));
            r.put("in_return_count", String.valueOf(count[Mall.REFUND_APPLIED] + count[Mall.REFUNDING]));
            r.put("all_return_count", String.valueOf(count[Mall.REFUNDED]));
            r.put("in_transit", Mall.money(inTransit));
            r.put("user_money", owner.moneyText());
            return r;
        });

        // ---- shop data and pages
        b.route("/api/shop/editShop", req -> {
            Mall.Shop s = m.myShop(req);
            String phone = req.need("shop_phone", "请输入联系电话");
            String contacts = req.need("shop_contacts", "请输入联系人");
            s.shop_phone = phone;
            s.shop_contacts = contacts;
            int region = req.integer("region_id", 0);
            if (region > 0) {
                s.shop_region_id = region;
                String address = req.str("address");
                s.shop_address = address != null ? address : MallLinks.regionName(b, region);
            }
            return Reply.ok(null, "保存成功");
        });
        b.route("/api/shop/setHours", req -> {
            Mall.Shop s = m.myShop(req);
            String hours = req.need("shop_hours", "请选择营业时间");
            String[] p = hours.split("-");
            if (p.length != 2 || p[0].trim().isEmpty() || p[1].trim().isEmpty()) {
                throw ApiError.fail("请选择上下班时间");
            }
            s.shop_hours = hours;
            return Reply.ok(null, "保存成功");
        });
        page(b, m, "/api/shop/setPurchaseNotice", "purchase_notice", (s, v) -> s.purchase_notice = v);
        page(b, m, "/api/shop/setShopCooperation", "shop_cooperation", (s, v) -> s.shop_cooperation = v);
        page(b, m, "/api/shop/setShopHonor", "shop_honor", (s, v) -> s.shop_honor = v);
        page(b, m, "/api/shop/setShopLicence", "shop_licence", (s, v) -> s.shop_licence = v);
        page(b, m, "/api/shop/setShopNotice", "shop_notice", (s, v) -> s.shop_notice = v);
        page(b, m, "/api/shop/setShopAd", "shop_ad", (s, v) -> s.shop_ad = v);
        b.route("/api/shop/setShopBanner", req -> {
            Mall.Shop s = m.myShop(req);
            List<String> pics = req.list("shop_banner");
            if (pics.isEmpty()) {
                throw ApiError.fail("请上传店铺图片");
            }
            StringBuilder sb = new StringBuilder();
            for (String p : pics) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(p);
            }
            s.shop_banner = sb.toString();
            return Reply.ok(null, "保存成功");
        });

        // ---- menus and columns
        b.route("/api/shop/menuList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Menu menu : m.menus.values()) {
                if (menu.shop_id == 0 || menu.shop_id == s.shop_id) {
                    out.add(m.menuMap(menu, 0));
                }
            }
            return out;
        });
        b.route("/api/shop/columnList", req -> m.columnMaps(m.myShop(req)));
        b.route("/api/shop/addColumn", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Menu menu = m.menuOf(s, req.integer("menu_id", 0));
            if (menu == null) {
                throw ApiError.fail("栏目不存在");
            }
            for (Mall.Column c : s.columns) {
                if (c.menu_id == menu.menu_id) {
                    throw ApiError.fail("栏目已添加");
                }
            }
            m.addColumn(s, menu);
            return Reply.ok(null, "添加成功");
        });
        b.route("/api/shop/delColumn", req -> {
            Mall.Shop s = m.myShop(req);
            int id = req.integer("column_id", 0);
            for (Iterator<Mall.Column> it = s.columns.iterator(); it.hasNext(); ) {
                Mall.Column c = it.next();
                if (c.column_id == id) {
                    if (s.columns.size() <= Mall.MIN_COLUMNS) {
                        throw ApiError.fail("店铺主页至少保留" + Mall.MIN_COLUMNS + "个栏目");
                    }
                    it.remove();
                    return Reply.ok(null, "删除成功");
                }
            }
            throw ApiError.fail("栏目不存在");
        });
        b.route("/api/shop/addMenu", req -> {
            Mall.Shop s = m.myShop(req);
            String img = req.need("menu_img", "请上传菜单图标");
            String name = req.need("menu_name", "请输入标题");
            Mall.Menu menu = new Mall.Menu();
            menu.menu_id = m.store().nextId();
            menu.shop_id = s.shop_id;
            menu.menu_tag = "diy";
            menu.menu_name = name;
            menu.menu_img = img;
            menu.menu_content = Mall.nz(req.str("menu_content"));
            m.menus.put(menu.menu_id, menu);
            return Reply.ok(String.valueOf(menu.menu_id), "添加成功");
        });
        b.route("/api/shop/editMenu", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Menu menu = m.menus.get(req.integer("menu_id", 0));
            if (menu == null || menu.shop_id != s.shop_id) {
                throw ApiError.fail("菜单不存在");
            }
            if (req.has("menu_name")) {
                menu.menu_name = req.str("menu_name");
            }
            if (req.has("menu_img")) {
                menu.menu_img = req.str("menu_img");
            }
            if (req.has("menu_content")) {
                menu.menu_content = req.str("menu_content");
            }
            return Reply.ok(null, "保存成功");
        });

        // ---- staff showcase
        b.route("/api/shop/staffList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Staff st : m.staff.values()) {
                if (st.shop_id == s.shop_id) {
                    out.add(staffMap(st));
                }
            }
            return out;
        });
        b.route("/api/shop/addStaff", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Staff st = new Mall.Staff();
            st.shop_id = s.shop_id;
            fillStaff(m, s, st, req);
            st.staff_id = m.store().nextId();
            m.staff.put(st.staff_id, st);
            return Reply.ok(null, "添加成功");
        });
        b.route("/api/shop/editStaff", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Staff st = m.staff.get(req.integer("staff_id", 0));
            if (st == null || st.shop_id != s.shop_id) {
                throw ApiError.fail("员工不存在");
            }
            fillStaff(m, s, st, req);
            return Reply.ok(null, "保存成功");
        });
        b.route("/api/shop/delStaff", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Staff st = m.staff.get(req.integer("staff_id", 0));
            if (st == null || st.shop_id != s.shop_id) {
                throw ApiError.fail("员工不存在");
            }
            m.staff.remove(st.staff_id);
            return Reply.ok(null, "删除成功");
        });

        // ---- shop IDs (0 customer service, 1 employee, 2 salesman)
        b.route("/api/shop/idList", req -> {
            Mall.Shop s = m.myShop(req);
            int type = req.integer("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.ShopId id : m.shopIds) {
                Account a = m.store().account(id.user_id);
                if (id.shop_id == s.shop_id && id.type == type && a != null) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("user_id", a.user_id);
                    r.put("user_phone", a.user_phone);
                    r.put("user_portrait", Mall.nz(a.user_portrait));
                    r.put("user_truename", a.user_truename != null ? a.user_truename : a.displayName());
                    r.put("type", id.type);
                    out.add(r);
                }
            }
            return req.page(out);
        });
        b.route("/api/shop/addId", req -> {
            Mall.Shop s = m.myShop(req);
            int type = req.integer("type", -1);
            if (type < 0 || type > 2) {
                throw ApiError.fail("请选择ID类型");
            }
            Account a = m.store().byPhone(req.need("user_phone", "请输入手机号"));
            if (a == null) {
                throw ApiError.fail("该手机号尚未注册");
            }
            for (Mall.ShopId id : m.shopIds) {
                if (id.shop_id == s.shop_id && id.user_id == a.user_id) {
                    throw ApiError.fail("该用户已是本店ID");
                }
            }
            Mall.ShopId id = new Mall.ShopId();
            id.shop_id = s.shop_id;
            id.user_id = a.user_id;
            id.type = type;
            id.created = Mall.now();
            m.shopIds.add(id);
            return Reply.ok(null, "添加成功");
        });
        b.route("/api/shop/delId", req -> {
            Mall.Shop s = m.myShop(req);
            int userId = req.integer("user_id", 0);
            for (Iterator<Mall.ShopId> it = m.shopIds.iterator(); it.hasNext(); ) {
                Mall.ShopId id = it.next();
                if (id.shop_id == s.shop_id && id.user_id == userId) {
                    it.remove();
                    return Reply.ok(null, "删除成功");
                }
            }
            throw ApiError.fail("该ID不存在");
        });

        // ---- type tags and non-local regions
        b.route("/api/shop/sendTag", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : m.tags) {
                Map<String, Object> r = new LinkedHashMap<>(t);
                r.put("is_selected", s.tagIds.contains(Mall.toInt(t.get("tag_id"))) ? 1 : 0);
                list.add(r);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("nonlocal_price", Mall.num(Mall.NONLOCAL_PRICE));
            r.put("shop_tag_num", Mall.tagLimit(s));
            r.put("nonlocal_region_id", Mall.joinIds(s.nonlocal));
            r.put("tag_list", list);
            return r;
        });
        b.route("/api/shop/postSendTag", req -> {
            Mall.Shop s = m.myShop(req);
            List<Integer> tagIds = Mall.idList(req.str("tag_id"));
            List<Integer> regions = Mall.idList(req.str("nonlocal_region_id"));
            if (tagIds.isEmpty() && regions.isEmpty()) {
                throw ApiError.fail("请选择类型或城市");
            }
            if (tagIds.size() > Mall.tagLimit(s)) {
                throw ApiError.fail("最多可选择" + Mall.tagLimit(s) + "个类型");
            }
            for (int t : tagIds) {
                boolean known = false;
                for (Map<String, Object> tag : m.tags) {
                    known |= Mall.toInt(tag.get("tag_id")) == t;
                }
                if (!known) {
                    throw ApiError.fail("类型不存在");
                }
            }
            // each city added to the non-local ones costs nonlocal_price, paid from the balance
            List<Integer> added = new ArrayList<>();
            for (int r : regions) {
                if (!s.nonlocal.contains(r) && !added.contains(r)) {
                    added.add(r);
                }
            }
            if (!added.isEmpty()) {
                BigDecimal cost = Mall.NONLOCAL_PRICE.multiply(new BigDecimal(added.size()));
                m.store().debit(req.login(), cost, Store.BILL_PAY, Store.TYPE_SERVICE, "非本地推广：" + added.size() + "个城市");
                s.nonlocal.addAll(added);
            }
            if (!tagIds.isEmpty()) {
                s.tagIds.clear();
                s.tagIds.addAll(tagIds);
            }
            return Reply.ok(null, "发布成功");
        });

        // ---- statistics of a day and its month
        b.route("/api/shop/statistics", req -> statistics(m, m.myShop(req), req.need("date", "请选择日期")));

        b.route("/api/shop/mallSchool", req -> req.page(m.school));

        // ---- coupons of the shop
        b.route("/api/shop/couponList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.Coupon> list = new ArrayList<>(m.coupons.values());
            java.util.Collections.reverse(list);
            for (Mall.Coupon c : list) {
                if (c.shop_id != s.shop_id) {
                    continue;
                }
                Map<String, Object> r = m.couponMap(c);
                String status;
                if (Mall.now() >= Mall.dayStart(c.use_end) + 86400) {
                    status = "已过期";
                } else if (c.coupon_status != 1) {
                    status = "已停用";
                } else if (c.received >= c.coupon_num) {
                    status = "已领完";
                } else {
                    status = "进行中";
                }
                r.put("status", status);
                out.add(r);
            }
            return req.page(out);
        });
        b.route("/api/shop/addCoupon", req -> addCoupon(m, req));
        b.route("/api/shop/editCouponStatus", req -> {
            Mall.Shop s = m.myShop(req);
            Mall.Coupon c = m.coupons.get(req.integer("coupon_id", 0));
            if (c == null || c.shop_id != s.shop_id) {
                throw ApiError.fail("优惠券不存在");
            }
            int status = req.integer("coupon_status", -1);
            if (status != 0 && status != 1) {
                throw ApiError.fail("状态不正确");
            }
            c.coupon_status = status;
            return Reply.ok(null, status == 1 ? "已启用" : "已停用");
        });

        // ---- customers, members and their group chats
        b.route("/api/shop/customerList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : m.customers(s)) {
                Account a = m.store().account(id);
                if (a == null) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user_id", a.user_id);
                r.put("user_rank", a.user_rank);
                r.put("user_portrait", Mall.nz(a.user_portrait));
                r.put("user_name", a.displayName());
                r.put("user_phone", a.user_phone);
                out.add(r);
            }
            return req.page(out);
        });
        b.route("/api/shop/memberList", req -> {
            Mall.Shop s = m.myShop(req);
            return req.page(members(m, s, req.str("key"), null));
        });
        b.route("/api/shop/notInGroupList", req -> {
            Mall.Shop s = m.myShop(req);
            String group = req.need("group_id", "请选择群");
            return req.page(members(m, s, req.str("key"), MallLinks.groupMembers(b, req, group)));
        });
        b.route("/api/shop/createGroup", req -> {
            Mall.Shop s = m.myShop(req);
            String groupId = MallLinks.createGroup(b, req);
            List<String> list = m.shopGroups.get(s.shop_id);
            if (list == null) {
                list = new ArrayList<>();
                m.shopGroups.put(s.shop_id, list);
            }
            list.add(groupId);
            return Reply.ok(groupId, "创建成功");
        });
        b.route("/api/shop/groupList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Object> out = new ArrayList<>();
            List<String> list = m.shopGroups.get(s.shop_id);
            if (list != null) {
                for (String id : list) {
                    Object g = MallLinks.groupInfo(b, req, id);
                    if (g != null) {
                        out.add(g);
                    }
                }
            }
            return out;
        });

        // ---- the yearly shop service
        b.route("/api/shop/service", req -> {
            req.login();
            return m.services;
        });
        b.route("/api/shop/buyService", req -> {
            Mall.Shop s = m.myShop(req);
            Map<String, Object> svc = m.service(req.integer("service_id", 0));
            if (svc == null) {
                throw ApiError.fail("请选择服务");
            }
            Mall.ServiceOrder so = new Mall.ServiceOrder();
            so.id = m.store().nextId();
            so.shop_id = s.shop_id;
            so.service_id = Mall.toInt(svc.get("service_id"));
            so.service_type = Mall.toInt(svc.get("service_type"));
            so.service_cycle = Mall.toInt(svc.get("service_cycle"));
            so.amount = new BigDecimal(svc.get("service_price").toString());
            m.serviceOrders.put(so.id, so);
            Map<String, Object> pay = new LinkedHashMap<>();
            if (req.integer("type", -1) == 2) {
                // balance
                m.store().debit(req.login(), so.amount, Store.BILL_PAY, Store.TYPE_SERVICE,
                        "购买店铺服务：" + Mall.VIP_NAMES.get(so.service_type));
                m.applyService(s, so);
                pay.put("order_id", "S" + so.id);
                return Reply.ok(pay, "购买成功");
            }
            Mall.PayRef ref = new Mall.PayRef();
            ref.ref = "S" + so.id;
            ref.user_id = s.user_id;
            ref.serviceOrderId = so.id;
            m.payRefs.put(ref.ref, ref);
            pay.put("order_id", ref.ref);
            return Reply.ok(pay, "订单已创建，请完成支付");
        });
    }

    interface Setter {
        void set(Mall.Shop s, String value);
    }

    /** A rich-text page of the shop (notice, purchase notice, ...). */
    private static void page(Backend b, Mall m, String path, String field, Setter setter) {
        b.route(path, req -> {
            Mall.Shop s = m.myShop(req);
            setter.set(s, req.need(field, "请输入内容"));
            return Reply.ok(null, "保存成功");
        });
    }

    private static Object shopEnter(Backend b, Mall m, Req req) {
        Account me = req.login();
        Mall.Shop s = me.shop_id > 0 ? m.shops.get(me.shop_id) : null;
        if (s != null && s.shop_verify != 2) {
            throw ApiError.fail(s.shop_verify == 0 ? "您的入驻申请正在审核中" : "您已开通店铺");
        }
        String contacts = req.need("shop_contacts", "请输入联系人");
        String phone = req.need("shop_phone", "请输入联系电话");
        String name = req.need("shop_name", "请输入店铺名称");
        int region = req.integer("shop_region_id", 0);
        if (region <= 0) {
            throw ApiError.fail("请选择店铺地址");
        }
        String type = req.need("shop_type", "请选择店铺类型");
        int typeId = 0;
        for (Map<String, Object> t : m.shopTypes) {
            if (type.equals(String.valueOf(t.get("type_id")))) {
                typeId = Mall.toInt(t.get("type_id"));
            }
        }
        if (typeId == 0) {
            throw ApiError.fail("请选择店铺类型");
        }
        int biz = req.integer("shop_business", 0);
        boolean bizKnown = false;
        for (Map<String, Object> t : m.business) {
            bizKnown |= Mall.toInt(t.get("business_id")) == biz;
        }
        if (!bizKnown) {
            throw ApiError.fail("请选择经营模式");
        }
        List<Integer> scopes = Mall.idList(req.str("shop_operate"));
        if (scopes.isEmpty()) {
            throw ApiError.fail("请选择经营范围");
        }
        for (int sc : scopes) {
            boolean known = false;
            for (Map<String, Object> t : m.operates) {
                known |= Mall.toInt(t.get("operate_id")) == sc;
            }
            if (!known) {
                throw ApiError.fail("请选择经营范围");
            }
        }
        String bank = req.need("bank_card", "请输入银行卡号");
        String trueName = req.need("true_name", "请输入经办人");
        boolean fresh = s == null;
        if (fresh) {
            s = new Mall.Shop();
            s.shop_id = m.store().nextId();
            s.user_id = me.user_id;
            s.created = Mall.now();
            s.create_time = Store.now();
            for (String tag : Mall.DEFAULT_COLUMNS) {
                Mall.Menu menu = m.menuByTag(tag);
                if (menu != null) {
                    m.addColumn(s, menu);
                }
            }
            m.shops.put(s.shop_id, s);
        }
        s.shop_contacts = contacts;
        s.shop_phone = phone;
        s.shop_name = name;
        s.shop_region_id = region;
        s.shop_address = MallLinks.regionName(b, region);
        s.shop_type = m.typeName(typeId);
        s.shop_type_id = typeId;
        s.shop_business = biz;
        s.shop_operate = Mall.joinIds(scopes);
        s.bank_card = bank;
        s.true_name = trueName;
        s.lat = me.lat;
        s.lng = me.lng;
        s.shop_verify = 0;
        me.shop_id = s.shop_id;
        me.shop_verify = 0;
        return Reply.ok(null, "提交成功，请等待审核");
    }

    private static Map<String, Object> staffMap(Mall.Staff st) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("staff_id", st.staff_id);
        r.put("user_img", st.user_img);
        r.put("user_num", st.user_num);
        r.put("user_name", st.user_name);
        r.put("user_phone", st.user_phone);
        r.put("user_specialty", st.user_specialty);
        r.put("user_introduce", st.user_introduce);
        r.put("user_status", st.user_status);
        return r;
    }

    private static void fillStaff(Mall m, Mall.Shop s, Mall.Staff st, Req req) {
        String num = req.need("user_num", "请输入员工编号");
        for (Mall.Staff x : m.staff.values()) {
            if (x != st && x.shop_id == s.shop_id && x.user_num.equals(num)) {
                throw ApiError.fail("员工编号已存在");
            }
        }
        st.user_num = num;
        st.user_name = req.need("user_name", "请输入姓名");
        st.user_phone = req.need("user_phone", "请输入手机号");
        st.user_img = req.str("user_img", st.user_img);
        st.user_specialty = req.str("user_specialty", st.user_specialty);
        st.user_introduce = req.str("user_introduce", st.user_introduce);
        st.user_status = req.integer("user_status", st.user_status) == 1 ? 1 : 0;
    }

    /** bean.ShopUser rows: the shop's customers, matching key, not in the excluded ids. */
    private static List<Map<String, Object>> members(Mall m, Mall.Shop s, String key, java.util.Set<Integer> exclude) {
        // member numbers follow the order in which users first paid the shop
        List<Integer> byFirstPaid = new ArrayList<>();
        for (int id : m.customers(s)) {
            if (m.firstPaid(s, id) > 0) {
                byFirstPaid.add(id);
            }
        }
        byFirstPaid.sort((x, y) -> Long.compare(m.firstPaid(s, x), m.firstPaid(s, y)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : m.customers(s)) {
            Account a = m.store().account(id);
            if (a == null || (exclude != null && exclude.contains(id))) {
                continue;
            }
            if (key != null && !a.displayName().contains(key) && !a.user_phone.contains(key)
                    && (a.user_truename == null || !a.user_truename.contains(key))) {
                continue;
            }
            Map<String, Object> r = a.easeUser();
            int no = byFirstPaid.indexOf(id);
            r.put("member_id", no < 0 ? 0 : no + 1);
            r.put("user_rank", a.user_rank);
            // 1: bought from the shop; 0: only collected it or its goods
            r.put("type", no < 0 ? 0 : 1);
            r.put("amount", Mall.money(m.spent(s, id)));
            out.add(r);
        }
        return out;
    }

    private static Object addCoupon(Mall m, Req req) {
        Mall.Shop s = m.myShop(req);
        Mall.Coupon c = new Mall.Coupon();
        c.coupon_name = req.need("coupon_name", "请输入优惠券名称");
        c.coupon_type = req.integer("coupon_type", -1);
        String value = req.str("coupon_value", "");
        switch (c.coupon_type) {
            case Mall.CP_MONEY: {
                BigDecimal v = Mall.dec(value);
                if (v == null || v.signum() <= 0) {
                    throw ApiError.fail("请输入抵扣金额");
                }
                value = Mall.money(v);
                break;
            }
            case Mall.CP_REDUCE: {
                String[] p = value.split(",");
                BigDecimal threshold = p.length == 2 ? Mall.dec(p[0]) : null;
                BigDecimal reduce = p.length == 2 ? Mall.dec(p[1]) : null;
                if (threshold == null || reduce == null || reduce.signum() <= 0 || reduce.compareTo(threshold) >= 0) {
                    throw ApiError.fail("优惠金额须小于使用门槛");
                }
                value = threshold.stripTrailingZeros().toPlainString() + "," + reduce.stripTrailingZeros().toPlainString();
                break;
            }
            case Mall.CP_FREE_FREIGHT:
                value = "";
                break;
            case Mall.CP_DISCOUNT:
                if (Mall.discountRate(value) == null) {
                    throw ApiError.fail("请输入正确的折扣，如8.5");
                }
                break;
            default:
                throw ApiError.fail("请选择优惠券类型");
        }
        c.coupon_value = value;
        c.receive_start = seconds(req, "receive_start_time", "请选择领取开始日期");
        c.receive_end = seconds(req, "receive_end_time", "请选择领取结束日期");
        c.use_start = seconds(req, "use_start_time", "请选择使用开始日期");
        c.use_end = seconds(req, "use_end_time", "请选择使用结束日期");
        if (Mall.dayStart(c.receive_end) < Mall.dayStart(c.receive_start)) {
            throw ApiError.fail("领取结束日期不能早于开始日期");
        }
        if (Mall.dayStart(c.use_end) < Mall.dayStart(c.use_start)) {
            throw ApiError.fail("使用结束日期不能早于开始日期");
        }
        c.coupon_num = req.integer("coupon_num", 0);
        if (c.coupon_num <= 0) {
            throw ApiError.fail("请输入发放数量");
        }
        c.max_num = req.integer("max_num", 0);
        if (c.max_num <= 0) {
            throw ApiError.fail("请输入每人限领张数");
        }
        c.shop_id = s.shop_id;
        c.coupon_id = m.store().nextId();
        c.created = Mall.now();
        m.coupons.put(c.coupon_id, c);
        // an activity message to the users who collected the shop
        for (Mall.Collection col : m.collections) {
            if (col.kind == 1 && col.target == s.shop_id) {
                m.message(col.user_id, Mall.MSG_ACTIVITY, s.shop_name + "发放了新优惠券",
                        c.coupon_name + "，领取时间" + Mall.day(c.receive_start) + "至" + Mall.day(c.receive_end) + "。");
            }
        }
        return Reply.ok(null, "创建成功");
    }

    private static long seconds(Req req, String name, String msg) {
        String v = req.need(name, msg);
        try {
            long t = (long) Double.parseDouble(v);
            // a time in milliseconds is taken as well
            return t > 100000000000L ? t / 1000 : t;
        } catch (NumberFormatException e) {
            throw ApiError.fail(msg);
        }
    }

    /** bean.ShopStatistics for a "yyyy-M-d" date: each list holds [its month, the day]. */
    private static Object statistics(Mall m, Mall.Shop s, String date) {
        String[] p = date.split("-");
        Calendar c = Calendar.getInstance();
        try {
            c.clear();
            c.set(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) - 1, Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            throw ApiError.fail("日期不正确");
        }
        long dayFrom = c.getTimeInMillis() / 1000;
        Calendar next = (Calendar) c.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        long dayTo = next.getTimeInMillis() / 1000;
        c.set(Calendar.DAY_OF_MONTH, 1);
        long monthFrom = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, 1);
        long monthTo = c.getTimeInMillis() / 1000;
        long[][] ranges = {{monthFrom, monthTo}, {dayFrom, dayTo}};
        Map<String, Object> r = new LinkedHashMap<>();
        List<String> orderNum = new ArrayList<>();
        List<String> amount = new ArrayList<>();
        List<String> seeNum = new ArrayList<>();
        List<String> followNum = new ArrayList<>();
        List<String> commentNum = new ArrayList<>();
        List<String> memberNum = new ArrayList<>();
        for (long[] range : ranges) {
            int orders = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (Mall.Order o : m.orders.values()) {
                if (o.shop_id == s.shop_id && in(o.paid, range)) {
                    orders++;
                    sum = sum.add(o.order_amount).subtract(o.refunded);
                }
            }
            int see = 0;
            for (Mall.Visit v : m.visits) {
                if (v.shop_id == s.shop_id && in(v.time, range)) {
                    see++;
                }
            }
            int follow = 0;
            for (Mall.Collection col : m.collections) {
                if (col.kind == 1 && col.target == s.shop_id && in(col.created, range)) {
                    follow++;
                }
            }
            int comment = 0;
            for (Mall.Comment cm : m.comments) {
                if (cm.shop_id == s.shop_id && in(cm.created, range)) {
                    comment++;
                }
            }
            int member = 0;
            for (int id : m.customers(s)) {
                if (in(m.firstPaid(s, id), range)) {
                    member++;
                }
            }
            orderNum.add(String.valueOf(orders));
            amount.add(Mall.money(sum));
            seeNum.add(String.valueOf(see));
            followNum.add(String.valueOf(follow));
            commentNum.add(String.valueOf(comment));
            memberNum.add(String.valueOf(member));
        }
        r.put("date", String.format(Locale.US, "%s", Mall.day(dayFrom)));
        r.put("order_num", orderNum);
        r.put("amount", amount);
        r.put("see_num", seeNum);
        r.put("follow_num", followNum);
        r.put("comment_num", commentNum);
        r.put("member_num", memberNum);
        return r;
    }

    private static boolean in(long t, long[] range) {
        return t > 0 && t >= range[0] && t < range[1];
    }
}
