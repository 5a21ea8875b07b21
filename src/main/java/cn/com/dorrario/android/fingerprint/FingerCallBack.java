/*
 * Receives a fetch result: onSuccess gets the shared FingerPrintData, and onFailed gets the error.
 */
package cn.com.dorrario.android.fingerprint;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.entity.FingerprintException;

public interface FingerCallBack {
    /**
     * The same FingerPrintData object is passed each time, so a later fetch overwrites its values.
     */
    public void onSuccess(FingerPrintData fpData);
    public void onFailed(FingerprintException e);
}
