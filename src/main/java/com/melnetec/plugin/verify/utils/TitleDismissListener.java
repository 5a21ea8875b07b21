/*
 * Adapts a click callback so that the dialog closes first; showStyledDialog in CommonUtils uses it
 * for its rz_btn_i_know button.
 */
package com.melnetec.plugin.verify.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

/**
 * 用于显示带有标题的 知道了按钮
 */
final class TitleDismissListener implements View.OnClickListener {
    final UcfDialog dialog;
    final View.OnClickListener listener;

    TitleDismissListener(UcfDialog dialog,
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
