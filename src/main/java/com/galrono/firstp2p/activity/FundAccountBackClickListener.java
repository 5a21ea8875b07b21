/*
 * Closes the fund account screen when the back view is clicked.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class FundAccountBackClickListener implements View.OnClickListener {
    final FundAccountActivity activity;

    FundAccountBackClickListener(FundAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
