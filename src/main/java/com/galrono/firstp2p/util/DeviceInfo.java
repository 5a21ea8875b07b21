/*
 * Collects a snapshot of app, build, SIM, locale and network details from a Context in one
 * constructor pass, then exposes it through getters. The constructor calls the read and detect
 * helpers in a fixed order, and readDeviceId also writes the deviceId field as a side effect. mcc
 * and mnc are derived from the IMSI. The device id and model getters replace empty values with
 * fallbacks on first read.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galrono.firstp2p.ConfigPrefs;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class DeviceInfo implements Serializable {

    protected String appPackage; // android package name

    protected String osName;

    protected String osVersion; // OS version

    protected String country; // Locale.getCountry,

    protected String deviceId; // device id

    protected String mcc; // Mobile Country Code

    protected String mnc; // Mobile Network Code

    /**
     * Filled with the ConfigPrefs version code converted to text.
     */
    protected String userId; // version code

    protected String deviceModel; // device model

    protected int rooted;

    protected String clientId; // 客户端标识

    protected String clientVersion; // 客户端版本

    protected String imei;

    protected String imsi;

    protected String networkType; // GPRS/Wifi

    public DeviceInfo(Context context) {
        appPackage = context.getPackageName();
        osName = "Android";
        osVersion = android.os.Build.VERSION.RELEASE;
        country = Locale.getDefault().getCountry();
        // readDeviceId first stores its unconverted string in deviceId; this assignment then
        // replaces it with the upper-case result.
        deviceId = readDeviceId(context);
        mcc = "";
        mnc = "";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        // readImsi returns "-" when no subscriber id can be read, which is too short for the split
        // below, so mcc and mnc stay empty.
        imsi = this.readImsi(context);
        // The first three characters become mcc and the next two become mnc; for example
        // "310150123456789" gives mcc "310" and mnc "15".
        if (!StringUtil.isEmpty(imsi) && imsi.length() >= 5) {
            mcc = imsi.substring(0, 3);
            mnc = imsi.substring(3, 5);
        }

        userId = ConfigPrefs.getInstance().getVersionCode() + "";
        deviceModel = readDeviceModel();
        rooted = isRooted() ? 1 : 0;
        networkType = detectNetworkType(context);
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getCountry2() {
        return country;
    }

    /**
     * An empty id becomes "-1" and is stored, so later calls return the same value.
     */
    public String getDeviceId2() {
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = "-1";
        }
        return deviceId;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceModel() {
        // An empty model is replaced with "未知", and that value is kept in the field.
        if (StringUtil.isEmpty(deviceModel)) {
            deviceModel = "未知";
        }
        return deviceModel;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    /*
     * MEID，IMEI码
     */
    public String readDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Appending "" turns a null result into the text "null", which the return turns into
        // "NULL".
        deviceId = tm.getDeviceId() + "";
        return deviceId.toString().toUpperCase();
    }

    public String readImsi(Context context) {
        String imsi = "-";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception thrown here leaves the "-" default in place.
            if (!StringUtil.isEmpty(tm.getSubscriberId())) {
                imsi = tm.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return imsi;
    }

    public String readDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Reports rooted when an su binary exists in either /system/bin or /system/xbin; an exception
     * while checking counts as not rooted.
     */
    public boolean isRooted() {
        boolean flag = true;
        try {
            if (!new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists()) {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns "GPRS" for a mobile network, "WIFI" for Wi-Fi, "NULL" when there is no active
     * network, and "Unknow" for any other network type.
     */
    public static String detectNetworkType(Context ctx) {
        String netType = "Unknow";
        ConnectivityManager cm = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null)
            netType = "NULL";
        else {
            switch (ni.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netType = "GPRS";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = "WIFI";
                    break;
                default:
                    break;
            }
        }

        return netType;
    }

}
