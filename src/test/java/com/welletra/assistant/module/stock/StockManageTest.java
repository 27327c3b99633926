/*
 * Drives the stock screen opened from its main-screen tile. It waits for the full seven-row list,
 * then finds one goods by a scanned code and one by a typed name, reading each row's name and
 * stock from its view.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The stock screen lists each goods and spec with its stock, by a scanned code or a typed name. */
public class StockManageTest extends StockTest {

    @Test
    public void stockIsListedByScannedCodeOrTypedName() {
        ActivityController<StockManageActivity> stock = fromTile(R.string.stock_management, StockManageActivity.class);
        // The second row shows a goods with its spec in parentheses.
        assertEquals("Beef noodles(Large)", text(row(rows(stock.get(), 7), 1), R.id.tv_name));
        scan(stock, R.id.iv_scan, "6901234567892");
        assertEquals("6901234567892", text(stock.get(), R.id.et_code));
        ListView found = rows(stock.get(), 1);
        assertEquals("240", text(row(found, 0), R.id.tv_num));

        // Empties the code field the scan filled, so the next search goes by the typed name alone.
        type(stock.get(), R.id.et_code, "");
        type(stock.get(), R.id.et_input, "LEMON");
        click(stock.get(), R.id.btn_search);
        // The list holds one row both before and after this search, so the wait is on the row's
        // name, not the row count.
        waitFor("the goods named", () -> "Iced lemon tea".equals(text(row(found, 0), R.id.tv_name)));
        assertEquals("200", text(row(found, 0), R.id.tv_num));
    }
}
