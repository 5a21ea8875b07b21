/*
 * Network helpers. isNetworkConnected checks the active network, and getWifiMacAddress reads the
 * Wi-Fi MAC address.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galrono.firstp2p.common.AppLog;

/**
 * 与联网相关的工具
 */
public class NetworkUtils {
    /**
     * 检查是否已经联网
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network returns false.
        return networkInfo != null ? networkInfo.isConnectedOrConnecting() : false;
    }

    /**
     * to get the Mac address.
     *
     * @param context context
     * @return address
     */

    public static String getWifiMacAddress(Context context) {// get wifi mac address
        String macAdressShow = null;
        try {

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();

            // The address is read only while Wi-Fi is enabled; otherwise, or after a logged
            // exception, the result is null.
            if (wifi.isWifiEnabled()) {
                macAdressShow = info.getMacAddress();
            }

        } catch (Exception e) {
            AppLog.logWarn(e.toString());
        }

        return macAdressShow;
    }
}
