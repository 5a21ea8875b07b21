/*
 * Logs a "fundCenterRank" tracking event and then opens the fund risk type screen, using the
 * header's activity for both steps.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountRankClickListener extends DebouncedClickListener {

    final FundAccountActivity.HeaderHolder header;
    final FundAccountActivity activity;

    FundAccountRankClickListener(FundAccountActivity.HeaderHolder header, FundAccountActivity activity) {
        this.header = header;
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // The event is logged before the screen is started, so the click is counted even when the
        // start fails.
        CommonUtil.trackEvent(header.activity.getActivity(), "fundCenterRank");
        header.activity.startActivity(new Intent(header.activity.getActivity(), FundRiskTypeActivity.class));
    }
}
