/*
 * Debounced click handler on the profit-detail screen. It opens FundDetailActivity for the fund
 * held in the activity's fundDetail.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class ProfitDetailClickListener extends DebouncedClickListener {
    final FundProfitDetailActivity activity;

    ProfitDetailClickListener(FundProfitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = FundDetailActivity.newIntent(activity.getActivityContext(), activity.fundDetail);
        activity.startActivity(intent);
    }
}
