/*
 * Builds one flat map of device, app and environment attributes for a fingerprint request, reading
 * everything on the calling thread. Most values come straight from Build, the secure settings, the
 * package manager and the display metrics. The vendor summary is whatever CollectionStarter has
 * published at the time of the call, so a call made before that background pass finishes sends it
 * as an empty string.
 */
package cn.com.dorrario.android.collection;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.com.dorrario.android.function.FingerPrintCollection;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the device attributes that go into a fingerprint request (see DataEncoder.encode).
 */
public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public Map<String, Object> collect(String partnerCode) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("partnerCode", partnerCode);
        data.put("os", "android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("sdkInt", Build.VERSION.SDK_INT);
        data.put("brand", Build.BRAND);
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("board", Build.BOARD);
        data.put("hardware", Build.HARDWARE);
        data.put("product", Build.PRODUCT);
        // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary one. An
        // empty array yields "" instead of an index error.
        data.put("cpuAbi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        data.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        data.put("openUdid", FingerPrintCollection.getOpenUdid(context));
        data.put("packageName", context.getPackageName());
        // If the lookup of this app's own package fails, the key is still written, as "", so the
        // map always contains appVersion.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put("appVersion", info.versionName);
        } catch (Exception e) {
            data.put("appVersion", "");
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 1920 pixel screen at 480 dpi gives "1080x1920@480".
        data.put("screen", dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi);
        data.put("timeZone", TimeZone.getDefault().getID());
        data.put("language", Locale.getDefault().toString());
        // A new EnvValidate is created on every call, and all three of its environment results are
        // taken from that one instance.
        EnvValidate env = new EnvValidate(context);
        data.put("emulator", env.isEmulator());
        data.put("rooted", env.isRootedDevice());
        data.put("envStatus", env.getEnvStatus());
        data.put("appVendors", CollectionStarter.appVendors);
        return data;
    }
}
