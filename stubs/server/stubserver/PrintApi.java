// Part of the stand-in for the app's back-end server (stubs/server): the print push area. A device
// with a printer registers on the print socket (`web_stock_print_id`) with its priority and sends
// heartbeats (public/machineHeartbeat and the socket's status "5"). An order placed from outside
// the app (a diner's own order at the table, an order of the orders model) is pushed as a print job
// (status "1") to the shop's printing device, the one of highest priority (lowest number; of equals,
// the one registered last); the device acknowledges it (status "3") and fetches the receipt with
// public/transPrint (OrderApi). A business report goes out ready to print (status "4"). Every device is told
// that the table changed (status "6"). Jobs are kept in state "print_pushes" with acked "0"/"1".
// The receipt comes with a kitchen ticket for each kitchen printer a dish is set to and a label
// for each labelled dish. A device on the cloud route hands its print jobs to the server instead
// (service/swoole/notifyRoute), and reports a printer it cannot print on (public/printerGZH).
package stubserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

public final class PrintApi {

    private PrintApi() {
    }

    public static void register(StubServer server) {
        server.register("public/machineHeartbeat", PrintApi::machineHeartbeat);
        server.register("service/swoole/notifyRoute", PrintApi::notifyRoute);
        server.register("public/printerGZH", PrintApi::printerFault);
    }

    /**
     * One kitchen ticket (CookPrintItemEntity) for each kitchen printer that a dish of the order
     * is set to (the goods' prt_num and ext_prt_num), listing those dishes.
     */
    static JsonArray kitchenTickets(State state, JsonObject order) {
        Map<String, StringBuilder> dishes = new LinkedHashMap<>();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = state.find("goods", "uniqid", State.str(item, "goods_uniqid"));
            for (String num : new String[]{State.str(goods, "prt_num"), State.str(goods, "ext_prt_num")}) {
                if (!num.isEmpty()) {
                    dishes.computeIfAbsent(num, n -> new StringBuilder())
                            .append(State.str(item, "quantity")).append(" x ").append(State.str(item, "goods_name")).append('\n');
                }
            }
        }
        JsonArray tickets = new JsonArray();
        for (Map.Entry<String, StringBuilder> e : dishes.entrySet()) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("printMachineNum", e.getKey());
            ticket.addProperty("machineName", State.str(state.find("kitchen_printers", "prt_num", e.getKey()), "prt_name"));
            ticket.addProperty("machineNameFontSize", "1");
            ticket.addProperty("num", "Table " + State.str(order, "table_num") + " No." + State.str(order, "day_code"));
            ticket.addProperty("printDes", e.getValue().toString());
            ticket.addProperty("otherMsg", State.str(order, "create_time"));
            tickets.add(ticket);
        }
        return tickets;
    }

    /**
     * A label (LabelPrintItemEntity) for each cup or piece of a dish marked is_print_label "1",
     * to the shop's label printer (label_prt_num); lines are cut to charsPerLine when it is given.
     */
    static JsonArray labels(State state, JsonObject order, int charsPerLine) {
        JsonArray labels = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = state.find("goods", "uniqid", State.str(item, "goods_uniqid"));
            if (!"1".equals(State.str(goods, "is_print_label"))) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            for (String line : new String[]{State.str(item, "goods_name"), "Table " + State.str(order, "table_num")
                    + " No." + State.str(order, "day_code"), State.str(item, "pay_price")}) {
                for (int i = 0; i < line.length(); i += charsPerLine > 0 ? charsPerLine : line.length()) {
                    text.append(line, i, charsPerLine > 0 ? Math.min(line.length(), i + charsPerLine) : line.length()).append('\n');
                }
            }
            for (int i = 0; i < Orders.money(State.str(item, "quantity")).intValue(); i++) {
                JsonObject label = new JsonObject();
                label.addProperty("printMachineNum", State.str(state.shop(), "label_prt_num"));
                label.addProperty("printDes", text.toString().trim());
                labels.add(label);
            }
        }
        return labels;
    }

    /**
     * The cloud route: the device hands its print jobs (a JSON list of PrintData) to the server
     * to print on the shop's cloud printers. Kept in "cloud_prints" {print_num, is_label, text}.
     */
    static JsonElement notifyRoute(Call call) {
        call.requireUser();
        JsonArray jobs;
        try {
            jobs = JsonParser.parseString(call.required("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("data must be a list of print jobs");
        }
        for (JsonElement e : jobs) {
            JsonObject job = e.getAsJsonObject();
            StringBuilder text = new StringBuilder();
            JsonArray lines = job.getAsJsonArray("printData");
            for (JsonElement line : lines == null || lines.size() == 0 ? job.getAsJsonArray("printData58") : lines) {
                text.append(State.str(line.getAsJsonObject(), "printMsg"));
            }
            JsonObject print = new JsonObject();
            print.addProperty("print_num", State.str(job, "printNum"));
            print.addProperty("is_label", State.str(job, "isLabel"));
            print.addProperty("text", text.toString());
            print.addProperty("time", State.now());
            call.state().list("cloud_prints").add(print);
            call.log("cloud print printer " + State.str(job, "printNum") + (job.get("isLabel").getAsBoolean() ? " label" : ""));
        }
        return null;
    }

    /**
     * A device reports a printer it cannot print on (prt_num, the device's uid as device_no,
     * prt_status "0" unreachable or the printer's status code): kept in "printer_faults" for the
     * merchant's notice.
     */
    static JsonElement printerFault(Call call) {
        call.requireUser();
        JsonObject fault = new JsonObject();
        fault.addProperty("prt_num", call.required("prt_num"));
        fault.addProperty("device_no", call.str("device_no"));
        fault.addProperty("prt_status", call.str("prt_status"));
        fault.addProperty("time", State.now());
        call.state().list("printer_faults").add(fault);
        call.log("printer fault " + call.str("prt_num") + " device " + call.str("device_no") + " status " + call.str("prt_status"));
        return null;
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
     * A diner orders the goods (one of each; a goods named twice is ordered twice) at the table:
     * the order is kept, the table is in use, the print job goes to the printing device and every
     * device hears of the table. The order's shopping_id.
     */
    static String pushOrder(StubServer server, String tableNum, String... goodsUniqids) {
        State state = server.state();
        JsonObject table = state.find("tables", "table_num", tableNum);
        TableApi.open(server, table);
        JsonArray lines = new JsonArray();
        for (String uniqid : goodsUniqids) {
            JsonObject line = State.find(lines, "goods_uniqid", uniqid);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("goods_uniqid", uniqid);
                line.addProperty("quantity", "0");
                lines.add(line);
            }
            line.addProperty("quantity", String.valueOf(Integer.parseInt(State.str(line, "quantity")) + 1));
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
