/*
 * Gson model whose fields carry no SerializedName, so the JSON keys must match the field names
 * exactly; it also holds an android Uri.
 */
package com.welletra.assistant.module.setting.entity;

import android.net.Uri;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class OssParamsEntity extends BaseResponseEntity {
    public String accessid;
    public String policy;
    public String signature;
    public String expire;
    public String callback;
    public String dir;
    public String host;
    public Uri uri;
}
