/*
 * Robolectric tests that take the dining app from the menu to a created order and compare the
 * totals on screen with the amounts the stub server stores for the paid order. Each test builds
 * its order with the inherited DiningTest helpers (home, menu, tapItem, confirm) and settles it in
 * cash. The @Before hook runs before each test body, so any shop or goods properties a test adds
 * are layered on top of ordering mode. The private helpers work together: noodlesAndRice builds a
 * 62.00 takeaway order, discountCoupon applies the 15% coupon, and pay checks the stored status
 * and amounts.
 */
package com.welletra.assistant.module.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The price rules the app applies before it creates an order, and the stand-in's price of the
 * same order: each order is paid in cash, so both must agree.
 */
public class PricingTest extends DiningTest {

    /** Each test's shop is in ordering mode (business_mode "1"). */
    @Before
    public void orderingShop() {
        server.state().shop().addProperty("business_mode", "1");
    }

    @Test
    public void serviceChargeAndRoundingApplyToARulingPrice() {
        // A 10% service charge, set before the menu is opened.
        server.state().shop().addProperty("service_charge_rate", "0.1");
        // With precision 0 the amount to collect becomes a whole number: the stored 53.50 is
        // collected as 54.00.
        server.state().shop().addProperty("round_precision", "0");
        ChooseFoodActivity menu = menu(home(), R.id.rl_eat_in);
        // The third dish on the first page asks for its price, so a price dialog is left open for
        // the next lines.
        tapItem(page(menu, 0), 2);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_price)).setText("45.5");
        // The OK button sits inside the dialog's keypad view, so it has to be looked up through
        // that view.
        price.findViewById(R.id.kbv).findViewById(R.id.btn_ok).performClick();
        tapItem(page(menu, 1), 2);
        CreateOrderActivity order = confirm(menu);
        assertEquals("¥5.00 ¥54.00", text(order, R.id.tv_service_charge) + " " + text(order, R.id.tv_total_amount_bottom));

        // The eat-in order is put on table A1 through the inherited helper before it is paid.
        onTableA1(order);
        pay(order, "53.50 5.00 54.00");
    }

    @Test
    public void aMemberPaysMemberPricesOrTheLevelDiscount() {
        CreateOrderActivity order = noodlesAndRice();
        click(order, R.id.ll_member);
        typeNumber("13900000002");
        // Typing the phone number starts a lookup, and the member's name fills in when it answers.
        waitFor("the member", () -> text(order, R.id.tv_member).equals("Alice Chen"));
        // Gives the repricing that follows the member lookup time to reach the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 62.00 drops to 57.20 at member prices.
        assertEquals("¥57.20", text(order, R.id.tv_total_amount_bottom));

        pay(order, "57.20 0.00 57.20");
        // The stored order keeps the member's id.
        assertEquals("4001", str(lastOrder(), "member_id"));
    }

    @Test
    public void aDiscountCouponTakesItsRateOffTheDiscountableDishes() {
        CreateOrderActivity order = noodlesAndRice();
        discountCoupon(order);
        // Only part of the bill is discounted: 62.00 - 58.10 = 3.90, which is 15% of 26.00.
        assertEquals("¥58.10", text(order, R.id.tv_total_amount_bottom));

        pay(order, "58.10 0.00 58.10");
    }

    /** The coupon CP2000000002 takes 15% off the discountable dishes. */
    private void discountCoupon(CreateOrderActivity order) {
        // Pay type 4 is the coupon entry, which opens the coupon dialog.
        payType(order, 4);
        Dialog coupon = dialogWith(R.id.et_coupon_no);
        ((EditText) coupon.findViewById(R.id.et_coupon_no)).setText("CP2000000002");
        // The first save looks up the coupon number.
        coupon.findViewById(R.id.btn_save).performClick();
        // The rate field shows 85 (the share left to pay) once the lookup answers; the dialog must
        // not be saved again before then.
        waitFor("the coupon's rate", () -> "85".equals(((TextView) coupon.findViewById(R.id.tv_input_num)).getText().toString()));
        // The second save applies the rate to the order.
        coupon.findViewById(R.id.btn_save).performClick();
        // Lets the discounted total settle before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void cashTakenBeforeADiscountCouponSettlesTheDiscountedBill() {
        CreateOrderActivity order = noodlesAndRice();
        // Cash for the discounted bill is taken first, then the discount coupon.
        payType(order, 3);
        // The cash dialog is the one that holds the change field.
        dialogWith(R.id.tv_change);
        // 58.10 is the total after the coupon, entered before the coupon is applied.
        typeNumber("58.10");
        discountCoupon(order);
        confirmDialog();
        payResult(order);
        // The stored order shows that the whole payment is cash at the discounted amount.
        assertEquals("paid 58.10 Cash", fields(lastOrder(), "status", "pay_amount", "pay_name"));
    }

    @Test
    public void aWeighedDishIsPricedByItsWeightWhenNoScaleAnswers() {
        // input_flag "1" on goods 102 makes the app ask for a weight when that dish is tapped.
        server.state().find("goods", "id", "102").addProperty("input_flag", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        // The scale is switched on after the menu opens and before the tap, so the tap tries to
        // read it.
        CacheUtils.cacheStringData("enable_scale", "1");
        tapItem(page(menu, 0), 1);
        // No serial port answers in the test, so the app shows the failure toast and falls back to
        // a weight dialog.
        assertEquals(menu.getString(R.string.open_serial_port_fail), lastToast());
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.et_input_num)).setText("0.5");
        weight.findViewById(R.id.btn_ok).performClick();
        CreateOrderActivity order = confirm(menu);
        // 0.5 × 29.00 = 14.50.
        assertEquals("¥14.50", text(order, R.id.tv_total_amount_bottom));

        pay(order, "14.50 0.00 14.50");
        // The stock of dish 102 drops by the weight sold, down to 79.5.
        assertEquals("79.5", str(server.state().find("goods", "id", "102"), "stock"));
    }

    /** A takeaway order of beef noodles (regular, with egg) and fried rice: 33.00 + 29.00. */
    private CreateOrderActivity noodlesAndRice() {
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        // Adds the beef noodles with their options through the inherited helper.
        dish(menu, 0, 0, 0, 1, 0);
        // The second dish on the first page is the fried rice.
        tapItem(page(menu, 0), 1);
        return confirm(menu);
    }

    /** Pays in cash; the stand-in's order: goods and bags, service charge, amount to collect. */
    private void pay(CreateOrderActivity order, String amounts) {
        // Pay runs in three steps: buy, confirm the dialog, then wait for the result screen.
        click(order, R.id.btn_buy);
        confirmDialog();
        payResult(order);
        // fields joins the named values with spaces, in the order they are listed.
        assertEquals("paid " + amounts, fields(lastOrder(), "status", "total_amount", "service_charge", "pay_amount"));
    }
}
