/*
 * Retry handler for an F10 list load-state layout. A tap in any state puts the layout into
 * loading, then asks the ConsultationListAdapter to load its data again, passing true.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.adapter.ConsultationListAdapter;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class F10LoadRetryListener implements StockV3LoadStateLayout.StatusClickListener {

    private final StockF10Activity activity;
    private final StockV3LoadStateLayout layout;
    private final ConsultationListAdapter loader;

    F10LoadRetryListener(StockF10Activity activity, StockV3LoadStateLayout layout, ConsultationListAdapter loader) {
        this.activity = activity;
        this.layout = layout;
        this.loader = loader;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState state) {
        // Loading is shown before the request starts, so the error view goes away at once when the
        // user taps.
        layout.showLoading();
        loader.loadData(true);
    }
}
