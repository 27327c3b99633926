// Part of the stand-in for the app's back-end server (stubs/server): the server's data, in memory,
// seeded at start from seed.json. Every list is a JSON array of records whose field names are the
// ones the app's entities read, so a handler can often reply with (copies of) records as they are.
// The server runs each handler while holding this object's lock.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class State {

    private final JsonObject root;
    private long counter = 10000;

    public State(JsonObject root) {
        this.root = root;
    }

    /**
     * Reads seed.json from the class path (stubserver/seed.json), else from the file named by the
     * system property stub.seed, else from stubs/server/stubserver/seed.json or stubserver/seed.json
     * below the working directory.
     */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return read(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Path> candidates = new ArrayList<>();
        String property = System.getProperty("stub.seed");
        if (property != null) {
            candidates.add(Paths.get(property));
        }
        candidates.add(Paths.get("stubs/server/stubserver/seed.json"));
        candidates.add(Paths.get("stubserver/seed.json"));
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                try (Reader reader = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return read(reader);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found on the class path or in " + candidates);
    }

    private static State read(Reader reader) {
        return new State(JsonParser.parseReader(reader).getAsJsonObject());
    }

    /** Puts the other state's data in place of this one's (the same object stays in use). */
    public void replaceWith(State other) {
        for (String key : new ArrayList<>(root.keySet())) {
            root.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : other.root.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
        counter = other.counter;
    }

    /** The whole state; top-level keys as in seed.json. */
    public JsonObject root() {
        return root;
    }

    /** The shop record: its fields are what shop/info and shop/detail return. */
    public JsonObject shop() {
        return root.getAsJsonObject("shop");
    }

    /** A top-level object by name, created empty when missing. */
    public JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** A top-level list by name (e.g. "goods", "tables", "orders"), created empty when missing. */
    public JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first record of the list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        return find(list(list), field, value);
    }

    public static JsonObject find(JsonArray array, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every record of the list whose field equals the value. */
    public List<JsonObject> findAll(String list, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /** Removes the record (the same object) from the list; true when it was there. */
    public boolean remove(String list, JsonObject record) {
        JsonArray array = list(list);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == record) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The user with this id, or null (also for an empty id). */
    public JsonObject user(String id) {
        return id == null || id.isEmpty() ? null : find("users", "id", id);
    }

    public JsonObject userByName(String username) {
        return username == null || username.isEmpty() ? null : find("users", "username", username);
    }

    /** A new numeric id, unique in this run (seed ids stay below 10000). */
    public String newId() {
        return String.valueOf(++counter);
    }

    /** A new 13-hex-digit uniqid, unique in this run. */
    public String newUniqid() {
        return String.format("%013x", 0x5f0000000000L + (++counter));
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Now in epoch seconds. */
    public static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The time ("yyyy-MM-dd HH:mm:ss") in epoch seconds, 0 when it is none. */
    public static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The field as a string, or "" when missing or null. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object with the named fields of the record (those it has), in the order given. */
    public static JsonObject pick(JsonObject record, String... fields) {
        JsonObject result = new JsonObject();
        for (String f : fields) {
            if (record.has(f)) {
                result.add(f, record.get(f).deepCopy());
            }
        }
        return result;
    }
}
