/*
 * Dialog callback made by CreatePurchaseOrderCallback for a user who must open a fund account. The
 * constructor copies the order reply's merchant, user, identity and signature fields into one
 * OpenFundBean; confirm passes that bean to FundOpenAccoutAgreementActivity.createIntent, using
 * the host's activity to start it.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.bean.OpenFundBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * Confirm puts the order reply's identity and signing fields into an OpenFundBean and opens the
 * account-opening agreement screen; cancel only dismisses.
 */
class OpenAccountConfirmListener implements DialogManager.DialogCallback {
    final CreatePurchaseOrderCallback host;
    /**
     * One bean per listener, filled once in the constructor, so every confirm on this dialog sends
     * the same fields.
     */
    final OpenFundBean bean = new OpenFundBean();

    OpenAccountConfirmListener(CreatePurchaseOrderCallback host, String merchantId, String fundMerchantId,
                               String userId, String realName, String cardNo, String certType,
                               String mobileNo, String sign) {
        this.host = host;
        bean.setMerchantId(merchantId);
        bean.setFundMerchantId(fundMerchantId);
        bean.setUserId(userId);
        bean.setRealName(realName);
        bean.setCardNo(cardNo);
        bean.setCertType(certType);
        bean.setMobileNo(mobileNo);
        bean.setSign(sign);
    }

    @Override
    public void onConfirm(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
        // The host is the order callback, so the activity that starts the agreement screen is the
        // one that made the order request.
        host.activity.startActivity(FundOpenAccoutAgreementActivity.createIntent(host.activity.getContext(), bean));
    }

    @Override
    public void onCancel(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
    }
}
