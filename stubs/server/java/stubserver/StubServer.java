// Stand-in for the app's REST backend (and, through BookCricketSocket, its book-cricket socket.io server):
// a small in-memory server on loopback. Each reply is computed from what earlier calls stored and from
// the seed file (stubs/server/seed.json: content that only an administrator creates).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: path parameters, query, JSON/form/multipart body, and the caller from the Bearer token. */
    public static class Req {
        public String method, path;
        public Map<String, String> params = new HashMap<>(), query = new HashMap<>(), headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonElement rawBody = JsonNull.INSTANCE;
        public Map<String, byte[]> files = new HashMap<>();
        public Map<String, String> fileNames = new HashMap<>();
        public JsonObject user;

        public String p(String name) { return params.get(name); }
        /** A body (or query) field as text, "" when absent. */
        public String s(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return query.getOrDefault(name, "");
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        public int i(String name, int def) {
            try { return (int) Double.parseDouble(s(name)); } catch (NumberFormatException ex) { return def; }
        }
        public String uid() { return user == null ? "" : Store.str(user, "_id"); }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by a handler to answer with an HTTP error status and a message. */
    public static class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String message) { super(message); this.status = status; }
    }

    private static class Route {
        String method; Pattern pattern; List<String> names = new ArrayList<>(); Handler handler; boolean auth;
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private BookCricketSocket socket;
    private final AtomicLong uploads = new AtomicLong();

    public StubServer(Path seed) throws IOException {
        store = new Store(seed != null && Files.exists(seed) ? JsonParser.parseString(Files.readString(seed)).getAsJsonObject() : new JsonObject());
        AuthRoutes.register(this);
        SocialRoutes.register(this);
        FeedRoutes.register(this);
        MarketRoutes.register(this);
        GameRoutes.register(this);
        get("rtdb/{path*}", false, r -> store.rtdbGet(r.p("path")));
        post("upload-file", true, r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = uploads.incrementAndGet() + "-" + r.fileNames.getOrDefault(f.getKey(), "file");
                store.files.put(name, f.getValue());
                JsonObject o = new JsonObject();
                o.addProperty("location", baseUrl() + "files/" + name);
                o.addProperty("key", name);
                out.add(o);
            }
            return out;
        });
    }

    /** A route that needs a valid Bearer token when auth is true (else 401). {name} takes one segment, {name*} the rest. */
    public void add(String method, String template, boolean auth, Handler h) {
        Route rt = new Route();
        rt.method = method; rt.handler = h; rt.auth = auth;
        String path = template.contains("?") ? template.substring(0, template.indexOf('?')) : template;
        StringBuilder re = new StringBuilder("^");
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(path);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start())));
            re.append(m.group(2).isEmpty() ? "([^/]*)" : "(.*)");
            rt.names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last).replaceAll("/$", ""))).append("/?$");
        rt.pattern = Pattern.compile(re.toString());
        routes.add(rt);
    }
    public void get(String t, boolean auth, Handler h) { add("GET", t, auth, h); }
    public void post(String t, boolean auth, Handler h) { add("POST", t, auth, h); }
    public void put(String t, boolean auth, Handler h) { add("PUT", t, auth, h); }
    public void delete(String t, boolean auth, Handler h) { add("DELETE", t, auth, h); }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public StubServer startSocket(int port) {
        socket = new BookCricketSocket(this, port);
        return this;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public String socketUrl() { return socket == null ? "" : "http://127.0.0.1:" + socket.port(); }

    public void stop() {
        if (socket != null) socket.stop();
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
            if (path.startsWith("files/") && store.files.containsKey(path.substring(6))) {
                byte[] data = store.files.get(path.substring(6));
                ex.sendResponseHeaders(200, data.length);
                ex.getResponseBody().write(data);
                ex.close();
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, r.query);
            readBody(ex, r);
            Route found = null;
            Matcher m = null;
            for (Route rt : routes) {
                Matcher mm = rt.pattern.matcher(path);
                if (rt.method.equals(r.method) && mm.matches()) { found = rt; m = mm; break; }
            }
            if (found == null) throw new Fail(404, "no route " + r.method + " " + path);
            for (int i = 0; i < found.names.size(); i++) {
                r.params.put(found.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            String auth = r.headers.getOrDefault("authorization", "");
            r.user = store.userByToken(auth.replaceFirst("^Bearer\\s*", "").trim());
            if (found.auth && r.user == null) throw new Fail(401, "Unauthorized");
            Object res = found.handler.handle(r);
            out = res instanceof String ? (String) res : GSON.toJson(res);
        } catch (Fail f) {
            status = f.status;
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("status", false);
            o.addProperty("message", f.getMessage());
            out = o.toString();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "{\"message\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] data;
        try (InputStream in = ex.getRequestBody()) { data = in.readAllBytes(); }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (data.length == 0 || type == null) return;
        if (type.startsWith("multipart/")) {
            readMultipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> f = new LinkedHashMap<>();
            parseForm(new String(data, StandardCharsets.UTF_8), f);
            f.forEach(r.body::addProperty);
        } else {
            String text = new String(data, StandardCharsets.UTF_8);
            try {
                r.rawBody = JsonParser.parseString(text);
                if (r.rawBody.isJsonObject()) r.body = r.rawBody.getAsJsonObject();
            } catch (RuntimeException notJson) {
                r.rawBody = new com.google.gson.JsonPrimitive(text);
            }
        }
    }

    /** Text parts become body fields (a quoted JSON string is unquoted); file parts go to r.files. */
    private static void readMultipart(byte[] data, String boundary, Req r) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                String v = new String(bytes, StandardCharsets.UTF_8);
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = JsonParser.parseString(v).getAsString();
                r.body.addProperty(name.group(1), v);
            }
        }
    }

    public static String now() { return Instant.now().toString(); }

    /** {"success":true,"message":..,"data":..}: the usual reply envelope. */
    public static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** Runs as its own program: java ... stubserver.StubServer [httpPort] [socketPort] [seed.json] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int sport = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        Path seed = Paths.get(args.length > 2 ? args[2] : "stubs/server/seed.json");
        StubServer s = new StubServer(seed).start(port).startSocket(sport);
        System.out.println("stand-in backend: " + s.baseUrl() + "  socket.io: " + s.socketUrl());
    }
}
