// Stand-in for the backend's book-cricket socket.io server (netty-socketio): who is online, invites,
// and the game itself (the inviter bats first, the turn passes at each wicket, three wickets each).
// The entry fee and the prize go through Store.addRuns.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.Store.num;
import static stubserver.Store.str;

public class BookCricketSocket {
    private static final ObjectMapper JACKSON = new ObjectMapper();
    private static final int[] RUNS = {0, 1, 2, 4, 6, 0};
    private final Store st;
    private final SocketIOServer io;
    private final Map<UUID, String> users = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> invites = new ConcurrentHashMap<>(), games = new ConcurrentHashMap<>();

    public BookCricketSocket(StubServer s, int port) {
        st = s.store;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port != 0 ? port : freePort());
        c.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(c);
        io.addEventListener("add-user", String.class, (cl, uid, ack) -> join(cl, uid));
        io.addEventListener("invite-request", Map.class, (cl, m, ack) -> invite(val(m, "inviterUserId"), val(m, "friendUserId")));
        io.addEventListener("invite response", Map.class, (cl, m, ack) -> answer(cl, String.valueOf(m.get("inviteId")), Boolean.TRUE.equals(m.get("response")), ack));
        io.addEventListener("get game", String.class, (cl, room, ack) -> {
            JsonObject g = games.get(room);
            if (ack.isAckRequested()) ack.sendAckData(g == null ? (Object) "Game not found" : json(populated(g)));
        });
        io.addMultiTypeEventListener("swipe", (cl, args, ack) -> {
            Object run = swipe(args.get(0), args.get(1));
            if (ack.isAckRequested()) ack.sendAckData(args.get(0), run);
        }, String.class, String.class);
        io.addEventListener("mark out", String.class, (cl, room, ack) -> leave(room, users.get(cl.getSessionId())));
        io.addDisconnectListener(cl -> {
            String uid = users.remove(cl.getSessionId());
            if (uid != null && !users.containsValue(uid)) games.values().stream().filter(g -> active(g) && in(g, uid)).forEach(g -> leave(str(g, "_id"), uid));
            players();
        });
        io.start();
    }

    public int port() { return io.getConfiguration().getPort(); }

    private static int freePort() {
        try (java.net.ServerSocket ss = new java.net.ServerSocket(0)) { return ss.getLocalPort(); } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    public void stop() { io.stop(); }

    private static String val(Map<?, ?> m, String k) { return m.get(k) == null ? "" : String.valueOf(m.get(k)); }

    private static JsonNode json(com.google.gson.JsonElement o) {
        try { return JACKSON.readTree(o.toString()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    private boolean active(JsonObject g) { return g.get("gameActive").getAsBoolean(); }
    private boolean in(JsonObject g, String uid) { return str(g, "inviterUserId").equals(uid) || str(g, "friendUserId").equals(uid); }
    private boolean busy(String uid) { return games.values().stream().anyMatch(g -> active(g) && in(g, uid)); }

    private void to(String uid, String event, Object... data) {
        for (SocketIOClient cl : io.getAllClients()) if (uid.equals(users.get(cl.getSessionId()))) cl.sendEvent(event, data);
    }

    private synchronized void players() {
        JsonArray a = new JsonArray();
        users.values().stream().distinct().forEach(uid -> {
            JsonObject u = st.byId("users", uid), p = new JsonObject();
            p.addProperty("userId", uid);
            p.addProperty("userName", u == null ? uid : AuthRoutes.name(u));
            p.addProperty("userProfile", str(u, "profilePhoto"));
            p.addProperty("inAMatch", busy(uid));
            a.add(p);
        });
        for (SocketIOClient cl : io.getAllClients()) cl.sendEvent("update-players-list", json(a));
    }

    /** One player arrives; the events go to each client as packets of its own, one arrival at a time. */
    private synchronized void join(SocketIOClient cl, String uid) {
        users.put(cl.getSessionId(), uid);
        cl.sendEvent("add-user", uid);
        JsonObject u = st.byId("users", uid);
        for (SocketIOClient c : io.getAllClients()) c.sendEvent("user-joined", (u == null ? "A player" : AuthRoutes.name(u)) + " joined");
        players();
    }

    private synchronized void invite(String from, String friend) {
        JsonObject u = st.byId("users", from);
        if (u == null || from.equals(friend) || !users.containsValue(friend) || busy(from) || busy(friend)) return;
        JsonObject inv = new JsonObject(), doc = new JsonObject(), msg = new JsonObject();
        inv.addProperty("_id", Store.newId());
        inv.addProperty("inviterUserId", from);
        inv.addProperty("friendUserId", friend);
        inv.addProperty("status", "pending");
        invites.put(str(inv, "_id"), inv);
        doc.addProperty("userId", from);
        doc.addProperty("userName", AuthRoutes.name(u));
        msg.add("invite", inv);
        msg.add("doc", doc);
        to(from, "invite-request", json(msg));
        to(friend, "invite-request", json(msg));
    }

    private synchronized void answer(SocketIOClient cl, String id, boolean yes, AckRequest ack) {
        JsonObject inv = invites.get(id);
        String me = users.get(cl.getSessionId()), err = null;
        int fee = GameRoutes.setting(st, "BOOK_CRICKET_ENTRY", 200);
        if (inv == null || !str(inv, "friendUserId").equals(me)) err = "Invite not found";
        else if (!str(inv, "status").equals("pending")) err = "Invite already " + str(inv, "status");
        else if (!yes) inv.addProperty("status", "rejected");
        else if (!users.containsValue(str(inv, "inviterUserId"))) err = "The inviter is offline";
        else if (busy(me) || busy(str(inv, "inviterUserId"))) err = "Player is already in a match";
        else if (num(st.byId("users", me), "totalRun") < fee || num(st.byId("users", str(inv, "inviterUserId")), "totalRun") < fee) err = "Insufficient runs";
        if (err != null || !yes) {
            if (ack.isAckRequested()) ack.sendAckData(err == null ? "Invite rejected" : err);
            if (inv != null && err == null) to(str(inv, "inviterUserId"), "invite response", json(inv));
            return;
        }
        inv.addProperty("status", "accepted");
        st.addRuns(str(inv, "inviterUserId"), -fee);
        st.addRuns(me, -fee);
        if (ack.isAckRequested()) ack.sendAckData(json(inv));
        JsonObject g = new JsonObject();
        g.addProperty("_id", Store.newId());
        g.addProperty("inviterUserId", str(inv, "inviterUserId"));
        g.addProperty("friendUserId", me);
        g.add("gameScores", pair("inviterScore", "friendScore"));
        g.add("outCount", pair("inviter", "friend"));
        g.add("totalChances", pair("inviter", "friend"));
        g.addProperty("gameActive", true);
        g.add("gameInfo", new JsonArray());
        g.addProperty("__v", 0);
        g.addProperty("turn", str(inv, "inviterUserId"));
        games.put(str(g, "_id"), g);
        for (String uid : new String[]{str(g, "inviterUserId"), me}) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", uid);
            r.addProperty("path", "/play-arena");
            r.add("game", g);
            to(uid, "redirect-to", json(r));
        }
        players();
    }

    private static JsonObject pair(String a, String b) {
        JsonObject o = new JsonObject();
        o.addProperty(a, 0);
        o.addProperty(b, 0);
        return o;
    }

    private JsonObject populated(JsonObject g) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"inviterUserId", "friendUserId"}) {
            JsonObject u = st.byId("users", str(g, k)), p = new JsonObject();
            p.addProperty("_id", str(g, k));
            p.addProperty("firstName", str(u, "firstName"));
            p.addProperty("lastName", str(u, "lastName"));
            p.addProperty("profilePhoto", str(u, "profilePhoto"));
            o.add(k, p);
        }
        return o;
    }

    private synchronized Object swipe(String room, String uid) {
        JsonObject g = games.get(room);
        if (g == null || !active(g)) return "Game is over";
        if (!str(g, "turn").equals(uid)) return "Not your turn";
        String side = str(g, "inviterUserId").equals(uid) ? "inviter" : "friend";
        int run = RUNS[ThreadLocalRandom.current().nextInt(RUNS.length)];
        JsonObject ball = new JsonObject();
        ball.addProperty("userId", uid);
        ball.addProperty("run", run);
        g.getAsJsonArray("gameInfo").add(ball);
        JsonObject chances = g.getAsJsonObject("totalChances"), score = g.getAsJsonObject("gameScores");
        chances.addProperty(side, num(chances, side) + 1);
        score.addProperty(side + "Score", num(score, side + "Score") + run);
        if (run == 0) out(g, side);
        else push(g);
        return run;
    }

    /** A wicket for side: the turn passes to the other side while it has wickets left; six outs end the game. */
    private void out(JsonObject g, String side) {
        JsonObject outs = g.getAsJsonObject("outCount");
        outs.addProperty(side, Math.min(3, num(outs, side) + 1));
        String other = side.equals("inviter") ? "friend" : "inviter";
        if (num(outs, other) < 3) g.addProperty("turn", str(g, other + "UserId"));
        if (num(outs, "inviter") >= 3 && num(outs, "friend") >= 3) finish(g);
        push(g);
    }

    private void leave(String room, String uid) {
        synchronized (this) {
            JsonObject g = games.get(room);
            if (g == null || uid == null || !active(g) || !in(g, uid)) return;
            String side = str(g, "inviterUserId").equals(uid) ? "inviter" : "friend";
            g.getAsJsonObject("outCount").addProperty(side, 2);
            out(g, side);
        }
        players();
    }

    private void finish(JsonObject g) {
        g.addProperty("gameActive", false);
        JsonObject score = g.getAsJsonObject("gameScores");
        int a = num(score, "inviterScore"), b = num(score, "friendScore");
        if (a == b) {
            int fee = GameRoutes.setting(st, "BOOK_CRICKET_ENTRY", 200);
            st.addRuns(str(g, "inviterUserId"), fee);
            st.addRuns(str(g, "friendUserId"), fee);
        } else {
            st.addRuns(str(g, a > b ? "inviterUserId" : "friendUserId"), GameRoutes.setting(st, "BOOK_CRICKET_PRIZE", 2000));
        }
        g.addProperty("winner", a == b ? "" : str(g, a > b ? "inviterUserId" : "friendUserId"));
    }

    private void push(JsonObject g) {
        JsonNode state = json(populated(g));
        to(str(g, "inviterUserId"), "updated game", str(g, "_id"), state);
        to(str(g, "friendUserId"), "updated game", str(g, "_id"), state);
        if (!active(g)) players();
    }
}
