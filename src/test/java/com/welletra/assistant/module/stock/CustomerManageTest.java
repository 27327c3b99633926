/*
 * Walks the customer list, opened from its stock tile, through a refused add, an add, an edit and
 * a delete. Each detail screen is reached through next and resumed back to the list after it
 * finishes. The rows helper is given the row count expected at that point. The delete is checked
 * against the server's customer records.
 */
package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.welletra.assistant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Customers are listed, added (a name is required), edited and deleted. */
public class CustomerManageTest extends StockTest {

    @Test
    public void customersAreAddedEditedAndDeleted() {
        ActivityController<CustomerManageActivity> list = fromTile(R.string.customer, CustomerManageActivity.class);
        CustomerManageActivity customers = list.get();
        assertEquals("Bay Office Canteen", text(row(rows(customers, 1), 0), R.id.tv_name));

        click(customers, R.id.iv_right);
        ActivityController<CustomerDetailActivity> add = next(list, CustomerDetailActivity.class);
        click(add.get(), R.id.btn_save);
        // Saving without a name shows this toast, and the screen stays open.
        waitFor("the refusal", () -> "Please enter the customer name".equals(lastToast()));
        assertFalse(add.get().isFinishing());
        type(add.get(), R.id.et_name, "Hill School");
        click(add.get(), R.id.btn_save);
        waitFor("the new customer saved", () -> add.get().isFinishing());
        // The list is resumed after the detail screen finishes, and the new customer then appears
        // as its second row.
        list.resume();
        ListView found = rows(customers, 2);
        assertEquals("Hill School", text(row(found, 1), R.id.tv_name));

        row(found, 1).findViewById(R.id.btn_edit).performClick();
        ActivityController<CustomerDetailActivity> edit = next(list, CustomerDetailActivity.class);
        type(edit.get(), R.id.et_address, "1 Hill Road");
        click(edit.get(), R.id.btn_save);
        waitFor("the edit saved", () -> edit.get().isFinishing());
        list.resume();
        // found is the same ListView as before the edit, so its second row is polled until it
        // shows the new address.
        waitFor("the new address", () -> "1 Hill Road".equals(text(row(found, 1), R.id.tv_address)));

        row(found, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        // The list is asked for one row again after the delete, before the server record is
        // checked.
        rows(customers, 1);
        assertNull(record("customers", "customer_name", "Bay Office Canteen"));
    }
}
