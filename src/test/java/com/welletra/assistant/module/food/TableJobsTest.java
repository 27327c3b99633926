/*
 * Table-screen tests that run from the launcher against the stub server. They open a free table
 * from the open-table tile, open a scanned free table for a number of diners and release it, and
 * take a busy table through its orders, a member, printing, a table move and payment. Each move to
 * another screen is checked through the Intent returned by waitForStarted. Table and order state
 * is read from server.state(): table 21 is A1 and free, table 22 holds two orders, table 23 is A3
 * and table 24 is R1.
 */
package com.welletra.assistant.module.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welletra.assistant.R;
import com.welletra.assistant.module.main.MainActivity;

import org.junit.Test;

/** Open a table and manage a table's orders, from the launcher through login. */
public class TableJobsTest extends DiningTest {

    @Test
    public void openTableTileOpensAFreeTableAndShowsABusyOneBusy() {
        MainActivity main = home();
        click(main, R.id.rl_opening);
        OpenTableActivity screen = open(OpenTableActivity.class, waitForStarted(main));
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Both the tabs and the pager pages load asynchronously, so the test waits for both.
        waitFor("the table categories", () -> tabs.getTabCount() == 2 && pager.getChildCount() > 0);
        assertEquals("Hall", tabs.getTabAt(0).getText().toString());
        GridView hall = (GridView) pager.getChildAt(0);
        // The second cell of the hall grid is drawn straight from the adapter to read its status
        // label.
        assertEquals("In use", text(hall.getAdapter().getView(1, null, hall), R.id.tv_item_msg));

        tapItem(hall, 1);
        // Tapping a busy table only shows a toast and starts no screen.
        assertEquals("A2 In use", lastToast());
        tapItem(hall, 0);
        Intent next = waitForStarted(screen);
        assertEquals(ConfirmTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1", next.getStringExtra("tableName"));
        // Opening table A1 sets table 21 to status 2 on the stub server.
        assertEquals("2", str(table("21"), "status"));
    }

    @Test
    public void scannedFreeTableIsOpenedTakesItsDinersAndIsReleased() {
        MainActivity main = home();
        click(main, R.id.iv_scan);
        // A scan of free table 21 shows the diner keypad instead of an order list.
        scan(main, "QR-2001-21");
        TableOrderManagerActivity screen = open(TableOrderManagerActivity.class, waitForStarted(main));
        View keypad = screen.findViewById(R.id.ll_kbv);
        waitFor("the diners' keypad", () -> keypad.getVisibility() == View.VISIBLE);
        keypad.findViewById(R.id.btn_4).performClick();
        keypad.findViewById(R.id.btn_ok).performClick();
        // The diner count is checked on the server, after the OK press saves it.
        waitFor("four diners", () -> "4".equals(str(table("21"), "consumers_num")));

        click(screen, R.id.btn_choose_food);
        Intent order = waitForStarted(screen);
        assertEquals(ChooseFoodActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("21", order.getStringExtra("tableId"));
        // The ordering screen gets the table id and the diner count as string extras.
        assertEquals("4", order.getStringExtra("consumers_num"));

        click(screen, R.id.btn_release_table);
        // Releasing asks for confirmation first; once it is confirmed, the screen finishes and the
        // table returns to status 1.
        confirmDialog();
        waitFor("the table released", screen::isFinishing);
        assertEquals("1", str(table("21"), "status"));
    }

    @Test
    public void scannedBusyTableListsItsOrdersTakesAMemberPrintsMovesAndGoesToPay() {
        MainActivity main = home();
        click(main, R.id.iv_scan);
        scan(main, "QR-2001-22");
        TableOrderManagerActivity screen = open(TableOrderManagerActivity.class, waitForStarted(main));
        ViewGroup orders = screen.findViewById(R.id.ll_manager_food);
        waitFor("the table's two orders", () -> orders.getChildCount() == 2);
        ListView dishes = orders.getChildAt(0).findViewById(R.id.lv_my_food_list);
        // The first dish row of the first order joins the name, the option text and the remark.
        View noodles = dishes.getAdapter().getView(0, null, dishes);
        assertEquals("Beef noodles Large Hot", text(noodles, R.id.tv_item_food_name) + " "
                + text(noodles, R.id.tv_other_msg) + " " + text(noodles, R.id.tv_item_remark));

        // The header's right icon is tapped before the member action, and again later before the
        // table change.
        click(screen, R.id.iv_right);
        click(screen, R.id.btn_member);
        typeNumber("13900000009");
        // An unknown number is refused with a toast, and no member is attached.
        waitFor("a wrong number refused", () -> "No member with this number".equals(lastToast()));
        click(screen, R.id.btn_member);
        typeNumber("13900000002");
        // The member is stored on the table record.
        waitFor("the member attached", () -> "4001".equals(str(table("22"), "member_id")));
        assertEquals("Alice Chen (Gold)", text(screen, R.id.tv_member));

        click(screen, R.id.btn_print);
        // Printing calls both endpoints, so the test waits for each.
        waitFor("the tickets handed to the printers", () -> called("public/tradePrint")
                && called("service/swoole/notifyRoute"));

        click(screen, R.id.iv_right);
        click(screen, R.id.btn_change_table);
        Intent choose = waitForStarted(screen);
        assertEquals(ChooseTableActivity.class.getName(), choose.getComponent().getClassName());
        // Plays the part of ChooseTableActivity returning R1 (table 24).
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("tableId", "24").putExtra("tableName", "R1"));
        waitFor("the orders moved to R1", () -> "24".equals(str(order("2024010110002"), "table_id")));
        // Moving the orders frees the old table and takes its member along to the new one.
        assertEquals("1", str(table("22"), "status"));
        assertEquals("4001", str(table("24"), "member_id"));

        click(screen, R.id.btn_payment);
        Intent pay = waitForStarted(screen);
        assertEquals(ChoosePayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // Both order numbers go to the payment screen as one comma-joined extra.
        assertEquals("2024010110001,2024010110002", pay.getStringExtra("shoppingId"));
        open(ChoosePayTypeActivity.class, pay);

        // moved on to A3, a sitting without a member, and ordering there
        click(screen, R.id.btn_change_table);
        shadowOf(screen).receiveResult(waitForStarted(screen), Activity.RESULT_OK,
                new Intent().putExtra("tableId", "23").putExtra("tableName", "A3"));
        // A3 already holds an order, so after the move the screen lists three.
        waitFor("the orders joined A3's", () -> orders.getChildCount() == 3);
        click(screen, R.id.btn_choose_food);
        // The default of true means the extra must be present and false: the A3 sitting has no
        // member.
        assertEquals(false, waitForStarted(screen).getBooleanExtra("is_member", true));
    }
}
