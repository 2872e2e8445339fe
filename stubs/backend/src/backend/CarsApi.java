// Stand-in for the app's REST server: the car catalogue, car registration, update, removal and photo, odometer logs and service history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Car routes. Makes and models come from "carMakes" and "carModels"; a car registered or updated
 * takes its make, model, fuel type and year from the model record it names. Odometer logs
 * ("odometerRecords") and service records ("serviceHistories") belong to a car; a new odometer log
 * or service record moves the car's reading and service plan forward. Uploaded pictures are kept
 * as blobs "car/ID" and "odometerRecord/ID".
 */
class CarsApi {

    private final Store store;
    private BackendServer server;

    CarsApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        server = s;
        s.route("GET", "/carmakes/listAllMakes", AUTH, this::makes);
        s.route("GET", "/carmodels/listMakesModelinDetail/{makeId}", AUTH, this::models);
        s.route("POST", "/cars/register/NEW", AUTH, this::register);
        s.route("PUT", "/cars/v2/updateCar/{id}", AUTH, this::update);
        s.route("DELETE", "/cars/deactivateCar/{id}", AUTH, this::deactivate);
        s.route("POST", "/images/upload/car/{id}", AUTH, this::carImage);
        s.route("GET", "/cars/getOdometerReading/{id}", AUTH, c -> (long) num(ownCar(store, c, "id"), "kmCovered"));
        s.route("GET", "/odometerRecord/enlist/{id}", AUTH, this::odometerLogs);
        s.route("POST", "/odometerRecord", AUTH, this::addOdometerLog);
        s.route("POST", "/odometerRecord/upload/OdometerImage/{id}", AUTH, this::odometerImage);
        s.route("DELETE", "/odometerRecord/{id}", AUTH, this::deleteOdometerLog);
        s.route("GET", "/servicehistories/getServices/V2/{id}", AUTH, this::services);
        s.route("POST", "/servicehistories/addVehicleService/V2/{id}", AUTH, this::addService);
    }

    private Object makes(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("carMakes")) {
            JsonObject o = new JsonObject();
            o.addProperty("makeId", e.getAsJsonObject().get("id").getAsLong());
            o.addProperty("carMake", str(e.getAsJsonObject(), "carMake"));
            out.add(o);
        }
        return out;
    }

    /** Every model and variant of the make; an unknown make is refused. */
    private Object models(BackendServer.Call c) {
        long makeId = c.id("makeId");
        if (store.find("carMakes", makeId) == null) {
            throw new BackendServer.Fail("Unknown make " + makeId);
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : store.where("carModels", "makeId", makeId)) {
            JsonObject o = m.deepCopy();
            o.remove("makeId");
            out.add(o);
        }
        return out;
    }

    /**
     * {registrationNumber, nickName, kmsCovered, itsModelId, purchaseDate, additionalInfo}: a new
     * car of the caller, without a device, which becomes the car the next login opens.
     */
    private Object register(BackendServer.Call c) {
        JsonObject req = c.json();
        String registration = required(req, "registrationNumber", "Please enter the registration number").toUpperCase();
        for (JsonElement e : store.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            if ((!car.has("active") || flag(car, "active")) && registration.equalsIgnoreCase(str(car, "registrationNumber"))) {
                throw new BackendServer.Fail("A car with registration number " + registration + " is already registered");
            }
        }
        JsonObject car = new JsonObject();
        car.addProperty("userId", c.user.get("id").getAsLong());
        car.addProperty("registrationNumber", registration);
        car.addProperty("nickName", required(req, "nickName", "Please enter a nick name"));
        setModel(car, req);
        car.addProperty("kmCovered", (long) num(req, "kmsCovered"));
        car.addProperty("purchaseDate", date(required(req, "purchaseDate", "Please enter the purchase date")));
        car.addProperty("vin", "");
        car.addProperty("imageUrl", "");
        car.addProperty("registerOn", Store.format(Store.now()));
        car.addProperty("deviceSerial", "");
        car.addProperty("deviceNumber", "");
        car.addProperty("agent", "ANDROIDAPP");
        car.addProperty("workshopId", 0);
        car.addProperty("serviceId", 0);
        car.addProperty("status", "DISCONNECTED");
        store.add("cars", car);
        c.user.addProperty("lastCarId", car.get("id").getAsLong());
        JsonObject out = ack("Car " + str(car, "nickName") + " registered successfully.");
        out.addProperty("id", car.get("id").getAsString());
        return out;
    }

    /** Changes what the body sends; a field sent as null stays as it was. */
    private Object update(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        JsonObject req = c.json();
        String registration = str(req, "registrationNumber");
        if (registration != null) {
            if (registration.trim().isEmpty()) {
                throw new BackendServer.Fail("Please enter the registration number");
            }
            car.addProperty("registrationNumber", registration.trim().toUpperCase());
        }
        for (String key : new String[]{"nickName", "vin", "additionalInfo"}) {
            if (str(req, key) != null) {
                car.addProperty(key, str(req, key).trim());
            }
        }
        for (String key : new String[]{"purchaseDate", "insuranceDate", "insuranceExpireDate", "pucExpireDate"}) {
            if (str(req, key) != null) {
                car.addProperty(key, date(str(req, key)));
            }
        }
        if (req.has("itsModelId") && !req.get("itsModelId").isJsonNull()) {
            setModel(car, req);
        }
        if (req.has("kmCovered") && !req.get("kmCovered").isJsonNull()) {
            car.addProperty("kmCovered", (long) num(req, "kmCovered"));
        }
        return ack("Car details updated successfully.");
    }

    /** Takes the car off the caller's list; the last car cannot go. */
    private Object deactivate(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        List<JsonObject> cars = userCars(store, c.user);
        if (cars.size() < 2) {
            throw new BackendServer.Fail("You only have one car. You can't delete this car.");
        }
        car.addProperty("active", false);
        car.addProperty("status", "DISCONNECTED");
        if (c.user.has("lastCarId") && c.user.get("lastCarId").getAsLong() == car.get("id").getAsLong()) {
            cars.remove(car);
            c.user.addProperty("lastCarId", cars.get(0).get("id").getAsLong());
        }
        return ack("Car " + str(car, "nickName") + " removed.");
    }

    /** The multipart part "imageFile" becomes the car's picture. */
    private Object carImage(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        String url = keepImage(c, "imageFile", "car/" + car.get("id").getAsLong());
        car.addProperty("imageUrl", url);
        JsonObject out = ack("Car picture uploaded.");
        out.addProperty("imageUrl", url);
        return out;
    }

    /** The car's odometer logs, newest first. */
    private Object odometerLogs(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        List<JsonObject> logs = store.where("odometerRecords", "carId", car.get("id").getAsLong());
        logs.sort(Comparator.comparing((JsonObject o) -> str(o, "itsTimeStamp")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject log : logs) {
            JsonObject o = AccountApi.copy(log, new String[]{"id", "odometerReading", "address", "odometerImageURL",
                    "itsTimeStamp", "createdOn", "modifiedOn"});
            o.addProperty("itsCar", car.get("id").getAsLong());
            out.add(o);
        }
        return out;
    }

    /**
     * {odometerReading, address, itsCar, itsTimeStamp}: a reading below the car's last logged one
     * is refused; a higher one becomes the car's kilometres.
     */
    private Object addOdometerLog(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("itsCar", str(req, "itsCar"));
        JsonObject car = ownCar(store, c, "itsCar");
        if (!req.has("odometerReading") || req.get("odometerReading").isJsonNull() || num(req, "odometerReading") <= 0) {
            throw new BackendServer.Fail("Please enter the odometer reading");
        }
        long reading = (long) num(req, "odometerReading");
        long last = 0;
        for (JsonObject log : store.where("odometerRecords", "carId", car.get("id").getAsLong())) {
            last = Math.max(last, (long) num(log, "odometerReading"));
        }
        if (reading < last) {
            throw new BackendServer.Fail("The odometer reading cannot be less than the last reading (" + last + " km)");
        }
        String now = Store.format(Store.now());
        JsonObject log = new JsonObject();
        log.addProperty("carId", car.get("id").getAsLong());
        log.addProperty("odometerReading", reading);
        log.addProperty("address", str(req, "address"));
        log.addProperty("odometerImageURL", "");
        log.addProperty("itsTimeStamp", str(req, "itsTimeStamp") != null ? date(str(req, "itsTimeStamp")) : now);
        log.addProperty("createdOn", now);
        log.addProperty("modifiedOn", now);
        store.add("odometerRecords", log);
        if (reading > num(car, "kmCovered")) {
            car.addProperty("kmCovered", reading);
        }
        JsonObject out = ack("Odometer reading saved.");
        out.addProperty("id", log.get("id").getAsString());
        return out;
    }

    private Object odometerImage(BackendServer.Call c) {
        JsonObject log = ownRecord(c, "odometerRecords", "Odometer log");
        String url = keepImage(c, "imageFile", "odometerRecord/" + log.get("id").getAsLong());
        log.addProperty("odometerImageURL", url);
        log.addProperty("modifiedOn", Store.format(Store.now()));
        JsonObject out = ack("Odometer picture uploaded.");
        out.addProperty("imageUrl", url);
        return out;
    }

    private Object deleteOdometerLog(BackendServer.Call c) {
        JsonObject log = ownRecord(c, "odometerRecords", "Odometer log");
        store.list("odometerRecords").remove(log);
        JsonObject out = ack("Odometer log deleted.");
        out.addProperty("id", log.get("id").getAsString());
        return out;
    }

    /** The car's service records, latest first. */
    private Object services(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        List<JsonObject> records = store.where("serviceHistories", "carId", car.get("id").getAsLong());
        records.sort(Comparator.comparing((JsonObject o) -> str(o, "serviceOnDate")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            out.add(AccountApi.copy(r, new String[]{"id", "serviceType", "distanceInKm", "serviceOnDate", "additionalInfo"}));
        }
        return out;
    }

    /**
     * {serviceType, distanceInKm, serviceOnDate, additionalInfo}: a service in the future or at a
     * reading above the car's kilometres is refused; the latest service sets the car's next due.
     */
    private Object addService(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        JsonObject req = c.json();
        long km;
        try {
            km = Long.parseLong(required(req, "distanceInKm", "Please enter the odometer reading"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("The odometer reading must be a whole number of kilometres");
        }
        String on = date(required(req, "serviceOnDate", "Please enter the service date"));
        if (Store.parse(on).isAfter(Store.now())) {
            throw new BackendServer.Fail("The service date cannot be in the future");
        }
        if (km > num(car, "kmCovered")) {
            throw new BackendServer.Fail("The odometer reading cannot be more than the car's " + (long) num(car, "kmCovered") + " km");
        }
        JsonObject record = new JsonObject();
        record.addProperty("carId", car.get("id").getAsLong());
        record.addProperty("serviceType", required(req, "serviceType", "Please select the service type"));
        record.addProperty("distanceInKm", km);
        record.addProperty("serviceOnDate", on);
        record.addProperty("additionalInfo", str(req, "additionalInfo"));
        store.add("serviceHistories", record);
        if (str(car, "lastServiceDate") == null || !Store.parse(on).isBefore(Store.parse(str(car, "lastServiceDate")))) {
            car.addProperty("lastServiceDate", on);
            car.addProperty("lastServiceKm", km);
        }
        return ack("Service added successfully.");
    }

    /** Make, model, variant, fuel type and year from the model record "itsModelId" names. */
    private void setModel(JsonObject car, JsonObject req) {
        JsonObject model = req.has("itsModelId") && !req.get("itsModelId").isJsonNull()
                ? store.find("carModels", req.get("itsModelId").getAsLong()) : null;
        if (model == null) {
            throw new BackendServer.Fail("Please select a valid model");
        }
        JsonObject make = store.find("carMakes", model.get("makeId").getAsLong());
        String[] typed = String.valueOf(str(req, "additionalInfo")).split(",", -1);
        boolean other = "Other".equalsIgnoreCase(str(make, "carMake")) && typed.length == 3;
        car.addProperty("makeId", make.get("id").getAsLong());
        car.addProperty("make", other ? typed[0] : str(make, "carMake"));
        car.addProperty("modelId", model.get("id").getAsLong());
        car.addProperty("model", other ? typed[1] : str(model, "carModel"));
        car.addProperty("variant", other ? typed[2] : str(model, "variant"));
        car.addProperty("fuelType", str(model, "fuelType"));
        car.add("itsYear", model.get("itsYear"));
        car.addProperty("additionalInfo", str(req, "additionalInfo") == null ? "" : str(req, "additionalInfo"));
    }

    /** Keeps the multipart part as a blob and answers the address the picture is known by. */
    private String keepImage(BackendServer.Call c, String part, String key) {
        BackendServer.Part file = c.part(part);
        if (file == null || file.bytes.length == 0) {
            throw new BackendServer.Fail("No file was sent");
        }
        store.putBlob(key, file.bytes);
        return server.url() + "/images/" + key + "?v=" + System.currentTimeMillis();
    }

    /** A record of the collection, by the path's "id", that belongs to one of the caller's cars. */
    private JsonObject ownRecord(BackendServer.Call c, String collection, String what) {
        JsonObject record = store.find(collection, c.id("id"));
        if (record != null) {
            for (JsonObject car : userCars(store, c.user)) {
                if (car.get("id").getAsLong() == record.get("carId").getAsLong()) {
                    return record;
                }
            }
        }
        throw new BackendServer.Fail(what + " " + c.param("id") + " not found");
    }

    /** The caller's active car named by that path parameter. */
    static JsonObject ownCar(Store store, BackendServer.Call c, String param) {
        JsonObject car = null;
        try {
            car = c.param(param) == null ? null : store.find("cars", c.id(param));
        } catch (BackendServer.Fail e) {
            // not a number: no such car
        }
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()
                || (car.has("active") && !flag(car, "active"))) {
            throw new BackendServer.Fail("Car " + c.param(param) + " not found");
        }
        return car;
    }

    static List<JsonObject> userCars(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : store.where("cars", "userId", user.get("id").getAsLong())) {
            if (!car.has("active") || flag(car, "active")) {
                out.add(car);
            }
        }
        return out;
    }

    static String required(JsonObject req, String key, String message) {
        String value = str(req, key);
        if (value == null || value.trim().isEmpty()) {
            throw new BackendServer.Fail(message);
        }
        return value.trim();
    }

    /** "yyyy-MM-dd" (unpadded parts allowed) or "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd HH:mm:ss". */
    static String date(String text) {
        String t = text.trim();
        String[] parts = t.split(" ")[0].split("-");
        try {
            String day = String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]));
            return Store.format(Store.parse(t.contains(" ") ? day + t.substring(t.indexOf(' ')) : day));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("Invalid date: " + text);
        }
    }
}
