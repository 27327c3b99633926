package com.welletra.assistant.common.utils;

import com.welletra.assistant.common.UserKey;
import com.welletra.assistant.module.base.entity.LoginResultEntity;

/**
 * The logged-in session, kept through CacheUtils under the UserKey names. The app key is stored
 * AES-encrypted with the temp key of the current key exchange; every reader decrypts it with
 * getTempKey().
 */
public class UserCenter {

    /**
     * Stores what a successful login returned together with the login form that produced it.
     *
     * @param loginType       "1" for a login with the device number
     * @param loginMerchantId the merchant id sent with the login (empty for a device login)
     * @param userName        the user name or device number
     * @param subUid          the sub-account id sent with the login
     * @param password        the plain password, read back by DeviceIdUtils.getPassword
     * @param appKey          the app key, already encrypted with the temp key
     * @param entity          the login reply
     */
    public static void cacheLoginInfo(String loginType, String loginMerchantId, String userName, String subUid,
                                      String password, String appKey, LoginResultEntity entity) {
        CacheUtils.cacheStringData(UserKey.LOGIN_TYPE, loginType);
        CacheUtils.cacheStringData(UserKey.LOGIN_MERCHANT_ID, loginMerchantId);
        CacheUtils.cacheStringData(UserKey.LOGIN_USERNAME, userName);
        CacheUtils.cacheStringData(UserKey.LOGIN_SUB_UID, subUid);
        CacheUtils.cacheStringData(UserKey.LOGIN_PWD, password);
        CacheUtils.cacheStringData(UserKey.APP_KEY, appKey);
        CacheUtils.cacheStringData(UserKey.MERCHANT_ID, entity.merchantId);
        CacheUtils.cacheStringData(UserKey.UID, entity.uid);
        CacheUtils.cacheStringData(UserKey.USER_TYPE, entity.userType);
        CacheUtils.cacheStringData(UserKey.SHOP_ID, entity.shopId);
        CacheUtils.cacheStringData(UserKey.EMPLOYEE_NAME, entity.nickname);
    }

    /**
     * Ends the session: the ids, the employee name and both keys are removed, so requests are
     * signed with the default key again. The remembered login form (user name, password, save
     * flag) stays.
     */
    public static void logout() {
        CacheUtils.cacheStringData(UserKey.APP_KEY, "");
        CacheUtils.cacheStringData(UserKey.TEMP_KEY, "");
        CacheUtils.cacheStringData(UserKey.MERCHANT_ID, "");
        CacheUtils.cacheStringData(UserKey.UID, "");
        CacheUtils.cacheStringData(UserKey.USER_TYPE, "");
        CacheUtils.cacheStringData(UserKey.SHOP_ID, "");
        CacheUtils.cacheStringData(UserKey.EMPLOYEE_NAME, "");
    }

    public static String getMerchantId() {
        return CacheUtils.getStringData(UserKey.MERCHANT_ID, "");
    }

    public static String getShopId() {
        return CacheUtils.getStringData(UserKey.SHOP_ID, "");
    }

    public static String getUid() {
        return CacheUtils.getStringData(UserKey.UID, "");
    }

    public static String getUserType() {
        return CacheUtils.getStringData(UserKey.USER_TYPE, "");
    }

    public static String getEmployeeName() {
        return CacheUtils.getStringData(UserKey.EMPLOYEE_NAME, "");
    }

    public static String getAppKey() {
        return CacheUtils.getStringData(UserKey.APP_KEY, "");
    }

    public static String getTempKey() {
        return CacheUtils.getStringData(UserKey.TEMP_KEY, "");
    }

    /**
     * Keeps a new temp key. A stored app key is re-encrypted from the old temp key to the new one,
     * so that it still decrypts with getTempKey().
     */
    public static void setTempKey(String tempKey) {
        String appKey = getAppKey();
        if (!"".equals(appKey)) {
            String plainAppKey = AESUtil.decrypt(appKey, getTempKey());
            CacheUtils.cacheStringData(UserKey.APP_KEY, plainAppKey == null ? "" : AESUtil.encrypt(plainAppKey, tempKey));
        }
        CacheUtils.cacheStringData(UserKey.TEMP_KEY, tempKey);
    }

    public static String getLoginSubUid() {
        return CacheUtils.getStringData(UserKey.LOGIN_SUB_UID, "");
    }

    /**
     * "1" when the password is to be filled in on the next login, otherwise "0" (the default).
     */
    public static String getIsSavePassword() {
        return CacheUtils.getStringData(UserKey.IS_SAVE_PASSWORD, "0");
    }

    public static void setIsSavePassword(String isSavePassword) {
        CacheUtils.cacheStringData(UserKey.IS_SAVE_PASSWORD, isSavePassword);
    }
}
