package com.welletra.assistant.module.print;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;

/**
 * USB 串口设备（电子秤）的读写：打开设备的第一个接口，经批量端点收发数据。
 * connect_device must run first; the caller holds the permission for the device.
 */
public class USBPort {

    private static final int TIME_OUT = 1000;

    private UsbManager mUsbManager;
    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbInterface mUsbInterface;
    private UsbEndpoint mInEndpoint;
    private UsbEndpoint mOutEndpoint;
    private boolean isConnected;

    public USBPort(UsbManager usbManager) {
        mUsbManager = usbManager;
    }

    /**
     * 打开设备：认领第一个接口，找到批量输入、输出端点
     */
    public void connect_device(UsbDevice usbDevice) {
        mUsbInterface = usbDevice.getInterface(0);
        for (int i = 0; i < mUsbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = mUsbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    mInEndpoint = endpoint;
                } else {
                    mOutEndpoint = endpoint;
                }
            }
        }
        mUsbDeviceConnection = mUsbManager.openDevice(usbDevice);
        if (mUsbDeviceConnection != null) {
            isConnected = mUsbDeviceConnection.claimInterface(mUsbInterface, true);
        }
    }

    /**
     * 设置波特率，8 位数据、1 位停止位、无校验。Sent as the standard USB CDC SET_LINE_CODING
     * request, the one CDC and PL2303-type adapters take.
     */
    public void setConfiguration(UsbDevice usbDevice, int baudrate) {
        if (mUsbDeviceConnection == null) {
            return;
        }
        byte[] lineCoding = new byte[]{
                (byte) (baudrate & 0xFF),
                (byte) ((baudrate >> 8) & 0xFF),
                (byte) ((baudrate >> 16) & 0xFF),
                (byte) ((baudrate >> 24) & 0xFF),
                0, // 1 stop bit
                0, // no parity
                8  // 8 data bits
        };
        mUsbDeviceConnection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01, 0x20, 0,
                mUsbInterface.getId(), lineCoding, lineCoding.length, TIME_OUT);
    }

    /**
     * 设置连接标志。false closes the connection as well.
     */
    public void SetUSBConnectionFlag(boolean flag) {
        isConnected = flag;
        if (!flag && mUsbDeviceConnection != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
    }

    public boolean isConnected() {
        return isConnected && mUsbDeviceConnection != null;
    }

    /**
     * 读取数据，最多等待 TIME_OUT 毫秒
     *
     * @return bytes read, 0 or less when nothing came
     */
    public int read(byte[] buffer) throws IOException {
        if (mUsbDeviceConnection == null || mInEndpoint == null) {
            throw new IOException("USB port not connected");
        }
        return mUsbDeviceConnection.bulkTransfer(mInEndpoint, buffer, buffer.length, TIME_OUT);
    }

    /**
     * 发送指令，response 非空时再读取应答到 response
     *
     * @return true when the command went out and, if one was wanted, an answer came back
     */
    public boolean sendRecv(byte[] command, byte[] response) {
        if (mUsbDeviceConnection == null || mOutEndpoint == null) {
            return false;
        }
        if (mUsbDeviceConnection.bulkTransfer(mOutEndpoint, command, command.length, TIME_OUT) < 0) {
            return false;
        }
        if (response.length == 0) {
            return true;
        }
        return mInEndpoint != null
                && mUsbDeviceConnection.bulkTransfer(mInEndpoint, response, response.length, TIME_OUT) > 0;
    }
}
