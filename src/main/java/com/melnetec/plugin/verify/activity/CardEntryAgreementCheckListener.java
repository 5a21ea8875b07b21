/*
 * Keeps Next consistent with CardEntryCardNumberWatcher, which applies the same three-part rule on
 * card edits, so the button matches whichever input changed last.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

/**
 * Agreement checkbox on the card-entry layout: toggles it, then "next" needs the card number, the
 * phone and the agreement.
 */
class CardEntryAgreementCheckListener implements View.OnClickListener {
    final FastPayVerifyActivity activity;

    CardEntryAgreementCheckListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mCheckBtn.setSelected(!activity.mCheckBtn.isSelected());
        // Every condition must hold; for example, a checked box with an empty phone field leaves
        // Next disabled.
        activity.setNextBtnState(activity.mCheckBtn.isSelected()
                && activity.mEditText.getData().length() > 0
                && activity.mPhoneText.getData().length() > 0);
    }
}
