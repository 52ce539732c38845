// Stand-in for the backend's marketplace/, job/, deal/, defaultRun/, events/ and ads/ calls (and the deal
// redeem calls under auth/). Products, orders, jobs and registrations live in the store; deals, events,
// ads and default-run settings come from the seed. Spending runs goes through Store.addRuns.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static stubserver.AuthRoutes.date;
import static stubserver.AuthRoutes.name;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Registers route handlers on the given StubServer, each a lambda that takes a Req and works on
 * JSON documents in the server's single Store, so changes made by one call, such as stock, deal
 * counts, wishlists, saved jobs or ad views, are seen by later calls. A handler reports an error
 * by throwing StubServer.Fail with an HTTP status and message, and otherwise returns a JsonObject,
 * a JsonArray or a plain String. Ownership checks compare a stored userId or sellerId with
 * r.uid(). The helpers seller, order and deal return deep copies reshaped for the caller, while
 * the update, stock, order-status and view-count routes change the stored objects in place.
 * register has to run before any of these routes can be reached.
 */
class MarketRoutes {
    static final String[] NUMS = {"price", "discount", "runs", "stock", "checkSellerRuns", "productPriority"};

    static JsonObject need(Store st, String coll, String id, String what) {
        JsonObject d = st.byId(coll, id);
        if (d == null) throw new StubServer.Fail(404, what + " not found");
        return d;
    }

    /** The job a job id names; a shared-job feed row hands on its feed id, which names the job it shares. */
    static JsonObject jobById(Store st, String id) {
        JsonObject f = st.byId("feeds", id);
        return need(st, "jobs", f != null && "sharejob".equals(str(f, "type")) ? str(f, "jobId") : id, "Job");
    }

    static int limit(StubServer.Req r, int def) { return r.query.containsKey("limit") ? r.i("limit", def) : def; }

    static JsonArray top(List<JsonObject> l, int n) { return Store.array(l.subList(0, Math.min(n, l.size()))); }

    static JsonObject wrap(String key, JsonArray a) {
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    /** Product fields from a CreateProductBody (any keys it carries), numbers kept as numbers. */
    static void productFields(JsonObject p, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("_id")) p.add(e.getKey(), e.getValue());
        for (String k : NUMS) if (p.has(k) && !str(p, k).isEmpty()) p.addProperty(k, num(p, k));
        if (p.has("price") && !str(p, "price").isEmpty()) p.addProperty("price", Double.parseDouble(str(p, "price")));
        if (!body.has("checkSellerRuns")) p.addProperty("checkSellerRuns", -Math.abs(num(p, "runs")));
        if (!p.has("images") || !p.get("images").isJsonArray()) p.add("images", new JsonArray());
    }

    static JsonObject seller(Store st, String id) {
        JsonObject s = st.one("sellers", x -> str(x, "_id").equals(id) || str(x, "userId").equals(id));
        JsonObject u = st.byId("users", s == null ? id : str(s, "userId"));
        if (s == null) throw new StubServer.Fail(404, "Seller not found");
        JsonObject o = s == null ? new JsonObject() : s.deepCopy();
        if (str(o, "sellerName").isEmpty()) o.addProperty("sellerName", name(u));
        if (str(o, "sellerProfile").isEmpty()) o.addProperty("sellerProfile", str(u, "profilePhoto"));
        if (str(o, "createdDate").isEmpty()) o.addProperty("createdDate", u != null ? str(u, "createdDate") : date());
        return o;
    }

    static JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject a = o.has("buyerAddress") && o.get("buyerAddress").isJsonObject() ? o.getAsJsonObject("buyerAddress") : new JsonObject();
        v.addProperty("addressLine1", str(a, "addressLine1"));
        v.addProperty("street", str(a, "addressLine2"));
        for (String k : new String[]{"city", "state", "postalCode"}) v.addProperty(k, str(a, k));
        return v;
    }

    static JsonObject job(JsonObject body, StubServer.Req r) {
        JsonObject j = body.deepCopy();
        for (String k : new String[]{"Experience", "Qualification", "Remuneration", "OtherJobrequirements", "Department"})
            if (j.has(k)) j.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), j.get(k));
        j.addProperty("userId", r.uid());
        if (str(j, "userName").isEmpty()) j.addProperty("userName", name(r.user));
        j.addProperty("createdDate", date());
        return j;
    }

    /** A deal as the caller sees it: what is still needed to unlock it ("currentCount"). */
    static JsonObject deal(Store st, JsonObject d, String uid) {
        JsonObject v = d.deepCopy(), need = d.has("condition") ? d.getAsJsonObject("condition") : new JsonObject(), cur = new JsonObject();
        cur.addProperty("post", num(need, "post") - st.find("feeds", f -> str(f, "type").equals("pitch") && str(f, "userId").equals(uid)).size());
        cur.addProperty("comment", num(need, "comment") - st.find("comments", c -> str(c, "userId").equals(uid)).size());
        cur.addProperty("highlight", num(need, "highlight") - st.find("highlights", h -> str(h, "userId").equals(uid)).size());
        v.add("currentCount", cur);
        v.addProperty("count", num(d, "count"));
        v.addProperty("isLocked", d.has("isLocked") && d.get("isLocked").getAsBoolean());
        return v;
    }

    static JsonArray deals(Store st, List<JsonObject> l, String uid) {
        JsonArray a = new JsonArray();
        l.forEach(d -> a.add(deal(st, d, uid)));
        return a;
    }

    static JsonObject redeem(Store st, StubServer.Req r, int loan) {
        JsonObject d = need(st, "deals", r.s("dealId"), "Deal"), v = deal(st, d, r.uid()), c = v.getAsJsonObject("currentCount");
        if (num(d, "count") <= 0) throw new StubServer.Fail(400, "Deal is out of stock");
        if (v.get("isLocked").getAsBoolean() && (num(c, "post") > 0 || num(c, "comment") > 0 || num(c, "highlight") > 0))
            throw new StubServer.Fail(400, "Deal is locked");
        if (d.has("comingSoon") && d.get("comingSoon").getAsBoolean()) throw new StubServer.Fail(400, "Deal is coming soon");
        JsonObject pct = st.one("defaultRuns", x -> str(x, "name").equals("LOAN_PERCENTAGE"));
        if (loan < 0 || loan > 0 && num(d, "redeemrun") - loan <= num(d, "redeemrun") * num(pct, "run") / 100) throw new StubServer.Fail(400, "Loan amount not allowed");
        st.addRuns(r.uid(), -(num(d, "redeemrun") - loan));
        d.addProperty("count", num(d, "count") - 1);
        JsonObject x = new JsonObject();
        x.addProperty("dealId", str(d, "_id"));
        x.addProperty("userId", r.uid());
        for (String k : new String[]{"name", "email", "mobile"}) x.addProperty(k, r.s(k));
        x.addProperty("loanAmount", loan);
        x.addProperty("code", Long.toString(ThreadLocalRandom.current().nextLong(1L << 40, 1L << 41), 36).toUpperCase());
        st.insert("redeemedDeals", x);
        return StubServer.ok("Deal redeemed successfully. Your code: " + str(x, "code"), x);
    }

    static List<JsonObject> active(Store st, String coll) {
        return st.find(coll, x -> !x.has("active") || x.get("active").getAsBoolean());
    }

    static void register(StubServer s) {
        Store st = s.store;
        // sellers and products
        s.post("marketplace/seller/createSeller", true, r -> {
            JsonObject x = st.one("sellers", y -> str(y, "userId").equals(r.uid()));
            if (x == null) x = st.insert("sellers", new JsonObject());
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (!e.getKey().equals("_id")) x.add(e.getKey(), e.getValue());
            x.addProperty("userId", r.uid());
            if (str(x, "sellerName").isEmpty()) x.addProperty("sellerName", name(r.user));
            if (str(x, "sellerProfile").isEmpty()) x.addProperty("sellerProfile", str(r.user, "profilePhoto"));
            if (!x.has("createdDate")) x.addProperty("createdDate", date());
            return StubServer.ok("Seller created", x);
        });
        s.get("marketplace/seller/findInformationOfSingleSellerById/{id}", true, r -> seller(st, r.p("id")));
        s.post("marketplace/product/createProduct", true, r -> {
            JsonObject p = new JsonObject();
            productFields(p, r.body);
            p.addProperty("sellerId", r.uid());
            p.addProperty("createdDate", date());
            return StubServer.ok("Product created", st.insert("products", p));
        });
        s.put("marketplace/product/updateProductByProductId/{id}", true, r -> {
            JsonObject p = need(st, "products", r.p("id"), "Product");
            if (!str(p, "sellerId").equals(r.uid())) throw new StubServer.Fail(403, "Not your product");
            productFields(p, r.body);
            p.addProperty("sellerId", r.uid());
            return StubServer.ok("Product updated", p);
        });
        s.put("marketplace/product/outOfStockProductByProductId/{id}", true, r -> {
            JsonObject p = need(st, "products", r.p("id"), "Product");
            if (!str(p, "sellerId").equals(r.uid())) throw new StubServer.Fail(403, "Not your product");
            p.addProperty("stock", 0);
            return StubServer.ok("Product marked out of stock", p);
        });
        s.delete("marketplace/product/deleteProductByProductId/{id}", true, r -> {
            JsonObject p = need(st, "products", r.p("id"), "Product");
            if (!str(p, "sellerId").equals(r.uid())) throw new StubServer.Fail(403, "Not your product");
            st.remove("products", x -> x == p);
            st.remove("wishlists", x -> str(x, "productId").equals(r.p("id")));
            return "Product deleted successfully";
        });
        s.get("marketplace/product/getNewProducts", true, r -> {
            List<JsonObject> l = new ArrayList<>(st.all("products"));
            java.util.Collections.reverse(l);
            return wrap("newProducts", top(l, limit(r, 20)));
        });
        s.get("marketplace/product/getPopularProducts", true, r -> wrap("popularProducts", top(st.find("products", p -> true).stream()
                .sorted(Comparator.comparingInt(p -> -st.find("orders", o -> str(o, "productId").equals(str(p, "_id"))).size()))
                .collect(Collectors.toList()), limit(r, 20))));
        s.get("marketplace/product/getTrendingProducts", true, r -> wrap("newProducts", top(st.find("products", p -> true).stream()
                .sorted(Comparator.comparingInt(p -> -st.find("wishlists", w -> str(w, "productId").equals(str(p, "_id"))).size()
                        - st.find("orders", o -> str(o, "productId").equals(str(p, "_id"))).size()))
                .collect(Collectors.toList()), limit(r, 20))));
        s.get("marketplace/product/getProductsByCategory/{category}", true, r -> {
            List<JsonObject> l = st.find("products", p -> str(p, "category").equalsIgnoreCase(r.p("category"))
                    && (!r.s("excludeZeroStock").equalsIgnoreCase("true") || num(p, "stock") > 0));
            if (r.s("sortByPrice").equals("lowToHigh")) l.sort(Comparator.comparingInt(p -> num(p, "price")));
            if (r.s("sortByPrice").equals("highToLow")) l.sort(Comparator.comparingInt(p -> -num(p, "price")));
            return wrap("products", Store.array(Store.page(l, r.i("page", 1), limit(r, 10), r.s("sortByPrice").isEmpty())));
        });
        s.get("marketplace/product/adminPriorityProducts", true, r -> {
            JsonArray a = new JsonArray();
            st.find("products", p -> num(p, "productPriority") > 0).stream().sorted(Comparator.comparingInt(p -> num(p, "productPriority"))).forEach(p -> {
                JsonObject o = new JsonObject();
                o.add("productId", p);
                o.addProperty("productPriority", num(p, "productPriority"));
                a.add(o);
            });
            return a;
        });
        s.get("marketplace/product/getSingleProductByProductId/{id}", true, r -> need(st, "products", r.p("id"), "Product"));
        s.get("marketplace/product/getAllProductsBySellerId/{userid}", true, r -> {
            List<JsonObject> l = st.find("products", p -> str(p, "sellerId").equals(r.p("userid")));
            java.util.Collections.reverse(l);
            return Store.array(l);
        });
        // wishlist
        s.post("marketplace/product/addProductToWishList", true, r -> {
            need(st, "products", r.s("productId"), "Product");
            JsonObject w = st.one("wishlists", x -> str(x, "productId").equals(r.s("productId")) && str(x, "userId").equals(r.uid()));
            if (w == null) {
                w = new JsonObject();
                w.addProperty("productId", r.s("productId"));
                w.addProperty("userId", r.uid());
                st.insert("wishlists", w);
            }
            return StubServer.ok("Product added to wishlist", w);
        });
        s.post("marketplace/product/removeProductFromWishList", true, r -> {
            // the wishlist screen sends its entry's id, a product card the product's
            st.remove("wishlists", x -> (str(x, "productId").equals(r.s("productId")) || str(x, "_id").equals(r.s("productId"))) && str(x, "userId").equals(r.uid()));
            return StubServer.ok("Product removed from wishlist", new JsonObject());
        });
        s.get("marketplace/product/findAllWishListedProductsByUserId/{userid}", true, r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> l = st.find("wishlists", w -> str(w, "userId").equals(r.p("userid")) && st.byId("products", str(w, "productId")) != null);
            for (JsonObject w : Store.page(l, r.i("page", 1), limit(r, 10), true)) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(w, "_id"));
                o.add("productId", st.byId("products", str(w, "productId")));
                a.add(o);
            }
            return wrap("allWishListByUserId", a);
        });
        // buyers and orders
        s.post("marketplace/buyer/checkForSellerCheckEligibility", true, r -> {
            int need = Math.abs(r.i("entryRun", 0));
            if (num(r.user, "totalRun") < need) throw new StubServer.Fail(400, "Insufficient runs");
            return "Eligible";
        });
        s.post("marketplace/buyer/createBuyer", true, r -> {
            JsonObject p = need(st, "products", r.s("productId"), "Product");
            if (str(p, "sellerId").equals(r.uid())) throw new StubServer.Fail(400, "You cannot buy your own product");
            if (num(p, "stock") <= 0) throw new StubServer.Fail(400, "Product is out of stock");
            int cost = Math.abs(num(p, "runs"));
            st.addRuns(r.uid(), -cost);
            p.addProperty("stock", num(p, "stock") - 1);
            JsonObject o = r.body.deepCopy();
            o.remove("_id");
            o.addProperty("buyerId", r.uid());
            o.addProperty("sellerId", str(p, "sellerId"));
            o.addProperty("runs", cost);
            o.addProperty("currentState", "Placed");
            o.addProperty("createdDate", date());
            st.insert("orders", o);
            AuthRoutes.notify(st, str(p, "sellerId"), r.user, "order", name(r.user) + " ordered " + str(p, "title"), "");
            return StubServer.ok("Order placed", order(o));
        });
        s.get("marketplace/buyer/allPurchasedProducts/{userid}", true, r -> {
            JsonArray a = new JsonArray();
            Store.page(st.find("orders", o -> str(o, "buyerId").equals(r.p("userid"))), 1, Integer.MAX_VALUE, true).forEach(o -> a.add(order(o)));
            return a;
        });
        s.get("marketplace/buyer/allPurchasedProductsBySellerId/{userid}", true, r -> {
            JsonArray a = new JsonArray();
            Store.page(st.find("orders", o -> str(o, "sellerId").equals(r.p("userid"))), 1, Integer.MAX_VALUE, true).forEach(o -> a.add(order(o)));
            return a;
        });
        s.post("marketplace/buyer/changeCurrentStatusOfAnOrderByOrderId/{orderid}", true, r -> {
            JsonObject o = need(st, "orders", r.p("orderid"), "Order");
            if (!str(o, "sellerId").equals(r.uid())) throw new StubServer.Fail(403, "Only the seller can change the status");
            if (r.s("currentState").isEmpty()) throw new StubServer.Fail(400, "currentState is required");
            o.addProperty("currentState", r.s("currentState"));
            AuthRoutes.notify(st, str(o, "buyerId"), r.user, "order", "Your order is " + r.s("currentState"), "");
            return StubServer.ok("Status updated", order(o));
        });
        s.get("marketplace/buyer/findProductCheckedByBuyerEmail/{email}/{productid}", true, r -> {
            JsonObject o = st.one("orders", x -> str(x, "buyerEmail").equalsIgnoreCase(r.p("email")) && str(x, "productId").equals(r.p("productid")));
            if (o == null) throw new StubServer.Fail(404, "No order of this product by this buyer");
            return order(o);
        });
        // jobs
        s.get("job/getAll", true, r -> {
            List<JsonObject> l = new ArrayList<>(st.all("jobs"));
            java.util.Collections.reverse(l);
            return StubServer.ok("Jobs", Store.array(l));
        });
        s.post("job/createJob", true, r -> {
            if (r.s("jobTitle").isEmpty() || r.s("companyName").isEmpty()) throw new StubServer.Fail(400, "jobTitle and companyName are required");
            JsonObject j = st.insert("jobs", job(r.body, r));
            JsonObject o = StubServer.ok("Job created", j);
            o.addProperty("msg", "saved");
            return o;
        });
        s.delete("job/delete/{jobid}", true, r -> {
            JsonObject j = need(st, "jobs", r.p("jobid"), "Job");
            if (!str(j, "userId").equals(r.uid())) throw new StubServer.Fail(403, "Not your job");
            st.remove("jobs", x -> x == j);
            st.remove("savedJobs", x -> str(x, "jobId").equals(r.p("jobid")));
            return "Job deleted successfully";
        });
        s.post("job/saveJob", true, r -> {
            String id = str(jobById(st, r.s("jobId")), "_id");
            if (st.one("savedJobs", x -> str(x, "jobId").equals(id) && str(x, "userId").equals(r.uid())) == null) {
                JsonObject x = new JsonObject();
                x.addProperty("jobId", id);
                x.addProperty("userId", r.uid());
                st.insert("savedJobs", x);
            }
            return "Job saved";
        });
        s.delete("job/deleteSavedJob/{jobid}/{userid}", true, r -> {
            int n = st.find("savedJobs", x -> str(x, "jobId").equals(r.p("jobid")) && str(x, "userId").equals(r.uid())).size();
            st.remove("savedJobs", x -> str(x, "jobId").equals(r.p("jobid")) && str(x, "userId").equals(r.uid()));
            JsonObject o = new JsonObject();
            o.addProperty("acknowledged", true);
            o.addProperty("deletedCount", n);
            return o;
        });
        s.get("job/getSavedjobsByUserId/{userid}/{page}/{size}", true, r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> l = st.find("savedJobs", x -> str(x, "userId").equals(r.p("userid")) && st.byId("jobs", str(x, "jobId")) != null);
            for (JsonObject x : Store.page(l, SocialRoutes.pg(r, "page"), SocialRoutes.pg(r, "size"), true)) {
                JsonObject o = x.deepCopy();
                o.add("job", st.byId("jobs", str(x, "jobId")));
                a.add(o);
            }
            return StubServer.ok("Saved jobs", a);
        });
        s.get("job/getMyJob/{userid}/{page}/{size}", true, r -> {
            String uid = r.p("userid");
            List<JsonObject> l = st.find("jobs", j -> str(j, "userId").equals(uid)
                    || st.one("applications", a -> str(a, "jobId").equals(str(j, "_id")) && str(a, "userId").equals(uid)) != null);
            return StubServer.ok("My jobs", Store.array(Store.page(l, SocialRoutes.pg(r, "page"), SocialRoutes.pg(r, "size"), true)));
        });
        s.post("job/applyJob", true, r -> {
            JsonObject j = jobById(st, r.s("jobId"));
            if (str(j, "userId").equals(r.uid())) throw new StubServer.Fail(400, "You cannot apply to your own job");
            if (r.s("resume").isEmpty()) throw new StubServer.Fail(400, "Please upload your CV");
            if (st.one("applications", a -> str(a, "jobId").equals(str(j, "_id")) && str(a, "userId").equals(r.uid())) != null)
                return "You have already applied for this job";
            JsonObject a = r.body.deepCopy();
            a.addProperty("jobId", str(j, "_id"));
            a.addProperty("createdDate", date());
            st.insert("applications", a);
            AuthRoutes.notify(st, str(j, "userId"), r.user, "job", name(r.user) + " applied for " + str(j, "jobTitle"), "");
            return "Applied successfully";
        });
        // shared jobs: feed items of type "sharejob"
        s.post("job/sharejob/create", true, r -> {
            JsonObject f = r.body.deepCopy();
            f.remove("_id");
            f.addProperty("type", "sharejob");
            FeedRoutes.author(f, r.user);
            f.add("description", FeedRoutes.description(r.body.get("description")));
            if (!f.has("mentionedIds")) f.add("mentionedIds", new JsonArray());
            for (String k : new String[]{"shareJobReportCount", "shareJobRunCount", "shareJobCommentCount"}) f.addProperty(k, 0);
            f.add("sharedPost", new JsonArray());
            f.addProperty("modifiedDate", date());
            return StubServer.ok("Shared successfully", FeedRoutes.insertFeed(st, f));
        });
        s.post("job/sharejob/update", true, r -> {
            JsonObject f = FeedRoutes.feed(st, r.s("_id"));
            if (!FeedRoutes.job(f) || !str(f, "userId").equals(r.uid())) throw new StubServer.Fail(403, "Not your shared job");
            f.addProperty("shareJobMessage", r.s("shareJobMessage"));
            f.addProperty("shareJobWithHtml", r.s("shareJobMessage"));
            f.addProperty("shareJobWithoutHtml", r.s("shareJobWithoutHtml"));
            if (r.body.has("mentionedIds")) f.add("mentionedIds", r.body.get("mentionedIds"));
            f.add("description", FeedRoutes.description(r.body.get("description")));
            f.addProperty("modifiedDate", date());
            return StubServer.ok("Updated successfully", f);
        });
        s.delete("job/sharejob/delete/{id}", true, r -> {
            JsonObject f = FeedRoutes.feed(st, r.p("id"));
            if (!FeedRoutes.job(f) || !str(f, "userId").equals(r.uid())) throw new StubServer.Fail(403, "Not your shared job");
            st.remove("feeds", x -> x == f);
            st.remove("comments", c -> str(c, "postId").equals(str(f, "feed_id")));
            return "Shared job deleted";
        });
        s.post("job/sharejob/comment/create", true, r -> {
            if (r.s("text").trim().isEmpty()) throw new StubServer.Fail(400, "Comment text is required");
            JsonObject f = FeedRoutes.feed(st, r.s("shareJobId"));
            FeedRoutes.comment(st, r, f, null);
            return "Comment added";
        });
        s.get("job/sharejob/comment/getByShareJobId/{id}/{page}/{size}", true, r -> FeedRoutes.comments(st, Store.page(st.find("comments",
                c -> str(c, "postId").equals(r.p("id")) && str(c, "parentCommentId").isEmpty()), SocialRoutes.pg(r, "page"), SocialRoutes.pg(r, "size"), true)));
        // deals
        s.get("deal/getAllWeb", true, r -> deals(st, active(st, "deals"), r.uid()));
        s.get("deal/findByCategoryWeb/{category}", true, r -> {
            String c = r.p("category").replaceAll("[^A-Za-z0-9]", "");
            return deals(st, active(st, "deals").stream().filter(d -> c.equalsIgnoreCase("All")
                    || str(d, "categories").replaceAll("[^A-Za-z0-9]", "").equalsIgnoreCase(c)).collect(Collectors.toList()), r.uid());
        });
        s.get("deal/sortDealsWeb/{sort}", true, r -> {
            List<JsonObject> l = active(st, "deals");
            switch (r.p("sort")) {
                case "new": java.util.Collections.reverse(l); break;
                case "popular": l.sort(Comparator.comparingInt(d -> -st.find("redeemedDeals", x -> str(x, "dealId").equals(str(d, "_id"))).size())); break;
                case "lowToHigh": l.sort(Comparator.comparingInt(d -> num(d, "redeemrun"))); break;
                case "highToLow": l.sort(Comparator.comparingInt(d -> -num(d, "redeemrun"))); break;
                case "AToZ": l.sort(Comparator.comparing(d -> str(d, "name").toLowerCase())); break;
                case "ZToA": l.sort(Comparator.comparing((JsonObject d) -> str(d, "name").toLowerCase()).reversed()); break;
                default: throw new StubServer.Fail(400, "Unknown sort");
            }
            return deals(st, l, r.uid());
        });
        s.post("auth/redeemDeal", true, r -> redeem(st, r, 0));
        s.post("auth/LoanredeemDeal", true, r -> redeem(st, r, r.i("loanAmount", -1)));
        s.get("defaultRun/getRunsByName/{name}", true, r -> {
            JsonObject d = st.one("defaultRuns", x -> str(x, "name").equals(r.p("name")));
            if (d == null) throw new StubServer.Fail(404, "Not found");
            return d;
        });
        s.get("defaultRun/getRunsByNameForFantasyScore", true, r -> {
            JsonObject o = new JsonObject();
            for (JsonObject d : st.find("defaultRuns", x -> str(x, "name").startsWith("FANTASY_")))
                o.addProperty(str(d, "key"), num(d, "run"));
            return o;
        });
        // events
        s.get("events/getAll/{page}/{size}", true, r -> {
            List<JsonObject> l = active(st, "events");
            if (r.s("ongoing").equals("true")) l.removeIf(e -> str(e, "endDate").compareTo(date().substring(0, 10)) < 0);
            return Store.array(Store.page(l, SocialRoutes.pg(r, "page"), SocialRoutes.pg(r, "size"), false));
        });
        s.get("events/getEventById/{id}", true, r -> need(st, "events", r.p("id"), "Event"));
        s.get("events/userEvent/getRegisteredEventsByUserId", true, r -> Store.array(st.find("userEvents", x -> str(x, "userId").equals(r.uid()))));
        s.post("events/userEvent/getUserEventByUserIdAndEventId", true, r -> Store.array(st.find("userEvents",
                x -> str(x, "userId").equals(r.s("userId")) && str(x, "eventId").equals(r.s("eventId")))));
        s.post("events/userEvent/register", true, r -> {
            JsonObject e = need(st, "events", r.s("eventId"), "Event");
            if (st.one("userEvents", x -> str(x, "userId").equals(r.uid()) && str(x, "eventId").equals(r.s("eventId"))) != null)
                throw new StubServer.Fail(400, "Already Registered");
            if (r.s("name").isEmpty() || r.s("email").isEmpty() || r.s("mobile").isEmpty()) throw new StubServer.Fail(400, "Name, email and mobile are required");
            JsonObject x = r.body.deepCopy();
            x.remove("_id");
            x.addProperty("userId", r.uid());
            x.addProperty("uniqueJerseyNo", String.valueOf(st.find("userEvents", y -> str(y, "eventId").equals(str(e, "_id"))).size() + 1));
            return st.insert("userEvents", x);
        });
        // ads
        s.get("ads/fetch-pitch-ads", true, r -> Store.array(active(st, "ads")));
        s.get("ads/fetch", true, r -> Store.array(active(st, "ads")));
        s.get("ads/fetch-random", true, r -> {
            List<JsonObject> l = active(st, "ads");
            if (l.isEmpty()) throw new StubServer.Fail(404, "No ads");
            return l.get(ThreadLocalRandom.current().nextInt(l.size()));
        });
        s.get("ads/fetch-ad-by-deal-id/{dealId}", true, r -> {
            List<JsonObject> l = active(st, "ads");
            JsonObject a = l.stream().filter(x -> str(x, "dealId").equals(r.p("dealId"))).findFirst().orElse(l.isEmpty() ? null : l.get(0));
            if (a == null) throw new StubServer.Fail(404, "No ads");
            return a;
        });
        s.post("ads/increaseViewCount", true, r -> {
            JsonObject a = need(st, "ads", r.s("_id"), "Ad");
            a.addProperty("viewCount", num(a, "viewCount") + 1);
            if (!a.has("viewedBy")) a.add("viewedBy", new JsonArray());
            a.getAsJsonArray("viewedBy").add(new JsonPrimitive(r.uid()));
            return "View count increased";
        });
    }
}
