/*
 * Clickable span in TipsDialog that opens the dialer with the dialog's mPhone text; the dialog
 * stays open afterwards, and the context must be an Activity since no new-task flag is set.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class TipsPhoneSpan extends ClickableSpan {
    final Context context;
    final TipsDialog dialog;

    TipsPhoneSpan(TipsDialog tipsDialog, Context context) {
        this.dialog = tipsDialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Reads the phone text at click time. ACTION_DIAL opens the dialer prefilled and does not
        // place the call.
        this.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.dialog.mPhone.getText().toString())));
    }
}
