/*
 * Walks a stock-out through the bill list, bill detail, customer picker and scanner screens and
 * back, then checks the result in the server state and on the stock screen. Each screen opens from
 * the intent the previous one started. When a screen finishes, the one below is resumed by hand.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Stock-out: a new bill picks its customer, adds a scanned goods, sets its quantity, is saved
 * and delivered from the list; the stock screen then shows the lowered stock.
 */
public class StockOutManageTest extends StockTest {

    @Test
    public void aStockOutBillIsMadeAndDelivered() {
        ActivityController<StockOutManageActivity> list = fromTile(R.string.stock_out, StockOutManageActivity.class);
        // The empty list must finish loading first, so its reply cannot land after a later reload.
        rows(list.get(), 0);
        // a bill opened while the goods list cannot be had: a scan finds nothing
        refuse("goods/searchGoodsList", "no goods");
        // The refusal is removed in finally, so later steps and tests get the goods list again
        // even if an assertion here fails.
        try {
            click(list.get(), R.id.iv_right);
            ActivityController<StockOutDetailActivity> early = next(list, StockOutDetailActivity.class);
            scan(early, R.id.iv_scan_icon, "A002");
            // With no goods to match, the bill toasts the scanned code between the two strings.
            assertEquals(early.get().getString(R.string.not_find_no_colon) + "A002" + early.get().getString(R.string.s_item), lastToast());
            click(early.get(), R.id.iv_back);
            list.resume();
        } finally {
            server.unregisterRaw("goods/searchGoodsList");
        }
        click(list.get(), R.id.iv_right);
        ActivityController<StockOutDetailActivity> bill = next(list, StockOutDetailActivity.class);
        StockOutDetailActivity detail = bill.get();
        click(detail, R.id.btn_add);
        ActivityController<ChooseCustomerActivity> customers = next(bill, ChooseCustomerActivity.class);
        // Picks the first customer; back() then hands the picker's result to the bill.
        row(rows(customers.get(), 1), 0).findViewById(R.id.ll_choose_customer).performClick();
        back(bill, customers);

        scan(bill, R.id.iv_scan_icon, "A002");
        ListView lines = detail.findViewById(R.id.lv_details);
        // Tapping the line's quantity opens the number pad in the bill's window, where 3 is typed
        // and confirmed.
        row(lines, 0).findViewById(R.id.tv_num).performClick();
        pad(detail.getWindow().getDecorView(), "3");
        click(detail, R.id.btn_save);
        waitFor("the bill saved", () -> server.state().list("stock_outs").size() == 1);
        JsonObject saved = server.state().list("stock_outs").get(0).getAsJsonObject();
        assertEquals("Bay Office Canteen", saved.get("customer_name").getAsString());
        // The saved record carries the picked customer and the bill's total.
        assertEquals("84.00", saved.get("total_amount").getAsString());
        click(detail, R.id.iv_back);
        list.resume();

        row(rows(list.get(), 1), 0).findViewById(R.id.btn_deliver).performClick();
        // The test polls the record object it read after saving, so it relies on the delivery
        // changing that object's status to 3 in place.
        waitFor("the delivery", () -> "3".equals(saved.get("status").getAsString()));
        ActivityController<StockManageActivity> stock = fromTile(R.string.stock_management, StockManageActivity.class);
        type(stock.get(), R.id.et_code, "A002");
        click(stock.get(), R.id.btn_search);
        ListView found = rows(stock.get(), 1);
        assertEquals("Fried rice", text(row(found, 0), R.id.tv_name));
        // A002's stock reads 77, lowered by the 3 delivered.
        assertEquals("77", text(row(found, 0), R.id.tv_num));
    }
}
