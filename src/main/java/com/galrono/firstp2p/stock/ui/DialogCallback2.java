/*
 * Handles the notice dialog that OrderSubmitCallback shows when order submission returns code
 * 50001. Confirming only dismisses the dialog, and cancelling does nothing, so no retry or further
 * request follows either choice.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * 提交委托返回50001时提示框的回调
 * 
 */
class DialogCallback2 implements DialogManager.DialogCallback {

    final OrderSubmitCallback callerCallback;

    DialogCallback2(OrderSubmitCallback orderSubmitCallback) {
        this.callerCallback = orderSubmitCallback;
    }

    /**
     * 确认
     */
    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    /**
     * 取消
     */
    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {

    }

}
