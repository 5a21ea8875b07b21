/*
 * Handles the response to an order submission sent by OrderSubmitClickListener.submitOrder. Both
 * outcomes do nothing once the trade fragment is no longer added; otherwise they dismiss the
 * loading shown before the request. Success refreshes the entrust count and shows a toast. Error
 * 50001 shows a notice dialog handled by DialogCallback2, and any other error goes to the base
 * callback.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;

/**
 * 提交委托接口回调
 */
class OrderSubmitCallback extends StockRequestCallback<BaseStockSearchRespListBean> {

    final OrderSubmitClickListener submitter;

    OrderSubmitCallback(OrderSubmitClickListener submitter, BaseActivity baseActivity) {
        super(baseActivity);
        this.submitter = submitter;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean obj) {
        // super.onSuccess is called only inside this check, so a detached fragment gets no base
        // success handling either.
        if (submitter.fragment.tradeFragment.isAdded()) {
            super.onSuccess(obj);
            submitter.fragment.tradeFragment.getProgressHelper().dismissLoading();
            submitter.fragment.requestEntrustCount();
            Toast.makeText(submitter.fragment.tradeFragment.getBaseActivity(), "委托成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (submitter.fragment.tradeFragment.isAdded()) {
            submitter.fragment.tradeFragment.getProgressHelper().dismissLoading();
            // For 50001, super.onError is not called, so the dialog replaces the base error
            // handling rather than adding to it.
            if (TextUtils.equals("50001", errorCode)) {
                GeneralDialogBean param = new GeneralDialogBean();
                param.setStr_title("提示");
                param.setStr_message(errorMsg);
                param.setStr_okbtn("我知道了");
                param.setListener(new DialogCallback2(this));
                submitter.fragment.tradeFragment.getProgressHelper().showGeneralDialog(param);
            } else {
                super.onError(errorCode, errorMsg);
            }
        }
    }

}
