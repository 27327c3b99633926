/*
 * Response body carrying the signed-in user's nickname, role id and uid, decoded by Gson with
 * role_id mapped to roleId.
 */
package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class AuthEntity extends BaseResponseEntity {

    public String nickname;
    @SerializedName("role_id")
    public String roleId;
    public String uid;

}
