package cn.com.dorrario.android.collection;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.com.dorrario.android.tool.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step 1 of the SDK: collects, once per process and off the main thread, the part of the device
 * data that is slow to read: how many installed apps each vendor (first two package-name parts)
 * has. DeviceInfoCollector sends the top vendors with each request.
 */
public class CollectionStarter implements Runnable {
    private static final int TOP_VENDORS = 5;

    /**
     * Guarded by the class lock of start(). Once set, later calls start no thread, even if the
     * first run failed.
     */
    private static boolean started = false;

    /**
     * Installed apps per vendor, read after collection has finished; empty until then.
     */
    static volatile String appVendors = "";

    final Map<String, Integer> ranks = new HashMap<String, Integer>();

    private final Context context;

    private CollectionStarter(Context context) {
        // The application context is kept so the background thread holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized void start(Context context) {
        if (started || context == null) {
            return;
        }
        started = true;
        new Thread(new CollectionStarter(context), "FingerPrintCollection").start();
    }

    @Override
    public void run() {
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo p : packages) {
                String[] parts = p.packageName.split("\\.");
                // Vendor is the first two dot-separated parts, so "com.example.app" counts for
                // "com.example". A one-part name counts as itself.
                String vendor = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
                Integer count = ranks.get(vendor);
                ranks.put(vendor, count == null ? 1 : count + 1);
            }
            // Stable sort, so vendors with the same count keep their first-seen order.
            List<String> vendors = new ArrayList<String>(ranks.keySet());
            Collections.sort(vendors, new ValueComparator(this));
            StringBuilder sb = new StringBuilder();
            // Keeps at most TOP_VENDORS entries, e.g. "com.android:40,com.google:12".
            for (int i = 0; i < vendors.size() && i < TOP_VENDORS; i++) {
                sb.append(i > 0 ? "," : "").append(vendors.get(i)).append(':').append(ranks.get(vendors.get(i)));
            }
            // Written once, after the whole string is built, so readers never see a partial list.
            // On failure it stays empty.
            appVendors = sb.toString();
        } catch (Exception e) {
            Logger.warn("App collection failed -> " + e.getMessage());
        }
    }
}
