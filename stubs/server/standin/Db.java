/*
 * Stand-in backend: its whole state, in memory. Loaded from seed.json (users, cars, stations with
 * piles and guns, parks with spaces, around one point); reset() goes back to the seed.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class Db {
    private JsonObject root;
    private int seq = 1000;

    Db() {
        reset();
    }

    void reset() {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed", e);
        }
        seq = 1000;
    }

    /** A top-level list of the state, created empty when absent. */
    public JsonArray list(String name) {
        return list(root, name);
    }

    /** A list field of an object, created empty when absent. */
    public static JsonArray list(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        return find(list(list), field, value);
    }

    public static JsonObject find(JsonArray arr, String field, String value) {
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The first object of a list whose field equals the value, added as {field: value} when absent. */
    public JsonObject findOrAdd(String list, String field, String value) {
        JsonObject o = find(list, field, value);
        if (o == null) {
            o = new JsonObject();
            o.addProperty(field, value);
            list(list).add(o);
        }
        return o;
    }

    /** The user whose phone (the app's custName) is given, or null. */
    public JsonObject user(String phone) {
        return find("users", "phone", phone);
    }

    /** A fresh id with the given prefix, e.g. "R1001". */
    public String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** A string field, "" when absent. */
    public static String s(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A number field, 0 when absent. */
    public static double d(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    /** An amount in yuan with two decimals, 0.00 at least. */
    public static String money(double v) {
        return String.format(Locale.US, "%.2f", Math.max(0, v));
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
