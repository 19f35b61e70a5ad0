/*
 * Stand-in for the app's backend (https://api.example/common-wap/), which can't be had here and which
 * commands cars, chargers and parking locks. A plain HTTP server on 127.0.0.1 that keeps its state in
 * memory (Db, seeded from seed.json) and answers each path the app posts to from that state and the
 * request's fields. It commands nothing real: a car's door, a lock or a charger changes in memory only.
 * Each area of the app registers its paths in its own *Routes class.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Answers one path; returns a JsonElement (sent as JSON), a String (sent as HTML) or null (404). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final String CONTEXT = "/common-wap/";

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    public final Db db = new Db();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        MainRoutes.register(this);
        AccountRoutes.register(this);
        VerifyRoutes.register(this);
        WalletRoutes.register(this);
        CouponPlateRoutes.register(this);
        CarRoutes.register(this);
        ChargeRoutes.register(this);
        ParkRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    /** The value for URLs.BASE: this server's address with the app's context path. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    /** Registers a path such as "app/appLogin" (leading slashes are ignored). */
    public void route(String path, Handler handler) {
        routes.put(strip(path), handler);
    }

    /** The paths requested so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Back to the seed state, with the request log cleared. */
    public synchronized void reset() {
        db.reset();
        log.clear();
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String uriPath = ex.getRequestURI().getPath();
        String path = uriPath.startsWith(CONTEXT) ? strip(uriPath.substring(CONTEXT.length())) : strip(uriPath);
        Req req;
        Object out;
        try {
            req = Req.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                    readAll(ex.getRequestBody()));
            synchronized (this) {
                log.add(path);
            }
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " " + req.params.keySet()
                    + (req.files.isEmpty() ? "" : " files " + req.files.keySet()));
            Handler h = routes.get(path);
            synchronized (db) {
                out = h == null ? null : h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
            return;
        }
        if (out == null) {
            send(ex, 404, "text/plain", "no such path: " + path);
        } else if (out instanceof JsonElement) {
            send(ex, 200, "application/json;charset=utf-8", new Gson().toJson((JsonElement) out));
        } else if (out instanceof byte[]) {
            byte[] b = (byte[]) out;
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } else {
            send(ex, 200, "text/html;charset=utf-8", out.toString());
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    // ---- answers in the app's shape: status "success"/"fail", msg, retCode ----

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        o.addProperty("retCode", "100000");
        return o;
    }

    public static JsonObject fail(String msg) {
        return fail(msg, "100001");
    }

    public static JsonObject fail(String msg, String retCode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("msg", msg);
        o.addProperty("retCode", retCode);
        return o;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
