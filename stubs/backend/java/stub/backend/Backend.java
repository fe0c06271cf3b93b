package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had: HTTP on loopback. POST /ldo takes the form field
 * requestjson (or a multipart part of that name) and dispatches on its apiId, the request class's simple name;
 * it answers in the app's envelope {page_info, pageList, status{resultcode, resultmssage}} with "0" on success
 * and the codes the app checks otherwise. GET routes serve the H5 pages, store info, plans and images.
 * All data lives in memory ({@link Store}), seeded from the JSON files beside these classes.
 * Start it alone with {@link #main}; tests start it on a free port with {@link #start(int)}.
 */
public class Backend {
    /** An /ldo call: returns the pageList (a List, one object, or null for none), or throws {@link Reply}. */
    public interface Call {
        Object handle(Req req);
    }

    /** A GET route under a path prefix: returns the answer, or null when nothing is there. */
    public interface Get {
        Answer handle(String path, Map<String, String> query, Req session);
    }

    /** A raw HTTP answer. */
    public static class Answer {
        final String type;
        final byte[] body;

        public Answer(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Answer html(String html) {
            return new Answer("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success whose status message carries data (the mall URL of the authorisation calls). */
    public static class Done {
        final String message;

        public Done(String message) {
            this.message = message;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    public final Account account;
    public final Pages pages;
    public final Identity identity;
    public final Wallet wallet;
    public final Cards cards;
    public final Shops shops;
    public final Payments payments;
    public final Bills bills;
    /** The last request received for each apiId, as sent (a request log). */
    public final Map<String, JsonObject> received = new java.util.concurrent.ConcurrentHashMap<>();
    /** Calls answered with a server failure while listed (tests take a call down). */
    public final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, Call> calls = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Get> gets = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private String base;

    public Backend() {
        account = new Account(this);
        pages = new Pages(this);
        identity = new Identity(this);
        wallet = new Wallet(this);
        cards = new Cards(this);
        shops = new Shops(this);
        payments = new Payments(this);
        bills = new Bills(this);
    }

    /** Registers an /ldo call; open calls need no login (a valid session is still attached when sent). */
    public void call(String apiId, boolean isOpen, Call call) {
        calls.put(apiId, call);
        if (isOpen) open.add(apiId);
    }

    public void get(String prefix, Get get) {
        gets.put(prefix, get);
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:9003. */
    public String base() {
        return base;
    }

    /** Starts on 127.0.0.1 and the given port (0 = a free one); more ports serve the same routes. */
    public Backend start(int port, int... more) throws IOException {
        System.setProperty("java.awt.headless", "true");
        servers.add(listen(port));
        for (int p : more) servers.add(listen(p));
        base = "http://127.0.0.1:" + servers.get(0).getAddress().getPort();
        return this;
    }

    public static Backend start(int port) throws IOException {
        return new Backend().start(port, new int[0]);
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::serve);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        return s;
    }

    /** Calls being answered right now. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/ldo")) {
                answer = json(ldo(ex));
            } else {
                answer = route(path, query(ex.getRequestURI().getRawQuery()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (answer == null) {
            byte[] b = "not found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, b.length);
            ex.getResponseBody().write(b);
        } else {
            ex.getResponseHeaders().set("Content-Type", answer.type);
            ex.sendResponseHeaders(200, answer.body.length);
            ex.getResponseBody().write(answer.body);
        }
        ex.close();
    }

    private Answer route(String path, Map<String, String> query) {
        for (Map.Entry<String, Get> g : gets.entrySet()) {
            if (path.startsWith(g.getKey())) {
                Req session = new Req(new JsonObject());
                session.user = store.session(query.get("loginaid"), query.get("tocken"));
                synchronized (store) {
                    return g.getValue().handle(path.substring(g.getKey().length()), query, session);
                }
            }
        }
        return null;
    }

    /** Runs one /ldo call and builds its envelope. */
    private Map<String, Object> ldo(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        String requestJson;
        if (type != null && type.startsWith("multipart/form-data")) {
            parts = Multipart.parse(body, type);
            byte[] j = parts.remove("requestjson");
            requestJson = j == null ? "{}" : new String(j, StandardCharsets.UTF_8);
        } else {
            requestJson = query(new String(body, StandardCharsets.UTF_8)).getOrDefault("requestjson", "{}");
        }
        Req req = new Req(JsonParser.parseString(requestJson).getAsJsonObject());
        req.files.putAll(parts);
        return dispatch(req);
    }

    /** Dispatches a parsed call: session check, then the handler; public so tests may drive it directly. */
    public Map<String, Object> dispatch(Req req) {
        received.put(req.apiId, req.json);
        synchronized (store) {
            try {
                Call call = calls.get(req.apiId);
                if (call == null) throw new Reply("404", "未知接口 " + req.apiId);
                if (failing.contains(req.apiId)) throw new Reply("500", "服务器繁忙，请稍后重试");
                req.user = store.session(req.str("loginaid"), req.str("tocken"));
                if (!open.contains(req.apiId)) {
                    Store.User u = store.users.get(req.str("loginaid"));
                    if (u == null) throw new Reply("405005", "请先登录");
                    if ("2".equals(u.state)) throw new Reply("405001", "账户已被禁用");
                    if (req.user == null) throw new Reply("405005", "账户已在另一台设备上登录");
                }
                Object out = call.handle(req);
                return envelope(out, req, "0", out instanceof Done ? ((Done) out).message : "成功");
            } catch (Reply r) {
                return envelope(null, req, r.code, r.getMessage());
            }
        }
    }

    private Map<String, Object> envelope(Object out, Req req, String code, String message) {
        List<Object> list = new ArrayList<>();
        if (out instanceof Collection) list.addAll((Collection<?>) out);
        else if (out != null && !(out instanceof Done)) list.add(out);
        int cur = req.page("cur_page"), size = req.page("page_size");
        int total = list.size();
        List<Object> slice = list;
        if (cur > 0 && size > 0) {
            int from = Math.min((cur - 1) * size, total);
            slice = list.subList(from, Math.min(from + size, total));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("cur_page", Math.max(cur, 1));
        page.put("page_size", size > 0 ? size : total);
        page.put("total_items", total);
        page.put("total_pages", size > 0 ? (total + size - 1) / size : 1);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("resultcode", code);
        status.put("resultmssage", message);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("page_info", page);
        env.put("pageList", slice);
        env.put("status", status);
        return env;
    }

    /** A GET answer in the /ldo envelope (store info, plans). */
    public Answer envelopeAnswer(Object out, String code, String message) {
        return json(envelope(out, new Req(new JsonObject()), code, message));
    }

    private static Answer json(Object o) {
        return new Answer("application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(decode(k), decode(v));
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

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in: args = API port (default 9003) and more ports that serve the same routes (3000). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9003;
        int[] more = new int[Math.max(args.length - 1, 0)];
        for (int i = 1; i < args.length; i++) more[i - 1] = Integer.parseInt(args[i]);
        if (args.length == 0) more = new int[]{3000};
        Backend b = new Backend().start(port, more);
        System.out.println("woyo backend stand-in listening on " + b.base() + " (also " + java.util.Arrays.toString(more) + ")");
        Thread.currentThread().join();
    }
}
