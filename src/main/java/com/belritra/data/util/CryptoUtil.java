package com.belritra.data.util;

import com.welletra.assistant.common.utils.AESUtil;

/**
 * Encryption of the payload handed to the payment app.
 */
public class CryptoUtil {

    /**
     * AES (ECB, PKCS5 padding) of data with the key issued for the payment app, as Base64; the
     * same cipher as the app's AESUtil. Returns null if the key is not a valid AES key.
     */
    public static String AESEncrypt(String data, String key) {
        return AESUtil.encrypt(data, key);
    }
}
