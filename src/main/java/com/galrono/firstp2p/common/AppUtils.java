/*
 * Each method except buildWebUrl forwards to the matching CommonUtil method, so a change there
 * shows up here too.
 */
package com.galrono.firstp2p.common;

import android.content.Context;
import android.text.SpannableString;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * CommonUtil 的另一组名字
 */
public class AppUtils {

    /** CommonUtil.NumberFormatType 的别名 */
    public interface FormatType {
        /**
         * These are the same enum constants as CommonUtil.NumberFormatType, so values reached
         * through either name compare equal.
         */
        CommonUtil.NumberFormatType KEEP2 = CommonUtil.NumberFormatType.KEEP2;
        CommonUtil.NumberFormatType KEEP2SPLIT = CommonUtil.NumberFormatType.KEEP2SPLIT;
    }

    public static DecimalFormat getDecimalFormat(CommonUtil.NumberFormatType type) {
        // Returns a new DecimalFormat on each call, so changing its rounding affects only this
        // caller.
        return CommonUtil.getNumberFormat(type);
    }

    public static double parseDouble(String value) {
        // Unparseable, empty or null input gives 0.
        return CommonUtil.parseDoubleOrZero(value);
    }

    public static SpannableString toSpannable(String text) {
        return CommonUtil.toSpannable(text);
    }

    public static SpannableString setColorSpan(SpannableString text, int start, int end, int color) {
        return CommonUtil.setColorSpan(text, start, end, color);
    }

    public static Map<String, String> getRequestHeaders(Context context) {
        return CommonUtil.getCommonParams(context);
    }

    /**
     * 相对地址补上服务器地址；server 为 "P2P" 时取 P2P 服务器
     */
    public static String buildWebUrl(String url, String server) {
        // A url starting with "http" (which includes "https") is returned as is. Any other url
        // gets the server url prefixed with no '/' added, so "/a.html" becomes the server url
        // followed by "/a.html".
        return url.startsWith("http") ? url : Constant.getServerUrl() + url;
    }
}
