/*
 * Checks only the shape of a mobile number, not whether the number is in service.
 */
package com.welletra.assistant.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码工具类
 */

public class PhoneUtil {

    /**
     * 判断是否一个合法的手机号
     * !!!!!手机号合法不代码是合法有效手机号!!!!!
     */
    public static boolean isPhoneNumber(String str){
        if(isNull(str)){
            return false;
        }
        if (str.length()!= 11){
            return false;
        }
        // With the length fixed at 11, this needs a 1, a digit from 3 to 9, then nine more digits:
        // "13812345678" passes, and "12812345678" fails.
        Pattern pattern = Pattern.compile("[1][3-9]\\d*");//手机号正则
        Matcher isMatch = pattern.matcher(str);
        if(isMatch.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是NULL或空字符串
     *
     * param srcText
     * return null或空字符串返回true, 非null和非空字符串返回false
     */
    public static boolean isNull(String srcText) {
        return (null == srcText) || "".equals(srcText);
    }
}
