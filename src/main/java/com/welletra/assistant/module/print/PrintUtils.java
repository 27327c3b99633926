/*
 * Turns order print content into per-printer jobs and raw command bytes, and reads printer status
 * bytes to decide whether printing can go on. getPrintList builds one PrintData job per front,
 * cook and label entry and tags each text item with the alignment command from getAlignCmd.
 * draw2PxPoint turns a Bitmap into 24-row image bands, using px2Byte and RGB2Gray to reduce each
 * pixel to one black-or-white bit. ProcessPrinterStatus and ProcessLabelPrinterStatus test
 * individual status bits and report each raised condition through PrintManager.doSendMessage; the
 * receipt variant also re-polls the Printer, clears flags and reinitialises it through
 * initPrinter. The only outside state read is the cached "business_mode" value.
 */
package com.welletra.assistant.module.print;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.print.entity.CookPrintItemEntity;
import com.welletra.assistant.module.print.entity.FrontPrintItemEntity;
import com.welletra.assistant.module.print.entity.LabelPrintItemEntity;
import com.welletra.assistant.module.print.entity.MachineData;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.print.entity.PrintData;
import com.welletra.assistant.module.print.entity.PrintDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintUtils {
    /**
     * Status codes matched by getErrorMessage; every hex value except 0x00000000 has the top bit
     * set, so each is a negative int, e.g. 0xFFFFFFFF is -1 and 0xFFFFFEFF is -257.
     */
    private static final int PRNSTS_OK = 0x00000000;
    private static final int PRNSTS_OUT_OF_PAPER = 0xFFFFFFFF;
    private static final int PRNSTS_OVER_HEAT = 0xFFFFFFFE;
    private static final int PRNSTS_UNDER_VOLTAGE = 0xFFFFFFFD;
    private static final int PRNSTS_BUSY = 0xFFFFFFFC;
    private static final int PRNSTS_ERR = 0xFFFFFF00;
    private static final int PRNSTS_ERR_DRIVER = 0xFFFFFEFF;
    /**
     * Alignment selectors shared by makePrintText and getAlignCmd; getAlignCmd copies the same
     * 0/1/2 value into its command byte.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * Pads text with leading spaces so it lands centred or right-aligned on a line of 32 / size
     * columns. size must not be 0, because 32 / 0 throws ArithmeticException. Width is measured by
     * StringUtil.getTextLength, not String.length. An align value outside 0–2 returns an empty
     * string, which drops the text.
     */
    public static String makePrintText(String text, int align, int size) {
        switch (align) {
            case ALIGN_LEFT:
                break;
            case ALIGN_CENTER:
                int textLength = StringUtil.getTextLength(text);
                // Example: size 1 with a 10-column text gives (32 - 10) / 2 = 11 spaces; size 2
                // halves the line to 16 columns, so the pad is (16 - 10) / 2 = 3.
                text = StringUtil.repeatString(" ", ((32 / size) - textLength) / 2) + text;
                break;
            case ALIGN_RIGHT:
                int textLength2 = StringUtil.getTextLength(text);
                // Right alignment pads by the whole free width, e.g. 16 - 10 = 6 spaces at size 2.
                text = StringUtil.repeatString(" ", (32 / size) - textLength2) + text;
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    /**
     * Builds the three-byte ESC a n justification command and returns it as a String, so it can
     * sit in a PrintDataItem next to the text. Any align value other than 1 or 2 keeps the initial
     * 0x00, which is left alignment.
     */
    public static String getAlignCmd(int align) {
        byte[] cmd = {ESCUtil.ESC, 0x61, 0x00};
        if (align == ALIGN_LEFT) {
            cmd[2] = 0x00;
        } else if (align == ALIGN_CENTER) {
            cmd[2] = 0x01;
        } else if (align == ALIGN_RIGHT) {
            cmd[2] = 0x02;
        }
        return new String(cmd);
    }

    /**
     * Rasterises the bitmap as a series of 24-dot-high bands, one image command per band, with
     * each column of a band packed into three bytes. It opens with ESC 3 0, which sets line
     * spacing to zero so the bands print with no gap between them.
     */
    public static byte[] draw2PxPoint(Bitmap bitmap) {
        int k = 0;
        // the last band of 24 rows is padded, so the buffer counts the height rounded up to 24
        byte[] bitbuf = new byte[bitmap.getWidth() * ((bitmap.getHeight() + 23) / 24 * 24) / 8 + 1000];
        int index = 0;
        bitbuf[index++] = 27;
        bitbuf[index++] = 51;
        bitbuf[index++] = 0;
        // Comparing against a float makes this run ceil(height / 24) times. A height of 50 gives
        // 50 / 24f ≈ 2.08, so j takes 0, 1 and 2, making three bands.
        for (int j = 0; j < bitmap.getHeight() / 24f; j++) {
            bitbuf[index++] = 27;
            // ESC * with mode 33 selects 24-dot image mode. The next two bytes give the column
            // count as low byte then high byte, e.g. width 384 is sent as 128, 1.
            bitbuf[index++] = 42;
            bitbuf[index++] = 33;
            bitbuf[index++] = (byte) (bitmap.getWidth() % 256);
            bitbuf[index++] = (byte) (bitmap.getWidth() / 256);
            for (int i = 0; i < bitmap
                    .getWidth(); i++) {
                // Each column of a band has 24 dots, split into three bytes of 8 dots each; k
                // picks the byte and b the dot within it, from top to bottom.
                for (k = 0; k < 3; k++) {
                    for (int b = 0; b < 8; b++) {
                        int y = j * 24 + k * 8 + b;
                        // rows past the bitmap's bottom in the last band print as white
                        byte val = y < bitmap.getHeight() ? px2Byte(i, y, bitmap) : 0;
                        // The buffer starts zeroed, so this sets the byte to twice its value plus
                        // val, which shifts the byte left and appends the new bit. After 8 steps
                        // the topmost dot of the group sits in bit 7.
                        bitbuf[index] += bitbuf[index] + val;
                    }
                    index++;
                }
            }
            bitbuf[index++] = 10;
        }
        // Trims the buffer to the bytes actually written. For 384 × 50 that is 3 + 3 × (5 + 1152 +
        // 1) = 3477 bytes.
        byte[] sendBuff = new byte[index];
        System.arraycopy(bitbuf, 0, sendBuff, 0, index);
        return sendBuff;
    }

    /**
     * Returns 1 for a dark pixel and 0 for a light one, with a grey level of 128 as the threshold.
     * The alpha channel is masked away, so a fully transparent pixel (0x00000000) reads as grey 0
     * and prints as a black dot.
     */
    public static byte px2Byte(int x, int y, Bitmap bit) {
        int pixel = bit.getPixel(x, y);
        int red = (pixel & 0x00ff0000) >> 16;
        int green = (pixel & 0x0000ff00) >> 8;
        int blue = (pixel & 0x000000ff);
        int gray = RGB2Gray(red, green, blue);
        return gray < 128 ? (byte) 1 : (byte) 0;
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and truncates to int. Pure red 255
     * gives 76, which prints dark; pure green 255 gives 149, which stays white.
     */
    private static int RGB2Gray(int r, int g, int b) {
        int result = (int) (0.29900 * r + 0.58700 * g + 0.11400 * b);
        return result;
    }

    /**
     * Returns true only for interface codes 1, 6, 8 and 9, and false for every other code.
     */
    public static boolean isNoPager(int interfaceCode) {
        if (interfaceCode == 1 ||
                interfaceCode == 6 ||
                interfaceCode == 8 ||
                interfaceCode == 9) {
            return true;
        }
        return false;
    }


    /**
     * Same as the two-argument overload, with the cash-drawer flag off.
     */
    public static List<PrintData> getPrintList(PrintContentEntity printContentEntity) {
        return getPrintList(printContentEntity, false);
    }

    /**
     * Builds one job per front entry, then one per cook entry, then one per label entry, in that
     * order; an empty or missing list adds nothing. Front jobs get separate item lists for the
     * default and 58 layouts. Cook and label jobs share a single list between printData and
     * printData58.
     */
    public static List<PrintData> getPrintList(PrintContentEntity printContentEntity, boolean isOpenDrawer) {
        List<PrintData> printerList = new ArrayList<>();
        MachineData machineData = printContentEntity.machineData;
        List<FrontPrintItemEntity> frontPrintData = printContentEntity.frontPrintMachineNum;
        List<CookPrintItemEntity> cookPrintData = printContentEntity.cookPrintData;
        List<LabelPrintItemEntity> labelPrintData = printContentEntity.labelPrintData;
        // Business mode comes from the cache and defaults to "1" when unset. Only modes "1" and
        // "2" skip the font cap below, and only mode "2" blocks the drawer flag.
        String businessMode = CacheUtils.getStringData("business_mode", "1");
        if (!"1".equals(businessMode) && !"2".equals(businessMode)) {
            // Caps the size fields at "2" by writing into machineData itself, so the caller's
            // entity keeps the change. A non-numeric size makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(machineData.machineNumFontSize) && Integer.parseInt(machineData.machineNumFontSize) > 2) {
                machineData.machineNumFontSize = "2";
            }
            if (!TextUtils.isEmpty(machineData.machineNameFontSize) && Integer.parseInt(machineData.machineNameFontSize) > 2) {
                machineData.machineNameFontSize = "2";
            }
        }
        // All front jobs carry the same machineData text and differ only in printNum, which is
        // copied from each entry's num.
        if (!CollectionUtil.isEmpty(frontPrintData)) {
            for (int i = 0; i < frontPrintData.size(); i++) {
                PrintData printData = new PrintData();
                printData.printNum = frontPrintData.get(i).num;
                printData.isFont = true;
                printData.printData = new ArrayList<>();
                // The title/number/name/main block goes in only when main text exists; otherwise
                // printData stays empty. The same rule applies to printData58 with main58, so a
                // job can hold one layout's items and not the other.
                if (!TextUtils.isEmpty(machineData.main)) {
                    printData.printData.add(new PrintDataItem(machineData.title, "0", getAlignCmd(ALIGN_LEFT)));
                    printData.printData.add(new PrintDataItem(machineData.num, machineData.machineNumFontSize, getAlignCmd(ALIGN_CENTER)));
                    printData.printData.add(new PrintDataItem(machineData.machineName, machineData.machineNameFontSize, getAlignCmd(ALIGN_CENTER)));
                    printData.printData.add(new PrintDataItem(machineData.main, machineData.machineMainFontSize, getAlignCmd(ALIGN_LEFT)));
                }
                printData.printData58 = new ArrayList<>();
                if (!TextUtils.isEmpty(machineData.main58)) {
                    printData.printData58.add(new PrintDataItem(machineData.title, "0", getAlignCmd(ALIGN_LEFT)));
                    printData.printData58.add(new PrintDataItem(machineData.num, machineData.machineNumFontSize, getAlignCmd(ALIGN_CENTER)));
                    printData.printData58.add(new PrintDataItem(machineData.machineName, machineData.machineNameFontSize, getAlignCmd(ALIGN_CENTER)));
                    printData.printData58.add(new PrintDataItem(machineData.main58, machineData.machineMainFontSize, getAlignCmd(ALIGN_LEFT)));
                }
                printData.qrcodeUrl = machineData.qrcodeUrl;
                // The drawer flag is set only when isOpenDrawer is true and the business mode is
                // not "2"; otherwise it keeps the PrintData default.
                if (!"2".equals(businessMode)) {
                    if (isOpenDrawer) {
                        printData.isOpenDrawer = true;
                    }
                }
                printerList.add(printData);
            }
        }
        if (!CollectionUtil.isEmpty(cookPrintData)) {
            for (int i = 0; i < cookPrintData.size(); i++) {
                CookPrintItemEntity item = cookPrintData.get(i);
                PrintData printData = new PrintData();
                printData.printNum = item.printMachineNum;
                printData.printData = new ArrayList<>();
                if (!TextUtils.isEmpty(item.machineName)) {
                    // The machine name line is fixed at size "1" and is left out when the name is
                    // empty. The number and description use the entry's machineNameFontSize.
                    printData.printData.add(new PrintDataItem(item.machineName + "\n\n", "1", getAlignCmd(ALIGN_CENTER)));
                }
                printData.printData.add(new PrintDataItem(item.num + "\n\n", item.machineNameFontSize, getAlignCmd(ALIGN_CENTER)));
                printData.printData.add(new PrintDataItem(item.printDes, item.machineNameFontSize, getAlignCmd(ALIGN_LEFT)));
                printData.printData.add(new PrintDataItem("\n", "0", getAlignCmd(ALIGN_LEFT)));
                printData.printData.add(new PrintDataItem(item.otherMsg, "0", getAlignCmd(ALIGN_LEFT)));
                // Both fields point to one list, so a later change to either one shows up in the
                // other.
                printData.printData58 = printData.printData;
                printerList.add(printData);
            }
        }

        if (!CollectionUtil.isEmpty(labelPrintData)) {
            for (int i = 0; i < labelPrintData.size(); i++) {
                LabelPrintItemEntity item = labelPrintData.get(i);
                PrintData printData = new PrintData();
                printData.isLabel = true;
                printData.printNum = item.printMachineNum;
                printData.printData = new ArrayList<>();
                // A label job holds only the description, at size "0", followed by one line feed.
                printData.printData.add(new PrintDataItem(item.printDes + "\n", "0", getAlignCmd(ALIGN_LEFT)));
                printData.printData58 = printData.printData;
                printerList.add(printData);
            }
        }
        return printerList;
    }

    /**
     * @param mListenning 从打印机返回的字节
     * @param want        打印机编号
     * @param address     打印机地址
     * @param mPosSDK     打印机
     * @return 状态恢复时返回 0，否则返回 -1
     * @throws InterruptedException
     */

    public static int ProcessPrinterStatus(byte[] mListenning, int want, String address,
                                           Printer mPosSDK) throws InterruptedException {
        // A lone zero byte, an empty array or a single byte returns -1 without polling the
        // printer. The bit tests further down read indices 0 to 3, so arrays of 2 or 3 bytes throw
        // ArrayIndexOutOfBoundsException.
        if (Arrays.equals(mListenning, new byte[]{0x00}) || mListenning.length <= 1) {
            return -1;
        }
        // is_Initprinter is set by the black-mark, cutter, recoverable, auto-recoverable and
        // paper-out bits. It is never reset inside the loop, so once set, every later full pass
        // reinitialises the printer.
        boolean is_Initprinter = false;
        int i = 0;
        // Loops until the status is empty or equals {0x14, 0x00, 0x00, 0x0f}, the value this
        // method treats as healthy, or until the pass counter i goes above 10. Running out of
        // passes returns -1.
        while (!Arrays.equals(mListenning, new byte[]{})
                && !Arrays.equals(mListenning, new byte[]{0x14, 0x00, 0x00, 0x0f}) && i <= 10) {
            // Bytes are signed, so >> sign-extends, but & 0x01 keeps only the tested bit, which
            // makes the sign harmless. This retry needs i < 10, so on the last pass an offline
            // printer goes through the full bit check instead.
            if ((((mListenning[0] >> 3) & 0x01) == 1) && i < 10
                    || mListenning.length <= 1) {
                //离线
                Log.i("red", want + "" + Arrays.toString(mListenning));
                i++;
                Thread.sleep(200);// 重回Listenning
                try {
                    mPosSDK.listenStatus(true);
                    // This re-read does not go through get4Bytes, unlike the read at the end of
                    // the loop. If the read throws, the code falls through to the checks below
                    // with the previous status array.
                    mListenning = mPosSDK.statusListening();
                    MyLog.iPrint("200毫秒后状态为" + Arrays.toString(mListenning));
                    if (Arrays.equals(mListenning, new byte[]{0x14, 0x00, 0x00, 0x0f})) {
                        return 0;
                    }
                    continue;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // This busy branch waits one second without advancing i, so the loop leaves this state
            // only when a later read returns a different status.
            if (((mListenning[2] >> 6) & 0x01) == 1) {
                Log.i("red", want + "打印机为正在打印状态");
                // 等1秒
                Thread.sleep(1000);
            } else {

                i++;
                // Each raised bit adds its own message, tagged with the printer number, so one
                // status can produce several messages in a single pass.
                if (((mListenning[0] >> 3) & 0x01) == 1) {
                    Log.i("red", want + "");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_offline));
                }
                if (((mListenning[0] >> 5) & 0x01) == 1) {
                    Log.i("red", want + "打印机上盖已打开");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_cover_has_been_opened));
                }
                if (((mListenning[0] >> 6) & 0x01) == 1) {
                    Log.i("red", want + "打印机正在使用走纸键");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_just_using_feed_key));
                }
                if (((mListenning[1] >> 1) & 0x01) == 1) {
                    Log.i("red", want + "打印机未找到黑标");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_can_not_found_black_label));
                    is_Initprinter = true;
                }
                if (((mListenning[1] >> 3) & 0x01) == 1) {
                    Log.i("red", want + "打印机有切刀错误");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_cuter_error));
                    is_Initprinter = true;
                }
                if (((mListenning[1] >> 5) & 0x01) == 1) {
                    Log.i("red", want + "打印机有可恢复错误");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_has_recoverable_error));
                    is_Initprinter = true;
                }
                if (((mListenning[1] >> 6) & 0x01) == 1) {
                    Log.i("red", want + "打印机有可自动恢复错误");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_has_self_recoverable_error));
                    is_Initprinter = true;
                }

                //hasPaperNearEnd
                if ((((mListenning[2] >> 0) & 0x01) == 1)
                        && (((mListenning[2] >> 1) & 0x01) == 1)) {
                    Log.i("red", want + "");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_paper_nearly_end));
                }
                //hasPager
                if ((((mListenning[2] >> 2) & 0x01) == 1)
                        && (((mListenning[2] >> 3) & 0x01) == 1)) {
                    Log.i("red", want + "打印机纸已用尽");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_paper_has_been_exhausted));
                    is_Initprinter = true;
                }

                // Reinitialising runs before the one-second pause, giving the printer time to
                // settle before its flags are cleared and the status is read again.
                if (is_Initprinter) {
                    initPrinter(address, mPosSDK);
                }
                Thread.sleep(1000);

                // Bit 5 of byte 2 and bits 5 and 6 of byte 3 each send a message and call a
                // flag-clearing Printer method. A failure in those calls is only printed and does
                // not end the loop.
                if ((((mListenning[2] >> 5) & 0x01) == 1)) {
                    Log.i("red", want + "");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_abnormal_finish));
                    try {
                        mPosSDK.CleanNotFinishFlag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((((mListenning[3] >> 5) & 0x01) == 1)) {
                    Log.i("red", want + "");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_clear_not_allow_finish));
                    try {
                        mPosSDK.CleanDisableFlag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((((mListenning[3] >> 6) & 0x01) == 1)) {
                    Log.i("red", want + "打印机出错后禁止打印");
                    PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                            + want + StringUtil.getString(R.string.printer_not_allow_print_after_error));
                    try {
                        mPosSDK.CleanDisableFlag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // 验证解决
            try {
                // Re-polls and reduces the reply with get4Bytes. Here an empty result counts as
                // recovered and returns 0, unlike the empty input at entry, which returns -1.
                mPosSDK.listenStatus(true);
                mListenning = mPosSDK.statusListening();
                mListenning = mPosSDK.get4Bytes(mListenning);
                MyLog.iPrint("" + Arrays.toString(mListenning));
                if (Arrays.equals(mListenning, new byte[]{}) ||
                        Arrays.equals(mListenning, new byte[]{0x14, 0x00, 0x00, 0x0f})) {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }


    /**
     * 标签打印机状态解析
     */

    public static int ProcessLabelPrinterStatus(byte[] mListenning, int want, Printer mPosSDK) throws InterruptedException {
        // An empty status returns -1 and a non-empty one returns -1 after reporting, so every path
        // of this method returns -1.
        if (Arrays.equals(mListenning, new byte[]{})) {
            return -1;
        } else if (Arrays.equals(mListenning, new byte[]{})) {
            return 0;
        }
        String state = "";
        // Bits 1 to 7 of byte 0 are each checked on their own; bit 0 is not checked. Every set bit
        // sends a message through PrintManager and adds the same text to state.
        if (((mListenning[0] >> 1) & 0x01) == 1) {
            Log.i("red", want + "");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_feed_paper_fail));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_feed_paper_fail);
        }
        if (((mListenning[0] >> 2) & 0x01) == 1) {
            Log.i("red", want + "");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_out_of_paper));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_out_of_paper);
        }
        if (((mListenning[0] >> 3) & 0x01) == 1) {
            Log.i("red", want + "打印机无碳带");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_out_of_carbon_tape));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_out_of_carbon_tape);
        }
        if (((mListenning[0] >> 4) & 0x01) == 1) {
            Log.i("red", want + "");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_pause));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_pause);
        }
        if (((mListenning[0] >> 5) & 0x01) == 1) {
            Log.i("red", want + "打印机打印中");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_is_printing));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_is_printing);
        }
        if (((mListenning[0] >> 6) & 0x01) == 1) {
            Log.i("red", want + "");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_open_cover));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_open_cover);
        }
        if (((mListenning[0] >> 7) & 0x01) == 1) {
            Log.i("red", want + "");
            PrintManager.getInstance().doSendMessage(want, StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_error));
            state += StringUtil.getString(R.string.number_colon)
                    + want + StringUtil.getString(R.string.str_printer_error);
        }

        System.out.println(StringUtil.getString(R.string.str_state) + state);
        // The toast is shown even when no bit is set, and then state is empty.
        MyToast.makeText(StringUtil.getString(R.string.str_printer_printmode_tsc) + " " + state);
        return -1;

    }


    /**
     * Calls initPos with the printer address and prints any exception instead of throwing it, so
     * the status loop keeps running after a failed reinitialisation.
     */
    private static void initPrinter(String address, Printer mPosSDK) {
        try {
            mPosSDK.initPos(address, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a PRNSTS code to a string resource. Codes not listed fall to str_printer_error, the
     * same string PRNSTS_OK gets, e.g. -5 and 0 both return it, while -2 (0xFFFFFFFE) returns the
     * temperature message.
     */
    public static String getErrorMessage(int errorCode){
        String errorMessage;
        switch (errorCode) {
            case PRNSTS_OK:
                errorMessage = StringUtil.getString(R.string.str_printer_error);
                break;
            case PRNSTS_OUT_OF_PAPER:
                errorMessage = StringUtil.getString(R.string.tst_info_paper);
                break;
            case PRNSTS_OVER_HEAT:
                errorMessage = StringUtil.getString(R.string.tst_info_temperature);
                break;
            case PRNSTS_UNDER_VOLTAGE:
                errorMessage = StringUtil.getString(R.string.tst_info_voltage);
                break;
            case PRNSTS_BUSY:
                errorMessage =StringUtil.getString(R.string.tst_info_busy);
                break;
            case PRNSTS_ERR:
                errorMessage = StringUtil.getString(R.string.tst_info_error);
                break;
            case PRNSTS_ERR_DRIVER:
                errorMessage =StringUtil.getString(R.string.tst_info_driver_error);
                break;
            default:
                errorMessage = StringUtil.getString(R.string.str_printer_error);
                break;
        }
        return errorMessage;
    }
}
