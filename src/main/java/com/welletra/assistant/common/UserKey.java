/*
 * Holds string key constants, so callers refer to these names instead of repeating the literal key
 * text.
 */
package com.welletra.assistant.common;

public class UserKey {

    public static final String APP_KEY = "app_key";
    public static final String TEMP_KEY = "temp_key";

    // 主账号id
    public static final String MERCHANT_ID = "merchant_id";
    // 子账号id
    public static final String UID = "uid";
    // 子账号type
    public static final String USER_TYPE = "role_id";
    /**
     * Same string as USER_TYPE, so both names address the same stored value.
     */
    public static final String ROLE_ID = "role_id";
    //门店ID
    public static final String SHOP_ID = "shopId";
    // 员工名
    public static final String EMPLOYEE_NAME = "employee_name";
    //用户名登陆的时候  保存商户ID
    public static final String LOGIN_MERCHANT_ID = "login_merchant_id";
    //用户名登陆的时候  保存子账户id
    public static final String LOGIN_SUB_UID = "login_sub_uid";

    public static final String LOGIN_USERNAME = "login_username";
    public static final String LOGIN_PWD = "login_pwd";
    public static final String LOGIN_TYPE = "login_type";
    public static final String IS_SAVE_PASSWORD = "is_save_password";

}
