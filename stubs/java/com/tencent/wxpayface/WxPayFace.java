// Stand-in for the WeChat face-pay device SDK (com.tencent.wxpayface, not served by any
// registry). The real SDK talks to the face-pay service app of a face-pay terminal; no such
// device is present here, so every call that takes a callback answers it at once, on the
// calling thread, with return_code "ERROR" and a return_msg saying the device is absent, as the
// SDK does when its service cannot be reached. stopCodeScanner and releaseWxpayface have nothing
// to stop or release.
package com.tencent.wxpayface;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class WxPayFace {

    private static final WxPayFace INSTANCE = new WxPayFace();

    private WxPayFace() {
    }

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    public void initWxpayface(Context context, IWxPayfaceCallback callback) {
        answerNoDevice(callback);
    }

    public void getWxpayfaceRawdata(IWxPayfaceCallback callback) {
        answerNoDevice(callback);
    }

    public void getWxpayfaceCode(Map<String, String> info, IWxPayfaceCallback callback) {
        answerNoDevice(callback);
    }

    public void updateWxpayfacePayResult(Map info, IWxPayfaceCallback callback) {
        answerNoDevice(callback);
    }

    public void startCodeScanner(IWxPayfaceCallback callback) {
        answerNoDevice(callback);
    }

    public void stopCodeScanner() {
    }

    public void releaseWxpayface(Context context) {
    }

    private void answerNoDevice(IWxPayfaceCallback callback) {
        Map<String, String> info = new HashMap<>();
        info.put("return_code", "ERROR");
        info.put("return_msg", "face-pay device not present");
        try {
            callback.response(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
