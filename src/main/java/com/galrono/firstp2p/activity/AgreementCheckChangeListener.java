/*
 * Ties the agreement checkbox to the agree button. The button is enabled only while the box is
 * checked and is disabled again as soon as the box is unchecked.
 */
package com.galrono.firstp2p.activity;

import android.widget.CompoundButton;

class AgreementCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FundOpenAccoutAgreementActivity activity;

    AgreementCheckChangeListener(FundOpenAccoutAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.agreeButton.setEnabled(isChecked);
    }
}
