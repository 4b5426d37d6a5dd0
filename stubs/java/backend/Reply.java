/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer a Route returns when plain data is not enough:
 * Reply.ok(data, "msg") (code 1 with a message), Reply.error(code, "msg"), Reply.json(anyObject)
 * (written as it is, without the envelope), Reply.bytes(body, contentType), Reply.status(404).
 */
public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope {"code": 1, "msg": msg, "data": data}. */
    public static Reply ok(Object data, String msg) {
        return envelope(Backend.OK, msg, data);
    }

    public static Reply ok(Object data) {
        return ok(data, Backend.OK_MSG);
    }

    /** The envelope {"code": code, "msg": msg, "data": null}. */
    public static Reply error(int code, String msg) {
        return envelope(code, msg, null);
    }

    static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        return json(env);
    }

    /** Any object written as JSON as it is (no envelope). */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8",
                Backend.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, contentType, body);
    }

    public static Reply status(int status) {
        return new Reply(status, "text/plain; charset=utf-8", new byte[0]);
    }

    /** The same answer with another HTTP status. */
    public Reply withStatus(int newStatus) {
        Reply r = new Reply(newStatus, contentType, body);
        r.headers.putAll(headers);
        return r;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
