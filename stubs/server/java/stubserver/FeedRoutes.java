// Stand-in for the backend's feeds/, pitch/ and poll/ calls. Every feed item (post, shared post, poll,
// and the shared jobs and challenges other routes add) is a document in collection "feeds" with the
// keys of the app's AllFeedResponse; "feed_id" names the item. Live counters go to the realtime tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import static stubserver.AuthRoutes.date;
import static stubserver.AuthRoutes.name;
import static stubserver.SocialRoutes.first;
import static stubserver.SocialRoutes.pg;
import static stubserver.Store.num;
import static stubserver.Store.str;

class FeedRoutes {
    static JsonObject feed(Store st, String id) {
        JsonObject f = st.one("feeds", x -> str(x, "feed_id").equals(id) || str(x, "_id").equals(id));
        if (f == null) throw new StubServer.Fail(404, "Post not found");
        return f;
    }

    /** Whose item it is: the sharer for a shared post, else the author. */
    static String owner(JsonObject f) { return f.has("sharedbyUserId") ? str(f, "sharedbyUserId") : str(f, "userId"); }

    static boolean job(JsonObject f) { return str(f, "type").equalsIgnoreCase("sharejob"); }

    /** Sets a counter on the item and mirrors it to production/user/(pitchDetail|shareJobDetail)/<feedId>/<key>. */
    static void counter(Store st, JsonObject f, String key, int value) {
        String field = job(f) ? key.replace("post", "shareJob") : key;
        f.addProperty(field, value);
        st.rtdbSet("production/user/" + (job(f) ? "shareJobDetail/" : "pitchDetail/") + str(f, "feed_id") + "/" + key, new com.google.gson.JsonPrimitive(value));
    }

    static int count(JsonObject f, String key) { return num(f, job(f) ? key.replace("post", "shareJob") : key); }

    /** A feed item as the viewer sees it: runs given, shared and voted flags. */
    static JsonObject view(Store st, JsonObject f, String viewer) {
        JsonObject o = f.deepCopy(), u = st.byId("users", str(f, "userId"));
        if (u != null && o.has("userName")) author(o, u);
        String id = str(f, "feed_id");
        o.addProperty("runsGiven", st.find("pitchruns", x -> str(x, "pitchId").equals(id) && str(x, "userId").equals(viewer)).stream().mapToInt(x -> num(x, "run")).sum());
        boolean shared = false;
        if (f.has("sharedPost")) for (JsonElement e : f.getAsJsonArray("sharedPost")) shared |= e.getAsString().equals(viewer);
        o.addProperty("hasShared", shared);
        if (f.has("options")) o.addProperty("hasVoted", f.getAsJsonArray("options").toString().contains("\"userId\":\"" + viewer + "\""));
        if (f.has("rejectedUserIds")) o.addProperty("rejected", f.getAsJsonArray("rejectedUserIds").toString().contains("\"" + viewer + "\""));
        return o;
    }

    static JsonArray views(Store st, List<JsonObject> l, String viewer) {
        JsonArray a = new JsonArray();
        l.forEach(f -> a.add(view(st, f, viewer)));
        return a;
    }

    static List<JsonObject> visible(Store st, String viewer, java.util.function.Predicate<JsonObject> p) {
        return st.find("feeds", f -> p.test(f) && !AuthRoutes.blocked(st, viewer, owner(f)));
    }

    static void author(JsonObject f, JsonObject u) {
        f.addProperty("userId", str(u, "_id"));
        f.addProperty("userName", name(u));
        f.addProperty("userProfilePhoto", str(u, "profilePhoto"));
        f.addProperty("profilePhoto", str(u, "profilePhoto"));
    }

    /** Mention/hashtag "index" values as numbers (the feed model reads them as Integer). */
    static JsonElement description(JsonElement d) {
        JsonObject o = d != null && d.isJsonObject() ? d.deepCopy().getAsJsonObject() : new JsonObject();
        if (!o.has("mentions")) o.add("mentions", new JsonArray());
        if (!o.has("hashtag")) o.add("hashtag", new JsonArray());
        for (String k : o.keySet()) {
            if (!o.get(k).isJsonArray()) continue;
            for (JsonElement e : o.getAsJsonArray(k)) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("index")) continue;
                try { e.getAsJsonObject().addProperty("index", (int) Double.parseDouble(str(e.getAsJsonObject(), "index"))); }
                catch (NumberFormatException ex) { e.getAsJsonObject().remove("index"); }
            }
        }
        return o;
    }

    static void pitchFields(JsonObject f, StubServer.Req r) {
        f.addProperty("postMessage", r.s("postMessage"));
        f.addProperty("postMessageWithHtml", r.s("postMessage"));
        f.addProperty("postMessageWithoutHtml", first(r, "postMessageWithoutHtml", "postMessage"));
        JsonArray imgs = r.body.has("postImageURL") && r.body.get("postImageURL").isJsonArray() ? r.body.getAsJsonArray("postImageURL") : new JsonArray();
        f.add("postImageURLs", imgs);
        if (imgs.size() > 0) f.add("postImageURL", imgs.get(0)); else f.remove("postImageURL");
        if (!r.s("video").isEmpty()) f.addProperty("video", r.s("video")); else f.remove("video");
        f.add("description", description(r.body.get("description")));
        f.add("mentionedIds", r.body.has("mentionedIds") ? r.body.get("mentionedIds") : new JsonArray());
        f.addProperty("modifiedDate", date());
    }

    static JsonObject insertFeed(Store st, JsonObject f) {
        String id = Store.newId();
        f.addProperty("_id", id);
        f.addProperty("feed_id", id);
        f.addProperty("active", true);
        if (!f.has("createdDate")) f.addProperty("createdDate", date());
        return st.insert("feeds", f);
    }

    static JsonObject comment(Store st, StubServer.Req r, JsonObject f, String parent) {
        JsonObject c = new JsonObject();
        c.addProperty("postId", str(f, "feed_id"));
        if (parent == null) c.add("parentCommentId", JsonNull.INSTANCE); else c.addProperty("parentCommentId", parent);
        c.addProperty("userId", r.uid());
        c.addProperty("userName", name(r.user));
        c.addProperty("userProfilePhoto", str(r.user, "profilePhoto"));
        c.addProperty("text", first(r, "text", "comment", "commentText"));
        c.addProperty("textWithoutHtml", first(r, "textWithoutHtml", "text", "comment", "commentText"));
        c.add("description", description(r.body.get("description")));
        c.addProperty("createdDate", date());
        st.insert("comments", c);
        counter(st, f, "postCommentCount", count(f, "postCommentCount") + 1);
        AuthRoutes.notify(st, owner(f), r.user, "comment", name(r.user) + " commented on your post", str(f, "feed_id"));
        return c;
    }

    static JsonArray comments(Store st, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject c : l) {
            JsonObject o = c.deepCopy();
            o.addProperty("replyCount", st.find("comments", x -> str(x, "parentCommentId").equals(str(c, "_id"))).size());
            a.add(o);
        }
        return a;
    }

    static JsonArray runs(Store st, String pitchId, String only, StubServer.Req r) {
        return Store.array(Store.page(st.find("pitchruns", x -> str(x, "pitchId").equals(pitchId) && (only == null || str(x, "run").equals(only))),
                pg(r, "page"), pg(r, "size"), true));
    }

    static JsonObject poll(JsonObject f, JsonObject p) {
        if (p.isJsonNull()) return f;
        JsonObject q = new JsonObject();
        q.addProperty("PollMessageWithoutHtml", str(p, "PollMessageWithoutHtml").isEmpty() ? str(p, "pollMessageWithoutHtml") : str(p, "PollMessageWithoutHtml"));
        q.add("description", description(p.get("description")));
        f.add("questionHastag", q);
        return f;
    }

    static JsonObject option(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", Store.newId());
        o.addProperty("text", text);
        o.addProperty("votes", 0);
        o.add("votedUserIds", new JsonArray());
        o.addProperty("createdDate", date());
        return o;
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (JsonObject f : st.all("feeds")) for (String k : new String[]{"postRunCount", "postCommentCount", "postReportCount"}) counter(st, f, k, count(f, k));
        // feeds
        s.get("feeds/getAllFeeds/{page}/{size}/{date}", true, r ->
                views(st, Store.page(visible(st, r.uid(), f -> true), pg(r, "page"), pg(r, "size"), true), r.uid()));
        s.get("feeds/getAlFollowerFeeds/{page}/{size}/{date}", true, r -> views(st, Store.page(visible(st, r.uid(),
                f -> owner(f).equals(r.uid()) || AuthRoutes.follows(st, r.uid(), owner(f))), pg(r, "page"), pg(r, "size"), true), r.uid()));
        s.get("feeds/getfeedByUserId/{userid}/{page}/{size}", true, r ->
                views(st, Store.page(visible(st, r.uid(), f -> owner(f).equals(r.p("userid"))), pg(r, "page"), pg(r, "size"), true), r.uid()));
        s.post("feeds/multiplePitchByIds", true, r -> {
            JsonArray a = new JsonArray();
            JsonElement ids = r.body.get("pitchIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject f = st.one("feeds", x -> str(x, "feed_id").equals(id.getAsString()));
                if (f != null) a.add(view(st, f, r.uid()));
            }
            return a;
        });
        s.post("feeds/feedimpression/create", true, r -> {
            JsonObject f = feed(st, r.s("feedId"));
            f.addProperty("impressions", num(f, "impressions") + 1);
            return StubServer.ok("Impression created", r.body);
        });
        // pitches
        s.post("pitch/create", true, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("type", "pitch");
            author(f, r.user);
            pitchFields(f, r);
            f.addProperty("postCommentCount", 0);
            f.addProperty("postRunCount", 0);
            f.addProperty("postReportCount", 0);
            f.add("sharedPost", new JsonArray());
            insertFeed(st, f);
            for (String k : new String[]{"postRunCount", "postCommentCount", "postReportCount"}) counter(st, f, k, 0);
            JsonObject o = StubServer.ok("Pitch created", f);
            o.addProperty("_id", str(f, "_id"));
            return o;
        });
        s.post("pitch/update", true, r -> {
            JsonObject f = feed(st, r.s("_id"));
            if (!owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your post");
            // What the update does not send stays as stored (a caption edit sends no media).
            for (String k : new String[]{"postMessage", "postMessageWithoutHtml", "video", "description", "mentionedIds"}) if (!r.body.has(k) && f.has(k)) r.body.add(k, f.get(k));
            if (!r.body.has("postImageURL") && f.has("postImageURLs")) r.body.add("postImageURL", f.get("postImageURLs"));
            pitchFields(f, r);
            return StubServer.ok("Pitch updated", f);
        });
        s.post("pitch/update-shared-pitch", true, r -> {
            JsonObject f = feed(st, r.s("pitchId"));
            if (!owner(f).equals(r.uid()) || !f.has("sharedDetail")) throw new StubServer.Fail(403, "Not your shared post");
            f.getAsJsonObject("sharedDetail").addProperty("sharedText", r.s("updatedSharedText"));
            return StubServer.ok("Pitch updated", f);
        });
        s.post("pitch/delete", true, r -> {
            JsonObject f = feed(st, r.s("id"));
            if (!owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your post");
            st.remove("feeds", x -> x == f);
            return "Pitch deleted";
        });
        s.get("pitch/pitchById/{postid}", true, r -> view(st, feed(st, r.p("postid")), r.uid()));
        s.get("pitch/pitchByUserId/{userid}/{page}/{size}", true, r -> views(st, Store.page(visible(st, r.uid(),
                f -> str(f, "type").equals("pitch") && owner(f).equals(r.p("userid"))), pg(r, "page"), pg(r, "size"), true), r.uid()));
        for (String path : new String[]{"pitch/getAll/{page}/{size}/{date}", "pitch/getAllPitches/{page}/{size}/{date}"}) {
            s.get(path, true, r -> views(st, Store.page(visible(st, r.uid(), f -> str(f, "type").equals("pitch")), pg(r, "page"), pg(r, "size"), true), r.uid()));
        }
        s.post("pitch/search-pitch-by-text", true, r -> {
            String q = first(r, "searchText", "text", "search").toLowerCase();
            List<JsonObject> l = visible(st, r.uid(), f -> str(f, "type").equals("pitch") && str(f, "postMessageWithoutHtml").toLowerCase().contains(q));
            JsonArray a = views(st, Store.page(l, r.i("pageNumber", 1), r.i("pagePerSize", 20), true), r.uid());
            a.forEach(e -> e.getAsJsonObject().addProperty("trending", false));
            return a;
        });
        s.post("pitch/shared", true, r -> {
            JsonObject orig = feed(st, r.s("pitchId"));
            if (orig.has("sharedDetail")) orig = feed(st, str(orig.getAsJsonObject("sharedDetail"), "originalPitchId"));
            JsonObject f = orig.deepCopy();
            for (String k : new String[]{"_id", "feed_id", "impressions", "createdDate"}) f.remove(k);
            f.addProperty("postCommentCount", 0);
            f.addProperty("postRunCount", 0);
            f.addProperty("postReportCount", 0);
            f.add("sharedPost", new JsonArray());
            f.addProperty("sharedbyUserId", r.uid());
            JsonObject d = new JsonObject();
            d.addProperty("originalPitchId", str(orig, "feed_id"));
            d.addProperty("userId", r.uid());
            d.addProperty("firstName", str(r.user, "firstName"));
            d.addProperty("lastName", str(r.user, "lastName"));
            d.addProperty("profilePhoto", str(r.user, "profilePhoto"));
            d.addProperty("sharedText", r.s("comment"));
            d.addProperty("createdDate", date());
            f.add("sharedDetail", d);
            f.addProperty("createdDate", str(orig, "createdDate"));
            insertFeed(st, f);
            for (String k : new String[]{"postRunCount", "postCommentCount", "postReportCount"}) counter(st, f, k, 0);
            JsonArray sp = orig.has("sharedPost") ? orig.getAsJsonArray("sharedPost") : new JsonArray();
            sp.add(r.uid());
            orig.add("sharedPost", sp);
            counter(st, orig, "postReportCount", sp.size());
            AuthRoutes.notify(st, owner(orig), r.user, "share", name(r.user) + " shared your post", str(orig, "feed_id"));
            return StubServer.ok("Pitch shared", f);
        });
        s.post("pitch/report/create", true, r -> {
            JsonObject f = feed(st, first(r, "pitchId", "feedId", "id"));
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("pitchId", str(f, "feed_id"));
            rep.addProperty("userId", r.uid());
            rep.addProperty("createdDate", date());
            st.insert("pitchreports", rep);
            f.addProperty("reportCount", num(f, "reportCount") + 1);
            return "Pitch reported";
        });
        // comments
        s.post("pitch/comment/create", true, r -> {
            comment(st, r, feed(st, first(r, "pitchId", "postId", "feedId")), null);
            return "Comment added";
        });
        s.post("pitch/comment/createNestedComment", true, r -> {
            JsonObject f = feed(st, first(r, "pitchId", "postId", "feedId"));
            String parent = first(r, "parentCommentId", "commentId");
            if (st.byId("comments", parent) == null) throw new StubServer.Fail(404, "Comment not found");
            return StubServer.ok("Reply added", comment(st, r, f, parent));
        });
        s.post("pitch/comment/delete", true, r -> {
            JsonObject c = st.byId("comments", r.s("commentId"));
            if (c == null) throw new StubServer.Fail(404, "Comment not found");
            JsonObject f = feed(st, str(c, "postId"));
            if (!str(c, "userId").equals(r.uid()) && !owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your comment");
            String id = str(c, "_id");
            int n = st.find("comments", x -> x == c || str(x, "parentCommentId").equals(id)).size();
            st.remove("comments", x -> x == c || str(x, "parentCommentId").equals(id));
            counter(st, f, "postCommentCount", Math.max(0, count(f, "postCommentCount") - n));
            return "Comment deleted";
        });
        s.get("pitch/comment/getByPitchId/{id}/{page}/{size}", true, r -> comments(st, Store.page(st.find("comments",
                c -> str(c, "postId").equals(r.p("id")) && str(c, "parentCommentId").isEmpty()), pg(r, "page"), pg(r, "size"), true)));
        s.get("pitch/comment/getNestedComment/{postid}/{id}/{page}/{size}", true, r -> comments(st, Store.page(st.find("comments",
                c -> str(c, "parentCommentId").equals(r.p("id"))), pg(r, "page"), pg(r, "size"), false)));
        // runs
        s.post("pitch/run/addRun", true, r -> {
            JsonObject f = feed(st, r.s("pitchId"));
            int run = r.i("givenRun", 0);
            if (run <= 0) throw new StubServer.Fail(400, "Invalid runs");
            if (owner(f).equals(r.uid())) throw new StubServer.Fail(400, "You cannot give runs to your own post");
            String id = str(f, "feed_id");
            if (st.one("pitchruns", x -> str(x, "pitchId").equals(id) && str(x, "userId").equals(r.uid())) != null)
                throw new StubServer.Fail(400, "Runs already given");
            st.addRuns(r.uid(), -run);
            st.addRuns(owner(f), run);
            JsonObject x = new JsonObject();
            x.addProperty("pitchId", id);
            x.addProperty("userId", r.uid());
            x.addProperty("userName", name(r.user));
            x.addProperty("userProfilePhoto", str(r.user, "profilePhoto"));
            x.addProperty("run", run);
            x.addProperty("createdDate", date());
            st.insert("pitchruns", x);
            counter(st, f, "postRunCount", count(f, "postRunCount") + run);
            AuthRoutes.notify(st, owner(f), r.user, "run", name(r.user) + " gave " + run + " runs to your post", id);
            return "Runs added";
        });
        s.get("pitch/getTotalRun/{userid}", true, r -> String.valueOf(num(AuthRoutes.userOr404(st, r.p("userid")), "totalRun")));
        s.get("pitch/run/getRunByUserIdAndPitchId/{userid}/{pitchid}", true, r -> String.valueOf(st.find("pitchruns",
                x -> str(x, "pitchId").equals(r.p("pitchid")) && str(x, "userId").equals(r.p("userid"))).stream().mapToInt(x -> num(x, "run")).sum()));
        s.get("pitch/run/getRunDetailsByPitchId/{pitchid}/{page}/{size}", true, r -> runs(st, r.p("pitchid"), null, r));
        s.get("pitch/run/getSpecificRunDetailsByPitchId/{pitchid}/{runs}/{page}/{size}", true, r -> runs(st, r.p("pitchid"), r.p("runs"), r));
        s.get("pitch/run/getTotalByRunGivenByPitchId/{pitchid}", true, r -> {
            List<JsonObject> l = st.find("pitchruns", x -> str(x, "pitchId").equals(r.p("pitchid")));
            JsonObject o = new JsonObject();
            o.addProperty("totalRun", l.stream().mapToInt(x -> num(x, "run")).sum());
            o.addProperty("sixRuns", l.stream().filter(x -> num(x, "run") == 6).count());
            o.addProperty("fourRuns", l.stream().filter(x -> num(x, "run") == 4).count());
            o.addProperty("twoRuns", l.stream().filter(x -> num(x, "run") == 2).count());
            return o;
        });
        // polls
        s.post("poll/createPoll", true, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("type", "poll");
            author(f, r.user);
            f.addProperty("question", r.s("question"));
            JsonArray opts = new JsonArray();
            if (r.body.has("options")) r.body.getAsJsonArray("options").forEach(e -> opts.add(option(e.getAsString())));
            f.add("options", opts);
            f.addProperty("totalVotes", 0);
            int hours = r.i("noOfActiveDay", 24); // the app sends the duration in hours
            f.addProperty("noOfActiveDay", hours);
            f.addProperty("startDate", date());
            f.addProperty("endDate", date(ZonedDateTime.now(ZoneOffset.UTC).plusHours(hours)));
            f.addProperty("endPoll", false);
            f.addProperty("pinpoll", false);
            f.addProperty("processed", false);
            poll(f, r.body.has("questionHastag") ? r.body.getAsJsonObject("questionHastag") : new JsonObject());
            insertFeed(st, f);
            return StubServer.ok("Poll created", f);
        });
        s.post("poll/editPoll", true, r -> {
            JsonObject f = feed(st, r.s("pollId"));
            if (!owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your poll");
            if (!r.s("question").isEmpty()) f.addProperty("question", r.s("question"));
            if (r.body.has("questionHastag") && r.body.get("questionHastag").isJsonObject()) poll(f, r.body.getAsJsonObject("questionHastag"));
            if (r.body.has("options") && r.body.get("options").isJsonArray()) {
                JsonArray old = f.getAsJsonArray("options"), opts = new JsonArray();
                for (JsonElement e : r.body.getAsJsonArray("options")) {
                    JsonObject n = e.getAsJsonObject(), o = null;
                    for (JsonElement x : old) if (str(x.getAsJsonObject(), "_id").equals(str(n, "_id"))) o = x.getAsJsonObject();
                    if (o == null) o = option(str(n, "text"));
                    o.addProperty("text", str(n, "text"));
                    opts.add(o);
                }
                f.add("options", opts);
                int total = 0;
                for (JsonElement x : opts) total += num(x.getAsJsonObject(), "votes");
                f.addProperty("totalVotes", total);
            }
            f.addProperty("modifiedDate", date());
            return StubServer.ok("Poll updated", f);
        });
        s.post("poll/delete", true, r -> {
            JsonObject f = feed(st, r.s("pollId"));
            if (!owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your poll");
            st.remove("feeds", x -> x == f);
            return "Poll deleted";
        });
        s.post("poll/votePoll", true, r -> {
            JsonObject f = feed(st, r.s("pollId"));
            if (f.get("endPoll").getAsBoolean()) throw new StubServer.Fail(400, "Poll has ended");
            if (view(st, f, r.uid()).get("hasVoted").getAsBoolean()) throw new StubServer.Fail(400, "Already voted");
            JsonObject opt = null;
            for (JsonElement x : f.getAsJsonArray("options")) if (str(x.getAsJsonObject(), "_id").equals(r.s("optionId"))) opt = x.getAsJsonObject();
            if (opt == null) throw new StubServer.Fail(404, "Option not found");
            JsonObject v = new JsonObject();
            v.addProperty("userId", r.uid());
            v.addProperty("userName", name(r.user));
            v.addProperty("createdDate", date());
            opt.getAsJsonArray("votedUserIds").add(v);
            opt.addProperty("votes", num(opt, "votes") + 1);
            f.addProperty("totalVotes", num(f, "totalVotes") + 1);
            return view(st, f, r.uid());
        });
        s.get("poll/endPoll/{pollid}", true, r -> {
            JsonObject f = feed(st, r.p("pollid"));
            if (!owner(f).equals(r.uid())) throw new StubServer.Fail(403, "Not your poll");
            f.addProperty("endPoll", true);
            f.addProperty("endDate", date());
            return StubServer.ok("Poll ended", f);
        });
        s.get("poll/getAllPinPoll", true, r -> views(st, st.find("feeds", f -> str(f, "type").equals("poll") && f.has("pinpoll") && f.get("pinpoll").getAsBoolean()), r.uid()));
    }

    static List<JsonObject> ownedBy(Store st, String uid) {
        return st.find("feeds", f -> owner(f).equals(uid));
    }
}
