/*
 * Response body whose expiry_date key is read into expiryDate as an unparsed string.
 */
package com.welletra.assistant.module.main.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class ExpiryEntity extends BaseResponseEntity {
    @SerializedName("expiry_date")
    public String expiryDate;
}
