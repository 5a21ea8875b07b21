/*
 * Result callback for the invest-detail page that finishes DtbInvestDetailWebviewActivity only on
 * code 1 and ignores every other code and its data.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class DtbInvestDetailEventListener implements ResultCallback {

    final DtbInvestDetailWebviewActivity activity;

    DtbInvestDetailEventListener(DtbInvestDetailWebviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... result) {
        if (code == 1) {
            activity.finish();
        }
    }
}
