// Stand-in for the USDK built-in printer AIDL (com.usdk.apiservice, a POS vendor's on-device
// service; not served by any registry). It holds only the binder contract the app uses: font
// scale/size, text, bar and QR codes, images, paper feed and cut, printing and status. No vendor
// printer runs here; a binder handed over in-process that implements this interface is used as
// is.
package com.usdk.apiservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UPrinter extends IInterface {

    String DESCRIPTOR = "com.usdk.apiservice.aidl.printer.UPrinter";

    int getStatus() throws RemoteException;

    void setPrintFormat(int type, int value) throws RemoteException;

    void setAscScale(int scale) throws RemoteException;

    void setAscSize(int size) throws RemoteException;

    void setHzScale(int scale) throws RemoteException;

    void setHzSize(int size) throws RemoteException;

    void addText(int align, String text) throws RemoteException;

    void addBarCode(int align, int codeWidth, int codeHeight, String barcode) throws RemoteException;

    void addQrCode(int align, int imageHeight, int eccLevel, String qrCode) throws RemoteException;

    void addImage(int align, byte[] imageData) throws RemoteException;

    void feedLine(int line) throws RemoteException;

    void autoCutPaper() throws RemoteException;

    void startPrint(OnPrintListener listener) throws RemoteException;

    abstract class Stub extends Binder implements UPrinter {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The printer behind the binder, or null when there is none or it lives in another
         * process (this stand-in has no proxy for remote calls).
         */
        public static UPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof UPrinter ? (UPrinter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
