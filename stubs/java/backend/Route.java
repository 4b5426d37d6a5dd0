/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

/**
 * One path of the backend. Return the answer's data (a bean, a map, a list, or null; it goes
 * into {"code": 1, "msg": "操作成功", "data": ...}), or a Reply for another message or a raw
 * answer; throw ApiError for an error envelope.
 */
public interface Route {
    Object handle(Req req) throws Exception;
}
