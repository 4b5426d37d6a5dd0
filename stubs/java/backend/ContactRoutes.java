/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend. Like an
 * app server, it gives the chat service (stand-in: com.hyphenate.chat.EMServerLinks) each group's
 * members, and hears from it of deleted contacts (no longer friends).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMServerLinks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ContactApi: friends and friend requests, user search, phone-book matching, user profiles and
 * cards (bean.ChatUserInfo), group chats (bean.EaseGroup; group_id is the chat group's id).
 */
final class ContactRoutes {
    static final class Request {
        int from;
        int to;
        /** 0 waiting, 1 accepted, 2 refused. */
        int status;
    }

    static final class Group {
        String group_id;
        int owner;
        String group_name;
        String group_logo;
        String group_bg;
        String group_introduce;
        String group_notice;
        int group_type;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    private final Store s;
    private final List<Request> requests = new ArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();

    private ContactRoutes(Backend b) {
        s = b.store();
    }

    static void register(Backend b) {
        ContactRoutes c = new ContactRoutes(b);
        b.share("contacts", c);
        Store s = c.s;
        EMServerLinks.setCallback((user, contact) -> {
            synchronized (b) {
                Account a = s.byPhone(user);
                Account other = s.byPhone(contact);
                if (a != null && other != null) {
                    a.friends.remove(other.user_id);
                    other.friends.remove(a.user_id);
                }
            }
        });

        b.route("/api/Friends/index", req -> s.users(req.login().friends));
        b.route("/api/Friends/myFriends", req -> s.users(req.login().friends));

        b.route("/api/Friends/addFriends", req -> {
            Account me = req.login();
            Account other = c.other(req);
            if (me.friends.contains(other.user_id)) {
                throw ApiError.fail("你们已经是好友了");
            }
            Request back = c.request(other.user_id, me.user_id);
            if (back != null && back.status == 0) {
                c.befriend(me, other);
                back.status = 1;
                return Reply.ok(null, "已添加为好友");
            }
            Request r = c.request(me.user_id, other.user_id);
            if (r == null) {
                r = new Request();
                r.from = me.user_id;
                r.to = other.user_id;
                c.requests.add(r);
            }
            r.status = 0;
            return Reply.ok(null, "好友申请已发送");
        });

        b.route("/api/Friends/newFriends", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = c.requests.size() - 1; i >= 0; i--) {
                Request r = c.requests.get(i);
                Account from = s.account(r.from);
                if (r.to == me.user_id && from != null) {
                    Map<String, Object> m = from.easeUser();
                    m.put("status", r.status);
                    out.add(m);
                }
            }
            return out;
        });

        b.route("/api/Friends/acceptFriends", req -> {
            Account me = req.login();
            Account other = c.other(req);
            Request r = c.request(other.user_id, me.user_id);
            if (r == null) {
                throw ApiError.fail("没有该好友申请");
            }
            r.status = 1;
            c.befriend(me, other);
            return Reply.ok(null, "已同意");
        });

        b.route("/api/Friends/searchUser", req -> {
            Account me = req.login();
            String key = req.need("keyword", "请输入关键字");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Account a : s.accounts()) {
                if (a.user_id != me.user_id && (a.user_phone.contains(key)
                        || (a.user_nickname != null && a.user_nickname.contains(key))
                        || (a.user_truename != null && a.user_truename.contains(key)))) {
                    out.add(a.easeUser());
                }
            }
            return req.page(out);
        });

        b.route("/api/Friends/contacts", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            String json = req.str("contacts");
            if (json == null) {
                return out;
            }
            JsonElement el;
            try {
                el = new JsonParser().parse(json);
            } catch (RuntimeException e) {
                throw ApiError.fail("通讯录格式不正确");
            }
            if (!el.isJsonObject()) {
                return out;
            }
            for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                String phone = e.getKey().replaceAll("[^0-9]", "");
                if (phone.startsWith("86") && phone.length() == 13) {
                    phone = phone.substring(2);
                }
                Account a = s.byPhone(phone);
                if (a != null && a.user_id != me.user_id) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_id", a.user_id);
                    m.put("user_name", e.getValue().isJsonNull() ? a.displayName() : e.getValue().getAsString());
                    m.put("user_phone", a.user_phone);
                    m.put("user_portrait", a.user_portrait);
                    m.put("is_friends", me.friends.contains(a.user_id) ? 1 : 0);
                    out.add(m);
                }
            }
            return out;
        });

        b.route("/api/Friends/information", req -> {
            Account other = c.other(req);
            Account me = req.user();
            if (me != null && me.user_id != other.user_id) {
                other.visitors.remove(me.user_id);
                other.visitors.add(me.user_id);
            }
            return c.chatUserInfo(me, other);
        });
        b.route("/api/Friends/card", req -> c.chatUserInfo(req.user(), c.other(req)));

        // ---- groups
        b.route("/api/Friends/createGroup", req -> {
            Account me = req.login();
            Group g = new Group();
            g.group_id = String.valueOf(s.nextId());
            g.owner = me.user_id;
            g.group_name = req.need("group_name", "请输入群名称");
            g.group_type = req.integer("group_type", 0);
            g.group_logo = req.str("group_logo", "");
            g.group_bg = req.str("group_bg", "");
            g.group_introduce = req.str("group_introduce", "");
            g.group_notice = req.str("group_notice", "");
            g.members.add(me.user_id);
            c.groups.put(g.group_id, g);
            c.tellChatService(g);
            return Reply.ok(g.group_id, "创建成功");
        });
        b.route("/api/Friends/myGroup", req -> {
            Account me = req.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : c.groups.values()) {
                if (g.members.contains(me.user_id)) {
                    out.add(c.groupView(g, me));
                }
            }
            return out;
        });
        b.route("/api/Friends/groupInfo", req -> c.groupView(c.group(req), req.user()));
        b.route("/api/Friends/groupUser", req -> s.users(c.group(req).members));
        b.route("/api/Friends/enterGroup", req -> {
            Account me = req.login();
            Group g = c.group(req);
            if (g.members.contains(me.user_id)) {
                throw ApiError.fail("你已在群中");
            }
            g.members.add(me.user_id);
            c.tellChatService(g);
            return Reply.ok(null, "已加入群聊");
        });
        b.route("/api/Friends/batchEnterGroup", req -> {
            Account me = req.login();
            Group g = c.group(req);
            if (!g.members.contains(me.user_id)) {
                throw ApiError.fail("你不在该群中");
            }
            for (int id : req.ints("user_ids")) {
                if (s.account(id) != null) {
                    g.members.add(id);
                }
            }
            c.tellChatService(g);
            return Reply.ok(null, "邀请成功");
        });

        b.route("/api/Friends/giftList", req -> Seed.list("gifts"));
    }

    private Account other(Req req) {
        Account other = s.account(req.integer("user_id", 0));
        if (other == null) {
            throw ApiError.fail("用户不存在");
        }
        return other;
    }

    private Request request(int from, int to) {
        for (Request r : requests) {
            if (r.from == from && r.to == to) {
                return r;
            }
        }
        return null;
    }

    private void befriend(Account a, Account b) {
        a.friends.add(b.user_id);
        b.friends.add(a.user_id);
    }

    /** The group's members by chat user name (the phone), as the chat service's REST API takes them. */
    private void tellChatService(Group g) {
        List<String> names = new ArrayList<>();
        for (int id : g.members) {
            names.add(s.account(id).user_phone);
        }
        EMServerLinks.setGroupMembers(g.group_id, names);
    }

    private Group group(Req req) {
        Group g = groups.get(req.str("group_id", ""));
        if (g == null) {
            throw ApiError.fail("群不存在");
        }
        return g;
    }

    private Map<String, Object> groupView(Group g, Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group_id", g.group_id);
        m.put("group_name", g.group_name);
        m.put("group_logo", g.group_logo);
        m.put("group_bg", g.group_bg);
        m.put("group_introduce", g.group_introduce);
        m.put("group_notice", g.group_notice);
        m.put("group_type", g.group_type);
        m.put("number", g.members.size());
        m.put("distance", Util.distance(viewer, s.account(g.owner)));
        m.put("in_group", viewer != null && g.members.contains(viewer.user_id) ? 1 : 0);
        m.put("owner", g.owner);
        return m;
    }

    /** bean.ChatUserInfo of other as viewer sees it. */
    private Map<String, Object> chatUserInfo(Account viewer, Account other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", other.user_id);
        m.put("status", System.currentTimeMillis() - other.lastSeen < 10 * 60 * 1000 ? "online" : "offline");
        m.put("region_id", other.region_id);
        m.put("register_region_id", other.home_region_id);
        m.put("register_address", other.home_address);
        m.put("user_address", Mall.nz(other.region_name));
        m.put("is_friends", viewer != null && viewer.friends.contains(other.user_id) ? 1 : 0);
        m.put("is_follow", viewer != null && viewer.following.containsKey(other.user_id) ? 1 : 0);
        m.put("user_phone", other.user_phone);
        m.put("user_nickname", other.displayName());
        m.put("user_truename", other.user_truename);
        m.put("user_portrait", other.user_portrait);
        m.put("user_sex", other.user_sex);
        m.put("user_rank", other.rank());
        if (other.display_distance == 1) {
            m.put("lat", String.valueOf(other.lat));
            m.put("lng", String.valueOf(other.lng));
        }
        m.put("distance", Util.distance(viewer, other));
        List<String> tags = new ArrayList<>();
        for (String t : new String[]{other.user_occupation, other.user_duties, other.user_business, other.user_hobby}) {
            if (t != null && !t.isEmpty()) {
                tags.add(t);
            }
        }
        m.put("tag", tags);
        m.put("user_business", other.user_business);
        m.put("user_occupation", other.user_occupation);
        m.put("user_duties", other.user_duties);
        m.put("user_hobby", other.user_hobby);
        m.put("user_sign", other.user_sign);
        m.put("display_distance", other.display_distance);
        m.put("receive_voice_information", other.receive_voice_information);
        m.put("dialing_through_personal_information_pages", other.dialing_through_personal_information_pages);
        m.put("allow_others_to_see_my_state", other.allow_others_to_see_my_state);
        return m;
    }
}
