/*
 * Handles the create-purchase-order response. Flag 0 clears the loading dialog and shows the
 * open-account dialog. Flag 1 moves on to the order check while loading stays shown. A null body
 * or any other flag does nothing, and loading stays shown.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

class FundConfirmOrderCallback extends HttpCallback<CreatePurchaseOrderVo> {
    private final FundConfirmActivity activity;

    FundConfirmOrderCallback(FundConfirmActivity activity, BaseActivity bindingActivity) {
        super(bindingActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreatePurchaseOrderVo vo) {
        if (vo != null) {
            if (vo.getFlag() == 0) {
                activity.getDialogManager().dismissLoading();
                activity.showOpenAccountDialog(vo);
            } else if (vo.getFlag() == 1) {
                activity.checkOrder(vo);
            }
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        // Errors clear loading and show the message in the activity's own error dialog. The base
        // error handling is not called.
        activity.getDialogManager().dismissLoading();
        activity.showErrorDialog(msg);
    }
}
