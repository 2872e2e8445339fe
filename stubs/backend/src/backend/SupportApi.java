// Stand-in for the app's REST server: roadside assistance, SOS emergency contacts and SOS events, help and support queries.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.ack;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Support routes. Roadside assistance is for PREMIUM members; its number comes from the
 * "rsaProviders" record of the user's country. "emergencyContacts" are a user's SOS contacts
 * (names, email, one or two comma-separated mobile numbers of 9 to 12 digits); an SOS event ("sosEvents") is kept
 * with the contacts it alerted, and needs at least one. "helpCategories" are the support topics a
 * query ("userQueries") is filed under.
 */
class SupportApi {

    private final Store store;

    SupportApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/cars/getRSAInfo/{id}", AUTH, this::rsaInfo);
        s.route("GET", "/contact", AUTH, this::contacts);
        s.route("POST", "/contact", AUTH, this::addContact);
        s.route("PUT", "/contact/{id}", AUTH, this::updateContact);
        s.route("DELETE", "/contact/{id}", AUTH, this::deleteContact);
        s.route("PUT", "/sosEvent", AUTH, this::sosEvent);
        s.route("GET", "/userQuery/get/listOfCategory", AUTH, this::helpCategories);
        s.route("POST", "/userQuery/create_v2", AUTH, this::submitQuery);
    }

    /** The RSA number, the battery voltage and the car's error codes not cleared. */
    private Object rsaInfo(BackendServer.Call c) {
        JsonObject car = store.find("cars", c.id("id"));
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Car " + c.param("id") + " not found");
        }
        if (!"PREMIUM".equalsIgnoreCase(str(c.user, "membershipType"))) {
            throw new BackendServer.Fail("Roadside assistance is available to premium members");
        }
        JsonObject provider = null;
        for (JsonObject p : store.where("rsaProviders", "countryId", (long) num(c.user, "countryId"))) {
            provider = p;
        }
        JsonArray codes = new JsonArray();
        for (JsonObject e : store.where("errorCodes", "carId", car.get("id").getAsLong())) {
            if (!Store.flag(e, "cleared")) {
                codes.add(AccountApi.copy(e, new String[]{"code", "description"}));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("rsaNumber", provider == null ? null : str(provider, "rsaNumber"));
        o.addProperty("voltage", num(car, "voltage"));
        o.addProperty("errorCount", codes.size());
        o.add("errorCodes", codes);
        return o;
    }

    private Object contacts(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject contact : store.where("emergencyContacts", "userId", c.user.get("id").getAsLong())) {
            out.add(AccountApi.copy(contact, new String[]{"id", "firstName", "lastName", "email", "phoneNumbers"}));
        }
        return out;
    }

    private Object addContact(BackendServer.Call c) {
        JsonObject contact = new JsonObject();
        contact.addProperty("userId", c.user.get("id").getAsLong());
        setContact(contact, c.json());
        store.add("emergencyContacts", contact);
        return ack(str(contact, "firstName") + " added to your emergency contacts.");
    }

    private Object updateContact(BackendServer.Call c) {
        JsonObject contact = ownContact(c);
        setContact(contact, c.json());
        return ack(str(contact, "firstName") + " updated.");
    }

    private Object deleteContact(BackendServer.Call c) {
        JsonObject contact = ownContact(c);
        store.list("emergencyContacts").remove(contact);
        return ack(str(contact, "firstName") + " removed from your emergency contacts.");
    }

    /** {latitude, logitude, itsTimeStamp}: an SOS from that place, sent to every contact of the user. */
    private Object sosEvent(BackendServer.Call c) {
        List<JsonObject> contacts = store.where("emergencyContacts", "userId", c.user.get("id").getAsLong());
        if (contacts.isEmpty()) {
            throw new BackendServer.Fail("Please add an emergency contact first");
        }
        JsonObject req = c.json();
        JsonObject event = new JsonObject();
        event.addProperty("userId", c.user.get("id").getAsLong());
        event.addProperty("latitude", num(req, "latitude"));
        event.addProperty("longitude", num(req, "logitude"));
        event.addProperty("itsTimeStamp", str(req, "itsTimeStamp"));
        event.addProperty("receivedOn", Store.format(Store.now()));
        JsonArray alerted = new JsonArray();
        for (JsonObject contact : contacts) {
            alerted.add(contact.get("id").getAsLong());
        }
        event.add("contactIds", alerted);
        store.add("sosEvents", event);
        return ack("SOS sent to " + contacts.size() + (contacts.size() == 1 ? " contact." : " contacts."));
    }

    private Object helpCategories(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("helpCategories")) {
            out.add(AccountApi.copy(e.getAsJsonObject(), new String[]{"key", "value"}));
        }
        return out;
    }

    /** Multipart parts category (a category key), question and domain; an image part is optional. */
    private Object submitQuery(BackendServer.Call c) {
        String category = text(c, "category");
        String question = text(c, "question");
        boolean known = false;
        for (JsonElement e : store.list("helpCategories")) {
            known |= category != null && category.equals(str(e.getAsJsonObject(), "key"));
        }
        if (!known) {
            throw new BackendServer.Fail("Please choose a category");
        }
        if (question == null || question.trim().isEmpty()) {
            throw new BackendServer.Fail("Please type your question");
        }
        JsonObject query = new JsonObject();
        query.addProperty("userId", c.user.get("id").getAsLong());
        query.addProperty("category", category);
        query.addProperty("question", question.trim());
        query.addProperty("domain", text(c, "domain"));
        query.addProperty("createdOn", Store.format(Store.now()));
        BackendServer.Part image = c.part("imagefile");
        if (image != null) {
            store.putBlob("userQuery/" + store.list("userQueries").size(), image.bytes);
        }
        store.add("userQueries", query);
        return ack("Your query has been sent. Our team will get back to you soon.");
    }

    /** Checks a contact form: a first name and one or two mobile numbers of 9 to 12 digits. */
    private static void setContact(JsonObject contact, JsonObject req) {
        String first = str(req, "firstName");
        if (first == null || first.trim().isEmpty()) {
            throw new BackendServer.Fail("Please enter the first name");
        }
        String numbers = str(req, "phoneNumbers");
        if (numbers == null || numbers.trim().isEmpty()) {
            throw new BackendServer.Fail("Please enter a mobile number");
        }
        String[] each = numbers.split(",");
        if (each.length > 2) {
            throw new BackendServer.Fail("At most two mobile numbers");
        }
        for (String n : each) {
            if (!n.trim().matches("\\+?[0-9]{9,12}")) {
                throw new BackendServer.Fail("Invalid mobile number: " + n.trim());
            }
        }
        contact.addProperty("firstName", first.trim());
        contact.addProperty("lastName", str(req, "lastName") == null ? "" : str(req, "lastName").trim());
        contact.addProperty("email", str(req, "email") == null ? "" : str(req, "email").trim());
        contact.addProperty("phoneNumbers", numbers.replace(" ", ""));
        contact.addProperty("type", str(req, "type"));
    }

    private JsonObject ownContact(BackendServer.Call c) {
        JsonObject contact = store.find("emergencyContacts", c.id("id"));
        if (contact == null || contact.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Contact " + c.param("id") + " not found");
        }
        return contact;
    }

    private static String text(BackendServer.Call c, String name) {
        BackendServer.Part part = c.part(name);
        return part == null ? null : new String(part.bytes, StandardCharsets.UTF_8);
    }
}
