package com.welletra.assistant.module.print;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * 网口打印机：一台打印机一个 TCP 连接（ip + 数据端口），ESC/POS 小票指令或 TSPL 标签指令都从这个连接
 * 发出，打印机回送的状态也从这个连接读取。
 * The constructor connects; closeIOAndSocket ends the connection, after which the instance is
 * spent.
 */
public class Printer {

    /**
     * 文字编码，中文打印机使用 GBK
     */
    private static final String ENCODING = "GBK";
    private static final int CONNECT_TIME_OUT = 3000;
    /**
     * How long one read waits for the printer to answer, in ms.
     */
    private static final int READ_TIME_OUT = 2000;

    private static final byte DLE = 0x10;
    private static final byte ENQ = 0x05;

    /**
     * The last bytes the printer sent back: ASB status packets while listenStatus(true) runs, or
     * the answer to statusListening(byte[]). Empty until the printer has said something. Callers
     * may set it themselves to mark that a query is pending.
     */
    public volatile byte[] mListenStatus = new byte[]{};

    private Socket mSocket;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private Thread mListenThread;
    private volatile boolean isListening;

    /**
     * 连接打印机
     *
     * @param ip   打印机地址
     * @param port 数据端口，如 "9100"
     */
    public Printer(String ip, String port) throws IOException {
        mSocket = new Socket();
        mSocket.connect(new InetSocketAddress(ip, Integer.parseInt(port)), CONNECT_TIME_OUT);
        mSocket.setSoTimeout(READ_TIME_OUT);
        mOutputStream = mSocket.getOutputStream();
        mInputStream = mSocket.getInputStream();
    }

    private void write(byte[] data) throws IOException {
        mOutputStream.write(data);
        mOutputStream.flush();
    }

    /**
     * 初始化打印机 ESC @。
     *
     * @param type    打印机类型 (unused by the command itself; every type takes the same reset)
     * @param isReset true after an error: first sends DLE ENQ 2, which recovers the printer from a
     *                recoverable error and clears its buffers
     */
    public void initPos(String type, boolean isReset) throws IOException {
        if (isReset) {
            CleanNotFinishFlag();
        }
        write(ESCUtil.init_printer());
    }

    /**
     * 开启或关闭状态监听。
     * true: starts a thread (once) that keeps every packet the printer sends into mListenStatus,
     * then sends GS a 255, which turns on Automatic Status Back; the printer answers with its
     * 4-byte status at once and again whenever the status changes.
     * false: stops the thread; it ends for good once the socket is closed.
     */
    public void listenStatus(boolean isListen) throws IOException {
        if (!isListen) {
            isListening = false;
            return;
        }
        isListening = true;
        if (mListenThread == null || !mListenThread.isAlive()) {
            mListenThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[64];
                    while (isListening) {
                        try {
                            int size = mInputStream.read(buffer);
                            if (size < 0) {
                                break;
                            }
                            if (size > 0) {
                                mListenStatus = Arrays.copyOf(buffer, size);
                            }
                        } catch (SocketTimeoutException e) {
                            // nothing sent yet, keep listening
                        } catch (IOException e) {
                            break;
                        }
                    }
                }
            }, "printerStatusListener");
            mListenThread.start();
        }
        write(new byte[]{ESCUtil.GS, 0x61, (byte) 0xFF});
    }

    /**
     * 监听到的打印机状态（最近一次收到的字节），未收到时为空数组
     */
    public byte[] statusListening() {
        return mListenStatus;
    }

    /**
     * Sends the query command and returns what the printer answers within READ_TIME_OUT (an empty
     * array when it says nothing). The answer is kept in mListenStatus too. Reads the socket
     * directly, so use it while listenStatus is off.
     */
    public byte[] statusListening(byte[] command) throws IOException {
        write(command);
        byte[] buffer = new byte[64];
        byte[] result;
        try {
            int size = mInputStream.read(buffer);
            result = size > 0 ? Arrays.copyOf(buffer, size) : new byte[]{};
        } catch (SocketTimeoutException e) {
            result = new byte[]{};
        }
        mListenStatus = result;
        return result;
    }

    /**
     * ASB 状态每包 4 个字节：返回最后一个完整的 4 字节状态。An empty array stays empty; fewer than 4
     * bytes are padded with 0.
     */
    public byte[] get4Bytes(byte[] status) {
        if (status.length == 0) {
            return status;
        }
        byte[] result = new byte[4];
        if (status.length < 4) {
            System.arraycopy(status, 0, result, 0, status.length);
        } else {
            int start = (status.length / 4 - 1) * 4;
            System.arraycopy(status, start, result, 0, 4);
        }
        return result;
    }

    /**
     * DLE ENQ 1：从可恢复错误中恢复，从出错的行继续打印，解除出错后禁止打印的状态
     */
    public void CleanDisableFlag() throws IOException {
        write(new byte[]{DLE, ENQ, 0x01});
    }

    /**
     * DLE ENQ 2：清除缓冲区后从错误中恢复，丢弃未完成的打印
     */
    public void CleanNotFinishFlag() throws IOException {
        write(new byte[]{DLE, ENQ, 0x02});
    }

    /**
     * 打印文字（GBK）。Align commands made by PrintUtils.getAlignCmd pass through unchanged.
     */
    public void printText(String text) throws IOException {
        write(text.getBytes(ENCODING));
    }

    /**
     * ESC d n 打印并走纸 n 行
     */
    public void printAndFeedLine(int lines) throws IOException {
        write(ESCUtil.printAndFeed(lines));
    }

    /**
     * GS ! n 字符放大：width、height 为 0-7 的倍数（0 为正常大小）
     */
    public void setSize(int width, int height) throws IOException {
        int w = Math.max(0, Math.min(width, 7));
        int h = Math.max(0, Math.min(height, 7));
        write(new byte[]{ESCUtil.GS, 0x21, (byte) ((w << 4) | h)});
    }

    /**
     * 打印二维码：GS ( k 设置模块大小、纠错等级，存入数据，再打印
     */
    public void qrCode(String content) throws IOException {
        byte[] data = content.getBytes(ENCODING);
        int length = data.length + 3;
        // 模块大小 6 点
        write(new byte[]{ESCUtil.GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06});
        // 纠错等级 M
        write(new byte[]{ESCUtil.GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
        // 存储数据
        write(new byte[]{ESCUtil.GS, 0x28, 0x6B, (byte) (length % 256), (byte) (length / 256), 0x31, 0x50, 0x30});
        write(data);
        // 打印
        write(new byte[]{ESCUtil.GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
    }

    /**
     * 走纸并切纸
     */
    public void feedAndCut() throws IOException {
        write(ESCUtil.cutter());
    }

    /**
     * ESC B n t 蜂鸣提示：响 3 次，每次 t × 50ms
     */
    public void Beep() throws IOException {
        write(new byte[]{ESCUtil.ESC, 0x42, 0x03, 0x02});
    }

    /**
     * ESC C m t n 来单蜂鸣并闪灯提示（厨房打印机的提示指令）
     */
    public void BeepAndFlash() throws IOException {
        write(new byte[]{ESCUtil.ESC, 0x43, 0x03, 0x03, 0x02});
    }

    /**
     * 标签机初始化：清除标签机的图像缓冲区（TSPL CLS）
     */
    public void initLabelPrinter(boolean isClear) throws IOException {
        if (isClear) {
            write("CLS\r\n".getBytes(ENCODING));
        }
    }

    /**
     * ESC ! ? 查询标签机状态。The one-byte answer (0 = ready) is read by the next
     * statusListening(byte[]).
     */
    public void getLabelPrinterStatus() throws IOException {
        write(new byte[]{ESCUtil.ESC, 0x21, 0x3F});
    }

    /**
     * 关闭IO对象和Socket对象
     */
    public void closeIOAndSocket() throws IOException {
        if (mOutputStream != null) {
            mOutputStream.close();
        }
        if (mInputStream != null) {
            mInputStream.close();
        }
        if (mSocket != null) {
            mSocket.close();
        }
    }
}
