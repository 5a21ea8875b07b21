/*
 * Static helpers with no shared state for a verification flow: bank icon lookup, amount conversion
 * and thousands-separator formatting, hex encoding, a device information query string, date
 * display and SMS code extraction. The dialog builders all follow the same order. Each creates a
 * UcfDialog with the rz_loading_dialog style, sets the content, title and optional styled text,
 * and attaches buttons wrapped in listeners that dismiss the dialog before forwarding the click.
 * It calls show() last. The short methods at the end are alternative names that only delegate to
 * these methods.
 */
package com.melnetec.plugin.verify.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 获取银行的图标
     *
     * @param context      上下文
     * @param bankCardCode 银行代码
     */
    public static int getBankResId(Context context, String bankCardCode) {
        // The resource name is "rz_" plus the lowercased code, so "ICBC" looks up rz_icbc; a null
        // code throws inside the try and falls back to the default icon.
        int bankResId = 0;
        try {
            bankResId = ResourceUtils.getDrawableId(context, "rz_"
                    + bankCardCode.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            bankResId = ResourceUtils.getDrawableId(context,
                    "rz_default_bank_narmol");
        }
        // A zero id means the lookup found nothing, so an unknown bank code also gets the default
        // icon.
        if (bankResId == 0) {
            bankResId = ResourceUtils.getDrawableId(context,
                    "rz_default_bank_narmol");
        }
        return bankResId;
    }

    /**
     * 金额数字带千分位的格式化
     *
     * @param olderAmount 原始的数字
     * @param afterState  如果原始数字的单位是分，直接传0 传1代表原始数字的单位是元
     */
    public static String formatAmount(double olderAmount, int afterState) {
        // An afterState other than 0 or 1 leaves the amount at 0, so the result is "0.00".
        double newAmount = 0;
        switch (afterState) {
            case 0:
                newAmount = olderAmount / 100;
                break;

            case 1:
                newAmount = olderAmount;
                break;

        }

        // Example: 123456 cents with afterState 0 becomes 1234.56 and formats as "1,234.56";
        // fraction digits are fixed at exactly two.
        NumberFormat currentLocal = NumberFormat
                .getNumberInstance(Locale.CHINA);
        // 固定保留两位小数
        currentLocal.setMaximumFractionDigits(2);
        currentLocal.setMinimumFractionDigits(2);

        return currentLocal.format(newAmount);
    }

    /**
     * 金额数字带千分位的格式化
     *
     * @param olderAmount 原始的数字
     * @param afterState  如果原始数字的单位是分，直接传0 传1代表原始数字的单位是元
     */
    public static String formatAmountText(String olderAmount, int afterState) {
        String result = null;
        // A null or unparsable string throws inside the try, and the method then returns null
        // rather than a formatted value.
        try {
            double newAmount = 0;
            if (afterState == 0) {
                newAmount = Double.parseDouble(olderAmount) / 100;
            } else if (afterState == 1) {
                newAmount = Double.parseDouble(olderAmount);
            }
            // Passes 1 because any cents-to-yuan division has already happened above.
            result = formatAmount(newAmount, 1);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 把字节转换成十六进制字符串
     *
     * @param byteArrays 需要转换的byte数组
     */
    public static String bytesToHex(byte[] byteArrays) {
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArrays.length; i++) {
            // Masking with 0xFF maps negative bytes to 0-255, and single digits are zero-padded.
            // For example, {0x0A, (byte) 0xFF} gives "0AFF".
            String itemStr = Integer.toHexString(0xFF & byteArrays[i]);
            if (itemStr.length() == 1) {
                md5StrBuff.append("0").append(itemStr.toUpperCase());
            } else {
                md5StrBuff.append(itemStr.toUpperCase());
            }
        }

        return md5StrBuff.toString();
    }

    /**
     * Builds a query string whose t_location value is the URL-encoded pipe-separated device record
     * "imei||model|release,sdk,sdkInt|mac|imsi|root|". Any unavailable field is left empty.
     */
    public static String buildLocationParam(Context context) {
        StringBuilder params = new StringBuilder();
        params.append("t_platform=").append("android");
        params.append("&t_edition=").append("17");
        params.append("&t_location=");

        StringBuilder locationString = new StringBuilder();
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager.getDeviceId();
        if (imei != null && imei.length() > 0) {
            locationString.append(imei);
        }
        // Two separators follow the IMEI, so the field after it is always empty.
        locationString.append("||");
        locationString.append(android.os.Build.MODEL).append("|");
        locationString.append(android.os.Build.VERSION.RELEASE).append(",");
        locationString.append("sdk").append(",");
        locationString.append(android.os.Build.VERSION.SDK_INT).append("|");
        String macAddress = getMacAddress3(context);
        if (macAddress != null && macAddress.length() > 0) {
            locationString.append(macAddress);
        }
        locationString.append("|");
        // Only the IMSI read is wrapped. If it fails, the exception is logged and the field stays
        // empty.
        try {
            String imsi = manager.getSubscriberId();
            if (imsi != null) {
                locationString.append(imsi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationString.append("|");
        locationString.append(isDeviceRooted(context) ? "1" : "0");
        locationString.append("|");
        // The whole location record is encoded as one value, so its pipes and commas do not break
        // the query string.
        params.append(Uri.encode(locationString.toString()));
        params.append("&t_channel=").append("p2p");
        params.append("&t_exten=");

        Logger.logDebug("mirel","location-->" + params.toString());
        return params.toString();
    }

    /**
     * 暂时打开WIFI以读取mac地址，之后恢复原来的WIFI状态
     * 注：此方法不是异步的，可能会出现阻塞
     */
    public static String getMacAddress3(Context context){
        try{
            WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            String macAddress;
            if(wm == null){
                return null;
            } else if(wm.getConnectionInfo().getMacAddress() != null){
                return wm.getConnectionInfo().getMacAddress();
            } else {
                // The original WiFi state is saved so the finally block can switch WiFi back off
                // only if it was off before.
                boolean wifiEnabled = wm.isWifiEnabled();
                try{
                    // Up to three attempts are made, and each is followed by a 200 ms sleep,
                    // including the last. A run with no result therefore blocks the calling thread
                    // for at least about 600 ms.
                    for (int i = 0; i < 3; i++) {
                        try {
                            wm.setWifiEnabled(true);
                            macAddress = wm.getConnectionInfo().getMacAddress();
                            if (macAddress != null) {
                                return macAddress;
                            }
                        } catch (Exception e) {
                            // 读取失败时等待后重试
                        }
                        try {
                            Thread.sleep(200);
                        }catch (InterruptedException e){

                        }
                    }
                } finally {
                    if (!wifiEnabled) {
                        try {
                            wm.setWifiEnabled(false);
                        } catch(Exception e) {}
                    }
                }
                return null;
            }
        } catch(Exception e){
            // Any exception, including one from reading the connection info, is reported as null
            // instead of being thrown.
            return null;
        }
    }


    /**
     * 检查设备是否具有root权限
     */
    public static boolean isDeviceRooted(Context context) {
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sBinPath = "/system/sbin/";
        String sbinPath = "/sbin/";
        String vendorBinPath = "/vendor/bin/";
        String[] dir = {binPath, xBinPath, sBinPath, sbinPath, vendorBinPath};
        File file;
        try {
            // Returns true on the first of the five directories that contains an su file; a file
            // access error is reported as false.
            for (String path : dir) {
                file = new File(path + "su");
                if (file != null && file.exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String yuanToFen(String sYuan) {
        // BigDecimal multiplies exactly, and intValue then drops any fraction, so "12.345" gives
        // "1234" and "1.5" gives "150". Values outside the int range keep only the low 32 bits,
        // and an unparsable string throws NumberFormatException.
        int newAmount = new BigDecimal(sYuan).multiply(new BigDecimal("100"))
                .intValue();
        return Integer.toString(newAmount);
    }

    /***
     * 提取短信验证码里面的6位数字
     */
    public static String extractSixDigits(String sms) {
        String smsCode = "";
        if (TextUtils.isEmpty(sms)) {
            return smsCode;
        }
        // Takes the first run of six consecutive digits. In "1234567" it yields "123456", and text
        // with no such run yields "".
        Pattern pattern = Pattern.compile("\\d{6}");
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            smsCode = matcher.group(0);
        }
        return smsCode;
    }

    /***
     * 发送本地退出广播
     */
    public static void sendExitBroadcast(Context context) {
        Intent intent = new Intent("com.melnetec.plugin.EXIT");
        // sendBroadcastSync delivers to registered local receivers before it returns, so they have
        // run by the time this method ends.
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    /**
     * 格式化日期
     *
     * @param sDate 1970-01-01 11:11:11
     */
    public static String formatDateTime(String sDate) {
        // Null or empty input gives "", and anything shorter than 10 characters is returned
        // unchanged.
        if (sDate == null || sDate.equals("")) {
            return "";
        } else if (sDate.length() < 10) {
            return sDate;
        }

        // After the spaces, dashes and colons are removed, digits 4-5 are the month, 6-7 the day,
        // 8-9 the hour, 10-11 the minute and 12-13 the second.
        sDate = sDate.replace(" ", "").replace("-", "").replace(":", "");
        try {
            String month = sDate.substring(4, 6);
            if (month != null && month.startsWith("0")) {
                month = month.substring(1);
            }
            String date = sDate.substring(6, 8);
            if (date != null && date.startsWith("0")) {
                date = date.substring(1);
            }
            String hour = sDate.substring(8, 10);
            if (hour != null && hour.startsWith("0")) {
                hour = hour.substring(1);
            }
            // The leading zero is removed from the month, day, hour and second but not from the
            // minute, so minute 07 stays "07" while second 09 becomes "9".
            String minute = sDate.substring(10, 12);
            String second = sDate.substring(12, 14);
            if (second != null && second.startsWith("0")) {
                second = second.substring(1);
            }
            sDate = month + "月" + date + "日 " + hour + ":" + minute + ":" + second;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDate;
    }

    /**
     * 把十六进制字符串转换成字节数组
     *
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        // An empty string returns null, and a null string throws.
        if (hexString.length() < 1)
            return null;
        // Each byte uses two characters, so an odd trailing character is ignored. A non-hex
        // character throws NumberFormatException.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(
                    hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1,
                    i * 2 + 2), 16);
            // Reverses bytesToHex: "0AFF" gives {10, -1}.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static void showConfirmDialog(Context context, String content,
                                         View.OnClickListener confirm, boolean showPhoneTips,
                                         String phone) {
        // A single-button dialog with the title hidden. Its button carries the rz_btn_i_know text,
        // and confirm is called after the dialog is dismissed.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), true);
        dialog.setContent(content);
        dialog.setTitleVisible(false);
        dialog.setConfirmBtn(ResourceUtils.getString5(context, "rz_btn_i_know"), new KnowDismissListener(dialog, confirm));
        // With phone tips on, the given phone text is shown, or the rz_tips_phone_num string is
        // shown when the phone is null or empty.
        if (showPhoneTips) {
            if (isEmptyText(phone)) {
                dialog.setStyleText(ResourceUtils.getString5(context, "rz_tips_phone_num"), true, null, null);
            } else {
                dialog.setStyleText(phone, true, null, null);
            }
        }
        dialog.show();
    }

    public static void showStyledDialog(Context context, String title, CharSequence content,
                                         View.OnClickListener confirm, boolean showPhoneTips,
                                         String phone, boolean isChangeColorText, String procedureText, String protocolName, String protocolLink, int underImage) {
        // Like showConfirmDialog, but it shows the title when one is given, left-aligns the
        // content and can add protocol text and an image.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), true);
        dialog.setContent(content);
        if (isEmptyText(title)) {
            dialog.setTitleVisible(false);
        } else {
            dialog.setTitleText(title);
        }
        dialog.setConfirmBtn(ResourceUtils.getString5(context, "rz_btn_i_know"), new TitleDismissListener(dialog, confirm));
        if (showPhoneTips) {
            if (isEmptyText(phone)) {
                dialog.setStyleText(ResourceUtils.getString5(context, "rz_tips_phone_num"), true, null, null);
            } else {
                dialog.setStyleText(phone, true, null, null);
            }
        }
        // When both flags are set, setStyleText is called twice: first with the phone tip and then
        // with the procedure and protocol text.
        if (isChangeColorText) {
            dialog.setStyleText(procedureText, false, protocolName, protocolLink);
        }
        // An underImage of 0 means that no image is added.
        if (underImage != 0) {
            dialog.setUnderImageView(underImage);
        }
        dialog.setContentLeft();
        dialog.show();
    }

    public static void showTwoButtonDialog(Context context, String title, CharSequence content, String cancel,
                                           String confirm, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // A two-button dialog. Empty button labels fall back to the rz_dialog_confirm and
        // rz_dialog_cancel strings, and each callback runs after the dialog is dismissed.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), false);
        dialog.setContent(content);
        if (isEmptyText(title)) {
            dialog.setTitleVisible(false);
        } else {
            dialog.setTitleText(title);
        }
        if (isEmptyText(confirm)) {
            confirm = ResourceUtils.getString5(context, "rz_dialog_confirm");
        }
        dialog.setConfirmBtn(confirm, new ConfirmButtonDismissListener(dialog, confirmListener));
        if (isEmptyText(cancel)) {
            cancel = ResourceUtils.getString5(context, "rz_dialog_cancel");
        }
        dialog.setCancelBtn(cancel, new CancelButtonDismissListener(dialog, cancelListener));
        dialog.setContentLeft();
        dialog.show();
    }

    public static void showCancelableDialog(Context context, String content, String cancel,
                                           String confirm, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // The same two-button layout as showTwoButtonDialog, but with no title and without
        // setContentLeft.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), false);
        dialog.setContent(content);
        dialog.setTitleVisible(false);
        if (isEmptyText(confirm)) {
            confirm = ResourceUtils.getString5(context, "rz_dialog_confirm");
        }
        dialog.setConfirmBtn(confirm, new ConfirmDismissListener(dialog, confirmListener));
        if (isEmptyText(cancel)) {
            cancel = ResourceUtils.getString5(context, "rz_dialog_cancel");
        }
        dialog.setCancelBtn(cancel, new CancelDismissListener(dialog, cancelListener));
        dialog.show();
    }

    public static void showTextDialog(Context context, String title, String content, String procedureText, String protocolName,
                                      String protocolLink, String confirm, View.OnClickListener listener) {
        // Always applies the procedure and protocol text, and adds one confirm button whose empty
        // label falls back to rz_dialog_confirm.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), true);
        dialog.setContent(content);
        dialog.setStyleText(procedureText, false, protocolName, protocolLink);
        if (isEmptyText(title)) {
            dialog.setTitleVisible(false);
        } else {
            dialog.setTitleText(title);
        }
        if (isEmptyText(confirm)) {
            confirm = ResourceUtils.getString5(context, "rz_dialog_confirm");
        }
        dialog.setConfirmBtn(confirm, new ConfirmDismissListener(dialog, listener));
        dialog.setContentLeft();
        dialog.show();
    }

    public static void showTextTwoButtonDialog(Context context, String title, String content, String procedureText, String protocolName,
                                               String protocolLink, String cancel, String confirm,
                                               View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Combines the protocol text of showTextDialog with the two buttons and default labels of
        // showTwoButtonDialog.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), false);
        dialog.setContent(content);
        dialog.setStyleText(procedureText, false, protocolName, protocolLink);
        if (isEmptyText(title)) {
            dialog.setTitleVisible(false);
        } else {
            dialog.setTitleText(title);
        }
        if (isEmptyText(confirm)) {
            confirm = ResourceUtils.getString5(context, "rz_dialog_confirm");
        }
        dialog.setConfirmBtn(confirm, new ConfirmDismissListener(dialog, confirmListener));
        if (isEmptyText(cancel)) {
            cancel = ResourceUtils.getString5(context, "rz_dialog_cancel");
        }
        dialog.setCancelBtn(cancel, new CancelDismissListener(dialog, cancelListener));
        dialog.setContentLeft();
        dialog.show();
    }

    /**
     * Only null and "" count as empty; whitespace-only text does not.
     */
    public static boolean isEmptyText(String text) {
        return (text == null || "".equals(text));
    }

    public static void showRedTitleDialog(Context context, String title, CharSequence content,
                                          View.OnClickListener confirm, boolean showPhoneTips,
                                          String phone, boolean isChangeColorText, String procedureText, String protocolName, String protocolLink, int underImage) {
        // Same as showStyledDialog, except that a given title is drawn in rz_main_red at size 20.
        // The confirm button also gets the rz_dialog_right_button_red_bg background and
        // rz_text_white text color.
        final UcfDialog dialog = new UcfDialog(context,
                ResourceUtils.getStyleId(context, "rz_loading_dialog"), true);
        dialog.setContent(content);
        if (isEmptyText(title)) {
            dialog.setTitleVisible(false);
        } else {
            dialog.setTitleText(title);
            dialog.setTitleColor(context.getResources().getColor(ResourceUtils.getColorId(context, "rz_main_red")));
            dialog.setTitleTextSize(20.0F);
        }
        dialog.setConfirmBtn(ResourceUtils.getString5(context, "rz_btn_i_know"), new RedKnowDismissListener(dialog, confirm),
                context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "rz_dialog_right_button_red_bg")), context.getResources().getColor(ResourceUtils.getColorId(context, "rz_text_white")));
        if (showPhoneTips) {
            if (isEmptyText(phone)) {
                dialog.setStyleText(ResourceUtils.getString5(context, "rz_tips_phone_num"), true, null, null);
            } else {
                dialog.setStyleText(phone, true, null, null);
            }
        }
        if (isChangeColorText) {
            dialog.setStyleText(procedureText, false, protocolName, protocolLink);
        }
        if (underImage != 0) {
            dialog.setUnderImageView(underImage);
        }
        dialog.setContentLeft();
        dialog.show();
    }

    // 各页面中的其他叫法
    public static boolean isEmpty(String text) { return isEmptyText(text); }
    /**
     * These bank logo, query string and exit methods are other names that delegate directly to the
     * methods above.
     */
    public static int getBankLogoId(Context context, String bankCode) { return getBankResId(context, bankCode); }
    public static int getBankLogoRes(Context context, String bankCode) { return getBankResId(context, bankCode); }
    public static String getCommonParams(Context context) { return buildLocationParam(context); }
    public static void exitVerify(Context context) { sendExitBroadcast(context); }

    /**
     * showDialog, showMessageDialog and showTipDialog with this parameter list all produce the
     * same single-button dialog.
     */
    public static void showDialog(Context context, String content, View.OnClickListener confirm, boolean showPhoneTips, String phone) {
        showConfirmDialog(context, content, confirm, showPhoneTips, phone);
    }

    public static void showMessageDialog(Context context, String content, View.OnClickListener confirm, boolean showPhoneTips, String phone) {
        showConfirmDialog(context, content, confirm, showPhoneTips, phone);
    }

    public static void showTipDialog(Context context, String content, View.OnClickListener confirm, boolean showPhoneTips, String phone) {
        showConfirmDialog(context, content, confirm, showPhoneTips, phone);
    }

    /**
     * The showDialog overloads are told apart only by their parameter lists. This one builds the
     * styled dialog, the next one the text dialog and the last one the untitled two-button dialog.
     */
    public static void showDialog(Context context, String title, CharSequence content, View.OnClickListener confirm, boolean showPhoneTips,
                                  String phone, boolean isChangeColorText, String procedureText, String protocolName, String protocolLink, int underImage) {
        showStyledDialog(context, title, content, confirm, showPhoneTips, phone, isChangeColorText, procedureText, protocolName, protocolLink, underImage);
    }

    public static void showDialog(Context context, String title, String content, String procedureText, String protocolName,
                                  String protocolLink, String confirm, View.OnClickListener listener) {
        showTextDialog(context, title, content, procedureText, protocolName, protocolLink, confirm, listener);
    }

    public static void showDialog(Context context, String content, String cancel, String confirm,
                                  View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        showCancelableDialog(context, content, cancel, confirm, confirmListener, cancelListener);
    }
}
