/*
 * Static helpers for the stock screens: building and broadcasting a broker login URL, reading and
 * writing SharedPreferences entries, signing request parameters, formatting and colouring prices,
 * and setting button, progress and animation state on views. Most methods are independent and keep
 * no state. The exception is lastUpdateTime, a process-wide timestamp that setLastUpdateTime
 * writes and isRefreshDue reads to allow at most one refresh per 15 seconds. The view helpers look
 * up fixed view ids in the activity they are given, so the activity's layout must already be set,
 * and as with any view code they belong on the UI thread.
 */
package com.galrono.firstp2p.stock.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class StockUtils {
    /**
     * Held only in memory, so it starts at 0 in each process, and while it is 0 isRefreshDue
     * returns true straight away.
     */
    private static long lastUpdateTime = 0;

    /**
     * 根据条件配置发送跳转证券界面广播
     *
     * @param mActivity
     * @param mBroker
     * @param mType     0是持仓，1是交易
     */
    public static void broadcastGoToLogin(Activity mActivity, StockMultiplyBrokerListItem mBroker, int mType, String stockCode) {
        Intent pushIntent = new Intent(
                "com.nfc.first.stock.multiply.gotologin");
        StringBuffer urlBuffer = new StringBuffer();
        // Any mType other than 0 picks the trade URL.
        if (mType == 0) {
            urlBuffer.append(mBroker.mPositionUrl);
        } else {
            urlBuffer.append(mBroker.mTradeUrl);
        }
        if (!TextUtils.isEmpty(mBroker.mRemark)) {
            // mRemark holds '|'-separated entries of the form name=param. The name selects which
            // value to send (device_id, mac or code) and param is the query parameter name to use;
            // e.g. remark "device_id=d|code=c" with stockCode "600000" appends "?d=<device
            // id>&c=600000".
            String[] arg = CommonUtil.splitByChar(mBroker.mRemark, '|');
            if (arg != null && arg.length > 0) {
                // Joins with '&' instead when the URL already has a query string.
                if (!urlBuffer.toString().contains("?")) {
                    urlBuffer.append("?");
                } else {
                    urlBuffer.append("&");
                }
                try {
                    int length = arg.length;
                    String str = null;
                    for (int i = 0; i < length; i++) {
                        str = arg[i];
                        // An entry without '=' throws here, and the empty catch then drops that
                        // entry and every later one, keeping whatever was appended so far.
                        String key = str.substring(0, str.indexOf("="));
                        String value = str.substring(str.indexOf("=") + 1, str.length());
                        if (TextUtils.equals(key, "device_id")) {
                            urlBuffer.append(value + "=" + CommonUtil.getDeviceId() + "&");
                        }
                        if (TextUtils.equals(key, "mac")) {
                            urlBuffer.append(value + "=" + NetworkUtils.getWifiMacAddress(mActivity) + "&");
                        }
                        if (!TextUtils.isEmpty(stockCode) && TextUtils.equals(key, "code")) {
                            // Unlike the device_id and mac branches, this appends no trailing '&'.
                            urlBuffer.append(value + "=" + stockCode);
                        }
                    }
                } catch (Exception e) {
                }
                // If no entry matched, the lone '?' added above is removed; a '&' separator or a
                // trailing '&' is not trimmed.
                if (urlBuffer.charAt(urlBuffer.length() - 1) == '?') {
                    urlBuffer.deleteCharAt(urlBuffer.length() - 1);
                }
            }
        }
        // Receivers read the finished URL from the trade_url extra.
        pushIntent.putExtra("trade_url", urlBuffer.toString());
        mActivity.sendBroadcast(pushIntent);
    }


    /**
     * 获取setting sharepreference value
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStockSetting(Context context, String key) {
        // A missing key yields an empty string.
        SharedPreferences preferences = context.getSharedPreferences("stock_setting_map", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * 保存setting setting sharepreference value
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putStockSetting(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("stock_setting_map", Context.MODE_PRIVATE);
        // Each commit writes synchronously, so this method blocks the calling thread for two disk
        // writes when the key already exists.
        if (preferences.contains(key)) {
            preferences.edit().remove(key).commit();
        }
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 获取stock_contentid sharepreference value
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStockContentId(Context context, String key) {
        // Both get and put lowercase keys with Locale.ENGLISH, so "SH600000" and "sh600000" share
        // one entry whatever the device locale; a missing key yields "0", and a null or empty key
        // is used unchanged.
        if (!TextUtils.isEmpty(key)) {
            key = key.toLowerCase(Locale.ENGLISH);
        }
        SharedPreferences preferences = context.getSharedPreferences("stock_content_id_map", Context.MODE_PRIVATE);
        return preferences.getString(key, "0");
    }

    /**
     * 保存stock_contentid sharepreference value
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putStockContentId(Context context, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            key = key.toLowerCase(Locale.ENGLISH);
        }
        SharedPreferences preferences = context.getSharedPreferences("stock_content_id_map", Context.MODE_PRIVATE);
        if (preferences.contains(key)) {
            preferences.edit().remove(key).commit();
        }
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 参数签名
     *
     * @param params
     * @return
     */
    public static String signParams(Map<String, String> params) {
        // Keys are sorted in natural String order, so the signed text does not depend on the map's
        // iteration order; e.g. {b=2, a=1} becomes "a=1&b=2".
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);// 升序排序

        StringBuffer sb = new StringBuffer();
        // A null value is appended as the text "null"; with an empty map the signed string is just
        // the key suffix, starting with '&'.
        if (!keys.isEmpty()) {
            for (String key : keys) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
            // 删除最后一个&符号
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        // A fixed key parameter follows the sorted pairs, and the whole string is then hashed by
        // CommonUtil.md5.
        sb.append("&key=SIGN_KEY_PLACEHOLDER");

        return CommonUtil.md5(sb.toString());
    }

    /**
     * 根据当前值和参考值设置值的颜色
     *
     * @param context
     * @param value
     * @param closingPrice
     * @return
     */
    public static int getChangeColor(Context context, String value, String closingPrice) {
        int color;
        try {
            // A null or non-numeric value or reference throws here, and the catch falls back to
            // gray.
            double newPrice = Double.parseDouble(value);
            double oldPrice = Double.parseDouble(closingPrice);
            // A zero current price is gray whatever the reference. Otherwise, e.g. against "10.2",
            // "10.5" is red, "9.8" is green, and an equal price is gray.
            if (newPrice == 0) {
                color = context.getResources().getColor(R.color.stock_v3_color_gray);// 灰色
            } else if (newPrice > oldPrice) {
                color = context.getResources().getColor(R.color.stock_v3_color_red);// 红色
            } else if (newPrice < oldPrice) {
                color = context.getResources().getColor(R.color.stock_v3_color_green);// 绿色
            } else {
                color = context.getResources().getColor(R.color.stock_v3_color_gray);// 灰色
            }
        } catch (Exception e) {
            color = context.getResources().getColor(R.color.stock_v3_color_gray);
        }
        return color;
    }

    /**
     * 刷新动画
     *
     * @param v
     */
    public static void startRotateAnimation(View v) {
        // Spins one full turn about the view's centre every 500 ms at constant speed, repeating
        // until the caller clears it.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        // Clearing first means a view that is already spinning restarts from 0 degrees instead of
        // stacking animations.
        v.clearAnimation();
        v.startAnimation(animation);
    }

    /**
     * 修正成字符串格式化，保留两位小数
     *
     * @param price
     * @return
     */
    public static String formatPrice(String price) {
        // Null or empty input yields "0.00".
        if (TextUtils.isEmpty(price)) return "0.00";
        price = "" + price;
        int pointIndex = price.indexOf(".");
        // Keeps the integer part and pads or cuts the fraction to two digits without rounding:
        // "12.3" gives "12.30", "12.345" gives "12.34", and "12" gives "12.00".
        String result = (pointIndex > 0) ? price.substring(0, pointIndex) : price;
        String tmp = (pointIndex > 0) ? price.substring(pointIndex) : ".00";

        if (tmp.length() < 3) {
            tmp += "0";
        } else if (tmp.length() > 3) {
            tmp = tmp.substring(0, 3);
        }
        result += tmp;
        return result;
    }

    /**
     * 格式化小数点
     *
     * @param value
     * @param availableCount
     * @return
     */
    public static String formatDecimal(String value, double availableCount) {
        // The number of places comes from the text of availableCount, with a minimum of two: 100.0
        // prints as "100.0", one place, so 2 is used, while 0.125 gives 3.
        int point = decimalPlaces("" + availableCount);
        if (TextUtils.isEmpty(value)) value = "0";
        StringBuffer sb = new StringBuffer(value);
        if (value.indexOf(".") < 0) {
            sb.append(".");
        }
        // count is the number of places still missing. E.g. with 2 places, "3.5" gets one zero and
        // becomes "3.50", and "7" becomes "7." then "7.00"; a value that already has more places
        // is left as it is, because count is then zero or negative.
        int count = point - (sb.length() - sb.indexOf(".") - 1);
        for (int i = 0; i < count; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * 计算小数位数:至少2位
     *
     * @param value
     * @return
     */
    public static int decimalPlaces(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        // Counts the characters after the first '.'. A string with no '.' makes indexOf return -1,
        // so its whole length counts, e.g. "123" gives 3.
        return Math.max(2, value.length() - value.indexOf(".") - 1);
    }

    /**
     * 格式化长参数
     *
     * @param i
     * @return
     */
    public static String formatLongValue(long i) {
        // i is in fen (hundredths of a yuan), as the money records pass it
        return CommonUtil.formatMoney("" + i / 100.0);
    }

    /**
     * 设置按钮可用与不可用
     *
     * @param isEnabled
     * @param mButton
     */
    public static void setButtonEnabled(boolean isEnabled, RelativeLayout mButton) {
        // Enabled state and background are switched together, so the look matches whether the
        // button can be clicked.
        if (isEnabled) {
            mButton.setEnabled(true);
            mButton.setBackgroundResource(R.drawable.stockbottomrel);
        } else {
            mButton.setEnabled(false);
            mButton.setBackgroundResource(R.drawable.stockbtnunclick);
        }
    }

    /***
     * 设置底部按钮状态:
     * 可用时背景为红色(stock_button_red),字体为红色,右边箭头为红色(stocknextred);
     * 不可用时背景为灰色(stock_button_gray),字体为灰色,右边箭头为灰色(stocknextgray).
     *
     * @param isEnabled
     * @param mButton
     * @param mBaseActivity
     */
    public static void setBottomButtonState(boolean isEnabled, RelativeLayout mButton, Activity mBaseActivity) {
        // The label is found by the fixed id bottom_text in the activity, not inside mButton, so
        // the activity's layout must contain that view.
        if (isEnabled) {
            mButton.setEnabled(true);
            mButton.setBackgroundResource(R.drawable.stock_button_red);
            ((TextView) mBaseActivity.findViewById(R.id.bottom_text)).setTextColor(mBaseActivity.getResources().getColor(R.color.stock_open_progress_red));
            Drawable drawable = mBaseActivity.getResources().getDrawable(R.drawable.stocknextred);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the arrow would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
            ((TextView) mBaseActivity.findViewById(R.id.bottom_text)).setCompoundDrawables(null, null, drawable, null);// 画在右边
        } else {
            mButton.setEnabled(false);
            mButton.setBackgroundResource(R.drawable.stock_button_gray);
            ((TextView) mBaseActivity.findViewById(R.id.bottom_text)).setTextColor(mBaseActivity.getResources().getColor(R.color.stock_next_gray_new));
            Drawable drawable = mBaseActivity.getResources().getDrawable(R.drawable.stocknextgray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
            ((TextView) mBaseActivity.findViewById(R.id.bottom_text)).setCompoundDrawables(null, null, drawable, null);// 画在右边
        }
    }

    /**
     * 验证交易密码的合法性（是否等于123456，或者六个相同数字）
     *
     * @return
     */
    public static boolean isValidPassword(StockBaseActivity mActivity, String password) {
        // A null password throws here; on rejection the toast is shown before returning false.
        if (password.equals("123456") || isRepeatedDigits(password)) {
            mActivity.showToast("密码不能为123456或6位相同数字");
            return false;
        }
        return true;
    }

    /**
     * 是否是重复的6个相同数字
     *
     * @param mPassword
     * @return
     */
    public static boolean isRepeatedDigits(String mPassword) {
        // Compares the first byte with each of the next five, so only the first six bytes matter:
        // "777777" and "7777779" both count as repeated. A string shorter than six bytes throws
        // ArrayIndexOutOfBoundsException.
        byte[] bytes = mPassword.getBytes();
        int n = 5;
        // 第0位与第1...n位都相等则返回true, 否则返回false
        for (int i = 0; i < n; i++) {
            if (bytes[0] != bytes[i + 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存String数据
     */
    public static void putStockValue(Context mContext, String key, String value) {
        // The four value helpers all pass the same "stock" name to CommonUtil for storage.
        CommonUtil.putString2(mContext, "stock", key, value);
    }

    /**
     * 获得String数据
     */
    public static String getStockValue(Context mContext, String key) {
        return CommonUtil.getString3(mContext, "stock", key);
    }

    /**
     * 保存Int数据
     */
    public static void putStockInt(Context mContext, String key, int value) {
        CommonUtil.putInt2(mContext, "stock", key, value);
    }

    /**
     * 获得Int数据
     */
    public static int getStockInt(Context mContext, String key) {
        return CommonUtil.getInt2(mContext, "stock", key);
    }

    /**
     * 是否满足刷新的条件
     */
    public static boolean isRefreshDue() {
        // True only when more than 15000 ms have passed since the recorded time; at exactly 15000
        // ms it is still false.
        return (System.currentTimeMillis() - getLastUpdateTime()) > 15000L;
    }

    /**
     * 获取记录的最后刷新时间
     *
     * @return
     */
    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 设置刷新时间
     *
     * @param time
     */
    public static void setLastUpdateTime(long time) {
        // isRefreshDue compares this value against System.currentTimeMillis(), so callers must
        // pass a time on that same clock.
        StockUtils.lastUpdateTime = time;
    }

    /**
     * 根据百分比设置进度条View的宽度
     *
     * @param mBaseActivity
     * @param percent       进度（1-9之间，单位为十分之一）
     */
    public static void setStepProgressWidth(final Activity mBaseActivity, final int percent) {
        // Only percents 1 to 9 change anything; any other value leaves the width as it is.
        if (percent > 0 && percent < 10) {
            TextView step = (TextView) mBaseActivity.findViewById(R.id.tv_open_step);// 通过findViewById得到一个视图TextView
            ViewGroup.LayoutParams layoutParams = step.getLayoutParams();// 得到当前视图的布局参数
            // The width is the screen width times percent tenths, using integer division; e.g. a
            // 1080 px screen and percent 3 give 324.
            layoutParams.width = (CommonUtil.getScreenWidth(mBaseActivity) * percent) / 10;// 设置布局参数的宽度为屏幕宽度的percent/10
        }
    }

    /**
     * 将服务中的股票用“|”分隔
     *
     * @param allServiceStock
     * @return
     */
    public static String joinSymbols(Vector<StockSelfChoiceVo> allServiceStock) {
        StringBuffer sb = new StringBuffer();
        // Null entries are skipped. Every other entry adds its lowercased exchange, its symbol and
        // a '|', so SH/600000 and SZ/000001 give "sh600000|sz000001|" with a trailing '|'; an
        // empty vector gives "".
        for (int i = 0; i < allServiceStock.size(); i++) {
            if (allServiceStock.get(i) == null) {
                continue;
            }
            sb.append(allServiceStock.get(i).getExchange().toLowerCase() + allServiceStock.get(i).getSymbol()).append("|");
        }
        return sb.toString();
    }

    /**
     * 开户进度，刷新按钮旋转动画
     *
     * @param mBaseActivity
     * @param view
     * @return
     */
    public static Animation startLoadingAnimation(Activity mBaseActivity, ImageView view) {
        // Loads the stockrefresh animation resource, puts a linear interpolator on it, starts it
        // on the view and returns the same Animation to the caller.
        Animation trans = AnimationUtils.loadAnimation(mBaseActivity, R.anim.stockrefresh);
        trans.setInterpolator(new LinearInterpolator());
        if (trans != null) {
            view.startAnimation(trans);
        }
        return trans;
    }
}
