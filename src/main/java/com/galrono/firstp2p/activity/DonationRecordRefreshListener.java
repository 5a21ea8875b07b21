/*
 * Result callback that reloads donation records by calling requestRecords(0, 10) on any code or
 * data.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class DonationRecordRefreshListener implements ResultCallback {

    final DonationRecordActivity		activity;

    DonationRecordRefreshListener(DonationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... result) {
        activity.requestRecords(0, 10);
    }
}
