/*
 * Handles the pre-purchase check for one order. A response containing true goes on to the
 * purchase. Two error codes open dialogs that let the user decide, and any other error goes to the
 * base handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

class FundConfirmPurchaseResultCallback extends HttpCallback<String> {
    private final FundConfirmActivity activity;
    private final CreatePurchaseOrderVo vo;

    FundConfirmPurchaseResultCallback(FundConfirmActivity activity, BaseActivity bindingActivity, CreatePurchaseOrderVo vo) {
        super(bindingActivity);
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSuccess(String resonse) {
        activity.getDialogManager().dismissLoading();
        if (!StringUtil.isEmpty(resonse)) {
            // This is a substring test. Any non-empty body containing true, for example
            // {"ok":true}, passes. An empty body only clears loading.
            if (resonse.contains("true")) {
                activity.purchase(vo);
            }
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        activity.getDialogManager().dismissLoading();
        // Code 50001 opens the risk dialog and 50003 the confirm dialog. Both receive the order
        // and the server message.
        if (errorCode.equals("50001")) {
            activity.showRiskDialog(vo, msg);
        } else if (errorCode.equals("50003")) {
            activity.showConfirmDialog(vo, msg);
        } else {
            super.onError(errorCode, msg);
        }
    }

}
