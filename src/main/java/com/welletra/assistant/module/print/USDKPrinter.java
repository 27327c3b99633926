/*
 * Keeps one shared wrapper around a device service's printer interface, reached through
 * getInstance. connectPrinterService saves the application context and binds the service, and the
 * connection callback stores the service proxy. getPrinter registers with that service on first
 * use, fetches and caches the printer, and sets its format. Every print method goes through
 * getPrinter, so callers queue text, images, codes, feeds and cuts, then call startPrint, which
 * reports the result through OnPrintStubListener. Numeric error codes turn into string-resource
 * messages: getErrorMessage handles device codes and falls back to getBaseError.
 */
package com.welletra.assistant.module.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.usdk.apiservice.aidl.UDeviceService;
import com.usdk.apiservice.aidl.printer.OnPrintListener;
import com.usdk.apiservice.aidl.printer.UPrinter;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;

public class USDKPrinter {
    private static String ENCODING = StringUtil.getString(R.string.encoding);
    /**
     * Application context saved by connectPrinterService; readAssetsFile opens assets through it,
     * so connectPrinterService has to run before addImage.
     */
    private Context context;

    /**
     * Cached printer proxy. Null means the next getPrinter call registers again and fetches a
     * fresh proxy, which is why the disconnect callback clears it.
     */
    private UPrinter printer;
    /**
     * Assigned only in onServiceConnected; getPrinter dereferences it, so it has to be bound
     * before the first print call.
     */
    private UDeviceService deviceService;
    /**
     * Created eagerly when the class loads, so every caller shares one context, service and
     * printer.
     */
    private static USDKPrinter instance = new USDKPrinter();

    private USDKPrinter() {
    }

    public static USDKPrinter getInstance() {
        return instance;
    }

    private ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printer = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in a proxy, so later calls go to the service
            // process.
            deviceService = UDeviceService.Stub.asInterface(service);
        }
    };

    /**
     * Binding is asynchronous: this returns before onServiceConnected runs, so deviceService stays
     * null until the callback arrives. BIND_AUTO_CREATE creates the service if it is not already
     * running.
     */
    public void connectPrinterService(Context context) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent("com.usdk.apiservice");
        intent.setPackage("com.usdk.apiservice");
        context.getApplicationContext().startService(intent);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    // 获取 printer
    public UPrinter getPrinter() throws RemoteException {
        // Lazy setup runs only while printer is null; after that, each call returns the cached
        // proxy without talking to deviceService again.
        if (printer == null) {
            try {
                // A failed register is only logged; the code still goes on to request the printer.
                deviceService.register(null, new Binder());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            printer = UPrinter.Stub.asInterface(deviceService.getPrinter());
            try {
                // Called only after printer has been assigned, because setAutoNextLine uses the
                // field directly. A failure here is only logged and the proxy stays cached, so the
                // format is not tried again until the printer is cleared.
                setAutoNextLine();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return printer;
    }

    public void setAutoNextLine() throws RemoteException {
        // Uses the printer field rather than getPrinter, so calling this before the first
        // getPrinter call throws a NullPointerException.
        printer.setPrintFormat(2048, 18433);
    }

    public int getState() throws RemoteException {
        return getPrinter().getStatus();
    }

    /*
     * 打印文字
     * sizeType 为 1、2、3 时设置对应的字体缩放和大小
     */
    public void addText(String text, int sizeType, int alignment)
            throws RemoteException {
        // Values 1, 2 and 3 set both the ASCII and Hz scale and size; any other value makes no
        // size call, so the text keeps whatever settings were applied before. The newline merge is
        // a single left-to-right pass, so three newlines in a row become two, not one.
        if (sizeType == 1) {
            getPrinter().setAscScale(1);
            getPrinter().setAscSize(4);
            getPrinter().setHzScale(1);
            getPrinter().setHzSize(2);
        } else if (sizeType == 2) {
            getPrinter().setAscScale(5);
            getPrinter().setAscSize(3);
            getPrinter().setHzScale(5);
            getPrinter().setHzSize(1);
        } else if (sizeType == 3) {
            getPrinter().setAscScale(5);
            getPrinter().setAscSize(4);
            getPrinter().setHzScale(5);
            getPrinter().setHzSize(2);
        }
        //转义%，并合并连续空行
        getPrinter().addText(alignment, text.replace("%", "%%").replace("\n\n", "\n"));
    }

    public void addImage() throws RemoteException, IOException {
        // Reads the whole bundled barcode.bmp asset into memory and passes the bytes on unchanged.
        byte[] data = readAssetsFile("barcode.bmp");
        getPrinter().addImage(0, data);
    }

    /**
     * Sizes the buffer from available() and fills it with one read call; the finally block closes
     * the stream even when open succeeds but read throws.
     */
    protected byte[] readAssetsFile(String fileName) throws IOException {
        byte[] buffer = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return buffer;
    }

    /*
     * 打印二维码
     * */
    public void addQrCode(String num)
            throws RemoteException {
        // Only the content string varies; the other three arguments are the same for every call.
        getPrinter().addQrCode(1, 240, 3, num);
    }

    /*
     * 打印条形码
     * */
    public void addBarCode(String data)
            throws RemoteException {
        getPrinter().addBarCode(1, 2, 48, data);
    }

    // 走纸动作
    public void feedLine(int line)
            throws RemoteException {
        getPrinter().feedLine(line);
    }

    // 切纸
    public void autoCutPaper()
            throws RemoteException {
        getPrinter().autoCutPaper();
    }

    public void startPrint(final OnPrintStubListener printStubListener)
            throws RemoteException {
        // The caller's listener is wrapped in a binder stub because the service calls back across
        // processes. The callbacks therefore come on a binder thread, not the caller's thread.
        getPrinter().startPrint(new OnPrintListener.Stub() {
            @Override
            public void onFinish() throws RemoteException {
                printStubListener.onFinish();
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                // Goes through getBaseError, not getErrorMessage, so only codes 99, 100, 1001,
                // 1002 and 1003 get their own text; all others get the generic printer error.
                printStubListener.onError(getBaseError(errorCode));
            }
        });
    }

    /**
     * Package-private, so only classes in this package can pass a listener to startPrint.
     */
    interface OnPrintStubListener {
        void onError(String error);

        void onFinish();
    }

    /**
     * Unknown codes, including negative ones, fall to default, so a string is always returned.
     */
    public String getBaseError(int errorCode) {
        String errorStr;
        switch (errorCode) {
            case 99:
                errorStr = StringUtil.getString(R.string.service_error);
                break;
            case 100:
                errorStr = StringUtil.getString(R.string.request_print_fail);
                break;
            case 1001:
                errorStr = StringUtil.getString(R.string.print_error);
                break;
            case 1002:
                errorStr = StringUtil.getString(R.string.printer_abnormal_finish);
                break;
            case 1003:
                errorStr = StringUtil.getString(R.string.printer_offline);
                break;
            default:
                errorStr = StringUtil.getString(R.string.str_printer_error);
                break;
        }
        return errorStr;
    }

    /**
     * Device status codes are checked first and anything else goes to getBaseError. For example,
     * 240 gives the paper-exhausted text, 99 falls through to service_error, and 5 ends up at
     * str_printer_error.
     */
    public String getErrorMessage(int errorCode) {
        String errorStr;
        switch (errorCode) {
            case 224:
                errorStr = StringUtil.getString(R.string.printer_cover_has_been_opened);
                break;
            case 225:
                errorStr = StringUtil.getString(R.string.error_low_vol);
                break;
            case 226:
                errorStr = StringUtil.getString(R.string.printer_cuter_error);
                break;
            case 227:
                errorStr = StringUtil.getString(R.string.error_low_temp);
                break;
            case 229:
                errorStr = StringUtil.getString(R.string.error_comm_err);
                break;
            case 230:
                errorStr = StringUtil.getString(R.string.error_work_on);
                break;
            case 238:
                errorStr = StringUtil.getString(R.string.error_paper_jam);
                break;
            case 240:
                errorStr = StringUtil.getString(R.string.printer_paper_has_been_exhausted);
                break;
            case 242:
                errorStr = StringUtil.getString(R.string.error_hard_err);
                break;
            case 243:
                errorStr = StringUtil.getString(R.string.error_over_heat);
                break;
            case 244:
                errorStr = StringUtil.getString(R.string.printer_paper_nearly_end);
                break;
            case 245:
                errorStr = StringUtil.getString(R.string.error_buf_over_flow);
                break;
            case 246:
                errorStr = StringUtil.getString(R.string.printer_can_not_found_black_label);
                break;
            case 247:
                errorStr = StringUtil.getString(R.string.error_busy);
                break;
            case 248:
                errorStr = StringUtil.getString(R.string.error_bm_black);
                break;
            case 251:
                errorStr = StringUtil.getString(R.string.error_motor_err);
                break;
            case 252:
                errorStr = StringUtil.getString(R.string.error_pe_no_found);
                break;
            case 40961:
                errorStr = StringUtil.getString(R.string.error_not_init);
                break;
            case 40962:
                errorStr = StringUtil.getString(R.string.error_param);
                break;
            default:
                errorStr = getBaseError(errorCode);
                break;
        }
        return errorStr;
    }
}
