/*
 * Shows a centered dialog that lists attached USB devices whose first interface reports a given
 * class code, and passes the tapped device name to a listener. builder() inflates the list and
 * wires the click handler and adapter. It then fills the adapter through getUsbDeviceList and
 * hands the dialog to initDialog; show() later sets the window width. When no device matches, a
 * single placeholder row built from the none_usb_device string is shown, and tapping it only
 * dismisses the dialog. setOnSelectItem must be called before a real row is tapped, because the
 * click handler calls the listener directly.
 */
package com.welletra.assistant.module.setting.devicemanage.view;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

import java.util.HashMap;
import java.util.Iterator;

public class UsbDeviceDialog extends GeneralDialogViewModel<UsbDeviceDialog> {

  private static final String DEBUG_TAG = "DeviceListActivity";
  public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";

  public static LinearLayout deviceNamelinearLayout;

  public static final String USB_NAME = "usb_name";

  /**
   * USB interface class that a device's first interface must report to be listed; set once in the
   * constructor and passed to getUsbDeviceList from builder().
   */
  private int interfaceClassCode;
  private ListView lvUsbDevice = null;
  private PendingIntent mPermissionIntent;
  private ArrayAdapter<String> mUsbDeviceArrayAdapter;
  private UsbDeviceConnection mUsbDeviceConnection;
  /**
   * Overwritten for each device scanned, so after a scan it holds interface 0 of the last device
   * iterated, whether or not that device matched.
   */
  private UsbInterface usbInterface;

  private OnSelectItemListener mListener;

  public UsbDeviceDialog(Context Context, int interfaceClassCode) {
    super(Context, "UsbDeviceDialog", R.style.SingleDialogStyle);
    this.interfaceClassCode = interfaceClassCode;
  }

  @Override protected void initHeightAndWidth() {

  }

  @Override protected void setLayout() {

  }

  /**
   * Order matters: the adapter must exist and be attached before getUsbDeviceList adds rows, and
   * gravity is set on the dialog attributes before initDialog receives them.
   */
  @Override public UsbDeviceDialog builder() {
    mContentView = View.inflate(mContext, R.layout.dialog_usb_list, null);
    lvUsbDevice = (ListView) mContentView.findViewById(R.id.lvUsbDevices);

    mUsbDeviceArrayAdapter = new ArrayAdapter<>(mContext, R.layout.usb_device_name_item);

    lvUsbDevice.setOnItemClickListener(mDeviceClickListener);
    lvUsbDevice.setAdapter(mUsbDeviceArrayAdapter);

    getUsbDeviceList(interfaceClassCode);

    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
    params.gravity = Gravity.CENTER;

    initDialog(this, true, true, params);

    return this;
  }

  public UsbDeviceDialog setOnSelectItem(OnSelectItemListener listener) {
    this.mListener = listener;
    return this;
  }

  /**
   * Rows are plain TextViews from usb_device_name_item, so the clicked view's text is the device
   * name; the placeholder row is recognized by comparing against the same none_usb_device string
   * that getUsbDeviceList adds.
   */
  private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
    @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
      String usbDeviceName = ((TextView) v).getText().toString();
      if (!usbDeviceName.equals(
          mContext.getResources().getText(R.string.none_usb_device).toString())) {
        mListener.onSelectItem(usbDeviceName);
      }
      // Dismisses on every tap, for both a device row and the placeholder.
      dismiss();
    }
  };

  /**
   * 根据vid pid判断USB设备
   *
   * @return 是否为指定的USB打印机，true是，false 不是
   */
  boolean checkUsbDevicePidVid(UsbDevice dev) {
    int pid = dev.getProductId();
    int vid = dev.getVendorId();
    // True only when both ids equal one of the fixed vendor/product pairs; hex and decimal
    // literals are compared as plain ints.
    return (vid == 34918 && pid == 256) || (vid == 1137 && pid == 85) || (vid == 6790 && pid == 30084) || (vid == 0x6868 && pid == 0x0100) || (vid == 0x6868 && pid == 0x200) || (vid == 0x6868 && pid == 0x100) || (vid == 0x6868 && pid == 0x300) || (vid == 0x6868 && pid == 0x400) || (vid == 0x6868 && pid == 0x500) || (vid == 0x6868 && pid == 0x0600);
  }

  /**
   * Asks UsbManager for the attached devices and adds the getDeviceName string of each device
   * whose interface 0 class equals interfaceClassCode. Example: with two devices whose first
   * interfaces report classes 7 and 3 and a code of 7, only the first name is added. Rows are
   * appended without clearing the adapter.
   */
  public void getUsbDeviceList(int interfaceClassCode) {
    UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
    HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
    Iterator<UsbDevice> iterator = deviceList.values().iterator();
    int count = deviceList.size();
    UsbDevice device;
    String str;
    String noDevices;
    Log.d(DEBUG_TAG, "count " + count);

    // An empty device map and a scan with no match both end with the same single placeholder row,
    // so the list is never left empty.
    if (count > 0) {
      while (iterator.hasNext()) {
        device = iterator.next();
        str = device.getDeviceName();
        // Only interface 0 is examined, so a device that matches only on another interface is not
        // listed.
        usbInterface = device.getInterface(0);
        MyLog.iModule("getInterfaceClass->" + usbInterface.getInterfaceClass());
        MyLog.iModule("div->" + device.getVendorId() + ";pid->" + device.getProductId());
        if (usbInterface.getInterfaceClass() == interfaceClassCode) {
          mUsbDeviceArrayAdapter.add(str);
        }
      }
      if (mUsbDeviceArrayAdapter.getCount() <= 0) {
        noDevices =
            mContext.getResources().getText(R.string.none_usb_device).toString();
        Log.d(DEBUG_TAG, "noDevices " + noDevices);
        mUsbDeviceArrayAdapter.add(noDevices);
      }
    } else {
      noDevices = mContext.getResources().getText(R.string.none_usb_device).toString();
      Log.d(DEBUG_TAG, "noDevices " + noDevices);
      mUsbDeviceArrayAdapter.add(noDevices);
    }
  }

  @Override public void show() {
    super.show();

    Window window = mDialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    int screenWidth = DimensUtil.getScreenWidth(mContext);
    // Width is 31% of the screen width, truncated: a 1920-pixel-wide screen gives 595 pixels. It
    // is set after super.show() and written back with setAttributes.
    params.width = (int) (screenWidth * 0.31);
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
  }

  /**
   * Receives the text of the tapped row; it is not called for the placeholder row.
   */
  public interface OnSelectItemListener {
    void onSelectItem(String str);
  }
}
