package com.welletra.assistant.module.print;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;

import com.welletra.assistant.module.scale.Scale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Printer, label and scale settings, kept as XML files in the welletra folder of external storage:
 * config.xml (devices), label.xml (label) and scale.xml (scale). The element names are the ones
 * the setting screens write (PrinterManageActivity, PrinterMainSettingActivity), so a file written
 * there reads back here field for field.
 * The write methods only put a default file in place when there is none yet; they never overwrite
 * what the user saved.
 */
public class FileUtil {

    private static final String DIR_NAME = "welletra";
    private static final String CONFIG_FILE = "config.xml";
    private static final String LABEL_FILE = "label.xml";
    private static final String SCALE_FILE = "scale.xml";
    private static final String ENCODING = "utf-8";

    private static File getFile(String name) {
        return new File(Environment.getExternalStorageDirectory().toString() + File.separator + DIR_NAME + File.separator + name);
    }

    /**
     * 拷贝默认打印机配置：没有 config.xml 时写入一个空的设备列表
     */
    public static void write(Context context) {
        writeDefault(CONFIG_FILE, "devices");
    }

    /**
     * 读取打印机配置。A missing or unreadable file gives the devices read so far (an empty list
     * when none). The list is a fresh ArrayList that callers may change.
     */
    public static List<Device> read(Context context) {
        List<Device> devices = new ArrayList<>();
        Device[] open = new Device[1];
        parse(CONFIG_FILE, (parser, eventType) -> {
            Device device = open[0];
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("device".equals(name)) {
                    open[0] = new Device();
                } else if (device != null) {
                    switch (name) {
                        case "type":
                            device.setType(parser.nextText());
                            break;
                        case "ipaddr":
                            device.setIpaddr(parser.nextText());
                            break;
                        case "dataport":
                            device.setDataport(parser.nextText());
                            break;
                        case "statusport":
                            device.setStatusport(Integer.parseInt(parser.nextText()));
                            break;
                        case "papertype":
                            device.setPapertype(Integer.parseInt(parser.nextText()));
                            break;
                        case "connmethod":
                            device.setConnMethod(parser.nextText());
                            break;
                        case "usb-name":
                            device.setUsbName(parser.nextText());
                            break;
                        case "vendor-id":
                            device.setVendorId(parser.nextText());
                            break;
                        case "product-id":
                            device.setProductId(parser.nextText());
                            break;
                        case "copies":
                            device.setCopies(Integer.parseInt(parser.nextText()));
                            break;
                        case "feedlines":
                            device.setFeedLines(Integer.parseInt(parser.nextText()));
                            break;
                        default:
                            break;
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG && "device".equals(parser.getName())) {
                devices.add(device);
                open[0] = null;
            }
        });
        return devices;
    }

    /**
     * 拷贝默认标签机配置：没有 label.xml 时写入默认的标签尺寸
     */
    public static void writeLabel(Context context) {
        // 40 x 30 mm labels with a 2 mm gap; 24 characters a line, the app's default width.
        writeDefault(LABEL_FILE, "label", "width", "40", "height", "30", "gap", "2", "line_height", "30",
                "margin_left", "0", "reference_x", "0", "reference_y", "0", "chars_per_line", "24");
    }

    /**
     * 读取标签机配置。Fields missing from the file stay null.
     */
    public static Label readLabel(Context context) {
        Label label = new Label();
        parse(LABEL_FILE, (parser, eventType) -> {
            if (eventType == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "width":
                        label.setWidth(parser.nextText());
                        break;
                    case "height":
                        label.setHeight(parser.nextText());
                        break;
                    case "gap":
                        label.setGap(parser.nextText());
                        break;
                    case "line_height":
                        label.setLineHeight(parser.nextText());
                        break;
                    case "margin_left":
                        label.setMarginLeft(parser.nextText());
                        break;
                    case "reference_x":
                        label.setReferenceX(parser.nextText());
                        break;
                    case "reference_y":
                        label.setReferenceY(parser.nextText());
                        break;
                    case "chars_per_line":
                        label.setCharsPerLine(parser.nextText());
                        break;
                    default:
                        break;
                }
            }
        });
        return label;
    }

    /**
     * 拷贝默认电子秤配置：没有 scale.xml 时写入一个未启用的串口秤
     */
    public static void writeScale(Context context) {
        // The same defaults the scale code falls back to: disabled, "COM", 9600 baud.
        writeDefault(SCALE_FILE, "scale", "enable", "0", "connmethod", "COM", "scalevendor", "", "portname", "",
                "baudrate", "9600", "ipaddr", "", "dataport", "0", "statusport", "0", "usb-name", "",
                "vendor-id", "0", "product-id", "0");
    }

    /**
     * 读取电子秤配置。Fields missing from the file keep the Scale defaults.
     */
    public static Scale readScale(Context context) {
        Scale scale = new Scale();
        parse(SCALE_FILE, (parser, eventType) -> {
            if (eventType == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "enable":
                        scale.setEnable(Integer.parseInt(parser.nextText()));
                        break;
                    case "connmethod":
                        scale.setConnMethod(parser.nextText());
                        break;
                    case "scalevendor":
                        scale.setScaleVendor(parser.nextText());
                        break;
                    case "portname":
                        scale.setPortName(parser.nextText());
                        break;
                    case "baudrate":
                        scale.setBaudrate(Integer.parseInt(parser.nextText()));
                        break;
                    case "ipaddr":
                        scale.setIpaddr(parser.nextText());
                        break;
                    case "dataport":
                        scale.setDataport(Integer.parseInt(parser.nextText()));
                        break;
                    case "statusport":
                        scale.setStatusport(Integer.parseInt(parser.nextText()));
                        break;
                    case "usb-name":
                        scale.setUsbName(parser.nextText());
                        break;
                    case "vendor-id":
                        scale.setVendorId(parser.nextText());
                        break;
                    case "product-id":
                        scale.setProductId(parser.nextText());
                        break;
                    default:
                        break;
                }
            }
        });
        return scale;
    }

    /** What a reader does with each parser event of its file. */
    private interface Handler {
        void handle(XmlPullParser parser, int eventType) throws Exception;
    }

    /**
     * Hands every event of the file to the handler. A missing or unreadable file ends the reading
     * early, with what was handled so far kept.
     */
    private static void parse(String name, Handler handler) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(getFile(name));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, ENCODING);
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                handler.handle(parser, eventType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fis);
        }
    }

    /**
     * Writes the file with the root element and its child elements (name, text pairs), unless the
     * file is already there.
     */
    private static void writeDefault(String name, String root, String... tagsAndTexts) {
        File f = getFile(name);
        if (f.exists()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            f.getParentFile().mkdirs();
            fos = new FileOutputStream(f);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(fos, ENCODING);
            serializer.startDocument(ENCODING, true);
            serializer.startTag(null, root);
            for (int i = 0; i < tagsAndTexts.length; i += 2) {
                serializer.startTag(null, tagsAndTexts[i]);
                serializer.text(tagsAndTexts[i + 1]);
                serializer.endTag(null, tagsAndTexts[i]);
            }
            serializer.endTag(null, root);
            serializer.endDocument();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fos);
        }
    }

    /** Closes a stream if one was opened; a failing close is only printed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
