// Stand-in for the WeChat face-pay device SDK (com.tencent.wxpayface, not served by any
// registry): the callback through which every WxPayFace call answers, with a map holding at
// least "return_code" and "return_msg".
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.Map;

public abstract class IWxPayfaceCallback {

    public abstract void response(Map info) throws RemoteException;
}
