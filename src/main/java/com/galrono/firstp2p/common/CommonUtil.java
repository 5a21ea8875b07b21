/*
 * Static helpers shared across screens: reading and writing preferences, dp/px conversion, lenient
 * number parsing with DecimalFormat output, text spans, url query handling, app and device info,
 * cross-screen callbacks, Umeng events and small view helpers. Many public methods are aliases
 * that forward to one implementation, such as dpToPx, parseDoubleOrZero, formatNumber,
 * highlightTexts, invokeCallBack and hideKeyboard, so a change to that implementation reaches
 * every alias. Methods that take no Context use MobileApplication.myApplication, which must be set
 * before they run. The only mutable state is screenState, which setScreenState writes.
 */
package com.galrono.firstp2p.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.view.MyX5WebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 公共工具：本地存储、尺寸换算、数字与文字格式化、链接参数、页面间回调与统计
 */
public class CommonUtil {

    /** 数字格式：整数、两位小数、两位小数带千分位 */
    public enum NumberFormatType {
        /**
         * "0" drops the decimals, "0.00" always shows two places, and "#,##0.00" also groups by
         * thousands. So 1234.5 prints as "1234" (DecimalFormat's default HALF_EVEN rounding),
         * "1234.50" and "1,234.50".
         */
        INTEGER("0"), KEEP2("0.00"), KEEP2SPLIT("#,##0.00");

        final String pattern;

        NumberFormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    /** NumberFormatType 的别名 */
    public interface FormatType {
        /**
         * Both names refer to the same constants, so the alias and the enum value compare equal.
         */
        NumberFormatType KEEP2 = NumberFormatType.KEEP2;
        NumberFormatType KEEP2SPLIT = NumberFormatType.KEEP2SPLIT;
    }

    /** NumberFormatType 的别名 */
    public interface AmountFormat {
        NumberFormatType KEEP2SPLIT = NumberFormatType.KEEP2SPLIT;
    }

    public enum ScreenState {
        LOCK, UNLOCK
    }

    /** 基金确认页经回调收到的基金信息 */
    public static class FundInfo {
    }

    /**
     * Starts as UNLOCK and changes only through setScreenState.
     */
    private static ScreenState screenState = ScreenState.UNLOCK;

    // ---------------------------------------------------------------- 本地存储

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE keeps the file to this app. Each call looks the named file up again, and
        // Android caches it per process.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString2(Context context, String file, String key, String value) {
        // commit writes to disk before it returns, so a call on the main thread waits for the
        // disk. Its success result is not passed back to the caller.
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static String getString2(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static String getString2(Context context, String file, String key) {
        // A missing key reads as "".
        return getString2(context, file, key, "");
    }

    public static String getString3(Context context, String file, String key) {
        return getString2(context, file, key, "");
    }

    public static String getStringOrZero(Context context, String file, String key) {
        // A missing key reads as "0", so a later parse gets 0 instead of failing on "".
        return getString2(context, file, key, "0");
    }

    public static void putInt2(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static int getInt2(Context context, String file, String key) {
        // A missing key reads as 0, the same as a stored 0.
        return prefs(context, file).getInt(key, 0);
    }

    public static void putLong2(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static long getLong2(Context context, String file, String key) {
        return prefs(context, file).getLong(key, 0L);
    }

    public static void putBoolean2(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(Context context, String file, String key) {
        // A missing key reads as false.
        return prefs(context, file).getBoolean(key, false);
    }

    public static void removePreference(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).commit();
    }

    public static Set<String> getAllKeys(String file) {
        // Uses the application context, so no caller Context is needed. The set is empty when the
        // file has no entries.
        return prefs(MobileApplication.myApplication, file).getAll().keySet();
    }

    /**
     * 对象序列化后以 Base64 存入
     */
    public static void putObject(Context context, String file, String key, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // value and every object it references must be Serializable, or writeObject throws
        // NotSerializableException and nothing is stored.
        out.writeObject(value);
        out.close();
        // Base64.DEFAULT output contains line breaks; getObject decodes it with the same flag.
        putString2(context, file, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    /**
     * 未存过时返回 null
     */
    public static Object getObject(Context context, String file, String key) throws IOException, ClassNotFoundException {
        String value = getString2(context, file, key, "");
        // A missing key and a stored empty string both give null.
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        // Stored text that is not valid Base64, or not a serialized object, makes decode or the
        // stream constructor throw.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
        try {
            return in.readObject();
        } finally {
            // Closes the stream whether readObject returns or throws.
            in.close();
        }
    }

    // ---------------------------------------------------------------- 尺寸

    public static float getDensity() {
        // Read from the application's resources; 1.0 means 160 dpi.
        return MobileApplication.myApplication.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest integer: 7dp at
        // density 1.5 is 10.5, plus 0.5 gives 11. Negative results are truncated toward zero
        // instead, so -7dp gives -10.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        // Like the other dp conversions below that take a Context, this forwards to dpToPx.
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dimenToPx(Context context, int dp) {
        // The int dp widens to float, so dimenToPx(context, 7) equals dpToPx(context, 7f).
        return dpToPx(context, dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(float dp, float density) {
        // Same rounding as dpToPx, but with a density the caller supplies: 10dp at 2.0 gives 20.
        return (int) (dp * density + 0.5f);
    }

    public static int multiplyToInt(float dp, float density) {
        return dipToPx(dp, density);
    }

    public static int multiplyToInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Rounds like dpToPx: 11px at density 1.5 is about 7.33, and adding 0.5 still truncates to
        // 7.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimenValue(Context context, int px) {
        // Converts the pixel value px to dp through pxToDp.
        return pxToDp(context, px);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The current display width in pixels, which swaps with the height on rotation.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the framework's dimen by name. An id of 0 means it was not found, and the
        // height is then 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- 数字

    /**
     * 去掉数字以外的字符（千分位、单位等）后解析，不能解析时为 0
     */
    public static double parseCleanDouble(String value) {
        // Keeps only digits, dots and minus signs: "1,234.50元" becomes "1234.50", while "2016-05"
        // stays "2016-05", fails to parse and gives 0.
        return parseDoubleOrZero(value == null ? null : value.replaceAll("[^0-9.\\-]", ""));
    }

    public static int parseCleanInt(String value) {
        // The cast truncates toward zero, so "12.9" gives 12. Values beyond int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        return (int) parseCleanDouble(value);
    }

    public static long parseCleanLong(String value) {
        return (long) parseCleanDouble(value);
    }

    public static double parseDoubleOrZero(String value) {
        try {
            // trim allows surrounding spaces. null throws a NullPointerException inside the try,
            // so null, "" and "abc" all give 0, just as "0" does. Double.parseDouble also accepts
            // "NaN" and "Infinity".
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        return parseDoubleOrZero(value);
    }

    public static double toDouble(String value) {
        return parseDoubleOrZero(value);
    }

    public static int max(int[] values) {
        // Starting from values[0] needs at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int max = values[0];
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * 去掉小数末尾的 0 及多余的小数点，如 "12.50" 为 "12.5"，"3.00" 为 "3"
     */
    public static String trimTrailingZeros(String value) {
        // Without a '.', trailing zeros belong to the integer part and stay, so "100" comes back
        // unchanged.
        if (value == null || value.indexOf('.') < 0) {
            return value;
        }
        // The zeros go first, then any dot left at the end: "3.00" becomes "3." and then "3".
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static DecimalFormat getNumberFormat(NumberFormatType type) {
        // Returns a new instance on each call, so a caller that changes its rounding affects no
        // other caller. DecimalFormat rounds HALF_EVEN unless changed.
        return new DecimalFormat(type.pattern);
    }

    public static DecimalFormat createFormat(NumberFormatType type) {
        return getNumberFormat(type);
    }

    public static DecimalFormat getDecimalFormat(NumberFormatType type) {
        return getNumberFormat(type);
    }

    /**
     * @param roundHalfUp true 四舍五入，false 舍去多余位数
     */
    public static String formatNumber(NumberFormatType type, boolean roundHalfUp, double value) {
        DecimalFormat format = getNumberFormat(type);
        // With KEEP2, 1.239 prints "1.24" for HALF_UP and "1.23" for DOWN. DOWN cuts toward zero,
        // so -1.239 prints "-1.23".
        format.setRoundingMode(roundHalfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return format.format(value);
    }

    public static String formatNumber(NumberFormatType type, boolean roundHalfUp, String value) {
        // parseCleanDouble cleans the string first, so "1,000.5" formats as 1000.5 and unparseable
        // text formats as 0, giving "0.00" for KEEP2.
        return formatNumber(type, roundHalfUp, parseCleanDouble(value));
    }

    public static String formatMoney(NumberFormatType type, boolean roundHalfUp, double value) {
        return formatNumber(type, roundHalfUp, value);
    }

    public static String formatAmount(NumberFormatType type, boolean roundHalfUp, String value) {
        return formatNumber(type, roundHalfUp, value);
    }

    public static String formatAmount(NumberFormatType type, boolean roundHalfUp, double value) {
        return formatNumber(type, roundHalfUp, value);
    }

    /**
     * 金额带千分位保留两位小数
     */
    public static String formatMoney(String value) {
        // Truncates instead of rounding: "1234567.899" gives "1,234,567.89".
        return formatNumber(NumberFormatType.KEEP2SPLIT, false, value);
    }

    // ---------------------------------------------------------------- 文字

    public static String getString(int resId) {
        // Resolved through the application context, with no formatting arguments.
        return MobileApplication.myApplication.getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getFormattedStringRes(int resId) {
        return getString(resId);
    }

    public static SpannableString toSpannable(String text) {
        return new SpannableString(text);
    }

    /**
     * 从 start 起 length 个字符设为 color
     */
    public static SpannableString setForegroundColor(SpannableString text, int start, int length, int color) {
        // The span ends at start + length. An end past the text length makes setSpan throw
        // IndexOutOfBoundsException.
        text.setSpan(new ForegroundColorSpan(color), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * [start, end) 设为 color
     */
    public static SpannableString setColorSpan(SpannableString text, int start, int end, int color) {
        // end is exclusive: (0, 3) colors the first three characters.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 开头的数字部分放大 proportion 倍，如 "8.50%起" 中的 "8.50"
     */
    public static SpannableString setRelativeSize(String text, float proportion) {
        SpannableString span = new SpannableString(text);
        int end = 0;
        // Scans leading digits and dots only: "8.50%起" stops at '%' with end 4, and a leading sign
        // as in "-5%" gets no span.
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
            end++;
        }
        // Text that does not start with a digit or dot is returned without a span.
        if (end > 0) {
            span.setSpan(new RelativeSizeSpan(proportion), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * text 中每处 keyword 设为 sizeDp 大小
     */
    public static SpannableString highlightText(String text, String keyword, int sizeDp) {
        SpannableString span = new SpannableString(text);
        // The length check stops an empty keyword, which indexOf would otherwise match at the same
        // index forever. Each search starts after the previous match, so "aaa" with "aa" matches
        // only at 0.
        for (int i = text.indexOf(keyword); i >= 0 && keyword.length() > 0; i = text.indexOf(keyword, i + keyword.length())) {
            // true makes sizeDp a size in dp, not pixels.
            span.setSpan(new AbsoluteSizeSpan(sizeDp, true), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * text 中的数字设为 color
     */
    public static SpannableString highlightText(String text, int color) {
        SpannableString span = new SpannableString(text);
        // Each run of consecutive digits gets one span: "a12b3" colors [1,3) and [4,5). A dot
        // splits a number, so "8.50" gets separate spans for "8" and "50".
        for (int i = 0, end; i < text.length(); i = end) {
            end = i + 1;
            if (Character.isDigit(text.charAt(i))) {
                while (end < text.length() && Character.isDigit(text.charAt(end))) {
                    end++;
                }
                span.setSpan(new ForegroundColorSpan(color), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static SpannableString highlightText(String text, int color, String[] keywords) {
        // Forwards to highlightTexts, as highlightWords and getColoredText also do.
        return highlightTexts(text, color, keywords);
    }

    public static SpannableString highlightWords(String text, int color, String[] keywords) {
        return highlightTexts(text, color, keywords);
    }

    public static SpannableString getColoredText(String text, int color, String[] keywords) {
        return highlightTexts(text, color, keywords);
    }

    /**
     * text 中每个 keywords 出现处设为 color
     */
    public static SpannableString highlightTexts(String text, int color, String[] keywords) {
        SpannableString span = new SpannableString(text);
        for (String keyword : keywords) {
            // Empty keywords are skipped, because the inner loop would never advance on them.
            if (StringUtil.isEmpty(keyword)) {
                continue;
            }
            // Matches of one keyword do not overlap. Different keywords may cover the same
            // characters, and each adds its own span.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * 按 sizes 分段并以 separator 隔开，如 ("+8613800138000", " ", 3, 3, 4, 4) 为 "+86 138 0013 8000"
     */
    public static String insertAtPositions(String text, String separator, Integer... sizes) {
        StringBuilder builder = new StringBuilder();
        // start marks the first character not yet copied.
        int start = 0;
        for (Integer size : sizes) {
            // If the text runs out before the sizes do, the loop ends, so no trailing separator is
            // added.
            if (start >= text.length()) {
                break;
            }
            // The separator goes only between parts, never before the first one.
            if (start > 0) {
                builder.append(separator);
            }
            int end = Math.min(text.length(), start + size);
            builder.append(text, start, end);
            start = end;
        }
        // Text left over after all sizes becomes one final part: ("123456789", "-", 2, 3) gives
        // "12-345-6789".
        if (start < text.length()) {
            builder.append(separator).append(text.substring(start));
        }
        return builder.toString();
    }

    /**
     * 手机号按 3、4、4 分段显示，如 "13800138000" 为 "138 0013 8000"
     */
    public static String formatPhoneNumber(String phone) {
        // Shorter input gives fewer parts ("1380013" gives "138 0013"), and digits past the
        // eleventh form one extra part.
        return insertAtPositions(phone, " ", 3, 4, 4);
    }

    public static String[] splitByChar(String text, char separator) {
        // Unlike String.split, empty parts are kept, including trailing ones: "a,,b," split on ','
        // gives "a", "", "b", "".
        List<String> parts = new ArrayList<String>();
        if (text == null) {
            // null gives an empty array, while "" gives one empty part.
            return new String[0];
        }
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * "2016-05-12 10:00:00" 为 "2016年05月12日"
     */
    public static String formatDateChinese(String time) {
        // Reads the fixed ranges 0-4, 5-7 and 8-10 without checking the separators. Input shorter
        // than 10 characters throws StringIndexOutOfBoundsException.
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
    }

    /**
     * "2016-05-12 10:00:00" 为 "2016年05月"
     */
    public static String formatYearMonth(String time) {
        // Needs at least 7 characters in the same layout.
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
    }

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes. Each digest byte is masked to 0-255 and printed as two
            // lowercase hex digits, giving 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including null text, gives "" instead of throwing.
            return "";
        }
    }

    public static String generateUniqueToken() {
        // A random UUID with its dashes removed: 32 lowercase hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateOrderId() {
        // Uses the same random token, so it carries no order information.
        return generateUniqueToken();
    }

    public static long getCurrentTimeSeconds() {
        // Integer division drops the milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- 链接

    /**
     * 取 url 中 ? 之后的参数，值不解码
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // No '?' gives an empty map. Only the text after the first '?' is read, and a '#' fragment
        // is not stripped, so "a?x=1#top" gives x = "1#top".
        if (url == null || url.indexOf('?') < 0) {
            return params;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            // A pair starting with '=' is dropped, and a pair without '=' maps to "". A repeated
            // key keeps its last value.
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (pair.length() > 0) {
                params.put(pair, "");
            }
        }
        return params;
    }

    public static String appendParams(String url, HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first parameter uses '?' unless the url already has one. Parameters follow
            // HashMap iteration order, not insertion order.
            builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=');
            try {
                // Values are form-encoded as UTF-8 (a space becomes '+') and null becomes empty.
                // Keys are appended as they are.
                builder.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (IOException e) {
                builder.append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * P2P 服务器上的页面地址
     */
    public static String buildUrl(String path, HashMap<String, String> params) {
        // path is appended to the server url as is, with no '/' added.
        return appendParams(Constant.getServerUrl() + path, params);
    }

    public static void mergeParams(HashMap<String, String> target, HashMap<String, String> source, String[] excludedKeys) {
        // Overwrites keys that already exist in target.
        mergeParams(target, source, true, excludedKeys);
    }

    public static void copyMap(HashMap<String, String> target, HashMap<String, String> source, boolean overwrite,
                               String[] excludedKeys) {
        mergeParams(target, source, overwrite, excludedKeys);
    }

    /**
     * source 中除 excludedKeys 外的参数并入 target；overwrite 为 false 时不覆盖已有的值
     */
    public static void mergeParams(HashMap<String, String> target, HashMap<String, String> source, boolean overwrite,
                                   String[] excludedKeys) {
        for (Map.Entry<String, String> entry : source.entrySet()) {
            boolean excluded = false;
            for (String key : excludedKeys) {
                // An exact, case-sensitive match against each excluded key.
                excluded |= key.equals(entry.getKey());
            }
            // With target {a:1}, source {a:2, b:3, c:4} and excluded {c}: overwrite true gives
            // {a:2, b:3}, and false gives {a:1, b:3}.
            if (!excluded && (overwrite || !target.containsKey(entry.getKey()))) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * WebView 请求所带的公共请求头，与接口请求的一致
     */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("OS", "Android");
        // The versionCode as a string, or "0" if the package lookup fails.
        headers.put("VERSION", "" + getVersionCode(context));
        headers.put("APIVERSION", "2");
        headers.put("CHANNEL", getChannel());
        // Reads UserInfoUtil.CUSTOMUUID at the moment of the call.
        headers.put("DEVICESID", getDeviceId());
        headers.put("DEVICESTYPE", getDeviceType());
        headers.put("CLIENT", "app");
        return headers;
    }

    /**
     * 非主包分享的链接带上站点号
     */
    public static String wrapShareUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Added to every url passed in; appendParams picks '?' or '&' and encodes the value.
        params.put("site_id", AppKeys.getSiteId());
        return appendParams(url, params);
    }

    public static Object getFromMap(String key, Map<String, Object> map) {
        return map.get(key);
    }

    public static boolean isTelPrompt(String url) {
        // The prefix match is case-sensitive, so "TEL:" does not count.
        return url != null && (url.startsWith("tel:") || url.startsWith("telprompt:"));
    }

    public static boolean isPdf(String url) {
        // Lowercasing lets ".PDF" match, but anything after the extension, as in "a.pdf?x=1",
        // makes the result false.
        return url != null && url.toLowerCase().endsWith(".pdf");
    }

    /**
     * 打开拨号界面，号码取自 tel: 链接
     */
    public static void dial(Context context, String url) {
        // Keeps everything after the first ':', so "telprompt:10086" dials "tel:10086".
        // ACTION_DIAL only opens the dialer with the number filled in.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(url.indexOf(':') + 1)));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 网页加载出错时显示本地错误页
     */
    public static void handleWebError(Context context, int errorCode, MyWebView webView) {
        // Every error code loads the same local page; context and errorCode are not read.
        webView.loadPlainUrl("file:///android_asset/error.html");
    }

    public static void handleTencentWebError(Context context, int errorCode, MyX5WebView webView) {
        webView.loadUrl("file:///android_asset/error.html");
    }

    // ---------------------------------------------------------------- 应用与设备

    public static int getVersionCode(Context context) {
        try {
            // The app's own versionCode, or 0 when the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getTestBuildVersion() {
        return String.valueOf(getVersionCode(MobileApplication.myApplication));
    }

    /**
     * 渠道号：清单中 UMENG_CHANNEL 的值
     */
    public static String getChannel() {
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo info = MobileApplication.myApplication.getPackageManager().getApplicationInfo(
                    MobileApplication.myApplication.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf also covers a meta-data value that the manifest parsed as a
                // number. A missing key or null metaData falls through to "".
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logWarn(e.toString());
        }
        return "";
    }

    public static String getDeviceId() {
        return UserInfoUtil.CUSTOMUUID;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getAppPackageName() {
        return MobileApplication.myApplication.getPackageName();
    }

    public static String getToken(Context context) {
        // context is not read; the token comes from the current user info.
        return UserInfoUtil.getUserinfo().getToken();
    }

    /**
     * 测试人员标记，由测试入口写入
     */
    public static boolean isTestUser() {
        // Reads as false until the flag is written to the "config" file.
        return getBoolean2(MobileApplication.myApplication, "config", "key_is_test_user");
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A package that is not found throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTopActivity(Activity activity) {
        // Compares by identity with the lifecycle manager's top activity.
        return MobileApplication.myApplication.getLifecycleManager().getTopActivity() == activity;
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 链接最后一段作为文件名
     */
    public static String getFileName(String url) {
        // Returns everything after the last '/'. A url without '/' comes back whole, and a query
        // string stays part of the name.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        // mkdirs returns false when the directory already exists. The result is not checked, and
        // the File is returned either way.
        dir.mkdirs();
        return dir;
    }

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // Initializes the shared ImageLoader once, with default settings on the application
        // context, so it holds no Activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has an empty label; only the text is used when pasting.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * 内部类、匿名类取外部类的类名
     */
    public static String getClassNameWithoutInner(Class<?> clazz) {
        String name = clazz.getName();
        // Cuts at the first '$': "a.B$C$1" gives "a.B".
        return name.indexOf('$') < 0 ? name : name.substring(0, name.indexOf('$'));
    }

    public static String getClassName(Class<?> clazz) {
        return getClassNameWithoutInner(clazz);
    }

    public static void setScreenState(ScreenState state) {
        screenState = state;
    }

    // ---------------------------------------------------------------- 页面间通知

    /**
     * 把编号为 type 的结果交给 clazz 注册在回调池中的回调；没有注册时不做任何事
     */
    @SuppressWarnings("unchecked")
    public static void invokeCallBack(Class<?> clazz, int type, Object... args) {
        // Looks up the callback registered for clazz and passes the args array to onResult as is.
        ResultCallback callback = MobileApplication.getCallBackFromPool(clazz);
        if (callback != null) {
            callback.onResult(type, args);
        }
    }

    public static void notifyTarget(Class<?> clazz, int type, Object... args) {
        invokeCallBack(clazz, type, args);
    }

    public static void notifyActivity(Class<?> clazz, int type, Object... args) {
        invokeCallBack(clazz, type, args);
    }

    public static void sendToActivity(Class<?> clazz, int type, Object... args) {
        invokeCallBack(clazz, type, args);
    }

    /**
     * 发出应用内广播，并交给 MobileApplication.addResponseBroadcast 登记的响应
     */
    public static void sendAppBroadcast(String action) {
        Intent intent = new Intent(action);
        // The same Intent goes to system receivers and then to the responses registered with
        // MobileApplication.
        MobileApplication.myApplication.sendBroadcast(intent);
        MobileApplication.runResponseBroadcasts(intent);
    }

    /**
     * 通知主页未读消息数已更新（回调编号 24）
     */
    public static void gotoMainTab() {
        // Sends callback type 24, with no arguments, to whatever TabNewMainActivity registered.
        invokeCallBack(TabNewMainActivity.class, 24);
    }

    /**
     * @param tokenLost 登录失效后重新登录
     */
    public static void gotoLogin(Context context, boolean tokenLost) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Passed under the key "key_istokenlose".
        intent.putExtra("key_istokenlose", tokenLost);
        context.startActivity(intent);
    }

    /**
     * 登录成功后按 appMark 打开对应页面
     */
    public static void gotoLoginWithRedirect(Context context, String appMark) {
        // LoginActivity.createIntent builds the intent that carries appMark.
        context.startActivity(LoginActivity.createIntent(context, appMark));
    }

    // ---------------------------------------------------------------- 统计

    public static void trackEvent(Context context, String eventId) {
        // Counts one occurrence of eventId in Umeng analytics.
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId) {
        trackEvent(context, eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        // params go along as attributes of the event.
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void recordShare(Activity activity, String shareTag) {
        // shareTag itself is used as the event id.
        trackEvent(activity, shareTag);
    }

    public static void onActivityPaused(Activity activity) {
        // Ends Umeng's page session timing for this activity.
        MobclickAgent.onPause(activity);
    }

    // ---------------------------------------------------------------- 界面

    /**
     * 左右抖动提示
     */
    public static void shakeView(View view, float distance, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        // CycleInterpolator(3) swings the view out and back three times within the duration:
        // distance 10 and duration 600 give three 200 ms swings between +10 and -10 px.
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void showSoftInput(EditText editText) {
        // The input method shows only for the focused view, so focus is requested first.
        // SHOW_IMPLICIT lets the system decline to show it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view nothing happens; the focused view supplies the window token.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void setBadgeText(TextView view, String text) {
        view.setText(text);
        // Always shows the view, even when the text is empty.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 大于 0 时显示数量（超过 99 显示 99+），否则隐藏
     */
    public static void setBadgeCount(TextView view, int count) {
        // Zero or a negative count hides the badge; 5 shows "5" and 150 shows "99+".
        if (count > 0) {
            setBadgeText(view, count > 99 ? "99+" : String.valueOf(count));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 行情图颜色：1 上涨（红），2 下跌（绿）
     */
    public static int getChartColor(Context context, int mode) {
        // Any mode other than 1 gives green.
        return context.getResources().getColor(mode == 1 ? R.color.stock_v3_color_red : R.color.stock_v3_color_green);
    }
}
