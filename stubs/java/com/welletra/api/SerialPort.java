// Stand-in for the native serial-port library com.welletra.api.SerialPort (a JNI library shipped
// with the device firmware, not served by any registry). A serial port is a device file: this
// stand-in opens the given file for reading and writing with plain Java streams, so the port can
// be a real tty, a pipe or a regular file. Line settings (baud rate, flags) cannot be applied
// from Java and are not used.
package com.welletra.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws IOException {
        mFileInputStream = new FileInputStream(device);
        try {
            mFileOutputStream = new FileOutputStream(device, true);
        } catch (IOException e) {
            mFileInputStream.close();
            throw e;
        }
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() throws IOException {
        try {
            mFileInputStream.close();
        } finally {
            mFileOutputStream.close();
        }
    }
}
