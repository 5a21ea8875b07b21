/*
 * Per-row result callback on the redeem holdings list. Any code except 1 or 3 opens the redeem
 * screen, with parameters FundActionHelper builds from the row's fund. Codes 1 and 3 do nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundOrdersVo;

class FundHoldOrdersRedeemItemListener implements ResultCallback {
    private final FundHoldOrdersRedeemActivity activity;
    private final FundOrdersVo.FundsEntity fund;

    FundHoldOrdersRedeemItemListener(FundHoldOrdersRedeemActivity activity, FundOrdersVo.FundsEntity fund) {
        this.activity = activity;
        this.fund = fund;
    }

    @Override
    public void onResult(int code, Object... objects) {
        if (code == 1 || code == 3) {

        } else {
            activity.startActivity(FundRedeemActivity.createIntent(activity.getActivity(), FundActionHelper.buildFundRedeem(fund)));
        }
    }
}
