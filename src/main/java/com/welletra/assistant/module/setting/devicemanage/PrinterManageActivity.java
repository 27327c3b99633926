/*
 * Lets the user add, edit and delete printer entries in a list loaded from FileUtil.read and shown
 * through PrinterAdapter. Each change first updates the adapter. Then updateXmlFile rewrites
 * welletra/config.xml from the adapter's data on a new thread and calls PrintManager's
 * updateConfig. Finally updatePaperSupport recomputes which paper types the configured printers
 * cover and caches the result as "paper_support". Both the screen and the saved file follow the
 * adapter's list, and the add and edit dialogs build a fresh Device from text fields each time.
 */
package com.welletra.assistant.module.setting.devicemanage;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.module.print.Device;
import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.Utils;
import com.welletra.assistant.module.setting.devicemanage.adapter.PrinterAdapter;
import com.welletra.assistant.module.setting.devicemanage.view.EditPrinterDialog;
import com.welletra.assistant.module.view.SingleDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class PrinterManageActivity extends BaseActivity {


    private ListView lv_printer;

    /**
     * Created in initData; the add button, the item callbacks and both update methods read from
     * it.
     */
    private PrinterAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);
        setTitle(R.string.printer_setting);

        lv_printer = (ListView) findViewById(R.id.lv_printer);
        // initView only registers the add button listener, and the adapter it uses exists by the
        // time the user can tap add.
        initView();
        initData();

    }

    /**
     * 初始化view
     */
    private void initView() {
        getActionBarView().setRightText(getString(R.string.add));
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditPrinterDialog dialog = new EditPrinterDialog(PrinterManageActivity.this);
                dialog.builder().setOnBtnClick(new EditPrinterDialog.OnBtnClickListener() {
                    @Override
                    public void onSave(String ip, String port, String type, int paperType, String connMethod, String usb_name, String copies, String feedlines) {

                        // 从usb名称获取VendorID&ProductID
                        int vendorId = 0, productId = 0;
                        // No matching USB device leaves vendorId and productId at 0, written as
                        // "0".
                        UsbDevice usbDevice = Utils.getUsbDeviceFromName(PrinterManageActivity.this, usb_name);
                        if (usbDevice != null) {
                            vendorId = usbDevice.getVendorId();
                            productId = usbDevice.getProductId();
                        }

                        Device device = new Device();
                        // Every device built here gets status port 4000, because the dialog has no
                        // field for it.
                        device.setStatusport(4000);
                        device.setIpaddr(ip);
                        // port, copies and feedlines must be decimal integer text.
                        // Integer.parseInt throws NumberFormatException on anything else, such as
                        // an empty field, before the device reaches the adapter.
                        device.setDataport(Integer.parseInt(port));
                        device.setType(type);
                        device.setPapertype(paperType);
                        device.setConnMethod(connMethod);
                        device.setUsbName(usb_name);
                        device.setVendorId("" + vendorId);
                        device.setProductId("" + productId);
                        device.setCopies(Integer.parseInt(copies));
                        device.setFeedLines(Integer.parseInt(feedlines));

                        // The adapter changes first, so the writer thread and updatePaperSupport
                        // both see the new device.
                        adapter.addItem(device);
                        updateXmlFile();
                        updatePaperSupport();
                    }
                }).show();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {


        List<Device> list = FileUtil.read(this);

        adapter = new PrinterAdapter(this,list);

        lv_printer.setAdapter(adapter);
        adapter.setOnItemBtnClickListener(new PrinterAdapter.OnItemBtnClickListener() {
            @Override
            public void onEdit(final Device item, final int position) {
                MyLog.iModule("OnEdit Paper"+item.getPapertype());
                final EditPrinterDialog dialog = new EditPrinterDialog(PrinterManageActivity.this);
                // The dialog opens with the item's current values, with numbers turned into text.
                // Its save builds a new Device that replaces the one at position.
                dialog.builder().setIp(item.getIpaddr())
                        .setDataport("" + item.getDataport())
                        .setType(item.getType())
                        .setPaperType(item.getPapertype())
                        .setConnMethod(item.getConnMethod())
                        .setUsbName(item.getUsbName())
                        .setCopies("" + item.getCopies())
                        .setFeedLines("" + item.getFeedLines())
                        .setOnBtnClick(new EditPrinterDialog.OnBtnClickListener() {
                            @Override
                            public void onSave( String ip, String port, String type, int paperType, String connMethod, String usb_name, String copies, String feedlines) {
                                // 从usb名称获取VendorID&ProductID
                                int vendorId = 0, productId = 0;
                                UsbDevice usbDevice = Utils.getUsbDeviceFromName(PrinterManageActivity.this, usb_name);
                                if (usbDevice != null) {
                                    vendorId = usbDevice.getVendorId();
                                    productId = usbDevice.getProductId();
                                }

                                // Built exactly like a newly added device, including the fixed
                                // status port 4000, the USB id lookup above and the same integer
                                // parsing rules.
                                Device device = new Device();
                                device.setStatusport(4000);
                                device.setIpaddr(ip);
                                device.setPapertype(paperType);
                                device.setDataport(Integer.parseInt(port));
                                device.setType(type);
                                device.setConnMethod(connMethod);
                                device.setUsbName(usb_name);
                                device.setVendorId("" + vendorId);
                                device.setProductId("" + productId);
                                device.setCopies(Integer.parseInt(copies));
                                device.setFeedLines(Integer.parseInt(feedlines));

                                adapter.editItem(device, position);
                                MyLog.iModule("setCopies:"+copies);
                                updateXmlFile();
                                updatePaperSupport();
                            }
                        }).show();

            }

            @Override
            public void onDelete(final Device item, final int position) {
                // Deleting needs confirmation: only the right-hand ok button removes the item, and
                // the left button's handler does nothing.
                DialogManager.getInstance().showSingleDialog(PrinterManageActivity.this, getString(R.string.dialog_delete_printer), getString(R.string.ignore_1), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        adapter.deleteItem(item, position);
                        updateXmlFile();
                        updatePaperSupport();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });

            }

            @Override
            public void onEditType(int printerType, int position) {
                // This handler rewrites config.xml and recomputes paper support from the adapter's
                // current list.
                updateXmlFile();
                updatePaperSupport();

            }
        });
    }

    /**
     * Derives PaperSupport from the papertype of each listed device: 2 when both type 0 and type 1
     * appear, 1 when only type 1 appears, and 0 otherwise. For example, papertypes [1, 1] give 1,
     * [0, 1] give 2 and [0] gives 0. The result is cached as text under "paper_support".
     */
    private void updatePaperSupport() {
        //动态改变设置中printermanagementactivity打印机配置后立即更新选单券针式配置
        if(adapter.getCount()>0){
            int hasAdded = 0,hasPrinted = 0;
            for(int i = 0;i < adapter.getCount();i++){
                Device device = adapter.getItem(i);
                // A papertype other than 0 or 1 sets neither flag.
                if(device.getPapertype() == 0){
                    hasAdded = 1;
                }if (device.getPapertype() == 1){
                     hasPrinted = 1;
                }
            }
            if(hasAdded ==1 && hasPrinted == 1){
                PaperSupport = 2;
            }else if(hasAdded == 0 && hasPrinted == 1){
                PaperSupport = 1;
            }else{
                PaperSupport = 0;
            }

            CacheUtils.cacheStringData("paper_support", String.valueOf(PaperSupport));
            MyLog.iModule("PrintManage PaperSupport:" + String.valueOf(PaperSupport));
        }else{
            // With no printers the value is forced to 0 and cached the same way.
            PaperSupport = 0;
            CacheUtils.cacheStringData("paper_support", String.valueOf(PaperSupport));
            MyLog.iModule("PrintManage PaperSupport:" + String.valueOf(PaperSupport));
        }
    }

    /**
     * 被修改的config.xml写入文件
     *
     */
    private void updateXmlFile() {
        //开启线程写入xml文件
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // The list is read when the thread runs, so the file holds the adapter's data
                    // at that moment.
                    List<Device> devices = adapter.getData();
                    XmlSerializer serializer = Xml.newSerializer();
                    // This file sits in the same welletra folder as label.xml and scale.xml and
                    // holds the whole printer list.
                    String fileUrl = Environment.getExternalStorageDirectory().toString() + File.separator + "welletra" + File.separator + "config.xml";
                    File f = new File(fileUrl);
                    // Truncates any existing config.xml. It throws FileNotFoundException when the
                    // welletra directory is missing.
                    fos = new FileOutputStream(f);
                    serializer.setOutput(fos, "utf-8");
                    serializer.startDocument("utf-8", true);

                    //devices 标签开始
                    serializer.startTag(null, "devices");

                    // One device element is written per entry, in list order; an empty list still
                    // writes an empty devices element.
                    for (int i = 0; i < devices.size(); i++) {

                        //device 标签开始
                        serializer.startTag(null, "device");

                        serializer.startTag(null, "type");
                        serializer.text(devices.get(i).getType());
                        serializer.endTag(null, "type");

                        serializer.startTag(null, "ipaddr");
                        serializer.text(devices.get(i).getIpaddr());
                        serializer.endTag(null, "ipaddr");

                        serializer.startTag(null, "dataport");
                        // Integer fields are turned into text with "" +, so a data port of 9100
                        // becomes "9100".
                        serializer.text("" + devices.get(i).getDataport());
                        serializer.endTag(null, "dataport");

                        serializer.startTag(null, "statusport");
                        serializer.text("" + devices.get(i).getStatusport());
                        serializer.endTag(null, "statusport");

                        serializer.startTag(null, "papertype");
                        MyLog.iModule("XML-- "+ i +"--papertype:" + devices.get(i).getPapertype());
                        serializer.text("" + devices.get(i).getPapertype());
                        serializer.endTag(null, "papertype");

                        // 打印连接方式
                        serializer.startTag(null, "connmethod");
                        serializer.text(devices.get(i).getConnMethod());
                        serializer.endTag(null, "connmethod");

                        // 打印机USB名称
                        serializer.startTag(null, "usb-name");
                        serializer.text(devices.get(i).getUsbName());
                        serializer.endTag(null, "usb-name");

                        serializer.startTag(null, "vendor-id");
                        serializer.text(devices.get(i).getVendorId());
                        serializer.endTag(null, "vendor-id");

                        serializer.startTag(null, "product-id");
                        serializer.text(devices.get(i).getProductId());
                        serializer.endTag(null, "product-id");

                        serializer.startTag(null, "copies");
                        serializer.text("" + devices.get(i).getCopies());
                        serializer.endTag(null, "copies");

                        serializer.startTag(null, "feedlines");
                        serializer.text("" + devices.get(i).getFeedLines());
                        serializer.endTag(null, "feedlines");

                        // device 结束
                        serializer.endTag(null, "device");
                    }
                    // devices 结束
                    serializer.endTag(null, "devices");
                    serializer.endDocument();

                    // Closing comes only after the full document is written, so updateConfig runs
                    // only after a complete write.
                    fos.close();

                    // 更新缓存单例
                    PrintManager.getInstance().updateConfig();

                } catch (Exception e) {
                    // Failures are only printed with their stack trace; unlike the label and scale
                    // saves, no toast is shown.
                    e.printStackTrace();
                } finally {
                    // This runs in every case, and a second close on the stream already closed
                    // above has no effect.
                    FileUtil.close(fos);
                }
            }
        });
        // The thread is not joined, so the caller continues at once and updatePaperSupport may
        // finish before the file is written.
        thread.start();
    }
}
