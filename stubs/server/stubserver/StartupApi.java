// Part of the stand-in for the app's back-end server (stubs/server): the start-up area, the calls
// MainActivity makes after login (remarks, payment methods, member levels, shop flags), the
// licence server's activation (always refused) and the client's error log.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StartupApi {

    private StartupApi() {
    }

    public static void register(StubServer server) {
        server.register("public/getRemarkList", StartupApi::remarkList);
        server.register("trans/paymentMethod", StartupApi::paymentMethod);
        server.register("member/queryMemberLevel", StartupApi::memberLevels);
        server.register("shop/info", StartupApi::shopInfo);
        server.register("mgmt/activateProduct", StartupApi::activateProduct);
        server.register("index/clientLog", StartupApi::clientLog);
    }

    /**
     * shop_remark: every remark group (uniqid, title, is_limited, max_number); bill_remark: the
     * options of the groups marked is_bill_remark "1" (uniqid, is_must_choose, is_multi_choose,
     * title, parent_uniqid).
     */
    static JsonElement remarkList(Call call) {
        JsonArray shopRemark = new JsonArray();
        JsonArray billRemark = new JsonArray();
        for (JsonElement e : call.state().list("remarks")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("uniqid", State.str(group, "parent_uniqid"));
            item.addProperty("title", State.str(group, "parent_title"));
            item.addProperty("is_limited", State.str(group, "is_limited"));
            item.addProperty("max_number", State.str(group, "max_number"));
            shopRemark.add(item);
            if ("1".equals(State.str(group, "is_bill_remark")) && group.has("data")) {
                for (JsonElement o : group.getAsJsonArray("data")) {
                    billRemark.add(RemarkApi.optionItem(group, o.getAsJsonObject()));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("shop_remark", shopRemark);
        reply.add("bill_remark", billRemark);
        return reply;
    }

    /**
     * The enabled payment methods: online ones in payment_data, offline ones (offline "1") in
     * offline_payment_data, with default_pay_type and the post-paid choice.
     */
    static JsonElement paymentMethod(Call call) {
        JsonArray online = new JsonArray();
        JsonArray offline = new JsonArray();
        for (JsonElement e : call.state().list("payment_methods")) {
            JsonObject method = e.getAsJsonObject();
            if (!"1".equals(State.str(method, "enabled"))) {
                continue;
            }
            JsonObject item = State.pick(method, "pay_type", "pay_name", "pay_icon", "un_use_pay_icon", "pmt_tag");
            ("1".equals(State.str(method, "offline")) ? offline : online).add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("default_pay_type", State.str(call.state().root(), "default_pay_type"));
        reply.add("payment_data", online);
        reply.add("offline_payment_data", offline);
        if (call.state().root().has("postpaid")) {
            reply.add("postpaid", call.state().root().get("postpaid").deepCopy());
        }
        return reply;
    }

    /** The member levels (level_id, level_name, discount_rate = the fraction off), as a list. */
    static JsonElement memberLevels(Call call) {
        JsonArray levels = new JsonArray();
        for (JsonElement e : call.state().list("member_levels")) {
            levels.add(State.pick(e.getAsJsonObject(), "level_id", "level_name", "discount_rate"));
        }
        return levels;
    }

    /** key: the comma-separated shop fields wanted; the reply holds those the shop has. */
    static JsonElement shopInfo(Call call) {
        JsonObject shop = call.state().shop();
        String key = call.str("key");
        if (key.isEmpty()) {
            return shop.deepCopy();
        }
        JsonObject reply = new JsonObject();
        for (String field : key.split(",")) {
            field = field.trim();
            if (!field.isEmpty() && shop.has(field) && !shop.get(field).isJsonArray() && !shop.get(field).isJsonObject()) {
                reply.add(field, shop.get(field).deepCopy());
            }
        }
        return reply;
    }

    /** The licence server's stand-in: no product key is ever accepted, nothing is activated. */
    static JsonElement activateProduct(Call call) {
        call.log("activation refused product " + call.str("product_id") + " key " + call.str("product_key"));
        throw new Refusal(Refusal.DENIED, "This product key cannot be activated");
    }

    /** Records the app's error report in the log. */
    static JsonElement clientLog(Call call) {
        call.log("clientLog " + call.str("errorMsg"));
        return null;
    }
}
