package com.welletra.assistant.module.print;

import android.content.Context;

import com.welletra.assistant.module.print.entity.PrintDataItem;

import java.util.List;

/**
 * 收银机自带的 USB 票据打印机（类型 5、7、9），ESC/POS 指令集。
 * The printer is opened once, when the object is made; each receipt is sent whole and then the
 * printer is asked for its state, so a receipt counts as printed only when the printer took it and
 * still answers that it is online.
 */
public class ESC_POS_EPSON_ANDROID {

    private PrinterUtil mPrinterUtil;

    public ESC_POS_EPSON_ANDROID(Context context, Device device) {
        mPrinterUtil = new PrinterUtil(context);
        mPrinterUtil.initUSBPrinter(device);
    }

    /**
     * 打印票据并查询打印机状态
     *
     * @return true when the receipt was printed
     */
    public boolean sendReceiptWithResponse(List<PrintDataItem> data, boolean isOpenDrawer, String type, int feedLines) {
        return mPrinterUtil.sendReceiptWithResponse(data, isOpenDrawer, type, feedLines)
                && mPrinterUtil.requestState(PrinterCommand.ESC);
    }
}
