/*
 * Handles the trade-time check result on the fund confirmation screen. When the flag equals
 * FLAG_NO, the tip text is shown through the activity's static helper; any other flag does
 * nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.FundCheckTimeVo;

class FundConfirmCheckTimeCallback implements ResultCallback {
    private final FundConfirmActivity activity;

    FundConfirmCheckTimeCallback(FundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... results) {
        // The first result is expected to be a FundCheckTimeVo. An empty array or a result of
        // another type throws here.
        FundCheckTimeVo vo = (FundCheckTimeVo) results[0];
        int flag = vo.getFlag();
        if (flag == FundCheckTimeVo.FLAG_NO) {
            FundConfirmActivity.showCheckTimeTip(activity, vo.getTip());
        }
    }
}
