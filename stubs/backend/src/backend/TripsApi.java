// Stand-in for the app's REST server: trips made by the user, daily activity, drives ("breakups") and their drive points, computed from the stored drives.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Trip routes. A car's drive points are its drives sampled every 10 s on the straight line from
 * the start to the end position at the drive's average speed (0 at both ends). "trips" are the
 * windows a user named (start and end time); their figures are the drives' shares inside the
 * window. A day's activity is the drives starting on that (UTC) day.
 */
class TripsApi {

    private static final int POINT_SECONDS = 10;
    private static final int MAP_POINTS = 40;
    private static final String SHARE_URL = "https://trips.pelteria.example/share/";

    private final Store store;

    TripsApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/trips/getList/{pageSize}/{pageNo}/{carId}", AUTH, this::trips);
        s.route("DELETE", "/trips/delete/{tripId}", AUTH, this::deleteTrip);
        s.route("POST", "/trips/create", AUTH, this::createTrip);
        s.route("GET", "/trips/getPositionOnTime/{direction}/{timeStamp}/{carId}", AUTH, this::position);
        s.route("GET", "/trips/getTripDetailById/{tripId}", AUTH, this::tripDetail);
        s.route("GET", "/activities/{carId}/{endDate}/{pageNo}/{pageSize}", AUTH, this::activities);
        s.route("GET", "/activities/breakup/{carId}/{date}", AUTH, this::breakups);
        s.route("PUT", "/activities/breakup/tag", AUTH, this::tag);
        s.route("GET", "/cars/{carId}/driveData/{from}/{to}", AUTH, this::pointsBetween);
        s.route("GET", "/cars/{carId}/drivedata/pointcount/{from}/{to}/{points}", AUTH, this::pointCount);
        s.route("GET", "/cars/tripList/{carId}/{to}/{pageSize}", AUTH, this::tripDays);
        s.route("GET", "/cars/tripDetail/MEDIUM/{from}/{to}/{carId}", AUTH, this::dayDetail);
    }

    /** A page (from 1) of the car's trips, newest first. */
    private Object trips(BackendServer.Call c) {
        List<JsonObject> all = store.where("trips", "carId", ownCar(c, "carId").get("id").getAsLong());
        all.sort(Comparator.comparing((JsonObject t) -> str(t, "startTimeStamp")).reversed());
        return AlertsApi.page(all, c, "pageNo", "pageSize", t -> {
            JsonObject row = new JsonObject();
            row.addProperty("tripId", t.get("id").getAsString());
            row.addProperty("tripName", str(t, "tripName"));
            row.addProperty("startDate", str(t, "startTimeStamp"));
            row.addProperty("endDate", str(t, "endTimeStamp"));
            row.addProperty("distance", String.valueOf(DashboardApi.round(share(t).km, 1)));
            row.addProperty("createdOn", str(t, "createdOn"));
            return row;
        });
    }

    private Object deleteTrip(BackendServer.Call c) {
        JsonObject trip = ownTrip(c);
        store.list("trips").remove(trip);
        return ack("Trip " + str(trip, "tripName") + " deleted.");
    }

    /** CreateTripImpl {startTimeStamp, endTimeStamp, tripName, carId, publicListable, description}. */
    private Object createTrip(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("carId", str(req, "carId"));
        JsonObject car = ownCar(c, "carId");
        String name = str(req, "tripName");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.Fail("Please enter the trip name");
        }
        if (str(req, "startTimeStamp") == null || str(req, "endTimeStamp") == null) {
            throw new BackendServer.Fail("Please select the start and the end of the trip");
        }
        LocalDateTime start = Store.parse(str(req, "startTimeStamp"));
        LocalDateTime end = Store.parse(str(req, "endTimeStamp"));
        if (!end.isAfter(start)) {
            throw new BackendServer.Fail("The trip must end after it starts");
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("carId", car.get("id").getAsLong());
        trip.addProperty("tripName", name.trim());
        trip.addProperty("description", str(req, "description"));
        trip.addProperty("startTimeStamp", Store.format(start));
        trip.addProperty("endTimeStamp", Store.format(end));
        trip.addProperty("publicListable", flag(req, "publicListable"));
        trip.addProperty("createdOn", Store.format(Store.now()));
        store.add("trips", trip);
        return ack("Trip " + name.trim() + " created.");
    }

    /** FORWARD: the car's first point at or after the time; BACKWARD: its last point at or before it. */
    private Object position(BackendServer.Call c) {
        JsonObject car = ownCar(c, "carId");
        LocalDateTime at = Store.parse(c.param("timeStamp"));
        boolean forward = c.param("direction").equalsIgnoreCase("FORWARD");
        JsonObject found = null;
        JsonObject foundDrive = null;
        for (JsonObject d : drives(car, null, null)) {
            for (JsonObject p : points(d)) {
                LocalDateTime t = Store.parse(str(p, "timestamp"));
                if (forward ? !t.isBefore(at) : !t.isAfter(at)) {
                    if (found == null || (forward == t.isBefore(Store.parse(str(found, "timestamp"))))) {
                        found = p;
                        foundDrive = d;
                    }
                }
            }
        }
        if (found == null) {
            throw new BackendServer.Fail("No drive data " + (forward ? "after " : "before ") + c.param("timeStamp"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("latitude", String.valueOf(num(found, "latitude")));
        o.addProperty("longitude", String.valueOf(num(found, "longitude")));
        o.addProperty("address", address(foundDrive, found));
        o.addProperty("odoId", 0);
        o.addProperty("timeStamp", str(found, "timestamp"));
        return o;
    }

    /** The trip's figures: the drives' shares inside its window and the car's alerts in it. */
    private Object tripDetail(BackendServer.Call c) {
        JsonObject trip = ownTrip(c);
        JsonObject car = store.find("cars", trip.get("carId").getAsLong());
        Share s = share(trip);
        JsonObject o = new JsonObject();
        o.addProperty("tripName", str(trip, "tripName"));
        o.addProperty("description", str(trip, "description"));
        o.addProperty("startTime", str(trip, "startTimeStamp"));
        o.addProperty("endTime", str(trip, "endTimeStamp"));
        o.addProperty("startAddress", s.points.isEmpty() ? "" : address(s.firstDrive, s.points.get(0)));
        o.addProperty("endAddress", s.points.isEmpty() ? "" : address(s.lastDrive, s.points.get(s.points.size() - 1)));
        o.addProperty("distance", String.valueOf(DashboardApi.round(s.km, 1)));
        o.addProperty("timeSpent", String.valueOf(DashboardApi.round(s.seconds / 3600, 2)));
        o.addProperty("avgSpeed", String.valueOf(s.seconds == 0 ? 0 : DashboardApi.round(s.km / (s.seconds / 3600), 1)));
        o.addProperty("maxSpeed", String.valueOf(s.maxSpeed));
        o.addProperty("costOfFuel", String.valueOf(DashboardApi.round(s.litres * num(car, "fuelPrice"), 2)));
        o.addProperty("mapUrl", mapUrl(s.points));
        o.addProperty("shareUrl", SHARE_URL + trip.get("id").getAsString());
        LocalDateTime from = Store.parse(str(trip, "startTimeStamp"));
        LocalDateTime to = Store.parse(str(trip, "endTimeStamp"));
        o.addProperty("geoFenceAlertCount", String.valueOf(alerts(car, from, to, "Geofencing")));
        o.addProperty("overSpeedingAlertCount", String.valueOf(alerts(car, from, to, "Speed")));
        o.addProperty("rashAccelerationAlertCount", String.valueOf(alerts(car, from, to, "RashAcceleration")));
        o.addProperty("rashBrakingAlertCount", String.valueOf(alerts(car, from, to, "RashBraking")));
        o.addProperty("idlingAlertCount", String.valueOf(alerts(car, from, to, "Idling")));
        return o;
    }

    /**
     * A page (from 1) of days, newest first, from the end date ("yyyy-MM-dd") back to the day of the
     * car's first drive; days without a drive are there with 0 km.
     */
    private Object activities(BackendServer.Call c) {
        JsonObject car = ownCar(c, "carId");
        List<JsonObject> all = drives(car, null, null);
        JsonArray out = new JsonArray();
        if (all.isEmpty()) {
            return out;
        }
        LocalDate first = DashboardApi.start(all.get(0)).toLocalDate();
        LocalDate end = Store.parse(c.param("endDate")).toLocalDate();
        int page = (int) Math.max(1, c.id("pageNo"));
        int size = (int) Math.max(1, c.id("pageSize"));
        for (LocalDate day = end.minusDays((long) (page - 1) * size); !day.isBefore(first)
                && day.isAfter(end.minusDays((long) page * size)); day = day.minusDays(1)) {
            double km = 0;
            double seconds = 0;
            for (JsonObject d : drives(car, day.atStartOfDay(), day.plusDays(1).atStartOfDay())) {
                km += num(d, "distanceKm");
                seconds += DashboardApi.driveSeconds(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("travelTimeSec", Math.round(seconds));
            o.addProperty("distanceKm", DashboardApi.round(km, 1));
            out.add(o);
        }
        return out;
    }

    /** The drives starting on that day ("yyyy-MM-dd"), oldest first. */
    private Object breakups(BackendServer.Call c) {
        JsonObject car = ownCar(c, "carId");
        LocalDate day = Store.parse(c.param("date")).toLocalDate();
        JsonArray out = new JsonArray();
        for (JsonObject d : drives(car, day.atStartOfDay(), day.plusDays(1).atStartOfDay())) {
            out.add(DashboardApi.breakup(d));
        }
        return out;
    }

    /** TripTagModel {tag: BUSINESS or PERSONAL, carId, breakupId}. */
    private Object tag(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("carId", str(req, "carId"));
        JsonObject car = ownCar(c, "carId");
        String tag = str(req, "tag");
        if (!"BUSINESS".equals(tag) && !"PERSONAL".equals(tag)) {
            throw new BackendServer.Fail("Invalid tag: " + tag);
        }
        JsonObject drive = req.has("breakupId") ? store.find("breakups", req.get("breakupId").getAsLong()) : null;
        if (drive == null || drive.get("carId").getAsLong() != car.get("id").getAsLong()) {
            throw new BackendServer.Fail("Trip " + str(req, "breakupId") + " not found");
        }
        drive.addProperty("tag", tag);
        return ack("Trip tagged " + tag + ".");
    }

    /** The car's points with a time in [from, to], oldest first. */
    private Object pointsBetween(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : points(ownCar(c, "carId"), Store.parse(c.param("from")), Store.parse(c.param("to")))) {
            out.add(p);
        }
        return out;
    }

    /** At most {points} of the car's points in [from, to], evenly spread, the first and last kept. */
    private Object pointCount(BackendServer.Call c) {
        List<JsonObject> all = points(ownCar(c, "carId"), Store.parse(c.param("from")), Store.parse(c.param("to")));
        long n = Math.max(2, c.id("points"));
        JsonArray out = new JsonArray();
        if (all.size() <= n) {
            all.forEach(out::add);
            return out;
        }
        for (int i = 0; i < n; i++) {
            out.add(all.get((int) Math.round(i * (all.size() - 1) / (double) (n - 1))));
        }
        return out;
    }

    /** Up to {pageSize} days with drives starting before {to}, newest first. */
    private Object tripDays(BackendServer.Call c) {
        JsonObject car = ownCar(c, "carId");
        Map<LocalDate, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject d : drives(car, null, Store.parse(c.param("to")))) {
            days.computeIfAbsent(DashboardApi.start(d).toLocalDate(), k -> new ArrayList<>()).add(d);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> day : days.entrySet()) {
            if (out.size() >= c.id("pageSize")) {
                break;
            }
            double km = 0;
            double seconds = 0;
            for (JsonObject d : day.getValue()) {
                km += num(d, "distanceKm");
                seconds += DashboardApi.driveSeconds(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("tripDate", day.getKey().toString());
            o.addProperty("kmCovered", DashboardApi.round(km, 1));
            o.addProperty("avgSpeed", seconds == 0 ? 0 : DashboardApi.round(km / (seconds / 3600), 1));
            out.add(o);
        }
        return out;
    }

    /** Speeds and distance of the drives starting in [from, to), and the points they passed. */
    private Object dayDetail(BackendServer.Call c) {
        JsonObject car = ownCar(c, "carId");
        LocalDateTime from = Store.parse(c.param("from"));
        List<JsonObject> drives = drives(car, from, Store.parse(c.param("to")));
        double km = 0;
        double seconds = 0;
        double load = 0;
        double maxSpeed = 0;
        double maxRpm = 0;
        JsonArray locations = new JsonArray();
        for (JsonObject d : drives) {
            double sec = DashboardApi.driveSeconds(d);
            km += num(d, "distanceKm");
            seconds += sec;
            load += num(d, "avgEngineLoad") * sec;
            maxSpeed = Math.max(maxSpeed, num(d, "maxSpeed"));
            maxRpm = Math.max(maxRpm, num(d, "maxRpm"));
            for (JsonObject p : points(d)) {
                JsonObject l = new JsonObject();
                l.addProperty("latitude", String.valueOf(num(p, "latitude")));
                l.addProperty("longitude", String.valueOf(num(p, "longitude")));
                l.addProperty("itsTimeStamp", str(p, "timestamp"));
                locations.add(l);
            }
        }
        JsonObject speed = new JsonObject();
        speed.addProperty("avgSpeed", seconds == 0 ? 0 : DashboardApi.round(km / (seconds / 3600), 1));
        speed.addProperty("maxSpeed", maxSpeed);
        speed.addProperty("maxRpm", maxRpm);
        speed.addProperty("avgEngineLoad", seconds == 0 ? 0 : DashboardApi.round(load / seconds, 1));
        speed.addProperty("avgDailyCommute", DashboardApi.round(km, 1));
        speed.addProperty("distanceTraveled", DashboardApi.round(km, 1));
        JsonObject o = new JsonObject();
        o.addProperty("itsDate", Store.format(from));
        o.add("itsSpeedDetail", speed);
        o.add("itsLastLocationList", locations);
        return o;
    }

    /** What of the car's drives lies inside a trip's window. */
    private static class Share {
        double km, seconds, litres, maxSpeed;
        JsonObject firstDrive, lastDrive;
        final List<JsonObject> points = new ArrayList<>();
    }

    private Share share(JsonObject trip) {
        LocalDateTime from = Store.parse(str(trip, "startTimeStamp"));
        LocalDateTime to = Store.parse(str(trip, "endTimeStamp"));
        Share s = new Share();
        JsonObject car = store.find("cars", trip.get("carId").getAsLong());
        for (JsonObject d : drives(car, null, to)) {
            LocalDateTime start = DashboardApi.start(d);
            LocalDateTime end = Store.parse(str(d, "endTimestamp"));
            double whole = DashboardApi.driveSeconds(d);
            double inside = Duration.between(start.isAfter(from) ? start : from, end.isBefore(to) ? end : to).getSeconds();
            if (inside <= 0 || whole == 0) {
                continue;
            }
            s.km += num(d, "distanceKm") * inside / whole;
            s.litres += num(d, "fuelL") * inside / whole;
            s.seconds += inside;
            s.maxSpeed = Math.max(s.maxSpeed, num(d, "maxSpeed"));
            for (JsonObject p : points(d)) {
                LocalDateTime t = Store.parse(str(p, "timestamp"));
                if (!t.isBefore(from) && !t.isAfter(to)) {
                    s.firstDrive = s.firstDrive == null ? d : s.firstDrive;
                    s.lastDrive = d;
                    s.points.add(p);
                }
            }
        }
        return s;
    }

    /** The drive's start or end address at its ends, else the point's position as JSON. */
    private static String address(JsonObject drive, JsonObject point) {
        if (str(point, "timestamp").equals(str(drive, "startTimestamp"))) {
            return str(drive, "startAddress");
        }
        if (str(point, "timestamp").equals(str(drive, "endTimestamp"))) {
            return str(drive, "endAddress");
        }
        JsonObject position = new JsonObject();
        position.addProperty("latitude", String.valueOf(num(point, "latitude")));
        position.addProperty("longitude", String.valueOf(num(point, "longitude")));
        return position.toString();
    }

    /** A Google static map of the path through at most 40 of the points. */
    private static String mapUrl(List<JsonObject> points) {
        StringBuilder url = new StringBuilder("https://maps.googleapis.com/maps/api/staticmap?size=640x320&path=color:0x0000ff|weight:5");
        int step = Math.max(1, (points.size() + MAP_POINTS - 1) / MAP_POINTS);
        for (int i = 0; i < points.size(); i += Math.min(step, Math.max(1, points.size() - 1 - i))) {
            url.append('|').append(num(points.get(i), "latitude")).append(',').append(num(points.get(i), "longitude"));
        }
        return url.toString();
    }

    private int alerts(JsonObject car, LocalDateTime from, LocalDateTime to, String type) {
        int n = 0;
        for (JsonObject a : store.where("alerts", "carId", car.get("id").getAsLong())) {
            LocalDateTime at = Store.parse(str(a, "logtime"));
            n += type.equalsIgnoreCase(str(a, "itsType")) && !at.isBefore(from) && !at.isAfter(to) ? 1 : 0;
        }
        return n;
    }

    /** The car's drives starting in [from, to) (null: unbounded), oldest first. */
    private List<JsonObject> drives(JsonObject car, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where("breakups", "carId", car.get("id").getAsLong())) {
            LocalDateTime start = DashboardApi.start(d);
            if ((from == null || !start.isBefore(from)) && (to == null || start.isBefore(to))) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparing(DashboardApi::start));
        return out;
    }

    /** The car's points with a time in [from, to], oldest first. */
    private List<JsonObject> points(JsonObject car, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drives(car, null, to.plusSeconds(1))) {
            for (JsonObject p : points(d)) {
                LocalDateTime at = Store.parse(str(p, "timestamp"));
                if (!at.isBefore(from) && !at.isAfter(to)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** One drive sampled every 10 s, its end included. */
    static List<JsonObject> points(JsonObject d) {
        LocalDateTime start = DashboardApi.start(d);
        long seconds = (long) DashboardApi.driveSeconds(d);
        double speed = DashboardApi.round(DashboardApi.avgSpeed(d), 1);
        List<JsonObject> out = new ArrayList<>();
        for (long t = 0; t <= seconds; t = t == seconds ? t + 1 : Math.min(seconds, t + POINT_SECONDS)) {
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
        return out;
    }

    /** The caller's car named by that path parameter. */
    private JsonObject ownCar(BackendServer.Call c, String param) {
        JsonObject car = c.param(param) == null ? null : store.find("cars", c.id(param));
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Car " + c.param(param) + " not found");
        }
        return car;
    }

    /** The caller's trip named by {tripId}. */
    private JsonObject ownTrip(BackendServer.Call c) {
        JsonObject trip = store.find("trips", c.id("tripId"));
        JsonObject car = trip == null ? null : store.find("cars", trip.get("carId").getAsLong());
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Trip " + c.param("tripId") + " not found");
        }
        return trip;
    }
}
