// Part of the stand-in for the app's back-end server (stubs/server): the shop's own settings, as
// ShopManagerActivity's screens read and save them. The basic details (name, address, phone,
// pictures, day code format, table flag) and the reservation settings live on the shop record;
// the shop's type, category, taste and own labels (the "tips") in state object "shop_tips"; the
// business mode and its switches on the shop again, so the next shop/info gives them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

public final class ShopApi {

    /** The reservation slots of the day: morning (sw), noon (zw) and night (xw), half-hourly. */
    private static final int[][] SLOTS = {{8, 12}, {12, 18}, {18, 22}};
    private static final String[] SLOT_LISTS = {"sw", "zw", "xw"};

    private ShopApi() {
    }

    public static void register(StubServer server) {
        server.register("shop/detail", ShopApi::detail);
        server.register("service/mchapi/shopService", ShopApi::shopService);
        server.register("service/assistant/classifyLabelSet", ShopApi::classifyLabelSet);
        server.register("service/assistant/classifyLabelSetService", ShopApi::classifyLabelSetService);
        server.register("service/assistant/shopBookInfo", ShopApi::shopBookInfo);
        server.register("service/assistant/bookDataOp", ShopApi::bookDataOp);
        server.register("public/getBusinessMode", ShopApi::businessMode);
        server.register("service/common/updateBusinessMode", ShopApi::updateBusinessMode);
    }

    /** ShopDetailEntity: the shop's details, its pictures as data [{id, intro_pic}]. */
    static JsonElement detail(Call call) {
        JsonObject shop = call.state().shop();
        JsonObject reply = State.pick(shop, "id", "shop_name", "address", "phone", "latitude", "longitude",
                "intro_info", "logo", "bg_image", "delivery_flag", "contact_way", "book_table_flag",
                "book_takeaway_flag", "book_eat_in_flag", "day_code_format", "total_score");
        reply.add("data", shop.getAsJsonArray("intro_pics").deepCopy());
        return reply;
    }

    /**
     * type "2" saves the basic details of the shop (id = the shop's): intro_pic is a JSON list of
     * new pictures [{intro_pic}], del_intro_pic the comma-separated ids of pictures removed.
     */
    static JsonElement shopService(Call call) {
        JsonObject shop = call.state().shop();
        if (!"2".equals(call.required("type"))) {
            throw new Refusal("Unknown shop operation " + call.str("type"));
        }
        if (!State.str(shop, "id").equals(call.required("id"))) {
            throw new Refusal(Refusal.NOT_FOUND, "No such shop: " + call.str("id"));
        }
        String name = call.required("shop_name");
        String flag = call.str("assistant_table_flag");
        if (!"1".equals(flag) && !"2".equals(flag)) {
            throw new Refusal("assistant_table_flag must be 1 or 2");
        }
        shop.addProperty("shop_name", name);
        for (String f : new String[]{"address", "phone", "intro_info", "logo", "bg_image", "day_code_format"}) {
            shop.addProperty(f, call.str(f));
        }
        shop.addProperty("assistant_table_flag", flag);
        JsonArray pictures = shop.getAsJsonArray("intro_pics");
        List<String> removed = Arrays.asList(call.str("del_intro_pic").split(","));
        for (int i = pictures.size() - 1; i >= 0; i--) {
            if (removed.contains(State.str(pictures.get(i).getAsJsonObject(), "id"))) {
                pictures.remove(i);
            }
        }
        if (!call.str("intro_pic").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(call.str("intro_pic")).getAsJsonArray()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", call.state().newId());
                picture.addProperty("intro_pic", State.str(e.getAsJsonObject(), "intro_pic"));
                pictures.add(picture);
            }
        }
        call.log("shop saved " + name + " pictures " + pictures.size());
        return null;
    }

    /**
     * TipsEntity: every shop type, category and taste with flag "1" on the shop's own, and the
     * shop's labels; set_id is empty until the tips were first saved.
     */
    static JsonElement classifyLabelSet(Call call) {
        JsonObject tips = call.state().object("shop_tips");
        JsonObject reply = new JsonObject();
        reply.addProperty("set_id", State.str(tips, "set_id"));
        reply.add("type_data", flagged(tips, "types", "type_id"));
        reply.add("classify_data", flagged(tips, "classifies", "classify_id"));
        reply.add("taste_data", flagged(tips, "tastes", "taste_id"));
        JsonArray labels = new JsonArray();
        for (JsonElement e : tips.getAsJsonArray("labels")) {
            JsonObject label = e.getAsJsonObject().deepCopy();
            label.addProperty("flag", "1");
            labels.add(label);
        }
        reply.add("label_data", labels);
        return reply;
    }

    private static JsonArray flagged(JsonObject tips, String list, String idField) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : tips.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("flag", State.str(item, idField).equals(State.str(tips, idField)) ? "1" : "0");
            reply.add(item);
        }
        return reply;
    }

    /**
     * Saves the tips: set_id "0" makes the shop's set, another must be it; an id must be one of
     * its list or empty (none); label_str is the comma-separated label names, kept in that order
     * (a name already on file keeps its id).
     */
    static JsonElement classifyLabelSetService(Call call) {
        JsonObject tips = call.state().object("shop_tips");
        String setId = call.required("set_id");
        if ("0".equals(setId)) {
            if (!State.str(tips, "set_id").isEmpty()) {
                throw new Refusal("The shop's tips are set up already");
            }
            tips.addProperty("set_id", call.state().newId());
        } else if (!setId.equals(State.str(tips, "set_id"))) {
            throw new Refusal(Refusal.NOT_FOUND, "No such tips set: " + setId);
        }
        choose(call, tips, "types", "type_id");
        choose(call, tips, "classifies", "classify_id");
        choose(call, tips, "tastes", "taste_id");
        JsonArray labels = new JsonArray();
        for (String name : call.str("label_str").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            JsonObject label = State.find(tips.getAsJsonArray("labels"), "label_name", name.trim());
            if (label == null) {
                label = new JsonObject();
                label.addProperty("label_id", call.state().newId());
                label.addProperty("label_name", name.trim());
            }
            labels.add(label);
        }
        tips.add("labels", labels);
        call.log("tips saved type " + State.str(tips, "type_id") + " classify " + State.str(tips, "classify_id")
                + " taste " + State.str(tips, "taste_id") + " labels " + call.str("label_str"));
        return null;
    }

    private static void choose(Call call, JsonObject tips, String list, String idField) {
        String id = call.str(idField);
        if (!id.isEmpty() && State.find(tips.getAsJsonArray(list), idField, id) == null) {
            throw new Refusal("No such " + idField + ": " + id);
        }
        tips.addProperty(idField, id);
    }

    /**
     * ShopReserveEntity: the reservation switches of the shop and the day's slots, status "1"
     * for those in its useful_time_list, "2" for the others.
     */
    static JsonElement shopBookInfo(Call call) {
        JsonObject shop = call.state().shop();
        JsonObject reply = State.pick(shop, "auto_lock_flag", "book_table_flag", "book_base", "book_open_time", "book_close_time");
        List<String> useful = Arrays.asList(State.str(shop, "useful_time_list").split(","));
        for (int i = 0; i < SLOTS.length; i++) {
            JsonArray slots = new JsonArray();
            for (int minutes = SLOTS[i][0] * 60; minutes < SLOTS[i][1] * 60; minutes += 30) {
                JsonObject slot = new JsonObject();
                String time = String.format("%02d:%02d", minutes / 60, minutes % 60);
                slot.addProperty("time", time);
                slot.addProperty("status", useful.contains(time) ? "1" : "2");
                slots.add(slot);
            }
            reply.add(SLOT_LISTS[i], slots);
        }
        return reply;
    }

    /**
     * Saves the reservation settings: book_table_flag "1" on / "2" off, auto_lock_flag "2" on /
     * "1" off, the minutes before a booking that the table is locked (book_open_time) and kept
     * after it (book_close_time), book_base, and the slots (useful_time_list, "HH:mm,...").
     */
    static JsonElement bookDataOp(Call call) {
        JsonObject shop = call.state().shop();
        String table = call.required("book_table_flag");
        String lock = call.required("auto_lock_flag");
        if (!"1".equals(table) && !"2".equals(table) || !"1".equals(lock) && !"2".equals(lock)) {
            throw new Refusal("The reservation flags must be 1 or 2");
        }
        for (String f : new String[]{"book_open_time", "book_close_time", "book_base"}) {
            if (!call.str(f).isEmpty() && !call.str(f).matches("\\d+")) {
                throw new Refusal(f + " must be a number");
            }
        }
        for (String time : call.str("useful_time_list").split(",")) {
            if (!time.isEmpty() && !time.matches("\\d\\d:\\d\\d")) {
                throw new Refusal("Not a time: " + time);
            }
        }
        shop.addProperty("book_table_flag", table);
        shop.addProperty("auto_lock_flag", lock);
        for (String f : new String[]{"book_open_time", "book_close_time", "book_base", "useful_time_list"}) {
            shop.addProperty(f, call.str(f));
        }
        call.log("reservations saved open " + call.str("book_open_time") + " close " + call.str("book_close_time")
                + " base " + call.str("book_base") + " times " + call.str("useful_time_list"));
        return null;
    }

    /** BusinessModeEntity: the mode and its switches from the shop, and the app blacklist. */
    static JsonElement businessMode(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("shop_info", State.pick(call.state().shop(), "business_mode", "pay_type_list", "third_pay_type",
                "change_table_print_flag", "front_desk_table_flag", "is_auto_clear", "is_discount_gone",
                "is_input_consumers_num", "is_multi_mode", "is_show_hold", "is_zero_stock_sale", "refund_auth_code_type"));
        reply.add("blacklist", call.state().list("app_blacklist").deepCopy());
        return reply;
    }

    /** Mode "1" fast, "2" normal, "3" retail, "4" general; the switches are "0"/"1". */
    static JsonElement updateBusinessMode(Call call) {
        JsonObject shop = call.state().shop();
        String mode = call.required("business_mode");
        if (!Arrays.asList("1", "2", "3", "4").contains(mode)) {
            throw new Refusal("Unknown business mode " + mode);
        }
        shop.addProperty("business_mode", mode);
        for (String f : new String[]{"is_auto_clear", "front_desk_table_flag", "is_zero_stock_sale"}) {
            shop.addProperty(f, call.str(f));
        }
        call.log("business mode " + mode + " auto clear " + call.str("is_auto_clear") + " front desk "
                + call.str("front_desk_table_flag") + " zero stock sale " + call.str("is_zero_stock_sale"));
        return null;
    }
}
