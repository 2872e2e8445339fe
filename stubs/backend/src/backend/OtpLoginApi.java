// Stand-in for the app's REST server: login by one-time password (mobile login, OTP login, OTP after sign-up).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.str;

/**
 * OTP login routes. An OTP request keeps a "loginAccess" record (user name, otp, valid for 10
 * minutes); the record's id is the secured action id the app sends back with the OTP. A correct,
 * unused OTP marks the record used, activates the user (the code reached the user's email or
 * phone) and answers a temporary password that /authenticate accepts from then on.
 */
class OtpLoginApi {

    private static final long VALID_MS = 10 * 60 * 1000;
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";

    private final Store store;
    private final AccountApi accounts;
    private final SecureRandom random = new SecureRandom();

    OtpLoginApi(Store store) {
        this.store = store;
        this.accounts = new AccountApi(store);
    }

    void routes(BackendServer s) {
        s.route("POST", "/loginAccess/request", OPEN, this::request);
        s.route("POST", "/loginAccess/process", OPEN, this::process);
        s.route("POST", "/security/request/otp", OPEN, this::resend);
        s.route("POST", "/security/action/execute", OPEN, this::execute);
    }

    /** {"mobileNo"} or {"email"}: keeps a new OTP for that user. */
    private Object request(BackendServer.Call c) {
        JsonObject req = c.json();
        String name = contact(req);
        JsonObject user = name == null ? null : accounts.userByNameOrMobile(name);
        if (user == null) {
            throw new BackendServer.Fail("No account found for " + name);
        }
        JsonObject access = new JsonObject();
        access.addProperty("userName", str(user, "username"));
        access.addProperty("used", false);
        store.add("loginAccess", access);
        newOtp(access);
        return ack("An OTP has been sent to " + name + ".");
    }

    /** {"mobileNo" or "email", "otp"}: the user's newest OTP record must hold that OTP. */
    private Object process(BackendServer.Call c) {
        JsonObject req = c.json();
        String name = contact(req);
        JsonObject user = name == null ? null : accounts.userByNameOrMobile(name);
        JsonObject latest = null;
        if (user != null) {
            for (JsonElement e : store.list("loginAccess")) {
                JsonObject access = e.getAsJsonObject();
                if (str(user, "username").equalsIgnoreCase(str(access, "userName"))) {
                    latest = access;
                }
            }
        }
        return login(latest, str(req, "otp"));
    }

    /** {"securedActionId"}: a fresh OTP for that record. */
    private Object resend(BackendServer.Call c) {
        JsonObject access = record(str(c.json(), "securedActionId"));
        if (flag(access, "used")) {
            throw new BackendServer.Fail("This OTP has already been used. Please request a new one.");
        }
        newOtp(access);
        return ack("A new OTP has been sent.");
    }

    /** {"securedActionId", "securityKey"}: the OTP of that record. */
    private Object execute(BackendServer.Call c) {
        JsonObject req = c.json();
        return login(record(str(req, "securedActionId")), str(req, "securityKey"));
    }

    private JsonObject login(JsonObject access, String otp) {
        if (access == null || otp == null || flag(access, "used") || !otp.trim().equals(str(access, "otp"))) {
            throw new BackendServer.Fail("Invalid OTP");
        }
        if (access.get("validTill").getAsLong() < System.currentTimeMillis()) {
            throw new BackendServer.Fail("The OTP has expired. Please request a new one.");
        }
        JsonObject user = store.user(str(access, "userName"));
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            temp.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        user.addProperty("tempPassword", Store.md5(temp.toString()));
        user.addProperty("isActivated", true);
        access.addProperty("used", true);
        access.addProperty("modifiedOn", System.currentTimeMillis());

        JsonObject out = AccountApi.copy(access, new String[]{"id", "userName", "used", "createdOn", "modifiedOn", "validTill"});
        out.addProperty("email", str(user, "email"));
        out.addProperty("mobileNo", str(user, "cellNumber"));
        out.addProperty("tempPassword", temp.toString());
        return out;
    }

    private JsonObject record(String id) {
        JsonObject access = null;
        try {
            access = id == null ? null : store.find("loginAccess", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a record id: no such record
        }
        if (access == null) {
            throw new BackendServer.Fail("Invalid secured action id: " + id);
        }
        return access;
    }

    private void newOtp(JsonObject access) {
        access.addProperty("otp", store.newCode());
        access.addProperty("createdOn", System.currentTimeMillis());
        access.addProperty("validTill", System.currentTimeMillis() + VALID_MS);
    }

    private static String contact(JsonObject req) {
        String email = str(req, "email");
        return email != null && !email.isEmpty() ? email : str(req, "mobileNo");
    }
}
