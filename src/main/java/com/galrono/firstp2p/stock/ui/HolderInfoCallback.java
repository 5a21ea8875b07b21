/*
 * Fills StockHolderInfoActivity's shareholder details from a StockHolderInfoResponse. On success
 * it switches the load-state layout to normal; on error it shows the server message there. In both
 * paths the base StockRequestCallback runs first.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockHolderInfoResponse;
import com.galrono.firstp2p.util.StringUtil;

class HolderInfoCallback extends StockRequestCallback<StockHolderInfoResponse> {

    private final StockHolderInfoActivity activity;

    HolderInfoCallback(StockHolderInfoActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockHolderInfoResponse response) {
        super.onSuccess(response);
        activity.usernameView.setText(response.getUserName());
        activity.userIdView.setText(response.getUserID());
        // A holder code is written only when it is non-empty and not the "--" placeholder,
        // prefixed with 沪 (Shanghai) or 深 (Shenzhen); otherwise the view keeps its layout text.
        if (!StringUtil.isEmpty(response.getStockhu()) && !TextUtils.equals("--", response.getStockhu())) {
            activity.holderHuView.setText("沪 " + response.getStockhu());
        }
        if (!StringUtil.isEmpty(response.getStockshen()) && !TextUtils.equals("--", response.getStockshen())) {
            activity.holderShenView.setText("深 " + response.getStockshen());
        }
        // The money account and mYYB values are set as returned, with no empty or "--" check.
        activity.moneyAccountView.setText(response.mMoneyAccount);
        activity.yybView.setText(response.mYYB);
        // The fund block is hidden only when both fund codes are empty or "--". If either has a
        // value, the block stays and only that code is written; for example, mFundHu "--" with
        // mFundShen "123" shows only 深 123.
        if ((!StringUtil.isEmpty(response.mFundHu) && !TextUtils.equals("--", response.mFundHu))
                || (!StringUtil.isEmpty(response.mFundShen) && !TextUtils.equals("--", response.mFundShen))) {
            if (!StringUtil.isEmpty(response.mFundHu) && !TextUtils.equals("--", response.mFundHu)) {
                activity.fundHuView.setText("沪 " + response.mFundHu);
            }
            if (!StringUtil.isEmpty(response.mFundShen) && !TextUtils.equals("--", response.mFundShen)) {
                activity.fundShenView.setText("深 " + response.mFundShen);
            }
        } else {
            activity.findViewById(R.id.ll_stock_holder_info_fund_info).setVisibility(View.GONE);
        }
        // The normal state is switched on only after every view has been filled.
        activity.loadStateLayout.showNormal();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.loadStateLayout.showError(message);
    }
}
