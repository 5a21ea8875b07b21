/*
 * Opens a tapped consultation row. Type 0 items go to the native detail activity, and type 2 items
 * open their mUrl in a general web activity titled "详情"; any other type does nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockConsultationResponse;

class ConsultationItemClickListener implements View.OnClickListener {

    final StockTrendFragment.ConsultationAdapter adapter;

    /**
     * Set by the adapter to the item's mType when the row is bound.
     */
    final int itemType;
    final StockConsultationResponse.ConsultationItem item;

    ConsultationItemClickListener(StockTrendFragment.ConsultationAdapter adapter,
                                  int type,
                                  StockConsultationResponse.ConsultationItem item) {
        this.adapter = adapter;
        this.itemType = type;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (itemType == 0) {
            adapter.getActivity().startActivity(
                    StockConsultationDetailActivity.newIntent(adapter.getActivity(), item));
        } else if (item.mType == 2) {
            adapter.getActivity().startActivity(
                    StockGeneralWebActivity.createIntent(adapter.getActivity(), "详情", item.mUrl));
        }
    }
}
