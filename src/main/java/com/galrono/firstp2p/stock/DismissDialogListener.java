/*
 * Dialog callback for the open-account flow whose confirm and cancel handlers both just dismiss
 * the dialog, with no further action on either button.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class DismissDialogListener implements DialogManager.DialogCallback {
    final StockOpenAccountFlow flow;

    DismissDialogListener(StockOpenAccountFlow stockOpenAccountFlow) {
        flow = stockOpenAccountFlow;

    }

    @Override
    public void onConfirm(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
    }

}
