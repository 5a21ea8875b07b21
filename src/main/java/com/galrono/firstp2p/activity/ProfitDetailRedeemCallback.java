/*
 * Starts a redemption from the profit-detail screen. It copies the fund's code, name and type into
 * a FundRedeemBean and opens FundRedeemActivity with it.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.FundRedeemBean;
import com.galrono.firstp2p.callback.ResultCallback;

class ProfitDetailRedeemCallback implements ResultCallback {
    final FundProfitDetailActivity activity;

    ProfitDetailRedeemCallback(FundProfitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requesecode, Object... data) {
        // Uses the same gate as the confirm callback: codes 1 and 3 do nothing, and any other code
        // proceeds to the redeem screen.
        if (!(requesecode == 1 ||
                requesecode == 3)) {
            FundRedeemBean bean = new FundRedeemBean();
            bean.setFundCode(activity.fundDetail.getFundCode());
            bean.setFundName(activity.fundDetail.getFundName());
            bean.mFundType = activity.fundDetail.getType();
            activity.startActivity(FundRedeemActivity.createIntent(activity.getActivity(), bean));
        }
    }
}
