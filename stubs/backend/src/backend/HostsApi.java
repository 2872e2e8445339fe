// Stand-in for the other hosts the app calls, served under /hosts/<host>: the public sites the network checker pings.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.Access.FREE;

/**
 * With the app pointed at this server, a URL of another host moves under /hosts/HOST/PATH here.
 * A page of a public site answers that the site is up, as the real site would with its page.
 */
class HostsApi {

    static final String PREFIX = "/hosts";

    void routes(BackendServer s) {
        s.route("GET", PREFIX + "/{host}", FREE, this::page);
        s.route("GET", PREFIX + "/{host}/{page}", FREE, this::page);
    }

    private Object page(BackendServer.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("host", c.param("host"));
        o.addProperty("page", c.param("page") == null ? "/" : "/" + c.param("page"));
        o.addProperty("status", "up");
        return o;
    }
}
