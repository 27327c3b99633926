package com.welletra.assistant.module.print;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;

/**
 * Process-wide singleton for a printer that has no IP and is none of the known kinds (built-in,
 * serial, usdk): it would print through a vendor printer service bound over AIDL. No such service
 * interface is part of this app and nothing binds one, so there is never a connection: every call
 * prints nothing and shows the "service disconnected" toast, as AidlSerialPort does while unbound.
 */
public class AidlUtil {

    private static AidlUtil mAidlUtil = new AidlUtil();

    private AidlUtil() {
    }

    public static AidlUtil getInstance() {
        return mAidlUtil;
    }

    private void serviceNotConnected(String call) {
        MyLog.iPrint("AidlUtil." + call + ": printer service not connected");
        MyToast.makeText(R.string.toast_2);
    }

    /**
     * 打印文字
     *
     * @param size      字号
     * @param alignment 0 居左，1 居中，2 居右
     */
    public void printText(String content, float size, int alignment) {
        serviceNotConnected("printText");
    }

    /**
     * 走纸 count 行
     */
    public void printLine(int count) {
        serviceNotConnected("printLine");
    }

    /**
     * 走纸 3 行
     */
    public void print3Line() {
        serviceNotConnected("print3Line");
    }

    /**
     * 打印二维码
     *
     * @param moduleSize 模块大小
     * @param errorLevel 纠错等级
     */
    public void printQr(String data, int moduleSize, int errorLevel) {
        serviceNotConnected("printQr");
    }
}
