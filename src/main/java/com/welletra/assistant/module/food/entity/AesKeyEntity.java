/*
 * Response body carrying an app id and an AES key.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class AesKeyEntity extends BaseResponseEntity {

    public String app_id;
    public String aes_key;
}
