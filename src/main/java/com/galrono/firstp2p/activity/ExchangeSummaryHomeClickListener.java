/*
 * Sends the main tab screen event 28 and then starts that screen, so a click on this summary page
 * leads back home.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * 摘要回到主页
 */
class ExchangeSummaryHomeClickListener implements View.OnClickListener {
    final ExchangeInvestmentSummaryActivity activity;

    ExchangeSummaryHomeClickListener(ExchangeInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before the activity is started, so a main screen that already exists
        // receives it.
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 28);
        activity.startActivity(new Intent(activity.getActivity(), TabNewMainActivity.class));
    }
}
