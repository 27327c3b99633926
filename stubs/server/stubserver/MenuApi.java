// Part of the stand-in for the app's back-end server (stubs/server): the menu area, the goods
// categories (goods_categories) and dishes (goods) as the manager screens edit them.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class MenuApi {

    private MenuApi() {
    }

    public static void register(StubServer server) {
        server.register("service/common/queryCategory", MenuApi::queryCategory);
        server.register("service/assistant/categoryOp", MenuApi::categoryOp);
        server.register("service/assistant/categoryInit", MenuApi::categoryInit);
        server.register("service/assistant/goodsList", MenuApi::goodsList);
        server.register("service/assistant/goodsDetail", MenuApi::goodsDetail);
        server.register("service/assistant/goodsDetailOp", MenuApi::goodsDetailOp);
    }

    // ----------------------------------------------------------------------------------------
    // Categories

    /** The categories by sequence: every one for is_all "1", else only those shown. */
    static JsonElement queryCategory(Call call) {
        boolean all = "1".equals(call.str("is_all"));
        JsonArray reply = new JsonArray();
        for (JsonObject c : sorted(call.state().list("goods_categories"))) {
            if (all || "1".equals(State.str(c, "is_show"))) {
                reply.add(State.pick(c, "category_id", "category_uniqid", "category_name", "category_pic",
                        "is_show", "sequence"));
            }
        }
        return reply;
    }

    /** type "1" adds, "2" edits (name, picture, sequence), "3" hides, "5" shows or hides. */
    static JsonElement categoryOp(Call call) {
        String type = call.required("type");
        JsonObject category;
        if ("1".equals(type)) {
            category = new JsonObject();
            category.addProperty("category_id", call.state().newId());
            category.addProperty("category_uniqid", call.state().newUniqid());
            category.addProperty("p_id", "0");
            category.addProperty("is_show", "1");
            call.state().list("goods_categories").add(category);
        } else {
            category = call.state().find("goods_categories", "category_id", call.required("id"));
            if (category == null) {
                throw new Refusal(Refusal.NOT_FOUND, "No such category: " + call.str("id"));
            }
        }
        String name = State.str(category, "category_name");
        switch (type) {
            case "1":
            case "2":
                name = call.required("category_name");
                category.addProperty("category_name", name);
                category.addProperty("category_pic", call.str("category_pic"));
                category.addProperty("sequence", call.str("sequence"));
                call.log(("1".equals(type) ? "category added " : "category edited ") + name);
                break;
            case "3":
                category.addProperty("is_show", "0");
                call.log("category hidden " + name);
                break;
            case "5":
                String show = "1".equals(State.str(category, "is_show")) ? "0" : "1";
                category.addProperty("is_show", show);
                call.log(("1".equals(show) ? "category shown " : "category hidden ") + name);
                break;
            default:
                throw new Refusal("Unknown category operation " + type);
        }
        return null;
    }

    /**
     * The icons to choose from (the addresses of the object store's "icons/" files) and the
     * sequence: the category's own, or the next free one for a new category.
     */
    static JsonElement categoryInit(Call call) {
        JsonArray icons = new JsonArray();
        for (JsonElement e : call.state().list("uploads")) {
            String key = State.str(e.getAsJsonObject(), "key");
            if (key.startsWith("icons/")) {
                JsonObject icon = new JsonObject();
                icon.addProperty("category_pic", UploadApi.address(call.server(), key));
                icons.add(icon);
            }
        }
        JsonObject category = call.state().find("goods_categories", "category_id", call.str("category_id"));
        JsonObject reply = new JsonObject();
        reply.add("data", icons);
        reply.addProperty("sequence", category != null ? State.str(category, "sequence")
                : String.valueOf(nextSequence(call.state().list("goods_categories"))));
        return reply;
    }

    // ----------------------------------------------------------------------------------------
    // Dishes

    /** The dishes of a category by sequence, with the selling price and create time in seconds. */
    static JsonElement goodsList(Call call) {
        JsonArray reply = new JsonArray();
        for (JsonObject g : sorted(call.state().findAll("goods", "category_uniqid", call.required("category_uniqid")))) {
            JsonObject item = State.pick(g, "id", "uniqid", "goods_name", "goods_pic", "daily_qty", "is_sale");
            item.addProperty("price", State.str(g, "discounted_price"));
            item.addProperty("create_time", String.valueOf(State.seconds(State.str(g, "create_time"))));
            reply.add(item);
        }
        return reply;
    }

    /** The edit form of a dish; an empty id gives the form of a new dish. */
    static JsonElement goodsDetail(Call call) {
        JsonObject g = call.str("id").isEmpty() ? new JsonObject() : requireGoods(call);
        JsonObject reply = State.pick(g, "goods_name", "goods_code", "goods_pic", "sequence", "unit_name",
                "cost", "bag_cost", "member_price", "member_disc_type", "discount_rate", "daily_qty", "alert_qty",
                "is_hot", "is_stock_control", "input_flag", "delivery_flag", "is_print_label", "is_multi_spec",
                "is_set_menu", "is_ruling_price");
        reply.addProperty("price", State.str(g, "discounted_price"));
        if (!g.has("id")) {
            reply.addProperty("sequence", String.valueOf(nextSequence(call.state().list("goods"))));
            reply.addProperty("discount_rate", "0");
            reply.addProperty("member_disc_type", "1");
        }
        List<String> groups = strings(g.getAsJsonArray("remark_groups"));
        JsonArray remarks = new JsonArray();
        for (JsonElement e : call.state().list("remarks")) {
            JsonObject group = e.getAsJsonObject();
            if (!"1".equals(State.str(group, "is_bill_remark"))) {
                JsonObject remark = new JsonObject();
                remark.addProperty("uniqid", State.str(group, "parent_uniqid"));
                remark.addProperty("title", State.str(group, "parent_title"));
                remark.addProperty("status", groups.contains(State.str(group, "parent_uniqid")) ? "1" : "2");
                remarks.add(remark);
            }
        }
        reply.add("remark_list", remarks);
        JsonArray specs = new JsonArray();
        for (JsonObject s : objects(g.getAsJsonArray("spec"))) {
            JsonObject spec = State.pick(s, "title", "cost", "member_price", "bag_cost");
            spec.addProperty("id", State.str(s, "uniqid"));
            spec.addProperty("price", State.str(s, "discounted_price"));
            specs.add(spec);
        }
        reply.add("spec_list", specs);
        reply.add("set_menu", g.has("set_menu") ? g.get("set_menu").deepCopy() : new JsonArray());
        reply.add("price_list", g.has("price_list") ? g.get("price_list").deepCopy() : new JsonArray());
        JsonArray printers = new JsonArray();
        for (JsonElement e : call.state().list("kitchen_printers")) {
            String num = State.str(e.getAsJsonObject(), "prt_num");
            JsonObject printer = State.pick(e.getAsJsonObject(), "prt_num", "prt_name");
            printer.addProperty("status", num.equals(State.str(g, "prt_num")) ? "1" : "0");
            printer.addProperty("ext_status", num.equals(State.str(g, "ext_prt_num")) ? "1" : "0");
            printers.add(printer);
        }
        reply.add("prt_list", printers);
        return reply;
    }

    /** type "1" adds a dish, "2" saves its form, "3" deletes it, "4" takes it off sale, "5" puts it on. */
    static JsonElement goodsDetailOp(Call call) {
        String type = call.required("type");
        if ("1".equals(type)) {
            JsonObject g = new JsonObject();
            g.addProperty("id", call.state().newId());
            g.addProperty("uniqid", call.state().newUniqid());
            for (String f : new String[]{"stock", "sold_qty"}) {
                g.addProperty(f, "0");
            }
            for (String f : new String[]{"goods_status", "is_sale", "is_discountable"}) {
                g.addProperty(f, "1");
            }
            g.addProperty("pop_up_flag", "0");
            g.addProperty("create_time", State.now());
            g.add("spec", new JsonArray());
            g.add("set_menu", new JsonArray());
            saveForm(call, g);
            call.state().list("goods").add(g);
            call.log("goods added " + State.str(g, "goods_name"));
            return null;
        }
        JsonObject g = requireGoods(call);
        String name = State.str(g, "goods_name");
        switch (type) {
            case "2":
                saveForm(call, g);
                call.log("goods edited " + State.str(g, "goods_name"));
                break;
            case "3":
                call.state().remove("goods", g);
                call.log("goods deleted " + name);
                break;
            case "4":
            case "5":
                g.addProperty("is_sale", "4".equals(type) ? "0" : "1");
                call.log(("4".equals(type) ? "goods hidden " : "goods shown ") + name);
                break;
            default:
                throw new Refusal("Unknown goods operation " + type);
        }
        return null;
    }

    private static void saveForm(Call call, JsonObject g) {
        String name = call.required("goods_name");
        String code = call.str("goods_code");
        for (JsonElement e : call.state().list("goods")) {
            if (e != g && !code.isEmpty() && code.equals(State.str(e.getAsJsonObject(), "goods_code"))) {
                throw new Refusal("The code " + code + " is used by " + State.str(e.getAsJsonObject(), "goods_name"));
            }
        }
        String category = call.required("category_uniqid");
        if (call.state().find("goods_categories", "category_uniqid", category) == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such category: " + category);
        }
        g.addProperty("category_uniqid", category);
        g.addProperty("goods_name", name);
        g.addProperty("goods_code", code);
        g.addProperty("first_pinyin_code", initials(name));
        for (String f : new String[]{"goods_pic", "sequence", "unit_name", "daily_qty", "alert_qty", "is_hot",
                "is_stock_control", "is_print_label", "input_flag", "delivery_flag", "member_disc_type",
                "is_multi_spec", "is_set_menu", "is_ruling_price", "prt_num", "ext_prt_num", "is_multi_price"}) {
            g.addProperty(f, call.str(f));
        }
        for (String f : new String[]{"cost", "bag_cost", "member_price"}) {
            g.addProperty(f, money(call.str(f)));
        }
        g.addProperty("discount_rate", call.str("discount_rate").isEmpty() ? "0" : call.str("discount_rate"));
        setPrice(g, money(call.required("price")));
        JsonArray groups = new JsonArray();
        for (String uniqid : call.str("remark_list").split(",")) {
            if (!uniqid.isEmpty()) {
                groups.add(uniqid);
            }
        }
        g.add("remark_groups", groups);
        if (!call.str("goods_price_list").isEmpty()) {
            g.add("price_list", JsonParser.parseString(call.str("goods_price_list")));
        }
        saveSpecs(call, g);
        saveSetMenu(call, g);
        if ("1".equals(State.str(g, "is_ruling_price")) || !g.getAsJsonArray("spec").isEmpty()) {
            g.addProperty("pop_up_flag", "1");
        }
    }

    /** The specs: the deleted ones go, those with an id are changed, the others are added. */
    private static void saveSpecs(Call call, JsonObject g) {
        if (!"1".equals(State.str(g, "is_multi_spec"))) {
            g.add("spec", new JsonArray());
        }
        JsonArray specs = g.getAsJsonArray("spec");
        for (String id : call.str("goods_spec_del_list").split(",")) {
            JsonObject spec = State.find(specs, "uniqid", id);
            if (spec != null) {
                specs.remove(spec);
            }
        }
        if ("1".equals(State.str(g, "is_multi_spec")) && !call.str("goods_spec_list").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(call.str("goods_spec_list")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (State.str(item, "title").isEmpty()) {
                    continue; // the form's "add a spec" row
                }
                JsonObject spec = State.find(specs, "uniqid", State.str(item, "id"));
                if (spec == null) {
                    spec = new JsonObject();
                    spec.addProperty("uniqid", call.state().newUniqid());
                    spec.addProperty("goods_uniqid", State.str(g, "uniqid"));
                    spec.addProperty("stock", "0");
                    spec.addProperty("sold_qty", "0");
                    specs.add(spec);
                }
                spec.addProperty("title", State.str(item, "title"));
                String price = money(State.str(item, "price"));
                setPrice(spec, price);
                spec.addProperty("member_price", State.str(item, "member_price").isEmpty() ? price : money(State.str(item, "member_price")));
                spec.addProperty("cost", State.str(item, "cost").isEmpty() ? price : money(State.str(item, "cost")));
                spec.addProperty("bag_cost", money(State.str(item, "bag_cost")));
            }
        }
        if (!specs.isEmpty()) {
            long stock = 0;
            for (JsonObject s : objects(specs)) {
                stock += Long.parseLong(State.str(s, "stock").isEmpty() ? "0" : State.str(s, "stock"));
            }
            g.addProperty("stock", String.valueOf(stock));
        }
    }

    /** The set menu: the deleted items go, the others are saved with their dish's printers and remarks. */
    private static void saveSetMenu(Call call, JsonObject g) {
        JsonArray items = g.getAsJsonArray("set_menu");
        for (String id : call.str("goods_set_menu_del_list").split(",")) {
            JsonObject item = State.find(items, "id", id);
            if (item != null) {
                items.remove(item);
            }
        }
        if (call.str("goods_set_menu_list").isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(call.str("goods_set_menu_list")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject item = State.find(items, "id", State.str(sent, "id"));
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", call.state().newId());
                items.add(item);
            }
            JsonObject dish = call.state().find("goods", "uniqid", State.str(sent, "goods_uniqid"));
            if (dish == null) {
                throw new Refusal(Refusal.NOT_FOUND, "No such goods: " + State.str(sent, "goods_uniqid"));
            }
            item.addProperty("goods_uniqid", State.str(dish, "uniqid"));
            item.addProperty("goods_name", State.str(dish, "goods_name"));
            item.addProperty("spec_uniqid", State.str(sent, "spec_uniqid").isEmpty() ? "0" : State.str(sent, "spec_uniqid"));
            item.addProperty("spec_title", State.str(sent, "spec_title"));
            item.addProperty("quantity", State.str(sent, "quantity"));
            item.addProperty("prt_num", State.str(dish, "prt_num").isEmpty() ? "0" : State.str(dish, "prt_num"));
            item.addProperty("ext_prt_num", State.str(dish, "ext_prt_num").isEmpty() ? "0" : State.str(dish, "ext_prt_num"));
            item.addProperty("remark_list", String.join(",", strings(dish.getAsJsonArray("remark_groups"))));
        }
    }

    // ----------------------------------------------------------------------------------------

    private static JsonObject requireGoods(Call call) {
        JsonObject g = call.state().find("goods", "id", call.required("id"));
        if (g == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such goods: " + call.str("id"));
        }
        return g;
    }

    /** The selling price; the original price follows it unless it is the higher one. */
    private static void setPrice(JsonObject record, String price) {
        record.addProperty("discounted_price", price);
        String original = State.str(record, "original_price");
        if (original.isEmpty() || new BigDecimal(original).compareTo(new BigDecimal(price)) < 0) {
            record.addProperty("original_price", price);
        }
    }

    /** An amount as the server keeps it, "12.00"; empty is "0.00". */
    static String money(String value) {
        try {
            return new BigDecimal(value.isEmpty() ? "0" : value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new Refusal("Not an amount: " + value);
        }
    }

    private static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return sb.toString();
    }

    private static int nextSequence(Iterable<? extends JsonElement> records) {
        int max = 0;
        for (JsonElement e : records) {
            try {
                max = Math.max(max, Integer.parseInt(State.str(e.getAsJsonObject(), "sequence")));
            } catch (NumberFormatException ignored) {
                // a record without a sequence
            }
        }
        return max + 1;
    }

    /** The records in sequence order (a missing or odd sequence last). */
    private static List<JsonObject> sorted(Iterable<? extends JsonElement> records) {
        List<JsonObject> list = objects(records);
        list.sort(Comparator.comparingInt(r -> {
            try {
                return Integer.parseInt(State.str(r, "sequence"));
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }));
        return list;
    }

    private static List<JsonObject> objects(Iterable<? extends JsonElement> array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }
}
