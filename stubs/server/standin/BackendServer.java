// Stand-in for the app's backend server (which can't be had): a small in-memory HTTP server that
// answers the calls of common/http/ApiService (POST <base>/<path>, JSON body, "token" header) with
// the {"success","message","data"} envelope, computing each answer from the request and its state.
// State is loaded from the class-path resource /backend-seed.json (stubs/data/backend-seed.json).
// It also serves GET <base>/pages/*.html (agreement/privacy pages) and GET <base>/files/*.png
// (small generated images used for weigh tickets, reports, avatars).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    /** A failed call: becomes {"success":false,"message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) { super(message, null, false, false); }
    }

    /** One API call: the parsed body, the signed-in user (null for public calls), reply message. */
    static final class Call {
        final JsonObject body;
        final JsonObject user;
        String message = "操作成功";

        Call(JsonObject body, JsonObject user) { this.body = body; this.user = user; }

        /** The value as text; "" when absent, null, or the text "null" (the app sends ""+null). */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return "null".equals(s) ? "" : s.trim();
        }

        String need(String key) {
            String s = str(key);
            if (s.isEmpty()) throw new Fail("缺少参数：" + key);
            return s;
        }

        double num(String key, double dflt) {
            String s = str(key);
            if (s.isEmpty()) return dflt;
            try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new Fail("参数格式错误：" + key); }
        }

        double needNum(String key) { need(key); return num(key, 0); }

        int page() {
            int p = (int) num("page", 1);
            return Math.max(p, 1);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final String url;
    private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
    private final java.util.Set<String> publicRoutes = new java.util.HashSet<>();

    // ---- state (guarded by this) ----
    final long startSeconds = System.currentTimeMillis() / 1000;
    final JsonObject seed;
    /**
     * All accounts, orders and balances live only in these lists, filled from the seed at each
     * start, so every change is lost when the server stops or restarts; nothing is written to
     * lasting storage as a real backend would do.
     */
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> factories = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> drivers = new ArrayList<>();
    final List<JsonObject> bossOrders = new ArrayList<>();
    final List<JsonObject> productOrders = new ArrayList<>();
    final List<JsonObject> earnings = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> user id
    final Map<String, String> smsCodes = new HashMap<>();        // mobile -> code
    final Map<String, Long> smsTimes = new HashMap<>();          // mobile -> issue time (ms)
    int nextUserId = 1001, nextBossOrderId = 5001, nextDriverOrderId = 8001, nextProductOrderId = 3001;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed = loadSeed(url);
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("factories")) factories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("drivers")) drivers.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("boss_orders")) bossOrders.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("product_orders")) productOrders.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("earnings")) earnings.add(e.getAsJsonObject());
        for (JsonObject u : users) nextUserId = Math.max(nextUserId, u.get("id").getAsInt() + 1);
        for (JsonObject o : bossOrders) {
            nextBossOrderId = Math.max(nextBossOrderId, o.get("id").getAsInt() + 1);
            for (JsonElement d : o.getAsJsonArray("driver_orders")) {
                nextDriverOrderId = Math.max(nextDriverOrderId, d.getAsJsonObject().get("id").getAsInt() + 1);
                d.getAsJsonObject().addProperty("boss_order_id", o.get("id").getAsInt());
            }
        }
        for (JsonObject o : productOrders) nextProductOrderId = Math.max(nextProductOrderId, o.get("id").getAsInt() + 1);

        new AccountApi(this).register();
        new CommonApi(this).register();
        new FreightApi(this).register();
        new CoalApi(this).register();

        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:8080/" (use as dudu.api.url). */
    public String url() { return url; }

    public void stop() { http.stop(0); }

    // ------------------------------------------------------------------ test accessors

    /** The last SMS code issued for that mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    /** Signs a mobile in without an SMS code (creating the user if new); returns a fresh token. */
    public synchronized String login(String mobile) { return issueToken(userByMobileOrCreate(mobile)); }

    /** A copy of the stored user (id, mobile, nick, icon, name, gender, auth_status, id_card_*,
     *  business_license, push_id, balance, company_name, ...), or null if no such account. */
    public synchronized JsonObject user(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? null : u.deepCopy();
    }

    /** Sets the balance of that user (e.g. too little to pay a freight order). */
    public synchronized void setBalance(String mobile, double balance) { userByMobile(mobile).addProperty("balance", balance); }

    /** Copies of that user's freight (boss) orders as stored, each with its "driver_orders". */
    public synchronized JsonArray bossOrders(String mobile) {
        JsonArray a = new JsonArray();
        JsonObject u = userByMobile(mobile);
        if (u != null) for (JsonObject o : bossOrders) if (o.get("boss_id").getAsString().equals(id(u))) a.add(o.deepCopy());
        return a;
    }

    /** Copies of that user's coal (product) orders as stored. */
    public synchronized JsonArray productOrders(String mobile) {
        JsonArray a = new JsonArray();
        JsonObject u = userByMobile(mobile);
        if (u != null) for (JsonObject o : productOrders) if (o.get("boss_id").getAsString().equals(id(u))) a.add(o.deepCopy());
        return a;
    }

    /** A copy of a coal product as stored (with "day_limit" stock and "prices"), or null. */
    public synchronized JsonObject product(String productId) {
        JsonObject p = find(products, "id", productId);
        return p == null ? null : p.deepCopy();
    }

    // ------------------------------------------------------------------ routing

    void route(String path, Function<Call, JsonElement> fn) { routes.put(path, fn); }

    void publicRoute(String path, Function<Call, JsonElement> fn) { routes.put(path, fn); publicRoutes.add(path); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/pages/") || path.startsWith("/files/")) {
                if (!method.equals("GET") && !method.equals("HEAD")) { send(ex, 405, "text/plain", new byte[0]); return; }
                serveStatic(ex, path);
                return;
            }
            String key = path.replaceAll("^/+|/+$", "");
            Function<Call, JsonElement> fn = routes.get(key);
            if (fn == null) { send(ex, 404, "text/plain; charset=utf-8", ("no such call: " + path).getBytes(StandardCharsets.UTF_8)); return; }
            if (!method.equals("POST")) { send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8)); return; }
            boolean productType = key.equals("product/type");
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body;
            try {
                JsonElement parsed = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null) { sendJson(ex, 400, envelope(productType, false, "请求体不是JSON对象", null)); return; }
            JsonObject reply;
            synchronized (this) {
                JsonObject user = null;
                if (!publicRoutes.contains(key)) {
                    String token = ex.getRequestHeaders().getFirst("token");
                    String uid = token == null ? null : tokens.get(token);
                    user = uid == null ? null : find(users, "id", uid);
                }
                if (!publicRoutes.contains(key) && user == null) {
                    reply = envelope(productType, false, "请先登录", null);
                } else {
                    Call call = new Call(body, user);
                    try {
                        JsonElement data = fn.apply(call);
                        reply = envelope(productType, true, call.message, data);
                    } catch (Fail f) {
                        reply = envelope(productType, false, f.getMessage(), null);
                    }
                }
            }
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            try { sendJson(ex, 500, envelope(false, false, "服务器内部错误：" + e, null)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(boolean productType, boolean ok, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty(productType ? "ok" : "success", ok);
        o.addProperty("message", message);
        o.add(productType ? "res" : "data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.substring(7);
        if (!name.matches("[A-Za-z0-9._-]+") || name.contains("..")) { send(ex, 404, "text/plain", new byte[0]); return; }
        if (path.startsWith("/pages/") && name.endsWith(".html")) {
            String title = switch (name) {
                case "agreement.html" -> "用户服务协议（货主）";
                case "privacy.html" -> "隐私政策（货主）";
                case "driver-agreement.html" -> "用户服务协议（司机）";
                case "driver-privacy.html" -> "隐私政策（司机）";
                case "download.html" -> "下载最新版本";
                default -> null;
            };
            if (title == null) { send(ex, 404, "text/plain", new byte[0]); return; }
            // These pages hold only their title and a fixed notice, not the text of the real
            // agreement and privacy documents.
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>本页面由本地替身服务器提供，仅用于开发与测试。</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && name.endsWith(".png")) {
            // Any name ending in .png is answered with an image generated from that name alone, so
            // the bytes a client gets back never depend on anything it sent earlier.
            send(ex, 200, "image/png", png(name));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** A small 16x16 checkered PNG whose colour depends on the name, so different files differ. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < 16; x++) {
                int c = (x / 4 + y / 4) % 2 == 0 ? rgb : 0xFFFFFF;
                raw.write(c >> 16); raw.write(c >> 8); raw.write(c);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        byte[] buf = new byte[4096];
        int n = def.deflate(buf);
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        pngChunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ seed loading

    private static JsonObject loadSeed(String base) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("/backend-seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            resolveTimes(root, System.currentTimeMillis() / 1000);
            return root;
        }
    }

    /** Replaces every "<key>_days_ago": d by "<key>": now - d days (epoch seconds). */
    private static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) resolveTimes(c, now);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Long> add = new LinkedHashMap<>();
            for (Iterator<Map.Entry<String, JsonElement>> it = o.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, JsonElement> en = it.next();
                if (en.getKey().endsWith("_days_ago") && en.getValue().isJsonPrimitive()) {
                    add.put(en.getKey().substring(0, en.getKey().length() - 9), now - Math.round(en.getValue().getAsDouble() * 86400));
                    it.remove();
                } else {
                    resolveTimes(en.getValue(), now);
                }
            }
            add.forEach(o::addProperty);
        }
    }

    // ------------------------------------------------------------------ shared helpers (call with the lock held)

    static String id(JsonObject o) { return o.get("id").getAsString(); }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) return o;
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        String v = e.getAsString();
        try { return v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException x) { return 0; }
    }

    static int i(JsonObject o, String key) { return (int) Math.round(d(o, key)); }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    long now() { return System.currentTimeMillis() / 1000; }

    JsonObject userByMobile(String mobile) { return find(users, "mobile", mobile); }

    JsonObject userByMobileOrCreate(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u != null) return u;
        u = new JsonObject();
        u.addProperty("id", String.valueOf(nextUserId++));
        u.addProperty("mobile", mobile);
        u.addProperty("nick", "");
        u.addProperty("icon", "");
        u.addProperty("name", "");
        u.addProperty("gender", 1);
        u.addProperty("auth_status", 0);
        for (String k : new String[]{"id_card_num", "id_card_front", "id_card_back", "business_license", "push_id", "company_name", "company_address"})
            u.addProperty(k, "");
        u.addProperty("taxRatio", d(seed.getAsJsonObject("config"), "taxRatio"));
        u.addProperty("balance", 0.0);
        users.add(u);
        return u;
    }

    String issueToken(JsonObject user) {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), id(user));
        return t.toString();
    }

    static boolean isMobile(String m) { return m.matches("^1[3-9]\\d{9}$"); }

    /** A page of a list: {"page","last_page","total","list"}; pages start at 1. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        int total = all.size();
        int last = Math.max(1, (total + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(total, page * size); k++) list.add(all.get(k));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("last_page", last);
        o.addProperty("total", total);
        o.add("list", list);
        return o;
    }

    static JsonPrimitive str(Object v) { return new JsonPrimitive(String.valueOf(v)); }
}
