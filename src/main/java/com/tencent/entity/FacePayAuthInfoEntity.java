/*
 * Response body for the face-pay credential request, carrying merchant and sub-merchant ids and
 * the authinfo string.
 */
package com.tencent.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class FacePayAuthInfoEntity extends BaseResponseEntity {
    public String appid;//微信支付分配的公众号ID
    public String mch_id;//微信支付分配的商户号
    public String sub_appid;//微信支付分配的子商户公众账号ID
    public String sub_mch_id;//微信支付分配的子商户号
    public String authinfo;
}
