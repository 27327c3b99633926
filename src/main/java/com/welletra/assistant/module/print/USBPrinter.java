/*
 * Drives a USB printer by writing raw command bytes to a bulk OUT endpoint. A caller creates it
 * through the nested Build with a device and a context, then calls init. init registers a receiver
 * for permission results and attach or detach events, then either requests permission or connects
 * at once. A granted permission reaches connectUsbPrinter through that receiver. Every print
 * method goes through write, which sends nothing and returns false until a connection exists;
 * close tears the connection and receiver down.
 */
package com.welletra.assistant.module.print;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * USB打印机连接逻辑，使用Bulk传输方式向打印机发送数据
 */
public class USBPrinter {

    private Context mContext;
    private UsbDevice mUsbDevice;
    private UsbInterface usbInterface;
    private UsbEndpoint ep;
    private UsbManager mUsbManager;
    private UsbEndpoint printerEp;
    private UsbDeviceConnection mUsbDeviceConnection;
    private PendingIntent mPermissionIntent;
    /**
     * Timeout in milliseconds for each bulkTransfer, so one write may block for up to 100 seconds.
     */
    private static final int TIME_OUT = 100000;
    /**
     * Set true when connectUsbPrinter opens a connection or a matching device is attached; close
     * resets it, and init returns early while it is true.
     */
    public boolean isOpenPort;
    /**
     * Charset name read once from a string resource; printText and printTextNewLine use it to turn
     * text into bytes.
     */
    private static String ENCODING = StringUtil.getString(R.string.encoding);

    /**
     * Used both in the receiver's filter and in the package-scoped permission PendingIntent, so
     * the permission result arrives at mUsbDeviceReceiver.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";

    /**
     * 查询打印机状态时发送的指令
     */
    public byte[] sendCommand;


    /**
     * 接收USB权限申请结果及设备插拔广播
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MyLog.iPrint("USBPrinter action:" + action);
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Events are handled only when the broadcast device has the same vendor and product
            // IDs as the device given to the builder.
            if (mUsbDevice.getVendorId() == device.getVendorId() && mUsbDevice.getProductId() == device.getProductId()) {
                if (ACTION_USB_PERMISSION.equals(action)) {
                    synchronized (this) {
                        // Connects only when the grant extra is true; a denial or a missing extra
                        // shows a toast instead.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && device != null) {
                            connectUsbPrinter();
                        } else {
                            MyToast.makeText("USB设备请求被拒绝");
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    if (mUsbDevice != null) {
                        // Closing here also unregisters this receiver, so later attach events for
                        // the device are no longer delivered.
                        close();
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    if (mUsbDevice != null) {
                        // On attach, interface 0 is checked again and permission is requested if
                        // missing; connecting still waits for the permission broadcast.
                        usbInterface = mUsbDevice.getInterface(0);
                        if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                            if (!mUsbManager.hasPermission(mUsbDevice)) {
                                mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
                            }
                        }
                        isOpenPort = true;
                    }
                }
            }

        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the no-printer toast for every message, whatever its contents.
            MyToast.makeText("未发现可用的打印机");
        }
    };


    /**
     * Only the device and context are copied; the manager, interface and endpoint stay null until
     * init and connectUsbPrinter run.
     */
    private USBPrinter(Build build) {
        mUsbDevice = build.usbDevice;
        mContext = build.context;
    }

    /**
     * 注册广播并申请USB权限，已有权限时直接连接打印机
     */
    public void init() {
        // A second init while the port is open only shows a toast, so the receiver is not
        // registered twice.
        if (isOpenPort) {
            MyToast.makeText("Printer already opened");
            return;
        }
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        //适配android8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From Android 8.0 the flags overload is used, marking the receiver as not exported to
            // other apps.
            mContext.registerReceiver(mUsbDeviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mUsbDeviceReceiver, filter);
        }
        // Only interface 0 is inspected; if its class is not the printer class, nothing more
        // happens and no connection is made.
        usbInterface = mUsbDevice.getInterface(0);
        if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
            if (!mUsbManager.hasPermission(mUsbDevice)) {
                // On Android 12 and later FLAG_MUTABLE is needed so the system can add the device
                // and grant extras to the result broadcast.
                mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName()),
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
            } else {
                // When permission is already held, the printer is connected right away without
                // waiting for a broadcast.
                connectUsbPrinter();
            }
        }
    }

    /**
     * The connection is closed before the receiver is unregistered. mContext is then cleared, so
     * init on this instance would no longer work and a new instance is needed.
     */
    public void close() {
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
        mContext.unregisterReceiver(mUsbDeviceReceiver);
        mContext = null;
        mUsbManager = null;
        isOpenPort = false;
    }

    /**
     * 判断USB口是否为打印机接口并打开。
     */
    public void connectUsbPrinter() {
        if (mUsbDevice != null) {
            /**
             * 遍历接口的端点，按端点类型和方向找到Bulk OUT端点，
             * 其他的设备可能有所不同。
             */
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                ep = usbInterface.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    mUsbDeviceConnection = mUsbManager.openDevice(mUsbDevice);
                    printerEp = ep;
                    if (mUsbDeviceConnection != null) {
                        isOpenPort = true;
                        // Passing true as force lets the interface be claimed even if a kernel
                        // driver holds it.
                        mUsbDeviceConnection.claimInterface(usbInterface, true);
                    }
                }
            }
        } else {
            MyToast.makeText("未发现可用的打印机");
        }

    }

    /**
     * 初始化打印机（复位打印机），使参数设置、数据缓冲区、打印位置等恢复到初始状态
     */
    public void initPrinter() {
        // Sends the ESC reset bytes; the result of write is ignored, as in the other setter
        // methods.
        byte[] bytes = ESCUtil.init_printer();
        write(bytes);
    }

    /**
     * 查询打印机状态
     */
    public void requestState() {
        if (this.mUsbDeviceConnection != null) {
            // Writes whatever bytes a caller stored in sendCommand, and only while a connection
            // exists.
            byte[] dataByte = sendCommand;
            write(dataByte);
        }
    }

    /**
     * 给USB打印机发送指令
     */
    private boolean write(byte[] data) {
        int b = -1;
        if (this.mUsbDeviceConnection != null) {
            // bulkTransfer returns the number of bytes sent, or a negative value on error or
            // timeout. Any non-negative count therefore counts as success, including zero for an
            // empty array.
            b = this.mUsbDeviceConnection.bulkTransfer(this.printerEp, data, data.length, TIME_OUT);
            return b >= 0;
        }
        return false;
    }

    /**
     * 打印文本
     */
    public boolean printText(String msg) {
        byte[] data = new byte[0];
        try {
            // If the charset is unsupported, the exception is only printed and the empty array is
            // written, which write reports as success.
            data = msg.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return write(data);
    }

    /**
     * 打印文本 进行换行
     */
    public boolean printTextNewLine(String msg) {
        byte[] data = new byte[0];
        try {
            data = msg.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The line feed is sent before the text, so the text starts on a new line; only the second
        // write decides the return value.
        write(new String("\n").getBytes());
        return write(data);
    }

    /**
     * 打印并换n行
     */
    public boolean printAndLineFeed(int line) {
        byte[] data = ESCUtil.nextLine(line);
        return write(data);
    }

    /**
     * 打印空行.
     */
    public boolean printAndFeed(int row) {
        return write(ESCUtil.printAndFeed(row));
    }

    public void printLine(int lineNum) {
        // Each newline is a separate transfer; a lineNum of zero or less sends nothing.
        for (int i = 0; i < lineNum; i++) {
            printText("\n");
        }

    }

    /**
     * 设置文本大小
     */
    public void setTextSize(int textSize) {
        byte[] data = ESCUtil.setTextSize(textSize);
        write(data);
    }

    public void bold(boolean isBold) {
        if (isBold) {
            byte[] data = ESCUtil.boldOn();
            write(data);
        } else {
            byte[] data = ESCUtil.boldOff();
            write(data);
        }
    }

    public void printBarCode(String data) {
        // The fixed arguments 5, 90, 5 and 2 are passed through unchanged; their meaning is
        // defined in ESCUtil.
        byte[] bar_code = ESCUtil.getPrintBarCode(data, 5, 90, 5, 2);
        write(bar_code);
    }

    public void setAlign(int pos) {
        byte[] data = null;
        switch (pos) {
            case 0:// 居左
                data = ESCUtil.alignLeft();
                break;
            case 1:// 居中
                data = ESCUtil.alignCenter();
                break;
            case 2:// 居右
                data = ESCUtil.alignRight();
                break;
        }
        write(data);
    }

    /**
     * 需要打印机支持切刀功能.
     */
    public void cutPager() {
        byte[] data = ESCUtil.cutter();
        write(data);
    }

    /**
     * 打开1号钱箱
     */
    public void openDrawer() {
        write(ESCUtil.openDrawer());
    }

    /**
     * 打开2号钱箱
     */
    public void openDrawer2() {
        write(ESCUtil.openDrawer2());
    }


    /**
     * Fluent builder: both setters return the same builder, and build passes whatever was set,
     * nulls included, to the private constructor.
     */
    public static final class Build {
        private UsbDevice usbDevice;
        private Context context;

        public Build setUsbDevice(UsbDevice usbDevice) {
            this.usbDevice = usbDevice;
            return this;
        }

        public Build setContext(Context context) {
            this.context = context;
            return this;
        }

        public USBPrinter build() {
            return new USBPrinter(this);
        }
    }

    /**
     * 释放接口
     */
    public void releaseInterface() {
        // Drops the claim on interface 0 but keeps the connection open until close.
        mUsbDeviceConnection.releaseInterface(usbInterface);
    }
}
