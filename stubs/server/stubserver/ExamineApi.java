// Part of the stand-in for the app's back-end server (stubs/server): the review area. Pay-later
// orders wait for the merchant to accept them (pay/merchantConfirmPostpaidOrder, PayApi) or to
// reject them (closeOrder); the diners' table reservations (state list "reservations": id, uniqid,
// book_num, table_id, table_num, book_time, consumers_num, phone, reserve_name, remark, shopping_id,
// flag "1" arrived / "2" not yet) are listed by day, table and arrival.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ExamineApi {

    private ExamineApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/postpaidTransList", ExamineApi::postpaidTransList);
        server.register("service/assistant/closeOrder", ExamineApi::closeOrder);
        server.register("service/assistant/userBookTableList", ExamineApi::userBookTableList);
    }

    /**
     * The pay-later orders (postpaid_flag "1") made between start_time and end_time (epoch seconds)
     * at the table order_num (any when empty), newest first (ExamineListItem): flag "1" for those
     * still waiting for the merchant (unpaid, not yet accepted), app_from as the screen shows it.
     */
    static JsonElement postpaidTransList(Call call) {
        String table = call.str("order_num");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("1".equals(State.str(order, "postpaid_flag")) && inRange(call, State.str(order, "create_time"))
                    && (table.isEmpty() || table.equals(State.str(order, "table_num")))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> State.str(o, "create_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject order : page(found, call.integer("limit_start", 0), call.integer("limit", 100))) {
            JsonObject item = State.pick(order, "table_num", "trade_status", "trade_status_desc", "shopping_id",
                    "day_code", "prepay_id");
            String id = State.str(order, "shopping_id");
            item.addProperty("create_time", String.valueOf(State.seconds(State.str(order, "create_time"))));
            item.addProperty("order_num", id.substring(Math.max(0, id.length() - 6)));
            item.addProperty("app_from", OrderManageApi.appFrom(order));
            item.addProperty("flag", waiting(order) ? "1" : "0");
            data.add(item);
        }
        return data;
    }

    /** A pay-later order the merchant has not yet accepted. */
    static boolean waiting(JsonObject order) {
        return Orders.UNPAID.equals(State.str(order, "status")) && "1".equals(State.str(order, "postpaid_flag"))
                && !"1".equals(State.str(order, "postpaid_confirmed"));
    }

    /** The merchant rejects a pay-later order: it is closed unpaid and gives back the stock it held. */
    static JsonElement closeOrder(Call call) {
        JsonObject order = Orders.require(call, call.required("shoppingId"));
        Orders.checkUnpaid(order);
        Orders.returnStock(call.state(), order);
        order.addProperty("status", Orders.CANCELLED);
        order.addProperty("trade_status", Orders.TRADE_CLOSED);
        order.addProperty("trade_status_desc", "Closed");
        call.log("order closed " + State.str(order, "shopping_id"));
        return null;
    }

    /**
     * The reservations booked between start_time and end_time (epoch seconds) for the table
     * table_num (any when empty), flag "1" arrived, "2" not yet, else all; earliest first
     * (ExamineReserveListItem, book_time in epoch seconds).
     */
    static JsonElement userBookTableList(Call call) {
        String table = call.str("table_num");
        String flag = call.str("flag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (inRange(call, State.str(r, "book_time")) && (table.isEmpty() || table.equals(State.str(r, "table_num")))
                    && (flag.isEmpty() || flag.equals(State.str(r, "flag")))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> State.str(r, "book_time")));
        JsonArray data = new JsonArray();
        for (JsonObject r : page(found, call.integer("limit_start", 0), call.integer("limit", 50))) {
            JsonObject item = State.pick(r, "id", "uniqid", "book_num", "table_num", "consumers_num", "phone",
                    "reserve_name", "remark", "shopping_id", "flag");
            item.addProperty("book_time", String.valueOf(State.seconds(State.str(r, "book_time"))));
            item.addProperty("table_status_desc", "1".equals(State.str(r, "flag")) ? "Arrived" : "Not arrived");
            data.add(item);
        }
        return data;
    }

    /** Whether the time lies between the call's start_time and end_time (epoch seconds; none = open). */
    static boolean inRange(Call call, String time) {
        return inRange(call, State.seconds(time));
    }

    /** Whether the time (epoch seconds) lies between the call's start_time and end_time (none = open). */
    static boolean inRange(Call call, long at) {
        String start = call.str("start_time");
        String end = call.str("end_time");
        return (start.isEmpty() || at >= Long.parseLong(start)) && (end.isEmpty() || at <= Long.parseLong(end));
    }

    /** The records from start on, at most limit of them. */
    static List<JsonObject> page(List<JsonObject> records, int start, int limit) {
        return records.subList(Math.min(start, records.size()), Math.min(start + limit, records.size()));
    }
}
