/*
 * Drives a face-payment flow between a WxpayFaceModel and the WxPayFace SDK and reports each stage
 * to a WxpayFaceCallBack. init() asks the model for configuration, and onConfigResult fills
 * merchantInfo when the status is "200". startFaceService needs that map to be non-empty; it
 * stores the callback and fetches raw data from the SDK, which is handed to the model for auth
 * info. onInitResult passes the auth info to execute, which asks the SDK for a face code. A
 * SUCCESS code starts model.startChargeback, and onPayResult reports the result to the SDK and
 * then to the callback; close() drops the callback so later responses go nowhere.
 */
package com.tencent.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.model.WxpayFaceModel;
import com.tencent.wxpayface.IWxPayfaceCallback;
import com.tencent.wxpayface.WxPayFace;
import com.welletra.assistant.R;
import com.welletra.assistant.common.MediaPlayManager;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.ScanPayEntity;

import java.util.HashMap;
import java.util.Map;

public class WxpayFacePresenter implements WxpayFaceModel.WxpayModelCallBack {

    private static final String TAG = WxpayFacePresenter.class.getName();

    public static final String RETURN_SUCCESS = "SUCCESS";
    /*接口*/
    public static final String RETURN_CODE = "return_code";
    public static final String RETURN_MSG = "return_msg";
    public static final String FACE_CODE = "face_code";
    public static final String KEY_IPHONE_NUMBER = "phone_number";

    public static final String KEY_INIT_RESP_NAME = "zim.init.resp";
    public static final String RETURN_FAILE = "SUCCESS";

    public static final String RESPONSE_SUCCESS = "1000";
    public static final String RESPONSE_CANCEL_BY_USER = "1003";// 前端取消
    public static final String RESPONSE_TIMEOUT_BY_USER = "1004";
    public static final String RESPONSE_CHOOSE_OTHER_PAYMENT = "1005";// 其他支付方式

    private static final String PARAMS_AUTHINFO = "authinfo";
    private static final String PARAMS_TOTAL_FEE = "total_fee";
    private static final String PARAMS_TELEPHONE = "telephone";

    /**
     * Bound to the main looper, so the delayed onSuccess in onPayResult runs on the UI thread
     * whatever thread the SDK response arrives on.
     */
    private Handler myHandle = new Handler(Looper.getMainLooper());
    Context context;
    WxpayFaceModel model;
    WxpayFaceCallBack wxpayFaceCallBack;
    String money;
    /**
     * Starts empty, so startFaceService refuses to run until onConfigResult replaces it. execute
     * writes authinfo, total_fee and telephone into this same map, so those keys stay in it
     * between calls.
     */
    Map<String, String> merchantInfo = new HashMap<>();


    String shoppingId;
    String prepayId;
    String pmtTag;
    String paidData;

    /**
     * Call before execute: money becomes total_fee there, and the other four values are passed
     * unchanged to model.startChargeback when a face code succeeds.
     */
    public void setData(String money, String shoppingId, String prepayId, String pmtTag, String paidData) {
        this.money = money;
        this.shoppingId = shoppingId;
        this.prepayId = prepayId;
        this.pmtTag = pmtTag;
        this.paidData = paidData;
    }

    public WxpayFacePresenter(Context context, WxpayFaceModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * The outcome comes back through onConfigResult, with this presenter passed to the model as
     * the receiver.
     */
    public void init() {
        model.getWxpayConfig(this);
    }


    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Acts only when isSuccessInfo accepts the response. The rawdata is given first to the
     * callback and then to the model, with this presenter passed as the receiver. Exceptions
     * inside the try are printed and swallowed, including a NullPointerException if close()
     * cleared wxpayFaceCallBack before the response arrived.
     */
    private void getAuthInfo() {
        WxPayFace.getInstance().getWxpayfaceRawdata(new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                if (isSuccessInfo(info)) {
                    MyLog.iModule("response | getWxpayfaceRawdata");
                    String rawdata = info.get("rawdata").toString();
                    try {
                        wxpayFaceCallBack.onGetRawData(rawdata);
                        model.getAuthInfo(rawdata, WxpayFacePresenter.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when return_code equals "SUCCESS". A null map or any other code is logged,
     * a stack trace of a new, unthrown exception is printed, and false is returned.
     */
    private boolean isSuccessInfo(Map info) {
        if (info == null) {
            MyLog.iModule("调用返回为空, 请查看日志");
            new RuntimeException("调用返回为空").printStackTrace();
            return false;
        }
        String return_code = (String) info.get(RETURN_CODE);
        String return_msg = (String) info.get(RETURN_MSG);

        MyLog.iModule("response | getWxpayfaceRawdata " + return_code + " | " + return_msg);
        if (return_code != null && return_code.equals(RETURN_SUCCESS)) {
            MyLog.iModule("调用返回成功");
            return true;
        }
        MyLog.iModule("调用返回非成功信息, 请查看日志");
        new RuntimeException("调用返回非成功信息: " + return_msg).printStackTrace();
        return false;
    }

    /**
     * Returns false without storing the callback when no configuration has been loaded. Otherwise
     * it returns true at once, before any SDK response, so true only means the flow was started,
     * and a sound is played.
     */
    public boolean startFaceService(WxpayFaceCallBack wxpayFaceCallBack) {
        if (merchantInfo == null || merchantInfo.isEmpty()) {
            return false;
        }
        this.wxpayFaceCallBack = wxpayFaceCallBack;
        getAuthInfo();
        MediaPlayManager.getInstance().play(R.raw.m16);
        return true;
    }

    public void execute(final String authinfo) {
        // After close() no face payment is started.
        if (wxpayFaceCallBack == null) {
            return;
        }
        wxpayFaceCallBack.onStartFaceService();
        MyLog.iModule("authinfo:" + authinfo);
        // 步骤3：调用getWxpayfaceCode接口拉取微信人脸服务
        merchantInfo.put(PARAMS_AUTHINFO, authinfo);
        merchantInfo.put(PARAMS_TOTAL_FEE, money);
        if (!TextUtils.isEmpty(phoneNumber)) {
            merchantInfo.put(PARAMS_TELEPHONE, phoneNumber);
        }
        WxPayFace.getInstance().getWxpayfaceCode(merchantInfo, new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                Log.d(TAG, "response | getWxpayfaceCode");
                // A null response, or one arriving after close(), is ignored. Any other response is
                // passed to wxpayFaceCallBack according to its return_code.
                if (info != null && wxpayFaceCallBack != null) {
                    String return_code = (String) info.get(RETURN_CODE);
                    String face_code = (String) info.get(FACE_CODE);
                    String return_msg = (String) info.get(RETURN_MSG);
                    /**
                     * 步骤4：处理拉起微信人脸支付
                     */
                    if (TextUtils.equals(return_code, RETURN_SUCCESS)) {
                        wxpayFaceCallBack.onFaceSuccess(return_code, return_msg);
                        // 用人脸码发起扣款
                        model.startChargeback(shoppingId, paidData, prepayId, pmtTag, face_code, WxpayFacePresenter.this);
                    } else if (TextUtils.equals(return_code, "USER_CANCEL")) {
                        MyLog.iModule("用户取消");
                        wxpayFaceCallBack.onFail(return_code, return_msg);
                    } else if (TextUtils.equals(return_code, "SCAN_PAYMENT")) {
                        MyLog.iModule("扫码支付");
                        wxpayFaceCallBack.onFail(return_code, return_msg);
                    } else if (TextUtils.equals(return_code, "FACEPAY_NOT_AUTH")) {
                        MyLog.iModule("无即时支付无权限");
                        wxpayFaceCallBack.onFail(return_code, return_msg);
                    } else {
                        wxpayFaceCallBack.onFail(return_code, return_msg);
                    }
                }
            }
        });
    }

    @Override
    public void onPayResult(final ScanPayEntity result) {
        // Sends an empty map whatever the result holds and ignores the SDK's reply. After 1000 ms,
        // onSuccess fires only if close() has not cleared the callback in the meantime.
        WxPayFace.getInstance().updateWxpayfacePayResult(new HashMap(), new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                myHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wxpayFaceCallBack != null) {
                            wxpayFaceCallBack.onSuccess(result);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onConfigResult(String resultStatus) {
        // Any status other than "200", null included, only shows a toast and leaves merchantInfo
        // as it was, which is empty if no configuration ever succeeded.
        if ("200".equals(resultStatus)) {
            merchantInfo = model.buildMerchantInfo();
        } else {
            MyToast.makeText(StringUtil.getString(R.string.get_weixin_config_fail));
        }
    }

    @Override
    public void onInitResult(String authInfo) {
        execute(authInfo);
    }

    @Override
    public void onFail(String msg) {
        // Model failures reach the callback with the fixed return code "-1".
        Log.i("@@@@@@@@", "支付异常" + msg);
        if (wxpayFaceCallBack != null) {
            wxpayFaceCallBack.onFail("-1", msg);
        }
    }

    /**
     * In the success path the calls come in the order onGetRawData, onStartFaceService,
     * onFaceSuccess, onSuccess. onFail can replace any step after the face service starts.
     */
    public interface WxpayFaceCallBack {

        void onGetRawData(String rawdata);

        void onStartFaceService();

        void onGetAuthInfoSuccess(String authInfo);

        void onFaceSuccess(String returnCode, String returnMsg);

        void onSuccess(ScanPayEntity result);

        void onFail(String returnCode, String returnMsg);

    }

    /**
     * Only clears the callback. SDK and model calls already made still complete, but their results
     * are dropped, and merchantInfo keeps its entries.
     */
    public void close() {
        wxpayFaceCallBack = null;
    }
}
