/*
 * Edits a scale's settings in a dialog and returns them as a Scale object. builder() fills the
 * connection-method, vendor and serial-port spinners from resource arrays and from
 * SerialPortScaleManager's port list; the setters then preselect entries by matching their text
 * and fill the numeric fields. Choosing "COM" or "USB" as the connection method shows either the
 * port spinner or a USB device label, and tapping that label opens a UsbDeviceDialog. Save checks
 * that the four text fields are not empty, parses the numeric ones, passes the Scale to the
 * listener and dismisses.
 */
package com.welletra.assistant.module.setting.devicemanage.view;

import android.hardware.usb.UsbConstants;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.scale.Scale;
import com.welletra.assistant.module.scale.SerialPortScaleManager;

public class EditScaleSettingDialog extends GeneralDialogViewModel<EditScaleSettingDialog> implements View.OnClickListener {
    private CheckBox cb_enable;
    private Spinner sp_connection_method, sp_scale_vendor, sp_port_name;
    private EditText et_baud_rate, et_ip_address, et_data_port, et_status_port;
    private TextView tv_usb_name;
    private Button btn_save;
    private OnBtnClickListener mBtnClickListener;
    /**
     * The port names returned by SerialPortScaleManager when the dialog is built; the port spinner
     * shows exactly this array.
     */
    private String[] portNameList;
    /**
     * The vendor-specific USB class code, passed to UsbDeviceDialog when the user picks a device.
     */
    private static final int USB_SERIAL_PORT_CODE = UsbConstants.USB_CLASS_VENDOR_SPEC;

    public interface OnBtnClickListener{
        void onSave(Scale scale);
    }

    public EditScaleSettingDialog(Context context) {
        super(context, TAG, R.style.SingleDialogStyle);
    }

    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    protected void setLayout() {

    }

    /**
     * Must run before any setter: the setters read the adapters attached here and write into the
     * views found here.
     */
    @Override
    public EditScaleSettingDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_edit_scale_setting, null);
        cb_enable = (CheckBox)mContentView.findViewById(R.id.cb_enable);
        sp_connection_method = (Spinner)mContentView.findViewById(R.id.sp_connection_method);
        sp_scale_vendor = (Spinner)mContentView.findViewById(R.id.sp_scale_vendor);
        sp_port_name = (Spinner)mContentView.findViewById(R.id.sp_port_name);
        et_baud_rate = (EditText)mContentView.findViewById(R.id.et_baud_rate);
        et_ip_address = (EditText)mContentView.findViewById(R.id.et_ip_address);
        et_data_port = (EditText)mContentView.findViewById(R.id.et_data_port);
        et_status_port = (EditText)mContentView.findViewById(R.id.et_status_port);
        tv_usb_name = (TextView) mContentView.findViewById(R.id.tv_usb_name);

        final ArrayAdapter<CharSequence> connAdapter = ArrayAdapter
                .createFromResource(mContext, R.array.porttypes_array,
                        android.R.layout.simple_spinner_item);
        connAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_connection_method.setAdapter(connAdapter);
        sp_connection_method.setSelection(0, true);
        // Only the "COM" and "USB" entries change visibility; any other entry leaves the port
        // spinner and USB label as they were.
        sp_connection_method.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String connmethod = connAdapter.getItem(i).toString();
                switch (connmethod) {
                    case "COM":
                        sp_port_name.setVisibility(View.VISIBLE);
                        tv_usb_name.setVisibility(View.GONE);
                        break;
                    case "USB":
                        sp_port_name.setVisibility(View.GONE);
                        tv_usb_name.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> scaleVendorAdapter = ArrayAdapter
                .createFromResource(mContext, R.array.scalevendor_array,
                        android.R.layout.simple_spinner_item);
        scaleVendorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_scale_vendor.setAdapter(scaleVendorAdapter);
        sp_scale_vendor.setSelection(0, true);

        //获取有效的串口名称
        portNameList = SerialPortScaleManager.getInstance().getSerial_Ports_name();
        ArrayAdapter<String> portNameAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, portNameList);
        portNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_port_name.setAdapter(portNameAdapter);
        sp_port_name.setSelection(0, true);

        btn_save = (Button)mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = (ImageView)mContentView.findViewById(R.id.iv_close);
        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // The USB label also acts as a button that opens the device picker.
        tv_usb_name.setOnClickListener(this);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width  = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        initDialog(this,true, true, lp);

        return this;
    }

    /**
     * 1 checks the box and any other value unchecks it; save writes it back as 1 or 0.
     */
    public EditScaleSettingDialog setEnable(int enable){
        cb_enable.setChecked(enable == 1);
        return this;
    }

    /**
     * Selection is by exact text match against the adapter entries; an unknown method keeps the
     * current selection.
     */
    public EditScaleSettingDialog setConnMethod(String connmethod){
        ArrayAdapter adapter = ((ArrayAdapter)sp_connection_method.getAdapter());
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            String item = adapter.getItem(i).toString();
            if (connmethod.equals(item)) {
                sp_connection_method.setSelection(i, true);
                break;
            }
        }

        // The visibility rule is applied here directly as well, so the fields match the given
        // method as soon as this setter returns.
        switch (connmethod) {
            case "COM":
                sp_port_name.setVisibility(View.VISIBLE);
                tv_usb_name.setVisibility(View.GONE);
                break;
            case "USB":
                sp_port_name.setVisibility(View.GONE);
                tv_usb_name.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }
    /**
     * Matches by exact text, as in setConnMethod; an unmatched vendor keeps the first entry chosen
     * in builder().
     */
    public EditScaleSettingDialog setScaleVendor(String scaleVendor){
        ArrayAdapter adapter = ((ArrayAdapter)sp_scale_vendor.getAdapter());
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            String item = adapter.getItem(i).toString();
            if (scaleVendor.equals(item)) {
                sp_scale_vendor.setSelection(i, true);
                break;
            }
        }
        return this;
    }
    /**
     * With an empty port list or no match, the selection is left as it is.
     */
    public EditScaleSettingDialog setPortName(String portName){
        ArrayAdapter adapter = ((ArrayAdapter)sp_port_name.getAdapter());
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            String item = adapter.getItem(i).toString();
            if (portName.equals(item)) {
                sp_port_name.setSelection(i, true);
                break;
            }
        }
        return this;
    }
    /**
     * Numbers are shown as text and parsed back on save.
     */
    public EditScaleSettingDialog setBaudrate(int rate){
        et_baud_rate.setText(rate + "");
        return this;
    }
    public EditScaleSettingDialog setIpAddress(String ipaddress){
        et_ip_address.setText(ipaddress);
        return this;
    }
    public EditScaleSettingDialog setDataport(int dataport){
        et_data_port.setText(dataport + "");
        return this;
    }
    public EditScaleSettingDialog setStatusport(int statusport){
        et_status_port.setText(statusport + "");
        return this;
    }

    public EditScaleSettingDialog setUsbName(String usbName){
        this.tv_usb_name.setText(usbName);
        return this;
    }

    public EditScaleSettingDialog setOnBtnClick(OnBtnClickListener listener){
        mBtnClickListener = listener;
        return this;
    }

    /**
     * Shows nothing when there is no context; unlike the printer dialog, the width set in
     * builder() is kept.
     */
    @Override
    public void show() {
        if(mContext != null){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                Scale scale = new Scale();
                scale.setEnable(cb_enable.isChecked()?1:0);
                scale.setConnMethod(sp_connection_method.getSelectedItem().toString());
                scale.setScaleVendor(sp_scale_vendor.getSelectedItem().toString());
                // When the port spinner has no selection, as with an empty port list, the port
                // name saved is "0".
                String portName = sp_port_name.getSelectedItemPosition() >=0 ? sp_port_name.getSelectedItem().toString() : "0";
                scale.setPortName(portName);
                String baudRate = et_baud_rate.getText().toString().trim();
                String dataPort = et_data_port.getText().toString().trim();
                String statusPort = et_status_port.getText().toString().trim();
                scale.setIpaddr(et_ip_address.getText().toString().trim());
                // 数字输入框需在解析前检查是否为空
                if("".equals(baudRate) || "".equals(scale.getIpaddr())
                        || "".equals(dataPort) || "".equals(statusPort)){
                    MyToast.makeText(R.string.input_not_allow_null);
                    return;
                }
                scale.setBaudrate(Integer.parseInt(baudRate));
                scale.setDataport(Integer.parseInt(dataPort));
                scale.setStatusport(Integer.parseInt(statusPort));
                // The USB label text is saved whatever the connection method, and it is not
                // checked against the connected devices.
                scale.setUsbName(tv_usb_name.getText().toString().trim());
                mBtnClickListener.onSave(scale);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // The picked name goes straight into the label and is read back on the next save.
            case R.id.tv_usb_name: {
                MyLog.iModule("UsbDeviceDialog");
                UsbDeviceDialog usbDeviceDialog = new UsbDeviceDialog(mContext, USB_SERIAL_PORT_CODE).builder();
                usbDeviceDialog.setOnSelectItem(new UsbDeviceDialog.OnSelectItemListener() {
                    @Override
                    public void onSelectItem(String deviceName) {
                        MyLog.iModule("UsbDeviceDialog Selected" + deviceName);
                        tv_usb_name.setText(deviceName);
                    }
                }).show();
            }
                break;
        }
    }

    private static final String TAG = "EditScaleSettingDialog";

}
