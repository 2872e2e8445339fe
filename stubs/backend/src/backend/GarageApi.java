// Stand-in for the app's REST server: workshops by city, linking a car to a workshop, the car's bills and their payment page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.CarsApi.ownCar;
import static backend.Store.str;

/**
 * Garage routes. Workshops ("workshops") have a city; a car linked to one keeps its id in
 * "workshopId". Bills ("bills") belong to a car and the workshop that raised them; the car's bills
 * listed are those of the workshop it is linked to. A bill not yet paid gets a payment page on this
 * server, which shows what is to be paid; nothing is charged.
 */
class GarageApi {

    private final Store store;
    private BackendServer server;

    GarageApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        server = s;
        s.route("GET", "/workshops/get/cityList", AUTH, this::cities);
        s.route("GET", "/workshops/list/byCityName/{city}/{pageSize}/{pageNo}", AUTH, this::workshops);
        s.route("POST", "/cariqusers/associateWorkshop", AUTH, this::associate);
        s.route("GET", "/cariqusers/getWorkshop/{id}", AUTH, this::workshop);
        s.route("GET", "/bill/listAll/carUser/car/{carId}/{pageNo}/{pageSize}", AUTH, this::bills);
        s.route("GET", "/bill/paymentURL/{id}", AUTH, this::paymentUrl);
        s.route("GET", "/bill/payment/page/{id}", OPEN, this::paymentPage);
    }

    private Object cities(BackendServer.Call c) {
        TreeSet<String> cities = new TreeSet<>();
        for (JsonElement e : store.list("workshops")) {
            cities.add(str(e.getAsJsonObject(), "city"));
        }
        JsonArray out = new JsonArray();
        for (String city : cities) {
            out.add(city);
        }
        return out;
    }

    /** A page (from 1) of the city's workshops by name. */
    private Object workshops(BackendServer.Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("workshops")) {
            if (c.param("city").equalsIgnoreCase(str(e.getAsJsonObject(), "city"))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject w) -> str(w, "workshopName")));
        return AlertsApi.page(all, c, "pageNo", "pageSize", w -> {
            JsonObject o = new JsonObject();
            o.addProperty("workshopId", w.get("id").getAsString());
            o.addProperty("workshopName", str(w, "workshopName"));
            return o;
        });
    }

    /** {carId, workshopId}: links the caller's car to the workshop. */
    private Object associate(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("carId", str(req, "carId"));
        JsonObject car = ownCar(store, c, "carId");
        JsonObject workshop = req.has("workshopId") ? store.find("workshops", req.get("workshopId").getAsLong()) : null;
        if (workshop == null) {
            throw new BackendServer.Fail("Please select a garage");
        }
        car.addProperty("workshopId", workshop.get("id").getAsLong());
        return ack(str(car, "nickName") + " is now linked to " + str(workshop, "workshopName") + ".");
    }

    private Object workshop(BackendServer.Call c) {
        JsonObject w = store.find("workshops", c.id("id"));
        if (w == null) {
            throw new BackendServer.Fail("Garage " + c.param("id") + " not found");
        }
        return AccountApi.copy(w, new String[]{"workshopName", "address", "area", "telephoneNumber"});
    }

    /** A page (from 1) of the car's bills from its linked workshop, newest first. */
    private Object bills(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "carId");
        long workshopId = car.has("workshopId") ? car.get("workshopId").getAsLong() : 0;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : store.where("bills", "carId", car.get("id").getAsLong())) {
            if (b.get("workshopId").getAsLong() == workshopId) {
                all.add(b);
            }
        }
        all.sort(Comparator.comparing((JsonObject b) -> str(b, "billDate")).reversed());
        return AlertsApi.page(all, c, "pageNo", "pageSize", GarageApi::bill);
    }

    /** The payment page of a bill not yet paid, else the reason there is none. */
    private Object paymentUrl(BackendServer.Call c) {
        JsonObject b = ownBill(c);
        JsonObject out = new JsonObject();
        if ("PAID".equals(str(b, "status"))) {
            out.addProperty("failureMessage", "Bill " + b.get("id").getAsLong() + " is already paid.");
        } else {
            out.addProperty("data", server.url() + "/bill/payment/page/" + b.get("id").getAsLong());
        }
        return out;
    }

    /** Opened by the app's web view, which sends no credentials: the bill's id is the key. */
    private Object paymentPage(BackendServer.Call c) {
        JsonObject b = store.find("bills", c.id("id"));
        if (b == null) {
            throw new BackendServer.Fail("Bill " + c.param("id") + " not found");
        }
        JsonObject w = store.find("workshops", b.get("workshopId").getAsLong());
        JsonObject out = bill(b);
        out.addProperty("payee", str(w, "workshopName"));
        out.addProperty("message", "PAID".equals(str(b, "status")) ? "This bill is already paid."
                : "Pay " + b.get("amount").getAsLong() + " to " + str(w, "workshopName") + ".");
        return out;
    }

    private JsonObject ownBill(BackendServer.Call c) {
        JsonObject b = store.find("bills", c.id("id"));
        if (b != null) {
            for (JsonObject car : CarsApi.userCars(store, c.user)) {
                if (car.get("id").getAsLong() == b.get("carId").getAsLong()) {
                    return b;
                }
            }
        }
        throw new BackendServer.Fail("Bill " + c.param("id") + " not found");
    }

    private static JsonObject bill(JsonObject b) {
        JsonObject o = AccountApi.copy(b, new String[]{"billDate", "amount", "status", "contentType"});
        o.addProperty("billId", b.get("id").getAsLong());
        return o;
    }
}
