// Stand-in for the backend's chat/, notification/, coverphoto/, carousel/, highlight/ and
// hash-profile-tag/ calls: user-to-support chat, notifications, banners, highlights and hashtags.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.AuthRoutes.date;
import static stubserver.AuthRoutes.name;
import static stubserver.Store.num;
import static stubserver.Store.str;

class SocialRoutes {
    static String tag(String t) { return t.replaceFirst("^#", "").trim().toLowerCase(); }

    static int pg(StubServer.Req r, String k) { return Integer.parseInt(r.p(k)); }

    static String first(StubServer.Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    static void register(StubServer s) {
        Store st = s.store;
        // chat between a user and the support (admin) side
        s.get("chat/getUserAdminChat/{userid}/{page}/{size}", true, r ->
                Store.array(Store.page(st.find("chats", c -> str(c, "userid").equals(r.p("userid"))), pg(r, "page"), pg(r, "size"), true)));
        s.post("chat/create", true, r -> {
            JsonObject c = new JsonObject();
            String type = r.user.has("admin") && r.user.get("admin").getAsBoolean() ? "admin" : "user";
            c.addProperty("userid", type.equals("user") ? r.uid() : r.s("userid"));
            c.addProperty("sendertype", type);
            c.addProperty("message", r.s("message"));
            c.addProperty("adminseen", !type.equals("user"));
            c.addProperty("userseen", type.equals("user"));
            c.addProperty("createdDate", date());
            return StubServer.ok("Message sent", st.insert("chats", c));
        });
        s.post("chat/isSeenCheck", true, r -> {
            boolean user = !r.s("sendertype").equals("admin");
            String uid = user ? r.uid() : r.s("userid");
            st.find("chats", c -> str(c, "userid").equals(uid)).forEach(c -> c.addProperty(user ? "userseen" : "adminseen", true));
            return "Seen";
        });
        s.get("chat/getNotSeenMessageByUser", true, r ->
                String.valueOf(st.find("chats", c -> str(c, "userid").equals(r.uid()) && !c.get("userseen").getAsBoolean()).size()));
        // notifications
        s.get("notification/get-top-10/{userid}", true, r -> {
            List<JsonObject> l = st.find("notifications", n -> str(n, "userId").equals(r.p("userid")));
            JsonObject o = StubServer.ok("Notifications", Store.array(Store.page(l, 1, 10, true)));
            o.addProperty("activeNotificationsCount", l.stream().filter(n -> !n.get("seen").getAsBoolean()).count());
            return o;
        });
        s.post("notification/updateAfterSeenByUserId", true, r -> {
            String uid = r.s("userId").isEmpty() ? r.uid() : r.s("userId");
            st.find("notifications", n -> str(n, "userId").equals(uid)).forEach(n -> n.addProperty("seen", true));
            return "Updated";
        });
        // cover photos and carousel (seed)
        s.get("coverphoto/getAll/{page}/{size}", true, r -> Store.array(Store.page(st.all("coverphotos"), pg(r, "page"), pg(r, "size"), false)));
        s.post("coverphoto/save", true, r -> {
            JsonObject c = st.byId("coverphotos", r.s("coverphotoid"));
            if (c == null) throw new StubServer.Fail(404, "Cover photo not found");
            r.user.addProperty("coverphoto", str(c, "image"));
            return "Cover photo saved";
        });
        s.get("carousel/getAllActive", false, r -> Store.array(st.find("carousel", c -> !c.has("active") || c.get("active").getAsBoolean())));
        // highlights
        s.get("highlight/highlights/getAllHighlights/{page}/{size}/{date}", true, r ->
                Store.array(Store.page(st.all("highlights"), pg(r, "page"), pg(r, "size"), true)));
        s.get("highlight/highlights/getMyHighlight/{id}/{page}/{size}", true, r -> Store.array(Store.page(
                st.find("highlights", h -> str(h, "userId").equals(r.p("id")) || str(h, "_id").equals(r.p("id"))), pg(r, "page"), pg(r, "size"), true)));
        s.post("highlight/highlights/createHighlight", true, r -> {
            JsonObject h = r.body.deepCopy();
            if (!h.has("HighlightURL")) h.addProperty("HighlightURL", first(r, "highlightURL", "url", "video"));
            h.addProperty("userId", r.uid());
            h.addProperty("userName", name(r.user));
            h.addProperty("profilePhoto", str(r.user, "profilePhoto"));
            h.addProperty("views", 0);
            h.addProperty("highlightCommentCount", 0);
            h.addProperty("highlightRunCount", 0);
            h.addProperty("highlightReportCount", 0);
            h.addProperty("createdDate", date());
            JsonObject o = StubServer.ok("Highlight created", st.insert("highlights", h));
            o.addProperty("_id", str(h, "_id"));
            return o;
        });
        s.post("highlight/highlightRun/addHighlightRun", true, r -> {
            JsonObject h = st.byId("highlights", first(r, "highlightId", "id"));
            if (h == null) throw new StubServer.Fail(404, "Highlight not found");
            int run = r.i("givenRun", r.i("run", 0));
            st.addRuns(r.uid(), -run);
            st.addRuns(str(h, "userId"), run);
            h.addProperty("highlightRunCount", num(h, "highlightRunCount") + run);
            JsonObject x = new JsonObject();
            x.addProperty("highlightId", str(h, "_id"));
            x.addProperty("userId", r.uid());
            x.addProperty("run", run);
            st.insert("highlightruns", x);
            AuthRoutes.notify(st, str(h, "userId"), r.user, "run", name(r.user) + " gave " + run + " runs to your highlight", str(h, "_id"));
            return "Runs added";
        });
        s.get("highlight/highlightRun/getRunByUserIdAndHighlightId/{a}/{b}", true, r -> String.valueOf(st.find("highlightruns", x ->
                (str(x, "userId").equals(r.p("a")) && str(x, "highlightId").equals(r.p("b"))) || (str(x, "userId").equals(r.p("b")) && str(x, "highlightId").equals(r.p("a"))))
                .stream().mapToInt(x -> num(x, "run")).sum()));
        s.get("highlight/highlightComment/getCommentByHighlightId/{id}/{page}/{size}", true, r ->
                Store.array(Store.page(st.find("highlightcomments", c -> str(c, "highlightId").equals(r.p("id"))), pg(r, "page"), pg(r, "size"), true)));
        s.post("highlight/highlightComment/createHighLightComment", true, r -> {
            JsonObject h = st.byId("highlights", first(r, "highlightId", "id"));
            if (h == null) throw new StubServer.Fail(404, "Highlight not found");
            JsonObject c = new JsonObject();
            c.addProperty("highlightId", str(h, "_id"));
            c.addProperty("commentText", first(r, "commentText", "comment", "text"));
            c.addProperty("userId", r.uid());
            c.addProperty("userName", name(r.user));
            c.addProperty("userProfilePhoto", str(r.user, "profilePhoto"));
            c.addProperty("createdDate", date());
            st.insert("highlightcomments", c);
            h.addProperty("highlightCommentCount", num(h, "highlightCommentCount") + 1);
            AuthRoutes.notify(st, str(h, "userId"), r.user, "comment", name(r.user) + " commented on your highlight", str(h, "_id"));
            return "Comment added";
        });
        // hashtags
        s.post("hash-profile-tag/createHashTag", true, r -> {
            JsonObject h = st.one("hashtags", x -> tag(str(x, "hashTagText")).equals(tag(r.s("hashTagText"))));
            if (h == null) {
                h = new JsonObject();
                h.addProperty("hashTagText", r.s("hashTagText"));
                h.addProperty("createdUserId", r.uid());
                h.addProperty("createdUserName", r.s("createdUserName").isEmpty() ? name(r.user) : r.s("createdUserName"));
                h.addProperty("totalUsedPitchCount", 0);
                h.addProperty("createdDate", date());
                st.insert("hashtags", h);
            }
            JsonObject o = StubServer.ok("Hashtag created", h);
            o.addProperty("_id", str(h, "_id"));
            return o;
        });
        s.get("hash-profile-tag/getTopTrandingHashTag/{page}/{size}", true, r -> {
            List<JsonObject> l = st.all("hashtags").stream().sorted(Comparator.comparingInt(h -> -num(h, "totalUsedPitchCount"))).collect(Collectors.toList());
            return StubServer.ok("Trending hashtags", Store.array(Store.page(l, pg(r, "page"), pg(r, "size"), false)));
        });
        s.post("hash-profile-tag/postHashTag/createPostHashTag", true, r -> {
            JsonObject h = st.byId("hashtags", r.s("hashTagId"));
            if (h == null) h = st.one("hashtags", x -> tag(str(x, "hashTagText")).equals(tag(r.s("hashTagText"))));
            if (h == null) throw new StubServer.Fail(404, "Hashtag not found");
            JsonObject p = new JsonObject();
            p.addProperty("hashTagId", str(h, "_id"));
            p.addProperty("hashTagText", str(h, "hashTagText"));
            p.addProperty("pitchId", r.s("pitchId"));
            p.addProperty("userId", r.uid());
            p.addProperty("createdDate", date());
            st.insert("posthashtags", p);
            h.addProperty("totalUsedPitchCount", num(h, "totalUsedPitchCount") + 1);
            return StubServer.ok("Post hashtag created", p);
        });
        s.post("hash-profile-tag/searchHashTag", true, r -> Store.array(Store.page(
                st.find("hashtags", h -> tag(str(h, "hashTagText")).contains(tag(r.s("searchText")))), r.i("pageNumber", 1), r.i("pagePerSize", 10), false)));
        s.get("hash-profile-tag/postHashTag/getPostByHashTagText/{tag}/{page}/{size}", true, r -> {
            List<JsonObject> l = st.find("posthashtags", p -> tag(str(p, "hashTagText")).equals(tag(r.p("tag")))
                    && st.one("feeds", f -> str(f, "feed_id").equals(str(p, "pitchId"))) != null);
            return StubServer.ok("Posts", Store.array(Store.page(l, pg(r, "page"), pg(r, "size"), true)));
        });
    }
}
