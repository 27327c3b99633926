// Part of the stand-in for the app's back-end server (stubs/server): the queue area. Diners take
// numbers by queue category (state "line_up_categories", numbers in "line_up" with status "1"
// waiting, "2" being called, "3" seated); a device lists the queues and calls the next number. The
// queue socket (`web_stock_wait_ip`) tells the shop's registered devices of every new number
// (type "3") and every cleared table (type "2").
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

public final class QueueApi {

    private QueueApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/lineUpList", QueueApi::lineUpList);
        server.register("service/assistant/lineUpNext", QueueApi::lineUpNext);
    }

    /**
     * One row per queue category (CallNumList): the number being called, the last seated, how
     * many wait, and status "1" (someone waits: next can be called), "2" (only the called
     * number), "3" (no number at all).
     */
    static JsonElement lineUpList(Call call) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : call.state().list("line_up_categories")) {
            JsonObject category = e.getAsJsonObject();
            String uniqid = State.str(category, "category_uniqid");
            JsonObject calling = numberIn(call.state(), uniqid, "2");
            List<JsonObject> seated = numbersIn(call.state(), uniqid, "3");
            JsonObject eating = seated.isEmpty() ? null : seated.get(seated.size() - 1);
            int waiting = numbersIn(call.state(), uniqid, "1").size();
            JsonObject row = State.pick(category, "category_name", "category_uniqid");
            row.addProperty("calling_num", State.str(calling, "num"));
            row.addProperty("calling_id", State.str(calling, "id"));
            row.addProperty("line_up_num", String.valueOf(waiting));
            row.addProperty("eating_num", State.str(eating, "num"));
            row.addProperty("eating_id", State.str(eating, "id"));
            row.addProperty("status", waiting > 0 ? "1" : calling != null ? "2" : "3");
            reply.add(row);
        }
        return reply;
    }

    /**
     * The number being called (calling_id, which must be the one called now) is seated and the
     * first waiting number of the category is called.
     */
    static JsonElement lineUpNext(Call call) {
        JsonObject category = call.state().find("line_up_categories", "category_uniqid", call.required("category_uniqid"));
        if (category == null) {
            throw new Refusal("No such queue: " + call.str("category_uniqid"));
        }
        String uniqid = State.str(category, "category_uniqid");
        JsonObject calling = numberIn(call.state(), uniqid, "2");
        if (!State.str(calling, "id").equals(call.str("calling_id"))) {
            throw new Refusal("The number being called has changed, please refresh");
        }
        JsonObject next = numberIn(call.state(), uniqid, "1");
        if (next == null) {
            throw new Refusal("No one is waiting in " + State.str(category, "category_name"));
        }
        if (calling != null) {
            calling.addProperty("status", "3");
        }
        next.addProperty("status", "2");
        next.addProperty("call_time", State.now());
        call.log("queue called " + State.str(next, "num"));
        JsonObject reply = new JsonObject();
        reply.addProperty("lineUpNum", String.valueOf(numbersIn(call.state(), uniqid, "1").size()));
        reply.addProperty("callingNum", State.str(next, "num"));
        reply.addProperty("callingId", State.str(next, "id"));
        return reply;
    }

    /** The numbers of the category in that status, in the order they were taken. */
    private static List<JsonObject> numbersIn(State state, String categoryUniqid, String status) {
        List<JsonObject> numbers = new ArrayList<>();
        for (JsonObject number : state.findAll("line_up", "category_uniqid", categoryUniqid)) {
            if (status.equals(State.str(number, "status"))) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    private static JsonObject numberIn(State state, String categoryUniqid, String status) {
        List<JsonObject> numbers = numbersIn(state, categoryUniqid, status);
        return numbers.isEmpty() ? null : numbers.get(0);
    }

    /** A message a device sent on the queue socket: type "1" registers it, "6" keeps it alive. */
    static void receive(PushSocket socket, WebSocket conn, JsonObject message) {
        String type = State.str(message, "type");
        String shopId = State.str(message, "shop_id");
        if ("1".equals(type) && shopId.equals(State.str(socket.server().state().shop(), "id"))) {
            socket.register(conn, message);
            socket.server().log("queue registered shop " + shopId + " port " + conn.getRemoteSocketAddress().getPort());
        } else if ("6".equals(type)) {
            socket.send(conn, PushSocket.HEARTBEAT);
        }
    }

    /** A diner takes the next number of the queue; the shop's devices are told. The number. */
    static String takeNumber(StubServer server, String categoryUniqid, String people) {
        State state = server.state();
        JsonObject category = state.find("line_up_categories", "category_uniqid", categoryUniqid);
        int count = state.findAll("line_up", "category_uniqid", categoryUniqid).size();
        JsonObject number = new JsonObject();
        number.addProperty("id", state.newId());
        number.addProperty("category_uniqid", categoryUniqid);
        number.addProperty("num", String.format("%s%03d", State.str(category, "prefix"), count + 1));
        number.addProperty("people", people);
        number.addProperty("status", "1");
        number.addProperty("take_time", State.now());
        state.list("line_up").add(number);
        server.log("queue number taken " + State.str(number, "num"));
        JsonObject message = new JsonObject();
        message.addProperty("type", "3");
        message.addProperty("category_uniqid", categoryUniqid);
        message.addProperty("num", State.str(number, "num"));
        server.queueSocket().push(State.str(state.shop(), "id"), message);
        return State.str(number, "num");
    }

    /** The table is cleared (free again, e.g. at the front desk); the shop's devices are told. */
    static void clearTable(StubServer server, String tableNum) {
        State state = server.state();
        JsonObject table = state.find("tables", "table_num", tableNum);
        TableApi.setStatus(table, "1");
        table.addProperty("consumers_num", "0");
        table.addProperty("newest_table_order", "");
        server.log("table cleared " + tableNum);
        JsonObject message = new JsonObject();
        message.addProperty("type", "2");
        message.addProperty("cleanTableName", tableNum);
        server.queueSocket().push(State.str(state.shop(), "id"), message);
    }
}
