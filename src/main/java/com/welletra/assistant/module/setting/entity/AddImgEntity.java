/*
 * Gson body carrying one shop image name under the intro_pic key.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;

public class AddImgEntity {

    public AddImgEntity(String introPic){
        this.introPic=introPic;
    }

    @SerializedName("intro_pic")
    public String introPic;//店铺图片名字


}
