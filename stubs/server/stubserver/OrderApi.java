// Part of the stand-in for the app's back-end server (stubs/server): the ordering area, the menu as
// the ordering screens load it, creating an order (priced here from the menu, see Orders), giving
// back the stock an unpaid order holds, discounting orders about to be paid, the print content of
// orders, and a supervisor's authorisation at the counter.
package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class OrderApi {

    private OrderApi() {
    }

    public static void register(StubServer server) {
        server.register("goods/getGoodsList", OrderApi::goodsList);
        server.register("trans/createTrans", OrderApi::createTrans);
        server.register("trans/returnTempStock", OrderApi::returnTempStock);
        server.register("trans/updateTrans", OrderApi::updateTrans);
        server.register("public/transPrint", OrderApi::transPrint);
        server.register("public/tradePrint", OrderApi::tradePrint);
        server.register("user/authorize", OrderApi::authorize);
    }

    /**
     * The menu (GoodsEntity): data = the shown categories {uniqid, name, pic, p_id, total, children,
     * goods}, the goods on sale in each (a dish out of stock shows sold out, goods_status "2",
     * unless the shop sells at zero stock; remark_list = the dish's remark groups); goods_remark =
     * the options of the dishes' remark groups. start_time "0" asks for everything, a time (epoch
     * seconds) for the goods changed since.
     */
    static JsonElement goodsList(Call call) {
        State state = call.state();
        long since = 0;
        try {
            since = Long.parseLong(call.str("start_time"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        boolean zeroStockSale = "1".equals(State.str(state.shop(), "is_zero_stock_sale"));
        JsonArray data = new JsonArray();
        List<JsonObject> categories = state.findAll("goods_categories", "is_show", "1");
        categories.sort(Comparator.comparingInt(c -> Integer.parseInt(State.str(c, "sequence"))));
        for (JsonObject c : categories) {
            List<JsonObject> goods = state.findAll("goods", "category_uniqid", State.str(c, "category_uniqid"));
            goods.sort(Comparator.comparingInt(g -> Integer.parseInt(State.str(g, "sequence"))));
            JsonArray list = new JsonArray();
            for (JsonObject g : goods) {
                if ("0".equals(State.str(g, "is_sale")) || since > 0 && changedAt(g) <= since) {
                    continue;
                }
                JsonObject item = State.pick(g, "id", "uniqid", "goods_code", "goods_name", "goods_pic",
                        "original_price", "discounted_price", "member_price", "is_ruling_price",
                        "is_discountable", "first_pinyin_code", "cost", "bag_cost", "member_disc_type",
                        "discount_rate", "stock", "sold_qty", "unit_name", "goods_status", "input_flag",
                        "pop_up_flag", "category_uniqid", "is_set_menu", "spec", "set_menu");
                JsonArray groups = g.has("remark_groups") ? g.getAsJsonArray("remark_groups") : new JsonArray();
                StringBuilder remarkList = new StringBuilder();
                for (JsonElement group : groups) {
                    remarkList.append(remarkList.length() == 0 ? "" : ",").append(group.getAsString());
                }
                item.addProperty("remark_list", remarkList.toString());
                item.addProperty("spec_uniqid", "0");
                if (!zeroStockSale && "1".equals(State.str(g, "is_stock_control"))
                        && Orders.money(State.str(g, "stock")).signum() <= 0) {
                    item.addProperty("goods_status", "2");
                }
                list.add(item);
            }
            JsonObject category = new JsonObject();
            category.addProperty("uniqid", State.str(c, "category_uniqid"));
            category.addProperty("name", State.str(c, "category_name"));
            category.addProperty("pic", State.str(c, "category_pic"));
            category.addProperty("p_id", State.str(c, "p_id"));
            category.addProperty("total", String.valueOf(list.size()));
            category.add("children", new JsonArray());
            category.add("goods", list);
            data.add(category);
        }
        JsonArray remarks = new JsonArray();
        for (JsonElement e : state.list("remarks")) {
            JsonObject group = e.getAsJsonObject();
            if ("1".equals(State.str(group, "is_bill_remark"))) {
                continue;
            }
            for (JsonElement o : group.getAsJsonArray("data")) {
                remarks.add(RemarkApi.optionItem(group, o.getAsJsonObject()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("goods_remark", remarks);
        reply.add("data", data);
        return reply;
    }

    /** When the goods last changed (update_time, else create_time), in epoch seconds. */
    private static long changedAt(JsonObject goods) {
        String time = State.str(goods, "update_time").isEmpty() ? State.str(goods, "create_time") : State.str(goods, "update_time");
        return State.seconds(time);
    }

    /**
     * Creates an order from the cart the app sends (goods_list: Base64 of the JSON lines), priced
     * here from the menu (Orders.priceLine, Orders.total). A table order goes on the table's
     * sitting (the table must be open). The order holds its stock until it is paid or the stock is
     * given back, unless the shop sells at zero stock. Reply (OrderEntity): shopping_id, prepay_id,
     * trade_no, pay_amt (the amount to collect), prepay_flag.
     */
    static JsonElement createTrans(Call call) {
        State state = call.state();
        JsonObject shop = state.shop();
        call.required("order_type");
        JsonArray lines;
        try {
            String json = new String(Base64.getMimeDecoder().decode(call.required("goods_list")), StandardCharsets.UTF_8);
            lines = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("goods_list is not a Base64 JSON list");
        }
        if (lines.size() == 0) {
            throw new Refusal("The order has no goods");
        }
        JsonObject order = newOrder(state, call.param("appFrom"), call.data(), lines);
        String id = State.str(order, "shopping_id");
        call.log("order created " + id + " " + State.str(order, "pay_amount"));

        JsonObject reply = new JsonObject();
        reply.addProperty("prepay_flag", State.str(shop, "prepay_flag"));
        reply.addProperty("trade_no", State.str(order, "trade_no"));
        reply.addProperty("prepay_id", State.str(order, "prepay_id"));
        reply.addProperty("pay_amt", State.str(order, "pay_amount"));
        reply.addProperty("shopping_id", id);
        return reply;
    }

    /**
     * A new unpaid order of the lines (the app's goods_list rows) with the fields of trans/createTrans
     * (order_type, table_id, consumers_num, member_id, ...), priced and holding its stock; the
     * table, if any, must be open.
     */
    static JsonObject newOrder(State state, String appFrom, JsonObject fields, JsonArray lines) {
        JsonObject shop = state.shop();
        String orderType = State.str(fields, "order_type");
        JsonObject table = null;
        if (!State.str(fields, "table_id").isEmpty()) {
            table = state.find("tables", "table_id", State.str(fields, "table_id"));
            if (table == null) {
                throw new Refusal("No such table: " + State.str(fields, "table_id"));
            }
            if (State.str(table, "book_uniqid").isEmpty()) {
                throw new Refusal("Table " + State.str(table, "table_num") + " is not open");
            }
        }
        JsonObject member = Orders.member(state, State.str(fields, "member_id"), table);

        String id = State.now().substring(0, 10).replace("-", "") + state.newId();
        JsonObject order = new JsonObject();
        order.addProperty("shopping_id", id);
        order.addProperty("prepay_id", "PP" + id);
        order.addProperty("trade_no", "PP" + id);
        order.addProperty("day_code", Orders.dayCode(state));
        order.addProperty("order_type", orderType);
        order.addProperty("app_from", appFrom);
        order.addProperty("table_id", table == null ? "" : State.str(table, "table_id"));
        order.addProperty("table_num", table == null ? State.str(fields, "table_num") : State.str(table, "table_num"));
        order.addProperty("table_order", table == null ? "" : String.valueOf(Orders.ofTable(state, table).size() + 1));
        order.addProperty("book_uniqid", table == null ? "" : State.str(table, "book_uniqid"));
        order.addProperty("consumers_num", State.str(fields, "consumers_num"));
        order.addProperty("cashier", State.str(fields, "cashier"));
        order.addProperty("remark", State.str(fields, "remark"));
        order.addProperty("member_id", member == null ? "0" : State.str(member, "member_id"));
        order.addProperty("member_name", member == null ? "" : State.str(member, "member_name"));
        order.addProperty("member_level", member == null ? "" : State.str(member, "level_id"));
        order.addProperty("business_mode", State.str(fields, "business_mode"));
        order.addProperty("postpaid_flag", State.str(fields, "postpaid_flag"));
        order.addProperty("postpaid_confirmed", "0");
        JsonArray goods = new JsonArray();
        for (JsonElement e : lines) {
            goods.add(Orders.priceLine(state, e.getAsJsonObject(), orderType, member != null));
        }
        order.add("goods", goods);
        order.addProperty("reduce_amount", Orders.fmt(Orders.money(State.str(fields, "reduce_amount"))));
        Orders.total(order, shop);
        order.addProperty("status", Orders.UNPAID);
        order.addProperty("trade_status", Orders.TRADE_UNPAID);
        order.addProperty("trade_status_desc", "Unpaid");
        order.addProperty("refund_status", Orders.REFUND_NONE);
        order.addProperty("pay_type", "");
        order.addProperty("pay_name", "");
        order.add("paid_data", new JsonArray());
        order.addProperty("paid_amount", "0.00");
        order.addProperty("rec_trade_no", "");
        order.addProperty("inv_num", "");
        if ("1".equals(State.str(shop, "is_zero_stock_sale"))) {
            order.addProperty("stock_state", "none");
        } else {
            Orders.checkStock(state, order);
            Orders.moveStock(state, order, -1);
            order.addProperty("stock_state", "locked");
        }
        order.addProperty("create_time", State.now());
        order.addProperty("pay_time", "");
        order.addProperty("refund_time", "");
        state.list("orders").add(order);
        if (table != null) {
            table.addProperty("newest_table_order", id);
            if (!State.str(fields, "consumers_num").isEmpty()) {
                table.addProperty("consumers_num", State.str(fields, "consumers_num"));
            }
            if ("3".equals(State.str(table, "status"))) {
                TableApi.setStatus(table, "2");
            }
        }
        return order;
    }

    /** Gives back the stock an unpaid order holds (after a failed or cancelled payment). */
    static JsonElement returnTempStock(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        Orders.checkUnpaid(order);
        if (Orders.returnStock(call.state(), order)) {
            call.log("stock returned " + State.str(order, "shopping_id"));
        }
        return null;
    }

    /**
     * Changes unpaid orders about to be paid (shopping_id_list, comma-separated): type "0" takes a
     * discount coupon's rate off them (count_rate, the share to pay, 0 to 1; is_member "1": member
     * prices stand, see Orders.discount). Reply (UpdateTransEntity): pay_amt, what the orders now
     * ask to be paid together.
     */
    static JsonElement updateTrans(Call call) {
        String type = call.required("type");
        if (!"0".equals(type)) {
            throw new Refusal("Unknown change of an order: type " + type);
        }
        List<JsonObject> orders = Orders.requireAll(call, call.required("shopping_id_list"));
        BigDecimal rate = Orders.money(call.required("count_rate"));
        if (rate.signum() <= 0 || rate.compareTo(BigDecimal.ONE) > 0) {
            throw new Refusal("Wrong discount rate: " + call.str("count_rate"));
        }
        for (JsonObject order : orders) {
            Orders.checkUnpaid(order);
            Orders.discount(call.state(), order, rate, "1".equals(call.str("is_member")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_amt", Orders.fmt(Orders.due(orders)));
        call.log("orders discounted " + call.str("shopping_id_list") + " rate " + call.str("count_rate")
                + " to " + State.str(reply, "pay_amt"));
        return reply;
    }

    /** The order's receipt (PrintContentEntity, see Orders.printContent). */
    static JsonElement transPrint(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        String title = Orders.PAID.equals(State.str(order, "status")) ? "Receipt"
                : "1".equals(State.str(order, "postpaid_confirmed")) ? "Pay later" : "Order";
        call.log("print " + title + " " + State.str(order, "shopping_id"));
        return Orders.printContent(call.state(), order, title, call.integer("label_chars_per_line", 0));
    }

    /**
     * The tickets of a table's orders (shoppingId: comma-separated ids) for the front-desk printer
     * (CancelFoodResultEntity: data = PrintData {printNum, printLabel, printData and printData58 =
     * PrintDataItem {printMsg, fontSize, location (the ESC a n alignment command)}}).
     */
    static JsonElement tradePrint(Call call) {
        State state = call.state();
        JsonArray data = new JsonArray();
        for (JsonObject order : Orders.requireAll(call, call.required("shoppingId"))) {
            JsonObject content = Orders.printContent(state, order, "Ticket", 0);
            JsonObject machine = content.getAsJsonObject("machineData");
            JsonArray items = new JsonArray();
            items.add(printItem(State.str(machine, "title") + "\n", "1", "\u001ba\u0001"));
            items.add(printItem(State.str(machine, "num") + "\n", "2", "\u001ba\u0001"));
            items.add(printItem(State.str(machine, "main"), "0", "\u001ba\u0000"));
            JsonArray items58 = items.deepCopy();
            items58.set(2, printItem(State.str(machine, "main58"), "0", "\u001ba\u0000"));
            JsonObject ticket = new JsonObject();
            ticket.addProperty("printNum", State.str(state.shop(), "front_printer_num"));
            ticket.addProperty("printLabel", "0");
            ticket.add("printData", items);
            ticket.add("printData58", items58);
            data.add(ticket);
            call.log("print Ticket " + State.str(order, "shopping_id"));
        }
        return data;
    }

    static JsonObject printItem(String msg, String fontSize, String location) {
        JsonObject item = new JsonObject();
        item.addProperty("printMsg", msg);
        item.addProperty("fontSize", fontSize);
        item.addProperty("location", location);
        return item;
    }

    /** A supervisor (role_id "1") confirms the order with their user name and password. */
    static JsonElement authorize(Call call) {
        JsonObject user = call.state().userByName(call.required("username"));
        if (user == null || !State.str(user, "password").equals(call.str("password"))
                || !"1".equals(State.str(user, "role_id"))) {
            throw new Refusal(Refusal.DENIED, "Not authorised");
        }
        call.log("authorized " + State.str(user, "username"));
        return null;
    }
}
