/*
 * Plain data holder for one ad entry: its image, its type, and two possible targets, an activity
 * name or a web page URL. The getters and setters read and write the same public fields, so code
 * using either form sees the same values.
 */
package com.welletra.assistant.module.base.entity;

/**
 * 广告条目
 */

public class AdItemEntity {
    public String adPic;//广告图片
    public String adType;//广告类型
    public String adActivity;//广告跳转的activity名字
    public String redirectUrl;//广告跳转的H5页面的url

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdActivity() {
        return adActivity;
    }

    public void setAdActivity(String adActivity) {
        this.adActivity = adActivity;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
