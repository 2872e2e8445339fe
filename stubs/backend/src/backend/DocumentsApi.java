// Stand-in for the app's REST server: the document wallet and the cars' insurance policies.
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
import static backend.CarsApi.date;
import static backend.CarsApi.ownCar;
import static backend.CarsApi.required;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Document and insurance routes. A document ("documents") belongs to the user and, unless it is a
 * personal one, to one of the user's cars; a REFERENCED document comes from elsewhere and cannot be
 * deleted. A policy ("insurancePolicies") belongs to a car; one stored without an expiry date runs
 * one year less a day from its issue date. Policy documents are kept as blobs "insurancePolicy/ID".
 */
class DocumentsApi {

    private static final String[] POLICY = {"id", "provider", "firstName", "lastName", "policyNo", "premium",
            "registrationNumber", "status", "cellNumber", "policyPlan", "documentUrl"};

    private final Store store;
    private BackendServer server;

    DocumentsApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        server = s;
        s.route("GET", "/documents", AUTH, this::documents);
        s.route("GET", "/documents/types", AUTH, this::documentTypes);
        s.route("POST", "/documents", AUTH, this::createDocument);
        s.route("DELETE", "/documents/{id}", AUTH, this::deleteDocument);
        s.route("GET", "/insurancePolicy/car/{id}", AUTH, this::policies);
        s.route("GET", "/cars/policy/{id}", AUTH, this::policies);
        s.route("POST", "/insurancePolicy", AUTH, this::createPolicy);
        s.route("PUT", "/insurancePolicy/{id}", AUTH, this::updatePolicy);
        s.route("POST", "/insurancePolicy/image/{id}", AUTH, this::policyDocument);
    }

    /** The caller's documents: personal ones and those of its active cars, by expiry date. */
    private Object documents(BackendServer.Call c) {
        List<Long> carIds = new ArrayList<>();
        for (JsonObject car : CarsApi.userCars(store, c.user)) {
            carIds.add(car.get("id").getAsLong());
        }
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject d : store.where("documents", "userId", c.user.get("id").getAsLong())) {
            if (!d.has("carId") || d.get("carId").isJsonNull() || carIds.contains(d.get("carId").getAsLong())) {
                docs.add(d);
            }
        }
        docs.sort(Comparator.comparing((JsonObject d) -> str(d, "expiryDate")));
        JsonArray out = new JsonArray();
        for (JsonObject d : docs) {
            JsonObject o = AccountApi.copy(d, new String[]{"itsType", "category", "expiryDate", "imagePath", "additionalInfo"});
            o.addProperty("docId", d.get("id").getAsLong());
            if (d.has("carId") && !d.get("carId").isJsonNull()) {
                o.addProperty("vehicleId", d.get("carId").getAsString());
            }
            out.add(o);
        }
        return out;
    }

    private Object documentTypes(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("documentTypes")) {
            out.add(str(e.getAsJsonObject(), "name"));
        }
        return out;
    }

    /** {itsType, expiryDate, vehicleId}: a known type, an expiry not in the past, a car of the caller when sent. */
    private Object createDocument(BackendServer.Call c) {
        JsonObject req = c.json();
        String type = required(req, "itsType", "Please select the document type");
        boolean known = false;
        for (JsonElement e : store.list("documentTypes")) {
            known |= type.equalsIgnoreCase(str(e.getAsJsonObject(), "name"));
        }
        if (!known) {
            throw new BackendServer.Fail("Unknown document type " + type);
        }
        String expiry = date(required(req, "expiryDate", "Please select the expiry date"));
        if (Store.parse(expiry).toLocalDate().isBefore(Store.now().toLocalDate())) {
            throw new BackendServer.Fail("The expiry date cannot be in the past");
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("userId", c.user.get("id").getAsLong());
        if (str(req, "vehicleId") != null && !str(req, "vehicleId").isEmpty()) {
            c.params.put("vehicleId", str(req, "vehicleId"));
            doc.addProperty("carId", ownCar(store, c, "vehicleId").get("id").getAsLong());
        }
        doc.addProperty("itsType", type);
        doc.addProperty("category", "UPLOADED");
        doc.addProperty("expiryDate", expiry.substring(0, 10));
        doc.addProperty("additionalInfo", str(req, "additionalInfo") == null ? "" : str(req, "additionalInfo"));
        store.add("documents", doc);
        return ack(type + " added to your documents.");
    }

    private Object deleteDocument(BackendServer.Call c) {
        JsonObject doc = store.find("documents", c.id("id"));
        if (doc == null || doc.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("Document " + c.param("id") + " not found");
        }
        if ("REFERENCED".equalsIgnoreCase(str(doc, "category"))) {
            throw new BackendServer.Fail(str(doc, "itsType") + " cannot be deleted");
        }
        store.list("documents").remove(doc);
        return ack(str(doc, "itsType") + " deleted.");
    }

    /** The car's policies, the latest issued first. */
    private Object policies(BackendServer.Call c) {
        JsonObject car = ownCar(store, c, "id");
        List<JsonObject> list = store.where("insurancePolicies", "carId", car.get("id").getAsLong());
        list.sort(Comparator.comparing((JsonObject p) -> issue(p)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            JsonObject o = AccountApi.copy(p, POLICY);
            o.addProperty("carId", car.get("id").getAsString());
            o.addProperty("issueDate", Store.format(issue(p)).substring(0, 10));
            o.addProperty("expiryDate", Store.format(expiry(p)).substring(0, 10));
            out.add(o);
        }
        return out;
    }

    /** The body is a policy with the caller's car in "carId". */
    private Object createPolicy(BackendServer.Call c) {
        JsonObject req = c.json();
        c.params.put("carId", str(req, "carId"));
        JsonObject car = ownCar(store, c, "carId");
        JsonObject policy = new JsonObject();
        policy.addProperty("carId", car.get("id").getAsLong());
        setPolicy(policy, req);
        store.add("insurancePolicies", policy);
        JsonObject out = ack("Policy added successfully.");
        out.addProperty("id", policy.get("id").getAsString());
        return out;
    }

    private Object updatePolicy(BackendServer.Call c) {
        JsonObject policy = ownPolicy(c);
        setPolicy(policy, c.json());
        JsonObject out = ack("Policy updated successfully.");
        out.addProperty("id", policy.get("id").getAsString());
        return out;
    }

    /** The multipart part "file" (a picture or a PDF) becomes the policy's document. */
    private Object policyDocument(BackendServer.Call c) {
        JsonObject policy = ownPolicy(c);
        BackendServer.Part file = c.part("file");
        if (file == null || file.bytes.length == 0) {
            throw new BackendServer.Fail("No file was sent");
        }
        String key = "insurancePolicy/" + policy.get("id").getAsLong();
        store.putBlob(key, file.bytes);
        String url = server.url() + "/images/" + key + "?v=" + System.currentTimeMillis();
        policy.addProperty("documentUrl", url);
        policy.addProperty("documentType", file.contentType);
        JsonObject out = ack("Policy document uploaded.");
        out.addProperty("imageUrl", url);
        return out;
    }

    /** Provider, holder, number, premium and dates as sent; the expiry may not be before the issue. */
    private void setPolicy(JsonObject policy, JsonObject req) {
        policy.addProperty("provider", str(req, "provider"));
        for (String key : new String[]{"firstName", "lastName", "registrationNumber", "status", "cellNumber", "policyPlan"}) {
            if (str(req, key) != null) {
                policy.addProperty(key, str(req, key));
            }
        }
        policy.addProperty("policyNo", required(req, "policyNo", "Please enter the policy number"));
        if (num(req, "premium") < 0) {
            throw new BackendServer.Fail("The premium cannot be negative");
        }
        policy.addProperty("premium", (long) num(req, "premium"));
        String issue = date(required(req, "issueDate", "Please select policy issue date."));
        String expiry = date(required(req, "expiryDate", "Please select policy expiry date."));
        if (Store.parse(expiry).isBefore(Store.parse(issue))) {
            throw new BackendServer.Fail("The expiry date cannot be before the issue date");
        }
        policy.addProperty("issueDate", issue);
        policy.addProperty("expiryDate", expiry);
    }

    private JsonObject ownPolicy(BackendServer.Call c) {
        JsonObject policy = store.find("insurancePolicies", c.id("id"));
        if (policy != null) {
            for (JsonObject car : CarsApi.userCars(store, c.user)) {
                if (car.get("id").getAsLong() == policy.get("carId").getAsLong()) {
                    return policy;
                }
            }
        }
        throw new BackendServer.Fail("Policy " + c.param("id") + " not found");
    }

    private static LocalDateTime issue(JsonObject policy) {
        return Store.parse(str(policy, "issueDate"));
    }

    private static LocalDateTime expiry(JsonObject policy) {
        return str(policy, "expiryDate") != null ? Store.parse(str(policy, "expiryDate"))
                : issue(policy).plusYears(1).minusDays(1);
    }
}
