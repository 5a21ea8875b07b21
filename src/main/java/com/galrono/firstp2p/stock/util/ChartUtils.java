/*
 * Static helpers for the stock charts: they redraw a chart, turn compact date and time digits into
 * display text for kline entries, build limit lines with a 0.5f setting, make index labels, and
 * color price text red, green or hint against a reference value. Colors come from the given
 * activity's resources.
 */
package com.galrono.firstp2p.stock.util;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 图表工具类
 *
 */
public class ChartUtils {

    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int LIMIT_TEN = 10;

    /**
     * A null chart is ignored; postInvalidate() only queues the redraw, so it may be called off
     * the UI thread.
     */
    public static void refreshChart(Chart chart) {
        if (chart != null) {
            chart.g();
            chart.postInvalidate();
        }
    }

    /**
     * Needs at least eight characters, else returns empty. The second dash goes at index 7 because
     * the first insert shifted the text, so 12345678 becomes 1234-56-78; characters past the
     * eighth stay after the last part.
     */
    public static String formatDate(String date) {
        if (date.length() < 8)
            return "";
        StringBuffer dateString = new StringBuffer(date);
        dateString.insert(4, "-");
        dateString.insert(7, "-");
        return dateString.toString();
    }

    /**
     * Nine or more characters mean a two-digit hour, so 123456789 gives 12:34:56. Exactly eight
     * mean a one-digit hour padded with 0, so 12345678 gives 01:23:45. Anything after the seconds
     * is dropped, and shorter input gives empty.
     */
    public static String formatTime(String time) {
        if (time.length() >= 9)
            return time.substring(0, 2)
                    .concat(":").concat(time.substring(2, 4))
                    .concat(":").concat(time.substring(4, 6));
        else if (time.length() >= 8)
            return "0".concat(time.substring(0, 1))
                    .concat(":").concat(time.substring(1, 3))
                    .concat(":").concat(time.substring(3, 5));
        else return "";
    }

    /**
     * Same length rules as formatTime but stops at minutes: 123456789 gives 12:34 and 12345678
     * gives 01:23.
     */
    public static String formatShortTime(String time) {
        if (time.length() >= 9)
            return time.substring(0, 2)
                    .concat(":").concat(time.substring(2, 4));
        else if (time.length() >= 8)
            return "0".concat(time.substring(0, 1))
                    .concat(":").concat(time.substring(1, 3));
        else return "";
    }

    /**
     * Returns empty when kType has no dates; otherwise position must be a valid index. Types 6 and
     * above also append hour and minute from klineTimes at the same position.
     */
    public static String formatItem(StockChartManager manager, int kType, int position) {
        String result;
        if (manager.klineDates[kType].size() <= 0) {
            result = "";
        } else {
            result = formatDate(manager.klineDates[kType].get(position));
            if (kType >= 6)
                result = result.concat(" ").concat(formatShortTime(manager.klineTimes[kType].get(position)));
        }
        return result;
    }

    public static void styleChart(BarLineChartBase chart, Activity act) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getLegend().e(false);
    }

    /**
     * Gives the line the divider color and 0.5f; unlike the range variant it also calls d() and
     * sets no x range.
     */
    public static com.github.mikephil.charting.c.d createLimitLine(float limit, Activity act) {
        com.github.mikephil.charting.c.d limitLine = new com.github.mikephil.charting.c.d(limit);
        limitLine.d();

        limitLine.a(act.getResources().getColor(R.color.stock_v3_color_divider));
        limitLine.a(0.5f);
        return limitLine;
    }

    public static com.github.mikephil.charting.c.d createRangeLimitLine(float limit, Activity act, int startXIndex, int endXIndex) {
        com.github.mikephil.charting.c.d limitLine = new com.github.mikephil.charting.c.d(limit);
        limitLine.a(startXIndex, endXIndex, 0.0f);
        limitLine.a(act.getResources().getColor(R.color.stock_v3_color_divider));
        limitLine.a(0.5f);
        return limitLine;
    }

    public static com.github.mikephil.charting.c.d createColoredLimitLine(float limit, int color) {
        com.github.mikephil.charting.c.d obj = new com.github.mikephil.charting.c.d(limit);
        obj.a(color);
        obj.a(0.5f);
        return obj;
    }

    /**
     * Same as createRangeLimitLine but with a caller-chosen color in place of the divider color.
     */
    public static com.github.mikephil.charting.c.d createColoredRangeLimitLine(float limit, int color, int startXIndex, int endXIndex) {
        com.github.mikephil.charting.c.d limitLine = new com.github.mikephil.charting.c.d(limit);
        limitLine.a(startXIndex, endXIndex, 0.0f);
        limitLine.a(color);
        limitLine.a(0.5f);
        return limitLine;
    }

    /**
     * Labels are the indexes as text, so 3 gives 0, 1, 2; a zero or negative count gives an empty
     * list.
     */
    public static List<String> buildLabels(int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++)
            labels.add(String.valueOf(i));
        return labels;
    }

    /**
     * Red above the reference, green below and hint when equal; isLabel picks formatSpecialPrice
     * over formatPrice for the text.
     */
    public static void setPriceText(TextView tv, float num, float parent, Activity act, boolean isLabel) {
        int color;
        if (num > parent)
            color = R.color.stock_v3_color_red;
        else if (num < parent)
            color = R.color.stock_v3_color_green;
        else
            color = R.color.stock_v3_font_hint;

        tv.setTextColor(act.getResources().getColor(color));
        tv.setText(isLabel ? PriceFormatter.formatSpecialPrice(num) : PriceFormatter.formatPrice(num));

    }

    /**
     * Unlike setPriceText, a parsed value of 0 always keeps the hint color, so num 0 with parent
     * 10 is not green; the text shown is num unchanged.
     */
    public static void setPriceColor(TextView tv, String num, double parent, Activity act) {
        double value = CommonUtil.parseDoubleOrZero(num);
        int color = R.color.stock_v3_font_hint;
        if (value != 0) {
            if (value > parent)
                color = R.color.stock_v3_color_red;
            else if (value < parent)
                color = R.color.stock_v3_color_green;
        }
        tv.setTextColor(act.getResources().getColor(color));
        tv.setText(num);
    }

    /**
     * Colors by sign only and leaves the text alone; zero, and NaN, which fails both comparisons,
     * keep the hint color.
     */
    public static void setChangeColor(TextView tv, float num, Activity act) {
        int color = R.color.stock_v3_font_hint;
        if (num != 0) {
            if (num > 0)
                color = R.color.stock_v3_color_red;
            else if (num < 0)
                color = R.color.stock_v3_color_green;
        }
        tv.setTextColor(act.getResources().getColor(color));
    }

}
