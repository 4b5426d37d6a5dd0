/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * UserApi beyond the account: delivery addresses, blacklist and "one window" lists, the wallet
 * (recharge orders, unpaid until a test calls Backend.payNotify; withdrawals, bills) and VIP membership (seed
 * vip_services.json; AliPay/WeChat orders too wait for Backend.payNotify). Collections of posts are in
 * BojianRoutes; /api/mall coupons in the mall.
 */
final class UserRoutes {
    private final Backend b;
    private final Store s;
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    /** Orders of the payment services (recharge, VIP): order_id, user_id, kind, amount, paid. */
    final List<Map<String, Object>> payOrders = new ArrayList<>();
    private final List<List<Map<String, Object>>> services = new ArrayList<>();

    private UserRoutes(Backend b) {
        this.b = b;
        this.s = b.store();
        for (Object group : (List<?>) Seed.load("vip_services")) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) group;
            services.add(list);
        }
    }

    static void register(Backend b) {
        UserRoutes u = new UserRoutes(b);
        b.share("user", u);

        // ---- addresses (bean.Address)
        b.route("/api/user/addressList", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : u.addresses) {
                if (Util.toInt(a.get("user_id")) == me.user_id) {
                    out.add(a);
                }
            }
            return out;
        });
        b.route("/api/user/editAddress", req -> {
            Account me = req.login();
            Map<String, Object> a = null;
            int id = req.integer("address_id", 0);
            if (id > 0) {
                a = u.address(me, id);
                if (a == null) {
                    throw ApiError.fail("地址不存在");
                }
            } else {
                a = new LinkedHashMap<>();
                a.put("address_id", u.s.nextId());
                a.put("user_id", me.user_id);
                u.addresses.add(a);
            }
            a.put("user_name", req.need("user_name", "请输入收货人"));
            a.put("phone", req.need("phone", "请输入手机号"));
            a.put("region_id", req.integer("region_id", 0));
            a.put("merger_name", req.str("region_name", ""));
            a.put("address_info", req.need("address_info", "请输入详细地址"));
            int isDefault = req.integer("is_default", 0);
            if (isDefault == 1) {
                for (Map<String, Object> other : u.addresses) {
                    if (Util.toInt(other.get("user_id")) == me.user_id) {
                        other.put("is_default", 0);
                    }
                }
            }
            a.put("is_default", isDefault);
            return Reply.ok(null, id > 0 ? "修改成功" : "添加成功");
        });
        b.route("/api/user/delAddress", req -> {
            Account me = req.login();
            Map<String, Object> a = u.address(me, req.integer("address_id", 0));
            if (a == null) {
                throw ApiError.fail("地址不存在");
            }
            u.addresses.remove(a);
            return Reply.ok(null, "删除成功");
        });

        // ---- blacklist and one window (EaseUser)
        b.route("/api/user/blackList", req -> u.s.users(req.login().blacklist));
        b.route("/api/user/delBlack", req -> {
            req.login().blacklist.remove(req.integer("user_id", 0));
            return Reply.ok(null, "已移出黑名单");
        });
        b.route("/api/user/oneList", req -> u.s.users(req.login().oneWindow));
        b.route("/api/user/delOne", req -> {
            req.login().oneWindow.remove(req.integer("user_id", 0));
            return Reply.ok(null, "已移除");
        });

        // ---- wallet
        b.route("/api/user/recharge", req -> {
            Account me = req.login();
            BigDecimal money = req.money("money");
            if (money == null || money.signum() <= 0) {
                throw ApiError.fail("请输入正确的金额");
            }
            return u.publicOrder(u.payOrder(me, "recharge", money, req.integer("type", 0)));
        });
        b.route("/api/user/withdrawals", req -> {
            Account me = req.login();
            BigDecimal money = req.money("money");
            if (money == null || money.signum() <= 0) {
                throw ApiError.fail("请输入正确的金额");
            }
            String account = req.need("account", "请输入账号");
            String realname = req.need("realname", "请输入真实姓名");
            int type = req.integer("type", 0);
            Map<String, Object> bill = u.s.debit(me, money, Store.BILL_WITHDRAW, Store.TYPE_BALANCE, "余额提现");
            bill.put("bill_status", Store.STATUS_PENDING);
            bill.put("bank_name", type == 1 ? "支付宝" : type == 2 ? "微信" : "银联");
            bill.put("bank_realname", realname);
            bill.put("bank_card", account);
            return Reply.ok(null, "提现申请已提交");
        });
        b.route("/api/user/billList", req -> u.billList(req.login()));
        b.route("/api/user/billInfo", req -> {
            Account me = req.login();
            int id = req.integer("bill_id", 0);
            for (Map<String, Object> bill : u.s.billsOf(me)) {
                if (Util.toInt(bill.get("bill_id")) == id) {
                    return bill;
                }
            }
            throw ApiError.fail("账单不存在");
        });

        // ---- VIP
        b.route("/api/user/service", req -> u.services);
        b.route("/api/user/buyService", req -> {
            Account me = req.login();
            Map<String, Object> service = u.service(req.integer("service_id", 0));
            if (service == null) {
                throw ApiError.fail("请选择服务");
            }
            BigDecimal price = new BigDecimal(service.get("service_price").toString());
            int type = req.integer("type", 0);
            if (type == 2) {
                int level = Util.toInt(service.get("service_type"));
                if (me.rank() > level) {
                    throw ApiError.fail("您已是更高等级的会员");
                }
                u.s.debit(me, price, Store.BILL_PAY, Store.TYPE_VIP, vipDesc(service));
                vip(me, service);
                Map<String, Object> order = u.payOrder(me, "vip" + service.get("service_id"), price, type);
                order.put("paid", true);
                return Reply.ok(u.publicOrder(order), "购买成功");
            }
            return u.publicOrder(u.payOrder(me, "vip" + service.get("service_id"), price, type));
        });
    }

    private Map<String, Object> address(Account me, int id) {
        for (Map<String, Object> a : addresses) {
            if (Util.toInt(a.get("address_id")) == id && Util.toInt(a.get("user_id")) == me.user_id) {
                return a;
            }
        }
        return null;
    }

    private Map<String, Object> service(int id) {
        for (List<Map<String, Object>> list : services) {
            for (Map<String, Object> m : list) {
                if (Util.toInt(m.get("service_id")) == id) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The payment orders of a user, oldest first. */
    List<Map<String, Object>> payOrdersOf(Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : payOrders) {
            if (Util.toInt(o.get("user_id")) == me.user_id) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The pay provider's word that an order is paid (once): a recharge goes onto the balance, a VIP
     * order ("vip" + service_id) makes the user a member as a balance purchase does.
     */
    void payNotify(String orderId) {
        for (Map<String, Object> o : payOrders) {
            if (o.get("order_id").equals(orderId)) {
                if (!Boolean.TRUE.equals(o.put("paid", true))) {
                    Account a = s.account(Util.toInt(o.get("user_id")));
                    BigDecimal amount = new BigDecimal((String) o.get("amount"));
                    String kind = (String) o.get("kind");
                    if ("recharge".equals(kind)) {
                        s.credit(a, amount, Store.BILL_RECHARGE, Store.TYPE_BALANCE, "余额充值");
                    } else {
                        Map<String, Object> service = service(Util.toInt(kind.substring(3)));
                        s.bill(a, amount.negate(), Store.BILL_PAY, Store.TYPE_VIP, Store.STATUS_DONE, vipDesc(service));
                        vip(a, service);
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("no pay order " + orderId);
    }

    /** Makes me the service's member (1 VIP, 2 SVIP) for its months, from the current expiry at the same level. */
    private static void vip(Account me, Map<String, Object> service) {
        int level = Util.toInt(service.get("service_type"));
        long from = me.rank() == level && me.rank_time > 0 ? me.rank_time : Store.nowSeconds();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from * 1000);
        c.add(Calendar.MONTH, Util.toInt(service.get("service_cycle")));
        me.user_rank = level;
        me.rank_time = (int) (c.getTimeInMillis() / 1000);
    }

    private static String vipDesc(Map<String, Object> service) {
        return (Util.toInt(service.get("service_type")) == 2 ? "SVIP" : "VIP") + "会员" + service.get("service_cycle") + "个月";
    }

    /** A new unpaid order of a payment service; answers bean.PayOrder. */
    private Map<String, Object> payOrder(Account me, String kind, BigDecimal amount, int payType) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_id", "P" + s.nextId());
        o.put("user_id", me.user_id);
        o.put("kind", kind);
        o.put("amount", Util.money(amount));
        o.put("pay_type", payType);
        o.put("paid", false);
        o.put("create_time", Store.now());
        payOrders.add(o);
        return o;
    }

    private Map<String, Object> publicOrder(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.get("order_id"));
        return m;
    }

    /**
     * The raw answer WalletBillFragment parses by hand: data is an object whose keys are months
     * ("yyyy-MM", newest first), each an array of {bill_id, money, desc, date, time}.
     */
    private Reply billList(Account me) {
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        List<Map<String, Object>> bills = s.billsOf(me);
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = bills.size() - 1; i >= 0; i--) {
            Map<String, Object> bill = bills.get(i);
            String created = (String) bill.get("create_time");
            String month = created.substring(0, 7);
            List<Map<String, Object>> list = months.get(month);
            if (list == null) {
                list = new ArrayList<>();
                months.put(month, list);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bill_id", bill.get("bill_id"));
            String money = (String) bill.get("bill_money");
            row.put("money", money.startsWith("-") ? money : "+" + money);
            row.put("desc", bill.get("bill_desc"));
            try {
                in.parse(created);
                row.put("date", created.substring(5, 10));
                row.put("time", created.substring(11, 16));
            } catch (java.text.ParseException e) {
                row.put("date", created);
                row.put("time", "");
            }
            list.add(row);
        }
        return Reply.ok(months);
    }
}
