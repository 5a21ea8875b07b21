/*
 * Shows the trade-time tip on the redeem screen when a time check comes back with FLAG_NO.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.FundCheckTimeVo;

class RedeemCheckTimeCallback implements ResultCallback {
    final FundRedeemActivity activity;

    RedeemCheckTimeCallback(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object... data) {
        // The result code is ignored. data[0] must be a FundCheckTimeVo, or the cast throws.
        FundCheckTimeVo checkTime = (FundCheckTimeVo) data[0];
        if (checkTime.getFlag() == FundCheckTimeVo.FLAG_NO) {
            activity.showTradeTimeTip(checkTime.getTip());
        }
    }
}
