// Stands in for the app's backend (BuildConfig.HOST), its OSS bucket and the one-key-login gateway: a small in-memory server on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    static final String BUCKET = "zgby";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    static Store store;
    static String base;
    static final Random random = new Random();
    private static final Map<String, Route> routes = new HashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final Handler handler;
        final boolean login;

        Route(Handler handler, boolean login) {
            this.handler = handler;
            this.login = login;
        }
    }

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as it is, without the envelope (the one-key-login gateway's own shapes). */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    /** One request: its parameters, the caller's user (when the Authorization header is valid) and headers to send back. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> p;
        final JsonObject user;
        final Map<String, String> outHeaders = new LinkedHashMap<>();

        Req(String method, String path, Map<String, String> p, JsonObject user) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.user = user;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        String need(String k) {
            String v = s(k);
            if (v == null) {
                throw new ApiError("400", "缺少参数" + k);
            }
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("400", "参数" + k + "格式错误");
            }
        }

        int needInt(String k) {
            need(k);
            return i(k, 0);
        }

        long l(String k, long def) {
            String v = s(k);
            if (v == null) {
                return def;
            }
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("400", "参数" + k + "格式错误");
            }
        }

        String uid() {
            if (user == null) {
                throw new ApiError("401", "请先登录");
            }
            return user.get("id").getAsString();
        }

        /** The logged-in user's id, else the device (deviceId or deviceCode) that a guest calls from. */
        String viewer() {
            if (user != null) {
                return user.get("id").getAsString();
            }
            String dev = s("deviceId", s("deviceCode"));
            if (dev == null) {
                throw new ApiError("400", "缺少参数deviceCode");
            }
            return "d:" + dev;
        }

        int pageNum() {
            return Math.max(1, i("pageNum", 1));
        }

        int pageSize() {
            return Math.max(1, i("pageSize", 10));
        }
    }

    static void get(String path, boolean login, Handler h) {
        routes.put("GET " + path, new Route(h, login));
    }

    static void post(String path, boolean login, Handler h) {
        routes.put("POST " + path, new Route(h, login));
    }

    static void put(String path, boolean login, Handler h) {
        routes.put("PUT " + path, new Route(h, login));
    }

    static void delete(String path, boolean login, Handler h) {
        routes.put("DELETE " + path, new Route(h, login));
    }

    public static synchronized int start(int port) {
        if (server != null) {
            stop();
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        int actual = server.getAddress().getPort();
        base = "http://127.0.0.1:" + actual + "/";
        store = new Store(base);
        routes.clear();
        smsCodes.clear();
        objects.clear();
        objectTypes.clear();
        AppApi.register();
        MineApi.register();
        MediaApi.register();
        GatewayApi.register();
        server.createContext("/", StubServer::serve);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
        System.setProperty("zgby.baseUrl", base);
        return actual;
    }

    /** Starts over from the seed data, keeping the port: each test begins from the same state. */
    public static synchronized void reset() {
        store = new Store(base);
        smsCodes.clear();
        objects.clear();
        objectTypes.clear();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code issued for this phone, or null. */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A field of the user stored with this mobile number, or null. */
    public static String userField(String mobile, String field) {
        synchronized (store) {
            JsonObject u = store.userByField("mobile", mobile);
            return u == null ? null : Store.str(u, field);
        }
    }

    /** How many taps on this ad the server has recorded. */
    public static int advertClicks(String advertId) {
        synchronized (store) {
            return store.advertClicks.getOrDefault(advertId, 0);
        }
    }

    /** The seconds of reading or listening that the server has recorded for this item. */
    public static int readSeconds(String infomationId) {
        synchronized (store) {
            int sum = 0;
            for (JsonObject r : store.reads) {
                if (infomationId.equals(r.get("infomationId").getAsString())) {
                    sum += r.get("seconds").getAsInt();
                }
            }
            return sum;
        }
    }

    /** A field of the article with this id as stored, or null. */
    public static String infoField(String infomationId, String field) {
        synchronized (store) {
            JsonObject n = store.infos.get(infomationId);
            return n == null || !n.has(field) ? null : Store.str(n, field);
        }
    }

    /** The id of the comment with this text, or null. */
    public static String commentId(String content) {
        synchronized (store) {
            for (JsonObject c : store.comments.values()) {
                if (content.equals(Store.str(c, "content"))) {
                    return Store.str(c, "id");
                }
            }
            return null;
        }
    }

    /** How many read histories, favourites, masks, reports or shares ("history", "collection", "mask", "report", "share") name this item. */
    public static int records(String kind, String infomationId) {
        synchronized (store) {
            int n = 0;
            switch (kind) {
                case "history":
                    for (Map<String, JsonObject> h : store.histories.values()) {
                        n += h.containsKey(infomationId) ? 1 : 0;
                    }
                    break;
                case "collection":
                    for (Map<String, JsonObject> c : store.collections.values()) {
                        n += c.containsKey(infomationId) ? 1 : 0;
                    }
                    break;
                case "mask":
                    for (java.util.Set<String> m : store.masks.values()) {
                        n += m.contains(infomationId) ? 1 : 0;
                    }
                    break;
                default:
                    for (JsonObject o : "share".equals(kind) ? store.shares : store.reports) {
                        n += infomationId.equals(Store.str(o, "infomationId")) ? 1 : 0;
                    }
            }
            return n;
        }
    }

    /** Publishes a version as the latest, as the backend's console would: what initApp answers from now on. */
    public static void publishVersion(int verNo, String version, boolean forced) {
        synchronized (store) {
            JsonObject v = store.seed.getAsJsonObject("latestVersion");
            v.addProperty("verNo", verNo);
            v.addProperty("version", version);
            v.addProperty("isUpgrade", forced);
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    static String issueSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the code issued for this phone. */
    static void checkSmsCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError("400", "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        int total = all.size();
        int from = Math.min(total, (pageNum - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            list.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNextPage", to < total);
        o.addProperty("pageNum", pageNum);
        o.addProperty("totalPage", (total + pageSize - 1) / pageSize);
        o.addProperty("totalCount", total);
        return o;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            java.net.URI uri = ex.getRequestURI();
            String path = (uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() + "/" : "") + uri.getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && (host.startsWith(BUCKET + ".") || host.startsWith("localhost:"))) {
                path = BUCKET + "/" + path;
            }
            byte[] body = readAll(ex.getRequestBody());
            Route route = routes.get(method + " " + path);
            if (route != null) {
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                if (method.equals("POST") || method.equals("PUT")) {
                    p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                answer(ex, route, method, path, p);
            } else if (path.startsWith(BUCKET + "/") && method.equals("PUT")) {
                objects.put(path, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                objectTypes.put(path, type == null ? "application/octet-stream" : type);
                // The ETag here is a hex Java hash of the body, unlike OSS, which gives the body's
                // MD5 in upper-case hex as the ETag of a simple upload.
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(ex, 200, "text/plain", new byte[0]);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, Route route, String method, String path, Map<String, String> p) throws IOException {
        JsonObject env = new JsonObject();
        Req req = null;
        try {
            Object data;
            synchronized (store) {
                JsonObject user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
                if (route.login && user == null) {
                    throw new ApiError("401", "登录已失效，请重新登录");
                }
                req = new Req(method, path, p, user);
                data = route.handler.handle(req);
            }
            if (data instanceof Raw) {
                env = ((Raw) data).body;
            } else {
                env.addProperty("code", "200");
                env.addProperty("msg", "成功");
                env.add("data", GSON.toJsonTree(data));
            }
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", "500");
            env.addProperty("msg", "系统错误");
        }
        if (req != null) {
            for (Map.Entry<String, String> h : req.outHeaders.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The OSS endpoint handed to the app, without a scheme as OSS endpoints are: this server by the
     * name "localhost", which the OSS SDK addresses without the bucket in the host (an IP it would
     * send with an empty Host), so that a request to "localhost" is one to the bucket. The URL that
     * the app builds for an upload, "http://bucket.localhost:port/key", reaches this server through
     * stubs/server/hosts (jdk.net.hosts.file).
     */
    static String ossEndpoint() {
        return base.substring("http://".length(), base.length() - 1).replace("127.0.0.1", "localhost");
    }

    /** Form or query fields; empty-named fields are dropped. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** Uploaded objects, generated images, media and update files, and the HTML pages. */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        if (objects.containsKey(path)) {
            send(ex, 200, objectTypes.get(path), objects.get(path));
        } else if (path.startsWith("static/img/")) {
            send(ex, 200, "image/png", image(path.substring("static/img/".length())));
        } else if (path.startsWith("static/media/") || path.startsWith("static/app/")) {
            String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg"
                    : "application/vnd.android.package-archive";
            byte[] bytes = new byte[4096];
            new Random(path.hashCode()).nextBytes(bytes);
            send(ex, 200, type, bytes);
        } else if (path.startsWith("h5/")) {
            String html;
            synchronized (store) {
                html = store.page(path.substring(3));
            }
            if (html == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            // A bucket object that was never uploaded gets a plain-text 404 here, unlike OSS,
            // which answers a missing key with a 404 whose XML body carries the code NoSuchKey.
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain picture in a colour taken from its name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.fillOval(130, 60, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
