/*
 * Fills the three summary text views of ZdxRecordsActivity from an account summary: interest
 * already repaid, interest not yet repaid and the total loan amount. A null summary leaves the
 * views unchanged, and loading is not touched here.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ZdxAccountSummary;

class ZdxSummaryCallback extends HttpCallback<ZdxAccountSummary> {

    final ZdxRecordsActivity activity;

    ZdxSummaryCallback(ZdxRecordsActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZdxAccountSummary vo) {
        if (vo != null) {
            activity.profitInAccountText.setText(vo.totalHasRepayInterest);
            activity.profitOnTheWayText.setText(vo.totalNoRepayInterest);
            activity.amountOfInvestmentText.setText(vo.totalLoanMoney);
        }
    }
}
