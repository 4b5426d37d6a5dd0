/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the upload host that utils.QiniuUploadUtils puts files to with the Qiniu SDK:
 * /api/base/qiniu answers a QiniuToken (an upload token in the SDK's "ak:sign:policy" form and
 * url, the public prefix of stored files: baseUrl()+"files/"); the SDK's form upload (a multipart
 * POST to the host root with token, key and file) stores the file and answers {"key", "hash"};
 * GET files/KEY serves it back. Stored files: Uploads.file(backend, key).
 */
public final class Uploads {
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final Map<String, Boolean> tokens = new HashMap<>();

    private Uploads() {
    }

    static void register(Backend b) {
        Uploads u = new Uploads();
        b.share("uploads", u);
        b.route("/api/base/qiniu", req -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", u.newToken());
            token.put("url", b.baseUrl() + "files/");
            return token;
        });
        b.route("/", req -> {
            if (!"POST".equals(req.method)) {
                return Reply.status(404);
            }
            String token = req.str("token");
            Req.Part file = req.file("file");
            if (token == null || !u.tokens.containsKey(token)) {
                return u.error(401, "invalid token");
            }
            if (file == null) {
                return u.error(400, "file is empty");
            }
            String key = req.str("key");
            if (key == null) {
                key = UUID.randomUUID().toString();
            }
            u.files.put(key, file.data);
            u.types.put(key, file.contentType);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("key", key);
            answer.put("hash", sha1(file.data));
            return Reply.json(answer).header("X-Reqid", UUID.randomUUID().toString());
        });
        b.routePrefix("/files/", req -> {
            String key = req.path.substring("/files/".length());
            byte[] data = u.files.get(key);
            if (data == null) {
                return Reply.status(404);
            }
            return Reply.bytes(data, typeOf(key, u.types.get(key)));
        });
    }

    /** The stored file of key, or null. */
    public static byte[] file(Backend b, String key) {
        Uploads u = b.shared("uploads");
        return u == null ? null : u.files.get(key);
    }

    private String newToken() {
        String policy = "{\"scope\":\"jinwang\",\"deadline\":" + (Store.nowSeconds() + 3600) + "}";
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, true);
        return token;
    }

    private Reply error(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", msg);
        return Reply.json(answer).header("X-Reqid", UUID.randomUUID().toString()).withStatus(status);
    }

    private static String typeOf(String key, String partType) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".gif")) {
            return "image/gif";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".amr")) {
            return "audio/amr";
        }
        return partType != null && !partType.equals("application/octet-stream") ? partType
                : "application/octet-stream";
    }

    private static String sha1(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            return Base64.getUrlEncoder().encodeToString(d);
        } catch (Exception e) {
            return "";
        }
    }
}
