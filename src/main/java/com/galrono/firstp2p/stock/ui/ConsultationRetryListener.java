/*
 * Status click listener for the consultation detail load-state layout. A tap in any state calls
 * loadContent on the activity again; the clicked state is ignored.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class ConsultationRetryListener implements StockV3LoadStateLayout.StatusClickListener {

    private final StockConsultationDetailActivity activity;

    ConsultationRetryListener(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState state) {
        activity.loadContent();
    }
}
