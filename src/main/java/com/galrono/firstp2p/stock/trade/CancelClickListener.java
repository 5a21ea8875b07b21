/*
 * Sends taps on the panel's cancel button to QuickTradePanel.showQuickPanel, which slides the
 * quick-trade view down and hides it.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final QuickTradePanel panel;

    CancelClickListener(QuickTradePanel quickTradePanel) {
        panel = quickTradePanel;
    }

    @Override
    public void onClick(View v) {
        panel.showQuickPanel();
    }
}
