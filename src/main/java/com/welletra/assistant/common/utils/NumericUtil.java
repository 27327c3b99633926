/*
 * Checks whether a string spells an integer or a decimal, using regular expressions that matches()
 * must fit to the whole string. The float checks first reject anything an integer check accepts,
 * and isNumeric combines the integer check with both float checks. Null and empty input give
 * false.
 */
package com.welletra.assistant.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字工具
 */

public class NumericUtil {

    /**
     * 判断是否是正整数
     * return 传入的参数类型为int则返回true,否则返回false
     */
    public static boolean isPositiveInteger(String str){
        if(isNull(str)){
            return false;
        }
        // Accepts "7" and "+7", but not "0", "07" or "-7".
        Pattern pattern1 = Pattern.compile("[1-9]\\d*");//正整数
        Pattern pattern2 = Pattern.compile("\\+[1-9]\\d*");//正整数
        Matcher isInt1 = pattern1.matcher(str);
        Matcher isInt2 = pattern2.matcher(str);
        if(isInt1.matches()||isInt2.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是负整数
     * return 传入的参数类型为int则返回true,否则返回false
     */
    public static boolean isNegativeInteger(String str){
        if(isNull(str)){
            return false;
        }
        Pattern pattern = Pattern.compile("-[1-9]\\d*");//负整数
        Matcher isInt = pattern.matcher(str);
        if(isInt.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是整数(包括正整数、负整数和0)
     * return 传入的参数类型为int则返回true,否则返回false
     */
    public static boolean isInteger(String str){
        if(isNull(str)){
            return false;
        }
        // Also accepts "0", "+0" and "-0", but not leading zeros such as "007".
        Pattern pattern = Pattern.compile("((-|\\+)?[1-9]\\d*)|((-|\\+)?0)");
        Matcher isInt = pattern.matcher(str);
        if(isInt.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是正浮点数
     * return 是则返回true,否则返回false
     */
    public static boolean isPositiveFloat(String str){
        if(isNull(str)){
            return false;
        }
        if(isPositiveInteger(str) || isNegativeInteger(str)){
            return false;
        }
        // After "0." there must be a non-zero digit, so "0.5" and "12." pass while "0.0", ".5" and
        // "00.5" fail.
        Pattern pattern1 = Pattern.compile("[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*");//正浮点数
        Pattern pattern2 = Pattern.compile("\\+([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*)");//正浮点数
        Matcher isInt1 = pattern1.matcher(str);
        Matcher isInt2 = pattern2.matcher(str);
        if(isInt1.matches()||isInt2.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是负浮点数
     * return 是则返回true,否则返回false
     */
    public static boolean isNegativeFloat(String str){
        if(isNull(str)){
            return false;
        }
        if(isPositiveInteger(str) || isNegativeInteger(str)){
            return false;
        }
        // The negative form of the same patterns: "-0.25" passes and "-0.0" fails.
        Pattern pattern = Pattern.compile("-([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*)");//负浮点数
        Matcher isInt = pattern.matcher(str);
        if(isInt.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否是数字
     * return 是则返回true,否则返回false
     */
    public static boolean isNumeric(String str) {
        if(isNull(str)){
            return false;
        }
        // "0.0" is neither an integer nor a float here, so it gives false, as do "1e3" and
        // "1,000".
        if(isInteger(str) || isNegativeFloat(str) || isPositiveFloat(str)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断是否是数字浮点型头-0或0.开头
     * return 是则返回true,否则返回false
     */
    public static boolean isDecimalHead(String str) {
        if(isNull(str)){
            return false;
        }
        // Matches "0", "0." and forms such as "0.50"; "01", "1.5" and "-0.5" give false.
        Pattern pattern1 = Pattern.compile("0|0\\.\\d*");// 0或0.开头形式
        Pattern pattern2 = Pattern.compile("0[0-9]\\d*");// 0开头形式
        Matcher isInt1 = pattern1.matcher(str);// 0或0.开头形式
        Matcher isInt2 = pattern2.matcher(str);// 0开头形式
        if(isInt1.matches() && !isInt2.matches()){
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
