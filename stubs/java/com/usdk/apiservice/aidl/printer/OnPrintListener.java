// Stand-in for the USDK printer callback AIDL (com.usdk.apiservice, a POS vendor's on-device
// service; not served by any registry): the printer calls onFinish when a print job is done and
// onError with an error code when it fails.
package com.usdk.apiservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPrintListener extends IInterface {

    String DESCRIPTOR = "com.usdk.apiservice.aidl.printer.OnPrintListener";

    void onFinish() throws RemoteException;

    void onError(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnPrintListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
