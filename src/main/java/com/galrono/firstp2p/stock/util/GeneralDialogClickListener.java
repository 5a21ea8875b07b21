/*
 * Click handler for the general dialog's confirm button, created by
 * DialogManager.showGeneralDialog with the bean and response it built.
 */
package com.galrono.firstp2p.stock.util;

import android.view.View;

import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;

/**
公用弹出框的点击事件
 */
class GeneralDialogClickListener
        implements View.OnClickListener
{
    final DialogManager dialogManager;
    final GeneralDialogBean dialogBean;
    final GeneralDialogRespBean dialogResp;

    GeneralDialogClickListener(DialogManager dialogManager, GeneralDialogBean dialogBean, GeneralDialogRespBean dialogResp)
    {
        this.dialogManager = dialogManager;
        this.dialogBean = dialogBean;
        this.dialogResp = dialogResp;
    }

    @Override
    public void onClick(View v)
    {
        // Without a listener in the bean the click does nothing and the dialog stays open.
        if (this.dialogBean.getListener() != null)
            this.dialogBean.getListener().onConfirm(this.dialogResp);
    }
}
