/*
 * Handles the cancel row of the order-type action sheet by dismissing the sheet, so the panel
 * keeps its current order type.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

import com.galrono.firstp2p.view.ActionSheetDialog;

class CancelOptionClickListener implements View.OnClickListener {
    final ActionSheetClickListener parent;
    final ActionSheetDialog dialog;

    CancelOptionClickListener(ActionSheetClickListener actionSheetClickListener, ActionSheetDialog dialog) {
        parent = actionSheetClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
