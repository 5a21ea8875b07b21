/*
 * Maps the active connection reported by ConnectivityManager to one small integer class. The
 * mobile subtype is read only when the link is cellular.
 */
package com.galrono.firstp2p.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 当前网络类型：0 无网络，1 2G，2 3G，3 4G，4 WIFI（含有线）
 */
public class NetUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is not yet connected also returns 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every non-mobile type, not only Wi-Fi, returns 4.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 4;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            // Every subtype not listed above, such as UMTS, HSPA or an unknown one, lands here and
            // is reported as 2.
            default:
                return 2;
        }
    }
}
