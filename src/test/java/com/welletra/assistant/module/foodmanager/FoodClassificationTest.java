/*
 * Runs one test over the dish-category screens, opened from manager tile 2 against the stub
 * server. A new category is refused until an icon is chosen, and it is stored with the icon's URL
 * under the server's base URL. Renaming it keeps that icon. The delete action hides the category
 * instead of removing it, and the show action brings it back, with is_show checked each time.
 */
package com.welletra.assistant.module.foodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welletra.assistant.R;
import com.welletra.assistant.module.main.ManagerGrid;

import org.junit.Test;

import stubserver.State;

public class FoodClassificationTest extends ManagerGrid {

    @Test
    public void categoriesAreAddedWithAnIconEditedHiddenAndShown() {
        FoodClassificationActivity list = openTile(2, FoodClassificationActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_food_classification);
        // The list starts with two categories.
        waitFor("the categories", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        list.findViewById(R.id.btn_add_new).performClick();
        FoodClassificationEditActivity edit = open(FoodClassificationEditActivity.class, waitForStarted(list));
        GridView icons = edit.findViewById(R.id.sgv_icon);
        waitFor("the icons", () -> icons.getAdapter() != null);
        // The sort field of a new category starts at 3, one after the two that exist.
        assertEquals("3", ((EditText) edit.findViewById(R.id.et_sort)).getText().toString());
        type(edit, R.id.et_name, "Soups");
        edit.findViewById(R.id.btn_save).performClick();
        // A name alone is refused; an icon is also required.
        assertEquals(edit.getString(R.string.input_not_allow_null), lastToast());
        // Chooses the second icon in the grid.
        icons.performItemClick(null, 1, 0);
        edit.findViewById(R.id.btn_save).performClick();
        waitFor("the new category", edit::isFinishing);
        JsonObject soups = server.state().find("goods_categories", "category_name", "Soups");
        assertEquals(server.baseUrl() + "oss/file?key=icons/drinks.png", State.str(soups, "category_pic"));

        backTo(list);
        waitFor("the list with it", () -> rows.getAdapter().getItemCount() == 3);
        row(rows, 2).findViewById(R.id.rl_edit).performClick();
        edit = open(FoodClassificationEditActivity.class, waitForStarted(list));
        EditText sort = edit.findViewById(R.id.et_sort);
        // The edit form is loaded once its sort field has text.
        waitFor("the loaded category", () -> sort.getText().length() > 0);
        assertEquals("Soups", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_name, "Soup of the day");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor("the edit", edit::isFinishing);
        assertEquals("Soup of the day", State.str(soups, "category_name"));
        // Renaming keeps the icon that was stored.
        assertTrue(State.str(soups, "category_pic").endsWith("icons/drinks.png"));

        backTo(list);
        waitFor("the renamed row", () -> "Soup of the day".equals(
                ((TextView) row(rows, 2).findViewById(R.id.tv_name)).getText().toString()));
        // The delete action hides the category: is_show becomes 0, and the row then shows its show
        // button.
        row(rows, 2).findViewById(R.id.rl_delete).performClick();
        confirm();
        waitFor("the hidden category", () -> row(rows, 2).findViewById(R.id.rl_show).getVisibility() == View.VISIBLE);
        assertEquals("0", State.str(soups, "is_show"));
        row(rows, 2).findViewById(R.id.rl_show).performClick();
        // Showing the category sets is_show back to 1 and brings the delete button back.
        waitFor("the shown category", () -> row(rows, 2).findViewById(R.id.rl_delete).getVisibility() == View.VISIBLE);
        assertEquals("1", State.str(soups, "is_show"));
    }
}
