// Stand-in for the app's REST server: start-up ping, login and the account calls (register, activate, passwords, shipment, log upload).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.FREE;
import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.Store.flag;
import static backend.Store.str;

/**
 * Account routes. Calls the app makes before a login (registration, activation, forgotten
 * password, time zones) send a client header, not a user's, so they are OPEN. Codes for
 * activation, password reset and OTP are kept on the records ("verificationCode", "resetCode",
 * "otp"), where a test reads them.
 */
class AccountApi {

    private static final String[] USER_DETAILS = {"id", "firstName", "lastName", "email", "cellNumber", "address1",
            "address2", "country", "countryId", "state", "stateId", "city", "cityId", "countryCode", "imageUrl",
            "isActivated", "pinCode", "registerOn", "membershipType", "isDeviceRequested"};
    static final String[] CAR_DETAILS = {"id", "nickName", "registrationNumber", "make", "model", "fuelType", "modelId",
            "kmCovered", "makeId", "itsYear", "deviceId", "purchaseDate", "deviceSerial", "imageUrl", "registerOn",
            "userId", "deviceNumber", "vin", "additionalInfo", "smartPlugSignature", "agent", "workshopId", "serviceId"};
    private static final long MAX_PING_MS = 10000;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/tests/testTimeout/{ms}", FREE, this::ping);
        s.route("POST", "/authenticate", OPEN, this::authenticate);
        s.route("GET", "/timezones/getTimeZone", OPEN, c -> store.list("timezones"));
        s.route("POST", "/cariqusers/registerUser/NEW", OPEN, this::register);
        s.route("POST", "/cariqusers/registerUser_V2", OPEN, this::register);
        s.route("POST", "/loginAccess/request/driven/user", OPEN, this::requestOtp);
        s.route("POST", "/cariqusers/activateUser", OPEN, this::activate);
        s.route("PUT", "/cariqusers/resendVerificationCode", OPEN, this::resendCode);
        s.route("POST", "/cariqusers/forgotPassword", OPEN, this::forgotPassword);
        s.route("POST", "/cariqusers/resetPassword/ByVerificationCode", OPEN, this::resetByCode);
        s.route("POST", "/cariqusers/resetPassword/ByAuthHeader", AUTH, this::changePassword);
        s.route("PUT", "/cariqusers/register/EULA", AUTH, this::acceptEula);
        s.route("GET", "/logistics/shipment/userDetail", AUTH, this::shipmentDetail);
        s.route("POST", "/logistics/shipment/confirm", AUTH, this::confirmShipment);
        s.route("POST", "/fileUpload", AUTH, this::fileMetadata);
        s.route("POST", "/fileUpload/uploadFile/{id}", AUTH, this::fileContent);
    }

    /** Waits the given milliseconds (at most 10 s) and answers when it waited. */
    private Object ping(BackendServer.Call c) throws InterruptedException {
        long ms = Math.max(0, Math.min(MAX_PING_MS, c.id("ms")));
        Thread.sleep(ms);
        JsonObject o = new JsonObject();
        o.addProperty("waitedMs", ms);
        o.addProperty("serverTime", Store.format(Store.now()));
        return o;
    }

    /** Checks the md5 password; keeps the push token and app version sent; answers the login model. */
    private Object authenticate(BackendServer.Call c) {
        JsonObject req = c.json();
        String username = str(req, "username");
        JsonObject user = username == null ? null : store.user(username);
        String password = str(req, "password");
        if (user == null || !passwordMatches(user, password)) {
            throw new BackendServer.Fail("Invalid username or password");
        }
        if (str(req, "token") != null && !str(req, "token").isEmpty()) {
            user.addProperty("pushToken", str(req, "token"));
        }
        user.addProperty("appVersion", str(req, "version"));
        user.addProperty("lastLoginOn", Store.format(Store.now()));

        JsonObject car = currentCar(user);
        JsonObject out = new JsonObject();
        out.addProperty("isPasswordChanged", flag(user, "isPasswordChanged"));
        out.addProperty("isDeviceRegistered", flag(user, "isDeviceRegistered"));
        out.addProperty("hasDevice", car != null && hasDevice(car));
        out.add("responseJson", new JsonObject());
        out.getAsJsonObject("responseJson").add("messages", new JsonArray());
        out.add("userDetails", userDetails(user));
        if (car != null) {
            out.add("carDetails", carDetails(car));
        }
        out.add("itsTimezone", timezone(user));
        return out;
    }

    /**
     * v1 sends username, password (plain), email, names, countryCode, cellNumber and timeZoneId; v2
     * sends names, email and cellNumber, and its user logs in by OTP. The new user is not activated
     * until its verification code comes back.
     */
    private Object register(BackendServer.Call c) {
        JsonObject req = c.json();
        String email = str(req, "email");
        String username = str(req, "username");
        if (username == null || username.isEmpty()) {
            username = email != null && !email.isEmpty() ? email : str(req, "cellNumber");
        }
        if (username == null || username.isEmpty()) {
            throw new BackendServer.Fail("Email or mobile number is required");
        }
        if (store.user(username) != null || (email != null && !email.isEmpty() && store.user(email) != null)) {
            throw new BackendServer.Fail("User " + username + " is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        String password = str(req, "password");
        if (password != null && !password.isEmpty()) {
            user.addProperty("password", Store.md5(password));
        }
        for (String key : new String[]{"firstName", "lastName", "email", "countryCode", "cellNumber"}) {
            user.addProperty(key, str(req, key));
        }
        long timezoneId = (long) Store.num(req, "timeZoneId");
        user.addProperty("timezoneId", store.find("timezones", timezoneId) != null ? timezoneId : 1);
        user.addProperty("imageUrl", "");
        user.addProperty("registerOn", Store.format(Store.now()));
        user.addProperty("membershipType", "BASIC");
        user.addProperty("isActivated", false);
        user.addProperty("isPasswordChanged", true);
        user.addProperty("isDeviceRequested", false);
        user.addProperty("isDeviceRegistered", false);
        user.addProperty("verificationCode", store.newCode());
        store.add("users", user);
        return ack("Registration successful. A verification code has been sent to " + contact(user) + ".");
    }

    /** Records an OTP for the email or mobile number sent and answers the record's id. */
    private Object requestOtp(BackendServer.Call c) {
        JsonObject req = c.json();
        String name = str(req, "email") != null && !str(req, "email").isEmpty() ? str(req, "email") : str(req, "mobileNo");
        JsonObject user = name == null ? null : userByNameOrMobile(name);
        if (user == null) {
            throw new BackendServer.Fail("No account found for " + name);
        }
        JsonObject access = new JsonObject();
        access.addProperty("userName", str(user, "username"));
        access.addProperty("otp", store.newCode());
        access.addProperty("used", false);
        access.addProperty("createdOn", System.currentTimeMillis());
        access.addProperty("validTill", System.currentTimeMillis() + 10 * 60 * 1000);
        store.add("loginAccess", access);
        JsonObject out = ack("An OTP has been sent to " + name + ".");
        out.addProperty("id", access.get("id").getAsString());
        return out;
    }

    private Object activate(BackendServer.Call c) {
        JsonObject req = c.json();
        JsonObject user = knownUser(str(req, "username"));
        if (flag(user, "isActivated")) {
            return ack("Your account is already activated.");
        }
        String code = str(req, "verificationCode");
        if (code == null || !code.trim().equals(str(user, "verificationCode"))) {
            throw new BackendServer.Fail("Invalid verification code");
        }
        user.addProperty("isActivated", true);
        user.remove("verificationCode");
        return ack("Your account has been activated.");
    }

    private Object resendCode(BackendServer.Call c) {
        JsonObject user = knownUser(str(c.json(), "param"));
        if (flag(user, "isActivated")) {
            throw new BackendServer.Fail("Your account is already activated.");
        }
        user.addProperty("verificationCode", store.newCode());
        return ack("A new verification code has been sent to " + contact(user) + ".");
    }

    /** Finds the user by email, or by mobile number (and country code when sent); keeps a reset code. */
    private Object forgotPassword(BackendServer.Call c) {
        JsonObject req = c.json();
        String email = str(req, "email");
        String mobile = str(req, "mobile");
        JsonObject user = null;
        if (email != null && !email.isEmpty()) {
            user = store.user(email);
        } else if (mobile != null && !mobile.isEmpty()) {
            user = userByNameOrMobile(mobile);
            String country = str(req, "countryCode");
            if (user != null && country != null && !country.isEmpty()
                    && !digits(country).equals(digits(String.valueOf(str(user, "countryCode"))))) {
                user = null;
            }
        }
        if (user == null) {
            throw new BackendServer.Fail("No account found for the details given");
        }
        user.addProperty("resetCode", store.newCode());
        return ack("A verification code has been sent to " + contact(user) + ".");
    }

    /** The code comes as verificationCode or generateKey; the new password is plain text. */
    private Object resetByCode(BackendServer.Call c) {
        JsonObject req = c.json();
        JsonObject user = knownUser(str(req, "userName"));
        String code = str(req, "verificationCode") != null ? str(req, "verificationCode") : str(req, "generateKey");
        if (code == null || str(user, "resetCode") == null || !code.trim().equals(str(user, "resetCode"))) {
            throw new BackendServer.Fail("Invalid verification code");
        }
        setPassword(user, str(req, "newPassword"), str(req, "confirmPassword"));
        user.remove("resetCode");
        return ack("Your password has been reset. Please log in with the new password.");
    }

    private Object changePassword(BackendServer.Call c) {
        JsonObject req = c.json();
        String old = str(req, "oldPassword");
        if (old == null || !Store.md5(old).equalsIgnoreCase(str(c.user, "password"))) {
            throw new BackendServer.Fail("Old password is incorrect");
        }
        setPassword(c.user, str(req, "newPassword"), str(req, "confirmPassword"));
        return ack("Your password has been changed.");
    }

    private Object acceptEula(BackendServer.Call c) {
        c.user.addProperty("eulaAccepted", true);
        c.user.addProperty("eulaAcceptedOn", Store.format(Store.now()));
        return ack("Terms and conditions accepted.");
    }

    /** The confirmed shipment address, else one made from the profile address. */
    private Object shipmentDetail(BackendServer.Call c) {
        if (c.user.has("shipment")) {
            return c.user.get("shipment");
        }
        JsonObject out = new JsonObject();
        String address2 = str(c.user, "address2");
        String address1 = str(c.user, "address1");
        out.addProperty("address", address1 == null ? address2
                : address2 == null || address2.isEmpty() ? address1 : address1 + ", " + address2);
        out.addProperty("phoneNo", str(c.user, "cellNumber"));
        out.addProperty("city", str(c.user, "city"));
        out.addProperty("state", str(c.user, "state"));
        out.addProperty("pinCode", str(c.user, "pinCode"));
        return out;
    }

    /** Keeps the address and marks the device as requested. */
    private Object confirmShipment(BackendServer.Call c) {
        JsonObject req = c.json();
        JsonObject shipment = new JsonObject();
        for (String key : new String[]{"address", "phoneNo", "city", "state", "pinCode"}) {
            String value = str(req, key);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.Fail("Please enter the " + key + " for the shipment");
            }
            shipment.addProperty(key, value.trim());
        }
        c.user.add("shipment", shipment);
        c.user.addProperty("isDeviceRequested", true);
        return ack("Your shipment address has been confirmed. The device will be shipped soon.");
    }

    /** Step one of a log upload: keeps the metadata sent and answers its id. */
    private Object fileMetadata(BackendServer.Call c) {
        JsonObject record = c.json().deepCopy();
        record.addProperty("userId", c.user.get("id").getAsLong());
        record.addProperty("createdOn", Store.format(Store.now()));
        store.add("fileUploads", record);
        JsonObject out = ack("File details saved.");
        out.addProperty("id", record.get("id").getAsString());
        return out;
    }

    /** Step two: the multipart part "file" for that metadata id, kept as blob "fileUpload/ID". */
    private Object fileContent(BackendServer.Call c) {
        JsonObject record = store.find("fileUploads", c.id("id"));
        if (record == null || record.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("No upload with id " + c.param("id"));
        }
        BackendServer.Part part = c.part("file");
        if (part == null) {
            throw new BackendServer.Fail("No file was sent");
        }
        store.putBlob("fileUpload/" + c.param("id"), part.bytes);
        record.addProperty("fileName", part.filename);
        record.addProperty("contentType", part.contentType);
        record.addProperty("size", part.bytes.length);
        return ack("File uploaded successfully.");
    }

    /** The user's last logged-in car if still active, else its first active car, else null. */
    JsonObject currentCar(JsonObject user) {
        long userId = user.get("id").getAsLong();
        JsonObject first = null;
        for (JsonObject car : store.where("cars", "userId", userId)) {
            if (car.has("active") && !flag(car, "active")) {
                continue;
            }
            if (user.has("lastCarId") && car.get("id").getAsLong() == user.get("lastCarId").getAsLong()) {
                return car;
            }
            if (first == null) {
                first = car;
            }
        }
        return first;
    }

    /** True when the md5 hex is the user's password or the temporary one an OTP login issued. */
    static boolean passwordMatches(JsonObject user, String md5hex) {
        return md5hex != null && (md5hex.equalsIgnoreCase(str(user, "password"))
                || md5hex.equalsIgnoreCase(str(user, "tempPassword")));
    }

    static boolean hasDevice(JsonObject car) {
        String serial = str(car, "deviceSerial");
        return serial != null && !serial.isEmpty();
    }

    static JsonObject carDetails(JsonObject car) {
        JsonObject out = copy(car, CAR_DETAILS);
        out.addProperty("hasDevice", hasDevice(car));
        return out;
    }

    /** The user's record as the login sends it; registerOn is a timestamp with its fraction ("....0"). */
    static JsonObject userDetails(JsonObject user) {
        JsonObject out = copy(user, USER_DETAILS);
        String registerOn = str(out, "registerOn");
        if (registerOn != null && registerOn.length() == 19) {
            out.addProperty("registerOn", registerOn + ".0");
        }
        return out;
    }

    private JsonObject timezone(JsonObject user) {
        JsonObject tz = store.find("timezones", user.has("timezoneId") ? user.get("timezoneId").getAsLong() : 1);
        return tz != null ? tz : store.find("timezones", 1);
    }

    static JsonObject copy(JsonObject from, String[] keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement v = from.get(key);
            if (v != null && !v.isJsonNull()) {
                out.add(key, v.deepCopy());
            }
        }
        return out;
    }

    private JsonObject knownUser(String name) {
        JsonObject user = name == null ? null : store.user(name.trim());
        if (user == null) {
            throw new BackendServer.Fail("No account found for " + name);
        }
        return user;
    }

    JsonObject userByNameOrMobile(String name) {
        JsonObject user = store.user(name);
        if (user != null || digits(name).isEmpty()) {
            return user;
        }
        for (JsonElement e : store.list("users")) {
            if (digits(name).equals(digits(String.valueOf(str(e.getAsJsonObject(), "cellNumber"))))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setPassword(JsonObject user, String password, String confirm) {
        if (password == null || password.length() < 6) {
            throw new BackendServer.Fail("The password must have at least 6 characters");
        }
        if (confirm != null && !confirm.equals(password)) {
            throw new BackendServer.Fail("Passwords do not match");
        }
        user.addProperty("password", Store.md5(password));
        user.addProperty("isPasswordChanged", true);
    }

    private static String contact(JsonObject user) {
        String email = str(user, "email");
        return email != null && !email.isEmpty() ? email : str(user, "cellNumber");
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }
}
