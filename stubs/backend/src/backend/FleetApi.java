// Stand-in for the app's REST server: the fleet calls (fleet login, the fleet, its cars and their places, drivers, asset catalogue, adding a vehicle, the admin profile).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Fleet routes. A "fleets" record names its admin user ("adminUserId") and its cars ("carIds");
 * the cars are the admin's own car records. "drivers" belong to a fleet and drive at most one of
 * its cars ("carId"), and a car has at most one driver. "assetDefs" are the vehicle types a fleet
 * can add and "assetModels" the catalogue of makes, models and variants per type. Driver dates
 * are kept as "yyyy-MM-dd HH:mm:ss".
 */
class FleetApi {

    private static final String[] DRIVER = {"id", "firstName", "lastName", "address", "contactNumber", "dateOfBirth",
            "licenseNumber", "licenseIssueDate", "licenseExpiryDate", "joiningDate", "driverImage"};
    private static final String[] DRIVER_DATES = {"dateOfBirth", "licenseIssueDate", "licenseExpiryDate", "joiningDate"};

    private final Store store;

    FleetApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("POST", "/fleetuser/authenticate", OPEN, this::authenticate);
        s.route("GET", "/fleets/fleet", AUTH, c -> fleetInfo(ownFleet(c.user)));
        s.route("GET", "/fleets/fleetCars/{fleetId}/{page}/{size}", AUTH, this::fleetCars);
        s.route("GET", "/fleets/totalCarsIntoFleet/{fleetId}", AUTH, c -> total(fleet(c).getAsJsonArray("carIds").size()));
        s.route("GET", "/fleets/carsLocation/{fleetId}", AUTH, this::carsLocation);
        s.route("POST", "/fleets/addCarDevice/{fleetId}", AUTH, this::addCar);
        s.route("GET", "/drivers/driverList/{fleetId}/{page}/{size}", AUTH, this::driverList);
        s.route("POST", "/drivers/addDriver/{fleetId}", AUTH, this::addDriver);
        s.route("PUT", "/drivers/updateDriver/{id}", AUTH, this::updateDriver);
        s.route("DELETE", "/drivers/removeDriver/{id}", AUTH, this::removeDriver);
        s.route("GET", "/drivers/getAssociatedDriver/{carId}", AUTH, this::driverOfCar);
        s.route("GET", "/drivers/getCarDetailsToAssociatedDriver/{id}", AUTH, this::carOfDriver);
        s.route("POST", "/drivers/driverCarAssociation/{force}/{fleetId}/{driverId}/{carId}", AUTH, this::associate);
        s.route("GET", "/asset/assetDefList/{page}/{size}", AUTH, this::assetTypes);
        s.route("GET", "/asset/listAllMakes/{asset}", AUTH, this::makes);
        s.route("GET", "/asset/listModels/{asset}/{make}", AUTH, this::models);
        s.route("GET", "/admin/getUserProfile", AUTH, this::profile);
        s.route("PUT", "/admin/updateUserProfile", AUTH, this::updateProfile);
    }

    /** {username, password: md5hex}: a fleet's admin gets the fleet role and the admin's credentials. */
    private Object authenticate(BackendServer.Call c) {
        JsonObject req = c.json();
        String username = str(req, "username");
        JsonObject user = username == null ? null : store.user(username);
        String password = str(req, "password");
        if (user == null || password == null || str(user, "password") == null
                || !str(user, "password").equalsIgnoreCase(password)) {
            throw new BackendServer.Fail("Invalid username or password");
        }
        ownFleet(user);
        JsonObject admin = new JsonObject();
        admin.addProperty("username", str(user, "username"));
        admin.addProperty("password", str(user, "password"));
        JsonObject out = new JsonObject();
        out.addProperty("role", "ROLE_FLEET_ADMIN");
        out.add("fleetAdmin", admin);
        return out;
    }

    /** A page (from 1) of the fleet's cars with their drivers. */
    private Object fleetCars(BackendServer.Call c) {
        List<JsonObject> cars = cars(fleet(c));
        int page = (int) Math.max(1, c.id("page"));
        int size = (int) Math.max(1, c.id("size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(cars.size(), page * size); i++) {
            out.add(carDetails(cars.get(i)));
        }
        return out;
    }

    /**
     * Each car where its last drive ended (0, 0 when it has none) with its driver and the time
     * of its last sync in epoch milliseconds (0 when it never synced).
     */
    private Object carsLocation(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject car : cars(fleet(c))) {
            JsonObject last = null;
            for (JsonObject d : store.where("breakups", "carId", car.get("id").getAsLong())) {
                if (last == null || str(d, "endTimestamp").compareTo(str(last, "endTimestamp")) > 0) {
                    last = d;
                }
            }
            String synced = str(car, "lastSync") != null ? str(car, "lastSync") : last == null ? null : str(last, "endTimestamp");
            JsonObject o = new JsonObject();
            o.addProperty("carId", car.get("id").getAsLong());
            JsonObject driver = driverOf(car);
            if (driver != null) {
                o.addProperty("firstName", str(driver, "firstName"));
                o.addProperty("lastName", str(driver, "lastName"));
                o.addProperty("contactNumber", str(driver, "contactNumber"));
            }
            o.addProperty("model", str(car, "make") + " " + str(car, "model"));
            o.addProperty("registrationNumber", str(car, "registrationNumber"));
            o.addProperty("lattitude", last == null ? 0 : num(last, "endLat"));
            o.addProperty("longitude", last == null ? 0 : num(last, "endLng"));
            o.addProperty("timeStamp", synced == null ? 0 : Store.parse(synced).toInstant(ZoneOffset.UTC).toEpochMilli());
            out.add(o);
        }
        return out;
    }

    /**
     * RegisterFleetCarRequestModel: a car of the catalogue variant itsModelId with a device id and a
     * registration number not yet registered; it becomes the admin's car in the fleet.
     */
    private Object addCar(BackendServer.Call c) {
        JsonObject fleet = fleet(c);
        JsonObject req = c.json();
        JsonObject model = store.find("assetModels", (long) num(req, "itsModelId"));
        if (model == null) {
            throw new BackendServer.Fail("Please select a valid model");
        }
        String registration = str(req, "registrationNumber");
        String device = str(req, "deviceId");
        if (registration == null || registration.trim().isEmpty() || device == null || device.trim().isEmpty()) {
            throw new BackendServer.Fail("Registration number and device id are required");
        }
        for (JsonElement e : store.list("cars")) {
            JsonObject other = e.getAsJsonObject();
            if (registration.trim().equalsIgnoreCase(str(other, "registrationNumber"))) {
                throw new BackendServer.Fail("A vehicle with registration number " + registration.trim() + " is already registered");
            }
            if (device.trim().equalsIgnoreCase(str(other, "deviceSerial"))) {
                throw new BackendServer.Fail("Device " + device.trim() + " is already in use");
            }
        }
        JsonObject car = new JsonObject();
        car.addProperty("userId", fleet.get("adminUserId").getAsLong());
        car.addProperty("nickName", str(req, "nickName"));
        car.addProperty("registrationNumber", registration.trim());
        car.addProperty("make", str(model, "make"));
        car.addProperty("model", str(model, "model"));
        car.addProperty("modelId", model.get("id").getAsLong());
        car.addProperty("itsYear", req.has("mfgYear") ? (long) num(req, "mfgYear") : (long) num(model, "itsYear"));
        car.addProperty("fuelType", str(model, "fuelType"));
        car.addProperty("assetType", str(model, "asset"));
        car.addProperty("kmCovered", (long) num(req, "kmsCovered"));
        car.addProperty("purchaseDate", Store.format(Store.parse(str(req, "purchaseDate"))));
        car.addProperty("vin", str(req, "vin"));
        car.addProperty("deviceSerial", device.trim());
        car.addProperty("deviceNumber", device.trim());
        car.addProperty("agent", "SMARTPLUG");
        car.addProperty("workshopId", 0);
        car.addProperty("serviceId", 0);
        car.addProperty("status", "Active");
        car.addProperty("registerOn", Store.format(Store.now()));
        store.add("cars", car);
        fleet.getAsJsonArray("carIds").add(car.get("id").getAsLong());
        JsonObject out = ack("Vehicle " + registration.trim() + " added to " + str(fleet, "name") + ".");
        out.addProperty("id", car.get("id").getAsString());
        return out;
    }

    /** A page (from 1) of the fleet's drivers by name. */
    private Object driverList(BackendServer.Call c) {
        List<JsonObject> drivers = store.where("drivers", "fleetId", fleet(c).get("id").getAsLong());
        drivers.sort(Comparator.comparing((JsonObject d) -> str(d, "firstName") + " " + str(d, "lastName")));
        int page = (int) Math.max(1, c.id("page"));
        int size = (int) Math.max(1, c.id("size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(drivers.size(), page * size); i++) {
            out.add(AccountApi.copy(drivers.get(i), DRIVER));
        }
        return out;
    }

    private Object addDriver(BackendServer.Call c) {
        JsonObject fleet = fleet(c);
        JsonObject driver = new JsonObject();
        driver.addProperty("fleetId", fleet.get("id").getAsLong());
        setDriver(driver, c.json());
        store.add("drivers", driver);
        JsonObject out = ack("Driver " + str(driver, "firstName") + " " + str(driver, "lastName") + " added.");
        out.addProperty("id", driver.get("id").getAsString());
        return out;
    }

    private Object updateDriver(BackendServer.Call c) {
        JsonObject driver = ownDriver(c, "id");
        setDriver(driver, c.json());
        JsonObject out = ack("Driver " + str(driver, "firstName") + " " + str(driver, "lastName") + " updated.");
        out.addProperty("id", driver.get("id").getAsString());
        return out;
    }

    private Object removeDriver(BackendServer.Call c) {
        JsonObject driver = ownDriver(c, "id");
        store.list("drivers").remove(driver);
        JsonObject out = ack("Driver " + str(driver, "firstName") + " " + str(driver, "lastName") + " removed.");
        out.addProperty("id", driver.get("id").getAsString());
        return out;
    }

    /** The driver of the car, or an empty profile when it has none. */
    private Object driverOfCar(BackendServer.Call c) {
        JsonObject car = fleetCar(c.user, c.id("carId"));
        JsonObject driver = driverOf(car);
        return driver == null ? new JsonObject() : AccountApi.copy(driver, DRIVER);
    }

    /** The car the driver drives, or an empty car when none. */
    private Object carOfDriver(BackendServer.Call c) {
        JsonObject driver = ownDriver(c, "id");
        if (!driver.has("carId")) {
            return new JsonObject();
        }
        return carDetails(store.find("cars", driver.get("carId").getAsLong()));
    }

    /**
     * Links the driver to the car. When the car has another driver or the driver another car, only
     * force (true) moves them; the pair the link replaces is undone.
     */
    private Object associate(BackendServer.Call c) {
        JsonObject fleet = fleet(c);
        JsonObject driver = ownDriver(c, "driverId");
        JsonObject car = fleetCar(c.user, c.id("carId"));
        long carId = car.get("id").getAsLong();
        JsonObject current = driverOf(car);
        boolean linked = current != null && current == driver;
        boolean taken = (current != null && current != driver) || (driver.has("carId") && driver.get("carId").getAsLong() != carId);
        if (linked) {
            return withId(ack("The driver already drives this vehicle."), driver);
        }
        if (taken && !Boolean.parseBoolean(c.param("force"))) {
            throw new BackendServer.Fail("The driver or the vehicle is already associated");
        }
        if (current != null) {
            current.remove("carId");
        }
        driver.addProperty("carId", carId);
        return withId(ack(str(driver, "firstName") + " " + str(driver, "lastName") + " now drives "
                + str(car, "registrationNumber") + " of " + str(fleet, "name") + "."), driver);
    }

    /** A page (from 1) of the vehicle types. */
    private Object assetTypes(BackendServer.Call c) {
        JsonArray all = store.list("assetDefs");
        int page = (int) Math.max(1, c.id("page"));
        int size = (int) Math.max(1, c.id("size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(all.get(i).getAsJsonObject(), "name"));
            out.add(o);
        }
        return out;
    }

    /** The makes of the catalogue for a vehicle type, each with its first model's id as makeId. */
    private Object makes(BackendServer.Call c) {
        Map<String, Long> makes = new LinkedHashMap<>();
        for (JsonObject m : catalogue(c.param("asset"), null)) {
            makes.putIfAbsent(str(m, "make"), (long) num(m, "makeId"));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Long> make : makes.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("carMake", make.getKey());
            o.addProperty("makeId", make.getValue());
            out.add(o);
        }
        return out;
    }

    /** Every model variant of that make for the vehicle type. */
    private Object models(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : catalogue(c.param("asset"), c.param("make"))) {
            JsonObject o = AccountApi.copy(m, new String[]{"id", "itsYear", "fuelType", "variant"});
            o.addProperty("carModel", str(m, "model"));
            out.add(o);
        }
        return out;
    }

    private Object profile(BackendServer.Call c) {
        ownFleet(c.user);
        JsonObject o = new JsonObject();
        o.addProperty("userName", str(c.user, "username"));
        for (String key : new String[]{"firstName", "lastName", "email", "cellNumber"}) {
            o.addProperty(key, str(c.user, key));
        }
        return o;
    }

    /** Takes the names and the mobile number; the user name and email stay. */
    private Object updateProfile(BackendServer.Call c) {
        ownFleet(c.user);
        JsonObject req = c.json();
        for (String key : new String[]{"firstName", "lastName"}) {
            String value = str(req, key);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.Fail("Please enter the " + key);
            }
            c.user.addProperty(key, value.trim());
        }
        c.user.addProperty("cellNumber", str(req, "cellNumber") == null ? "" : str(req, "cellNumber").trim());
        JsonObject out = ack("Your profile has been updated.");
        out.addProperty("id", c.user.get("id").getAsString());
        return out;
    }

    /** Checks a driver form and copies it into the record; dates may come with or without a time. */
    private static void setDriver(JsonObject driver, JsonObject req) {
        for (String key : new String[]{"firstName", "lastName", "contactNumber", "licenseNumber"}) {
            String value = str(req, key);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.Fail("Please enter the driver's " + key);
            }
            driver.addProperty(key, value.trim());
        }
        driver.addProperty("address", str(req, "address") == null ? "" : str(req, "address").trim());
        for (String key : DRIVER_DATES) {
            String value = str(req, key);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.Fail("Please enter the driver's " + key);
            }
            driver.addProperty(key, Store.format(Store.parse(value)));
        }
        if (str(driver, "licenseExpiryDate").compareTo(str(driver, "licenseIssueDate")) <= 0) {
            throw new BackendServer.Fail("The licence must expire after its issue date");
        }
    }

    /** The caller's fleet, the one it administers. */
    private JsonObject ownFleet(JsonObject user) {
        for (JsonObject f : store.where("fleets", "adminUserId", user.get("id").getAsLong())) {
            return f;
        }
        throw new BackendServer.Fail("You are not the admin of a fleet");
    }

    private static JsonObject fleetInfo(JsonObject fleet) {
        return AccountApi.copy(fleet, new String[]{"id", "name", "city", "fleetLogo"});
    }

    /** The fleet named by {fleetId}, which must be the caller's. */
    private JsonObject fleet(BackendServer.Call c) {
        JsonObject fleet = ownFleet(c.user);
        if (c.param("fleetId") != null && c.id("fleetId") != fleet.get("id").getAsLong()) {
            throw new BackendServer.Fail("Fleet " + c.param("fleetId") + " not found");
        }
        return fleet;
    }

    private List<JsonObject> cars(JsonObject fleet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : fleet.getAsJsonArray("carIds")) {
            JsonObject car = store.find("cars", id.getAsLong());
            if (car != null && (!car.has("active") || Store.flag(car, "active"))) {
                out.add(car);
            }
        }
        return out;
    }

    private JsonObject fleetCar(JsonObject user, long carId) {
        for (JsonObject car : cars(ownFleet(user))) {
            if (car.get("id").getAsLong() == carId) {
                return car;
            }
        }
        throw new BackendServer.Fail("Vehicle " + carId + " not found in your fleet");
    }

    private JsonObject ownDriver(BackendServer.Call c, String param) {
        JsonObject driver = store.find("drivers", c.id(param));
        if (driver == null || driver.get("fleetId").getAsLong() != ownFleet(c.user).get("id").getAsLong()) {
            throw new BackendServer.Fail("Driver " + c.param(param) + " not found");
        }
        return driver;
    }

    private JsonObject driverOf(JsonObject car) {
        List<JsonObject> drivers = store.where("drivers", "carId", car.get("id").getAsLong());
        return drivers.isEmpty() ? null : drivers.get(0);
    }

    private JsonObject carDetails(JsonObject car) {
        JsonObject o = AccountApi.copy(car, new String[]{"id", "nickName", "registrationNumber", "make", "model",
                "fuelType", "deviceNumber", "imageUrl", "workshopId"});
        JsonObject driver = driverOf(car);
        if (driver != null) {
            o.addProperty("driverFirstName", str(driver, "firstName"));
            o.addProperty("driverLastName", str(driver, "lastName"));
        }
        return o;
    }

    private List<JsonObject> catalogue(String asset, String make) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("assetModels")) {
            JsonObject m = e.getAsJsonObject();
            if (asset.equalsIgnoreCase(str(m, "asset")) && (make == null || make.equalsIgnoreCase(str(m, "make")))) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject total(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("total", n);
        return o;
    }

    private static JsonObject withId(JsonObject ack, JsonObject record) {
        ack.addProperty("id", record.get("id").getAsString());
        return ack;
    }
}
