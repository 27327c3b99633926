// Part of the stand-in for the app's back-end server (stubs/server): one endpoint. It reads the
// call, reads and changes the server's state, and returns the reply's data (a JSON object, a JSON
// array, or null for a reply without data), or throws a Refusal.
package stubserver;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Handler {
    JsonElement handle(Call call);
}
