/*
 * Static facade that hands number formatting, separator insertion, activity callbacks, money
 * formatting and dp-to-pixel conversion to CommonUtil; only normalizeAmount does its own work.
 */
package com.galrono.firstp2p.common;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * CommonUtil 的另一组名字
 */
public class CommonUtils {

    /** CommonUtil.NumberFormatType 的别名 */
    public interface RoundMode {
        /**
         * Interface fields are implicitly public static final, so RoundMode only re-exposes the
         * existing enum values.
         */
        CommonUtil.NumberFormatType KEEP2 = CommonUtil.NumberFormatType.KEEP2;
        CommonUtil.NumberFormatType KEEP2SPLIT = CommonUtil.NumberFormatType.KEEP2SPLIT;
    }

    public static DecimalFormat getDecimalFormat(CommonUtil.NumberFormatType type) {
        return CommonUtil.getNumberFormat(type);
    }

    public static String formatWithSeparators(String text, String separator, Integer... sizes) {
        return CommonUtil.insertAtPositions(text, separator, sizes);
    }

    public static void notifyActivity(Class<?> clazz, int type, Object... args) {
        CommonUtil.invokeCallBack(clazz, type, args);
    }

    /**
     * 去掉金额中数字以外的字符（千分位、单位）
     */
    public static String normalizeAmount(String amount) {
        // Null becomes an empty string, and every character other than a digit, dot or minus is
        // dropped, so "1,234.50元" becomes "1234.50".
        return amount == null ? "" : amount.replaceAll("[^0-9.\\-]", "");
    }

    public static String formatMoney(String amount) {
        return CommonUtil.formatMoney(amount);
    }

    public static int dip2px(Context context, float dp) {
        return CommonUtil.dpToPx(context, dp);
    }
}
