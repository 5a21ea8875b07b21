/*
 * Opens the consultation detail screen for the one item a row was bound to, using the adapter's
 * activity both to build the intent and to start it.
 */
package com.galrono.firstp2p.stock.adapter;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.ui.StockConsultationDetailActivity;

class ItemClickListener implements View.OnClickListener {
    final ConsultationListAdapter outer;
    final StockConsultationResponse.ConsultationItem item;

    ItemClickListener(ConsultationListAdapter consultationListAdapter, StockConsultationResponse.ConsultationItem item) {
        this.outer = consultationListAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        outer.getActivity().startActivity(StockConsultationDetailActivity.newIntent(outer.getActivity(), item));
    }
}
