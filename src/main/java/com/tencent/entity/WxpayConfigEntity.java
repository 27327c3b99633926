/*
 * Response body for the payment config request; non-empty ids replace the static defaults in
 * WxpayFaceModel.
 */
package com.tencent.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * 微信支付配置信息
 */
public class WxpayConfigEntity extends BaseResponseEntity {
    public String appid;        //APPID
    public String mchid;        //商户号
    public String sub_mchid;    //子商户号
}
