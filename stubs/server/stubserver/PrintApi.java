// Part of the stand-in for the app's back-end server (stubs/server): the print push area. A device
// with a printer registers on the print socket (`web_stock_print_id`) with its priority and sends
// heartbeats (public/machineHeartbeat and the socket's status "5"). An order placed from outside
// the app (a diner's own order at the table, an order of the orders model) is pushed as a print job
// (status "1") to the shop's printing device, the one of highest priority (lowest number; of equals,
// the one registered last); the device acknowledges it (status "3") and fetches the receipt with
// public/transPrint (OrderApi). A business report goes out ready to print (status "4"). Every device is told
// that the table changed (status "6"). Jobs are kept in state "print_pushes" with acked "0"/"1".
package stubserver;

import java.math.BigDecimal;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

public final class PrintApi {

    private PrintApi() {
    }

    public static void register(StubServer server) {
        server.register("public/machineHeartbeat", PrintApi::machineHeartbeat);
    }

    /** The device's heartbeat: its network ("1" Wi-Fi/Ethernet) and priority are kept. */
    static JsonElement machineHeartbeat(Call call) {
        call.requireUser();
        JsonObject beat = new JsonObject();
        beat.addProperty("network", call.str("network"));
        beat.addProperty("priority", call.str("priority"));
        beat.addProperty("time", State.now());
        call.state().object("machine_heartbeats").add(call.uid(), beat);
        call.log("machine heartbeat uid " + call.uid() + " network " + call.str("network") + " priority " + call.str("priority"));
        return null;
    }

    /**
     * A message a device sent on the print socket: status "2" registers it (uid, shop_id,
     * priority), "3" acknowledges a job (prepay_id of an order, or the id of a business print),
     * "5" is its heartbeat.
     */
    static void receive(PushSocket socket, WebSocket conn, JsonObject message) {
        State state = socket.server().state();
        String status = State.str(message, "status");
        if ("2".equals(status) && state.user(State.str(message, "uid")) != null
                && State.str(message, "shop_id").equals(State.str(state.shop(), "id"))) {
            socket.register(conn, message);
            socket.server().log("print registered uid " + State.str(message, "uid") + " shop "
                    + State.str(message, "shop_id") + " priority " + State.str(message, "priority")
                    + " port " + conn.getRemoteSocketAddress().getPort());
        } else if ("3".equals(status)) {
            JsonObject job = message.has("prepay_id")
                    ? state.find("print_pushes", "prepay_id", State.str(message, "prepay_id"))
                    : state.find("print_pushes", "id", State.str(message, "id"));
            if (job != null && "0".equals(State.str(job, "acked"))) {
                job.addProperty("acked", "1");
                socket.server().log("print acknowledged " + State.str(job, "id"));
            }
        } else if ("5".equals(status)) {
            socket.send(conn, PushSocket.HEARTBEAT);
        }
    }

    /**
     * A diner orders the goods (one of each) at the table: the order is kept, the table is in use,
     * the print job goes to the printing device and every device hears of the table. The order's
     * shopping_id.
     */
    static String pushOrder(StubServer server, String tableNum, String... goodsUniqids) {
        State state = server.state();
        JsonObject table = state.find("tables", "table_num", tableNum);
        TableApi.open(server, table);
        JsonArray lines = new JsonArray();
        for (String uniqid : goodsUniqids) {
            JsonObject line = new JsonObject();
            line.addProperty("goods_uniqid", uniqid);
            line.addProperty("quantity", "1");
            lines.add(line);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("order_type", "2");
        fields.addProperty("table_id", State.str(table, "table_id"));
        JsonObject order = OrderApi.newOrder(state, "3", fields, lines);
        server.log("order pushed " + State.str(order, "shopping_id") + " table " + tableNum);

        JsonObject job = State.pick(order, "shopping_id", "prepay_id");
        job.addProperty("status", "1");
        job.addProperty("shop_id", State.str(state.shop(), "id"));
        send(server, job);
        JsonObject tableChanged = new JsonObject();
        tableChanged.addProperty("status", "6");
        tableChanged.addProperty("data", tableNum);
        server.printSocket().push(State.str(state.shop(), "id"), tableChanged);
        return State.str(order, "shopping_id");
    }

    /**
     * The business report of the orders so far (their number and total), sent ready to print on
     * printer "1" (a JSON list of PrintData as the message's data). The job's id.
     */
    static String pushBusinessReport(StubServer server) {
        State state = server.state();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : state.list("orders")) {
            total = total.add(new BigDecimal(State.str(e.getAsJsonObject(), "pay_amount")));
        }
        JsonArray lines = new JsonArray();
        lines.add(printItem("Business report " + State.now().substring(0, 10) + "\n", "1", "1"));
        lines.add(printItem("Orders: " + state.list("orders").size() + "\n", "0", "0"));
        lines.add(printItem("Total: " + total.setScale(2).toPlainString() + "\n", "0", "0"));
        JsonObject data = new JsonObject();
        data.addProperty("printNum", "1");
        data.add("printData", lines);
        data.add("printData58", lines.deepCopy());
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject job = new JsonObject();
        job.addProperty("id", state.newId());
        job.addProperty("status", "4");
        job.addProperty("data", list.toString());
        send(server, job);
        server.log("business report pushed " + State.str(job, "id"));
        return State.str(job, "id");
    }

    private static JsonObject printItem(String text, String fontSize, String location) {
        JsonObject item = new JsonObject();
        item.addProperty("fontSize", fontSize);
        item.addProperty("printMsg", text);
        item.addProperty("location", location);
        return item;
    }

    /** Keeps the job (not yet acknowledged) and sends it to the printing device, if one is registered. */
    private static void send(StubServer server, JsonObject job) {
        JsonObject kept = State.pick(job, "shopping_id", "prepay_id", "status");
        kept.addProperty("id", job.has("id") ? State.str(job, "id") : server.state().newId());
        kept.addProperty("acked", "0");
        server.state().list("print_pushes").add(kept);
        Map.Entry<WebSocket, JsonObject> device = null;
        for (Map.Entry<WebSocket, JsonObject> e : server.printSocket().registered(State.str(server.state().shop(), "id"))) {
            if (device == null || priority(e.getValue()) < priority(device.getValue())
                    || priority(e.getValue()) == priority(device.getValue())
                    && e.getValue().get("seq").getAsLong() > device.getValue().get("seq").getAsLong()) {
                device = e;
            }
        }
        if (device != null) {
            kept.addProperty("uid", State.str(device.getValue(), "uid"));
            server.printSocket().send(device.getKey(), job.toString());
        }
    }

    private static int priority(JsonObject registration) {
        String priority = State.str(registration, "priority");
        return priority.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(priority);
    }
}
