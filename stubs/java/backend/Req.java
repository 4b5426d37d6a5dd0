/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as a route sees it: the form fields (x-www-form-urlencoded body, multipart text
 * parts and query parameters, in order; repeated keys kept), the multipart files, and the user.
 * <pre>
 *   String name = req.str("user_nickname");       // null when absent or empty
 *   int id = req.integer("post_id", 0);
 *   List&lt;String&gt; ids = req.list("cart_id");  // "a,b" (ApiClient.formatListParams)
 *   Account me = req.login();                    // or ApiError code 2 (the app logs out)
 *   Account maybe = req.user();                  // null when no or an unknown token
 *   return req.page(rows);                       // the page asked for (page, limit/rows; 10 a page)
 * </pre>
 */
public final class Req {
    public static final int PAGE_SIZE = 10;

    public final String method;
    public final String path;
    public final Backend backend;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private Account user;
    private boolean userLooked;

    /** A multipart file part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(Backend backend, RecordedRequest request) {
        this.backend = backend;
        this.method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        this.path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            for (String v : url.queryParameterValues(name)) {
                add(name, v == null ? "" : v);
            }
        }
        byte[] body = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A request built by hand (for a route calling another). */
    public Req(Backend backend, String path, Map<String, String> form) {
        this.backend = backend;
        this.method = "POST";
        this.path = path;
        for (Map.Entry<String, String> e : form.entrySet()) {
            add(e.getKey(), e.getValue());
        }
    }

    private void add(String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    private void parseForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, dataStart, Math.max(0, dataEnd - dataStart));
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(name, filename, partType, data.toByteArray()));
                } else {
                    add(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- fields

    /** All fields, each name with its values in the order sent. */
    public Map<String, List<String>> fields() {
        return Collections.unmodifiableMap(fields);
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    /** The last value sent under name, trimmed; null when absent or empty. */
    public String str(String name) {
        List<String> values = fields.get(name);
        if (values == null || values.isEmpty()) {
            return null;
        }
        String v = values.get(values.size() - 1);
        if (v == null) {
            return null;
        }
        v = v.trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    /** The first value sent under name (untrimmed), or null. */
    public String first(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public int integer(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A money amount; null when absent or not a number. */
    public BigDecimal money(String name) {
        String v = str(name);
        if (v == null) {
            return null;
        }
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The field or an ApiError (code 0) with the message the app toasts. */
    public String need(String name, String msgWhenMissing) {
        String v = str(name);
        if (v == null) {
            throw ApiError.fail(msgWhenMissing);
        }
        return v;
    }

    /**
     * A list field in the one form the app sends: a value joined by commas
     * (ApiClient.formatListParams), e.g. "a,b"; empty entries are skipped.
     */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        String v = str(name);
        for (String s : v == null ? new String[0] : v.split(",")) {
            s = s.trim();
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** list(name) as ints (values that are no number are skipped). */
    public List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        for (String s : list(name)) {
            try {
                out.add((int) Double.parseDouble(s));
            } catch (NumberFormatException ignored) {
                // skip
            }
        }
        return out;
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, Part> files() {
        return Collections.unmodifiableMap(files);
    }

    // ---- user

    /** The user of user_token, or null. Also keeps the position the app sends (lat, lng, region). */
    public Account user() {
        if (!userLooked) {
            userLooked = true;
            user = backend.store().byToken(str("user_token"));
            if (user != null) {
                // the app's interceptor puts the position first; a screen's own region_id comes later
                user.lastSeen = System.currentTimeMillis();
                try {
                    user.lat = Double.parseDouble(first("lat"));
                    user.lng = Double.parseDouble(first("lng"));
                } catch (RuntimeException ignored) {
                    // no position sent
                }
                try {
                    int region = Integer.parseInt(first("region_id"));
                    if (region > 0) {
                        user.region_id = region;
                        user.region_name = first("region_name");
                    }
                } catch (RuntimeException ignored) {
                    // no region sent
                }
            }
        }
        return user;
    }

    /** The logged-in user, or ApiError code 2 (missing or unknown token: the app logs out). */
    public Account login() {
        Account a = user();
        if (a == null) {
            throw new ApiError(Backend.TOKEN, "请先登录");
        }
        return a;
    }

    // ---- paging

    /**
     * The page asked for by "page" (from 1) of "limit" or "rows" rows (default 10); all rows when
     * no page is sent.
     */
    public <T> List<T> page(List<T> all) {
        if (!has("page")) {
            return new ArrayList<>(all);
        }
        int page = Math.max(1, integer("page", 1));
        int size = integer("limit", integer("rows", PAGE_SIZE));
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
