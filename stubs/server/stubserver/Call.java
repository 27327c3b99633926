// Part of the stand-in for the app's back-end server (stubs/server): one request as a handler sees
// it: the common form fields (uid, shopId, merchantId, ...), the call's own fields decoded from
// `data`, multipart parts if any, and the key its sign verified with.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] body;

        Part(String name, String filename, String contentType, byte[] body) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final StubServer server;
    private final String path;
    private final Map<String, String> params;
    private final JsonObject data;
    private final List<Part> parts;
    private final String key;

    Call(StubServer server, String path, Map<String, String> params, JsonObject data, List<Part> parts, String key) {
        this.server = server;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.data = data;
        this.parts = parts == null ? new ArrayList<>() : parts;
        this.key = key;
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    /** The endpoint path, e.g. "user/login". */
    public String path() {
        return path;
    }

    /** Every top-level form field as sent (common fields, data, sign; or a multipart's text parts). */
    public Map<String, String> params() {
        return params;
    }

    /** The common field, or "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String uid() {
        return param("uid");
    }

    public String shopId() {
        return param("shopId");
    }

    public String merchantId() {
        return param("merchantId");
    }

    /** The call's own fields (the decoded `data`); empty for a call without data. */
    public JsonObject data() {
        return data;
    }

    public boolean has(String field) {
        return data.has(field) && !data.get(field).isJsonNull();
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

    public List<Part> parts() {
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * The key the request's sign verified with: the plain app key of the user named by uid, or the
     * default key. The app encrypts passwords with this same key. Null for an unsigned (multipart)
     * call.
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
