/*
 * Produces a device fingerprint for a caller. getFingerPrint first reads a cached record joined
 * with '#'. If that record has four parts and passes the expiry check, it hands the fingerprint
 * and trace id to the callback through the shared FingerPrintData object. Otherwise it falls back
 * to sendRequest, which collects device data, encodes it, signs the request with
 * ConfigValues.signature and passes it to the shared FingerprintRequester. Both fetch methods are
 * synchronized on the singleton, and they read ConfigValues.partnerCode and signature, so those
 * must be filled before either runs.
 */
package cn.com.dorrario.android.controller;

import android.content.Context;

import cn.com.dorrario.android.collection.CollectionStarter;
import cn.com.dorrario.android.collection.DeviceInfoCollector;
import cn.com.dorrario.android.collection.ExpiryChecker;
import cn.com.dorrario.android.a.FingerprintRequester;
import cn.com.dorrario.android.b.FingerprintStore;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.entity.FingerprintRequest;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.tool.ConfigValues;
import cn.com.dorrario.android.tool.DataEncoder;
import cn.com.dorrario.android.tool.Logger;
import cn.com.dorrario.android.update.UpdateManager;

import java.util.Map;

public class FingerPrintController {

    public static FingerPrintController getInstance() {
        return FingerPrintControllerHolder.instance;
    }

    private synchronized void sendRequest(Context context, FingerCallBack callback) {
        Map pushData = new DeviceInfoCollector(context).collect(ConfigValues.partnerCode);
        FingerprintRequest request = new FingerprintRequest();
        request.setPackageStr(DataEncoder.encode(pushData));
        // The nonce is always empty and the platform is fixed to "1". All fields are set before
        // sign, so sign sees the complete request.
        request.setNonceStr("");
        request.setPartnerCode(ConfigValues.partnerCode);
        request.setPlatform("1");
        request.setSignature(DataEncoder.sign(ConfigValues.signature, request));

        // The context is set on the requester in both branches. Only a non-null callback replaces
        // the callback the requester already holds.
        if (null != callback) {
            FingerprintRequester.getInstance().setContext(context);
            FingerprintRequester.getInstance().setCallBack(callback);
            FingerprintRequester.getInstance().sendRequest(request);
        } else {
            FingerprintRequester.getInstance().setContext(context);
            FingerprintRequester.getInstance().sendRequest(request);
        }
    }

    public synchronized void requestFingerPrint(Context context) {
        sendRequest(context, null);
    }

    public synchronized void getFingerPrint(Context context, FingerCallBack callback) {
        try {
            String result = FingerprintStore.getFingerprint(context);
            if (null != result && !result.equals("")) {
                // The expected form is fingerprint#timestamp#traceId#signature, so "abc#123#t1#s"
                // splits into four parts. Any other count falls through to a fresh request.
                String[] array = result.split("#");

                if (array.length == 4) {
                    String fingerPrint = array[0];
                    String timestamp = array[1];
                    String traceId = array[2];
                    String signature = array[3];
                    boolean isNotExpired = ExpiryChecker.isNotExpired(timestamp, signature);

                    // An expired record skips this block and reaches sendRequest below.
                    if (isNotExpired) {
                        if (null != callback) {
                            FingerPrintData.getInstance().setFingerPrint(fingerPrint);
                            FingerPrintData.getInstance().setTraceId(traceId);
                            callback.onSuccess(FingerPrintData.getInstance());
                        }

                        // Every branch returns, so a valid cached record never triggers a new
                        // request. When updates are enabled, the cached timestamp and the context
                        // are passed to the update manager before start.
                        if (UpdateManager.enabled) {
                            if (null != UpdateManager.getInstance()) {
                                Logger.info("--- call manager ---");
                                // isNotExpired has already parsed the timestamp as a long.
                                UpdateManager.getInstance().setTimestamp(Long.parseLong(timestamp));
                                UpdateManager.getInstance().setContext(context);
                                UpdateManager.getInstance().start();
                                Logger.info("--- call done manager ---");
                                return;
                            } else {
                                Logger.warn("--- AlarmManager is null ---");
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
            // Reached when the cache is empty, malformed or expired.
            sendRequest(context, callback);
        } catch (Exception e) {
            Logger.error("Catch Inner Exception. ");
            if (null != callback) {
                callback.onFailed(new FingerprintException("fingerprint generate failed", e.getMessage()));
            }
        }
    }

    /**
     * This method is not synchronized, unlike the two fetch methods.
     */
    public void stopUpdates() {
        UpdateManager.getInstance().stop();
    }

    public void startCollection(Context context) {
        CollectionStarter.start(context);
    }
}
