/*
 * Holds the login response: who the user is, the uid and token used by later requests, and the
 * shop, merchant and role the user belongs to, on top of the common response fields.
 */
package com.welletra.assistant.module.base.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * 登录结果
 */
public class LoginResultEntity extends BaseResponseEntity {

    /**
     * 登陆信息
     */
    // /// 昵称
    public String nickname;
    // /// 用户名
    public String username;
    // /// uid，对应接口中的uid参数
    public String uid;
    // /// token，对应接口中验证权限的参数
    public String token;
    /**
     * From here on, each field takes its JSON key from the snake_case name in its annotation. The
     * four fields above have no annotation, so Gson matches them to JSON keys spelled exactly like
     * the field names.
     */
    @SerializedName("user_type")
    public String userType;// 用户类型
    @SerializedName("app_key")
    public String appKey;// 应用key
    @SerializedName("shop_id")
    public String shopId;// 门店id
    @SerializedName("merchant_id")
    public String merchantId;// 商户id
    @SerializedName("role_id")
    public String roleId;// 职务id
    @SerializedName("is_activated")
    public String isActivated;// 是否已激活
}
