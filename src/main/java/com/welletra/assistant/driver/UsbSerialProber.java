package com.welletra.assistant.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * A prober for known USB-&gt;Serial devices.
 *
 * <pre>
 * // How to add a meaningful 3rd party driver to the prober ...
 * // a. The driver must implement UsbSerialDriver
 * // b. Create a table with your driver and add it to the table.
 * // c. Create a UsbSerialProber with the additional table.
 *
 * class MySerialDriver implements UsbSerialDriver {
 *   public MySerialDriver(UsbDevice device) { ... }
 *   ...
 * }
 *
 * ProbeTable customTable = new ProbeTable();
 * customTable.addProduct(USB_VENDOR_ID, USB_PRODUCT_ID, MySerialDriver.class);
 * UsbSerialProber prober = new UsbSerialProber(customTable);
 * </pre>
 */
public class UsbSerialProber {
    public static final String ACTION_USB_PERMISSION = "com.sotop.ease.printer.USB_PERMISSION";

	private final ProbeTable mProbeTable;


	/**
	 * Creates a new prober with the given {@link ProbeTable}.
	 *
	 * @param probeTable the table containing the known drivers
	 */
	public UsbSerialProber(ProbeTable probeTable) {
		mProbeTable = probeTable;
	}

	/**
	 * Creates a new prober with the default table, see
	 * {@link #getDefaultProbeTable()}.
	 */
	static public UsbSerialProber getDefaultProber() {
		return new UsbSerialProber(getDefaultProbeTable());
	}

	/**
	 * @return a new ProbeTable with the builtin drivers
	 */
	static public ProbeTable getDefaultProbeTable() {
		// A new table is built on each call. Products that findAllDrivers adds to one prober's
		// table do not appear in another default prober.
		ProbeTable table = new ProbeTable();
		table.addDriver(CdcAcmSerialDriver.class);
		table.addDriver(Cp21xxSerialDriver.class);
		table.addDriver(FtdiSerialDriver.class);
		table.addDriver(ProlificSerialDriver.class);
		return table;
	}

	/**
	 * Finds and builds all possible {@link UsbSerialDriver UsbSerialDrivers}
	 * from the currently attached devices.
	 *
	 * @param usbManager the USB manager used to enumerate the devices
	 * @return a list of available drivers
	 */
	public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
		List<UsbSerialDriver> result = new ArrayList<>();

		// Every attached device is probed, including ones already handled by an earlier call.
		for (final UsbDevice usbDevice : usbManager.getDeviceList().values()) {
			// If the device have the printer interfaces
			if (usbDevice.getInterfaceCount() > 0
							&& usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
				int vid = usbDevice.getVendorId();
				int pid = usbDevice.getProductId();
				mProbeTable.addProduct(vid, pid, UsbPrinterDriver.class);
			}
			final UsbSerialDriver driver = probeDevice(usbDevice);

			// Unrecognised devices give null and are skipped. With nothing attached or matched,
			// the list is empty rather than null.
			if (driver != null) {
				result.add(driver);
			}

		}

		return result;
	}

	/**
	 * Probes a single device for a matching {@link UsbSerialDriver}.
	 *
	 * @param usbDevice the usb device to probe
	 * @return a new {@link UsbSerialDriver} compatible with this device, or
	 *         {@code null} if it isn't recognized
	 */
	public UsbSerialDriver probeDevice(UsbDevice usbDevice) {
		final int vendorId = usbDevice.getVendorId();
		final int productId = usbDevice.getProductId();
		//根据厂商id和产品id查找驱动类
		Class<? extends UsbSerialDriver> driverClass = mProbeTable.findDriver(vendorId, productId);
		//实例化driver class
		if (driverClass != null) {
			UsbSerialDriver driver;
			try {
				// Every registered driver class needs a public constructor taking a UsbDevice.
				// getConstructor does not see non-public ones.
				Constructor<? extends UsbSerialDriver> constructor = driverClass.getConstructor(UsbDevice.class);
				driver = constructor.newInstance(usbDevice);
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
			return driver;
		}
		return null;
	}

}
