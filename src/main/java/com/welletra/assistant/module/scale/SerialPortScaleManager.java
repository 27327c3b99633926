/*
 * Reads one weight from a serial-port scale and reports it through OnScaleListener. The lazily
 * created singleton's private constructor opens the port named in the cached settings, if that
 * name is listed under /dev, and starts a HandlerThread. scale() stores the listener and calls
 * startScale, which writes a single 0x05 byte and posts mScaleRunnable to that thread. The
 * runnable calls ReadThread for as long as isScaling stays true, and ReadThread reports the first
 * number found in a short chunk. stopScale releases the port; renew also quits the looper and
 * swaps in a freshly opened singleton.
 */
package com.welletra.assistant.module.scale;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.welletra.api.SerialPort;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerialPortScaleManager {


    private SerialPort scaleSerialPort;
    private OutputStream scaleOs;
    private InputStream scaleIs;
    /**
     * Volatile because the caller's thread sets and clears it while loops on the handler thread
     * poll it.
     */
    private volatile boolean isScaling = false;
    private boolean isOpen = false;
    private OnScaleListener mScaleListener;
    private Handler scaleHandler;
    /**
     * Holds the last number parsed from the port; ReadThread empties it on every call.
     */
    private String scaleInfo = "";

    public static SerialPortScaleManager getInstance() {
        return staticClassLazy.single;
    }

    /**
     * This public constructor opens no port and starts no thread; only the private constructor
     * used by the holder does both.
     */
    public SerialPortScaleManager(Context context) {

    }

    /**
     * The order matters: stopScale closes the port and ends the read loops, quit stops the old
     * looper, and only then is a new instance built, which reopens the port. Callers must call
     * getInstance again to reach the new instance.
     */
    public void renew() {
        stopScale();
        scaleHandler.getLooper().quit();
        staticClassLazy.single = new SerialPortScaleManager();
    }

    private static class staticClassLazy {
        /**
         * The holder class initialises on the first getInstance call, so the port is opened then,
         * not when the manager class loads.
         */
        private static SerialPortScaleManager single = new SerialPortScaleManager();
    }

    private SerialPortScaleManager() {
        openSerialPort();
        initThread();
    }

    //获取串口名
    public String[] getSerial_Ports_name() {
        // Keeps /dev entries whose names contain "tty", except the bare "tty" entry, and returns
        // them without the /dev/ prefix. For example, ttyS1 is kept and tty is dropped. When
        // listFiles returns null, the result is an empty array.
        MyLog.iModule("getSerialPortName");
        List<String> runOnSerialPortNames = new ArrayList<>();
        File dev = new File("/dev/");
        File[] fs = dev.listFiles();
        if (fs != null) {
            for (File onFile : fs) {
                if (onFile.getName().contains("tty")) {
                    if (!onFile.getName().equals("tty")) {
                        runOnSerialPortNames.add(onFile.getName());
                        MyLog.iModule("serialPort->" + onFile.getName());
                    }
                }
            }
        }
        String[] runOnSerialPortName = runOnSerialPortNames.toArray(new String[runOnSerialPortNames.size()]);
        return runOnSerialPortName;
    }

    public boolean isOpen() {
        return isOpen;

    }

    private void openSerialPort() {
        // The baud rate is cached as a string; a non-numeric value makes parseInt throw, and
        // nothing here catches it.
        String mDevicePort = CacheUtils.getStringData("scale_port_name", "");
        int baudRate = Integer.parseInt(CacheUtils.getStringData("scale_baudrate", "9600"));
        MyLog.iModule("port->" + mDevicePort);
        MyLog.iModule("baudrate->" + baudRate);

        String[] serialPort = getSerial_Ports_name();
        boolean isHaveSerialPort = false;
        // If the cached name is missing from the listing, the method returns with isOpen false and
        // null streams, and startScale then returns without writing.
        for (int i = 0; i < serialPort.length; i++) {
            if (serialPort[i].equals(mDevicePort)) {
                isHaveSerialPort = true;
            }
        }

        if (!isHaveSerialPort) {
            return;
        }

        try {
            // Any failure while opening the port or getting its streams is only logged, leaving
            // isOpen false.
            scaleSerialPort = new SerialPort(new File(

                    "/dev/" + mDevicePort), baudRate, 0);
            scaleOs = scaleSerialPort.getOutputStream();
            scaleIs = scaleSerialPort.getInputStream();
            isOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initThread() {
        Log.i("green", "scale Thread");
        // The HandlerThread's looper runs posted runnables one at a time, off the caller's thread.
        HandlerThread thread = new HandlerThread("scaleHandlerThread");
        thread.start();
        scaleHandler = new Handler(thread.getLooper());
    }

    public void scale(OnScaleListener scaleListener) {
        mScaleListener = scaleListener;
        startScale();
    }

    /**
     * With no open stream it returns quietly, so isScaling stays false and the listener hears
     * nothing.
     */
    public void startScale() {
        Log.e("gary", "******startScale");
        try {
            if (scaleOs != null) {
                // The flush sends the byte out before polling starts on the handler thread.
                scaleOs.write(new byte[]{0x05});
                scaleOs.flush();
            } else {
                return;
            }
            // The flag is set only after a successful write, so the posted loop does not start on
            // a dead port.
            isScaling = true;
            scaleHandler.post(mScaleRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            // This uses the listener from the last scale() call, then rebuilds the singleton
            // through renew.
            mScaleListener.onFailed(StringUtil.getString(R.string.scale_initialize_fail));
            renew();
        }
    }

    /**
     * This only sets the flag; it posts nothing, so it can keep a loop running but cannot start
     * one.
     */
    public void reflashScale() {
        isScaling = true;
    }

    /**
     * The streams are dropped before the port closes. A ReadThread blocked in read then sees
     * scaleIs null in its IOException branch and ends without reporting.
     */
    public void stopScale() {
        Log.e("gary", "******stopScale");
        try {
            if (scaleOs != null) {
                scaleOs = null;
            }
            if (scaleIs != null) {
                scaleIs = null;
            }
            if (scaleSerialPort != null) {
                scaleSerialPort.close();
                scaleSerialPort = null;
            }
            isScaling = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When ReadThread returns with isScaling still true, for example after a chunk with no digits,
     * the loop calls it again; other exceptions are logged and also retried.
     */
    Runnable mScaleRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("green", "scaleThread is OK!");
            while (isScaling) {
                Log.i("green", "scale is running!");
                try {

                    ReadThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only chunks of 1 to 13 bytes are parsed; empty reads and longer chunks wait 50 ms and read
     * again. The dot in the regex is unescaped, so any character between digit runs matches: "
     * 1.250kg" gives "1.250", and "12,5" gives "12,5".
     */
    private void ReadThread() {
        Log.e("num", "The ReadThread is Runing");
        scaleInfo = "";
        //读取数据
        while (isScaling) {
            byte[] buffer = new byte[512];
            int size;
            // A null stream means stopScale has run, so the call ends without reporting anything.
            if (scaleIs == null) {
                return;
            }
            try {
                size = scaleIs.read(buffer);

                if (size > 0 && size <= 13) {
                    Log.e("num", "SIZE:  " + size);
                    String message = new String(buffer, 0, size);
                    String regex = "-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?";

                    Matcher matcher = Pattern.compile(regex).matcher(message);
                    if (matcher.find()) {
                        scaleInfo = matcher.group();
                    }
                    // The loop stops after the first accepted chunk even when it held no number;
                    // the runnable then retries.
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
                // A failing read ends the weighing instead of retrying at once forever. The
                // listener is told unless stopScale closed the port (it clears scaleIs first).
                isScaling = false;
                if (scaleIs != null) {
                    mScaleListener.onFailed(StringUtil.getString(R.string.scale_initialize_fail));
                }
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
