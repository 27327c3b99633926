// Part of the stand-in for the app's back-end server (stubs/server): the stock area (psi). Vendors
// and customers; stock-in, stock-out and stock-take bills with their lines; the goods list the bills
// pick from; the stock list. Stock lives in the goods: `stock` of a goods without specs,
// `spec[].stock` per spec (the goods' `stock` is then their sum). A confirmed stock-in raises it, a
// delivered stock-out lowers it, a locked stock-take sets it to the counted quantities.
// Bill status: "0" open, "1" being counted (stock-take with lines), "3" done (read-only).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.function.UnaryOperator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class StockApi {

    private StockApi() {
    }

    public static void register(StubServer server) {
        server.register("service/psi/vendorList", c -> partyList(c, "vendors", "vendor"));
        server.register("service/psi/vendorService", c -> partyService(c, "vendors", "vendor", "V"));
        server.register("service/psi/customerList", c -> partyList(c, "customers", "customer"));
        server.register("service/psi/customerService", c -> partyService(c, "customers", "customer", "C"));
        server.register("service/psi/stockInList", c -> billList(c, "stock_ins", "vendor"));
        server.register("service/psi/stockInDetails", c -> billDetails(c, "stock_ins"));
        server.register("service/psi/stockInService", c -> billService(c, "stock_ins", "vendors", "vendor", 1));
        server.register("service/psi/stockOutList", c -> billList(c, "stock_outs", "customer"));
        server.register("service/psi/stockOutDetails", c -> billDetails(c, "stock_outs"));
        server.register("service/psi/stockOutService", c -> billService(c, "stock_outs", "customers", "customer", -1));
        server.register("service/psi/stockTakeList", StockApi::stockTakeList);
        server.register("service/psi/stockTakeDetails", StockApi::stockTakeDetails);
        server.register("service/psi/stockTakeService", StockApi::stockTakeService);
        server.register("service/psi/categoryList", StockApi::categoryList);
        server.register("service/psi/stockList", StockApi::stockList);
        server.register("goods/searchGoodsList", StockApi::searchGoodsList);
    }

    // ---- vendors and customers (kind "vendor" / "customer": fields <kind>_id, <kind>_name) ----

    static JsonElement partyList(Call call, String list, String kind) {
        String name = call.str(kind + "_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list(list)) {
            if (contains(State.str(e.getAsJsonObject(), kind + "_name"), name)) {
                rows.add(State.pick(e.getAsJsonObject(), "id", "uniqid", kind + "_id", kind + "_name",
                        "contact", "phone", "address"));
            }
        }
        return page(call, rows);
    }

    /** type "1" adds, "2" edits (by id), "3" deletes (by id); a name is required to add or edit. */
    static JsonElement partyService(Call call, String list, String kind, String codePrefix) {
        String type = call.required("type");
        if ("3".equals(type)) {
            JsonObject party = requireRecord(call, list, call.required("id"));
            call.state().remove(list, party);
            call.log(kind + " deleted " + State.str(party, kind + "_name"));
            return null;
        }
        String name = call.str(kind + "_name").trim();
        if (name.isEmpty()) {
            throw new Refusal("Please enter the " + kind + " name");
        }
        JsonObject party;
        if ("1".equals(type)) {
            party = new JsonObject();
            party.addProperty("id", call.state().newId());
            party.addProperty("uniqid", call.state().newUniqid());
            party.addProperty(kind + "_id", newCode(call.state().list(list), kind + "_id", codePrefix));
            call.state().list(list).add(party);
        } else if ("2".equals(type)) {
            party = requireRecord(call, list, call.required("id"));
        } else {
            throw new Refusal("Unknown " + kind + " operation " + type);
        }
        party.addProperty(kind + "_name", name);
        for (String f : new String[]{"contact", "phone", "address"}) {
            party.addProperty(f, call.str(f));
        }
        call.log(kind + ("1".equals(type) ? " added " : " edited ") + name);
        return null;
    }

    /** The next free code of the form V001, V002, ... */
    static String newCode(JsonArray records, String field, String prefix) {
        for (int n = records.size() + 1; ; n++) {
            String code = String.format(Locale.ROOT, "%s%03d", prefix, n);
            if (State.find(records, field, code) == null) {
                return code;
            }
        }
    }

    // ---- stock-in (party vendor, sign +1) and stock-out (party customer, sign -1) ----

    static JsonElement billList(Call call, String list, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : newestFirst(call, list)) {
            if (contains(State.str(bill, kind + "_name"), call.str(kind + "_name"))) {
                rows.add(billHeader(bill));
            }
        }
        return page(call, rows);
    }

    static JsonElement billDetails(Call call, String list) {
        JsonObject bill = requireBill(call, list);
        JsonObject reply = billHeader(bill);
        reply.add("data", bill.getAsJsonArray("details").deepCopy());
        return reply;
    }

    /**
     * type "1" new, "2" edit (lines by id: updated, added without id, deleted_rows removed),
     * "3" delete, "5" done (stock moves by sign x quantity). A done bill cannot be changed.
     */
    static JsonElement billService(Call call, String list, String parties, String kind, int sign) {
        String type = call.required("type");
        JsonObject bill;
        if ("1".equals(type)) {
            bill = new JsonObject();
            bill.addProperty("id", call.state().newId());
            bill.addProperty("uniqid", call.state().newUniqid());
            bill.addProperty("status", "0");
            bill.addProperty("create_time", State.nowSeconds());
            bill.addProperty("create_name", call.str("employee"));
            bill.add("details", new JsonArray());
        } else {
            bill = requireBill(call, list);
            if ("3".equals(State.str(bill, "status"))) {
                throw new Refusal("The bill " + State.str(bill, "ord_no") + " is done and can no longer be changed");
            }
        }
        if ("3".equals(type)) {
            call.state().remove(list, bill);
            call.log(list + " deleted " + State.str(bill, "ord_no"));
            return null;
        }
        if ("5".equals(type)) {
            for (JsonElement line : bill.getAsJsonArray("details")) {
                JsonObject l = line.getAsJsonObject();
                BigDecimal qty = num(State.str(l, "quantity"));
                changeStock(call, State.str(l, "goods_uniqid"), State.str(l, "spec_uniqid"),
                        old -> old.add(sign > 0 ? qty : qty.negate()));
            }
            bill.addProperty("status", "3");
            call.log(list + " done " + State.str(bill, "ord_no"));
            return null;
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Refusal("Unknown operation " + type);
        }
        JsonObject party = State.find(call.state().list(parties), "uniqid", call.str(kind + "_uniqid"));
        if (party == null) {
            throw new Refusal("Please choose the " + kind);
        }
        JsonArray lines = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(call.required("details")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        if (lines.isEmpty()) {
            throw new Refusal("The bill has no goods");
        }
        JsonArray details = bill.getAsJsonArray("details");
        for (String gone : call.str("deleted_rows").split(",")) {
            JsonObject line = State.find(details, "id", gone);
            if (line != null) {
                details.remove(line);
            }
        }
        for (JsonElement e : lines) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject line = State.find(details, "id", State.str(sent, "id"));
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", call.state().newId());
                details.add(line);
            }
            for (String f : sent.keySet()) {
                if (!"id".equals(f)) {
                    line.add(f, sent.get(f).deepCopy());
                }
            }
            line.addProperty("quantity", Orders.quantity(num(State.str(sent, "quantity"))));
            if (State.str(line, "discount_rate").isEmpty()) {
                line.addProperty("discount_rate", "0");
            }
            JsonObject goods = call.state().find("goods", "uniqid", State.str(line, "goods_uniqid"));
            for (String f : new String[]{"cost", "price"}) {
                if (State.str(line, f).isEmpty() && goods != null) {
                    line.addProperty(f, State.str(goods, "cost".equals(f) ? "cost" : "discounted_price"));
                }
            }
        }
        bill.addProperty("supply_type", call.str("supply_type"));
        bill.addProperty("ord_no", call.str("ord_no"));
        bill.addProperty(kind + "_id", State.str(party, kind + "_id"));
        bill.addProperty(kind + "_uniqid", State.str(party, "uniqid"));
        bill.addProperty(kind + "_name", State.str(party, kind + "_name"));
        for (String f : new String[]{"contact", "phone", "address"}) {
            bill.addProperty(f, State.str(party, f));
        }
        BigDecimal quantity = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : details) {
            quantity = quantity.add(num(State.str(e.getAsJsonObject(), "quantity")));
            amount = amount.add(num(State.str(e.getAsJsonObject(), "amount")));
        }
        bill.addProperty("total_quantity", Orders.quantity(quantity));
        bill.addProperty("total_amount", money(amount));
        if ("1".equals(type)) {
            call.state().list(list).add(bill);
        }
        call.log(list + ("1".equals(type) ? " saved new " : " saved ") + State.str(bill, "ord_no"));
        return attach(bill, "");
    }

    static JsonObject billHeader(JsonObject bill) {
        JsonObject header = bill.deepCopy();
        header.remove("details");
        return header;
    }

    static JsonObject requireBill(Call call, String list) {
        JsonObject bill = State.find(call.state().list(list), "uniqid", call.str("uniqid"));
        if (bill == null) {
            bill = requireRecord(call, list, call.str("id"));
        }
        return bill;
    }

    /** The reply GeneralResponseEntity reads: msg, and attach {id, uniqid} of the bill. */
    static JsonObject attach(JsonObject bill, String msg) {
        JsonObject attach = State.pick(bill, "id", "uniqid");
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", msg);
        reply.add("attach", attach);
        return reply;
    }

    // ---- stock-take ----

    static JsonElement stockTakeList(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject take : newestFirst(call, "stock_takes")) {
            if (contains(State.str(take, "stock_take_desc"), call.str("stock_take_desc"))) {
                rows.add(takeHeader(call, take));
            }
        }
        return page(call, rows);
    }

    static JsonElement stockTakeDetails(Call call) {
        JsonObject take = requireBill(call, "stock_takes");
        JsonObject reply = takeHeader(call, take);
        reply.add("data", take.getAsJsonArray("details").deepCopy());
        return reply;
    }

    /**
     * type "1" new (no lines), "2" a counted line in `detail` (one object; a goods/spec counted
     * again gets the new count), "3" delete, "5" lock (stock := counted), "6" clear off (the loss
     * is recorded). A locked take cannot be changed.
     */
    static JsonElement stockTakeService(Call call) {
        String type = call.required("type");
        if ("1".equals(type)) {
            JsonObject take = new JsonObject();
            take.addProperty("id", call.state().newId());
            take.addProperty("uniqid", call.state().newUniqid());
            take.addProperty("status", "0");
            take.addProperty("clear_off_status", "0");
            take.addProperty("create_time", State.nowSeconds());
            take.addProperty("create_name", call.str("employee"));
            take.addProperty("ord_no", call.str("ord_no"));
            take.addProperty("stock_take_type", call.str("stock_take_type"));
            take.addProperty("stock_take_desc", call.str("stock_take_desc"));
            String category = call.str("category_uniqid");
            take.addProperty("category_uniqid", category.isEmpty() ? "0" : category);
            take.add("details", new JsonArray());
            call.state().list("stock_takes").add(take);
            call.log("stock_takes saved new " + State.str(take, "ord_no"));
            return attach(take, "");
        }
        JsonObject take = requireBill(call, "stock_takes");
        if ("3".equals(State.str(take, "status"))) {
            throw new Refusal("The stock-take " + State.str(take, "ord_no") + " is locked and can no longer be changed");
        }
        JsonArray details = take.getAsJsonArray("details");
        switch (type) {
            case "2": {
                JsonObject sent = JsonParser.parseString(call.required("detail")).getAsJsonObject();
                String goodsUniqid = State.str(sent, "goods_uniqid");
                String specUniqid = specOf(State.str(sent, "spec_uniqid"));
                String category = State.str(take, "category_uniqid");
                if (!"0".equals(category) && !category.equals(State.str(sent, "category_uniqid"))) {
                    throw new Refusal("The goods are not of this stock-take's category");
                }
                JsonObject goods = requireGoods(call, goodsUniqid);
                JsonObject line = null;
                for (JsonElement e : details) {
                    JsonObject l = e.getAsJsonObject();
                    if (goodsUniqid.equals(State.str(l, "goods_uniqid")) && specUniqid.equals(State.str(l, "spec_uniqid"))) {
                        line = l;
                    }
                }
                if (line == null) {
                    JsonObject spec = spec(goods, specUniqid);
                    line = new JsonObject();
                    line.addProperty("id", call.state().newId());
                    line.addProperty("goods_uniqid", goodsUniqid);
                    line.addProperty("goods_code", State.str(goods, "goods_code"));
                    line.addProperty("goods_name", State.str(goods, "goods_name"));
                    line.addProperty("spec_uniqid", specUniqid);
                    line.addProperty("spec_title", spec == null ? "" : State.str(spec, "title"));
                    line.addProperty("unit_name", State.str(goods, "unit_name"));
                    line.addProperty("category_uniqid", State.str(goods, "category_uniqid"));
                    line.addProperty("cost", State.str(spec == null ? goods : spec, "cost"));
                    line.addProperty("price", State.str(spec == null ? goods : spec, "discounted_price"));
                    line.addProperty("discount_rate", "0");
                    line.addProperty("pre_count_qty", State.str(spec == null ? goods : spec, "stock"));
                    details.add(line);
                }
                BigDecimal counted = num(State.str(sent, "quantity"));
                line.addProperty("quantity", Orders.quantity(counted));
                line.addProperty("amount", money(counted.multiply(num(State.str(line, "cost")))));
                take.addProperty("status", "1");
                call.log("stock_takes counted " + State.str(take, "ord_no") + " " + State.str(line, "goods_code") + " " + Orders.quantity(counted));
                return attach(take, line.toString());
            }
            case "3":
                call.state().remove("stock_takes", take);
                call.log("stock_takes deleted " + State.str(take, "ord_no"));
                return null;
            case "5":
                for (JsonElement e : details) {
                    JsonObject l = e.getAsJsonObject();
                    BigDecimal counted = num(State.str(l, "quantity"));
                    changeStock(call, State.str(l, "goods_uniqid"), State.str(l, "spec_uniqid"), old -> counted);
                }
                take.addProperty("status", "3");
                call.log("stock_takes locked " + State.str(take, "ord_no"));
                return null;
            case "6":
                take.addProperty("clear_off_status", "1");
                call.log("stock_takes cleared off " + State.str(take, "ord_no"));
                return null;
            default:
                throw new Refusal("Unknown operation " + type);
        }
    }

    /** StockTakeListData / StockTakeDataEntity: the take's fields and its totals. */
    static JsonObject takeHeader(Call call, JsonObject take) {
        JsonObject header = take.deepCopy();
        header.remove("details");
        JsonObject category = call.state().find("goods_categories", "category_uniqid", State.str(take, "category_uniqid"));
        header.addProperty("category_name", category == null ? "" : State.str(category, "category_name"));
        BigDecimal quantity = BigDecimal.ZERO;
        BigDecimal diffQty = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal origAmount = BigDecimal.ZERO;
        BigDecimal loss = BigDecimal.ZERO;
        for (JsonElement e : take.getAsJsonArray("details")) {
            JsonObject l = e.getAsJsonObject();
            BigDecimal counted = num(State.str(l, "quantity"));
            BigDecimal before = num(State.str(l, "pre_count_qty"));
            BigDecimal cost = num(State.str(l, "cost"));
            quantity = quantity.add(counted);
            diffQty = diffQty.add(counted.subtract(before));
            amount = amount.add(counted.multiply(cost));
            origAmount = origAmount.add(before.multiply(cost));
            if (counted.compareTo(before) < 0) {
                loss = loss.add(before.subtract(counted).multiply(cost));
            }
        }
        header.addProperty("total_quantity", Orders.quantity(quantity));
        header.addProperty("total_amount", money(amount));
        header.addProperty("total_orig_amt", money(origAmount));
        header.addProperty("total_diff_qty", Orders.quantity(diffQty));
        header.addProperty("total_diff_amt", money(amount.subtract(origAmount)));
        header.addProperty("total_diff_orig_amt", money("1".equals(State.str(take, "clear_off_status")) ? loss : BigDecimal.ZERO));
        return header;
    }

    // ---- goods, categories, stock ----

    static JsonElement categoryList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.state().list("goods_categories")) {
            JsonObject row = new JsonObject();
            row.addProperty("uniqid", State.str(e.getAsJsonObject(), "category_uniqid"));
            row.addProperty("category_name", State.str(e.getAsJsonObject(), "category_name"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /**
     * GoodsItemEntity rows: the goods whose name or code holds goods_name, in the category
     * (category_uniqid "0" = all); quantity = the stock, price = the selling price, spec = the specs.
     */
    static JsonElement searchGoodsList(Call call) {
        String search = call.str("goods_name");
        String category = call.str("category_uniqid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (!category.isEmpty() && !"0".equals(category) && !category.equals(State.str(goods, "category_uniqid"))) {
                continue;
            }
            if (!contains(State.str(goods, "goods_name"), search) && !contains(State.str(goods, "goods_code"), search)) {
                continue;
            }
            JsonObject row = State.pick(goods, "id", "goods_code", "goods_name", "goods_pic", "category_uniqid",
                    "unit_name", "pop_up_flag", "cost", "discount_rate", "original_price", "discounted_price", "spec");
            row.addProperty("goods_uniqid", State.str(goods, "uniqid"));
            row.addProperty("spec_uniqid", "0");
            row.addProperty("spec_title", "");
            row.addProperty("price", State.str(goods, "discounted_price"));
            row.addProperty("quantity", State.str(goods, "stock"));
            rows.add(row);
        }
        return page(call, rows).getAsJsonArray("list");
    }

    /** StockItemEntity rows, one per goods without specs and one per spec; amount = stock x cost. */
    static JsonElement stockList(Call call) {
        String code = call.str("goods_code");
        String name = call.str("goods_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (!contains(State.str(goods, "goods_code"), code) || !contains(State.str(goods, "goods_name"), name)) {
                continue;
            }
            JsonArray specs = goods.getAsJsonArray("spec");
            if (specs == null || specs.isEmpty()) {
                rows.add(stockRow(goods, goods, ""));
            } else {
                for (JsonElement s : specs) {
                    rows.add(stockRow(goods, s.getAsJsonObject(), State.str(s.getAsJsonObject(), "title")));
                }
            }
        }
        return page(call, rows);
    }

    static JsonObject stockRow(JsonObject goods, JsonObject holder, String specTitle) {
        JsonObject row = new JsonObject();
        row.addProperty("goods_uniqid", State.str(goods, "uniqid"));
        row.addProperty("goods_code", State.str(goods, "goods_code"));
        row.addProperty("goods_name", State.str(goods, "goods_name"));
        row.addProperty("spec_title", specTitle);
        row.addProperty("quantity", State.str(holder, "stock"));
        row.addProperty("cost", State.str(holder, "cost"));
        row.addProperty("amount", money(num(State.str(holder, "stock")).multiply(num(State.str(holder, "cost")))));
        return row;
    }

    /** Sets the stock of the goods (no spec: spec uniqid "" or "0") or of its spec; keeps the goods' sum. */
    static void changeStock(Call call, String goodsUniqid, String specUniqid, UnaryOperator<BigDecimal> change) {
        JsonObject goods = requireGoods(call, goodsUniqid);
        JsonObject spec = spec(goods, specOf(specUniqid));
        JsonObject holder = spec == null ? goods : spec;
        holder.addProperty("stock", Orders.quantity(change.apply(num(State.str(holder, "stock")))));
        if (spec != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement s : goods.getAsJsonArray("spec")) {
                sum = sum.add(num(State.str(s.getAsJsonObject(), "stock")));
            }
            goods.addProperty("stock", Orders.quantity(sum));
        }
        call.log("stock " + State.str(goods, "goods_code") + (spec == null ? "" : "/" + State.str(spec, "title"))
                + " " + State.str(holder, "stock"));
    }

    static JsonObject requireGoods(Call call, String goodsUniqid) {
        JsonObject goods = call.state().find("goods", "uniqid", goodsUniqid);
        if (goods == null) {
            throw new Refusal("No such goods: " + goodsUniqid);
        }
        return goods;
    }

    static String specOf(String specUniqid) {
        return specUniqid.isEmpty() ? "0" : specUniqid;
    }

    static JsonObject spec(JsonObject goods, String specUniqid) {
        JsonArray specs = goods.getAsJsonArray("spec");
        return specs == null || "0".equals(specUniqid) ? null : State.find(specs, "uniqid", specUniqid);
    }

    // ---- helpers ----

    static JsonObject requireRecord(Call call, String list, String id) {
        JsonObject record = call.state().find(list, "id", id);
        if (record == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such record: " + id);
        }
        return record;
    }

    static List<JsonObject> newestFirst(Call call, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list(list)) {
            JsonObject bill = e.getAsJsonObject();
            if (ExamineApi.inRange(call, Long.parseLong(State.str(bill, "create_time")))) {
                rows.add(0, bill);
            }
        }
        return rows;
    }

    /** {"list": [the rows from limit_start, at most limit]} */
    static JsonObject page(Call call, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : ExamineApi.page(rows, call.integer("limit_start", 0), call.integer("limit", 50))) {
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    static boolean contains(String value, String search) {
        return value.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    static BigDecimal num(String value) {
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
