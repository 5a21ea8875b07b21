/*
 * Turns quote values into text with Locale.ENGLISH, so the decimal mark is always a dot; as a
 * YAxisValueFormatter it picks the format from the mode fixed at construction.
 */
package com.galrono.firstp2p.stock.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxisValueFormatter;
import com.galrono.firstp2p.stock.ui.StockLineActivity;

import java.util.Locale;

/**
 * 行情价格格式化：普通股票价格保留两位小数，指数/基金等特殊品种保留三位小数。
 * 作为Y轴标签格式化时按模式区分：0 价格，3 特殊价格，1 涨跌幅百分比，2 成交量。
 */
public class PriceFormatter implements YAxisValueFormatter {
    private final int mode;

    public PriceFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Any mode other than 1, 2 or 3 falls to the two-decimal price format.
        switch (mode) {
            case 1:
                return formatPercent(value);
            case 2:
                return StockLineActivity.formatVolume(value);
            case 3:
                return formatSpecialPrice(value);
            default:
                return formatPrice(value);
        }
    }

    public static String formatPrice(float value) {
        // %.2f rounds rather than cutting off, so 9.999 gives "10.00".
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    public static String formatSpecialPrice(float value) {
        return String.format(Locale.ENGLISH, "%.3f", value);
    }

    /**
     * e.g. 5.0 gives "5.00%"
     */
    public static String formatPercent(float value) {
        return formatPrice(value) + "%";
    }

    /**
     * 资金流向金额（已换算为万），保留两位小数
     */
    public static String formatFlowAmount(float value) {
        return formatPrice(value);
    }

    /**
     * 整数部分的位数，e.g. 0 gives 1 and 1234 gives 4
     */
    public static int decimalDigits(int value) {
        // Math.abs drops the sign, so -1234 gives 4 as well.
        return String.valueOf(Math.abs(value)).length();
    }
}
