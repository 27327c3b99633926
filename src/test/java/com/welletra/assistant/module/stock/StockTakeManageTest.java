/*
 * Covers stock-takes from the take list. One take is saved and deleted, and its absence is checked
 * on the server. Another is filled through the goods picker, the scanner and the count dialog,
 * then locked, after which each goods' stock equals its count. A third, limited to one category,
 * refuses goods outside it and codes that match nothing. Every count is typed on the number pad of
 * the latest dialog. The server's stock_takes list is polled because saves finish asynchronously.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stock-take: a take made by mistake is deleted; a new take counts goods picked from the goods
 * list and scanned, each count typed in the goods dialog, and is locked from the list, which sets
 * the stock to the counts.
 */
public class StockTakeManageTest extends StockTest {

    @Test
    public void aStockTakeCountsGoodsAndIsLocked() {
        ActivityController<StockTakeManageActivity> list = fromTile(R.string.stock_take_management, StockTakeManageActivity.class);
        // The list must load empty first; the delete below is checked by waiting for it to return
        // to zero rows.
        rows(list.get(), 0);
        click(list.get(), R.id.iv_right);
        ActivityController<StockTakeDetailActivity> mistake = next(list, StockTakeDetailActivity.class);
        click(mistake.get(), R.id.btn_save);
        waitFor("the take made", () -> server.state().list("stock_takes").size() == 1);
        click(mistake.get(), R.id.iv_back);
        list.resume();
        row(rows(list.get(), 1), 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        // Waiting for zero rows means the delete reply has arrived before the server list is
        // checked.
        rows(list.get(), 0);
        assertTrue(server.state().list("stock_takes").isEmpty());

        click(list.get(), R.id.iv_right);
        ActivityController<StockTakeDetailActivity> take = next(list, StockTakeDetailActivity.class);
        click(take.get(), R.id.btn_save);
        waitFor("the take made", () -> server.state().list("stock_takes").size() == 1);
        JsonObject saved = server.state().list("stock_takes").get(0).getAsJsonObject();
        click(take.get(), R.id.iv_menu_icon);
        ActivityController<ChooseItemActivity> goods = next(take, ChooseItemActivity.class);
        // Picks the second of six goods; once the picker's result is back, the take opens the
        // count dialog for it.
        row(rows(goods.get(), 6), 1).findViewById(R.id.ll_choose_item).performClick();
        back(take, goods);
        pad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "75");
        scan(take, R.id.iv_scan_icon, "B001");
        pad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "190");
        ListView lines = take.get().findViewById(R.id.lv_details);
        // Lines appear only after each count is handled, so the adapter may still be null here;
        // the wait covers both.
        waitFor("two counted lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        scan(take, R.id.iv_scan_icon, "B002");
        pad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "48");
        waitFor("three counted lines", () -> lines.getAdapter().getCount() == 3);
        // The first line shows the stock before the take, 80, beside its count, 75.
        assertEquals("80", text(row(lines, 0), R.id.tv_pre_count));
        assertEquals("75", text(row(lines, 0), R.id.tv_num));
        click(take.get(), R.id.iv_back);
        list.resume();

        row(rows(list.get(), 1), 0).findViewById(R.id.btn_lock).performClick();
        confirm();
        // Polls the record held since saving; locking must change its status to 3 in place.
        waitFor("the lock", () -> "3".equals(saved.get("status").getAsString()));
        // The counts 75, 190 and 48 become the stock of goods 102, 104 and 105, in the order they
        // were counted.
        assertEquals("75", record("goods", "id", "102").get("stock").getAsString());
        assertEquals("190", record("goods", "id", "104").get("stock").getAsString());
        assertEquals("48", record("goods", "id", "105").get("stock").getAsString());
    }

    @Test
    public void aTakeOfACategoryRefusesOtherGoodsAndUnknownCodes() {
        ActivityController<StockTakeManageActivity> list = fromTile(R.string.stock_take_management, StockTakeManageActivity.class);
        click(list.get(), R.id.iv_right);
        ActivityController<StockTakeDetailActivity> take = next(list, StockTakeDetailActivity.class);
        Spinner categories = take.get().findViewById(R.id.sp_category);
        // The spinner fills from a request; position 2 of its 3 entries limits the take to one
        // category.
        waitFor("the categories", () -> categories.getCount() == 3);
        categories.setSelection(2);
        click(take.get(), R.id.btn_save);
        waitFor("the take made", () -> server.state().list("stock_takes").size() == 1);
        click(take.get(), R.id.iv_back);
        list.resume();

        row(rows(list.get(), 1), 0).findViewById(R.id.btn_edit).performClick();
        ActivityController<StockTakeDetailActivity> drinks = next(list, StockTakeDetailActivity.class);
        String ordNo = server.state().list("stock_takes").get(0).getAsJsonObject().get("ord_no").getAsString();
        // The scans wait until the take's number is shown, so they run against the loaded take.
        waitFor("the take loaded", () -> ordNo.equals(text(drinks.get(), R.id.et_ord_no)));
        scan(drinks, R.id.iv_scan_icon, "A002");
        // A002 is outside the chosen category, so the take shows a dialog instead of adding a
        // line.
        assertEquals(drinks.get().getString(R.string.goods_category_not_match),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
        scan(drinks, R.id.iv_scan_icon, "X999");
        // A code that matches no goods gives a toast naming it.
        assertTrue(lastToast().contains("X999"));
        // Neither refused scan added a line to the saved take.
        assertTrue(server.state().list("stock_takes").get(0).getAsJsonObject().getAsJsonArray("details").isEmpty());
    }
}
