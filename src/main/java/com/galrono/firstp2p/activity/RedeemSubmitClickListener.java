/*
 * Submit button handler for the redeem screen. Each debounced click calls the activity's
 * doRedeem().
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class RedeemSubmitClickListener extends DebouncedClickListener {
    final FundRedeemActivity activity;

    RedeemSubmitClickListener(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.doRedeem();
    }
}
