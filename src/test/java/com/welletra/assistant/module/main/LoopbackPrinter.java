package com.welletra.assistant.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.PrintQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * A network printer for the tests, listening at a loopback port: it takes one connection after
 * another and keeps what each brought (a print job). It answers as a ready printer does: a
 * receipt printer sends its automatic status (14 00 00 0F) when GS a turns that on, a label
 * printer answers its status query 0x81 with 0.
 */
public class LoopbackPrinter implements AutoCloseable {

    private static final byte[] READY = {0x14, 0x00, 0x00, 0x0f};

    private final ServerSocket socket;
    private final boolean label;
    private final byte[] status;
    private final int answers;
    /** The bytes of each job received in full (the device closed the connection), oldest first. */
    public final List<String> jobs = new CopyOnWriteArrayList<>();

    public LoopbackPrinter(boolean label) throws IOException {
        this(label, label ? new byte[]{0} : READY, Integer.MAX_VALUE);
    }

    /**
     * A printer that answers its status queries with the given status, and on each connection
     * only the first few (answers) of them: then it says nothing.
     */
    public LoopbackPrinter(boolean label, byte[] status, int answers) throws IOException {
        this.label = label;
        this.status = status;
        this.answers = answers;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "loopback printer " + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket connection = socket.accept()) {
                InputStream in = connection.getInputStream();
                OutputStream out = connection.getOutputStream();
                ByteArrayOutputStream job = new ByteArrayOutputStream();
                int previous = -1;
                int last = -1;
                int answered = 0;
                for (int b = in.read(); b >= 0; b = in.read()) {
                    job.write(b);
                    if (answered < answers && (label ? b == 0x81 : previous == 0x1d && last == 0x61)) {
                        out.write(status);
                        answered++;
                    }
                    previous = last;
                    last = b;
                }
                jobs.add(new String(job.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                // closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** Waits until the main screen has registered on the print socket for the shop's print jobs. */
    public static void waitForPrintJobs(StubServer server, MainActivity main) {
        CallNumFragmentTest.waitForRegistration(server, "print registered uid 3001 shop 2001 priority 7", () -> main.mWebSocketClient);
    }

    /** A network printer's device element of config.xml: its type and data port on 127.0.0.1. */
    public static String network(String type, int port) {
        return device(type, "WIFI", "127.0.0.1", port, "", "0", "0");
    }

    public static String device(String type, String connMethod, String ip, int port, String usbName, String vendorId, String productId) {
        return "<device><type>" + type + "</type><ipaddr>" + ip + "</ipaddr><dataport>" + port
                + "</dataport><statusport>4000</statusport><papertype>0</papertype><connmethod>" + connMethod
                + "</connmethod><usb-name>" + usbName + "</usb-name><vendor-id>" + vendorId + "</vendor-id><product-id>"
                + productId + "</product-id><copies>1</copies><feedlines>0</feedlines></device>";
    }

    /**
     * Writes the printer settings file (and the default label settings, as the main screen does)
     * and has the print manager take them up (updateConfig, with empty queues: it lives on from
     * test to test), and puts the device on Wi-Fi, where the automatic print route prints locally.
     */
    public static void configure(String... devices) throws IOException {
        File config = new File(Environment.getExternalStorageDirectory(), "welletra/config.xml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><devices>"
                + String.join("", devices) + "</devices>");
        FileUtil.writeLabel(RuntimeEnvironment.getApplication());
        for (int i = 0; i < devices.length; i++) {
            new PrintQueue.Build().setId(i).build();
        }
        PrintManager.getInstance().updateConfig();
        PrintManager.getInstance().updateLabelConfig();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
