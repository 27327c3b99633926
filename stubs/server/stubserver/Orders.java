// Part of the stand-in for the app's back-end server (stubs/server): the orders model, state list
// "orders", shared by the areas that create, list, pay, refund and print orders.
//
// An order (field names are those the app's order and trans entities read):
//   shopping_id, prepay_id (= trade_no, the payment's trade number), day_code (the day's running
//   number), order_type ("2" eat-in, "6" takeaway), app_from, table_id, table_num, table_order (its
//   number on the table), book_uniqid (the table's sitting, see TableApi), consumers_num, cashier,
//   remark (bill remarks), member_id, member_name, member_level, business_mode, postpaid_flag,
//   postpaid_confirmed ("1" once the merchant accepted pay-later),
//   goods: [{detail_id, goods_id, goods_uniqid, goods_name, goods_code, goods_pic, unit_name,
//            category_uniqid, spec_uniqid, spec_title, remark_list, quantity, original_price,
//            discounted_price, pay_price (unit price with bag cost), bag_cost, amount, discount_rate,
//            is_ruling_price, is_discountable, is_wait_call, status ("1")}],
//   total_num, original_amount, total_discount, bag_cost, service_charge, service_charge_rate,
//   reduce_amount, total_amount (goods + bags + service - reduction), pay_amount (total_amount at
//   the shop's round_precision: what is collected), status ("unpaid", "paid", "refunded",
//   "cancelled": closed unpaid, a rejected pay-later order or every dish cancelled),
//   trade_status ("801" unpaid, "804" paid, "803" closed), trade_status_desc, refund_status ("0",
//   "815" refunded, "831" the outside payment app's refund failed), pay_type, pay_name, paid_data [{pay_type, pay_name, pmt_tag, amount, change,
//   buyer_uid}], paid_amount, rec_trade_no, inv_num, pay_code, stock_state ("locked": the order
//   holds its stock; "returned": given back after a failed payment; "none": never taken (a shop
//   selling at zero stock); both of these take the stock when paid; "sold"), create_time,
//   pay_time, refund_time, cancelled_goods [{detail_id, goods_name, quantity, cashier, remark,
//   time}], comments [{comment, employee_name, time}] (see OrderManageApi).
// Money is kept as strings with two decimals.
// A table's unpaid orders get one trade number together (trans/createPrepayOrder): one payment
// pays them, and each keeps its paid_data.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Orders {

    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";
    public static final String REFUNDED = "refunded";
    public static final String CANCELLED = "cancelled";
    public static final String TRADE_UNPAID = "801";
    public static final String TRADE_PAID = "804";
    public static final String TRADE_CLOSED = "803";
    public static final String REFUND_NONE = "0";
    public static final String REFUND_DONE = "815";

    private Orders() {
    }

    public static JsonObject find(State state, String shoppingId) {
        return state.find("orders", "shopping_id", shoppingId);
    }

    /** The order, refused when there is none. */
    public static JsonObject require(Call call, String shoppingId) {
        JsonObject order = find(call.state(), shoppingId);
        if (order == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such order: " + shoppingId);
        }
        return order;
    }

    /** The orders of a comma-separated list of ids (as a table's orders are paid together). */
    public static List<JsonObject> requireAll(Call call, String shoppingIds) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : shoppingIds.split(",")) {
            if (!id.trim().isEmpty()) {
                orders.add(require(call, id.trim()));
            }
        }
        if (orders.isEmpty()) {
            throw new Refusal("No order to pay");
        }
        return orders;
    }

    /** The orders of the table's present sitting (its book_uniqid), oldest first. */
    public static List<JsonObject> ofTable(State state, JsonObject table) {
        String sitting = State.str(table, "book_uniqid");
        List<JsonObject> result = new ArrayList<>();
        if (sitting.isEmpty()) {
            return result;
        }
        for (JsonObject order : state.findAll("orders", "table_id", State.str(table, "table_id"))) {
            if (sitting.equals(State.str(order, "book_uniqid"))) {
                result.add(order);
            }
        }
        return result;
    }

    // ----------------------------------------------------------------------------------------
    // Money

    public static BigDecimal money(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("Not a number: " + value);
        }
    }

    /** Two decimals, rounded half-even as the app's DecimalFormat("#0.00") rounds. */
    public static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /** The shop's round_precision ("0" whole units, "1" one decimal, else two), half-even. */
    public static BigDecimal atPrecision(BigDecimal value, JsonObject shop) {
        String precision = State.str(shop, "round_precision");
        int scale = "0".equals(precision) ? 0 : "1".equals(precision) ? 1 : 2;
        return value.setScale(scale, RoundingMode.HALF_EVEN);
    }

    static String quantity(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    // ----------------------------------------------------------------------------------------
    // Pricing

    /**
     * The member the order is priced for: the one the app names, else the member attached to the
     * table's sitting; null for none.
     */
    public static JsonObject member(State state, String memberId, JsonObject table) {
        if (memberId.isEmpty() || "0".equals(memberId)) {
            memberId = table == null ? "" : State.str(table, "member_id");
        }
        if (memberId.isEmpty() || "0".equals(memberId)) {
            return null;
        }
        JsonObject member = state.find("members", "member_id", memberId);
        if (member == null) {
            throw new Refusal("No such member: " + memberId);
        }
        return member;
    }

    /**
     * One order line priced from the menu, by the rules the app's cart applies: a ruling-price dish
     * costs what was typed; for a member, a dish with its own member price (member_disc_type "1")
     * costs that price when the app priced it so (its discount rate is 1 - member / original); a
     * discountable dish whose discount rate differs from the menu's own is the original price less
     * that rate (a member level's or a discount coupon's); else the menu's discounted price. The
     * chosen spec's prices stand in for the dish's. Takeaway lines add the bag cost to the unit
     * price; the unit price is kept to two decimals.
     */
    public static JsonObject priceLine(State state, JsonObject line, String orderType, boolean isMember) {
        String goodsId = State.str(line, "goods_id");
        JsonObject goods = state.find("goods", "id", goodsId);
        if (goods == null) {
            goods = state.find("goods", "uniqid", State.str(line, "goods_uniqid"));
        }
        if (goods == null) {
            throw new Refusal("Goods " + goodsId + " are not on the menu");
        }
        String name = State.str(goods, "goods_name");
        if (!"1".equals(State.str(goods, "goods_status"))) {
            throw new Refusal(name + " is sold out");
        }
        JsonObject spec = spec(goods, State.str(line, "spec_uniqid"));
        JsonObject base = spec == null ? goods : spec;
        BigDecimal qty = money(State.str(line, "quantity"));
        if (qty.signum() <= 0) {
            throw new Refusal("Wrong quantity of " + name + ": " + State.str(line, "quantity"));
        }
        BigDecimal original = money(State.str(base, "original_price"));
        BigDecimal memberPrice = money(State.str(base, "member_price"));
        BigDecimal rate = money(State.str(line, "discount_rate"));
        BigDecimal unit;
        if ("1".equals(State.str(goods, "is_ruling_price"))) {
            unit = money(State.str(line, "discounted_price"));
            original = unit;
            rate = BigDecimal.ZERO;
        } else if (isMember && "1".equals(State.str(goods, "member_disc_type"))
                && (original.signum() == 0 || rate.subtract(memberRate(memberPrice, original)).abs()
                        .compareTo(new BigDecimal("0.000001")) < 0)) {
            unit = memberPrice;
        } else if ("1".equals(State.str(goods, "is_discountable")) && rate.signum() > 0
                && rate.compareTo(money(State.str(goods, "discount_rate"))) != 0) {
            unit = original.multiply(BigDecimal.ONE.subtract(rate));
        } else {
            unit = money(State.str(base, "discounted_price"));
            rate = money(State.str(goods, "discount_rate"));
        }
        BigDecimal bag = "2".equals(orderType) ? BigDecimal.ZERO : money(State.str(base, "bag_cost"));
        BigDecimal payPrice = unit.add(bag).setScale(2, RoundingMode.HALF_EVEN);
        String remarks = State.str(line, "remark_list");
        checkRemarks(state, goods, remarks);

        JsonObject item = new JsonObject();
        item.addProperty("detail_id", state.newId());
        item.addProperty("goods_id", State.str(goods, "id"));
        item.addProperty("goods_uniqid", State.str(goods, "uniqid"));
        item.addProperty("goods_name", name);
        item.addProperty("goods_code", State.str(goods, "goods_code"));
        item.addProperty("goods_pic", State.str(goods, "goods_pic"));
        item.addProperty("unit_name", State.str(goods, "unit_name"));
        item.addProperty("category_uniqid", State.str(goods, "category_uniqid"));
        item.addProperty("spec_uniqid", spec == null ? "0" : State.str(spec, "uniqid"));
        item.addProperty("spec_title", spec == null ? "" : State.str(spec, "title"));
        item.addProperty("remark_list", remarks);
        item.addProperty("quantity", quantity(qty));
        item.addProperty("original_price", fmt(original));
        item.addProperty("discounted_price", fmt(unit));
        item.addProperty("pay_price", fmt(payPrice));
        item.addProperty("bag_cost", fmt(bag));
        item.addProperty("amount", fmt(payPrice.multiply(qty)));
        item.addProperty("discount_rate", rate.stripTrailingZeros().toPlainString());
        item.addProperty("is_ruling_price", State.str(goods, "is_ruling_price"));
        item.addProperty("is_discountable", State.str(goods, "is_discountable"));
        item.addProperty("is_wait_call", State.str(line, "is_wait_call").isEmpty() ? "0" : State.str(line, "is_wait_call"));
        item.addProperty("status", "1");
        return item;
    }

    /**
     * Takes a discount rate (count_rate, the share to pay) off the order's lines, by the rule the
     * app's cart applies to a discount coupon: a discountable line costs its original price times
     * the rate; for a member, a dish with its own member price (member_disc_type "1") costs that
     * price instead; ruling-price and other lines keep their price. The totals follow.
     */
    public static void discount(State state, JsonObject order, BigDecimal countRate, boolean isMember) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            if ("1".equals(State.str(line, "is_ruling_price"))) {
                continue;
            }
            JsonObject goods = state.find("goods", "id", State.str(line, "goods_id"));
            BigDecimal original = money(State.str(line, "original_price"));
            BigDecimal unit;
            BigDecimal rate;
            if (isMember && goods != null && "1".equals(State.str(goods, "member_disc_type"))) {
                JsonObject spec = spec(goods, State.str(line, "spec_uniqid"));
                unit = money(State.str(spec == null ? goods : spec, "member_price"));
                rate = original.signum() == 0 ? BigDecimal.ZERO : memberRate(unit, original);
            } else if ("1".equals(State.str(line, "is_discountable"))) {
                unit = original.multiply(countRate);
                rate = BigDecimal.ONE.subtract(countRate);
            } else {
                continue;
            }
            BigDecimal payPrice = unit.add(money(State.str(line, "bag_cost"))).setScale(2, RoundingMode.HALF_EVEN);
            line.addProperty("discounted_price", fmt(unit));
            line.addProperty("pay_price", fmt(payPrice));
            line.addProperty("amount", fmt(payPrice.multiply(money(State.str(line, "quantity")))));
            line.addProperty("discount_rate", rate.stripTrailingZeros().toPlainString());
        }
        total(order, state.shop());
    }

    /** 1 - member / original, the division kept to six decimals (half-up) as the app does. */
    private static BigDecimal memberRate(BigDecimal memberPrice, BigDecimal original) {
        return BigDecimal.ONE.subtract(memberPrice.divide(original, 6, RoundingMode.HALF_UP));
    }

    /** The chosen spec; none for "" or "0"; refused when the dish has no such spec. */
    private static JsonObject spec(JsonObject goods, String specUniqid) {
        if (specUniqid.isEmpty() || "0".equals(specUniqid)) {
            return null;
        }
        JsonObject spec = goods.has("spec") ? State.find(goods.getAsJsonArray("spec"), "uniqid", specUniqid) : null;
        if (spec == null) {
            throw new Refusal(State.str(goods, "goods_name") + " has no spec " + specUniqid);
        }
        return spec;
    }

    /** Each remark (comma-separated titles) must be an option of the dish's remark groups. */
    private static void checkRemarks(State state, JsonObject goods, String remarks) {
        for (String title : remarks.split(",")) {
            if (title.trim().isEmpty()) {
                continue;
            }
            boolean offered = false;
            if (goods.has("remark_groups")) {
                for (JsonElement g : goods.getAsJsonArray("remark_groups")) {
                    JsonObject group = state.find("remarks", "parent_uniqid", g.getAsString());
                    if (group != null && State.find(group.getAsJsonArray("data"), "title", title.trim()) != null) {
                        offered = true;
                    }
                }
            }
            if (!offered) {
                throw new Refusal(title + " is not a remark of " + State.str(goods, "goods_name"));
            }
        }
    }

    /**
     * Sums the lines into the order's totals: the service charge (the shop's service_charge_rate,
     * outside business mode "2" and not for takeaway, rounded to the shop's precision) and the
     * amount to collect at that precision.
     */
    public static void total(JsonObject order, JsonObject shop) {
        BigDecimal num = BigDecimal.ZERO;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal goodsTotal = BigDecimal.ZERO;
        BigDecimal bags = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal qty = money(State.str(line, "quantity"));
            num = num.add(qty);
            original = original.add(money(State.str(line, "original_price")).multiply(qty));
            goodsTotal = goodsTotal.add(money(State.str(line, "amount")));
            bags = bags.add(money(State.str(line, "bag_cost")).multiply(qty));
            discount = discount.add(money(State.str(line, "original_price"))
                    .subtract(money(State.str(line, "discounted_price"))).multiply(qty));
        }
        BigDecimal rate = money(State.str(shop, "service_charge_rate"));
        BigDecimal service = BigDecimal.ZERO;
        if (!"2".equals(State.str(shop, "business_mode")) && !"6".equals(State.str(order, "order_type"))) {
            service = atPrecision(goodsTotal.multiply(rate), shop);
        }
        BigDecimal total = goodsTotal.add(service).subtract(money(State.str(order, "reduce_amount")));
        order.addProperty("total_num", quantity(num));
        order.addProperty("original_amount", fmt(original));
        order.addProperty("total_discount", fmt(discount));
        order.addProperty("bag_cost", fmt(bags));
        order.addProperty("service_charge", fmt(service));
        order.addProperty("service_charge_rate", service.signum() == 0 ? "0.00" : fmt(rate));
        order.addProperty("total_amount", fmt(total));
        order.addProperty("pay_amount", fmt(atPrecision(total, shop)));
    }

    /** The order's running number of the day, "001" up. */
    public static String dayCode(State state) {
        String today = State.now().substring(0, 10);
        int count = 0;
        for (JsonElement e : state.list("orders")) {
            if (State.str(e.getAsJsonObject(), "create_time").startsWith(today)) {
                count++;
            }
        }
        return String.format("%03d", count + 1);
    }

    // ----------------------------------------------------------------------------------------
    // Stock

    /**
     * Takes (negative) or gives back (positive) the order's quantities from the stock of the goods
     * or their specs (a spec's stock is part of its dish's).
     */
    public static void moveStock(State state, JsonObject order, int sign) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = state.find("goods", "id", State.str(line, "goods_id"));
            if (goods == null || !"1".equals(State.str(goods, "is_stock_control"))) {
                continue;
            }
            BigDecimal qty = money(State.str(line, "quantity"));
            if (sign < 0) {
                qty = qty.negate();
            }
            JsonObject spec = null;
            if (goods.has("spec") && goods.getAsJsonArray("spec").size() > 0) {
                spec = State.find(goods.getAsJsonArray("spec"), "uniqid", State.str(line, "spec_uniqid"));
                if (spec == null) {
                    spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
                }
                spec.addProperty("stock", quantity(money(State.str(spec, "stock")).add(qty)));
            }
            goods.addProperty("stock", quantity(money(State.str(goods, "stock")).add(qty)));
        }
    }

    /** Refuses a line the stock cannot cover, unless the shop sells at zero stock. */
    public static void checkStock(State state, JsonObject order) {
        if ("1".equals(State.str(state.shop(), "is_zero_stock_sale"))) {
            return;
        }
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = state.find("goods", "id", State.str(line, "goods_id"));
            if (!"1".equals(State.str(goods, "is_stock_control"))) {
                continue;
            }
            JsonObject spec = goods.has("spec")
                    ? State.find(goods.getAsJsonArray("spec"), "uniqid", State.str(line, "spec_uniqid")) : null;
            BigDecimal left = money(State.str(spec == null ? goods : spec, "stock"));
            if (left.compareTo(money(State.str(line, "quantity"))) < 0) {
                throw new Refusal(State.str(line, "goods_name") + " is short of stock (" + quantity(left) + " left)");
            }
        }
    }

    /** Gives back the stock the order holds (stock_state "locked", then "returned"); false when it holds none. */
    public static boolean returnStock(State state, JsonObject order) {
        if (!"locked".equals(State.str(order, "stock_state"))) {
            return false;
        }
        moveStock(state, order, 1);
        order.addProperty("stock_state", "returned");
        return true;
    }

    // ----------------------------------------------------------------------------------------
    // Payment

    /** Refuses a payment of an order that is not waiting for one. */
    public static void checkUnpaid(JsonObject order) {
        if (!UNPAID.equals(State.str(order, "status"))) {
            throw new Refusal("Order " + State.str(order, "shopping_id") + " is " + State.str(order, "status"));
        }
    }

    /** The sum of the payments' amounts. */
    public static BigDecimal sum(JsonArray payments) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : payments) {
            sum = sum.add(money(State.str(e.getAsJsonObject(), "amount")));
        }
        return sum;
    }

    /** What the orders ask to be paid together: the sum of their pay_amount. */
    public static BigDecimal due(List<JsonObject> orders) {
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            due = due.add(money(State.str(order, "pay_amount")));
        }
        return due;
    }

    public static void pay(Call call, JsonObject order, JsonArray payments, String recTradeNo, String invNum) {
        List<JsonObject> orders = new ArrayList<>();
        orders.add(order);
        pay(call, orders, payments, recTradeNo, invNum);
    }

    /**
     * Marks the orders paid by the payments of one trade (a table's orders are paid together, see
     * PayApi.createPrepayOrder): they must cover the amount to collect (at the shop's precision);
     * each order keeps the trade's payments, its paid_amount is its own amount (the last order's
     * what is left, so that change stays with the trade); stock held by an order becomes sold
     * (taken now if it was not held); coupons paid with are used up; a table shows paid once its
     * sitting has nothing left to pay.
     */
    public static void pay(Call call, List<JsonObject> orders, JsonArray payments, String recTradeNo, String invNum) {
        for (JsonObject order : orders) {
            checkUnpaid(order);
        }
        State state = call.state();
        BigDecimal paid = sum(payments);
        BigDecimal due = due(orders);
        if (atPrecision(paid, state.shop()).compareTo(due) < 0) {
            throw new Refusal("Paid " + fmt(paid) + " does not cover the order amount " + fmt(due));
        }
        JsonObject main = payments.size() == 0 ? new JsonObject() : payments.get(payments.size() - 1).getAsJsonObject();
        List<String> ids = new ArrayList<>();
        BigDecimal left = paid;
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i);
            ids.add(State.str(order, "shopping_id"));
            BigDecimal own = i == orders.size() - 1 ? left : money(State.str(order, "pay_amount"));
            left = left.subtract(own);
            if (!"locked".equals(State.str(order, "stock_state"))) {
                moveStock(state, order, -1);
            }
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject goods = state.find("goods", "id", State.str(line, "goods_id"));
                if (goods != null) {
                    goods.addProperty("sold_qty", quantity(money(State.str(goods, "sold_qty"))
                            .add(money(State.str(line, "quantity")))));
                }
            }
            order.addProperty("status", PAID);
            order.addProperty("trade_status", TRADE_PAID);
            order.addProperty("trade_status_desc", "Paid");
            order.add("paid_data", payments.deepCopy());
            order.addProperty("paid_amount", fmt(own));
            order.addProperty("pay_type", State.str(main, "pay_type"));
            order.addProperty("pay_name", State.str(main, "pay_name"));
            order.addProperty("rec_trade_no", recTradeNo);
            order.addProperty("inv_num", invNum);
            order.addProperty("stock_state", "sold");
            order.addProperty("pay_time", State.now());
        }
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            if ("6".equals(State.str(p, "pay_type"))) {
                String[] tag = State.str(p, "pmt_tag").split(",");
                JsonObject coupon = tag.length > 1 ? state.find("coupons", "coupon_no", tag[1]) : null;
                if (coupon != null) {
                    coupon.addProperty("status", "used");
                    coupon.addProperty("used_shopping_id", String.join(",", ids));
                }
            }
        }
        for (JsonObject order : orders) {
            JsonObject table = state.find("tables", "table_id", State.str(order, "table_id"));
            if (table != null && State.str(order, "book_uniqid").equals(State.str(table, "book_uniqid"))) {
                boolean allPaid = true;
                for (JsonObject o : ofTable(state, table)) {
                    allPaid &= !UNPAID.equals(State.str(o, "status"));
                }
                if (allPaid) {
                    TableApi.setStatus(table, "3");
                }
            }
        }
        call.log("order paid " + String.join(",", ids) + " " + fmt(paid) + " by " + State.str(main, "pay_name"));
    }

    /**
     * Undoes what pay did to the goods (a refund): the stock the order sold goes back, and its
     * quantities come off the sold quantities (not below zero).
     */
    public static void returnSold(State state, JsonObject order) {
        if ("sold".equals(State.str(order, "stock_state"))) {
            moveStock(state, order, 1);
        }
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject goods = state.find("goods", "id", State.str(e.getAsJsonObject(), "goods_id"));
            if (goods != null) {
                BigDecimal sold = money(State.str(goods, "sold_qty"))
                        .subtract(money(State.str(e.getAsJsonObject(), "quantity")));
                goods.addProperty("sold_qty", quantity(sold.max(BigDecimal.ZERO)));
            }
        }
    }

    // ----------------------------------------------------------------------------------------
    // Views

    /** The order as a table's order list shows it (TransItemEntity). */
    public static JsonObject transItem(JsonObject order) {
        JsonObject item = new JsonObject();
        JsonArray attach = new JsonArray();
        if (money(State.str(order, "service_charge")).signum() > 0) {
            JsonObject service = new JsonObject();
            service.addProperty("left", "Service charge " + State.str(order, "service_charge"));
            service.addProperty("right", "1");
            attach.add(service);
        }
        item.add("attach_data", attach);
        JsonArray detail = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = State.pick(e.getAsJsonObject(), "detail_id", "goods_name", "spec_title",
                    "original_price", "discounted_price", "quantity", "goods_pic");
            line.addProperty("remark_list", State.str(e.getAsJsonObject(), "remark_list").replace(",", "^"));
            detail.add(line);
        }
        item.add("trans_detail", detail);
        item.addProperty("table_order", State.str(order, "table_order"));
        item.addProperty("total_num", State.str(order, "total_num"));
        item.addProperty("total_pay_amount", State.str(order, "pay_amount"));
        item.addProperty("total_discount", State.str(order, "total_discount"));
        item.addProperty("trade_status", State.str(order, "trade_status"));
        item.addProperty("trade_status_desc", State.str(order, "trade_status_desc"));
        item.addProperty("refund_status", State.str(order, "refund_status"));
        item.addProperty("trans_desc", "No." + State.str(order, "day_code") + "  "
                + State.str(order, "create_time") + "  " + State.str(order, "cashier"));
        return item;
    }

    /**
     * The order's receipt as the print content the app hands to PrintManager
     * (PrintContentEntity): the receipt text for the shop's front-desk printer, a kitchen ticket
     * for each kitchen printer a dish is set to (PrintApi.kitchenTickets), and the labels, their
     * lines cut to charsPerLine when it is given (PrintApi.labels).
     */
    public static JsonObject printContent(State state, JsonObject order, String title, int charsPerLine) {
        JsonObject shop = state.shop();
        StringBuilder main = new StringBuilder();
        StringBuilder main58 = new StringBuilder();
        String head = "Order " + State.str(order, "shopping_id") + "\n"
                + (State.str(order, "table_num").isEmpty() ? "" : "Table " + State.str(order, "table_num") + "\n")
                + "Time " + State.str(order, "create_time") + "\n";
        main.append(head);
        main58.append(head);
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            String name = State.str(line, "goods_name")
                    + (State.str(line, "spec_title").isEmpty() ? "" : "(" + State.str(line, "spec_title") + ")");
            main.append(String.format("%-24s x%-5s %10s%n", name, State.str(line, "quantity"), State.str(line, "amount")));
            main58.append(String.format("%-16s x%-3s %8s%n", name, State.str(line, "quantity"), State.str(line, "amount")));
            if (!State.str(line, "remark_list").isEmpty()) {
                main.append("  ").append(State.str(line, "remark_list")).append('\n');
                main58.append("  ").append(State.str(line, "remark_list")).append('\n');
            }
        }
        String foot = (money(State.str(order, "service_charge")).signum() > 0
                ? "Service charge " + State.str(order, "service_charge") + "\n" : "")
                + "Total " + State.str(order, "pay_amount") + "\n"
                + (PAID.equals(State.str(order, "status")) ? "Paid " + State.str(order, "paid_amount")
                        + " " + State.str(order, "pay_name") + "\n" : "Unpaid\n");
        main.append(foot);
        main58.append(foot);

        JsonObject machine = new JsonObject();
        machine.addProperty("title", State.str(shop, "shop_name"));
        machine.addProperty("num", "No." + State.str(order, "day_code"));
        machine.addProperty("machineName", title);
        machine.addProperty("main", main.toString());
        machine.addProperty("main58", main58.toString());
        machine.addProperty("machineTitleFontSize", "1");
        machine.addProperty("machineNumFontSize", "2");
        machine.addProperty("machineNameFontSize", "1");
        machine.addProperty("machineMainFontSize", "0");
        machine.addProperty("qrcodeUrl", "");

        JsonObject content = new JsonObject();
        content.add("machineData", machine);
        content.add("frontPrintMachineNum", frontPrinters(shop));
        content.add("cookPrintData", PrintApi.kitchenTickets(state, order));
        content.add("labelPrintData", PrintApi.labels(state, order, charsPerLine));
        return content;
    }

    /** The print content's frontPrintMachineNum: the shop's front-desk printer, if it has one. */
    static JsonArray frontPrinters(JsonObject shop) {
        JsonArray front = new JsonArray();
        if (!State.str(shop, "front_printer_num").isEmpty()) {
            JsonObject num = new JsonObject();
            num.addProperty("num", State.str(shop, "front_printer_num"));
            front.add(num);
        }
        return front;
    }
}
