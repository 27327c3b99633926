// Part of the stand-in for the app's back-end server (stubs/server): the order management area.
// Orders (see Orders) are listed by state, shown in detail, have dishes cancelled while unpaid and
// are refunded once paid, as the shop's refund_auth_code_type asks: "0" no check, "2" a
// supervisor's user/auth on the device first (state object "refund_auths": uid -> supervisor, used
// up by the refund), else the SMS code sent to the shop's supervisor_phone (type "3"). Orders carry
// the staff's comments.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class OrderManageApi {

    private OrderManageApi() {
    }

    public static void register(StubServer server) {
        server.register("trans/transList", OrderManageApi::transList);
        server.register("trans/detail", OrderManageApi::detail);
        server.register("service/common/cancelGoods", OrderManageApi::cancelGoods);
        server.register("service/common/cancelOrder", OrderManageApi::cancelOrder);
        server.register("user/auth", OrderManageApi::auth);
        server.register("public/refundResultAndPrint", OrderManageApi::refundResult);
        server.register("service/assistant/orderCommentOp", OrderManageApi::commentOp);
    }

    /** Where the order was made, as the screens show it. */
    static String appFrom(JsonObject order) {
        return "2".equals(State.str(order, "app_from")) ? "Assistant" : "Diner's phone";
    }

    /**
     * The orders of a state (type "1" unpaid, "2" paid, "3" refunded or cancelled, else all) made
     * between start_time and end_time at the table order_no (any when empty), of the order types in
     * order_type_list and paid by pay_type (any when empty), newest first, limit from limit_start
     * (OrderListItemEntity).
     */
    static JsonElement transList(Call call) {
        String type = call.str("type");
        String table = call.str("order_no");
        String orderTypes = "," + call.str("order_type_list") + ",";
        String payType = call.str("pay_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().list("orders")) {
            JsonObject order = e.getAsJsonObject();
            String status = State.str(order, "status");
            boolean ofType = "1".equals(type) ? Orders.UNPAID.equals(status) : "2".equals(type) ? Orders.PAID.equals(status)
                    : !"3".equals(type) || Orders.REFUNDED.equals(status) || Orders.CANCELLED.equals(status);
            if (ofType && ExamineApi.inRange(call, State.str(order, "create_time"))
                    && (table.isEmpty() || table.equals(State.str(order, "table_num")))
                    && (",,".equals(orderTypes) || orderTypes.contains("," + State.str(order, "order_type") + ","))
                    && (payType.isEmpty() || payType.equals(State.str(order, "pay_type")))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> State.str(o, "create_time"))
                .thenComparing(o -> State.str(o, "shopping_id")).reversed());
        JsonObject shop = call.state().shop();
        JsonArray data = new JsonArray();
        for (JsonObject order : ExamineApi.page(found, call.integer("limit_start", 0), call.integer("limit", 50))) {
            JsonObject item = State.pick(order, "order_type", "app_from", "inv_num", "day_code", "shopping_id",
                    "table_num", "pay_name");
            JsonArray goods = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", State.str(g.getAsJsonObject(), "goods_name"));
                goods.add(name);
                names.add(State.str(g.getAsJsonObject(), "goods_name"));
            }
            item.addProperty("title", String.join(", ", names));
            item.addProperty("time", State.str(order, "create_time"));
            item.addProperty("shop_id", State.str(shop, "id"));
            item.addProperty("shop_name", State.str(shop, "shop_name"));
            item.addProperty("shop_icon", State.str(shop, "logo"));
            item.addProperty("app_from_det", appFrom(order));
            item.addProperty("total_amount", State.str(order, "pay_amount"));
            item.addProperty("trans_result", State.str(order, "trade_status_desc"));
            item.addProperty("comment_flag", order.has("comments") && order.getAsJsonArray("comments").size() > 0 ? "1" : "0");
            item.addProperty("sub_trade_no", State.str(order, "shopping_id"));
            item.add("goodsList", goods);
            data.add(item);
        }
        return data;
    }

    /**
     * The order in detail (OrderDetailEntity): its dishes (data, id = the line's detail_id) and
     * payments; cancel_flag "1" while it is unpaid, refund_flag "1" while it is paid and not
     * refunded.
     */
    static JsonElement detail(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        String status = State.str(order, "status");
        JsonObject reply = State.pick(order, "shopping_id", "day_code", "inv_num", "order_type", "pay_amount",
                "table_num", "create_time", "pay_name", "bag_cost");
        reply.addProperty("trans_no", State.str(order, "shopping_id"));
        reply.addProperty("trans_result", State.str(order, "trade_status_desc"));
        reply.addProperty("quantity", State.str(order, "total_num"));
        reply.addProperty("app_from_det", appFrom(order));
        reply.addProperty("shop_name", State.str(call.state().shop(), "shop_name"));
        reply.addProperty("shop_discount", State.str(order, "total_discount"));
        reply.addProperty("cancel_flag", Orders.UNPAID.equals(status) ? "1" : "0");
        reply.addProperty("refund_flag", Orders.PAID.equals(status)
                && !Orders.REFUND_DONE.equals(State.str(order, "refund_status")) ? "1" : "0");
        reply.addProperty("continue_pay_flag", "0");
        reply.addProperty("address", "");
        reply.addProperty("receive_name", "");
        reply.addProperty("receive_phone", "");
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = State.pick(e.getAsJsonObject(), "goods_name", "spec_title", "quantity",
                    "discounted_price", "original_price", "remark_list", "goods_pic", "status", "is_discountable");
            line.addProperty("id", State.str(e.getAsJsonObject(), "detail_id"));
            lines.add(line);
        }
        reply.add("data", lines);
        JsonArray payments = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("paid_data")) {
            JsonObject payment = State.pick(e.getAsJsonObject(), "pay_type");
            payment.addProperty("rec_trade_no", State.str(order, "rec_trade_no"));
            payments.add(payment);
        }
        reply.add("payment", payments);
        return reply;
    }

    /**
     * Cancels dishes of an unpaid order (cancel_json: [{order_det_id, refund_num}]): each line loses
     * that quantity (at most what it has), the stock the order holds for them is given back and the
     * order is summed again; an order left without dishes is cancelled. Reply: the cancel ticket
     * for the front-desk printer (CancelFoodResultEntity).
     */
    static JsonElement cancelGoods(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        if (!Orders.UNPAID.equals(State.str(order, "status"))) {
            throw new Refusal("Order " + State.str(order, "shopping_id") + " is " + State.str(order, "status")
                    + ": its dishes cannot be cancelled");
        }
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(call.required("cancel_json")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("cancel_json is not a JSON list");
        }
        if (wanted.size() == 0) {
            throw new Refusal("Choose the dishes to cancel");
        }
        JsonArray goods = order.getAsJsonArray("goods");
        JsonArray cancelled = new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject line = State.find(goods, "detail_id", State.str(e.getAsJsonObject(), "order_det_id"));
            BigDecimal num = Orders.money(State.str(e.getAsJsonObject(), "refund_num"));
            if (line == null || num.signum() <= 0 || num.compareTo(Orders.money(State.str(line, "quantity"))) > 0) {
                throw new Refusal("Cannot cancel " + State.str(e.getAsJsonObject(), "refund_num") + " of "
                        + (line == null ? State.str(e.getAsJsonObject(), "order_det_id") : State.str(line, "goods_name")));
            }
            JsonObject part = line.deepCopy();
            part.addProperty("quantity", Orders.quantity(num));
            cancelled.add(part);
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement e : cancelled) {
            JsonObject part = e.getAsJsonObject();
            JsonObject line = State.find(goods, "detail_id", State.str(part, "detail_id"));
            BigDecimal left = Orders.money(State.str(line, "quantity")).subtract(Orders.money(State.str(part, "quantity")));
            if (left.signum() == 0) {
                goods.remove(line);
            } else {
                line.addProperty("quantity", Orders.quantity(left));
                line.addProperty("amount", Orders.fmt(Orders.money(State.str(line, "pay_price")).multiply(left)));
            }
            JsonObject record = State.pick(part, "detail_id", "goods_name", "quantity");
            record.addProperty("cashier", call.str("cashier"));
            record.addProperty("remark", call.str("remark"));
            record.addProperty("time", State.now());
            if (!order.has("cancelled_goods")) {
                order.add("cancelled_goods", new JsonArray());
            }
            order.getAsJsonArray("cancelled_goods").add(record);
            names.append(' ').append(State.str(part, "goods_name")).append(" x").append(State.str(part, "quantity"));
        }
        if ("locked".equals(State.str(order, "stock_state"))) {
            JsonObject back = new JsonObject();
            back.add("goods", cancelled);
            Orders.moveStock(call.state(), back, 1);
        }
        Orders.total(order, call.state().shop());
        if (goods.size() == 0) {
            order.addProperty("status", Orders.CANCELLED);
            order.addProperty("trade_status", Orders.TRADE_CLOSED);
            order.addProperty("trade_status_desc", "Cancelled");
        }
        call.log("goods cancelled " + State.str(order, "shopping_id") + names);
        return ticket(call.state(), order, "Cancelled", cancelled);
    }

    /**
     * Refunds a paid order once the shop's refund check passes (see the header; the app sends
     * auth_code "NOT_NEED_TO_AUTHORIZE" where it asks for no code). Reply: the refund ticket.
     */
    static JsonElement cancelOrder(Call call) {
        JsonObject order = refundable(call);
        String check = State.str(call.state().shop(), "refund_auth_code_type");
        if ("2".equals(check)) {
            if (!call.state().object("refund_auths").has(call.uid())) {
                throw new Refusal(Refusal.DENIED, "A supervisor must authorise the refund");
            }
            call.state().object("refund_auths").remove(call.uid());
        } else if (!"0".equals(check)) {
            String phone = call.str("phone");
            if (!phone.equals(State.str(call.state().shop(), "supervisor_phone"))
                    || !call.server().useCode(phone, "3", call.str("auth_code"))) {
                throw new Refusal("Wrong verification code");
            }
        }
        refund(call, order, "");
        return ticket(call.state(), order, "Refund", order.getAsJsonArray("goods"));
    }

    /** A supervisor (role_id "1") authorises a refund on this device with their name and password. */
    static JsonElement auth(Call call) {
        JsonObject user = call.state().userByName(call.required("username"));
        String password = Crypto.aesDecrypt(call.required("password"), call.key());
        if (user == null || !State.str(user, "password").equals(password) || !"1".equals(State.str(user, "role_id"))) {
            throw new Refusal(Refusal.DENIED, "Wrong account or password");
        }
        call.state().object("refund_auths").addProperty(call.uid(), State.str(user, "username"));
        call.log("refund authorised by " + State.str(user, "username"));
        JsonObject reply = State.pick(user, "nickname", "role_id");
        reply.addProperty("uid", State.str(user, "id"));
        return reply;
    }

    /**
     * The outcome of a refund made in the outside payment app (refund_status "815" refunded, its
     * trade number trade_no; else it failed and the order stays paid). Reply: the refund ticket.
     */
    static JsonElement refundResult(Call call) {
        JsonObject order = refundable(call);
        String outcome = call.required("refund_status");
        if (Orders.REFUND_DONE.equals(outcome)) {
            refund(call, order, call.str("trade_no"));
        } else {
            order.addProperty("refund_status", outcome);
            call.log("refund failed " + State.str(order, "shopping_id") + " " + outcome);
        }
        return ticket(call.state(), order, Orders.REFUND_DONE.equals(outcome) ? "Refund" : "Refund failed",
                order.getAsJsonArray("goods"));
    }

    /** The paid order named by shopping_id, refused when it is not paid or already refunded. */
    private static JsonObject refundable(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        if (!Orders.PAID.equals(State.str(order, "status"))) {
            throw new Refusal("Order " + State.str(order, "shopping_id") + " is " + State.str(order, "status")
                    + ": it cannot be refunded");
        }
        return order;
    }

    /** The order is refunded: its goods go back to stock and out of the sold quantities. */
    private static void refund(Call call, JsonObject order, String refundTradeNo) {
        Orders.returnSold(call.state(), order);
        order.addProperty("status", Orders.REFUNDED);
        order.addProperty("refund_status", Orders.REFUND_DONE);
        order.addProperty("trade_status_desc", "Refunded");
        order.addProperty("stock_state", "returned");
        order.addProperty("refund_trade_no", refundTradeNo);
        order.addProperty("refund_time", State.now());
        call.log("order refunded " + State.str(order, "shopping_id") + " " + State.str(order, "paid_amount"));
    }

    /** type "4" reads the order's comments (msg, one a line), "1" adds comment. */
    static JsonElement commentOp(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        String type = call.required("type");
        JsonArray comments = order.has("comments") ? order.getAsJsonArray("comments") : new JsonArray();
        JsonObject reply = new JsonObject();
        if ("4".equals(type)) {
            List<String> lines = new ArrayList<>();
            for (JsonElement e : comments) {
                lines.add(State.str(e.getAsJsonObject(), "comment"));
            }
            reply.addProperty("msg", String.join("\n", lines));
        } else if ("1".equals(type)) {
            JsonObject comment = new JsonObject();
            comment.addProperty("comment", call.required("comment"));
            comment.addProperty("employee_name", call.str("employee_name"));
            comment.addProperty("time", State.now());
            comments.add(comment);
            order.add("comments", comments);
            call.log("comment " + State.str(order, "shopping_id") + " " + call.str("comment"));
            reply.addProperty("msg", call.str("comment"));
        } else {
            throw new Refusal("Unknown comment operation " + type);
        }
        return reply;
    }

    /** A ticket of the lines for the shop's front-desk printer (PrintData list). */
    private static JsonArray ticket(State state, JsonObject order, String title, JsonArray lines) {
        StringBuilder main = new StringBuilder("Order " + State.str(order, "shopping_id") + "\n");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            main.append(String.format("%-24s x%s%n", State.str(line, "goods_name"), State.str(line, "quantity")));
        }
        main.append("Total ").append(State.str(order, "pay_amount")).append('\n');
        JsonArray items = new JsonArray();
        items.add(OrderApi.printItem(title + "\n", "1", "\u001ba\u0001"));
        items.add(OrderApi.printItem(main.toString(), "0", "\u001ba\u0000"));
        JsonObject data = new JsonObject();
        data.addProperty("printNum", State.str(state.shop(), "front_printer_num"));
        data.addProperty("printLabel", "0");
        data.add("printData", items);
        data.add("printData58", items.deepCopy());
        JsonArray reply = new JsonArray();
        reply.add(data);
        return reply;
    }
}
