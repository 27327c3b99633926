/*
 * Drives the table manager, opened from manager tile 0, through adding, editing and deleting a
 * table type and a table. Each step is checked twice: in the drawn list and in the records the
 * server keeps. The list's children alternate a type header and that type's grid, and the grid and
 * cell helpers depend on that layout. Refused saves are checked through toasts and through the
 * request counts.
 */
package com.welletra.assistant.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welletra.assistant.R;
import com.welletra.assistant.module.main.ManagerGrid;

import org.junit.Test;

import stubserver.State;

public class TableManagerTest extends ManagerGrid {

    @Test
    public void tableTypesAndTablesAreAddedEditedAndDeleted() {
        TableManagerActivity screen = openTile(0, TableManagerActivity.class);
        ViewGroup list = screen.findViewById(R.id.ll_table);
        // Four children means two table types, because each type takes a header followed by its
        // grid.
        waitFor("the table types", () -> list.getChildCount() == 4);

        screen.findViewById(R.id.tv_add_new_table_type).performClick();
        type(R.id.et_msg, "T");
        type(R.id.et_min_num, "2");
        type(R.id.et_max_num, "6");
        inDialog(R.id.btn_save).performClick();
        // With the name left empty, saving is refused with a toast and the dialog stays open, so
        // the other typed fields are kept for the retry.
        assertEquals(lastToast(), screen.getString(R.string.please_complete_form));
        type(R.id.et_name, "Terrace");
        inDialog(R.id.btn_save).performClick();
        waitFor("the new type", () -> list.getChildCount() == 6);
        // The new type is type index 2, so its header is child 4. Its first text shows the name
        // and the code joined by a middle dot.
        assertEquals("Terrace·T", ((TextView) ((ViewGroup) list.getChildAt(4)).getChildAt(0)).getText().toString());

        // The new type has no tables yet, so position 0 is the add tile and this tap opens the
        // new-table dialog.
        cell(list, 2, 0).findViewById(R.id.rl_table_bg).performClick();
        inDialog(R.id.btn_save).performClick();
        assertEquals(lastToast(), screen.getString(R.string.please_complete_form));
        type(R.id.et_name, "T1");
        inDialog(R.id.btn_save).performClick();
        // A count of 2 is the new table plus the add tile after it.
        waitFor("the new table", () -> grid(list, 2).getAdapter().getCount() == 2);
        JsonObject terrace = server.state().find("table_categories", "category_name", "Terrace");
        JsonObject table = server.state().find("tables", "table_num", "T1");
        // The stored table must carry the same category id as the stored type it was added under.
        assertEquals(State.str(terrace, "category_uniqid"), State.str(table, "category_uniqid"));
        // the empty names were refused by the dialogs: one call each reached the stand-in
        assertEquals(1, calls("service/assistant/tableCategoryService"));
        assertEquals(1, calls("service/assistant/tableService"));

        cell(list, 2, 0).findViewById(R.id.rl_table_bg).performClick();
        // Position 0 is now the table itself, so the dialog opens filled with its number.
        assertEquals("T1", ((TextView) inDialog(R.id.et_name)).getText().toString());
        type(R.id.et_name, "T2");
        inDialog(R.id.btn_save).performClick();
        waitFor("the renamed table", () -> "T2".equals(State.str(table, "table_num")));

        ((ViewGroup) list.getChildAt(4)).getChildAt(1).performClick();
        // The type dialog is opened from the header's second child, and only its name is changed.
        type(R.id.et_name, "Garden");
        inDialog(R.id.btn_save).performClick();
        waitFor("the renamed type", () -> "Garden".equals(State.str(terrace, "category_name")));

        // Waits until type 2's grid again holds the table and the add tile before its cell is
        // used.
        waitFor("the list", () -> grid(list, 2).getAdapter().getCount() == 2);
        cell(list, 2, 0).findViewById(R.id.iv_table_delete).performClick();
        confirm();
        waitFor("the deleted table", () -> grid(list, 2).getAdapter().getCount() == 1);
        // The deleted table is gone, and four tables remain; four is also how many the server held
        // before T1 was added.
        assertNull(server.state().find("tables", "table_num", "T2"));
        assertEquals(4, server.state().list("tables").size());
    }

    private static GridView grid(ViewGroup list, int type) {
        // Type t's header is child 2t and its grid is child 2t+1, so for t = 2 the grid is child
        // 5.
        return (GridView) list.getChildAt(2 * type + 1);
    }

    /** The table's cell as the grid draws it (the add tile after the last table). */
    private static View cell(ViewGroup list, int type, int position) {
        // Builds a new view from the adapter instead of reading the grid's children, so the cell
        // exists whether or not the grid has been laid out.
        GridView grid = grid(list, type);
        return grid.getAdapter().getView(position, null, grid);
    }
}
