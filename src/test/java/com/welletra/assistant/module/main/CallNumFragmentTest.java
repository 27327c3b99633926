/*
 * Drives the main screen's queue tab against the stub server. It lists the two queues, calls the
 * next number, and checks that a number taken on the server reaches the list through the tab's
 * websocket. Each test waits for that socket's registration, matched by local port, before
 * changing anything on the server, so the push goes to this screen. The helpers row and text read
 * ListView rows through Robolectric's shadow. openTable and tableLoads count the table screen's
 * order requests in the server log, and PrintPushTest shares them.
 */
package com.welletra.assistant.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.module.food.TableOrderManagerActivity;

import org.junit.Test;

import stubserver.State;
import androidx.fragment.app.Fragment;

import org.java_websocket.client.WebSocketClient;

import java.net.InetSocketAddress;
import java.util.function.Supplier;

import stubserver.StubServer;

/** The queue tab lists and calls the queue, and follows it over its websocket. */
public class CallNumFragmentTest extends AppTest {

    /**
     * Queue id given to takeQueueNumber with "4"; the test expects the list's second row to go
     * from no waiting number to "Waiting: 1".
     */
    static final String LARGE_TABLES = "5e90000000092";


    @Test
    public void waitingNumbersAreCalledAndNewNumbersShowUp() {
        MainActivity main = loginToMain();
        click(main, R.id.rl_call_num);
        ListView list = main.findViewById(R.id.lv_call_num);
        // The adapter is set only after the queues arrive, so rows are read once it exists and
        // holds both.
        waitFor("the two queues", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Waiting: 2", text(list, 0, R.id.tv_wait_num));
        assertEquals("No number to call", text(list, 1, R.id.tv_num));
        // A queue with nothing to call has its call button disabled.
        assertFalse(row(list, 1).findViewById(R.id.btn_next).isEnabled());

        // Calling takes queue 0's head: A001 turns "Ready", waiting drops from 2 to 1, and the
        // server marks that line_up record with status "2".
        row(list, 0).findViewById(R.id.btn_next).performClick();
        waitFor("A001 called", () -> text(list, 0, R.id.tv_num).equals("Ready: A001"));
        assertEquals("Waiting: 1", text(list, 0, R.id.tv_wait_num));
        assertEquals("2", State.str(server.state().find("line_up", "num", "A001"), "status"));

        waitForRegistration(server, "queue registered shop 2001", () -> queueSocket(main));
        server.takeQueueNumber(LARGE_TABLES, "4");
        waitFor("B001 waiting", () -> text(list, 1, R.id.tv_wait_num).equals("Waiting: 1"));
        // The client's keepalive on the queue socket is a type "6" message carrying the shop id.
        waitFor("a keepalive", () -> server.log().contains("ws queue <- {\"type\":\"6\",\"shop_id\":\"2001\"}"));
    }

    @Test
    public void aClearedTableIsShownAndItsOpenScreenReloads() {
        MainActivity main = loginToMain();
        waitForRegistration(server, "queue registered shop 2001", () -> queueSocket(main));
        // The load count before the clear is the baseline, so the reload shows as an increase.
        long loads = openTable(main, server);

        // The clear is pushed over the queue socket; the screen shows the table name and the open
        // table screen asks for its orders again.
        server.clearTable("A1");
        TextView cleared = main.findViewById(R.id.tv_clean_table_num);
        waitFor("the cleared table", () -> cleared.getText().toString().equals("A1"));
        waitFor("the table's orders again", () -> tableLoads(server) > loads);
    }

    /** Opens table A1's screen; how often table screens had asked for their orders once it has. */
    static long openTable(MainActivity main, StubServer server) {
        open(TableOrderManagerActivity.class, new Intent(main, TableOrderManagerActivity.class)
                .putExtra("tableId", "21").putExtra("tableName", "A1"));
        waitFor("the table's orders", () -> tableLoads(server) > 0);
        // Read after the first load, so the returned baseline is at least 1.
        return tableLoads(server);
    }

    static long tableLoads(StubServer server) {
        // One count per server log line naming the table order path.
        return server.log().stream().filter(l -> l.contains("service/assistant/tableTransList")).count();
    }

    static View row(ListView list, int position) {
        // Lays out the adapter's items as children, so getChildAt finds the row at that position.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Waits until the server has the registration (the log line) of the main screen's own socket,
     * known by its port.
     */
    static void waitForRegistration(StubServer server, String line, Supplier<WebSocketClient> socket) {
        waitFor(line, () -> {
            WebSocketClient client = socket.get();
            // A socket not yet created or not yet bound counts as not registered, and the poll
            // tries again.
            InetSocketAddress local = client == null ? null : client.getLocalSocketAddress();
            // The port suffix tells this client's registration apart from another with the same
            // text.
            return local != null && server.log().contains(line + " port " + local.getPort());
        });
    }

    /** The queue tab's socket. */
    static WebSocketClient queueSocket(MainActivity main) {
        // Returns null while the queue fragment is not added; waitForRegistration then keeps
        // waiting.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallNumFragment) {
                return ((CallNumFragment) fragment).mWebSocketClient;
            }
        }
        return null;
    }
}
