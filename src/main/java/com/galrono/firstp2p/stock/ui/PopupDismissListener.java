/*
 * Resets the activity window's background alpha to 1f whenever the attached popup is dismissed,
 * however the dismissal happens.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.PopupWindow;

import com.galrono.firstp2p.stock.util.StockBitmapUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final StockPersonalInfoActivity activity;

    PopupDismissListener(StockPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        StockBitmapUtil.setBackgroundAlpha(activity, 1f);
    }
}
