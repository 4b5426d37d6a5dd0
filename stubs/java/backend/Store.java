/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory data shared by all routes: one id sequence, the user accounts and their tokens,
 * the SMS codes, and the wallet bills (every money movement). Route groups keep their own tables
 * in their own objects (built anew by Backend.reset()).
 * <pre>
 *   int id = store.nextId();
 *   Account a = store.account(userId);           // null when unknown
 *   store.debit(a, amount, Store.BILL_PAY, Store.TYPE_SHOP, "订单支付");  // ApiError when the balance is short
 *   store.credit(a, amount, Store.BILL_RECHARGE, Store.TYPE_BALANCE, "收到礼物");
 *   String now = Store.now();                     // "yyyy-MM-dd HH:mm:ss"
 * </pre>
 */
public class Store {
    /** bill_type of a bill (bean.WalletBillDetail): 1 money in, 2 withdrawal, 3 payment, 4 refund. */
    public static final int BILL_RECHARGE = 1;
    public static final int BILL_WITHDRAW = 2;
    public static final int BILL_PAY = 3;
    public static final int BILL_REFUND = 4;
    /** type_id of a bill: 1 shop purchase, 2 VIP, 3 balance, 4 service. */
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_VIP = 2;
    public static final int TYPE_BALANCE = 3;
    public static final int TYPE_SERVICE = 4;
    /**
     * bill_status as WalletBillDetailFragment shows it: 0 applied (in progress), 1 done, 2 refused
     * (bean.WalletBillDetail's comment lists other codes; the screen is what reads them).
     */
    public static final int STATUS_DONE = 1;
    public static final int STATUS_PENDING = 0;

    private static final SecureRandom RANDOM = new SecureRandom();

    private int seq = 1000;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** Wallet bills, oldest first; keys of bean.WalletBillDetail. */
    public final List<Map<String, Object>> bills = new ArrayList<>();

    public synchronized int nextId() {
        return ++seq;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- accounts

    public Account addAccount(String phone, String password) {
        Account a = new Account();
        a.user_id = nextId();
        a.user_phone = phone;
        a.password = password;
        a.create_time = now();
        a.update_time = a.create_time;
        accounts.put(a.user_id, a);
        return a;
    }

    public Account account(int userId) {
        return accounts.get(userId);
    }

    /** These users as contact rows (Account.easeUser); ids of no account are skipped. */
    public List<Map<String, Object>> users(Iterable<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Account a = account(id);
            if (a != null) {
                out.add(a.easeUser());
            }
        }
        return out;
    }

    public Account byPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (phone.equals(a.user_phone)) {
                return a;
            }
        }
        return null;
    }

    public List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** A new token for the account (older ones stay valid). */
    public String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.user_id);
        return token;
    }

    public Account byToken(String token) {
        if (token == null) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    // ---- SMS codes

    /** A new random 6-digit code for phone and type (VerifyCodeType: 1 login, 2 register, 3 forget). */
    public String newSmsCode(String phone, String type) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        lastSms.put(phone, code);
        return code;
    }

    /** Whether code is the one sent to phone for type; a matching code is used up. */
    public boolean useSmsCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "#" + type);
    }

    // ---- money

    /** Adds amount to the balance and keeps a bill. Returns the bill. */
    public Map<String, Object> credit(Account a, BigDecimal amount, int billType, int typeId, String desc) {
        a.money = a.money.add(amount);
        return bill(a, amount, billType, typeId, STATUS_DONE, desc);
    }

    /** Takes amount off the balance (ApiError when it is short) and keeps a bill. Returns the bill. */
    public Map<String, Object> debit(Account a, BigDecimal amount, int billType, int typeId, String desc) {
        if (amount.signum() < 0) {
            throw ApiError.fail("金额不正确");
        }
        if (a.money.compareTo(amount) < 0) {
            throw ApiError.fail("余额不足");
        }
        a.money = a.money.subtract(amount);
        return bill(a, amount.negate(), billType, typeId, STATUS_DONE, desc);
    }

    /** Keeps a bill without moving money (e.g. a pending withdrawal already taken off). */
    public Map<String, Object> bill(Account a, BigDecimal signedAmount, int billType, int typeId, int status,
                                    String desc) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("bill_id", nextId());
        bill.put("user_id", a.user_id);
        bill.put("bill_money", signedAmount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        bill.put("bill_type", billType);
        bill.put("type_id", typeId);
        bill.put("bill_status", status);
        bill.put("bill_desc", desc);
        bill.put("create_time", now());
        bills.add(bill);
        return bill;
    }

    public List<Map<String, Object>> billsOf(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bills) {
            if (((Integer) b.get("user_id")) == a.user_id) {
                out.add(b);
            }
        }
        return out;
    }
}
