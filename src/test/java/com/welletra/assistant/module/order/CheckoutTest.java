/*
 * Drives checkout end to end against the test server. Each test sets the shop's business_mode in
 * the server state, logs in with home(), taps Checkout, and follows each Intent a screen starts
 * into the next screen with open. Mode "3" leads to SellDetailActivity, where goods come in three
 * ways: from the scan screen, from key events sent by a keyboard wedge and from the search
 * screen's result. Mode "4" leads to OrderingActivity instead. Both tests pay through the confirm
 * dialog and payResult, then read lastOrder() from the server and compare chosen fields joined
 * into one string.
 */
package com.welletra.assistant.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.food.ChooseGoodsActivity;
import com.welletra.assistant.module.food.CreateOrderActivity;
import com.welletra.assistant.module.food.DiningTest;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.order.adapter.GoodsFragmentPagerAdapter;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The retail checkout, from the launcher through login. */
public class CheckoutTest extends DiningTest {

    @Test
    public void goodsScannedWedgedAndSearchedAreSoldToAMemberForCash() {
        // The mode is set on the server before home() so the login that follows picks it up; "3"
        // is what leads Checkout to SellDetailActivity below.
        server.state().shop().addProperty("business_mode", "3");
        // A touched screen: in touch mode the title bar's back button takes no focus, where the
        // wedge's Enter would press it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = home();
        click(main, R.id.rl_checkout);
        SellDetailActivity sell = open(SellDetailActivity.class, waitForStarted(main));
        // The scans below are matched against the cached goods_list, so they wait until that cache
        // is non-empty rather than racing its download.
        waitFor("the goods the screen looks codes up in", () -> !CacheUtils.getStringData("goods_list", "").isEmpty());

        // Each scan needs its own tap on the scan icon. "A002" is found, while "A0029" is not, so
        // the toast holds the not-found text with that code placed between the two strings.
        click(sell, R.id.iv_scan_icon);
        scan(sell, "A002");
        click(sell, R.id.iv_scan_icon);
        scan(sell, "A0029");
        assertEquals(sell.getString(R.string.not_find_no_colon) + "A0029" + sell.getString(R.string.s_item), lastToast());
        // The keyboard wedge types the barcode and Enter.
        for (char c : "6901234567892\n".toCharArray()) {
            // Maps each character to a key code. '\n' becomes Enter, and a digit d becomes
            // KEYCODE_0 + d, so '6' gives KEYCODE_6; the string holds only digits and the newline,
            // so no other case arises.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0';
            // A down and an up are sent for each key through the activity's dispatchKeyEvent, so
            // the screen's own key handling gathers the barcode until Enter.
            sell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            sell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        click(sell, R.id.iv_menu_icon);
        // The Intent is kept because receiveResult below must be given the same Intent the sell
        // screen started for its result.
        Intent searching = waitForStarted(sell);
        ChooseGoodsActivity search = open(ChooseGoodsActivity.class, searching);
        ((EditText) search.findViewById(R.id.et_input)).setText("Iced");
        // The pull-to-refresh wrapper holds the real ListView. The first row of the filtered list
        // is drawn through the adapter, and tapping its choose area sets the search screen's
        // result.
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.lv_data)).getRefreshableView();
        found.getAdapter().getView(0, null, found).findViewById(R.id.ll_choose_item).performClick();
        // The search screen's result Intent is handed back to the sell screen by hand as
        // RESULT_OK, which puts the searched item into the sale.
        shadowOf(sell).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        click(sell, R.id.btn_ok);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, waitForStarted(sell));
        click(confirm, R.id.ll_member);
        typeNumber("13900000002");
        waitFor("the member", () -> "Alice Chen".equals(text(confirm, R.id.tv_member)));
        // Runs 200 ms of delayed main-looper work before the total is read. 39.00 is the sum of
        // the three lines asserted at the end: 25.20 + 3.00 + 10.80.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("39.00", text(confirm, R.id.tv_total_amount_bottom));
        click(confirm, R.id.btn_buy);
        confirmDialog();
        payResult(confirm);

        JsonObject paid = lastOrder();
        // fields joins the values with single spaces, so the two spaces after "1" mark an empty
        // table_id, and 4001 is the member found by phone.
        assertEquals("paid 2 1  4001 39.00 Cash", fields(paid, "status", "order_type", "consumers_num", "table_id",
                "member_id", "paid_amount", "pay_name"));
        List<String> sold = new ArrayList<>();
        for (JsonElement line : paid.getAsJsonArray("goods")) {
            sold.add(fields(line.getAsJsonObject(), "goods_name", "amount"));
        }
        // Three lines, one for each way goods came in: the scan, the wedge and the search.
        assertEquals("[Fried rice 25.20, Mineral water 3.00, Iced lemon tea 10.80]", sold.toString());
    }

    @Test
    public void aShopInModeFourChecksOutThroughTheMenu() {
        // Mode "4" sends Checkout to OrderingActivity. assistant_table_flag "2" is the value
        // ShopSettingsTest sees saved when choosing a table is unticked.
        server.state().shop().addProperty("business_mode", "4");
        server.state().shop().addProperty("assistant_table_flag", "2");
        MainActivity main = home();
        click(main, R.id.rl_checkout);
        OrderingActivity menu = open(OrderingActivity.class, waitForStarted(main));
        ViewPager pages = menu.findViewById(R.id.vp_choose_food);
        // The pager's first fragment creates its view later, so both the adapter and that view
        // must exist before its goods list is reached.
        waitFor("the menu", () -> pages.getAdapter() != null
                && ((GoodsFragmentPagerAdapter) pages.getAdapter()).getItem(0).getView() != null);
        tapItem(((GoodsFragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.lv_goods), 1);
        // One more of the chosen item, then one less.
        ListView chosen = menu.findViewById(R.id.lv_my_choose_food);
        // Each button is found on a freshly drawn row. The total goes 1 → 2 → 1, which shows that
        // add and reduce both update tv_total_number.
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(menu, R.id.tv_total_number));
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text(menu, R.id.tv_total_number));
        click(menu, R.id.btn_ok);
        CreateOrderActivity order = open(CreateOrderActivity.class, waitForStarted(menu));
        click(order, R.id.btn_buy);
        confirmDialog();
        payResult(order);
        // The two spaces after "2" mark the empty table_id; 28.00 is the one item's price, since
        // its quantity ended at 1.
        assertEquals("paid 2  28.00 Cash", fields(lastOrder(), "status", "order_type", "table_id", "paid_amount", "pay_name"));
    }
}
