/*
 * Picks the trade button label from action and status; any action but "Purchase", null included,
 * gets "投资" whatever the status.
 */
package com.galrono.firstp2p.common;

/**
 * 基金状态对应的交易按钮文字。申购（"Purchase"）时 10 为暂停申购，11、12 为停止申购，其他状态可以投资。
 */
public class FundStatusUtil {

    public static String getStatusText(String action, int status) {
        if ("Purchase".equals(action)) {
            if (status == 10) {
                return "暂停申购";
            }
            if (status == 11 || status == 12) {
                return "停止申购";
            }
        }
        return "投资";
    }
}
