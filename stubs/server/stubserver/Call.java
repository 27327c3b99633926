// Part of the stand-in for the app's back-end server (stubs/server): one request as a handler sees
// it: the common form fields (uid, shopId, merchantId, ...), the call's own fields decoded from
// `data`, and the key its sign verified with.
package stubserver;

import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {

    private final StubServer server;
    private final Map<String, String> params;
    private final JsonObject data;
    private final String key;

    Call(StubServer server, Map<String, String> params, JsonObject data, String key) {
        this.server = server;
        this.params = Collections.unmodifiableMap(params);
        this.data = data;
        this.key = key;
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    /** The common field, or "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String uid() {
        return param("uid");
    }

    /** The call's own fields (the decoded `data`); empty for a call without data. */
    public JsonObject data() {
        return data;
    }

    /** The call's field as a string, or "" when it was not sent (the app leaves out null fields). */
    public String str(String field) {
        JsonElement e = data.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The call's field, refused with a message when it is missing or empty. */
    public String required(String field) {
        String value = str(field);
        if (value.isEmpty()) {
            throw new Refusal(field + " is required");
        }
        return value;
    }

    /** The call's field as an int, or the default when it is missing or not a number. */
    public int integer(String field, int def) {
        try {
            return Integer.parseInt(str(field).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The key the request's sign verified with: the plain app key of the user named by uid, or the
     * default key. The app encrypts passwords with this same key.
     */
    public String key() {
        return key;
    }

    /** The user named by the request's uid, or null. */
    public JsonObject user() {
        return server.state().user(uid());
    }

    /** The user named by the request's uid, refused when there is none. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Refusal(Refusal.DENIED, "Please log in first");
        }
        return user;
    }

    /** Adds a line to the server's log. */
    public void log(String line) {
        server.log(line);
    }
}
