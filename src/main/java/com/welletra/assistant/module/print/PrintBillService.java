package com.welletra.assistant.module.print;

import android.app.IntentService;
import android.content.Intent;
import android.device.PrinterManager;

import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;

/**
 * 内置打印机打印服务。PrintManager starts it once per block of text: the text is the "" extra and
 * the font the "font-info" extra (FontStylePanel.getFontInfo). Blocks are printed one at a time,
 * in the order they were started, on the service's worker thread; each block is one page.
 */
public class PrintBillService extends IntentService {

    /**
     * 58mm 纸的可打印宽度（点）
     */
    private static final int PAGE_WIDTH = 384;
    private static final String FONT_NAME = "simsun";

    private PrinterManager printer;

    public PrintBillService() {
        super("PrintBillService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        printer = new PrinterManager();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String text = intent.getStringExtra("");
        int fontSize = intent.getBundleExtra("font-info").getInt(FontStylePanel.FONT_SIZE);
        printer.prn_open();
        // 高度 -1：页面随内容增长
        printer.prn_setupPage(PAGE_WIDTH, -1);
        printer.prn_drawTextEx(text, 0, 0, PAGE_WIDTH, -1, FONT_NAME, fontSize, 0, 0, 0);
        int ret = printer.prn_printPage(0);
        printer.prn_close();
        if (ret != 0) {
            MyLog.iPrint("PrintBillService print error " + ret);
            MyToast.makeText(PrintUtils.getErrorMessage(ret));
        }
    }
}
