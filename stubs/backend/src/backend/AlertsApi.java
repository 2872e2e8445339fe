// Stand-in for the app's REST server: alert types, marking alerts seen, PID readings and error code details of alerts, the per-car alert and gamification settings, geofence and over-speed settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Alert routes. Alerts ("alerts") belong to a car of the caller; their PID reading is a record of
 * "pids" and an error alert's value a code of the car's "errorCodes". Settings of a category (Alert,
 * GAMIFICATION) list the "settingTypes" of that category with the car's own choice from
 * "carSettings", else the type's default. Geofence and over-speed settings are one record per car
 * in "geofences" and "overSpeedSettings"; a car without one has everything off.
 */
class AlertsApi {

    private static final String[] GEOFENCE = {"maxLat", "minLat", "maxLong", "minLong", "emailAlertForGeoFencing",
            "smsAlertForGeoFencing", "geoAlertDurationInMinutes", "isGeoAlert", "pushNoficationsForGeoAlert"};
    private static final String[] OVER_SPEED = {"speedAlertDurationInMinutes", "isSpeedAlert", "maxSpeed",
            "emailAlertForSpeed", "smsAlertForSpeed", "pushNoficationsForSpeedAlert"};
    static final int MIN_SPEED_LIMIT = 40;
    static final int MAX_SPEED_LIMIT = 300;

    private final Store store;

    AlertsApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/alerts/types", AUTH, this::types);
        s.route("PUT", "/alerts/markSeenAlert", AUTH, this::markSeen);
        s.route("PUT", "/alerts/clearAll", AUTH, this::clearAll);
        s.route("GET", "/pids/getPid/{id}/{carId}", AUTH, this::pid);
        s.route("GET", "/errorcodes/detail/{carId}/{code}", AUTH, this::errorCode);
        s.route("GET", "/settings/get/{category}/{carId}", AUTH, this::settings);
        s.route("POST", "/settings/set/{category}/{carId}", AUTH, this::setSettings);
        s.route("GET", "/cars/geofenceAlertSetting/{carId}", AUTH, c -> setting(c, "geofences", GEOFENCE));
        s.route("PUT", "/cars/changeGeofenceAlertSetting/{carId}", AUTH, this::setGeofence);
        s.route("GET", "/cars/overSpeedAlertSetting/{carId}", AUTH, c -> setting(c, "overSpeedSettings", OVER_SPEED));
        s.route("PUT", "/cars/changeOverSpeedAlertSetting/{carId}", AUTH, this::setOverSpeed);
    }

    /** "All", then each type the caller's alerts have, by name. */
    private Object types(BackendServer.Call c) {
        TreeSet<String> types = new TreeSet<>();
        for (JsonObject a : userAlerts(c.user)) {
            types.add(str(a, "itsType"));
        }
        JsonArray out = new JsonArray();
        out.add("All");
        for (String t : types) {
            out.add(t);
        }
        return out;
    }

    /** {"alertIds":[...]}: those of the caller's alerts are seen from now on. */
    private Object markSeen(BackendServer.Call c) {
        JsonElement ids = c.json().get("alertIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new BackendServer.Fail("No alerts given");
        }
        int n = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            for (JsonObject a : userAlerts(c.user)) {
                if (a.get("id").getAsLong() == id.getAsLong() && !flag(a, "isSeen")) {
                    a.addProperty("isSeen", true);
                    n++;
                }
            }
        }
        return ack(n + " alerts marked as seen");
    }

    private Object clearAll(BackendServer.Call c) {
        for (JsonObject a : userAlerts(c.user)) {
            a.addProperty("isSeen", true);
        }
        return ack("All alerts marked as seen");
    }

    /** The reading of that id taken by the caller's car. */
    private Object pid(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "carId");
        JsonObject pid = store.find("pids", c.id("id"));
        if (pid == null || pid.get("carId").getAsLong() != car.get("id").getAsLong()) {
            throw new BackendServer.Fail("No reading found for this alert");
        }
        JsonObject o = pid.deepCopy();
        o.remove("carId");
        o.addProperty("itsCar", car.get("id").getAsLong());
        o.addProperty("latitude", String.valueOf(num(pid, "latitude")));
        o.addProperty("longitude", String.valueOf(num(pid, "longitude")));
        o.addProperty("serverTimeStamp", str(pid, "itsTimeStamp"));
        return o;
    }

    /** The car's logged error code of that name, with the car's make and model. */
    private Object errorCode(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "carId");
        for (JsonObject e : store.where("errorCodes", "carId", car.get("id").getAsLong())) {
            if (c.param("code").equalsIgnoreCase(str(e, "code"))) {
                JsonObject o = AccountApi.copy(e, new String[]{"id", "code", "description", "meaning", "symptoms",
                        "causes", "solutions"});
                o.addProperty("make", str(car, "make"));
                o.addProperty("model", str(car, "model"));
                o.addProperty("itsYear", (long) num(car, "itsYear"));
                return o;
            }
        }
        throw new BackendServer.Fail("No details found for error code " + c.param("code"));
    }

    private Object settings(BackendServer.Call c) {
        long carId = ownCar(store, c, "carId").get("id").getAsLong();
        JsonArray types = new JsonArray();
        for (JsonObject t : settingTypes(c.param("category"))) {
            JsonObject chosen = carSetting(carId, t);
            JsonObject o = new JsonObject();
            o.addProperty("type", str(t, "type"));
            o.addProperty("on", flag(chosen != null ? chosen : t, "on"));
            o.addProperty("configurable", flag(t, "configurable"));
            types.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("types", types);
        return out;
    }

    /** {"types":[{"type","isOn"}]}: keeps the car's choice of each type; an unknown type changes nothing. */
    private Object setSettings(BackendServer.Call c) {
        long carId = ownCar(store, c, "carId").get("id").getAsLong();
        JsonElement sent = c.json().get("types");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            throw new BackendServer.Fail("No settings given");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject type = null;
            for (JsonObject t : settingTypes(c.param("category"))) {
                if (str(t, "type").equals(str(e.getAsJsonObject(), "type"))) {
                    type = t;
                }
            }
            if (type == null) {
                throw new BackendServer.Fail("Unknown setting " + str(e.getAsJsonObject(), "type"));
            }
            changes.add(new JsonObject[]{type, e.getAsJsonObject()});
        }
        for (JsonObject[] change : changes) {
            JsonObject chosen = carSetting(carId, change[0]);
            if (chosen == null) {
                chosen = new JsonObject();
                chosen.addProperty("carId", carId);
                chosen.addProperty("category", str(change[0], "category"));
                chosen.addProperty("type", str(change[0], "type"));
                store.add("carSettings", chosen);
            }
            chosen.addProperty("on", flag(change[1], "isOn"));
        }
        return ack("Settings saved");
    }

    /** The car's record of that collection, or no bounds, no limit, no interval and every alert off. */
    private Object setting(BackendServer.Call c, String collection, String[] keys) {
        long carId = ownCar(store, c, "carId").get("id").getAsLong();
        List<JsonObject> saved = store.where(collection, "carId", carId);
        if (!saved.isEmpty()) {
            return AccountApi.copy(saved.get(0), keys);
        }
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (key.endsWith("Lat") || key.endsWith("Long")) {
                o.addProperty(key, "");
            } else if (key.endsWith("Minutes")) {
                o.addProperty(key, 0);
            } else if (!key.equals("maxSpeed")) {
                o.addProperty(key, false);
            }
        }
        return o;
    }

    /** Bounds are decimal texts with the max corner not below the min corner; empty bounds clear the fence. */
    private Object setGeofence(BackendServer.Call c) {
        JsonObject req = c.json();
        String maxLat = str(req, "maxLat");
        if (maxLat != null && !maxLat.isEmpty()) {
            double[] b = new double[4];
            String[] keys = {"maxLat", "minLat", "maxLong", "minLong"};
            try {
                for (int i = 0; i < 4; i++) {
                    b[i] = Double.parseDouble(str(req, keys[i]));
                }
            } catch (NumberFormatException | NullPointerException e) {
                throw new BackendServer.Fail("Invalid geofence bounds");
            }
            if (b[0] < b[1] || b[2] < b[3] || Math.abs(b[0]) > 90 || Math.abs(b[1]) > 90
                    || Math.abs(b[2]) > 180 || Math.abs(b[3]) > 180 || (b[0] == b[1] && b[2] == b[3])) {
                throw new BackendServer.Fail("Invalid geofence bounds");
            }
        }
        if (num(req, "geoAlertDurationInMinutes") < 0) {
            throw new BackendServer.Fail("Invalid alert interval");
        }
        save(c, "geofences", AccountApi.copy(req, GEOFENCE));
        return ack("Geofence alert setting saved");
    }

    private Object setOverSpeed(BackendServer.Call c) {
        JsonObject req = c.json();
        double speed = num(req, "maxSpeed");
        if (speed < MIN_SPEED_LIMIT || speed > MAX_SPEED_LIMIT) {
            throw new BackendServer.Fail("Speed limit must be between " + MIN_SPEED_LIMIT + " and " + MAX_SPEED_LIMIT + " km/h");
        }
        if (num(req, "speedAlertDurationInMinutes") < 0) {
            throw new BackendServer.Fail("Invalid alert interval");
        }
        save(c, "overSpeedSettings", AccountApi.copy(req, OVER_SPEED));
        return ack("Speed alert setting saved");
    }

    /** Replaces the fields of the car's record of the collection (made when missing). */
    private void save(BackendServer.Call c, String collection, JsonObject fields) {
        long carId = ownCar(store, c, "carId").get("id").getAsLong();
        List<JsonObject> saved = store.where(collection, "carId", carId);
        JsonObject record;
        if (saved.isEmpty()) {
            record = new JsonObject();
            record.addProperty("carId", carId);
            store.add(collection, record);
        } else {
            record = saved.get(0);
        }
        for (String key : fields.keySet()) {
            record.add(key, fields.get(key));
        }
    }

    private List<JsonObject> settingTypes(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("settingTypes")) {
            if (category.equalsIgnoreCase(str(e.getAsJsonObject(), "category"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject carSetting(long carId, JsonObject type) {
        for (JsonObject s : store.where("carSettings", "carId", carId)) {
            if (str(type, "category").equals(str(s, "category")) && str(type, "type").equals(str(s, "type"))) {
                return s;
            }
        }
        return null;
    }

    private List<JsonObject> userAlerts(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : store.where("cars", "userId", user.get("id").getAsLong())) {
            out.addAll(store.where("alerts", "carId", car.get("id").getAsLong()));
        }
        return out;
    }

    /** The caller's active car named by that parameter. */
    static JsonObject ownCar(Store store, BackendServer.Call c, String param) {
        JsonObject car = c.param(param) == null ? null : store.find("cars", c.id(param));
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()
                || (car.has("active") && !flag(car, "active"))) {
            throw new BackendServer.Fail("Car " + c.param(param) + " not found");
        }
        return car;
    }

    /** Page (from 1) of the rows with the app's pagination fields; a page past the last has no rows. */
    static JsonObject page(List<JsonObject> all, BackendServer.Call c, String pageParam, String sizeParam) {
        return page(all, c, pageParam, sizeParam, r -> r);
    }

    /** The same, each row of the page as {@code row} makes it. */
    static JsonObject page(List<JsonObject> all, BackendServer.Call c, String pageParam, String sizeParam,
                           Function<JsonObject, JsonObject> row) {
        int page = (int) Math.max(1, c.id(pageParam));
        int size = (int) Math.max(1, c.id(sizeParam));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            rows.add(row.apply(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", page);
        o.addProperty("noOfRecords", all.size());
        o.addProperty("totalPages", Math.max(1, (all.size() + size - 1) / size));
        o.add("rows", rows);
        return o;
    }
}
