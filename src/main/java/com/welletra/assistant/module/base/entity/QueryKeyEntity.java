/*
 * Holds the AES key and public key returned by the key query, read from the snake_case keys
 * aes_key and public_key.
 */
package com.welletra.assistant.module.base.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * 查询加解密key
 */
public class QueryKeyEntity extends BaseResponseEntity {
    @SerializedName("aes_key")
    public String aesKey;
    @SerializedName("public_key")
    public String publicKey;
}
