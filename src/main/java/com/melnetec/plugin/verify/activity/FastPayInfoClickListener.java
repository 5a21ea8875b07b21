/*
 * Shows the card-binding explanation in a message dialog whenever the pay info area is tapped,
 * looking the text up by resource name on each tap through the activity's mContext; the dialog's
 * own button handler runs no code of this screen.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.ResourceUtils;

/**
 * Tap on the pay info area: explains card binding in a dialog.
 */
class FastPayInfoClickListener implements View.OnClickListener {
    final FastPayVerifyActivity activity;

    FastPayInfoClickListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.showMessageDialog(activity.mContext,
                ResourceUtils.getString(activity.mContext, "rz_dialog_bind_card_explaining_content"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, false, null);
    }
}
