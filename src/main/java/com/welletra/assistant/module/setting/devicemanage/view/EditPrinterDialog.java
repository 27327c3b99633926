/*
 * Edits a printer's settings in a dialog: network address and port, a printer-type index from a
 * spinner, copies, feed lines, paper width (80 or 58) and connection over Ethernet or USB. Callers
 * run builder() first, then chain the setters to prefill the views, register an OnBtnClickListener
 * and call show(). The Ethernet radio button switches between the Ethernet and USB panels, and the
 * choose button opens a UsbDeviceDialog that writes the picked device name into the USB label.
 * Save reads every view back, checks the fields the chosen connection needs and hands the values
 * to the listener before dismissing.
 */
package com.welletra.assistant.module.setting.devicemanage.view;

import android.hardware.usb.UsbConstants;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.print.Utils;
import com.zhy.autolayout.AutoLinearLayout;

public class EditPrinterDialog extends GeneralDialogViewModel<EditPrinterDialog> implements View.OnClickListener {
    private EditText et_ip, et_dataport, et_copies, et_feed_lines;
    private Spinner sp_type;
    private RadioButton rb_printer80, rb_printer58, rb_ethernet_printer, rb_usb_printer;
    private AutoLinearLayout ll_ethernet_printer, ll_usb_printer;
    private TextView tv_usb_name;
    private Button btn_choose, btn_save;
    private OnBtnClickListener mBtnClicklistener;
    private ArrayAdapter<CharSequence> vendorAdapter;
    /**
     * Paper width code: 0 for the 80 button, 1 for the 58 button; onClick re-derives it from the
     * 58 button on save.
     */
    private int paperType;
    /**
     * Holds a CONN_METHOD string; on save it is overwritten with WIFI or USB to match whichever
     * radio button is checked.
     */
    private String connMethod;
    private String usbName;
    /**
     * The USB printer class code, passed to UsbDeviceDialog when the user picks a device.
     */
    private static final int USB_PRINTER_CODE = UsbConstants.USB_CLASS_PRINTER;


    /**
     * Every value reaches the listener as text except paperType; type is the spinner position
     * written as a string.
     */
    public interface OnBtnClickListener{
        void onSave(String ip, String dataport, String type, int paperType, String connMethod, String usbName,
                    String copies, String feedlines);
    }

    public EditPrinterDialog(Context context) {
        super(context, TAG, R.style.SingleDialogStyle);
    }

    @Override
    protected void initHeightAndWidth() {

    }


    @Override
    protected void setLayout() {

    }


    /**
     * Must run before any setter, since the setters write into the views found here; the
     * WRAP_CONTENT width set here is replaced in show().
     */
    @Override
    public EditPrinterDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_edit_printer, null);
        et_ip = (EditText)mContentView.findViewById(R.id.et_ip);
        et_dataport = (EditText)mContentView.findViewById(R.id.et_dataport);
        sp_type = (Spinner)mContentView.findViewById(R.id.sp_type);
        vendorAdapter = ArrayAdapter
                .createFromResource(mContext, R.array.printer_type_array,
                        android.R.layout.simple_spinner_item);
        vendorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_type.setAdapter(vendorAdapter);
        sp_type.setSelection(0, true);

        et_copies = (EditText)mContentView.findViewById(R.id.et_copies);
        et_feed_lines = (EditText)mContentView.findViewById(R.id.et_feed_lines);

        rb_printer80 = (RadioButton)mContentView.findViewById(R.id.rb_printer80);
        rb_printer58 = (RadioButton)mContentView.findViewById(R.id.rb_printer58);

        ll_ethernet_printer = (AutoLinearLayout)mContentView.findViewById(R.id.ll_ethernet_printer);
        ll_usb_printer = (AutoLinearLayout)mContentView.findViewById(R.id.ll_usb_printer);

        rb_ethernet_printer = (RadioButton)mContentView.findViewById(R.id.rb_ethernet_printer);
        // Only this button's state drives the panels: when it is unchecked the USB panel is shown,
        // so the two panels are never visible together.
        rb_ethernet_printer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    ll_ethernet_printer.setVisibility(View.VISIBLE);
                    ll_usb_printer.setVisibility(View.GONE);
                }else{
                    ll_ethernet_printer.setVisibility(View.GONE);
                    ll_usb_printer.setVisibility(View.VISIBLE);
                }
            }
        });

        rb_usb_printer = (RadioButton)mContentView.findViewById(R.id.rb_usb_printer);
        tv_usb_name = (TextView) mContentView.findViewById(R.id.tv_usb_name);
        btn_choose = (Button)mContentView.findViewById(R.id.btn_choose);
        btn_save = (Button)mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = (ImageView)mContentView.findViewById(R.id.iv_close);
        btn_choose.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width  = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        initDialog(this,true, true, lp);

        return this;
    }


    public EditPrinterDialog setIp(String ip){
        et_ip.setText(ip);
        return this;
    }

    public EditPrinterDialog setDataport(String dataport){
        et_dataport.setText(dataport);
        return this;
    }
    /**
     * The type string is a spinner index, e.g. "2" selects the third entry; an index at or beyond
     * the adapter count leaves the current selection unchanged.
     */
    public EditPrinterDialog setType(String type){
        int typeIndex = Integer.parseInt(type);
        if (vendorAdapter.getCount() > typeIndex) {
            sp_type.setSelection(typeIndex, true);
        }
        return this;
    }

    public EditPrinterDialog setCopies(String copies){
        et_copies.setText(copies);
        return this;
    }

    public EditPrinterDialog setFeedLines(String feedLines){
        et_feed_lines.setText(feedLines);
        return this;
    }

    /**
     * Any value other than 0 or 1 unchecks both buttons, and a save then stores 0 because the 58
     * button is not checked.
     */
    public EditPrinterDialog setPaperType(int paperType){
       this.paperType = paperType;
       rb_printer80.setChecked(paperType == 0);
       rb_printer58.setChecked(paperType == 1);
       return this;
    }

    /**
     * toString() returns the stored name, which equals the constant's name; these strings are what
     * setConnMethod compares and what onSave sends.
     */
    public enum CONN_METHOD {
        //蓝牙
        BLUETOOTH("BLUETOOTH"),
        //USB
        USB("USB"),
        //网络
        WIFI("WIFI"),
        //串口
        SERIAL_PORT("SERIAL_PORT");


        private String name;

        CONN_METHOD(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * BLUETOOTH or SERIAL_PORT leaves both radio buttons unchecked.
     */
    public EditPrinterDialog setConnMethod(String connMethod){
       this.connMethod = connMethod;
       rb_ethernet_printer.setChecked(connMethod.equals(CONN_METHOD.WIFI.toString()));
       rb_usb_printer.setChecked(connMethod.equals(CONN_METHOD.USB.toString()));
       return this;
    }

    public EditPrinterDialog setUsbName(String usbName){
        this.usbName = usbName;
        tv_usb_name.setText(usbName);
        return this;
    }


    public EditPrinterDialog setOnBtnClick(OnBtnClickListener listener){
        mBtnClicklistener = listener;
        return this;
    }


    /**
     * The width is adjusted only after super.show(), on the dialog's live window. Screens narrower
     * than 400 dp use 95% of the pixel width, others 90%: 720 px at density 2 is 360 dp, giving
     * 684 px; 1080 px at density 2 is 540 dp, giving 972 px.
     */
    @Override
    public void show() {
        if(mContext != null){
            super.show();
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            double screenWidth = DimensUtil.getScreenWidth(mContext);
            double density = DimensUtil.getScreenDensity(mContext);
            double ratio = 0.9;
            if(screenWidth / density < 400) {
                ratio = 0.95;
            }
            lp.width  = (int)(DimensUtil.getScreenWidth(mContext) * ratio);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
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
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.btn_save:
                String ip = et_ip.getText().toString();
                String dataport = et_dataport.getText().toString();
                // An empty port falls back to 9100, so the Ethernet branch's empty-port check
                // below never fires.
                dataport = TextUtils.isEmpty(dataport) ? "9100":dataport;
                String type = sp_type.getSelectedItemPosition()+"";
                String copies = et_copies.getText().toString();
                String feedlines = et_feed_lines.getText().toString();
                // The paper type comes from the radio buttons, so a save replaces any value passed
                // to setPaperType.
                if (rb_printer58.isChecked()) {
                    paperType = 1;
                } else {
                    paperType = 0;
                }

                // The label text is checked against the connected devices before either branch
                // runs; only a checked USB button makes an unknown name stop the save.
                usbName = tv_usb_name.getText().toString();
                if(null == Utils.getUsbDeviceFromName(MyApplication.getInstants(), usbName)
                        && rb_usb_printer.isChecked()){
                    //检查usb口的设备列表是否有选择的项
                    MyToast.makeText(R.string.usb_name_is_invalid);
                    return;
                }
                // This is only a warning: with "2" feed lines the toast shows, but the save still
                // goes ahead.
                if ((rb_usb_printer.isChecked() && !TextUtils.isEmpty(feedlines) && Long.parseLong(feedlines) < 3)) {
                    MyToast.makeText(R.string.suggest_usb_printer_feed_lines_more_than);
                }
                //勾选网络打印机
                if(rb_ethernet_printer.isChecked()){
                    connMethod = CONN_METHOD.WIFI.toString();
                    if(TextUtils.isEmpty(ip) || TextUtils.isEmpty(dataport) ||
                       TextUtils.isEmpty(type) || TextUtils.isEmpty(copies) || TextUtils.isEmpty(feedlines)){
                        MyToast.makeText(R.string.input_not_allow_null);
                    } else {
                        mBtnClicklistener.onSave(ip, dataport, type, paperType, connMethod, usbName,
                                copies, feedlines);
                        dismiss();
                    }
                }
                if(rb_usb_printer.isChecked()){
                    connMethod = CONN_METHOD.USB.toString();
                    ip = TextUtils.isEmpty(ip) ? "127.0.0.1" : ip;
                    type = TextUtils.isEmpty(type) ? "0" : type;
                    copies = TextUtils.isEmpty(copies) ? "1" : copies;
                    // The label's "no USB device" text counts as no selection, the same as an
                    // empty name.
                    if(TextUtils.isEmpty(usbName) || usbName.equals(StringUtil.getString(R.string.none_usb_device))){
                        MyToast.makeText(StringUtil.getString(R.string.str_usb_connect) + ":" +
                                StringUtil.getString(R.string.none_usb_device));
                        return;
                    }
                    mBtnClicklistener.onSave(ip, dataport, type, paperType, connMethod, usbName,
                            copies, feedlines);
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // Picking a device only updates the label; the usbName field takes the new name when
            // the user saves.
            case R.id.btn_choose: {
                MyLog.iModule("UsbDeviceDialog");
                UsbDeviceDialog usbDeviceDialog = new UsbDeviceDialog(mContext, USB_PRINTER_CODE).builder();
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


    private static final String TAG = "EditPrinterDialog";

}
