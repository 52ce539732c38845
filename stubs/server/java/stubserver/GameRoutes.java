// Stand-in for the backend's contest/ (predictions, fantasy, coin toss, challenges) and leaderboard/
// calls. Contests, questions, matches, players and challenges come from the seed (times there may be
// given as "startsInMinutes"/"endsInMinutes" from server start); answers, buys and bets live in the store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static stubserver.AuthRoutes.date;
import static stubserver.AuthRoutes.name;
import static stubserver.SocialRoutes.pg;
import static stubserver.Store.num;
import static stubserver.Store.str;

class GameRoutes {
    static final long DAY = 24 * 3600 * 1000L;

    static long ms(JsonObject o, String key) {
        try { return Instant.parse(str(o, key)).toEpochMilli(); } catch (RuntimeException e) { return 0; }
    }

    static void times(Store st, String coll) {
        for (JsonObject d : st.all(coll)) {
            long now = System.currentTimeMillis();
            if (d.has("startsInMinutes")) d.addProperty("startDateAndTime", date(Instant.ofEpochMilli(now + 60000L * num(d, "startsInMinutes")).atZone(ZoneOffset.UTC)));
            if (d.has("endsInMinutes")) d.addProperty("endDateAndTime", date(Instant.ofEpochMilli(now + 60000L * num(d, "endsInMinutes")).atZone(ZoneOffset.UTC)));
            d.remove("startsInMinutes");
            d.remove("endsInMinutes");
        }
    }

    static int setting(Store st, String name, int def) {
        JsonObject d = st.one("defaultRuns", x -> str(x, "name").equals(name));
        return d == null ? def : num(d, "run");
    }

    static JsonObject need(Store st, String coll, String id, String what) {
        JsonObject d = st.byId(coll, id);
        if (d == null) throw new StubServer.Fail(404, what + " not found");
        return d;
    }

    // predictions
    static boolean ended(JsonObject p) { return ms(p, "endDateAndTime") <= System.currentTimeMillis(); }
    static boolean started(JsonObject p) { return ms(p, "startDateAndTime") <= System.currentTimeMillis(); }

    static List<JsonObject> questions(Store st, String pid) { return st.find("predictionQuestions", q -> str(q, "predictionId").equals(pid)); }

    static JsonObject answer(Store st, String uid, String qid) {
        return st.one("userPredictionQuestions", a -> str(a, "userId").equals(uid) && str(a, "questionId").equals(qid));
    }

    static String answerId(JsonObject a) {
        return a == null || !a.has("answerPredictedByUser") || !a.get("answerPredictedByUser").isJsonObject() ? "" : str(a.getAsJsonObject("answerPredictedByUser"), "_id");
    }

    static JsonObject played(Store st, String uid, String pid) {
        return st.one("userPredictions", x -> str(x, "userId").equals(uid) && str(x, "predictionId").equals(pid));
    }

    static int right(Store st, String uid, String pid) {
        return (int) questions(st, pid).stream().filter(q -> !str(q, "rightAnswer").isEmpty() && str(q, "rightAnswer").equals(answerId(answer(st, uid, str(q, "_id"))))).count();
    }

    /** Pays the players of ended contests once: runPerRightAnswer for each right answer. */
    static synchronized void settle(Store st) {
        for (JsonObject p : st.find("predictions", GameRoutes::ended)) {
            if (p.has("rewardsDistributed") && p.get("rewardsDistributed").getAsBoolean()) continue;
            for (JsonObject up : st.find("userPredictions", x -> str(x, "predictionId").equals(str(p, "_id")))) {
                int won = right(st, str(up, "userId"), str(p, "_id")) * num(p, "runPerRightAnswer");
                up.addProperty("rewarderRun", won);
                if (won > 0) st.addRuns(str(up, "userId"), won);
            }
            p.addProperty("rewardsDistributed", true);
        }
    }

    static JsonArray predictions(List<JsonObject> l, int size) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject p : l.subList(0, Math.min(size, l.size()))) {
            JsonObject o = p.deepCopy();
            o.addProperty("startDateAndTimeDiff", ms(p, "startDateAndTime") - now);
            o.addProperty("endDateAndTimeDiff", ms(p, "endDateAndTime") - now);
            o.addProperty("rewardsDistributed", p.has("rewardsDistributed") && p.get("rewardsDistributed").getAsBoolean());
            a.add(o);
        }
        return a;
    }

    static JsonObject option(JsonObject q, String id) {
        for (JsonElement e : q.getAsJsonArray("options")) if (str(e.getAsJsonObject(), "_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // leaderboard
    static long since(String period) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        LocalDate d = now.toLocalDate();
        if (period.equals("thisWeek")) d = d.minusDays(6);
        if (period.equals("thisYear")) d = d.withDayOfYear(1);
        return d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    static List<JsonObject> board(Store st, String period, boolean byPitch) {
        long from = since(period);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : st.all("users").toArray(new JsonObject[0])) {
            String uid = str(u, "_id");
            List<JsonObject> mine = st.find("feeds", f -> FeedRoutes.owner(f).equals(uid));
            java.util.Set<String> ids = mine.stream().map(f -> str(f, "feed_id")).collect(Collectors.toSet());
            JsonObject o = new JsonObject();
            o.addProperty("userId", uid);
            o.addProperty("userName", name(u));
            o.addProperty("profilePhoto", str(u, "profilePhoto"));
            o.addProperty("runs", st.find("pitchruns", x -> ids.contains(str(x, "pitchId")) && ms(x, "createdAt") >= from).stream().mapToInt(x -> num(x, "run")).sum());
            o.addProperty("pitchCount", (int) mine.stream().filter(f -> str(f, "type").equals("pitch") && ms(f, "createdAt") >= from).count());
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt(o -> -num(o, byPitch ? "pitchCount" : "runs")));
        return rows;
    }

    // coin toss
    static List<JsonObject> tosses(Store st, String uid) {
        JsonObject u = st.byId("users", uid);
        long from = Math.max(System.currentTimeMillis() - DAY, u != null && u.has("coinTossResetAt") ? u.get("coinTossResetAt").getAsLong() : 0);
        return st.find("coinTosses", t -> str(t, "userId").equals(uid) && ms(t, "createdAt") > from);
    }

    static long remaining(Store st, String uid) {
        List<JsonObject> l = tosses(st, uid);
        return l.size() < setting(st, "COIN_TOSS_DAILY_LIMIT", 5) ? 0 : Math.max(0, ms(l.get(0), "createdAt") + DAY - System.currentTimeMillis());
    }

    // challenges
    static JsonObject details(JsonObject c, String prefix) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"challengeQuestion", "challengeOption1", "challengeOption2"}) d.addProperty(k, str(c, k));
        d.addProperty("challengeStartDateAndTime", str(c, prefix + "startDateAndTime"));
        d.addProperty("challengeEndDateAndTime", str(c, prefix + "endDateAndTime"));
        return d;
    }

    /** Ended challenges with a right answer: the winner of an accepted bet takes both stakes; an open bet is refunded. */
    static synchronized void settleChallenges(Store st) {
        for (JsonObject f : st.find("feeds", x -> str(x, "type").equals("challenge") && !(x.has("processed") && x.get("processed").getAsBoolean()))) {
            JsonObject c = st.byId("challenges", str(f, "challengeId"));
            if (c == null || !ended(c) || str(c, "rightAnswer").isEmpty()) continue;
            int bet = num(f, "betRuns");
            JsonObject acc = f.get("acceptedUserDetails").isJsonObject() ? f.getAsJsonObject("acceptedUserDetails") : null;
            String winner = acc == null ? str(f, "userId") : str(f, "answerPredicted").equals(str(c, "rightAnswer")) ? str(f, "userId")
                    : str(acc, "answerPredicted").equals(str(c, "rightAnswer")) ? str(acc, "userId") : "";
            if (!winner.isEmpty()) st.addRuns(winner, acc == null ? bet : 2 * bet);
            f.addProperty("rewarded", winner.isEmpty() ? 0 : acc == null ? bet : 2 * bet);
            f.addProperty("isRewarded", !winner.isEmpty());
            f.addProperty("processed", true);
            f.addProperty("endChallenge", true);
        }
    }

    static void register(StubServer s) {
        Store st = s.store;
        times(st, "predictions");
        times(st, "challenges");
        // prediction contests
        s.get("contest/prediction/getAllPredictions/{page}/{size}", true, r -> {
            settle(st);
            return predictions(st.find("predictions", p -> started(p) && !ended(p)), pg(r, "page") * pg(r, "size"));
        });
        s.get("contest/prediction/getAllUpcomingPredictions/{page}/{size}", true, r -> predictions(st.find("predictions", p -> !started(p)), pg(r, "page") * pg(r, "size")));
        s.get("contest/userPrediction/getAllUserHistoryPredictions/{page}/{size}", true, r -> {
            settle(st);
            List<JsonObject> l = st.find("predictions", p -> ended(p) && played(st, r.uid(), str(p, "_id")) != null);
            l.sort(Comparator.comparingLong(p -> -ms(p, "endDateAndTime")));
            return predictions(l, pg(r, "page") * pg(r, "size"));
        });
        s.get("contest/userPrediction/checkContestPlayedStatusByUserIdAndPredictionId/{userid}/{pid}", true, r -> {
            settle(st);
            JsonObject p = need(st, "predictions", r.p("pid"), "Contest");
            boolean done = played(st, r.p("userid"), r.p("pid")) != null;
            if (!started(p)) return "NEXT";
            if (!ended(p)) return done ? "ALREADYPLAYED" : "PLAYNOW";
            if (!done) return "EXPIRED";
            return p.has("rewardsDistributed") && p.get("rewardsDistributed").getAsBoolean() ? "SHOWRESULTS" : "INPROGRESS";
        });
        s.post("contest/userPrediction/checkForPredictionEligibility", true, r -> {
            if (num(r.user, "totalRun") < r.i("entryRun", 0)) return "You don't have sufficient runs to play";
            return "Eligible to play";
        });
        s.post("contest/userPrediction/createUserPrediction", true, r -> {
            JsonObject p = need(st, "predictions", r.s("predictionId"), "Contest");
            if (!started(p) || ended(p)) throw new StubServer.Fail(400, "Contest is not live");
            JsonObject up = played(st, r.uid(), r.s("predictionId"));
            if (up != null) return StubServer.ok("Already joined", up);
            st.addRuns(r.uid(), -num(p, "redeemRun"));
            up = new JsonObject();
            up.addProperty("userId", r.uid());
            up.addProperty("predictionId", str(p, "_id"));
            up.addProperty("deductedEntryRun", num(p, "redeemRun"));
            return StubServer.ok("Joined", st.insert("userPredictions", up));
        });
        s.get("contest/predictionQuestion/findQuestionsByPredictionId/{pid}", true, r -> {
            JsonArray a = new JsonArray();
            questions(st, r.p("pid")).forEach(q -> {
                JsonObject o = q.deepCopy();
                o.remove("rightAnswer");
                a.add(o);
            });
            return a;
        });
        s.post("contest/userPredictionQuestion/createUserPredictionQuestion", true, r -> {
            JsonObject p = need(st, "predictions", r.s("predictionId"), "Contest");
            JsonObject q = need(st, "predictionQuestions", r.s("questionId"), "Question");
            if (played(st, r.uid(), str(p, "_id")) == null) throw new StubServer.Fail(400, "Join the contest first");
            if (ended(p)) throw new StubServer.Fail(400, "Contest has ended");
            JsonElement ans = r.body.get("answerPredictedByUser");
            if (ans != null && ans.isJsonObject() && option(q, str(ans.getAsJsonObject(), "_id")) == null) throw new StubServer.Fail(400, "Unknown option");
            JsonObject a = answer(st, r.uid(), str(q, "_id"));
            if (a == null) a = st.insert("userPredictionQuestions", new JsonObject());
            a.addProperty("predictionId", str(p, "_id"));
            a.addProperty("questionId", str(q, "_id"));
            a.addProperty("userId", r.uid());
            a.addProperty("userName", r.s("userName"));
            a.addProperty("email", r.s("email"));
            a.add("answerPredictedByUser", ans == null || !ans.isJsonObject() ? JsonNull.INSTANCE : option(q, str(ans.getAsJsonObject(), "_id")));
            return StubServer.ok("Answer saved", a);
        });
        s.get("contest/userPredictionQuestion/getQuestionMarkedCountByUserIdAndPredictionId/{userid}/{pid}", true, r -> {
            List<JsonObject> qs = questions(st, r.p("pid"));
            JsonObject o = new JsonObject();
            o.addProperty("questionAttemptedByUser", (int) qs.stream().filter(q -> !answerId(answer(st, r.p("userid"), str(q, "_id"))).isEmpty()).count());
            o.addProperty("totalQuestions", qs.size());
            return o;
        });
        s.get("contest/userPredictionQuestion/getByUserIdAndPredictionId/{userid}/{pid}", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject q : questions(st, r.p("pid"))) {
                JsonObject x = answer(st, r.p("userid"), str(q, "_id")), o = x == null ? new JsonObject() : x.deepCopy();
                if (x == null) o.add("answerPredictedByUser", JsonNull.INSTANCE);
                a.add(o);
            }
            return a;
        });
        s.post("contest/userPredictionQuestion/getPredictionResult", true, r -> {
            settle(st);
            String uid = r.s("userId"), pid = r.s("predictionId");
            need(st, "predictions", pid, "Contest");
            JsonArray l = new JsonArray();
            for (JsonObject q : questions(st, pid)) {
                JsonObject o = new JsonObject();
                o.addProperty("questionId", str(q, "_id"));
                o.addProperty("isCorrectAnswer", !str(q, "rightAnswer").isEmpty() && str(q, "rightAnswer").equals(answerId(answer(st, uid, str(q, "_id")))));
                l.add(o);
            }
            JsonObject up = played(st, uid, pid), o = new JsonObject();
            o.addProperty("totalRightNoQuestion", right(st, uid, pid));
            o.addProperty("totatlNoOfQuestion", l.size());
            o.addProperty("rewarderRun", num(up, "rewarderRun"));
            o.add("questionListOfUser", l);
            return o;
        });
        s.post("contest/userPredictionQuestion/getPlayNowResult", true, r -> {
            String uid = r.s("userId");
            JsonArray a = new JsonArray();
            for (JsonObject q : questions(st, r.s("predictionId"))) {
                List<JsonObject> all = st.find("userPredictionQuestions", x -> str(x, "questionId").equals(str(q, "_id")) && !answerId(x).isEmpty());
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(q, "_id"));
                o.addProperty("question", str(q, "question"));
                JsonArray opts = new JsonArray();
                for (JsonElement e : q.getAsJsonArray("options")) {
                    JsonObject op = e.getAsJsonObject().deepCopy();
                    op.addProperty("totalUserSelectThisOption", all.stream().filter(x -> answerId(x).equals(str(op, "_id"))).count());
                    opts.add(op);
                }
                o.add("option", opts);
                JsonObject mine = option(q, answerId(answer(st, uid, str(q, "_id")))), rightAns = option(q, str(q, "rightAnswer"));
                o.add("userselectedoption", mine == null ? new JsonObject() : mine);
                o.add("rightAns", rightAns == null ? new JsonObject() : rightAns);
                o.addProperty("totaluserAttemptThisQuestion", all.size());
                a.add(o);
            }
            return a;
        });
        // fantasy
        s.get("contest/fantasy/getAllLiveMatches", true, r -> Store.array(st.find("fantasyMatches", m -> !m.has("live") || m.get("live").getAsBoolean())));
        s.get("contest/fantasyMatch/findPlayersByMatchIdAndTeam/{fantasyId}/{team}", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.find("fantasyPlayers", p -> str(p, "fantasyId").equals(r.p("fantasyId")) && str(p, "teamName").equalsIgnoreCase(r.p("team")))) {
                JsonObject o = p.deepCopy();
                o.addProperty("played", st.one("userFantasy", x -> str(x, "userId").equals(r.uid()) && str(x, "playerId").equals(str(p, "_id"))) != null);
                a.add(o);
            }
            return a;
        });
        s.post("contest/userFantasy/buyPlayer", true, r -> {
            JsonObject p = need(st, "fantasyPlayers", r.s("fantasyMatchId"), "Player");
            String match = str(p, "fantasyId");
            List<JsonObject> mine = st.find("userFantasy", x -> str(x, "userId").equals(r.uid()) && str(x, "fantasyId").equals(match));
            if (mine.stream().anyMatch(x -> str(x, "playerId").equals(str(p, "_id")))) throw new StubServer.Fail(400, "Player already purchased");
            if (mine.stream().filter(x -> str(x, "teamName").equals(str(p, "teamName"))).count() >= 7) throw new StubServer.Fail(400, "You can buy at most 7 players of a team");
            if (mine.size() >= 11) throw new StubServer.Fail(400, "You can buy at most 11 players");
            st.addRuns(r.uid(), -num(p, "basePrice") - 10); // the price and 10 runs beyond it, as the app shows
            JsonObject x = new JsonObject();
            x.addProperty("userId", r.uid());
            x.addProperty("fantasyId", match);
            x.addProperty("playerId", str(p, "_id"));
            x.addProperty("teamName", str(p, "teamName"));
            x.addProperty("basePrice", num(p, "basePrice"));
            return StubServer.ok("Player Purchased Successfully", st.insert("userFantasy", x));
        });
        // coin toss
        s.get("contest/coinToss/checkCanPlay", true, r -> {
            long left = remaining(st, r.uid());
            JsonObject o = new JsonObject();
            o.addProperty("canPlay", left == 0);
            o.addProperty("remainingTime", left);
            return o;
        });
        s.get("contest/coinToss/checkEligibility", true, r -> {
            List<JsonObject> l = tosses(st, r.uid());
            long left = remaining(st, r.uid());
            JsonObject o = new JsonObject();
            o.addProperty("eligible", left == 0);
            o.addProperty("lastTimePlayed", l.isEmpty() ? "" : str(l.get(l.size() - 1), "createdAt"));
            o.addProperty("numberOfTimesPlayed", l.size());
            o.addProperty("message", left == 0 ? "Eligible to play" : "You have used all your tosses. Try again in " + (left / 60000 + 1) + " minutes");
            return o;
        });
        s.post("contest/coinToss/start-playing", true, r -> {
            String pick = r.s("userSelectedOption");
            int stake = r.i("entryRun", 0);
            if (!pick.equals("Heads") && !pick.equals("Tails")) throw new StubServer.Fail(400, "Choose Heads or Tails");
            if (stake < 50 || stake > 5000) throw new StubServer.Fail(400, "Stake must be between 50 and 5000 runs");
            if (remaining(st, r.uid()) > 0) throw new StubServer.Fail(400, "No tosses left now");
            if (num(r.user, "totalRun") < stake) throw new StubServer.Fail(400, "Insufficient runs");
            String res = ThreadLocalRandom.current().nextBoolean() ? "Heads" : "Tails";
            boolean won = res.equals(pick);
            JsonObject t = new JsonObject();
            t.addProperty("userId", r.uid());
            t.addProperty("userSelectedOption", pick);
            t.addProperty("entryRun", stake);
            t.addProperty("coinResultOption", res);
            t.addProperty("won", won);
            t.addProperty("totalRun", st.addRuns(r.uid(), won ? stake : -stake));
            return st.insert("coinTosses", t);
        });
        s.get("contest/coinToss/reset-time/{userId}", true, r -> {
            if (!r.p("userId").equals(r.uid())) throw new StubServer.Fail(403, "Not your account");
            r.user.addProperty("coinTossResetAt", System.currentTimeMillis());
            return StubServer.ok("Coin toss timer reset", new JsonObject());
        });
        // leaderboard
        for (String period : new String[]{"thisWeek", "thisYear", "today"}) {
            String cap = period.equals("today") ? "Today" : period.equals("thisWeek") ? "ThisWeek" : "ThisYear";
            s.get("leaderboard/" + period + "/runs" + cap + "/{page}/{size}", true, r -> Store.array(Store.page(board(st, period, false), pg(r, "page"), pg(r, "size"), false)));
            s.get("leaderboard/" + period + "/pitch" + cap + "/{page}/{size}", true, r -> Store.array(Store.page(board(st, period, true), pg(r, "page"), pg(r, "size"), false)));
            s.get("leaderboard/" + period + "/findUserDetailsOf" + cap + "ByUserId/{userid}", true, r -> {
                List<JsonObject> b = board(st, period, false);
                for (int i = 0; i < b.size(); i++) {
                    if (!str(b.get(i), "userId").equals(r.p("userid"))) continue;
                    JsonObject o = b.get(i).deepCopy();
                    o.addProperty("runIndex", i + 1);
                    return o;
                }
                throw new StubServer.Fail(404, "User not found");
            });
        }
        // challenges
        s.get("contest/challenge/getAllChallenges/{page}/{size}", true, r -> {
            settleChallenges(st);
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(st.all("challenges"), pg(r, "page"), pg(r, "size"), false)) {
                JsonObject o = c.deepCopy(), mine = st.one("feeds", f -> str(f, "type").equals("challenge") && str(f, "challengeId").equals(str(c, "_id")) && str(f, "userId").equals(r.uid()));
                o.remove("rightAnswer");
                o.addProperty("expired", ended(c));
                o.addProperty("endChallenge", c.has("endChallenge") && c.get("endChallenge").getAsBoolean());
                o.add("hasCreated", mine == null ? JsonNull.INSTANCE : mine);
                a.add(o);
            }
            return a;
        });
        s.post("contest/userchallenge/createUserChallenge", true, r -> {
            JsonObject c = need(st, "challenges", r.s("challengeId"), "Challenge");
            int bet = r.i("betRuns", 0);
            String pick = r.s("answerPredicted");
            if (ended(c) || (c.has("endChallenge") && c.get("endChallenge").getAsBoolean())) throw new StubServer.Fail(400, "Challenge has ended");
            if (!pick.equals(str(c, "challengeOption1")) && !pick.equals(str(c, "challengeOption2"))) throw new StubServer.Fail(400, "Choose one of the options");
            if (bet < 500) throw new StubServer.Fail(400, "The bet must be at least 500 runs");
            if (st.one("feeds", f -> str(f, "type").equals("challenge") && str(f, "challengeId").equals(str(c, "_id")) && str(f, "userId").equals(r.uid())) != null)
                throw new StubServer.Fail(400, "You have already taken this challenge");
            st.addRuns(r.uid(), -bet);
            JsonObject f = new JsonObject();
            f.addProperty("type", "challenge");
            FeedRoutes.author(f, r.user);
            f.addProperty("challengeId", str(c, "_id"));
            f.addProperty("betRuns", bet);
            f.addProperty("answerPredicted", pick);
            f.add("challengeDetails", details(c, ""));
            f.getAsJsonObject("challengeDetails").addProperty("userProfilePhoto", str(r.user, "profilePhoto"));
            f.addProperty("hasCreatedChallenge", true);
            f.addProperty("endChallenge", false);
            f.addProperty("processed", false);
            f.addProperty("rewarded", 0);
            f.addProperty("isRewarded", false);
            f.addProperty("accepted", false);
            f.addProperty("rejected", false);
            f.add("acceptedUserDetails", JsonNull.INSTANCE);
            f.add("rejectedUserIds", new JsonArray());
            f.addProperty("modifiedDate", date());
            FeedRoutes.insertFeed(st, f);
            for (JsonObject fo : st.find("follows", x -> str(x, "followingId").equals(r.uid())))
                AuthRoutes.notify(st, str(fo, "userId"), r.user, "challenge", name(r.user) + " has challenged you", str(f, "feed_id"));
            return StubServer.ok("Challenge created", f);
        });
        s.post("contest/userchallenge/acceptUserChallenge", true, r -> {
            JsonObject f = FeedRoutes.feed(st, r.s("userChallengeId"));
            JsonObject c = need(st, "challenges", str(f, "challengeId"), "Challenge");
            if (!str(f, "type").equals("challenge")) throw new StubServer.Fail(400, "Not a challenge");
            if (str(f, "userId").equals(r.uid())) throw new StubServer.Fail(400, "You cannot accept your own challenge");
            if (f.get("accepted").getAsBoolean()) throw new StubServer.Fail(400, "Challenge already accepted");
            if (ended(c) || f.get("endChallenge").getAsBoolean()) throw new StubServer.Fail(400, "Challenge has ended");
            st.addRuns(r.uid(), -num(f, "betRuns"));
            JsonObject d = new JsonObject();
            d.addProperty("answerPredicted", str(f, "answerPredicted").equals(str(c, "challengeOption1")) ? str(c, "challengeOption2") : str(c, "challengeOption1"));
            d.addProperty("userId", r.uid());
            d.addProperty("userName", name(r.user));
            d.addProperty("userProfilePhoto", str(r.user, "profilePhoto"));
            f.add("acceptedUserDetails", d);
            f.addProperty("accepted", true);
            f.addProperty("modifiedDate", date());
            AuthRoutes.notify(st, str(f, "userId"), r.user, "challenge", name(r.user) + " has accepted your challenge", str(f, "feed_id"));
            return StubServer.ok("Challenge accepted", f);
        });
        s.post("contest/userchallenge/rejectChallenge/{feedid}/{challengeid}", true, r -> {
            JsonObject f = FeedRoutes.feed(st, r.p("feedid"));
            if (!str(f, "type").equals("challenge") || !str(f, "challengeId").equals(r.p("challengeid"))) throw new StubServer.Fail(400, "Not this challenge");
            if (str(f, "userId").equals(r.uid())) throw new StubServer.Fail(400, "You cannot reject your own challenge");
            if (!f.getAsJsonArray("rejectedUserIds").toString().contains("\"" + r.uid() + "\"")) f.getAsJsonArray("rejectedUserIds").add(r.uid());
            return f;
        });
    }
}
