package com.welletra.assistant.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * Driver for USB serial device.
 */
public interface UsbSerialDriver {

	/**
	 * Returns the raw {@link UsbDevice} backing this port.
	 *
	 * @return the device
	 */
	public UsbDevice getDevice();

	/**
	 * Returns all available ports for this device.
	 *
	 * @return the ports
	 */
	public List<UsbSerialPort> getPorts();

}
