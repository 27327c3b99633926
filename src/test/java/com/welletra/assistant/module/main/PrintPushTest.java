/*
 * Checks that the main screen, with a printer configured, takes the jobs pushed over its print
 * websocket. Before each test, configurePrinter opens a loopback port, writes config.xml naming it
 * as a Wi-Fi printer, and sets the device on Wi-Fi; closePrinter frees the port afterwards. Each
 * test binds HeartbeatService, logs in, and waits for the print socket's registration (uid 3001,
 * shop 2001, priority 7) before the server pushes anything. It then checks the acknowledgement,
 * the receipt fetch, the sound, the table reload and the heartbeats.
 */
package com.welletra.assistant.module.main;

import static com.welletra.assistant.module.main.CallNumFragmentTest.openTable;
import static com.welletra.assistant.module.main.CallNumFragmentTest.tableLoads;
import static com.welletra.assistant.module.main.CallNumFragmentTest.waitForRegistration;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.module.service.HeartbeatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.State;

/** With a printer configured, the main screen takes the print jobs pushed over its websocket. */
public class PrintPushTest extends AppTest {

    /**
     * Dish ids passed to pushOrder; PrintingTest uses them too.
     */
    public static final String FRIED_RICE = "5e50000000102";
    public static final String ICED_TEA = "5e50000000104";

    private ServerSocket printer;

    /** A network printer at a loopback port in the printer settings file, and the device on Wi-Fi. */
    @Before
    public void configurePrinter() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 50, on loopback only.
        printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        File config = new File(Environment.getExternalStorageDirectory(), "welletra/config.xml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "<?xml version='1.0' encoding='utf-8'?><devices><device>"
                + "<type>1</type><connmethod>WIFI</connmethod><ipaddr>127.0.0.1</ipaddr><dataport>"
                + printer.getLocalPort() + "</dataport><statusport>0</statusport><papertype>0</papertype>"
                + "<copies>1</copies><feedlines>0</feedlines></device></devices>");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi must be the active network for the configured printer to be used.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void closePrinter() throws Exception {
        printer.close();
    }

    /** With the printer configured the main screen binds HeartbeatService too. */
    private MainActivity loginWithHeartbeat() {
        // Registered before login, because the main screen binds this service once a printer is
        // configured.
        hostBoundService(HeartbeatService.class);
        return loginToMain();
    }

    @Test
    public void aPushedOrderIsAcknowledgedFetchedAndAnnounced() {
        MainActivity main = loginWithHeartbeat();
        waitForRegistration(server, "print registered uid 3001 shop 2001 priority 7", () -> main.mWebSocketClient);
        long loads = openTable(main, server);
        AtomicInteger sounds = new AtomicInteger();
        // Every media item the app loads adds one to the count; the info gives it a 500 ms length
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> {
            sounds.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });

        String shoppingId = server.pushOrder("A1", FRIED_RICE, ICED_TEA);
        // Both must hold: the server logged the receipt fetch, and its print_pushes record for
        // this order is marked acked "1".
        waitFor("the job acknowledged and its receipt fetched", () -> server.log().contains("print Order " + shoppingId)
                && "1".equals(State.str(server.state().find("print_pushes", "shopping_id", shoppingId), "acked")));
        // Exactly one new-order sound is played per pushed order.
        assertEquals("the new-order sound", 1, sounds.get());
        waitFor("table A1's orders again", () -> tableLoads(server) > loads);
        // Heartbeats go out both as a request and on the print socket, with status "5".
        waitFor("the heartbeats", () -> server.log().contains("machine heartbeat uid 3001 network 1 priority 7")
                && server.log().contains("ws print <- {\"uid\":\"3001\",\"status\":\"5\",\"priority\":\"7\",\"shop_id\":\"2001\"}"));
    }

    @Test
    public void aBusinessReportIsAcknowledged() {
        MainActivity main = loginWithHeartbeat();
        waitForRegistration(server, "print registered uid 3001 shop 2001 priority 7", () -> main.mWebSocketClient);
        String id = server.pushBusinessReport();
        // The report counts as handled once the server logs its acknowledgement by id.
        waitFor("the report acknowledged", () -> server.log().contains("print acknowledged " + id));
    }
}
