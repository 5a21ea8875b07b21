/*
 * Lets other components close CutScreenActivity through the shared ResultCallback interface. Any
 * data passed with the code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/** Handles activity finish event when code == 1 */
class CutScreenFinishListener implements ResultCallback {

    final CutScreenActivity activity;

    CutScreenFinishListener(CutScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... data) {
        if (code == 1) {
            activity.finish();
        }
    }
}
