/*
 * Receives the reply to the purchase-order request of WebViewContractFundConfirmActivity and picks
 * the next step from it. On success the order and its flag are stored on the activity; flag 0 asks
 * the user to open a fund account through a dialog whose OpenAccountConfirmListener carries the
 * order's identity fields, and flag 1 hands the order to processOrder. On error, code 1403 offers
 * account opening through OpenAccountDialogListener, which reuses the params kept here; any other
 * code hides the wait view and shows the server message as a toast.
 */
package com.galrono.firstp2p.activity;

import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

import java.util.HashMap;

class CreatePurchaseOrderCallback extends HttpCallback<CreatePurchaseOrderVo> {
    final WebViewContractFundConfirmActivity activity;
    /**
     * The request parameters, kept so OpenAccountDialogListener can pass them to openAccount after
     * a 1403 error.
     */
    final HashMap params;

    CreatePurchaseOrderCallback(WebViewContractFundConfirmActivity activity, BaseActivity baseActivity, HashMap params) {
        super(baseActivity);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(CreatePurchaseOrderVo createPurchaseOrderVo) {
        // With a null order none of this runs, the loading dialog included, since its dismiss call
        // sits inside this check.
        if (createPurchaseOrderVo != null) {
            activity.getDialogManager().dismissLoading();
            String merchantId = createPurchaseOrderVo.getMerchantId();
            String userId = createPurchaseOrderVo.getUserId();
            String certType = createPurchaseOrderVo.getCertType();
            String realName = createPurchaseOrderVo.getRealName();
            String fundMerchantId = createPurchaseOrderVo.getFundMerchantId();
            String cardNo = createPurchaseOrderVo.getCardNo();
            String mobileNo = createPurchaseOrderVo.getMobileNo();
            String sign = createPurchaseOrderVo.getSign();
            // flag and purchaseOrderVo are written to the activity before branching, so they are
            // set even when flag is neither 0 nor 1, in which case this method does nothing else.
            activity.flag = createPurchaseOrderVo.getFlag();
            activity.purchaseOrderVo = createPurchaseOrderVo;
            if (activity.flag == 0) {
                // Fund account must be opened first
                GeneralDialogBean generaldialogbean = new GeneralDialogBean();
                generaldialogbean.setStr_title("\u8D2D\u4E70\u57FA\u91D1\u4EA7\u54C1\u9700\u8981\u8FDB\u884C\u5F00\u6237,\u662F\u5426\u7EE7\u7EED?");
                generaldialogbean.setStr_okbtn("\u7EE7\u7EED");
                generaldialogbean.setStr_cancelbtn("\u53D6\u6D88");
                generaldialogbean.setListener(new OpenAccountConfirmListener(this, merchantId, fundMerchantId, userId, realName, cardNo, certType, mobileNo, sign));
                activity.getDialogManager().showGeneralDialog(generaldialogbean);
                return;
            }
            if (activity.flag == 1) {
                activity.processOrder(createPurchaseOrderVo);
                return;
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.getDialogManager().dismissLoading();
        // The code arrives as a string, so 1403 is compared in its decimal text form "1403".
        if (code.equals(String.valueOf(1403))) {
            GeneralDialogBean generaldialogbean = new GeneralDialogBean();
            generaldialogbean.setStr_title("\u63D0\u793A");
            generaldialogbean.setStr_message(message);
            generaldialogbean.setStr_okbtn("\u7EE7\u7EED\u5F00\u6237");
            generaldialogbean.setStr_cancelbtn("\u8FD4\u56DE");
            generaldialogbean.setListener(new OpenAccountDialogListener(this));
            activity.getDialogManager().showGeneralDialog(generaldialogbean);
            return;
        } else {
            activity.hideWait();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
