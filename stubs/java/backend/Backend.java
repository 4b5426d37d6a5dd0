/*
 * Part of the stand-in for the app's backend (the real server can't be had).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend: serves every path of com.android.jinwang.api.*Api from an
 * in-memory store, on 127.0.0.1 at a free port (okhttp's MockWebServer with a Dispatcher), and
 * stands in for the upload host of QiniuUploadUtils (see Uploads).
 * <pre>
 *   Backend b = Backend.get();        // the one server of this JVM, started on first use; it sets
 *                                     // the system properties jinwang.base_url (baseUrl()) and
 *                                     // jinwang.upload_url (uploadHost()) that the app reads
 *   b.baseUrl();                      // "http://127.0.0.1:port/"
 *   b.lastSmsCode("13800000000");     // the code /api/base/sendSms made (also printed)
 *   b.reset();                        // empty store, seed data only, routes built anew
 * </pre>
 * Answers: {"code": 1, "msg": "...", "data": ...}; code 2 = missing/unknown token (the app logs
 * out); code 0 = any other error (the app toasts msg). An unknown path answers HTTP 404.
 * <p>
 * Writing routes: a route group is a class with a static register(Backend b) that builds its
 * tables (fields of one object) and calls b.route("/api/x/y", req -> ...) for each path (see
 * Route, Req, Reply, ApiError, Store, Account, Seed). All routes run one at a time under the
 * backend's lock. Route groups may share objects through share(key, value) / shared(key),
 * and add fields to the userInfo answer through onUserInfo(hook). New groups are listed in
 * registerAll().
 */
public final class Backend {
    public static final int OK = 1;
    public static final int TOKEN = 2;
    public static final int FAIL = 0;
    public static final String OK_MSG = "操作成功";
    public static final String BASE_URL_PROPERTY = "jinwang.base_url";
    public static final String UPLOAD_URL_PROPERTY = "jinwang.upload_url";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static Backend sInstance;
    /** MockWebServer logs every request at INFO: kept quiet (a strong reference keeps the level). */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Object> shared = new HashMap<>();
    private final List<BiConsumer<Account, Map<String, Object>>> userInfoHooks = new ArrayList<>();
    private Store store = new Store();

    private Backend() {
    }

    /** The one backend of this JVM, started on 127.0.0.1 at a free port on first use. */
    public static synchronized Backend get() {
        if (sInstance == null) {
            Backend b = new Backend();
            b.start();
            sInstance = b;
        }
        return sInstance;
    }

    private void start() {
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot start", e);
        }
        synchronized (this) {
            registerAll();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(UPLOAD_URL_PROPERTY, uploadHost());
        System.out.println("backend stand-in: serving on " + baseUrl());
    }

    /** All route groups. */
    private void registerAll() {
        Uploads.register(this);
        PublicRoutes.register(this);
        AccountRoutes.register(this);
        UserRoutes.register(this);
        ContactRoutes.register(this);
        BojianRoutes.register(this);
        BoardRoutes.register(this);
        // Mall routes (CartApi, GoodsApi, OrderApi, ShopCommonApi, ShopHomeApi, ShopMgrApi,
        // ShopOrderApi): the mall's registration call goes here.
        MallRoutes.register(this);
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The upload host as the Qiniu SDK's FixedZone takes it (host:port, no scheme). */
    public String uploadHost() {
        return "127.0.0.1:" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    public synchronized Store store() {
        return store;
    }

    /** Empties the store (seed data only) and builds every route group anew. */
    public synchronized void reset() {
        store = new Store();
        routes.clear();
        prefixRoutes.clear();
        shared.clear();
        userInfoHooks.clear();
        registerAll();
    }

    /** The SMS code last sent to phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** The SMS code sent to phone for type (VerifyCodeType value: "1" login, "2" register, "3" forget). */
    public synchronized String smsCode(String phone, String type) {
        return store.smsCode(phone, type);
    }

    /** The recharge and VIP orders (UserApi) of an account, oldest first: order_id, kind, amount, pay_type, paid. */
    public synchronized List<Map<String, Object>> payOrdersOf(Account a) {
        return this.<UserRoutes>shared("user").payOrdersOf(a);
    }

    /**
     * What the pay provider would tell the server once a recharge or VIP order (UserApi) is paid:
     * the amount goes onto the balance, or the user becomes a member. Payment can't be had, so only
     * a test calls this (mall orders and the shop service: Mall.payNotify).
     */
    public synchronized void payNotify(String orderId) {
        this.<UserRoutes>shared("user").payNotify(orderId);
    }

    // ---- for route groups

    /** Serves path (e.g. "/api/user/userInfo") with route. */
    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route serving path, or null. */
    public synchronized Route route(String path) {
        return routes.get(path);
    }

    /** Serves every path starting with prefix (e.g. "/files/") with route. */
    public synchronized void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    public synchronized void share(String key, Object value) {
        shared.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T shared(String key) {
        return (T) shared.get(key);
    }

    /** A hook that adds fields to the /api/user/userInfo answer (e.g. order counts). */
    public synchronized void onUserInfo(BiConsumer<Account, Map<String, Object>> hook) {
        userInfoHooks.add(hook);
    }

    /** The userInfo answer of an account: Account.userInfo plus the hooks' fields. */
    public synchronized Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = a.userInfo(this);
        for (BiConsumer<Account, Map<String, Object>> hook : userInfoHooks) {
            hook.accept(a, m);
        }
        return m;
    }

    // ---- serving

    private synchronized MockResponse serve(RecordedRequest request) {
        Req req;
        try {
            req = new Req(this, request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return toResponse(Reply.status(400));
        }
        Route route = routes.get(req.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (req.path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            System.out.println("backend stand-in: no route for " + req.method + " " + req.path);
            return toResponse(Reply.status(404));
        }
        Reply reply;
        try {
            Object result = route.handle(req);
            reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
        } catch (ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            System.out.println("backend stand-in: " + req.path + " failed");
            e.printStackTrace();
            reply = Reply.status(500);
        }
        return toResponse(reply);
    }

    private static MockResponse toResponse(Reply reply) {
        MockResponse r = new MockResponse().setResponseCode(reply.status)
                .setHeader("Content-Type", reply.contentType)
                .setBody(new Buffer().write(reply.body));
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            r.setHeader(h.getKey(), h.getValue());
        }
        return r;
    }
}
