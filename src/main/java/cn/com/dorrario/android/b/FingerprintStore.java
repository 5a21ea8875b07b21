/*
 * Keeps one fingerprint entry in private shared preferences as a single string holding id, expiry,
 * signature and save time joined with "#". Saving checks the context, record, id and expiry in
 * turn and logs a warning on the first one that fails instead of writing. Reading returns the raw
 * joined string, and removing deletes the entry.
 */
package cn.com.dorrario.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dorrario.android.entity.FingerprintRecord;
import cn.com.dorrario.android.tool.Logger;

public class FingerprintStore {

    /**
     * Reassigned on every save or remove, so it only holds the preferences last opened.
     */
    private static SharedPreferences sharedPreferences;

    public static String getFingerprint(Context p) {
        // Returns an empty string when nothing has been saved or after a removal.
        return p.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE).getString("FINGERPRINT", "");
    }

    public static void saveFingerprint(Context ctx, FingerprintRecord response) {
        if (ctx != null) {
            sharedPreferences = ctx.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
            if (response != null) {
                String id = response.getFingerPrint();
                long exp = response.getTimestamp();
                // The save time is taken here in epoch milliseconds and stored as the last field.
                long ts = System.currentTimeMillis();
                String signature = response.getSignature();
                if (null != id && !id.isEmpty()) {
                    // The expiry must be positive; 0 or -1 logs a warning and nothing is written,
                    // so any earlier entry stays.
                    if (exp > 0) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("FINGERPRINT", id + "#" + exp + "#" + signature + "#" + ts);
                        // apply writes to disk in the background, while a read right after still
                        // sees the new value in memory.
                        editor.apply();
                    } else {
                        Logger.warn("Fingerprint Store Failed -> expTime is Illegal");
                    }
                } else {
                    Logger.warn("Fingerprint Store Failed -> deviceID is empty");
                }
            } else {
                Logger.warn("Fingerprint Store Failed -> response is empty");
            }
        } else {
            Logger.warn("Fingerprint Store Failed -> context is empty");
        }
    }

    public static void removeFingerprint(Context p) {
        if (p != null) {
            sharedPreferences = p.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("FINGERPRINT");
            editor.apply();
        } else {
            Logger.warn("Fingerprint Remove Failed -> context is empty");
        }
    }
}
