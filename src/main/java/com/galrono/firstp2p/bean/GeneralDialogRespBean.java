package com.galrono.firstp2p.bean;

import android.app.Dialog;

import com.galrono.firstp2p.view.CustomDialogView;
import com.galrono.firstp2p.view.StockDialogView;

/**
 * Handed to a DialogManager.DialogCallback: the dialog that was shown and the view it shows, so
 * the listener can close the dialog itself.
 */
public class GeneralDialogRespBean {
    /**
     * Package-private fields: outside this package only the dialog can be read back, through
     * getDialog.
     */
    Dialog dialog;
    CustomDialogView dialogContentView;
    StockDialogView stockDialogContentView;

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setDialogContentView(CustomDialogView dialogContentView) {
        this.dialogContentView = dialogContentView;
    }

    public void setStockDialogContentView(StockDialogView stockDialogContentView) {
        this.stockDialogContentView = stockDialogContentView;
    }
}
