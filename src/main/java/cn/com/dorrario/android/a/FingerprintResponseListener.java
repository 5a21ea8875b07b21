/*
 * Handles a fingerprint response by parsing it into a record, rejecting unusable records, and
 * otherwise keeping the result in memory, saving it and starting the update manager. Memory is
 * updated first, then storage, then the update manager, then the callback. The callback and
 * context come from the requester when the response arrives. The validation step decides between
 * this path and a "Validate Error" failure.
 */
package cn.com.dorrario.android.a;

import cn.com.dorrario.android.collection.ExpiryChecker;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.entity.FingerprintRecord;
import cn.com.dorrario.android.b.FingerprintStore;
import cn.com.dorrario.android.tool.DataEncoder;
import cn.com.dorrario.android.tool.Logger;
import cn.com.dorrario.android.update.UpdateManager;
import cn.com.dorrario.volley.Response;

import org.json.JSONObject;

class FingerprintResponseListener implements Response.Listener<JSONObject> {

    FingerprintRequester requester;
    FingerprintResponseListener(FingerprintRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(JSONObject response) {
        FingerprintRecord record = DataEncoder.parse(response);
        if (ExpiryChecker.isAllowed()) {
            // A missing record or fingerprint, or a timestamp of -1 or 0, counts as a failed
            // generation; a timestamp of 5000 passes this check.
            if (record == null || record.getFingerPrint() == null || record.getTimestamp() == -1 || record.getTimestamp() == 0) {
                if (requester.callback != null) {
                    requester.callback.onFailed(new FingerprintException("fingerprint generate failed"));
                }
                return;
            }
            //keep data in memory and store it
            FingerPrintData.getInstance().setFingerPrint(record.getFingerPrint());
            FingerPrintData.getInstance().setTraceId(record.getSignature());

            // Saving can still skip without an error: a negative timestamp such as -5 passes the
            // check above but is refused by the store, which only logs a warning.
            FingerprintStore.saveFingerprint(requester.context, record);

            //alarm manager
            if (UpdateManager.getInstance() != null) {
                Logger.info("--- call manager ---");
                // The context and timestamp are set before start, so the manager starts with this
                // response's values.
                UpdateManager.getInstance().setContext(requester.context);
                UpdateManager.getInstance().setTimestamp(record.getTimestamp());
                UpdateManager.getInstance().start();
                Logger.info("--- call done manager ---");
            } else {
                Logger.warn("--- AlarmManager is null ---");
            }
            if (requester.callback != null) {
                requester.callback.onSuccess(FingerPrintData.getInstance());
            }
        } else {
            Logger.warn("Response Signature Validate Error");
            if (requester.callback != null) {
                requester.callback.onFailed(new FingerprintException("Validate Error", "Response Signature Validate Error"));
            }
        }
    }
}
