/*
 * Part of the stand-in for the app's backend (the real server can't be had): cart, orders,
 * payment, shipping, refunds, reviews and coupons (CartApi, OrderApi, ShopOrderApi, the cart and
 * coupon paths of ShopHomeApi and UserApi). See Backend and MallRoutes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Prices and totals always come from the stored goods, never from what the app sends. An order
 * is made per shop, unpaid; paying with the balance marks it paid (AliPay/WeChat answer a pay
 * reference and the order stays unpaid: Mall.payNotify stands for the provider's notice). The
 * money of a paid order is held ("in transit") until the buyer confirms receipt, then reaches the
 * shop owner's balance; a refund gives it back to the buyer.
 */
final class MallOrderRoutes {
    private MallOrderRoutes() {
    }

    static void register(Backend b, Mall m) {
        // ---- cart
        b.route("/api/mall/addCart", req -> {
            Account me = req.login();
            Mall.Goods g = m.liveGoods(req.integer("goods_id", 0));
            if (!m.onSale(g)) {
                throw ApiError.fail("商品已下架");
            }
            int spec = Mall.specIndex(g, req.str("spec_id"));
            int num = req.integer("num", 1);
            if (num < 1) {
                throw ApiError.fail("请选择数量");
            }
            boolean buyNow = req.integer("immediately", 0) == 1;
            Mall.CartLine line = null;
            if (buyNow) {
                // one buy-now line at a time: an older one not ordered is dropped
                m.cart.values().removeIf(l -> l.user_id == me.user_id && l.buyNow);
            } else {
                for (Mall.CartLine l : m.cart.values()) {
                    if (l.user_id == me.user_id && !l.buyNow && l.goods_id == g.goods_id && l.spec == spec) {
                        line = l;
                    }
                }
            }
            int total = num + (line == null ? 0 : line.num);
            if (total > Mall.stock(g, spec)) {
                throw ApiError.fail("库存不足");
            }
            if (line == null) {
                line = new Mall.CartLine();
                line.cart_id = m.store().nextId();
                line.user_id = me.user_id;
                line.goods_id = g.goods_id;
                line.spec = spec;
                line.buyNow = buyNow;
                line.created = Mall.now();
                m.cart.put(line.cart_id, line);
            }
            line.num = total;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cart_id", String.valueOf(line.cart_id));
            return Reply.ok(r, buyNow ? Backend.OK_MSG : "已加入购物车");
        });
        b.route("/api/mall/cartList", req -> {
            Account me = req.login();
            Map<Integer, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
            List<Mall.CartLine> lines = new ArrayList<>(m.cart.values());
            java.util.Collections.reverse(lines);
            for (Mall.CartLine l : lines) {
                Mall.Goods g = m.goods.get(l.goods_id);
                if (l.user_id != me.user_id || l.buyNow || g == null || g.deleted) {
                    continue;
                }
                List<Map<String, Object>> list = byShop.get(g.shop_id);
                if (list == null) {
                    list = new ArrayList<>();
                    byShop.put(g.shop_id, list);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("cart_id", l.cart_id);
                String spec = Mall.specName(g, l.spec);
                r.put("goods_name", spec.isEmpty() ? g.goods_name : g.goods_name + "-" + spec);
                r.put("goods_id", g.goods_id);
                r.put("goods_img1", g.goods_img1);
                r.put("current_price", Mall.num(Mall.price(g, l.spec)));
                r.put("num", l.num);
                r.put("is_select", false);
                list.add(r);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Map<String, Object>>> e : byShop.entrySet()) {
                Mall.Shop s = m.shops.get(e.getKey());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("shop_id", s.shop_id);
                r.put("shop_name", s.shop_name);
                r.put("list", e.getValue());
                out.add(r);
            }
            return out;
        });
        b.route("/api/mall/editCart", req -> {
            Mall.CartLine l = ownLine(m, req, req.integer("cart_id", 0));
            if (req.integer("type", 2) != 2) {
                throw ApiError.fail("操作类型不正确");
            }
            int num = req.integer("num", 0);
            if (num < 1) {
                throw ApiError.fail("数量至少为1");
            }
            Mall.Goods g = m.goods.get(l.goods_id);
            if (num > Mall.stock(g, l.spec)) {
                throw ApiError.fail("库存不足");
            }
            l.num = num;
            return Reply.ok(null, "修改成功");
        });
        b.route("/api/mall/delCart", req -> {
            List<Integer> ids = req.ints("cart_id");
            if (ids.isEmpty()) {
                throw ApiError.fail("请选择要删除的商品");
            }
            for (int id : ids) {
                ownLine(m, req, id);
            }
            for (int id : ids) {
                m.cart.remove(id);
            }
            return Reply.ok(null, "删除成功");
        });

        // ---- confirm and place orders
        b.route("/api/mall/confirmOrder", req -> {
            Account me = req.login();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("address", MallLinks.defaultAddress(b, req, me));
            List<Map<String, Object>> shops = new ArrayList<>();
            for (ShopLines sl : group(m, req, req.ints("cart_ids"))) {
                Map<String, Object> shop = new LinkedHashMap<>();
                shop.put("shop_id", sl.shop.shop_id);
                shop.put("shop_name", sl.shop.shop_name);
                shop.put("goods_amount", Mall.num(sl.goodsAmount));
                shop.put("shipping_fee", Mall.num(sl.shipping));
                shop.put("order_amount", Mall.num(sl.goodsAmount.add(sl.shipping)));
                shop.put("coupon", m.usableCoupons(me.user_id, sl.shop.shop_id, sl.goodsAmount, sl.shipping));
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Mall.CartLine l : sl.lines) {
                    Mall.Goods g = m.goods.get(l.goods_id);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("cart_id", l.cart_id);
                    row.put("goods_id", g.goods_id);
                    row.put("goods_name", g.goods_name);
                    row.put("goods_img1", g.goods_img1);
                    row.put("spec_name", Mall.specName(g, l.spec));
                    row.put("current_price", Mall.num(Mall.price(g, l.spec)));
                    row.put("num", l.num);
                    goods.add(row);
                }
                shop.put("list", goods);
                shops.add(shop);
            }
            r.put("list", shops);
            return r;
        });
        b.route("/api/mall/toConfirmOrder", req -> toConfirmOrder(b, m, req));

        // ---- pay
        b.route("/api/mall/settlement", req -> {
            Account me = req.login();
            BigDecimal total = BigDecimal.ZERO;
            for (Mall.Order o : unpaid(m, me, req)) {
                total = total.add(o.order_amount);
            }
            return Mall.num(total);
        });
        b.route("/api/mall/toSettlement", req -> {
            Account me = req.login();
            List<Mall.Order> list = unpaid(m, me, req);
            BigDecimal total = BigDecimal.ZERO;
            for (Mall.Order o : list) {
                total = total.add(o.order_amount);
            }
            int payType = req.integer("pay_type", -1);
            if (payType == 2) {
                m.store().debit(me, total, Store.BILL_PAY, Store.TYPE_SHOP, "商城订单支付");
                StringBuilder ids = new StringBuilder();
                for (Mall.Order o : list) {
                    m.markPaid(o);
                    ids.append(ids.length() == 0 ? "" : ",").append(o.order_id);
                }
                return Reply.ok(ids.toString(), "支付成功");
            }
            if (payType != 0 && payType != 1) {
                throw ApiError.fail("请选择支付方式");
            }
            // AliPay/WeChat: a reference for the provider; the orders stay unpaid until it answers
            Mall.PayRef ref = new Mall.PayRef();
            ref.ref = "P" + m.store().nextId();
            ref.user_id = me.user_id;
            for (Mall.Order o : list) {
                ref.orderIds.add(o.order_id);
            }
            m.payRefs.put(ref.ref, ref);
            return Reply.ok(ref.ref, Backend.OK_MSG);
        });

        // ---- the buyer's orders
        b.route("/api/mall/orderList", req -> {
            Account me = req.login();
            String type = req.str("type", "5");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Order o : newestFirst(m)) {
                if (o.user_id == me.user_id && buyerListed(o, type)) {
                    out.add(m.orderMap(o));
                }
            }
            return req.page(out);
        });
        b.route("/api/mall/orderInfo", req -> m.orderDetail(buyerOrder(m, req), false));
        b.route("/api/mall/orderCancel", req -> {
            Mall.Order o = buyerOrder(m, req);
            if (o.status != Mall.WAIT_PAY) {
                throw ApiError.fail("该订单不能取消");
            }
            o.status = Mall.CANCELLED;
            for (Mall.OrderLine l : o.lines) {
                Mall.Goods g = m.goods.get(l.goods_id);
                if (g != null) {
                    Mall.putBackStock(g, l.spec, l.num);
                }
            }
            if (o.uc_id > 0) {
                m.userCoupons.get(o.uc_id).order_id = 0;
            }
            m.event(o, "订单已取消");
            m.message(o.user_id, Mall.MSG_SYSTEM, "订单已取消", "订单" + o.order_id + "已取消。");
            return Reply.ok(null, "订单已取消");
        });
        b.route("/api/mall/orderReceipt", req -> {
            Mall.Order o = buyerOrder(m, req);
            if (o.status != Mall.WAIT_RECEIVE) {
                throw ApiError.fail("订单尚未发货");
            }
            o.status = Mall.RECEIVED;
            o.received = Mall.now();
            m.event(o, "买家已确认收货");
            m.settle(o);
            m.message(o.user_id, Mall.MSG_LOGISTICS, "已确认收货", "订单" + o.order_id + "已确认收货，快来评价吧。");
            Mall.Shop s = m.shops.get(o.shop_id);
            m.message(s.user_id, Mall.MSG_LOGISTICS, "买家已确认收货", "订单" + o.order_id + "的货款 ￥"
                    + Mall.money(o.order_amount.subtract(o.refunded)) + "已到账。");
            return Reply.ok(null, "已确认收货");
        });
        b.route("/api/mall/expressList", req -> m.express);
        b.route("/api/mall/expressInfo", req -> m.expressInfo(buyerOrder(m, req)));

        // ---- refunds, buyer's side
        b.route("/api/mall/applicationRefund", req -> {
            Mall.Order o = buyerOrder(m, req);
            if (o.status != Mall.WAIT_DELIVER && o.status != Mall.WAIT_RECEIVE && o.status != Mall.RECEIVED) {
                throw ApiError.fail("该订单不能申请退款");
            }
            int type = req.integer("type", -1);
            if (type != 0 && type != 1) {
                throw ApiError.fail("请选择退款类型");
            }
            if (type == 1 && o.status == Mall.WAIT_DELIVER) {
                throw ApiError.fail("订单尚未发货，请选择仅退款");
            }
            BigDecimal money = req.money("money");
            if (money == null || money.signum() <= 0) {
                throw ApiError.fail("请输入退款金额");
            }
            if (money.compareTo(o.order_amount.subtract(o.refunded)) > 0) {
                throw ApiError.fail("退款金额不能超过订单金额");
            }
            Mall.Refund r = new Mall.Refund();
            r.reason = req.need("reason", "请选择退款原因");
            r.explain = req.need("explain", "请输入退款说明");
            r.return_id = m.store().nextId();
            r.order_id = o.order_id;
            r.user_id = o.user_id;
            r.shop_id = o.shop_id;
            r.type = type;
            r.status = Mall.RF_APPLYING;
            r.money = money;
            r.imgs = String.join(",", req.list("imgs"));
            r.created = Mall.now();
            r.prevStatus = o.status;
            m.refunds.put(r.return_id, r);
            o.prevStatus = o.status;
            o.status = Mall.REFUND_APPLIED;
            m.event(o, (type == 1 ? "买家申请退货退款" : "买家申请退款") + "，金额 ￥" + Mall.money(money));
            Mall.Shop s = m.shops.get(o.shop_id);
            m.message(s.user_id, Mall.MSG_REFUND, "买家申请退款", "订单" + o.order_id + "的买家申请退款 ￥" + Mall.money(money) + "，请及时处理。");
            return Reply.ok(null, "申请已提交，等待商家处理");
        });
        b.route("/api/mall/refundInfo", req -> m.refundMap(refundOf(m, buyerOrder(m, req))));
        b.route("/api/mall/refundToExpress", req -> {
            Account me = req.login();
            Mall.Refund r = m.refunds.get(req.integer("return_id", 0));
            if (r == null || r.user_id != me.user_id) {
                throw ApiError.fail("退款不存在");
            }
            if (r.type != 1 || r.status != Mall.RF_RETURNING) {
                throw ApiError.fail("商家同意退货后才能填写物流");
            }
            String type = req.need("express_type", "请选择物流公司");
            String name = courier(m, type, req.str("express_name"));
            r.express_type = type;
            r.express_name = name;
            r.express_sn = req.need("express_sn", "请输入物流单号");
            Mall.Order o = m.orders.get(r.order_id);
            m.event(o, "买家已寄回商品：" + name + " " + r.express_sn);
            m.message(m.shops.get(r.shop_id).user_id, Mall.MSG_REFUND, "买家已寄回商品",
                    "订单" + o.order_id + "的退货已寄出：" + name + " " + r.express_sn + "。");
            return Reply.ok(null, "提交成功");
        });

        // ---- reviews
        b.route("/api/mall/toComment", req -> {
            Mall.Order o = buyerOrder(m, req);
            if (o.status != Mall.RECEIVED) {
                throw ApiError.fail("确认收货后才能评价");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Mall.OrderLine l : o.lines) {
                if (seen.contains(l.goods_id)) {
                    continue;
                }
                seen.add(l.goods_id);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("goods_id", l.goods_id);
                r.put("goods_img1", l.goods_img1);
                r.put("goods_name", l.goods_name);
                r.put("goods_score", 5);
                out.add(r);
            }
            return out;
        });
        b.route("/api/mall/addComment", req -> addComment(m, req));

        // ---- coupons: a shop's list to claim, claiming, the user's own list
        b.route("/api/mall/shopCouponList", req -> {
            Account me = req.user();
            Mall.Shop s = m.visibleShop(req.integer("shop_id", 0), me);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.Coupon> list = new ArrayList<>(m.coupons.values());
            java.util.Collections.reverse(list);
            long now = Mall.now();
            for (Mall.Coupon c : list) {
                if (c.shop_id != s.shop_id || c.coupon_status != 1 || now < Mall.dayStart(c.receive_start)) {
                    continue;
                }
                Map<String, Object> r = m.couponMap(c);
                String status;
                if (now >= Mall.dayStart(c.receive_end) + 86400 || now >= Mall.dayStart(c.use_end) + 86400) {
                    status = "已过期";
                } else if (c.received >= c.coupon_num) {
                    status = "已领完";
                } else if (me != null && m.claimedBy(c, me.user_id) >= c.max_num) {
                    status = "已领取";
                } else {
                    status = "可领取";
                }
                r.put("status", status);
                out.add(r);
            }
            return req.page(out);
        });
        b.route("/api/mall/receiveCoupon", req -> {
            Account me = req.login();
            Mall.Coupon c = m.coupons.get(req.integer("coupon_id", 0));
            if (c == null || c.coupon_status != 1) {
                throw ApiError.fail("优惠券不存在或已停用");
            }
            if (!Mall.claimableNow(c)) {
                throw ApiError.fail("不在领取时间内");
            }
            if (c.received >= c.coupon_num) {
                throw ApiError.fail("优惠券已领完");
            }
            if (m.claimedBy(c, me.user_id) >= c.max_num) {
                throw ApiError.fail("每人限领" + c.max_num + "张");
            }
            Mall.UserCoupon uc = new Mall.UserCoupon();
            uc.uc_id = m.store().nextId();
            uc.coupon_id = c.coupon_id;
            uc.user_id = me.user_id;
            uc.created = Mall.now();
            m.userCoupons.put(uc.uc_id, uc);
            c.received++;
            return Reply.ok(null, "领取成功");
        });
        b.route("/api/mall/couponList", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.UserCoupon> list = new ArrayList<>(m.userCoupons.values());
            java.util.Collections.reverse(list);
            for (Mall.UserCoupon uc : list) {
                if (uc.user_id == me.user_id) {
                    out.add(m.userCouponMap(uc));
                }
            }
            return req.page(out);
        });

        // ---- the shop's orders
        b.route("/api/shop/orderList", req -> {
            Mall.Shop s = m.myShop(req);
            String type = req.str("type", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Mall.Order o : newestFirst(m)) {
                if (o.shop_id == s.shop_id && shopListed(m, o, type)) {
                    out.add(m.orderMap(o));
                }
            }
            return req.page(out);
        });
        b.route("/api/shop/orderInfo", req -> m.orderDetail(shopOrder(m, req), true));
        b.route("/api/shop/changePrice", req -> {
            Mall.Order o = shopOrder(m, req);
            if (o.status != Mall.WAIT_PAY) {
                throw ApiError.fail("只能修改待付款订单的价格");
            }
            BigDecimal price = req.money("price");
            if (price == null || price.compareTo(new BigDecimal("0.01")) < 0) {
                throw ApiError.fail("请输入正确的金额");
            }
            o.order_amount = price.setScale(2, java.math.RoundingMode.HALF_UP);
            m.event(o, "商家修改订单金额为 ￥" + Mall.money(o.order_amount));
            m.message(o.user_id, Mall.MSG_SYSTEM, "订单价格已修改", "订单" + o.order_id + "的金额已修改为 ￥" + Mall.money(o.order_amount) + "。");
            return Reply.ok(null, "修改成功");
        });
        b.route("/api/shop/expressList", req -> m.express);
        b.route("/api/shop/toExpress", req -> {
            Mall.Order o = shopOrder(m, req);
            if (o.status != Mall.WAIT_DELIVER) {
                throw ApiError.fail(o.status == Mall.WAIT_PAY ? "订单尚未付款" : "该订单不能发货");
            }
            String type = req.need("express_type", "请选择物流公司");
            o.express_name = courier(m, type, req.str("express_name"));
            o.express_type = type;
            o.express_sn = req.need("express_sn", "请输入物流单号");
            o.status = Mall.WAIT_RECEIVE;
            m.event(o, "商家已发货：" + o.express_name + " " + o.express_sn);
            m.message(o.user_id, Mall.MSG_LOGISTICS, "您的订单已发货", "订单" + o.order_id + "已由" + o.express_name
                    + "发出，运单号" + o.express_sn + "。");
            return Reply.ok(null, "发货成功");
        });
        b.route("/api/shop/expressInfo", req -> m.expressInfo(shopOrder(m, req)));
        b.route("/api/shop/refundInfo", req -> m.refundMap(refundOf(m, shopOrder(m, req))));
        b.route("/api/shop/refundVerify", req -> {
            Mall.Refund r = shopRefund(m, req);
            if (r.status != Mall.RF_APPLYING) {
                throw ApiError.fail("该退款已处理");
            }
            int verdict = req.integer("return_status", 0);
            Mall.Order o = m.orders.get(r.order_id);
            r.message = req.str("message", "");
            if (verdict == 2) {
                r.status = Mall.RF_REJECTED;
                o.status = r.prevStatus;
                m.event(o, "商家拒绝退款" + (r.message.isEmpty() ? "" : "：" + r.message));
                m.message(o.user_id, Mall.MSG_REFUND, "退款申请被拒绝", "订单" + o.order_id + "的退款申请未通过"
                        + (r.message.isEmpty() ? "。" : "：" + r.message));
                return Reply.ok(null, "已拒绝退款");
            }
            if (verdict != 1) {
                throw ApiError.fail("请选择同意或拒绝");
            }
            if (r.type == 0) {
                m.completeRefund(r);
                return Reply.ok(null, "已同意退款，款项已退回买家");
            }
            r.status = Mall.RF_RETURNING;
            o.status = Mall.REFUNDING;
            m.event(o, "商家同意退货，等待买家寄回商品");
            m.message(o.user_id, Mall.MSG_REFUND, "商家同意退货", "订单" + o.order_id + "的退货申请已通过，请寄回商品并填写物流。");
            return Reply.ok(null, "已同意退货");
        });
        b.route("/api/shop/refundReceipt", req -> {
            Mall.Refund r = shopRefund(m, req);
            if (r.type != 1 || r.status != Mall.RF_RETURNING) {
                throw ApiError.fail("该退款无需确认收货");
            }
            if (r.express_sn.isEmpty()) {
                throw ApiError.fail("买家尚未寄回商品");
            }
            Mall.Order o = m.orders.get(r.order_id);
            m.checkRefundable(r);
            m.event(o, "商家已收到退货");
            m.completeRefund(r);
            // the returned goods are back in stock
            for (Mall.OrderLine l : o.lines) {
                Mall.Goods g = m.goods.get(l.goods_id);
                if (g != null) {
                    Mall.putBackStock(g, l.spec, l.num);
                }
            }
            return Reply.ok(null, "已确认收货，款项已退回买家");
        });
        b.route("/api/shop/orderBillList", req -> {
            Mall.Shop s = m.myShop(req);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Mall.Order> paid = new ArrayList<>();
            for (Mall.Order o : m.orders.values()) {
                if (o.shop_id == s.shop_id && o.paid > 0) {
                    paid.add(o);
                }
            }
            paid.sort((x, y) -> Long.compare(y.paid, x.paid) != 0 ? Long.compare(y.paid, x.paid)
                    : Integer.compare(y.order_id, x.order_id));
            for (Mall.Order o : paid) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("bill_id", o.bill_id);
                r.put("order_id", o.order_id);
                r.put("amount", Mall.money(o.order_amount.subtract(o.refunded)));
                r.put("create_time", Mall.time(o.paid));
                out.add(r);
            }
            return req.page(out);
        });
    }

    // ---- helpers

    private static List<Mall.Order> newestFirst(Mall m) {
        List<Mall.Order> list = new ArrayList<>(m.orders.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /** MyOrderStatus: "5" all, "0".."4" that state, "6" refunds under way. */
    private static boolean buyerListed(Mall.Order o, String type) {
        if (o.status == Mall.CANCELLED) {
            return false;
        }
        switch (type) {
            case "5":
                return true;
            case "6":
                return o.status == Mall.REFUND_APPLIED || o.status == Mall.REFUNDING;
            default:
                return String.valueOf(o.status).equals(type);
        }
    }

    /**
     * ShopOrderStatus: "" and "5" all, "0".."4" that state, "6" refunds under way, "7" every order
     * with a refund, "8" paid orders whose money has not reached the shop yet.
     */
    private static boolean shopListed(Mall m, Mall.Order o, String type) {
        if (o.status == Mall.CANCELLED) {
            return false;
        }
        switch (type) {
            case "":
            case "5":
                return true;
            case "6":
                return o.status == Mall.REFUND_APPLIED || o.status == Mall.REFUNDING;
            case "7":
                return m.latestRefund(o) != null;
            case "8":
                return o.paid > 0 && !o.settled;
            default:
                return String.valueOf(o.status).equals(type);
        }
    }

    private static Mall.CartLine ownLine(Mall m, Req req, int cartId) {
        Account me = req.login();
        Mall.CartLine l = m.cart.get(cartId);
        if (l == null || l.user_id != me.user_id) {
            throw ApiError.fail("购物车商品不存在");
        }
        return l;
    }

    private static Mall.Order buyerOrder(Mall m, Req req) {
        Account me = req.login();
        Mall.Order o = m.orders.get(req.integer("order_id", 0));
        if (o == null || o.user_id != me.user_id || o.status == Mall.CANCELLED && !"/api/mall/orderInfo".equals(req.path)) {
            throw ApiError.fail("订单不存在");
        }
        return o;
    }

    private static Mall.Order shopOrder(Mall m, Req req) {
        Mall.Shop s = m.myShop(req);
        Mall.Order o = m.orders.get(req.integer("order_id", 0));
        if (o == null || o.shop_id != s.shop_id) {
            throw ApiError.fail("订单不存在");
        }
        return o;
    }

    private static Mall.Refund refundOf(Mall m, Mall.Order o) {
        Mall.Refund r = m.latestRefund(o);
        if (r == null) {
            throw ApiError.fail("该订单没有退款申请");
        }
        return r;
    }

    private static Mall.Refund shopRefund(Mall m, Req req) {
        Mall.Shop s = m.myShop(req);
        Mall.Refund r = m.refunds.get(req.integer("return_id", 0));
        if (r == null || r.shop_id != s.shop_id) {
            throw ApiError.fail("退款不存在");
        }
        return r;
    }

    /** The courier's name from the seed list (the app sends its type and name). */
    private static String courier(Mall m, String type, String name) {
        for (Map<String, Object> e : m.express) {
            if (type.equals(e.get("type"))) {
                return (String) e.get("name");
            }
        }
        throw ApiError.fail("请选择物流公司");
    }

    /** The unpaid orders of order_ids, or an error when one is not the user's or not unpaid. */
    private static List<Mall.Order> unpaid(Mall m, Account me, Req req) {
        List<Integer> ids = req.ints("order_ids");
        if (ids.isEmpty()) {
            throw ApiError.fail("订单不存在");
        }
        List<Mall.Order> list = new ArrayList<>();
        for (int id : ids) {
            Mall.Order o = m.orders.get(id);
            if (o == null || o.user_id != me.user_id) {
                throw ApiError.fail("订单不存在");
            }
            if (o.status != Mall.WAIT_PAY) {
                throw ApiError.fail(o.status == Mall.CANCELLED ? "订单已取消" : "订单已支付");
            }
            if (!list.contains(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** Cart lines of one shop with their amounts (stored prices; freight: the highest of the lines). */
    static final class ShopLines {
        Mall.Shop shop;
        final List<Mall.CartLine> lines = new ArrayList<>();
        BigDecimal goodsAmount = BigDecimal.ZERO;
        BigDecimal shipping = BigDecimal.ZERO;
    }

    private static List<ShopLines> group(Mall m, Req req, List<Integer> cartIds) {
        if (cartIds.isEmpty()) {
            throw ApiError.fail("请选择要购买的商品");
        }
        Map<Integer, ShopLines> byShop = new LinkedHashMap<>();
        for (int id : cartIds) {
            Mall.CartLine l = ownLine(m, req, id);
            Mall.Goods g = m.goods.get(l.goods_id);
            if (g == null || !m.onSale(g)) {
                throw ApiError.fail("商品“" + (g == null ? "" : g.goods_name) + "”已下架");
            }
            if (l.num > Mall.stock(g, l.spec)) {
                throw ApiError.fail("商品“" + g.goods_name + "”库存不足");
            }
            ShopLines sl = byShop.get(g.shop_id);
            if (sl == null) {
                sl = new ShopLines();
                sl.shop = m.shops.get(g.shop_id);
                byShop.put(g.shop_id, sl);
            }
            if (sl.lines.contains(l)) {
                continue;
            }
            sl.lines.add(l);
            sl.goodsAmount = sl.goodsAmount.add(Mall.price(g, l.spec).multiply(new BigDecimal(l.num)));
            sl.shipping = sl.shipping.max(g.goods_freight);
        }
        return new ArrayList<>(byShop.values());
    }

    /** {"shopId": value} objects of a JSON array (uc_ids, remarks) as one map. */
    private static Map<Integer, String> perShop(String json) {
        Map<Integer, String> out = new HashMap<>();
        if (json == null) {
            return out;
        }
        try {
            JsonElement el = new JsonParser().parse(json);
            JsonArray arr = el.isJsonArray() ? (JsonArray) el : new JsonArray();
            if (el.isJsonObject()) {
                arr.add(el);
            }
            for (JsonElement item : arr) {
                if (!item.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : ((JsonObject) item).entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        out.put(Mall.toInt(e.getKey()), e.getValue().getAsString());
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ApiError.fail("参数格式不正确");
        }
        return out;
    }

    private static Object toConfirmOrder(Backend b, Mall m, Req req) {
        Account me = req.login();
        List<ShopLines> groups = group(m, req, req.ints("cart_ids"));
        Map<String, Object> address = MallLinks.address(b, req, me, req.integer("address_id", 0));
        if (address == null) {
            throw ApiError.fail("请选择收货地址");
        }
        Map<Integer, String> ucIds = perShop(req.str("uc_ids"));
        Map<Integer, String> remarks = perShop(req.str("remarks"));
        // check every coupon before anything changes
        Map<Integer, Mall.UserCoupon> chosen = new HashMap<>();
        Map<Integer, BigDecimal> discounts = new HashMap<>();
        for (ShopLines sl : groups) {
            String uc = ucIds.get(sl.shop.shop_id);
            if (uc == null) {
                continue;
            }
            Mall.UserCoupon userCoupon = m.userCoupons.get(Mall.toInt(uc));
            Mall.Coupon c = userCoupon == null ? null : m.coupons.get(userCoupon.coupon_id);
            BigDecimal d = c == null ? null : Mall.couponDiscount(c, sl.goodsAmount, sl.shipping);
            if (userCoupon == null || userCoupon.user_id != me.user_id || userCoupon.order_id > 0
                    || c.shop_id != sl.shop.shop_id || !Mall.usableNow(c) || d == null) {
                throw ApiError.fail("优惠券不可用");
            }
            chosen.put(sl.shop.shop_id, userCoupon);
            discounts.put(sl.shop.shop_id, d);
        }
        StringBuilder ids = new StringBuilder();
        for (ShopLines sl : groups) {
            Mall.Order o = new Mall.Order();
            o.order_id = m.store().nextId();
            o.user_id = me.user_id;
            o.shop_id = sl.shop.shop_id;
            o.status = Mall.WAIT_PAY;
            o.goods_amount = sl.goodsAmount;
            o.shipping_fee = sl.shipping;
            BigDecimal d = discounts.get(sl.shop.shop_id);
            o.discount = d == null ? BigDecimal.ZERO : d;
            o.order_amount = sl.goodsAmount.add(sl.shipping).subtract(o.discount).max(BigDecimal.ZERO)
                    .setScale(2, java.math.RoundingMode.HALF_UP);
            Mall.UserCoupon uc = chosen.get(sl.shop.shop_id);
            if (uc != null) {
                uc.order_id = o.order_id;
                o.uc_id = uc.uc_id;
            }
            o.user_name = Mall.nz((String) address.get("user_name"));
            o.phone = Mall.nz((String) address.get("phone"));
            o.merger_name = Mall.nz((String) address.get("merger_name"));
            o.address_info = Mall.nz((String) address.get("address_info"));
            o.remark = Mall.nz(remarks.get(sl.shop.shop_id));
            o.created = Mall.now();
            for (Mall.CartLine l : sl.lines) {
                Mall.Goods g = m.goods.get(l.goods_id);
                Mall.OrderLine ol = new Mall.OrderLine();
                ol.goods_id = g.goods_id;
                ol.spec = l.spec;
                ol.goods_name = g.goods_name;
                ol.goods_img1 = g.goods_img1;
                ol.spec_name = Mall.specName(g, l.spec);
                ol.current_price = Mall.price(g, l.spec);
                ol.original_price = Mall.originalPrice(g, l.spec);
                ol.num = l.num;
                o.lines.add(ol);
                Mall.takeStock(g, l.spec, l.num);
                m.cart.remove(l.cart_id);
            }
            m.event(o, "订单已提交，等待付款");
            m.orders.put(o.order_id, o);
            ids.append(ids.length() == 0 ? "" : ",").append(o.order_id);
        }
        // the app passes this on as the order ids to pay
        return Reply.ok(ids.toString(), "订单已提交");
    }

    private static Object addComment(Mall m, Req req) {
        Mall.Order o = buyerOrder(m, req);
        if (o.status != Mall.RECEIVED) {
            throw ApiError.fail("确认收货后才能评价");
        }
        JsonObject content;
        try {
            JsonElement el = new JsonParser().parse(req.need("content", "请填写评价"));
            if (!el.isJsonObject()) {
                throw ApiError.fail("评价格式不正确");
            }
            content = (JsonObject) el;
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw ApiError.fail("评价格式不正确");
        }
        float depict = score(req, "depict");
        float deliver = score(req, "deliver");
        float service = score(req, "service");
        int anonymous = req.integer("anonymous", 0) == 1 ? 1 : 0;
        List<Integer> seen = new ArrayList<>();
        for (Mall.OrderLine l : o.lines) {
            if (seen.contains(l.goods_id)) {
                continue;
            }
            seen.add(l.goods_id);
            JsonElement item = content.get(String.valueOf(l.goods_id));
            JsonObject one = item != null && item.isJsonObject() ? (JsonObject) item : new JsonObject();
            Mall.Comment c = new Mall.Comment();
            c.comment_id = m.store().nextId();
            c.order_id = o.order_id;
            c.goods_id = l.goods_id;
            c.shop_id = o.shop_id;
            c.user_id = o.user_id;
            int type = one.has("type") && !one.get("type").isJsonNull() ? Mall.toInt(one.get("type").getAsString()) : 5;
            c.type = type >= 4 ? 5 : type >= 2 ? 3 : 1;
            c.content = one.has("content") && !one.get("content").isJsonNull() ? one.get("content").getAsString() : "";
            for (int i = 0; i < 4; i++) {
                JsonElement img = one.get("img" + (i + 1));
                c.imgs[i] = img == null || img.isJsonNull() ? "" : img.getAsString();
            }
            JsonElement video = one.get("video");
            c.video = video == null || video.isJsonNull() ? "" : video.getAsString();
            c.anonymous = anonymous;
            c.created = Mall.now();
            m.comments.add(c);
        }
        o.depict = depict;
        o.deliver = deliver;
        o.service = service;
        o.status = Mall.EVALUATED;
        m.event(o, "买家已评价");
        return Reply.ok(null, "评价成功");
    }

    /** A shop score of 1 to 5 stars. */
    private static float score(Req req, String name) {
        double v = req.dbl(name, 0);
        if (v < 1) {
            throw ApiError.fail("请为描述相符、物流服务和服务态度打分");
        }
        return (float) Math.min(5, v);
    }
}
