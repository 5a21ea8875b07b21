/*
 * Retry handler for the research list's load-state layout. Any status click calls loadData(true)
 * on the ConsultationListAdapter held as presenter.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.adapter.ConsultationListAdapter;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class ResearchLoadStateListener implements StockV3LoadStateLayout.StatusClickListener {

    final StockResearchListActivity activity;
    final ConsultationListAdapter presenter;

    ResearchLoadStateListener(StockResearchListActivity activity, ConsultationListAdapter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState status) {
        // The reload goes to the adapter rather than to the activity, so the adapter owns fetching
        // the list.
        presenter.loadData(true);

    }

}
