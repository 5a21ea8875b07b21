package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * The title bar's refresh icon of the back-out screen: reloads the list from the first page.
 */
class RefreshIconClickListener implements View.OnClickListener {
    final StockBackOutActivity owner;

    RefreshIconClickListener(StockBackOutActivity owner) {
        this.owner = owner;
    }

    /**
     * Each tap calls refreshData(false), whatever the list is showing.
     */
    @Override
    public void onClick(View v) {
        owner.refreshData(false);
    }
}
