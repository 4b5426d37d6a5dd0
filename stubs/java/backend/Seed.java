/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reference data no screen can create, read from the class path: stubs/resources/backend/NAME.json.
 * Numbers come back as Integer/Long when whole, so they are written back the same way.
 * <pre>
 *   List&lt;Map&lt;String, Object&gt;&gt; regions = Seed.list("regions");   // a JSON array of objects
 *   Object any = Seed.load("vip_services");                       // maps, lists, numbers, strings
 * </pre>
 * Each call reads the file anew, so callers may change what they get.
 */
public final class Seed {
    private Seed() {
    }

    public static Object load(String name) {
        String path = "/backend/" + name + ".json";
        try (InputStream in = Seed.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("backend stand-in: no seed " + path);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return plain(new JsonParser().parse(reader));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + path, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) load(name);
    }

    /** A JSON tree as plain Java: LinkedHashMap, ArrayList, String, Boolean, Integer/Long/Double, null. */
    public static Object plain(JsonElement el) {
        if (el == null || el.isJsonNull()) {
            return null;
        }
        if (el.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                m.put(e.getKey(), plain(e.getValue()));
            }
            return m;
        }
        if (el.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : (JsonArray) el) {
                l.add(plain(e));
            }
            return l;
        }
        JsonPrimitive p = (JsonPrimitive) el;
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && !p.getAsString().contains(".")) {
                long l = p.getAsLong();
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return d;
        }
        return p.getAsString();
    }
}
