package com.welletra.assistant.module.print;

/**
 * ESC/POS 指令
 */
public class ESCUtil {

    public static final byte ESC = 0x1B;
    public static final byte GS = 0x1D;
    public static final byte LF = 0x0A;

    /**
     * ESC @ 初始化打印机
     */
    public static byte[] init_printer() {
        return new byte[]{ESC, 0x40};
    }

    /**
     * ESC a 0 左对齐
     */
    public static byte[] alignLeft() {
        return new byte[]{ESC, 0x61, 0x00};
    }

    /**
     * ESC a 1 居中
     */
    public static byte[] alignCenter() {
        return new byte[]{ESC, 0x61, 0x01};
    }

    /**
     * ESC a 2 右对齐
     */
    public static byte[] alignRight() {
        return new byte[]{ESC, 0x61, 0x02};
    }

    /**
     * ESC E 1 加粗
     */
    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 0x01};
    }

    /**
     * ESC E 0 取消加粗
     */
    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0x00};
    }

    /**
     * GS ! n 字体放大：0 为正常，1 为两倍宽高，以此类推，最大 7（八倍）
     */
    public static byte[] setTextSize(int textSize) {
        int size = Math.max(0, Math.min(textSize, 7));
        return new byte[]{GS, 0x21, (byte) ((size << 4) | size)};
    }

    /**
     * 换 lineNum 行，每行一个 LF
     */
    public static byte[] nextLine(int lineNum) {
        byte[] result = new byte[Math.max(lineNum, 0)];
        for (int i = 0; i < result.length; i++) {
            result[i] = LF;
        }
        return result;
    }

    /**
     * ESC d n 打印缓冲区内容并走纸 n 行
     */
    public static byte[] printAndFeed(int row) {
        return new byte[]{ESC, 0x64, (byte) row};
    }

    /**
     * GS V 66 0 走纸到切纸位置并半切
     */
    public static byte[] cutter() {
        return new byte[]{GS, 0x56, 0x42, 0x00};
    }

    /**
     * 条形码：GS H 文字位置、GS h 高度、GS w 宽度、GS k 打印
     *
     * @param data         条码内容（ASCII）
     * @param symbology    0 UPC-A, 1 UPC-E, 2 EAN13, 3 EAN8, 4 CODE39, 5 ITF, 6 CODABAR, 7 CODE93, 8 CODE128
     * @param height       条码高度（点）1-255
     * @param width        单位宽度 2-6
     * @param textPosition HRI 文字位置：0 不打印，1 上方，2 下方，3 上下
     */
    public static byte[] getPrintBarCode(String data, int symbology, int height, int width, int textPosition) {
        byte[] content = data.getBytes();
        byte[] result = new byte[9 + 4 + content.length];
        int i = 0;
        result[i++] = GS;
        result[i++] = 0x48;
        result[i++] = (byte) textPosition;
        result[i++] = GS;
        result[i++] = 0x68;
        result[i++] = (byte) height;
        result[i++] = GS;
        result[i++] = 0x77;
        result[i++] = (byte) width;
        result[i++] = GS;
        result[i++] = 0x6B;
        result[i++] = (byte) (65 + symbology);
        result[i++] = (byte) content.length;
        System.arraycopy(content, 0, result, i, content.length);
        return result;
    }

    /**
     * ESC p 0 开 1 号钱箱（引脚 2），脉冲 50ms 开 / 500ms 关
     */
    public static byte[] openDrawer() {
        return new byte[]{ESC, 0x70, 0x00, 0x19, (byte) 0xFA};
    }

    /**
     * ESC p 1 开 2 号钱箱（引脚 5）
     */
    public static byte[] openDrawer2() {
        return new byte[]{ESC, 0x70, 0x01, 0x19, (byte) 0xFA};
    }
}
