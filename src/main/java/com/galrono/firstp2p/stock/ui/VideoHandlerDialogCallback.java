/*
 * Callback for the single-button dialog that VideoMessageHandler shows. Both confirm and cancel
 * only dismiss the dialog and take no further action.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class VideoHandlerDialogCallback implements DialogManager.DialogCallback {
    
    final VideoMessageHandler handler;
    
    VideoHandlerDialogCallback(VideoMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }

}
