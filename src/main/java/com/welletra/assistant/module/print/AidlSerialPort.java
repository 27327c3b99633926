/*
 * Wraps a bound system service that drives a serial-port receipt printer, exposed through one
 * eagerly created shared instance. connectPrinterService starts and binds the service; when the
 * binding arrives, the proxy is stored and initPrinter powers the printer on and opens the serial
 * port. Every other method first checks that proxy, shows a toast and returns if it is absent, and
 * otherwise forwards one or more calls to the service, printing and swallowing any
 * RemoteException. disconnectPrinterService unbinds and clears the proxy, after which isConnect
 * reports false.
 */
package com.welletra.assistant.module.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.server.serial.ISerialPortService;
import com.welletra.assistant.R;

public class AidlSerialPort {
    /**
     * Created at class load, so getInstance never returns null and all callers share one proxy,
     * context and bound flag.
     */
    private static AidlSerialPort mAidlSerialPort = new AidlSerialPort();
    /**
     * Application context saved by connectPrinterService and used for every toast; it stays null
     * until that method has run.
     */
    private Context context;
    /**
     * Service proxy that every method checks; set in onServiceConnected and cleared in
     * disconnectPrinterService.
     */
    private ISerialPortService iSerialPortService;
    /**
     * True only after bindService has accepted the request, so disconnectPrinterService unbinds
     * only a bind that was made.
     */
    private boolean bound;

    private AidlSerialPort() {
    }

    public static AidlSerialPort getInstance() {
        return mAidlSerialPort;
    }

    /**
     * 绑定服务，开启服务
     */
    public void connectPrinterService(Context context) {
        // The application context is kept instead of the caller's, so the long-lived singleton
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.android.server.serial");
        intent.setPackage("com.android.serialchat");
        // The explicit component targets the service class directly by package and class name.
        intent.setComponent(new ComponentName("com.android.serialchat","com.android.server.serial.SerialPortService"));
        // Starting the service as well as binding keeps it running after unbindService until it is
        // stopped.
        context.getApplicationContext().startService(intent);
        // BIND_AUTO_CREATE creates the service if needed; a false return leaves bound false, and
        // no proxy will arrive.
        if (context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE)) {
            bound = true;
        }
    }

    /**
     * 与服务解绑
     */
    public void disconnectPrinterService(Context context) {
        // Unbinds whenever a bind was made, even before the connection has been delivered.
        // Clearing the field makes isConnect return false.
        if (bound) {
            // Must pass the same connService object that was given to bindService.
            context.getApplicationContext().unbindService(connService);
            bound = false;
            iSerialPortService = null;

        }
    }

    /**
     * True only once the binding has been delivered, not merely requested; it stays false between
     * connectPrinterService and onServiceConnected.
     */
    public boolean isConnect() {
        return iSerialPortService != null;
    }

    /**
     * 绑定服务成功
     */
    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // From here on isConnect is true and the print methods reach the service.
            iSerialPortService = ISerialPortService.Stub.asInterface(service);
            // Powers the printer and opens the port as soon as the binding arrives, so callers
            // need no separate init step.
            initPrinter();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 初始化打印机
     */
    public void initPrinter() {
        // Without a proxy, only a toast is shown and nothing is sent to the service.
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The 100 ms pause separates power-on from opening the port; an interrupt is only
            // logged, and the port is still opened.
            iSerialPortService.turnOnPrinter();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            iSerialPortService.openSerialPort();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上电
     */
    public void turnOnPrinter() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            iSerialPortService.turnOnPrinter();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 打开串口
     */
    public void openSerialPort() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.openSerialPort();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置字体样式
     */
    public void setPrinterFont(int typeface) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.setPrinterFont(typeface);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打印内容
     */
    public void printText(String str, int typeface, int alignment) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Adds a trailing newline unless one is already there, so "Total 12" is sent as "Total
            // 12\n" while an empty string goes out unchanged; str must be non-null because
            // length() is called on it.
            if (str.length() >= 1) {
                if (!str.substring(str.length() - 1, str.length())
                        .equals("\n")) {
                    str += "\n";
                }
            }
            // Font and layout are sent before the text on every call, so each printText call
            // carries its own style.
            iSerialPortService.setPrinterFont(typeface);
            iSerialPortService.setPrinterLayout(alignment);

            iSerialPortService.printUnicodeString(str);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对齐方式
     */
    public void setPrinterLayout(int alignment) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.setPrinterLayout(alignment);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置打印左边距
     */
    public void setPrinterMargin(int nMargin) {
        if (iSerialPortService == null) {
            // Shows an inline message here instead of the R.string.toast_2 resource that the other
            // methods use.
            Toast.makeText(context, "服务已断开！", Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.setPrinterMargin(nMargin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the bytes exactly as given, with no encoding, style or trailing newline added.
     */
    public void printBuffer(byte[] buffer) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.printBuffer(buffer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike printText, this applies no font, alignment or added newline.
     */
    public void printUnicodeString(String str) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.printUnicodeString(str);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打印图片
     */
    public void printBitmap(Bitmap bitmap) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.printBitmap(bitmap);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取打印机状态
     */
    public void getPrinterState() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Whatever the service returns is discarded, because this method returns nothing
                // to its caller.
                iSerialPortService.getPrinterState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭串口
     */
    public void closeSerialPort() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.closeSerialPort();
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 下电
     */
    public void turnOffPrinter() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.turnOffPrinter();
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 打印3行
     */
    public void print3Line() {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Three newlines encoded in GB18030 are sent as raw bytes; the outer catch handles
                // a failed encoding, the inner one a RemoteException.
                byte[] btStr = ("\n\n\n").getBytes("GB18030");
                try {
                    iSerialPortService.printBuffer(btStr);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打印count行
     */
    public void printLine(int count) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Builds count newline characters: count 4 gives "\n\n\n\n", four bytes in
                // GB18030, while a count of 0 or less sends an empty buffer.
                String printString = "";
                for (int i = 0; i < count; i++) {
                    printString += "\n";
                }
                byte[] btStr = (printString).getBytes("GB18030");
                try {
                    iSerialPortService.printBuffer(btStr);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除应用缓存
     */
    public void clearAppCache(String packname) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Only the package name is forwarded; the service decides what gets cleared.
                iSerialPortService.clearAppCache(packname);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除数据
     */
    public void clearAppData(String packname) {
        if (iSerialPortService == null) {
            Toast.makeText(context, R.string.toast_2, Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                iSerialPortService.clearAppData(packname);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
