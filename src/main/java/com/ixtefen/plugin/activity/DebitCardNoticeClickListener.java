/*
 * Button handler for the debit card notice dialog; its onClick body is empty, so closing is left
 * to the dialog.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Button of the debit card notice: the notice only informs, so the click just closes it.
 */
class DebitCardNoticeClickListener implements View.OnClickListener {
    final DebitCardClickListener listener;

    DebitCardNoticeClickListener(DebitCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
