/*
 * Dialog callback for StockVideoActivity in which both buttons dismiss the dialog. Only confirm
 * then goes on to call startAgentIfReady.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * 点击对话框按钮的回调
 * 
 */
class VideoExitDialogCallback implements DialogManager.DialogCallback {
    
    final StockVideoActivity activity;
    
    VideoExitDialogCallback(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
        activity.startAgentIfReady();
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }
}
