// Part of the stand-in for the app's back-end server (stubs/server): one of its two websocket
// servers (the queue socket, `web_stock_wait_ip`, and the print push socket,
// `web_stock_print_id`), on a free loopback port. A device registers its connection for its shop;
// the server then pushes messages to the registered connections of that shop. What each message
// from a device means is up to the area that owns the socket (QueueApi, PrintApi).
package stubserver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class PushSocket extends WebSocketServer {

    /** What a socket does with a message a device sent (called holding the State lock). */
    interface Receiver {
        void receive(PushSocket socket, WebSocket conn, JsonObject message);
    }

    /** The text the server answers a device's keepalive with; the app takes it as a heartbeat. */
    static final String HEARTBEAT = "service heartbeat";

    private final StubServer server;
    private final String name;
    private final Receiver receiver;
    private final Map<WebSocket, JsonObject> registrations = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong sequence = new AtomicLong();

    PushSocket(StubServer server, String name, Receiver receiver) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        this.name = name;
        this.receiver = receiver;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    void begin() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    StubServer server() {
        return server;
    }

    /** "ws://127.0.0.1:<port>/", the value for the app's address setting of this socket. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** Drops every connection and registration (a reset of the server). */
    void closeAll() {
        registrations.clear();
        for (WebSocket conn : getConnections()) {
            conn.close();
        }
    }

    /**
     * Registers the connection with what the device sent (its shop_id and more), numbered in the
     * order of registration ("seq").
     */
    void register(WebSocket conn, JsonObject registration) {
        registration.addProperty("seq", sequence.incrementAndGet());
        registrations.put(conn, registration);
    }

    /** The registrations of the shop's open connections, each with its connection. */
    List<Map.Entry<WebSocket, JsonObject>> registered(String shopId) {
        List<Map.Entry<WebSocket, JsonObject>> result = new ArrayList<>();
        for (Map.Entry<WebSocket, JsonObject> e : registrations.entrySet()) {
            if (e.getKey().isOpen() && shopId.equals(State.str(e.getValue(), "shop_id"))) {
                result.add(e);
            }
        }
        return result;
    }

    /** Sends the message to every registered connection of the shop. */
    void push(String shopId, JsonObject message) {
        for (Map.Entry<WebSocket, JsonObject> e : registered(shopId)) {
            send(e.getKey(), message.toString());
        }
    }

    void send(WebSocket conn, String text) {
        server.log("ws " + name + " -> " + text);
        conn.send(text);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        server.log("ws " + name + " <- " + text);
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            server.log("ws " + name + " unreadable " + text);
            return;
        }
        synchronized (server.state()) {
            receiver.receive(this, conn, message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        registrations.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        server.log("ws " + name + " error " + e);
    }
}
