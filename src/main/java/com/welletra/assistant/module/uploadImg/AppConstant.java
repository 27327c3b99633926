package com.welletra.assistant.module.uploadImg;

import okhttp3.MediaType;

public class AppConstant {

    public static MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
    /**
     * Image parts are sent as raw bytes (application/octet-stream), not as an image type.
     */
    public static MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
}
