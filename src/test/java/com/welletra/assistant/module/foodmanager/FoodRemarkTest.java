/*
 * Runs one test over the remark-group screens, which are reached from the category list. It adds a
 * group with two options, first without a title, which the server refuses, and then as a
 * multi-choice group. Next it adds an option to that group, renames and deletes options in the
 * Spiciness group, sets must-choose on the first group, and deletes the new group. Each change is
 * checked in the stub server's remarks records.
 */
package com.welletra.assistant.module.foodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welletra.assistant.R;
import com.welletra.assistant.module.main.ManagerGrid;

import org.junit.Test;

import stubserver.State;

public class FoodRemarkTest extends ManagerGrid {

    @Test
    public void remarkGroupsAndTheirOptionsAreAddedAndChanged() {
        FoodClassificationActivity categories = openTile(2, FoodClassificationActivity.class);
        categories.findViewById(R.id.btn_remark).performClick();
        FoodRemarkManageActivity manage = open(FoodRemarkManageActivity.class, waitForStarted(categories));
        RecyclerView rows = manage.findViewById(R.id.rv_food_remark);
        // Three remark groups exist at the start.
        waitFor("the remark groups", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        manage.findViewById(R.id.iv_right).performClick();
        FoodRemarkAddActivity add = open(FoodRemarkAddActivity.class, waitForStarted(manage));
        for (String option : new String[]{"Chili oil", "Soy"}) {
            // Each press opens an option dialog; the two options are kept on the form until the
            // group is saved.
            add.findViewById(R.id.bnt_remark_num).performClick();
            type(R.id.et_name, option);
            inDialog(R.id.btn_save).performClick();
        }
        add.findViewById(R.id.btn_save).performClick();
        // The server's refusal message is shown as it stands, and the form stays open.
        waitFor("the refusal", () -> "parent_title is required".equals(lastToast()));
        assertFalse(add.isFinishing());
        type(add, R.id.et_name, "Sauce");
        // This checkbox stores is_multi_choose as 1.
        add.findViewById(R.id.cb_choose_more).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor("the new group", add::isFinishing);
        JsonObject sauce = server.state().find("remarks", "parent_title", "Sauce");
        assertEquals("1", State.str(sauce, "is_multi_choose"));
        assertEquals(2, sauce.getAsJsonArray("data").size());

        backTo(manage);
        waitFor("the list with it", () -> rows.getAdapter().getItemCount() == 4);
        // With two options, the third tag of the new group is the one that adds another option.
        tags(rows, 3).getChildAt(2).performClick();
        type(R.id.et_name, "Vinegar");
        inDialog(R.id.btn_save).performClick();
        waitFor("the new option", () -> sauce.getAsJsonArray("data").size() == 3);

        // Tapping an option opens a dialog where the right button edits and the left button
        // deletes.
        tags(rows, 0).getChildAt(0).performClick();
        inDialog(R.id.btn_right).performClick();
        type(R.id.et_name, "Not spicy");
        inDialog(R.id.btn_save).performClick();
        JsonArray spiciness = server.state().find("remarks", "parent_title", "Spiciness").getAsJsonArray("data");
        waitFor("the renamed option", () -> "Not spicy".equals(State.str(spiciness.get(0).getAsJsonObject(), "title")));
        tags(rows, 0).getChildAt(1).performClick();
        inDialog(R.id.btn_left).performClick();
        // After the rename, deleting the second option leaves two.
        waitFor("the deleted option", () -> spiciness.size() == 2);

        row(rows, 0).findViewById(R.id.btn_must_choose).performClick();
        // The first row is the group with this id, and its must-choose flag becomes 1.
        waitFor("the changed group", () -> "1".equals(State.str(server.state().find("remarks", "parent_uniqid", "5e40000000041"), "is_must_choose")));
        // Deleting the group needs no confirmation, and its record is removed.
        row(rows, 3).findViewById(R.id.btn_delete).performClick();
        waitFor("the deleted group", () -> rows.getAdapter().getItemCount() == 3);
        assertNull(server.state().find("remarks", "parent_title", "Sauce"));
    }

    /**
     * The tag layout of a group row holds its options as child views.
     */
    private static ViewGroup tags(RecyclerView rows, int group) {
        return row(rows, group).findViewById(R.id.tfl_remark);
    }
}
