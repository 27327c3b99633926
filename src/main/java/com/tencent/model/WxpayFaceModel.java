/*
 * Drives WeChat face payment against the back end: it fetches merchant config and a face-pay
 * credential, builds the merchant-info map, and submits the payment with the resulting auth code.
 * Merchant ids live in static fields shared by every instance. The two fetch methods overwrite
 * those fields, and buildMerchantInfo and getAuthInfo read them at call time, so results depend on
 * which fetch has already completed. Every request runs on the io scheduler and reports back on
 * the Android main thread through WxpayModelCallBack.
 */
package com.tencent.model;

import com.tencent.entity.FacePayAuthInfoEntity;
import com.tencent.entity.WxpayConfigEntity;
import com.tencent.presenter.WxpayFacePresenter;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.PaymentData;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.ScanPayEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信刷脸付相关model
 * 获取商家信息
 * 获取凭证信息
 * 刷脸支付操作
 */
public class WxpayFaceModel {
    /**
     * Key names for the merchant-info map built below.
     */
    private static final String PARAMS_FACE_AUTHTYPE = "face_authtype";
    private static final String PARAMS_FACE_CODE_TYPE = "face_code_type";
    private static final String PARAMS_APPID = "appid";
    private static final String PARAMS_MCH_ID = "mch_id";
    private static final String PARAMS_SUB_MCH_ID = "sub_mch_id";
    private static final String PARAMS_MCH_NAME = "mch_name";
    private static final String PARAMS_STORE_ID = "store_id";
    private static final String PARAMS_OUT_TRADE_NO = "out_trade_no";
    private static final String PARAMS_AUTHINFO = "authinfo";
    private static final String PARAMS_SUB_APPID = "sub_appid";

    /**
     * These start as placeholders and are overwritten by server responses; because they are
     * static, an update made through one instance is seen by all.
     */
    public static String appid = "YOUR_WXPAY_APPID";
    public static String mchid = "YOUR_WXPAY_MCH_ID";
    /**
     * An empty sub_mchid makes getAuthInfo send type "50" until a response sets it.
     */
    public static String sub_appid = "";
    public static String sub_mchid = "";
    public static String version = "1.0";

    private WxpayFacePresenter wxpayFacePresenter;

    /**
     * Returns a new map on each call, filled from the static ids as they stand at that moment, so
     * calling it before a config fetch returns yields the placeholder values.
     */
    public Map<String, String> buildMerchantInfo()
    {
        String store_id = UserCenter.getShopId();//门店ID，用于区分子商户下的不同门店
        Map<String, String> merchantInfo = new HashMap<>();
        merchantInfo.put(PARAMS_FACE_AUTHTYPE, "FACEPAY");
        merchantInfo.put(PARAMS_FACE_CODE_TYPE, "1");
        merchantInfo.put(PARAMS_APPID, appid);
        merchantInfo.put(PARAMS_MCH_ID, mchid);
        merchantInfo.put(PARAMS_STORE_ID, store_id);
        merchantInfo.put(PARAMS_SUB_MCH_ID, sub_mchid);
        // Current time in milliseconds, so calls in different milliseconds get different
        // numbers.
        merchantInfo.put(PARAMS_OUT_TRADE_NO, System.currentTimeMillis() + "");
        return merchantInfo;
    }

    /**
     * Sends an empty argument. On success, appid and mchid change only when the response carries
     * non-empty values.
     */
    public void getWxpayConfig(WxpayModelCallBack wxpayModelCallBack)
    {
        // Responses are handled on the main thread. On failure a toast is shown and the
        // callback is notified.
        NetManager.getNetService().wxpayConfig("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EasyPaySubscriber<WxpayConfigEntity>(null)
        {
            @Override
            protected void onFail(String errorId, String msg, Object data)
            {
                MyToast.makeText(msg);
                wxpayModelCallBack.onFail(msg);
            }

            @Override
            protected void onSuccess(WxpayConfigEntity entity)
            {
                // A null or empty value keeps the previous one, for example the placeholder.
                if (entity.appid != null && entity.appid.length() > 0)
                {
                    appid = entity.appid;
                }
                if (entity.mchid != null && entity.mchid.length() > 0)
                {
                    mchid = entity.mchid;
                }
                // Unlike appid and mchid, this is assigned even when null or empty. An empty value
                // later makes getAuthInfo choose "50", while null gives "0".
                sub_mchid = entity.sub_mchid;

                // Status is passed on whatever the id values were.
                wxpayModelCallBack.onConfigResult(entity.status);
            }
        });
    }

    public void getAuthInfo(String data, WxpayModelCallBack wxpayModelCallBack)
    {
        //0,如果是，设置SUB_APPID_MCHID_TYPE参数为0；如果没有接入服务商模式，则设置为50；
        String SUB_APPID_MCHID_TYPE = "".equals(sub_mchid) ? "50" : "0";
        // The type is computed from sub_mchid at call time, before the request is sent. With
        // sub_mchid "" it is "50"; with "1234" or null it is "0".
        NetManager.getNetService().getWxpayFaceAuthInfo(data, SUB_APPID_MCHID_TYPE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EasyPaySubscriber<FacePayAuthInfoEntity>(null)
        {
            @Override
            protected void onFail(String errorId, String msg, Object data)
            {
                MyToast.makeText(msg);
                wxpayModelCallBack.onFail(msg);
            }

            @Override
            protected void onSuccess(FacePayAuthInfoEntity entity)
            {
                // Only a non-empty appid causes all four ids to be replaced together and
                // onConfigResult to fire. Otherwise the earlier values stay.
                if (entity.appid != null && entity.appid.length() > 0)
                {
                    appid = entity.appid;
                    mchid = entity.mch_id;
                    appid = entity.appid;
                    sub_appid = entity.sub_appid;
                    sub_mchid = entity.sub_mch_id;

                    wxpayModelCallBack.onConfigResult(entity.status);
                }

                // Runs whether or not the ids were updated, and after onConfigResult when both
                // fire, so the callback may receive an authinfo with stale ids.
                wxpayModelCallBack.onInitResult(entity.authinfo);
                MyLog.iModule("AuthInfo received");
            }
        });
    }

    /**
     * Resolves a display name for payTag from the cached payment-type list, then submits the
     * payment along with the current employee name.
     */
    public void startChargeback(String authCode, String orderNo, String remark, String payTag, String total_amount, WxpayModelCallBack wxpayModelCallBack)
    {
        String cashierName = UserCenter.getEmployeeName();
        String payName = "";
        // With an empty payTag there is no lookup and payName is sent as "".
        if (!"".equals(payTag))
        {
            // 从缓存的支付方式列表中查找支付标识对应的名称
            String paymentTypeStr = CacheUtils.getStringData("payment_type", "");
            // If nothing is cached, the empty default is what gets parsed. Gson returns null for
            // empty input, and the null checks then leave payName empty.
            PaymentTypeEntity paymentTypeEntity = GsonManager.getInstance().fromJson(paymentTypeStr, PaymentTypeEntity.class);
            List<PaymentData> paymentDataList = paymentTypeEntity != null ? paymentTypeEntity.paymentData : null;
            // The first entry whose pmtTag matches wins. If nothing matches, payName stays "".
            for (int i = 0; paymentDataList != null && i < paymentDataList.size(); i++)
            {
                if (payTag.equals(paymentDataList.get(i).pmtTag))
                {
                    payName = paymentDataList.get(i).payName;
                    break;
                }
            }
        }

        NetManager.getNetService().codePay(authCode, total_amount, orderNo, cashierName, remark, payTag, payName, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EasyPaySubscriber<ScanPayEntity>(null)
                {
                    @Override
                    protected void onFail(String errorId, String msg, Object data)
                    {
                        MyToast.makeText(msg);
                        wxpayModelCallBack.onFail(msg);
                    }

                    @Override
                    protected void onSuccess(ScanPayEntity entity)
                    {
                        // The entity is handed over whole, and the callback decides what it means.
                        wxpayModelCallBack.onPayResult(entity);
                    }
                });
    }

    /**
     * Every method is invoked on the main thread. onConfigResult can come from either fetch,
     * onInitResult only from getAuthInfo, and onPayResult only from startChargeback.
     */
    public interface WxpayModelCallBack
    {
        void onConfigResult(String status);

        void onInitResult(String authinfo);

        void onFail(String error);

        void onPayResult(ScanPayEntity entity);
    }

}
