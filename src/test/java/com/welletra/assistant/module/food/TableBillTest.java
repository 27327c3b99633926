/*
 * Pays a busy table's bill starting from the launcher: it scans table 22's code, waits for the
 * table's two orders, and opens the payment screen. It then applies the 15% coupon and pays in
 * cash. Each order's paid share and the table status are checked in the stub server's records, and
 * the table is released at the end.
 */
package com.welletra.assistant.module.food;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.main.MainActivity;

import org.junit.Test;

/** Pay a table's bill, from the launcher through login. */
public class TableBillTest extends DiningTest {

    @Test
    public void theTablesOrdersArePaidTogetherAfterADiscountCouponAndTheTableIsReleased() {
        MainActivity main = home();
        click(main, R.id.iv_scan);
        // This code belongs to table 22, which has two open orders.
        scan(main, "QR-2001-22");
        TableOrderManagerActivity table = open(TableOrderManagerActivity.class, waitForStarted(main));
        ViewGroup orders = table.findViewById(R.id.ll_manager_food);
        // The orders load asynchronously, so the test waits for both rows.
        waitFor("the table's two orders", () -> orders.getChildCount() == 2);
        click(table, R.id.btn_payment);
        ChoosePayTypeActivity pay = open(ChoosePayTypeActivity.class, waitForStarted(table));
        // 92.00 is the combined bill of both orders.
        waitFor("the bill", () -> text(pay, R.id.tv_payable_amount).endsWith("92.00"));

        // Item 4 in the pay-type list is the coupon entry.
        tapItem(pay.findViewById(R.id.lv_pay_type), 4);
        Dialog coupon = dialogWith(R.id.et_coupon_no);
        TextView rate = coupon.findViewById(R.id.tv_input_num);
        ((EditText) coupon.findViewById(R.id.et_coupon_no)).setText("CP2000000002");
        // As in the single-order flow, the first save looks the coupon up and the second, after
        // the rate shows 85, applies it.
        coupon.findViewById(R.id.btn_save).performClick();
        waitFor("the coupon's rate", () -> "85".equals(rate.getText().toString()));
        coupon.findViewById(R.id.btn_save).performClick();
        waitFor("the discounted bill", () -> text(pay, R.id.tv_payable_amount).endsWith("82.45"));

        click(pay, R.id.btn_ok);
        confirmDialog();
        PayResultActivity result = payResult(pay);
        assertEquals(pay.getString(R.string.pay_success), text(result, R.id.tv_pay_result_title));
        // The discounted bill is split across the orders: 58.65 + 23.80 = 82.45.
        assertEquals("paid 58.65 Cash", fields(order("2024010110001"), "status", "paid_amount", "pay_name"));
        assertEquals("paid 23.80 Cash", fields(order("2024010110002"), "status", "paid_amount", "pay_name"));
        // A paid table stays at status 3 until it is released.
        assertEquals("3", str(table("22"), "status"));
        click(result, R.id.btn_release_table);
        // Releasing the table sets its status back to 1.
        waitFor("the table released", () -> "1".equals(str(table("22"), "status")));
    }
}
