/*
 * Result listener for the fund confirmation screen that maps event codes to actions. Code 1 closes
 * the screen, 10 stores fund info, 15 reloads user info, and 21 marks the fund as loaded and
 * redraws the fund view. Other codes are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;

class FundConfirmEventListener implements ResultCallback {
    final WebViewContractFundConfirmActivity activity;

    FundConfirmEventListener(WebViewContractFundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (type == 1) {
            this.activity.finish();
        } else if (type == 10) {
            // The sender must pass a CommonUtil.FundInfo as the first result, since it is cast
            // without checks.
            this.activity.fundInfo = (CommonUtil.FundInfo) results[0];
        } else if (type == 15) {
            this.activity.loadUserInfo();
        } else if (type == 21) {
            this.activity.fundLoaded = true;
            this.activity.updateFundView();
        }
    }
}
