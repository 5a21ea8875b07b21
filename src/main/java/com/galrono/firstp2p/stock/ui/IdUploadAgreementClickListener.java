/*
 * Tapping the agreement text toggles the deal checkbox and then recomputes the bottom button state
 * from it.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class IdUploadAgreementClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadAgreementClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dealCheckBox.setChecked(!activity.dealCheckBox.isChecked());
        activity.updateBottomButton();
    }
}
