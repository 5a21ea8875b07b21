/*
 * Static string helpers: emptiness checks that treat the text "null" as empty, membership tests,
 * phone and number validation, masking the middle of a string, and padding amounts to two
 * decimals.
 */
package com.galrono.firstp2p.util;

import java.util.regex.Pattern;

/**
 * 字符串处理工具类
 * 
 */
public class StringUtil {

    private static String numberPattern = "\\d+(\\.\\d+)?|-\\d+(\\.\\d+)?$";

    /**
     * 非空判断
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Case-insensitive, so "NULL" and "Null" count as empty, just like null and "".
        return str == null || str.length() == 0 || str.toLowerCase().equals("null");
    }

    /**
     * 非空判断
     * 
     * @param value
     * @return
     */
    public static boolean isEmpty(Object value) {
        // Goes by toString, so any object printing as "" or "null" counts as empty.
        return value == null || value.toString().length() == 0 || value.toString().toLowerCase().equals("null");
    }

    /**
     * 字符串包含判断
     * 
     * @param obj
     * @param array
     * @return
     */
    public static boolean containsString(String obj, String... array) {
        if (array != null && obj != null) {
            for (String str : array) {
                // equals is called on obj, so null entries in the array never match and do not
                // throw.
                if (obj.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 整型包含判断
     * 
     * @param obj
     * @param array
     * @return
     */
    public static boolean containsInt(int obj, int... array) {
        if (array != null) {
            for (int i : array) {
                if (obj == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 手机号判断: 11 digits starting with 1, the rule of the password screens.
     * 
     * @param str
     * @return
     */
    public static boolean isPhoneNumber(String str) {
        // matches() needs the whole string to fit: exactly 11 digits with the first being 1, so a
        // 10-digit string fails.
        return str != null && Pattern.compile("^1[0-9]{10}").matcher(str).matches();
    }

    /**
     * 判断字符串是否是一个数字字符换
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile(numberPattern);
        // matches() anchors both ends, so "12", "3.5" and "-7.25" pass while "1.", ".5" and "+1"
        // fail.
        return pattern.matcher(str).matches();
    }

    /**
     * 全等判断
     * 
     * @param obj
     * @param arr
     * @return
     */
    public static boolean containsIdentical(Object obj, Object... arr) {
        if (arr != null && obj != null) {
            for (Object o : arr) {
                // Compares references, not equals, so an equal but distinct String does not match.
                if (obj == o) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将中间部分字符转换为某一字符串
     * 
     * @param str 字符串
     * @param frontKeep 前留存长度
     * @param backKeep 后留存长度
     * @param replaceStr 替换字符串
     * @return
     */
    public static String maskMiddle(String str, int frontKeep, int backKeep, String replaceStr) {
        StringBuilder sb = new StringBuilder();
        // Null, empty, "null" and strings no longer than frontKeep + backKeep come back unchanged.
        // For example, "abcdefgh" with 2, 2 and "*" gives "ab****gh"; each middle character
        // becomes the whole replaceStr, so a longer replaceStr lengthens the result.
        if (!isEmpty(str) && str.length() > frontKeep + backKeep) {
            char[] array = str.toCharArray();
            int length = array.length;
            for (int i = 0; i < length; i++) {
                if (i < frontKeep) {
                    sb.append(array[i]);
                } else if (i >= length - backKeep) {
                    sb.append(array[i]);
                } else {
                    sb.append(replaceStr);
                }
            }
            return sb.toString();
        }
        return str;
    }

    /**
     * 不足两位的小数，在后面补零
     * 
     * @param number
     * @return
     */
    public static String padTwoDecimals(String number) {
        String result = "";
        if (number == null) {
            result = "";
        } else if (number.length() == 0) {
            result = "";
        } else if (number.toLowerCase().equals("null")) {
            result = "";
        } else if (number.contains(".")) {
            // Limit -1 keeps a trailing empty part, so "5." yields "" as the fraction and stays
            // "5." instead of failing on a missing element; "5.1" gives "5.10", while "5.12" and
            // "5.123" are unchanged.
            if (number.split("\\.", -1)[1].length() == 1) {
                result = number + "0";
            } else {
                result = number;
            }
        } else {
            // Whole numbers get two zero decimals, e.g. "5" becomes "5.00".
            result = number + ".00";
        }
        return result;
    }
}
