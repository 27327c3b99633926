package com.welletra.assistant.common.utils;

import java.security.NoSuchAlgorithmException;

import okio.ByteString;

/**
 * Digests for request signs and upload checks.
 */
public class CryptoUtil {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters (okio's digest; never throws).
     */
    public static String Md5(String str) throws NoSuchAlgorithmException {
        return ByteString.encodeUtf8(str).md5().hex();
    }
}
