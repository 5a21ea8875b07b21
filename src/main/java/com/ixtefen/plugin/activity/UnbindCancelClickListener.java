/*
 * Cancel button handler for the unbind dialog; its empty body leaves the card bound.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * "Cancel": keeps the card; the dialog closes itself.
 */
class UnbindCancelClickListener implements View.OnClickListener {
    final CreditCardClickListener listener;

    UnbindCancelClickListener(CreditCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
