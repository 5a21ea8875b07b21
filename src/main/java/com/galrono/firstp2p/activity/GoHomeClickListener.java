/*
 * Click handler that first invokes a callback on TabNewMainActivity with code 42 and then starts
 * that activity.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class GoHomeClickListener implements View.OnClickListener {
        final P2PInvestmentSummaryActivity activity;

        GoHomeClickListener(P2PInvestmentSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            CommonUtil.invokeCallBack(TabNewMainActivity.class, 42);
            Intent intent = new Intent(activity.getContext(), TabNewMainActivity.class);
            // With CLEAR_TOP, an existing TabNewMainActivity in the task is brought forward and
            // the activities above it are finished, rather than a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
