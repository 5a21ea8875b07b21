/*
 * Handles the bank-info response of the open-account flow: it hides the loading indicator, stores
 * the response in the flow, and then either advances the flow to a step or opens the depository
 * screen.
 */
package com.galrono.firstp2p.stock;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockBankInfoResponse;
import com.galrono.firstp2p.stock.ui.StockThreePartiesDepositoryActivity;

/**
 * Stock获取开户银行信息
 */
class StockBankInfoCallback extends HttpCallback<StockBankInfoResponse> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final int mode;
    final int position;

    /**
     * The first activity goes only to the HttpCallback base; the second is used for loading,
     * navigation and starting screens. A mode of 1 calls gotoStep with position, and any other
     * mode opens the depository screen with extra "type" set to the string "1".
     */
    StockBankInfoCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, int i, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        mode = i;
        this.position = position;
    }

    @Override
    public void onSuccess(StockBankInfoResponse result) {
        activity.getLoadingHelper().hideLoading();
        flow.setBankInfoResponse(result);

        if (1 == mode)
            flow.gotoStep(activity, position);
        else {
            Intent i = new Intent(activity, StockThreePartiesDepositoryActivity.class);
            i.putExtra("type", "1");
            activity.startActivity(i);
        }
    }

}
