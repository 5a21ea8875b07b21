package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.FundDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;

/**
 * The configured fund notice: type 1 (go home) closes the fund list on confirm, type 2 (stay)
 * only closes the notice.
 */
class FundDialogListener implements DialogCallback {
    private final FundListActivity activity;
    private final FundDialogBean dialogBean;

    FundDialogListener(FundListActivity activity, FundDialogBean dialogBean) {
        this.activity = activity;
        this.dialogBean = dialogBean;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        // The notice is dismissed first in both paths, so it is never left on a finishing
        // activity.
        generalDialogRespBean.getDialog().dismiss();
        // Any type other than go-home only closes the notice.
        if (dialogBean.getType() == FundDialogBean.TYPE_GOHOME) {
            activity.finish();
        }
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }
}
