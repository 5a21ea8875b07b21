package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Click handler that closes the popup first and then opens the activity's date picker dialog, so
 * the popup is gone before the picker appears.
 */
class ShowDialogClickListener implements View.OnClickListener {

    final StockPersonalInfoActivity activity;
    final PopupWindow popupWindow;

    ShowDialogClickListener(StockPersonalInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.datePickerDialog.show();
    }

}
