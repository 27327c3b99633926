// Stand-in for android.device.PrinterManager, the built-in printer API that some POS terminals'
// firmware adds to the Android framework (not served by any registry). No printer is attached
// here: the stand-in reports the printer as ready (status 0, the value PrintManager treats as
// normal) and, instead of printing, records each page's text. A page is the text drawn since
// prn_setupPage; prn_printPage adds it to the record, which getPrintedPages() returns (shared by
// all instances, since every PrintBillService creates its own).
package android.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterManager {

    private static final List<String> PRINTED_PAGES = Collections.synchronizedList(new ArrayList<String>());

    private StringBuilder page = new StringBuilder();

    /**
     * Printer status: 0 is ready.
     */
    public int prn_getStatus() {
        return 0;
    }

    public void prn_open() {
    }

    public void prn_close() {
    }

    /**
     * Starts a new, empty page; a height of -1 lets it grow with its content.
     */
    public void prn_setupPage(int width, int height) {
        page = new StringBuilder();
    }

    /**
     * Draws text into the box at (x, y) of the given size on the current page; only the text is
     * kept.
     */
    public void prn_drawTextEx(String text, int x, int y, int width, int height, String fontName,
                               int fontSize, int rotate, int style, int format) {
        page.append(text);
    }

    /**
     * "Prints" the current page: records its text and starts a new page. Returns 0 (printed).
     */
    public int prn_printPage(int rotate) {
        PRINTED_PAGES.add(page.toString());
        page = new StringBuilder();
        return 0;
    }

    /**
     * The text of every page printed so far in this process, oldest first.
     */
    public static List<String> getPrintedPages() {
        synchronized (PRINTED_PAGES) {
            return new ArrayList<>(PRINTED_PAGES);
        }
    }
}
