/*
 * Runs whole ordering jobs from login through payment against the stub server. Each test adjusts
 * the server's shop or payment state, opens the menu from a home tile with the shared DiningTest
 * helpers, picks dishes and confirms the order. It then pays with one method and checks the
 * server's newest order record. Results between screens are handed back by hand with
 * receiveResult, because Robolectric does not run the started activities. The print manager's
 * printer list lives outside the test, so it is emptied after each one.
 */
package com.welletra.assistant.module.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.utils.InstallApkUtils;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.main.LoopbackPrinter;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.service.HeartbeatService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Order dishes and settle the order, from the launcher through login. */
public class OrderJobsTest extends DiningTest {

    /** The print manager outlives the test: it is left with no printers. */
    @After
    public void forgetThePrinters() throws Exception {
        LoopbackPrinter.configure();
    }

    @Test
    public void eatInOrderOfTwoDishesIsCreatedAndPaidInCashAndItsReceiptPrinted() throws Exception {
        LoopbackPrinter printer = new LoopbackPrinter(false);
        LoopbackPrinter.configure(LoopbackPrinter.network("1", printer.port()));
        hostBoundService(HeartbeatService.class);
        // Set before home() so that the shop info fetched at login already carries this mode.
        server.state().shop().addProperty("business_mode", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_eat_in);
        // Page 0, dish 0, spec 1 and option 2 of remark group 0: per the checks below, Beef
        // noodles Large with Hot.
        dish(menu, 0, 0, 1, 0, 2);
        // The right icon opens the dish search screen.
        click(menu, R.id.iv_right);
        Intent searching = waitForStarted(menu);
        ChooseGoodsActivity search = open(ChooseGoodsActivity.class, searching);
        ((EditText) search.findViewById(R.id.et_input)).setText("Iced");
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.lv_data)).getRefreshableView();
        found.getAdapter().getView(0, null, found).findViewById(R.id.ll_choose_item).performClick();
        // The search screen's result is handed to the menu by hand, since Robolectric does not
        // deliver results between activities.
        shadowOf(menu).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        CreateOrderActivity order = confirm(menu);
        // 40.00 for the large noodles plus 12.00 for the tea gives ¥52.00.
        assertEquals("¥52.00", text(order, R.id.tv_total_amount_bottom));

        onTableA1(order);
        // The add button raises the diner count, which the order record shows as 2.
        click(order, R.id.iv_add);
        click(order, R.id.btn_buy);
        // Cash payment asks for confirmation first.
        confirmDialog();
        PayResultActivity result = payResult(order);
        assertTrue(text(result, R.id.tv_pay_result_title).startsWith("Cash"));

        JsonObject paid = lastOrder();
        // fields joins the record's values with spaces, in the order the fields are named.
        assertEquals("paid 52.00 52.00 Cash A1 2", fields(paid, "status", "pay_amount", "paid_amount", "pay_name",
                "table_num", "consumers_num"));
        assertEquals("Beef noodles Large Hot 40.00", fields(firstLine(paid), "goods_name", "spec_title", "remark_list", "amount"));
        // The receipt reaches the loopback printer as one job, whose text is then searched line by
        // line.
        waitFor("the receipt printed", () -> printer.jobs.size() == 1);
        for (String line : new String[]{"Harbour Noodle House", "Beef noodles(Large)", "Iced lemon tea", "x1", "Total 52.00"}) {
            assertTrue(line, printer.jobs.get(0).contains(line));
        }
        // The printer is closed before the table is released; no later print job is checked.
        printer.close();
        click(result, R.id.btn_release_table);
        // A released table goes back to status 1.
        waitFor("the table released", () -> "1".equals(str(table("21"), "status")));
    }

    @Test
    public void takeawayOrderIsPaidByAScannedCodeAfterAUsedCodeIsDeclined() {
        server.state().shop().addProperty("business_mode", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        // The shop's remark groups are not in the cache when the dish is opened.
        waitFor("the shop's remark groups", () -> CacheUtils.getStringData("shop_remark_list", null) != null);
        // The wait lets the main screen's own fetch finish first. Clearing the cache afterwards
        // means nothing refills it before the dish dialog reads it.
        CacheUtils.cacheStringData("shop_remark_list", "");
        // Spec 0 with option 0 of group 1: Beef noodles Regular with Egg, at 33.00.
        dish(menu, 0, 0, 0, 1, 0);
        // The second dish costs 29.00, so the order comes to 33.00 + 29.00 = 62.00.
        tapItem(page(menu, 0), 1);
        CreateOrderActivity order = confirm(menu);
        // Pay type 0 is a scanned-code payment; buying then opens the scanner.
        payType(order, 0);
        click(order, R.id.btn_buy);

        // The server declines this code as used and gives the order's stock back before the second
        // scan.
        scan(order, "134000000000000001");
        waitFor("the used code declined and the stock given back", () -> "This payment code has been used"
                .equals(lastToast()) && "returned".equals(str(lastOrder(), "stock_state")));
        scan(order, "134567890123456789");
        payResult(order);
        JsonObject paid = lastOrder();
        assertEquals("paid 62.00 WeChat Pay 134567890123456789", fields(paid, "status", "paid_amount", "pay_name", "pay_code"));
        assertEquals("Beef noodles Regular Egg 33.00", fields(firstLine(paid), "goods_name", "spec_title", "remark_list", "pay_price"));
    }

    @Test
    public void orderOnATableOpenedFromTheTablesIsLeftToPayLater() {
        MainActivity main = home();
        click(main, R.id.rl_opening);
        OpenTableActivity tables = open(OpenTableActivity.class, waitForStarted(main));
        ViewPager pager = tables.findViewById(R.id.view_pager);
        waitFor("the tables", () -> pager.getChildCount() > 0);
        // The first table on the first page is A1, whose table id is 21.
        tapItem((GridView) pager.getChildAt(0), 0);
        ChooseFoodActivity menu = menu(open(ConfirmTableActivity.class, waitForStarted(tables)), R.id.btn_choose_food);
        // Page 1, dish 0 is a 12.00 dish.
        tapItem(page(menu, 1), 0);
        CreateOrderActivity order = confirm(menu);
        assertEquals("A1", text(order, R.id.tv_table));
        // No pay type is picked, so the order is left to pay later.
        click(order, R.id.btn_buy);
        PayResultActivity result = payResult(order);
        assertEquals(result.getString(R.string.apply_pay_after_consuming_success), text(result, R.id.tv_pay_result_title));
        JsonObject later = lastOrder();
        assertEquals("unpaid 1 21 12.00", fields(later, "status", "postpaid_confirmed", "table_id", "pay_amount"));
        // The order is tied to the table's current booking through book_uniqid.
        assertEquals(str(table("21"), "book_uniqid"), str(later, "book_uniqid"));
        click(result, R.id.btn_release_table);
        // Releasing the table is refused while it has an unpaid order, so the table stays in
        // status 2.
        waitFor("the refusal", () -> "Table A1 has unpaid orders".equals(lastToast()));
        assertEquals("2", str(table("21"), "status"));
    }

    @Test
    public void aCouponAndACustomPayTypeTogetherPayTheOrder() {
        server.state().shop().addProperty("business_mode", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        tapItem(page(menu, 0), 1);
        CreateOrderActivity order = confirm(menu);
        // Pay type 4 opens the coupon dialog. The first save looks the coupon up and shows its
        // 10.00 value; the second save applies it.
        payType(order, 4);
        Dialog coupon = dialogWith(R.id.et_coupon_no);
        ((EditText) coupon.findViewById(R.id.et_coupon_no)).setText("CP1000000001");
        coupon.findViewById(R.id.btn_save).performClick();
        waitFor("the coupon's value", () -> "10.00".equals(((TextView) coupon.findViewById(R.id.tv_input_num)).getText().toString()));
        coupon.findViewById(R.id.btn_save).performClick();
        // Pay type 5 is the custom Voucher type, and its keyboard OK takes the remaining 19.00, so
        // 10.00 + 19.00 = 29.00.
        payType(order, 5);
        dialogWith(R.id.ll_change).findViewById(R.id.kbv).findViewById(R.id.btn_ok).performClick();

        payResult(order);
        JsonObject paid = lastOrder();
        assertEquals("paid 29.00 [10 off 10.00, Voucher 19.00]", fields(paid, "status", "paid_amount") + " " + payments(paid));
        assertEquals("used", str(server.state().find("coupons", "coupon_no", "CP1000000001"), "status"));
    }

    @Test
    public void belritraPaysInTheOutsideAppAndACancelGivesTheStockBack() {
        server.state().shop().addProperty("business_mode", "1");
        // Adds a payment method with pay_type 51 and makes it the default, so buying goes straight
        // to the outside app.
        JsonObject belritra = new JsonObject();
        for (String[] f : new String[][] {{"pay_type", "51"}, {"pay_name", "Belritra"}, {"pmt_tag", "Belritra"},
                {"offline", "0"}, {"enabled", "1"}}) {
            belritra.addProperty(f[0], f[1]);
        }
        server.state().list("payment_methods").add(belritra);
        server.state().root().addProperty("default_pay_type", "51");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        CacheUtils.cacheStringData("belritra_app_token", "BT-2001-0001");
        tapItem(page(menu, 0), 1);
        CreateOrderActivity order = confirm(menu);

        click(order, R.id.btn_buy);
        Intent cancelled = waitForStarted(order);
        // The outside app is opened through this URI.
        assertEquals("belritra_phone_pay://", cancelled.getDataString());
        // A cancel comes back with ret 01, after which the server gives the stock back.
        shadowOf(order).receiveResult(cancelled, Activity.RESULT_CANCELED,
                new Intent().putExtra("ret", "01").putExtra("msg", "Cancelled"));
        // The first order is kept here because lastOrder points to the second one after the next
        // purchase.
        JsonObject first = lastOrder();
        waitFor("the stock given back", () -> "returned".equals(str(first, "stock_state")));

        click(order, R.id.btn_buy);
        Intent paying = waitForStarted(order);
        String tradeNo = str(lastOrder(), "prepay_id");
        // The encrypted appdata sent to the outside app must contain the order's prepay_id as its
        // trade number.
        assertTrue(AESUtil.decrypt(paying.getStringExtra("appdata"), "Bq7Lm2Xv9Tr4Wn8K").contains(tradeNo));
        // Success is ret 00 with a JSON data string carrying the trade number and the outside
        // order number. That number is stored as rec_trade_no.
        shadowOf(order).receiveResult(paying, Activity.RESULT_OK, new Intent().putExtra("ret", "00").putExtra("data",
                "{\"status\":\"1\",\"trade_no\":\"" + tradeNo + "\",\"ord_no\":\"BL0001\",\"pmt_name\":\"Belritra\"}"));
        payResult(order);
        assertEquals("paid 29.00 BL0001", fields(lastOrder(), "status", "paid_amount", "rec_trade_no"));
    }

    @Test
    public void facePayIsOfferedOnlyWhenTheFacePayAppIsInstalled() {
        server.state().shop().addProperty("business_mode", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        tapItem(page(menu, 0), 1);
        click(menu, R.id.btn_ok);
        // The same intent is opened twice below, so the two screens differ only in the installed
        // packages.
        Intent intent = waitForStarted(menu);
        // Without the face-pay package, the face-pay option is hidden.
        assertEquals(View.GONE, open(CreateOrderActivity.class, intent).findViewById(R.id.ll_pay_face).getVisibility());

        PackageInfo facePay = new PackageInfo();
        facePay.packageName = InstallApkUtils.payfacePkgName;
        facePay.applicationInfo = new ApplicationInfo();
        facePay.applicationInfo.packageName = InstallApkUtils.payfacePkgName;
        // Registering a package under the face-pay package name makes the option appear, though
        // initialising it still fails with a toast.
        shadowOf(menu.getPackageManager()).installPackage(facePay);
        CreateOrderActivity order = open(CreateOrderActivity.class, intent);
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_pay_face).getVisibility());
        assertEquals(order.getString(R.string.init_failed), lastToast());
        // Face pay is tapped although the face-pay device never got ready.
        int toasts = ShadowToast.shownToastCount();
        click(order, R.id.ll_pay_face);
        // Count and text are joined so that one assertion checks both: exactly one more toast,
        // again init_failed.
        assertEquals((toasts + 1) + " " + order.getString(R.string.init_failed),
                ShadowToast.shownToastCount() + " " + lastToast());
    }

    @Test
    public void wholeOrderRemarksPickedAgainAndOneDeletedGoWithTheOrder() {
        server.state().shop().addProperty("business_mode", "1");
        // Two bill notes more than the seed's three.
        JsonArray notes = server.state().find("remarks", "parent_title", "Bill notes").getAsJsonArray("data");
        // The ids 434 and 435 become positions 3 and 4 of the group, after the seed's three notes.
        for (String[] note : new String[][] {{"434", "No cutlery"}, {"435", "Call on arrival"}}) {
            JsonObject option = new JsonObject();
            option.addProperty("id", note[0]);
            option.addProperty("uniqid", "5e40000000" + note[0]);
            option.addProperty("title", note[1]);
            option.addProperty("parent_uniqid", "5e40000000043");
            notes.add(option);
        }
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        // The order screen fetches the bill notes it offers when it opens.
        waitFor("the main screen's bill notes", () -> CacheUtils.getStringData("bill_remark_list", null) != null);
        // Clearing after the main screen's fetch means only the order screen's own fetch can fill
        // the cache again, which the wait below checks.
        CacheUtils.cacheStringData("bill_remark_list", "");
        tapItem(page(menu, 0), 1);
        CreateOrderActivity order = confirm(menu);
        waitFor("the order screen's bill notes", () -> !CacheUtils.getStringData("bill_remark_list", "").isEmpty());

        // Five notes fill two rows of the grid; picked again, two fill one row.
        billNotes(order, 0, 1, 2, 3, 4);
        // Picking positions 1 and 4 replaces the five notes. After the first is deleted, only
        // position 4, "Call on arrival", remains as the order's remark.
        billNotes(order, 1, 4);
        // settles fails if the grid keeps re-laying itself out after its row count changes.
        settles();
        // A tap on a note asks to delete it.
        tapItem(order.findViewById(R.id.gv_remark), 0);
        confirmDialog();
        settles();
        click(order, R.id.btn_buy);
        confirmDialog();
        payResult(order);
        assertEquals("paid Call on arrival", fields(lastOrder(), "status", "remark"));
    }

    @Test
    public void aPriceTypedForADishWithSpecsIsThePriceOrdered() {
        server.state().shop().addProperty("business_mode", "1");
        ChooseFoodActivity menu = menu(home(), R.id.rl_takeaway);
        tapItem(page(menu, 0), 0);
        Dialog dish = ShadowDialog.getLatestDialog();
        ((GridView) dish.findViewById(R.id.gv_spec)).performItemClick(null, 1, 1);
        // The edit icon opens the price on the dialog's keyboard: 30 instead of the spec's 40.00.
        dish.findViewById(R.id.iv_edit).performClick();
        View keys = dish.findViewById(R.id.kbv);
        // Keys 3 then 0 type a price of 30.
        keys.findViewById(R.id.btn_3).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_ok).performClick();
        CreateOrderActivity order = confirm(menu);
        // The total shows ¥31.00, while the dish line sent carries 30.00 as both of its prices.
        assertEquals("¥31.00", text(order, R.id.tv_total_amount_bottom));
        click(order, R.id.btn_buy);
        confirmDialog();
        // Waits for exactly one createTrans call, so sentLines reads this order's cart.
        waitFor("the order", () -> calls("trans/createTrans") == 1);
        assertEquals("Large 30.00 30.00", fields(sentLines().get(0).getAsJsonObject(), "spec_title", "original_price", "discounted_price"));
    }

    /** The screen stops laying itself out: the main looper runs dry within a few hundred tasks. */
    private static void settles() {
        // Runs at most 500 main-looper tasks. A screen that keeps posting layout work stays busy
        // and fails the assertion instead of hanging the test.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue("the screen keeps laying itself out", looper.isIdle());
    }

    /** Picks the whole-order remarks at these positions of the remark dialog. */
    private static void billNotes(CreateOrderActivity order, int... options) {
        click(order, R.id.bnt_remark);
        Dialog dialog = dialogWith(R.id.ll_remark);
        // Child 1 of the remark layout is the grid of bill notes.
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(R.id.ll_remark)).getChildAt(1);
        for (int option : options) {
            // Clicks by position without a view, which is enough for the grid's item listener.
            grid.performItemClick(null, option, option);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** The cart the app sent with its new order (goods_list, Base64 of the JSON lines). */
    private JsonArray sentLines() {
        String prefix = "call trans/createTrans ";
        // reduce keeps the last matching log line; get throws if the app never called createTrans.
        String call = server.log().stream().filter(l -> l.startsWith(prefix)).reduce((a, b) -> b).get();
        // The rest of the log line is the request's JSON, whose goods_list field holds the cart.
        String lines = str(JsonParser.parseString(call.substring(prefix.length())).getAsJsonObject(), "goods_list");
        // The MIME decoder accepts line breaks inside the Base64 text. The decoded UTF-8 is a JSON
        // array of order lines.
        return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(lines), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The order's payments as "name amount" pairs. */
    private static String payments(JsonObject order) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("paid_data")) {
            list.add(str(e.getAsJsonObject(), "pay_name") + " " + str(e.getAsJsonObject(), "amount"));
        }
        // List.toString gives the form "[10 off 10.00, Voucher 19.00]" that the assertion compares
        // against.
        return list.toString();
    }
}
