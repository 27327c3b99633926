/*
 * Marshals calls to a service whose methods are named for serial port, printer and app-data
 * actions between processes over Binder. On the calling side, `asInterface` returns either the
 * in-process object or a `Proxy`. The `Proxy` writes the interface token and arguments into a
 * `Parcel`, sends them with a fixed transaction code and reads back an exception header and then
 * the result. On the service side, `Stub.onTransact` reverses this: it checks the token, unpacks
 * arguments by code, calls the abstract method and writes the reply in the same order. `_Parcel`
 * carries a nullable `Bitmap` behind an int presence flag, and `Default` is a do-nothing
 * implementation.
 */
package com.android.server.serial;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ISerialPortService extends IInterface
{
  /**
   * Every `Proxy` call writes this token and `onTransact` checks it. The same literal is also
   * repeated inline throughout the file, so a rename must change every copy together.
   */
  public static final String DESCRIPTOR = "com.android.server.serial.ISerialPortService";

  public void clearAppCache(String packageName) throws RemoteException;

  public void clearAppData(String packageName) throws RemoteException;

  public void closeSerialPort() throws RemoteException;

  /**
   * The int results here and in the other int methods are passed through unchanged; their meaning
   * is set by whatever implementation extends `Stub`.
   */
  public int getPrinterState() throws RemoteException;

  public boolean openSerialPort() throws RemoteException;

  public int printBitmap(Bitmap bitmap) throws RemoteException;

  public int printBuffer(byte[] buffer) throws RemoteException;

  public int printUnicodeString(String message) throws RemoteException;

  public int setPrinterFont(int font) throws RemoteException;

  public int setPrinterLayout(int layout) throws RemoteException;

  public int setPrinterMargin(int margin) throws RemoteException;

  public boolean turnOffPrinter() throws RemoteException;

  public boolean turnOnPrinter() throws RemoteException;

  /**
   * A service implementation extends this class and supplies the interface methods, and Binder
   * delivers each incoming call to `onTransact` on that object.
   */
  public static abstract class Stub extends Binder implements ISerialPortService
  {
    /**
     * Each code must match both a case label in `onTransact` and the literal passed to `transact`
     * in the matching `Proxy` method. The numbering does not follow declaration order
     * (`openSerialPort` is 5, `closeSerialPort` is 6), and renumbering breaks clients built with
     * the old numbers.
     */
    static final int TRANSACTION_clearAppCache = 1;

    static final int TRANSACTION_clearAppData = 2;

    static final int TRANSACTION_closeSerialPort = 6;

    static final int TRANSACTION_getPrinterState = 7;

    static final int TRANSACTION_openSerialPort = 5;

    static final int TRANSACTION_printBitmap = 13;

    static final int TRANSACTION_printBuffer = 11;

    static final int TRANSACTION_printUnicodeString = 12;

    static final int TRANSACTION_setPrinterFont = 9;

    static final int TRANSACTION_setPrinterLayout = 8;

    static final int TRANSACTION_setPrinterMargin = 10;

    static final int TRANSACTION_turnOffPrinter = 4;

    static final int TRANSACTION_turnOnPrinter = 3;

    public Stub()
    {
      // Registering the descriptor lets `queryLocalInterface` in the same process hand back this
      // object itself instead of a `Proxy`.
      attachInterface(this, "com.android.server.serial.ISerialPortService");
    }

    public static ISerialPortService asInterface(IBinder paramIBinder)
    {
      // A null binder yields null rather than a `Proxy`, so callers must check the result before
      // use.
      if (paramIBinder == null)
        return null;
      // In-process, the `Stub` is returned as is and calls become plain Java calls with no
      // parceling. Across processes, a `Proxy` wraps the binder.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.android.server.serial.ISerialPortService");
      if ((localIInterface != null) && (localIInterface instanceof ISerialPortService))
        return (ISerialPortService)localIInterface;
      return new Proxy(paramIBinder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // The token is checked only for codes 1 through 16777215, and `enforceInterface` rejects a
      // parcel carrying a different token. The descriptor query below lies outside that range, so
      // it is answered without any token in the request.
      if ((code >= 1) && (code <= 16777215))
        data.enforceInterface("com.android.server.serial.ISerialPortService");
      switch (code)
      {
      // IBinder.INTERFACE_TRANSACTION: reply with the interface descriptor
      case 1598968902:
        reply.writeString("com.android.server.serial.ISerialPortService");
        return true;
      case 1:
        clearAppCache(data.readString());
        // The no-exception header must be written before any result, because `Proxy` calls
        // `readException` first and only then reads the value.
        reply.writeNoException();
        return true;
      case 2:
        clearAppData(data.readString());
        reply.writeNoException();
        return true;
      case 3:
      {
        // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any nonzero int as
        // true.
        int on = turnOnPrinter() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(on);
        return true;
      }
      case 4:
      {
        int off = turnOffPrinter() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(off);
        return true;
      }
      case 5:
      {
        int opened = openSerialPort() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(opened);
        return true;
      }
      case 6:
        closeSerialPort();
        reply.writeNoException();
        return true;
      case 7:
      {
        int n = getPrinterState();
        reply.writeNoException();
        reply.writeInt(n);
        return true;
      }
      case 8:
      {
        int m = setPrinterLayout(data.readInt());
        reply.writeNoException();
        reply.writeInt(m);
        return true;
      }
      case 9:
      {
        int k = setPrinterFont(data.readInt());
        reply.writeNoException();
        reply.writeInt(k);
        return true;
      }
      case 10:
      {
        int j = setPrinterMargin(data.readInt());
        reply.writeNoException();
        reply.writeInt(j);
        return true;
      }
      case 11:
      {
        // `createByteArray` reads the length-prefixed array written by the proxy's
        // `writeByteArray`; a null array sent by the client arrives here as null.
        int i2 = printBuffer(data.createByteArray());
        reply.writeNoException();
        reply.writeInt(i2);
        return true;
      }
      case 12:
      {
        int i1 = printUnicodeString(data.readString());
        reply.writeNoException();
        reply.writeInt(i1);
        return true;
      }
      case 13:
      {
        // Reads the presence flag first. A flag of 0 passes null to `printBitmap`; otherwise the
        // `Bitmap` is rebuilt through `Bitmap.CREATOR`.
        int i3 = printBitmap((Bitmap)ISerialPortService._Parcel.readTypedObject(data, Bitmap.CREATOR));
        reply.writeNoException();
        reply.writeInt(i3);
        return true;
      }
      default:
        // Codes not listed fall to `Binder`'s own handling, which returns false for codes it does
        // not recognise.
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy
      implements ISerialPortService
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        // Returns the remote binder it wraps, not itself, so the proxy can be passed on or
        // compared by its binder.
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.android.server.serial.ISerialPortService";
      }

      public void clearAppCache(String packageName)
        throws RemoteException
      {
        // Both parcels come from a pool, and the `finally` block returns them even when `transact`
        // or `readException` throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          data.writeString(packageName);
          // Flags of 0 make this a two-way call, so there is always a reply to read.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows in this process any exception the service wrote into the reply; on success it
          // just consumes the no-exception header.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void clearAppData(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          data.writeString(packageName);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean turnOnPrinter()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true, so a reply of 1 from `onTransact` becomes true.
          boolean bool = reply.readInt() != 0;
          return bool;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean turnOffPrinter()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          boolean bool = reply.readInt() != 0;
          return bool;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean openSerialPort()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          boolean bool = reply.readInt() != 0;
          return bool;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void closeSerialPort()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getPrinterState()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Reads the int that the matching case in `onTransact` wrote right after the
          // no-exception header.
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int setPrinterLayout(int layout)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          // Arguments must be written after the token and in the same order the matching case
          // reads them; here a single int.
          data.writeInt(layout);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int setPrinterFont(int font)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          data.writeInt(font);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int setPrinterMargin(int margin)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          data.writeInt(margin);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int printBuffer(byte[] buffer)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          // Writes the length followed by the bytes. A null array is allowed and is rebuilt as
          // null by `createByteArray` on the service side.
          data.writeByteArray(buffer);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int printUnicodeString(String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          // The string may be null; `readString` in case 12 then yields null.
          data.writeString(message);
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int printBitmap(Bitmap bitmap)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.android.server.serial.ISerialPortService");
          // Writes 1 followed by the bitmap's contents, or just 0 for null, matching the
          // `readTypedObject` call in case 13.
          ISerialPortService._Parcel.writeTypedObject(data, bitmap, 0);
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  /**
   * Helpers that carry a possibly null `Parcelable` by writing an int flag before the object, so
   * the reader knows whether to build one.
   */
  public static class _Parcel
  {
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c)
    {
      // A flag of 0 means only the flag was written, so nothing more is read and null is returned.
      if (parcel.readInt() != 0)
        return c.createFromParcel(parcel);
      return null;
    }

    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T p, int parcelableFlags)
    {
      if (p != null)
      {
        // The flag must come before the object's own data, because the reader checks it first to
        // decide whether to call `createFromParcel`.
        parcel.writeInt(1);
        p.writeToParcel(parcel, parcelableFlags);
      }
      else
      {
        parcel.writeInt(0);
      }
    }
  }

  /**
   * Holds no binder and performs no work: void methods do nothing, int methods return 0 and
   * boolean methods return false. It can stand in where an instance is required but no service is
   * connected.
   */
  public static class Default implements ISerialPortService
  {
    public IBinder asBinder()
    {
      // Returns null because this object is never attached to a Binder.
      return null;
    }

    public void clearAppCache(String packageName) throws RemoteException
    {
    }

    public void clearAppData(String packageName) throws RemoteException
    {
    }

    public void closeSerialPort() throws RemoteException
    {
    }

    public int getPrinterState() throws RemoteException
    {
      return 0;
    }

    public boolean openSerialPort() throws RemoteException
    {
      return false;
    }

    public int printBitmap(Bitmap bitmap) throws RemoteException
    {
      return 0;
    }

    public int printBuffer(byte[] buffer) throws RemoteException
    {
      return 0;
    }

    public int printUnicodeString(String message) throws RemoteException
    {
      return 0;
    }

    public int setPrinterFont(int font) throws RemoteException
    {
      return 0;
    }

    public int setPrinterLayout(int layout) throws RemoteException
    {
      return 0;
    }

    public int setPrinterMargin(int margin) throws RemoteException
    {
      return 0;
    }

    public boolean turnOffPrinter() throws RemoteException
    {
      return false;
    }

    public boolean turnOnPrinter() throws RemoteException
    {
      return false;
    }
  }
}
