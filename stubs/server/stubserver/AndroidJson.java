// Part of the stand-in for the app's back-end server (stubs/server): writes JSON text exactly as
// Android's org.json prints it, so that the app's parse and re-print of a reply's "data" gives back
// the very text the reply's sign was made over.
package stubserver;

import java.math.BigDecimal;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class AndroidJson {

    private AndroidJson() {
    }

    /**
     * No spaces, keys in insertion order, strings escaped as Android's JSONStringer does (" \ and /
     * get a backslash; \b \f \n \r \t; other chars below 0x20 as backslash-u and 4 hex digits;
     * everything else as is).
     * Numbers print as Android prints what it parsed: integral values without a fraction (2.0 is
     * "2"), so replies should hold strings, integers and booleans only.
     */
    public static String toString(JsonElement element) {
        StringBuilder out = new StringBuilder();
        write(element, out);
        return out.toString();
    }

    private static void write(JsonElement element, StringBuilder out) {
        if (element == null || element.isJsonNull()) {
            out.append("null");
        } else if (element.isJsonObject()) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                string(e.getKey(), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else if (element.isJsonArray()) {
            out.append('[');
            boolean first = true;
            for (JsonElement e : (JsonArray) element) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                write(e, out);
            }
            out.append(']');
        } else {
            JsonPrimitive p = element.getAsJsonPrimitive();
            if (p.isString()) {
                string(p.getAsString(), out);
            } else if (p.isBoolean()) {
                out.append(p.getAsBoolean());
            } else {
                out.append(number(p.getAsBigDecimal()));
            }
        }
    }

    private static String number(BigDecimal value) {
        try {
            return Long.toString(value.longValueExact());
        } catch (ArithmeticException notLong) {
            double d = value.doubleValue();
            if (d == (long) d) {
                return Long.toString((long) d);
            }
            return Double.toString(d);
        }
    }

    private static void string(String value, StringBuilder out) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }
}
