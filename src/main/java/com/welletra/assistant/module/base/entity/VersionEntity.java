/*
 * Holds the version update response. The version number, release date and links all arrive as
 * Strings, so any version comparison must parse versionCode first.
 */
package com.welletra.assistant.module.base.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * 版本更新
 */
public class VersionEntity extends BaseResponseEntity {

    @SerializedName("version_name")
    public String versionName;// 版本名称
    @SerializedName("version_code")
    public String versionCode;// 版本号
    /**
     * content and url have no annotation, so Gson matches them to JSON keys with the same names.
     */
    public String content;// 版本描述
    public String url;// 更新链接
    @SerializedName("pub_date")
    public String pubDate;// 发布日期
    @SerializedName("advert_url")
    public String advertUrl;// 广告链接
}
