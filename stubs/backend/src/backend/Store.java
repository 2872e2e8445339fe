// Stand-in for the app's REST server: its in-memory store, loaded from backend-seed.json on each start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Function;

/**
 * Named collections of records (gson objects with a numeric "id"): users, cars, breakups, alerts
 * and so on, as the seed file lays them out. Times are UTC strings "yyyy-MM-dd HH:mm:ss". Uploaded
 * files are kept as blobs by key. The server holds the store's monitor while a handler runs.
 */
public class Store {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) {
                throw new IOException("backend-seed.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        data.remove("_");
        resolveTimes(data, now());
    }

    /** The live records of a collection; an unknown name gives a new empty collection. */
    public synchronized JsonArray list(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The record of that id, or null. */
    public synchronized JsonObject find(String collection, long id) {
        for (JsonElement e : list(collection)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose username or email is the given name (any case), or null. */
    public synchronized JsonObject user(String name) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name.equalsIgnoreCase(str(u, "username")) || name.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** The bytes stored under that key by an upload, or null. */
    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
    }

    /** Records of the collection whose field equals the number. */
    synchronized List<JsonObject> where(String collection, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsLong() == value) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds the record under the next free id and returns it. */
    synchronized JsonObject add(String collection, JsonObject record) {
        long max = 0;
        for (JsonElement e : list(collection)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        record.addProperty("id", max + 1);
        list(collection).add(record);
        return record;
    }

    /** A fresh six-digit code (activation, password reset, OTP). */
    synchronized String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    static String format(LocalDateTime time) {
        return time.format(TS);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (a fraction after it is ignored), "yyyy-MM-dd" or "NOW". */
    static LocalDateTime parse(String text) {
        String t = text.trim();
        if (t.equalsIgnoreCase("NOW")) {
            return now();
        }
        if (t.length() == 10) {
            return LocalDate.parse(t).atStartOfDay();
        }
        return LocalDateTime.parse(t.substring(0, 19), TS);
    }

    /**
     * Replaces the seed's relative times by UTC times: "@-Nd HH:mm:ss" is that time N days before
     * today, "@-Nm" N minutes before now. Early in the day, when the largest N would reach back to
     * yesterday, the minute offsets shrink in proportion so that they all stay on today.
     */
    private static void resolveTimes(JsonObject data, LocalDateTime now) {
        long[] maxMinutes = {0};
        walk(data, spec -> {
            if (spec.endsWith("m")) {
                maxMinutes[0] = Math.max(maxMinutes[0], Long.parseLong(spec.substring(0, spec.length() - 1)));
            }
            return null;
        });
        double sinceMidnight = Duration.between(now.toLocalDate().atStartOfDay(), now).getSeconds();
        double scale = Math.min(1, sinceMidnight / ((maxMinutes[0] + 1) * 60));
        walk(data, spec -> {
            if (spec.endsWith("m")) {
                long minutes = Long.parseLong(spec.substring(0, spec.length() - 1));
                return format(now.minusSeconds(Math.round(minutes * 60 * scale)));
            }
            String[] parts = spec.split("d ");
            return format(now.toLocalDate().minusDays(Long.parseLong(parts[0])).atTime(LocalTime.parse(parts[1])));
        });
    }

    /** Calls the resolver on each "@-..." string (without "@-") and puts back a non-null result. */
    private static void walk(JsonElement e, Function<String, String> resolver) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@-")) {
                    String resolved = resolver.apply(v.getAsString().substring(2));
                    if (resolved != null) {
                        field.setValue(new JsonPrimitive(resolved));
                    }
                } else {
                    walk(v, resolver);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                walk(item, resolver);
            }
        }
    }
}
