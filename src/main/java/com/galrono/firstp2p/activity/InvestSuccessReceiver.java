/*
 * Reacts to the fund detail page's appointment-confirm broadcast by starting
 * MonetaryFundInvestConfirmActivity with the fund fields held on the detail activity. Any other
 * action is ignored.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

/**
 * The detail's invest broadcast: opens the invest confirm screen with the fund shown.
 */
class InvestSuccessReceiver implements RootActivity.BroadcastCallback {
    final MonetaryFundDetailWebviewActivity activity;

    InvestSuccessReceiver(MonetaryFundDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        // The constant is on the left, so a null action simply fails the match.
        if ("com.galrono.firstp2p.funddetailwebview_appointmentconfirm".equals(action)) {
            // Each value is read from the activity when the broadcast arrives, so it is whatever
            // the detail screen holds at that moment.
            Intent invest = new Intent(activity, MonetaryFundInvestConfirmActivity.class);
            invest.putExtra("FundName", activity.fundName);
            invest.putExtra("FundCode", activity.fundCode);
            invest.putExtra("FundDuration", activity.fundDuration);
            invest.putExtra("FundRiskLevel", activity.fundRiskLevel);
            invest.putExtra("FundRiskLevelshow", activity.fundRiskLevelShow);
            invest.putExtra("FundWeeklyYield", activity.fundWeeklyYield);
            invest.putExtra("FundLeastPurchase", activity.fundLeastPurchase);
            invest.putExtra("FundLeastshare", activity.fundLeastShare);
            activity.startActivity(invest);
        }
    }
}
