// Stand-in for the USDK terminal device-service AIDL (com.usdk.apiservice, a POS vendor's
// on-device service; not served by any registry). It holds only the binder contract the app
// uses: register a client and get the printer's binder. No vendor service runs here; a binder
// handed over in-process (e.g. a service a test registers) that implements this interface is
// used as is.
package com.usdk.apiservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UDeviceService extends IInterface {

    String DESCRIPTOR = "com.usdk.apiservice.aidl.UDeviceService";

    void register(Bundle param, IBinder client) throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    abstract class Stub extends Binder implements UDeviceService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind the binder, or null when there is none or it lives in another
         * process (this stand-in has no proxy for remote calls).
         */
        public static UDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof UDeviceService ? (UDeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
