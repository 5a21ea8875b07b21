/*
 * Handles the server reply to a buy order placed from StockTransactionBuyActivity. The loading
 * dialog is dismissed on either outcome, and success closes the activity. One error code gets a
 * custom dialog whose confirm button also closes the activity; all other errors go to the base
 * StockRequestCallback handling.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;

class BuyOrderCallback extends StockRequestCallback<BaseStockSearchRespListBean> {
    /**
     * Kept so this callback, and DialogDismissFinishListener through it, can reach the activity's
     * dialog manager and finish the activity.
     */
    final StockTransactionBuyActivity activity;

    BuyOrderCallback(StockTransactionBuyActivity stockTransactionBuyActivity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = stockTransactionBuyActivity;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean baseStockSearchRespListBean) {
        super.onSuccess(baseStockSearchRespListBean);
        this.activity.getDialogManager().dismissLoading();
        this.activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.getDialogManager().dismissLoading();
        // Returning here skips the base error handling, so for this code the activity stays open
        // until the user confirms the dialog showing the server message.
        if (TextUtils.equals("50001", code)) {
            GeneralDialogBean generalDialogBean = new GeneralDialogBean();
            generalDialogBean.setStr_title("提示");
            generalDialogBean.setStr_message(message);
            generalDialogBean.setStr_okbtn("我知道了");
            generalDialogBean.setListener(new DialogDismissFinishListener(this));
            this.activity.getDialogManager().showGeneralDialog(generalDialogBean);
            return;
        }
        super.onError(code, message);
    }
}
