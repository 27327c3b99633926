/*
 * Tests the order manager opened from the manager grid: orders listed in tabs by state, and the
 * detail screen's dish cancelling, order cancelling, comments and refunds. Each check reads the
 * server's state. The helpers share the screen work. tab waits for a pager fragment's view, since
 * sets a list's start day through the date picker and searches until an exact row count shows, and
 * openRow taps a row and opens the detail screen from the Intent it starts. pull drags the
 * pull-to-refresh list from either end, and ids reads the order numbers a list shows.
 */
package com.welletra.assistant.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.main.ManagerGrid;
import com.welletra.assistant.module.main.adapter.TabFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** The manager grid's "Orders": orders by state, cancelling dishes, refunds and comments. */
public class OrderManagerTest extends ManagerGrid {

    @Test
    public void cancelledAndRefundedOrdersMoveToTheirTabs() {
        // Adds 50 paid copies of order 2024010110006 (i runs 10 to 59). With the 2 paid orders
        // already there this makes 52, so the paid tab first shows one page of 50 and needs a pull
        // for the other 2.
        for (int i = 10; i < 60; i++) {
            // deepCopy gives each added order its own JSON tree, so later changes to one copy
            // reach neither the others nor the template order.
            JsonObject paid = order("2024010110006").deepCopy();
            // Each copy gets its own shopping_id, "20240101100" followed by i, so the ids do not
            // collide.
            paid.addProperty("shopping_id", "20240101100" + i);
            // A fixed create_time that lies within the range since searches, so the copies are
            // found.
            paid.addProperty("create_time", "2024-01-01 10:00:00");
            server.state().list("orders").add(paid);
        }
        OrderManagerActivity orders = openTile(1, OrderManagerActivity.class);
        // The unpaid tab holds 4 orders. The row opened here is the order whose dish and status
        // are checked below, 2024010110001.
        ListView unpaid = since(tab(orders, 0), 4);
        OrderManagerDetailActivity detail = openRow(orders, unpaid, 3);
        waitFor("the order", () -> detail.findViewById(R.id.ll_btn_unpay).isShown());
        click(detail, R.id.btn_cancel_food);
        ListView dishes = detail.findViewById(R.id.lv_my_food_list);
        // Selects dish row 1 for cancelling. Its reduce button sets how many to cancel, and after
        // OK the server holds quantity 1 and pay_amount 52.00.
        dishes.performItemClick(null, 1, 1);
        dishes.getAdapter().getView(1, null, dishes).findViewById(R.id.iv_reduce).performClick();
        click(detail, R.id.btn_ok);
        waitFor("one tea cancelled", () -> "¥52.00".equals(text(detail, R.id.tv_total_amount)));
        JsonObject tea = order("2024010110001").getAsJsonArray("goods").get(1).getAsJsonObject();
        assertEquals("1 52.00", State.str(tea, "quantity") + " " + State.str(order("2024010110001"), "pay_amount"));
        click(detail, R.id.btn_cancel_order);
        confirm();
        waitFor("the order cancelled", () -> "Cancelled".equals(text(detail, R.id.tv_trans_status)));
        // Cancelling the whole order sets its status to cancelled and pay_amount to 0.00 on the
        // server.
        assertEquals("cancelled 0.00", fields(order("2024010110001"), "status", "pay_amount"));
        // Refreshing reloads the unpaid list without the cancelled order: 4 rows become 3.
        pull(unpaid, true);
        waitFor("the unpaid tab refreshed", () -> unpaid.getAdapter().getCount() == 3);

        ((TabLayout) orders.findViewById(R.id.tab_layout_examine)).getTabAt(1).select();
        ListView paid = since(tab(orders, 1), 50);
        pull(paid, false);
        // The pull up loads the next page, so 50 rows become 52.
        waitFor("the second page", () -> paid.getAdapter().getCount() == 52);
        OrderManagerDetailActivity paidOrder = openRow(orders, paid, 1);
        waitFor("the paid order", () -> paidOrder.findViewById(R.id.ll_refund_comment).isShown());
        click(paidOrder, R.id.btn_comment2);
        type(paidOrder, R.id.et_comment, "Cup was cold");
        click(paidOrder, R.id.btn_comment_submit);
        // Waits on the server's count of calls to the comment endpoint rather than on the screen;
        // the next tap on btn_comment2 then shows the saved comment.
        waitFor("the comment added", () -> calls("service/assistant/orderCommentOp") == 2);
        click(paidOrder, R.id.btn_comment2);
        waitFor("the comment read", () -> "Cup was cold".equals(text(paidOrder, R.id.tv_comment)));
        click(paidOrder, R.id.btn_refund);
        confirm();
        waitFor("the refund", () -> "Refunded".equals(text(paidOrder, R.id.tv_trans_status)));
        assertEquals("refunded 815", fields(order("2024010110003"), "status", "refund_status"));
        pull(paid, true);
        // The refresh reloads only the first page, so the 51 orders still paid show as 50 rows.
        waitFor("the paid tab refreshed", () -> paid.getAdapter().getCount() == 50);
        ((TabLayout) orders.findViewById(R.id.tab_layout_examine)).getTabAt(2).select();
        ListView refunded = since(tab(orders, 2), 3);
        // The refunds tab lists the order cancelled above and the one just refunded, along with
        // 2024010110007.
        assertEquals("2024010110007 2024010110003 2024010110001", ids(refunded));
    }

    /** Refunds checked by a supervisor's password (refund_auth_code_type "2") or an SMS code ("1"). */
    @Test
    public void refundsNeedTheSupervisorsPasswordOrTheCodeSentToTheirPhone() {
        // The refund check is set before the screens open; "2" makes the refund tap ask for a
        // supervisor's name and password.
        refundCheck("2");
        OrderManagerActivity orders = openTile(1, OrderManagerActivity.class);
        ListView paid = since(tab(orders, 1), 2);
        OrderManagerDetailActivity paidOrder = openRow(orders, paid, 1);
        waitFor("the paid order", () -> paidOrder.findViewById(R.id.ll_refund_comment).isShown());
        // A wrong password leaves the order paid, and then the same dialog with 888888 refunds it.
        refundAuthorisedBy(paidOrder, "123456");
        waitFor("a wrong password refused", () -> "Wrong account or password".equals(lastToast()));
        assertEquals("paid", State.str(order("2024010110003"), "status"));
        refundAuthorisedBy(paidOrder, "888888");
        waitFor("the refund", () -> "refunded".equals(State.str(order("2024010110003"), "status")));

        // Switching to the SMS check works without a new login because refundCheck also writes the
        // cache the screen reads.
        refundCheck("1");
        OrderManagerDetailActivity water = openRow(orders, paid, 0);
        waitFor("the paid order", () -> water.findViewById(R.id.ll_refund_comment).isShown());
        click(water, R.id.btn_refund);
        // The screen names the phone the code went to. Only the part 0009 is checked, which
        // matches the end of 13800000009, the phone used below.
        waitFor("the code sent", () -> text(water, R.id.tv_maphone).contains("0009"));
        type(water, R.id.et_code, "12345");
        click(water, R.id.btn_refund_submit);
        waitFor("a wrong code refused", () -> "Refund failed: Wrong verification code".equals(lastToast()));
        // server.lastCode gives the code the server sent to that phone, so the right code can be
        // typed after the wrong one was refused.
        type(water, R.id.et_code, server.lastCode("13800000009"));
        click(water, R.id.btn_refund_submit);
        waitFor("the refund", () -> "refunded".equals(State.str(order("2024010110006"), "status")));
    }

    /** An order paid by Belritra is refunded in the outside payment app, whose result comes back as 4641. */
    @Test
    public void belritraRefundsInTheOutsideApp() {
        JsonObject water = order("2024010110006");
        // Both the order and its first paid_data entry get pay_type 51 and the matching pay_name,
        // so the detail screen hands the refund to the outside app.
        for (JsonObject paidBy : new JsonObject[] {water, water.getAsJsonArray("paid_data").get(0).getAsJsonObject()}) {
            paidBy.addProperty("pay_type", "51");
            paidBy.addProperty("pay_name", "Belritra");
        }
        // rec_trade_no must come back in the refund request as refund_ord_no, as asserted below.
        water.addProperty("rec_trade_no", "BL0001");
        OrderManagerActivity orders = openTile(1, OrderManagerActivity.class);
        CacheUtils.cacheStringData("belritra_app_token", "BT-2001-0001");
        ListView paid = since(tab(orders, 1), 2);
        OrderManagerDetailActivity detail = openRow(orders, paid, 0);
        waitFor("the paid order", () -> detail.findViewById(R.id.ll_refund_comment).isShown());
        // The cashier backs out of the refund app.
        click(detail, R.id.btn_refund);
        // A cancel with no result Intent leaves the order paid. The next cancel carries ret "01"
        // and a msg, and the screen shows that msg as a toast.
        shadowOf(detail).receiveResult(waitForStarted(detail), Activity.RESULT_CANCELED, null);
        assertEquals("paid", State.str(water, "status"));
        click(detail, R.id.btn_refund);
        Intent cancelled = waitForStarted(detail);
        shadowOf(detail).receiveResult(cancelled, Activity.RESULT_CANCELED,
                new Intent().putExtra("ret", "01").putExtra("msg", "Cancelled"));
        assertEquals("Cancelled paid", lastToast() + " " + State.str(water, "status"));

        click(detail, R.id.btn_refund);
        Intent refunding = waitForStarted(detail);
        // The request travels encrypted in the appdata extra, and AESUtil.decrypt reads it back so
        // its trade numbers can be checked.
        JsonObject refund = JsonParser.parseString(AESUtil.decrypt(refunding.getStringExtra("appdata"),
                "Bq7Lm2Xv9Tr4Wn8K")).getAsJsonObject();
        assertEquals("belritra_phone_pay:// BL0001", refunding.getDataString() + " " + State.str(refund, "refund_ord_no"));
        // ret "00" with RESULT_OK is the success reply. It repeats the request's trade_no and
        // gives ord_no BLR0001, which the server stores as refund_trade_no.
        shadowOf(detail).receiveResult(refunding, Activity.RESULT_OK, new Intent().putExtra("ret", "00").putExtra("data",
                "{\"status\":\"1\",\"trade_no\":\"" + State.str(refund, "trade_no") + "\",\"ord_no\":\"BLR0001\"}"));
        // The screen reloads the order at the same time as it reports the refund, so the stand-in's
        // state is what shows the refund for sure.
        waitFor("the refund", () -> "refunded".equals(State.str(water, "status")));
        assertEquals("refunded 815 BLR0001 242", fields(water, "status", "refund_status", "refund_trade_no")
                + " " + State.str(server.state().find("goods", "id", "106"), "stock"));
        ((TabLayout) orders.findViewById(R.id.tab_layout_examine)).getTabAt(2).select();
        // The refunds tab now lists this order next to 2024010110007.
        assertEquals("2024010110007 2024010110006", ids(since(tab(orders, 2), 2)));
    }

    /** Refund, authorised by the supervisor "manager" with the password. */
    private static void refundAuthorisedBy(Activity detail, String password) {
        // After the refund tap, the two-argument type fills the dialog's name and password fields,
        // and inDialog finds that dialog's OK button.
        click(detail, R.id.btn_refund);
        type(R.id.et_input_username, "manager");
        type(R.id.et_input_password, password);
        inDialog(R.id.btn_ok).performClick();
    }

    /** The shop's refund check, as the app caches it from shop/info at login. */
    private void refundCheck(String type) {
        // Writes both places: the server's shop record and the app's cache, which the screens of
        // the current session read without logging in again.
        server.state().shop().addProperty("refund_auth_code_type", type);
        CacheUtils.cacheStringData("refund_auth_code_type", type);
    }

    /** The order of the row opens in its detail screen. */
    private static OrderManagerDetailActivity openRow(Activity orders, ListView list, int position) {
        // The tap goes to the row's ll_order_manager area, not to the list item, and the Intent it
        // starts is opened as the detail screen.
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_order_manager).performClick();
        return open(OrderManagerDetailActivity.class, waitForStarted(orders));
    }

    /** The order numbers the list shows. */
    private static String ids(ListView list) {
        StringBuilder ids = new StringBuilder();
        // Rows are drawn from the adapter rather than taken from the visible children, so rows off
        // screen count too; the numbers are separated by single spaces.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ids.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.tv_order_num)).getText());
        }
        return ids.toString();
    }

    /** The page of a tabbed screen (ExamineActivity, OrderManagerActivity). */
    public static View tab(Activity screen, int index) {
        ViewPager pages = screen.findViewById(R.id.view_pager_examine);
        // Fragments and their views come into being later than the pager, so the wait needs both
        // the adapter and the fragment's view.
        waitFor("the pages", () -> pages.getAdapter() != null
                && ((TabFragmentPagerAdapter) pages.getAdapter()).getFragment(index).getView() != null);
        return ((TabFragmentPagerAdapter) pages.getAdapter()).getFragment(index).getView();
    }

    /**
     * Once the page's list has loaded (today's), picks 1 January 2024 as its first day, searches
     * and returns the list once it has the rows.
     */
    public static ListView since(View page, int count) {
        ListView list = list(page);
        // Waits out the default load before changing the day, so the count waited for below comes
        // from the search.
        waitFor("the first load", () -> list.getAdapter() != null);
        page.findViewById(R.id.tv_start_time).performClick();
        // The start-day tap opens a DatePickerDialog, taken as the latest dialog. Its month is
        // zero-based, so 0 is the first month.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView first = page.findViewById(R.id.tv_start_time);
        waitFor("the first day", () -> "2024.01.01".equals(first.getText().toString()));
        page.findViewById(R.id.rl_search).performClick();
        // count must be the exact total. A list that settles at any other number fails this wait.
        waitFor(count + " rows", () -> list.getAdapter().getCount() == count);
        return list;
    }

    private static ListView list(View page) {
        View list = page.findViewById(R.id.lv_food_trade);
        // lv_food_trade is either a pull-to-refresh wrapper, whose inner ListView is returned, or
        // a plain ListView.
        return list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
    }

    /** Drags the list down from its top (refresh) or up from its end (next page). */
    public static void pull(ListView list, boolean down) {
        // The list's parent is cast to the wrapper, so pull only works on lists that sit inside a
        // PullToRefreshListView.
        PullToRefreshListView pulled = (PullToRefreshListView) list.getParent();
        // Moves to the first or last row so the wrapper takes the drag as a pull from that end.
        list.setSelection(down ? 0 : list.getCount() - 1);
        // Measures and lays out the wrapper twice at a fixed 1080×1600, so it has a size for the
        // touch events to act on.
        for (int i = 0; i < 2; i++) {
            pulled.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            pulled.layout(0, 0, 1080, 1600);
        }
        // The gesture starts at y 800 and moves 200 px twice, to 1000 and then 1200 when pulling
        // down, or to 600 and then 400 when pulling up, and lifts at the last point.
        float y = 800;
        float step = down ? 200 : -200;
        long t = SystemClock.uptimeMillis();
        pulled.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, y + step, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, y + 2 * step, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, y + 2 * step, 0));
    }
}
