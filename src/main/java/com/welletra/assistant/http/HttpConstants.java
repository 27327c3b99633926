/*
 * Returns the server address for one of five tags, chosen by app variant or device locale. The
 * variant is the last segment of the package name; if it is one of three known suffixes it is used
 * as the key, and otherwise the key is language_country from the default locale. Each tag reads
 * the matching field of a nested holder class, and unknown keys fall back to zh_CN. An unknown tag
 * yields an empty string. A JVM system property named after the tag, if set, overrides the chosen
 * address. As a side effect, each call records in CacheUtils whether the key is zh_TW.
 */
package com.welletra.assistant.http;

import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyLog;

import java.util.Locale;

/**
 * 根据包名后缀或系统语言选择服务器地址
 */
public class HttpConstants {
    /**
     * These tag values are also the names of the system properties checked at the end of getUri.
     */
    public static final String BASE_URL = "base_url";
    public static final String IMG_URL = "img_url";
    public static final String WEB_MCH_URL = "web_mch_url";

    public static final String WEB_SOCKET_PRINT_IP = "web_stock_print_id";
    public static final String WEB_SOCKET_WAIT_IP = "web_stock_wait_ip";

    public static String getUri(String tag){
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();


        String packageName = MyApplication.getInstants().getPackageName();
        // Without a dot, lastIndexOf returns -1 and the whole package name is used; "com.x.easst"
        // gives "easst".
        int lastIndex = packageName.lastIndexOf('.');
        String appSign = packageName.substring(lastIndex+1);
        MyLog.iModule("packageName->"+appSign);
        String lang;
        if("easst".equals(appSign) || "basst".equals(appSign) || "jasst".equals(appSign)){
            lang = appSign;
        }else{

            // For example, language "zh" and country "TW" give "zh_TW"; an empty country gives
            // "zh_".
            lang = language + "_" + country;
        }
        // Written on every call, whatever the tag, so the cached object_storage_type follows the
        // most recent lookup: "1" for zh_TW, otherwise "0".
        if("zh_TW".equals(lang)){
            CacheUtils.cacheStringData("object_storage_type","1");
        }else{
            CacheUtils.cacheStringData("object_storage_type","0");
        }

        MyLog.iModule("lang->"+lang);
        String newUrl = "";
        // Each inner switch picks the same field name from the holder class for the key; any key
        // not listed goes to zh_CN.
        switch (tag){
            case BASE_URL:
                switch(lang){
                    case "easst":
                        newUrl = easst.BASE_URL;
                        break;
                    case "basst":
                        newUrl = basst.BASE_URL;
                        break;
                    case "jasst":
                        newUrl = jasst.BASE_URL;
                        break;
                    case "zh_TW":
                        newUrl = zh_TW.BASE_URL;
                        break;
                    case "develop":
                        newUrl = develop.BASE_URL;
                        break;
                    default:
                        newUrl = zh_CN.BASE_URL;
                }
                break;
            case IMG_URL:
                switch (lang){
                    case "easst":
                        newUrl = easst.IMG_URL;
                        break;
                    case "basst":
                        newUrl = basst.IMG_URL;
                        break;
                    case "jasst":
                        newUrl = jasst.IMG_URL;
                        break;
                    case "zh_TW":
                        newUrl = zh_TW.IMG_URL;
                        break;
                    case "develop":
                        newUrl = develop.IMG_URL;
                        break;
                    default:
                        newUrl = zh_CN.IMG_URL;
                }
                break;
            case WEB_MCH_URL:
                switch (lang){
                    case "easst":
                        newUrl = easst.WEB_MCH_URL;
                        break;
                    case "basst":
                        newUrl = basst.WEB_MCH_URL;
                        break;
                    case "jasst":
                        newUrl = jasst.WEB_MCH_URL;
                        break;
                    case "zh_TW":
                        newUrl = zh_TW.WEB_MCH_URL;
                        break;
                    case "develop":
                        newUrl = develop.WEB_MCH_URL;
                        break;
                    default:
                        newUrl = zh_CN.WEB_MCH_URL;
                }
                break;
            case WEB_SOCKET_PRINT_IP:
                switch (lang){
                    case "easst":
                        newUrl = easst.WEB_SOCKET_PRINT_IP;
                        break;
                    case "basst":
                        newUrl = basst.WEB_SOCKET_PRINT_IP;
                        break;
                    case "jasst":
                        newUrl = jasst.WEB_SOCKET_PRINT_IP;
                        break;
                    case "zh_TW":
                        newUrl = zh_TW.WEB_SOCKET_PRINT_IP;
                        break;
                    case "develop":
                        newUrl = develop.WEB_SOCKET_PRINT_IP;
                        break;
                    default:
                        newUrl = zh_CN.WEB_SOCKET_PRINT_IP;
                }
                break;
            case WEB_SOCKET_WAIT_IP:
                switch (lang){
                    case "easst":
                        newUrl = easst.WEB_SOCKET_WAIT_IP;
                        break;
                    case "basst":
                        newUrl = basst.WEB_SOCKET_WAIT_IP;
                        break;
                    case "jasst":
                        newUrl = jasst.WEB_SOCKET_WAIT_IP;
                        break;
                    case "zh_TW":
                        newUrl = zh_TW.WEB_SOCKET_WAIT_IP;
                        break;
                    case "develop":
                        newUrl = develop.WEB_SOCKET_WAIT_IP;
                        break;
                    default:
                        newUrl = zh_CN.WEB_SOCKET_WAIT_IP;
                }
                break;
                default:

        }
        // The system property wins if it is set; otherwise the address chosen above, or "" for an
        // unknown tag.
        return System.getProperty(tag, newUrl);
    }
    /**
     * Default holder used for any key not matched above. Each holder defines the same five fields.
     */
    private static class zh_CN{
        public static final String BASE_URL = "https://openapi.vendor.example/";
        public static final String IMG_URL = "https://openapi.vendor.example/";
        public static final String WEB_MCH_URL = "https://mc.vendor.example/#/signin";

        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.10:9510";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.10:9512";
    }

    private static class jasst{
        public static final String BASE_URL = "https://jewapi.vendor.example/";
        public static final String IMG_URL = "https://jewimg.vendor.example/";
        public static final String WEB_MCH_URL = "https://jewmc.vendor.example/#/signin";
        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.10:9540";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.10:9542";
    }

    private static class basst{
        public static final String BASE_URL = "https://bakapi.vendor.example/";
        public static final String IMG_URL = "https://bakapi.vendor.example/";
        public static final String WEB_MCH_URL = "https://bakmc.vendor.example/#/signin";

        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.10:9530";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.10:9532";

    }

    private static class easst{
        public static final String BASE_URL = "https://esapi.vendor.example/";
        public static final String IMG_URL = "https://esapi.vendor.example/";
        public static final String WEB_MCH_URL = "https://esmc.vendor.example/#/signin";
        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.10:9520";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.10:9522";

    }
    private static class develop{
        public static final String BASE_URL = "https://dev1.vendor.example/";
        public static final String IMG_URL = "https://dev1.vendor.example/";
        public static final String WEB_MCH_URL = "https://dev1mch.vendor.example/#/signin";
        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.30:9510";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.30:9512";
    }
    private static class zh_TW{
        public static final String BASE_URL = "https://twapi1.vendor.example/";
        public static final String IMG_URL = "https://twapi1.vendor.example/";
        public static final String WEB_MCH_URL = "https://twmc.vendor.example/#/signin";
        public static final String WEB_SOCKET_PRINT_IP = "ws://203.0.113.20:9510";
        public static final String WEB_SOCKET_WAIT_IP = "ws://203.0.113.20:9512";
    }
}
