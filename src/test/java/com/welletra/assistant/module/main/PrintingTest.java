package com.welletra.assistant.module.main;

import static com.welletra.assistant.module.main.LoopbackPrinter.configure;
import static com.welletra.assistant.module.main.LoopbackPrinter.network;
import static com.welletra.assistant.module.main.PrintPushTest.FRIED_RICE;
import static com.welletra.assistant.module.main.PrintPushTest.ICED_TEA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.device.PrinterManager;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.module.print.PrintBillService;
import com.welletra.assistant.module.service.HeartbeatService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.State;

/**
 * The print steps of the jobs: what the device prints for an order pushed to it (as in
 * PrintPushTest; the same receipt fetch, public/transPrint, follows a payment in OrderJobsTest), on
 * the printers set in the device settings.
 */
public class PrintingTest extends AppTest {

    /** The print manager outlives the test: it is left with no printers. */
    @After
    public void forgetThePrinters() throws Exception {
        configure();
    }

    /** Logs in with the printers configured (the main screen then binds HeartbeatService too). */
    MainActivity loginWithPrinters(String... devices) throws Exception {
        configure(devices);
        hostBoundService(HeartbeatService.class);
        MainActivity main = loginToMain();
        LoopbackPrinter.waitForPrintJobs(server, main);
        return main;
    }

    @Test
    public void theReceiptKitchenTicketsAndLabelReachTheirPrinters() throws Exception {
        try (LoopbackPrinter front = new LoopbackPrinter(false); LoopbackPrinter bar = new LoopbackPrinter(false);
             LoopbackPrinter labels = new LoopbackPrinter(true)) {
            loginWithPrinters(network("1", front.port()), network("0", bar.port()), network("0", labels.port()));
            server.pushOrder("A1", FRIED_RICE, ICED_TEA, FRIED_RICE);
            waitFor("the receipt, two kitchen tickets and the label",
                    () -> front.jobs.size() == 2 && bar.jobs.size() == 1 && labels.jobs.size() == 1);

            String receipt = front.jobs.get(0);
            assertTrue(receipt, receipt.startsWith("\u001b@\u001da\u00ff"));
            for (String line : new String[]{"Harbour Noodle House", "Fried rice               x2", "Iced lemon tea           x1", "Total 68.00"}) {
                assertTrue(line, receipt.contains(line));
            }
            assertTrue(receipt.contains("\u001dVB\u0000"));
            // the dishes go to the kitchen printer set on each: fried rice to 1, the tea to 2
            assertTrue(front.jobs.get(1).contains("Kitchen") && front.jobs.get(1).contains("2 x Fried rice"));
            assertFalse(front.jobs.get(1).contains("tea"));
            assertTrue(bar.jobs.get(0).contains("Bar") && bar.jobs.get(0).contains("1 x Iced lemon tea"));
            String label = labels.jobs.get(0);
            for (String line : new String[]{"SIZE 40 mm,30 mm", "TEXT 0,0,\"TSS24.BF2\",0,1,1,\"Iced lemon tea\"", "PRINT 1,1"}) {
                assertTrue(line, label.contains(line + "\r\n"));
            }
            assertEquals(0, server.state().list("printer_faults").size());
        }
    }

    @Test
    public void aPrinterThatCannotBeReachedIsReported() throws Exception {
        LoopbackPrinter off = new LoopbackPrinter(false);
        off.close();
        loginWithPrinters(network("1", off.port()));
        server.pushOrder("A1", FRIED_RICE);
        waitFor("the report", () -> server.log().contains("printer fault 1 device 3001 status -1"));
        assertEquals("-1", State.str(server.state().list("printer_faults").get(0).getAsJsonObject(), "prt_status"));
    }

    /**
     * A receipt printer that stays offline and a label printer that never says the label is done:
     * after a few seconds each job is given up and reported, while the bar printer prints.
     */
    @Test
    public void printersThatFailAJobReportIt() throws Exception {
        try (LoopbackPrinter front = new LoopbackPrinter(false, new byte[]{0x1c, 0x00, 0x00, 0x0f}, Integer.MAX_VALUE);
             LoopbackPrinter bar = new LoopbackPrinter(false); LoopbackPrinter labels = new LoopbackPrinter(true, new byte[]{0}, 1)) {
            loginWithPrinters(network("1", front.port()), network("0", bar.port()), network("0", labels.port()));
            server.pushOrder("A1", ICED_TEA);
            waitFor("the bar ticket and the reports of the receipt and the label", () -> bar.jobs.size() == 1
                    && server.log().contains("printer fault 1 device 3001 status -1")
                    && server.log().contains("printer fault 3 device 3001 status -1"));
            assertTrue(server.log().contains("printer fault 1 device 3001 status Number: 1 - printer offline"));
            // the label is sent once, not again and again
            assertEquals(1, labels.jobs.size());
        }
    }

    /**
     * The other kinds of printer: a USB printer (through UsbManager), the built-in printer
     * (through PrintBillService and the firmware's PrinterManager) and one behind a printer
     * service (AIDL, which nothing in the app connects).
     */
    @Test
    @Config(shadows = RecordingUsbConnection.class)
    public void usbBuiltInAndServicePrintersPrintThroughTheirDevices() throws Exception {
        UsbDevice usb = usbPrinter("/dev/bus/usb/001/002");
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(usb, true);
        RecordingUsbConnection.claimed.clear();
        loginWithPrinters(LoopbackPrinter.device("0", "USB", "127.0.0.1", 9100, usb.getDeviceName(), "1155", "22304"),
                LoopbackPrinter.device("4", "", "", 0, "", "0", "0"), LoopbackPrinter.device("8", "", "", 0, "", "0", "0"));
        server.pushOrder("A1", FRIED_RICE, ICED_TEA);

        StringBuilder usbBytes = new StringBuilder();
        waitFor("the receipt and kitchen ticket over USB", () -> {
            for (InputStream in : RecordingUsbConnection.claimed) {
                try {
                    byte[] bytes = new byte[in.available()];
                    usbBytes.append(new String(bytes, 0, in.read(bytes, 0, bytes.length), StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            return usbBytes.toString().contains("1 x Fried rice") && usbBytes.toString().contains("Total");
        });
        assertTrue(usbBytes.toString().startsWith("\u0010\u0004\u0001\u001b@"));

        List<String> pages = new ArrayList<>();
        waitFor("the bar ticket on the built-in printer", () -> {
            for (Intent job; (job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (job.getComponent() != null && PrintBillService.class.getName().equals(job.getComponent().getClassName())) {
                    Robolectric.buildService(PrintBillService.class, job).create().startCommand(0, 1);
                }
            }
            pages.clear();
            pages.addAll(PrinterManager.getPrintedPages());
            return pages.stream().anyMatch(page -> page.contains("1 x Iced lemon tea"));
        });
        waitFor("the label on the service printer", () -> ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.toast_2)));
    }

    /** USB printers that take no print data: each job waits for the next round instead of being sent again at once. */
    @Test
    @Config(shadows = RecordingUsbConnection.class)
    public void usbPrintersThatTakeNoDataDoNotResendAtOnce() throws Exception {
        UsbDevice usb = usbPrinter("/dev/bus/usb/001/002");
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(usb, true);
        RecordingUsbConnection.refused.set(0);
        RecordingUsbConnection.jammed = true;
        try {
            String printer = LoopbackPrinter.device("0", "USB", "127.0.0.1", 9100, usb.getDeviceName(), "1155", "22304");
            loginWithPrinters(printer, printer, printer);
            server.pushOrder("A1", ICED_TEA);
            waitFor("the receipt, bar ticket and label tried", () -> RecordingUsbConnection.refused.get() >= 3);
            Thread.sleep(1000);
            // once each, or twice if the heartbeat's round came in between
            assertTrue(RecordingUsbConnection.refused.toString(), RecordingUsbConnection.refused.get() <= 6);
        } finally {
            RecordingUsbConnection.jammed = false;
        }
    }

    /** A USB device of the printer class (7) with one bulk OUT endpoint. */
    public static UsbDevice usbPrinter(String name) {
        UsbInterface printer = new UsbInterface(0, 0, "printer", 7, 1, 2);
        printer.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "", 0, 0);
        configuration.setInterfaces(new UsbInterface[]{printer});
        return new UsbDevice.Builder(name, 1155, 22304, 0, 0, 0, "Printer maker", "Receipt printer", "1.0",
                new UsbConfiguration[]{configuration}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** A USB connection as Robolectric stands it in, keeping the data stream of each claimed interface for the test to read. */
    @Implements(UsbDeviceConnection.class)
    public static class RecordingUsbConnection extends ShadowUsbDeviceConnection {
        static final List<InputStream> claimed = new CopyOnWriteArrayList<>();
        /** While set, the printer takes the status query but no print data; the refused transfers are counted. */
        static volatile boolean jammed;
        static final AtomicInteger refused = new AtomicInteger();

        @Implementation
        @Override
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            boolean result = super.claimInterface(intf, force);
            claimed.add(getOutgoingDataStream());
            return result;
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            if (jammed && length > 3) {
                refused.incrementAndGet();
                return -1;
            }
            return super.bulkTransfer(endpoint, buffer, length, timeout);
        }
    }
}
