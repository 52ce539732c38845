// The stand-in backend's in-memory data: named collections of JSON documents (as a document database
// keeps them), the issued tokens, uploaded files and the realtime-database tree the app listens to.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final JsonObject rtdb = new JsonObject();

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("tokens")) {
                e.getValue().getAsJsonObject().entrySet().forEach(t -> tokens.put(t.getKey(), t.getValue().getAsString()));
                continue;
            }
            for (JsonElement doc : e.getValue().getAsJsonArray()) insert(e.getKey(), doc.getAsJsonObject());
        }
    }

    /** A new 24-hex-digit id, as the real backend's document ids look. */
    public static String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        return sb.toString();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key) {
        try { return (int) Double.parseDouble(str(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** Stores doc (giving it an "_id" and "createdAt" when it has none) and returns it. */
    public synchronized JsonObject insert(String collection, JsonObject doc) {
        if (!doc.has("_id")) doc.addProperty("_id", newId());
        if (!doc.has("createdAt")) doc.addProperty("createdAt", StubServer.now());
        all(collection).add(doc);
        return doc;
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> p) {
        return all(collection).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JsonObject one(String collection, Predicate<JsonObject> p) {
        return all(collection).stream().filter(p).findFirst().orElse(null);
    }

    public JsonObject byId(String collection, String id) {
        return one(collection, d -> str(d, "_id").equals(id));
    }

    public synchronized boolean remove(String collection, Predicate<JsonObject> p) {
        return all(collection).removeIf(p);
    }

    /** A page (1-based) of a list, newest first when the list is in insertion order. */
    public static List<JsonObject> page(List<JsonObject> list, int page, int size, boolean newestFirst) {
        List<JsonObject> l = new ArrayList<>(list);
        if (newestFirst) java.util.Collections.reverse(l);
        int from = Math.max(0, (page - 1) * size);
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    public JsonObject userByToken(String token) {
        String id = token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    public String issueToken(String userId) {
        String t = newId() + newId();
        tokens.put(t, userId);
        return t;
    }

    /** The realtime-database node at a slash path (JSON null when absent). */
    public synchronized JsonElement rtdbGet(String path) {
        JsonElement node = rtdb;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) return JsonNull.INSTANCE;
            node = node.getAsJsonObject().get(key);
        }
        return node.deepCopy();
    }

    public synchronized void rtdbSet(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = rtdb;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!node.has(keys[i]) || !node.get(keys[i]).isJsonObject()) node.add(keys[i], new JsonObject());
            node = node.getAsJsonObject(keys[i]);
        }
        node.add(keys[keys.length - 1], value);
    }

    /** Adds delta to the number at path (0 when absent) and returns the new value. */
    public synchronized int rtdbAdd(String path, int delta) {
        JsonElement old = rtdbGet(path);
        int v = (old.isJsonPrimitive() ? old.getAsInt() : 0) + delta;
        rtdbSet(path, new com.google.gson.JsonPrimitive(v));
        return v;
    }

    /** A user's run balance ("totalRun" on the user), mirrored to the node the app listens to. */
    public synchronized int addRuns(String userId, int delta) {
        JsonObject u = byId("users", userId);
        if (u == null) throw new StubServer.Fail(404, "User not found");
        int v = num(u, "totalRun") + delta;
        if (v < 0) throw new StubServer.Fail(400, "Insufficient runs");
        u.addProperty("totalRun", v);
        rtdbSet("production/user/getTotalRun/" + userId + "/totalRun", new com.google.gson.JsonPrimitive(v));
        return v;
    }
}
