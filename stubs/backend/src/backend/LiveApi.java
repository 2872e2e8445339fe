// Stand-in for the app's REST server: live location (drive points), location sharing links and navigation events.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Live routes. A car's drive points are its drives ("breakups") sampled every 10 s on the straight
 * line from the start to the end position at the drive's average speed. "dynamicShares" are the
 * links that show a car's live position from their start to their end date (ACTIVE until then,
 * EXPIRED after). "navigationEvents" are the road events users report. (The services near a
 * position, "places", are FuelApi's.)
 */
class LiveApi {

    private static final int POINT_SECONDS = 10;
    private static final long MAX_SHARE_SECONDS = 24 * 3600;
    private static final String SHARE_URL = "https://live.pelteria.example/share/";

    private final Store store;

    LiveApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/cars/{carId}/driveData/serverTimestamp/{from}/{to}", AUTH, this::pointsBetween);
        s.route("GET", "/cars/{carId}/driveData/recent/{interval}", AUTH, this::recentPoints);
        s.route("POST", "/dynamicshare", AUTH, this::createShare);
        s.route("GET", "/dynamicshare/{carId}/{page}/{size}", AUTH, this::shares);
        s.route("DELETE", "/dynamicshare/{shareId}", AUTH, this::deleteShare);
        s.route("POST", "/navigationEvent/create", AUTH, this::createEvent);
        s.route("GET", "/navigationEvent/get/{category}/{neLat}/{neLng}/{swLat}/{swLng}/{size}/{page}", AUTH, this::events);
    }

    /** The car's points with a time in [from, to], oldest first. */
    private Object pointsBetween(BackendServer.Call c) {
        LocalDateTime from = Store.parse(c.param("from"));
        LocalDateTime to = Store.parse(c.param("to"));
        JsonArray out = new JsonArray();
        for (JsonObject p : points(ownCar(c))) {
            LocalDateTime at = Store.parse(str(p, "timestamp"));
            if (!at.isBefore(from) && !at.isAfter(to)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The points of the last {interval} milliseconds of data the car sent, oldest first. */
    private Object recentPoints(BackendServer.Call c) {
        List<JsonObject> all = points(ownCar(c));
        JsonArray out = new JsonArray();
        if (all.isEmpty()) {
            return out;
        }
        LocalDateTime from = Store.parse(str(all.get(all.size() - 1), "timestamp")).minusNanos(c.id("interval") * 1000000);
        for (JsonObject p : all) {
            if (!Store.parse(str(p, "timestamp")).isBefore(from)) {
                out.add(p);
            }
        }
        return out;
    }

    /** DynamicShareInput {name, carId, validity seconds}: a link valid from now for that long. */
    private Object createShare(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("carId", str(req, "carId"));
        JsonObject car = ownCar(c);
        String name = str(req, "name");
        long validity = (long) num(req, "validity");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.Fail("Please give the link a name");
        }
        if (validity <= 0 || validity > MAX_SHARE_SECONDS) {
            throw new BackendServer.Fail("A link can be valid for 1 second to 24 hours");
        }
        LocalDateTime now = Store.now();
        JsonObject share = new JsonObject();
        share.addProperty("userId", c.user.get("id").getAsLong());
        share.addProperty("carId", car.get("id").getAsLong());
        share.addProperty("shareId", store.newCode() + store.newCode());
        share.addProperty("name", name);
        share.addProperty("startDate", Store.format(now));
        share.addProperty("endDate", Store.format(now.plusSeconds(validity)));
        store.add("dynamicShares", share);
        return ack("Link created: " + SHARE_URL + str(share, "shareId"));
    }

    /** A page (from 1) of the car's links, newest first. */
    private Object shares(BackendServer.Call c) {
        long carId = ownCar(c).get("id").getAsLong();
        List<JsonObject> all = store.where("dynamicShares", "carId", carId);
        all.sort(Comparator.comparing((JsonObject s) -> str(s, "startDate")).reversed());
        return AlertsApi.page(all, c, "page", "size", s -> {
            JsonObject o = AccountApi.copy(s, new String[]{"shareId", "name", "startDate", "endDate"});
            o.addProperty("url", SHARE_URL + str(s, "shareId"));
            o.addProperty("status", Store.parse(str(s, "endDate")).isAfter(Store.now()) ? "ACTIVE" : "EXPIRED");
            return o;
        });
    }

    private Object deleteShare(BackendServer.Call c) {
        for (JsonObject s : store.where("dynamicShares", "userId", c.user.get("id").getAsLong())) {
            if (c.param("shareId").equals(str(s, "shareId"))) {
                store.list("dynamicShares").remove(s);
                return ack("Link \"" + str(s, "name") + "\" deleted.");
            }
        }
        throw new BackendServer.Fail("No link " + c.param("shareId"));
    }

    /** NavigationEventRequest {category, description, latitude, longitude}, reported now. */
    private Object createEvent(BackendServer.Call c) {
        JsonObject req = c.json();
        String category = str(req, "category");
        if (category == null || category.trim().isEmpty()) {
            throw new BackendServer.Fail("Please choose what you saw");
        }
        JsonObject event = new JsonObject();
        event.addProperty("userId", c.user.get("id").getAsLong());
        event.addProperty("category", category.trim());
        event.addProperty("description", str(req, "description"));
        event.addProperty("latitude", num(req, "latitude"));
        event.addProperty("longitude", num(req, "longitude"));
        event.addProperty("itsTimeStamp", Store.format(Store.now()));
        store.add("navigationEvents", event);
        return ack("Event reported.");
    }

    /** A page (from 1) of the events of a category (ALL: every one) inside the bounds, newest first. */
    private Object events(BackendServer.Call c) {
        double neLat = Double.parseDouble(c.param("neLat"));
        double neLng = Double.parseDouble(c.param("neLng"));
        double swLat = Double.parseDouble(c.param("swLat"));
        double swLng = Double.parseDouble(c.param("swLng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("navigationEvents")) {
            JsonObject ev = e.getAsJsonObject();
            double lat = num(ev, "latitude");
            double lng = num(ev, "longitude");
            if ((c.param("category").equalsIgnoreCase("ALL") || c.param("category").equalsIgnoreCase(str(ev, "category")))
                    && lat <= neLat && lat >= swLat && lng <= neLng && lng >= swLng) {
                found.add(ev);
            }
        }
        found.sort(Comparator.comparing((JsonObject ev) -> str(ev, "itsTimeStamp")).reversed());
        return AlertsApi.page(found, c, "page", "size", ev -> {
            JsonObject o = new JsonObject();
            o.addProperty("category", str(ev, "category"));
            o.addProperty("itsTimeStamp", str(ev, "itsTimeStamp"));
            o.addProperty("latitude", String.valueOf(num(ev, "latitude")));
            o.addProperty("longitude", String.valueOf(num(ev, "longitude")));
            return o;
        });
    }

    /** Every drive of the car sampled into points, oldest first. */
    private List<JsonObject> points(JsonObject car) {
        List<JsonObject> drives = store.where("breakups", "carId", car.get("id").getAsLong());
        drives.sort(Comparator.comparing(DashboardApi::start));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drives) {
            LocalDateTime start = DashboardApi.start(d);
            long seconds = (long) DashboardApi.driveSeconds(d);
            double speed = DashboardApi.round(DashboardApi.avgSpeed(d), 1);
            for (long t = 0; t <= seconds; t += POINT_SECONDS) {
                double f = seconds == 0 ? 1 : (double) t / seconds;
                String at = Store.format(start.plusSeconds(t));
                JsonObject p = new JsonObject();
                p.addProperty("latitude", num(d, "startLat") + f * (num(d, "endLat") - num(d, "startLat")));
                p.addProperty("longitude", num(d, "startLng") + f * (num(d, "endLng") - num(d, "startLng")));
                p.addProperty("speed", t == 0 || t == seconds ? 0 : speed);
                p.addProperty("rpm", t == 0 || t == seconds ? 0 : Math.round(800 + speed * 30));
                p.addProperty("timestamp", at);
                p.addProperty("serverTimestamp", at);
                out.add(p);
            }
        }
        return out;
    }

    /** The caller's car named by {carId}. */
    private JsonObject ownCar(BackendServer.Call c) {
        JsonObject car = c.param("carId") == null ? null : store.find("cars", c.id("carId"));
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Car " + c.param("carId") + " not found");
        }
        return car;
    }
}
