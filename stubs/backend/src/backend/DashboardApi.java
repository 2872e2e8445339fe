// Stand-in for the app's REST server: dashboard figures, car list and switch, car details, fuel, errors and alerts, computed from the stored drives.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Dashboard routes. Figures come from the car's "breakups" (drives: start and end time, distance,
 * speeds, idle, fast and wrong-gear seconds, litres used), its "errorCodes" and "alerts", and the
 * car record (voltage, fuel level, service plan, last sync). A car must belong to the caller.
 */
class DashboardApi {

    private static final String[] ABOUT_CAR = {"id", "nickName", "registrationNumber", "make", "makeId", "model",
            "modelId", "itsYear", "fuelType", "kmCovered", "purchaseDate", "deviceSerial", "deviceNumber", "userId",
            "imageUrl", "registerOn", "status", "serviceId", "workshopId", "vin", "additionalInfo", "onlineDate",
            "insuranceDate", "insuranceExpireDate", "pucDate", "pucExpireDate", "hotLine", "roadSide"};

    private final Store store;

    DashboardApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/cars/getHighestDistanceTravelledInADay/{id}", AUTH, this::highestDistance);
        s.route("GET", "/cars/getLongestTimeTravelled/{id}", AUTH, this::longestTime);
        s.route("GET", "/cars/getAvgDailyCommuteAndPercentile/{id}", AUTH, c -> percentile(c, "avgCommute", this::dailyCommute));
        s.route("GET", "/cars/getAvgSpeedAndPercentile/{id}", AUTH, c -> percentile(c, "avgSpeed", this::averageSpeed));
        s.route("GET", "/cars/getAvgEngineLoadAndPercentile/{id}", AUTH, c -> percentile(c, "avgEngineLoad", this::engineLoad));
        s.route("GET", "/servicehistories/nextServiceDue/{id}", AUTH, this::nextServiceDue);
        s.route("GET", "/cars/getTravelTimePerDay/{id}/{from}/{to}", AUTH, this::travelTimePerDay);
        s.route("GET", "/cars/getDistanceCovered/{id}/{from}/{to}", AUTH, this::distanceCovered);
        s.route("GET", "/cars/getErrorCount/{id}/{to}", AUTH, this::errorCount);
        s.route("GET", "/cars/dashboard/carSpeedDetails/{from}/{to}/{id}", AUTH, this::speedDetails);
        s.route("GET", "/cars/getTravelTimeToday/{id}", AUTH, this::travelToday);
        s.route("GET", "/pids/carHealthDetail/{id}", AUTH, this::health);
        s.route("GET", "/cars/getErrorCodes/{id}", AUTH, this::errorCodes);
        s.route("GET", "/errorcodes/detail/{id}", AUTH, this::errorDetails);
        s.route("GET", "/cars/dashboard/carLastLocationDetails/{id}", AUTH, this::lastLocation);
        s.route("GET", "/cars/{id}/daily/economyDetails/{date}", AUTH, c -> economy(c, 1));
        s.route("GET", "/cars/{id}/weekly/economyDetails/{date}", AUTH, c -> economy(c, 7));
        s.route("GET", "/cars/{id}/overall/economyDetails", AUTH, c -> economy(c, 0));
        s.route("GET", "/activities/breakup/recent/{id}", AUTH, this::recentDrive);
        s.route("GET", "/pids/lastSyncAt/{id}", AUTH, this::lastSync);
        s.route("GET", "/cars/fuelLevel/{id}", AUTH, this::fuelLevel);
        s.route("GET", "/alerts/notSeenCount", AUTH, this::notSeenCount);
        s.route("GET", "/alerts/alertsDetail/{type}/{start}/{size}", AUTH, this::alerts);
        s.route("GET", "/alerts/alertsDetail/{type}/{carId}/{start}/{size}", AUTH, this::alerts);
        s.route("GET", "/cars/getCarList", AUTH, this::carList);
        s.route("GET", "/cars/carDropDownList", AUTH, this::carDropDown);
        s.route("PUT", "/cariqusers/changeLastLoggedInCarId", AUTH, this::changeCar);
        s.route("GET", "/cars/detail/NEW/{id}", AUTH, c -> AccountApi.carDetails(ownCar(c, "id")));
        s.route("GET", "/cars/v2/getcarDetails/{id}", AUTH, this::aboutCar);
        s.route("GET", "/cars/v3/getcarDetails/{id}", AUTH, this::aboutCar);
        s.route("GET", "/drivers/getDriverProfileToAssociatedCar/{id}", AUTH, this::driverOfCar);
    }

    /** Sums over a set of drives. */
    private static class Totals {
        double km, seconds, idle, fast, wrongGear, litres, loadSeconds, maxSpeed, maxRpm;
        final List<Double> speeds = new ArrayList<>();
        final Map<LocalDate, double[]> days = new TreeMap<>(); // day -> {km, seconds}

        Totals(List<JsonObject> drives) {
            for (JsonObject d : drives) {
                double sec = driveSeconds(d);
                km += num(d, "distanceKm");
                seconds += sec;
                idle += num(d, "idleSec");
                fast += num(d, "fastSec");
                wrongGear += num(d, "wrongGearSec");
                litres += num(d, "fuelL");
                loadSeconds += num(d, "avgEngineLoad") * sec;
                maxSpeed = Math.max(maxSpeed, num(d, "maxSpeed"));
                maxRpm = Math.max(maxRpm, num(d, "maxRpm"));
                speeds.add(avgSpeed(d));
                double[] day = days.computeIfAbsent(start(d).toLocalDate(), k -> new double[2]);
                day[0] += num(d, "distanceKm");
                day[1] += sec;
            }
        }

        double percentOfDriving(double part) {
            return seconds == 0 ? 0 : 100 * part / seconds;
        }
    }

    private Object highestDistance(BackendServer.Call c) {
        Map.Entry<LocalDate, double[]> best = bestDay(new Totals(drives(ownCar(c, "id"), null, null)), 0);
        JsonObject o = new JsonObject();
        o.addProperty("highestDistance", String.valueOf(best == null ? 0 : round(best.getValue()[0], 1)));
        o.addProperty("itsTimeStamp", best == null ? null : Store.format(best.getKey().atStartOfDay()));
        return o;
    }

    /** Hours in the car on the day with most of them. */
    private Object longestTime(BackendServer.Call c) {
        Map.Entry<LocalDate, double[]> best = bestDay(new Totals(drives(ownCar(c, "id"), null, null)), 1);
        JsonObject o = new JsonObject();
        o.addProperty("longestTimeTravelled", best == null ? 0 : round(best.getValue()[1] / 3600, 2));
        o.addProperty("itsTimeStamp", best == null ? null : Store.format(best.getKey().atStartOfDay()));
        return o;
    }

    private Double dailyCommute(JsonObject car) {
        Totals t = new Totals(drives(car, null, null));
        return t.days.isEmpty() ? null : t.km / t.days.size();
    }

    private Double averageSpeed(JsonObject car) {
        Totals t = new Totals(drives(car, null, null));
        return t.seconds == 0 ? null : t.km / (t.seconds / 3600);
    }

    private Double engineLoad(JsonObject car) {
        Totals t = new Totals(drives(car, null, null));
        return t.seconds == 0 ? null : t.loadSeconds / t.seconds;
    }

    /** The car's value and the share of cars (with drives) whose value is not above it. */
    private Object percentile(BackendServer.Call c, String key, Function<JsonObject, Double> metric) {
        Double mine = metric.apply(ownCar(c, "id"));
        int cars = 0;
        int notAbove = 0;
        for (JsonElement e : store.list("cars")) {
            Double v = metric.apply(e.getAsJsonObject());
            if (v != null) {
                cars++;
                notAbove += mine != null && v <= mine ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty(key, mine == null ? 0 : round(mine, 1));
        o.addProperty("percentile", mine == null || cars == 0 ? 0 : round(100.0 * notAbove / cars, 1));
        return o;
    }

    /** Km and days left to the next service, from the last service and the car's service plan. */
    private Object nextServiceDue(BackendServer.Call c) {
        JsonObject car = ownCar(c, "id");
        long km = Math.round(num(car, "lastServiceKm") + num(car, "serviceIntervalKm") - num(car, "kmCovered"));
        String last = str(car, "lastServiceDate");
        LocalDate due = (last == null ? Store.now().toLocalDate() : Store.parse(last).toLocalDate())
                .plusDays((long) num(car, "serviceIntervalDays"));
        JsonObject o = new JsonObject();
        o.addProperty("kmValue", String.valueOf(km));
        o.addProperty("numberOfDays", String.valueOf(Duration.between(Store.now().toLocalDate().atStartOfDay(), due.atStartOfDay()).toDays()));
        return o;
    }

    /** Hours driven on each day from the first date to the second, both included. */
    private Object travelTimePerDay(BackendServer.Call c) {
        JsonObject car = ownCar(c, "id");
        LocalDate from = Store.parse(c.param("from")).toLocalDate();
        LocalDate to = Store.parse(c.param("to")).toLocalDate();
        Totals t = new Totals(drives(car, from.atStartOfDay(), to.plusDays(1).atStartOfDay()));
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            double[] day = t.days.get(d);
            JsonObject o = new JsonObject();
            o.addProperty("hours", day == null ? 0 : round(day[1] / 3600, 2));
            o.addProperty("itsDate", Store.format(d.atStartOfDay()));
            out.add(o);
        }
        return out;
    }

    private Object distanceCovered(BackendServer.Call c) {
        Totals t = new Totals(drives(ownCar(c, "id"), Store.parse(c.param("from")), Store.parse(c.param("to"))));
        JsonObject o = new JsonObject();
        o.addProperty("distance", Math.round(t.km));
        return o;
    }

    /** Error codes logged by then and not cleared. */
    private Object errorCount(BackendServer.Call c) {
        LocalDateTime to = Store.parse(c.param("to"));
        int n = 0;
        for (JsonObject e : activeErrors(ownCar(c, "id"))) {
            n += Store.parse(str(e, "loggedOn")).isAfter(to) ? 0 : 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("errorCount", n);
        return o;
    }

    private Object speedDetails(BackendServer.Call c) {
        Totals t = new Totals(drives(ownCar(c, "id"), Store.parse(c.param("from")), Store.parse(c.param("to"))));
        JsonObject o = new JsonObject();
        o.addProperty("avgSpeed", t.seconds == 0 ? 0 : round(t.km / (t.seconds / 3600), 1));
        o.addProperty("maxSpeed", t.maxSpeed);
        o.addProperty("maxRpm", t.maxRpm);
        o.addProperty("avgEngineLoad", t.seconds == 0 ? 0 : round(t.loadSeconds / t.seconds, 1));
        o.addProperty("avgDailyCommute", t.days.isEmpty() ? 0 : round(t.km / t.days.size(), 1));
        o.addProperty("distanceTraveled", round(t.km, 1));
        return o;
    }

    private Object travelToday(BackendServer.Call c) {
        LocalDateTime today = Store.now().toLocalDate().atStartOfDay();
        Totals t = new Totals(drives(ownCar(c, "id"), today, today.plusDays(1)));
        JsonObject o = new JsonObject();
        o.addProperty("distance", round(t.km, 1));
        o.addProperty("hours", round(t.seconds / 3600, 2));
        return o;
    }

    /** Battery and fuel from the car record; the score is the car's overall economy score. */
    private Object health(BackendServer.Call c) {
        JsonObject car = ownCar(c, "id");
        double voltage = num(car, "voltage");
        JsonObject o = new JsonObject();
        o.addProperty("voltage", voltage);
        o.addProperty("fuelLevel", num(car, "fuelLevel"));
        o.addProperty("health", num(car, "health"));
        o.addProperty("carScore", economyOf(car, drives(car, null, null), null, null).get("economyScore").getAsString());
        o.addProperty("batteryStatus", voltage == 0 ? "Unknown" : voltage >= 12.2 ? "Good" : voltage >= 11.9 ? "OK" : "Bad");
        o.addProperty("healthStatus", activeErrors(car).isEmpty() ? "Good" : "Needs Attention");
        return o;
    }

    private Object errorCodes(BackendServer.Call c) {
        JsonArray codes = new JsonArray();
        for (JsonObject e : activeErrors(ownCar(c, "id"))) {
            codes.add(str(e, "code"));
        }
        JsonObject o = new JsonObject();
        o.add("errorCodes", codes);
        return o;
    }

    private Object errorDetails(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject e : activeErrors(ownCar(c, "id"))) {
            out.add(AccountApi.copy(e, new String[]{"code", "description", "meaning", "solutions"}));
        }
        return out;
    }

    /** Where the last drive ended; no drive gives no position. */
    private Object lastLocation(BackendServer.Call c) {
        JsonObject last = lastDrive(ownCar(c, "id"));
        JsonObject o = new JsonObject();
        if (last != null) {
            o.addProperty("latitude", String.valueOf(num(last, "endLat")));
            o.addProperty("longitude", String.valueOf(num(last, "endLng")));
            o.addProperty("itsTimeStamp", str(last, "endTimestamp") + ".0");
        }
        return o;
    }

    /**
     * Economy of the day (days 1) or of the 7 days ending on the date (days 7) given as
     * "yyyy-MM-dd HH:mm:ss" or NOW; days 0 is every drive of the car.
     */
    private Object economy(BackendServer.Call c, int days) {
        JsonObject car = ownCar(c, "id");
        if (days == 0) {
            return economyOf(car, drives(car, null, null), null, null);
        }
        LocalDateTime to = Store.parse(c.param("date")).toLocalDate().plusDays(1).atStartOfDay();
        LocalDateTime from = to.minusDays(days);
        return economyOf(car, drives(car, from, to), from, to);
    }

    private static JsonObject economyOf(JsonObject car, List<JsonObject> drives, LocalDateTime from, LocalDateTime to) {
        Totals t = new Totals(drives);
        double price = num(car, "fuelPrice");
        double expectedLitres = num(car, "ratedKmpl") == 0 ? t.litres : t.km / num(car, "ratedKmpl");
        double idle = t.percentOfDriving(t.idle);
        double fast = t.percentOfDriving(t.fast);
        double wrongGear = t.percentOfDriving(t.wrongGear);
        double mean = 0;
        for (double s : t.speeds) {
            mean += s / t.speeds.size();
        }
        double variance = 0;
        for (double s : t.speeds) {
            variance += (s - mean) * (s - mean) / t.speeds.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("economyScore", t.seconds == 0 ? 0 : round(Math.max(0, Math.min(100, 100 - idle - fast - wrongGear)), 1));
        o.addProperty("saving", round((expectedLitres - t.litres) * price, 2));
        o.addProperty("spentOnFuel", round(t.litres * price, 2));
        o.addProperty("idlingPercentage", round(idle, 1));
        o.addProperty("nonEconomySpeedPercentage", round(fast, 1));
        o.addProperty("wrongGearPercentage", round(wrongGear, 1));
        o.addProperty("speedVariance", round(variance, 1));
        o.addProperty("idlingPercentageIndicator", indicator(idle, 10, 20));
        o.addProperty("nonEconomySpeedPercentageIndicator", indicator(fast, 5, 15));
        o.addProperty("wrongGearPercentageIndicator", indicator(wrongGear, 5, 10));
        o.addProperty("speedVarianceIndicator", indicator(variance, 50, 150));
        o.addProperty("kmCovered", round(t.km, 1));
        if (from == null && !drives.isEmpty()) {
            from = start(drives.get(0));
            to = Store.parse(str(drives.get(drives.size() - 1), "endTimestamp")).plusSeconds(1);
        }
        o.addProperty("fromDate", from == null ? null : Store.format(from));
        o.addProperty("toDate", to == null ? null : Store.format(to.minusSeconds(1)));
        return o;
    }

    /** 0 (good) below the first limit, 1 (average) below the second, else 2 (poor). */
    private static int indicator(double value, double good, double average) {
        return value < good ? 0 : value < average ? 1 : 2;
    }

    private Object recentDrive(BackendServer.Call c) {
        JsonObject last = lastDrive(ownCar(c, "id"));
        if (last == null) {
            throw new BackendServer.Fail("No trips found for this car");
        }
        return breakup(last);
    }

    /** The car's last sync, else the end of its last drive. */
    private Object lastSync(BackendServer.Call c) {
        String at = syncTime(ownCar(c, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("itsTimeStamp", at);
        o.addProperty("deviceTimeStamp", at);
        o.addProperty("deviceLatestTimeStamp", at);
        return o;
    }

    private Object fuelLevel(BackendServer.Call c) {
        JsonObject car = ownCar(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("fuelLevel", num(car, "fuelLevel"));
        o.addProperty("itsTimeStamp", syncTime(car));
        return o;
    }

    private Object notSeenCount(BackendServer.Call c) {
        int n = 0;
        for (JsonObject a : userAlerts(c.user, null, "all")) {
            n += flag(a, "isSeen") ? 0 : 1;
        }
        return n;
    }

    /** A page (from 1) of the caller's alerts of a type ("all" for every type), newest first. */
    private Object alerts(BackendServer.Call c) {
        Long carId = c.param("carId") == null ? null : ownCar(c, "carId").get("id").getAsLong();
        List<JsonObject> all = userAlerts(c.user, carId, c.param("type"));
        return AlertsApi.page(all, c, "start", "size", a -> {
            JsonObject row = AccountApi.copy(a, new String[]{"id", "message", "logtime", "itsPid", "itsType", "itsValue",
                    "latitude", "longitude"});
            row.addProperty("isSeen", flag(a, "isSeen"));
            row.addProperty("vehicleId", a.get("carId").getAsLong());
            return row;
        });
    }

    private Object carList(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject car : userCars(c.user)) {
            out.add(AccountApi.carDetails(car));
        }
        return out;
    }

    private Object carDropDown(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject car : userCars(c.user)) {
            JsonObject o = new JsonObject();
            o.addProperty("vehicleId", car.get("id").getAsLong());
            o.addProperty("nickName", str(car, "nickName"));
            o.addProperty("image", str(car, "imageUrl"));
            o.addProperty("status", str(car, "status"));
            out.add(o);
        }
        return out;
    }

    /** {"param": carId}: the car the next login opens. */
    private Object changeCar(BackendServer.Call c) {
        c.params.put("carId", str(c.json(), "param"));
        JsonObject car = ownCar(c, "carId");
        c.user.addProperty("lastCarId", car.get("id").getAsLong());
        return ack("Current car changed to " + str(car, "nickName") + ".");
    }

    private Object aboutCar(BackendServer.Call c) {
        JsonObject car = ownCar(c, "id");
        JsonObject o = AccountApi.copy(car, ABOUT_CAR);
        if (car.has("deviceId")) {
            o.addProperty("deviceId", car.get("deviceId").getAsString());
        }
        return o;
    }

    /** The driver linked to the car, or an empty profile when none is. */
    private Object driverOfCar(BackendServer.Call c) {
        long carId = ownCar(c, "id").get("id").getAsLong();
        List<JsonObject> drivers = store.where("drivers", "carId", carId);
        return drivers.isEmpty() ? new JsonObject() : drivers.get(0);
    }

    /** The caller's active car named by that path parameter. */
    private JsonObject ownCar(BackendServer.Call c, String param) {
        JsonObject car = c.param(param) == null ? null : store.find("cars", c.id(param));
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()
                || (car.has("active") && !flag(car, "active"))) {
            throw new BackendServer.Fail("Car " + c.param(param) + " not found");
        }
        return car;
    }

    private List<JsonObject> userCars(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : store.where("cars", "userId", user.get("id").getAsLong())) {
            if (!car.has("active") || flag(car, "active")) {
                out.add(car);
            }
        }
        return out;
    }

    private List<JsonObject> userAlerts(JsonObject user, Long carId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : userCars(user)) {
            long id = car.get("id").getAsLong();
            if (carId != null && carId != id) {
                continue;
            }
            for (JsonObject a : store.where("alerts", "carId", id)) {
                if (type == null || type.equalsIgnoreCase("all") || type.equalsIgnoreCase(str(a, "itsType"))) {
                    out.add(a);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "logtime")).reversed());
        return out;
    }

    /** The car's drives starting in [from, to) (null: unbounded), oldest first. */
    private List<JsonObject> drives(JsonObject car, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where("breakups", "carId", car.get("id").getAsLong())) {
            LocalDateTime start = start(d);
            if ((from == null || !start.isBefore(from)) && (to == null || start.isBefore(to))) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparing(DashboardApi::start));
        return out;
    }

    private JsonObject lastDrive(JsonObject car) {
        List<JsonObject> all = drives(car, null, null);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private String syncTime(JsonObject car) {
        if (str(car, "lastSync") != null) {
            return str(car, "lastSync");
        }
        JsonObject last = lastDrive(car);
        return last == null ? null : str(last, "endTimestamp");
    }

    private List<JsonObject> activeErrors(JsonObject car) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.where("errorCodes", "carId", car.get("id").getAsLong())) {
            if (!flag(e, "cleared")) {
                out.add(e);
            }
        }
        return out;
    }

    /** A drive as the app's breakup model. */
    static JsonObject breakup(JsonObject d) {
        JsonObject o = AccountApi.copy(d, new String[]{"id", "startTimestamp", "endTimestamp", "startAddress",
                "endAddress", "distanceKm", "tag"});
        o.addProperty("avgSpeed", round(avgSpeed(d), 1));
        o.addProperty("driveTimeSec", Math.round(driveSeconds(d)));
        return o;
    }

    private static Map.Entry<LocalDate, double[]> bestDay(Totals t, int index) {
        Map.Entry<LocalDate, double[]> best = null;
        for (Map.Entry<LocalDate, double[]> e : t.days.entrySet()) {
            if (best == null || e.getValue()[index] > best.getValue()[index]) {
                best = e;
            }
        }
        return best;
    }

    static LocalDateTime start(JsonObject drive) {
        return Store.parse(str(drive, "startTimestamp"));
    }

    static double driveSeconds(JsonObject drive) {
        return Duration.between(start(drive), Store.parse(str(drive, "endTimestamp"))).getSeconds();
    }

    static double avgSpeed(JsonObject drive) {
        double sec = driveSeconds(drive);
        return sec == 0 ? 0 : num(drive, "distanceKm") / (sec / 3600);
    }

    static double round(double value, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(value * f) / f;
    }
}
