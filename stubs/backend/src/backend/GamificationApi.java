// Stand-in for the app's REST server: badges, reward badges and leaderboards, computed from the stored awards and scores.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Gamification routes. "badges" are the badges a user earned (name, level, range, birth and
 * expiry date); one is active until its expiry. "rewardDefinitions" define the reward badges and
 * the leaderboards (kind BADGE or LEADERBOARD); "rewards" are the reward badges awarded to a user,
 * valid until "validTill"; "rewardScores" are the users' scores per leaderboard type, ranked
 * highest first (equal scores share a rank).
 */
class GamificationApi {

    private static final String[] BADGE = {"type", "level", "birthDate", "expiryDate", "carId", "description",
            "badgeName", "badgeRange"};
    private static final String[] DEFINITION = {"name", "type", "description", "imageUrl", "rewardsCount"};

    private final Store store;

    GamificationApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/badges/getActiveBadges", AUTH, this::activeBadges);
        s.route("GET", "/badges/getBadges/{type}/{range}/{page}/{size}", AUTH, this::badgeHistory);
        s.route("GET", "/badges/enlist", AUTH, this::badgeDescriptions);
        s.route("GET", "/rewards/badges/enlist", AUTH, c -> definitions(c.user, "BADGE"));
        s.route("GET", "/rewards/badges", AUTH, this::rewardBadges);
        s.route("GET", "/rewards/leaderboards/enlist", AUTH, c -> definitions(c.user, "LEADERBOARD"));
        s.route("GET", "/rewards/leaderboards/{type}/{count}", AUTH, this::leaderboard);
        s.route("GET", "/rewards/leaderboards/rank/{type}", AUTH, this::rank);
    }

    /** The caller's badges not yet expired, newest first. */
    private Object activeBadges(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject b : userBadges(c.user)) {
            if (!Store.parse(str(b, "expiryDate")).isBefore(Store.now())) {
                out.add(AccountApi.copy(b, BADGE));
            }
        }
        return out;
    }

    /** A page (from 1) of every badge of that type and range the caller earned, newest first. */
    private Object badgeHistory(BackendServer.Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : userBadges(c.user)) {
            if (c.param("type").equalsIgnoreCase(str(b, "type")) && c.param("range").equalsIgnoreCase(str(b, "badgeRange"))) {
                all.add(b);
            }
        }
        return AlertsApi.page(all, c, "page", "size", b -> AccountApi.copy(b, BADGE));
    }

    /** How each reward badge is earned, in definition order. */
    private Object badgeDescriptions(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject d : kind("BADGE")) {
            JsonObject o = new JsonObject();
            o.addProperty("description", str(d, "description"));
            out.add(o);
        }
        return out;
    }

    /** Definitions of that kind; a badge is active for the caller while an award of it is valid. */
    private Object definitions(JsonObject user, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject d : kind(kind)) {
            JsonObject o = AccountApi.copy(d, DEFINITION);
            o.addProperty("active", kind.equals("BADGE") && validAward(user, d.get("id").getAsLong()) != null);
            out.add(o);
        }
        return out;
    }

    /** The caller's reward badges still valid, newest first, each with its definition. */
    private Object rewardBadges(BackendServer.Call c) {
        List<JsonObject> valid = new ArrayList<>();
        for (JsonObject r : store.where("rewards", "userId", c.user.get("id").getAsLong())) {
            if (!Store.parse(str(r, "validTill")).isBefore(Store.now())) {
                valid.add(r);
            }
        }
        valid.sort(Comparator.comparing((JsonObject r) -> str(r, "awardedOn")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : valid) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.get("id").getAsLong());
            o.addProperty("userId", r.get("userId").getAsLong());
            o.addProperty("carId", r.get("carId").getAsLong());
            o.addProperty("rewardDefId", r.get("rewardDefId").getAsLong());
            o.addProperty("awardedOn", epochMillis(str(r, "awardedOn")));
            o.addProperty("validTill", epochMillis(str(r, "validTill")));
            o.add("rewardLevel", r.get("rewardLevel"));
            JsonObject definition = AccountApi.copy(store.find("rewardDefinitions", r.get("rewardDefId").getAsLong()), DEFINITION);
            definition.addProperty("active", true);
            o.add("rewardDefinitionJSON", definition);
            out.add(o);
        }
        return out;
    }

    /** The first {count} entries of the leaderboard of that type. */
    private Object leaderboard(BackendServer.Call c) {
        List<JsonObject> ranked = ranked(c.param("type"));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(ranked.size(), c.id("count")); i++) {
            out.add(entry(ranked, i));
        }
        return out;
    }

    /** The caller's own entry of the leaderboard of that type. */
    private Object rank(BackendServer.Call c) {
        List<JsonObject> ranked = ranked(c.param("type"));
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).get("userId").getAsLong() == c.user.get("id").getAsLong()) {
                return entry(ranked, i);
            }
        }
        throw new BackendServer.Fail("You have no score on this leaderboard yet");
    }

    /** Scores of a leaderboard type, highest first. */
    private List<JsonObject> ranked(String type) {
        if (definition(type) == null) {
            throw new BackendServer.Fail("No leaderboard " + type);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("rewardScores")) {
            if (type.equalsIgnoreCase(str(e.getAsJsonObject(), "type"))) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "score")).reversed());
        return out;
    }

    private JsonObject entry(List<JsonObject> ranked, int index) {
        JsonObject score = ranked.get(index);
        int rank = 1;
        while (rank <= index && num(ranked.get(rank - 1), "score") > num(score, "score")) {
            rank++;
        }
        JsonObject definition = definition(str(score, "type"));
        JsonObject o = new JsonObject();
        o.addProperty("id", score.get("id").getAsLong());
        o.addProperty("userId", score.get("userId").getAsLong());
        o.addProperty("rewardDefId", definition.get("id").getAsLong());
        o.addProperty("rank", rank);
        o.addProperty("totalCount", ranked.size());
        o.addProperty("score", num(score, "score"));
        o.add("rewardDefinitionJSON", AccountApi.copy(definition, DEFINITION));
        JsonObject user = store.find("users", score.get("userId").getAsLong());
        JsonObject userJson = new JsonObject();
        userJson.addProperty("firstName", str(user, "firstName"));
        userJson.addProperty("lastName", str(user, "lastName"));
        String image = str(user, "imageUrl");
        if (image != null && !image.isEmpty()) {
            userJson.addProperty("imageName", image);
        }
        o.add("userJSON", userJson);
        JsonObject car = score.has("carId") ? store.find("cars", score.get("carId").getAsLong()) : null;
        if (car != null) {
            o.addProperty("carId", car.get("id").getAsLong());
            JsonObject carJson = new JsonObject();
            carJson.addProperty("id", car.get("id").getAsLong());
            carJson.addProperty("nickName", str(car, "nickName"));
            carJson.addProperty("registrationNumber", str(car, "registrationNumber"));
            o.add("carJSON", carJson);
        }
        return o;
    }

    private List<JsonObject> userBadges(JsonObject user) {
        List<JsonObject> out = store.where("badges", "userId", user.get("id").getAsLong());
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "birthDate")).reversed());
        return out;
    }

    private List<JsonObject> kind(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("rewardDefinitions")) {
            if (kind.equals(str(e.getAsJsonObject(), "kind"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject definition(String leaderboardType) {
        for (JsonObject d : kind("LEADERBOARD")) {
            if (leaderboardType.equalsIgnoreCase(str(d, "type"))) {
                return d;
            }
        }
        return null;
    }

    private JsonObject validAward(JsonObject user, long definitionId) {
        for (JsonObject r : store.where("rewards", "userId", user.get("id").getAsLong())) {
            if (r.get("rewardDefId").getAsLong() == definitionId && !Store.parse(str(r, "validTill")).isBefore(Store.now())) {
                return r;
            }
        }
        return null;
    }

    private static long epochMillis(String time) {
        return Store.parse(time).toInstant(ZoneOffset.UTC).toEpochMilli();
    }
}
