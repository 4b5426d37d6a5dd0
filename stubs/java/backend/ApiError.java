/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

/**
 * Thrown by a route to answer an error envelope {"code": code, "msg": msg, "data": null}.
 * Code 2 is the app's "unknown or expired token" (it logs out); Backend.FAIL (0) is any other
 * error, whose msg the app toasts.
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A plain error (code 0) with the message the app shows. */
    public static ApiError fail(String msg) {
        return new ApiError(Backend.FAIL, msg);
    }
}
