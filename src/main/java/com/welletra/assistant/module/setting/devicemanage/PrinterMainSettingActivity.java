/*
 * Shows the print settings menu with four rows: two open the printer list and printer type
 * screens, and two open dialogs for the label layout and the scale connection. Each dialog is
 * filled from FileUtil's current label or scale values. Its save callback writes the whole record
 * as an XML file under the welletra folder of external storage on a new thread. After a complete
 * write the code refreshes PrintManager, copies some values into CacheUtils, and posts a success
 * or failure toast back to the UI thread through showResult.
 */
package com.welletra.assistant.module.setting.devicemanage;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.Label;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.Utils;
import com.welletra.assistant.module.scale.Scale;
import com.welletra.assistant.module.setting.devicemanage.view.EditPrintLabelSettingDialog;
import com.welletra.assistant.module.setting.devicemanage.view.EditScaleSettingDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.xmlpull.v1.XmlSerializer;

public class PrinterMainSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_main);
        setTitle(R.string.print_setting);

        LinearLayout ll_printer = (LinearLayout) findViewById(R.id.ll_printer);
        LinearLayout ll_printer_type = (LinearLayout) findViewById(R.id.ll_printer_type);
        LinearLayout ll_label_setting = (LinearLayout) findViewById(R.id.ll_label_setting);
        LinearLayout ll_scale_setting = (LinearLayout) findViewById(R.id.ll_scale_setting);

        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        ll_printer.setOnClickListener(this);
        ll_printer_type.setOnClickListener(this);
        ll_label_setting.setOnClickListener(this);
        ll_scale_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id not listed in the switch is ignored.
        switch (v.getId()) {
            case R.id.ll_printer:
                startActivity(new Intent(this, PrinterManageActivity.class));
                break;
            case R.id.ll_printer_type:
                startActivity(new Intent(this, PrinterTypeManageActivity.class));
                break;
            case R.id.ll_label_setting:
                // Label values are fetched on each click rather than kept in a field, so each
                // dialog opens with what FileUtil returns at that moment.
                Label label = FileUtil.readLabel(this);
                EditPrintLabelSettingDialog dialog = new EditPrintLabelSettingDialog(this);
                dialog.builder()
                        .setWidth(label.getWidth())
                        .setHeight(label.getHeight())
                        .setGap(label.getGap())
                        .setLineHeight(label.getLineHeight())
                        .setMarginLeft(label.getMarginLeft())
                        .setReferenceX(label.getReferenceX())
                        .setReferenceY(label.getReferenceY())
                        .setCharsPerLine(label.getCharsPerLine())
                        .setOnBtnClick(new EditPrintLabelSettingDialog.OnBtnClickListener() {
                            @Override
                            public void onSave(Label label) {
                                // Saving only starts the background write, and the dialog callback
                                // returns before the file is written.
                                updateXmlFile(label);
                            }
                        })
                        .show();
                break;
            case R.id.ll_scale_setting:
                Scale scale = FileUtil.readScale(this);
                EditScaleSettingDialog scaleDialog = new EditScaleSettingDialog(this);
                // The scale dialog is filled the same way from FileUtil.readScale, including the
                // USB name that the save callback later resolves to ids.
                scaleDialog.builder()
                        .setEnable(scale.getEnable())
                        .setConnMethod(scale.getConnMethod())
                        .setScaleVendor(scale.getScaleVendor())
                        .setPortName(scale.getPortName())
                        .setBaudrate(scale.getBaudrate())
                        .setIpAddress(scale.getIpaddr())
                        .setDataport(scale.getDataport())
                        .setStatusport(scale.getStatusport())
                        .setUsbName(scale.getUsbName())
                        .setOnBtnClick(new EditScaleSettingDialog.OnBtnClickListener() {
                            @Override
                            public void onSave(Scale scale) {
                                // 从usb名称获取VendorID&ProductID
                                int vendorId = 0, productId = 0;
                                // When no attached USB device matches the saved name, vendorId and
                                // productId stay 0 and are stored as "0".
                                UsbDevice usbDevice = Utils.getUsbDeviceFromName(PrinterMainSettingActivity.this, scale.getUsbName());
                                if (usbDevice != null) {
                                    vendorId = usbDevice.getVendorId();
                                    productId = usbDevice.getProductId();
                                }
                                // Both ids are stored as decimal text, so a vendor id of 1155
                                // becomes "1155".
                                scale.setVendorId("" + vendorId);
                                scale.setProductId("" + productId);

                                // The lookup fills the vendor and product ids before the write, so
                                // scale.xml gets both fields on every save.
                                updateScaleXmlFile(scale);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 被修改的label.xml写入文件
     *
     */
    private void updateXmlFile(final Label label) {
        //开启线程写入xml文件
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    XmlSerializer serializer = Xml.newSerializer();
                    // The path is the external storage root plus welletra/label.xml, the same
                    // folder the scale and printer list files use.
                    String fileUrl = Environment.getExternalStorageDirectory().toString() + File.separator + "welletra" + File.separator + "label.xml";
                    File f = new File(fileUrl);
                    // FileOutputStream truncates an existing file. It throws FileNotFoundException
                    // when the welletra directory does not exist.
                    fos = new FileOutputStream(f);
                    serializer.setOutput(fos, "utf-8");
                    // The second argument makes the XML declaration carry standalone="yes" along
                    // with the utf-8 encoding.
                    serializer.startDocument("utf-8", true);

                    //label 标签开始
                    serializer.startTag(null, "label");

                    // Each Label value is written as its own child element of label, in a fixed
                    // order, with its String getter passed straight to text().
                    serializer.startTag(null, "width");
                    serializer.text(label.getWidth());
                    serializer.endTag(null, "width");

                    serializer.startTag(null, "height");
                    serializer.text(label.getHeight());
                    serializer.endTag(null, "height");

                    serializer.startTag(null, "gap");
                    serializer.text(label.getGap());
                    serializer.endTag(null, "gap");

                    serializer.startTag(null, "line_height");
                    serializer.text(label.getLineHeight());
                    serializer.endTag(null, "line_height");

                    serializer.startTag(null, "margin_left");
                    serializer.text(label.getMarginLeft());
                    serializer.endTag(null, "margin_left");

                    serializer.startTag(null, "reference_x");
                    serializer.text(label.getReferenceX());
                    serializer.endTag(null, "reference_x");

                    serializer.startTag(null, "reference_y");
                    serializer.text(label.getReferenceY());
                    serializer.endTag(null, "reference_y");

                    serializer.startTag(null, "chars_per_line");
                    serializer.text(label.getCharsPerLine());
                    serializer.endTag(null, "chars_per_line");

                    // label 结束
                    serializer.endTag(null, "label");
                    // endDocument closes any start tags still open and flushes the serializer's
                    // output to the stream.
                    serializer.endDocument();
                    // The steps from here run only if every write succeeded. An exception skips
                    // the print-manager refresh and the chars-per-line cache update and shows the
                    // failure; the stream is closed in finally either way.
                    fos.close();

                    // 更新缓存单例
                    PrintManager.getInstance().updateLabelConfig();
                    // Chars per line is also cached under its own key, separate from the file.
                    CacheUtils.cacheStringData("label_chars_per_line", label.getCharsPerLine());
                    showResult(R.string.edit_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a missing welletra directory or a serializer error,
                    // lands here and shows save_failed instead of edit_success.
                    showResult(R.string.save_failed);
                } finally {
                    // This runs after success too, and closing a FileOutputStream that is already
                    // closed has no effect.
                    FileUtil.close(fos);
                }
            }
        });
        // The thread is not joined, so updateXmlFile returns at once and the result reaches the
        // user only through the toast.
        thread.start();
    }

    /**
     * Writes the scale settings to welletra/scale.xml with the same thread, stream and toast flow
     * as updateXmlFile. Numeric and flag values are turned into text with "" + before writing.
     */
    private void updateScaleXmlFile(final Scale scale) {
        //开启线程写入xml文件
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    XmlSerializer serializer = Xml.newSerializer();
                    // scale.xml sits beside label.xml and config.xml in the welletra folder, and
                    // the stream truncates any older copy.
                    String fileUrl = Environment.getExternalStorageDirectory().toString() + File.separator + "welletra" + File.separator + "scale.xml";
                    File f = new File(fileUrl);
                    fos = new FileOutputStream(f);
                    serializer.setOutput(fos, "utf-8");
                    serializer.startDocument("utf-8", true);

                    //scale 标签开始
                    serializer.startTag(null, "scale");

                    serializer.startTag(null, "enable");
                    // String concatenation gives the text form of getEnable, and the same is done
                    // for baudrate, dataport and statusport below.
                    serializer.text("" + scale.getEnable());
                    serializer.endTag(null, "enable");

                    serializer.startTag(null, "connmethod");
                    serializer.text(scale.getConnMethod());
                    serializer.endTag(null, "connmethod");

                    serializer.startTag(null, "scalevendor");
                    serializer.text(scale.getScaleVendor());
                    serializer.endTag(null, "scalevendor");

                    serializer.startTag(null, "portname");
                    serializer.text(scale.getPortName());
                    serializer.endTag(null, "portname");

                    serializer.startTag(null, "baudrate");
                    serializer.text("" + scale.getBaudrate());
                    serializer.endTag(null, "baudrate");

                    serializer.startTag(null, "ipaddr");
                    serializer.text(scale.getIpaddr());
                    serializer.endTag(null, "ipaddr");

                    serializer.startTag(null, "dataport");
                    serializer.text("" + scale.getDataport());
                    serializer.endTag(null, "dataport");

                    serializer.startTag(null, "statusport");
                    serializer.text("" + scale.getStatusport());
                    serializer.endTag(null, "statusport");

                    // 串口USB名称
                    serializer.startTag(null, "usb-name");
                    serializer.text(scale.getUsbName());
                    serializer.endTag(null, "usb-name");

                    // The vendor and product ids come from the USB lookup done in onSave, so they
                    // are "0" when no matching device was found.
                    serializer.startTag(null, "vendor-id");
                    serializer.text(scale.getVendorId());
                    serializer.endTag(null, "vendor-id");

                    serializer.startTag(null, "product-id");
                    serializer.text(scale.getProductId());
                    serializer.endTag(null, "product-id");

                    // scale 结束
                    serializer.endTag(null, "scale");
                    serializer.endDocument();
                    // Only reached after a complete write. An exception before this point skips
                    // the print-manager refresh and the cache entries and shows the failure.
                    fos.close();

                    // 更新缓存单例
                    PrintManager.getInstance().updateLabelConfig();
                    // Like the label save, this one refreshes through updateLabelConfig. Only
                    // enable, port name, baudrate and connection method are then cached; the
                    // vendor, IP, ports, USB name and ids are not cached here.
                    CacheUtils.cacheStringData("enable_scale", "" + scale.getEnable());
                    CacheUtils.cacheStringData("scale_port_name", scale.getPortName());
                    CacheUtils.cacheStringData("scale_baudrate", "" + scale.getBaudrate());
                    CacheUtils.cacheStringData("scale_conn_method", scale.getConnMethod());
                    showResult(R.string.edit_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    showResult(R.string.save_failed);
                } finally {
                    FileUtil.close(fos);
                }
            }
        });
        thread.start();
    }

    /** Shows how a settings file write ended; the write runs off the UI thread. */
    private void showResult(final int text) {
        // runOnUiThread queues the toast on the main thread, or runs it immediately when it is
        // already called there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.makeText(text);
            }
        });
    }
}
