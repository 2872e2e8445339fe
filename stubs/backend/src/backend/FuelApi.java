// Stand-in for the app's REST server: the location service's nearby places (fuel pumps) around a position.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.Store.num;
import static backend.Store.str;

/**
 * The location service. "places" are services on the map (category such as FUEL, name, address,
 * position, attributes such as the fuel rates). A search gives the places of a category within the
 * region around the position, nearest first, a page at a time.
 */
class FuelApi {

    private static final double NEARBY_KM = 10;

    private final Store store;

    FuelApi(Store store) {
        this.store = store;
    }

    void routes(BackendServer s) {
        s.route("GET", "/locationservice/fetch/{service}/{lat}/{lng}/{region}/{page}/{size}", AUTH, this::places);
    }

    /** Region NEARBY is 10 km, else a number of km; the category LOCATION is every kind of service. */
    private Object places(BackendServer.Call c) {
        double lat;
        double lng;
        double km;
        try {
            lat = Double.parseDouble(c.param("lat"));
            lng = Double.parseDouble(c.param("lng"));
            km = c.param("region").equalsIgnoreCase("NEARBY") ? NEARBY_KM : Double.parseDouble(c.param("region"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("Invalid position or region: " + c.param("lat") + "/" + c.param("lng") + "/" + c.param("region"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("places")) {
            JsonObject p = e.getAsJsonObject();
            if ((c.param("service").equalsIgnoreCase("LOCATION") || c.param("service").equalsIgnoreCase(str(p, "category")))
                    && km(lat, lng, num(p, "latitude"), num(p, "longitude")) <= km) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject p) -> km(lat, lng, num(p, "latitude"), num(p, "longitude"))));
        int page = (int) Math.max(1, c.id("page"));
        int size = (int) Math.max(1, c.id("size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            out.add(AccountApi.copy(found.get(i), new String[]{"name", "address", "latitude", "longitude", "lastupdated",
                    "attributes"}));
        }
        return out;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
