/*
 * Part of the stand-in for the app's backend (the real server can't be had): what the mall takes
 * from the other route groups (regions, addresses, group chats). See Backend and MallRoutes.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mall reads the regions from their seed (regions.json), and uses the routes of the other
 * groups for addresses (/api/user/addressList) and group chats (/api/Friends/...), calling them
 * in-process as the same user.
 */
final class MallLinks {
    private MallLinks() {
    }

    // ---- regions

    /** id -> [parent id, name], read once from the regions seed (empty when there is none). */
    private static Map<Integer, Object[]> sRegions;

    private static synchronized Map<Integer, Object[]> regions() {
        if (sRegions == null) {
            Map<Integer, Object[]> map = new HashMap<>();
            try {
                for (Object o : (List<?>) Seed.load("regions")) {
                    collect(map, o, 0);
                }
            } catch (RuntimeException e) {
                // no region seed: regions are compared by id only
            }
            sRegions = map;
        }
        return sRegions;
    }

    /** A region and its children (nested "children" lists or flat rows with a parent id). */
    private static void collect(Map<Integer, Object[]> map, Object o, int parent) {
        if (!(o instanceof Map)) {
            return;
        }
        Map<?, ?> r = (Map<?, ?>) o;
        int id = Mall.toInt(first(r, "region_id", "id"));
        if (id <= 0) {
            return;
        }
        Object p = first(r, "parent_id", "pid");
        String name = (String) first(r, "full_address", "merger_name", "region_name", "name", "short_name");
        map.put(id, new Object[]{p == null ? parent : Mall.toInt(p), name == null ? "" : name});
        Object children = r.get("children");
        if (children instanceof List) {
            for (Object c : (List<?>) children) {
                collect(map, c, id);
            }
        }
    }

    private static Object first(Map<?, ?> r, String... keys) {
        for (String k : keys) {
            if (r.get(k) != null) {
                return r.get(k);
            }
        }
        return null;
    }

    /** The full name of a region ("" when unknown). */
    static String regionName(Backend b, int regionId) {
        Object[] r = regions().get(regionId);
        return r == null ? "" : (String) r[1];
    }

    /** Whether region a lies in region b (or is b). */
    static boolean within(int a, int b) {
        Map<Integer, Object[]> map = regions();
        for (int i = 0, id = a; id > 0 && i < 8; i++) {
            if (id == b) {
                return true;
            }
            Object[] r = map.get(id);
            id = r == null ? 0 : (Integer) r[0];
        }
        return false;
    }

    /** The city a region lies in (a province or an unknown region: itself). */
    private static int city(int id) {
        Map<Integer, Object[]> map = regions();
        int parent = map.containsKey(id) ? (Integer) map.get(id)[0] : 0;
        if (parent <= 0) {
            return id;
        }
        int grand = map.containsKey(parent) ? (Integer) map.get(parent)[0] : 0;
        // province > city > district: a district's city is its parent
        return grand > 0 ? parent : id;
    }

    /** Both regions lie in the same city (or one contains the other). */
    static boolean sameArea(Backend b, int x, int y) {
        int cx = city(x);
        int cy = city(y);
        return within(cx, cy) || within(cy, cx);
    }

    // ---- routes of the other groups, called as the same user

    @SuppressWarnings("unchecked")
    private static Route route(Backend b, String path) {
        try {
            Field f = Backend.class.getDeclaredField("routes");
            f.setAccessible(true);
            return ((Map<String, Route>) f.get(b)).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of another route's answer, or its error as an ApiError. */
    private static JsonElement call(Backend b, Req req, String path, Map<String, String> form) {
        Route r = route(b, path);
        if (r == null) {
            throw ApiError.fail("服务暂不可用");
        }
        Map<String, String> f = new LinkedHashMap<>(form);
        String token = req.str("user_token");
        if (token != null) {
            f.put("user_token", token);
        }
        Object out;
        try {
            out = r.handle(new Req(b, path, f));
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Reply reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
        JsonObject env = new JsonParser().parse(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
        int code = env.get("code").getAsInt();
        if (code != Backend.OK) {
            throw new ApiError(code, env.has("msg") && !env.get("msg").isJsonNull() ? env.get("msg").getAsString() : "");
        }
        return env.get("data");
    }

    // ---- addresses (bean.Address)

    @SuppressWarnings("unchecked")
    private static List<Object> addresses(Backend b, Req req) {
        if (route(b, "/api/user/addressList") == null) {
            return new java.util.ArrayList<>();
        }
        JsonElement data = call(b, req, "/api/user/addressList", new HashMap<String, String>());
        Object plain = Seed.plain(data);
        return plain instanceof List ? (List<Object>) plain : new java.util.ArrayList<>();
    }

    /** The user's default address (else the first), or null when there is none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> defaultAddress(Backend b, Req req, Account me) {
        Map<String, Object> first = null;
        for (Object o : addresses(b, req)) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (first == null) {
                first = a;
            }
            if (Mall.toInt(a.get("is_default")) == 1) {
                return a;
            }
        }
        return first;
    }

    /** The user's address of that id, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> address(Backend b, Req req, Account me, int addressId) {
        for (Object o : addresses(b, req)) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (Mall.toInt(a.get("address_id")) == addressId) {
                return a;
            }
        }
        return null;
    }

    // ---- group chats (bean.EaseGroup)

    /** Creates a group chat owned by the user, with the fields the app sent; its group id. */
    static String createGroup(Backend b, Req req) {
        Map<String, String> form = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.fields().entrySet()) {
            if (!e.getValue().isEmpty() && !e.getKey().equals("user_token")) {
                form.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
            }
        }
        JsonElement id = call(b, req, "/api/Friends/createGroup", form);
        if (id == null || id.isJsonNull()) {
            throw ApiError.fail("创建失败");
        }
        return id.getAsString();
    }

    static Object groupInfo(Backend b, Req req, String groupId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("group_id", groupId);
        try {
            return Seed.plain(call(b, req, "/api/Friends/groupInfo", form));
        } catch (ApiError e) {
            // a group dissolved since
            return null;
        }
    }

    /** The user ids in a group chat. */
    static Set<Integer> groupMembers(Backend b, Req req, String groupId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("group_id", groupId);
        Set<Integer> ids = new HashSet<>();
        Object users = Seed.plain(call(b, req, "/api/Friends/groupUser", form));
        if (users instanceof List) {
            for (Object u : (List<?>) users) {
                if (u instanceof Map) {
                    ids.add(Mall.toInt(((Map<?, ?>) u).get("user_id")));
                }
            }
        }
        return ids;
    }
}
