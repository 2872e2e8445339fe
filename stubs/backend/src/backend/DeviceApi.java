// Stand-in for the app's REST server and its data-acquisition host: linking a SmartPlug to a car, firmware check and download, device logs, and the device data the app uploads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.OPEN;
import static backend.BackendServer.ack;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Device routes. A car's SmartPlug is its "deviceSerial" (with "deviceFirmware" and "deviceProduct"
 * when known); "firmwares" lists the releases per product. System logs go to "deviceLogs", and the
 * data-acquisition host keeps uploaded files in "deviceData" and location packets in "parsedData".
 */
class DeviceApi {

    private static final String DAS = "/hosts/das-dev.example/DataAcquisitionModule/dataacquisitions";

    private final Store store;

    DeviceApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("POST", "/cars/connect", AUTH, this::connectOverBluetooth);
        s.route("POST", "/cars/connectDevice", AUTH, this::connectSticker);
        s.route("GET", "/fota/update/check/{carId}", AUTH, this::checkUpdate);
        s.route("GET", "/fota/download/{product}/{version}", AUTH, this::download);
        s.route("POST", "/helpsupports/send/sytemLog", AUTH, this::systemLog);
        s.route("POST", DAS + "/receive/file", OPEN, this::receiveFile);
        s.route("GET", DAS + "/receiveParsedData/{carId}/{timeStamp}/{packet}", OPEN, this::receivePacket);
    }

    private JsonObject ownCar(BackendServer.Call c, long carId) {
        JsonObject car = store.find("cars", carId);
        if (car == null || car.get("userId").getAsLong() != c.user.get("id").getAsLong()) {
            throw new BackendServer.Fail("No such car: " + carId);
        }
        return car;
    }

    /** Onboarding over Bluetooth: the dongle's firmware and signature become the car's device. */
    private Object connectOverBluetooth(BackendServer.Call c) {
        JsonObject req = c.json();
        if (!req.has("carId")) {
            throw new BackendServer.Fail("Car is missing");
        }
        JsonObject car = ownCar(c, req.get("carId").getAsLong());
        car.addProperty("deviceSerial", str(req, "smartPlugSignature"));
        car.addProperty("deviceFirmware", str(req, "firmwareVersion"));
        car.addProperty("sdcardStatus", str(req, "sdcardStatus"));
        car.addProperty("agent", "SMARTPLUG");
        return ack("SmartPlug registered to " + str(car, "nickName"));
    }

    /** Links the SmartPlug whose sticker id was typed or scanned; a sticker belongs to one car. */
    private Object connectSticker(BackendServer.Call c) {
        JsonObject req = c.json();
        String sticker = str(req, "deviceId");
        if (sticker == null || sticker.trim().isEmpty() || !req.has("carId")) {
            throw new BackendServer.Fail("SmartPlug ID and car are required");
        }
        JsonObject car = ownCar(c, req.get("carId").getAsLong());
        for (JsonElement e : store.list("cars")) {
            JsonObject other = e.getAsJsonObject();
            if (other != car && sticker.equalsIgnoreCase(str(other, "deviceSerial"))) {
                throw new BackendServer.Fail("SmartPlug " + sticker + " is linked to another car");
            }
        }
        car.addProperty("deviceSerial", sticker);
        car.addProperty("agent", "SMARTPLUG");
        return ack("SmartPlug linked to " + str(car, "nickName"));
    }

    /** The newest release for the car's product (any product when unknown) above its firmware. */
    private Object checkUpdate(BackendServer.Call c) {
        JsonObject car = ownCar(c, c.id("carId"));
        String product = str(car, "deviceProduct");
        double current = leadingNumber(str(car, "deviceFirmware"));
        JsonObject newest = null;
        for (JsonElement e : store.list("firmwares")) {
            JsonObject fw = e.getAsJsonObject();
            if ((product == null || product.equals(str(fw, "product"))) && num(fw, "version") > current
                    && (newest == null || num(fw, "version") > num(newest, "version"))) {
                newest = fw;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("update", newest != null);
        if (newest != null) {
            out.addProperty("version", num(newest, "version"));
            out.addProperty("product", str(newest, "product"));
        }
        return out;
    }

    /** The release's image as Intel HEX text: 16-byte data records, then the end record. */
    private Object download(BackendServer.Call c) {
        JsonObject release = null;
        for (JsonElement e : store.list("firmwares")) {
            JsonObject fw = e.getAsJsonObject();
            if (c.param("product").equals(str(fw, "product"))
                    && String.valueOf(num(fw, "version")).equals(c.param("version"))) {
                release = fw;
            }
        }
        if (release == null) {
            throw new BackendServer.Fail("No firmware " + c.param("product") + "/" + c.param("version"));
        }
        StringBuilder hex = new StringBuilder();
        int size = (int) num(release, "imageBytes");
        int seed = release.get("id").getAsInt();
        for (int address = 0; address < size; address += 16) {
            int sum = 16 + (address >> 8) + (address & 0xFF);
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                int b = (address + i) * 31 + seed & 0xFF;
                sum += b;
                data.append(String.format("%02X", b));
            }
            hex.append(String.format(":10%04X00%s%02X\n", address, data, -sum & 0xFF));
        }
        return hex.append(":00000001FF\n").toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A device's health and system log, sent from the diagnosis screen. */
    private Object systemLog(BackendServer.Call c) {
        BackendServer.Part carId = c.part("carId");
        BackendServer.Part text = c.part("text");
        BackendServer.Part file = c.part("file");
        if (carId == null) {
            throw new BackendServer.Fail("Car is missing");
        }
        JsonObject car = ownCar(c, Long.parseLong(new String(carId.bytes, StandardCharsets.UTF_8).trim()));
        JsonObject log = new JsonObject();
        log.addProperty("carId", car.get("id").getAsLong());
        log.addProperty("health", text == null ? "" : new String(text.bytes, StandardCharsets.UTF_8));
        log.addProperty("log", file == null ? "" : new String(file.bytes, StandardCharsets.UTF_8));
        log.addProperty("receivedOn", Store.format(Store.now()));
        store.add("deviceLogs", log);
        return ack("Log received");
    }

    /** A data file synced from a SmartPlug. */
    private Object receiveFile(BackendServer.Call c) {
        BackendServer.Part file = c.part("file");
        if (file == null) {
            throw new BackendServer.Fail("No file was sent");
        }
        JsonObject record = new JsonObject();
        record.addProperty("fileName", file.filename);
        record.addProperty("content", new String(file.bytes, StandardCharsets.UTF_8));
        record.addProperty("receivedOn", Store.format(Store.now()));
        store.add("deviceData", record);
        return ack("File received");
    }

    /** One queued location packet of a car; the answer is a plain string. */
    private Object receivePacket(BackendServer.Call c) {
        JsonObject record = new JsonObject();
        record.addProperty("carId", c.id("carId"));
        record.addProperty("timeStamp", c.param("timeStamp"));
        record.addProperty("packet", c.param("packet"));
        store.add("parsedData", record);
        return new JsonPrimitive("Packet received");
    }

    private static double leadingNumber(String version) {
        if (version == null) {
            return 0;
        }
        String number = version.replaceAll("^([0-9]+(\\.[0-9]+)?).*$", "$1");
        return number.matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(number) : 0;
    }
}
