/*
 * Per-row result callback on the buy holdings list. Any code except 1 or 3 opens purchase
 * confirmation for the row's fund name and code, captured when the row was bound. Codes 1 and 3 do
 * nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.FundOrdersVo;

class FundHoldOrdersBuyItemListener implements ResultCallback {
    private final FundHoldOrdersBuyActivity activity;
    private final FundOrdersVo.FundsEntity fund;

    FundHoldOrdersBuyItemListener(FundHoldOrdersBuyActivity activity, FundOrdersVo.FundsEntity fund) {
        this.activity = activity;
        this.fund = fund;
    }

    @Override
    public void onResult(int code, Object... objects) {
        if (code == 1 || code == 3) {

        } else
            activity.startActivity(FundConfirmActivity.createIntent(activity.getActivity(), fund.getName(), fund.getCode()));
    }
}
