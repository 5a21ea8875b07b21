/*
 * Reacts to the risk assessment broadcast by opening the server's risk assessment page in a web
 * view. Any other action is ignored.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.Constant;

/**
 * 风险评测
 */
class FinanceRiskAssessReceiver implements RootActivity.BroadcastCallBack {

    final FinanceSummaryActivity activity;

    FinanceRiskAssessReceiver(FinanceSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        // The action is compared to an exact string, so the sender has to use this same action
        // name.
        if (action.equals("com.galrono.firstp2p.riskassessment")) {
            activity.startActivity(WebViewActivity.createIntent(activity.getContext(),
                    Constant.getServerUrl() + "user/risk_assess", "风险评测", false));
        }
    }
}
