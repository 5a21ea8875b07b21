/*
 * Recomputes the ID upload screen's bottom button whenever the agreement checkbox changes, whether
 * the user tapped it or setChecked changed it.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.CompoundButton;

class IdUploadCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final StockIDUploadActivity activity;

    IdUploadCheckedListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateBottomButton();
    }
}
