/*
 * Closes the fund appointment detail screen when a result of 1 is delivered. Any other result code
 * and all result data are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAppointmentFinishCallback implements ResultCallback {

    final ContractFundAppointmentDetailWebviewActivity activity;

    FundAppointmentFinishCallback(ContractFundAppointmentDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object... resultData) {
        if (result == 1) {
            activity.finish();
        }
    }

}
