// Stand-in for the app's backend server, which can't be had here: a small working server on this machine
// (JDK HttpServer, state in memory, starting data from stubs/server/data/*.json). Area routes live in the
// *Routes classes beside it; ImRelay carries IM messages for the V2TIM stand-in.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A failed request: the envelope carries code and msg. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Object NONE = new Object();

    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = new StubServer().start(port);
        System.out.println("stub server on " + s.baseUrl());
    }

    public StubServer start(int port) throws IOException {
        registerAll();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    private void registerAll() {
        get("files/{key}", r -> r.raw(files.get(r.path("key"))));
        post("", this::upload);
        // each area adds its one line here
        MallRoutes.register(this);
        AccountRoutes.register(this);
        LiveRoutes.register(this);
        PersonRoutes.register(this);
        ShopRoutes.register(this);
        VideoRoutes.register(this);
    }

    // ---------------------------------------------------------------- routing

    public void get(String p, Handler h) { routes.add(new Object[]{"GET", p, h}); }
    public void post(String p, Handler h) { routes.add(new Object[]{"POST", p, h}); }
    public void put(String p, Handler h) { routes.add(new Object[]{"PUT", p, h}); }
    public void patch(String p, Handler h) { routes.add(new Object[]{"PATCH", p, h}); }
    public void delete(String p, Handler h) { routes.add(new Object[]{"DELETE", p, h}); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 200;
        Object body;
        try {
            Req r = null;
            for (Object[] route : routes) {
                Map<String, String> params = match((String) route[1], path);
                if (params != null && route[0].equals(ex.getRequestMethod())) {
                    r = new Req(ex, params);
                    Object data = ((Handler) route[2]).handle(r);
                    if (r.rawBytes != null) {
                        send(ex, 200, r.rawBytes, r.rawBytes.length > 0 && r.rawBytes[0] == '{' ? "application/json" : "application/octet-stream");
                        return;
                    }
                    if (data == NONE) return;
                    body = envelope(200, "success", data);
                    send(ex, 200, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
            }
            status = 404;
            body = envelope(404, "not found: " + path, null);
        } catch (ApiError e) {
            status = e.code == 401 ? 401 : 200;
            body = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = envelope(500, String.valueOf(e), null);
        }
        send(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        if (bytes == null) { status = 404; bytes = new byte[0]; }
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> match(String pattern, String path) {
        String[] p = pattern.split("/", -1), a = path.split("/", -1);
        if (p.length != a.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{")) params.put(p[i].substring(1, p[i].length() - 1), a[i]);
            else if (!p[i].equals(a[i])) return null;
        }
        return params;
    }

    /** One request: path, query and body values, and the signed-in user. */
    public class Req {
        public final HttpExchange ex;
        public final Map<String, String> pathParams;
        public final Map<String, Object> params = new HashMap<>();
        public final Map<String, byte[]> parts = new HashMap<>();
        byte[] rawBytes;

        Req(HttpExchange ex, Map<String, String> pathParams) throws IOException {
            this.ex = ex;
            this.pathParams = pathParams;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            else if (text.startsWith("{")) params.putAll(GSON.<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() {}.getType()));
            else if (!text.isEmpty()) parseForm(text);
        }

        private void parseForm(String q) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                int n = headers.indexOf("name=\"");
                if (n < 0) continue;
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                String value = part.substring(head + 4, part.length() - 2);
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name, bytes);
                if (!headers.contains("filename=")) params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        public String path(String name) { return pathParams.get(name); }

        public boolean has(String name) { return params.get(name) != null || pathParams.containsKey(name); }

        public String str(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            Object v = params.get(name);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? null : String.valueOf(v);
        }

        public int num(String name) { return num(name, 0); }

        public int num(String name, int def) {
            String v = str(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        public double dbl(String name) {
            String v = str(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** A text that must be given; an empty one fails with msg. */
        public String need(String name, String msg) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, msg);
            return v;
        }

        /** The signed-in user, or null. */
        public Map<String, Object> userOrNull() {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            Integer id = tokens.get(auth.substring(7));
            return id == null ? null : find("users", id);
        }

        /** The signed-in user; a missing or bad token answers 401. */
        public Map<String, Object> user() {
            Map<String, Object> u = userOrNull();
            if (u == null) throw new ApiError(401, "请先登录");
            return u;
        }

        public int uid() { return id(user()); }

        /** Sends these bytes as they are instead of an envelope. */
        public Object raw(byte[] bytes) { rawBytes = bytes == null ? new byte[0] : bytes; return NONE; }

        /** Paging from offset/limit or page/limit. */
        public <T> List<T> page(List<T> all) {
            int limit = num("limit", num("page_size", 20));
            int offset = has("offset") ? num("offset") : (num("page", 1) - 1) * limit;
            return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- store

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with the next id of its table and the creation time. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        int id = ids.merge(table, 1, Integer::sum);
        row.put("id", id);
        row.putIfAbsent("created_at", now());
        table(table).add(row);
        return row;
    }

    public synchronized Map<String, Object> find(String table, int id) {
        for (Map<String, Object> row : table(table)) if (id(row) == id) return row;
        return null;
    }

    /** The row, or a failure "不存在". */
    public Map<String, Object> need(String table, int id) {
        Map<String, Object> row = find(table, id);
        if (row == null) throw new ApiError(404, "不存在");
        return row;
    }

    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (same(row.get(key), value)) out.add(row);
        return out;
    }

    public synchronized boolean remove(String table, int id) {
        return table(table).removeIf(row -> id(row) == id);
    }

    public static int id(Map<String, Object> row) { return num(row.get("id")); }

    public static int num(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        return v == null || String.valueOf(v).isEmpty() ? 0 : (int) Double.parseDouble(String.valueOf(v));
    }

    public static double dbl(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    public static String money(double v) { return String.format("%.2f", v); }

    /** Seconds since midnight, now. */
    public static long secsOfDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND);
    }

    /** Seconds since midnight of an "HH:mm[:ss]" time. */
    public static long secs(Object hhmmss) {
        String[] p = String.valueOf(hhmmss).split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + (p.length > 2 ? Long.parseLong(p[2]) : 0);
    }

    public static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            try { return a != null && b != null && Double.parseDouble(String.valueOf(a)) == Double.parseDouble(String.valueOf(b)); }
            catch (NumberFormatException e) { return false; }
        }
        return a == null ? b == null : a.equals(b);
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Loads stubs/server/data/NAME (a JSON object of tables) into the store. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> loadJson(String name) {
        try {
            String dir = System.getProperty("stub.data", "stubs/server/data");
            Map<String, Object> data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (!(e.getValue() instanceof List)) continue;
                for (Object row : (List<Object>) e.getValue()) {
                    Map<String, Object> r = (Map<String, Object>) row;
                    if (r.get("id") != null) {
                        r.put("id", num(r.get("id")));
                        ids.merge(e.getKey(), id(r), Math::max);
                        table(e.getKey()).add(r);
                    } else insert(e.getKey(), r);
                }
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts

    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void dropToken(String token) { tokens.remove(token); }

    /** Sends an SMS code: printed to the console; tests read it with lastSms. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public String lastSms(String phone) { return sms.get(phone); }

    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw new ApiError(400, "验证码错误");
    }

    /** Fails with 1000 when no pay password is set and 1001 when it is wrong. */
    public void checkPayPassword(Map<String, Object> user, String pwd) {
        Object set = user.get("pay_password");
        if (set == null || "".equals(set)) throw new ApiError(1000, "请先设置支付密码");
        if (!set.equals(pwd)) throw new ApiError(1001, "支付密码错误");
    }

    // ---------------------------------------------------------------- wallets

    public synchronized Map<String, Object> wallet(int userId, String currency) {
        for (Map<String, Object> w : where("wallets", "user_id", userId))
            if (currency.equals(w.get("currency"))) return w;
        return insert("wallets", map("user_id", userId, "currency", currency, "balance", 0.0));
    }

    public double balance(int userId, String currency) {
        return ((Number) wallet(userId, currency).get("balance")).doubleValue();
    }

    /** Moves amount (negative to take) and records it; too little balance fails. */
    public synchronized void addBalance(int userId, String currency, double amount, String remark) {
        Map<String, Object> w = wallet(userId, currency);
        double now = ((Number) w.get("balance")).doubleValue() + amount;
        if (now < -1e-9) throw new ApiError(400, "余额不足");
        w.put("balance", Math.round(now * 100) / 100.0);
        insert("wallet_records", map("user_id", userId, "currency", currency, "amount", amount, "remark", remark,
                "balance", w.get("balance")));
    }

    // ---------------------------------------------------------------- files

    /** The upload form that qiniu-android-sdk sends: stores the file under its key. */
    private Object upload(Req r) {
        byte[] file = r.parts.get("file");
        // Only checks that a token field is present and never verifies it, unlike a real Qiniu
        // upload server, which rejects a form whose upload token has a bad signature or an expired
        // policy.
        if (file == null || r.str("token") == null) throw new ApiError(400, "no file");
        String key = r.str("key") != null ? r.str("key") : UUID.randomUUID().toString();
        files.put(key, file);
        // The hash sent back is the hex of Arrays.hashCode of the bytes, not the content etag that
        // a real Qiniu upload reply carries.
        r.raw(GSON.toJson(map("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(file))))
                .getBytes(StandardCharsets.UTF_8));
        return NONE;
    }

    public byte[] file(String key) { return files.get(key); }

    public void putFile(String key, byte[] bytes) { files.put(key, bytes); }

    /** The CDN domain the config names: downloads come back here. */
    public String cdnDomain() { return baseUrl() + "files"; }
}
