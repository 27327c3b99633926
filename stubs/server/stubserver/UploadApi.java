// Part of the stand-in for the app's back-end server (stubs/server): picture uploads. The object
// store behind service/oss/getParams is the stand-in itself: getParams hands out a signed upload
// policy naming this server as the host, the app posts the file there (path "oss", a plain
// multipart form as an object store takes it), and the stored file is served at "oss/file?key=...".
// public/uploadFile takes the file as Base64 through the app's own protocol. Files live in the
// state list "uploads" {key, content_type, size, time, content (Base64)}.
package stubserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

public final class UploadApi {

    /** One part of a multipart body (see StubServer.parseMultipart). */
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

    private static final long POLICY_SECONDS = 1800;

    private UploadApi() {
    }

    public static void register(StubServer server) {
        server.register("service/oss/getParams", UploadApi::getParams);
        server.register("public/uploadFile", UploadApi::uploadFile);
        server.registerRaw("oss", exchange -> ossUpload(server, exchange));
        server.registerRaw("oss/file", exchange -> ossFile(server, exchange));
    }

    /** The address a stored file is served at. */
    static String address(StubServer server, String key) {
        return server.baseUrl() + "oss/file?key=" + key;
    }

    /**
     * An upload policy for the shop's folder, valid for half an hour: accessid, policy (Base64
     * JSON), signature (HMAC-SHA1 of the policy with the access secret), expire, callback, dir and
     * host (this server's "oss").
     */
    static JsonElement getParams(Call call) {
        JsonObject oss = call.state().object("oss");
        String dir = State.str(oss, "dir") + State.str(call.state().shop(), "id") + "/";
        long expire = System.currentTimeMillis() / 1000 + POLICY_SECONDS;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject policy = new JsonObject();
        policy.addProperty("expiration", iso.format(new Date(expire * 1000)));
        JsonArray conditions = new JsonArray();
        JsonArray startsWith = new JsonArray();
        startsWith.add("starts-with");
        startsWith.add("$key");
        startsWith.add(dir);
        conditions.add(startsWith);
        policy.add("conditions", conditions);
        String policyText = base64(policy.toString());
        JsonObject callback = new JsonObject();
        callback.addProperty("callbackUrl", call.server().baseUrl() + "oss");
        callback.addProperty("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}");
        JsonObject reply = new JsonObject();
        reply.addProperty("accessid", State.str(oss, "accessid"));
        reply.addProperty("policy", policyText);
        reply.addProperty("signature", hmac(State.str(oss, "access_secret"), policyText));
        reply.addProperty("expire", String.valueOf(expire));
        reply.addProperty("callback", base64(callback.toString()));
        reply.addProperty("dir", dir);
        reply.addProperty("host", call.server().baseUrl() + "oss");
        return reply;
    }

    /**
     * file_content (Base64), file_md5 (MD5 of that text), file_ext: stored; the reply names its
     * address (picUrl) and carries statusMsg too, which the app shows from the data it reads.
     */
    static JsonElement uploadFile(Call call) {
        String content = call.required("file_content");
        if (!Crypto.md5(content).equals(call.str("file_md5"))) {
            throw new Refusal("The file does not match its MD5");
        }
        byte[] bytes = Base64.getMimeDecoder().decode(content);
        String ext = call.required("file_ext");
        String key = "upload/" + State.str(call.state().shop(), "id") + "/" + call.str("file_md5") + "." + ext;
        store(call.state(), key, contentType(ext), bytes);
        call.log("uploaded " + key + " " + bytes.length + " bytes");
        JsonObject reply = new JsonObject();
        reply.addProperty("statusMsg", "success");
        reply.addProperty("picUrl", address(call.server(), key));
        return reply;
    }

    /**
     * The object store's form upload: the access id and the policy's signature must hold, the
     * policy must not have expired, and the key must lie in the policy's folder. Replies 200 with
     * {status, statusMsg, picUrl} (what the callback answers), else 403.
     */
    private static void ossUpload(StubServer server, HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        List<Part> parts = StubServer.parseMultipart(body, contentType == null ? "" : contentType);
        JsonObject reply = new JsonObject();
        int code = 200;
        synchronized (server.state()) {
            JsonObject oss = server.state().object("oss");
            String policy = text(parts, "policy");
            String key = text(parts, "key");
            Part file = null;
            for (Part p : parts) {
                if ("file".equals(p.name)) {
                    file = p;
                }
            }
            String refusal = null;
            if (!State.str(oss, "accessid").equals(text(parts, "OSSAccessKeyId"))
                    || !hmac(State.str(oss, "access_secret"), policy).equals(text(parts, "signature"))) {
                refusal = "SignatureDoesNotMatch";
            } else if (file == null) {
                refusal = "No file";
            } else {
                JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
                if (expired(State.str(p, "expiration"))) {
                    refusal = "Policy expired";
                }
                for (JsonElement c : p.getAsJsonArray("conditions")) {
                    JsonArray condition = c.getAsJsonArray();
                    if ("starts-with".equals(condition.get(0).getAsString()) && !key.startsWith(condition.get(2).getAsString())) {
                        refusal = "The key is outside " + condition.get(2).getAsString();
                    }
                }
            }
            if (refusal == null) {
                store(server.state(), key, file.contentType == null ? contentType(key) : file.contentType, file.body);
                server.log("oss upload " + key + " " + file.body.length + " bytes");
                reply.addProperty("status", "200");
                reply.addProperty("statusMsg", "success");
                reply.addProperty("picUrl", address(server, key));
            } else {
                server.log("oss upload refused " + refusal);
                code = 403;
                reply.addProperty("status", "403");
                reply.addProperty("statusMsg", refusal);
            }
        }
        StubServer.send(exchange, code, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET oss/file?key=...: the stored file, or 404. */
    private static void ossFile(StubServer server, HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String key = query != null && query.startsWith("key=")
                ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
        JsonObject upload;
        synchronized (server.state()) {
            upload = server.state().find("uploads", "key", key);
        }
        if (upload == null) {
            StubServer.send(exchange, 404, "text/plain", ("No such file: " + key).getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(exchange, 200, State.str(upload, "content_type"), Base64.getDecoder().decode(State.str(upload, "content")));
        }
    }

    private static void store(State state, String key, String contentType, byte[] bytes) {
        JsonObject old = state.find("uploads", "key", key);
        if (old != null) {
            state.remove("uploads", old);
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("key", key);
        upload.addProperty("content_type", contentType);
        upload.addProperty("size", String.valueOf(bytes.length));
        upload.addProperty("time", State.now());
        upload.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        state.list("uploads").add(upload);
    }

    private static String text(List<Part> parts, String name) {
        for (Part p : parts) {
            if (name.equals(p.name) && p.filename == null) {
                return new String(p.body, StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static boolean expired(String expiration) {
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return iso.parse(expiration).before(new Date());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith("jpg") || n.endsWith("jpeg") ? "image/jpeg" : n.endsWith("gif") ? "image/gif" : "image/png";
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
