// Stand-in for the app's REST server: the HTTP server on 127.0.0.1 under /Service and its router.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's REST calls from a {@link Store} loaded from the seed on each start. A route is a
 * verb and a path pattern ("/cars/{id}/daily/economyDetails/{date}") with its handler; path
 * segments are URL-decoded. AUTH routes check "Authorization: Basic base64(user:md5hex(pw))"
 * against the stored users. Every failure is HTTP 400 {"messages":["..."]}.
 */
public class BackendServer {

    static final String PREFIX = "/Service";

    /** Who may call a route: AUTH needs a stored user's Basic header; OPEN and FREE need none. */
    enum Access { AUTH, OPEN, FREE }

    interface Handler {
        /** Returns the answer: a gson element, or anything gson can write. */
        Object handle(Call call) throws Exception;
    }

    /** A failure reported to the app as HTTP 400 {"messages":[message]}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** One request as a handler sees it. */
    static class Call {
        final String verb;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        final String contentType;
        JsonObject user;

        Call(String verb, byte[] body, String contentType) {
            this.verb = verb;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
        }

        String param(String name) {
            return params.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail("Invalid " + name + ": " + params.get(name));
            }
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (body.length == 0 || contentType.startsWith("multipart/")) {
                return new JsonObject();
            }
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                throw new Fail("The request body is not valid JSON");
            }
        }

        /** The multipart part of that name as {filename, contentType, bytes}, or null. */
        Part part(String name) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return null;
            }
            String boundary = contentType.substring(b + 9).replace("\"", "");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headStart = start + delimiter.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, delimiter, headStart);
                if (headEnd < 0 || next < 0) {
                    return null;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
                if (head.contains("name=\"" + name + "\"")) {
                    Part part = new Part();
                    part.filename = headerValue(head, "filename=\"", "\"");
                    part.contentType = headerValue(head, "Content-Type: ", "\r\n");
                    int end = next - 2; // the CRLF before the delimiter
                    part.bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                    return part;
                }
                start = next;
            }
            return null;
        }

        private static String headerValue(String head, String from, String to) {
            int i = head.indexOf(from);
            if (i < 0) {
                return null;
            }
            int j = head.indexOf(to, i + from.length());
            return head.substring(i + from.length(), j < 0 ? head.length() : j).trim();
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int k = 0; k < what.length; k++) {
                    if (data[i + k] != what[k]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    private static class Route {
        final String verb;
        final String[] segments;
        final Access access;
        final Handler handler;
        final int literals;

        Route(String verb, String pattern, Access access, Handler handler) {
            this.verb = verb;
            this.segments = split(pattern);
            this.access = access;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                n += s.startsWith("{") ? 0 : 1;
            }
            this.literals = n;
        }

        boolean matches(String verb, String[] path) {
            if (!this.verb.equals(verb) || path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        store = new Store();
        new AccountApi(store).routes(this);
        new DashboardApi(store).routes(this);
        new TripsApi(store).routes(this);
        new FuelApi(store).routes(this);
        new SupportApi(store).routes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at that port (0: any free port) with a store fresh from the seed. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** "http://127.0.0.1:PORT/Service", the base URL the app's calls are appended to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live store: a test may read what calls stored or change records. */
    public Store store() {
        return store;
    }

    void route(String verb, String pattern, Access access, Handler handler) {
        routes.add(new Route(verb, pattern, access, handler));
    }

    static JsonObject ack(String message) {
        JsonObject o = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        o.add("messages", messages);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String verb = exchange.getRequestMethod();
            String[] path = split(exchange.getRequestURI().getRawPath().substring(PREFIX.length()));
            Route route = null;
            for (Route r : routes) {
                if (r.matches(verb, path) && (route == null || r.literals > route.literals)) {
                    route = r;
                }
            }
            if (route == null) {
                status = 404;
                answer = ack("No such endpoint: " + verb + " " + exchange.getRequestURI().getRawPath());
            } else {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Call call = new Call(verb, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                for (int i = 0; i < path.length; i++) {
                    if (route.segments[i].startsWith("{")) {
                        call.params.put(route.segments[i].substring(1, route.segments[i].length() - 1), path[i]);
                    }
                }
                if (route.access == Access.FREE) {
                    answer = route.handler.handle(call);
                } else {
                    synchronized (store) {
                        if (route.access == Access.AUTH) {
                            call.user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                        }
                        answer = route.handler.handle(call);
                    }
                }
            }
        } catch (Fail e) {
            status = 400;
            answer = ack(e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = ack(e.toString());
        }
        JsonElement json = answer instanceof JsonElement ? (JsonElement) answer
                : answer == null ? JsonNull.INSTANCE : gson.toJsonTree(answer);
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The stored user named by a Basic header whose password is that user's md5 hex. */
    private JsonObject authenticate(String header) {
        if (header != null && header.startsWith("Basic ")) {
            try {
                String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                JsonObject user = colon < 0 ? null : store.user(pair.substring(0, colon));
                String hash = user == null ? null : Store.str(user, "password");
                if (hash != null && hash.equalsIgnoreCase(pair.substring(colon + 1))) {
                    return user;
                }
            } catch (IllegalArgumentException e) {
                // not Base64: falls through to the refusal
            }
        }
        throw new Fail("Invalid username or password");
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return out.toArray(new String[0]);
    }
}
