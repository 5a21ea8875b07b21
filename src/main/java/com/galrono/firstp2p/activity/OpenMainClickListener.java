/*
 * Click handler on the VIP summary screen that returns to the main tab screen. It first sends
 * event 28 to TabNewMainActivity through CommonUtil.invokeCallBack, then starts that activity from
 * the summary activity.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class OpenMainClickListener implements View.OnClickListener {
    final VIPInvestmentSummaryActivity activity;

    OpenMainClickListener(VIPInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 28, new Object[0]);
        Intent intent = new Intent(this.activity.getActivity(), TabNewMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing main
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
