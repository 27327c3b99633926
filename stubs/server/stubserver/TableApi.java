// Part of the stand-in for the app's back-end server (stubs/server): the table area, the tables
// of the shop by category and their status ("1" free, "2" in use, "3" paid). A table in use has a
// sitting, its book_uniqid: the orders placed on it while it is in use carry the same book_uniqid
// (see Orders), and so do its diners' count and member (member_id, member_name, member_level,
// discount_rate on the table). Releasing the table ends the sitting.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TableApi {

    private TableApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/bookTableList", TableApi::bookTableList);
        server.register("service/common/setTableStatus", TableApi::setTableStatus);
        server.register("qr/identifyCode", TableApi::identifyCode);
        server.register("service/assistant/tableTransList", TableApi::tableTransList);
        server.register("service/common/updateConsumersNum", TableApi::updateConsumersNum);
        server.register("service/common/updateTableNum", TableApi::updateTableNum);
        server.register("service/common/updateTableMember", TableApi::updateTableMember);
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

    /**
     * op_type "1" opens the table (it is in use, a new sitting of one diner; a table already in use
     * keeps its sitting), "2" releases it (free again, the sitting ended).
     */
    static JsonElement setTableStatus(Call call) {
        JsonObject table = requireTable(call, call.required("table_id"));
        String op = call.required("op_type");
        if ("1".equals(op)) {
            open(call, table);
        } else if ("2".equals(op)) {
            for (JsonObject order : Orders.ofTable(call.state(), table)) {
                if (Orders.UNPAID.equals(State.str(order, "status"))) {
                    throw new Refusal("Table " + State.str(table, "table_num") + " has unpaid orders");
                }
            }
            release(table);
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

    /** The table is free again, its sitting ended (no diners, no member). */
    private static void release(JsonObject table) {
        setStatus(table, "1");
        table.addProperty("consumers_num", "0");
        table.addProperty("newest_table_order", "");
        table.addProperty("book_uniqid", "");
        setMember(table, null, "0");
    }

    static void open(Call call, JsonObject table) {
        open(call.server(), table);
    }

    static void open(StubServer server, JsonObject table) {
        if (State.str(table, "book_uniqid").isEmpty()) {
            setStatus(table, "2");
            table.addProperty("book_uniqid", server.state().newUniqid());
            table.addProperty("consumers_num", "1");
            server.log("table opened " + State.str(table, "table_num"));
        }
    }

    /** The table whose QR code this is ({tableId, tableName}); a free table is opened. */
    static JsonElement identifyCode(Call call) {
        JsonObject table = call.state().find("tables", "qr_code", call.required("code"));
        if (table == null) {
            throw new Refusal("This code is not a table of this shop");
        }
        open(call, table);
        JsonObject reply = new JsonObject();
        reply.addProperty("tableId", State.str(table, "table_id"));
        reply.addProperty("tableName", State.str(table, "table_num"));
        return reply;
    }

    /**
     * The orders of the table's sitting (TransListEntity): each with its dishes; shopping_id_list
     * the unpaid ones (what is left to pay), print_shopping_id_list all of them; the diners, the
     * member and what may be done (order_flag, update_table_flag).
     */
    static JsonElement tableTransList(Call call) {
        JsonObject table = requireTable(call, call.required("table_id"));
        List<String> unpaid = new ArrayList<>();
        List<String> all = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject order : Orders.ofTable(call.state(), table)) {
            data.add(Orders.transItem(order));
            all.add(State.str(order, "shopping_id"));
            if (Orders.UNPAID.equals(State.str(order, "status"))) {
                unpaid.add(State.str(order, "shopping_id"));
            }
        }
        boolean inUse = !State.str(table, "book_uniqid").isEmpty();
        JsonObject reply = new JsonObject();
        reply.addProperty("update_table_flag", inUse ? "1" : "0");
        reply.addProperty("book_uniqid", State.str(table, "book_uniqid"));
        reply.addProperty("consumers_num", State.str(table, "consumers_num"));
        reply.addProperty("postpaid_flag", "1");
        reply.addProperty("order_flag", inUse ? "1" : "0");
        reply.addProperty("order_type", "2");
        reply.add("data", data);
        reply.addProperty("print_shopping_id_list", String.join(",", all));
        reply.addProperty("shopping_id_list", String.join(",", unpaid));
        reply.addProperty("member_name", State.str(table, "member_name"));
        reply.addProperty("member_id", State.str(table, "member_id").isEmpty() ? "0" : State.str(table, "member_id"));
        reply.addProperty("member_level", State.str(table, "member_level"));
        reply.addProperty("discount_rate", State.str(table, "discount_rate").isEmpty() ? "0" : State.str(table, "discount_rate"));
        return reply;
    }

    /** The number of diners at a table in use. */
    static JsonElement updateConsumersNum(Call call) {
        JsonObject table = requireInUse(call, call.required("table_id"));
        String num = call.required("consumers_num");
        if (!num.matches("[1-9][0-9]*")) {
            throw new Refusal("Wrong number of diners: " + num);
        }
        table.addProperty("consumers_num", num);
        table.addProperty("cover_charge_goods_uniqid", call.str("cover_charge_goods_uniqid"));
        call.log("table " + State.str(table, "table_num") + " diners " + num);
        return null;
    }

    /**
     * Moves the sitting of a table in use to another table: its orders go along. A free table
     * takes the sitting (diners, member) as it is; a table in use takes the orders into its own
     * sitting. The old table is free. With change_table_print_flag "1" the reply is a ticket for
     * the front-desk printer (PrintContentEntity).
     */
    static JsonElement updateTableNum(Call call) {
        JsonObject from = requireInUse(call, call.required("old_table_id"));
        JsonObject to = requireTable(call, call.required("new_table_id"));
        if (from == to) {
            throw new Refusal("The order is already at table " + State.str(to, "table_num"));
        }
        List<JsonObject> orders = Orders.ofTable(call.state(), from);
        if (State.str(to, "book_uniqid").isEmpty()) {
            for (String f : new String[] {"book_uniqid", "consumers_num", "member_id", "member_name",
                    "member_level", "discount_rate", "newest_table_order"}) {
                to.addProperty(f, State.str(from, f));
            }
            setStatus(to, State.str(from, "status"));
        } else if ("3".equals(State.str(to, "status")) && !State.str(from, "status").equals("3")) {
            setStatus(to, "2");
        }
        int next = Orders.ofTable(call.state(), to).size();
        for (JsonObject order : orders) {
            order.addProperty("table_id", State.str(to, "table_id"));
            order.addProperty("table_num", State.str(to, "table_num"));
            order.addProperty("book_uniqid", State.str(to, "book_uniqid"));
            if (next > 0) {
                order.addProperty("table_order", String.valueOf(++next));
            }
        }
        release(from);
        call.log("table changed " + State.str(from, "table_num") + " -> " + State.str(to, "table_num")
                + " orders " + orders.size());
        JsonObject reply = new JsonObject();
        if ("1".equals(State.str(call.state().shop(), "change_table_print_flag"))) {
            JsonObject machine = new JsonObject();
            machine.addProperty("title", State.str(call.state().shop(), "shop_name"));
            machine.addProperty("num", State.str(to, "table_num"));
            machine.addProperty("machineName", "Table changed");
            String text = State.str(from, "table_num") + " -> " + State.str(to, "table_num") + "\n"
                    + "By " + call.str("employee_name") + "  " + State.now() + "\n";
            machine.addProperty("main", text);
            machine.addProperty("main58", text);
            machine.addProperty("machineNumFontSize", "2");
            machine.addProperty("machineNameFontSize", "1");
            machine.addProperty("machineMainFontSize", "0");
            reply.add("machineData", machine);
            reply.add("frontPrintMachineNum", Orders.frontPrinters(call.state().shop()));
        }
        return reply;
    }

    /** Attaches a member to the sitting; the discount is the member's level's. */
    static JsonElement updateTableMember(Call call) {
        JsonObject table = requireInUse(call, call.required("table_id"));
        String sitting = call.str("book_uniqid");
        if (!sitting.isEmpty() && !sitting.equals(State.str(table, "book_uniqid"))) {
            throw new Refusal("Table " + State.str(table, "table_num") + " has been cleared since");
        }
        JsonObject member = call.state().find("members", "member_id", call.required("member_id"));
        if (member == null) {
            throw new Refusal("No such member: " + call.str("member_id"));
        }
        JsonObject level = call.state().find("member_levels", "level_id", State.str(member, "level_id"));
        setMember(table, member, level == null ? "0" : State.str(level, "discount_rate"));
        call.log("table " + State.str(table, "table_num") + " member " + State.str(member, "member_name"));
        return null;
    }

    private static void setMember(JsonObject table, JsonObject member, String rate) {
        table.addProperty("member_id", member == null ? "" : State.str(member, "member_id"));
        table.addProperty("member_name", member == null ? "" : State.str(member, "member_name"));
        table.addProperty("member_level", member == null ? "" : State.str(member, "level_id"));
        table.addProperty("discount_rate", rate);
    }

    static JsonObject requireInUse(Call call, String tableId) {
        JsonObject table = requireTable(call, tableId);
        if (State.str(table, "book_uniqid").isEmpty()) {
            throw new Refusal("Table " + State.str(table, "table_num") + " is not in use");
        }
        return table;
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
