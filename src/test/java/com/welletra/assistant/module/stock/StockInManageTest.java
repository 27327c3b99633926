/*
 * One test builds a stock-in bill, edits it, confirms it and reopens it read-only. The other
 * checks the two refusals met when saving an incomplete bill. Each chooser screen is opened
 * through next from the bill's controller and left with back. Totals are read both from the detail
 * screen and from the bill the server keeps, and confirmation is checked on the stock fields of
 * the goods records.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stock-in: a new bill picks its vendor, adds goods by the goods list (a spec chosen in the
 * goods dialog) and by a scan, edits a quantity and a price, is saved, edited and confirmed from
 * the list, which raises the stock; the confirmed bill is read-only.
 */
public class StockInManageTest extends StockTest {

    @Test
    public void aStockInBillIsMadeEditedAndConfirmed() {
        ActivityController<StockInManageActivity> list = fromTile(R.string.stock_in, StockInManageActivity.class);
        // The list starts with no bills.
        rows(list.get(), 0);
        click(list.get(), R.id.iv_right);
        ActivityController<StockInDetailActivity> bill = next(list, StockInDetailActivity.class);
        StockInDetailActivity detail = bill.get();

        click(detail, R.id.btn_add);
        ActivityController<ChooseVendorActivity> vendors = next(bill, ChooseVendorActivity.class);
        row(rows(vendors.get(), 2), 0).findViewById(R.id.ll_choose_vendor).performClick();
        // After the vendor row is tapped, back returns to the bill, which then shows the vendor's
        // name.
        back(bill, vendors);
        assertEquals("Fresh Farm Supplies", text(detail, R.id.tv_vendor));

        click(detail, R.id.iv_menu_icon);
        ActivityController<ChooseItemActivity> goods = next(bill, ChooseItemActivity.class);
        row(rows(goods.get(), 6), 0).findViewById(R.id.ll_choose_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.gv_spec)).performItemClick(null, 1, 0);
        dialog.findViewById(R.id.btn_ok).performClick();
        back(bill, goods);

        // The scan adds a second line to the bill.
        scan(bill, R.id.iv_scan_icon, "6901234567892");

        ListView lines = detail.findViewById(R.id.lv_details);
        // The line name shows the chosen spec in parentheses, followed by a space.
        assertEquals("Beef noodles(Large) ", text(row(lines, 0), R.id.tv_item_name));
        // a quantity of 4.5
        row(lines, 0).findViewById(R.id.tv_num).performClick();
        View keys = detail.findViewById(R.id.kbv);
        keys.findViewById(R.id.btn_4).performClick();
        keys.findViewById(R.id.btn_t).performClick();
        pad(detail.getWindow().getDecorView(), "5");
        // 5.5 is the first line's 4.5 plus 1 on the scanned line.
        assertEquals("5.5", text(detail, R.id.tv_total_quantity));
        row(lines, 0).findViewById(R.id.tv_num).performClick();
        pad(detail.getWindow().getDecorView(), "5");
        row(lines, 0).findViewById(R.id.tv_item_price).performClick();
        pad(detail.getWindow().getDecorView(), "14");
        // After the first line is set to 5, the total is 5 + 1 = 6.
        assertEquals("6", text(detail, R.id.tv_total_quantity));
        click(detail, R.id.btn_save);
        waitFor("the bill saved", () -> server.state().list("stock_ins").size() == 1);
        JsonObject saved = server.state().list("stock_ins").get(0).getAsJsonObject();
        // If the price 14 is per unit, the first line comes to 5 × 14 = 70.00, leaving 1.20 for
        // the scanned line.
        assertEquals("71.20", saved.get("total_amount").getAsString());
        click(detail, R.id.iv_back);
        list.resume();

        row(rows(list.get(), 1), 0).findViewById(R.id.btn_edit).performClick();
        ActivityController<StockInDetailActivity> edit = next(list, StockInDetailActivity.class);
        ListView loaded = edit.get().findViewById(R.id.lv_details);
        // The edit screen loads the saved bill with both lines before anything is changed.
        waitFor("the bill loaded", () -> loaded.getAdapter() != null && loaded.getAdapter().getCount() == 2);
        // Reducing the scanned line, whose quantity is 1, removes it, so the saved bill ends with
        // one detail line.
        row(loaded, 1).findViewById(R.id.iv_reduce).performClick();
        click(edit.get(), R.id.btn_save);
        waitFor("the edit saved", () -> saved.getAsJsonArray("details").size() == 1);
        click(edit.get(), R.id.iv_back);
        list.resume();

        View entry = row(rows(list.get(), 1), 0);
        entry.findViewById(R.id.btn_entry).performClick();
        // Status 3 in the server's record marks the bill as confirmed.
        waitFor("the stock-in confirmed", () -> "3".equals(saved.get("status").getAsString()));
        // Confirmation is checked on the stock of the spec at index 1 of goods 101, on goods 101's
        // total, and on goods 106.
        assertEquals("45", record("goods", "id", "101").getAsJsonArray("spec").get(1).getAsJsonObject().get("stock").getAsString());
        assertEquals("105", record("goods", "id", "101").get("stock").getAsString());
        assertEquals("240", record("goods", "id", "106").get("stock").getAsString());

        ListView bills = rows(list.get(), 1);
        // A confirmed bill's row hides its delete button.
        waitFor("the bill shown as done", () -> row(bills, 0).findViewById(R.id.btn_delete).getVisibility() == View.GONE);
        row(bills, 0).findViewById(R.id.btn_edit).performClick();
        ActivityController<StockInDetailActivity> view = next(list, StockInDetailActivity.class);
        // A confirmed bill opens read-only, and its save button is labelled back.
        assertEquals(view.get().getString(R.string.back), text(view.get(), R.id.btn_save));
        // The log size is noted first, so only calls made after it are searched.
        int calls = server.log().size();
        click(view.get(), R.id.btn_save);
        assertTrue(view.get().isFinishing());
        // Tapping that button closes the screen without any call to the stock-in service.
        assertFalse(server.log().subList(calls, server.log().size()).toString().contains("stockInService"));
    }

    @Test
    public void aBillIsSavedOnlyWithAVendorAndGoods() {
        ActivityController<StockInManageActivity> list = fromTile(R.string.stock_in, StockInManageActivity.class);
        click(list.get(), R.id.iv_right);
        ActivityController<StockInDetailActivity> bill = next(list, StockInDetailActivity.class);
        click(bill.get(), R.id.btn_save);
        // With no vendor chosen, saving is refused with this toast.
        assertEquals(bill.get().getString(R.string.please_choose_vendor), lastToast());
        click(bill.get(), R.id.btn_add);
        ActivityController<ChooseVendorActivity> vendors = next(bill, ChooseVendorActivity.class);
        row(rows(vendors.get(), 2), 1).findViewById(R.id.ll_choose_vendor).performClick();
        back(bill, vendors);
        click(bill.get(), R.id.btn_save);
        // With a vendor but no goods, saving is refused with the empty-input toast, and no bill
        // reaches the server.
        assertEquals(bill.get().getString(R.string.input_not_allow_null), lastToast());
        assertTrue(server.state().list("stock_ins").isEmpty());
    }
}
