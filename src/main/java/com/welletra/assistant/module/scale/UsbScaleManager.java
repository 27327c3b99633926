/*
 * Reads one weight from a USB scale through USBPort and reports it through OnScaleListener. init
 * starts the handler thread and loads the saved Scale. It looks for an attached device matching
 * that Scale's vendor id, product id and device name, then falls back to matching the ids alone.
 * For a match whose first interface is vendor-specific, it connects and sets the baud rate when
 * permission is held, otherwise it asks for permission. init_scale then sends 0x05. scale() and
 * startScale post mScaleRunnable, which calls ReadThread with 300 ms pauses until a number is
 * reported. setContext must be called before init, because init gets the UsbManager from that
 * context.
 */
package com.welletra.assistant.module.scale;

import android.hardware.usb.UsbConstants;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.USBPort;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsbScaleManager {

    /**
     * The permission result is broadcast with this action, so a receiver must register for the
     * same string.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Volatile because the caller's thread and the handler thread both read and write it.
     */
    private volatile boolean isScaling = false;
    private OnScaleListener mScaleListener;
    private Handler scaleHandler;
    private String scaleInfo = "";

    private PendingIntent mPermissionIntent;
    private USBPort mUSBPort;
    private Context context;

    public UsbScaleManager() {

    }

    /**
     * A port given here is replaced whenever init connects a device.
     */
    public UsbScaleManager(USBPort usbPort) {
        mUSBPort = usbPort;
    }

    /**
     * Returns init_scale's result once a device connects. It returns false when no device matches,
     * when permission was only requested, or when anything throws, such as a null context or a
     * non-numeric cached baud rate.
     */
    public boolean init() {
        // Mutable, so that UsbManager can add the device and the grant to the result; the package
        // makes the mutable intent explicit, as Android 14 requires.
        mPermissionIntent = PendingIntent.getBroadcast(MyApplication.getInstants(), 0, new Intent(
                ACTION_USB_PERMISSION).setPackage(MyApplication.getInstants().getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        initThread();
        // Locking on the class keeps two init calls, even on different instances, from scanning
        // and connecting at once.
        synchronized (UsbScaleManager.class) {
            Scale scale = FileUtil.readScale(MyApplication.getInstants());


            try {
                UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                HashMap<String, UsbDevice> deviceList = manager.getDeviceList();

                Iterator<UsbDevice> iterator = deviceList.values().iterator();
                UsbDevice usbDevice;


                boolean haveUsbName = false;
                while (iterator.hasNext()) {
                    usbDevice = iterator.next();
                    // The first pass needs vendor id, product id and device name to match the
                    // saved Scale.
                    if (usbDevice.getVendorId() == Integer.parseInt(scale.getVendorId())
                            &&
                            usbDevice.getProductId() == Integer.parseInt(scale.getProductId()) &&
                            usbDevice.getDeviceName().equals(scale.getUsbName())) {

                        // Only interface 0 is checked for the vendor-specific class.
                        UsbInterface usbInterface = usbDevice.getInterface(0);
                        if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC) {
                            if (manager.hasPermission(usbDevice)) {
                                mUSBPort = new USBPort(manager);
                                mUSBPort.connect_device(usbDevice);
                                int baudrate = Integer.parseInt(CacheUtils.getStringData("scale_baudrate", "9600"));
                                mUSBPort.setConfiguration(usbDevice, baudrate);
                                return init_scale();
                            } else {
                                // The grant arrives later through mPermissionIntent; this call to
                                // init still returns false, so init must run again once permission
                                // is granted.
                                manager.requestPermission(usbDevice, mPermissionIntent);
                            }
                        }
                        // Set for every name match, including when the interface class differs or
                        // permission was only requested, and it skips the id-only fallback.
                        haveUsbName = true;

                    }
                }

                // The fallback drops the name check, so a device with a different path but the
                // saved ids can still be used. The first permitted match connects, and each
                // unpermitted match gets a permission request.
                if (!haveUsbName) {
                    for (UsbDevice usbDeve : deviceList.values()) {
                        if (usbDeve.getVendorId() == Integer.parseInt(scale.getVendorId())
                                &&
                                usbDeve.getProductId() == Integer.parseInt(scale.getProductId())) {
                            UsbInterface usbInterface = usbDeve.getInterface(0);
                            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC) {
                                if (!manager.hasPermission(usbDeve)) {
                                    manager.requestPermission(usbDeve, mPermissionIntent);
                                } else {
                                    mUSBPort = new USBPort(manager);
                                    mUSBPort.connect_device(usbDeve);
                                    int baudrate = Integer.parseInt(CacheUtils.getStringData("scale_baudrate", "9600"));
                                    mUSBPort.setConfiguration(usbDeve, baudrate);
                                    return init_scale();
                                }
                            }
                        }
                    }
                }


            } catch (Exception e) {
                // Every exception inside the scan is logged here and turned into a false result.
                Log.i("出错", e.toString());
                return false;
            }

            return false;
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public static UsbScaleManager getInstance() {
        return staticClassLazy.single;
    }

    private static class staticClassLazy {
        private static UsbScaleManager single = new UsbScaleManager();
    }

    /**
     * A new instance is built and initialised only when the holder's field is null; otherwise this
     * does nothing.
     */
    public void renewInstance() {
        if (staticClassLazy.single == null) {
            staticClassLazy.single = new UsbScaleManager();
            staticClassLazy.single.init();
        }
    }

    public boolean isConnected() {
        if (mUSBPort != null) {
            return mUSBPort.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Marking the port disconnected and dropping it makes ReadThread return at its null check.
     * removeCallbacks cancels only pending posts; a runnable already running exits once it sees
     * isScaling false.
     */
    public void stopScale() {
        Log.e("gary", "******stopScale");
        try {
            if (mUSBPort != null) {
                mUSBPort.SetUSBConnectionFlag(false);
                mUSBPort = null;
            }
            isScaling = false;
            if (this.scaleHandler != null) {
                scaleHandler.removeCallbacks(mScaleRunnable);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends one byte with an empty response buffer through sendRecv, passing its result back.
     * Without a port it returns false.
     */
    public boolean init_scale() {
        byte[] command = {0x05};
        byte[] rsp = new byte[0];
        if (mUSBPort != null) {
            return mUSBPort.sendRecv(command, rsp);
        } else {
            return false;
        }

    }

    private void initThread() {
        Log.i("green", "scale Thread");
        // The null check lets repeated init calls reuse one thread instead of starting another
        // each time.
        if (scaleHandler == null) {
            HandlerThread thread = new HandlerThread("scaleHandlerThread");
            thread.start();
            scaleHandler = new Handler(thread.getLooper());
        }
    }

    /**
     * Nothing here checks for a connected port. If init never ran, scaleHandler is null, the post
     * throws, and the catch reports onFailed.
     */
    public void startScale() {
        Log.e("gary", "******startScale");
        try {

            isScaling = true;
            scaleHandler.post(mScaleRunnable);

        } catch (Exception e) {
            e.printStackTrace();
            mScaleListener.onFailed(StringUtil.getString(R.string.scale_initialize_fail));
        }
    }

    public void reflashScale() {
        isScaling = true;
    }

    public void scale(OnScaleListener scaleListener) {
        mScaleListener = scaleListener;
        startScale();
    }

    /**
     * Each ReadThread call that ends without a number is followed by a 300 ms pause and another
     * call, for as long as isScaling holds.
     */
    Runnable mScaleRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("green", "scaleThread is OK!");
            while (isScaling) {
                try {
                    ReadThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Unlike the serial reader, any chunk of positive size is parsed, with no upper bound. For
     * example, "-0.35kg" gives "-0.35", and a chunk with no digits leaves scaleInfo empty.
     */
    private void ReadThread() {

        scaleInfo = "";
        while (isScaling) {

            byte[] buffer = new byte[512];
            // A null port means stopScale has run, so the call ends without reporting anything.
            if (mUSBPort == null) {
                return;
            }
            try {
                int size = mUSBPort.read(buffer);
                if (size > 0) {
                    String message = new String(buffer, 0, size);
                    String regex = "-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?";
                    Matcher matcher = Pattern.compile(regex).matcher(message);
                    if (matcher.find()) {
                        scaleInfo = matcher.group();
                    }
                    // The loop stops after the first non-empty chunk even when it held no number;
                    // the runnable retries after its pause.
                    break;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read ends weighing and reports onFailed each time, whether or not
                // stopScale has run.
                isScaling = false;
                mScaleListener.onFailed(StringUtil.getString(R.string.scale_initialize_fail));
                return;
            }
        }


        // scaleInfo is cleared at the start of each call, so a chunk without digits reports
        // nothing. Success clears isScaling, which also ends mScaleRunnable.
        if (!TextUtils.isEmpty(scaleInfo) && scaleInfo.length() > 0) {
            Log.e("num", "final scaleInfo:  " + scaleInfo);
            isScaling = false;
            mScaleListener.onSuccess(scaleInfo);

        }
        Log.e("num", "The ReadThread already being interrupt");
    }

    public interface OnScaleListener {

        void onSuccess(String scaleInfo);

        void onFailed(String msg);
    }
}
