/*
 * Handles the reply to a buy or sell order sent by SubmitOrderAction.submitOrder. Both paths
 * dismiss the loading indicator that submitOrder showed. On success the panel's entrust count
 * query runs again and a toast appears. Error code 50001 gets a hint dialog with the server
 * message, and every other error goes to the default StockRequestCallback handling.
 */
package com.galrono.firstp2p.stock.trade;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;

class EntrustResponseCallback extends StockRequestCallback<BaseStockSearchRespListBean> {
    final SubmitOrderAction panelOwner;

    EntrustResponseCallback(SubmitOrderAction submitOrderAction, BaseActivity baseActivity) {
        super(baseActivity);
        panelOwner = submitOrderAction;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean response) {
        super.onSuccess(response);
        // 委托成功，查询委托数量
        panelOwner.panel.activity.getDialogHelper().dismissLoading();
        // submitEntrust returns early without a quote, and for a limit buy with a zero price, so
        // the re-query is skipped in those states.
        panelOwner.panel.submitEntrust();
        Toast.makeText(panelOwner.panel.activity, "委托成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String errorCode, String msg) {
        panelOwner.panel.activity.getDialogHelper().dismissLoading();
        if (TextUtils.equals("50001", errorCode)) {// 展示提示弹窗
            GeneralDialogBean dialog = new GeneralDialogBean();
            dialog.setStr_title("提示");
            dialog.setStr_message(msg);
            dialog.setStr_okbtn("我知道了");
            // The dialog's single acknowledge button only dismisses it, through
            // DialogCallbackAdapter.
            dialog.setListener(new DialogCallbackAdapter(this));
            panelOwner.panel.activity.getDialogHelper().showDialog(dialog);
        } else {
            super.onError(errorCode, msg);
        }
    }
}
