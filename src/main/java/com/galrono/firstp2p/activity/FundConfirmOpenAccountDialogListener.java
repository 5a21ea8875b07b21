/*
 * Dialog callback tied to one purchase-order result that offers account opening. Confirming
 * dismisses the dialog, copies the order's user and merchant fields into an OpenFundBean, and
 * opens the account-agreement screen with that bean. Cancelling only dismisses the dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.bean.OpenFundBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

class FundConfirmOpenAccountDialogListener implements DialogCallback {
    private final FundConfirmActivity activity;
    private final CreatePurchaseOrderVo vo;

    FundConfirmOpenAccountDialogListener(FundConfirmActivity activity, CreatePurchaseOrderVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        // Eight fields are copied one by one, with nothing else carried over. Any field the
        // agreement screen later needs from CreatePurchaseOrderVo has to be added to this list.
        OpenFundBean bean = new OpenFundBean();
        bean.setCardNo(vo.getCardNo());
        bean.setCertType(vo.getCertType());
        bean.setFundMerchantId(vo.getFundMerchantId());
        bean.setMerchantId(vo.getMerchantId());
        bean.setMobileNo(vo.getMobileNo());
        bean.setRealName(vo.getRealName());
        bean.setSign(vo.getSign());
        bean.setUserId(vo.getUserId());

        activity.startActivity(FundOpenAccoutAgreementActivity.createIntent(activity.getContext(), bean));
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }
}
