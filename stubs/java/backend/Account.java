/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A user account of the backend. Public fields, named as the JSON keys of the app's beans
 * (bean.UserInfo, bean.ChatUserInfo, EaseUser). Routes change them directly (under the backend's
 * lock, which every route runs in). Money: use Store.credit/Store.debit so that a bill is kept.
 * userInfo() is the map /api/user/userInfo answers (plus what Backend.onUserInfo hooks add).
 */
public class Account {
    public int user_id;
    public String user_phone;
    public String password;
    public String user_nickname;
    public String user_truename;
    public int user_sex;
    public String user_birthday;
    public int user_status = 1;
    /** VIP level: 0 common, 1 VIP, 2 SVIP (enumerate.UserVipType). */
    public int user_rank;
    /** VIP expiry, seconds since 1970 (0: none). */
    public int rank_time;
    public String user_portrait;
    public String user_sign;
    public BigDecimal money = BigDecimal.ZERO;
    public int home_region_id;
    public String home_address;
    public int region_id;
    public String region_name;
    public double lat;
    public double lng;
    public String user_occupation;
    public String user_duties;
    public String user_business;
    public String user_hobby;
    public String create_time;
    public String update_time;
    /** Id of the user's media account (may publish news) and of the user's shop (0: none). */
    public int media_id;
    public int shop_id;
    /** 1 once the user's shop is verified (set by the mall routes). */
    public int shop_verify;
    public int display_distance = 1;
    public int receive_voice_information = 1;
    public int dialing_through_personal_information_pages = 1;
    public int allow_others_to_see_my_state = 1;

    /** When the user last sent a request with their token (ms since 1970). */
    public long lastSeen;

    /** Social relations, by user id. */
    public final Set<Integer> friends = new LinkedHashSet<>();
    public final Set<Integer> blacklist = new LinkedHashSet<>();
    public final Set<Integer> oneWindow = new LinkedHashSet<>();
    /** Users this one follows (id -> follow_type 0 open, 1 quiet). */
    public final Map<Integer, Integer> following = new LinkedHashMap<>();
    /** Users who looked at this one's profile or posts, latest last. */
    public final Set<Integer> visitors = new LinkedHashSet<>();

    /** The VIP level in force: 0 once the bought period is over. */
    public int rank() {
        return rank_time > 0 && rank_time < System.currentTimeMillis() / 1000 ? 0 : user_rank;
    }

    /** The balance as the app shows it: "12.50". */
    public String moneyText() {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String displayName() {
        if (user_nickname != null && !user_nickname.isEmpty()) {
            return user_nickname;
        }
        return user_phone;
    }

    /** The public file URL of the user's QR code page (a JSON card the app's scanner reads). */
    public String qrCode(Backend b) {
        return b.baseUrl() + "qrcode/" + user_id;
    }

    /** The keys of bean.UserInfo (no password, no token). */
    public Map<String, Object> userInfo(Backend b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", user_id);
        m.put("user_sn", String.valueOf(100000 + user_id));
        m.put("user_phone", user_phone);
        m.put("user_nickname", user_nickname);
        m.put("user_truename", user_truename);
        m.put("user_sex", user_sex);
        m.put("user_birthday", user_birthday);
        m.put("user_status", user_status);
        m.put("user_rank", rank());
        m.put("rank_time", rank_time);
        m.put("user_portrait", user_portrait);
        m.put("user_money", moneyText());
        m.put("user_sign", user_sign);
        m.put("home_region_id", home_region_id);
        m.put("home_address", home_address);
        m.put("region_id", region_id);
        m.put("region_name", region_name);
        m.put("create_time", create_time);
        m.put("update_time", update_time);
        m.put("media_id", media_id);
        m.put("shop_id", shop_id);
        m.put("shop_verify", shop_verify);
        m.put("user_qrcode", qrCode(b));
        m.put("user_occupation", user_occupation);
        m.put("user_duties", user_duties);
        m.put("user_business", user_business);
        m.put("user_hobby", user_hobby);
        m.put("lat", lat);
        m.put("lng", lng);
        m.put("display_distance", display_distance);
        m.put("receive_voice_information", receive_voice_information);
        m.put("dialing_through_personal_information_pages", dialing_through_personal_information_pages);
        m.put("allow_others_to_see_my_state", allow_others_to_see_my_state);
        return m;
    }

    /** The keys of EaseUser (chat user name: the phone, as the app's chat accounts are). */
    public Map<String, Object> easeUser() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", user_phone);
        m.put("nickname", displayName());
        m.put("avatar", user_portrait);
        m.put("user_id", user_id);
        m.put("user_truename", user_truename);
        return m;
    }

    /** A short author block for posts and comments. */
    public void putAuthor(Map<String, Object> row) {
        row.put("user_id", user_id);
        row.put("user_phone", user_phone);
        row.put("user_nickname", displayName());
        row.put("user_portrait", user_portrait);
        row.put("user_rank", rank());
        row.put("user_sex", user_sex);
    }
}
