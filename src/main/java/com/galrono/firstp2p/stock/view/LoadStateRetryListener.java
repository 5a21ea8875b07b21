/*
 * Forwards a click to the layout's status-click listener only while the layout is in the ERROR
 * load state, passing that state along. Clicks in any other state are ignored.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

class LoadStateRetryListener implements View.OnClickListener {
    final StockV3LoadStateLayout layout;

    LoadStateRetryListener(StockV3LoadStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.statusClickListener != null && this.layout.loadState == StockV3LoadStateLayout.LoadState.ERROR) {
            this.layout.statusClickListener.onStatusClick(this.layout.loadState);
        }
    }
}
