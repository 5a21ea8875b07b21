/*
 * Raw Comparator whose inputs must both be BasicNameValuePair, since compare casts them. Any other
 * type fails with ClassCastException.
 */
package com.galrono.firstp2p.util;

import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;

// 按照字典顺序对参数进行排序
final class NameValuePairComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        // 按字典排序
        return compareByName((BasicNameValuePair) arg0, (BasicNameValuePair) arg1);
    }

    /**
     * Returns -1 or 1 and never 0, and the first differing char decides. When one name is a prefix
     * of the other, the shorter sorts first: "ab" before "abc". Equal names give 1, and an empty
     * name on either side gives -1.
     */
    public int compareByName(BasicNameValuePair param1, BasicNameValuePair param2) {
        int flag = 1;
        String param1Name = param1.getName();
        String param2Name = param2.getName();

        boolean result = true;
        // 比较字符串字典顺序
        for (int i = 0; i < param1Name.length() && i < param2Name.length(); i++) {
            // 小于
            if (param1Name.charAt(i) < param2Name.charAt(i)) {
                result = true;
                break;
            } else if (param1Name.charAt(i) > param2Name.charAt(i)) {
                // 大于
                result = false;
                break;
            } else {// 相等，继续
                result = param1Name.length() < param2Name.length();
            }
        }
        if (result)
        // 排前
            return -flag;
        else
        // 排后
            return flag;
    }
}
