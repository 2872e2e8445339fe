// Stand-in for the app's REST server: the car's data logs and their files, the PID reading history, and the reports (list, generate, delete, view).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Log and report routes. A data log ("carLogs") and a report ("reports") cover a period of one car;
 * a log's rows are the car's PID readings ("pids") taken in it, a report's figures its drives
 * ("breakups"). Their files are served without a login, as the download manager and the web view
 * fetch them, at addresses the lists give.
 */
class ReportsApi {

    private final Store store;
    private BackendServer server;

    ReportsApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        server = s;
        s.route("GET", "/cars/log/{carId}/{page}/{size}", AUTH, this::logs);
        s.route("POST", "/cars/log/{carId}/{from}/{to}", AUTH, this::generateLog);
        s.route("DELETE", "/cars/log/{id}", AUTH, c -> delete(c, "carLogs", "Log"));
        s.route("GET", "/cars/log/file/{id}", OPEN, this::logFile);
        s.route("GET", "/pids/getLogTimeHistory/{carId}/{from}/{to}/{page}/{size}", AUTH, this::readingHistory);
        s.route("GET", "/reports/{carId}/{type}/{page}/{size}", AUTH, this::reports);
        s.route("POST", "/reports", AUTH, this::generateReport);
        s.route("DELETE", "/reports/{id}", AUTH, c -> delete(c, "reports", "Report"));
        s.route("GET", "/reports/view/{id}", OPEN, this::viewReport);
    }

    /** The car's logs, newest first, with their row count, size and download address. */
    private Object logs(BackendServer.Call c) {
        long carId = AlertsApi.ownCar(store, c, "carId").get("id").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : newestFirst(store.where("carLogs", "carId", carId), "generatedOn")) {
            JsonObject o = AccountApi.copy(log, new String[]{"id", "generatedOn", "from", "to"});
            int n = readings(carId, Store.parse(str(log, "from")), Store.parse(str(log, "to"))).size();
            o.addProperty("rows", n);
            o.addProperty("size", String.format("%.1f KB", n * 0.2));
            o.addProperty("logPath", server.url() + "/cars/log/file/" + log.get("id").getAsLong());
            rows.add(o);
        }
        return AlertsApi.page(rows, c, "page", "size");
    }

    private Object generateLog(BackendServer.Call c) {
        long carId = AlertsApi.ownCar(store, c, "carId").get("id").getAsLong();
        LocalDateTime[] period = period(c.param("from"), c.param("to"));
        JsonObject log = new JsonObject();
        log.addProperty("carId", carId);
        log.addProperty("from", Store.format(period[0]));
        log.addProperty("to", Store.format(period[1]));
        log.addProperty("generatedOn", Store.format(Store.now()));
        store.add("carLogs", log);
        return ack("Log requested");
    }

    /** The log's readings, oldest first. */
    private Object logFile(BackendServer.Call c) {
        JsonObject log = store.find("carLogs", c.id("id"));
        if (log == null) {
            throw new BackendServer.Fail("Log " + c.param("id") + " not found");
        }
        List<JsonObject> rows = readings(log.get("carId").getAsLong(), Store.parse(str(log, "from")),
                Store.parse(str(log, "to")));
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The car's readings in the period, newest first, as the history screen's rows. */
    private Object readingHistory(BackendServer.Call c) {
        long carId = AlertsApi.ownCar(store, c, "carId").get("id").getAsLong();
        LocalDateTime[] period = period(c.param("from"), c.param("to"));
        return AlertsApi.page(readings(carId, period[0], period[1]), c, "page", "size");
    }

    /** The car's reports of that type, newest first, each with the address that shows it. */
    private Object reports(BackendServer.Call c) {
        long carId = AlertsApi.ownCar(store, c, "carId").get("id").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(store.where("reports", "carId", carId), "generatedOn")) {
            if (c.param("type").equalsIgnoreCase(str(r, "type"))) {
                JsonObject o = AccountApi.copy(r, new String[]{"id", "from", "to", "generatedOn"});
                o.addProperty("logPath", server.url() + "/reports/view/" + r.get("id").getAsLong());
                rows.add(o);
            }
        }
        return AlertsApi.page(rows, c, "page", "size");
    }

    /** {"vehicleId","type","from","to"}: a report of the caller's car over a past period. */
    private Object generateReport(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("vehicleId", str(req, "vehicleId"));
        long carId = AlertsApi.ownCar(store, c, "vehicleId").get("id").getAsLong();
        String type = str(req, "type");
        if (type == null || type.isEmpty()) {
            throw new BackendServer.Fail("Report type is required");
        }
        if (str(req, "from") == null || str(req, "to") == null) {
            throw new BackendServer.Fail("Report period is required");
        }
        LocalDateTime[] period = period(str(req, "from"), str(req, "to"));
        JsonObject report = new JsonObject();
        report.addProperty("carId", carId);
        report.addProperty("type", type);
        report.addProperty("from", Store.format(period[0]));
        report.addProperty("to", Store.format(period[1]));
        report.addProperty("generatedOn", Store.format(Store.now()));
        store.add("reports", report);
        return ack("Report generated");
    }

    /** The report's figures: drives, km, hours and the car's name over its period. */
    private Object viewReport(BackendServer.Call c) {
        JsonObject report = store.find("reports", c.id("id"));
        if (report == null) {
            throw new BackendServer.Fail("Report " + c.param("id") + " not found");
        }
        LocalDateTime from = Store.parse(str(report, "from"));
        LocalDateTime to = Store.parse(str(report, "to"));
        int drives = 0;
        double km = 0;
        double seconds = 0;
        for (JsonObject d : store.where("breakups", "carId", report.get("carId").getAsLong())) {
            LocalDateTime start = DashboardApi.start(d);
            if (!start.isBefore(from) && !start.isAfter(to)) {
                drives++;
                km += num(d, "distanceKm");
                seconds += DashboardApi.driveSeconds(d);
            }
        }
        JsonObject o = AccountApi.copy(report, new String[]{"id", "type", "from", "to", "generatedOn"});
        o.addProperty("car", str(store.find("cars", report.get("carId").getAsLong()), "nickName"));
        o.addProperty("drives", drives);
        o.addProperty("distanceKm", DashboardApi.round(km, 1));
        o.addProperty("hours", DashboardApi.round(seconds / 3600, 2));
        return o;
    }

    /** Deletes the record of that id when its car is the caller's. */
    private Object delete(BackendServer.Call c, String collection, String what) {
        JsonObject record = store.find(collection, c.id("id"));
        if (record == null) {
            throw new BackendServer.Fail(what + " " + c.param("id") + " not found");
        }
        c.params.put("carId", record.get("carId").getAsString());
        AlertsApi.ownCar(store, c, "carId");
        store.list(collection).remove(record);
        return ack(what + " deleted");
    }

    /** The car's readings taken in [from, to], newest first, as history rows. */
    private List<JsonObject> readings(long carId, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : newestFirst(store.where("pids", "carId", carId), "itsTimeStamp")) {
            LocalDateTime at = Store.parse(str(p, "itsTimeStamp"));
            if (!at.isBefore(from) && !at.isAfter(to)) {
                JsonObject o = AccountApi.copy(p, new String[]{"speed", "rpm", "engineLoad", "engineCoolantTemp",
                        "fuelLevelInput", "kilometerDriven"});
                o.addProperty("mafAirflowRate", num(p, "MAFAirFlowRate"));
                o.addProperty("logTime", str(p, "itsTimeStamp"));
                out.add(o);
            }
        }
        return out;
    }

    /** A period of two times, the first not after the second, neither in the future. */
    private static LocalDateTime[] period(String from, String to) {
        LocalDateTime[] p = new LocalDateTime[2];
        try {
            p[0] = Store.parse(from);
            p[1] = Store.parse(to);
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("Invalid date: " + from + " - " + to);
        }
        if (p[0].isAfter(p[1])) {
            throw new BackendServer.Fail("The start date must not be after the end date");
        }
        if (p[0].isAfter(Store.now())) {
            throw new BackendServer.Fail("The period must not start in the future");
        }
        return p;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String timeKey) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((JsonObject r) -> str(r, timeKey)).reversed());
        return out;
    }
}
