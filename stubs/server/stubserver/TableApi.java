// Part of the stand-in for the app's back-end server (stubs/server): the table area, the tables
// of the shop by category and their status ("1" free, "2" in use, "3" paid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TableApi {

    private TableApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/bookTableList", TableApi::bookTableList);
        server.register("service/common/setTableStatus", TableApi::setTableStatus);
    }

    /**
     * The table categories in order, each with its tables (TableData / TableListItem); table_status
     * "0" (or none) lists every table, another value only the tables in that status.
     */
    static JsonElement bookTableList(Call call) {
        String status = call.str("table_status");
        JsonArray reply = new JsonArray();
        for (JsonElement c : call.state().list("table_categories")) {
            JsonObject category = State.pick(c.getAsJsonObject(), "category_id", "category_uniqid",
                    "category_name", "min_num", "max_num", "category_ext", "sequence");
            JsonArray tables = new JsonArray();
            for (JsonObject table : call.state().findAll("tables", "category_uniqid", State.str(category, "category_uniqid"))) {
                if (status.isEmpty() || "0".equals(status) || status.equals(State.str(table, "status"))) {
                    tables.add(State.pick(table, "table_uniqid", "table_id", "table_num", "status",
                            "status_desc", "newest_table_order"));
                }
            }
            category.add("tableList", tables);
            reply.add(category);
        }
        return reply;
    }

    /** op_type "1" opens the table (it is in use), "2" releases it (free again). */
    static JsonElement setTableStatus(Call call) {
        JsonObject table = requireTable(call, call.required("table_id"));
        String op = call.required("op_type");
        if ("1".equals(op)) {
            setStatus(table, "2");
            call.log("table opened " + State.str(table, "table_num"));
        } else if ("2".equals(op)) {
            setStatus(table, "1");
            table.addProperty("consumers_num", "0");
            table.addProperty("newest_table_order", "");
            call.log("table released " + State.str(table, "table_num"));
        } else {
            throw new Refusal("Unknown table operation " + op);
        }
        JsonObject shop = call.state().shop();
        JsonObject reply = new JsonObject();
        reply.addProperty("book_uniqid", State.str(table, "book_uniqid"));
        reply.addProperty("is_input_consumers_num", State.str(shop, "is_input_consumers_num"));
        reply.addProperty("is_cover_charge", "0");
        return reply;
    }

    static JsonObject requireTable(Call call, String tableId) {
        JsonObject table = call.state().find("tables", "table_id", tableId);
        if (table == null) {
            throw new Refusal("No such table: " + tableId);
        }
        return table;
    }

    static void setStatus(JsonObject table, String status) {
        table.addProperty("status", status);
        table.addProperty("status_desc", "1".equals(status) ? "Free" : "2".equals(status) ? "In use" : "Paid");
    }
}
