/*
 * Routes print jobs into one queue per configured printer and drains each queue on that printer's
 * own background thread. Callers queue a PrintData under its 1-based printNum, in some cases only
 * after printTypeCheck chooses local printing over a cloud upload, and cookPrint then posts a
 * CookPrintRunnable for every idle device that has work. The runnable calls QueuePrintTread, which
 * picks a path for each job from the device entry: USB drivers, locally attached printers when the
 * IP is empty, or a socket printer through QueuePrint. Jobs that fail are gathered and put back as
 * the queue. The devices list, the queues, isPrinting and the handler arrays all share one index,
 * which is the device number minus one. While a printer reports a nonzero state, the runnable
 * broadcasts ACTION_PRINTER_MESSAGE every 5 seconds, and the receiver schedules checkDelayed,
 * which writes the rechecked state back so printing resumes once it reads 0.
 */
package com.welletra.assistant.module.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.PrinterManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.exception.ExceptionHelper;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NetUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.print.entity.PrintData;
import com.welletra.assistant.module.print.entity.PrintDataItem;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PrintManager {

    /**
     * Action string used both when CookPrintRunnable sends a status broadcast and in the filter of
     * mPrtReceiver. The two must match, or the delayed recheck in checkDelayed never runs.
     */
    public static final String ACTION_PRINTER_MESSAGE = "action.printer.message";

    /**
     * One handler per device index, each bound to the looper of its own HandlerThread, so every
     * printer drains on a separate background thread. initThread replaces the whole array.
     */
    private Handler[] cookPrintHandler;
    /**
     * Runnable currently assigned to each device slot. cookPrint creates it fresh, and
     * checkDelayed later overwrites its ret from the main thread by indexing this array with the
     * printer id.
     */
    private CookPrintRunnable[] cookPrintRunnable;
    /**
     * Per-device busy flag. cookPrint sets it before posting, QueuePrintTread clears it at the
     * end, and CookPrintRunnable.run uses it as its loop condition. It therefore blocks duplicate
     * posts and also keeps the runnable looping while a device is in an error state.
     */
    private boolean[] isPrinting;
    /**
     * Holds the font size for the built-in printer path. It must be set before each doPrintWork
     * call, because doPrintWork reads its font info at that moment.
     */
    FontStylePanel mFontStylePanel = new FontStylePanel();
    PrinterManager printer = new PrinterManager();//内置打印机
    /**
     * Main-looper handler used only by checkDelayed, so status rechecks run on the UI thread and
     * not on the device threads.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Device configuration list. Entry i describes printer number i + 1 and matches queue i in
     * PrintQueue, and the producers rely on this by sending a job with printNum n to queue n - 1.
     */
    private List<Device> devices;
    private Label label;

    /**
     * Holder class: the JVM initializes it, and so runs the constructor, only on the first
     * getInstance call. Class initialization makes that creation happen once even with concurrent
     * callers.
     */
    private static class staticClassLazy {
        private static PrintManager single = new PrintManager();
    }

    public static PrintManager getInstance() {
        return staticClassLazy.single;
    }

    /**
     * The string that each constant returns from toString is compared with a device's connection
     * method. In this class only USB is tested; every other value falls through to the IP-based
     * branches.
     */
    public enum CONN_METHOD {
        BLUETOOTH("BLUETOOTH"),
        USB("USB"),
        WIFI("WIFI"),
        SERIAL_PORT("SERIAL_PORT");
        private String name;

        CONN_METHOD(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Construction order matters. The configuration file is copied before it is read, the device
     * count sizes isPrinting and the queues, and initThread needs devices already loaded before it
     * can size its arrays.
     */
    private PrintManager() {
        //设备管理与被动队列管理
        FileUtil.write(MyApplication.getInstants());//拷贝配置文件
        devices = FileUtil.read(MyApplication.getInstants());//读取内部设备信息
        isPrinting = new boolean[devices.size()];//是否有打印内容
        for (int i = 0; i < devices.size(); i++) {
            // Builds a queue for each device index, using that index as the id. Later code reaches
            // the queues through PrintQueue.getPrintQueues() by the same index.
            new PrintQueue.Build().setId(i).build();
        }
        label = FileUtil.readLabel(MyApplication.getInstants());//标签机读取

        initThread();

        long maxMemory = Runtime.getRuntime().maxMemory();   //获取系统分配的最大内存
        MyLog.iPrint("进程可用总的内存大小" + maxMemory);

        // Status broadcasts sent by CookPrintRunnable come back here. Registering on the
        // application context ties the receiver to the process rather than to any screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PRINTER_MESSAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the receiver is registered with RECEIVER_NOT_EXPORTED, which
            // limits it to broadcasts from this app. Older releases use the two-argument form.
            MyApplication.getInstants().registerReceiver(mPrtReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MyApplication.getInstants().registerReceiver(mPrtReceiver, filter);
        }
    }

    /**
     * Gives each device index its own started HandlerThread and a Handler on that thread's looper.
     * The runnable slots are left empty here and are filled by cookPrint. Calling this again
     * replaces both arrays, so a later cookPrint posts to the new threads.
     */
    private void initThread() {
        MyLog.iPrint("");
        cookPrintHandler = new Handler[devices.size()];
        cookPrintRunnable = new CookPrintRunnable[devices.size()];
        //主动队列初始化 CookPrintRunnable可以使用new生成
        HandlerThread[] cookPrintThread = new HandlerThread[devices.size()];
        for (int i = 0; i < devices.size(); i++) {
            cookPrintThread[i] = new HandlerThread("cookPrintHandlerThread" + i);
            // The thread must be started before getLooper is called. HandlerThread.getLooper
            // returns null for a thread that is not yet alive, and the Handler constructor would
            // then fail.
            cookPrintThread[i].start();
            cookPrintHandler[i] = new Handler(cookPrintThread[i].getLooper());
        }
    }

    /**
     * Rereads the device file and rebuilds the worker threads only when the device count changed.
     * For example, going from 2 to 3 devices builds a queue for index 2, stores it in that slot,
     * and resizes isPrinting to 3, which also resets every busy flag to false. If the count is
     * unchanged, the existing threads and flags stay.
     */
    public void updateConfig() {
        devices = FileUtil.read(MyApplication.getInstants());//读取内部设备信息
        if (cookPrintHandler.length != devices.size()) {//目标和源不相同进行队列初始化
            //补充不足的队列
            if (cookPrintHandler.length < devices.size()) {
                PrintQueue printQueue = new PrintQueue.Build().setId(devices.size() - 1).build();
                PrintQueue.getPrintQueues()[devices.size() - 1] = printQueue;
                isPrinting = new boolean[devices.size()];
            }
            initThread();
        }
    }

    /**
     * 读取标签机配置文件
     */
    public void updateLabelConfig() {
        // Reloads the label settings used by the USB and network label paths. Only jobs printed
        // after this call see the new settings.
        label = FileUtil.readLabel(MyApplication.getInstants());
    }

    /**
     * 被动打印
     */
    private void cookPrint() {
        // Scans every device and starts a drain only for a device that has queued work and no
        // drain already running. Each start gets a new CookPrintRunnable with ret 0, so it begins
        // by printing rather than by reporting an error. Setting isPrinting before the post is
        // what stops a second call from posting again for the same device.
        for (int i = 0; i < devices.size(); i++) {
            if (!PrintQueue.getPrintQueues()[i].printQueue.isEmpty() && PrintQueue.getPrintQueues()[i].printQueue.size() > 0) {
                if (!isPrinting[i]) {
                    isPrinting[i] = true;
                    cookPrintRunnable[i] = new CookPrintRunnable();
                    cookPrintRunnable[i].setId(i);
                    cookPrintRunnable[i].setRet(0, 0);
                    cookPrintHandler[i].post(cookPrintRunnable[i]);
                }
            }
        }

    }

    /**
     * 打印模式判断
     */
    private void printTypeCheck(List<PrintData> list, PrintTypeCheckListener listener) {
        // The mode comes from the cached printTypeId, which falls back to "1" when nothing is
        // stored. Example: in mode 1 on a mobile data connection, the job list is serialized to
        // JSON and only sent to the cloud, while with no network or on Wi-Fi the listener prints
        // locally. Mode 3 only uploads, and an unknown mode does neither.
        String printTypeId = CacheUtils.getStringData("printTypeId", "1");//订单类型默认1
        // The list is serialized up front for every mode, even when the local path ends up being
        // used.
        String orderInfo = GsonManager.getInstance().toJson(list);
        //打印模式 1-按网络自动选择 2-本地打印 3-云打印
        switch (printTypeId) {
            case "1":
                if (!NetUtils.isNetConnected()) { // 没有网络，直接本地打印
                    listener.onPrintDefault();
                } else if (NetUtils.isWifi(MyApplication.getInstants())) { // wifi使用本地打印提速
                    listener.onPrintDefault();
                } else {
                    notifyRoute(orderInfo);
                }
                break;
            case "2":
                listener.onPrintDefault();
                break;
            case "3":
                notifyRoute(orderInfo);
                break;
            default:
                break;
        }
    }

    /**
     * printTypeCheck calls this synchronously, on the caller's thread, and only when local
     * printing is chosen.
     */
    interface PrintTypeCheckListener {
        void onPrintDefault();
    }

    /**
     * 不打印订单 只发送云端
     *
     * @param str json字符串
     */
    private void notifyRoute(String str) {
        //发送云端
        NetManager.getNetService()
                .notifyRoute(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {

                    // Both callbacks are empty, so the upload is fire-and-forget. The result and
                    // any failure are dropped, and nothing falls back to local printing.
                    @Override
                    protected void onSuccess(BaseResponseEntity baseResponseEntity) {
                        //空
                    }

                    @Override
                    protected void onFail(String code, String msg, Object extra) {
                        //空
                    }
                });
    }

    /**
     * 触发厨房打印
     */
    public void checkUnPrintCook() {
        // Public entry that only re-scans the queues. Jobs put back after a failed drain stay
        // queued until something calls cookPrint again, and this method is one way to do that.
        cookPrint();
    }

    /**
     * 打印退菜单 只有本地机器可以
     */
    public void printCancelFood(List<PrintData> data) {
        //打印模式判断
        printTypeCheck(data, new PrintTypeCheckListener() {
            @Override
            public void onPrintDefault() {
                // Each job's printNum selects a 1-based device. An empty value, or a number above
                // the device count, shows a toast and drops that job. Example: with 3 devices,
                // printNum "2" goes to queue 1 and "4" is refused.
                if (!CollectionUtil.isEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        if ("".equals(data.get(i).printNum)) {
                            MyToast.makeText(R.string.printer_setting_not_exist);
                        } else {
                            int printNum = Integer.parseInt(data.get(i).printNum);
                            if (printNum <= devices.size()) {
                                MyLog.iModule("num->" + i);
                                // Any exception while adding, such as a negative index from
                                // printNum "0", is swallowed here. That job is silently skipped
                                // and the loop continues.
                                try {
                                    PrintQueue.getPrintQueues()[printNum - 1].printQueue.add(data.get(i));
                                } catch (Exception e) {
                                }
                            } else {
                                MyToast.makeText(R.string.printer_setting_not_exist);
                            }
                        }
                    }
                    //触发被动打印
                    cookPrint();
                }
            }
        });

    }

    /**
     * 收银打印  本地机器 和云平台打印 之前已经做了打印模式选择
     */
    public void printBusiness(List<PrintData> data) {
        // Same routing as the local branch of printCancelFood, but with no mode check and with
        // offer instead of add. cookPrint runs even for an empty list, and then it only starts
        // drains for jobs that were already queued.
        if (!CollectionUtil.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if ("".equals(data.get(i).printNum)) {
                    MyToast.makeText(R.string.printer_setting_not_exist);
                } else {
                    int printNum = Integer.parseInt(data.get(i).printNum);
                    if (printNum <= devices.size()) {
                        PrintQueue.getPrintQueues()[printNum - 1].printQueue.offer(data.get(i));
                    } else {
                        MyToast.makeText(R.string.printer_setting_not_exist);
                    }
                }
            }
        }
        //触发被动打印
        cookPrint();
    }

    /**
     * 服务端发送打印内容的打印
     *  @param data     list打印内容
     */
    public void printServicePush(PrintContentEntity data, OnCookPrintListener listener) {
        //区分58 和80 ,格式化并且获取出参
        List<PrintData> printList = PrintUtils.getPrintList(data);

        //打印模式判断
        printTypeCheck(printList, new PrintTypeCheckListener() {
            @Override
            public void onPrintDefault() {
                // The listener is kept only when printing locally. It goes into one shared field
                // that every device's runnable reports to, so a later call replaces it.
                mCookPrintListener = listener;
                if (!CollectionUtil.isEmpty(printList)) {
                    for (int i = 0; i < printList.size(); i++) {
                        if ("".equals(printList.get(i).printNum)) {
                            MyToast.makeText(R.string.printer_setting_not_exist);
                        } else {
                            // A non-numeric printNum throws NumberFormatException out of this
                            // loop, and the jobs after it are not queued.
                            int printNum = Integer.parseInt(printList.get(i).printNum);
                            if (printNum <= devices.size()) {//现在有多少台打印机就是几
                                PrintQueue.getPrintQueues()[printNum - 1].printQueue.offer(printList.get(i));
                            } else {
                                MyToast.makeText(R.string.printer_setting_not_exist);
                            }
                        }
                    }
                }
                //触发被动打印
                cookPrint();
            }
        });
    }
    /**
     * Last listener passed to printServicePush. CookPrintRunnable reads it when a drain throws, on
     * whichever device thread that happens.
     */
    private OnCookPrintListener mCookPrintListener;

    /**
     * 被动打印回调监听
     */
    public interface OnCookPrintListener {
        /**
         * Receives a fixed error string when a drain pass throws.
         */
        void onCookFailed(String errorInfo);

        void onCookSuccess();
    }

    /**
     * 队列打印串行,采用while循环, 成功一直循环  直到为空
     */
    private void QueuePrintTread(int index) {
        // Drains one device queue on that device's thread. Each pass peeks the head job and
        // removes it only after handling it. A failed job moves to the local list queue, while
        // some failures break the loop or return with the job still at the head. An early return
        // leaves isPrinting set, so the runnable's loop keeps running.
        if (PrintQueue.getPrintQueues()[index].printQueue.isEmpty()) {
            MyLog.iPrint("厨房打印内容的队列为空");
            isPrinting[index] = false;
            clear(index);
            return;
        }
        // Collects the jobs that could not be printed during this drain. They are not retried
        // within the same drain, so the loop does not keep hitting a printer that is offline.
        LinkedList<PrintData> queue = new LinkedList<>();
        MyLog.iPrint("开启打印时 打印内容的队列有" + PrintQueue.getPrintQueues()[index].printQueue.size() + "");
        while (!PrintQueue.getPrintQueues()[index].printQueue.isEmpty()) {// 从被动队列拿取打印内容
            // peek, not poll: the job must stay at the head so doSendMessage can read its error
            // counters, and so a break leaves it queued.
            PrintData data1 = PrintQueue.getPrintQueues()[index].printQueue.peek();
            try {
                String printNum = data1.printNum;
                //打印纸类型
                boolean paperType;
                //找到打印机IP和打印数据端口
                String params = devices.get(Integer.parseInt(printNum) - 1).getConnMethod();//连接方式
                // Paper type 1 prefers printData58 and any other type prefers printData. Each
                // falls back to the other list when the preferred one is empty. Example: paper
                // type 1 with an empty printData58 prints printData.
                if (devices.get(Integer.parseInt(printNum) - 1).getPapertype() == 1) {
                    paperType = true;
                } else {
                    paperType = false;
                }
                List<PrintDataItem> printData = null;
                if (paperType) {
                    if (data1.printData58.size() > 0) {
                        printData = data1.printData58;
                    } else {
                        printData = data1.printData;
                    }
                } else {
                    if (data1.printData.size() > 0) {
                        printData = data1.printData;
                    } else {
                        printData = data1.printData58;
                    }
                }

                int num = devices.get(Integer.parseInt(printNum) - 1).getCopies();
                //走纸行数
                int feedRowCount = devices.get(Integer.parseInt(printNum) - 1).getFeedLines();

                // USB devices are split by type. Types "5", "7" and "9" go through
                // ESC_POS_EPSON_ANDROID, and every other USB type goes through PrinterUtil after a
                // state request.
                if (CONN_METHOD.USB.toString().equals(params)) {
                    MyLog.iPrint(index + "" + printData.size() + "；开始时间：" + TimeUtils.getTimeMill());
                    String type = devices.get(Integer.parseInt(printNum) - 1).getType();//打印机类型
                    if ("5".equals(type) || "7".equals(type) || "9".equals(type)) {
                        MyLog.iPrint(index + "#为金股自带USB打印机");
                        // The driver is built from devices.get(index) while the type came from
                        // printNum - 1. Under the routing rule above, both refer to the same
                        // entry.
                        ESC_POS_EPSON_ANDROID escPrintUtil = new ESC_POS_EPSON_ANDROID(MyApplication.getInstants(), devices.get(index));
                        boolean printError = false;
                        // A true result from sendReceiptWithResponse counts as success here. The
                        // drawer command is sent only with the first copy, copying stops at the
                        // first false, and a 500 ms pause separates copies.
                        for (int i = 0; i < num; i++) {
                            if (i == 0) {
                                printError = escPrintUtil.sendReceiptWithResponse(printData, data1.isOpenDrawer, type, feedRowCount);
                            } else {
                                printError = escPrintUtil.sendReceiptWithResponse(printData, false, type, feedRowCount);
                            }
                            if (!printError) {
                                break;
                            }
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Success removes the job. Failure waits 500 ms and breaks out of the
                        // drain with the job still at the head, so it is tried first on the next
                        // drain.
                        if (printError) {
                            MyLog.iPrint(index + "#USB票据打印机打印完成时间：" + TimeUtils.getTimeMill());
                            PrintQueue.getPrintQueues()[index].printQueue.remove();
                        } else {
                            MyLog.iPrint(index + "#USB票据打印机打印出错时间：" + TimeUtils.getTimeMill());
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } else {
                        PrinterUtil printerUtil = new PrinterUtil();
                        printerUtil.initUSBPrinter(devices.get(index));
                        // A label job needs the printer to answer the TSC state request, and a
                        // receipt needs the ESC one. A printer that does not answer is reported
                        // with status "0", and its job moves to the retry list.
                        if (data1.isLabel) {//标签打印
                            if (printerUtil.requestState(PrinterCommand.TSC)) {
                                // The current label settings are applied before sending, so the
                                // layout follows the last updateLabelConfig.
                                printerUtil.setLabel(label);
                                boolean printError = false;
                                for (int i = 0; i < num; i++) {
                                    printError = printerUtil.sendLabel(printData, data1.isOpenDrawer);
                                    if (printError) {
                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (printError) {
                                    MyLog.iPrint(index + "#USB标签打印机打印完成时间：" + TimeUtils.getTimeMill());
                                    PrintQueue.getPrintQueues()[index].printQueue.remove();
                                } else {
                                    MyLog.iPrint(index + "#USB标签打印机打印出错时间：" + TimeUtils.getTimeMill());
                                    break;
                                }
                            } else {//USB的各种状态判断
                                MyLog.iPrint(printNum + "号打印机连接不上");
                                doSendMessage(Integer.parseInt(printNum), "0");
                                // Report first, then move. doSendMessage peeks this same head job
                                // to update its counters, so removing the job first would count
                                // the error against the next job.
                                queue.add(PrintQueue.getPrintQueues()[index].printQueue.remove());
                            }
                        } else {//票据打印
                            if (printerUtil.requestState(PrinterCommand.ESC)) {
                                boolean printError = false;
                                for (int i = 0; i < num; i++) {
                                    if (i == 0) {//只有第一次打印 才可以打开钱箱
                                        printError = printerUtil.sendReceiptWithResponse(printData, data1.isOpenDrawer, type, feedRowCount);
                                    } else {
                                        printError = printerUtil.sendReceiptWithResponse(printData, false, type, feedRowCount);
                                    }
                                    if (printError) {
                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (printError) {
                                    MyLog.iPrint(index + "#USB票据打印机打印完成时间：" + TimeUtils.getTimeMill());
                                    PrintQueue.getPrintQueues()[index].printQueue.remove();
                                } else {
                                    MyLog.iPrint(index + "#USB票据打印机打印出错时间：" + TimeUtils.getTimeMill());
                                    break;
                                }
                            } else {//USB的各种状态判断
                                MyLog.iPrint(printNum + "号打印机连接不上");
                                doSendMessage(Integer.parseInt(printNum), "0");
                                queue.add(PrintQueue.getPrintQueues()[index].printQueue.remove());
                            }
                        }
                    }
                } else if ("".equals(devices.get(Integer.parseInt(printNum) - 1).getIpaddr())) {
                    //内置
                    String type = devices.get(Integer.parseInt(printNum) - 1).getType();
                    if ("4".equals(type)) {
                        //内置打印机
                        int state = printer.prn_getStatus();
                        if (state == 0) {//正常
                            MyLog.iModule("");
                            // Items are batched while their fontSize repeats, because the service
                            // prints each block with one font. Example: sizes "0", "0", "1" give
                            // one block of the first two items at font 24, flushed when "1"
                            // arrives, then a final block at 48. Messages that are only whitespace
                            // are left out.
                            String lastPrintFont = "-1";
                            String printInfo = "";
                            for (int i = 0; i < printData.size(); i++) {
                                PrintDataItem dataItem = printData.get(i);
                                // Any fontSize other than "0" is passed to makePrintText as 2.
                                int fontSize = "0".equals(dataItem.fontSize) ? 1 : 2;
                                //解决字体大小都走最后一行的问题
                                int alignment;
                                // A one-character location is parsed as a number. A longer one
                                // contributes the numeric value of its last character instead.
                                if (dataItem.location.length() == 1) {
                                    alignment = Integer.parseInt(dataItem.location);
                                } else {
                                    char[] loc = dataItem.location.toCharArray();
                                    alignment = loc[loc.length - 1];//本身为0x31 但是这里是数字类型  准确是49
                                }
                                // "-1" marks that no item has been seen yet, so the first item
                                // always joins the current block.
                                if ("-1".equals(lastPrintFont) || lastPrintFont.equals(dataItem.fontSize)) {//统一字体
                                    if (!TextUtils.isEmpty(dataItem.printMsg.replace("\n", "").trim())) {
                                        printInfo += PrintUtils.makePrintText(dataItem.printMsg, alignment, fontSize);
                                    }
                                } else {
                                    //做切换打印了
                                    try {
                                        // The font for the flushed block follows the previous
                                        // item's size, not the current one's, because the block
                                        // was built from earlier items.
                                        if ("0".equals(lastPrintFont)) {
                                            mFontStylePanel.setFontSize(24);
                                        } else {
                                            mFontStylePanel.setFontSize(48);
                                        }
                                        doPrintWork(printInfo);
                                        printInfo = "";
                                    } catch (Exception e) {
                                        // A failure to start the print service shows its message
                                        // and returns with the job still queued and isPrinting
                                        // still set, so the run loop calls this method again.
                                        MyToast.makeText(e.getMessage());
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(dataItem.printMsg.replace("\n", "").trim())) {
                                        printInfo = PrintUtils.makePrintText(dataItem.printMsg, alignment, fontSize);
                                    }
                                }
                                lastPrintFont = dataItem.fontSize;
                            }
                            //末尾添加固定3行 优化切纸
                            if ("0".equals(lastPrintFont)) {
                                mFontStylePanel.setFontSize(24);
                            } else {
                                mFontStylePanel.setFontSize(48);
                            }
                            // A positive feedRowCount sets how many newlines end the last block.
                            // Zero or a negative value falls back to three.
                            if (feedRowCount > 0) {//自定义走纸行数
                                StringBuilder temp = new StringBuilder(printInfo);
                                for (int j = 0; j < feedRowCount; j++) {
                                    temp.append("\n");
                                }
                                printInfo = temp.toString();
                            } else {
                                printInfo += "\n\n\n";//三行
                            }
                            try {
                                doPrintWork(printInfo);
                            } catch (Exception e) {
                                MyToast.makeText(e.getMessage());
                                return;
                            }
                            MyLog.iModule("");
                            // The job is removed once the last block has been handed to the
                            // service.
                            PrintQueue.getPrintQueues()[index].printQueue.remove();
                        } else  //打印机状态异常
                        {
                            MyLog.iModule("" + state);
                            cookPrintRunnable[index].setRet(state, 4);
                            return;
                        }
                    }//内置
                    else if ("6".equals(type)) {
                        //串口
                        for (int i = 0; i < printData.size(); i++) {
                            PrintDataItem dataItem = printData.get(i);
                            try {
                                int alignment;
                                if (dataItem.location.length() == 1) {
                                    alignment = Integer.parseInt(dataItem.location);
                                } else {
                                    char[] loc = dataItem.location.toCharArray();
                                    alignment = loc[loc.length - 1];//本身为0x31 但是这里是数字类型  准确是49
                                }
                                AidlSerialPort.getInstance().printText(dataItem.printMsg, Integer.parseInt(dataItem.fontSize), alignment);
                            } catch (Exception e) {
                                AidlSerialPort.getInstance().printText(dataItem.printMsg, Integer.parseInt(dataItem.fontSize), 0);
                            }
                        }
                        // A positive feedRowCount feeds through AidlUtil. Otherwise three lines
                        // are fed, and only for paper type 1.
                        if (feedRowCount > 0) {
                            AidlUtil.getInstance().printLine(feedRowCount);
                        } else {
                            if (paperType) {
                                AidlSerialPort.getInstance().print3Line();//末尾走纸3次
                            }
                        }
                        PrintQueue.getPrintQueues()[index].printQueue.remove();
                    } else if ("10".equals(type)) {
                        //USD
                        int state = USDKPrinter.getInstance().getState();
                        // Only state 0 prints. State 247 returns without changing ret, so run
                        // calls this method again at once. Other states are stored with printer
                        // type 10 and broadcast, as on the built-in path.
                        if (state == 0) {
                            //初始状态
                            MyLog.iModule("");
                            String lastFontSize = "-1";
                            for (int i = 0; i < printData.size(); i++) {
                                PrintDataItem dataItem = printData.get(i);
                                // Sizes map "0" to 1, "1" or "2" to 2, and anything else to 3. A
                                // size equal to the previous item's becomes 0. Example: "1", "1",
                                // "0" are sent as 2, 0, 1.
                                int fontSize = 3;
                                if ("0".equals(dataItem.fontSize)) {
                                    fontSize = 1;
                                } else if ("1".equals(dataItem.fontSize) || "2".equals(dataItem.fontSize)) {
                                    fontSize = 2;
                                }else{
                                    fontSize = 3;
                                }
                                if (!"-1".equals(lastFontSize) && lastFontSize.equals(dataItem.fontSize)) {
                                    fontSize = 0;
                                }
                                try {
                                    int alignment;
                                    if (dataItem.location.length() == 1) {
                                        alignment = Integer.parseInt(dataItem.location);
                                    } else {
                                        char[] loc = dataItem.location.toCharArray();
                                        alignment = loc[loc.length - 1];//本身为0x31 但是这里是数字类型  准确是49
                                    }
                                    USDKPrinter.getInstance().addText(dataItem.printMsg, fontSize, alignment);
                                } catch (Exception e) {
                                    USDKPrinter.getInstance().addText(dataItem.printMsg, fontSize, 0);
                                }
                                lastFontSize = dataItem.fontSize;
                            }
                            if (feedRowCount > 0) {
                                USDKPrinter.getInstance().feedLine(feedRowCount);
                            }
                            // The job leaves the queue before the asynchronous print starts, so
                            // the drain moves on. onError adds the job to the retry list and shows
                            // the message.
                            PrintData printingData = PrintQueue.getPrintQueues()[index].printQueue.remove();
                            USDKPrinter.getInstance().startPrint(new USDKPrinter.OnPrintStubListener() {
                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    queue.add(printingData);
                                    MyToast.makeText(errorMsg);
                                }
                            });
                        } else if (state == 247) {
                            return;
                        } else {
                            MyLog.iModule("" + state);
                            cookPrintRunnable[index].setRet(state, 10);
                            return;
                        }
                    } else {
                        // Other local types print the whole job num times through AidlUtil. Each
                        // fontSize is scaled by 36, the invoice QR block is added when qrcodeUrl
                        // is set, feeding follows the same rule as the serial path, and each copy
                        // ends with a 500 ms pause.
                        for (int i = 0; i < num; i++) {
                            for (int j = 0; j < printData.size(); j++) {
                                PrintDataItem dataItem = printData.get(j);
                                try {
                                    int alignment;
                                    if (dataItem.location.length() == 1) {
                                        alignment = Integer.parseInt(dataItem.location);
                                    } else {
                                        char[] loc = dataItem.location.toCharArray();
                                        alignment = loc[loc.length - 1];//本身为0x31 但是这里是数字类型  准确是49
                                    }
                                    AidlUtil.getInstance().printText(dataItem.printMsg, 36 * Float.parseFloat(dataItem.fontSize), alignment);
                                } catch (Exception e) {
                                    AidlUtil.getInstance().printText(dataItem.printMsg, 36 * Float.parseFloat(dataItem.fontSize), 0);
                                }

                            }
                            if (!TextUtils.isEmpty(data1.qrcodeUrl)) {
                                AidlUtil.getInstance().printLine(1);
                                AidlUtil.getInstance().printQr(data1.qrcodeUrl, 5, 48);
                                AidlUtil.getInstance().printText("如需要发票，请扫二维码", 0, 1);
                            }
                            if (feedRowCount > 0) {
                                AidlUtil.getInstance().printLine(feedRowCount);
                            } else {
                                if (paperType) {
                                    AidlUtil.getInstance().print3Line();//末尾走纸3次
                                }
                            }
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        PrintQueue.getPrintQueues()[index].printQueue.remove();
                    }
                } else {
                    //WIFI类型
                    if (checkPrinter(printNum)) {
                        // statusCode starts at -1, so with a copy count of zero the loop never
                        // runs, and the job is reported and moved to the retry list as a failure.
                        int statusCode = -1;
                        // Each device drains on its own thread, so locking the singleton lets only
                        // one network print sequence run at a time across all printers.
                        synchronized (this) {
                            // Only the last copy passes lastPrint as true, so QueuePrint removes
                            // the job once, after every earlier copy returned 0. The first nonzero
                            // code stops any further copies.
                            for (int i = 0; i < num; i++) {
                                //循环打印的次数处理
                                if (i == num - 1) {
                                    statusCode = QueuePrint(data1, true, index, feedRowCount);
                                } else {
                                    statusCode = QueuePrint(data1, false, index, feedRowCount);
                                }
                                if (statusCode != 0) {//有一次不通过就break
                                    break;
                                }
                                }
                            //返回的状态码
                            if (statusCode != 0) {
                                MyLog.iPrint(statusCode + "");
                                doSendMessage(Integer.parseInt(printNum), statusCode + "");
                                queue.add(PrintQueue.getPrintQueues()[index].printQueue.remove());
                            }
                        }
                    } else {
                        // A printer that does not answer the ping is reported with status "0", and
                        // its job moves to the retry list without any connection attempt.
                        MyLog.iPrint(printNum + "号打印机连接不上");
                        doSendMessage(Integer.parseInt(printNum), "0");
                        queue.add(PrintQueue.getPrintQueues()[index].printQueue.remove());
                    }
                }
            } catch (Exception e) {
                // An exception in any branch is only logged, and the while loop goes on with
                // whatever job is now at the head.
                e.printStackTrace();
            }

        }
        // When the loop emptied the queue, this puts the failed jobs back. A later cookPrint call
        // is needed to start them.
        if (!queue.isEmpty()) {
            MyLog.iPrint("没有打印出来的打印内容有" + queue.size() + "");
            PrintQueue.getPrintQueues()[index].printQueue = queue;
        }
        // clear drops any pending post of this device's runnable before the busy flag is released,
        // and the run loop ends once this method returns.
        clear(index);
        isPrinting[index] = false;
    }

    /**
     * Hands a text block and the current font info to PrintBillService as a started service. Each
     * call is a separate start, so the order of setFontSize and this call decides each block's
     * font.
     */
    void doPrintWork(String text) {
        Intent intent = new Intent(MyApplication.getInstants(), PrintBillService.class);
        intent.putExtra("", text);
        intent.putExtra("font-info", mFontStylePanel.getFontInfo());
        MyApplication.getInstants().startService(intent);
    }

    /**
     * Prints one copy of a job on a network printer over a socket. It returns 0 when printing went
     * through, a code from PrintUtils when the printer reported a fault, or -1 on an exception or
     * a label that never finished. The job is removed from queue index only when lastPrint is true
     * and the method reaches its normal end.
     */
    private int QueuePrint(PrintData data, boolean lastPrint, int index, int feedRowCount) {
        int statusCode = 0;
        int printNum = Integer.parseInt(data.printNum);
        Printer tmp = null;
        //标签机
        if (!data.isLabel) {
            try {
                MyLog.iPrint("");
                //找到打印机IP和打印数据端口
                String info = devices.get(printNum - 1).getIpaddr();
                String port = devices.get(printNum - 1).getDataport();
                //连接打印机
                tmp = new Printer(info, port);
                //初始化打印机
                String type = devices.get(printNum - 1).getType();//打印机类型
                // The printer is first initialized with false. Only when the handshake gives back
                // no status bytes is it initialized again with true and its two flags cleared.
                tmp.initPos(type, false);
                //开启监听绑定端口
                tmp.listenStatus(true);//true查询状态
                //等待一定间隔，接收握手
                waitReturnStatus(tmp);
                //判断打印机构造状态及51状态
                byte[] status = tmp.get4Bytes(tmp.statusListening());//4个字节
                // An empty status leads to the second initialization. That case and one fixed
                // four-byte pattern skip status parsing; every other status goes to
                // ProcessPrinterStatus, and a nonzero result closes the socket and is returned.
                if (Arrays.equals(status, new byte[]{})) {
                    //打印机初始化
                    tmp.initPos(type, true);
                    tmp.CleanDisableFlag();
                    tmp.CleanNotFinishFlag();
                }
                //这两种状态不做解析，直接打印
                if (!Arrays.equals(status, new byte[]{}) && !Arrays.equals(status, new byte[]{0x14, 0x00, 0x00, 0x0f})) {
                    //数据解析成功，根据打印机信息进行解析并弹出解析结果
                    statusCode = PrintUtils.ProcessPrinterStatus(status, printNum, type, tmp);
                    if (statusCode != 0) {//出错直接退出
                        closeSocketAndListener(tmp);
                        return statusCode;
                    }
                }

                MyLog.iPrint("开始打印的时间为" + TimeUtils.getTimeMill());//时间有些费时
                //是否为纸尺寸换判断
                List<PrintDataItem> printData = null;
                // Same paper-type choice as in QueuePrintTread, made again here because this
                // method reads the job directly.
                if (devices.get(printNum - 1).getPapertype() == 1) {
                    if (data.printData58.size() > 0) {
                        printData = data.printData58;
                    } else {
                        printData = data.printData;
                    }
                } else {
                    if (data.printData.size() > 0) {
                        printData = data.printData;
                    } else {
                        printData = data.printData58;
                    }
                }
                //开始打印
                for (int i = 0; i < printData.size(); i++) {
                    PrintDataItem item = printData.get(i);
                    tmp.setSize(Integer.parseInt(item.fontSize), Integer.parseInt(item.fontSize));
                    if (!TextUtils.isEmpty(item.location)) {
                        if (item.location.length() > 1) {
                            tmp.printText(item.location);
                        } else {
                            tmp.printText(PrintUtils.getAlignCmd(Integer.parseInt(item.location)));
                        }
                    } else {
                        tmp.printText(PrintUtils.getAlignCmd(1));
                    }
                    tmp.printText(item.printMsg);
                    tmp.printAndFeedLine(0);
                }
                if (!TextUtils.isEmpty(data.qrcodeUrl)) {
                    //打印二维码
                    tmp.printText(PrintUtils.getAlignCmd(1));
                    tmp.printAndFeedLine(1);
                    tmp.qrCode(data.qrcodeUrl);
                    tmp.printAndFeedLine(1);
                    tmp.printText("如需要发票，请扫二维码");
                    tmp.printAndFeedLine(1);
                }
                // Feed and cut are sent only when there was content, so an empty job leaves the
                // paper where it was. A positive feedRowCount adds lines before the cut.
                if (printData.size() > 0) {
                    //过滤空内容
                    if (feedRowCount > 0) {//自定义走纸行数
                        tmp.printAndFeedLine(feedRowCount);
                    }
                    //发送走纸切纸
                    tmp.feedAndCut();
                }
                // Types "1" and "2" get a beep, or a beep and flash, after the job. Only type "3"
                // waits for a completion status.
                if ("1".equals(type)) {
                    tmp.Beep();
                }
                if ("2".equals(type)) {
                    tmp.BeepAndFlash();
                }
                MyLog.iPrint("打印内容结束的时间为" + TimeUtils.getTimeMill() + "");
                //判断是否打印完成
                if ("3".equals(type)) {
                    // For type 3, up to 24 status reads taken 100 ms apart decide the result. A
                    // nonzero code from the final chunk closes the socket and returns early, so
                    // the job is not removed.
                    List<byte[]> statusList = getStatusList(tmp);
                    int statusListSize = statusList.size();
                    for (int i = 0; i < statusListSize; i++) {
                        if ((Arrays.equals(statusList.get(i), new byte[]{}) || Arrays.equals(status, new byte[]{})) && (i + 3 <= statusList.size() && Arrays.equals(statusList.get(i + 1), new byte[]{}) && Arrays.equals(statusList.get(i + 2), new byte[]{}))) {
                            MyLog.iPrint(printNum + "打印机打印成功时间为" + TimeUtils.getTimeMill());
                            break;
                        } else if (Arrays.equals(statusList.get(i), new byte[]{}) || Arrays.equals(statusList.get(i), new byte[]{})) {
                            if (((statusList.get(statusListSize - 1)[2] >> 5) & 1) == 0) {
                                MyLog.iPrint("最后第三字节的第5位正常，算作成功");
                            }
                            break;
                        } else if (Arrays.equals(status, new byte[]{}) || Arrays.equals(statusList.get(i), new byte[]{})) {
                            continue;
                        } else {
                            //判断打印机状态
                            statusCode = PrintUtils.ProcessPrinterStatus(statusList.get(i), printNum, type, tmp);
                            if (statusCode == 0) {
                                break;
                            }
                            //最后一个状态仍出错，不删除当前数据
                            if (i >= statusListSize - 1) {
                                closeSocketAndListener(tmp);
                                return statusCode;
                            }
                        }
                    }
                }
                // The socket and listener are closed on every return path of this branch,
                // including the exception handler.
                closeSocketAndListener(tmp);
                if (lastPrint) {
                    PrintQueue.getPrintQueues()[index].printQueue.remove();
                }
                return statusCode;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    closeSocketAndListener(tmp);
                    return -1;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return statusCode;
                }
            }
        } else//标签机打印
        {
            MyLog.iPrint("");
            try {
                //连接打印机
                int printNo = printNum - 1;
                // Label printers use the same IP and data port fields, and the job's printNum
                // picks the device.
                tmp = new Printer(devices.get(printNo).getIpaddr(), devices.get(printNo).getDataport());
                //置成第一份，目的进入查询状态！第一次默认查询就绪状态！
                tmp.mListenStatus = new byte[]{(byte) 0x81};
                //初始化打印机
                tmp.initLabelPrinter(true);
                //等待握手
                waitLabelPrinterStatus(tmp);
                //判断状态
                byte[] labelState = tmp.statusListening(new byte[]{(byte) 0x81});
                // A last status byte of 0 counts as ready, as in waitFinishStatus. Any other last
                // byte goes to ProcessLabelPrinterStatus, and a nonzero code ends this copy.
                if (labelState[labelState.length - 1] != 0) {
                    //判断打印机构造状态及第一字节
                    statusCode = PrintUtils.ProcessLabelPrinterStatus(labelState, printNum, tmp);
                    if (statusCode != 0) {
                        closeSocketAndListener(tmp);
                        return statusCode;//直接退出
                    }
                }
                //判断完成就绪，发送打印数据
                PrinterUtil.getInstance().setLabel(label);
                // Label data is always built from printData58, whatever the device's paper type,
                // and the drawer flag is passed along.
                tmp.printText(PrinterUtil.getInstance().getLabelData(data.printData58, data.isOpenDrawer));
                //判断打印完成，并删除当前数据
                if (waitFinishStatus(tmp)) {
                    //删除当前数据
                    closeSocketAndListener(tmp);
                    // Removal waits until waitFinishStatus sees the finished byte. A timeout
                    // returns -1, so the caller reports the job and moves it to the retry list.
                    if (lastPrint) {
                        MyLog.iModule("Remove");
                        PrintQueue.getPrintQueues()[index].printQueue.remove();
                    }
                } else {
                    closeSocketAndListener(tmp);
                    return -1;
                }
                return statusCode;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    closeSocketAndListener(tmp);
                    return -1;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return statusCode;
                }
            }
        }
    }

    //标签机查询打印完成
    private boolean waitFinishStatus(Printer printer) throws IOException, InterruptedException {
        // Polls up to 10 times, 500 ms apart, so it gives up after about 5 seconds. Reads are
        // appended to a growing buffer seeded with one byte, and the print counts as finished once
        // the buffer is longer than three bytes and ends in 0.
        byte[] tempByte = new byte[]{(byte) 0x81};
        for (int i = 0; i < 10; i++) {
            if (!Arrays.equals(printer.mListenStatus, new byte[]{})) {
                byte[] list = printer.statusListening(new byte[]{(byte) 0x81});
                int listLength = list.length;
                if (Arrays.equals(tempByte, new byte[]{})) {
                    tempByte = new byte[listLength];
                    System.arraycopy(list, 0, tempByte, 0, listLength);
                } else {
                    byte[] btn = new byte[tempByte.length + listLength];
                    System.arraycopy(tempByte, 0, btn, 0, tempByte.length);
                    System.arraycopy(list, 0, btn, tempByte.length, listLength);
                    tempByte = btn;
                }
            }
            int byteLength = tempByte.length;
            if (byteLength > 3) {
                if (tempByte[tempByte.length - 1] == 0) {//标签打印机最后一个字节为0
                    MyLog.iModule("Finish!");
                    return true;
                }
                // A new status query goes out only after the buffer holds more than three bytes.
                // Earlier passes just wait for the listener.
                printer.getLabelPrinterStatus();//每次查询标签机状态
            }
            Thread.sleep(500);
        }
        return false;
    }


    /**
     * 返回集合 优化打印机断网数据丢失问题
     */
    private List<byte[]> getStatusList(Printer tmp) throws IOException, InterruptedException {
        // Reads every 100 ms for 24 rounds, about 2.4 seconds, whenever the listener holds data.
        // Each read appends four bytes to a buffer that starts with one byte.
        byte[] tempByte = new byte[]{(byte) 0x00};
        for (int i = 0; i < 24; i++) {
            if (!Arrays.equals(tmp.mListenStatus, new byte[]{})) {
                byte[] list = tmp.get4Bytes(tmp.statusListening());
                if (Arrays.equals(tempByte, new byte[]{})) {
                    tempByte = new byte[4];
                    System.arraycopy(list, 0, tempByte, 0, 4);
                } else {
                    byte[] btn = new byte[tempByte.length + 4];
                    System.arraycopy(tempByte, 0, btn, 0, tempByte.length);
                    System.arraycopy(list, 0, btn, tempByte.length, 4);
                    tempByte = btn;
                }
            }
            Thread.sleep(100);
        }
        //按4个字节一组拆分
        int tempByteLength = tempByte.length;
        List<byte[]> clist = new ArrayList<>();
        // The buffer is cut into consecutive four-byte arrays, and a shorter tail is dropped. A
        // buffer of four bytes or fewer is returned whole as the only entry.
        if (tempByteLength > 4) {
            byte[] temp = new byte[4];
            int index = 0;
            for (int i = 0; i < tempByteLength; i++) {
                temp[index] = tempByte[i];
                index++;
                if (index == 4) {
                    clist.add(temp);
                    temp = new byte[4];
                    index = 0;
                }
            }
        } else {
            clist.add(tempByte);
        }
        return clist;
    }

    /**
     * 等待打印机反馈状态
     */
    private void waitReturnStatus(Printer tmp) throws InterruptedException {
        // Waits at most 20 × 200 ms, about 4 seconds, for the listener to hold any bytes, and
        // returns silently either way. The caller then reads whatever arrived.
        for (int j = 0; j < 20; j++) {
            if (!Arrays.equals(tmp.mListenStatus, new byte[]{})) {
                break;//在一定间隔时间后，查看监听存储结果
            }
            Thread.sleep(200);
        }
    }

    /**
     * 等待标签机反馈状态
     */
    private void waitLabelPrinterStatus(Printer tmp) throws InterruptedException {
        // Same 4-second wait as waitReturnStatus, used for label printers.
        for (int j = 0; j < 20; j++) {
            //一定间隔时间后，查看监听存储结果
            if (!Arrays.equals(tmp.mListenStatus, new byte[]{})) {
                break;
            }
            Thread.sleep(200);
        }
    }

    /**
     * 关闭tmp打印机的IO与Socket
     */
    private void closeSocketAndListener(Printer tmp) throws IOException {
        // Accepts null because the exception handlers in QueuePrint call it even when the Printer
        // constructor failed.
        if (tmp != null) {
            tmp.closeIOAndSocket();//关闭IO对象和Socket对象
            tmp.listenStatus(false);//关闭端口
            MyLog.iPrint("");
        }
    }

    /**
     * printNum is 1-based and selects the queue whose head is the failing job. A notice goes to
     * the server when the head has no earlier repeat or the status changed. Example: a job whose
     * errStatus is "3" fails with "0": it sends and stores "0" with errTimes 0. A second "0" sends
     * again and raises errTimes to 1, and a third "0" sends nothing.
     */
    void doSendMessage(int printNum, String msg) {
        if (!PrintQueue.getPrintQueues()[printNum - 1].printQueue.isEmpty()) {
            PrintData data = PrintQueue.getPrintQueues()[printNum - 1].printQueue.peek();
            Log.e("PrintManager", data.printNum + "" + data.errTimes + "");
            Log.e("PrintManager", data.printNum + "" + data.errStatus + "" + msg);
            if (data.errTimes < 1 || !data.errStatus.equals(msg)) {
                NetManager.getNetService()
                        .printerGZH(printNum + "", UserCenter.getUid(), msg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {

                            @Override
                            protected void onSuccess(BaseResponseEntity baseResponseEntity) {
                                //空
                            }

                            @Override
                            protected void onFail(String code, String msg, Object extra) {
                                //空
                            }
                        });
            }
            // The counters live on the PrintData itself, so they follow the job across drains for
            // as long as it stays queued.
            if (data.errStatus.equals(msg)) {
                ++data.errTimes;
            } else {
                data.errStatus = msg;
                data.errTimes = 0;
            }
        }
    }

    /**
     * 打印机ping通并发送数据
     *
     * @param num 打印机编号
     * @return ping通返回true，其他为false
     */
    private boolean checkPrinter(String num) {
        // Reachability is a ping to the configured IP. Any exception, such as a non-numeric
        // printer number, is uploaded and treated as unreachable.
        try {
            String ipAddr = devices.get(Integer.parseInt(num) - 1).getIpaddr();
            //ping打印机获取是否打开
            boolean isCon = NetUtils.pingIpAddress(ipAddr);
            Log.e("PrintManager", "checkPrintBeforePrinting" + isCon + "" + ipAddr);
            return isCon;
        } catch (Exception e) {
            ExceptionHelper.uploadError(e);
        }
        return false;
    }

    /**
     * Runnable for one device id. A ret of 0 means print; a nonzero ret is a printer status to
     * broadcast, and prtType records which local path set it (4 or 10).
     */
    private class CookPrintRunnable implements Runnable {
        int id;

        public void setId(int id) {
            this.id = id;
        }


        int ret = 0;
        int prtType = 0;

        public void setRet(int ret, int prtType) {
            this.ret = ret;
            this.prtType = prtType;
        }

        @Override
        public void run() {
            // Loops while the device is busy. With ret 0 it drains the queue, which normally
            // clears isPrinting and ends the loop. With a nonzero ret it broadcasts the status and
            // sleeps 5 seconds, waiting for checkDelayed to put a fresh state into ret.
            while (isPrinting[id]) {
                try {
                    if (ret == 0) {
                        QueuePrintTread(id);
                    } else {
                        MyLog.iPrint("CookPrintRunnable->" + ret);
                        Intent intent = new Intent(ACTION_PRINTER_MESSAGE);
                        intent.putExtra("", ret);
                        intent.putExtra("printer_id", id);
                        intent.putExtra("printer_type", prtType);
                        MyApplication.getInstants().sendBroadcast(intent);
                        //延时5s打印一次
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // An exception during a pass notifies the last registered listener and uploads
                    // the error. The loop then runs again as long as isPrinting is still set.
                    if (mCookPrintListener != null) {
                        mCookPrintListener.onCookFailed(StringUtil.getString(R.string.print_error));
                    }
                    ExceptionHelper.uploadError(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes posts of the device's current runnable that have not started yet; a pass already
     * running is not affected. Exceptions are logged and uploaded instead of being thrown.
     */
    public void clear(int i) {
        try {
            cookPrintHandler[i].removeCallbacks(cookPrintRunnable[i]);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHelper.uploadError(e);
        }
    }

    /**
     * 内置 和本地USB打印机  延时检查广播队列
     */
    public void checkDelayed(int id, int type) {
        // Rechecks the printer 4 seconds later on the main thread and writes the live state into
        // the device's runnable. Type 4 reads the PrinterManager field, type 10 reads USDKPrinter,
        // and other types change nothing. Once the state reads 0, the run loop starts printing
        // again.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 4) {
                    int state = printer.prn_getStatus();
                    cookPrintRunnable[id].setRet(state, type);
                } else if (type == 10) {
                    try {
                        int state = USDKPrinter.getInstance().getState();
                        cookPrintRunnable[id].setRet(state, type);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000 * 4);
    }

    /**
     * Receives the status broadcasts from CookPrintRunnable and schedules one checkDelayed for
     * each nonzero status.
     */
    private BroadcastReceiver mPrtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status extra reads as 0 and is ignored. A missing printer_id falls back to
            // device 0.
            int msg = intent.getIntExtra("", 0);
            int id = intent.getIntExtra("printer_id", 0);
            int type = intent.getIntExtra("printer_type", 0);
            if (msg != 0) {
                checkDelayed(id, type);
            }
        }
    };
}
