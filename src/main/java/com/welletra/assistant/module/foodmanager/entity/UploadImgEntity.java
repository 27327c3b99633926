/*
 * Upload response adding one picUrl string; with no SerializedName, the JSON key must be exactly
 * picUrl.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class UploadImgEntity extends BaseResponseEntity {

    //返回的URL地址
    public String picUrl;

}
