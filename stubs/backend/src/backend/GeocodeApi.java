// Stand-in for Google's reverse geocoding (maps.googleapis.com), served under /hosts from the stand-in's own places and drive ends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.Access.OPEN;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Answers "latlng=lat,lng" in Google's geocode JSON with the address of the nearest known point
 * within {@link #RADIUS_KM}: a named point of "landmarks" or "places" (the services on the map), or
 * the start or end of a stored drive. Farther away it answers ZERO_RESULTS.
 */
class GeocodeApi {

    static final double RADIUS_KM = 3;

    private final Store store;

    GeocodeApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/hosts/maps.googleapis.com/maps/api/geocode/json", OPEN, this::reverse);
    }

    private Object reverse(BackendServer.Call c) {
        String[] latLng = String.valueOf(c.param("latlng")).split(",");
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latLng[0].trim());
            lng = Double.parseDouble(latLng[1].trim());
        } catch (RuntimeException e) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        String address = null;
        double best = RADIUS_KM;
        for (String collection : new String[]{"landmarks", "places"}) {
            for (JsonElement e : store.list(collection)) {
                JsonObject p = e.getAsJsonObject();
                double d = km(lat, lng, num(p, "latitude"), num(p, "longitude"));
                if (d <= best) {
                    best = d;
                    address = str(p, "address");
                }
            }
        }
        for (JsonElement e : store.list("breakups")) {
            JsonObject d = e.getAsJsonObject();
            for (String end : new String[]{"start", "end"}) {
                double dist = km(lat, lng, num(d, end + "Lat"), num(d, end + "Lng"));
                if (dist < best) {
                    best = dist;
                    address = str(d, end + "Address");
                }
            }
        }
        if (address == null) {
            out.addProperty("status", "ZERO_RESULTS");
            return out;
        }
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address);
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        results.add(result);
        out.addProperty("status", "OK");
        return out;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
