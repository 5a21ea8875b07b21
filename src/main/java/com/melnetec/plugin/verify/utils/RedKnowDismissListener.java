/*
 * Adapts a click callback so that the dialog closes first; showRedTitleDialog in CommonUtils uses
 * it for its red-background confirm button.
 */
package com.melnetec.plugin.verify.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

/**
 * 用于点击知道了的接口跳回
 */
final class RedKnowDismissListener implements View.OnClickListener {
    final UcfDialog dialog;
    final View.OnClickListener listener;

    RedKnowDismissListener(UcfDialog dialog,
                        View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is dismissed before the callback runs, and listener must be non-null.
        dialog.dismiss();
        listener.onClick(v);
    }
}
