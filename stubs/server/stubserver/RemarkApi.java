// Part of the stand-in for the app's back-end server (stubs/server): managing the remark groups
// (remarks) and their options, as FoodRemarkManageActivity and FoodRemarkAddActivity do.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public final class RemarkApi {

    private RemarkApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/remarkList", RemarkApi::remarkList);
        server.register("service/assistant/remarkOptionOp", RemarkApi::remarkOptionOp);
        server.register("service/assistant/childRemarkOp", RemarkApi::childRemarkOp);
        server.register("service/assistant/addNewRemark", RemarkApi::addNewRemark);
    }

    /** Every remark group with its options (id "0"), or the group with that parent_id. */
    static JsonElement remarkList(Call call) {
        String id = call.str("id");
        JsonArray reply = new JsonArray();
        for (JsonElement e : call.state().list("remarks")) {
            if (id.isEmpty() || "0".equals(id) || id.equals(State.str(e.getAsJsonObject(), "parent_id"))) {
                reply.add(e.deepCopy());
            }
        }
        return reply;
    }

    /** type "2" saves a group's title and flags, "3" deletes the group (and takes it off the dishes). */
    static JsonElement remarkOptionOp(Call call) {
        String type = call.required("type");
        JsonObject group = requireGroup(call, call.required("parent_uniqid"));
        if ("3".equals(type)) {
            call.state().remove("remarks", group);
            for (JsonElement g : call.state().list("goods")) {
                JsonArray groups = g.getAsJsonObject().getAsJsonArray("remark_groups");
                if (groups != null) {
                    groups.remove(new JsonPrimitive(State.str(group, "parent_uniqid")));
                }
            }
            call.log("remark group deleted " + State.str(group, "parent_title"));
        } else if ("2".equals(type)) {
            setGroup(call, group, call.required("title"));
            call.log("remark group edited " + State.str(group, "parent_title"));
        } else {
            throw new Refusal("Unknown remark operation " + type);
        }
        return null;
    }

    /** type "1" adds the option child to the group, "2" renames option child_id, "3" deletes it. */
    static JsonElement childRemarkOp(Call call) {
        String type = call.required("type");
        JsonObject group = requireGroup(call, call.required("parent_uniqid"));
        JsonArray options = group.getAsJsonArray("data");
        if ("1".equals(type)) {
            JsonObject option = option(call, group, call.required("child"));
            call.log("remark added " + State.str(option, "title") + " to " + State.str(group, "parent_title"));
            return null;
        }
        JsonObject option = State.find(options, "id", call.required("child_id"));
        if (option == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such remark: " + call.str("child_id"));
        }
        if ("2".equals(type)) {
            option.addProperty("title", call.required("child"));
            call.log("remark renamed " + State.str(option, "title"));
        } else if ("3".equals(type)) {
            options.remove(option);
            call.log("remark deleted " + State.str(option, "title"));
        } else {
            throw new Refusal("Unknown remark operation " + type);
        }
        return null;
    }

    /** A new group with its options (add_child: a JSON list of {child}). */
    static JsonElement addNewRemark(Call call) {
        JsonObject group = new JsonObject();
        group.addProperty("parent_id", call.state().newId());
        group.addProperty("parent_uniqid", call.state().newUniqid());
        setGroup(call, group, call.required("parent_title"));
        group.add("data", new JsonArray());
        String children = call.str("add_child");
        if (!children.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(children).getAsJsonArray()) {
                String title = State.str(e.getAsJsonObject(), "child");
                if (!title.isEmpty()) {
                    option(call, group, title);
                }
            }
        }
        call.state().list("remarks").add(group);
        call.log("remark group added " + State.str(group, "parent_title"));
        return null;
    }

    private static void setGroup(Call call, JsonObject group, String title) {
        group.addProperty("parent_title", title);
        for (String f : new String[]{"is_must_choose", "is_multi_choose", "is_limited", "max_number", "is_bill_remark"}) {
            group.addProperty(f, call.str(f).isEmpty() ? "0" : call.str(f));
        }
    }

    private static JsonObject option(Call call, JsonObject group, String title) {
        JsonObject option = new JsonObject();
        option.addProperty("id", call.state().newId());
        option.addProperty("uniqid", call.state().newUniqid());
        option.addProperty("title", title);
        option.addProperty("parent_uniqid", State.str(group, "parent_uniqid"));
        group.getAsJsonArray("data").add(option);
        return option;
    }

    /**
     * An option of the group as the ordering screens and the bill remarks read it: uniqid,
     * is_must_choose, is_multi_choose, title, parent_uniqid.
     */
    static JsonObject optionItem(JsonObject group, JsonObject option) {
        JsonObject item = new JsonObject();
        item.addProperty("uniqid", State.str(option, "uniqid"));
        item.addProperty("is_must_choose", State.str(group, "is_must_choose"));
        item.addProperty("is_multi_choose", State.str(group, "is_multi_choose"));
        item.addProperty("title", State.str(option, "title"));
        item.addProperty("parent_uniqid", State.str(group, "parent_uniqid"));
        return item;
    }

    private static JsonObject requireGroup(Call call, String uniqid) {
        JsonObject group = call.state().find("remarks", "parent_uniqid", uniqid);
        if (group == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such remark group: " + uniqid);
        }
        return group;
    }
}
