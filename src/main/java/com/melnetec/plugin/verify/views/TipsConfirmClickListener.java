/*
 * Confirm-button handler for TipsDialog that dismisses the dialog it was constructed with on any
 * tap.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

// 确定按钮
class TipsConfirmClickListener implements View.OnClickListener {

    /**
     * Default confirm action, replaced if setClickListener is called.
     */
    final TipsDialog dialog;

    TipsConfirmClickListener(TipsDialog tipsDialog) {
        this.dialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
