/*
 * Click handler for a popup option: it writes the stock_card_long string into the activity's
 * limitTimeEdit field and then dismisses the popup that holds the option.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.galrono.firstp2p.R;

class CardLongTipClickListener implements View.OnClickListener {

    final StockPersonalInfoActivity activity;
    final PopupWindow popupWindow;

    CardLongTipClickListener(StockPersonalInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.limitTimeEdit.setText(R.string.stock_card_long);
        popupWindow.dismiss();
    }

}
