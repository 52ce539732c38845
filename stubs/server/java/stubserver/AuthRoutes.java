// Stand-in for the backend's auth/ and invite/ calls (OTP, sign-up, login, profile, follows, blocks,
// search, app version, contact, daily bonus), plus small helpers the social and feed routes share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static stubserver.Store.str;

class AuthRoutes {
    static final int SIGNUP_RUNS = 1000, DAILY_RUNS = 10;
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static String date() { return date(ZonedDateTime.now(ZoneOffset.UTC)); }
    static String date(ZonedDateTime t) { return t.format(ISO); }

    static JsonObject msg(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    static String name(JsonObject u) { return (str(u, "firstName") + " " + str(u, "lastName")).trim(); }

    static boolean follows(Store st, String a, String b) {
        return st.one("follows", f -> str(f, "userId").equals(a) && str(f, "followingId").equals(b)) != null;
    }

    static JsonObject userOr404(Store st, String id) {
        JsonObject u = st.byId("users", id);
        if (u == null) throw new StubServer.Fail(404, "User not found");
        return u;
    }

    /** A user as the models read it, with the counts and the viewer's follow state computed. */
    static JsonObject view(Store st, JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        String id = str(u, "_id");
        List<JsonObject> fol = st.find("follows", f -> str(f, "followingId").equals(id));
        JsonArray followers = new JsonArray();
        for (JsonObject f : fol) {
            JsonObject x = new JsonObject();
            x.addProperty("followerUserId", str(f, "userId"));
            x.addProperty("createdDate", str(f, "createdDate"));
            followers.add(x);
        }
        o.add("followers", followers);
        o.addProperty("followersCount", fol.size());
        o.addProperty("followingCount", st.find("follows", f -> str(f, "userId").equals(id)).size());
        o.addProperty("pitchCount", FeedRoutes.ownedBy(st, id).size());
        o.addProperty("isFollowing", follows(st, viewer, id));
        o.addProperty("userIdString", id);
        o.addProperty("totalRun", Store.num(u, "totalRun"));
        return o;
    }

    static JsonArray views(Store st, List<JsonObject> users, String viewer) {
        JsonArray a = new JsonArray();
        users.forEach(u -> a.add(view(st, u, viewer)));
        return a;
    }

    /** A notification for toUser about something from (follow, runs, comment...). */
    static void notify(Store st, String toUser, JsonObject from, String type, String message, String pitchId) {
        if (toUser.equals(str(from, "_id"))) return;
        JsonObject n = new JsonObject();
        n.addProperty("userId", toUser);
        n.addProperty("fromUserId", str(from, "_id"));
        n.addProperty("userName", name(from));
        n.addProperty("userProfilePhoto", str(from, "profilePhoto"));
        n.addProperty("type", type);
        n.addProperty("message", message);
        n.addProperty("postId", pitchId);
        n.addProperty("seen", false);
        n.addProperty("createdDate", date());
        st.insert("notifications", n);
    }

    private static String newOtp(String email) {
        if (email.isEmpty()) throw new StubServer.Fail(400, "Email is required");
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        OTPS.put(email.toLowerCase(), otp);
        System.out.println("OTP for " + email + ": " + otp);
        return otp;
    }

    private static boolean otpOk(StubServer.Req r) {
        return !r.s("otp").isEmpty() && r.s("otp").equals(OTPS.get(r.s("email").toLowerCase()));
    }

    private static JsonObject byEmail(Store st, String email) {
        return st.one("users", u -> str(u, "email").equalsIgnoreCase(email));
    }

    private static JsonObject newUser(Store st, String email, String password, String first, String last) {
        JsonObject u = new JsonObject();
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        u.addProperty("profilePhoto", "");
        u.addProperty("coverphoto", "");
        u.addProperty("aboutMe", "");
        u.addProperty("showDob", false);
        u.addProperty("totalRun", 0);
        u.addProperty("createdDate", date());
        st.insert("users", u);
        st.addRuns(str(u, "_id"), SIGNUP_RUNS);
        return u;
    }

    /** {"data":{"match":true,"token":..,"payload":{"id","_id","email"}}} as the login screens read it. */
    private static JsonObject login(Store st, JsonObject u) {
        JsonObject payload = new JsonObject();
        payload.addProperty("id", str(u, "_id"));
        payload.addProperty("_id", str(u, "_id"));
        payload.addProperty("email", str(u, "email"));
        JsonObject d = new JsonObject();
        d.addProperty("match", true);
        d.addProperty("token", st.issueToken(str(u, "_id")));
        d.add("payload", payload);
        return StubServer.ok("Login successful", d);
    }

    private static JsonObject noMatch(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("match", false);
        d.addProperty("message", message);
        JsonObject o = msg(false, message);
        o.add("data", d);
        return o;
    }

    private static JsonObject signedUp(Store st, JsonObject u) {
        JsonObject d = view(st, u, "");
        d.addProperty("defaultRun", SIGNUP_RUNS);
        return StubServer.ok("Sign up successful", d);
    }

    /** The email inside a Google id token (the JWT payload, unverified here) or the text itself when it is an email. */
    private static String googleEmail(String token) {
        if (token.contains("@") && !token.contains(".ey")) return token;
        String[] parts = token.split("\\.");
        if (parts.length < 2) throw new StubServer.Fail(400, "Invalid token");
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return str(claims, "email");
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (JsonObject u : st.all("users")) st.addRuns(str(u, "_id"), 0);
        s.post("auth/sendOTP", false, r -> { newOtp(r.s("email")); return msg(true, "OTP sent to " + r.s("email")); });
        s.post("auth/sendOTPForLogin", false, r -> {
            if (byEmail(st, r.s("email")) == null) return msg(false, "User not found");
            newOtp(r.s("email"));
            return msg(true, "OTP sent to " + r.s("email"));
        });
        s.post("auth/verifyOTP", false, r -> String.valueOf(otpOk(r)));
        s.post("auth/check-email-exist", false, r -> String.valueOf(byEmail(st, r.s("email")) != null));
        s.post("auth/sign-Up-WithOtp", false, r -> {
            if (!otpOk(r)) { JsonObject o = msg(false, "Invalid OTP"); o.addProperty("data", "Invalid OTP"); return o; }
            if (byEmail(st, r.s("email")) != null) { JsonObject o = msg(false, "User already exists"); o.addProperty("data", "User already exists"); return o; }
            return signedUp(st, newUser(st, r.s("email"), r.s("password"), r.s("firstName"), r.s("lastName")));
        });
        s.post("auth/sign-up", false, r -> {
            if (r.s("email").isEmpty() || byEmail(st, r.s("email")) != null) {
                JsonObject o = msg(false, "User already exists"); o.addProperty("data", "User already exists"); return o;
            }
            return signedUp(st, newUser(st, r.s("email"), r.s("password"), r.s("firstName"), r.s("lastName")));
        });
        s.post("auth/login-with-Otp", false, r -> {
            JsonObject u = byEmail(st, r.s("email"));
            if (u == null) return noMatch("User not found");
            if (!otpOk(r)) return noMatch("Invalid OTP");
            OTPS.remove(r.s("email").toLowerCase());
            return login(st, u);
        });
        s.post("auth/login", false, r -> {
            JsonObject u = byEmail(st, r.s("email"));
            if (u == null) return noMatch("User not found");
            if (!str(u, "password").equals(r.s("password")) || r.s("password").isEmpty()) return noMatch("Invalid password");
            return login(st, u);
        });
        s.post("auth/singleSignInForMobileAppByGoogle", false, r -> {
            String email = googleEmail(r.s("token"));
            if (email.isEmpty()) return noMatch("Invalid token");
            JsonObject u = byEmail(st, email);
            if (u == null) u = newUser(st, email, "", email.substring(0, Math.max(0, email.indexOf('@'))), "");
            return login(st, u);
        });
        s.post("auth/passwordReset", false, r -> {
            JsonObject u = byEmail(st, r.s("email"));
            if (u == null) throw new StubServer.Fail(404, "User not found");
            u.addProperty("password", r.s("password"));
            return msg(true, "Password updated");
        });
        s.get("auth/validateToken", false, r -> {
            JsonObject o = msg(r.user != null, r.user != null ? "Valid token" : "Invalid token");
            if (r.user != null) o.add("data", view(st, r.user, r.uid()));
            return o;
        });
        s.post("auth/profile", true, r -> {
            JsonObject o = view(st, userOr404(st, r.s("userId").isEmpty() ? r.uid() : r.s("userId")), r.uid());
            o.addProperty("isBlocked", st.one("blocks", b -> str(b, "blockedByUserId").equals(r.uid()) && str(b, "blockedUserId").equals(str(o, "_id"))) != null);
            return o;
        });
        s.post("auth/update", true, r -> {
            for (String k : r.body.keySet()) {
                if (!k.equals("_id") && !k.equals("password") && !k.equals("totalRun")) r.user.add(k, r.body.get(k));
            }
            return StubServer.ok("Profile updated", view(st, r.user, r.uid()));
        });
        s.get("auth/appVersion/getappVersionData", false, r -> Store.array(st.all("appVersion")));
        s.post("auth/contactus", true, r -> {
            JsonObject c = r.body.deepCopy();
            c.addProperty("userId", r.uid());
            c.addProperty("createdDate", date());
            st.insert("contactus", c);
            return msg(true, "Thank you, we will get back to you soon");
        });
        s.post("auth/given-runs", true, r -> {
            int runs = r.i("runs", r.i("givenRun", r.i("run", 0)));
            st.addRuns(r.uid(), runs);
            return "Runs added";
        });
        s.post("auth/activeuser/createuserEntry", true, r -> {
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            JsonObject e = st.one("activeusers", a -> str(a, "userId").equals(r.uid()));
            JsonObject o = new JsonObject();
            if (e != null && str(e, "lastDate").equals(today)) {
                o.addProperty("runsgiven", 0);
                o.addProperty("continuousActive", Store.num(e, "continuousActive"));
                o.addProperty("message", "");
                return o;
            }
            boolean kept = e != null && str(e, "lastDate").equals(LocalDate.now(ZoneOffset.UTC).minusDays(1).toString());
            if (e == null) { e = new JsonObject(); e.addProperty("userId", r.uid()); st.insert("activeusers", e); }
            boolean broke = !kept && e.has("lastDate");
            int streak = kept ? Store.num(e, "continuousActive") + 1 : 1;
            e.addProperty("lastDate", today);
            e.addProperty("continuousActive", streak);
            st.addRuns(r.uid(), DAILY_RUNS);
            o.addProperty("runsgiven", DAILY_RUNS);
            o.addProperty("continuousActive", streak);
            o.addProperty("message", broke ? "breaked" : "continuous");
            return o;
        });
        s.post("auth/name-search", true, r -> {
            String q = r.s("searchText").toLowerCase().replace("@", "").trim();
            List<JsonObject> found = st.find("users", u -> name(u).toLowerCase().contains(q) && !blocked(st, r.uid(), str(u, "_id")));
            return views(st, Store.page(found, r.i("pageNumber", 1), r.i("pagePerSize", 10), false), r.uid());
        });
        s.get("auth/get-all-suggestion-users/{page}/{size}", true, r -> {
            List<JsonObject> found = st.find("users", u -> !str(u, "_id").equals(r.uid()) && !follows(st, r.uid(), str(u, "_id"))
                    && !blocked(st, r.uid(), str(u, "_id")));
            return views(st, Store.page(found, Integer.parseInt(r.p("page")), Integer.parseInt(r.p("size")), true), r.uid());
        });
        s.get("invite/inviteLink", true, r -> {
            JsonObject o = msg(true, "Invite link");
            o.addProperty("inviteLink", s.baseUrl() + "invite/" + r.uid());
            return o;
        });
        s.post("auth/add-following-user", true, r -> {
            String other = r.s("followingUserId");
            JsonObject u = userOr404(st, other);
            if (other.equals(r.uid())) return msg(false, "You cannot follow yourself");
            if (!follows(st, r.uid(), other)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", r.uid());
                f.addProperty("followingId", other);
                f.addProperty("createdDate", date());
                st.insert("follows", f);
                notify(st, other, r.user, "follow", name(r.user) + " started following you", "");
            }
            return msg(true, "Followed " + name(u));
        });
        s.post("auth/remove-following-user", true, r -> {
            st.remove("follows", f -> str(f, "userId").equals(r.uid()) && str(f, "followingId").equals(r.s("followingUserId")));
            return msg(true, "Unfollowed");
        });
        s.get("auth/get-followers-byuserid/{userid}/{page}/{size}", true, r -> {
            List<JsonObject> us = st.find("follows", f -> str(f, "followingId").equals(r.p("userid"))).stream()
                    .map(f -> st.byId("users", str(f, "userId"))).filter(u -> u != null).collect(Collectors.toList());
            return views(st, Store.page(us, Integer.parseInt(r.p("page")), Integer.parseInt(r.p("size")), true), r.uid());
        });
        s.get("auth/get-following-byuserid/{userid}/{page}/{size}", true, r -> {
            List<JsonObject> us = st.find("follows", f -> str(f, "userId").equals(r.p("userid"))).stream()
                    .map(f -> st.byId("users", str(f, "followingId"))).filter(u -> u != null).collect(Collectors.toList());
            return views(st, Store.page(us, Integer.parseInt(r.p("page")), Integer.parseInt(r.p("size")), true), r.uid());
        });
        s.post("auth/block/block-user", true, r -> {
            String other = r.s("blockedUserId").isEmpty() ? r.s("userId") : r.s("blockedUserId");
            JsonObject u = userOr404(st, other);
            if (st.one("blocks", b -> str(b, "blockedByUserId").equals(r.uid()) && str(b, "blockedUserId").equals(other)) == null) {
                JsonObject b = new JsonObject();
                b.addProperty("blockedUserId", other);
                b.addProperty("blockedByUserId", r.uid());
                b.addProperty("blockedUserName", name(u));
                b.addProperty("blockedByUserName", name(r.user));
                b.addProperty("blockedUserProfile", str(u, "profilePhoto"));
                b.addProperty("blockedByUserProfile", str(r.user, "profilePhoto"));
                b.addProperty("createdDate", date());
                st.insert("blocks", b);
                st.remove("follows", f -> str(f, "userId").equals(r.uid()) && str(f, "followingId").equals(other));
            }
            return "User blocked";
        });
        s.get("auth/block/getBlockedUsers/{page}/{size}", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : Store.page(st.find("blocks", b -> str(b, "blockedByUserId").equals(r.uid())),
                    Integer.parseInt(r.p("page")), Integer.parseInt(r.p("size")), true)) {
                JsonObject o = b.deepCopy();
                JsonObject u = st.byId("users", str(b, "blockedUserId"));
                if (u != null) {
                    JsonObject v = view(st, u, r.uid()), d = new JsonObject();
                    d.addProperty("_id", str(u, "_id"));
                    d.add("followers", v.get("followers"));
                    d.addProperty("totalRun", Store.num(u, "totalRun"));
                    o.add("blockedUserDetails", d);
                }
                a.add(o);
            }
            return a;
        });
        s.delete("auth/block/un-block-user", true, r -> {
            st.remove("blocks", b -> str(b, "blockedByUserId").equals(r.uid()) && str(b, "blockedUserId").equals(r.s("blockedUserId")));
            return "User unblocked";
        });
        s.post("auth/block/report-user", true, r -> {
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("reportedByUserId", r.uid());
            rep.addProperty("createdDate", date());
            st.insert("userreports", rep);
            return "User reported";
        });
    }

    static boolean blocked(Store st, String a, String b) {
        return st.one("blocks", x -> (str(x, "blockedByUserId").equals(a) && str(x, "blockedUserId").equals(b))
                || (str(x, "blockedByUserId").equals(b) && str(x, "blockedUserId").equals(a))) != null;
    }
}
