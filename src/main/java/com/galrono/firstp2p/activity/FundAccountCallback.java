package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.OpenFundAccoutVo;

/**
 * A user with a fund account gets the risk estimate link on the fund list.
 */
class FundAccountCallback extends HttpCallback<OpenFundAccoutVo> {
    final FundListActivity activity;

    FundAccountCallback(FundListActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OpenFundAccoutVo vo) {
        // The link is only ever shown here, never hidden; a null answer or a user without an
        // account leaves it as it was.
        if (vo != null && vo.isAccount()) {
            activity.riskTextView.setVisibility(View.VISIBLE);
        }
    }
}
