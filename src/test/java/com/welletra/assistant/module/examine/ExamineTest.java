/*
 * Opens the review screen from the home tile, accepts R1's pay-later order and rejects A1's on the
 * first tab, checking the server's order records and print log. On the second tab it narrows the
 * reservation list by arrived, by not arrived and by a table-number search. Rows are read by
 * asking the list adapters for fresh row views and joining their texts.
 */
package com.welletra.assistant.module.examine;

import static com.welletra.assistant.module.order.OrderManagerTest.tab;
import static com.welletra.assistant.module.order.OrderManagerTest.since;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.welletra.assistant.R;
import com.welletra.assistant.module.food.DiningTest;
import com.welletra.assistant.module.main.MainActivity;

import org.junit.Test;

/** The home tile "check" reviews pay-later orders and lists the reservations. */
public class ExamineTest extends DiningTest {

    @Test
    public void payLaterOrdersAreAcceptedOrRejectedAndReservationsAreFiltered() {
        MainActivity main = home();
        click(main, R.id.rl_check);
        ExamineActivity examine = open(ExamineActivity.class, waitForStarted(main));
        // tab and since come from OrderManagerTest; here they give the list shown on the first
        // tab.
        ListView orders = since(tab(examine, 0), 5);
        assertEquals("R1 Tap to review", row(orders, 0));
        review(orders, 0, "2024010110005").findViewById(R.id.btn_ok).performClick();
        // Once accepted, the row's operation text is empty, which leaves "R1 " with its trailing
        // space; the server also logs the pay-later print.
        waitFor("R1's order accepted and printed", () -> "R1 ".equals(row(orders, 0))
                && server.log().contains("print Pay later 2024010110005"));
        // Acceptance confirms the order for later payment but leaves its status unpaid.
        assertEquals("1 unpaid", fields(order("2024010110005"), "postpaid_confirmed", "status"));

        assertEquals("A1 Tap to review", row(orders, 1));
        // Rejecting asks for confirmation before the order is closed.
        review(orders, 1, "2024010110004").findViewById(R.id.btn_reject).performClick();
        confirmDialog();
        waitFor("A1's order closed", () -> "cancelled".equals(str(order("2024010110004"), "status")));

        ((TabLayout) examine.findViewById(R.id.tab_layout_examine)).getTabAt(1).select();
        View reservations = tab(examine, 1);
        ListView booked = since(reservations, 3);
        reservations.findViewById(R.id.main_arived).performClick();
        // The arrived filter leaves only R1's booking; not arrived shows the other two.
        waitFor("the diners who came", () -> booked.getAdapter().getCount() == 1);
        assertEquals("R1 Ms. Li Arrived", reservation(booked, 0));
        reservations.findViewById(R.id.main_not_arived).performClick();
        waitFor("the diners still to come", () -> booked.getAdapter().getCount() == 2);
        ((EditText) reservations.findViewById(R.id.et_boothNum)).setText("A3");
        reservations.findViewById(R.id.rl_search).performClick();
        waitFor("A3's booking", () -> booked.getAdapter().getCount() == 1 && reservation(booked, 0).startsWith("A3"));
    }

    /** Taps a waiting order's "Tap to review": its detail opens in a dialog. */
    private static View review(ListView orders, int position, String shoppingId) {
        // A fresh row view from the adapter carries the same click handler as a laid-out row, so
        // no layout pass is needed before tapping it.
        orders.getAdapter().getView(position, null, orders).findViewById(R.id.tv_operation).performClick();
        // Waits for the dialog that has a reject button and returns its decor view for the lookups
        // below.
        View dialog = dialogWith(R.id.btn_reject).getWindow().getDecorView();
        // Checks that the dialog belongs to the expected order before any button on it is pressed.
        assertEquals("Order no.: " + shoppingId, text(dialog, R.id.tv_order_num));
        return dialog;
    }

    /** A pay-later row's table and what can be done with it. */
    private static String row(ListView orders, int position) {
        View row = orders.getAdapter().getView(position, null, orders);
        // Gives, for example, "R1 Tap to review" for a waiting order and "R1 " once it is
        // accepted.
        return text(row, R.id.tv_table_name) + " " + text(row, R.id.tv_operation);
    }

    private static String reservation(ListView booked, int position) {
        View row = booked.getAdapter().getView(position, null, booked);
        // Gives, for example, "R1 Ms. Li Arrived".
        return text(row, R.id.tv_table_name) + " " + text(row, R.id.tv_user_name) + " " + text(row, R.id.tv_already_arrive);
    }
}
