/*
 * Opens the list of held fund orders that can be redeemed. The debounced base class filters out
 * repeated taps.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountRedeemClickListener extends DebouncedClickListener {

    final FundAccountActivity activity;

    FundAccountRedeemClickListener(FundAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.startActivity(new Intent(activity.getContext(), FundHoldOrdersRedeemActivity.class));
    }
}
