// Part of the stand-in for the app's back-end server (stubs/server): a refused call. The reply is
// {"status":"<status>","statusMsg":"<message>"}; the app shows the message as a toast.
package stubserver;

public class Refusal extends RuntimeException {

    /** A request the server cannot take (missing or wrong fields, wrong password, wrong code). */
    public static final String BAD_REQUEST = "400";
    /** The request's sign does not verify. */
    public static final String BAD_SIGN = "401";
    /** Not allowed (e.g. product activation, which this server never grants). */
    public static final String DENIED = "403";
    /** No such endpoint or record. */
    public static final String NOT_FOUND = "404";

    private final String status;

    public Refusal(String status, String message) {
        super(message);
        this.status = status;
    }

    /** A BAD_REQUEST refusal. */
    public Refusal(String message) {
        this(BAD_REQUEST, message);
    }

    public String status() {
        return status;
    }
}
