package com.belritra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belritra.data.TPayParams;

/**
 * 通拉&拓璞支付消费接口类
 */
public class TPayApi {
    /** 通拉支付模式
     * 1 == 线上支付 - belritra_pay
     * 2 == 独立支付 - belritra_phone_pay
     */
    public static int TPAY_MODE = 2;

    /**
     * 子模块调用支付控件
     * @param activity 上下文
     * @param appid    应用分配key
     * @param appData  业务数据 （交易流水号 交易流水金额 注意要和用户输入金额一致）
     * @return 0:成功 -1:失败
     */
    public static int callConsume(Activity activity, String appid, String appData) {
        return callBelritra(activity, appid, appData, TPayParams.REQUEST_TYPE_PAY);
    }


    /**
     * 子模块调用打印控件
     *
     * @param activity 上下文
     * @param appid    应用分配key
     * @param appData  业务数据 （交易流水号 交易流水金额 注意要和用户输入金额一致）
     * @return 0:成功 -1:失败
     */
    public static int callPrint(Activity activity, String appid, String appData) {
        return callBelritra(activity, appid, appData, TPayParams.REQUEST_TYPE_PRINT);

    }

    /**
     * 子模块调用撤销控件（订单撤消 或 退货接口）
     *
     * @param activity 上下文
     * @param appid    应用分配key
     * @param appData  业务数据 （交易流水号 交易流水金额 注意要和用户输入金额一致）
     * @return 0:成功 -1:失败
     */
    public static int callCancel(Activity activity, String appid, String appData) {
        return callBelritra(activity, appid, appData, TPayParams.REQUEST_TYPE_CANCEL);
    }

    /**
     * 子模块调用查询详情控件
     *
     * @param activity 上下文
     * @param appid    应用分配key
     * @param appData  业务数据 （交易流水号 交易流水金额 注意要和用户输入金额一致）
     * @return 0:成功 -1:失败
     */
    public static int callQuery(Activity activity, String appid, String appData) {
        return callBelritra(activity, appid, appData, TPayParams.REQUEST_TYPE_QUERY);
    }

    /**
     * Shared by the four call methods. Returns -1 without launching when appid or appData is null
     * or empty, or when building or starting the intent throws. Returns 0 once
     * startActivityForResult has been called, which does not mean the operation itself succeeded.
     */
    public static int callBelritra(Activity activity, String appid, String appData, int REQUEST_TYPE_X) {
        if (appid == null || appid.length() == 0) {
            return -1;
        }

        if (appData == null || appData.length() == 0) {
            return -1;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Any TPAY_MODE other than 1 takes the phone scheme, so both the default 2 and unknown
            // values launch belritra_phone_pay.
            if (TPayApi.TPAY_MODE == 1) {
                intent.setData(Uri.parse(TPayParams.T_LINX_ACCESS + "://"));
            } else {
                intent.setData(Uri.parse(TPayParams.T_LINX_PHONE_ACCESS + "://"));
            }
            intent.putExtra(TPayParams.APP_ID, appid);
            intent.putExtra(TPayParams.APP_DATA, appData);
            intent.putExtra(TPayParams.REQ_TYPE, REQUEST_TYPE_X);
            intent.putExtra("appAccess", "123");
            // The result comes back to this activity under REQUEST_FOR_BELRITRA.
            activity.startActivityForResult(intent, TPayParams.REQUEST_FOR_BELRITRA);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }
}
