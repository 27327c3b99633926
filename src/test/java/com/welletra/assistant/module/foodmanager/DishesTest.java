/*
 * Dish-management tests reached through ManagerGrid's openDishes, run against the stub server. One
 * creates a dish with a remark group, a scanned barcode, specs, a set menu and a printer, then
 * finds it on the ordering menu. Another edits a dish, including its per-row multi-prices, then
 * hides, shows and deletes it. The last two check that a dish whose detail failed to load is not
 * saved, and that spec deletions made around a refused save all reach the server. Results are read
 * from server.state() goods records and from endpoint call counts.
 */
package com.welletra.assistant.module.foodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lvfq.pickerview.lib.WheelView;
import com.welletra.assistant.R;
import com.welletra.assistant.module.food.ChooseFoodActivity;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.main.ManagerGrid;
import com.welletra.assistant.module.stock.ChooseItemActivity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

public class DishesTest extends ManagerGrid {

    @Test
    public void aNewDishIsSavedWithSpecsSetMenuBarcodeAndPrinterAndCanBeOrdered() {
        server.state().shop().addProperty("line_of_business", "4,0"); // unsorted: food, and goods
        FoodListManageActivity dishes = openDishes(0);
        dishes.findViewById(R.id.btn_add).performClick();
        Intent detailIntent = waitForStarted(dishes);
        FoodDetailEditActivity detail = open(FoodDetailEditActivity.class, detailIntent);
        GridView remarks = detail.findViewById(R.id.gv_remark);
        // The form is ready once the remark grid has an adapter.
        waitFor("the empty form", () -> remarks.getAdapter() != null);
        type(detail, R.id.et_name, "Wonton soup");
        type(detail, R.id.et_price, "22");
        // Ticking the first remark group saves its id in remark_groups.
        remarks.getAdapter().getView(0, null, remarks).findViewById(R.id.cb_reamrk).performClick();

        // Granting the camera permission lets the scan button start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.iv_scan).performClick();
        Intent scan = waitForStarted(detail);
        // Result code 161 with a qr_scan_result extra is what the form reads as a barcode.
        shadowOf(detail).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", "6900000000017"));
        assertEquals("6900000000017", ((TextView) detail.findViewById(R.id.et_code)).getText().toString());

        // Multiple specs are switched on before specs can be added.
        detail.findViewById(R.id.cb_open_more_spec).performClick();
        addSpec(detail, "Small", "18");
        addSpec(detail, "Large", "26");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bag_cost).getVisibility());
        GridView specRows = detail.findViewById(R.id.gv_spec);
        // Tapping the second spec cell (Large) reopens its dialog for the member price and bag
        // cost.
        specRows.getAdapter().getView(1, null, specRows).findViewById(R.id.rl_bg).performClick();
        // The type and inDialog calls without an activity act on the open dialog.
        type(R.id.et_member_price, "24");
        type(R.id.et_bag_cost, "2");
        inDialog(R.id.btn_save).performClick();

        detail.findViewById(R.id.cb_set_menu).performClick();
        // Adding a set-menu item opens ChooseItemActivity, which is then driven directly.
        detail.findViewById(R.id.ll_add_new).performClick();
        Intent choose = waitForStarted(detail);
        ChooseItemActivity items = open(ChooseItemActivity.class, choose);
        ListView itemList = ((PullToRefreshListView) items.findViewById(R.id.lv_data)).getRefreshableView();
        waitFor("the items", () -> itemList.getAdapter() != null);
        ListAdapter adapter = itemList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Fried rice is picked out by name, because its row position is not fixed.
            if ("Fried rice".equals(((GoodsItemEntity) adapter.getItem(i)).goodsName)) {
                adapter.getView(i, null, itemList).findViewById(R.id.ll_choose_item).performClick();
            }
        }
        // The item screen's own result code and intent are handed back to the form.
        shadowOf(detail).receiveResult(choose, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());

        detail.findViewById(R.id.tv_printer).performClick();
        // Turns the printer wheel until the form shows Kitchen.
        dragWheel((WheelView) inDialog(R.id.wv_printer), 26, 2);
        inDialog(R.id.tv_ok).performClick();
        assertEquals("Kitchen", ((TextView) detail.findViewById(R.id.tv_printer)).getText().toString());

        // The right header text saves the dish.
        detail.findViewById(R.id.tv_right).performClick();
        waitFor("the saved dish", detail::isFinishing);
        JsonObject dish = server.state().find("goods", "goods_name", "Wonton soup");
        assertEquals("5e30000000031", State.str(dish, "category_uniqid"));
        assertEquals("6900000000017", State.str(dish, "goods_code"));
        // Prices are stored with two decimals, so the 22 that was typed is saved as 22.00.
        assertEquals("22.00", State.str(dish, "discounted_price"));
        assertEquals("[\"5e40000000041\"]", dish.get("remark_groups").toString());
        assertEquals("1", State.str(dish, "prt_num"));
        JsonArray specs = dish.getAsJsonArray("spec");
        assertEquals(2, specs.size());
        assertEquals("Large", State.str(specs.get(1).getAsJsonObject(), "title"));
        assertEquals("26.00", State.str(specs.get(1).getAsJsonObject(), "discounted_price"));
        assertEquals("24.00 2.00", State.str(specs.get(1).getAsJsonObject(), "member_price") + " "
                + State.str(specs.get(1).getAsJsonObject(), "bag_cost"));
        // The set menu holds fried rice with a quantity of 1.
        JsonObject item = dish.getAsJsonArray("set_menu").get(0).getAsJsonObject();
        assertEquals("5e50000000102", State.str(item, "goods_uniqid"));
        assertEquals("1", State.str(item, "quantity"));

        // Even a cancelled result makes the list reload, and it grows from three dishes to four.
        shadowOf(dishes).receiveResult(detailIntent, Activity.RESULT_CANCELED, null);
        RecyclerView rows = dishes.findViewById(R.id.rv_food_list);
        waitFor("the list with it", () -> rows.getAdapter().getItemCount() == 4);

        main.findViewById(R.id.rl_eat_in).performClick();
        ChooseFoodActivity menu = open(ChooseFoodActivity.class, waitForStarted(main));
        waitFor("the menu", () -> menu.findViewById(R.id.gv_food) != null);
        GridView food = menu.findViewById(R.id.gv_food);
        // The new dish is the last cell on the ordering menu.
        GoodsListEntity last = (GoodsListEntity) food.getAdapter().getItem(food.getAdapter().getCount() - 1);
        assertEquals("Wonton soup", last.goodsName);
        assertEquals(2, last.spec.size());
    }

    @Test
    public void dishesAreEditedHiddenShownAndDeleted() {
        server.state().shop().addProperty("price_mode", "10"); // currency + balance and points prices
        FoodListManageActivity dishes = openDishes(0);
        RecyclerView rows = dishes.findViewById(R.id.rv_food_list);
        assertEquals("Fried rice", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        row(rows, 1).findViewById(R.id.rl_edit).performClick();
        Intent detailIntent = waitForStarted(dishes);
        FoodDetailEditActivity detail = open(FoodDetailEditActivity.class, detailIntent);
        // The form is loaded once the price field shows the stored 28.00.
        waitFor("the form", () -> "28.00".equals(((TextView) detail.findViewById(R.id.et_price)).getText().toString()));
        type(detail, R.id.et_price, "30");
        // A blank name is refused with a toast before any save call, which is why the count below
        // is 1.
        type(detail, R.id.et_name, " ");
        detail.findViewById(R.id.tv_right).performClick();
        assertEquals(detail.getString(R.string.please_input_goods_name), lastToast());
        type(detail, R.id.et_name, "Egg fried rice");
        ListView prices = detail.findViewById(R.id.lv_multi_price);
        View price = prices.getAdapter().getView(0, null, prices);
        ((TextView) price.findViewById(R.id.et_currency)).setText("5");
        ((TextView) price.findViewById(R.id.et_balance)).setText("3");
        // The ListView recycles row 0's view for row 1 and writes the points price into it.
        prices.getAdapter().getView(1, price, prices); // the row is reused for the points price
        ((TextView) price.findViewById(R.id.et_points)).setText("100");
        View first = prices.getAdapter().getView(0, null, prices); // scrolled back to the first price
        // When row 0 is drawn again it still shows 5 and 3, so the adapter keeps the values per
        // row and not per view.
        assertEquals("5 3", text(first, R.id.et_currency) + " " + text(first, R.id.et_balance));
        detail.findViewById(R.id.tv_right).performClick();
        waitFor("the saved dish", detail::isFinishing);
        JsonObject rice = server.state().find("goods", "id", "102");
        assertEquals("Egg fried rice", State.str(rice, "goods_name"));
        assertEquals("30.00", State.str(rice, "discounted_price"));
        assertEquals(1, calls("service/assistant/goodsDetailOp"));

        // RESULT_OK makes the list reload and show the new price.
        shadowOf(dishes).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitFor("the new price", () -> ((TextView) row(rows, 1).findViewById(R.id.tv_amount)).getText().toString().endsWith("30.00"));
        // rl_show toggles is_sale between 0 and 1 and changes the row's label to match.
        row(rows, 1).findViewById(R.id.rl_show).performClick();
        waitFor("the hidden dish", () -> dishes.getString(R.string.show).equals(
                ((TextView) row(rows, 1).findViewById(R.id.tv_show_hide)).getText().toString()));
        assertEquals("0", State.str(rice, "is_sale"));
        row(rows, 1).findViewById(R.id.rl_show).performClick();
        waitFor("the shown dish", () -> "1".equals(State.str(rice, "is_sale")));

        row(rows, 1).findViewById(R.id.rl_delete).performClick();
        // Deleting needs a confirmation; once confirmed, the goods record is gone and two rows are
        // left.
        confirm();
        waitFor("the deleted dish", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(null, server.state().find("goods", "id", "102"));
    }

    @Test
    public void aDishWhoseDetailFailedToLoadIsNotSaved() {
        FoodListManageActivity dishes = openDishes(0);
        RecyclerView rows = dishes.findViewById(R.id.rv_food_list);
        assertEquals("Beef noodles", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        // The refused detail endpoint is unregistered in finally, even when an assertion fails.
        refuse("service/assistant/goodsDetail", "Detail unavailable");
        try {
            row(rows, 0).findViewById(R.id.rl_edit).performClick();
            FoodDetailEditActivity detail = open(FoodDetailEditActivity.class, waitForStarted(dishes));
            waitFor("the refusal", () -> "Detail unavailable".equals(lastToast()));
            type(detail, R.id.et_name, "Beef noodles");
            type(detail, R.id.et_discount, "10");
            detail.findViewById(R.id.tv_right).performClick();
            // Saving a dish whose detail never loaded fails on the device alone: the screen stays
            // open and goodsDetailOp is never called.
            assertEquals(detail.getString(R.string.save_failed), lastToast());
            assertFalse(detail.isFinishing());
            assertEquals(0, calls("service/assistant/goodsDetailOp"));
        } finally {
            server.unregisterRaw("service/assistant/goodsDetail");
        }
    }

    @Test
    public void specsDeletedAroundARefusedSaveAreAllRemoved() {
        FoodListManageActivity dishes = openDishes(0);
        RecyclerView rows = dishes.findViewById(R.id.rv_food_list);
        row(rows, 0).findViewById(R.id.rl_edit).performClick();
        FoodDetailEditActivity detail = open(FoodDetailEditActivity.class, waitForStarted(dishes));
        GridView specs = detail.findViewById(R.id.gv_spec);
        // Three cells are shown: Regular, Large, and the trailing add cell that addSpec relies on.
        waitFor("the specs", () -> specs.getAdapter() != null && specs.getAdapter().getCount() == 3);
        specs.getAdapter().getView(0, null, specs).findViewById(R.id.iv_delete).performClick(); // Regular
        // The save right after the first deletion is refused, so that deletion has to outlive a
        // failed save.
        refuse("service/assistant/goodsDetailOp", "Try again later");
        try {
            detail.findViewById(R.id.tv_right).performClick();
            waitFor("the refusal", () -> "Try again later".equals(lastToast()));
            assertFalse(detail.isFinishing());
        } finally {
            server.unregisterRaw("service/assistant/goodsDetailOp");
        }
        // With Regular gone, Large is now at index 0.
        specs.getAdapter().getView(0, null, specs).findViewById(R.id.iv_delete).performClick(); // Large
        detail.findViewById(R.id.tv_right).performClick();
        waitFor("the saved dish", detail::isFinishing);
        JsonObject noodles = server.state().find("goods", "id", "101");
        // Both deletions reach the server, including the one made before the refusal.
        assertEquals(0, noodles.getAsJsonArray("spec").size());
    }

    private static void addSpec(FoodDetailEditActivity detail, String name, String price) {
        GridView specs = detail.findViewById(R.id.gv_spec);
        // The last cell of the spec grid is the add cell; tapping it opens the spec dialog.
        int placeholder = specs.getAdapter().getCount() - 1;
        specs.getAdapter().getView(placeholder, null, specs).findViewById(R.id.rl_bg).performClick();
        type(R.id.et_name, name);
        type(R.id.et_price, price);
        inDialog(R.id.btn_save).performClick();
    }
}
