package com.welletra.assistant.module.print;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.module.print.entity.PrintDataItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * USB 打印机：票据（ESC/POS）和标签（TSPL）都通过 UsbDeviceConnection.bulkTransfer 发送。
 * initUSBPrinter opens the printer named by a Device; the permission for it is asked for by
 * MainActivity, so a printer without permission stays closed and every send returns false.
 * The shared instance (getInstance) only builds label data; it opens no printer.
 */
public class PrinterUtil {

    /**
     * 文字编码，中文打印机使用 GBK
     */
    private static final String ENCODING = "GBK";
    private static final int TIME_OUT = 3000;
    /**
     * Largest block handed to one bulkTransfer.
     */
    private static final int MAX_TRANSFER = 16384;

    private Context mContext;
    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbInterface mUsbInterface;
    private UsbEndpoint mOutEndpoint;
    private UsbEndpoint mInEndpoint;
    private Label mLabel;

    private static class staticClassLazy {
        private static PrinterUtil single = new PrinterUtil();
    }

    public static PrinterUtil getInstance() {
        return staticClassLazy.single;
    }

    public PrinterUtil() {
        this(MyApplication.getInstants());
    }

    PrinterUtil(Context context) {
        mContext = context;
    }

    /**
     * 打开设备对应的 USB 打印机：先按厂商号、产品号和 USB 名称找，找不到再只按厂商号和产品号找
     */
    public void initUSBPrinter(Device device) {
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        UsbDevice usbDevice = findUsbDevice(usbManager, device);
        if (usbDevice == null) {
            MyLog.iPrint("USB printer not found: " + device.getUsbName());
            return;
        }
        if (!usbManager.hasPermission(usbDevice)) {
            MyLog.iPrint("USB printer without permission: " + usbDevice.getDeviceName());
            return;
        }
        mUsbInterface = usbDevice.getInterface(0);
        for (int i = 0; i < mUsbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = mUsbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    mOutEndpoint = endpoint;
                } else {
                    mInEndpoint = endpoint;
                }
            }
        }
        mUsbDeviceConnection = usbManager.openDevice(usbDevice);
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.claimInterface(mUsbInterface, true);
        }
    }

    static UsbDevice findUsbDevice(UsbManager usbManager, Device device) {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        int vendorId = Integer.parseInt(device.getVendorId());
        int productId = Integer.parseInt(device.getProductId());
        UsbDevice usbDevice = deviceList.get(device.getUsbName());
        if (usbDevice != null && usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
            return usbDevice;
        }
        for (UsbDevice item : deviceList.values()) {
            if (item.getVendorId() == vendorId && item.getProductId() == productId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 发送数据，分块 bulkTransfer。Returns false without an open printer or when a block fails.
     */
    boolean write(byte[] data) {
        if (mUsbDeviceConnection == null || mOutEndpoint == null) {
            return false;
        }
        for (int offset = 0; offset < data.length; offset += MAX_TRANSFER) {
            byte[] block = Arrays.copyOfRange(data, offset, Math.min(offset + MAX_TRANSFER, data.length));
            if (mUsbDeviceConnection.bulkTransfer(mOutEndpoint, block, block.length, TIME_OUT) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询打印机状态。ESC: DLE EOT 1, ready when the offline bit (bit 3) of the answer is clear.
     * TSC: ESC ! ?, ready when the answer is 0. A printer with no IN endpoint cannot answer, so
     * there a delivered query counts as ready.
     */
    public boolean requestState(PrinterCommand command) {
        byte[] query;
        if (command == PrinterCommand.TSC) {
            query = new byte[]{0x1B, 0x21, 0x3F};
        } else {
            query = new byte[]{0x10, 0x04, 0x01};
        }
        if (!write(query)) {
            return false;
        }
        if (mInEndpoint == null) {
            return true;
        }
        byte[] buffer = new byte[64];
        int size = mUsbDeviceConnection.bulkTransfer(mInEndpoint, buffer, buffer.length, TIME_OUT);
        if (size <= 0) {
            return false;
        }
        byte state = buffer[size - 1];
        if (command == PrinterCommand.TSC) {
            return state == 0;
        }
        return ((state >> 3) & 0x01) == 0;
    }

    public void setLabel(Label label) {
        mLabel = label;
    }

    /**
     * 打印票据
     *
     * @return true when the printer took all of it
     */
    public boolean sendReceiptWithResponse(List<PrintDataItem> data, boolean isOpenDrawer, String type, int feedLines) {
        try {
            return write(getReceiptData(data, isOpenDrawer, type, feedLines));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 票据的 ESC/POS 数据：每项先对齐、字号，再文字并打印；末尾走纸、切纸，按类型提示，需要时开钱箱。
     * location is either "0"/"1"/"2" (left, center, right) or an align command made by
     * PrintUtils.getAlignCmd, which is sent as it is; empty means center. fontSize "0" is normal
     * size, "1" double, and so on. Type "1" beeps and "2" beeps and flashes, as on a network printer.
     */
    static byte[] getReceiptData(List<PrintDataItem> data, boolean isOpenDrawer, String type, int feedLines) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ESCUtil.init_printer());
        for (int i = 0; i < data.size(); i++) {
            PrintDataItem item = data.get(i);
            if (TextUtils.isEmpty(item.location)) {
                out.write(ESCUtil.alignCenter());
            } else if (item.location.length() > 1) {
                out.write(item.location.getBytes(ENCODING));
            } else {
                int align = Integer.parseInt(item.location);
                if (align == PrintUtils.ALIGN_CENTER) {
                    out.write(ESCUtil.alignCenter());
                } else if (align == PrintUtils.ALIGN_RIGHT) {
                    out.write(ESCUtil.alignRight());
                } else {
                    out.write(ESCUtil.alignLeft());
                }
            }
            out.write(ESCUtil.setTextSize(Integer.parseInt(item.fontSize)));
            out.write(item.printMsg.getBytes(ENCODING));
            out.write(ESCUtil.printAndFeed(0));
        }
        out.write(ESCUtil.setTextSize(0));
        if (feedLines > 0) {
            out.write(ESCUtil.printAndFeed(feedLines));
        }
        out.write(ESCUtil.cutter());
        if ("1".equals(type)) {
            out.write(new byte[]{0x1B, 0x42, 0x03, 0x02});
        } else if ("2".equals(type)) {
            out.write(new byte[]{0x1B, 0x43, 0x03, 0x03, 0x02});
        }
        if (isOpenDrawer) {
            out.write(ESCUtil.openDrawer());
        }
        return out.toByteArray();
    }

    /**
     * 打印标签
     *
     * @return true when the printer took all of it
     */
    public boolean sendLabel(List<PrintDataItem> data, boolean isOpenDrawer) {
        try {
            return write(getLabelData(data, isOpenDrawer).getBytes(ENCODING));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 标签的 TSPL 指令，尺寸取自 setLabel 设置的标签参数：SIZE（宽、高 mm）、GAP（间隙 mm）、
     * REFERENCE（原点，点）、CLS，然后每行文字一条 TEXT（左边距 margin_left 点，行高 line_height 点，
     * 24 点简体中文字库），最后 PRINT 一张。
     * The text is already cut to chars_per_line by the server, so lines are printed as they come;
     * an empty line only moves down. A label printer has no cash drawer, so isOpenDrawer changes
     * nothing.
     */
    public String getLabelData(List<PrintDataItem> data, boolean isOpenDrawer) {
        StringBuilder builder = new StringBuilder();
        builder.append("SIZE ").append(mLabel.getWidth()).append(" mm,").append(mLabel.getHeight()).append(" mm\r\n");
        builder.append("GAP ").append(mLabel.getGap()).append(" mm,0 mm\r\n");
        builder.append("REFERENCE ").append(mLabel.getReferenceX()).append(",").append(mLabel.getReferenceY()).append("\r\n");
        builder.append("CLS\r\n");
        int x = Integer.parseInt(mLabel.getMarginLeft().trim());
        int lineHeight = Integer.parseInt(mLabel.getLineHeight().trim());
        int y = 0;
        for (int i = 0; i < data.size(); i++) {
            String[] lines = data.get(i).printMsg.split("\n");
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    builder.append("TEXT ").append(x).append(",").append(y)
                            .append(",\"TSS24.BF2\",0,1,1,\"")
                            .append(line.replace("\"", "\\[\"]"))
                            .append("\"\r\n");
                }
                y += lineHeight;
            }
        }
        builder.append("PRINT 1,1\r\n");
        return builder.toString();
    }
}
