/*
 * Enables the submit area only while the agreement box is checked, so unchecking the box blocks
 * submitting the card change.
 */
package com.galrono.firstp2p.activity;

import android.widget.CompoundButton;

/**
 * 代扣协议选择按钮的监听器
 */
class ChangeCardAgreementListener implements CompoundButton.OnCheckedChangeListener {

    final ChangeBankCardActivity activity;

    ChangeCardAgreementListener(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitLayout.setEnabled(isChecked);
    }
}
