// Stand-in for the app's REST server: the user's profile and photo, countries, states and cities, the app settings (unit, time zone, tracking) and the user's devices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Profile routes. Places come from "countries", "states" (by countryId) and "cities" (by stateId);
 * the user record keeps the chosen ids and names. An uploaded photo is kept as the blob
 * "user/&lt;id&gt;" and the user's imageUrl names it. A device is the one fitted to a car of the user.
 */
class ProfileApi {

    private static final String[] UNITS = {"KM", "MILES"};

    private final Store store;
    private BackendServer server;

    ProfileApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        server = s;
        s.route("GET", "/cariqusers/getClientDetail", AUTH, c -> AccountApi.userDetails(c.user));
        s.route("PUT", "/cariqusers/updateUser/v2", AUTH, this::updateUser);
        s.route("GET", "/countrys/listAllCountries", AUTH, c -> store.list("countries"));
        s.route("GET", "/countrystates/countriesStatesList/{id}", AUTH, c -> places("states", "countryId", c.id("id")));
        s.route("GET", "/citys/statesCitiesList/{id}", AUTH, c -> places("cities", "stateId", c.id("id")));
        s.route("POST", "/images/upload/user", AUTH, this::uploadPhoto);
        s.route("GET", "/usersetting/detail", AUTH, this::setting);
        s.route("PUT", "/usersetting/update", AUTH, this::updateSetting);
        s.route("GET", "/devices/deviceListOfAClient", AUTH, this::devices);
    }

    private JsonArray places(String collection, String parentKey, long parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where(collection, parentKey, parentId)) {
            out.add(AccountApi.copy(p, new String[]{"id", "name"}));
        }
        return out;
    }

    /**
     * Names, email, mobile, address and pin code as sent; a country, state or city id (0: the
     * user's, while it fits) must name a place inside the one above it; a time zone id must be known.
     */
    private Object updateUser(BackendServer.Call c) {
        JsonObject req = c.json();
        String email = str(req, "email");
        if (str(req, "firstName") == null || str(req, "firstName").trim().isEmpty()) {
            throw new BackendServer.Fail("First name is required");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendServer.Fail("A valid email is required");
        }
        JsonObject other = store.user(email);
        if (other != null && other != c.user) {
            throw new BackendServer.Fail("Email " + email + " is used by another account");
        }
        JsonObject country = place("countries", req, "countryId", null, null, c.user);
        JsonObject state = place("states", req, "stateId", "countryId", country, c.user);
        JsonObject city = place("cities", req, "cityId", "stateId", state, c.user);
        if (num(req, "timeZoneId") != 0 && store.find("timezones", (long) num(req, "timeZoneId")) == null) {
            throw new BackendServer.Fail("Unknown time zone");
        }
        for (String key : new String[]{"firstName", "lastName", "email", "countryCode", "cellNumber", "address1",
                "address2", "pinCode"}) {
            c.user.addProperty(key, str(req, key));
        }
        setPlace(c.user, "country", country);
        setPlace(c.user, "state", state);
        setPlace(c.user, "city", city);
        if (num(req, "timeZoneId") != 0) {
            c.user.addProperty("timezoneId", (long) num(req, "timeZoneId"));
        }
        return ack("Profile updated successfully");
    }

    /**
     * The place the request's id names, which must lie in the parent place; for id 0 the user's
     * place while it still lies there, else null.
     */
    private JsonObject place(String collection, JsonObject req, String key, String parentKey, JsonObject parent,
                             JsonObject user) {
        long sent = (long) num(req, key);
        JsonObject p = store.find(collection, sent != 0 ? sent : (long) num(user, key));
        boolean fits = p != null && (parentKey == null
                || (parent != null && num(p, parentKey) == parent.get("id").getAsLong()));
        if (sent != 0 && !fits) {
            throw new BackendServer.Fail("Unknown " + key.replace("Id", "") + " " + sent);
        }
        return fits ? p : null;
    }

    private static void setPlace(JsonObject user, String kind, JsonObject place) {
        user.addProperty(kind + "Id", place == null ? 0 : place.get("id").getAsLong());
        user.addProperty(kind, place == null ? null : str(place, "name"));
    }

    /** Multipart "imageFile": kept as the user's photo. */
    private Object uploadPhoto(BackendServer.Call c) {
        BackendServer.Part part = c.part("imageFile");
        if (part == null || part.bytes.length == 0) {
            throw new BackendServer.Fail("No image received");
        }
        long id = c.user.get("id").getAsLong();
        store.putBlob("user/" + id, part.bytes);
        int version = (int) num(c.user, "imageVersion") + 1;
        c.user.addProperty("imageVersion", version);
        c.user.addProperty("imageUrl", server.url() + "/images/user/" + id + "?v=" + version);
        JsonObject o = ack("Profile photo uploaded");
        o.addProperty("imageUrl", str(c.user, "imageUrl"));
        return o;
    }

    private Object setting(BackendServer.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("unit", str(c.user, "unit"));
        o.addProperty("timezoneId", (long) num(c.user, "timezoneId"));
        o.addProperty("trackLocation", flag(c.user, "trackLocation"));
        return o;
    }

    private Object updateSetting(BackendServer.Call c) {
        JsonObject req = c.json();
        String unit = str(req, "unit");
        boolean known = false;
        for (String u : UNITS) {
            known |= u.equals(unit);
        }
        if (!known) {
            throw new BackendServer.Fail("Unknown unit " + unit);
        }
        if (store.find("timezones", (long) num(req, "timezoneId")) == null) {
            throw new BackendServer.Fail("Unknown time zone");
        }
        c.user.addProperty("unit", unit);
        c.user.addProperty("timezoneId", (long) num(req, "timezoneId"));
        c.user.addProperty("trackLocation", flag(req, "trackLocation"));
        return ack("Settings saved");
    }

    private Object devices(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject car : store.where("cars", "userId", c.user.get("id").getAsLong())) {
            if (!AccountApi.hasDevice(car) || (car.has("active") && !flag(car, "active"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            JsonElement deviceId = car.get("deviceId");
            o.add("deviceId", deviceId);
            o.addProperty("stickerNumber", str(car, "deviceSerial"));
            o.addProperty("status", "Active".equalsIgnoreCase(str(car, "status")));
            o.addProperty("carId", car.get("id").getAsLong());
            o.addProperty("deviceVersionDetails", str(car, "agent"));
            out.add(o);
        }
        return out;
    }
}
