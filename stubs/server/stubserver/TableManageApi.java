// Part of the stand-in for the app's back-end server (stubs/server): managing the table types
// (table_categories) and the tables of the shop (tables), as TableManagerActivity does.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TableManageApi {

    private TableManageApi() {
    }

    public static void register(StubServer server) {
        server.register("service/assistant/tableCategoryService", TableManageApi::tableCategoryService);
        server.register("service/assistant/tableService", TableManageApi::tableService);
    }

    /** An empty category_id adds a table type, another one edits that type. */
    static JsonElement tableCategoryService(Call call) {
        String name = call.required("category_name");
        String id = call.str("category_id");
        JsonObject category;
        if (id.isEmpty()) {
            category = new JsonObject();
            category.addProperty("category_id", call.state().newId());
            category.addProperty("category_uniqid", call.state().newUniqid());
            call.state().list("table_categories").add(category);
        } else {
            category = call.state().find("table_categories", "category_id", id);
            if (category == null) {
                throw new Refusal("No such table type: " + id);
            }
        }
        category.addProperty("category_name", name);
        category.addProperty("category_ext", call.str("category_ext"));
        category.addProperty("min_num", call.str("min_num"));
        category.addProperty("max_num", call.str("max_num"));
        category.addProperty("sequence", call.str("sequence"));
        call.log((id.isEmpty() ? "table type added " : "table type edited ") + name);
        return null;
    }

    /**
     * type "2" adds a table to the type (empty table_id) or renames the table; type "1" deletes it.
     * A table number is unique in the shop, and a table in use is not deleted.
     */
    static JsonElement tableService(Call call) {
        String type = call.required("type");
        String id = call.str("table_id");
        String num = call.required("table_num");
        JsonObject table = id.isEmpty() ? null : TableApi.requireTable(call, id);
        if ("1".equals(type)) {
            if (table == null) {
                throw new Refusal("table_id is required");
            }
            if (!"1".equals(State.str(table, "status"))) {
                throw new Refusal("Table " + State.str(table, "table_num") + " is in use");
            }
            call.state().remove("tables", table);
            call.log("table deleted " + State.str(table, "table_num"));
            return null;
        }
        if (!"2".equals(type)) {
            throw new Refusal("Unknown table operation " + type);
        }
        JsonObject same = call.state().find("tables", "table_num", num);
        if (same != null && same != table) {
            throw new Refusal("Table " + num + " already exists");
        }
        if (table == null) {
            String categoryUniqid = call.required("category_uniqid");
            if (call.state().find("table_categories", "category_uniqid", categoryUniqid) == null) {
                throw new Refusal("No such table type: " + categoryUniqid);
            }
            table = new JsonObject();
            String tableId = call.state().newId();
            table.addProperty("table_id", tableId);
            table.addProperty("table_uniqid", call.state().newUniqid());
            table.addProperty("category_uniqid", categoryUniqid);
            table.addProperty("qr_code", "QR-" + call.state().shop().get("id").getAsString() + "-" + tableId);
            TableApi.setStatus(table, "1");
            table.addProperty("consumers_num", "0");
            table.addProperty("book_uniqid", "");
            table.addProperty("newest_table_order", "");
            call.state().list("tables").add(table);
            call.log("table added " + num);
        } else {
            call.log("table renamed " + State.str(table, "table_num") + " to " + num);
        }
        table.addProperty("table_num", num);
        return null;
    }
}
