/*
 * Runs the vendor list through search, add, edit and delete, checking each step on the list rows
 * and on the server's vendors list. The search text typed at the start stays in the field for the
 * rest of the test. Every later reload therefore shows only the vendors that match it.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Vendors and customers are listed, searched, added, edited and deleted. */
public class VendorManageTest extends StockTest {

    @Test
    public void vendorsAreListedSearchedAddedEditedAndDeleted() {
        ActivityController<VendorManageActivity> list = fromTile(R.string.vendor, VendorManageActivity.class);
        VendorManageActivity vendors = list.get();
        assertEquals("Fresh Farm Supplies", text(row(rows(vendors, 2), 0), R.id.tv_name));
        type(vendors, R.id.et_input, "spring");
        click(vendors, R.id.btn_search);
        assertEquals("Clear Spring Water", text(row(rows(vendors, 1), 0), R.id.tv_name));

        click(vendors, R.id.iv_right);
        ActivityController<VendorDetailActivity> add = next(list, VendorDetailActivity.class);
        type(add.get(), R.id.et_contact, "Lin");
        click(add.get(), R.id.btn_save);
        // Saving without a vendor name is refused with a toast, and the detail screen stays open.
        waitFor("the refusal", () -> "Please enter the vendor name".equals(lastToast()));
        assertFalse(add.get().isFinishing());
        type(add.get(), R.id.et_name, "Spring Dairy");
        click(add.get(), R.id.btn_save);
        waitFor("the new vendor saved", () -> add.get().isFinishing());
        list.resume();
        // With the search still set, the two rows are Clear Spring Water and the new Spring Dairy,
        // which comes second.
        ListView found = rows(vendors, 2);
        assertEquals("Lin", text(row(found, 1), R.id.tv_contact));

        // Editing opens the same detail screen filled with the chosen vendor's fields.
        row(found, 1).findViewById(R.id.btn_edit).performClick();
        ActivityController<VendorDetailActivity> edit = next(list, VendorDetailActivity.class);
        assertEquals("Spring Dairy", text(edit.get(), R.id.et_name));
        type(edit.get(), R.id.et_phone, "13700000003");
        click(edit.get(), R.id.btn_save);
        waitFor("the edit saved", () -> edit.get().isFinishing());
        assertEquals("13700000003", record("vendors", "vendor_name", "Spring Dairy").get("phone").getAsString());
        list.resume();

        // Deletes the first row, Clear Spring Water; after confirming, only Spring Dairy remains.
        row(rows(vendors, 2), 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        rows(vendors, 1);
        assertNull(record("vendors", "vendor_name", "Clear Spring Water"));
    }
}
