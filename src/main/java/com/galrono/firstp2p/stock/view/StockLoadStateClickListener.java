/*
 * Passes a click on to the layout's status listener, along with the current load state, but only
 * when a listener is set and the layout is in the ERROR state; any other click does nothing.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

class StockLoadStateClickListener implements View.OnClickListener {
    final StockLoadStateLayout layout;

    StockLoadStateClickListener(StockLoadStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.statusClickListener != null && layout.loadState == StockLoadStateLayout.LoadState.ERROR) {
            layout.statusClickListener.onStatusClick(layout.loadState);
        }
    }
}
