/*
 * Finishes the purchase request of WebViewContractFundConfirmActivity. A non-null result records
 * two tracking events, opens ContractFundInvestSuccessActivity with the fund name, amount and the
 * activity's fundStatus, and clears the stored order; errors are routed by code to an
 * account-opened screen, account or bank error displays, or the default handling.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PurchaseVo;

class PurchaseCallback extends HttpCallback<PurchaseVo> {
    final WebViewContractFundConfirmActivity activity;

    PurchaseCallback(WebViewContractFundConfirmActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseVo purchaseVo) {
        activity.getDialogManager().dismissLoading();
        if (purchaseVo != null) {
            CommonUtil.trackEvent(activity.getBaseActivity(), "contractinvestsuccess");
            Intent intent = new Intent(activity, ContractFundInvestSuccessActivity.class);
            intent.putExtra("PurchaseFundName", purchaseVo.getName());
            intent.putExtra("PurchaseFundAmount", purchaseVo.getAmount());
            intent.putExtra("FundStatus", activity.fundStatus);
            activity.startActivity(intent);
            CommonUtil.trackEvent(activity.getBaseActivity(), "contractfundinvestsuccess");
            // Clearing purchaseOrderVo drops the order that CreatePurchaseOrderCallback stored,
            // once it has been bought.
            activity.purchaseOrderVo = null;
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.getDialogManager().dismissLoading();
        // The loading dialog is closed for every code; 50000 opens FundOpenAccountSuccessActivity,
        // and only unmatched codes reach HttpCallback's own handling.
        if (code.equals("50000"))
            activity.startActivity(new Intent(activity.getBaseActivity(), FundOpenAccountSuccessActivity.class));
        else
        if (code.equals("50001"))
            activity.showAccountError(message);
        else
        if (code.equals("50003"))
            activity.showBankError(message);
        else
            super.onError(code, message);
    }
}
