/*
 * Callback for the trade confirmation dialog: confirming dismisses the dialog, shows the
 * activity's progress dialog and runs the stored trade task, while cancelling only dismisses the
 * dialog.
 */
package com.galrono.firstp2p.stock.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 *公用交易弹出框
 */
final class TradeConfirmListener
        implements DialogManager.DialogCallback {
    final BaseActivity activity;
    final Runnable runnable;

    TradeConfirmListener(BaseActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean dialogResp) {
        dialogResp.getDialog().dismiss();
        // The progress dialog is raised before run(), so it is already visible while the task
        // works.
        this.activity.getDialogHelper().showProgressDialog();
        this.runnable.run();
    }

    @Override
    public void onCancel(GeneralDialogRespBean dialogResp) {
        dialogResp.getDialog().dismiss();
    }

}
