// Part of the stand-in for the app's back-end server (stubs/server): the app's real server cannot
// be had, so this small server answers its endpoints for real, over the app's own wire protocol
// (form POST with the common fields, `data` and an MD5 `sign`; a signed JSON reply), from state
// held in memory and seeded from seed.json. It uses no class of the app.
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {

    private final State state;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> rawHandlers = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private boolean echo;
    private final PushSocket queueSocket = new PushSocket(this, "queue", QueueApi::receive);
    private final PushSocket printSocket = new PushSocket(this, "print", PrintApi::receive);

    /** A server over the given state with every area's endpoints registered; not yet listening. */
    public StubServer(State state) {
        this.state = state;
        // One line per area class; a new area adds its register call here.
        LoginApi.register(this);
        StartupApi.register(this);
        TableApi.register(this);
        TableManageApi.register(this);
        MenuApi.register(this);
        RemarkApi.register(this);
        UploadApi.register(this);
        QueueApi.register(this);
        PrintApi.register(this);
        StockApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        MemberApi.register(this);
        ShopApi.register(this);
        ExamineApi.register(this);
        OrderManageApi.register(this);
    }

    /** Seeds a new server from seed.json and starts it on the port (0 = a free port) of 127.0.0.1. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(State.load());
        server.listen(port);
        return server;
    }

    private static StubServer shared;

    /**
     * One server for the whole JVM (class loader), started on a free port at the first call. The
     * app's Retrofit clients keep the first base URL they see, so tests share this one server and
     * call reset() between them rather than starting one each.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    /** Back to a fresh copy of seed.json, with an empty log and no websocket connection. */
    public void reset() {
        synchronized (state) {
            state.replaceWith(State.load());
        }
        queueSocket.closeAll();
        printSocket.closeAll();
        log.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        StubServer server = start(port);
        server.echo = true;
        System.out.println(server.baseUrl());
        System.out.println("web_stock_wait_ip " + server.queueSocketUrl());
        System.out.println("web_stock_print_id " + server.printSocketUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        // The dispatcher thread takes the daemon flag of the thread that starts it: a daemon, so a
        // server left running never keeps a test JVM alive (main() waits by itself).
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        queueSocket.begin();
        printSocket.begin();
        log("started " + baseUrl());
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            try {
                queueSocket.stop();
                printSocket.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value for the app's base_url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** The queue websocket's address, the value for the app's web_stock_wait_ip setting. */
    public String queueSocketUrl() {
        return queueSocket.url();
    }

    /** The print push websocket's address, the value for the app's web_stock_print_id setting. */
    public String printSocketUrl() {
        return printSocket.url();
    }

    PushSocket queueSocket() {
        return queueSocket;
    }

    PushSocket printSocket() {
        return printSocket;
    }

    /** Adds an endpoint of the app's protocol, e.g. register("user/login", LoginApi::login). */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Adds a path answered outside the app's protocol (no sign, no status wrapper). */
    public void registerRaw(String path, HttpHandler handler) {
        rawHandlers.put(path, handler);
    }

    /** Takes back a path added by registerRaw (e.g. a test's own answer to one of the app's paths). */
    public void unregisterRaw(String path) {
        rawHandlers.remove(path);
    }

    /** A copy of the log: every call ("call <path> <data>"), refusal and event, in order. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void log(String line) {
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    // ----------------------------------------------------------------------------------------
    // The SMS stand-in: codes are "sent" into the state's "sms" list and the log.

    /** Makes a 6-digit code for the phone and purpose (the app's sendCode type) and "sends" it. */
    public String sendCode(String phone, String type) {
        String code = Crypto.randomDigits(6);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", type);
        sms.addProperty("code", code);
        sms.addProperty("time", State.nowSeconds());
        sms.addProperty("used", "0");
        synchronized (state) {
            state.list("sms").add(sms);
        }
        log("sms " + phone + " type " + type + " code " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            String code = null;
            for (JsonElement e : state.list("sms")) {
                if (phone.equals(State.str(e.getAsJsonObject(), "phone"))) {
                    code = State.str(e.getAsJsonObject(), "code");
                }
            }
            return code;
        }
    }

    /** True, and the code is used up, when it is the last unused code sent to the phone for the purpose. */
    public boolean useCode(String phone, String type, String code) {
        synchronized (state) {
            JsonObject last = null;
            for (JsonElement e : state.list("sms")) {
                JsonObject sms = e.getAsJsonObject();
                if (phone.equals(State.str(sms, "phone")) && type.equals(State.str(sms, "type"))) {
                    last = sms;
                }
            }
            if (last == null || !"0".equals(State.str(last, "used")) || !State.str(last, "code").equals(code)) {
                return false;
            }
            last.addProperty("used", "1");
            return true;
        }
    }

    // ----------------------------------------------------------------------------------------
    // What happens outside the app and reaches it over the websockets (tests call these).

    /** A diner takes a number of the queue category; returns the number (e.g. "A003"). */
    public String takeQueueNumber(String categoryUniqid, String people) {
        synchronized (state) {
            return QueueApi.takeNumber(this, categoryUniqid, people);
        }
    }

    /** The table (by table_num) is cleared elsewhere, e.g. at the front desk. */
    public void clearTable(String tableNum) {
        synchronized (state) {
            QueueApi.clearTable(this, tableNum);
        }
    }

    /** A diner orders the goods (by uniqid, one each) at the table; returns the shopping_id. */
    public String pushOrder(String tableNum, String... goodsUniqids) {
        synchronized (state) {
            return PrintApi.pushOrder(this, tableNum, goodsUniqids);
        }
    }

    /** The business report is sent to the printing device; returns the job's id. */
    public String pushBusinessReport() {
        synchronized (state) {
            return PrintApi.pushBusinessReport(this);
        }
    }

    // ----------------------------------------------------------------------------------------
    // The protocol

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpHandler raw = rawHandlers.get(path);
        if (raw != null) {
            raw.handle(exchange);
            return;
        }
        String reply;
        try {
            reply = answer(path, exchange.getRequestBody().readAllBytes());
        } catch (RuntimeException e) {
            log("error " + path + " " + e);
            reply = refusalText("500", "Server error: " + e.getMessage());
        }
        send(exchange, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the bytes as the reply, with the status code and content type. */
    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, byte[] body) {
        Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
        try {
            String key = verify(params);
            Handler handler = handlers.get(path);
            if (handler == null) {
                throw new Refusal(Refusal.NOT_FOUND, "No such endpoint: " + path);
            }
            String dataText = params.get("data");
            JsonObject data = dataText == null || dataText.isEmpty()
                    ? new JsonObject() : JsonParser.parseString(dataText).getAsJsonObject();
            log("call " + path + " " + AndroidJson.toString(data));
            Call call = new Call(this, params, data, key);
            synchronized (state) {
                return successText(handler.handle(call), key);
            }
        } catch (Refusal r) {
            log("refused " + path + " " + r.status() + " " + r.getMessage());
            return refusalText(r.status(), r.getMessage());
        }
    }

    /** The key the request's sign verifies with: the uid's app key, else the default key. */
    private String verify(Map<String, String> params) {
        String sign = params.get("sign");
        List<String> keys = new ArrayList<>();
        JsonObject user = state.user(params.get("uid"));
        if (user != null && !State.str(user, "app_key").isEmpty()) {
            keys.add(State.str(user, "app_key"));
        }
        keys.add(Crypto.DEFAULT_KEY);
        for (String key : keys) {
            if (Crypto.sign(params, key).equals(sign)) {
                return key;
            }
        }
        throw new Refusal(Refusal.BAD_SIGN, "Sign check failed");
    }

    /**
     * {"status":"200","statusMsg":"success","data":...,"timestamp":...,"sign":...}. The data is
     * written in Android org.json's form, and the sign is made over exactly that text, as the app's
     * checkSign recomputes it from getString of every top-level key.
     */
    private String successText(JsonElement data, String key) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("status", "200");
        fields.put("statusMsg", "success");
        if (data != null && !data.isJsonNull()) {
            fields.put("data", AndroidJson.toString(data));
        }
        fields.put("timestamp", State.nowSeconds());
        fields.put("sign", Crypto.sign(fields, key));
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(AndroidJson.toString(new JsonPrimitive(e.getKey()))).append(':');
            sb.append("data".equals(e.getKey()) ? e.getValue()
                    : AndroidJson.toString(new JsonPrimitive(e.getValue())));
        }
        return sb.append('}').toString();
    }

    private static String refusalText(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("statusMsg", message == null ? "" : message);
        return AndroidJson.toString(reply);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static List<UploadApi.Part> parseMultipart(byte[] body, String contentType) {
        List<UploadApi.Part> parts = new ArrayList<>();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    name = n.find() ? n.group(1) : null;
                    Matcher f = FILENAME.matcher(line);
                    filename = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            parts.add(new UploadApi.Part(name == null ? "" : name, filename, type,
                    Arrays.copyOfRange(body, headersEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
