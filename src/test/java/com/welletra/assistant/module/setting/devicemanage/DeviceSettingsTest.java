/*
 * Covers the device settings screen, opened from manager tile 5. Printers are added, edited and
 * removed, label and scale settings are saved, and the print route is switched to the cloud. Saved
 * settings end up in XML files under welletra on external storage, which the tests read back by
 * polling, and some values also go into the cache. Printing is checked with loopback printers that
 * record the jobs they receive after the server pushes an order. One test puts directories where
 * the files should be, to see how a failed write is reported.
 */
package com.welletra.assistant.module.setting.devicemanage;

import static com.welletra.assistant.module.main.LoopbackPrinter.configure;
import static com.welletra.assistant.module.main.LoopbackPrinter.network;
import static com.welletra.assistant.module.main.LoopbackPrinter.waitForPrintJobs;
import static com.welletra.assistant.module.main.PrintPushTest.FRIED_RICE;
import static com.welletra.assistant.module.main.PrintPushTest.ICED_TEA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.main.LoopbackPrinter;
import com.welletra.assistant.module.main.ManagerGrid;
import com.welletra.assistant.module.main.PrintingTest;
import com.welletra.assistant.module.service.HeartbeatService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.State;

/** The device settings (manager grid "Devices"), kept in files and taken up by printing. */
public class DeviceSettingsTest extends ManagerGrid {

    /** The print manager outlives the test: it is left with no printers. */
    @After
    public void forgetThePrinters() throws Exception {
        // Runs after every test, including a failed one, so a later test never inherits these
        // printers.
        configure();
    }

    /** The device settings screen, with the printers configured (the main screen then registers for print jobs). */
    private PrinterMainSettingActivity openDevices(String... printers) throws Exception {
        // Printers are set before the heartbeat service is bound and the tile is opened. The wait
        // then returns only once the main screen has registered with the server for print jobs.
        configure(printers);
        hostBoundService(HeartbeatService.class);
        PrinterMainSettingActivity settings = openTile(5, PrinterMainSettingActivity.class);
        waitForPrintJobs(server, main);
        return settings;
    }

    /** The settings file as it stands ("" while there is none). */
    private static String file(String name) {
        try {
            // Any read failure yields an empty string. That covers a missing file and a directory
            // put in its place.
            return Files.readString(new File(Environment.getExternalStorageDirectory(), "welletra/" + name).toPath());
        } catch (IOException e) {
            return "";
        }
    }

    /** Waits until the settings file (written on a thread of its own) holds all the parts. */
    private static void waitForFile(String name, String... parts) {
        // Re-reads the file on every poll. A half-written file fails the check until every part,
        // including the closing tag the callers pass, is present.
        waitFor(name, () -> Arrays.stream(parts).allMatch(file(name)::contains));
    }

    @Test
    public void printersAreAddedEditedAndRemovedAndTheNextOrderPrintsOnThem() throws Exception {
        UsbDevice usb = PrintingTest.usbPrinter("/dev/bus/usb/001/002");
        // Registers the USB printer with permission granted, so the dialog's device list has it at
        // position 0.
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
        // old is the starting printer and must end with no jobs; front takes over its place on a
        // new port; bar is the printer added by hand.
        try (LoopbackPrinter old = new LoopbackPrinter(false); LoopbackPrinter front = new LoopbackPrinter(false);
             LoopbackPrinter bar = new LoopbackPrinter(false)) {
            // The list opens with one network printer on old's port.
            PrinterMainSettingActivity settings = openDevices(network("1", old.port()));
            settings.findViewById(R.id.ll_printer).performClick();
            PrinterManageActivity printers = open(PrinterManageActivity.class, waitForStarted(settings));
            ListView list = printers.findViewById(R.id.lv_printer);
            assertEquals(1, list.getAdapter().getCount());

            // a printer with no address is refused by the dialog; with one it is added
            printers.findViewById(R.id.tv_right).performClick();
            inDialog(R.id.btn_save).performClick();
            assertEquals(printers.getString(R.string.input_not_allow_null), lastToast());
            type(R.id.et_ip, "127.0.0.1");
            type(R.id.et_dataport, "" + bar.port());
            inDialog(R.id.btn_save).performClick();
            // Waiting for the closing tag too makes sure the whole file was written, not just its
            // first part.
            waitForFile("config.xml", "<dataport>" + bar.port() + "</dataport>", "</devices>");

            // the first printer moves to another port (on a row the list reuses)
            list.getAdapter().getView(0, item(list, 1), list).findViewById(R.id.btn_edit).performClick();
            // The first printer's row was drawn into the view made for the second row. Seeing
            // old's port in the dialog shows the reused row's edit button was rebound to the first
            // printer.
            assertEquals("" + old.port(), ((TextView) inDialog(R.id.et_dataport)).getText().toString());
            type(R.id.et_dataport, "" + front.port());
            inDialog(R.id.btn_save).performClick();
            waitForFile("config.xml", "<dataport>" + front.port() + "</dataport>", "</devices>");

            // a USB printer picked from the attached devices is added, then removed (on a reused row)
            printers.findViewById(R.id.tv_right).performClick();
            inDialog(R.id.rb_usb_printer).performClick();
            // The choose button lists the attached USB devices, and the one registered above is
            // the only entry.
            inDialog(R.id.btn_choose).performClick();
            ListView devices = (ListView) inDialog(R.id.lvUsbDevices);
            // performItemClick needs a view, so one is made from the adapter for position 0.
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
            assertEquals(usb.getDeviceName(), ((TextView) inDialog(R.id.tv_usb_name)).getText().toString());
            inDialog(R.id.btn_save).performClick();
            // The USB entry is saved with its connection method, device name and vendor id, all
            // taken from the device.
            waitForFile("config.xml", "<connmethod>USB</connmethod><usb-name>/dev/bus/usb/001/002</usb-name><vendor-id>1155</vendor-id>", "</devices>");
            assertEquals(3, list.getAdapter().getCount());
            // Position 2 is the USB printer. Deleting it through the view made for position 0
            // checks that the delete button follows the reused row.
            list.getAdapter().getView(2, item(list, 0), list).findViewById(R.id.btn_delete).performClick();
            confirm();
            // The removal counts as done only once the file is complete again and no USB entry
            // remains in it.
            waitFor("the USB printer removed", () -> file("config.xml").endsWith("</devices>") && !file("config.xml").contains("USB"));

            // the next start reads them back, and the print manager has taken them up
            ListView again = open(PrinterManageActivity.class, new Intent(settings, PrinterManageActivity.class)).findViewById(R.id.lv_printer);
            assertEquals(2, again.getAdapter().getCount());
            // Rows follow the saved order: front sits where old was, and bar comes after it.
            assertEquals(printers.getString(R.string.port_colon) + front.port(), text(item(again, 0), R.id.tv_dataport));
            assertEquals(printers.getString(R.string.port_colon) + bar.port(), text(item(again, 1), R.id.tv_dataport));
            server.pushOrder("A1", FRIED_RICE, ICED_TEA);
            // The one order gives two jobs on front and one on bar. old, no longer configured,
            // must get none.
            waitFor("the receipt and tickets on the new printers", () -> front.jobs.size() == 2 && bar.jobs.size() == 1);
            assertEquals(0, old.jobs.size());
        }
    }

    @Test
    public void theCloudRouteAndTheLabelAndScaleSettingsAreKept() throws Exception {
        try (LoopbackPrinter front = new LoopbackPrinter(false)) {
            PrinterMainSettingActivity settings = openDevices(network("1", front.port()));

            settings.findViewById(R.id.ll_label_setting).performClick();
            // The label dialog opens with width 40.
            assertEquals("40", text(inDialog(R.id.et_width)));
            type(R.id.et_width, "50");
            type(R.id.et_chars_per_line, "20");
            inDialog(R.id.btn_save).performClick();
            waitForFile("label.xml", "<width>50</width>", "<chars_per_line>20</chars_per_line>", "</label>");
            // The cache is polled on its own, because the file check says nothing about it.
            waitFor("the chars per line", () -> "20".equals(CacheUtils.getStringData("label_chars_per_line", "")));
            waitFor("the success", () -> settings.getString(R.string.edit_success).equals(lastToast()));
            settings.findViewById(R.id.ll_label_setting).performClick();
            // Reopening the dialog shows the saved width.
            assertEquals("50", text(inDialog(R.id.et_width)));
            inDialog(R.id.iv_close).performClick();

            settings.findViewById(R.id.ll_scale_setting).performClick();
            ((CheckBox) inDialog(R.id.cb_enable)).setChecked(true);
            type(R.id.et_baud_rate, "4800");
            inDialog(R.id.btn_save).performClick();
            // With the scale enabled and no IP address, saving is refused with the empty-input
            // toast.
            assertEquals(settings.getString(R.string.input_not_allow_null), lastToast());
            type(R.id.et_ip_address, "192.168.1.50");
            inDialog(R.id.btn_save).performClick();
            // An enabled scale is written as 1 in the file, next to the baud rate and address.
            waitForFile("scale.xml", "<enable>1</enable>", "<baudrate>4800</baudrate>", "<ipaddr>192.168.1.50</ipaddr>", "</scale>");
            waitFor("the success", () -> settings.getString(R.string.edit_success).equals(lastToast()));
            assertEquals("1", CacheUtils.getStringData("enable_scale", ""));
            assertEquals("4800", CacheUtils.getStringData("scale_baudrate", ""));
            settings.findViewById(R.id.ll_scale_setting).performClick();
            assertEquals("4800", text(inDialog(R.id.et_baud_rate)));
            assertTrue(((CheckBox) inDialog(R.id.cb_enable)).isChecked());
            inDialog(R.id.iv_close).performClick();

            // the cloud route: the next order's print jobs go to the server, not to the printer
            settings.findViewById(R.id.ll_printer_type).performClick();
            ListView routes = open(PrinterTypeManageActivity.class, waitForStarted(settings)).findViewById(R.id.lv_printer_type);
            // Position 2 is the cloud route, and choosing it stores printTypeId 3.
            routes.performItemClick(routes.getAdapter().getView(2, null, routes), 2, 2);
            assertEquals("3", CacheUtils.getStringData("printTypeId", ""));
            server.pushOrder("A1", FRIED_RICE, ICED_TEA);
            // Four jobs for the one order reach the server.
            waitFor("the jobs on the server", () -> server.state().list("cloud_prints").size() == 4);
            assertTrue(State.str(server.state().list("cloud_prints").get(0).getAsJsonObject(), "text").contains("Harbour Noodle House"));
            assertEquals("3", State.str(server.state().list("cloud_prints").get(3).getAsJsonObject(), "print_num"));
            // Half a second gives any stray local print time to arrive before front is checked for
            // none.
            Thread.sleep(500);
            assertEquals(0, front.jobs.size());
        }
    }

    @Test
    public void aFailedWriteIsToldAndTheScaleCacheIsKept() throws Exception {
        // No printers are configured and the heartbeat service is not bound here, because only the
        // settings files matter.
        PrinterMainSettingActivity settings = openTile(5, PrinterMainSettingActivity.class);

        // each file's place is taken by a directory once its dialog has read it
        settings.findViewById(R.id.ll_label_setting).performClick();
        // The dialog has already read label.xml, so replacing it now affects only the save.
        block("label.xml");
        type(R.id.et_width, "50");
        saveFails(settings);

        settings.findViewById(R.id.ll_scale_setting).performClick();
        block("scale.xml");
        ((CheckBox) inDialog(R.id.cb_enable)).setChecked(true);
        type(R.id.et_baud_rate, "4800");
        type(R.id.et_ip_address, "192.168.1.50");
        saveFails(settings);
        // the main screen's values from the default file stay
        assertEquals("0", CacheUtils.getStringData("enable_scale", ""));
        assertEquals("9600", CacheUtils.getStringData("scale_baudrate", ""));
    }

    /** Puts a directory where the settings file is, so that writing it fails. */
    private static void block(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "welletra/" + name);
        // Both the delete and the mkdir must succeed, so the file must already exist at this
        // point.
        assertTrue(file.delete() && file.mkdir());
    }

    /** Saves the dialog on screen: the failure is shown, and no success. */
    private static void saveFails(Activity screen) {
        // Clearing the toasts first means the checks below see only toasts from this save.
        ShadowToast.reset();
        inDialog(R.id.btn_save).performClick();
        // Waited for rather than asserted, because the write runs on a thread of its own.
        waitFor("the failure", () -> screen.getString(R.string.save_failed).equals(lastToast()));
        assertFalse(ShadowToast.showedToast(screen.getString(R.string.edit_success)));
    }

    private static View item(ListView list, int position) {
        // Builds a fresh row for the position with no view to reuse, unlike the reused-row calls
        // in the first test.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
